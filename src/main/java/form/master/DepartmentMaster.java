package form.master;

import form.BaseForm;

public class DepartmentMaster extends BaseForm {
}
