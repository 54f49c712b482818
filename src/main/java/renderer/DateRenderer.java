/*
 * Table cell renderer that formats Date cells with a SimpleDateFormat pattern: yyyy-MM-dd, unless
 * a subclass passes its own through the protected constructor.
 */
package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date as yyyy-MM-dd.
 */
public class DateRenderer extends DefaultTableCellRenderer {

    private final SimpleDateFormat format;

    public DateRenderer() {
        this("yyyy-MM-dd");
    }

    protected DateRenderer(String pattern) {
        format = new SimpleDateFormat(pattern);
    }

    @Override
    protected void setValue(Object value) {
        // Null shows as empty text, and a non-Date value shows its toString().
        setText(value instanceof Date ? format.format((Date) value) : (value == null ? "" : value.toString()));
    }
}
