package form.transaction;

public class GeneratePayroll extends BaseTransaction {
}
