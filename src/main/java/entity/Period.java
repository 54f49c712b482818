/*
 * Holds one payroll period: an id, a start date, an end date and a quincena number. The id is set
 * by the caller, not generated, and it alone drives equals, hashCode and getPrimarykey. Each
 * setter stores the value and sends the property name with the old and new values to
 * changeSupport. toString renders the date range for display, and getSaveError checks the id, the
 * start and the end, in that order, before a save.
 */
package entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One payroll period (a quincena). PeriodID is numbered in date order; row 0 is a placeholder.
 */
@Entity
@Table(name = "period")
public class Period extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * No generator is declared, so the caller must assign the id before saving; getSaveError
     * rejects a null id.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "PeriodID", nullable = false)
    private Integer periodID;
    @Basic(optional = false)
    @Column(name = "PeriodStart", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date periodStart;
    @Basic(optional = false)
    @Column(name = "PeriodEnd", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date periodEnd;
    /**
     * A primitive int with no range check in this class, so a new period holds 0 until setQuincena
     * is called.
     */
    @Basic(optional = false)
    @Column(name = "Quincena", nullable = false)
    private int quincena;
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
    public Period() {
        create();
    }

    public Integer getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Integer periodID) {
        Integer oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public Date getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Date periodStart) {
        Date oldPeriodStart = this.periodStart;
        this.periodStart = periodStart;
        changeSupport.firePropertyChange("periodStart", oldPeriodStart, periodStart);
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        Date oldPeriodEnd = this.periodEnd;
        this.periodEnd = periodEnd;
        changeSupport.firePropertyChange("periodEnd", oldPeriodEnd, periodEnd);
    }

    public int getQuincena() {
        return quincena;
    }

    public void setQuincena(int quincena) {
        int oldQuincena = this.quincena;
        this.quincena = quincena;
        // Both ints are autoboxed to Integer for the change event.
        changeSupport.firePropertyChange("quincena", oldQuincena, quincena);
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
        // Hash of the id alone, or 0 when the id is null, consistent with equals.
        int hash = 0;
        hash += (periodID != null ? periodID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Period)) {
            return false;
        }
        Period other = (Period) object;
        // Two periods match when both ids are null or when the ids are equal.
        if ((this.periodID == null && other.periodID != null) || (this.periodID != null && !this.periodID.equals(other.periodID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // A new formatter is built on each call, so no formatter state is shared between callers.
        // It uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A missing end prints as empty, so a period with neither date renders as " - " and one
        // with only a start renders as "start - ".
        return (periodStart == null ? "" : sdf.format(periodStart)) + " - " + (periodEnd == null ? "" : sdf.format(periodEnd));
    }

    @Override
    public Object getPrimarykey() {
        return periodID;
    }

    @Override
    public String getSaveError() {
        // Checks run in field order and stop at the first gap, so a period missing all three
        // fields reports only Period ID. The quincena is not checked.
        if (periodID == null) {
            return msgValueRequired("Period ID");
        } else if (periodStart == null) {
            return msgValueRequired("Period Start");
        } else if (periodEnd == null) {
            return msgValueRequired("Period End");
        }
        return msgNoError();
    }

}
