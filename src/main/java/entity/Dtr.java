/*
 * Stores one punch record from the dtr table with a database-generated id, a date-time, the ID
 * number it belongs to and an optional type. The IDNo column is written from idNo, and the same
 * column is read again as a join to the Employee whose IDNo matches, exposed as employeeCode.
 * Setters report old and new values through the inherited changeSupport, and getSaveError requires
 * a date and a non-blank ID number.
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
 * One raw punch: the date-time, the ID no and the type. The employee is joined through IDNo;
 * the table has no EmployeeCode column.
 */
@Entity
@Table(name = "dtr")
public class Dtr extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY leaves dtrID null on a new Dtr; the database assigns it when the row is inserted,
     * so equality, hashing and getPrimarykey only settle after that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "DtrID", nullable = false)
    private Integer dtrID;
    @Basic(optional = false)
    @Column(name = "Date", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;
    /**
     * This field is the one that writes the IDNo column; the employee join below reads the same
     * column but never writes it.
     */
    @Basic(optional = false)
    @Column(name = "IDNo", nullable = false, length = 15)
    private String idNo;
    /**
     * Type is optional and holds at most 15 characters.
     */
    @Column(name = "Type", length = 15)
    private String type;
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
     * Setting insertable and updatable to false keeps the two mappings of IDNo from both writing
     * it; the Employee is matched on its IDNo column, not on its EmployeeCode.
     */
    @JoinColumn(name = "IDNo", referencedColumnName = "IDNo", insertable = false, updatable = false)
    @ManyToOne
    private Employee employeeCode;

    /**
     * The inherited create() runs for every new Dtr.
     */
    public Dtr() {
        create();
    }

    public Integer getDtrID() {
        return dtrID;
    }

    public void setDtrID(Integer dtrID) {
        Integer oldDtrID = this.dtrID;
        this.dtrID = dtrID;
        changeSupport.firePropertyChange("dtrID", oldDtrID, dtrID);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        String oldIdNo = this.idNo;
        this.idNo = idNo;
        changeSupport.firePropertyChange("idNo", oldIdNo, idNo);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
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
     * Changing the employee here does not change idNo, and idNo is what gets saved; to point a
     * punch at another employee, set idNo to that employee's ID number.
     */
    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // While dtrID is null the hash is 0; once an id is assigned, the hash becomes the id's
        // hash, so it changes on insert.
        hash += (dtrID != null ? dtrID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Dtr)) {
            return false;
        }
        Dtr other = (Dtr) object;
        // Two punches are equal only when both ids are null or both hold the same value; date,
        // idNo and type are ignored.
        if ((this.dtrID == null && other.dtrID != null) || (this.dtrID != null && !this.dtrID.equals(other.dtrID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // An unsaved punch prints as entity.Dtr[ dtrID=null ].
        return "entity.Dtr[ dtrID=" + dtrID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return dtrID;
    }

    @Override
    public String getSaveError() {
        // The date is checked before the ID number and the first missing one is returned; an idNo
        // made only of spaces counts as missing.
        if (date == null) {
            return msgValueRequired("Date");
        } else if (idNo == null || idNo.trim().isEmpty()) {
            return msgValueRequired("ID No");
        }
        return msgNoError();
    }

}
