package panel;

import form.BaseForm;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel that shows one entity. It keeps the components that an Add makes editable and those
 * that an Edit makes editable; the form that holds it hands it its entity manager.
 */
public abstract class BasePanel extends JPanel {

    protected String dateFormat = "yyyy-MM-dd";
    private final List<Component> baseEditableOnAdd = new ArrayList<>();
    private final List<Component> baseEditableAlways = new ArrayList<>();
    private EntityManager entityManager;

    public abstract Object getEntity();

    public abstract void setEntity(Object entity);

    public void addBaseEditableOnAdd(Component component) {
        baseEditableOnAdd.add(component);
    }

    public void addBaseEditableOnAdd(Collection<Component> components) {
        baseEditableOnAdd.addAll(components);
    }

    public void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
    }

    public void addBaseEditableAlways(Collection<Component> components) {
        baseEditableAlways.addAll(components);
    }

    public List<Component> getBaseEditableOnAdd() {
        // This is the live list, so changes to it affect setEditable().
        return baseEditableOnAdd;
    }

    public List<Component> getBaseEditableAlways() {
        return baseEditableAlways;
    }

    /**
     * Add enables the on-add and the always components, Edit only the always ones, and Save
     * or Cancel (adding false) disables both.
     */
    public void setEditable(boolean adding, boolean editing) {
        // The always list is handled second, so a component in both lists ends up with the always
        // rule.
        for (Component component : baseEditableOnAdd) {
            component.setEnabled(adding);
        }
        for (Component component : baseEditableAlways) {
            component.setEnabled(adding || editing);
        }
    }

    /**
     * The form's entity manager; a panel not yet handed one asks the form that holds it.
     */
    public EntityManager getEntityManager() {
        // A handed manager always wins; with none, and no BaseForm window, this returns null.
        if (entityManager == null && SwingUtilities.getWindowAncestor(this) instanceof BaseForm) {
            return ((BaseForm) SwingUtilities.getWindowAncestor(this)).getBaseEntityManager();
        }
        return entityManager;
    }

    public void setEntityManager(EntityManager entityManager) {
        // Setting null makes the panel fall back to the form's manager again.
        this.entityManager = entityManager;
    }
}
