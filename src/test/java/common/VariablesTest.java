/*
 * Seeds a tax row, SSS and Philhealth brackets, and a minimal employee payroll under the code T3X
 * and period 9301. It then checks the tax, bracket and holiday lookups of Variables against them
 * through the test's own entity manager. The rows are deleted both before and after the class
 * runs.
 */
package common;

import entity.Employee;
import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.Db;

import static org.junit.Assert.*;

/**
 * The tax and contribution lookups, over the seeded Taxbracket row and rows of this test's own.
 */
public class VariablesTest {

    private static EntityManager em;

    @BeforeClass
    public static void rows() {
        // Clears rows left by an earlier run that stopped early, so the inserts below don't
        // collide.
        clean();
        Db.exec("INSERT INTO taxtable (WtaxStatus, Amount1, Amount2, Amount3, Amount4, Amount5, Amount6, Amount7, Amount8)"
                + " VALUES ('T3X', 500, 1000, 2000, 3000, 4000, 5000, 6000, 7000)");
        for (String table : new String[]{"ssstable", "philhealthtable"}) {
            // Two adjoining brackets per table, in the salary range that clean() deletes by
            // BETWEEN: 940000000 to 940000100 has share 1, and 940000100 to 940000200 has share 2.
            Db.exec("INSERT INTO " + table + " (SalaryFrom, SalaryTo, EmployeeShare) VALUES (940000000, 940000100, 1), (940000100, 940000200, 2)");
        }
        // T3X's payroll has an hours row of 2031-05-01 with no total
        Db.exec("INSERT INTO branch (BranchCode, Description) VALUES ('T3X', 'T3X')");
        Db.exec("INSERT INTO period (PeriodID, PeriodStart, PeriodEnd, Quincena) VALUES (9301, '2031-05-01', '2031-05-15', 1)");
        Db.exec("INSERT INTO employee (EmployeeCode, IDNo) VALUES ('T3X', 'T3X')");
        Db.exec("INSERT INTO payroll (PayrollNo, DocumentDate, CreatedID, CreatedDate, EmployeeCode, PeriodID, PreparedBy, BranchCode)"
                + " VALUES ('T3X', NOW(), 'admin', NOW(), 'T3X', 9301, 'admin', 'T3X')");
        Db.exec("INSERT INTO payrollhours (PayrollDate, CreatedID, CreatedDate, PayrollNo) VALUES ('2031-05-01', 'admin', NOW(), 'T3X')");
        // The test's own entity manager is handed to Variables, so its lookups read the rows just
        // inserted.
        em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        Variables.setEntityManager(em);
    }

    @AfterClass
    public static void clean() {
        Db.exec("DELETE FROM taxtable WHERE WtaxStatus = 'T3X'");
        Db.exec("DELETE FROM ssstable WHERE SalaryFrom BETWEEN 940000000 AND 949999999");
        Db.exec("DELETE FROM philhealthtable WHERE SalaryFrom BETWEEN 940000000 AND 949999999");
        // Hours rows go before their payroll, and the payroll before the employee, period and
        // branch that it refers to.
        Db.exec("DELETE FROM payrollhours WHERE PayrollNo = 'T3X'");
        Db.exec("DELETE FROM payroll WHERE PayrollNo = 'T3X'");
        Db.exec("DELETE FROM employee WHERE EmployeeCode = 'T3X'");
        Db.exec("DELETE FROM period WHERE PeriodID = 9301");
        Db.exec("DELETE FROM branch WHERE BranchCode = 'T3X'");
        // Skipped while getSettings() is null. Otherwise Variables reloads, so any tables it holds
        // drop the deleted test rows.
        if (Variables.getSettings() != null) {
            Variables.reload();
        }
    }

    @Test
    public void taxIsFixedAmountPlusPercentageOverTheHighestThresholdReachedElseZero() {
        // Monthly, 2500 reaches the 2000 threshold, leaving 500 taxed at 10% over a fixed 20.83.
        // Half-month, 2400 reaches 4000 halved to 2000, leaving 400 taxed at 20%.
        assertEquals(20.83 + 500 * 0.10, Variables.getTax("T3X", 2500.0, true), 0.001);
        // half-month: thresholds and fixed amounts halved
        assertEquals(354.17 / 2 + 400 * 0.20, Variables.getTax("T3X", 2400.0, false), 0.001);
        // 100 is under the first threshold of 500, and a status with no row gives nothing to
        // apply, so both cases give zero.
        assertEquals(0.0, Variables.getTax("T3X", 100.0, true), 0);
        assertEquals(0.0, Variables.getTax("T3NONE", 8000.0, true), 0);
    }

    @Test
    public void sssAndPhilhealthBracketsIncludeFromAndExcludeTo() {
        // From is inclusive and to is exclusive: 940000099.99 still falls in the first bracket,
        // 940000100 starts the second, and 940000200 matches no bracket.
        assertEquals(1, Variables.getSssBracket(940000000.0).getEmployeeShare(), 0);
        assertEquals(1, Variables.getSssBracket(940000099.99).getEmployeeShare(), 0);
        assertEquals(2, Variables.getSssBracket(940000100.0).getEmployeeShare(), 0);
        assertNull(Variables.getSssBracket(940000200.0));
        assertEquals(1, Variables.getPhilhealthBracket(940000099.99).getEmployeeShare(), 0);
        assertEquals(2, Variables.getPhilhealthBracket(940000100.0).getEmployeeShare(), 0);
        assertNull(Variables.getPhilhealthBracket(940000200.0));
    }

    @Test
    public void aHolidayAfterADayWithoutHoursIsNotValid() {
        // 2031-05-02 follows the seeded 2031-05-01 hours row, which has no total, so the holiday
        // is not valid for T3X.
        assertFalse(Variables.isHolidayValid(em.find(Employee.class, "T3X"), java.sql.Date.valueOf("2031-05-02")));
    }
}
