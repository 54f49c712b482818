/*
 * Maps one adjustment row, which ties an employee adjustment to a payroll with an amount. It also
 * holds the who-and-when audit columns, which BaseEntity stamps through the abstract accessors
 * implemented here. Each setter stores the new value and then fires a property change with the old
 * and new values, so bound form controls follow the entity. The database generates the id, and
 * equality and hashing rest on that id alone.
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
 * The line of one employee adjustment on one payroll.
 */
@Entity
@Table(name = "adjustment")
public class Adjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY generation leaves the id null on a new instance until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "AdjustmentID", nullable = false)
    private Integer adjustmentID;
    /**
     * A primitive double, so a new row starts at 0.0 and never holds null.
     */
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;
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
     * Both links are mapped as required (optional = false, nullable = false), so a row needs a
     * payroll and an employee adjustment before it is written.
     */
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll payrollNo;
    @JoinColumn(name = "EmployeeAdjustmentID", referencedColumnName = "EmployeeAdjustmentID", nullable = false)
    @ManyToOne(optional = false)
    private Employeeadjustment employeeAdjustmentID;

    /**
     * Stamps the creating user and the time on every new instance. With field access, a row loaded
     * by the provider has its stored audit values written over these.
     */
    public Adjustment() {
        create();
    }

    public Integer getAdjustmentID() {
        return adjustmentID;
    }

    public void setAdjustmentID(Integer adjustmentID) {
        Integer oldAdjustmentID = this.adjustmentID;
        this.adjustmentID = adjustmentID;
        // PropertyChangeSupport fires nothing when the old and new values are equal and not null,
        // so setting the same id again sends no event.
        changeSupport.firePropertyChange("adjustmentID", oldAdjustmentID, adjustmentID);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        // The doubles are boxed for the event, so setting the amount to its current value sends no
        // event.
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        // The audit setters fire events like the others, so create() and update() refresh any
        // bound audit display.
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

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll oldPayrollNo = this.payrollNo;
        // The payroll is compared by its own equals before the event fires, so setting the same
        // payroll again sends nothing.
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public Employeeadjustment getEmployeeAdjustmentID() {
        return employeeAdjustmentID;
    }

    public void setEmployeeAdjustmentID(Employeeadjustment employeeAdjustmentID) {
        Employeeadjustment oldEmployeeAdjustmentID = this.employeeAdjustmentID;
        this.employeeAdjustmentID = employeeAdjustmentID;
        changeSupport.firePropertyChange("employeeAdjustmentID", oldEmployeeAdjustmentID, employeeAdjustmentID);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only the id feeds the hash, so an unsaved row hashes to 0 and gets a new hash once the
        // database assigns its id.
        hash += (adjustmentID != null ? adjustmentID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Adjustment)) {
            return false;
        }
        Adjustment other = (Adjustment) object;
        // Instances are equal when their ids match, both null included; amount, links and audit
        // fields are ignored.
        if ((this.adjustmentID == null && other.adjustmentID != null) || (this.adjustmentID != null && !this.adjustmentID.equals(other.adjustmentID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the class and id, so a combo or list holding adjustments would display this
        // text.
        return "entity.Adjustment[ adjustmentID=" + adjustmentID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Returns the generated id, which is null before the first insert.
        return adjustmentID;
    }

    @Override
    public String getSaveError() {
        // Runs no field checks, so every adjustment passes the save check.
        return msgNoError();
    }

}
