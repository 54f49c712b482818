package form.transaction;

public class SalaryAdjustmentEntry extends BaseTransaction {
}
