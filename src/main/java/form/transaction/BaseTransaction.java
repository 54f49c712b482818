package form.transaction;

import form.BaseForm;
import javax.swing.JTable;
import renderer.DateRenderer;

/**
 * Base of the transaction forms.
 */
public class BaseTransaction extends BaseForm {

    protected DateRenderer dateRenderer = new DateRenderer();

    /**
     * Selects the model row and scrolls it into view.
     */
    public void selectRow(JTable table, int row) {
        // row is a model index. An index outside the row count is ignored.
        if (row < 0 || row >= table.getRowCount()) {
            return;
        }
        int viewRow = table.convertRowIndexToView(row);
        table.setRowSelectionInterval(viewRow, viewRow);
        table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
    }
}
