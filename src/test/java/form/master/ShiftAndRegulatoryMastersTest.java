/*
 * Drives the Shift, SSS, Philhealth and Tax master forms through the Gui helper and checks the
 * results both in the reopened form and in the tables behind it. Test rows use the T3- code prefix
 * or salaries in the 930000000 to 939999999 band, and clean deletes them before and after every
 * test and gives Variables a fresh entity manager. Most tests go through job, which adds two rows,
 * saves, types into one, deletes the other, saves again and reopens the form. bracketJob and the
 * tax test pass extra edits through job's Consumer hook, which runs before the second save.
 */
package form.master;

import com.toedter.calendar.JDateChooser;
import common.Variables;
import entity.Employee;
import entity.Shift;
import form.MasterForm;
import java.awt.Container;
import java.sql.Date;
import java.sql.Time;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.DoubleUnaryOperator;
import javax.persistence.Persistence;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import lookup.BaseLookup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

/**
 * Time Keeping > Shift with the employees' shift days, and Payroll > Regulatory: SSS,
 * Philhealth and Tax tables, whose save reloads Variables.
 */
public class ShiftAndRegulatoryMastersTest {

    /**
     * Running on both sides keeps leftovers of a failed run from breaking the next one;
     * employeeshift rows are deleted before the shift and employee rows they name.
     */
    @Before
    @After
    public void clean() {
        Db.exec("DELETE FROM employeeshift WHERE EmployeeCode LIKE 'T3-%'");
        Db.exec("DELETE FROM shift WHERE ShiftCode LIKE 'T3-%'");
        Db.exec("DELETE FROM employee WHERE EmployeeCode LIKE 'T3-%'");
        Db.exec("DELETE FROM ssstable WHERE SalaryFrom BETWEEN 930000000 AND 939999999");
        Db.exec("DELETE FROM philhealthtable WHERE SalaryFrom BETWEEN 930000000 AND 939999999");
        Db.exec("DELETE FROM taxtable WHERE WtaxStatus LIKE 'T3-%'");
        // A new entity manager replaces the one the previous test's forms used, so Variables
        // lookups start without that test's cached entities.
        Variables.setEntityManager(Persistence.createEntityManagerFactory("PU").createEntityManager());
    }

    /**
     * Index counts JTables in the order Gui.find lists them: 0 is the master grid and 1 the second
     * grid (employee shift days, tax brackets).
     */
    private static JTable table(MasterForm<?> form, int index) {
        return Gui.find(form.getContentPane(), JTable.class).get(index);
    }

    /**
     * Compares column 0 with equals, so key must have the cell's type (a Double key never matches
     * an Integer cell); the -1 result is how job proves a deleted row is gone.
     */
    private static int row(JTable table, Object key) {
        for (int i = 0; i < table.getRowCount(); i++) {
            if (key.equals(table.getValueAt(i, 0))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds rows a and b, saves, types text into a's cell at column, deletes b, saves, and sees
     * value there in the reopened form.
     */
    private static void job(Callable<MasterForm<?>> open, Object[] a, Object[] b, int column, String text, Object value, Consumer<MasterForm<?>> more) {
        MasterForm<?> form = Gui.onEdt(open);
        JTable table = table(form, 0);
        // form.add leaves the new row selected, so each value goes into the selected row at the
        // column matching its array index.
        Gui.run(() -> {
            for (Object[] cells : new Object[][]{a, b}) {
                form.add();
                for (int i = 0; i < cells.length; i++) {
                    table.setValueAt(cells[i], table.getSelectedRow(), i);
                }
            }
            assertTrue(form.save());
            // The cell is typed through its text editor and stopCellEditing instead of setValueAt,
            // so the form's own parsing runs; "17:30" must come back as Time 17:30:00.
            table.editCellAt(row(table, a[0]), column);
            ((JTextField) table.getEditorComponent()).setText(text);
            table.getCellEditor().stopCellEditing();
            table.setRowSelectionInterval(row(table, b[0]), row(table, b[0]));
            form.delete();
            // more runs after the delete and before the second save, so its edits are stored by
            // that same save.
            more.accept(form);
            assertTrue(form.save());
        });
        JTable reopened = table(Gui.onEdt(open), 0);
        assertEquals(value, reopened.getValueAt(row(reopened, a[0]), column));
        assertEquals(-1, row(reopened, b[0]));
    }

    @Test
    public void shifts() {
        // Column 3 is typed as text and read back as java.sql.Time; the empty lambda adds no extra
        // edit.
        job(ShiftMaster::new, new Object[]{"T3-A", "Day"}, new Object[]{"T3-B", "Day"}, 3, "17:30", Time.valueOf("17:30:00"), form -> {
        });
        // Reads the stored Out1 value as well as the reopened grid.
        assertEquals("17:30:00", Db.value("SELECT Out1 FROM shift WHERE ShiftCode = 'T3-A'").toString());
        ShiftMaster form = Gui.onEdt(ShiftMaster::new);
        Gui.run(form::add);
        // Saved through Gui.later so this thread stays free to answer the modal message; a new row
        // with no shift code must be refused with this text.
        Gui.later(form::save);
        assertEquals("Shift Code is required.", Gui.answerMessage("Message"));
    }

    /**
     * Opens a new form and lists days 2029-03-01 to 2029-03-02 by setting the first two date
     * choosers and clicking Show.
     */
    private static ShiftMaster showDays() {
        ShiftMaster form = Gui.onEdt(ShiftMaster::new);
        Gui.run(() -> {
            List<JDateChooser> range = Gui.find(form.getContentPane(), JDateChooser.class);
            range.get(0).setDate(Date.valueOf("2029-03-01"));
            range.get(1).setDate(Date.valueOf("2029-03-02"));
            Gui.click(form.getContentPane(), "Show");
        });
        return form;
    }

    /**
     * The form's row of day fields: Employee, Day, Shift, Add and Delete.
     */
    private static Container dayRow(ShiftMaster form) {
        // The first BaseLookup is the employee field; its parent container holds the day, shift,
        // Add and Delete fields.
        return Gui.onEdt(() -> Gui.find(form.getContentPane(), BaseLookup.class).get(0).getParent());
    }

    @Test
    public void employeeShiftDays() {
        Db.exec("INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName) VALUES ('T3-E1', 'T3-E1', 'Tee', 'Three')");
        Db.exec("INSERT INTO shift (ShiftCode, Description) VALUES ('T3-S', 'T3 Day'), ('T3-R', 'T3 Rest')");
        ShiftMaster form = Gui.onEdt(ShiftMaster::new);
        Container row = dayRow(form);
        Gui.run(() -> {
            Gui.find(row, BaseLookup.class).get(0).setEntity(form.getBaseEntityManager().find(Employee.class, "T3-E1"));
            // Filtering on the direct parent picks the row's own shift combo, not a combo nested
            // deeper inside the lookup.
            Gui.find(row, JComboBox.class).stream().filter(c -> c.getParent() == row).findFirst().get()
                    .setSelectedItem(form.getBaseEntityManager().find(Shift.class, "T3-S"));
            // One entry per day for the same employee and shift, so after the loop the chooser
            // still holds 2029-03-02.
            for (String day : new String[]{"2029-03-01", "2029-03-02"}) {
                Gui.find(row, JDateChooser.class).get(0).setDate(Date.valueOf(day));
                Gui.click(row, "Add");
            }
        });
        // A third Add on that same day must be refused; it goes through Gui.later because the
        // message is modal.
        Gui.later(() -> Gui.click(row, "Add"));
        assertEquals("The employee already has a shift on that day.", Gui.answerMessage("Message"));
        assertTrue(Gui.onEdt(form::save));
        ShiftMaster shown = showDays();
        Gui.run(() -> {
            // In the shown grid row 0 is 2029-03-01 and row 1 is 2029-03-02: the first gets the
            // rest shift in column 2, the second is deleted.
            table(shown, 1).setValueAt(shown.getBaseEntityManager().find(Shift.class, "T3-R"), 0, 2);
            table(shown, 1).setRowSelectionInterval(1, 1);
            Gui.click(dayRow(shown), "Delete");
            assertTrue(shown.save());
        });
        JTable reopened = table(showDays(), 1);
        // Only the 2029-03-01 entry is left, and it now holds the rest shift.
        assertEquals(1, (int) Gui.onEdt(reopened::getRowCount));
        assertEquals("T3 Rest", Gui.onEdt(() -> reopened.getValueAt(0, 2).toString()));
        assertEquals("T3-R", Db.value("SELECT ShiftCode FROM employeeshift WHERE EmployeeCode = 'T3-E1' AND WorkingDay = '2029-03-01'"));
    }

    /**
     * column is the employee share column and column + 1 the employer share; share reads the
     * employee share of the bracket Variables finds for a salary.
     */
    private static void bracketJob(Callable<MasterForm<?>> open, String sqlTable, int column, DoubleUnaryOperator share) {
        // the employer share's cell is emptied, then typed into again
        job(open, new Object[]{930000000.0, 930000100.0}, new Object[]{930000100.0, 930000200.0}, column, "7.5", 7.5, form -> {
            JTable table = table(form, 0);
            // stopCellEditing must accept both texts, so an empty employer share is allowed before
            // 3 is typed.
            for (String text : new String[]{"", "3"}) {
                table.editCellAt(row(table, 930000000.0), column + 1);
                ((JTextField) table.getEditorComponent()).setText(text);
                assertTrue(table.getCellEditor().stopCellEditing());
            }
        });
        // 930000050 lies inside row a's range 930000000 to 930000100, so the bracket found must be
        // a with its saved share 7.5.
        assertEquals(7.5, share.applyAsDouble(930000050), 0);
        // CONCAT_WS joins both shares, so one query checks 7.5 and the employer share 3 together.
        assertEquals("7.5 3", Db.value("SELECT CONCAT_WS(' ', EmployeeShare, EmployerShare) FROM " + sqlTable + " WHERE SalaryFrom = 930000000"));
    }

    @Test
    public void sssTable() {
        bracketJob(SSSMaster::new, "ssstable", 3, x -> Variables.getSssBracket(x).getEmployeeShare());
    }

    @Test
    public void philhealthTable() {
        bracketJob(PhilhealthMaster::new, "philhealthtable", 2, x -> Variables.getPhilhealthBracket(x).getEmployeeShare());
    }

    @Test
    public void taxTableAndBracketRow() {
        // The shared taxbracket row's Percentage8 is kept so the finally block can put it back.
        Object percentage8 = Db.value("SELECT Percentage8 FROM taxbracket");
        try {
            // The tax row is status T3-A with eight numbers; the extra edit sets row 1, column 8
            // of the bracket grid to 0.5.
            job(TaxMaster::new, new Object[]{"T3-A", 0.0, 1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0}, new Object[]{"T3-B"}, 8, "9000", 9000.0,
                    form -> table(form, 1).setValueAt(0.5, 1, 8));
            // The 0.5 in the expected tax for 10000 is the Percentage8 value just saved,
            // multiplied by 1000 and added to 5208.33.
            assertEquals(5208.33 + 1000 * 0.5, Variables.getTax("T3-A", 10000.0, true), 0.001);
            assertEquals(0.5, Db.value("SELECT Percentage8 FROM taxbracket"));
        } finally {
            // Restores through a new TaxMaster and its save, so the earlier value returns even
            // after a failed assertion.
            Gui.run(() -> {
                TaxMaster restore = new TaxMaster();
                table(restore, 1).setValueAt(percentage8, 1, 8);
                restore.save();
            });
        }
    }
}
