package form.master;

import form.BaseForm;

public class BranchMaster extends BaseForm {
}
