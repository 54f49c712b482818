package form.transaction;

public class PayrollEntry extends BaseTransaction {
}
