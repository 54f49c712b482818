/*
 * Maps one row of the employeemovement table: an employee's employment level, salary, type code
 * and effective date, tied by required many-to-one links to the employee, branch, department,
 * section and position, plus created and updated audit fields. Every setter stores the value and
 * then fires a property-change event through this class's own changeSupport. The listener methods
 * register on that same object, so bound listeners see each change. Equality, hashing and the
 * primary key all go by the database-generated employeeMovementID, which stays null until the row
 * is inserted.
 */
package entity;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "employeemovement")
@NamedQueries({@NamedQuery(name = "Employeemovement.findAll", query = "SELECT e FROM Employeemovement e")})
public class Employeemovement extends BaseEntity implements Serializable {
    // Transient keeps the change-support helper out of the column mapping. Each instance gets its
    // own helper, which holds the listeners registered by addPropertyChangeListener.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns this value on insert, so a newly built instance carries
    // a null ID until it is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeMovementID", nullable = false)
    private Integer employeeMovementID;
    @Basic(optional = false)
    @Column(name = "EmploymentLevel", nullable = false, length = 15)
    private String employmentLevel;
    @Basic(optional = false)
    @Column(name = "Salary", nullable = false)
    private double salary;
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;
    // DATE keeps only the calendar day; the created and updated dates below use TIMESTAMP and keep
    // the time of day as well.
    @Basic(optional = false)
    @Column(name = "EffectivityDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date effectivityDate;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    // The two update audit fields are the only nullable columns in this entity, so a row that was
    // never edited can leave them null.
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // Each of the five relations below is declared non-optional and non-nullable, and writes its
    // foreign key column from the referenced entity's code, so all five must be set before the row
    // is saved.
    @JoinColumn(name = "SectionCode", referencedColumnName = "SectionCode", nullable = false)
    @ManyToOne(optional = false)
    private Section sectionCode;
    @JoinColumn(name = "PositionCode", referencedColumnName = "PositionCode", nullable = false)
    @ManyToOne(optional = false)
    private Position positionCode;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @JoinColumn(name = "DepartmentCode", referencedColumnName = "DepartmentCode", nullable = false)
    @ManyToOne(optional = false)
    private Department departmentCode;
    @JoinColumn(name = "BranchCode", referencedColumnName = "BranchCode", nullable = false)
    @ManyToOne(optional = false)
    private Branch branchCode;

    // This no-arg constructor is the only one that calls create(); the two constructors that take
    // an ID skip it.
    public Employeemovement() {
        create();
    }

    public Employeemovement(Integer employeeMovementID) {
        this.employeeMovementID = employeeMovementID;
    }

    // Fills only the scalar columns. The five required relations still have to be assigned through
    // their setters before saving.
    public Employeemovement(Integer employeeMovementID, String employmentLevel, double salary, char type, Date effectivityDate, String createdID, Date createdDate) {
        this.employeeMovementID = employeeMovementID;
        this.employmentLevel = employmentLevel;
        this.salary = salary;
        this.type = type;
        this.effectivityDate = effectivityDate;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public Integer getEmployeeMovementID() {
        return employeeMovementID;
    }

    public void setEmployeeMovementID(Integer employeeMovementID) {
        Integer oldEmployeeMovementID = this.employeeMovementID;
        this.employeeMovementID = employeeMovementID;
        // firePropertyChange skips the event when the old and new values are equal and non-null,
        // so setting the same ID again notifies no one.
        changeSupport.firePropertyChange("employeeMovementID", oldEmployeeMovementID, employeeMovementID);
    }

    public String getEmploymentLevel() {
        return employmentLevel;
    }

    public void setEmploymentLevel(String employmentLevel) {
        String oldEmploymentLevel = this.employmentLevel;
        this.employmentLevel = employmentLevel;
        changeSupport.firePropertyChange("employmentLevel", oldEmploymentLevel, employmentLevel);
    }

    public double getSalary() {
        return salary;
    }

    public void setSalary(double salary) {
        double oldSalary = this.salary;
        this.salary = salary;
        // There is no double overload, so both values are boxed to Double for the event; setting
        // 1000.0 over 1000.0 fires nothing because the boxed values are equal.
        changeSupport.firePropertyChange("salary", oldSalary, salary);
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        // char widens to int, so this call resolves to the int overload and listeners receive
        // Integer values; for example, type 'A' is reported as 65.
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public Date getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(Date effectivityDate) {
        Date oldEffectivityDate = this.effectivityDate;
        this.effectivityDate = effectivityDate;
        changeSupport.firePropertyChange("effectivityDate", oldEffectivityDate, effectivityDate);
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

    public Section getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(Section sectionCode) {
        Section oldSectionCode = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", oldSectionCode, sectionCode);
    }

    public Position getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(Position positionCode) {
        Position oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Department getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(Department departmentCode) {
        Department oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public Branch getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(Branch branchCode) {
        Branch oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unsaved instance hashes to 0, and its hash changes once the database assigns an ID.
        // An instance added to a hash set before saving is therefore not found there afterwards.
        hash += (employeeMovementID != null ? employeeMovementID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeemovement)) {
            return false;
        }
        Employeemovement other = (Employeemovement) object;
        // Returns false when exactly one ID is null or when the IDs differ. Two instances with
        // null IDs pass this test and compare equal.
        if ((this.employeeMovementID == null && other.employeeMovementID != null) || (this.employeeMovementID != null && !this.employeeMovementID.equals(other.employeeMovementID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Employeemovement[ employeeMovementID=" + employeeMovementID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return employeeMovementID;
    }

    @Override
    public String getSaveError() {
        // No field checks are made here; the no-error message is returned unconditionally.
        return msgNoError();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Registers on this class's own changeSupport, the same object that every setter fires
        // through.
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
    
}
