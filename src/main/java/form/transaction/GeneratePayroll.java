/*
 * Runs one payroll batch for the current period inside a single transaction of its own
 * entityManager. generate() checks the period and the PAYROLL series and skips employees who
 * already have a payroll in the period. It then builds the rest through newPayroll, which sets the
 * rates and copies standing adjustments, drawing loan balances down. newPayroll then adds one
 * Payrollhours row per calendar day of the period, carrying the day's shift, holiday flag, first
 * four punches and an approved leave, and finally sets the employer shares. A save error or a
 * runtime failure rolls the whole run back. The result table changes only after a commit.
 */
package form.transaction;

import common.Variables;
import entity.Adjustment;
import entity.Dtr;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Employeeshift;
import entity.EmployeeshiftPK;
import entity.Holiday;
import entity.Leaves;
import entity.Payroll;
import entity.Payrollhours;
import entity.Period;
import entity.Philhealthtable;
import entity.Series;
import entity.Ssstable;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import renderer.QuantityRenderer;

/**
 * Makes a payroll for every employee without one in the current period: the days with their
 * shift, holiday, punches and approved leave, and the standing adjustments. Lists what it made.
 */
public class GeneratePayroll extends BaseTransaction {

    /**
     * One entityManager for the life of the form, opened from its own factory for the "PU" unit;
     * generate() clears it at the start of each run.
     */
    private final EntityManager entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
    private final JLabel periodLabel = new JLabel();
    /**
     * Read-only list of the payrolls made by the last committed run.
     */
    private final DefaultTableModel model = new DefaultTableModel(new String[]{"Payroll No", "Employee", "Total Wages", "Net"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public GeneratePayroll() {
        setBaseEntityManager(entityManager);
        JButton generateButton = new JButton("Generate");
        generateButton.addActionListener(e -> generate());
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        periodLabel.setText("Period: " + Variables.getCurrentPeriod());
        top.add(periodLabel);
        top.add(generateButton);
        JTable table = new JTable(model);
        table.getColumnModel().getColumn(2).setCellRenderer(new QuantityRenderer());
        table.getColumnModel().getColumn(3).setCellRenderer(new QuantityRenderer());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        pack();
    }

    public void generate() {
        Period period = Variables.getCurrentPeriod();
        periodLabel.setText("Period: " + period);
        // An ID of 0 or below counts as no period, the same as the period list in PayrollReports.
        if (period == null || period.getPeriodID() <= 0) {
            JOptionPane.showMessageDialog(this, "Choose the current period first.");
            return;
        }
        // Drops the entities kept from earlier runs, including those changed by a rolled-back run,
        // such as reduced loan balances, so this run reads current rows.
        entityManager.clear();
        entityManager.getTransaction().begin();
        try {
            // Every early return below still passes through the finally block, which rolls the
            // open transaction back.
            Series series = entityManager.find(Series.class, "PAYROLL");
            if (series == null) {
                JOptionPane.showMessageDialog(this, "The payroll series (code PAYROLL) is missing.");
                return;
            }
            // The period is found again so that it is managed by this entityManager after the
            // clear.
            period = entityManager.find(Period.class, period.getPeriodID());
            List<Employee> paid = entityManager.createQuery("SELECT p.employeeCode FROM Payroll p WHERE p.periodID = :period")
                    .setParameter("period", period).getResultList();
            List<Payroll> made = new ArrayList<>();
            List<Employee> employees = entityManager.createQuery("SELECT e FROM Employee e ORDER BY e.employeeCode").getResultList();
            for (Employee employee : employees) {
                // paid and employees come from the same persistence context, so an employee who
                // already has a payroll is the same instance in both lists and is skipped.
                if (!paid.contains(employee)) {
                    // Each new payroll takes its number from series.takeNext(); numbers taken in a
                    // run that is rolled back are not kept.
                    Payroll payroll = newPayroll(series.takeNext(), period, employee);
                    String error = payroll.getSaveError();
                    // One failing employee stops the whole run. The message names that employee,
                    // and the rollback discards every payroll made before it.
                    if (error != null) {
                        JOptionPane.showMessageDialog(this, employee + ": " + error);
                        return;
                    }
                    entityManager.persist(payroll);
                    // Keeps the employee's in-memory payroll list in step with the persisted row.
                    employee.getPayrollList().add(payroll);
                    made.add(payroll);
                }
            }
            entityManager.getTransaction().commit();
            // The table is cleared and refilled only after a successful commit, so a failed run
            // leaves the previous list on screen.
            model.setRowCount(0);
            for (Payroll payroll : made) {
                model.addRow(new Object[]{payroll.getPayrollNo(), payroll.getEmployeeCode(), payroll.getTotalWages(), payroll.getNet()});
            }
        } catch (RuntimeException ex) {
            JOptionPane.showMessageDialog(this, rootMessage(ex));
        } finally {
            // Active here only after an early return or an exception; after a commit the
            // transaction is no longer active.
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
        }
    }

    private Payroll newPayroll(String payrollNo, Period period, Employee employee) {
        Payroll payroll = new Payroll();
        payroll.setPayrollNo(payrollNo);
        payroll.setPeriodID(period);
        payroll.setEmployeeCode(employee);
        // A missing salary counts as 0, so the employee still gets a payroll with zero rates.
        double salary = employee.getSalary() == null ? 0 : employee.getSalary();
        if ("M".equals(employee.getPayType())) {
            payroll.setRatePerMonth(salary);
            // For pay type "M" the salary is monthly: with 26000 and 312 days in the year the day
            // rate is 26000 × 12 / 312 = 1000.
            payroll.setRatePerDay(salary * 12 / Variables.getDaysInYear());
        } else {
            // Any other pay type takes the salary as a day rate: 1000 with 312 days in the year
            // gives a monthly rate of 1000 × 312 / 12 = 26000.
            payroll.setRatePerMonth(salary * Variables.getDaysInYear() / 12);
        }
        payroll.setPayrollhoursList(new ArrayList<>());
        payroll.setAdjustmentList(new ArrayList<>());
        // Every standing adjustment of the employee is copied into the payroll, allowances as they
        // are and loans limited by their balance.
        List<Employeeadjustment> standing = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee")
                .setParameter("employee", employee).getResultList();
        for (Employeeadjustment employeeAdjustment : standing) {
            double amount = employeeAdjustment.getAmount();
            if (employeeAdjustment.getAdjustmentTypeCode().isLoan()) {
                // A loan that is paid off adds nothing to the payroll.
                if (employeeAdjustment.getBalance() <= 0) {
                    continue;
                }
                // The deduction never exceeds what is owed: an amount of 500 with a balance of 300
                // deducts 300 and leaves 0, so the next run skips it. The lowered balance is saved
                // by the same commit.
                amount = Math.min(amount, employeeAdjustment.getBalance());
                employeeAdjustment.setBalance(employeeAdjustment.getBalance() - amount);
            }
            Adjustment adjustment = new Adjustment();
            adjustment.setPayrollNo(payroll);
            adjustment.setEmployeeAdjustmentID(employeeAdjustment);
            adjustment.setAmount(amount);
            payroll.getAdjustmentList().add(adjustment);
        }
        // The calendar starts at the period start and moves one day per pass until it is past the
        // period end, so a period whose start and end are the same date gives one row.
        Calendar day = Calendar.getInstance();
        day.setTime(period.getPeriodStart());
        while (!day.getTime().after(period.getPeriodEnd())) {
            Date date = day.getTime();
            // The calendar moves on before the lookups, so day.getTime() now marks the start of
            // the next day and serves as the exclusive upper bound of the punch query.
            day.add(Calendar.DATE, 1);
            Payrollhours hours = new Payrollhours(payroll, date);
            payroll.getPayrollhoursList().add(hours);
            // The shift is looked up by the composite key of day and employee code; a day with no
            // Employeeshift row keeps no shift.
            Employeeshift shift = entityManager.find(Employeeshift.class, new EmployeeshiftPK(date, employee.getEmployeeCode()));
            if (shift != null) {
                hours.setShiftCode(shift.getShiftCode());
            }
            Holiday holiday = entityManager.find(Holiday.class, date);
            // A holiday row marks the day legal when its legal flag is set and special otherwise;
            // a day with no holiday row gets neither flag.
            if (holiday != null && holiday.isLegal()) {
                hours.setLegal(true);
            } else if (holiday != null) {
                hours.setSpecial(true);
            }
            // The punches are the employee's Dtr rows from the start of the day up to the start of
            // the next, matched on iDNo, earliest first.
            List<Dtr> punches = entityManager.createQuery("SELECT d FROM Dtr d WHERE d.idNo = :idNo AND d.date >= :day AND d.date < :next ORDER BY d.date")
                    .setParameter("idNo", employee.getiDNo()).setParameter("day", date).setParameter("next", day.getTime()).getResultList();
            // The first four punches fill In 1, Out 1, In 2 and Out 2 in that order; later punches
            // are ignored and missing ones leave the field unset.
            if (punches.size() > 0) {
                hours.setIn1Original(time(punches.get(0)));
            }
            if (punches.size() > 1) {
                hours.setOut1Original(time(punches.get(1)));
            }
            if (punches.size() > 2) {
                hours.setIn2Original(time(punches.get(2)));
            }
            if (punches.size() > 3) {
                hours.setOut2Original(time(punches.get(3)));
            }
            // Only leaves with status 'A' whose range covers the day count, both ends included; if
            // several match, the first one returned is used.
            List<Leaves> leaves = entityManager.createQuery("SELECT l FROM Leaves l WHERE l.employeeCode = :employee AND l.status = :status AND l.leaveStart <= :day AND l.leaveEnd >= :day")
                    .setParameter("employee", employee).setParameter("status", 'A').setParameter("day", date).getResultList();
            if (!leaves.isEmpty()) {
                hours.setLeaveID(leaves.get(0));
            }
        }
        // The employers' shares: half the monthly share of the bracket the monthly rate falls in.
        Ssstable sss = Variables.getSssBracket(payroll.getRatePerMonth());
        if (payroll.isSssInclude() && sss != null) {
            payroll.setSssEmp(sss.getEmployerShare() / 2);
        }
        Philhealthtable philhealth = Variables.getPhilhealthBracket(payroll.getRatePerMonth());
        if (payroll.isPhilhealthInclude() && philhealth != null) {
            payroll.setPhilhealthEmp(philhealth.getEmployerShare() / 2);
        }
        return payroll;
    }

    /**
     * The time of day of a punch, on 1 January 1970.
     */
    private static Time time(Dtr dtr) {
        // Keeps only the clock time: the punch becomes a LocalDateTime, and its LocalTime is
        // turned into a java.sql.Time, which keeps hours, minutes and seconds but drops fractions
        // of a second.
        return Time.valueOf(new Timestamp(dtr.getDate().getTime()).toLocalDateTime().toLocalTime());
    }
}
