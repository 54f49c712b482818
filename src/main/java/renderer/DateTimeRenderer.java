package renderer;

/**
 * Shows a date with its time of day.
 */
public class DateTimeRenderer extends DateRenderer {

    public DateTimeRenderer() {
        // A 12-hour clock with AM/PM, so a time shows as 01:30:00 PM.
        super("yyyy-MM-dd hh:mm:ss a");
    }
}
