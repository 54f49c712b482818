/*
 * Maps one row of the taxtable table: a withholding-tax status string as the primary key, eight
 * nullable Double amounts and four audit columns. Every setter stores the new value and then fires
 * a property change named after the field, carrying the old and new values; MasterForm listens for
 * these to mark a row changed. Identity, equality and hashing all rest on the status alone, and
 * getSaveError requires only that status before a save.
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
 * The withholding tax thresholds (monthly) of one tax status, one per bracket 1 to 8.
 */
@Entity
@Table(name = "taxtable")
public class Taxtable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The status is typed in rather than generated, so it must be set before the row is persisted.
     * A status that already exists is refused by the database at commit, which MasterForm.save
     * reports with the innermost cause before it refreshes.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "WtaxStatus", nullable = false, length = 10)
    private String wtaxStatus;
    /**
     * Amount1 to Amount8 map one column each and may all be null; nothing here checks that they
     * are set or that they rise from bracket to bracket.
     */
    @Column(name = "Amount1")
    private Double amount1;
    @Column(name = "Amount2")
    private Double amount2;
    @Column(name = "Amount3")
    private Double amount3;
    @Column(name = "Amount4")
    private Double amount4;
    @Column(name = "Amount5")
    private Double amount5;
    @Column(name = "Amount6")
    private Double amount6;
    @Column(name = "Amount7")
    private Double amount7;
    @Column(name = "Amount8")
    private Double amount8;
    /**
     * Audit columns; their accessors below override declarations in BaseEntity.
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
     * Calls BaseEntity's create() before any field of this class is given a value.
     */
    public Taxtable() {
        create();
    }

    public String getWtaxStatus() {
        return wtaxStatus;
    }

    /**
     * The event fires after the field is assigned, so a listener that reads getWtaxStatus() sees
     * the new value; the event also carries the old one.
     */
    public void setWtaxStatus(String wtaxStatus) {
        String oldWtaxStatus = this.wtaxStatus;
        this.wtaxStatus = wtaxStatus;
        changeSupport.firePropertyChange("wtaxStatus", oldWtaxStatus, wtaxStatus);
    }

    public Double getAmount1() {
        return amount1;
    }

    /**
     * Like every setter here, it keeps the old value, assigns, then fires under the property name,
     * here amount1. MasterForm's listener takes that event as a sign the row was changed.
     */
    public void setAmount1(Double amount1) {
        Double oldAmount1 = this.amount1;
        this.amount1 = amount1;
        changeSupport.firePropertyChange("amount1", oldAmount1, amount1);
    }

    public Double getAmount2() {
        return amount2;
    }

    public void setAmount2(Double amount2) {
        Double oldAmount2 = this.amount2;
        this.amount2 = amount2;
        changeSupport.firePropertyChange("amount2", oldAmount2, amount2);
    }

    public Double getAmount3() {
        return amount3;
    }

    public void setAmount3(Double amount3) {
        Double oldAmount3 = this.amount3;
        this.amount3 = amount3;
        changeSupport.firePropertyChange("amount3", oldAmount3, amount3);
    }

    public Double getAmount4() {
        return amount4;
    }

    public void setAmount4(Double amount4) {
        Double oldAmount4 = this.amount4;
        this.amount4 = amount4;
        changeSupport.firePropertyChange("amount4", oldAmount4, amount4);
    }

    public Double getAmount5() {
        return amount5;
    }

    public void setAmount5(Double amount5) {
        Double oldAmount5 = this.amount5;
        this.amount5 = amount5;
        changeSupport.firePropertyChange("amount5", oldAmount5, amount5);
    }

    public Double getAmount6() {
        return amount6;
    }

    public void setAmount6(Double amount6) {
        Double oldAmount6 = this.amount6;
        this.amount6 = amount6;
        changeSupport.firePropertyChange("amount6", oldAmount6, amount6);
    }

    public Double getAmount7() {
        return amount7;
    }

    public void setAmount7(Double amount7) {
        Double oldAmount7 = this.amount7;
        this.amount7 = amount7;
        changeSupport.firePropertyChange("amount7", oldAmount7, amount7);
    }

    public Double getAmount8() {
        return amount8;
    }

    public void setAmount8(Double amount8) {
        Double oldAmount8 = this.amount8;
        this.amount8 = amount8;
        changeSupport.firePropertyChange("amount8", oldAmount8, amount8);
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

    /**
     * Hashes only the status, so a row with no status hashes to 0; this agrees with equals, which
     * also looks at the status alone.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (wtaxStatus != null ? wtaxStatus.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Taxtable)) {
            return false;
        }
        Taxtable other = (Taxtable) object;
        // Trace: both statuses null gives equal; this null and other set gives not equal; this set
        // compares with String.equals, which is false when the other's is null.
        if ((this.wtaxStatus == null && other.wtaxStatus != null) || (this.wtaxStatus != null && !this.wtaxStatus.equals(other.wtaxStatus))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the status itself, which is null on a fresh row.
        return wtaxStatus;
    }

    @Override
    public Object getPrimarykey() {
        // The status string is the @Id, so it is returned as the key.
        return wtaxStatus;
    }

    @Override
    public String getSaveError() {
        // A status of only spaces, such as "   ", trims to empty and is refused like null; the
        // amounts are not checked.
        if (wtaxStatus == null || wtaxStatus.trim().isEmpty()) {
            return msgValueRequired("Tax Status");
        }
        return msgNoError();
    }

}
