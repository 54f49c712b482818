/*
 * Maps one row of the position table: a code the caller supplies and its description. Setters
 * store the value and hand the property name with the old and new values to changeSupport. The
 * code alone drives equals, hashCode and getPrimarykey. getSaveError checks the code and then the
 * description, returning the first missing one or else the base class's no-error message.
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
 * One position, a code and its description.
 */
@Entity
@Table(name = "\"position\"") // quoted: the MariaDB driver sets IGNORE_SPACE, which reads "position (" as the function
public class Position extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned by the caller and limited to 15 characters in the column. As the key, changing it
     * on a saved object changes which row the entity stands for.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "PositionCode", nullable = false, length = 15)
    private String positionCode;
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
     * Runs the base class's create() for every new instance, including instances JPA builds on
     * load.
     */
    public Position() {
        create();
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        String oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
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
        // Hash of the code alone, or 0 when it is null, consistent with equals.
        int hash = 0;
        hash += (positionCode != null ? positionCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Position)) {
            return false;
        }
        Position other = (Position) object;
        // Codes compare by exact String equality, so "MGR" and "mgr " are different positions.
        if ((this.positionCode == null && other.positionCode != null) || (this.positionCode != null && !this.positionCode.equals(other.positionCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text form is the description, which is null until one is set.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return positionCode;
    }

    @Override
    public String getSaveError() {
        // A null code and a code made only of spaces both count as missing. This check comes
        // before the description check, so a row missing both reports only the code.
        if (positionCode == null || positionCode.trim().isEmpty()) {
            return msgValueRequired("Position Code");
        } else if (description == null || description.trim().isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }

}
