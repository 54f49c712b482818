package form.master;

import form.BaseForm;

public class PhilhealthMaster extends BaseForm {
}
