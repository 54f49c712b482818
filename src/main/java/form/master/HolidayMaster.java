/*
 * Lists the holidays in date order in an editable table of date, description and legal flag, and
 * each new row starts as an empty Holiday.
 */
package form.master;

import entity.Holiday;
import form.MasterForm;
import java.util.Date;

/**
 * The holidays: legal when ticked, else special.
 */
public class HolidayMaster extends MasterForm<Holiday> {

    public HolidayMaster() {
        super("SELECT x FROM Holiday x ORDER BY x.holidayDate");
        addColumn("holidayDate", "Date", Date.class);
        addColumn("description", "Description", String.class);
        addColumn("legal", "Legal", Boolean.class);
        bind();
    }

    @Override
    protected Holiday newEntity() {
        return new Holiday();
    }
}
