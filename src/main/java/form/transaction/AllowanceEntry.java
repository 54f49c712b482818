package form.transaction;

public class AllowanceEntry extends BaseTransaction {
}
