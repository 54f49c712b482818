-- HRIS / payroll database: every table the entities and the report queries use, and the seed
-- rows a first start needs. Loaded by db/setup.sh into a freshly created database `hris`.
-- Column names are CamelCase, exactly as in the @Column/@JoinColumn annotations of package entity.
-- Date-times are DATETIME (shift and punch times of day are stored on 1970-01-01).

SET NAMES utf8mb4;

CREATE TABLE `branch` (
  `BranchCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`BranchCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `position` (
  `PositionCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`PositionCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `department` (
  `DepartmentCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`DepartmentCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `section` (
  `SectionCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`SectionCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `bank` (
  `BankCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`BankCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `period` (
  `PeriodID` INT NOT NULL,
  `PeriodStart` DATE NOT NULL,
  `PeriodEnd` DATE NOT NULL,
  `Quincena` INT NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`PeriodID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `settings` (
  `SettingsID` TINYINT(1) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `CurrentPeriod` INT NOT NULL,
  PRIMARY KEY (`SettingsID`),
  CONSTRAINT `fk_settings_CurrentPeriod` FOREIGN KEY (`CurrentPeriod`) REFERENCES `period` (`PeriodID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `system` (
  `SystemID` TINYINT(1) NOT NULL,
  `Version` VARCHAR(15) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`SystemID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `usergroup` (
  `UsergroupCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`UsergroupCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `usergroupright` (
  `UsergroupRightID` INT NOT NULL AUTO_INCREMENT,
  `RightName` VARCHAR(100) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `UsergroupCode` VARCHAR(15) NOT NULL,
  PRIMARY KEY (`UsergroupRightID`),
  CONSTRAINT `fk_usergroupright_UsergroupCode` FOREIGN KEY (`UsergroupCode`) REFERENCES `usergroup` (`UsergroupCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `user` (
  `UserCode` VARCHAR(15) NOT NULL,
  `Name` VARCHAR(100) NOT NULL,
  `Password` VARCHAR(100) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `UsergroupCode` VARCHAR(15) NULL,
  PRIMARY KEY (`UserCode`),
  CONSTRAINT `fk_user_UsergroupCode` FOREIGN KEY (`UsergroupCode`) REFERENCES `usergroup` (`UsergroupCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `ssstable` (
  `SsstableID` INT NOT NULL AUTO_INCREMENT,
  `SalaryFrom` DOUBLE NOT NULL DEFAULT 0,
  `SalaryTo` DOUBLE NOT NULL DEFAULT 0,
  `SalaryCredit` DOUBLE NOT NULL DEFAULT 0,
  `EmployeeShare` DOUBLE NOT NULL DEFAULT 0,
  `EmployerShare` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`SsstableID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `philhealthtable` (
  `PhilhealthtableID` INT NOT NULL AUTO_INCREMENT,
  `SalaryFrom` DOUBLE NOT NULL DEFAULT 0,
  `SalaryTo` DOUBLE NOT NULL DEFAULT 0,
  `EmployeeShare` DOUBLE NOT NULL DEFAULT 0,
  `EmployerShare` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`PhilhealthtableID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `taxtable` (
  `WtaxStatus` VARCHAR(10) NOT NULL,
  `Amount1` DOUBLE NULL,
  `Amount2` DOUBLE NULL,
  `Amount3` DOUBLE NULL,
  `Amount4` DOUBLE NULL,
  `Amount5` DOUBLE NULL,
  `Amount6` DOUBLE NULL,
  `Amount7` DOUBLE NULL,
  `Amount8` DOUBLE NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`WtaxStatus`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `taxbracket` (
  `TaxbracketID` INT NOT NULL,
  `Amount1` DOUBLE NULL,
  `Amount2` DOUBLE NULL,
  `Amount3` DOUBLE NULL,
  `Amount4` DOUBLE NULL,
  `Amount5` DOUBLE NULL,
  `Amount6` DOUBLE NULL,
  `Amount7` DOUBLE NULL,
  `Amount8` DOUBLE NULL,
  `Percentage1` DOUBLE NULL,
  `Percentage2` DOUBLE NULL,
  `Percentage3` DOUBLE NULL,
  `Percentage4` DOUBLE NULL,
  `Percentage5` DOUBLE NULL,
  `Percentage6` DOUBLE NULL,
  `Percentage7` DOUBLE NULL,
  `Percentage8` DOUBLE NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`TaxbracketID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `shift` (
  `ShiftCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `In1` TIME NULL,
  `Out1` TIME NULL,
  `In2` TIME NULL,
  `Out2` TIME NULL,
  `BreakTime` DOUBLE NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`ShiftCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `leavetype` (
  `LeaveTypeCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `Paid` TINYINT(1) NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`LeaveTypeCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `adjustmenttype` (
  `AdjustmentTypeCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `Taxable` TINYINT(1) NOT NULL DEFAULT 0,
  `Deduction` TINYINT(1) NOT NULL DEFAULT 0,
  `Loan` TINYINT(1) NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`AdjustmentTypeCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `holiday` (
  `HolidayDate` DATE NOT NULL,
  `Description` VARCHAR(100) NOT NULL,
  `Legal` TINYINT(1) NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`HolidayDate`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `series` (
  `SeriesCode` VARCHAR(15) NOT NULL,
  `Prefix` VARCHAR(15) NULL,
  `NextNumber` INT NOT NULL DEFAULT 0,
  `Length` INT NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`SeriesCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `employee` (
  `EmployeeCode` VARCHAR(15) NOT NULL,
  `IDNo` VARCHAR(15) NOT NULL,
  `LastName` VARCHAR(50) NULL,
  `FirstName` VARCHAR(50) NULL,
  `MiddleName` VARCHAR(50) NULL,
  `BirthDate` DATE NULL,
  `Gender` VARCHAR(1) NULL,
  `CivilStatus` VARCHAR(15) NULL,
  `DateHired` DATE NULL,
  `Status` VARCHAR(15) NULL,
  `Salary` DOUBLE NULL,
  `PayType` VARCHAR(1) NULL,
  `SssNo` VARCHAR(20) NULL,
  `PagibigNo` VARCHAR(20) NULL,
  `PhilhealthNo` VARCHAR(20) NULL,
  `Tin` VARCHAR(20) NULL,
  `WtaxStatus` VARCHAR(10) NULL,
  `BankAccountNo` VARCHAR(30) NULL,
  `Cola` DOUBLE NULL,
  `SssContribution` DOUBLE NULL,
  `PhilhealthContribution` DOUBLE NULL,
  `PagibigContribution` DOUBLE NULL,
  `RiceAllowance` DOUBLE NULL,
  `ClothingAllowance` DOUBLE NULL,
  `TransportationAllowance` DOUBLE NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `BranchCode` VARCHAR(15) NULL,
  `DepartmentCode` VARCHAR(15) NULL,
  `PositionCode` VARCHAR(15) NULL,
  `SectionCode` VARCHAR(15) NULL,
  `BankCode` VARCHAR(15) NULL,
  PRIMARY KEY (`EmployeeCode`),
  UNIQUE KEY `uk_employee_IDNo` (`IDNo`),
  CONSTRAINT `fk_employee_BranchCode` FOREIGN KEY (`BranchCode`) REFERENCES `branch` (`BranchCode`),
  CONSTRAINT `fk_employee_DepartmentCode` FOREIGN KEY (`DepartmentCode`) REFERENCES `department` (`DepartmentCode`),
  CONSTRAINT `fk_employee_PositionCode` FOREIGN KEY (`PositionCode`) REFERENCES `position` (`PositionCode`),
  CONSTRAINT `fk_employee_SectionCode` FOREIGN KEY (`SectionCode`) REFERENCES `section` (`SectionCode`),
  CONSTRAINT `fk_employee_BankCode` FOREIGN KEY (`BankCode`) REFERENCES `bank` (`BankCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `employeebeneficiary` (
  `EmployeeBeneficiaryID` INT NOT NULL AUTO_INCREMENT,
  `Name` VARCHAR(100) NULL,
  `Birthdate` DATE NULL,
  `Age` INT NULL,
  `Relation` VARCHAR(50) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  PRIMARY KEY (`EmployeeBeneficiaryID`),
  CONSTRAINT `fk_employeebeneficiary_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `employeetaxexempt` (
  `EmployeeTaxExemptID` INT NOT NULL AUTO_INCREMENT,
  `Name` VARCHAR(100) NULL,
  `Birthdate` DATE NULL,
  `Age` INT NULL,
  `Relationship` VARCHAR(50) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  PRIMARY KEY (`EmployeeTaxExemptID`),
  CONSTRAINT `fk_employeetaxexempt_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `employeefingerprint` (
  `EmployeeFingerprintID` INT NOT NULL AUTO_INCREMENT,
  `FingerNo` INT NULL,
  `FingerPrint` LONGBLOB NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  PRIMARY KEY (`EmployeeFingerprintID`),
  CONSTRAINT `fk_employeefingerprint_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `employeeleave` (
  `EmployeeLeaveID` INT NOT NULL AUTO_INCREMENT,
  `Credits` DOUBLE NOT NULL DEFAULT 0,
  `Used` DOUBLE NOT NULL DEFAULT 0,
  `Available` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  `LeaveTypeCode` VARCHAR(15) NOT NULL,
  PRIMARY KEY (`EmployeeLeaveID`),
  CONSTRAINT `fk_employeeleave_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`),
  CONSTRAINT `fk_employeeleave_LeaveTypeCode` FOREIGN KEY (`LeaveTypeCode`) REFERENCES `leavetype` (`LeaveTypeCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `employeeadjustment` (
  `EmployeeAdjustmentID` INT NOT NULL AUTO_INCREMENT,
  `Amount` DOUBLE NOT NULL DEFAULT 0,
  `Balance` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  `AdjustmentTypeCode` VARCHAR(15) NOT NULL,
  PRIMARY KEY (`EmployeeAdjustmentID`),
  CONSTRAINT `fk_employeeadjustment_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`),
  CONSTRAINT `fk_employeeadjustment_AdjustmentTypeCode` FOREIGN KEY (`AdjustmentTypeCode`) REFERENCES `adjustmenttype` (`AdjustmentTypeCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `employeemovement` (
  `EmployeeMovementID` INT NOT NULL AUTO_INCREMENT,
  `EmploymentLevel` VARCHAR(15) NOT NULL,
  `Salary` DOUBLE NOT NULL DEFAULT 0,
  `Type` CHAR(1) NOT NULL,
  `EffectivityDate` DATE NOT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `SectionCode` VARCHAR(15) NOT NULL,
  `PositionCode` VARCHAR(15) NOT NULL,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  `DepartmentCode` VARCHAR(15) NOT NULL,
  `BranchCode` VARCHAR(15) NOT NULL,
  PRIMARY KEY (`EmployeeMovementID`),
  CONSTRAINT `fk_employeemovement_SectionCode` FOREIGN KEY (`SectionCode`) REFERENCES `section` (`SectionCode`),
  CONSTRAINT `fk_employeemovement_PositionCode` FOREIGN KEY (`PositionCode`) REFERENCES `position` (`PositionCode`),
  CONSTRAINT `fk_employeemovement_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`),
  CONSTRAINT `fk_employeemovement_DepartmentCode` FOREIGN KEY (`DepartmentCode`) REFERENCES `department` (`DepartmentCode`),
  CONSTRAINT `fk_employeemovement_BranchCode` FOREIGN KEY (`BranchCode`) REFERENCES `branch` (`BranchCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `employeeshift` (
  `WorkingDay` DATE NOT NULL,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  `ShiftCode` VARCHAR(15) NOT NULL,
  PRIMARY KEY (`WorkingDay`, `EmployeeCode`),
  CONSTRAINT `fk_employeeshift_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`),
  CONSTRAINT `fk_employeeshift_ShiftCode` FOREIGN KEY (`ShiftCode`) REFERENCES `shift` (`ShiftCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- No entity: read by a report.
CREATE TABLE `employeetraining` (
  `EmployeeTrainingID` INT NOT NULL AUTO_INCREMENT,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  `TrainingDate` DATE NULL,
  `Title` VARCHAR(100) NULL,
  `Venue` VARCHAR(100) NULL,
  PRIMARY KEY (`EmployeeTrainingID`),
  CONSTRAINT `fk_employeetraining_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `dtr` (
  `DtrID` INT NOT NULL AUTO_INCREMENT,
  `Date` DATETIME NOT NULL,
  `IDNo` VARCHAR(15) NOT NULL,
  `Type` VARCHAR(15) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`DtrID`),
  KEY `idx_dtr_IDNo` (`IDNo`),
  KEY `idx_dtr_Date` (`Date`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `payroll` (
  `PayrollNo` VARCHAR(20) NOT NULL,
  `DocumentDate` DATETIME NOT NULL,
  `RatePerDay` DOUBLE NOT NULL DEFAULT 0,
  `RatePerMonth` DOUBLE NULL,
  `Regular` DOUBLE NOT NULL DEFAULT 0,
  `RegularWork` DOUBLE NOT NULL DEFAULT 0,
  `RegularOT` DOUBLE NOT NULL DEFAULT 0,
  `Rest` DOUBLE NOT NULL DEFAULT 0,
  `RestWork` DOUBLE NOT NULL DEFAULT 0,
  `RestOT` DOUBLE NOT NULL DEFAULT 0,
  `Legal` DOUBLE NOT NULL DEFAULT 0,
  `LegalWork` DOUBLE NOT NULL DEFAULT 0,
  `LegalOT` DOUBLE NOT NULL DEFAULT 0,
  `Special` DOUBLE NOT NULL DEFAULT 0,
  `SpecialWork` DOUBLE NOT NULL DEFAULT 0,
  `SpecialOT` DOUBLE NOT NULL DEFAULT 0,
  `RegularWorkNight` DOUBLE NOT NULL DEFAULT 0,
  `RegularOTNight` DOUBLE NOT NULL DEFAULT 0,
  `RestWorkNight` DOUBLE NOT NULL DEFAULT 0,
  `RestOTNight` DOUBLE NOT NULL DEFAULT 0,
  `LegalWorkNight` DOUBLE NOT NULL DEFAULT 0,
  `LegalOTNight` DOUBLE NOT NULL DEFAULT 0,
  `SpecialWorkNight` DOUBLE NOT NULL DEFAULT 0,
  `SpecialOTNight` DOUBLE NOT NULL DEFAULT 0,
  `Leaves` DOUBLE NOT NULL DEFAULT 0,
  `TotalWages` DOUBLE NOT NULL DEFAULT 0,
  `SSS` DOUBLE NOT NULL DEFAULT 0,
  `Philhealth` DOUBLE NOT NULL DEFAULT 0,
  `Pagibig` DOUBLE NOT NULL DEFAULT 0,
  `SssInclude` TINYINT(1) NOT NULL DEFAULT 0,
  `PhilhealthInclude` TINYINT(1) NOT NULL DEFAULT 0,
  `PagibigInclude` TINYINT(1) NOT NULL DEFAULT 0,
  `TaxInclude` TINYINT(1) NOT NULL DEFAULT 0,
  `SSSEmp` DOUBLE NOT NULL DEFAULT 0,
  `PagibigEmp` DOUBLE NOT NULL DEFAULT 0,
  `PhilhealthEmp` DOUBLE NOT NULL DEFAULT 0,
  `Tax` DOUBLE NOT NULL DEFAULT 0,
  `Vale` DOUBLE NOT NULL DEFAULT 0,
  `Cola` DOUBLE NOT NULL DEFAULT 0,
  `Late` DOUBLE NOT NULL DEFAULT 0,
  `Overbreak` DOUBLE NOT NULL DEFAULT 0,
  `Undertime` DOUBLE NOT NULL DEFAULT 0,
  `Absent` DOUBLE NOT NULL DEFAULT 0,
  `NET` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `PreviousPayroll` VARCHAR(20) NULL,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  `PeriodID` INT NOT NULL,
  `PreparedBy` VARCHAR(15) NOT NULL,
  `BranchCode` VARCHAR(15) NOT NULL,
  `Allowance` DOUBLE NOT NULL DEFAULT 0,
  `Clothing` DOUBLE NOT NULL DEFAULT 0,
  `Transportation` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`PayrollNo`),
  CONSTRAINT `fk_payroll_PreviousPayroll` FOREIGN KEY (`PreviousPayroll`) REFERENCES `payroll` (`PayrollNo`),
  CONSTRAINT `fk_payroll_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`),
  CONSTRAINT `fk_payroll_PeriodID` FOREIGN KEY (`PeriodID`) REFERENCES `period` (`PeriodID`),
  CONSTRAINT `fk_payroll_PreparedBy` FOREIGN KEY (`PreparedBy`) REFERENCES `user` (`UserCode`),
  CONSTRAINT `fk_payroll_BranchCode` FOREIGN KEY (`BranchCode`) REFERENCES `branch` (`BranchCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `leaves` (
  `LeaveID` INT NOT NULL AUTO_INCREMENT,
  `EmployeeCode` VARCHAR(15) NOT NULL,
  `EmployeeLeaveID` INT NOT NULL,
  `PeriodID` INT NOT NULL,
  `LeaveStart` DATE NOT NULL,
  `LeaveEnd` DATE NOT NULL,
  `Hours` DOUBLE NOT NULL DEFAULT 0,
  `Remarks` VARCHAR(255) NOT NULL,
  `Paid` TINYINT(1) NOT NULL DEFAULT 0,
  `DateApplied` DATE NOT NULL,
  `Amount` DOUBLE NOT NULL DEFAULT 0,
  `Status` CHAR(1) NOT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `EmployeeAdjustmentID` INT NULL,
  PRIMARY KEY (`LeaveID`),
  CONSTRAINT `fk_leaves_EmployeeCode` FOREIGN KEY (`EmployeeCode`) REFERENCES `employee` (`EmployeeCode`),
  CONSTRAINT `fk_leaves_EmployeeLeaveID` FOREIGN KEY (`EmployeeLeaveID`) REFERENCES `employeeleave` (`EmployeeLeaveID`),
  CONSTRAINT `fk_leaves_PeriodID` FOREIGN KEY (`PeriodID`) REFERENCES `period` (`PeriodID`),
  CONSTRAINT `fk_leaves_EmployeeAdjustmentID` FOREIGN KEY (`EmployeeAdjustmentID`) REFERENCES `employeeadjustment` (`EmployeeAdjustmentID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `payrollhours` (
  `PayrollHoursID` BIGINT NOT NULL AUTO_INCREMENT,
  `PayrollDate` DATETIME NOT NULL,
  `In1` DATETIME NULL,
  `Out1` DATETIME NULL,
  `In2` DATETIME NULL,
  `Out2` DATETIME NULL,
  `In3` DATETIME NULL,
  `Out3` DATETIME NULL,
  `Total` DOUBLE NULL,
  `OvertimeActual` DOUBLE NULL,
  `OvertimeApproved` DOUBLE NULL,
  `OvertimeApprovedEarly` DOUBLE NULL,
  `Overbreak` DOUBLE NULL,
  `Late` DOUBLE NULL,
  `Undertime` DOUBLE NULL,
  `Night` DOUBLE NOT NULL DEFAULT 0,
  `Legal` TINYINT(1) NOT NULL DEFAULT 0,
  `Special` TINYINT(1) NOT NULL DEFAULT 0,
  `Rest` TINYINT(1) NOT NULL DEFAULT 0,
  `Remarks` VARCHAR(255) NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `PayrollNo` VARCHAR(20) NOT NULL,
  `ShiftCode` VARCHAR(15) NULL,
  `LeaveID` INT NULL,
  PRIMARY KEY (`PayrollHoursID`),
  CONSTRAINT `fk_payrollhours_PayrollNo` FOREIGN KEY (`PayrollNo`) REFERENCES `payroll` (`PayrollNo`),
  CONSTRAINT `fk_payrollhours_ShiftCode` FOREIGN KEY (`ShiftCode`) REFERENCES `shift` (`ShiftCode`),
  CONSTRAINT `fk_payrollhours_LeaveID` FOREIGN KEY (`LeaveID`) REFERENCES `leaves` (`LeaveID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `dtradjustment` (
  `DtrAdjustmentID` INT NOT NULL AUTO_INCREMENT,
  `Type` VARCHAR(2) NULL,
  `OriginalTime` DATETIME NULL,
  `EditedTime` DATETIME NULL,
  `Status` CHAR(1) NOT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `PayrollHoursID` BIGINT NOT NULL,
  PRIMARY KEY (`DtrAdjustmentID`),
  CONSTRAINT `fk_dtradjustment_PayrollHoursID` FOREIGN KEY (`PayrollHoursID`) REFERENCES `payrollhours` (`PayrollHoursID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `adjustment` (
  `AdjustmentID` INT NOT NULL AUTO_INCREMENT,
  `Amount` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  `PayrollNo` VARCHAR(20) NOT NULL,
  `EmployeeAdjustmentID` INT NOT NULL,
  PRIMARY KEY (`AdjustmentID`),
  CONSTRAINT `fk_adjustment_PayrollNo` FOREIGN KEY (`PayrollNo`) REFERENCES `payroll` (`PayrollNo`),
  CONSTRAINT `fk_adjustment_EmployeeAdjustmentID` FOREIGN KEY (`EmployeeAdjustmentID`) REFERENCES `employeeadjustment` (`EmployeeAdjustmentID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- No entity: a calendar (one row per day, 2020-01-01 to 2030-12-31) for the report and DTR queries.
CREATE TABLE `days` (
  `DayID` DATE NOT NULL,
  PRIMARY KEY (`DayID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------------------------------------
-- Seed rows
-- ---------------------------------------------------------------------------------------------

-- Placeholder period 0 (forms list only PeriodID > 0); the settings row (key true) points at it.
INSERT INTO `period` (`PeriodID`, `PeriodStart`, `PeriodEnd`, `Quincena`, `CreatedID`, `CreatedDate`)
VALUES (0, '2000-01-01', '2000-01-01', 1, 'admin', NOW());

INSERT INTO `settings` (`SettingsID`, `CurrentPeriod`, `CreatedID`, `CreatedDate`)
VALUES (1, 0, 'admin', NOW());

-- The single tax bracket row: fixed monthly tax and the rate over the threshold per bracket 1 to 8
-- (halved by the program for a semi-monthly payroll). Thresholds per tax status go in taxtable.
INSERT INTO `taxbracket` (`TaxbracketID`,
    `Amount1`, `Amount2`, `Amount3`, `Amount4`, `Amount5`, `Amount6`, `Amount7`, `Amount8`,
    `Percentage1`, `Percentage2`, `Percentage3`, `Percentage4`, `Percentage5`, `Percentage6`, `Percentage7`, `Percentage8`,
    `CreatedID`, `CreatedDate`)
VALUES (1,
    0, 0, 20.83, 104.17, 354.17, 937.50, 2083.33, 5208.33,
    0, 0.05, 0.10, 0.15, 0.20, 0.25, 0.30, 0.32,
    'admin', NOW());

-- Access group ADMIN with every right ("<menu action command> - View") and the login admin / admin123.
INSERT INTO `usergroup` (`UsergroupCode`, `Description`, `CreatedID`, `CreatedDate`)
VALUES ('ADMIN', 'Administrators', 'admin', NOW());

INSERT INTO `usergroupright` (`UsergroupCode`, `RightName`, `CreatedID`, `CreatedDate`) VALUES

    ('ADMIN', 'User Account - View', 'admin', NOW()),
    ('ADMIN', 'Access Group - View', 'admin', NOW()),
    ('ADMIN', 'Series - View', 'admin', NOW()),
    ('ADMIN', 'Employee - View', 'admin', NOW()),
    ('ADMIN', 'Branch - View', 'admin', NOW()),
    ('ADMIN', 'Position - View', 'admin', NOW()),
    ('ADMIN', 'Department - View', 'admin', NOW()),
    ('ADMIN', 'Section - View', 'admin', NOW()),
    ('ADMIN', 'Bank - View', 'admin', NOW()),
    ('ADMIN', '201 Reports - View', 'admin', NOW()),
    ('ADMIN', 'Allowance - View', 'admin', NOW()),
    ('ADMIN', 'Leaves - View', 'admin', NOW()),
    ('ADMIN', 'Loans - View', 'admin', NOW()),
    ('ADMIN', 'Leave Type - View', 'admin', NOW()),
    ('ADMIN', 'Loan Type - View', 'admin', NOW()),
    ('ADMIN', 'Benefits Reports - View', 'admin', NOW()),
    ('ADMIN', 'Dtr Entry - View', 'admin', NOW()),
    ('ADMIN', 'Shift - View', 'admin', NOW()),
    ('ADMIN', 'Timekeeping Reports - View', 'admin', NOW()),
    ('ADMIN', 'Generate Payroll - View', 'admin', NOW()),
    ('ADMIN', 'Payroll - View', 'admin', NOW()),
    ('ADMIN', 'Salary Adjustment Entry - View', 'admin', NOW()),
    ('ADMIN', 'SSS Table - View', 'admin', NOW()),
    ('ADMIN', 'Philhealth Table - View', 'admin', NOW()),
    ('ADMIN', 'Tax Table - View', 'admin', NOW()),
    ('ADMIN', 'Payroll Settings - View', 'admin', NOW()),
    ('ADMIN', 'Period - View', 'admin', NOW()),
    ('ADMIN', 'Holiday - View', 'admin', NOW()),
    ('ADMIN', 'Adjustment Type - View', 'admin', NOW()),
    ('ADMIN', 'Payroll Reports - View', 'admin', NOW());


-- Password admin123, stored as its salted PBKDF2 hash (entity.User).
INSERT INTO `user` (`UserCode`, `Name`, `Password`, `UsergroupCode`, `CreatedID`, `CreatedDate`)
VALUES ('admin', 'Administrator', 'pbkdf2$giw886Ft9qSXIEUo6heSEg==$NKFkXoBJ4yaVDMhuv666ErlWMKTfNhNRe+NVX9S5DrI=', 'ADMIN', 'admin', NOW());

-- Calendar 2020-01-01 .. 2030-12-31 (4018 days) from MariaDB's sequence engine.
INSERT INTO `days` (`DayID`)
SELECT DATE('2020-01-01') + INTERVAL seq DAY FROM seq_0_to_4017;
