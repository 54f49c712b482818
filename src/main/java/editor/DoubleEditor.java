package editor;

import java.awt.Component;
import java.math.BigDecimal;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Edits a number cell with its text selected, so typing replaces the old value (a new row's
 * 0.0) instead of adding to it; an empty cell gives 0, as the number columns it edits take no
 * null, and text that is not a number keeps the editor open.
 */
public class DoubleEditor extends DefaultCellEditor {

    /**
     * Null until the first accepted edit.
     */
    private Double value;

    public DoubleEditor() {
        super(new JTextField());
        ((JTextField) getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // toPlainString avoids exponent form, so 1.0E7 opens as 10000000; a value that is not a
        // Double opens empty.
        String text = value instanceof Double ? BigDecimal.valueOf((Double) value).toPlainString() : "";
        JTextField field = (JTextField) super.getTableCellEditorComponent(table, text, isSelected, row, column);
        field.selectAll();
        return field;
    }

    @Override
    public boolean stopCellEditing() {
        String text = ((JTextField) getComponent()).getText().trim();
        try {
            // Double.valueOf also takes exponent forms, so typing 1e3 stores 1000.0.
            value = text.isEmpty() ? 0.0 : Double.valueOf(text);
        } catch (NumberFormatException e) {
            // Keeps the editor open; value keeps its last accepted number.
            return false;
        }
        return super.stopCellEditing();
    }

    @Override
    public Object getCellEditorValue() {
        return value;
    }
}
