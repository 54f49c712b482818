/*
 * Tests payroll generation end to end against a real database: arrange seeds one period with a
 * daily-paid and a monthly-paid employee, their shifts and punches, a legal holiday, a paid leave,
 * a loan and two contribution brackets, then makes that period current. Each test drives the form
 * on the event thread and reads the resulting payroll, payrollhours, adjustment and dtradjustment
 * rows back through JDBC. clean deletes both the seeded rows and everything generation wrote, and
 * puts the saved current period back. PayrollEntryTest reuses arrange, form, payroll and clean the
 * same way.
 */
package form.transaction;

import common.LoginInfo;
import common.Variables;
import entity.Period;
import entity.User;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import javax.persistence.Persistence;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

public class GeneratePayrollTest {

    /**
     * The current period found before arrange changes it, so clean can put it back.
     */
    private static Period before;

    /**
     * Each piece runs through Db.exec on its own connection. A semicolon inside a quoted value
     * would split a statement. String.split drops trailing empty pieces, so a final semicolon is
     * harmless.
     */
    private static void sql(String statements) {
        for (String statement : statements.split(";")) {
            Db.exec(statement);
        }
    }

    // current period 961 (2029-03-05 to 18); T6-1 at 800 a day: shift 5th-8th, late 5th, 2 hours
    // over 8th, legal holiday 6th, paid leave 7th, loan 500 with 300 owed; T6-2 at 26000 a month,
    // worked the 5th; SSS bracket 20000-30000 (employer 1000), Philhealth 20000-21000 (employer 300)
    public static void arrange() {
        // Clears rows an interrupted run may have left, so the plain INSERTs below meet no
        // existing keys.
        clean();
        sql("INSERT INTO ssstable (SalaryFrom, SalaryTo, EmployerShare, CreatedID) VALUES (20000, 30000, 1000, 'T6');"
                + "INSERT INTO philhealthtable (SalaryFrom, SalaryTo, EmployerShare, CreatedID) VALUES (20000, 21000, 300, 'T6')");
        var em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Logs in the admin user, which is the PreparedBy value the first test expects.
        LoginInfo.setUser(em.find(User.class, "admin"), em);
        Variables.setEntityManager(em);
        before = Variables.getCurrentPeriod();
        // Shift T6-S runs 8:00-12:00 and 13:00-17:00, so the 8:15 punch makes 0.25 hours late and
        // the 19:00 out punch 2 hours over. The loan type is a non-taxable deduction. INSERT
        // IGNORE keeps any PAYROLL series that already exists.
        sql("INSERT INTO branch VALUES ('T6-B', 'T6', NULL, NULL, NULL, NULL);"
                + "INSERT INTO shift VALUES ('T6-S', 'T6', '8:00', '12:00', '13:00', '17:00', 1, NULL, NULL, NULL, NULL);"
                + "INSERT INTO period VALUES (961, '2029-03-05', '2029-03-18', 1, NULL, NULL, NULL, NULL);"
                + "INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName, Salary, PayType, BranchCode, SssContribution, PhilhealthContribution, PagibigContribution)"
                + " VALUES ('T6-1', 'T6-1', 'Cruz', 'Ana', 800, 'D', 'T6-B', 100, 50, 25), ('T6-2', 'T6-2', 'Reyes', 'Ben', 26000, 'M', 'T6-B', 0, 0, 0);"
                + "INSERT INTO employeeshift SELECT DayID, 'T6-1', 'T6-S' FROM days WHERE DayID BETWEEN '2029-03-05' AND '2029-03-08';"
                + "INSERT INTO employeeshift VALUES ('2029-03-05', 'T6-2', 'T6-S');"
                + "INSERT INTO holiday (HolidayDate, Description, Legal) VALUES ('2029-03-06', 'T6', 1);"
                + "INSERT INTO dtr (IDNo, Date) VALUES ('T6-1', '2029-03-05 8:15'), ('T6-1', '2029-03-05 12:00'), ('T6-1', '2029-03-05 13:00'),"
                + " ('T6-1', '2029-03-05 17:00'), ('T6-1', '2029-03-08 8:00'), ('T6-1', '2029-03-08 12:00'), ('T6-1', '2029-03-08 13:00'), ('T6-1', '2029-03-08 19:00'),"
                + " ('T6-2', '2029-03-05 8:00'), ('T6-2', '2029-03-05 12:00'), ('T6-2', '2029-03-05 13:00'), ('T6-2', '2029-03-05 17:00');"
                + "INSERT INTO leavetype (LeaveTypeCode, Description, Paid) VALUES ('T6-VL', 'T6', 1);"
                + "INSERT INTO employeeleave (Credits, EmployeeCode, LeaveTypeCode) VALUES (5, 'T6-1', 'T6-VL');"
                + "INSERT INTO leaves SELECT NULL, 'T6-1', EmployeeLeaveID, 961, '2029-03-07', '2029-03-07', 8, '', 1, NOW(), 0, 'A', '',"
                + " NOW(), NULL, NULL, NULL FROM employeeleave WHERE EmployeeCode = 'T6-1';"
                + "INSERT INTO adjustmenttype (AdjustmentTypeCode, Description, Taxable, Deduction, Loan) VALUES ('T6-L', 'T6', 0, 1, 1);"
                + "INSERT INTO employeeadjustment (Amount, Balance, EmployeeCode, AdjustmentTypeCode) VALUES (500, 300, 'T6-1', 'T6-L');"
                + "INSERT IGNORE INTO series VALUES ('PAYROLL', 'PR', 1, 6, NULL, NULL, NULL, NULL)");
        // These rows were written through JDBC, not the entity manager, so cached entities are
        // dropped before period 961 is loaded and made current.
        em.getEntityManagerFactory().getCache().evictAll();
        Variables.setCurrentPeriod(em.find(Period.class, 961));
    }

    @After
    public void tearDown() {
        clean();
    }

    public static void clean() {
        // Restored first, so the current period no longer points at period 961 once that row is
        // deleted.
        Variables.setCurrentPeriod(before);
        // Shared suffix that limits each multi-table DELETE to rows under a payroll of period 961.
        // Its trailing semicolon separates it from the next statement.
        String payroll = " JOIN payroll p USING (PayrollNo) WHERE p.PeriodID = 961;";
        // Rows go before the rows they hang on: DTR edits, then daily hours and pay adjustments,
        // then the payrolls themselves.
        sql("DELETE d FROM dtradjustment d JOIN payrollhours h USING (PayrollHoursID)" + payroll + "DELETE h FROM payrollhours h" + payroll
                + "DELETE a FROM adjustment a" + payroll + "DELETE FROM payroll WHERE PeriodID = 961;DELETE FROM dtr WHERE IDNo LIKE 'T6-%';"
                + "DELETE FROM holiday WHERE Description = 'T6';DELETE FROM ssstable WHERE CreatedID = 'T6';DELETE FROM philhealthtable WHERE CreatedID = 'T6'");
        // Generate pays every employee: the employees other tests left go too.
        for (String table : "leaves,employeeleave,employeeadjustment,employeemovement,employeeshift,employee".split(",")) {
            // 'T_-%' matches T, any one character and a dash, so the T5 rows of other tests go
            // along with T6. Dependent tables come before employee.
            Db.exec("DELETE FROM " + table + " WHERE EmployeeCode LIKE 'T_-%'");
        }
        for (String table : "shift,leavetype,adjustmenttype,branch".split(",")) {
            // The code column is the table name plus Code, such as leavetypeCode for
            // LeaveTypeCode, which MariaDB matches regardless of case.
            Db.exec("DELETE FROM " + table + " WHERE " + table + "Code LIKE 'T6-%'");
        }
        Db.exec("DELETE FROM period WHERE PeriodID = 961");
    }

    static GeneratePayroll form() {
        return Gui.onEdt(GeneratePayroll::new);
    }

    /**
     * Joins the given columns of the employee's payroll row with single spaces, CONCAT_WS skipping
     * nulls. Returns null when the employee has no payroll. The columns are pasted into the SQL;
     * the employee is bound as a parameter.
     */
    static Object payroll(String employee, String columns) {
        return Db.value("SELECT CONCAT_WS(' ', " + columns + ") FROM payroll WHERE EmployeeCode = ?", employee);
    }

    @Test
    public void generateMakesEachPayrollOnce() {
        arrange();
        GeneratePayroll form = form();
        // The form's first table lists the generated payrolls, with the employee's name in column
        // 1.
        var made = Gui.onEdt(() -> Gui.find(form.getContentPane(), JTable.class).get(0));
        Gui.run(form::generate);
        // Other employees in the database are paid too, so only the two seeded names are kept, in
        // table order.
        assertEquals("Cruz, Ana|Reyes, Ben", Gui.onEdt(() -> IntStream.range(0, made.getRowCount()).mapToObj(row -> made.getValueAt(row, 1).toString())
                .filter(name -> name.equals("Cruz, Ana") || name.equals("Reyes, Ben")).collect(Collectors.joining("|"))));
        // A second run must not duplicate anything: 2 payrolls and 28 daily rows (14 days of the
        // period times 2 employees), with no DTR edits.
        Gui.run(form::generate);
        assertEquals("2 28 0", Db.value("SELECT CONCAT_WS(' ', COUNT(DISTINCT p.PayrollNo), COUNT(*), COUNT(d.DtrAdjustmentID)) FROM payroll p"
                + " JOIN payrollhours h USING (PayrollNo) LEFT JOIN dtradjustment d USING (PayrollHoursID) WHERE p.PeriodID = 961"));
        // T6-1's first four days: 0.25 late from the 8:15 punch, the legal holiday, the paid
        // leave, and 2 actual overtime hours from the 19:00 punch.
        assertEquals("1970-01-01 08:15:00 0.25|legal|leave|1970-01-01 08:00:00 2", Db.value("SELECT GROUP_CONCAT(CONCAT_WS(' ', h.In1, h.Late, IF(h.Legal, 'legal', NULL),"
                + " IF(h.LeaveID, 'leave', NULL), h.OvertimeActual) ORDER BY h.PayrollDate SEPARATOR '|') FROM payrollhours h JOIN payroll p USING (PayrollNo)"
                + " WHERE p.EmployeeCode = 'T6-1' AND h.PayrollDate < '2029-03-09'"));
        // The loan deduction takes the 300 still owed instead of the 500 amount, which leaves a
        // balance of 0.
        assertEquals("300 0", Db.value("SELECT CONCAT_WS(' ', a.Amount, e.Balance) FROM adjustment a JOIN employeeadjustment e USING (EmployeeAdjustmentID) WHERE e.EmployeeCode = 'T6-1'"));
        // a monthly salary is paid by the day at 26000 x 12 / 312: the 5th worked and the legal 6th
        assertEquals("26000 1000 2000", payroll("T6-2", "RatePerMonth, RatePerDay, TotalWages"));
        // half the employer share of the bracket of the monthly rate; none for T6-2's Philhealth
        assertEquals("500 150", payroll("T6-1", "SSSEmp, PhilhealthEmp"));
        // T6-2's 26000 falls in the SSS bracket but above the 20000-21000 Philhealth one, so only
        // the SSS share of 500 is paid.
        assertEquals("500 0", payroll("T6-2", "SSSEmp, PhilhealthEmp"));
        // (2 worked days + 1 legal) x 800 - 0.25 late x 100 + 8 leave hours x 100 = 3175, less
        // 175 contributions and the 300 loan
        assertEquals("admin 20800 3175 2700", payroll("T6-1", "PreparedBy, RatePerMonth, TotalWages, NET"));
    }

    @Test
    public void generateWithoutPayrollSeriesOnlySaysSo() {
        arrange();
        // Renames the series so no PAYROLL code exists; the finally block renames it back so later
        // tests still find it.
        Db.exec("UPDATE series SET SeriesCode = 'T6-PAYROLL' WHERE SeriesCode = 'PAYROLL'");
        // Drops cached entities so the rename made through JDBC is not hidden from the form.
        Persistence.createEntityManagerFactory("PU").getCache().evictAll();
        try {
            // Posted without waiting, because the message is a modal dialog that would block a
            // waiting call. answerMessage reads the dialog and closes it.
            Gui.later(form()::generate);
            assertEquals("The payroll series (code PAYROLL) is missing.", Gui.answerMessage("Message"));
            // The refused run wrote no payroll.
            assertNull(payroll("T6-1", "NET"));
        } finally {
            Db.exec("UPDATE series SET SeriesCode = 'PAYROLL' WHERE SeriesCode = 'T6-PAYROLL'");
        }
    }
}
