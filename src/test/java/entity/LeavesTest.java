package entity;

import java.util.Date;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Leaves.getSaveError: the values it requires, and the leave credit it charges.
 */
public class LeavesTest {

    private static Leaves leave(Employeeleave credit, double hours) {
        Leaves leave = new Leaves();
        leave.setEmployeeCode(credit.getEmployeeCode());
        leave.setLeaveStart(new Date());
        leave.setEmployeeLeaveID(credit);
        leave.setHours(hours);
        return leave;
    }

    @Test
    public void namesTheFirstMissingValue() {
        Leaves leave = new Leaves();
        assertEquals("Employee is required.", leave.getSaveError());
        leave.setEmployeeCode(new Employee());
        assertEquals("Leave Start is required.", leave.getSaveError());
        leave.setLeaveStart(new Date());
        assertEquals("Employee Leave is required.", leave.getSaveError());
    }

    @Test
    public void chargesTheCreditAndRefusesALeavePastIt() {
        Employeeleave credit = new Employeeleave();
        credit.setEmployeeCode(new Employee());
        credit.setLeaveTypeCode(new Leavetype());
        credit.setCredits(1.5);
        Leaves first = leave(credit, 8);
        assertNull(first.getSaveError());
        assertEquals(0.5, credit.getAvailable(), 0);
        first.setLeaveID(1);
        Leaves second = leave(credit, 8);
        assertEquals("Available leave days is only 0.5", second.getSaveError());
        // Checked again after a correction, the leave is counted once.
        second.setHours(4);
        assertNull(second.getSaveError());
        assertEquals(0, credit.getAvailable(), 0);
    }
}
