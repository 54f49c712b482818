/*
 * Ssstable entity in table ssstable: one row per salary bracket, holding a salary credit and the
 * employee and employer shares. The key is generated by the database on insert, so it is null on a
 * new instance until persisted. Each setter stores the value and passes the old and new values to
 * changeSupport; double values are boxed to Double for the event. Equality and hash use only the
 * key, and getSaveError accepts any values.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One bracket of the SSS contribution table; the bracket is [SalaryFrom, SalaryTo).
 */
@Entity
@Table(name = "ssstable")
public class Ssstable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY leaves the key to the database's auto-increment column. The field is null until the
     * insert has run and the persistence provider has written the generated value back.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "SsstableID", nullable = false)
    private Integer ssstableID;
    /**
     * The amount fields are primitive doubles, so unset amounts are 0.0 rather than null and the
     * NOT NULL columns always receive a number.
     */
    @Basic(optional = false)
    @Column(name = "SalaryFrom", nullable = false)
    private double salaryFrom;
    @Basic(optional = false)
    @Column(name = "SalaryTo", nullable = false)
    private double salaryTo;
    /**
     * Salary credit and the two shares are stored exactly as given; this class derives nothing
     * from them.
     */
    @Basic(optional = false)
    @Column(name = "SalaryCredit", nullable = false)
    private double salaryCredit;
    @Basic(optional = false)
    @Column(name = "EmployeeShare", nullable = false)
    private double employeeShare;
    @Basic(optional = false)
    @Column(name = "EmployerShare", nullable = false)
    private double employerShare;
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
     * create() from BaseEntity runs before any field is set.
     */
    public Ssstable() {
        create();
    }

    public Integer getSsstableID() {
        return ssstableID;
    }

    public void setSsstableID(Integer ssstableID) {
        // The old key is captured before the assignment so the event can carry both values.
        Integer oldSsstableID = this.ssstableID;
        this.ssstableID = ssstableID;
        changeSupport.firePropertyChange("ssstableID", oldSsstableID, ssstableID);
    }

    public double getSalaryFrom() {
        return salaryFrom;
    }

    public void setSalaryFrom(double salaryFrom) {
        // Primitive old and new values are autoboxed to Double when passed to firePropertyChange;
        // the other amount setters work the same way.
        double oldSalaryFrom = this.salaryFrom;
        this.salaryFrom = salaryFrom;
        changeSupport.firePropertyChange("salaryFrom", oldSalaryFrom, salaryFrom);
    }

    public double getSalaryTo() {
        return salaryTo;
    }

    public void setSalaryTo(double salaryTo) {
        double oldSalaryTo = this.salaryTo;
        this.salaryTo = salaryTo;
        changeSupport.firePropertyChange("salaryTo", oldSalaryTo, salaryTo);
    }

    public double getSalaryCredit() {
        return salaryCredit;
    }

    public void setSalaryCredit(double salaryCredit) {
        double oldSalaryCredit = this.salaryCredit;
        this.salaryCredit = salaryCredit;
        changeSupport.firePropertyChange("salaryCredit", oldSalaryCredit, salaryCredit);
    }

    public double getEmployeeShare() {
        return employeeShare;
    }

    public void setEmployeeShare(double employeeShare) {
        double oldEmployeeShare = this.employeeShare;
        this.employeeShare = employeeShare;
        changeSupport.firePropertyChange("employeeShare", oldEmployeeShare, employeeShare);
    }

    public double getEmployerShare() {
        return employerShare;
    }

    public void setEmployerShare(double employerShare) {
        double oldEmployerShare = this.employerShare;
        this.employerShare = employerShare;
        changeSupport.firePropertyChange("employerShare", oldEmployerShare, employerShare);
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
        // A null key adds 0, so each unsaved bracket hashes to 0. Under equals, brackets that have
        // not yet been saved also compare equal to each other.
        hash += (ssstableID != null ? ssstableID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Ssstable)) {
            return false;
        }
        Ssstable other = (Ssstable) object;
        // Integer.equals compares values, not references, so keys above 127 still match.
        if ((this.ssstableID == null && other.ssstableID != null) || (this.ssstableID != null && !this.ssstableID.equals(other.ssstableID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Debug text built from the key, for example entity.Ssstable[ ssstableID=5 ]; it shows
        // null before the row is saved.
        return "entity.Ssstable[ ssstableID=" + ssstableID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return ssstableID;
    }

    @Override
    public String getSaveError() {
        // Returns msgNoError without inspecting any field.
        return msgNoError();
    }

}
