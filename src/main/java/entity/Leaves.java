/*
 * Maps a leave, counted in hours, that an employee takes against one of their Employeeleave
 * balances in a pay period. A new leave is stamped with status 'A', the current period and the
 * date it is created. Setters fire change events through the inherited changeSupport, and some
 * have knock-on effects: setLeaveStart also resets the end date, and setEmployeeLeaveID detaches
 * the leave from its old balance and copies the paid flag from the new balance's leave type.
 * getSaveError checks the required fields and, as a side effect, puts this leave into the
 * balance's leave list and recomputes that balance before testing what is available.
 */
package entity;

import common.Variables;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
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

@Entity
@Table(name = "leaves")
public class Leaves extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "LeaveID", nullable = false)
    private Integer leaveID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    /**
     * With the MERGE cascade, merging a leave also merges its Employeeleave, so changes made to
     * that balance object during getSaveError are saved along with the leave.
     */
    @JoinColumn(name = "EmployeeLeaveID", referencedColumnName = "EmployeeLeaveID", nullable = false)
    @ManyToOne(optional = false, cascade = CascadeType.MERGE)
    private Employeeleave employeeLeaveID;
    @JoinColumn(name = "PeriodID", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodID;
    @Basic(optional = false)
    @Column(name = "LeaveStart", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date leaveStart;
    @Column(name = "LeaveEnd", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date leaveEnd;
    @Basic(optional = false)
    @Column(name = "Hours", nullable = false)
    private double hours;
    @Basic(optional = false)
    @Column(name = "Remarks", nullable = false)
    private String remarks;
    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private boolean paid;
    @Basic(optional = false)
    @Column(name = "DateApplied", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date dateApplied;
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    /**
     * This is the inverse side of the leaveID relation held by Payrollhours, so this list does not
     * write the link. Merging a leave cascades to the rows it lists.
     */
    @OneToMany(cascade = CascadeType.MERGE, mappedBy = "leaveID")
    private List<Payrollhours> payrollhoursList;
    /**
     * An optional link; its setter fires no change event.
     */
    @JoinColumn(name = "EmployeeAdjustmentID", referencedColumnName = "EmployeeAdjustmentID")
    @ManyToOne
    private Employeeadjustment employeeadjustment;
    
    
    /**
     * These defaults apply to every new instance. periodID takes whatever period Variables reports
     * as current at construction time.
     */
    public Leaves() {
        create();
        
        status = 'A';
        periodID = Variables.getCurrentPeriod();
        dateApplied = new Date();
                
    }

    
    public Integer getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(Integer leaveID) {
        Integer oldLeaveID = this.leaveID;
        this.leaveID = leaveID;
        changeSupport.firePropertyChange("leaveID", oldLeaveID, leaveID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Employeeleave getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public void setEmployeeLeaveID(Employeeleave employeeLeaveID) {
        Employeeleave oldEmployeeLeaveID = this.employeeLeaveID;
        this.employeeLeaveID = employeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", oldEmployeeLeaveID, employeeLeaveID);
        
        // Detaching removes this leave from the previous balance's list and recomputes that
        // balance. The leave joins the new balance's list only later, in getSaveError, so
        // reassigning the same Employeeleave drops the leave from that list until getSaveError
        // adds it back.
        if(null != oldEmployeeLeaveID){
            oldEmployeeLeaveID.getLeaveList().remove(this);
            oldEmployeeLeaveID.recomputeUsed();
        }
        if(null != employeeLeaveID){
            // The paid flag follows the new balance's leave type and overrides any earlier value.
            // Call setPaid after this setter if a different value is needed.
            this.setPaid(employeeLeaveID.getLeaveTypeCode().isPaid());
        }
    }

    public Period getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Period periodID) {
        Period oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public Employeeadjustment getEmployeeadjustment() {
        return employeeadjustment;
    }

    public void setEmployeeadjustment(Employeeadjustment employeeadjustment) {
        this.employeeadjustment = employeeadjustment;
    }

    
    public Date getLeaveStart() {
        return leaveStart;
    }

    public void setLeaveStart(Date leaveStart) {
        Date oldLeaveStart = this.leaveStart;
        this.leaveStart = leaveStart;
        changeSupport.firePropertyChange("leaveStart", oldLeaveStart, leaveStart);
        // Setting the start also sets the end to the same date, so for a multi-day leave
        // setLeaveEnd must be called after setLeaveStart.
        this.setLeaveEnd(leaveStart);
    }

    public Date getLeaveEnd() {
        return leaveEnd;
    }

    public void setLeaveEnd(Date leaveEnd) {
        Date oldLeaveEnd = this.leaveEnd;
        this.leaveEnd = leaveEnd;
        changeSupport.firePropertyChange("leaveEnd", oldLeaveEnd, leaveEnd);
    }

    public double getHours() {
        return hours;
    }

    public void setHours(double hours) {
        double oldHours = this.hours;
        this.hours = hours;
        changeSupport.firePropertyChange("hours", oldHours, hours);
    }
    
    public double getDays(){
        // Hours are the stored unit and a day counts as 8 hours, so 4 hours gives 0.5 days and 12
        // hours gives 1.5 days.
        return hours / 8.0;
    }
    
    public void setDays(double days){
        double oldDays = getDays();
        // Writes hours directly and fires only a "days" event, so listeners bound to "hours" are
        // not told. For example, setDays(0.5) stores 4.0 hours.
        this.hours = (days * 8.0);
        changeSupport.firePropertyChange("days", oldDays, getDays());
    }
    
    public double getMinutes(){
         return hours * 60.0;        
    }
    
    public void setMinutes(double minutes){
        double oldMinutes = getMinutes();
        // Converts at 60 minutes per hour: setMinutes(90) stores 1.5 hours and fires only a
        // "minutes" event.
        this.hours = (minutes/60.0);
        changeSupport.firePropertyChange("minutes", oldMinutes, getMinutes());
    }
    
    public String getHalf(){
        // Anything under one full day is labelled HALF, including 0 hours and 2 hours (0.25 days);
        // 8 hours or more gives an empty string.
        if (getDays() >= 1.0){
            return "";
        }else{
            return "HALF";
        }
    }
    
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        boolean oldPaid = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", oldPaid, paid);
    }

    public Date getDateApplied() {
        return dateApplied;
    }

    public void setDateApplied(Date dateApplied) {
        Date oldDateApplied = this.dateApplied;
        this.dateApplied = dateApplied;
        changeSupport.firePropertyChange("dateApplied", oldDateApplied, dateApplied);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        // char widens to int here, so listeners receive Integer values; for example, status 'A' is
        // reported as 65.
        changeSupport.firePropertyChange("status", oldStatus, status);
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

    public List<Payrollhours> getPayrollhoursList() {
        return payrollhoursList;
    }

    public void setPayrollhoursList(List<Payrollhours> payrollhoursList) {
        this.payrollhoursList = payrollhoursList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Every unsaved leave hashes to 0, which fits equals treating such leaves by identity.
        hash += (leaveID != null ? leaveID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved leave has no id yet and equals only itself.
        if (leaveID == null) {
            return this == object;
        }
        if (!(object instanceof Leaves)) {
            return false;
        }
        Leaves other = (Leaves) object;
        // The ID is non-null at this point, so a match needs another Leaves with an equal ID; an
        // unsaved one never matches.
        if ((this.leaveID == null && other.leaveID != null) || (this.leaveID != null && !this.leaveID.equals(other.leaveID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the leave type code reached through the assigned Employeeleave, so employeeLeaveID
        // and its leave type must both be set before this is called.
        return this.employeeLeaveID.getLeaveTypeCode().getLeaveTypeCode();
    }

    @Override
    public Object getPrimarykey() {
        return leaveID;
    }

    @Override
    public String getSaveError() {
        // Required fields are checked in this order, and only the first missing one is reported.
        if (null ==  employeeCode) {
            return msgValueRequired("Employee");
        }else if(null == leaveStart){
            return msgValueRequired("Leave Start");   
        
        }else if(null == employeeLeaveID){
            return msgValueRequired("Employee Leave");
        
        }else{
            // List membership uses equals, which goes by leaveID; a new leave matches only
            // itself, so two unsaved leaves both count.
            if (!employeeLeaveID.getLeaveList().contains(this)){
                employeeLeaveID.getLeaveList().add(this);
            }else{
                // The entry found equals this leave by leaveID but may be a different instance.
                // Replacing it makes the list hold this edited object rather than an older copy.
                employeeLeaveID.getLeaveList().set(employeeLeaveID.getLeaveList().indexOf(this), this);
            }
            
            // Runs only after the list holds this leave, so the recomputation covers it.
            employeeLeaveID.recomputeUsed();
            
            // Only a negative available figure rejects the save; exactly zero remaining still
            // passes.
            if (employeeLeaveID.getAvailable() < 0f){
                // The message adds this leave's days back onto the negative figure. For example,
                // available -0.5 with 8 hours reports -0.5 + 8/8 = 0.5.
                return "Available leave days is only " + (employeeLeaveID.getAvailable() + (hours / 8));
            }else{
                return msgNoError();
            }
        }
    }
    
}
