/*
 * Checks Leaves.getSaveError in memory. It names the first missing required value, one at a time.
 * Unsaved leaves that share one balance each count against its credits.
 */
package entity;

import java.util.Date;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Leaves.getSaveError: the values it requires, and the balance it checks.
 */
public class LeavesTest {

    @Test
    public void namesTheFirstMissingValue() {
        Leaves leave = new Leaves();
        assertEquals("Employee is required.", leave.getSaveError());
        leave.setEmployeeCode(new Employee());
        assertEquals("Leave Start is required.", leave.getSaveError());
        leave.setLeaveStart(new Date());
        assertEquals("Employee Leave is required.", leave.getSaveError());
    }

    /**
     * Builds a leave with every required value set, taking 8 hours from the given balance.
     */
    private static Leaves leave(Employeeleave balance) {
        Leaves leave = new Leaves();
        leave.setEmployeeCode(new Employee());
        leave.setLeaveStart(new Date());
        leave.setEmployeeLeaveID(balance);
        leave.setHours(8);
        return leave;
    }

    @Test
    public void twoUnsavedLeavesBothCountAgainstTheBalance() {
        Employeeleave balance = new Employeeleave();
        balance.setLeaveTypeCode(new Leavetype());
        balance.setCredits(1);
        assertNull(leave(balance).getSaveError());
        // Each check adds its leave to the balance's list, which holds two entries after two
        // calls. The first leave's 8 hours use the single credit, so the second finds 0.0 days
        // left.
        assertEquals("Available leave days is only 0.0", leave(balance).getSaveError());
        assertEquals(2, balance.getLeaveList().size());
    }
}
