/*
 * Maps one employee row. The row holds a caller-assigned employee code as key, a unique ID number,
 * personal data, pay figures, government and bank numbers, and links to a branch, department,
 * position, section and bank. Five lists hold rows that point back at this employee. Scalar and
 * link setters report old and new values through the inherited changeSupport, while the list
 * setters only replace the list. Beneficiary, tax exemption, leave and fingerprint rows follow the
 * employee through cascade and orphan removal, but payroll rows are only read through their own
 * link. getSaveError requires a code, an ID number, a last name and a first name.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One employee: the 201 file, the payroll details and the lists that belong to the employee.
 */
@Entity
@Table(name = "employee")
public class Employee extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The code is the key and is never generated; it must be set, at most 15 characters long,
     * before a save.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "EmployeeCode", nullable = false, length = 15)
    private String employeeCode;
    /**
     * IDNo is unique and not nullable; Dtr rows join to an employee through this column rather
     * than through the code, so two employees may not share an ID number.
     */
    @Basic(optional = false)
    @Column(name = "IDNo", nullable = false, unique = true, length = 15)
    private String iDNo;
    /**
     * The name parts are optional columns, but getSaveError still insists on a last name and a
     * first name.
     */
    @Column(name = "LastName", length = 50)
    private String lastName;
    @Column(name = "FirstName", length = 50)
    private String firstName;
    @Column(name = "MiddleName", length = 50)
    private String middleName;
    /**
     * DATE keeps only the calendar day for the birth and hire dates, while the audit dates below
     * keep the time as well.
     */
    @Column(name = "BirthDate")
    @Temporal(TemporalType.DATE)
    private Date birthDate;
    /**
     * Gender holds at most one character, and nothing in this class limits which one.
     */
    @Column(name = "Gender", length = 1)
    private String gender;
    @Column(name = "CivilStatus", length = 15)
    private String civilStatus;
    @Column(name = "DateHired")
    @Temporal(TemporalType.DATE)
    private Date dateHired;
    /**
     * Status is free text of up to 15 characters, with no fixed set of values checked here.
     */
    @Column(name = "Status", length = 15)
    private String status;
    /**
     * Salary and the money fields below are Double rather than double, so a missing column value
     * reads as null, and callers doing arithmetic must allow for it.
     */
    @Column(name = "Salary")
    private Double salary;
    /**
     * PayType holds one character, and no set of allowed values is checked in this class.
     */
    @Column(name = "PayType", length = 1)
    private String payType;
    /**
     * The government numbers are text of up to 20 characters, so leading zeros and dashes are kept
     * as entered.
     */
    @Column(name = "SssNo", length = 20)
    private String sssNo;
    @Column(name = "PagibigNo", length = 20)
    private String pagibigNo;
    @Column(name = "PhilhealthNo", length = 20)
    private String philhealthNo;
    @Column(name = "Tin", length = 20)
    private String tin;
    @Column(name = "WtaxStatus", length = 10)
    private String wtaxStatus;
    /**
     * The account number allows 30 characters, more than the government numbers.
     */
    @Column(name = "BankAccountNo", length = 30)
    private String bankAccountNo;
    /**
     * Cola is a nullable amount like salary, read and written as is with no computation here.
     */
    @Column(name = "Cola")
    private Double cola;
    @Column(name = "SssContribution")
    private Double sssContribution;
    @Column(name = "PhilhealthContribution")
    private Double philhealthContribution;
    @Column(name = "PagibigContribution")
    private Double pagibigContribution;
    @Column(name = "RiceAllowance")
    private Double riceAllowance;
    @Column(name = "ClothingAllowance")
    private Double clothingAllowance;
    @Column(name = "TransportationAllowance")
    private Double transportationAllowance;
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
     * The five reference links are optional: each join column may be null, and setting one stores
     * the referenced object, whose code is written to this row.
     */
    @JoinColumn(name = "BranchCode", referencedColumnName = "BranchCode")
    @ManyToOne
    private Branch branchCode;
    @JoinColumn(name = "DepartmentCode", referencedColumnName = "DepartmentCode")
    @ManyToOne
    private Department departmentCode;
    @JoinColumn(name = "PositionCode", referencedColumnName = "PositionCode")
    @ManyToOne
    private Position positionCode;
    @JoinColumn(name = "SectionCode", referencedColumnName = "SectionCode")
    @ManyToOne
    private Section sectionCode;
    @JoinColumn(name = "BankCode", referencedColumnName = "BankCode")
    @ManyToOne
    private Bank bankCode;
    /**
     * Payroll rows own the link through their employeeCode field; no cascade is declared, so
     * saving or removing an employee does not save or remove payrolls.
     */
    @OneToMany(mappedBy = "employeeCode")
    private List<Payroll> payrollList;
    /**
     * Each of these four lists is owned by the child's employeeCode field, so a child added here
     * must also have its employeeCode set to this employee for the link to be stored.
     * CascadeType.ALL carries persist, merge and remove on to the children, and orphanRemoval
     * deletes a child that is taken out of the list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode", orphanRemoval = true)
    private List<Employeebeneficiary> employeebeneficiaryList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode", orphanRemoval = true)
    private List<Employeetaxexempt> employeetaxexemptList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode", orphanRemoval = true)
    private List<Employeeleave> employeeleaveList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode", orphanRemoval = true)
    private List<Employeefingerprint> employeefingerprintList;

    /**
     * Every list starts empty, so a new employee returns empty lists rather than null, and callers
     * can add children straight away.
     */
    public Employee() {
        create();
        payrollList = new ArrayList<>();
        employeebeneficiaryList = new ArrayList<>();
        employeetaxexemptList = new ArrayList<>();
        employeeleaveList = new ArrayList<>();
        employeefingerprintList = new ArrayList<>();
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    /**
     * Changing the code changes this employee's identity for equals and hashCode, so set it before
     * the object goes into a hash-based collection.
     */
    public void setEmployeeCode(String employeeCode) {
        String oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public String getiDNo() {
        return iDNo;
    }

    public void setiDNo(String iDNo) {
        // Changing the ID number changes which Dtr rows join to this employee, since they match on
        // IDNo.
        String oldIDNo = this.iDNo;
        this.iDNo = iDNo;
        changeSupport.firePropertyChange("iDNo", oldIDNo, iDNo);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        // This also changes what toString returns, since toString is built from the last and first
        // names.
        String oldLastName = this.lastName;
        this.lastName = lastName;
        changeSupport.firePropertyChange("lastName", oldLastName, lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String oldFirstName = this.firstName;
        this.firstName = firstName;
        changeSupport.firePropertyChange("firstName", oldFirstName, firstName);
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        String oldMiddleName = this.middleName;
        this.middleName = middleName;
        changeSupport.firePropertyChange("middleName", oldMiddleName, middleName);
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        Date oldBirthDate = this.birthDate;
        this.birthDate = birthDate;
        changeSupport.firePropertyChange("birthDate", oldBirthDate, birthDate);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        String oldGender = this.gender;
        this.gender = gender;
        changeSupport.firePropertyChange("gender", oldGender, gender);
    }

    public String getCivilStatus() {
        return civilStatus;
    }

    public void setCivilStatus(String civilStatus) {
        String oldCivilStatus = this.civilStatus;
        this.civilStatus = civilStatus;
        changeSupport.firePropertyChange("civilStatus", oldCivilStatus, civilStatus);
    }

    public Date getDateHired() {
        return dateHired;
    }

    public void setDateHired(Date dateHired) {
        Date oldDateHired = this.dateHired;
        this.dateHired = dateHired;
        changeSupport.firePropertyChange("dateHired", oldDateHired, dateHired);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        String oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public Double getSalary() {
        return salary;
    }

    /**
     * Stores the amount as given; no range check is made, so negative or null salaries are
     * accepted here.
     */
    public void setSalary(Double salary) {
        Double oldSalary = this.salary;
        this.salary = salary;
        changeSupport.firePropertyChange("salary", oldSalary, salary);
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        String oldPayType = this.payType;
        this.payType = payType;
        changeSupport.firePropertyChange("payType", oldPayType, payType);
    }

    public String getSssNo() {
        return sssNo;
    }

    public void setSssNo(String sssNo) {
        String oldSssNo = this.sssNo;
        this.sssNo = sssNo;
        changeSupport.firePropertyChange("sssNo", oldSssNo, sssNo);
    }

    public String getPagibigNo() {
        return pagibigNo;
    }

    public void setPagibigNo(String pagibigNo) {
        String oldPagibigNo = this.pagibigNo;
        this.pagibigNo = pagibigNo;
        changeSupport.firePropertyChange("pagibigNo", oldPagibigNo, pagibigNo);
    }

    public String getPhilhealthNo() {
        return philhealthNo;
    }

    public void setPhilhealthNo(String philhealthNo) {
        String oldPhilhealthNo = this.philhealthNo;
        this.philhealthNo = philhealthNo;
        changeSupport.firePropertyChange("philhealthNo", oldPhilhealthNo, philhealthNo);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public String getWtaxStatus() {
        return wtaxStatus;
    }

    public void setWtaxStatus(String wtaxStatus) {
        String oldWtaxStatus = this.wtaxStatus;
        this.wtaxStatus = wtaxStatus;
        changeSupport.firePropertyChange("wtaxStatus", oldWtaxStatus, wtaxStatus);
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        String oldBankAccountNo = this.bankAccountNo;
        this.bankAccountNo = bankAccountNo;
        changeSupport.firePropertyChange("bankAccountNo", oldBankAccountNo, bankAccountNo);
    }

    public Double getCola() {
        return cola;
    }

    public void setCola(Double cola) {
        Double oldCola = this.cola;
        this.cola = cola;
        changeSupport.firePropertyChange("cola", oldCola, cola);
    }

    public Double getSssContribution() {
        return sssContribution;
    }

    public void setSssContribution(Double sssContribution) {
        Double oldSssContribution = this.sssContribution;
        this.sssContribution = sssContribution;
        changeSupport.firePropertyChange("sssContribution", oldSssContribution, sssContribution);
    }

    public Double getPhilhealthContribution() {
        return philhealthContribution;
    }

    public void setPhilhealthContribution(Double philhealthContribution) {
        Double oldPhilhealthContribution = this.philhealthContribution;
        this.philhealthContribution = philhealthContribution;
        changeSupport.firePropertyChange("philhealthContribution", oldPhilhealthContribution, philhealthContribution);
    }

    public Double getPagibigContribution() {
        return pagibigContribution;
    }

    public void setPagibigContribution(Double pagibigContribution) {
        Double oldPagibigContribution = this.pagibigContribution;
        this.pagibigContribution = pagibigContribution;
        changeSupport.firePropertyChange("pagibigContribution", oldPagibigContribution, pagibigContribution);
    }

    public Double getRiceAllowance() {
        return riceAllowance;
    }

    public void setRiceAllowance(Double riceAllowance) {
        Double oldRiceAllowance = this.riceAllowance;
        this.riceAllowance = riceAllowance;
        changeSupport.firePropertyChange("riceAllowance", oldRiceAllowance, riceAllowance);
    }

    public Double getClothingAllowance() {
        return clothingAllowance;
    }

    public void setClothingAllowance(Double clothingAllowance) {
        Double oldClothingAllowance = this.clothingAllowance;
        this.clothingAllowance = clothingAllowance;
        changeSupport.firePropertyChange("clothingAllowance", oldClothingAllowance, clothingAllowance);
    }

    public Double getTransportationAllowance() {
        return transportationAllowance;
    }

    public void setTransportationAllowance(Double transportationAllowance) {
        Double oldTransportationAllowance = this.transportationAllowance;
        this.transportationAllowance = transportationAllowance;
        changeSupport.firePropertyChange("transportationAllowance", oldTransportationAllowance, transportationAllowance);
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

    public Branch getBranchCode() {
        return branchCode;
    }

    /**
     * Stores the Branch object itself; the row's BranchCode column is filled from that branch's
     * code on save.
     */
    public void setBranchCode(Branch branchCode) {
        Branch oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
    }

    public Department getDepartmentCode() {
        return departmentCode;
    }

    /**
     * Accepts null, which leaves the DepartmentCode column empty on save because the join is
     * optional.
     */
    public void setDepartmentCode(Department departmentCode) {
        Department oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public Position getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(Position positionCode) {
        Position oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
    }

    public Section getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(Section sectionCode) {
        Section oldSectionCode = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", oldSectionCode, sectionCode);
    }

    public Bank getBankCode() {
        return bankCode;
    }

    public void setBankCode(Bank bankCode) {
        Bank oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
    }

    public List<Payroll> getPayrollList() {
        return payrollList;
    }

    /**
     * The list setters assign directly and fire no change report, unlike the scalar and link
     * setters, so listeners are not told about a new list.
     */
    public void setPayrollList(List<Payroll> payrollList) {
        this.payrollList = payrollList;
    }

    /**
     * Returns the live list field, so changes made through it are the ones that cascade and orphan
     * removal act on.
     */
    public List<Employeebeneficiary> getEmployeebeneficiaryList() {
        return employeebeneficiaryList;
    }

    public void setEmployeebeneficiaryList(List<Employeebeneficiary> employeebeneficiaryList) {
        this.employeebeneficiaryList = employeebeneficiaryList;
    }

    public List<Employeetaxexempt> getEmployeetaxexemptList() {
        return employeetaxexemptList;
    }

    public void setEmployeetaxexemptList(List<Employeetaxexempt> employeetaxexemptList) {
        this.employeetaxexemptList = employeetaxexemptList;
    }

    public List<Employeeleave> getEmployeeleaveList() {
        return employeeleaveList;
    }

    public void setEmployeeleaveList(List<Employeeleave> employeeleaveList) {
        this.employeeleaveList = employeeleaveList;
    }

    public List<Employeefingerprint> getEmployeefingerprintList() {
        return employeefingerprintList;
    }

    public void setEmployeefingerprintList(List<Employeefingerprint> employeefingerprintList) {
        this.employeefingerprintList = employeefingerprintList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only the employee code is hashed, so changes to names or pay leave the hash alone; a
        // null code gives 0.
        hash += (employeeCode != null ? employeeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employee)) {
            return false;
        }
        Employee other = (Employee) object;
        // Two employees are equal when both codes are null or the codes match; the ID number and
        // the names do not count.
        if ((this.employeeCode == null && other.employeeCode != null) || (this.employeeCode != null && !this.employeeCode.equals(other.employeeCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Joins the last name and the first name with a comma and a space; a missing part appears
        // as the text null, because string concatenation prints null that way.
        return lastName + ", " + firstName;
    }

    @Override
    public Object getPrimarykey() {
        // The key handed to callers is the employee code string, not IDNo.
        return employeeCode;
    }

    @Override
    public String getSaveError() {
        // Four checks run in order, code, ID number, last name and first name, and the first blank
        // one is returned. trim makes values made only of spaces blank, and no other field, such
        // as salary or branch, is required.
        if (employeeCode == null || employeeCode.trim().isEmpty()) {
            return msgValueRequired("Employee Code");
        } else if (iDNo == null || iDNo.trim().isEmpty()) {
            return msgValueRequired("ID No");
        } else if (lastName == null || lastName.trim().isEmpty()) {
            return msgValueRequired("Last Name");
        } else if (firstName == null || firstName.trim().isEmpty()) {
            return msgValueRequired("First Name");
        }
        // Reached only when all four required fields hold text other than spaces.
        return msgNoError();
    }

}
