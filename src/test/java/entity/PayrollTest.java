package entity;

import common.Variables;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.Db;

import static org.junit.Assert.*;

/**
 * The payroll rules on in-memory payrolls of an unsaved employee (800 a day, 100 an hour; SSS
 * 500, PhilHealth 200, Pag-IBIG 100): day totals, wages, tax and net. Tax uses the seeded tax
 * bracket (bracket 2: no fixed amount, 5% over the threshold) and a status T6R of our own whose
 * bracket 2 starts at 6000 a month.
 */
public class PayrollTest {

    private static EntityManagerFactory emf;
    private static EntityManager em;

    @BeforeClass
    public static void taxStatus() {
        // Cleared first so a row left by an earlier run is not doubled.
        Db.exec("DELETE FROM taxtable WHERE WtaxStatus = 'T6R'");
        // Bracket 2 starts at 6000 a month. Bracket 3 starts at 40000, above any taxable amount in
        // these tests, so only the 5% band applies.
        Db.exec("INSERT INTO taxtable (WtaxStatus, Amount1, Amount2, Amount3, Amount4, Amount5, Amount6, Amount7, Amount8)"
                + " VALUES ('T6R', 0, 6000, 40000, 1e9, 1e9, 1e9, 1e9, 1e9)");
        emf = Persistence.createEntityManagerFactory("PU");
        em = emf.createEntityManager();
        // Shared through Variables for the whole class.
        Variables.setEntityManager(em);
    }

    @AfterClass
    public static void removeTaxStatus() {
        Db.exec("DELETE FROM taxtable WHERE WtaxStatus = 'T6R'");
        // Reloaded while the manager it was given is still open; the manager is closed after.
        Variables.reload();
        em.close();
        emf.close();
    }

    private static Employee employee() {
        Employee e = new Employee();
        e.setEmployeeCode("T6R-E");
        // A daily rate: wages are hours / 8 x 800, and 800 / 8 = 100 is the hourly rate for late
        // and leave hours.
        e.setSalary(800.0);
        e.setWtaxStatus("T6R");
        e.setSssContribution(500.0);
        e.setPhilhealthContribution(200.0);
        e.setPagibigContribution(100.0);
        return e;
    }

    private static Payroll payroll(Employee e, int periodID, int quincena) {
        Period period = new Period();
        period.setPeriodID(periodID);
        period.setPeriodStart(java.sql.Date.valueOf("2031-03-01"));
        period.setQuincena(quincena);
        Payroll p = new Payroll();
        p.setPeriodID(period);
        p.setEmployeeCode(e);
        // The monthly rate the tax uses, half of it per quincena (8000), not the 800 daily salary.
        p.setRatePerMonth(16000.0);
        p.setPayrollhoursList(new ArrayList<>());
        return p;
    }

    /** Day n of March 2031: R regular, L legal, S special, X rest. */
    private static Payrollhours day(int n, char kind, double total) {
        // The date pattern holds a single digit, so n must be 1 to 9.
        Payrollhours ph = new Payrollhours(null, java.sql.Date.valueOf("2031-03-0" + n));
        ph.setLegal(kind == 'L');
        ph.setSpecial(kind == 'S');
        ph.setRest(kind == 'X');
        ph.setTotal(total);
        return ph;
    }

    private static Leaves leave(double hours, double amount) {
        Leaves l = new Leaves();
        l.setPaid(true);
        l.setHours(hours);
        l.setAmount(amount);
        return l;
    }

    private static Adjustment adjustment(String type, boolean taxable, boolean deduction, double amount) {
        Adjustmenttype t = new Adjustmenttype();
        t.setAdjustmentTypeCode(type);
        t.setTaxable(taxable);
        t.setDeduction(deduction);
        Employeeadjustment ea = new Employeeadjustment();
        ea.setAdjustmentTypeCode(t);
        Adjustment a = new Adjustment();
        a.setEmployeeAdjustmentID(ea);
        a.setAmount(amount);
        return a;
    }

    @Test
    public void absencesHolidaysAndLeavesWithTheHolidayCarry() {
        Payroll p = payroll(employee(), 901, 1);
        Payrollhours worked = day(2, 'R', 8);
        worked.setLate(0.5);
        Payrollhours leave16 = day(4, 'R', 0);
        leave16.setLeaveID(leave(16, 0));
        Payrollhours leave4 = day(7, 'R', 0);
        leave4.setLeaveID(leave(4, 0));
        List<Payrollhours> days = new ArrayList<>(Arrays.asList(day(1, 'L', 0), worked, day(3, 'L', 0),
                leave16, day(5, 'S', 0), day(6, 'X', 0), leave4));
        // The holiday carry looks at the day before, so the result depends on that order.
        Collections.reverse(days); // recomputeHours sorts them by date
        p.setPayrollhoursList(days);
        p.recomputeHours();

        // Day 1 legal, not worked: the day before the period has no hours, so it is absent (8).
        // Day 2 worked: 8 regular hours, 0.5 late; the next holiday is eligible.
        // Day 3 legal, not worked: eligible, not absent.
        // Day 4 not worked, 16 h paid leave: absent 8, leaves 8 (capped); the next holiday is not.
        // Day 5 special, not worked: absent 8. Day 6 rest: nothing.
        // Day 7 not worked, 4 h paid leave: absent 8, leaves 4.
        assertEquals(3, p.getRegular(), 0);
        assertEquals(2, p.getLegal(), 0);
        assertEquals(1, p.getSpecial(), 0);
        assertEquals(1, p.getRest(), 0);
        assertEquals(8, p.getRegularWork(), 0);
        assertEquals(32, p.getAbsent(), 0);
        assertEquals(12, p.getLeaves(), 0);
        assertEquals(0.5, p.getLate(), 0);
        // (8 / 8 + 2 legal days) x 800 = 2400, less 0.5 x 100 late, plus 12 x 100 leaves = 3550.
        assertEquals(3550, p.getTotalWages(), 0.001);
    }

    @Test
    public void aPartialPaidLeaveOnAWorkedDayMovesItsHoursFromWorkToLeaves() {
        Payroll p = payroll(employee(), 901, 1);
        Payrollhours worked = day(2, 'R', 0);
        worked.setLeaveID(leave(4, 0));     // recomputes the day's hours from its (no) times
        // Set after the leave, which recomputed the day; 4 h worked plus 4 h leave make the 8 h
        // day.
        worked.setTotal(4.0);
        p.setPayrollhoursList(new ArrayList<>(Arrays.asList(worked)));
        p.recomputeHours();
        assertEquals(4, p.getRegularWork(), 0);
        assertEquals(4, p.getLeaves(), 0);
    }

    @Test
    public void nightSplitAddsUpOverSeveralHolidayAndRestDays() {
        Shift evening = new Shift();
        evening.setShiftCode("T6-EVE");
        evening.setIn1(Time.valueOf("16:00:00"));
        Payroll p = payroll(employee(), 901, 1);
        for (char kind : "LLSSXX".toCharArray()) {
            // Each day: 16:00 + 10 approved hours = 02:00, so 4 night hours; 8 h work and 2 h
            // overtime; 2 of the night hours are overtime, the other 2 work.
            Payrollhours ph = new Payrollhours(null, java.sql.Date.valueOf("2031-03-0" + (p.getPayrollhoursList().size() + 1)));
            ph.setShiftCode(evening);
            ph.setLegal(kind == 'L');
            ph.setSpecial(kind == 'S');
            ph.setRest(kind == 'X');
            ph.setOvertimeApproved(10.0);
            p.getPayrollhoursList().add(ph);
        }
        p.recomputeHours();

        // Two days of each kind: 16 work, 4 overtime, 4 night overtime, 4 night work.
        double[][] got = {
            {p.getLegalWork(), p.getLegalOT(), p.getLegalOTNight(), p.getLegalWorkNight()},
            {p.getSpecialWork(), p.getSpecialOT(), p.getSpecialOTNight(), p.getSpecialWorkNight()},
            {p.getRestWork(), p.getRestOT(), p.getRestOTNight(), p.getRestWorkNight()}};
        for (double[] kind : got) {
            assertArrayEquals(new double[]{16, 4, 4, 4}, kind, 1e-9);
        }
    }

    @Test
    public void firstQuincenaTaxAndNetWithAdjustments() {
        Payroll p = payroll(employee(), 901, 1);
        p.setTaxInclude(true);
        // Set directly: only recomputeTotalWages runs, so these 80 hours are not derived from the
        // days.
        p.setRegularWork(80);
        Payrollhours d1 = day(1, 'R', 0);
        d1.setLeaveID(leave(8, 300));
        Payrollhours d2 = day(2, 'R', 0);
        d2.setLeaveID(leave(8, 200));
        p.setPayrollhoursList(new ArrayList<>(Arrays.asList(d1, d2)));
        // Its 999 is replaced by the days' leave amounts and never reaches the net.
        Adjustment leavePay = adjustment("A-0001", false, false, 999);
        p.setAdjustmentList(Arrays.asList(adjustment("T6-TA", true, false, 300), adjustment("T6-TD", true, true, 100),
                adjustment("T6-NA", false, false, 150), adjustment("T6-ND", false, true, 50), leavePay));
        p.recomputeTotalWages();

        // Wages 80 / 8 x 800 = 8000. A-0001 becomes the days' leave amounts 300 + 200 = 500.
        assertEquals(8000, p.getTotalWages(), 0.001);
        assertEquals(500, leavePay.getAmount(), 0.001);
        assertEquals(500, p.getSss(), 0);
        // Taxable: half of 16000 less 800 contributions, plus 300 - 100 taxable = 7400; the
        // half-month threshold is 6000 / 2 = 3000: (7400 - 3000) x 5% = 220.
        assertEquals(220, p.getTax(), 0.001);
        // Net: 8000 - 800 - 220 + 200 taxable + (150 - 50 + 500) non-taxable = 7780.
        assertEquals(7780, p.getNet(), 0.001);
    }

    @Test
    public void secondQuincenaTaxesTheMonthLessWhatThePreviousWithheld() {
        Employee e = employee();
        Payroll previous = payroll(e, 901, 1);
        previous.setTaxInclude(true);
        previous.setRegularWork(80);
        // Computed before it is linked, since its tax is what the second quincena subtracts.
        previous.recomputeTotalWages();
        // 8000 - 800 = 7200 on the half-month threshold 3000: 4200 x 5% = 210.
        assertEquals(210, previous.getTax(), 0.001);
        // getPreviousPayroll finds it through the employee's payroll list.
        e.getPayrollList().add(previous);

        Payroll p = payroll(e, 902, 2);
        assertSame(previous, p.getPreviousPayroll());
        p.setTaxInclude(true);
        p.setRegularWork(80);
        p.setAdjustmentList(Arrays.asList(adjustment("T6-TA", true, false, 500)));
        p.recomputeTotalWages();
        // Month: (8000 - 800 + 500) + 7200 = 14900 on the monthly threshold 6000:
        // 8900 x 5% = 445, less the 210 withheld = 235.
        assertEquals(235, p.getTax(), 0.001);

        // A first payroll (no previous) taxes its own 7700 as a month: 1700 x 5% = 85.
        p.setPreviousPayroll(null);
        p.recomputeTotalWages();
        assertEquals(85, p.getTax(), 0.001);
    }

    @Test
    public void netFollowsTheWagesWithoutContributions() {
        Employee e = employee();
        // Null contributions count as none, and the net is still computed.
        e.setSssContribution(null);
        e.setPhilhealthContribution(null);
        e.setPagibigContribution(null);
        Payroll p = payroll(e, 901, 1);
        // Tax is not included, so none is withheld.
        p.setRegularWork(80);
        p.recomputeTotalWages();
        // No contribution and no tax: net is the wages, 80 / 8 x 800 = 8000.
        assertEquals(8000, p.getNet(), 0.001);
    }
}
