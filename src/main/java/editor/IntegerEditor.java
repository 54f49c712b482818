/*
 * Cell editor for whole numbers that shows the cell's number through a DecimalFormat pattern and
 * parses the typed text back to an int when editing stops. The result is held in a field until the
 * table asks for it.
 */
package editor;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParseException;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Edits a whole number cell in the given pattern; an empty cell gives null and text that is
 * not a number keeps the editor open.
 */
public class IntegerEditor extends DefaultCellEditor {

    private final DecimalFormat format;
    private Integer value;

    public IntegerEditor(String pattern) {
        super(new JTextField());
        format = new DecimalFormat(pattern);
        ((JTextField) getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Any Number is formatted, not only Integer; with the pattern "#,##0", 12345 shows as
        // 12,345 and parses back to 12345.
        String text = value instanceof Number ? format.format(value) : "";
        return super.getTableCellEditorComponent(table, text, isSelected, row, column);
    }

    @Override
    public boolean stopCellEditing() {
        String text = ((JTextField) getComponent()).getText().trim();
        try {
            // DecimalFormat.parse reads the leading number and ignores text after it, so "12abc"
            // gives 12; intValue drops any fraction, so "3.7" gives 3. Only text that does not
            // start with a number throws.
            value = text.isEmpty() ? null : format.parse(text).intValue();
        } catch (ParseException e) {
            return false;
        }
        // The value is set before super.stopCellEditing, so the table that reacts to the stop
        // event reads the new number.
        return super.stopCellEditing();
    }

    @Override
    public Object getCellEditorValue() {
        return value;
    }
}
