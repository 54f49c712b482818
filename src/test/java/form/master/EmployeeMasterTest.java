/*
 * Drives EmployeeMaster through its fields, buttons and tables, then checks the rows saved in
 * employee and its child tables. Every test row uses codes that start with T4-. clean runs before
 * and after each test: it deletes those rows and keeps one T4 paid leave type and one bank. Tables
 * are reached by position, with the employee list first and the child tables after it. Tests
 * create an employee through the form or raw SQL, reopen it by selecting its list row, then edit,
 * delete or read it back.
 */
package form.master;

import entity.Bank;
import entity.Employee;
import entity.Leavetype;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import panel.BasePanel;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

public class EmployeeMasterTest {

    /**
     * Positions of the child tables among the form's JTables, after the employee list at 0.
     */
    private static final int BENEFICIARIES = 1, TAX_EXEMPT = 2, CREDITS = 3, FINGERS = 4;

    /**
     * Runs both before and after each test, so rows left by an aborted run cannot break the next
     * one.
     */
    @Before
    @After
    public void clean() {
        // Child tables first and employee last, each matched by the T4- code prefix.
        for (String t : "leaves employeefingerprint employeeleave employeebeneficiary employeetaxexempt employee".split(" ")) {
            Db.exec("DELETE FROM " + t + " WHERE EmployeeCode LIKE 'T4-%'");
        }
        // INSERT IGNORE keeps the leave type and bank when they already exist, so each test can
        // rely on them.
        Db.exec("INSERT IGNORE INTO leavetype (LeaveTypeCode, Description, Paid) VALUES ('T4-VL', 'T4 Vacation', 1)");
        Db.exec("INSERT IGNORE INTO bank (BankCode, Description) VALUES ('T4-BK', 'T4 Bank')");
    }

    private static JTable table(EmployeeMaster f, int i) {
        return Gui.find(f, JTable.class).get(i);
    }

    private static AbstractButton button(EmployeeMaster f, String name) {
        // Matches a button by its component name or by its text. get fails when none matches.
        return Gui.find(f, AbstractButton.class).stream().filter(b -> name.equals(b.getName()) || name.equals(b.getText())).findFirst().get();
    }

    private static Employee shown(EmployeeMaster f) {
        // The employee bound to the form's first panel, whose setters are called directly below.
        return (Employee) Gui.find(f, BasePanel.class).get(0).getEntity();
    }

    /**
     * With an empty code no row matches, so no row is selected here before add.
     */
    private static EmployeeMaster open(String code) {
        EmployeeMaster f = Gui.onEdt(EmployeeMaster::new);
        Gui.run(() -> {
            JTable list = table(f, 0);
            for (int i = 0; i < list.getRowCount(); i++) {
                if (code.equals(list.getValueAt(i, 0))) {
                    list.setRowSelectionInterval(i, i);
                }
            }
        });
        return f;
    }

    private static void addEmployee(EmployeeMaster f, int n) {
        Gui.run(f::add);
        // Text fields in order: employee code, ID number, last name, first name.
        Gui.fill(f, "T4-E" + n, "T4-I" + n, "Last" + n, "First" + n);
        // Add Credit creates the credit row at index 0 that is filled below.
        Gui.click(f, "Add Credit");
        Gui.run(() -> {
            Employee e = shown(f);
            // 500 times n, so employee 2 gets 1000, as the first test checks.
            e.setSalary(500.0 * n);
            e.setBankCode(f.getBaseEntityManager().find(Bank.class, "T4-BK"));
            button(f, "addBeneficiaryButton").doClick();
            table(f, BENEFICIARIES).setValueAt("Ben" + n, 0, 0);
            button(f, "addTaxExemptButton").doClick();
            table(f, TAX_EXEMPT).setValueAt("Dep" + n, 0, 0);
            JTable credits = table(f, CREDITS);
            // The leave type is picked in the cell's combo editor, so editing must start first for
            // getEditorComponent to return that combo.
            credits.editCellAt(0, 0);
            ((JComboBox) credits.getEditorComponent()).setSelectedItem(f.getBaseEntityManager().find(Leavetype.class, "T4-VL"));
            // Column 1 holds the credits, 10 here.
            credits.setValueAt(10.0, 0, 1);
        });
    }

    private static void saveNew(int n) {
        EmployeeMaster f = open("");
        addEmployee(f, n);
        assertTrue(Gui.onEdt(f::save));
        Gui.run(f::dispose);
    }

    private static Object value(String sql, String code) {
        // Binds the code as a parameter. Every caller passes a select without a WHERE clause.
        return Db.value(sql + " WHERE EmployeeCode = ?", code);
    }

    @Test
    public void addEmployeeThenReopenShowsIt() {
        EmployeeMaster f = open("");
        addEmployee(f, 2);
        assertTrue(Gui.onEdt(f::save));
        Gui.run(f::dispose);
        assertEquals(1000.0, value("SELECT Salary FROM employee", "T4-E2"));
        assertEquals(10.0, value("SELECT Credits FROM employeeleave", "T4-E2"));
        EmployeeMaster g = open("T4-E2");
        Gui.run(() -> {
            assertEquals("T4-E2", Gui.find(g, JTextField.class).get(0).getText());
            assertEquals("Ben2", table(g, BENEFICIARIES).getValueAt(0, 0));
            assertEquals("Dep2", table(g, TAX_EXEMPT).getValueAt(0, 0));
            assertEquals("T4 Vacation", table(g, CREDITS).getValueAt(0, 0).toString());
            g.dispose();
        });
    }

    @Test
    public void editRenamesAndRemovesABeneficiary() {
        saveNew(3);
        EmployeeMaster f = open("T4-E3");
        Gui.run(() -> {
            f.edit();
            // In edit mode the code field is disabled, so the key cannot change. The third field
            // is the last name.
            assertFalse(Gui.find(f, JTextField.class).get(0).isEnabled());
            Gui.find(f, JTextField.class).get(2).setText("Edited");
            table(f, BENEFICIARIES).setRowSelectionInterval(0, 0);
            button(f, "removeBeneficiaryButton").doClick();
            assertTrue(f.save());
            f.dispose();
        });
        assertEquals("Edited", value("SELECT LastName FROM employee", "T4-E3"));
        // Removing the selected beneficiary deletes its row, while the tax exempt row stays.
        assertEquals(0L, value("SELECT COUNT(*) FROM employeebeneficiary", "T4-E3"));
        assertEquals(1L, value("SELECT COUNT(*) FROM employeetaxexempt", "T4-E3"));
    }

    @Test
    public void deleteRemovesTheEmployeeAndItsRows() {
        saveNew(4);
        EmployeeMaster f = open("T4-E4");
        Gui.run(() -> {
            f.delete();
            assertTrue(f.save());
            f.dispose();
        });
        assertNull(value("SELECT IDNo FROM employee", "T4-E4"));
        // Deleting the employee deletes its leave credits as well.
        assertEquals(0L, value("SELECT COUNT(*) FROM employeeleave", "T4-E4"));
    }

    @Test
    public void requiredFieldsAndLeaveTypeStopTheSave() {
        EmployeeMaster f = open("");
        Gui.run(f::add);
        // Each missing value stops the save with its own message: code, then first name, then a
        // credit row with no leave type. save runs through later because the test must answer that
        // message.
        Gui.fill(f, "", "T4-I5", "Last5", "First5");
        Gui.later(f::save);
        assertEquals("Employee Code is required.", Gui.answerMessage("Message"));
        Gui.fill(f, "T4-E5", "T4-I5", "Last5", "");
        Gui.later(f::save);
        assertEquals("First Name is required.", Gui.answerMessage("Message"));
        Gui.fill(f, "T4-E5", "T4-I5", "Last5", "First5");
        Gui.click(f, "Add Credit");
        Gui.later(f::save);
        assertEquals("Leave Type is required.", Gui.answerMessage("Message"));
        Gui.run(f::dispose);
        // None of the failed saves wrote the employee.
        assertNull(value("SELECT IDNo FROM employee", "T4-E5"));
    }

    @Test
    public void creditsShowUsedAndAvailableDaysFromTheLeaves() {
        Db.exec("INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName) VALUES ('T4-E6', 'T4-I6', 'L', 'F')");
        Db.exec("INSERT INTO employeeleave (EmployeeCode, LeaveTypeCode, Credits) VALUES ('T4-E6', 'T4-VL', 5)");
        // Adds an approved leave of 12 hours against the 5 credits, read back through the credit
        // row.
        Db.exec("INSERT INTO leaves (EmployeeCode, EmployeeLeaveID, PeriodID, LeaveStart, LeaveEnd, Hours, Remarks, DateApplied, Status, CreatedID, CreatedDate)"
                + " SELECT 'T4-E6', EmployeeLeaveID, 0, '2026-01-05', '2026-01-06', 12, '', '2026-01-02', 'A', 'admin', NOW() FROM employeeleave WHERE EmployeeCode = 'T4-E6'");
        EmployeeMaster f = open("T4-E6");
        Gui.run(() -> {
            // 12 hours is 1.5 days at 8 hours a day, which leaves 5 - 1.5 = 3.5 available.
            assertEquals(1.5, table(f, CREDITS).getValueAt(0, 2));
            assertEquals(3.5, table(f, CREDITS).getValueAt(0, 3));
            f.dispose();
        });
    }

    @Test
    public void scanEnrollsTheCapturedFingerprint() throws Exception {
        Path image = Files.createTempFile("t4-finger", ".png");
        // A small file whose bytes the last assertion compares with the stored fingerprint.
        Files.write(image, new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Db.exec("INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName) VALUES ('T4-E7', 'T4-I7', 'L', 'F')");
        EmployeeMaster f = open("T4-E7");
        Gui.run(f::edit);
        Gui.click(f, "Add Finger");
        Gui.run(() -> table(f, FINGERS).setValueAt("Left Index", 0, 0));
        // The fingerprint.image property names the file that Scan reads. A path that does not
        // exist yields the no-capture message.
        System.setProperty("fingerprint.image", image + ".missing");
        Gui.later(() -> button(f, "Scan").doClick());
        assertEquals("No fingerprint was captured.", Gui.answerMessage("Message"));
        System.setProperty("fingerprint.image", image.toString());
        Gui.click(f, "Scan");
        // Cleared so that no later scan reads this file.
        System.clearProperty("fingerprint.image");
        assertTrue(Gui.onEdt(f::save));
        Gui.run(f::dispose);
        // Left Index is stored as finger number 6, and the saved image equals the file's bytes.
        assertEquals(6, value("SELECT FingerNo FROM employeefingerprint", "T4-E7"));
        assertTrue(Arrays.equals(Files.readAllBytes(image), (byte[]) value("SELECT FingerPrint FROM employeefingerprint", "T4-E7")));
    }
}
