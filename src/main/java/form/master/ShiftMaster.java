/*
 * Edits shifts in the inherited master table and, in a panel below it, the employee-day shift rows
 * of a chosen date range. The day rows live in an observable list bound to a second table. They
 * are read, persisted and removed through the form's own entityManager, so the inherited save
 * commits them together with the shift edits. Both shift combo boxes are refilled from the master
 * list after each refresh and save, so shifts added in the master table can be picked for a day. A
 * refresh cancels any day-cell edit, reloads the shifts, refills the combos, then reloads the day
 * rows.
 */
package form.master;

import com.toedter.calendar.JDateChooser;
import common.ReportLoader;
import editor.TimeEditor;
import entity.Employee;
import entity.Employeeshift;
import entity.EmployeeshiftPK;
import entity.Shift;
import form.MasterForm;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.TemporalType;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import lookup.BaseLookup;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;
import renderer.DateRenderer;
import renderer.TimeRenderer;

/**
 * The shifts (times of day, break hours; the code REST marks a rest day) and below them the
 * employees' shift of each day in a date range. Day rows are added, changed and deleted in the
 * form's transaction, so the one Save keeps both.
 */
public class ShiftMaster extends MasterForm<Shift> {

    /**
     * Backs the day table; an observable list is used so that adding or removing rows here updates
     * the bound JTable without further calls.
     */
    private final List<Employeeshift> days = ObservableCollections.observableList(new ArrayList<Employeeshift>());
    private final JTable dayTable = new JTable();
    private final JDateChooser startField = new JDateChooser(new Date(), "yyyy-MM-dd");
    private final JDateChooser endField = new JDateChooser(new Date(), "yyyy-MM-dd");
    private final BaseLookup employeeField = new BaseLookup();
    private final JDateChooser dayField = new JDateChooser(new Date(), "yyyy-MM-dd");
    private final JComboBox shiftField = new JComboBox();
    /**
     * In-cell editor for the Shift column. It is kept separate from shiftField because a combo box
     * model holds the selected item, and sharing one model would tie the two selections together.
     */
    private final JComboBox shiftEditor = new JComboBox();

    public ShiftMaster() {
        super("SELECT s FROM Shift s ORDER BY s.shiftCode");
        addColumn("shiftCode", "Code", String.class);
        addColumn("description", "Description", String.class);
        addColumn("in1", "In 1", Time.class);
        addColumn("out1", "Out 1", Time.class);
        addColumn("in2", "In 2", Time.class);
        addColumn("out2", "Out 2", Time.class);
        addColumn("breakTime", "Break Hours", Double.class);
        // Time columns (In/Out) need their own renderer and editor, since JTable has no defaults
        // for java.sql.Time.
        table.setDefaultRenderer(Time.class, new TimeRenderer());
        table.setDefaultEditor(Time.class, new TimeEditor());

        // READ_WRITE lets a shift picked in the table be written back into the Employeeshift bean,
        // which the form's transaction then saves.
        JTableBinding binding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, days, dayTable);
        // Day and employee form the row's key (employeeshiftPK plus employee), so only the shift
        // is editable; changing another employee or day means deleting the row and adding a new
        // one.
        binding.addColumnBinding(ELProperty.create("${employeeshiftPK.workingDay}")).setColumnName("Day").setColumnClass(Date.class).setEditable(false);
        binding.addColumnBinding(ELProperty.create("${employee}")).setColumnName("Employee").setEditable(false);
        binding.addColumnBinding(ELProperty.create("${shiftCode}")).setColumnName("Shift").setColumnClass(Shift.class);
        binding.bind();
        dayTable.setDefaultRenderer(Date.class, new DateRenderer());
        // Column 2 is the Shift column bound above; its editor offers the shifts loaded by
        // loadShifts.
        dayTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(shiftEditor));
        employeeField.setLookupType(BaseLookup.LookupType.Employee);
        employeeField.setPreferredSize(new Dimension(200, 24));
        shiftField.setPreferredSize(new Dimension(120, 24));

        JPanel fields = new JPanel(new GridLayout(2, 1));
        fields.add(row(new JLabel("From"), startField, new JLabel("To"), endField,
                button("Show", this::showDays), button("Print", this::print)));
        fields.add(row(new JLabel("Employee"), employeeField, new JLabel("Day"), dayField,
                new JLabel("Shift"), shiftField, button("Add", this::addDay), button("Delete", this::deleteDay)));
        JScrollPane dayScroll = new JScrollPane(dayTable);
        dayScroll.setPreferredSize(new Dimension(760, 200));
        JPanel dayPanel = new JPanel(new BorderLayout());
        dayPanel.setBorder(BorderFactory.createTitledBorder("Employee Shifts"));
        dayPanel.add(fields, BorderLayout.NORTH);
        dayPanel.add(dayScroll, BorderLayout.CENTER);
        // Gives the content pane's child at index 1 the same 760×200 size as the day table, so
        // both tables fit when the day panel is added to the south.
        getContentPane().getComponent(1).setPreferredSize(new Dimension(760, 200));
        getContentPane().add(dayPanel, BorderLayout.SOUTH);
        bind();
    }

    private static JPanel row(JComponent... components) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JComponent component : components) {
            row.add(component);
        }
        return row;
    }

    private static JButton button(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        return button;
    }

    /**
     * The field's date without its time of day, or null.
     */
    private static Date day(JDateChooser field) {
        Date date = field.getDate();
        // Drops the time of day: the date's yyyy-MM-dd text is parsed back, so a chooser value at
        // 14:35 becomes that day at 00:00, which makes it match DATE keys and BETWEEN bounds.
        return date == null ? null : java.sql.Date.valueOf(new java.sql.Date(date.getTime()).toString());
    }

    @Override
    protected Shift newEntity() {
        return new Shift();
    }

    /**
     * Lists the employees' shifts of the date range.
     */
    public void showDays() {
        days.clear();
        // The list is cleared before this check, so a missing start or end date leaves the day
        // table empty instead of showing stale rows.
        if (day(startField) != null && day(endField) != null) {
            // BETWEEN includes both bounds, so a range whose start equals its end lists that one
            // day. Rows come ordered by day, then by the employee's last and first name.
            days.addAll(entityManager.createQuery("SELECT e FROM Employeeshift e WHERE e.employeeshiftPK.workingDay BETWEEN :start AND :end"
                    + " ORDER BY e.employeeshiftPK.workingDay, e.employee.lastName, e.employee.firstName")
                    .setParameter("start", day(startField), TemporalType.DATE)
                    .setParameter("end", day(endField), TemporalType.DATE).getResultList());
        }
    }

    /**
     * Gives the chosen employee the chosen shift on the chosen day; Save keeps it.
     */
    public void addDay() {
        Employee employee = (Employee) employeeField.getEntity();
        Shift shift = (Shift) shiftField.getSelectedItem();
        Date day = day(dayField);
        // The checks run in this order, employee, then day, then shift, and only the first missing
        // value is reported.
        String error = employee == null ? "Employee is required." : day == null ? "Day is required." : shift == null ? "Shift is required." : null;
        EmployeeshiftPK key = error == null ? new EmployeeshiftPK(day, employee.getEmployeeCode()) : null;
        // find looks in the persistence context before the database, so a row added earlier in the
        // same unsaved session also counts as a duplicate.
        if (key != null && entityManager.find(Employeeshift.class, key) != null) {
            error = "The employee already has a shift on that day.";
        }
        if (error != null) {
            JOptionPane.showMessageDialog(this, error);
            return;
        }
        Employeeshift row = new Employeeshift(key);
        // The employee is found again by code so that the row refers to the instance managed by
        // this form's entityManager, not the one the lookup field holds.
        row.setEmployee(entityManager.find(Employee.class, key.getEmployeeCode()));
        row.setShiftCode(shift);
        entityManager.persist(row);
        days.add(row);
        // The new row is appended at the end and selected there; it moves into its sorted place
        // only when showDays runs again.
        dayTable.setRowSelectionInterval(days.size() - 1, days.size() - 1);
    }

    /**
     * Removes the selected day row; Save keeps the removal.
     */
    public void deleteDay() {
        int row = dayTable.getSelectedRow();
        if (row >= 0) {
            // The selected view index is converted to a model index before removing, so the right
            // row goes even if the table is sorted. The removed row is then passed to
            // entityManager.remove.
            entityManager.remove(days.remove(dayTable.convertRowIndexToModel(row)));
        }
    }

    public void print() {
        // The report runs only when both dates are set, each cut down to its day by day().
        if (day(startField) != null && day(endField) != null) {
            ReportLoader.showEmployeeShiftReport(day(startField), day(endField), entityManager);
        }
    }

    private void loadShifts() {
        // Each combo gets its own model built from the master list's current contents, so a shift
        // added in the master table appears only after this runs.
        shiftField.setModel(new DefaultComboBoxModel(list.toArray()));
        shiftEditor.setModel(new DefaultComboBoxModel(list.toArray()));
    }

    @Override
    public void refresh() {
        // Any open day-cell edit is cancelled first, so a half-typed value is not written into a
        // row that the reload below replaces.
        if (dayTable.isEditing()) {
            dayTable.getCellEditor().cancelCellEditing();
        }
        // The order matters: super.refresh reloads the shift list, loadShifts builds the combos
        // from it, and showDays then reads the day rows again.
        super.refresh();
        loadShifts();
        showDays();
    }

    @Override
    protected void saved() {
        // Refills both combos after a save, so new or changed shifts can be picked for a day.
        loadShifts();
    }
}
