package form.master;

import form.BaseForm;

public class PayrollSettings extends BaseForm {
}
