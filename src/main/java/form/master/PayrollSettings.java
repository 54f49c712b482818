/*
 * Edits the Settings rows that the list query returns; the add and delete buttons are removed, so
 * only existing rows change, mainly the current period. Each refresh rebuilds the period choices,
 * and each save reloads Variables so the rest of the program sees the new period.
 */
package form.master;

import common.Variables;
import entity.Period;
import entity.Settings;
import form.MasterForm;
import java.util.List;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * The single Settings row: the current period.
 */
public class PayrollSettings extends MasterForm<Settings> {

    public PayrollSettings() {
        super("SELECT x FROM Settings x");
        toolBar.remove(addButton);
        toolBar.remove(deleteButton);
        addColumn("currentPeriod", "Current Period", Period.class);
        bind();
    }

    /**
     * Also offers the periods read again by the form's entity manager.
     */
    @Override
    public void refresh() {
        super.refresh();
        // Periods with an ID of 0 or below are left out of the choices, matching the period list.
        List<?> periods = entityManager.createQuery("SELECT p FROM Period p WHERE p.periodID > 0 ORDER BY p.periodID").getResultList();
        // A new editor is built on each refresh, so its choices come from the query just run.
        table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JComboBox<>(periods.toArray())));
    }

    @Override
    protected Settings newEntity() {
        return null;
    }

    @Override
    protected void saved() {
        Variables.reload();
    }
}
