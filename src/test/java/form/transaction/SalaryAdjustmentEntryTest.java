/*
 * Enters a promotion in the salary adjustment form for an employee paid 10000. It checks that
 * saving records a movement of type P and writes the new salary and four new assignment codes onto
 * the employee row.
 */
package form.transaction;

import javax.swing.JTable;
import org.junit.Before;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

public class SalaryAdjustmentEntryTest {

    /**
     * Each table gets a T5-NEW row, which is picked in the form's columns 5 to 8.
     */
    private static final String[] TABLES = {"branch", "department", "position", "section"};

    @Before
    public void rows() {
        AllowanceEntryTest.login();
        Db.exec("DELETE FROM employeemovement WHERE EmployeeCode = 'T5-S1'");
        // REPLACE resets the employee to a 10000 salary on every run, whatever an earlier run
        // saved.
        Db.exec("REPLACE INTO employee (EmployeeCode, IDNo, LastName, FirstName, Salary) VALUES ('T5-S1', 'T5-S1', 'Salary', 'Taker', 10000)");
        for (String table : TABLES) {
            // INSERT IGNORE leaves an existing T5-NEW row alone. Each table takes a code, a
            // description and four null columns.
            Db.exec("INSERT IGNORE INTO " + table + " VALUES ('T5-NEW', 'T5 New', NULL, NULL, NULL, NULL)");
        }
    }

    @Test
    public void salaryAdjustmentChangesTheEmployeesPayAndAssignment() {
        SalaryAdjustmentEntry form = Gui.onEdt(SalaryAdjustmentEntry::new);
        Gui.run(() -> {
            form.add();
            JTable table = Gui.find(form.getContentPane(), JTable.class).get(0);
            // add leaves the new row selected, and its index is used for every cell.
            int row = table.getSelectedRow();
            AllowanceEntryTest.pick(table, row, 0, "Salary, Taker");
            table.setValueAt("Promotion", row, 2);
            table.setValueAt("Rank 2", row, 3);
            table.setValueAt(12500.0, row, 4);
            for (int column = 5; column <= 8; column++) {
                AllowanceEntryTest.pick(table, row, column, "T5 New");
            }
        });
        assertTrue(Gui.onEdt(form::save));
        Gui.run(form::dispose);
        assertEquals("P", Db.value("SELECT Type FROM employeemovement WHERE EmployeeCode = 'T5-S1'"));
        // Salary went from 10000 to 12500, and all four assignments point at T5-NEW.
        assertEquals("12500 T5-NEW T5-NEW T5-NEW T5-NEW", Db.value("SELECT CONCAT_WS(' ', Salary, BranchCode, DepartmentCode,"
                + " PositionCode, SectionCode) FROM employee WHERE EmployeeCode = 'T5-S1'"));
    }
}
