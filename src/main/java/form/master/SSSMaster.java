package form.master;

import form.BaseForm;

public class SSSMaster extends BaseForm {
}
