/*
 * Maps one payroll date's punch record to the payrollhours table and derives its worked, late,
 * undertime, overtime, overbreak and night hours. The punch setters for edits (setIn1, setOut1,
 * setIn2, setOut2, setIn3, setOut3) each store the value, fire a property change through the
 * inherited changeSupport, rerun recomputeHours, and append a Dtradjustment holding the old and
 * new times; the four setters of the first two pairs first drop values that are out of order. The
 * *Original setters do the same without the adjustment record. recomputeHours rebuilds the derived
 * fields from the punches, the Shift, any paid Leaves and the legal, special and rest flags. It
 * then asks the owning Payroll to recompute.
 */
package entity;

import java.io.Serializable;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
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
@Table(name = "payrollhours")
public class Payrollhours extends BaseEntity implements Comparable, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Database-generated identity key; equals, hashCode and getPrimarykey all rely on it alone.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PayrollHoursID", nullable = false)
    private Long payrollHoursID;
    @Basic(optional = false)
    @Column(name = "PayrollDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date payrollDate;
    /**
     * Three in/out punch pairs; setters of the first two pairs refuse values out of order, while
     * in3 and out3 are stored as given.
     */
    @Column(name = "In1")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in1;
    @Column(name = "Out1")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out1;
    @Column(name = "In2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in2;
    @Column(name = "Out2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out2;
    @Column(name = "In3")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in3;
    @Column(name = "Out3")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out3;
    /**
     * total, and below overtimeActual, overbreak, late and undertime, are rewritten in hours by
     * recomputeHours; overtimeApproved and overtimeApprovedEarly are inputs to it.
     */
    @Column(name = "Total")
    private Double total;
    @Column(name = "OvertimeActual")
    private Double overtimeActual;
    @Column(name = "OvertimeApproved")
    private Double overtimeApproved;
    @Column(name = "OvertimeApprovedEarly")
    private Double overtimeApprovedEarly;
    @Column(name = "Overbreak")
    private Double overbreak;
    @Column(name = "Late")
    private Double late;
    @Column(name = "Undertime")
    private Double undertime;
    /**
     * Primitive, unlike the other hour fields, so it never holds null.
     */
    @Column(name = "Night")
    private double night;
    /**
     * If any of legal, special or rest is set, recomputeHours skips undertime and uses the single
     * overtime-based night window instead of the early and late windows.
     */
    @Column(name = "Legal")
    private boolean legal;
    @Column(name = "Special")
    private boolean special;
    @Column(name = "Rest")
    private boolean rest;
    @Column(name = "Remarks")
    private String remarks;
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
     * Owning payroll, required by the mapping; recomputeHours and setNight call its recomputeHours
     * so payroll totals follow edits made here.
     */
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll payrollNo;
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne
    private Shift shiftCode;
    @JoinColumn(name = "LeaveID", referencedColumnName = "LeaveID")
    @ManyToOne
    private Leaves leaveID;
    /**
     * Adjustment records appended by the edit setters, mapped by their payrollHoursID field and
     * cascaded with ALL, so persisting or removing this row does the same to them.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollHoursID")
    private List<Dtradjustment> dtradjustmentList;

    /**
     * Starts with an empty adjustment list so addDtrAdjustment can append before anything is
     * loaded or persisted.
     */
    public Payrollhours() {
        create();
        dtradjustmentList = new ArrayList<>();
    }
    
    /**
     * Assigns payroll and date straight to the fields, so no change events fire and no recompute
     * runs here.
     */
    public Payrollhours(Payroll payrollNo, Date payrollDate) {
        this();
        this.payrollNo = payrollNo;
        this.payrollDate = payrollDate;
    }

    public Long getPayrollHoursID() {
        return payrollHoursID;
    }

    public void setPayrollHoursID(Long payrollHoursID) {
        Long oldPayrollHoursID = this.payrollHoursID;
        this.payrollHoursID = payrollHoursID;
        changeSupport.firePropertyChange("payrollHoursID", oldPayrollHoursID, payrollHoursID);
    }

    public Date getPayrollDate() {
        return payrollDate;
    }

    public void setPayrollDate(Date payrollDate) {
        Date oldPayrollDate = this.payrollDate;
        this.payrollDate = payrollDate;
        changeSupport.firePropertyChange("payrollDate", oldPayrollDate, payrollDate);
    }

    public Date getIn1() {
        return in1;
    }

    /**
     * An in1 later than out1 is silently ignored; otherwise the value is stored, listeners are
     * notified, hours are recomputed and an I1 adjustment is logged if the value changed.
     */
    public void setIn1(Date in1) {
        if (in1 != null && out1 != null && in1.after(out1)) {
            return;
        }
        Date oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
        recomputeHours();
        addDtrAdjustment("I1", oldIn1, in1);
    }

    public Date getOut1() {
        return out1;
    }

    /**
     * Null is always accepted; a non-null out1 before in1 or after in2 is dropped without error.
     * Example: with in1 08:00 and in2 13:00, 12:00 is kept but 07:30 and 13:30 are dropped.
     */
    public void setOut1(Date out1) {
        if (out1 != null) {
            if ((in1 != null && out1.before(in1)) || (in2 != null && out1.after(in2))) {
                return;
            }
        }
        Date oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
        recomputeHours();
        addDtrAdjustment("O1", oldOut1, out1);
    }

    public Date getIn2() {
        return in2;
    }

    /**
     * A non-null in2 must lie between out1 and out2, inclusive; other values are dropped without
     * notice.
     */
    public void setIn2(Date in2) {
        if (in2 != null) {
            if ((out1 != null && in2.before(out1)) || (out2 != null && in2.after(out2))) {
                return;
            }
        }
        Date oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
        recomputeHours();
        addDtrAdjustment("I2", oldIn2, in2);
    }

    public Date getOut2() {
        return out2;
    }

    /**
     * A non-null out2 is dropped if it falls before in1 or before in2; unlike out1 it has no upper
     * bound.
     */
    public void setOut2(Date out2) {
        if (out2 != null && ((in1 != null && out2.before(in1)) || (in2 != null && out2.before(in2)))) {
            return;
        }
        Date oldOut2 = this.out2;

        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
        recomputeHours();
        addDtrAdjustment("O2", oldOut2, out2);
    }

    public Date getIn3() {
        return in3;
    }

    /**
     * No ordering check for the third pair; the value is stored, recomputed and logged as I3 or O3
     * whenever it changes.
     */
    public void setIn3(Date in3) {
        Date oldIn3 = this.in3;
        this.in3 = in3;
        changeSupport.firePropertyChange("in3", oldIn3, in3);
        recomputeHours();
        addDtrAdjustment("I3", oldIn3, in3);
    }

    public Date getOut3() {
        return out3;
    }

    public void setOut3(Date out3) {
        Date oldOut3 = this.out3;
        this.out3 = out3;
        changeSupport.firePropertyChange("out3", oldOut3, out3);
        recomputeHours();
        addDtrAdjustment("O3", oldOut3, out3);
    }

    /**
     * The *Original setters mirror the edit setters without ordering checks and without adding a
     * Dtradjustment, so changes made through them leave no adjustment trail.
     */
    public void setIn1Original(Date in1) {
        Date oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
        recomputeHours();
    }

    public void setOut1Original(Date out1) {
        Date oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
        recomputeHours();
    }

    /**
     * Takes java.sql.Time, a Date subclass, so it is stored in the Date field directly.
     */
    public void setIn2Original(Time in2) {
        Date oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
        recomputeHours();
    }

    public void setOut2Original(Time out2) {
        Date oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
        recomputeHours();
    }

    public void setIn3Original(Date in3) {
        Date oldIn3 = this.in3;
        this.in3 = in3;
        changeSupport.firePropertyChange("in3", oldIn3, in3);
        recomputeHours();
    }

    public void setOut3Original(Date out3) {
        Date oldOut3 = this.out3;
        this.out3 = out3;
        changeSupport.firePropertyChange("out3", oldOut3, out3);
        recomputeHours();
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        Double oldTotal = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", oldTotal, total);
    }

    public Double getOvertimeActual() {
        return overtimeActual;
    }

    public void setOvertimeActual(Double overtimeActual) {
        Double oldOvertimeActual = this.overtimeActual;
        this.overtimeActual = overtimeActual;
        changeSupport.firePropertyChange("overtimeActual", oldOvertimeActual, overtimeActual);
    }

    public Double getOvertimeApproved() {
        return overtimeApproved;
    }

    /**
     * Unlike total, late and the other derived fields, approved overtime is an input, so its
     * setter reruns recomputeHours and night hours follow it.
     */
    public void setOvertimeApproved(Double overtimeApproved) {
        Double oldOvertimeApproved = this.overtimeApproved;
        this.overtimeApproved = overtimeApproved;
        changeSupport.firePropertyChange("overtimeApproved", oldOvertimeApproved, overtimeApproved);
        recomputeHours();
    }

    public Double getOvertimeApprovedEarly() {
        return overtimeApprovedEarly;
    }

    /**
     * Approved early overtime moves the start of the regular-day night window checked against
     * 06:00 in recomputeHours.
     */
    public void setOvertimeApprovedEarly(Double overtimeApprovedEarly) {
        Double oldOvertimeApprovedEarly = this.overtimeApprovedEarly;
        this.overtimeApprovedEarly = overtimeApprovedEarly;
        changeSupport.firePropertyChange("overtimeApprovedEarly", oldOvertimeApprovedEarly, overtimeApprovedEarly);
        recomputeHours();
    }

    public Double getOverbreak() {
        return overbreak;
    }

    public void setOverbreak(Double overbreak) {
        Double oldOverbreak = this.overbreak;
        this.overbreak = overbreak;
        changeSupport.firePropertyChange("overbreak", oldOverbreak, overbreak);
    }

    public Double getLate() {
        return late;
    }

    public void setLate(Double late) {
        Double oldLate = this.late;
        this.late = late;
        changeSupport.firePropertyChange("late", oldLate, late);
    }

    public Double getUndertime() {
        return undertime;
    }

    public void setUndertime(Double undertime) {
        Double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public double getNight() {
        return night;
    }

    /**
     * Stores night and then asks the owning payroll, if there is one, to recompute; recomputeHours
     * reaches here with its freshly derived value.
     */
    public void setNight(double night) {
        double oldNight = this.night;
        this.night = night;
        changeSupport.firePropertyChange("night", oldNight, night);
        if (this.payrollNo != null) {
            this.payrollNo.recomputeHours();
        }
    }

    public boolean getLegal() {
        return legal;
    }

    /**
     * Each day-type flag setter recomputes, so flipping legal, special or rest at once changes
     * undertime and night handling.
     */
    public void setLegal(boolean legal) {
        boolean oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
        recomputeHours();
    }

    public boolean getSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        boolean oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
        recomputeHours();
    }

    public boolean getRest() {
        return rest;
    }

    public void setRest(boolean rest) {
        boolean oldRest = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", oldRest, rest);
        recomputeHours();
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    /**
     * Besides storing the shift, sets rest to true only when the shift's code equals "REST"
     * exactly (case-sensitive), and to false for any other shift or for null.
     */
    public void setShiftCode(Shift shiftCode) {
        Shift oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);

        if (shiftCode != null) {
            if (shiftCode.getShiftCode().equals("REST")) {
                setRest(true);
            } else {
                setRest(false);
            }
        } else {
            setRest(false);
        }

        recomputeHours();
    }

    public Leaves getLeaveID() {
        return leaveID;
    }

    /**
     * Changing the leave reruns recomputeHours, because paid leave hours offset undertime and then
     * late.
     */
    public void setLeaveID(Leaves leaveID) {
        Leaves oldLeaveID = this.leaveID;
        this.leaveID = leaveID;
        changeSupport.firePropertyChange("leaveID", oldLeaveID, leaveID);
        recomputeHours();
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

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    @Override
    public int hashCode() {
        // Hashes on the id alone; a row without an id hashes to 0.
        int hash = 0;
        hash += (payrollHoursID != null ? payrollHoursID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Payrollhours)) {
            return false;
        }
        Payrollhours other = (Payrollhours) object;
        // Equal when both ids are null or both ids are equal; every other field is ignored.
        if ((this.payrollHoursID == null && other.payrollHoursID != null) || (this.payrollHoursID != null && !this.payrollHoursID.equals(other.payrollHoursID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public Object getPrimarykey() {
        return payrollHoursID;
    }

    @Override
    public String getSaveError() {
        // Adds no checks of its own and returns the inherited no-error message.
        return msgNoError();
    }

    @Override
    public int compareTo(Object t) {
        // By payroll date; equal dates give 0, and a null date on either side throws.
        return payrollDate.compareTo(((Payrollhours) t).getPayrollDate());
    }

    /**
     * Recalculates total, late, undertime, actual overtime, overbreak and
     * night differential hours from the time entries, shift, paid leave and
     * day type (regular or rest/special/legal).
     *
     * An in 1 earlier than the shift start counts from the shift start.
     * Paid leave hours are used to offset undertime first, then late.
     * On regular days, night differential comes from approved early overtime
     * before 6:00 and approved overtime past 22:00 (capped at 8 hours); on
     * rest/special/legal days, from approved overtime counted from the start
     * of the day that runs past 22:00.
     */
    public void recomputeHours() {
        // Worked hours, stored as total near the end.
        double hours = 0.0;

        // Paid leave hours available to offset undertime first and then late; with no leave or
        // unpaid leave it stays 0.
        double leave = 0;
        if (leaveID != null && leaveID.isPaid()) {
            leave = leaveID.getHours();
        }

        // Last punch out of the day: out2 when present, otherwise out1.
        Date lastOut = out2;
        if (lastOut == null) {
            lastOut = out1;
        }

        // Effective start: an early in1 is raised to the shift's in1 (07:45 against an 08:00 shift
        // gives 08:00), and with no in1 the day starts at in2.
        Date tmpIn1 = in1;
        if (shiftCode != null && in1 != null && shiftCode.getIn1() != null && in1.before(shiftCode.getIn1())) {
            tmpIn1 = shiftCode.getIn1();
        }
        if (in1 == null) {
            tmpIn1 = in2;
        }

        // hours are counted in whole minutes
        if (out1 != null && in2 != null) {
            // With both out1 and in2 present, worked time is the two segments, each added only
            // when its end is after its start. Example: 08:00-12:00 plus 13:00-17:30 gives 4.0 +
            // 4.5 = 8.5.
            if (tmpIn1 != null && out1 != null && out1.getTime() > tmpIn1.getTime()) {
                hours += (out1.getTime() - tmpIn1.getTime()) / 1000L / 60L / 60.0;
            }

            if (in2 != null && out2 != null && out2.getTime() > in2.getTime()) {
                hours += (out2.getTime() - in2.getTime()) / 1000L / 60L / 60.0;
            }
        } else if (tmpIn1 != null && lastOut != null) {
            // Otherwise the day is one unbroken span from the effective start to the last out,
            // break included; 08:00 to 17:00 gives 9.0.
            hours += (lastOut.getTime() - tmpIn1.getTime()) / 1000L / 60L / 60.0;
        }

        //undertime or overtime
        setLate(null);
        // Derived fields are cleared first so values from an earlier run do not survive when the
        // conditions below no longer hold.
        setUndertime(null);
        setOvertimeActual(null);

        // Shift end: the shift's out2, else its out1, else eight hours after the effective start;
        // with none of these it stays at epoch zero.
        Time shiftOut = new Time(0);
        if (shiftCode != null && shiftCode.getOut2() != null) {
            shiftOut = shiftCode.getOut2();
        } else if (shiftCode != null && shiftCode.getOut1() != null) {
            shiftOut = shiftCode.getOut1();
        } else if (tmpIn1 != null) {
            shiftOut.setTime(tmpIn1.getTime() + (1000L * 60 * 60 * 8));
        }

        // Undertime and overtime are judged only when the day has a last out and a shift.
        if (lastOut != null && shiftCode != null) {
            //handle undertime
            if (!rest && !special && !legal && lastOut.compareTo(shiftOut) < 0) {
                // On a regular day ending before the shift end, undertime is the gap to the shift
                // end; shift end 17:00 with last out 15:30 gives 1.5.
                setOvertimeActual(null);
                Double tempUndertime;
                
                if(shiftOut != null)
                    tempUndertime = (shiftOut.getTime() - lastOut.getTime()) / 1000L / 60L / 60.0;
                else{
                    if(total >= 8)
                        tempUndertime = 0.0;
                    else
                        tempUndertime = (8.0 - total);
                }

                // A gap over four hours has the shift's break deducted: last out 12:00 against
                // 17:00 with a 1.0 break gives 5.0 - 1.0 = 4.0.
                if(tempUndertime > 4.00 && getShiftCode() != null && getShiftCode().getBreakTime() != null)
                    tempUndertime -= getShiftCode().getBreakTime();
                
                // Leave absorbs undertime and any leftover carries on to late. Example: leave 4.0
                // against undertime 1.5 leaves undertime 0.0 and 2.5 leave hours.
                if (tempUndertime != null && leave > 0) {
                    if (leave > tempUndertime) {
                        leave -= tempUndertime;
                        tempUndertime = 0.0;
                    } else {
                        tempUndertime -= leave;
                        leave = 0;
                    }
                }

                setUndertime(tempUndertime);

                //handle normal overtime
            } else if (shiftOut != null && lastOut.compareTo(shiftOut) > 0) {
                // Leaving after the shift end gives actual overtime on any day type; last out
                // 19:15 against 17:00 gives 2.25.
                setOvertimeActual((lastOut.getTime() - shiftOut.getTime()) / 1000L / 60L / 60.0);
            }
        }

        //handle late
        if (tmpIn1 != null && shiftCode != null && shiftCode.getIn1() != null && tmpIn1.compareTo(getShiftCode().getIn1()) > 0) {
            // Late runs from the shift's in1 to the effective start, e.g. 08:20 against 08:00
            // gives 20/60 = 0.333 hours, then any leave left after undertime is taken off it.
            Double tempLate = (tmpIn1.getTime() - getShiftCode().getIn1().getTime()) / 1000L / 60L / 60.0;

            if (leave > 0) {
                if (leave > tempLate) {
                    leave -= tempLate;
                    tempLate = 0.0;
                } else {
                    tempLate -= leave;
                    leave = 0;
                }
            }

            setLate(tempLate);
        }

        double lunchBreak = 0;
        double shiftBreak = 0;

        if (shiftCode != null && shiftCode.getBreakTime() != null) {
            shiftBreak = shiftCode.getBreakTime();
        }

        // The actual break is the gap from out1 to a later in2; otherwise the shift's break is
        // assumed, which yields no overbreak.
        if (in2 != null && out1 != null && in2.getTime() > out1.getTime()) {
            lunchBreak = (in2.getTime() - out1.getTime()) / 1000L / 60L / 60.0;
        } else if (in1 != null && in2 != null) {
            lunchBreak = shiftBreak;
        } else {
            lunchBreak = shiftBreak;
        }

        // Only break time beyond the shift break counts; out 12:00, back 13:30 with a 1.0 break
        // gives overbreak 0.5.
        if (lunchBreak > shiftBreak) {
            setOverbreak(lunchBreak - shiftBreak);
        } else {
            setOverbreak(0.0);
        }

        // Total is set after the other derived fields; its setter does not recompute.
        setTotal(hours);

        //night differential
        double dNight = 0;
        if (!rest && !legal && !special) //regular work day
        {
            // Shift in1 is moved earlier by the approved early overtime, truncated to whole
            // minutes; the 06:00 reference is built on 1 January 1970 local time, so it lines up
            // with shift times that fall on that date.
            if (shiftCode != null && shiftCode.getIn1() != null && overtimeApprovedEarly != null) {
                Calendar inMinusOT = Calendar.getInstance();
                inMinusOT.setTime(shiftCode.getIn1());
                Double minutes = overtimeApprovedEarly * 60;
                inMinusOT.add(Calendar.MINUTE, minutes.intValue() * -1);

                Calendar sixAM = Calendar.getInstance();
                sixAM.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
                sixAM.set(Calendar.MILLISECOND, 0);
                sixAM.set(Calendar.HOUR_OF_DAY, 6);

                if (inMinusOT.compareTo(sixAM) < 0) {
                    sixAM.add(Calendar.HOUR_OF_DAY, inMinusOT.get(Calendar.HOUR_OF_DAY) * -1);
                    sixAM.add(Calendar.MINUTE, inMinusOT.get(Calendar.MINUTE) * -1);

                    // 06:00 minus the early start's hour and minute leaves the night portion as a
                    // time on the reference day; its epoch millis plus the zone's raw offset give
                    // that local time of day in hours. Example: shift in 07:00 with 2.0 early
                    // hours starts at 05:00, adding 1.0.
                    dNight += (sixAM.getTime().getTime() + sixAM.getTimeZone().getRawOffset()) / 1000L / 60L / 60.0;
                }
            }

            // Late window: shift out2 plus approved overtime, compared with 22:00 of the same
            // reference day.
            if (shiftCode != null && shiftCode.getOut2() != null && overtimeApproved != null) {
                Calendar outPlusOT = Calendar.getInstance();
                outPlusOT.setTime(shiftCode.getOut2());
                Double minutes = overtimeApproved * 60;
                outPlusOT.add(Calendar.MINUTE, minutes.intValue());

                Calendar tenPM = Calendar.getInstance();
                tenPM.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
                tenPM.set(Calendar.MILLISECOND, 0);
                tenPM.set(Calendar.HOUR_OF_DAY, 22);

                if (outPlusOT.compareTo(tenPM) > 0) {
                    // Subtracting 22 hours turns the time past 22:00 into a time after local
                    // midnight of the reference day: out2 18:00 plus 6.0 hours is 24:00, minus 22
                    // is 02:00, giving 2.0.
                    outPlusOT.add(Calendar.HOUR_OF_DAY, -22);

                    double tempNight = (outPlusOT.getTime().getTime() + outPlusOT.getTimeZone().getRawOffset()) / 1000L / 60L / 60.0;
                    // The late window adds at most 8.0 hours.
                    if (tempNight > 8.0) {
                        tempNight = 8.0;
                    }

                    dNight += tempNight;
                }
            }
        } else if (overtimeApproved != null && (in1 != null || (shiftCode != null && shiftCode.getIn1() != null))) //special work day with overtime
        {
            // On a rest, special or legal day the window starts at the shift's in1, else at the
            // actual in1, and all approved overtime counts from there with no cap; 14:00 plus 10.0
            // hours is 24:00, giving 2.0.
            Calendar inPlusOT = Calendar.getInstance();
            if (shiftCode != null && shiftCode.getIn1() != null) {
                inPlusOT.setTime(shiftCode.getIn1());
            } else {
                inPlusOT.setTime(in1);
            }

            Double minutes = overtimeApproved * 60;
            inPlusOT.add(Calendar.MINUTE, minutes.intValue());

            Calendar tenPM = Calendar.getInstance();
            tenPM.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
            tenPM.set(Calendar.MILLISECOND, 0);
            tenPM.set(Calendar.HOUR_OF_DAY, 22);

            if (inPlusOT.compareTo(tenPM) > 0) {
                inPlusOT.add(Calendar.HOUR_OF_DAY, -22);

                dNight += (inPlusOT.getTime().getTime() + inPlusOT.getTimeZone().getRawOffset()) / 1000L / 60L / 60.0;
            }
        }
        // setNight stores the result and also notifies the owning payroll.
        this.setNight(dNight);
        
        // Propagates the new figures to the owning payroll.
        if(payrollNo != null) payrollNo.recomputeHours();
    }

    /**
     * Logs one punch edit; type is one of I1 to O3. Nothing happens when old and new are both null
     * or equal; otherwise a new record with status 'A' is linked to this row, so each real change
     * adds one more entry.
     */
    private void addDtrAdjustment(String type, Date originalTime, Date editedTime) {
        if (originalTime == null && editedTime == null) {
            return;
        } else {
            if ((originalTime != null && !originalTime.equals(editedTime)) || (originalTime == null && editedTime != null)) {

            } else {
                return;
            }
        }

        Dtradjustment dtrAdjustment = new Dtradjustment();
        dtrAdjustment.create();
        dtrAdjustment.setStatus('A');
        dtrAdjustment.setPayrollHoursID(this);
        dtrAdjustment.setType(type);
        dtrAdjustment.setOriginalTime(originalTime);
        dtrAdjustment.setEditedTime(editedTime);

        // Adding to the cascaded list is what gets the record persisted with this row;
        // setPayrollHoursID filled in the owning side of the mapping.
        dtradjustmentList.add(dtrAdjustment);
    }
}
