/*
 * Entity for one employee's balance of one leave type, kept in the employeeleave table. It holds
 * credits, used and available days, audit fields, links to Employee and Leavetype, and the Leaves
 * rows charged against it. Each setter fires a property change. setCredits also resets available
 * from the current used value, and recomputeUsed rebuilds used from leaveList and then available
 * from credits. Call recomputeUsed after leaves are added or change status. getSaveError requires
 * both links, employee first.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One employee's credit of one leave type, in days; used and available are recomputed from
 * its leaves.
 */
@Entity
@Table(name = "employeeleave")
public class Employeeleave extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeLeaveID", nullable = false)
    private Integer employeeLeaveID;
    /**
     * Credits, used and available are primitive doubles counted in days; each starts at 0.0 and
     * can never be null.
     */
    @Basic(optional = false)
    @Column(name = "Credits", nullable = false)
    private double credits;
    @Basic(optional = false)
    @Column(name = "Used", nullable = false)
    private double used;
    @Basic(optional = false)
    @Column(name = "Available", nullable = false)
    private double available;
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
    @JoinColumn(name = "LeaveTypeCode", referencedColumnName = "LeaveTypeCode", nullable = false)
    @ManyToOne(optional = false)
    private Leavetype leaveTypeCode;
    /**
     * This is the inverse side, mapped by Leaves.employeeLeaveID. recomputeUsed reads only this
     * in-memory list, so a leave must be added here as well for it to count.
     */
    @OneToMany(mappedBy = "employeeLeaveID")
    private List<Leaves> leaveList;

    public Employeeleave() {
        // Runs the base class create() and starts with an empty list, so recomputeUsed on a new
        // instance yields used 0 and available equal to credits.
        create();
        leaveList = new ArrayList<>();
    }

    public Integer getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public void setEmployeeLeaveID(Integer employeeLeaveID) {
        Integer oldEmployeeLeaveID = this.employeeLeaveID;
        this.employeeLeaveID = employeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", oldEmployeeLeaveID, employeeLeaveID);
    }

    public double getCredits() {
        return credits;
    }

    public void setCredits(double credits) {
        double oldCredits = this.credits;
        this.credits = credits;
        changeSupport.firePropertyChange("credits", oldCredits, credits);
        // Uses the current used value. For example, credits 15 with used 4 gives available 11.
        setAvailable(credits - used);
    }

    public double getUsed() {
        return used;
    }

    /**
     * Changes used only; available is not updated until setCredits or recomputeUsed runs.
     */
    public void setUsed(double used) {
        double oldUsed = this.used;
        this.used = used;
        changeSupport.firePropertyChange("used", oldUsed, used);
    }

    public double getAvailable() {
        return available;
    }

    public void setAvailable(double available) {
        double oldAvailable = this.available;
        this.available = available;
        changeSupport.firePropertyChange("available", oldAvailable, available);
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

    public Leavetype getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(Leavetype leaveTypeCode) {
        Leavetype oldLeaveTypeCode = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", oldLeaveTypeCode, leaveTypeCode);
    }

    public List<Leaves> getLeaveList() {
        return leaveList;
    }

    /**
     * Fires no property change and keeps the caller's list as given.
     */
    public void setLeaveList(List<Leaves> leaveList) {
        this.leaveList = leaveList;
    }

    /**
     * Used days are the hours of the leaves in leaveList, less the disapproved ones, divided by 8;
     * available is credits minus used.
     */
    public void recomputeUsed() {
        // Sums hours first and converts to days once at the end.
        double hours = 0;
        for (Leaves leave : leaveList) {
            // Status is compared as a char. Every status other than 'D' is counted.
            if (leave.getStatus() != 'D') {
                hours += leave.getHours();
            }
        }
        // Eight hours make one day. For example, leaves of 8, 4 and 16 hours with the 16-hour one
        // marked 'D' sum to 12 hours, so used is 1.5 days.
        setUsed(hours / 8);
        // This runs after setUsed so it reads the new used value. With credits 15 and used 1.5,
        // available becomes 13.5. Swapping the two lines would compute available from the old used
        // value.
        setAvailable(credits - used);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (employeeLeaveID != null ? employeeLeaveID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeeleave)) {
            return false;
        }
        Employeeleave other = (Employeeleave) object;
        if ((this.employeeLeaveID == null && other.employeeLeaveID != null) || (this.employeeLeaveID != null && !this.employeeLeaveID.equals(other.employeeLeaveID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the leave type's description, or an empty string when no type is linked.
        return leaveTypeCode == null ? "" : leaveTypeCode.getDescription();
    }

    @Override
    public Object getPrimarykey() {
        return employeeLeaveID;
    }

    @Override
    public String getSaveError() {
        // The checks stop at the first missing link, so a row lacking both reports only the
        // employee.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        } else if (leaveTypeCode == null) {
            return msgValueRequired("Leave Type");
        }
        return msgNoError();
    }

}
