/*
 * Cell editor for dates that shows the cell's Date as text in a pattern and parses the typed text
 * back strictly. The parsed value is kept in a field from stopCellEditing until the table reads it
 * through getCellEditorValue.
 */
package editor;

import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a date cell typed as yyyy-MM-dd; an empty cell gives null and a date that cannot be
 * read keeps the editor open.
 */
public class DateEditor extends DefaultCellEditor {

    private final SimpleDateFormat format;
    private Date value;

    public DateEditor() {
        this("yyyy-MM-dd");
    }

    public DateEditor(String pattern) {
        super(new JTextField());
        format = new SimpleDateFormat(pattern);
        // Strict parsing rejects parts out of range, such as month 13, instead of rolling them
        // over into the next year.
        format.setLenient(false);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A value that is not a Date, null included, starts as an empty field.
        String text = value instanceof Date ? format.format((Date) value) : "";
        return super.getTableCellEditorComponent(table, text, isSelected, row, column);
    }

    @Override
    public boolean stopCellEditing() {
        String text = ((JTextField) getComponent()).getText().trim();
        try {
            // The value is stored before super.stopCellEditing tells the table that editing
            // stopped, so the table reads the new value. On a parse error the stored value stays
            // as it was and editing goes on.
            value = text.isEmpty() ? null : format.parse(text);
        } catch (ParseException e) {
            return false;
        }
        return super.stopCellEditing();
    }

    @Override
    public Object getCellEditorValue() {
        return value;
    }
}
