/*
 * Records one edit to a single time of a payroll hours row: which slot changed, the time before
 * and after, a one-character status and the audit fields. Each adjustment must point to a
 * Payrollhours row through PayrollHoursID, and its own key is generated by the database on insert.
 * Setters pass old and new values to the inherited changeSupport. getSaveError accepts any state,
 * so no field is checked here before saving.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A logged change of one time (type I1, O1, I2, O2, I3, O3) of a payroll day.
 */
@Entity
@Table(name = "dtradjustment")
public class Dtradjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * dtrAdjustmentID stays null until the database assigns it on insert, and hashCode, equals and
     * getPrimarykey all depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "DtrAdjustmentID", nullable = false)
    private Integer dtrAdjustmentID;
    /**
     * The column allows two characters and may be null.
     */
    @Column(name = "Type", length = 2)
    private String type;
    /**
     * Both times are optional timestamp columns and can be null.
     */
    @Column(name = "OriginalTime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date originalTime;
    @Column(name = "EditedTime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date editedTime;
    /**
     * A primitive char can never be null, so a new adjustment holds the char default value until
     * setStatus is called, and that default is what gets saved if nothing sets it.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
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
     * Setting optional to false and nullable to false makes the payroll hours link required: it
     * must be set before the adjustment is persisted, and this side of the relationship writes the
     * PayrollHoursID column.
     */
    @JoinColumn(name = "PayrollHoursID", referencedColumnName = "PayrollHoursID", nullable = false)
    @ManyToOne(optional = false)
    private Payrollhours payrollHoursID;

    /**
     * create() from BaseEntity runs on each construction.
     */
    public Dtradjustment() {
        create();
    }

    public Integer getDtrAdjustmentID() {
        return dtrAdjustmentID;
    }

    public void setDtrAdjustmentID(Integer dtrAdjustmentID) {
        Integer oldDtrAdjustmentID = this.dtrAdjustmentID;
        this.dtrAdjustmentID = dtrAdjustmentID;
        changeSupport.firePropertyChange("dtrAdjustmentID", oldDtrAdjustmentID, dtrAdjustmentID);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public Date getOriginalTime() {
        return originalTime;
    }

    public void setOriginalTime(Date originalTime) {
        Date oldOriginalTime = this.originalTime;
        this.originalTime = originalTime;
        changeSupport.firePropertyChange("originalTime", oldOriginalTime, originalTime);
    }

    public Date getEditedTime() {
        return editedTime;
    }

    public void setEditedTime(Date editedTime) {
        Date oldEditedTime = this.editedTime;
        this.editedTime = editedTime;
        changeSupport.firePropertyChange("editedTime", oldEditedTime, editedTime);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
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

    public Payrollhours getPayrollHoursID() {
        return payrollHoursID;
    }

    public void setPayrollHoursID(Payrollhours payrollHoursID) {
        Payrollhours oldPayrollHoursID = this.payrollHoursID;
        // The old link is kept so that the change report carries both Payrollhours objects.
        this.payrollHoursID = payrollHoursID;
        changeSupport.firePropertyChange("payrollHoursID", oldPayrollHoursID, payrollHoursID);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is 0 before the id is assigned and the id's hash afterwards, matching equals on
        // dtrAdjustmentID.
        hash += (dtrAdjustmentID != null ? dtrAdjustmentID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Dtradjustment)) {
            return false;
        }
        Dtradjustment other = (Dtradjustment) object;
        // Two adjustments match when both ids are null or the ids are equal; type, times and
        // status do not count.
        if ((this.dtrAdjustmentID == null && other.dtrAdjustmentID != null) || (this.dtrAdjustmentID != null && !this.dtrAdjustmentID.equals(other.dtrAdjustmentID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, which is null before insert.
        return "entity.Dtradjustment[ dtrAdjustmentID=" + dtrAdjustmentID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return dtrAdjustmentID;
    }

    @Override
    public String getSaveError() {
        // No rule is checked, so any adjustment passes this step; the required payroll hours link
        // is held only by its mapping.
        return msgNoError();
    }

}
