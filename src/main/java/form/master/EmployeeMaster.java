package form.master;

import form.BaseForm;

public class EmployeeMaster extends BaseForm {
}
