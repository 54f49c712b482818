/*
 * Edits the withholding tax thresholds (amount1 to amount8 per tax status) in the master table
 * and, below it, one Taxbracket row shown as a 2×9 grid. Columns 1 to 8 of the grid are the
 * brackets, row 0 their fixed amounts and row 1 their percentages. The grid reads and writes the
 * bean's properties by name through BeanProperty. Refresh cancels a pending grid edit and loads
 * the first Taxbracket. Save first commits a pending grid edit, then runs the inherited save.
 * After a save, Variables is reloaded.
 */
package form.master;

import common.Variables;
import editor.DoubleEditor;
import entity.Taxbracket;
import entity.Taxtable;
import form.MasterForm;
import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import org.jdesktop.beansbinding.BeanProperty;

/**
 * The monthly thresholds of brackets 1 to 8 per withholding tax status, and below them the
 * single Taxbracket row: each bracket's fixed amount and percentage.
 */
public class TaxMaster extends MasterForm<Taxtable> {

    private static final String[] ROWS = {"Fixed Amount", "Percentage"};
    private Taxbracket taxbracket;
    /**
     * A hand-written model instead of a binding: the data is a single bean whose sixteen
     * properties are laid out as a grid.
     */
    private final AbstractTableModel bracketModel = new AbstractTableModel() {
        @Override
        public int getRowCount() {
            // With no bracket loaded the grid has no rows, so getValueAt never reads from a null
            // bean.
            return taxbracket == null ? 0 : 2;
        }

        @Override
        public int getColumnCount() {
            return 9;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Bracket" : String.valueOf(column);
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return column == 0 ? String.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column > 0;
        }

        @Override
        public Object getValueAt(int row, int column) {
            // Column 0 shows the row label; the other columns read "amount" or "percentage" plus
            // the column number.
            return column == 0 ? ROWS[row] : property(row, column).getValue(taxbracket);
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            property(row, column).setValue(taxbracket, value);
            // update() is called on the bracket after each cell write.
            taxbracket.update();
        }
    };
    private final JTable bracketTable = new JTable(bracketModel);

    public TaxMaster() {
        super("SELECT t FROM Taxtable t ORDER BY t.wtaxStatus");
        addColumn("wtaxStatus", "Tax Status", String.class);
        // Adds the columns amount1 to amount8, the same numbers used as grid columns 1 to 8 below.
        for (int i = 1; i <= 8; i++) {
            addColumn("amount" + i, "Amount " + i, Double.class);
        }
        bracketTable.setDefaultEditor(Double.class, new DoubleEditor());
        JScrollPane scrollPane = new JScrollPane(bracketTable);
        bracketTable.getColumnModel().getColumn(0).setPreferredWidth(120);
        // Height for exactly the two grid rows plus the header and 4 pixels of border.
        scrollPane.setPreferredSize(new Dimension(760, bracketTable.getRowHeight() * 2 + bracketTable.getTableHeader().getPreferredSize().height + 4));
        getContentPane().add(scrollPane, BorderLayout.SOUTH);
        bind();
    }

    private static BeanProperty<Taxbracket, Object> property(int row, int column) {
        // Maps a cell to a property name, for example row 1, column 3 to "percentage3".
        return BeanProperty.create((row == 0 ? "amount" : "percentage") + column);
    }

    @Override
    protected Taxtable newEntity() {
        return new Taxtable();
    }

    @Override
    public boolean save() {
        // A value still in the cell editor would otherwise be lost; stopping the edit writes it
        // into taxbracket before the transaction is saved.
        if (bracketTable.isEditing()) {
            bracketTable.getCellEditor().stopCellEditing();
        }
        return super.save();
    }

    @Override
    public void refresh() {
        if (bracketTable.isEditing()) {
            bracketTable.getCellEditor().cancelCellEditing();
        }
        super.refresh();
        // Takes the first Taxbracket returned; if the table has none, getSingleResult throws
        // NoResultException.
        taxbracket = (Taxbracket) entityManager.createQuery("SELECT t FROM Taxbracket t").setMaxResults(1).getSingleResult();
        bracketModel.fireTableDataChanged();
    }

    @Override
    protected void saved() {
        // Reloads after every save of this form, so values read through Variables are taken from
        // the saved tables again.
        Variables.reload();
    }
}
