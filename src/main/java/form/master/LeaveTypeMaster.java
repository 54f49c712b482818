/*
 * Lists the leave types by code in an editable table of code, description and paid flag, and each
 * new row starts as an empty Leavetype.
 */
package form.master;

import entity.Leavetype;
import form.MasterForm;

public class LeaveTypeMaster extends MasterForm<Leavetype> {

    public LeaveTypeMaster() {
        super("SELECT x FROM Leavetype x ORDER BY x.leaveTypeCode");
        addColumn("leaveTypeCode", "Code", String.class);
        addColumn("description", "Description", String.class);
        addColumn("paid", "Paid", Boolean.class);
        bind();
    }

    @Override
    protected Leavetype newEntity() {
        return new Leavetype();
    }
}
