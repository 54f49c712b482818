package form.master;

import form.BaseForm;

public class ShiftMaster extends BaseForm {
}
