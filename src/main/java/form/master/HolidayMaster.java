package form.master;

import form.BaseForm;

public class HolidayMaster extends BaseForm {
}
