/*
 * Keeps one holiday per calendar date in the holiday table, because the date itself is the key.
 * Setters store the value and pass the property name with the old and new values to changeSupport;
 * equals, hashCode and getPrimarykey all use the date. getSaveError lists what must be filled
 * before a save: it checks the date first, then the description, and returns the first problem it
 * finds.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One holiday; legal when Legal is true, else special.
 */
@Entity
@Table(name = "holiday")
public class Holiday extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Stored as DATE, so a time part on the Date passed in does not reach the table. Two Date
     * values on the same day with different times still compare unequal in equals, because
     * Date.equals compares milliseconds.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "HolidayDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date holidayDate;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 100)
    private String description;
    /**
     * A primitive, so a new holiday holds false until setLegal is called.
     */
    @Basic(optional = false)
    @Column(name = "Legal", nullable = false)
    private boolean legal;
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
     * Runs the base class's create() for every new instance, including instances JPA builds on
     * load.
     */
    public Holiday() {
        create();
    }

    public Date getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(Date holidayDate) {
        Date oldHolidayDate = this.holidayDate;
        this.holidayDate = holidayDate;
        changeSupport.firePropertyChange("holidayDate", oldHolidayDate, holidayDate);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public boolean isLegal() {
        return legal;
    }

    public void setLegal(boolean legal) {
        boolean oldLegal = this.legal;
        this.legal = legal;
        // Both values are autoboxed to Boolean for the change event.
        changeSupport.firePropertyChange("legal", oldLegal, legal);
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

    @Override
    public int hashCode() {
        // Hash of the date alone, or 0 when no date is set, matching the single field that equals
        // compares.
        int hash = 0;
        hash += (holidayDate != null ? holidayDate.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Holiday)) {
            return false;
        }
        Holiday other = (Holiday) object;
        // Two holidays match when both dates are null or when the dates are equal.
        if ((this.holidayDate == null && other.holidayDate != null) || (this.holidayDate != null && !this.holidayDate.equals(other.holidayDate))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text form is the description, which is null until one is set.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return holidayDate;
    }

    @Override
    public String getSaveError() {
        // With both fields empty only the Holiday Date message comes back. The description is
        // reported only once a date is set.
        if (holidayDate == null) {
            return msgValueRequired("Holiday Date");
        } else if (description == null || description.trim().isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }

}
