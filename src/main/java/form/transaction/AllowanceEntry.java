package form.transaction;

import entity.Adjustmenttype;
import entity.Employee;
import entity.Employeeadjustment;
import form.MasterForm;
import javax.persistence.Query;

/**
 * Benefits > Allowance: the employees' standing adjustments of the types that are not loans.
 * LoanEntry lists those of the loan types, with the balance still owed.
 */
public class AllowanceEntry extends MasterForm<Employeeadjustment> {

    /**
     * With loan true, the list and the type editor show only loan types, and a Balance column is
     * added.
     */
    private final boolean loan;

    public AllowanceEntry() {
        this(false);
    }

    protected AllowanceEntry(boolean loan) {
        super("SELECT e FROM Employeeadjustment e WHERE e.adjustmentTypeCode.loan = :loan"
                + " ORDER BY e.employeeCode.lastName, e.employeeCode.firstName");
        this.loan = loan;
        addColumn("employeeCode", "Employee", Employee.class);
        addColumn("adjustmentTypeCode", loan ? "Loan" : "Allowance", Adjustmenttype.class);
        addColumn("amount", "Amount per Payroll", Double.class);
        if (loan) {
            // Balance comes after the other columns, at index 3. Indices 0 and 1 stay Employee and
            // type for setComboEditor.
            addColumn("balance", "Balance", Double.class);
        }
        bind();
    }

    @Override
    protected Employeeadjustment newEntity() {
        return new Employeeadjustment();
    }

    @Override
    protected Query createListQuery() {
        return super.createListQuery().setParameter("loan", loan);
    }

    /**
     * Also reads the editors' employees and types again, so they belong to the fresh rows.
     */
    @Override
    public void refresh() {
        super.refresh();
        setComboEditor(0, entityManager.createQuery("SELECT e FROM Employee e ORDER BY e.lastName, e.firstName").getResultList());
        setComboEditor(1, entityManager.createQuery("SELECT a FROM Adjustmenttype a WHERE a.loan = :loan ORDER BY a.description")
                .setParameter("loan", loan).getResultList());
    }
}
