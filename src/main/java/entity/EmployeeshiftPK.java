/*
 * Composite key of a working day and an employee code, used as an embeddable id. JPA needs such a
 * key class to be Serializable and to define equals and hashCode over its fields, and both methods
 * here cover both fields.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Key of Employeeshift: the working day and the employee code.
 */
@Embeddable
public class EmployeeshiftPK implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Mapped as TemporalType.DATE, so only the calendar day reaches the key column. A time of day
     * on the Date passed in is not stored.
     */
    @Basic(optional = false)
    @Column(name = "WorkingDay", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date workingDay;
    @Basic(optional = false)
    @Column(name = "EmployeeCode", nullable = false, length = 15)
    private String employeeCode;

    /**
     * No-argument constructor that JPA uses to build the key when it loads a row. The provider
     * then fills both fields.
     */
    public EmployeeshiftPK() {
    }

    public EmployeeshiftPK(Date workingDay, String employeeCode) {
        this.workingDay = workingDay;
        this.employeeCode = employeeCode;
    }

    public Date getWorkingDay() {
        return workingDay;
    }

    public void setWorkingDay(Date workingDay) {
        this.workingDay = workingDay;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    @Override
    public int hashCode() {
        // Sums the two field hashes, with a null counting as 0, so keys that equals treats as
        // equal always get the same hash. A key with both fields null hashes to 0.
        int hash = 0;
        hash += (workingDay != null ? workingDay.hashCode() : 0);
        hash += (employeeCode != null ? employeeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EmployeeshiftPK)) {
            return false;
        }
        EmployeeshiftPK other = (EmployeeshiftPK) object;
        // A null on both sides counts as a match. A null on one side only, or two different
        // values, makes the keys unequal; the same test is repeated for the employee code.
        if ((this.workingDay == null && other.workingDay != null) || (this.workingDay != null && !this.workingDay.equals(other.workingDay))) {
            return false;
        }
        if ((this.employeeCode == null && other.employeeCode != null) || (this.employeeCode != null && !this.employeeCode.equals(other.employeeCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.EmployeeshiftPK[ workingDay=" + workingDay + ", employeeCode=" + employeeCode + " ]";
    }

}
