package common;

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

    @BeforeClass
    public static void rows() {
        clean();
        Db.exec("INSERT INTO taxtable (WtaxStatus, Amount1, Amount2, Amount3, Amount4, Amount5, Amount6, Amount7, Amount8)"
                + " VALUES ('T3X', 500, 1000, 2000, 3000, 4000, 5000, 6000, 7000)");
        for (String table : new String[]{"ssstable", "philhealthtable"}) {
            Db.exec("INSERT INTO " + table + " (SalaryFrom, SalaryTo, EmployeeShare) VALUES (940000000, 940000100, 1), (940000100, 940000200, 2)");
        }
        Variables.setEntityManager(Persistence.createEntityManagerFactory("PU").createEntityManager());
    }

    @AfterClass
    public static void clean() {
        Db.exec("DELETE FROM taxtable WHERE WtaxStatus = 'T3X'");
        Db.exec("DELETE FROM ssstable WHERE SalaryFrom BETWEEN 940000000 AND 949999999");
        Db.exec("DELETE FROM philhealthtable WHERE SalaryFrom BETWEEN 940000000 AND 949999999");
        if (Variables.getSettings() != null) {
            Variables.reload();
        }
    }

    @Test
    public void taxIsFixedAmountPlusPercentageOverTheHighestThresholdReachedElseZero() {
        assertEquals(20.83 + 500 * 0.10, Variables.getTax("T3X", 2500.0, true), 0.001);
        // half-month: thresholds and fixed amounts halved
        assertEquals(354.17 / 2 + 400 * 0.20, Variables.getTax("T3X", 2400.0, false), 0.001);
        assertEquals(0.0, Variables.getTax("T3X", 100.0, true), 0);
        assertEquals(0.0, Variables.getTax("T3NONE", 8000.0, true), 0);
    }

    @Test
    public void sssAndPhilhealthBracketsIncludeFromAndExcludeTo() {
        assertEquals(1, Variables.getSssBracket(940000000.0).getEmployeeShare(), 0);
        assertEquals(1, Variables.getSssBracket(940000099.99).getEmployeeShare(), 0);
        assertEquals(2, Variables.getSssBracket(940000100.0).getEmployeeShare(), 0);
        assertNull(Variables.getSssBracket(940000200.0));
        assertEquals(1, Variables.getPhilhealthBracket(940000099.99).getEmployeeShare(), 0);
        assertEquals(2, Variables.getPhilhealthBracket(940000100.0).getEmployeeShare(), 0);
        assertNull(Variables.getPhilhealthBracket(940000200.0));
    }
}
