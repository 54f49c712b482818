package form.master;

import form.BaseForm;

public class TaxMaster extends BaseForm {
}
