/*
 * Gives each entity a PropertyChangeSupport that its setters fire through and that bindings listen
 * on. It stamps the audit columns through abstract accessors each subclass implements, creating at
 * construction and updating on edit, with the code of the logged-in user. It also holds the
 * message helpers used by the save checks and two rounding helpers.
 */
package entity;

import common.LoginInfo;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Common base of the entities: property change support for the bindings, the audit columns
 * (who and when) and the save check that the forms ask before a save.
 */
@MappedSuperclass
public abstract class BaseEntity {

    @Transient
    protected transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public abstract String getCreatedID();

    public abstract void setCreatedID(String createdID);

    public abstract Date getCreatedDate();

    public abstract void setCreatedDate(Date createdDate);

    public abstract String getUpdatedID();

    public abstract void setUpdatedID(String updatedID);

    public abstract Date getUpdatedDate();

    public abstract void setUpdatedDate(Date updatedDate);

    public abstract Object getPrimarykey();

    /**
     * Returns msgNoError() when the row may be saved, else the message to show.
     */
    public abstract String getSaveError();

    public void create() {
        // Records null as the creator when no user is logged in, as when no one has logged in yet.
        setCreatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
        setCreatedDate(new Date());
    }

    public void update() {
        setUpdatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
        setUpdatedDate(new Date());
    }

    /**
     * A null message means the row may be saved, so the forms test getSaveError for null.
     */
    public String msgNoError() {
        return null;
    }

    public String msgValueRequired(String field) {
        return field + " is required.";
    }

    /**
     * The length is passed as text and put into the message as given.
     */
    public String msgStringMustBeAtLeast(String field, String length) {
        return field + " must be at least " + length + " characters.";
    }

    public static double round1(double value) {
        // Scales by 10, rounds half up with Math.round, then scales back, so 1.26 gives 12.6, then
        // 13, then 1.3; -0.25 gives -2.5, which rounds up to -2, so the result is -0.2.
        return Math.round(value * 10) / 10.0;
    }

    public static double round2(double value) {
        // Works the same way at two places, so 3.14159 gives 314.159, then 314, then 3.14.
        return Math.round(value * 100) / 100.0;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Bindings register here to hear the events that the subclass setters fire.
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
