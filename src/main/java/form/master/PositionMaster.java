package form.master;

import form.BaseForm;

public class PositionMaster extends BaseForm {
}
