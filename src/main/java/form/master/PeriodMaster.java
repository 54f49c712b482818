/*
 * Lists the periods with an ID above 0, in ID order, where start, end and quincena can be edited;
 * the ID is read-only and only newEntity sets it.
 */
package form.master;

import entity.Period;
import form.MasterForm;
import java.util.Date;
import javax.persistence.FlushModeType;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * The payroll periods (PeriodID above the placeholder 0), numbered in date order.
 */
public class PeriodMaster extends MasterForm<Period> {

    public PeriodMaster() {
        super("SELECT x FROM Period x WHERE x.periodID > 0 ORDER BY x.periodID");
        addColumn("periodID", "Period ID", Integer.class).setEditable(false);
        addColumn("periodStart", "Start", Date.class);
        addColumn("periodEnd", "End", Date.class);
        addColumn("quincena", "Quincena", Integer.class);
        bind();
        // Column 3 is quincena, limited to the values 1 or 2.
        table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(new JComboBox<>(new Integer[]{1, 2})));
    }

    /**
     * The new period is numbered one above the highest saved or listed one.
     */
    @Override
    protected Period newEntity() {
        // The COMMIT flush mode stops this query from flushing unsaved new periods, so the loop
        // counts them instead. For example, a saved maximum of 7 with a listed unsaved 8 gives the
        // new period 9.
        int max = (Integer) entityManager.createQuery("SELECT MAX(x.periodID) FROM Period x")
                .setFlushMode(FlushModeType.COMMIT).getSingleResult();
        for (Period period : list) {
            max = Math.max(max, period.getPeriodID());
        }
        Period period = new Period();
        period.setPeriodID(max + 1);
        // A new period starts as the first quincena.
        period.setQuincena(1);
        return period;
    }
}
