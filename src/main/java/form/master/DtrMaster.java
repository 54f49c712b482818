/*
 * Lists the raw punches whose date falls in the range picked in the toolbar, which defaults to the
 * current period's start and end, or to today when there is no period. Changing either date
 * chooser runs refresh. Refresh builds the list query through createListQuery, which uses the day
 * bounds from day. It then puts the ID no listener back on every loaded punch and reloads the
 * employee choices for the Employee column. New punches get the same listener from newEntity, so
 * picking an employee on any row copies that employee's ID no into the read-only ID No column.
 */
package form.master;

import com.toedter.calendar.JDateChooser;
import common.Variables;
import editor.DateEditor;
import entity.Dtr;
import entity.Employee;
import form.MasterForm;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import javax.persistence.Query;
import javax.swing.JLabel;
import renderer.DateTimeRenderer;

/**
 * The raw punches (Dtr) of a date range, as the time clock records them. A picked employee
 * gives the punch its ID no; the employee shown is joined through that ID no.
 */
public class DtrMaster extends MasterForm<Dtr> {

    private final JDateChooser fromDate = new JDateChooser();
    private final JDateChooser toDate = new JDateChooser();
    /**
     * Acts only when employeeCode changes to a non-null employee, so clearing the employee leaves
     * the ID no as it was.
     */
    private final PropertyChangeListener idNoFollower = e -> {
        if ("employeeCode".equals(e.getPropertyName()) && e.getNewValue() != null) {
            ((Dtr) e.getSource()).setIdNo(((Employee) e.getNewValue()).getiDNo());
        }
    };

    public DtrMaster() {
        super("SELECT d FROM Dtr d WHERE d.date >= :from AND d.date < :to ORDER BY d.date, d.idNo");
        boolean hasPeriod = Variables.getCurrentPeriod() != null;
        fromDate.setDate(hasPeriod ? Variables.getCurrentPeriod().getPeriodStart() : new Date());
        toDate.setDate(hasPeriod ? Variables.getCurrentPeriod().getPeriodEnd() : new Date());
        fromDate.setDateFormatString("yyyy-MM-dd");
        toDate.setDateFormatString("yyyy-MM-dd");
        toolBar.add(new JLabel("From"));
        toolBar.add(fromDate);
        toolBar.add(new JLabel("To"));
        toolBar.add(toDate);
        addColumn("date", "Date and Time", Date.class);
        addColumn("employeeCode", "Employee", Employee.class);
        addColumn("idNo", "ID No", String.class).setEditable(false);
        addColumn("type", "Type", String.class);
        bind();
        // Column 0 is Date and Time, which is shown and edited with hours and minutes, unlike the
        // day-only toolbar choosers.
        table.getColumnModel().getColumn(0).setCellRenderer(new DateTimeRenderer());
        table.getColumnModel().getColumn(0).setCellEditor(new DateEditor("yyyy-MM-dd HH:mm"));
        // These listeners are added last, so the setDate calls above cannot start a refresh before
        // the form is bound.
        fromDate.addPropertyChangeListener("date", e -> refresh());
        toDate.addPropertyChangeListener("date", e -> refresh());
    }

    @Override
    protected Dtr newEntity() {
        Dtr dtr = new Dtr();
        dtr.addPropertyChangeListener(idNoFollower);
        return dtr;
    }

    @Override
    protected Query createListQuery() {
        // The range is half-open: from is midnight at the start of the first day and to is
        // midnight after the last day. For an end day D, to becomes the start of D plus one, so a
        // punch late on D is still listed.
        return super.createListQuery().setParameter("from", day(fromDate.getDate(), 0)).setParameter("to", day(toDate.getDate(), 1));
    }

    /**
     * Reads the rows and the employees to pick again, so both belong to the cleared manager.
     */
    @Override
    public void refresh() {
        super.refresh();
        for (Dtr dtr : list) {
            // Rows loaded by the query are new objects, so each one needs the listener that
            // newEntity gives to added rows.
            dtr.addPropertyChangeListener(idNoFollower);
        }
        // Column 1 is Employee, and its choices are ordered by last name and then first name.
        setComboEditor(1, entityManager.createQuery("SELECT e FROM Employee e ORDER BY e.lastName, e.firstName").getResultList());
    }

    /**
     * The start of the given day (today when empty) moved by some days.
     */
    private static Date day(Date date, int add) {
        Calendar calendar = Calendar.getInstance();
        // A cleared chooser gives null, which counts as today.
        calendar.setTime(date == null ? new Date() : date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, add);
        return calendar.getTime();
    }
}
