package entity;

import java.sql.Time;
import java.util.Date;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The day rules of Payrollhours.recomputeHours, on in-memory days of the shift 08:00-12:00,
 * 13:00-17:00 with a 1 hour break (times of day on 1 January 1970).
 */
public class PayrollhoursTest {

    static Time t(String time) {
        // Time.valueOf needs the seconds.
        return Time.valueOf(time + ":00");
    }

    static Shift shift(String in1) {
        Shift s = new Shift();
        s.setShiftCode("T6-" + in1);
        s.setIn1(t(in1));
        s.setOut1(t("12:00"));
        s.setIn2(t("13:00"));
        s.setOut2(t("17:00"));
        s.setBreakTime(1.0);
        return s;
    }

    private static Payrollhours day(String in1, String out1, String in2, String out2) {
        Payrollhours ph = new Payrollhours(null, new Date());
        ph.setShiftCode(shift("08:00"));
        ph.setIn1Original(t(in1));
        ph.setOut1Original(t(out1));
        ph.setIn2Original(in2 == null ? null : t(in2));
        ph.setOut2Original(out2 == null ? null : t(out2));
        return ph;
    }

    @Test
    public void lateAndUndertimeArePaidByLeaveUndertimeFirst() {
        // In 09:00 = 1 h late; out 15:00 = 2 h undertime; worked 3 + 2 = 5 h.
        Payrollhours ph = day("09:00", "12:00", "13:00", "15:00");
        assertEquals(5.0, ph.getTotal(), 1e-9);
        assertEquals(1.0, ph.getLate(), 1e-9);
        assertEquals(2.0, ph.getUndertime(), 1e-9);

        // 2.5 paid leave hours: 2 clear the undertime, the 0.5 left takes 0.5 off the 1 h late.
        Leaves leave = new Leaves();
        leave.setPaid(true);
        leave.setHours(2.5);
        ph.setLeaveID(leave);
        // Setting the leave recomputes at once; after setPaid below, recomputeHours is called by
        // hand.
        assertEquals(0.0, ph.getUndertime(), 1e-9);
        assertEquals(0.5, ph.getLate(), 1e-9);

        // An unpaid leave offsets nothing.
        leave.setPaid(false);
        ph.recomputeHours();
        assertEquals(2.0, ph.getUndertime(), 1e-9);
        assertEquals(1.0, ph.getLate(), 1e-9);

        // Out at 12:00 with no second pair: 5 h to 17:00 is over 4 h, so the 1 h break is
        // taken out: 4 h undertime for 4 h worked.
        Payrollhours half = day("08:00", "12:00", null, null);
        assertEquals(4.0, half.getTotal(), 1e-9);
        assertEquals(4.0, half.getUndertime(), 1e-9);
        // Null, not 0.0, when there is no lateness.
        assertNull(half.getLate());
    }

    @Test
    public void overbreakAndActualOvertime() {
        // In 07:30 counts from 08:00 (not late); 08:00-12:00 and 13:45-19:00 = 4 + 5.25 h; a
        // 1.75 h break against 1 h allowed = 0.75 overbreak; out 19:00 = 2 h past 17:00.
        Payrollhours ph = day("07:30", "12:00", "13:45", "19:00");
        assertEquals(9.25, ph.getTotal(), 1e-9);
        // Null rather than 0.0 when there is none.
        assertNull(ph.getLate());
        assertNull(ph.getUndertime());
        assertEquals(0.75, ph.getOverbreak(), 1e-9);
        assertEquals(2.0, ph.getOvertimeActual(), 1e-9);
    }

    @Test
    public void nightHoursFromApprovedOvertime() {
        // Regular day: 3 h early from 08:00 starts at 05:00, 1 h before 06:00.
        Payrollhours ph = day("05:00", "12:00", "13:00", "17:00");
        ph.setOvertimeApprovedEarly(3.0);
        // The getter shows the new value straight after the setter, with no recomputeHours call.
        assertEquals(1.0, ph.getNight(), 1e-9);
        // 6 h after 17:00 ends at 23:00: 1 h past 22:00, plus the early 1 h.
        ph.setOvertimeApproved(6.0);
        assertEquals(2.0, ph.getNight(), 1e-9);
        // 16 h after 17:00 ends at 09:00 next day: 11 h past 22:00, capped at 8, plus 1.
        ph.setOvertimeApproved(16.0);
        assertEquals(9.0, ph.getNight(), 1e-9);

        // Rest day: counted from the shift start; 16:00 + 10 h = 02:00, 4 h past 22:00.
        Payrollhours rest = new Payrollhours(null, new Date());
        rest.setShiftCode(shift("16:00"));
        rest.setRest(true);
        rest.setOvertimeApproved(10.0);
        // No punch times on this day: night hours come from the shift start and the approved
        // overtime alone.
        assertEquals(4.0, rest.getNight(), 1e-9);
    }
}
