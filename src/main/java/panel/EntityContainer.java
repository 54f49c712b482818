/*
 * Holds an employee and a leave as bean properties with change events, so bindings can listen to
 * them and follow a newly set value.
 */
package panel;

import entity.Employee;
import entity.Leaves;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Holds the entity a panel shows, as a bindable property, so the panel's bindings follow
 * whichever entity is set.
 */
public class EntityContainer {

    /**
     * PropertyChangeSupport sends an event only on a real change; setting a value equal to the
     * current non-null one fires nothing.
     */
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Employee employee;
    private Leaves leave;

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        Employee oldEmployee = this.employee;
        this.employee = employee;
        // The event carries the previous employee as the old value, which may be null.
        changeSupport.firePropertyChange("employee", oldEmployee, employee);
    }

    public Leaves getLeave() {
        return leave;
    }

    public void setLeave(Leaves leave) {
        Leaves oldLeave = this.leave;
        this.leave = leave;
        changeSupport.firePropertyChange("leave", oldLeave, leave);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
