/*
 * Edits the number series as a table of code, prefix, next number and length ordered by code, with
 * new series preset to number 1.
 */
package form.master;

import entity.Series;
import form.MasterForm;

/**
 * Document number series (GeneratePayroll takes payroll numbers from the series PAYROLL).
 */
public class SeriesMaster extends MasterForm<Series> {

    public SeriesMaster() {
        super("SELECT x FROM Series x ORDER BY x.seriesCode");
        addColumn("seriesCode", "Code", String.class);
        addColumn("prefix", "Prefix", String.class);
        addColumn("nextNumber", "Next Number", Integer.class);
        addColumn("length", "Length", Integer.class);
        bind();
    }

    @Override
    protected Series newEntity() {
        Series series = new Series();
        // A new series counts from 1; its prefix and length are left for the user to fill.
        series.setNextNumber(1);
        return series;
    }
}
