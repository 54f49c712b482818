/*
 * Maps one row of the usergroup table: a typed-in group code as key, a required description, audit
 * columns and the list of rights the group holds. The group owns its rights: persisting or
 * removing a group carries to its rights, and a right dropped from the list is deleted. Setters
 * fire property changes under each field's name, except the setter for the list. Equality rests on
 * the group code alone.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One access group and the rights it holds.
 */
@Entity
@Table(name = "usergroup")
public class Usergroup extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "UsergroupCode", nullable = false, length = 15)
    private String usergroupCode;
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
     * mappedBy means each Usergroupright's usergroupCode field writes the foreign key, so a right
     * added here must also get setUsergroupCode(this) to be linked. orphanRemoval deletes a right
     * that is removed from this list when changes are flushed.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "usergroupCode", orphanRemoval = true)
    private List<Usergroupright> usergrouprightList;

    public Usergroup() {
        create();
        // A new group starts with an empty list, so getUsergrouprightList does not give null for
        // it and rights can be added at once.
        usergrouprightList = new ArrayList<>();
    }

    public String getUsergroupCode() {
        return usergroupCode;
    }

    public void setUsergroupCode(String usergroupCode) {
        String oldUsergroupCode = this.usergroupCode;
        this.usergroupCode = usergroupCode;
        changeSupport.firePropertyChange("usergroupCode", oldUsergroupCode, usergroupCode);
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

    public List<Usergroupright> getUsergrouprightList() {
        return usergrouprightList;
    }

    public void setUsergrouprightList(List<Usergroupright> usergrouprightList) {
        // Fires no property change, so MasterForm's listener does not mark the group changed
        // through this setter.
        this.usergrouprightList = usergrouprightList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A group with no code hashes to 0; this matches equals, which treats two code-less groups
        // as equal.
        hash += (usergroupCode != null ? usergroupCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Usergroup)) {
            return false;
        }
        Usergroup other = (Usergroup) object;
        if ((this.usergroupCode == null && other.usergroupCode != null) || (this.usergroupCode != null && !this.usergroupCode.equals(other.usergroupCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The description is the text a JComboBox shows for a group by default, such as one built
        // by MasterForm.setComboEditor.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        // The code string is the @Id.
        return usergroupCode;
    }

    @Override
    public String getSaveError() {
        // The code is checked before the description, so a row missing both reports only the code.
        if (usergroupCode == null || usergroupCode.trim().isEmpty()) {
            return msgValueRequired("Access Group Code");
        } else if (description == null || description.trim().isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }

}
