package form.transaction;

import entity.Employee;
import entity.Employeeleave;
import entity.Leaves;
import form.MasterForm;
import java.util.Date;
import javax.persistence.FlushModeType;
import panel.LeavePanel;

/**
 * Benefits > Leaves: the leaves, the selected one in a LeavePanel. A saved leave lowers the
 * available days of its leave credit; one past the credit is refused.
 */
public class LeaveEntry extends MasterForm<Leaves> {

    public LeaveEntry() {
        super("SELECT l FROM Leaves l ORDER BY l.leaveStart DESC");
        // A refused leave stays in its credit's list; a query must not flush it before a save.
        entityManager.setFlushMode(FlushModeType.COMMIT);
        addColumn("employeeCode", "Employee", Employee.class);
        addColumn("employeeLeaveID", "Leave", Employeeleave.class);
        addColumn("leaveStart", "Start", Date.class);
        addColumn("hours", "Hours", Double.class);
        setPanel(new LeavePanel());
        bind();
    }

    @Override
    protected Leaves newEntity() {
        Leaves leave = new Leaves();
        // A new leave starts with empty remarks rather than null.
        leave.setRemarks("");
        return leave;
    }

    /**
     * A deleted leave gives its days back to its credit.
     */
    @Override
    public void delete() {
        Leaves leave = getSelected();
        // A leave with no credit has nothing to give back and is just deleted.
        if (leave != null && leave.getEmployeeLeaveID() != null) {
            leave.getEmployeeLeaveID().getLeaveList().remove(leave);
            leave.getEmployeeLeaveID().recomputeUsed();
        }
        super.delete();
    }
}
