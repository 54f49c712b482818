package form.master;

import form.BaseForm;

public class SeriesMaster extends BaseForm {
}
