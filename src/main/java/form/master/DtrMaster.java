package form.master;

import form.BaseForm;

public class DtrMaster extends BaseForm {
}
