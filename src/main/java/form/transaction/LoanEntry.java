package form.transaction;

public class LoanEntry extends BaseTransaction {
}
