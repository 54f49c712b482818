package form.transaction;

/**
 * Benefits > Loans: the employees' loans, with the amount per payroll and the balance owed.
 */
public class LoanEntry extends AllowanceEntry {

    public LoanEntry() {
        // Loans use the allowance form; the true argument is what sets this form apart.
        super(true);
    }
}
