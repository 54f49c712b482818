/*
 * Adds, changes and deletes one DTR punch through DtrMaster's table, saving after each step. After
 * each save it checks the dtr rows, on data that GeneratePayrollTest arranges and removes.
 */
package form.master;

import entity.Employee;
import form.transaction.GeneratePayrollTest;
import java.text.SimpleDateFormat;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

public class DtrMasterTest {

    @After
    public void tearDown() {
        // Removes the arranged rows even when an assertion fails.
        GeneratePayrollTest.clean();
    }

    @Test
    public void addChangeAndDeleteAPunchOfThePeriod() throws Exception {
        GeneratePayrollTest.arrange();
        DtrMaster form = Gui.onEdt(DtrMaster::new);
        JTable table = Gui.onEdt(() -> Gui.find(form.getContentPane(), JTable.class).get(0));
        // The arranged data gives 12 punches, so add puts the new row at index 12.
        assertEquals(12, (int) Gui.onEdt(table::getRowCount));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertTrue(Gui.onEdt(() -> {
            form.add();
            table.setValueAt(form.getBaseEntityManager().find(Employee.class, "T6-2"), 12, 1);
            // Column 0 takes the punch time and column 1 the employee entity.
            table.setValueAt(format.parse("2029-03-09 07:58"), 12, 0);
            return form.save();
        }));
        // Reads T6-2's punches from midnight of 9 March on. Only the one this test saves is
        // expected there.
        String punches = "SELECT GROUP_CONCAT(Date) FROM dtr WHERE IDNo = 'T6-2' AND Date > '2029-03-09'";
        assertEquals("2029-03-09 07:58:00", Db.value(punches));
        assertTrue(Gui.onEdt(() -> {
            table.setValueAt(format.parse("2029-03-09 08:02"), 12, 0);
            return form.save();
        }));
        assertEquals("2029-03-09 08:02:00", Db.value(punches));
        assertTrue(Gui.onEdt(() -> {
            form.delete();
            return form.save();
        }));
        assertNull(Db.value(punches));
    }
}
