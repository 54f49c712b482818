/*
 * Taxbracket entity in table taxbracket: each row holds eight amounts and eight percentages, one
 * pair per bracket number, under an integer key. The key has no generator, so the caller must set
 * it before the row is saved. Each amount and percentage is a nullable Double, and each setter
 * stores the value and passes the old and new values to changeSupport. Equality and hash use only
 * the key, getSaveError accepts any values, and no tax is computed in this class.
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
 * The fixed tax (monthly) and the rate over the threshold of each bracket 1 to 8;
 * percentages are fractions, e.g. 0.2.
 */
@Entity
@Table(name = "taxbracket")
public class Taxbracket extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The caller assigns this key; it is not generated. Two instances with the same key map to the
     * same database row and compare equal.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "TaxbracketID", nullable = false)
    private Integer taxbracketID;
    /**
     * Amount1 to Amount8 are nullable, so an empty column comes back as null rather than 0.0.
     * Unboxing a null getter result into a double throws NullPointerException.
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
     * Percentage1 to Percentage8 share a number with Amount1 to Amount8. They are nullable in the
     * same way and are not range-checked anywhere in this class.
     */
    @Column(name = "Percentage1")
    private Double percentage1;
    @Column(name = "Percentage2")
    private Double percentage2;
    @Column(name = "Percentage3")
    private Double percentage3;
    @Column(name = "Percentage4")
    private Double percentage4;
    @Column(name = "Percentage5")
    private Double percentage5;
    @Column(name = "Percentage6")
    private Double percentage6;
    @Column(name = "Percentage7")
    private Double percentage7;
    @Column(name = "Percentage8")
    private Double percentage8;
    /**
     * Audit columns whose accessors override BaseEntity; they are not validated here.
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
     * create() from BaseEntity runs before any field is set; the key stays null until
     * setTaxbracketID is called.
     */
    public Taxbracket() {
        create();
    }

    public Integer getTaxbracketID() {
        return taxbracketID;
    }

    public void setTaxbracketID(Integer taxbracketID) {
        // The old key is captured before the assignment so the event can carry both values.
        Integer oldTaxbracketID = this.taxbracketID;
        this.taxbracketID = taxbracketID;
        changeSupport.firePropertyChange("taxbracketID", oldTaxbracketID, taxbracketID);
    }

    /**
     * Returns null when the column is empty; the other amount and percentage getters behave the
     * same.
     */
    public Double getAmount1() {
        return amount1;
    }

    public void setAmount1(Double amount1) {
        // Each amount and percentage setter follows this order: read the old value, assign, then
        // fire with both Double objects, which may be null.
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

    public Double getPercentage1() {
        return percentage1;
    }

    /**
     * Percentage setters mirror the amount setters; the property names run from percentage1 to
     * percentage8, matching the field names.
     */
    public void setPercentage1(Double percentage1) {
        Double oldPercentage1 = this.percentage1;
        this.percentage1 = percentage1;
        changeSupport.firePropertyChange("percentage1", oldPercentage1, percentage1);
    }

    public Double getPercentage2() {
        return percentage2;
    }

    public void setPercentage2(Double percentage2) {
        Double oldPercentage2 = this.percentage2;
        this.percentage2 = percentage2;
        changeSupport.firePropertyChange("percentage2", oldPercentage2, percentage2);
    }

    public Double getPercentage3() {
        return percentage3;
    }

    public void setPercentage3(Double percentage3) {
        Double oldPercentage3 = this.percentage3;
        this.percentage3 = percentage3;
        changeSupport.firePropertyChange("percentage3", oldPercentage3, percentage3);
    }

    public Double getPercentage4() {
        return percentage4;
    }

    public void setPercentage4(Double percentage4) {
        Double oldPercentage4 = this.percentage4;
        this.percentage4 = percentage4;
        changeSupport.firePropertyChange("percentage4", oldPercentage4, percentage4);
    }

    public Double getPercentage5() {
        return percentage5;
    }

    public void setPercentage5(Double percentage5) {
        Double oldPercentage5 = this.percentage5;
        this.percentage5 = percentage5;
        changeSupport.firePropertyChange("percentage5", oldPercentage5, percentage5);
    }

    public Double getPercentage6() {
        return percentage6;
    }

    public void setPercentage6(Double percentage6) {
        Double oldPercentage6 = this.percentage6;
        this.percentage6 = percentage6;
        changeSupport.firePropertyChange("percentage6", oldPercentage6, percentage6);
    }

    public Double getPercentage7() {
        return percentage7;
    }

    public void setPercentage7(Double percentage7) {
        Double oldPercentage7 = this.percentage7;
        this.percentage7 = percentage7;
        changeSupport.firePropertyChange("percentage7", oldPercentage7, percentage7);
    }

    public Double getPercentage8() {
        return percentage8;
    }

    public void setPercentage8(Double percentage8) {
        Double oldPercentage8 = this.percentage8;
        this.percentage8 = percentage8;
        changeSupport.firePropertyChange("percentage8", oldPercentage8, percentage8);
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
        // Integer.hashCode is the value itself, so key 3 hashes to 3; a null key gives 0.
        hash += (taxbracketID != null ? taxbracketID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Taxbracket)) {
            return false;
        }
        Taxbracket other = (Taxbracket) object;
        // Integer.equals compares values, so keys above 127 still match even when they are
        // different Integer objects.
        if ((this.taxbracketID == null && other.taxbracketID != null) || (this.taxbracketID != null && !this.taxbracketID.equals(other.taxbracketID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Debug text built from the key, for example entity.Taxbracket[ taxbracketID=1 ].
        return "entity.Taxbracket[ taxbracketID=" + taxbracketID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Returns the Integer key itself, which is null until it is set.
        return taxbracketID;
    }

    @Override
    public String getSaveError() {
        // Returns msgNoError without checking the key or any amount or percentage.
        return msgNoError();
    }

}
