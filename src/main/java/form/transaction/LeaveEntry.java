package form.transaction;

public class LeaveEntry extends BaseTransaction {
}
