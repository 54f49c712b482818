package form.master;

import form.BaseForm;

public class LeaveTypeMaster extends BaseForm {
}
