/*
 * Tests the leave entry form against an employee with one leave day. A leave longer than the
 * credit is refused with a message, and the corrected 8-hour leave uses the whole day.
 * Disapproving it returns the day, setting it pending takes the day again, and deleting it returns
 * the day. Each step saves through the form on the event thread and reads employeeleave.Available
 * back over JDBC.
 */
package form.transaction;

import common.Variables;
import entity.Employee;
import entity.Employeeleave;
import entity.Leaves;
import java.util.Date;
import javax.swing.JComboBox;
import javax.swing.JTable;
import lookup.BaseLookup;
import org.junit.Before;
import org.junit.Test;
import panel.LeavePanel;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

public class LeaveEntryTest {

    @Before
    public void rows() {
        // Logs in through AllowanceEntryTest and hands its entity manager to the program.
        Variables.setEntityManager(AllowanceEntryTest.login());
        Db.exec("DELETE FROM leaves WHERE EmployeeCode = 'T5-L1'");
        // Leaves are deleted before the credit they point to. The fresh credit row below is then
        // T5-L1's only one, which getSingleResult in file needs.
        Db.exec("DELETE FROM employeeleave WHERE EmployeeCode = 'T5-L1'");
        // INSERT IGNORE keeps an employee or leave type that an earlier run already made.
        Db.exec("INSERT IGNORE INTO employee (EmployeeCode, IDNo, LastName, FirstName) VALUES ('T5-L1', 'T5-L1', 'Leave', 'Taker')");
        Db.exec("INSERT IGNORE INTO leavetype (LeaveTypeCode, Description, Paid) VALUES ('T5-VL', 'T5 Vacation', 1)");
        // One credit day, none used.
        Db.exec("INSERT INTO employeeleave (Credits, Used, Available, EmployeeCode, LeaveTypeCode) VALUES (1, 0, 1, 'T5-L1', 'T5-VL')");
    }

    // Fills a new leave in the form's panel, against the one-day credit.
    private static void file(LeaveEntry form, double hours) {
        Gui.run(() -> {
            form.add();
            LeavePanel panel = Gui.find(form.getContentPane(), LeavePanel.class).get(0);
            // The entity the panel holds after add is filled directly rather than through its
            // fields.
            Leaves leave = (Leaves) panel.getEntity();
            Employee employee = panel.getEntityManager().find(Employee.class, "T5-L1");
            leave.setEmployeeCode(employee);
            leave.setEmployeeLeaveID(panel.getEntityManager().createQuery("SELECT e FROM Employeeleave e WHERE e.employeeCode = :employee",
                    Employeeleave.class).setParameter("employee", employee).getSingleResult());
            // The leave starts today.
            leave.setLeaveStart(new Date());
            leave.setHours(hours);
        });
    }

    @Test
    public void leavePastTheCreditIsRefusedAndADisapprovedOneGivesItsDaysBack() {
        LeaveEntry form = Gui.onEdt(LeaveEntry::new);
        // 12 hours is 1.5 days at the 8 hours a day the later saves imply, more than the 1.0
        // available.
        file(form, 12);
        // Posted without waiting, because the refusal is a modal message that answerMessage must
        // close.
        Gui.later(form::save);
        assertEquals("Available leave days is only 1.0", Gui.answerMessage("Message"));
        // The Leave drop-down still opens, and the corrected leave is saved.
        Gui.run(() -> {
            LeavePanel panel = Gui.find(form.getContentPane(), LeavePanel.class).get(0);
            for (BaseLookup lookup : Gui.find(panel, BaseLookup.class)) {
                Gui.find(lookup, JComboBox.class).get(0).firePopupMenuWillBecomeVisible();
            }
            ((Leaves) panel.getEntity()).setHours(8);
        });
        // 8 hours takes the whole day: 1.0 - 1.0 leaves 0.0 available.
        assertTrue(Gui.onEdt(form::save));
        assertEquals(0.0, Db.value("SELECT Available FROM employeeleave WHERE EmployeeCode = 'T5-L1'"));
        assertEquals(1L, Db.value("SELECT COUNT(*) FROM leaves WHERE EmployeeCode = 'T5-L1'"));
        // Disapproved, the leave gives its day back; pending, it counts again.
        for (char status : new char[]{'D', 'P'}) {
            assertTrue(Gui.onEdt(() -> {
                ((Leaves) Gui.find(form.getContentPane(), LeavePanel.class).get(0).getEntity()).setStatus(status);
                return form.save();
            }));
            assertEquals(status == 'D' ? 1.0 : 0.0, Db.value("SELECT Available FROM employeeleave WHERE EmployeeCode = 'T5-L1'"));
        }
        // Cancel, then delete the saved leave: its day goes back to the credit.
        Gui.run(() -> {
            form.refresh();
            JTable table = Gui.find(form.getContentPane(), JTable.class).get(0);
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 0 holds the Employee entity; the T5-L1 row is selected so delete acts on
                // it.
                if ("T5-L1".equals(((Employee) table.getValueAt(row, 0)).getEmployeeCode())) {
                    table.setRowSelectionInterval(row, row);
                }
            }
            form.delete();
        });
        // The deletion is written only by this save.
        assertTrue(Gui.onEdt(form::save));
        assertEquals(1.0, Db.value("SELECT Available FROM employeeleave WHERE EmployeeCode = 'T5-L1'"));
        Gui.run(form::dispose);
    }
}
