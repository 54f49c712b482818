/*
 * Maps one row of the department table, keyed by a department code the caller supplies, with a
 * required description and created and updated audit fields. Each setter stores the value and then
 * reports the previous and new values through the inherited changeSupport, named by the property.
 * The code drives equality, hashing and getPrimarykey, and getSaveError rejects a blank code or
 * description before saving.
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
 * One department, a code and its description.
 */
@Entity
@Table(name = "department")
public class Department extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key is not generated: departmentCode must hold a value of at most 15 characters before
     * the row is inserted.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "DepartmentCode", nullable = false, length = 15)
    private String departmentCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 100)
    private String description;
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
     * create() from BaseEntity runs first in every new Department, whoever constructs it.
     */
    public Department() {
        create();
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        // The earlier value is captured before the assignment so that the change report can pass
        // it along.
        String oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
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
        // Only the code feeds the hash, in line with equals; a null code contributes 0.
        hash += (departmentCode != null ? departmentCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Department)) {
            return false;
        }
        Department other = (Department) object;
        // Mismatched codes return false: a null code matches only another null code, and a
        // non-null code must equal the other's exactly, case included.
        if ((this.departmentCode == null && other.departmentCode != null) || (this.departmentCode != null && !this.departmentCode.equals(other.departmentCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the description text, which is null on a Department whose description was never
        // set.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return departmentCode;
    }

    @Override
    public String getSaveError() {
        // The code is checked before the description, so when both are blank only the Department
        // Code message comes back; trim treats text made only of spaces as blank.
        if (departmentCode == null || departmentCode.trim().isEmpty()) {
            return msgValueRequired("Department Code");
        } else if (description == null || description.trim().isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }

}
