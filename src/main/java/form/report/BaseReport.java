package form.report;

import com.toedter.calendar.JDateChooser;
import form.BaseForm;
import java.util.Date;

/**
 * Base of the report forms: the date pattern of their date fields.
 */
public class BaseReport extends BaseForm {

    /**
     * Forms may replace the pattern after setFieldProperties, as the month fields do with yyyy-MM.
     */
    protected String dateFormat = "yyyy-MM-dd";

    /**
     * Gives a date field the shared pattern and today's date.
     */
    public void setFieldProperties(JDateChooser field) {
        field.setDateFormatString(dateFormat);
        field.setDate(new Date());
    }
}
