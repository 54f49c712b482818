/*
 * Uses GeneratePayrollTest's setup to generate period 961's payrolls. It then edits T6-1's first
 * time-in and sets overtime in the payroll entry form, and checks that save recomputes the totals
 * and logs the edited time.
 */
package form.transaction;

import java.text.SimpleDateFormat;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

public class PayrollEntryTest {

    @After
    public void tearDown() {
        GeneratePayrollTest.clean();
    }

    @Test
    public void editedTimeAndApprovalAreLoggedAndRecomputedOnSave() throws Exception {
        GeneratePayrollTest.arrange();
        Gui.run(GeneratePayrollTest.form()::generate);
        PayrollEntry form = Gui.onEdt(PayrollEntry::new);
        var tables = Gui.onEdt(() -> Gui.find(form.getContentPane(), JTable.class));
        // Time-only value, parsed to that time on 1970-01-01, the same day the stored In1 values
        // carry.
        Object eight = new SimpleDateFormat("HH:mm").parse("08:00");
        assertTrue(Gui.onEdt(() -> {
            tables.get(0).setRowSelectionInterval(0, 0);
            // The second table holds the daily rows. Row 0 column 1 is the first day's In1, moved
            // from 8:15 to 8:00. Row 3 column 6 gets the 2.0 that RegularOT shows below.
            tables.get(1).setValueAt(eight, 0, 1);
            tables.get(1).setValueAt(2.0, 3, 6);
            return form.save();
        }));
        // 3175 + 25 late no longer taken + 2 OT hours x 125 = 3450, less 475
        assertEquals("2 0 3450 2975", GeneratePayrollTest.payroll("T6-1", "RegularOT, Late, TotalWages, NET"));
        // The single DTR edit: type I1, from 08:15 to 08:00.
        assertEquals("I1 1970-01-01 08:15:00 1970-01-01 08:00:00", Db.value("SELECT CONCAT_WS(' ', d.Type, d.OriginalTime, d.EditedTime) FROM dtradjustment d"
                + " JOIN payrollhours h USING (PayrollHoursID) JOIN payroll p USING (PayrollNo) WHERE p.PeriodID = 961"));
    }
}
