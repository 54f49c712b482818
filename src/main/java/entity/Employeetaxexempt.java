/*
 * Maps one row of the employeetaxexempt table, tied to its employee through the EmployeeCode join
 * column. Each setter stores the new value and then passes the property name with the old and new
 * values to changeSupport.firePropertyChange. The id stays null until the database assigns it, and
 * equals and hashCode use that id alone. getSaveError is the check before a save: it reports a
 * missing name and otherwise returns the base class's no-error message.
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
 * One tax-exempt dependent of an employee.
 */
@Entity
@Table(name = "employeetaxexempt")
public class Employeetaxexempt extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Filled by the database through an IDENTITY column on insert, so it is null on a new object
     * until the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeTaxExemptID", nullable = false)
    private Integer employeeTaxExemptID;
    @Column(name = "Name", length = 100)
    private String name;
    @Column(name = "Birthdate")
    @Temporal(TemporalType.DATE)
    private Date birthdate;
    /**
     * Stored as given. Nothing in this class derives it from birthdate, so the two hold whatever
     * values were last set.
     */
    @Column(name = "Age")
    private Integer age;
    @Column(name = "Relationship", length = 50)
    private String relationship;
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
     * Holds the Employee entity, not a code string. The join uses the employee's EmployeeCode
     * column and may not be null, so the employee must be set before an insert.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;

    /**
     * Calls the base class's create() on every new instance, including the instances JPA builds
     * through this constructor when it loads rows.
     */
    public Employeetaxexempt() {
        create();
    }

    public Integer getEmployeeTaxExemptID() {
        return employeeTaxExemptID;
    }

    public void setEmployeeTaxExemptID(Integer employeeTaxExemptID) {
        Integer oldEmployeeTaxExemptID = this.employeeTaxExemptID;
        this.employeeTaxExemptID = employeeTaxExemptID;
        // The event fires after the assignment, so a listener that reads the getter already sees
        // the new id.
        changeSupport.firePropertyChange("employeeTaxExemptID", oldEmployeeTaxExemptID, employeeTaxExemptID);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        changeSupport.firePropertyChange("name", oldName, name);
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        Date oldBirthdate = this.birthdate;
        this.birthdate = birthdate;
        changeSupport.firePropertyChange("birthdate", oldBirthdate, birthdate);
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        Integer oldAge = this.age;
        this.age = age;
        changeSupport.firePropertyChange("age", oldAge, age);
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        String oldRelationship = this.relationship;
        this.relationship = relationship;
        changeSupport.firePropertyChange("relationship", oldRelationship, relationship);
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

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    @Override
    public int hashCode() {
        // Hashes on the id only. Every unsaved row hashes to 0, and the hash becomes the id's hash
        // once the database assigns one.
        int hash = 0;
        hash += (employeeTaxExemptID != null ? employeeTaxExemptID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (no id yet) equals only itself.
        if (!(object instanceof Employeetaxexempt)) {
            return false;
        }
        Employeetaxexempt other = (Employeetaxexempt) object;
        // With a null id only the very same object matches. With an id, the other row must carry
        // an equal id, so a saved row never equals an unsaved one.
        if ((this.employeeTaxExemptID == null && other != this) || (this.employeeTaxExemptID != null && !this.employeeTaxExemptID.equals(other.employeeTaxExemptID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text form is the dependent's name, which is null when none has been set.
        return name;
    }

    @Override
    public Object getPrimarykey() {
        // Returns the generated id, which is null before the row is saved.
        return employeeTaxExemptID;
    }

    @Override
    public String getSaveError() {
        // A name made only of spaces trims to empty and counts as missing.
        if (name == null || name.trim().isEmpty()) {
            return msgValueRequired("Name");
        }
        return msgNoError();
    }

}
