/*
 * Settings entity in table settings, keyed by a Boolean and linked to a Period through a required
 * many-to-one join. The one-argument constructor runs the no-argument one first, so create() from
 * BaseEntity still runs, and then sets the key. Setters store each value and pass the old and new
 * values to changeSupport. Equality and hash use only the key, and getSaveError performs no
 * checks.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The single settings row (key true) holding the current period.
 */
@Entity
@Table(name = "settings")
public class Settings extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A non-nullable Boolean key, so the table can hold at most two distinct rows, true and false.
     * equals and hashCode depend on this value alone.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "SettingsID", nullable = false)
    private Boolean settingsID;
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    /**
     * Joins column CurrentPeriod to the PeriodID column of Period. The link is declared both
     * non-optional and non-nullable.
     */
    @JoinColumn(name = "CurrentPeriod", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period currentPeriod;

    /**
     * create() from BaseEntity runs before any field is set.
     */
    public Settings() {
        create();
    }

    public Settings(Boolean settingsID) {
        // In Java, this() must be the first statement, which keeps the create() call in one place.
        this();
        // The key is assigned directly, so no settingsID change event fires for the value passed
        // to the constructor.
        this.settingsID = settingsID;
    }

    public Boolean getSettingsID() {
        return settingsID;
    }

    public void setSettingsID(Boolean settingsID) {
        // The old value is captured before the assignment so the event can carry both values.
        // setCurrentPeriod below follows the same order, with Period objects as the values.
        Boolean oldSettingsID = this.settingsID;
        this.settingsID = settingsID;
        changeSupport.firePropertyChange("settingsID", oldSettingsID, settingsID);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public Period getCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(Period currentPeriod) {
        Period oldCurrentPeriod = this.currentPeriod;
        this.currentPeriod = currentPeriod;
        changeSupport.firePropertyChange("currentPeriod", oldCurrentPeriod, currentPeriod);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Boolean.hashCode gives 1231 for true and 1237 for false; a null key gives 0.
        hash += (settingsID != null ? settingsID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Settings)) {
            return false;
        }
        Settings other = (Settings) object;
        if ((this.settingsID == null && other.settingsID != null) || (this.settingsID != null && !this.settingsID.equals(other.settingsID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Debug text built from the key, for example entity.Settings[ settingsID=true ].
        return "entity.Settings[ settingsID=" + settingsID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return settingsID;
    }

    @Override
    public String getSaveError() {
        // Returns msgNoError without inspecting any field, including currentPeriod.
        return msgNoError();
    }

}
