DELETE a FROM dtradjustment a JOIN payrollhours h USING (PayrollHoursID) WHERE h.PayrollNo='T7';
DELETE FROM payrollhours WHERE PayrollNo='T7';
DELETE FROM payroll WHERE PayrollNo='T7';
DELETE FROM dtr WHERE IDNo='T7';
DELETE FROM employeeshift WHERE EmployeeCode='T7';
DELETE FROM employeetraining WHERE EmployeeCode='T7';
DELETE FROM employeemovement WHERE EmployeeCode='T7';
DELETE FROM employee WHERE EmployeeCode='T7';
DELETE FROM shift WHERE ShiftCode='T7';
DELETE FROM period WHERE PeriodID=7001;
DELETE FROM branch WHERE BranchCode='T7';
DELETE FROM department WHERE DepartmentCode='T7';
DELETE FROM `position` WHERE PositionCode='T7';
DELETE FROM section WHERE SectionCode='T7';
-- rows
INSERT INTO branch (BranchCode,Description) VALUES ('T7','T7');
INSERT INTO department (DepartmentCode,Description) VALUES ('T7','T7-Dept');
INSERT INTO `position` (PositionCode,Description) VALUES ('T7','T7-Clerk');
INSERT INTO section (SectionCode,Description) VALUES ('T7','T7');
INSERT INTO period (PeriodID,PeriodStart,PeriodEnd,Quincena) VALUES (7001,'2029-07-01','2029-07-15',1);
INSERT INTO shift (ShiftCode,Description,In1,Out1) VALUES ('T7','T7','08:00','17:00');
INSERT INTO employee (EmployeeCode,IDNo,LastName,FirstName,Gender,BirthDate,DateHired,SssNo,Tin,BankAccountNo,BranchCode,DepartmentCode,PositionCode)
 VALUES ('T7','T7','T7-Cruz','Ana','F','1990-05-01','2020-01-06','33-1','100-2','T7-ACCT','T7','T7','T7');
INSERT INTO employeeshift VALUES ('2029-07-02','T7','T7');
INSERT INTO dtr (Date,IDNo,Type) VALUES ('2029-07-02 08:30','T7','IN'),('2029-07-02 17:05','T7','OUT');
INSERT INTO employeemovement (EmploymentLevel,Salary,Type,EffectivityDate,CreatedID,CreatedDate,SectionCode,PositionCode,EmployeeCode,DepartmentCode,BranchCode)
 VALUES ('Staff',15000,'P','2029-07-01','admin',NOW(),'T7','T7','T7','T7','T7');
INSERT INTO employeetraining (EmployeeCode,TrainingDate,Title) VALUES ('T7','2029-07-05','Safety'),('T7','2029-08-05','Fire');
INSERT INTO payroll (PayrollNo,DocumentDate,RatePerDay,RegularWork,TotalWages,SSS,SSSEmp,Philhealth,PhilhealthEmp,Pagibig,PagibigEmp,Tax,NET,CreatedID,CreatedDate,EmployeeCode,PeriodID,PreparedBy,BranchCode)
 VALUES ('T7',NOW(),600,8,562.5,100,200,50,50,100,100,10,302.5,'admin',NOW(),'T7',7001,'admin','T7');
INSERT INTO payrollhours (PayrollDate,In1,Out1,Total,Late,CreatedID,CreatedDate,PayrollNo,ShiftCode)
 VALUES ('2029-07-02','1970-01-01 08:30','1970-01-01 17:05',7.5,0.5,'admin',NOW(),'T7','T7'),('2029-07-03',NULL,NULL,0,NULL,'admin',NOW(),'T7','T7');
INSERT INTO dtradjustment (Type,OriginalTime,EditedTime,Status,PayrollHoursID)
 SELECT 'I1','1970-01-01 08:30','1970-01-01 08:00','A',PayrollHoursID FROM payrollhours WHERE PayrollNo='T7' AND Late>0;
