/*
 * Right-aligns numeric table cells and formats them with the pattern #,##0.##.
 */
package renderer;

import java.text.DecimalFormat;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a number right-aligned, with grouping and at most two decimals.
 */
public class QuantityRenderer extends DefaultTableCellRenderer {

    private final DecimalFormat format = new DecimalFormat("#,##0.##");

    public QuantityRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        // For example, 1234.567 shows as 1,234.57 and 5.0 as 5. Null shows as empty text, and any
        // non-number shows its toString().
        setText(value instanceof Number ? format.format(value) : (value == null ? "" : value.toString()));
    }
}
