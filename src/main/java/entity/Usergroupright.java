/*
 * Maps one row of the usergroupright table: a right name held by one access group, with a
 * database-generated integer key and audit columns. Setters fire property changes under each
 * field's name. Unlike the other entities, equality treats a row without an id as equal only to
 * itself, so several unsaved rights in one group stay distinct. A save requires both the group and
 * the right name.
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
 * One right ("<menu action command> - View") held by an access group.
 */
@Entity
@Table(name = "usergroupright")
public class Usergroupright extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY leaves the id null until the database inserts the row, so hashCode, equals and
     * getPrimarykey see null before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "UsergroupRightID", nullable = false)
    private Integer usergroupRightID;
    @Basic(optional = false)
    @Column(name = "RightName", nullable = false, length = 100)
    private String rightName;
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
     * This side writes the UsergroupCode foreign key for Usergroup's mappedBy list; both the
     * mapping and getSaveError require a group.
     */
    @JoinColumn(name = "UsergroupCode", referencedColumnName = "UsergroupCode", nullable = false)
    @ManyToOne(optional = false)
    private Usergroup usergroupCode;

    public Usergroupright() {
        create();
    }

    public Integer getUsergroupRightID() {
        return usergroupRightID;
    }

    public void setUsergroupRightID(Integer usergroupRightID) {
        Integer oldUsergroupRightID = this.usergroupRightID;
        this.usergroupRightID = usergroupRightID;
        changeSupport.firePropertyChange("usergroupRightID", oldUsergroupRightID, usergroupRightID);
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        String oldRightName = this.rightName;
        this.rightName = rightName;
        changeSupport.firePropertyChange("rightName", oldRightName, rightName);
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

    public Usergroup getUsergroupCode() {
        return usergroupCode;
    }

    /**
     * Setting the group here is what links the right; adding it to the group's list alone does not
     * write the key.
     */
    public void setUsergroupCode(Usergroup usergroupCode) {
        Usergroup oldUsergroupCode = this.usergroupCode;
        this.usergroupCode = usergroupCode;
        changeSupport.firePropertyChange("usergroupCode", oldUsergroupCode, usergroupCode);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A row without an id hashes to 0; once the row is saved, the hash becomes the id's hash.
        hash += (usergroupRightID != null ? usergroupRightID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (no id yet) equals only itself.
        if (!(object instanceof Usergroupright)) {
            return false;
        }
        Usergroupright other = (Usergroupright) object;
        // Trace: this id null and other the same object passes; this id null and any other object
        // fails; this id 7 and other id 7 passes; this id 7 and other id null fails through
        // Integer.equals.
        if ((this.usergroupRightID == null && other != this) || (this.usergroupRightID != null && !this.usergroupRightID.equals(other.usergroupRightID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the right name, which is null on a fresh row.
        return rightName;
    }

    @Override
    public Object getPrimarykey() {
        // The generated id, null for a row not yet inserted.
        return usergroupRightID;
    }

    @Override
    public String getSaveError() {
        // The group is checked first, so a row missing both reports the group; a name of only
        // spaces counts as missing.
        if (usergroupCode == null) {
            return msgValueRequired("Access Group");
        } else if (rightName == null || rightName.trim().isEmpty()) {
            return msgValueRequired("Right Name");
        }
        return msgNoError();
    }

}
