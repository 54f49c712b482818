package entity;

import java.util.Date;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Leaves.getSaveError: the values it requires.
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
}
