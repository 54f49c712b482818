package form.master;

import form.BaseForm;

public class SectionMaster extends BaseForm {
}
