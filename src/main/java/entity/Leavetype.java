/*
 * Stores leave types in the leavetype table, keyed by a code the caller supplies rather than one
 * the database generates. Setters store the value and send the property name with the old and new
 * values to changeSupport. The code alone drives equals, hashCode and getPrimarykey. getSaveError
 * checks the code and then the description, and returns the first missing one or else the base
 * class's no-error message.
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
 * One leave type; paid leaves count as paid hours in the payroll.
 */
@Entity
@Table(name = "leavetype")
public class Leavetype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned by the caller and limited to 15 characters in the column. Because it is the key,
     * changing it on a saved object changes which row the entity stands for.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "LeaveTypeCode", nullable = false, length = 15)
    private String leaveTypeCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 100)
    private String description;
    /**
     * A primitive, so a new leave type is unpaid until setPaid(true) is called.
     */
    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private boolean paid;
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
    public Leavetype() {
        create();
    }

    public String getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(String leaveTypeCode) {
        String oldLeaveTypeCode = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", oldLeaveTypeCode, leaveTypeCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        boolean oldPaid = this.paid;
        this.paid = paid;
        // Both values are autoboxed to Boolean for the change event.
        changeSupport.firePropertyChange("paid", oldPaid, paid);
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
        // Hash of the code alone, or 0 when it is null, consistent with the single field equals
        // compares.
        int hash = 0;
        hash += (leaveTypeCode != null ? leaveTypeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Leavetype)) {
            return false;
        }
        Leavetype other = (Leavetype) object;
        // Codes compare by exact String equality, so case and surrounding spaces matter: "SL" and
        // "sl" are two different leave types here.
        if ((this.leaveTypeCode == null && other.leaveTypeCode != null) || (this.leaveTypeCode != null && !this.leaveTypeCode.equals(other.leaveTypeCode))) {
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
        return leaveTypeCode;
    }

    @Override
    public String getSaveError() {
        // A null code and a code made only of spaces both count as missing. This check runs before
        // the description check, so a row missing both reports only the code.
        if (leaveTypeCode == null || leaveTypeCode.trim().isEmpty()) {
            return msgValueRequired("Leave Type Code");
        } else if (description == null || description.trim().isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }

}
