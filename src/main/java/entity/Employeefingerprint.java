/*
 * Entity for one stored fingerprint of an employee, kept in the employeefingerprint table. It
 * holds a finger number, the image bytes in a large-object column, audit fields and a required
 * Employee link. Each setter stores its value and fires a property change with the old and new
 * values. getSaveError imposes no condition, so no field blocks a save at this level. Equality and
 * hashing rest on the generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One enrolled finger (0 to 9) of an employee and its fingerprint image.
 */
@Entity
@Table(name = "employeefingerprint")
public class Employeefingerprint extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The database assigns this on insert (IDENTITY), so it stays null until the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeFingerprintID", nullable = false)
    private Integer employeeFingerprintID;
    /**
     * A nullable Integer; this class does not check its range.
     */
    @Column(name = "FingerNo")
    private Integer fingerNo;
    @Lob
    @Column(name = "FingerPrint")
    private byte[] fingerPrint;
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
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;

    public Employeefingerprint() {
        create();
    }

    public Integer getEmployeeFingerprintID() {
        return employeeFingerprintID;
    }

    public void setEmployeeFingerprintID(Integer employeeFingerprintID) {
        Integer oldEmployeeFingerprintID = this.employeeFingerprintID;
        this.employeeFingerprintID = employeeFingerprintID;
        changeSupport.firePropertyChange("employeeFingerprintID", oldEmployeeFingerprintID, employeeFingerprintID);
    }

    public Integer getFingerNo() {
        return fingerNo;
    }

    public void setFingerNo(Integer fingerNo) {
        Integer oldFingerNo = this.fingerNo;
        this.fingerNo = fingerNo;
        changeSupport.firePropertyChange("fingerNo", oldFingerNo, fingerNo);
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change this entity's image
     * without firing any property event.
     */
    public byte[] getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(byte[] fingerPrint) {
        byte[] oldFingerPrint = this.fingerPrint;
        this.fingerPrint = fingerPrint;
        changeSupport.firePropertyChange("fingerPrint", oldFingerPrint, fingerPrint);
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

    /**
     * Sets the required owning employee and fires an "employeeCode" change.
     */
    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is 0 until the id is assigned, matching equals, which also looks only at the
        // id.
        hash += (employeeFingerprintID != null ? employeeFingerprintID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeefingerprint)) {
            return false;
        }
        Employeefingerprint other = (Employeefingerprint) object;
        // Two saved fingerprints are equal exactly when their ids are equal; finger number and
        // image play no part.
        if ((this.employeeFingerprintID == null && other.employeeFingerprintID != null) || (this.employeeFingerprintID != null && !this.employeeFingerprintID.equals(other.employeeFingerprintID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, for example "entity.Employeefingerprint[ employeeFingerprintID=12 ]",
        // with "null" shown for an unsaved row.
        return "entity.Employeefingerprint[ employeeFingerprintID=" + employeeFingerprintID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return employeeFingerprintID;
    }

    @Override
    public String getSaveError() {
        // No field is checked, so every call returns msgNoError().
        return msgNoError();
    }

}
