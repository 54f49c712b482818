/*
 * Runs the simple master forms through their Add, Save, Delete and grid cells, then checks the
 * reopened form and the stored rows. Each test first deletes its own T3- rows, far-future dates or
 * new periods. Most call job: addRow types the editable cells of each new row, save waits up to
 * about 30 seconds for form.save posted with Gui.later, and the reopened form must show the edited
 * cell and no deleted row. comboItem picks an item of a column's combo editor by its shown text.
 */
package form.master;

import common.Variables;
import entity.Usergroup;
import form.MasterForm;
import java.sql.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.persistence.Persistence;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

/**
 * The master forms' jobs through their own Add, Save, Delete and table cells.
 */
public class SimpleMastersTest {

    /**
     * Index 0 is the master grid; in the access-group form index 1 is the rights grid.
     */
    private static JTable table(MasterForm<?> form) {
        return Gui.find(form.getContentPane(), JTable.class).get(0);
    }

    /**
     * The view row whose first cell is key, or -1.
     */
    private static int row(JTable table, Object key) {
        // Compares with equals, so key must have the cell's type.
        for (int i = 0; i < table.getRowCount(); i++) {
            if (key.equals(table.getValueAt(i, 0))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Add, then types the editable cells of the new row.
     */
    private static void addRow(MasterForm<?> form, Object... cells) {
        Gui.run(() -> {
            form.add();
            JTable table = table(form);
            for (int i = 0; i < cells.length; i++) {
                // Columns that are not editable are skipped, so the array may hold any value in
                // their places.
                if (table.isCellEditable(table.getSelectedRow(), i)) table.setValueAt(cells[i], table.getSelectedRow(), i);
            }
        });
    }

    /**
     * Saves through the form and fails, instead of hanging, when a message stops the save.
     */
    private static void save(MasterForm<?> form) {
        AtomicReference<Boolean> saved = new AtomicReference<>();
        // Posted with Gui.later so a modal message cannot block this thread; saved stays null
        // while the save is still running.
        Gui.later(() -> saved.set(form.save()));
        // 300 waits of 100 ms give up after about 30 seconds; a null or false result then fails
        // the assertEquals.
        for (int i = 0; i < 300 && saved.get() == null; i++) {
            Gui.sleep(100);
        }
        assertEquals(Boolean.TRUE, saved.get());
    }

    private static Object comboItem(JTable table, int column, String text) {
        // The column's editor must be a DefaultCellEditor wrapping a JComboBox, otherwise the
        // casts throw.
        JComboBox combo = (JComboBox) ((DefaultCellEditor) table.getColumnModel().getColumn(column).getCellEditor()).getComponent();
        for (int i = 0; i < combo.getItemCount(); i++) {
            // Null items are skipped before toString is called.
            if (combo.getItemAt(i) != null && text.equals(combo.getItemAt(i).toString())) {
                return combo.getItemAt(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    /**
     * Adds rows a and b, saves, sets a's cell column to value, deletes b, saves, and checks the
     * reopened form.
     */
    private static void job(Callable<MasterForm<?>> open, Object[] a, Object[] b, int column, Object value) {
        MasterForm<?> form = Gui.onEdt(open);
        addRow(form, a);
        addRow(form, b);
        save(form);
        Gui.run(() -> {
            JTable table = table(form);
            // Set directly, not typed, so value must already have the cell's type for the reopened
            // check to match.
            table.setValueAt(value, row(table, a[0]), column);
            table.setRowSelectionInterval(row(table, b[0]), row(table, b[0]));
            form.delete();
        });
        save(form);
        MasterForm<?> reopened = Gui.onEdt(open);
        Gui.run(() -> {
            JTable table = table(reopened);
            assertEquals(value, table.getValueAt(row(table, a[0]), column));
            assertEquals(-1, row(table, b[0]));
            // Both windows are disposed only when the assertions pass.
            form.dispose();
            reopened.dispose();
        });
    }

    @Test
    public void codeDescriptionMastersAddEditDeleteSave() {
        String[][] forms = {{"branch", "Branch"}, {"position", "Position"}, {"department", "Department"},
            {"section", "Section"}, {"bank", "Bank"}, {"leavetype", "LeaveType"}};
        for (String[] f : forms) {
            // Every table here names its key column after the form, e.g. branch with BranchCode,
            // so one clause serves all six.
            String where = " FROM " + f[0] + " WHERE " + f[1] + "Code";
            Db.exec("DELETE" + where + " LIKE 'T3-%'");
            // The form class is found by name, e.g. form.master.BranchMaster, and built with its
            // no-argument constructor.
            job(() -> (MasterForm<?>) Class.forName("form.master." + f[1] + "Master").getConstructor().newInstance(),
                    new Object[]{"T3-A", "One"}, new Object[]{"T3-B", "Two"}, 1, "Uno");
            // The table name is the failure message, to tell which of the six forms failed.
            assertEquals(f[0], "Uno", Db.value("SELECT Description" + where + " = 'T3-A'"));
            assertEquals(f[0], 0L, Db.value("SELECT COUNT(*)" + where + " = 'T3-B'"));
        }
    }

    @Test
    public void loanAndAdjustmentTypesAreListedApart() {
        Db.exec("DELETE FROM adjustmenttype WHERE AdjustmentTypeCode LIKE 'T3-%'");
        // One form class in two modes: in Loan mode column 1 gets a new description, in Adjustment
        // mode column 2 is set to true.
        job(() -> new AdjustmentTypeMaster(AdjustmentTypeMaster.FormFunction.Loan),
                new Object[]{"T3-L1", "Loan"}, new Object[]{"T3-L2", "Loan 2"}, 1, "Cash Loan");
        job(() -> new AdjustmentTypeMaster(AdjustmentTypeMaster.FormFunction.Adjustment),
                new Object[]{"T3-A1", "Rice"}, new Object[]{"T3-A2", "Meal"}, 2, true);
        // Loan, Deduction and Taxable are packed with weights 1, 2 and 4: 4 means only Taxable is
        // set for T3-A1, and 3 means Loan and Deduction are set for T3-L1.
        assertEquals("4", "" + Db.value("SELECT Loan + Deduction * 2 + Taxable * 4 FROM adjustmenttype WHERE AdjustmentTypeCode = 'T3-A1'"));
        assertEquals("3", "" + Db.value("SELECT Loan + Deduction * 2 + Taxable * 4 FROM adjustmenttype WHERE AdjustmentTypeCode = 'T3-L1'"));
        // A loan type must not appear in a fresh Adjustment-mode grid.
        assertEquals(-1, (int) Gui.onEdt(() -> row(table(new AdjustmentTypeMaster(AdjustmentTypeMaster.FormFunction.Adjustment)), "T3-L1")));
    }

    @Test
    public void seriesAndHolidaysAddEditDeleteSave() {
        Db.exec("DELETE FROM series WHERE SeriesCode LIKE 'T3-%'");
        // Column 2 of the first series goes from 1 to 7 and is then read as NextNumber; the second
        // row holds only its code.
        job(SeriesMaster::new, new Object[]{"T3-S1", "PR", 1, 6}, new Object[]{"T3-S2"}, 2, 7);
        assertEquals(7, Db.value("SELECT NextNumber FROM series WHERE SeriesCode = 'T3-S1'"));
        // Holidays are keyed by date, so the test rows use 2097 and are deleted by year.
        Db.exec("DELETE FROM holiday WHERE YEAR(HolidayDate) = 2097");
        job(HolidayMaster::new, new Object[]{Date.valueOf("2097-01-01"), "New Year"},
                new Object[]{Date.valueOf("2097-01-02"), "Other"}, 2, true);
        assertEquals(true, Db.value("SELECT Legal FROM holiday WHERE HolidayDate = '2097-01-01'"));
    }

    @Test
    public void userGetsAccessGroupFromCombo() {
        Db.exec("DELETE FROM user WHERE UserCode = 'T3-U'");
        UserMaster form = Gui.onEdt(UserMaster::new);
        addRow(form, "T3-U", "Test User", "secret1");
        // The access group is chosen by its shown name, while the table stores its code.
        Gui.run(() -> table(form).setValueAt(comboItem(table(form), 3, "Administrators"), table(form).getSelectedRow(), 3));
        save(form);
        assertEquals("ADMIN", Db.value("SELECT UsergroupCode FROM user WHERE UserCode = 'T3-U'"));
        Gui.run(form::dispose);
    }

    @Test
    public void accessGroupRightsAreSavedWithTheGroup() {
        // Rights are deleted before the group they belong to.
        Db.exec("DELETE FROM usergroupright WHERE UsergroupCode = 'T3-G'");
        Db.exec("DELETE FROM usergroup WHERE UsergroupCode = 'T3-G'");
        UsergroupMaster form = Gui.onEdt(UsergroupMaster::new);
        addRow(form, "T3-G", "Clerks");
        for (String right : new String[]{"Branch - View", "Series - View"}) {
            // addRight opens the modal Add Right dialog, so it goes through Gui.later while this
            // thread waits for the dialog, chooses the right and clicks OK.
            Gui.later(form::addRight);
            JDialog dialog = Gui.waitDialog("Add Right");
            Gui.run(() -> Gui.find(dialog, JComboBox.class).get(0).setSelectedItem(right));
            Gui.click(dialog, "OK");
        }
        // removing the second of two unsaved rights keeps the first
        Gui.run(() -> {
            // Row 1 of the rights grid is the second right, Series - View.
            Gui.find(form.getContentPane(), JTable.class).get(1).setRowSelectionInterval(1, 1);
            form.removeRight();
        });
        save(form);
        // Only the first right is stored, so this single-value query returns it.
        assertEquals("Branch - View", Db.value("SELECT RightName FROM usergroupright WHERE UsergroupCode = 'T3-G'"));
        Gui.run(() -> {
            // After refresh the group row is selected again, so the rights grid shows its saved
            // right at row 0.
            form.refresh();
            table(form).setRowSelectionInterval(row(table(form), "T3-G"), row(table(form), "T3-G"));
            Gui.find(form.getContentPane(), JTable.class).get(1).setRowSelectionInterval(0, 0);
            form.removeRight();
        });
        save(form);
        assertEquals(0L, Db.value("SELECT COUNT(*) FROM usergroupright WHERE UsergroupCode = 'T3-G'"));
        // With no rights left the group itself is deleted and saved.
        Gui.run(form::delete);
        save(form);
        Gui.run(form::dispose);
        assertEquals(0L, Db.value("SELECT COUNT(*) FROM usergroup WHERE UsergroupCode = 'T3-G'"));
    }

    @Test
    public void periodsAreNumberedAndSettingsChoosesTheCurrent() {
        // New periods take IDs above the current maximum; the finally block deletes all above it
        // and restores the current period.
        int max = (Integer) Db.value("SELECT MAX(PeriodID) FROM period");
        Object current = Db.value("SELECT CurrentPeriod FROM settings");
        // A fresh entity manager lets Variables see the period rows this test adds.
        Variables.setEntityManager(Persistence.createEntityManagerFactory("PU").createEntityManager());
        try {
            // Column 3 of the first period (Quincena) changes from 1 to 2.
            job(PeriodMaster::new, new Object[]{max + 1, Date.valueOf("2097-01-01"), Date.valueOf("2097-01-15"), 1},
                    new Object[]{max + 2, Date.valueOf("2097-01-16"), Date.valueOf("2097-01-31"), 2}, 3, 2);
            assertEquals(2, Db.value("SELECT Quincena FROM period WHERE PeriodID = ?", max + 1));
            assertEquals(0L, Db.value("SELECT COUNT(*) FROM period WHERE PeriodID > ?", max + 1));
            PayrollSettings form = Gui.onEdt(PayrollSettings::new);
            // The settings combo shows a period as its start and end dates.
            Gui.run(() -> table(form).setValueAt(comboItem(table(form), 0, "2097-01-01 - 2097-01-15"), 0, 0));
            save(form);
            assertEquals(max + 1, Db.value("SELECT CurrentPeriod FROM settings"));
            // Variables.getCurrentPeriod must give the new current period after this save.
            assertEquals(max + 1, (int) Variables.getCurrentPeriod().getPeriodID());
            Gui.run(form::dispose);
        } finally {
            Db.exec("UPDATE settings SET CurrentPeriod = ?", current);
            Db.exec("DELETE FROM period WHERE PeriodID > ?", max);
        }
    }

    @Test
    public void saveWithRequiredFieldEmptyShowsMessageAndSavesNothing() {
        Db.exec("DELETE FROM branch WHERE BranchCode = 'T3-E'");
        BranchMaster form = Gui.onEdt(BranchMaster::new);
        // Only the code is typed, leaving Description empty.
        addRow(form, "T3-E");
        // Gui.later again, since the message that stops the save is modal.
        Gui.later(form::save);
        assertEquals("Description is required.", Gui.answerMessage("Message"));
        assertEquals(0L, Db.value("SELECT COUNT(*) FROM branch WHERE BranchCode = 'T3-E'"));
        Gui.run(form::dispose);
    }
}
