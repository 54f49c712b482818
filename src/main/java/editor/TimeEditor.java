package editor;

import java.sql.Time;
import java.util.Date;

/**
 * Edits a time of day typed as HH:mm; the value is that time on 1 January 1970.
 */
public class TimeEditor extends DateEditor {

    public TimeEditor() {
        super("HH:mm");
    }

    @Override
    public Object getCellEditorValue() {
        Date value = (Date) super.getCellEditorValue();
        // Wrapped as java.sql.Time; an empty cell still gives null.
        return value == null ? null : new Time(value.getTime());
    }
}
