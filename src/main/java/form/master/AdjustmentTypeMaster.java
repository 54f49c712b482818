package form.master;

import entity.Adjustmenttype;
import form.MasterForm;
import javax.persistence.Query;

/**
 * The adjustment types of one kind: loan types (FormFunction.Loan) or the others.
 */
public class AdjustmentTypeMaster extends MasterForm<Adjustmenttype> {

    public enum FormFunction {
        Loan, Adjustment
    }

    private final boolean loan;

    public AdjustmentTypeMaster(FormFunction formFunction) {
        // The :loan parameter is filled in by createListQuery, not here.
        super("SELECT x FROM Adjustmenttype x WHERE x.loan = :loan ORDER BY x.adjustmentTypeCode");
        loan = formFunction == FormFunction.Loan;
        addColumn("adjustmentTypeCode", "Code", String.class);
        addColumn("description", "Description", String.class);
        addColumn("taxable", "Taxable", Boolean.class);
        addColumn("deduction", "Deduction", Boolean.class);
        bind();
    }

    @Override
    protected Query createListQuery() {
        // The list shows only the types of this form's kind.
        return super.createListQuery().setParameter("loan", loan);
    }

    /**
     * A loan type is a deduction: its payments lower the pay.
     */
    @Override
    protected Adjustmenttype newEntity() {
        Adjustmenttype type = new Adjustmenttype();
        // A new row takes this form's kind, so it stays in this form's list after a refresh.
        type.setLoan(loan);
        type.setDeduction(loan);
        return type;
    }
}
