package form.master;

import form.BaseForm;

public class PeriodMaster extends BaseForm {
}
