/*
 * Entity for one employee's recurring adjustment, kept in the employeeadjustment table with a
 * database-generated id, a required amount and balance, audit fields, and required links to an
 * Employee and an Adjustmenttype. Each setter stores its value and then fires a property change
 * with the old and new values, so any bound view sees the edit. The Adjustment rows that point
 * back to this one are reached through adjustmentList. Before a save, getSaveError checks that
 * both links are set, employee first. Equality, hashing and getPrimarykey all rest on the
 * generated id alone.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One employee's standing allowance, deduction or loan: the amount per payroll and, for a
 * loan, the balance still owed.
 */
@Entity
@Table(name = "employeeadjustment")
public class Employeeadjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The database fills this in on insert (IDENTITY), so it stays null on a new object until the
     * row is persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeAdjustmentID", nullable = false)
    private Integer employeeAdjustmentID;
    /**
     * Amount and balance are primitive doubles, so they start at 0.0 and can never be null, which
     * fits their non-null columns.
     */
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;
    @Basic(optional = false)
    @Column(name = "Balance", nullable = false)
    private double balance;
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
     * Joined on the EmployeeCode column. With optional = false, JPA expects an employee to be
     * present, and getSaveError reports it when it is missing.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @JoinColumn(name = "AdjustmentTypeCode", referencedColumnName = "AdjustmentTypeCode", nullable = false)
    @ManyToOne(optional = false)
    private Adjustmenttype adjustmentTypeCode;
    /**
     * This is the inverse side: the employeeAdjustmentID field on Adjustment owns the foreign key.
     * Adding to or removing from this list alone changes no stored rows, so the field on the
     * Adjustment must be set as well.
     */
    @OneToMany(mappedBy = "employeeAdjustmentID")
    private List<Adjustment> adjustmentList;

    /**
     * Runs the base class create() and then starts with an empty list, so getAdjustmentList on a
     * new instance does not return null.
     */
    public Employeeadjustment() {
        create();
        adjustmentList = new ArrayList<>();
    }

    public Integer getEmployeeAdjustmentID() {
        return employeeAdjustmentID;
    }

    public void setEmployeeAdjustmentID(Integer employeeAdjustmentID) {
        Integer oldEmployeeAdjustmentID = this.employeeAdjustmentID;
        this.employeeAdjustmentID = employeeAdjustmentID;
        changeSupport.firePropertyChange("employeeAdjustmentID", oldEmployeeAdjustmentID, employeeAdjustmentID);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        double oldBalance = this.balance;
        this.balance = balance;
        changeSupport.firePropertyChange("balance", oldBalance, balance);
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

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Adjustmenttype getAdjustmentTypeCode() {
        return adjustmentTypeCode;
    }

    public void setAdjustmentTypeCode(Adjustmenttype adjustmentTypeCode) {
        Adjustmenttype oldAdjustmentTypeCode = this.adjustmentTypeCode;
        this.adjustmentTypeCode = adjustmentTypeCode;
        changeSupport.firePropertyChange("adjustmentTypeCode", oldAdjustmentTypeCode, adjustmentTypeCode);
    }

    public List<Adjustment> getAdjustmentList() {
        return adjustmentList;
    }

    /**
     * Unlike the other setters, this one fires no property change, and it keeps the caller's list
     * exactly as given.
     */
    public void setAdjustmentList(List<Adjustment> adjustmentList) {
        this.adjustmentList = adjustmentList;
    }

    /**
     * The hash is the id's hash, or 0 while the id is null, so it agrees with equals, which
     * compares ids only.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (employeeAdjustmentID != null ? employeeAdjustmentID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeeadjustment)) {
            return false;
        }
        Employeeadjustment other = (Employeeadjustment) object;
        // When this row has an id, it equals another only if their ids are equal. For example, two
        // objects with id 7 match even if their amounts differ.
        if ((this.employeeAdjustmentID == null && other.employeeAdjustmentID != null) || (this.employeeAdjustmentID != null && !this.employeeAdjustmentID.equals(other.employeeAdjustmentID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the adjustment type's description, or an empty string when no type is linked yet.
        return adjustmentTypeCode == null ? "" : adjustmentTypeCode.getDescription();
    }

    @Override
    public Object getPrimarykey() {
        return employeeAdjustmentID;
    }

    @Override
    public String getSaveError() {
        // The checks run in order and stop at the first missing link, so a row lacking both links
        // reports only the employee.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        } else if (adjustmentTypeCode == null) {
            return msgValueRequired("Adjustment Type");
        }
        return msgNoError();
    }

}
