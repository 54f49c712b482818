/*
 * Adds one loan through LoanEntry and one allowance through AllowanceEntry for a test employee and
 * checks the stored balance and amount. Before each test, login makes admin the current user, the
 * employee's adjustments are deleted and the employee and two adjustment types are inserted if
 * missing. add checks that a form of one kind neither lists nor offers the other kind's type.
 */
package form.transaction;

import common.LoginInfo;
import entity.User;
import form.MasterForm;
import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.junit.Before;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

public class AllowanceEntryTest {

    // admin fills the audit columns.
    static EntityManager login() {
        EntityManager em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        LoginInfo.setUser(em.find(User.class, "admin"), em);
        return em;
    }

    @Before
    public void rows() {
        login();
        Db.exec("DELETE FROM employeeadjustment WHERE EmployeeCode = 'T5-A1'");
        Db.exec("INSERT IGNORE INTO employee (EmployeeCode, IDNo, LastName, FirstName) VALUES ('T5-A1', 'T5-A1', 'Allowance', 'Taker')");
        // Loan 0 makes T5-RICE an allowance type and Loan 1 makes T5-SSSL a loan type.
        Db.exec("INSERT IGNORE INTO adjustmenttype (AdjustmentTypeCode, Description, Loan) VALUES ('T5-RICE', 'T5 Rice', 0), ('T5-SSSL', 'T5 SSS Loan', 1)");
    }

    // Picks the item shown as text in a column's combo editor, as a user would.
    static void pick(JTable table, int row, int column, String text) {
        // The cell's editor must be a DefaultCellEditor wrapping a JComboBox.
        JComboBox combo = (JComboBox) ((DefaultCellEditor) table.getCellEditor(row, column)).getComponent();
        for (int i = 0; i < combo.getItemCount(); i++) {
            // String.valueOf lets null items be compared without throwing.
            if (text.equals(String.valueOf(combo.getItemAt(i)))) {
                table.setValueAt(combo.getItemAt(i), row, column);
                return;
            }
        }
        // The message is "no " plus the text, which add checks.
        fail("no " + text);
    }

    // Adds and saves employee, type, amount and (a loan) balance; the other kind is neither listed nor offered.
    private static void add(MasterForm<?> form, String type, String other, Double... amounts) {
        Gui.run(() -> {
            JTable table = Gui.find(form.getContentPane(), JTable.class).get(0);
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 1 holds the type; no existing row may show the other kind.
                assertNotEquals(other, String.valueOf(table.getValueAt(row, 1)));
            }
            form.add();
            int row = table.getSelectedRow();
            pick(table, row, 0, "Allowance, Taker");
            pick(table, row, 1, type);
            for (int i = 0; i < amounts.length; i++) {
                // Amounts fill columns from 2 onward: the amount, then for a loan its balance.
                table.setValueAt(amounts[i], row, 2 + i);
            }
            // Picking the other kind's type must fail with exactly its "no" message, proving the
            // combo lacks it.
            assertEquals("no " + other, assertThrows(AssertionError.class, () -> pick(table, row, 1, other)).getMessage());
        });
        assertTrue(Gui.onEdt(form::save));
        Gui.run(form::dispose);
    }

    @Test
    public void addALoanAndAnAllowance() {
        add(Gui.onEdt(LoanEntry::new), "T5 SSS Loan", "T5 Rice", 250.0, 3000.0);
        add(Gui.onEdt(AllowanceEntry::new), "T5 Rice", "T5 SSS Loan", 500.0);
        // The loan's second number, 3000, is stored as Balance.
        assertEquals(3000.0, Db.value("SELECT Balance FROM employeeadjustment WHERE AdjustmentTypeCode = 'T5-SSSL' AND EmployeeCode = 'T5-A1'"));
        assertEquals(500.0, Db.value("SELECT Amount FROM employeeadjustment WHERE AdjustmentTypeCode = 'T5-RICE' AND EmployeeCode = 'T5-A1'"));
    }
}
