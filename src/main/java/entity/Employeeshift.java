/*
 * Maps one employeeshift row, which assigns a shift to an employee for a working day. The row is
 * keyed by an embedded EmployeeshiftPK made of that day and the employee code. Equality and
 * hashing go by that composite key, and the setters fire no change events.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "employeeshift")
@NamedQueries({@NamedQuery(name = "Employeeshift.findAll", query = "SELECT e FROM Employeeshift e")})
public class Employeeshift implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected EmployeeshiftPK employeeshiftPK;
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode", nullable = false)
    @ManyToOne(optional = false)
    private Shift shiftCode;
    // Insertable and updatable are false because the EmployeeCode column is written through the
    // embedded key. To change whose shift this is, change employeeshiftPK rather than this field.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Employee employee;

    public Employeeshift() {
    }

    public Employeeshift(EmployeeshiftPK employeeshiftPK) {
        this.employeeshiftPK = employeeshiftPK;
    }

    // Builds the composite key from the day and the code. The required shiftCode is still left
    // null by this constructor.
    public Employeeshift(Date workingDay, String employeeCode) {
        this.employeeshiftPK = new EmployeeshiftPK(workingDay, employeeCode);
    }

    public EmployeeshiftPK getEmployeeshiftPK() {
        return employeeshiftPK;
    }

    public void setEmployeeshiftPK(EmployeeshiftPK employeeshiftPK) {
        this.employeeshiftPK = employeeshiftPK;
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        this.shiftCode = shiftCode;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash comes from the composite key's own hashCode, or 0 when no key is set.
        hash += (employeeshiftPK != null ? employeeshiftPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeeshift)) {
            return false;
        }
        Employeeshift other = (Employeeshift) object;
        // Two shifts are equal when both keys are null or when the keys are equal by
        // EmployeeshiftPK.equals.
        if ((this.employeeshiftPK == null && other.employeeshiftPK != null) || (this.employeeshiftPK != null && !this.employeeshiftPK.equals(other.employeeshiftPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Employeeshift[ employeeshiftPK=" + employeeshiftPK + " ]";
    }
    
}
