package renderer;

/**
 * Shows only the time of day.
 */
public class TimeRenderer extends DateRenderer {

    public TimeRenderer() {
        // A 12-hour clock, so 13:05 shows as 01:05 PM.
        super("hh:mm a");
    }
}
