/*
 * A combo-box field whose value is the bound entity property. Opening the popup runs the lookup
 * type's query and rebuilds the list with a leading null; at other times the combo holds only the
 * current entity. A loading flag keeps these model swaps from feeding back into setEntity. Queries
 * go through the entity manager of the nearest enclosing panel, or else of the window's form.
 */
package lookup;

import form.BaseForm;
import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import panel.BasePanel;

/**
 * A field that offers the rows of its lookup type. The rows are read again each time the list
 * opens; picking one fires a change of the bound "entity" property.
 */
public class BaseLookup extends JPanel {

    /**
     * Each type carries its JPQL. Employeeleave alone takes a :filter, compared with the employee
     * code and set through setFilter.
     */
    public enum LookupType {

        Employee("SELECT e FROM Employee e ORDER BY e.lastName, e.firstName"),
        Employeeleave("SELECT e FROM Employeeleave e WHERE e.employeeCode.employeeCode = :filter"),
        Bank("SELECT b FROM Bank b ORDER BY b.description"),
        Branch("SELECT b FROM Branch b ORDER BY b.description"),
        Department("SELECT d FROM Department d ORDER BY d.description"),
        Position("SELECT p FROM Position p ORDER BY p.description"),
        Section("SELECT s FROM Section s ORDER BY s.description");

        private final String jpql;

        LookupType(String jpql) {
            this.jpql = jpql;
        }
    }

    private final JComboBox comboBox = new JComboBox();
    private LookupType lookupType;
    private String filter;
    private Object entity;
    /**
     * True while this class swaps the combo's model, so the action listener ignores the selection
     * events the swap causes.
     */
    private boolean loading;

    public BaseLookup() {
        setLayout(new BorderLayout());
        add(comboBox, BorderLayout.CENTER);
        comboBox.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                loadRows();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        // Only a user's pick reaches setEntity; selections made while loading is true are dropped.
        comboBox.addActionListener(e -> {
            if (!loading) {
                setEntity(comboBox.getSelectedItem());
            }
        });
    }

    /**
     * Without a lookup type, the combo keeps its model. The query runs on every popup opening, so
     * rows added since the last opening appear.
     */
    private void loadRows() {
        if (lookupType == null) {
            return;
        }
        Query query = getEntityManager().createQuery(lookupType.jpql);
        if (lookupType.jpql.contains(":filter")) {
            query.setParameter("filter", filter);
        }
        List<?> rows = query.getResultList();
        loading = true;
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Null comes first, so the field can be cleared.
        model.addElement(null);
        for (Object row : rows) {
            model.addElement(row);
        }
        // An entity missing from the rows, as decided by equals, is appended so the current value
        // still shows as selected.
        if (entity != null && !rows.contains(entity)) {
            model.addElement(entity);
        }
        model.setSelectedItem(entity);
        comboBox.setModel(model);
        loading = false;
    }

    /**
     * The manager of the form or panel that holds this field, so a picked row belongs to it.
     */
    private EntityManager getEntityManager() {
        // Walks up from the direct parent. The first BasePanel whose getEntityManager() is
        // non-null wins; with none, the window's BaseForm supplies it.
        for (Component c = getParent(); c != null; c = c.getParent()) {
            if (c instanceof BasePanel && ((BasePanel) c).getEntityManager() != null) {
                return ((BasePanel) c).getEntityManager();
            }
        }
        return ((BaseForm) SwingUtilities.getWindowAncestor(this)).getBaseEntityManager();
    }

    public LookupType getLookupType() {
        return lookupType;
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        Object oldEntity = this.entity;
        this.entity = entity;
        // Compared by identity. A value picked from the list is already selected and keeps the
        // full list. Any other value replaces the model with that entity alone, so setEntity(null)
        // leaves a single null item.
        if (comboBox.getSelectedItem() != entity) {
            loading = true;
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            model.addElement(entity);
            comboBox.setModel(model);
            loading = false;
        }
        // Fired on every call, but Component.firePropertyChange drops the event when old and new
        // are equal and non-null.
        firePropertyChange("entity", oldEntity, entity);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state on to the combo, so disabling this field, as BasePanel.setEditable
        // does, also locks the combo.
        super.setEnabled(enabled);
        comboBox.setEnabled(enabled);
    }
}
