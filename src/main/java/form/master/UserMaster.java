package form.master;

import form.BaseForm;

public class UserMaster extends BaseForm {
}
