/*
 * Builds one employee's payroll for one period as a persisted record, from attendance rows through
 * hour totals, gross wages, government contributions and withholding tax to net pay.
 * recomputeHours folds the Payrollhours rows into day counts and hour buckets, then calls
 * recomputeTotalWages, which prices those buckets at the daily rate and calls setTotalWages. That
 * call starts a chain: contributions are refreshed, each contribution setter refreshes tax, and
 * the tax setter refreshes net, so the last step always reflects the latest inputs. Taxable and
 * non-taxable adjustment sums are kept in transient fields that recomputeAdjustment rebuilds
 * before each tax or net calculation. The period must be set before the employee, because
 * setEmployeeCode reads it to find the previous payroll that second-half tax depends on.
 */
package entity;

import common.LoginInfo;
import common.Variables;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "payroll")
public class Payroll extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key and the sole basis of equals, hashCode and toString, so two instances with the
     * same number count as one payroll.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "PayrollNo", nullable = false)
    private String payrollNo;
    @Basic(optional = false)
    @Column(name = "DocumentDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date documentDate;
    /**
     * Daily rate, copied from the employee's salary in setEmployeeCode; every hourly figure in
     * recomputeTotalWages is this divided by 8.
     */
    @Basic(optional = false)
    @Column(name = "RatePerDay", nullable = false)
    private double ratePerDay;
    /**
     * Nullable monthly rate; getTotalTaxable halves it to get the taxable base pay for a
     * half-month, independent of the hours worked.
     */
    @Column(name = "RatePerMonth")
    private Double ratePerMonth;
    /**
     * Count of days, not hours: recomputeHours adds 1 per attendance row that is not a legal,
     * special or rest day.
     */
    @Basic(optional = false)
    @Column(name = "Regular", nullable = false)
    private double regular;
    /**
     * Regular hours in units of 8 per worked regular day, minus hours moved to leaves;
     * recomputeTotalWages divides by 8 to pay whole days.
     */
    @Basic(optional = false)
    @Column(name = "RegularWork", nullable = false)
    private double regularWork;
    @Basic(optional = false)
    @Column(name = "RegularOT", nullable = false)
    private double regularOT;
    @Basic(optional = false)
    @Column(name = "Rest", nullable = false)
    private double rest;
    @Basic(optional = false)
    @Column(name = "RestWork", nullable = false)
    private double restWork;
    @Basic(optional = false)
    @Column(name = "RestOT", nullable = false)
    private double restOT;
    /**
     * Count of legal-holiday rows; recomputeTotalWages pays each one a full daily rate, worked or
     * not, on top of any legalWork hours.
     */
    @Basic(optional = false)
    @Column(name = "Legal", nullable = false)
    private double legal;
    @Basic(optional = false)
    @Column(name = "LegalWork", nullable = false)
    private double legalWork;
    @Basic(optional = false)
    @Column(name = "LegalOT", nullable = false)
    private double legalOT;
    @Basic(optional = false)
    @Column(name = "Special", nullable = false)
    private double special;
    @Basic(optional = false)
    @Column(name = "SpecialWork", nullable = false)
    private double specialWork;
    @Basic(optional = false)
    @Column(name = "SpecialOT", nullable = false)
    private double specialOT;
    /**
     * Night hours in each bucket earn only a 10% premium on that bucket's hourly rate; the base
     * pay for those hours is already in the matching work or overtime bucket.
     */
    @Basic(optional = false)
    @Column(name = "RegularWorkNight", nullable = false)
    private double regularWorkNight;
    @Basic(optional = false)
    @Column(name = "RegularOTNight", nullable = false)
    private double regularOTNight;
    @Basic(optional = false)
    @Column(name = "RestWorkNight", nullable = false)
    private double restWorkNight;
    @Basic(optional = false)
    @Column(name = "RestOTNight", nullable = false)
    private double restOTNight;
    @Basic(optional = false)
    @Column(name = "LegalWorkNight", nullable = false)
    private double legalWorkNight;
    @Basic(optional = false)
    @Column(name = "LegalOTNight", nullable = false)
    private double legalOTNight;
    @Basic(optional = false)
    @Column(name = "SpecialWorkNight", nullable = false)
    private double specialWorkNight;
    @Basic(optional = false)
    @Column(name = "SpecialOTNight", nullable = false)
    private double specialOTNight;
    /**
     * Paid leave hours, each paid at the plain hourly rate of ratePerDay / 8.
     */
    @Basic(optional = false)
    @Column(name = "Leaves", nullable = false)
    private double leaves;
    /**
     * Gross pay written by recomputeTotalWages; setting it triggers the contribution, tax and net
     * chain.
     */
    @Basic(optional = false)
    @Column(name = "TotalWages", nullable = false)
    private double totalWages;
    /**
     * Stored after round1 in setSss; recomputeTax and recomputeNet round it again with round2 when
     * they use it.
     */
    @Column(name = "SSS", nullable = false)
    private double sss;
    @Column(name = "Philhealth", nullable = false)
    private double philhealth;
    @Column(name = "Pagibig", nullable = false)
    private double pagibig;
    /**
     * When one of these flags is false, its recompute method leaves the matching contribution at
     * whatever value it already holds.
     */
    @Column(name = "SssInclude", nullable = false)
    private boolean sssInclude;
    @Column(name = "PhilhealthInclude", nullable = false)
    private boolean philhealthInclude;
    @Column(name = "PagibigInclude", nullable = false)
    private boolean pagibigInclude;
    @Column(name = "TaxInclude", nullable = false)
    private boolean taxInclude;
    @Column(name = "SSSEmp", nullable = false)
    private double sssEmp;
    @Column(name = "PagibigEmp", nullable = false)
    private double pagibigEmp;
    @Column(name = "PhilhealthEmp", nullable = false)
    private double philhealthEmp;
    /**
     * Withholding tax, stored after round2; it is zero whenever taxInclude is false.
     */
    @Column(name = "Tax", nullable = false)
    private double tax;
    @Column(name = "Vale", nullable = false)
    private double vale;
    /**
     * Written by recomputeTotalWages from the employee's per-day amount and already counted in
     * totalWages, so net must not add it again.
     */
    @Column(name = "Cola", nullable = false)
    private double cola;
    /**
     * Hours late, summed only over worked days and charged at the plain hourly rate.
     */
    @Column(name = "Late", nullable = false)
    private double late;
    @Column(name = "Overbreak", nullable = false)
    private double overbreak;
    @Column(name = "Undertime", nullable = false)
    private double undertime;
    /**
     * Hours absent, in units of 8 per non-worked day; recomputeHours fills it, but the wage
     * formula does not use it.
     */
    @Column(name = "Absent", nullable = false)
    private double absent;
    /**
     * Take-home pay, always written by recomputeNet after tax or adjustments change.
     */
    @Basic(optional = false)
    @Column(name = "NET", nullable = false)
    private double net;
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
     * The payroll in the period just before this one, found in setEmployeeCode; second-half tax
     * combines this payroll's taxable base with the previous one and subtracts the tax that
     * payroll already withheld.
     */
    @JoinColumn(name = "PreviousPayroll", referencedColumnName = "PayrollNo")
    @ManyToOne
    private Payroll previousPayroll;
    /**
     * Employee this payroll belongs to; the rate, allowances, contributions, tax status and
     * holiday eligibility all come from it.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private entity.Employee employeeCode;
    /**
     * Pay period; its quincena value chooses between the half-month and combined tax calculation,
     * and its ID locates the previous payroll.
     */
    @JoinColumn(name = "PeriodID", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private entity.Period periodID;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private entity.User preparedBy;
    /**
     * Daily attendance rows, saved and removed along with this payroll; recomputeHours sorts this
     * list in place, so its order changes on every save check.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
    private List<Payrollhours> payrollhoursList;
    /**
     * Adjustments attached to this payroll; recomputeAdjustment sums them into taxable and nontax,
     * and recomputeTotalWages may overwrite some amounts first.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
    private List<Adjustment> adjustmentList;
    /**
     * Transient sums that recomputeAdjustment rebuilds; both are null on a freshly loaded or new
     * instance until that method runs.
     */
    @Transient
    private Double taxable;
    @Transient
    private Double nontax;
    @JoinColumn(name = "BranchCode", referencedColumnName = "BranchCode", nullable = false)
    @ManyToOne(optional = false)
    private Branch branchCode;
    /**
     * Holds the rice allowance computed in recomputeTotalWages, which is also included in
     * totalWages.
     */
    @Column(name = "Allowance")
    private double allowance;
    @Column(name = "Clothing")
    private double clothing;
    @Column(name = "Transportation")
    private double transportation;

    /**
     * New payrolls are dated now, attributed to the user from LoginInfo, and start with all three
     * contributions included and tax excluded.
     */
    public Payroll() {
        create();
        documentDate = new Date();
        preparedBy = LoginInfo.getUser();
        sssInclude = true;
        philhealthInclude = true;
        pagibigInclude = true;
        // With tax excluded by default, recomputeTax sets tax to 0 until setTaxInclude(true) is
        // called.
        taxInclude = false;
    }

    public String getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(String payrollNo) {
        String oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        // Changing the number changes equals and hashCode, so set it before the entity is placed
        // in any hashed collection.
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date documentDate) {
        Date oldDocumentDate = this.documentDate;
        this.documentDate = documentDate;
        changeSupport.firePropertyChange("documentDate", oldDocumentDate, documentDate);
    }

    public double getRatePerDay() {
        return ratePerDay;
    }

    /**
     * Only fires the property event; wages follow a new rate only when recomputeTotalWages or
     * recomputeHours runs.
     */
    public void setRatePerDay(double ratePerDay) {
        double oldRatePerDay = this.ratePerDay;
        this.ratePerDay = ratePerDay;
        changeSupport.firePropertyChange("ratePerDay", oldRatePerDay, ratePerDay);
    }

    public Double getRatePerMonth() {
        return ratePerMonth;
    }

    public void setRatePerMonth(Double ratePerMonth) {
        Double oldRatePerMonth = this.ratePerMonth;
        this.ratePerMonth = ratePerMonth;
        changeSupport.firePropertyChange("ratePerMonth", oldRatePerMonth, ratePerMonth);
    }

    public double getRegular() {
        return regular;
    }

    public void setRegular(double regular) {
        double oldRegular = this.regular;
        this.regular = regular;
        changeSupport.firePropertyChange("regular", oldRegular, regular);
    }

    public double getRegularWork() {
        return regularWork;
    }

    public void setRegularWork(double regularWork) {
        double oldRegularWork = this.regularWork;
        this.regularWork = regularWork;
        changeSupport.firePropertyChange("regularWork", oldRegularWork, regularWork);
    }

    public double getRegularOT() {
        return regularOT;
    }

    public void setRegularOT(double regularOT) {
        double oldRegularOT = this.regularOT;
        this.regularOT = regularOT;
        changeSupport.firePropertyChange("regularOT", oldRegularOT, regularOT);
    }

    public double getRest() {
        return rest;
    }

    public void setRest(double rest) {
        double oldRest = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", oldRest, rest);
    }

    public double getRestWork() {
        return restWork;
    }

    public void setRestWork(double restWork) {
        double oldRestWork = this.restWork;
        this.restWork = restWork;
        changeSupport.firePropertyChange("restWork", oldRestWork, restWork);
    }

    public double getRestOT() {
        return restOT;
    }

    public void setRestOT(double restOT) {
        double oldRestOT = this.restOT;
        this.restOT = restOT;
        changeSupport.firePropertyChange("restOT", oldRestOT, restOT);
    }

    public double getLegal() {
        return legal;
    }

    public void setLegal(double legal) {
        double oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
    }

    public double getLegalWork() {
        return legalWork;
    }

    public void setLegalWork(double legalWork) {
        double oldLegalWork = this.legalWork;
        this.legalWork = legalWork;
        changeSupport.firePropertyChange("legalWork", oldLegalWork, legalWork);
    }

    public double getLegalOT() {
        return legalOT;
    }

    public void setLegalOT(double legalOT) {
        double oldLegalOT = this.legalOT;
        this.legalOT = legalOT;
        changeSupport.firePropertyChange("legalOT", oldLegalOT, legalOT);
    }

    public double getSpecial() {
        return special;
    }

    public void setSpecial(double special) {
        double oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
    }

    public double getSpecialWork() {
        return specialWork;
    }

    public void setSpecialWork(double specialWork) {
        double oldSpecialWork = this.specialWork;
        this.specialWork = specialWork;
        changeSupport.firePropertyChange("specialWork", oldSpecialWork, specialWork);
    }

    public double getSpecialOT() {
        return specialOT;
    }

    public void setSpecialOT(double specialOT) {
        double oldSpecialOT = this.specialOT;
        this.specialOT = specialOT;
        changeSupport.firePropertyChange("specialOT", oldSpecialOT, specialOT);
    }

    public double getRegularWorkNight() {
        return regularWorkNight;
    }

    public void setRegularWorkNight(double regularWorkNight) {
        double oldRegularWorkNight = this.regularWorkNight;
        this.regularWorkNight = regularWorkNight;
        changeSupport.firePropertyChange("regularWorkNight", oldRegularWorkNight, regularWorkNight);
    }

    public double getRegularOTNight() {
        return regularOTNight;
    }

    public void setRegularOTNight(double regularOTNight) {
        double oldRegularOTNight = this.regularOTNight;
        this.regularOTNight = regularOTNight;
        changeSupport.firePropertyChange("regularOTNight", oldRegularOTNight, regularOTNight);
    }

    public double getRestWorkNight() {
        return restWorkNight;
    }

    public void setRestWorkNight(double restWorkNight) {
        double oldRestWorkNight = this.restWorkNight;
        this.restWorkNight = restWorkNight;
        changeSupport.firePropertyChange("restWorkNight", oldRestWorkNight, restWorkNight);
    }

    public double getRestOTNight() {
        return restOTNight;
    }

    public void setRestOTNight(double restOTNight) {
        double oldRestOTNight = this.restOTNight;
        this.restOTNight = restOTNight;
        changeSupport.firePropertyChange("restOTNight", oldRestOTNight, restOTNight);
    }

    public double getLegalWorkNight() {
        return legalWorkNight;
    }

    public void setLegalWorkNight(double legalWorkNight) {
        double oldLegalWorkNight = this.legalWorkNight;
        this.legalWorkNight = legalWorkNight;
        changeSupport.firePropertyChange("legalWorkNight", oldLegalWorkNight, legalWorkNight);
    }

    public double getLegalOTNight() {
        return legalOTNight;
    }

    public void setLegalOTNight(double legalOTNight) {
        double oldLegalOTNight = this.legalOTNight;
        this.legalOTNight = legalOTNight;
        changeSupport.firePropertyChange("legalOTNight", oldLegalOTNight, legalOTNight);
    }

    public double getSpecialWorkNight() {
        return specialWorkNight;
    }

    public void setSpecialWorkNight(double specialWorkNight) {
        double oldSpecialWorkNight = this.specialWorkNight;
        this.specialWorkNight = specialWorkNight;
        changeSupport.firePropertyChange("specialWorkNight", oldSpecialWorkNight, specialWorkNight);
    }

    public double getSpecialOTNight() {
        return specialOTNight;
    }

    public void setSpecialOTNight(double specialOTNight) {
        double oldSpecialOTNight = this.specialOTNight;
        this.specialOTNight = specialOTNight;
        changeSupport.firePropertyChange("specialOTNight", oldSpecialOTNight, specialOTNight);
    }

    public double getLeaves() {
        return leaves;
    }

    public void setLeaves(double leaves) {
        double oldLeaves = this.leaves;
        this.leaves = leaves;
        changeSupport.firePropertyChange("leaves", oldLeaves, leaves);
    }

    public double getTotalWages() {
        return totalWages;
    }

    /**
     * Other setters in this class fire an event only, but this one also recomputes contributions,
     * tax and net, so it must run after employeeCode and periodID are set.
     */
    public void setTotalWages(double totalWages) {
        double oldTotalWages = this.totalWages;
        this.totalWages = totalWages;
        changeSupport.firePropertyChange("totalWages", oldTotalWages, totalWages);
        // A wage change brings SSS, PhilHealth and Pag-IBIG up to date, then tax and net, also
        // when no contribution applies.
        recomputeRegulatories();
        // Called directly because, when every contribution is excluded or null, none of the
        // contribution setters runs and nothing else would refresh tax and net.
        recomputeTax();
    }

    public double getSss() {
        return sss;
    }

    public void setSss(double sss) {
        // The argument is rounded before the old value is read, so listeners and the field both
        // see the round1 result.
        sss = round1(sss);
        double oldSss = this.sss;
        this.sss = sss;
        changeSupport.firePropertyChange("sss", oldSss, sss);
        // A new contribution lowers the taxable base, so tax is refreshed, and through setTax, net
        // as well.
        recomputeTax();
    }

    public double getPhilhealth() {
        return philhealth;
    }

    public void setPhilhealth(double philhealth) {
        double oldPhilhealth = this.philhealth;
        this.philhealth = philhealth;
        changeSupport.firePropertyChange("philhealth", oldPhilhealth, philhealth);
        // Stored unrounded; the round2 calls in recomputeTax and recomputeNet apply when the value
        // is used.
        recomputeTax();
    }

    public double getPagibig() {
        return pagibig;
    }

    public void setPagibig(double pagibig) {
        double oldPagibig = this.pagibig;
        this.pagibig = pagibig;
        changeSupport.firePropertyChange("pagibig", oldPagibig, pagibig);
        recomputeTax();
    }

    public boolean isSssInclude() {
        return sssInclude;
    }

    /**
     * Flipping a flag alone changes no amount; contributions follow it on the next setTotalWages
     * or recomputeRegulatories call.
     */
    public void setSssInclude(boolean sssInclude) {
        boolean oldSssInclude = this.sssInclude;
        this.sssInclude = sssInclude;
        changeSupport.firePropertyChange("sssInclude", oldSssInclude, sssInclude);
    }

    public boolean isPhilhealthInclude() {
        return philhealthInclude;
    }

    public void setPhilhealthInclude(boolean philhealthInclude) {
        boolean oldPhilhealthInclude = this.philhealthInclude;
        this.philhealthInclude = philhealthInclude;
        changeSupport.firePropertyChange("philhealthInclude", oldPhilhealthInclude, philhealthInclude);
    }

    public boolean isPagibigInclude() {
        return pagibigInclude;
    }

    public void setPagibigInclude(boolean pagibigInclude) {
        boolean oldPagibigInclude = this.pagibigInclude;
        this.pagibigInclude = pagibigInclude;
        changeSupport.firePropertyChange("pagibigInclude", oldPagibigInclude, pagibigInclude);
    }

    public boolean isTaxInclude() {
        return taxInclude;
    }

    public void setTaxInclude(boolean taxInclude) {
        boolean oldTaxInclude = this.taxInclude;
        this.taxInclude = taxInclude;
        changeSupport.firePropertyChange("taxInclude", oldTaxInclude, taxInclude);
    }

    public double getSssEmp() {
        return sssEmp;
    }

    /**
     * Plain stored value with an event; no computation in this class reads or writes it.
     */
    public void setSssEmp(double sssEmp) {
        double oldSssEmp = this.sssEmp;
        this.sssEmp = sssEmp;
        changeSupport.firePropertyChange("sssEmp", oldSssEmp, sssEmp);
    }

    public double getPagibigEmp() {
        return pagibigEmp;
    }

    public void setPagibigEmp(double pagibigEmp) {
        double oldPagibigEmp = this.pagibigEmp;
        this.pagibigEmp = pagibigEmp;
        changeSupport.firePropertyChange("pagibigEmp", oldPagibigEmp, pagibigEmp);
    }

    public double getPhilhealthEmp() {
        return philhealthEmp;
    }

    public void setPhilhealthEmp(double philhealthEmp) {
        double oldPhilhealthEmp = this.philhealthEmp;
        this.philhealthEmp = philhealthEmp;
        changeSupport.firePropertyChange("philhealthEmp", oldPhilhealthEmp, philhealthEmp);
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        // Rounded with round2 before storing, so the second-half subtraction of the previous
        // payroll's tax works from rounded figures.
        tax = round2(tax);
        double oldTax = this.tax;
        this.tax = tax;
        changeSupport.firePropertyChange("tax", oldTax, tax);
        // Net depends on tax, so every tax change re-derives net pay.
        recomputeNet();
    }

    public double getVale() {
        return vale;
    }

    public void setVale(double vale) {
        double oldVale = this.vale;
        this.vale = vale;
        changeSupport.firePropertyChange("vale", oldVale, vale);
        recomputeNet();
    }

    public double getNet() {
        return net;
    }

    /**
     * Plain setter with no recompute, so recomputeNet can call it without starting a loop.
     */
    public void setNet(double net) {
        double oldNet = this.net;
        this.net = net;
        changeSupport.firePropertyChange("net", oldNet, net);
    }

    public double getCola() {
        return cola;
    }

    /**
     * Only fires the event; the COLA is already added into totalWages, so no net refresh is needed
     * here.
     */
    public void setCola(double cola) {
        double oldCola = this.cola;
        this.cola = cola;
        changeSupport.firePropertyChange("cola", oldCola, cola);
    }

    public double getLate() {
        return late;
    }

    public void setLate(double late) {
        double oldLate = this.late;
        this.late = late;
        changeSupport.firePropertyChange("late", oldLate, late);
    }

    public double getUndertime() {
        return undertime;
    }

    public double getOverbreak() {
        return overbreak;
    }

    public void setOverbreak(double overbreak) {
        double oldOverbreak = this.overbreak;
        this.overbreak = overbreak;
        changeSupport.firePropertyChange("overbreak", oldOverbreak, overbreak);
    }

    public void setUndertime(double undertime) {
        double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public double getAbsent() {
        return absent;
    }

    public void setAbsent(double absent) {
        double oldAbsent = this.absent;
        this.absent = absent;
        changeSupport.firePropertyChange("absent", oldAbsent, absent);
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

    public Payroll getPreviousPayroll() {
        return previousPayroll;
    }

    public void setPreviousPayroll(Payroll previousPayroll) {
        Payroll oldPreviousPayroll = this.previousPayroll;
        this.previousPayroll = previousPayroll;
        changeSupport.firePropertyChange("previousPayroll", oldPreviousPayroll, previousPayroll);
    }

    public entity.Employee getEmployeeCode() {
        return employeeCode;
    }

    /**
     * Selecting an employee also loads the daily rate, locates the previous payroll and copies the
     * branch; it reads getPeriodID(), so the period must already be set.
     */
    public void setEmployeeCode(entity.Employee employeeCode) {
        entity.Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);

        if (employeeCode != null) {
            if (employeeCode.getSalary() != null) {
                // A null salary leaves ratePerDay as it was instead of clearing it.
                setRatePerDay(employeeCode.getSalary());
            }
            // Cleared first so a payroll moved to an employee with no earlier period does not keep
            // the old employee's previous payroll.
            setPreviousPayroll(null);
            for (Payroll payroll : employeeCode.getPayrollList()) {
                // The previous payroll is the one whose period ID is exactly one less, e.g. period
                // 42 links to the payroll in period 41; if several match, the last one in the list
                // wins.
                if (payroll.getPeriodID().getPeriodID() == getPeriodID().getPeriodID() - 1) {
                    setPreviousPayroll(payroll);
                }
            }
        }
        if (employeeCode != null) {
            // The branch follows the employee, overwriting any branch chosen before.
            setBranchCode(employeeCode.getBranchCode());
        }
    }

    public entity.Period getPeriodID() {
        return periodID;
    }

    /**
     * Does not re-run the previous-payroll search; if the period changes after the employee is
     * set, call setEmployeeCode again to relink.
     */
    public void setPeriodID(entity.Period periodID) {
        entity.Period oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public entity.User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(entity.User preparedBy) {
        entity.User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public List<Payrollhours> getPayrollhoursList() {
        return payrollhoursList;
    }

    /**
     * No property event is fired for the list itself; hour totals change only when recomputeHours
     * runs.
     */
    public void setPayrollhoursList(List<Payrollhours> payrollhoursList) {
        this.payrollhoursList = payrollhoursList;
    }

    public List<Adjustment> getAdjustmentList() {
        return adjustmentList;
    }

    public void setAdjustmentList(List<Adjustment> adjustmentList) {
        this.adjustmentList = adjustmentList;
    }

    public Double getTaxable() {
        return taxable;
    }

    /**
     * Any value set here is replaced the next time recomputeAdjustment runs, which happens before
     * each tax and net calculation.
     */
    public void setTaxable(Double taxable) {
        Double oldTaxable = this.taxable;
        this.taxable = taxable;
        changeSupport.firePropertyChange("taxable", oldTaxable, taxable);
    }

    public Double getNontax() {
        return nontax;
    }

    public void setNontax(Double nontax) {
        Double oldNontax = this.nontax;
        this.nontax = nontax;
        changeSupport.firePropertyChange("nontax", oldNontax, nontax);
    }

    public double getAllowance() {
        return allowance;
    }

    /**
     * Overwritten by recomputeTotalWages whenever the employee has a rice allowance.
     */
    public void setAllowance(double allowance) {
        double oldAllowance = this.allowance;
        this.allowance = allowance;
        changeSupport.firePropertyChange("allowance", oldAllowance, allowance);
    }

    public double getClothing() {
        return clothing;
    }

    public void setClothing(double clothing) {
        double oldClothing = this.clothing;
        this.clothing = clothing;
        changeSupport.firePropertyChange("clothing", oldClothing, clothing);
    }

    public double getTransportation() {
        return transportation;
    }

    public void setTransportation(double transportation) {
        double oldTransportation = this.transportation;
        this.transportation = transportation;
        changeSupport.firePropertyChange("transportation", oldTransportation, transportation);
    }

    @Override
    public int hashCode() {
        // Hash depends only on payrollNo, so every payroll without a number hashes to 0.
        int hash = 0;
        hash += (payrollNo != null ? payrollNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Payroll)) {
            return false;
        }
        Payroll other = (Payroll) object;
        // Equal when both numbers are null or both are equal strings; no other field is compared.
        if ((this.payrollNo == null && other.payrollNo != null) || (this.payrollNo != null && !this.payrollNo.equals(other.payrollNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the payroll number, which is null until one is assigned.
        return payrollNo;
    }

    @Override
    public Object getPrimarykey() {
        // The payroll number serves as the key BaseEntity works with.
        return payrollNo;
    }

    @Override
    public String getSaveError() {
        // Employee and period are checked before recomputeHours, which reads both of them.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        if (periodID == null) {
            return msgValueRequired("Period");
        }
        // Validation also recalculates every hour bucket, wage, contribution, tax and net from the
        // attendance rows, so a passing save check stores fresh figures.
        recomputeHours();
        return msgNoError();
    }

    /**
     * Prices each hour bucket at ratePerDay / 8 times its multiplier, rounds most terms with
     * round2, subtracts lost time, adds night premiums, leaves and allowances, then calls
     * setTotalWages. With ratePerDay 800, the hourly rate is 100.
     */
    public void recomputeTotalWages() {
        // Regular hours are paid as whole days, and each legal-holiday day adds a full day: 80
        // hours and 1 legal day at 800 give (10 + 1) × 800 = 8800.
        double totalWage = ((regularWork / 8) + legal) * ratePerDay;
        // Rest-day hours pay 130% of the hourly rate: 8 hours at 100 give 1040.
        totalWage += round2(restWork * ((ratePerDay / 8) * 1.3));
        totalWage += round2(legalWork * (ratePerDay / 8) * 1);
        // Special-day work pays 130%, the same multiplier as a rest day; the guard skips the term
        // when there are no such hours.
        totalWage += (specialWork > 0) ? round2(specialWork * ((ratePerDay / 8) * 1.3)) : 0;
        // Regular overtime pays 125%: 2 hours at 100 give 250.
        totalWage += round2(regularOT * ((ratePerDay / 8) * 1.25));
        // Legal-holiday overtime pays 2 × 1.30 = 260% of the hourly rate, so 1 hour gives 260.
        totalWage += round2(legalOT * 2 * ((ratePerDay / 8) * 1.30));
        // Special-day and rest-day overtime pay 1.3 × 1.30 = 169% of the hourly rate.
        totalWage += round2(specialOT * ((ratePerDay / 8) * 1.3 * 1.30));
        totalWage += round2(restOT * ((ratePerDay / 8) * 1.3 * 1.30));
        // Late, undertime and overbreak each subtract their hours at the plain hourly rate: half
        // an hour late at 100 removes 50.
        totalWage -= round2(late * (ratePerDay / 8));
        totalWage -= round2(undertime * (ratePerDay / 8));
        totalWage -= round2(overbreak * (ratePerDay / 8));

        // night differential: 10% of the applicable hourly rate
        totalWage += round2((regularWorkNight * (ratePerDay / 8)) * 0.10);
        // Each night term takes 10% of its bucket's full rate: 3 regular night hours at 100 add
        // 30, and 2 rest-day night hours add 2 × 130 × 0.10 = 26.
        totalWage += round2((restWorkNight * ((ratePerDay / 8) * 1.3)) * 0.10);
        // Legal work at night uses a doubled hourly rate as its base, while daytime legalWork
        // hours are paid at 1×.
        totalWage += round2((legalWorkNight * (ratePerDay / 8) * 2) * 0.10);
        totalWage += round2((specialWorkNight * ((ratePerDay / 8) * 1.3)) * 0.10);
        totalWage += round2((regularOTNight * ((ratePerDay / 8) * 1.25)) * 0.10);
        totalWage += round2((legalOTNight * ((ratePerDay / 8) * 2 * 1.30)) * 0.10);
        totalWage += round2((specialOTNight * ((ratePerDay / 8) * 1.3 * 1.30)) * 0.10);
        totalWage += round2((restOTNight * ((ratePerDay / 8) * 1.3 * 1.30)) * 0.10);

        // Leave hours are added unrounded at the plain hourly rate: 8 hours at 100 add 800.
        totalWage += leaves * ratePerDay / 8;

        // Adjustments do not enter totalWages; this loop only rewrites some of their amounts
        // before tax and net read them.
        if (adjustmentList != null) {
            for (Adjustment adjustment : adjustmentList) {
                // For each adjustment whose type code is A-0001, the amount is replaced with the
                // total of the leave amounts across all attendance rows, so it is rebuilt on every
                // recompute.
                if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getAdjustmentTypeCode().equals("A-0001")) {
                    double amount = 0;
                    // Reads payrollhoursList, which must be non-null whenever such an adjustment
                    // exists.
                    for (Payrollhours ph : payrollhoursList) {
                        if (ph.getLeaveID() != null) {
                            amount += ph.getLeaveID().getAmount();
                        }
                    }
                    adjustment.setAmount(amount);
                }
            }
        }

        // The COLA and the three allowances below each apply only when the employee has a per-day
        // amount, and a null amount leaves the stored field unchanged.
        if (employeeCode.getCola() != null) {
            // Per-day amount times days worked, where days are (regular + legal + special work
            // hours − late − undertime − overbreak) / 8; rest-day hours do not count. With 80
            // regular hours, 2 late and 50 per day: 78 / 8 × 50 = 487.5.
            double cola = ((regularWork + legalWork + specialWork - (late + undertime + overbreak)) / 8) * employeeCode.getCola();
            totalWage += cola;
            setCola(cola);
        }

        if (employeeCode.getRiceAllowance() != null) {
            double rice = ((regularWork + legalWork + specialWork - (late + undertime + overbreak)) / 8) * employeeCode.getRiceAllowance();
            totalWage += rice;
            setAllowance(rice);
        }

        if (employeeCode.getClothingAllowance() != null) {
            double clothing = ((regularWork + legalWork + specialWork - (late + undertime + overbreak)) / 8) * employeeCode.getClothingAllowance();
            totalWage += clothing;
            setClothing(clothing);
        }

        if (employeeCode.getTransportationAllowance() != null) {
            double transportation = ((regularWork + legalWork + specialWork - (late + undertime + overbreak)) / 8) * employeeCode.getTransportationAllowance();
            totalWage += transportation;
            setTransportation(transportation);
        }

        // Starts the chain that refreshes contributions, tax and net.
        setTotalWages(totalWage);
    }

    /**
     * Runs SSS, then PhilHealth, then Pag-IBIG; each setter that runs also recomputes tax and net.
     */
    public void recomputeRegulatories() {
        recomputeSss();
        recomputePhilhealth();
        recomputePagibig();
    }

    private void recomputeSss() {
        // Copies the employee's fixed contribution only when the flag is on and a value exists;
        // otherwise the current sss stays.
        if (sssInclude && employeeCode.getSssContribution() != null) {
            setSss(employeeCode.getSssContribution());
        }
    }

    private void recomputePhilhealth() {
        if (philhealthInclude && employeeCode.getPhilhealthContribution() != null) {
            setPhilhealth(employeeCode.getPhilhealthContribution());
        }
    }

    private void recomputePagibig() {
        if (pagibigInclude && employeeCode.getPagibigContribution() != null) {
            setPagibig(employeeCode.getPagibigContribution());
        }
    }

    /**
     * Works out withholding tax from half the monthly rate, less contributions, plus taxable
     * adjustments. The first half of the month is taxed alone, and the second half is taxed on
     * both halves combined, less what the first half withheld.
     */
    private void recomputeTax() {
        // Refreshes taxable and nontax first; without this they can be null and unboxing them
        // below would fail.
        recomputeAdjustment();
        if (!taxInclude) {
            // Excluded tax is zero, and setTax still runs so net is recomputed.
            setTax(0);
        } else {
            // Quincena 1 taxes this payroll alone, passing false to Variables.getTax; the taxable
            // base is half the monthly rate minus the three contributions plus taxable
            // adjustments.
            if (periodID.getQuincena() == 1) {
                setTax(Variables.getTax(employeeCode.getWtaxStatus(), round2(getTotalTaxable()) - round2(sss) - round2(philhealth) - round2(pagibig) + round2(taxable), false));
            } else {
                // Same base as the first-half case, used as the start of a combined total.
                double monthlyTaxable = round2(getTotalTaxable()) - round2(sss) - round2(philhealth) - round2(pagibig) + round2(taxable);
                if (previousPayroll != null) {
                    // The previous payroll's transient taxable is refreshed first so it is
                    // non-null and current before being added.
                    previousPayroll.recomputeAdjustment();
                    monthlyTaxable += round2(previousPayroll.getTotalTaxable()) - round2(previousPayroll.getSss()) - round2(previousPayroll.getPhilhealth()) - round2(previousPayroll.getPagibig()) + round2(previousPayroll.getTaxable());
                }
                // Tax on the combined base is computed with the third argument true. Example:
                // 10000 from each half gives 20000.
                double tempTax = Variables.getTax(employeeCode.getWtaxStatus(), monthlyTaxable, true);
                if (previousPayroll != null) {
                    // Tax already withheld on the previous payroll is subtracted, so if the
                    // combined tax is 1500 and the first half withheld 600, this payroll gets 900.
                    tempTax -= previousPayroll.getTax();
                }
                setTax(tempTax);
            }
        }
    }

    /**
     * Net is gross minus contributions and tax, plus signed adjustment sums; adjustments are
     * refreshed first so nontax and taxable are set.
     */
    public void recomputeNet() {
        recomputeAdjustment();
        // Deductions reach net as negative sums: 12000 − 500 − 300 − 100 − 0 + 200 + (−150) =
        // 11150.
        setNet(round2(totalWages) - round2(sss) - round2(philhealth) - round2(pagibig) - round2(tax) + round2(taxable) + round2(nontax));
    }

    /**
     * Splits adjustments into taxable and non-taxable sums by type, with deductions counted as
     * negative; the result is 0 for both when the list is null or empty.
     */
    public void recomputeAdjustment() {
        double tempTaxable = 0;
        double tempNontax = 0;
        if (adjustmentList != null) {
            for (Adjustment adjustment : adjustmentList) {
                // Example: a taxable earning of 300 and a taxable deduction of 100 give taxable =
                // 200, while a non-taxable deduction of 150 gives nontax = −150.
                if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isTaxable()) {
                    if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isDeduction()) {
                        tempTaxable -= adjustment.getAmount();
                    } else {
                        tempTaxable += adjustment.getAmount();
                    }
                } else {
                    if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isDeduction()) {
                        tempNontax -= adjustment.getAmount();
                    } else {
                        tempNontax += adjustment.getAmount();
                    }
                }
            }
        }
        // Both are written even when there are no adjustments, so later unboxing in tax and net
        // never meets null.
        setTaxable(tempTaxable);
        setNontax(tempNontax);
    }

    /**
     * Walks the sorted attendance rows once and counts day types, regular hours, lost time,
     * absences, leaves and approved overtime split by day type and night. It then writes every
     * bucket and reprices wages. It needs employeeCode, periodID and payrollhoursList set.
     */
    public void recomputeHours() {
        // The trailing notes mark the day type each total belongs to: regular, rest, legal,
        // special or other.
        double dRegular = 0; // reg
        double dRegularWork = 0; // reg
        double dRegularOT = 0; // reg
        double dRest = 0; // rest
        double dRestWork = 0; // rest
        double dRestOT = 0; // rest
        double dLegal = 0; // l
        double dLegalWork = 0; // l
        double dLegalOT = 0; // l
        double dSpecial = 0; // s
        double dSpecialWork = 0; // s
        double dSpecialOT = 0; // s
        double dRegularWorkNight = 0; // reg
        double dRegularOTNight = 0; // reg
        double dRestWorkNight = 0; // rest
        double dRestOTNight = 0; // rest
        double dLegalWorkNight = 0; // l
        double dLegalOTNight = 0; // l
        double dSpecialWorkNight = 0; // s
        double dSpecialOTNight = 0; // s
        double dLeaves = 0; // other
        double dLate = 0; // other
        double dOverbreak = 0; //other
        double dUndertime = 0; // other
        double dAbsent = 0; // other

        // The holiday eligibility flag starts from the employee and period start and may be null;
        // rows later update it.
        Boolean isHolidayValid = Variables.isHolidayValid(employeeCode, periodID.getPeriodStart());
        // Sorted by Payrollhours' natural order, because the holiday flag carried from row to row
        // depends on the order the rows are visited.
        Collections.sort(payrollhoursList);
        for (Payrollhours ph : payrollhoursList) {

            // Each row counts as exactly one day type, checked in order legal, special, rest, with
            // regular as the fallback.
            if (ph.getLegal()) {
                dLegal++;
            } else if (ph.getSpecial()) {
                dSpecial++;
            } else if (ph.getRest()) {
                dRest++;
            } else {
                dRegular++;
            }

            try {
                if (ph.getPayrollDate().equals(new SimpleDateFormat("yyyy-MM-dd").parse("2021-04-03"))) {
                    
                }
            } catch (ParseException e) {
            }

            // A row counts as worked only when its total is present and positive.
            if (ph.getTotal() != null && ph.getTotal() > 0) {
                if (!ph.getLegal() && !ph.getSpecial() && !ph.getRest()) {
                    // A worked regular day adds a flat 8 hours, whatever the row's total, so extra
                    // hours count only through approved overtime.
                    dRegularWork += 8;
                    // Night hours count as regular-work night only when no overtime was approved;
                    // otherwise they go to regularOTNight further down.
                    if (ph.getOvertimeApproved() == null && ph.getOvertimeApprovedEarly() == null) {
                        dRegularWorkNight += ph.getNight();
                    }

                }

                // Late, overbreak and undertime are summed only on worked days; absences carry no
                // lost-time hours.
                if (ph.getLate() != null) {
                    dLate += ph.getLate();
                }
                if (ph.getOverbreak() != null) {
                    dOverbreak += ph.getOverbreak();
                }
                if (ph.getUndertime() != null) {
                    dUndertime += ph.getUndertime();
                }

                // Only approved paid leaves, with status 'A', change hours here; unpaid or
                // unapproved leaves leave regular work untouched.
                if (ph.getLeaveID() != null) {
                    if (ph.getLeaveID().isPaid()) {
                        if (ph.getLeaveID().getStatus() == 'A') {
                            // An approved paid leave on a worked day moves hours from regular work
                            // to leaves. Over 8 hours moves a flat 8, else its own hours.
                            if (ph.getLeaveID().getHours() > 8
                                    ) {
                                dRegularWork -= 8;
                                dLeaves += 8;
                            } else {
                                dRegularWork -= ph.getLeaveID().getHours();
                                dLeaves += ph.getLeaveID().getHours();
                            }
                        }
                    }
                }
            } else {
                // A non-worked day is an absence unless it is a rest day, or a legal or special
                // holiday while the carried holiday flag is true; a null or false flag makes the
                // holiday an absence.
                if (!ph.getRest() && (!(ph.getLegal() || ph.getSpecial())
                        || isHolidayValid == null || isHolidayValid == false)) {
                    // Absence is always a full 8 hours per day.
                    dAbsent += 8;
                    // An approved paid leave on an absent day adds leave hours, capped at 8, while
                    // the 8 absent hours are still counted.
                    if (ph.getLeaveID() != null) {
                        if (ph.getLeaveID().isPaid() && ph.getLeaveID().getStatus() == 'A') {
                            if (ph.getLeaveID().getHours() > 8) {
                                dLeaves += 8;
                            } else {
                                dLeaves += ph.getLeaveID().getHours();
                            }
                        }
                    }
                }
            }

            // Approved early and approved regular overtime are added together and then split by
            // day type.
            double overtimeApprovedTotal = 0;

            if (ph.getOvertimeApprovedEarly() != null) {
                overtimeApprovedTotal += ph.getOvertimeApprovedEarly();
            }

            if (ph.getOvertimeApproved() != null) {
                overtimeApprovedTotal += ph.getOvertimeApproved();
            }

            if (overtimeApprovedTotal > 0) {
                // On legal, special and rest days the first 8 approved hours count as work at that
                // day's rate, and only hours past 8 are overtime.
                if (ph.getLegal()) {
                    if (overtimeApprovedTotal <= 8) {
                        dLegalWork += overtimeApprovedTotal;
                        dLegalWorkNight += ph.getNight();
                    } else {
                        // Example: 10 approved hours with 3 night hours on a legal day give 8
                        // legal work hours and 2 legal OT hours; since 3 > 2, 2 night hours go to
                        // legal OT night and 1 to legal work night.
                        dLegalWork += 8;
                        dLegalOT += overtimeApprovedTotal - 8;
                        // Night hours beyond the overtime portion are split into night overtime
                        // and night work, added to the running totals like every other day.
                        if (ph.getNight() > (overtimeApprovedTotal - 8)) {
                            dLegalOTNight += overtimeApprovedTotal - 8;
                            dLegalWorkNight += ph.getNight() - (overtimeApprovedTotal - 8);
                        }

                    }
                } else if (ph.getSpecial()) {
                    if (overtimeApprovedTotal <= 8) {
                        dSpecialWork += overtimeApprovedTotal;
                        dSpecialWorkNight += ph.getNight();
                    } else {
                        dSpecialWork += 8;
                        dSpecialOT += overtimeApprovedTotal - 8;
                        if (ph.getNight() > (overtimeApprovedTotal - 8)) {
                            dSpecialOTNight += overtimeApprovedTotal - 8;
                            dSpecialWorkNight += ph.getNight() - (overtimeApprovedTotal - 8);
                        }
                    }
                } else if (ph.getRest()) {
                    if (overtimeApprovedTotal <= 8) {
                        dRestWork += overtimeApprovedTotal;
                        dRestWorkNight += ph.getNight();
                    } else {
                        dRestWork += 8;
                        dRestOT += overtimeApprovedTotal - 8;
                        if (ph.getNight() > (overtimeApprovedTotal - 8)) {
                            dRestOTNight += overtimeApprovedTotal - 8;
                            dRestWorkNight += ph.getNight() - (overtimeApprovedTotal - 8);
                        }
                    }

                } else {
                    // A regular day's 8 hours are already counted above, so every approved hour is
                    // overtime and all of the row's night hours go to regular OT night.
                    dRegularOT += overtimeApprovedTotal;
                    dRegularOTNight += ph.getNight();

                }
            }

            // A row that carries its own eligibility replaces the flag used for the rows after it;
            // a null result keeps the previous value.
            if (Variables.isHolidayValid(ph) != null) {
                isHolidayValid = Variables.isHolidayValid(ph);
            }
        }
        // Each bucket is written through its setter, so bound listeners get a change event for
        // every total.
        setRegular(dRegular);
        setRegularWork(dRegularWork);
        setRegularOT(dRegularOT);
        setRest(dRest);
        setRestWork(dRestWork);
        setRestOT(dRestOT);
        setLegal(dLegal);
        setLegalWork(dLegalWork);
        setLegalOT(dLegalOT);
        setSpecial(dSpecial);
        setSpecialWork(dSpecialWork);
        setSpecialOT(dSpecialOT);
        setLeaves(dLeaves);
        setLate(dLate);
        setOverbreak(dOverbreak);
        setUndertime(dUndertime);
        setAbsent(dAbsent);

        setRegularWorkNight(dRegularWorkNight);
        setRegularOTNight(dRegularOTNight);
        setRestWorkNight(dRestWorkNight);
        setRestOTNight(dRestOTNight);
        setLegalWorkNight(dLegalWorkNight);
        setLegalOTNight(dLegalOTNight);
        setSpecialWorkNight(dSpecialWorkNight);
        setSpecialOTNight(dSpecialOTNight);

        // Runs last so wages, contributions, tax and net are repriced from the totals just
        // written.
        recomputeTotalWages();
    }

    // Taxable base pay for one half-month period: half of the monthly rate
    private double getTotalTaxable() {
        // Unboxes ratePerMonth, so a payroll that reaches tax computation with taxInclude true
        // needs a monthly rate set.
        return round2(ratePerMonth / 2);
    }

    public Branch getBranchCode() {
        return branchCode;
    }

    /**
     * Also called from setEmployeeCode, which copies the employee's branch over any branch set
     * here.
     */
    public void setBranchCode(Branch branchCode) {
        Branch oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
    }

}
