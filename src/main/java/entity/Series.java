/*
 * Series entity in table series: a counter that turns NextNumber into formatted document numbers.
 * Setters store each value and pass the old and new values to changeSupport. takeNext reads
 * prefix, length and nextNumber, builds the string, and then advances nextNumber through its
 * setter, so each call consumes one number and listeners see the increment. getSaveError requires
 * only the code.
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
 * A document number series: Prefix followed by NextNumber padded with zeros to Length digits.
 */
@Entity
@Table(name = "series")
public class Series extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key; equals, hashCode, toString and getPrimarykey all use it.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "SeriesCode", nullable = false, length = 15)
    private String seriesCode;
    /**
     * Optional; takeNext treats a null prefix as empty text.
     */
    @Column(name = "Prefix", length = 15)
    private String prefix;
    /**
     * Primitive int, so a new Series starts at 0 until a value is set or loaded.
     */
    @Basic(optional = false)
    @Column(name = "NextNumber", nullable = false)
    private int nextNumber;
    /**
     * Minimum digit count used by takeNext; a value of 0 or less means no padding.
     */
    @Basic(optional = false)
    @Column(name = "Length", nullable = false)
    private int length;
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

    public Series() {
        create();
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        String oldSeriesCode = this.seriesCode;
        this.seriesCode = seriesCode;
        changeSupport.firePropertyChange("seriesCode", oldSeriesCode, seriesCode);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        String oldPrefix = this.prefix;
        this.prefix = prefix;
        changeSupport.firePropertyChange("prefix", oldPrefix, prefix);
    }

    public int getNextNumber() {
        return nextNumber;
    }

    public void setNextNumber(int nextNumber) {
        int oldNextNumber = this.nextNumber;
        this.nextNumber = nextNumber;
        changeSupport.firePropertyChange("nextNumber", oldNextNumber, nextNumber);
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        int oldLength = this.length;
        this.length = length;
        changeSupport.firePropertyChange("length", oldLength, length);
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
     * Returns Prefix and NextNumber padded with zeros to Length digits (for example PR + 7 with
     * length 6 gives PR000007), then moves NextNumber on by one.
     */
    public String takeNext() {
        // String.valueOf gives the plain decimal digits, with no grouping separators.
        StringBuilder number = new StringBuilder(String.valueOf(nextNumber));
        // This loop only pads and never cuts, so a number wider than length is kept whole; for
        // example, 1234567 with length 6 stays 1234567.
        while (number.length() < length) {
            number.insert(0, '0');
        }
        // With prefix null, nextNumber 42 and length 4, this gives 0042.
        String next = (prefix == null ? "" : prefix) + number;
        // The counter advances after the string is built, so the returned value uses the number
        // from before the increment. Going through the setter fires a nextNumber event from 42 to
        // 43 for the example above.
        setNextNumber(nextNumber + 1);
        return next;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (seriesCode != null ? seriesCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Series)) {
            return false;
        }
        Series other = (Series) object;
        if ((this.seriesCode == null && other.seriesCode != null) || (this.seriesCode != null && !this.seriesCode.equals(other.seriesCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the code, unlike Section and Shift, which show their description.
        return seriesCode;
    }

    @Override
    public Object getPrimarykey() {
        return seriesCode;
    }

    @Override
    public String getSaveError() {
        // Prefix, nextNumber and length are not inspected; a null or blank code is the only case
        // that returns an error message.
        if (seriesCode == null || seriesCode.trim().isEmpty()) {
            return msgValueRequired("Series Code");
        }
        return msgNoError();
    }

}
