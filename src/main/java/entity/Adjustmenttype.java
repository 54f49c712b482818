/*
 * Maps one adjustment type, keyed by a code the user types in, with a description, three flags and
 * the audit columns stamped through BaseEntity. Setters store the value and then fire a property
 * change for the bindings. The code alone decides equality and hashing, and toString gives the
 * description for lists and combos. The save check asks for the code and the description.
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
 * One adjustment type (code such as A-0001): an allowance, a deduction or a loan.
 */
@Entity
@Table(name = "adjustmenttype")
public class Adjustmenttype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * There is no generator, so the code must be set before saving, and it also serves as the
     * primary key that other rows refer to.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "AdjustmentTypeCode", nullable = false, length = 15)
    private String adjustmentTypeCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 100)
    private String description;
    /**
     * The three flags are separate primitive columns that start false on a new instance and never
     * hold null.
     */
    @Basic(optional = false)
    @Column(name = "Taxable", nullable = false)
    private boolean taxable;
    @Basic(optional = false)
    @Column(name = "Deduction", nullable = false)
    private boolean deduction;
    @Basic(optional = false)
    @Column(name = "Loan", nullable = false)
    private boolean loan;
    /**
     * Filled by create() on construction and by update() on edit, with the user code of LoginInfo
     * or null when no one is logged in.
     */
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
     * Stamps the creator and time on every instance. A row loaded by the provider gets its stored
     * audit values written over these through field access.
     */
    public Adjustmenttype() {
        create();
    }

    public String getAdjustmentTypeCode() {
        return adjustmentTypeCode;
    }

    public void setAdjustmentTypeCode(String adjustmentTypeCode) {
        String oldAdjustmentTypeCode = this.adjustmentTypeCode;
        this.adjustmentTypeCode = adjustmentTypeCode;
        // Events carry the old code, so a listener can see which key was replaced.
        changeSupport.firePropertyChange("adjustmentTypeCode", oldAdjustmentTypeCode, adjustmentTypeCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public boolean isTaxable() {
        return taxable;
    }

    public void setTaxable(boolean taxable) {
        boolean oldTaxable = this.taxable;
        this.taxable = taxable;
        // The booleans are boxed for the event, so setting a flag to its current value fires
        // nothing.
        changeSupport.firePropertyChange("taxable", oldTaxable, taxable);
    }

    public boolean isDeduction() {
        return deduction;
    }

    public void setDeduction(boolean deduction) {
        boolean oldDeduction = this.deduction;
        this.deduction = deduction;
        changeSupport.firePropertyChange("deduction", oldDeduction, deduction);
    }

    public boolean isLoan() {
        return loan;
    }

    public void setLoan(boolean loan) {
        boolean oldLoan = this.loan;
        this.loan = loan;
        changeSupport.firePropertyChange("loan", oldLoan, loan);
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
        int hash = 0;
        // The hash uses only the code, so two instances with the same code share a bucket in any
        // hash set or map.
        hash += (adjustmentTypeCode != null ? adjustmentTypeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Adjustmenttype)) {
            return false;
        }
        Adjustmenttype other = (Adjustmenttype) object;
        // Codes are compared with String.equals, which is case-sensitive and does not trim, so
        // "a-1" and "A-1" are different types. Equal codes mean equal objects whatever the other
        // fields hold.
        if ((this.adjustmentTypeCode == null && other.adjustmentTypeCode != null) || (this.adjustmentTypeCode != null && !this.adjustmentTypeCode.equals(other.adjustmentTypeCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the description so that combo boxes and lists show it; it is null on a new
        // instance.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        // The typed code serves as the key that the forms use.
        return adjustmentTypeCode;
    }

    @Override
    public String getSaveError() {
        // Text that is null or only blanks counts as missing. The code is checked first, so when
        // both are missing only "Adjustment Type Code is required." is returned.
        if (adjustmentTypeCode == null || adjustmentTypeCode.trim().isEmpty()) {
            return msgValueRequired("Adjustment Type Code");
        } else if (description == null || description.trim().isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }

}
