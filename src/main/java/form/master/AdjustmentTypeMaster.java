package form.master;

import form.BaseForm;

public class AdjustmentTypeMaster extends BaseForm {

    public enum FormFunction {
        Loan, Adjustment
    }

    public AdjustmentTypeMaster() {
        this(FormFunction.Adjustment);
    }

    public AdjustmentTypeMaster(FormFunction formFunction) {
    }
}
