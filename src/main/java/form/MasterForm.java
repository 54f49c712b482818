package form;

import entity.BaseEntity;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;
import panel.BasePanel;

/**
 * The shared base of the master forms: the rows of one query in a bound table, Add, Save,
 * Delete and Refresh, and the form's own transaction. Before a save each new or changed row is
 * asked its getSaveError(); a message is shown and nothing is saved. Added and deleted rows
 * reach the database only with the save.
 *
 * A form with a BasePanel shows the selected row in the panel instead of editing the table:
 * Add enables the panel's on-add and always components, Edit the always ones, and Save or
 * Cancel disable them.
 */
public abstract class MasterForm<T extends BaseEntity> extends BaseForm {

    protected final EntityManager entityManager;
    /**
     * The list is observable, so the bound table sees rows added and removed.
     */
    protected final List<T> list = ObservableCollections.observableList(new ArrayList<T>());
    protected final JTable table = new JTable();
    protected final JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
    protected final JButton addButton = new JButton("Add");
    protected final JButton editButton = new JButton("Edit");
    protected final JButton saveButton = new JButton("Save");
    protected final JButton deleteButton = new JButton("Delete");
    protected final JButton refreshButton = new JButton("Refresh");
    protected BasePanel panel;
    private final String jpql;
    private final JTableBinding tableBinding;
    /**
     * These are identity sets. Unsaved rows often have null keys and equal one another, and an
     * equals-based set would keep only one of them.
     */
    private final Set<T> added = Collections.newSetFromMap(new IdentityHashMap<T, Boolean>());
    private final Set<T> changed = Collections.newSetFromMap(new IdentityHashMap<T, Boolean>());
    /**
     * Any property change on a loaded or added row marks that row for saving.
     */
    private final PropertyChangeListener changeListener = evt -> changed.add((T) evt.getSource());

    protected MasterForm(String jpql) {
        this.jpql = jpql;
        entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        setBaseEntityManager(entityManager);
        // READ_WRITE writes cell edits back through the setters. Their change events then mark the
        // row.
        tableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, list, table);
        addButton.addActionListener(e -> add());
        editButton.addActionListener(e -> edit());
        saveButton.addActionListener(e -> save());
        deleteButton.addActionListener(e -> delete());
        refreshButton.addActionListener(e -> refresh());
        toolBar.add(addButton);
        toolBar.add(saveButton);
        toolBar.add(deleteButton);
        toolBar.add(refreshButton);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(760, 400));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * The new row that Add puts in the list, or null when none can be made.
     */
    protected abstract T newEntity();

    protected JTableBinding.ColumnBinding addColumn(String property, String name, Class type) {
        JTableBinding.ColumnBinding column = tableBinding.addColumnBinding(ELProperty.create("${" + property + "}"));
        column.setColumnName(name);
        column.setColumnClass(type);
        return column;
    }

    /**
     * Shows the selected row in the panel, which then replaces table editing.
     */
    protected void setPanel(BasePanel panel) {
        this.panel = panel;
        panel.setEntityManager(entityManager);
        // With a panel, the table only selects; edits go through the panel.
        tableBinding.setEditable(false);
        toolBar.add(editButton, 1);
        refreshButton.setText("Cancel");
        // The constructor added the tool bar first and the scroll pane second, so the scroll pane
        // is component 1. Call this before anything else is added to the content pane.
        JScrollPane scrollPane = (JScrollPane) getContentPane().getComponent(1);
        scrollPane.setPreferredSize(new Dimension(300, 400));
        // Adding to CENTER replaces the scroll pane with the split pane that now holds it.
        getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane, panel), BorderLayout.CENTER);
        panel.setEditable(false, false);
    }

    /**
     * Binds the columns named so far and loads the rows; the last step of a subclass constructor.
     */
    protected void bind() {
        tableBinding.bind();
        table.setDefaultRenderer(Date.class, new renderer.DateRenderer());
        table.setDefaultEditor(Date.class, new editor.DateEditor());
        table.setDefaultEditor(Double.class, new editor.DoubleEditor());
        // Adjusting events are skipped, so the panel is set once per selection.
        table.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                selected(getSelected());
            }
        });
        // The refresh opens the transaction that Add, Delete and Save rely on.
        refresh();
        pack();
    }

    /**
     * The rows the table lists; a form with other criteria (a date range) overrides it.
     */
    protected Query createListQuery() {
        return entityManager.createQuery(jpql);
    }

    /**
     * Called when the selection changes; the panel follows it.
     */
    protected void selected(T entity) {
        if (panel != null) {
            panel.setEntity(entity);
        }
    }

    /**
     * Called after a successful save.
     */
    protected void saved() {
    }

    protected T getSelected() {
        int row = table.getSelectedRow();
        // The selected view row is mapped to the model row, so sorting does not pick the wrong
        // entity.
        return row < 0 ? null : list.get(table.convertRowIndexToModel(row));
    }

    protected void setComboEditor(int column, List<?> items) {
        JComboBox comboBox = new JComboBox(items.toArray());
        // A leading null lets the user clear the cell.
        comboBox.insertItemAt(null, 0);
        table.getColumnModel().getColumn(column).setCellEditor(new DefaultCellEditor(comboBox));
    }

    protected void selectRow(int row) {
        // The row is a model index and is mapped to the view before selecting.
        int viewRow = table.convertRowIndexToView(row);
        table.setRowSelectionInterval(viewRow, viewRow);
        table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
    }

    /**
     * Whether the row was added or changed since the last save or refresh.
     */
    protected boolean isNewOrChanged(T entity) {
        return added.contains(entity) || changed.contains(entity);
    }

    public void add() {
        T entity = newEntity();
        if (entity == null) {
            return;
        }
        // The row joins the added set before its listener. Edits to a new row are then persisted,
        // not treated as an update.
        added.add(entity);
        entity.addPropertyChangeListener(changeListener);
        list.add(entity);
        selectRow(list.size() - 1);
        if (panel != null) {
            panel.setEntity(entity);
            panel.setEditable(true, true);
        }
    }

    public void edit() {
        if (panel != null && getSelected() != null) {
            panel.setEditable(false, true);
        }
    }

    public void delete() {
        T entity = getSelected();
        if (entity == null) {
            return;
        }
        // It leaves the changed set so the loop in save skips it.
        list.remove(entity);
        changed.remove(entity);
        // A row that was never saved is simply dropped. A loaded row is removed from the entity
        // manager and deleted only when save commits.
        if (!added.remove(entity)) {
            entityManager.remove(entity);
        }
    }

    /**
     * Checks every new or changed row, then commits. Returns whether the rows were saved.
     */
    public boolean save() {
        // Stops any open cell edit first, so the typed value reaches the entity before it is
        // checked.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // Every row is checked before any is persisted. One error, given as a non-null message,
        // leaves nothing queued and selects the offending row.
        for (T entity : list) {
            if (isNewOrChanged(entity)) {
                String error = entity.getSaveError();
                if (error != null) {
                    selectRow(list.indexOf(entity));
                    JOptionPane.showMessageDialog(this, error);
                    return false;
                }
            }
        }
        for (T entity : list) {
            if (added.contains(entity)) {
                entityManager.persist(entity);
            } else if (changed.contains(entity)) {
                entity.update();
            }
        }
        try {
            // If the commit fails, the refresh drops every unsaved change, including rows that
            // were valid.
            entityManager.getTransaction().commit();
        } catch (RuntimeException ex) {
            JOptionPane.showMessageDialog(this, rootMessage(ex));
            refresh();
            return false;
        }
        added.clear();
        changed.clear();
        // A new transaction opens at once, so later deletes and adds run inside one.
        entityManager.getTransaction().begin();
        if (panel != null) {
            panel.setEditable(false, false);
        }
        saved();
        return true;
    }

    /**
     * Drops unsaved changes and reads the rows again.
     */
    public void refresh() {
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        // Rolls back only when a transaction is active; a failed commit may already have ended it.
        if (entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().rollback();
        }
        // Clearing detaches all rows, so the query reads database values, not stale in-memory
        // ones.
        entityManager.clear();
        entityManager.getTransaction().begin();
        added.clear();
        changed.clear();
        List<T> rows = createListQuery().getResultList();
        // Reloaded rows are new instances and need the listener again.
        for (T row : rows) {
            row.addPropertyChangeListener(changeListener);
        }
        list.clear();
        list.addAll(rows);
        if (panel != null) {
            panel.setEntity(null);
            panel.setEditable(false, false);
        }
    }
}
