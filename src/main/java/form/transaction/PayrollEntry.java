/*
 * Shows the current period's payrolls in an upper table. Below it, in a vertical split, it shows
 * the hour rows and adjustments of the selected payroll. Selecting a payroll copies its sorted
 * hour rows and its adjustments into two observable lists that the lower tables are bound to, so
 * edits in the day table go straight into that payroll's own hour rows. Any open cell edit is
 * stopped before a new selection and before saving, so the typed value reaches its entity first.
 */
package form.transaction;

import common.ReportLoader;
import common.Variables;
import editor.DateEditor;
import entity.Adjustment;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Leaves;
import entity.Payroll;
import entity.Payrollhours;
import form.MasterForm;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;
import renderer.DateRenderer;
import renderer.QuantityRenderer;
import renderer.TimeRenderer;

/**
 * The payrolls of the current period with their totals, include boxes and vale; below, the
 * days and adjustments of the selected one. A changed time goes through the plain setters, so
 * a DTR adjustment is logged; Save recomputes each changed payroll through getSaveError().
 */
public class PayrollEntry extends MasterForm<Payroll> {

    /**
     * Holds the selected payroll's hour rows. selected() refills it, and the day table is bound
     * READ_WRITE to it. Its elements are the payroll's own Payrollhours objects, so a cell edit
     * changes the entity itself.
     */
    private final List<Payrollhours> days = ObservableCollections.observableList(new ArrayList<Payrollhours>());
    /**
     * Holds the selected payroll's adjustments, shown read-only beside the days.
     */
    private final List<Adjustment> adjustments = ObservableCollections.observableList(new ArrayList<Adjustment>());
    private final JTable dayTable = new JTable();
    private final JTable adjustmentTable = new JTable();

    public PayrollEntry() {
        super("SELECT p FROM Payroll p WHERE p.periodID = :period ORDER BY p.payrollNo");
        // Add and Delete are taken off the toolbar, so the form only edits the payrolls that the
        // period query returns.
        toolBar.remove(addButton);
        toolBar.remove(deleteButton);
        JButton printButton = new JButton("Print Payslip");
        printButton.addActionListener(e -> printPayslip());
        toolBar.add(printButton);
        addColumn("payrollNo", "Payroll No", String.class).setEditable(false);
        addColumn("employeeCode", "Employee", Employee.class).setEditable(false);
        // Pairs of property name and heading. The loop steps by two, so totals[i] is the property
        // and totals[i + 1] its heading; for example, i = 2 gives sss and "SSS". All six totals
        // are read-only, while the include boxes and vale below stay editable.
        String[] totals = {"totalWages", "Total Wages", "sss", "SSS", "philhealth", "Philhealth", "pagibig", "Pagibig", "tax", "Tax", "net", "Net"};
        for (int i = 0; i < totals.length; i += 2) {
            addColumn(totals[i], totals[i + 1], Double.class).setEditable(false);
        }
        addColumn("sssInclude", "SSS Incl.", Boolean.class);
        addColumn("philhealthInclude", "Philhealth Incl.", Boolean.class);
        addColumn("pagibigInclude", "Pagibig Incl.", Boolean.class);
        addColumn("taxInclude", "Tax Incl.", Boolean.class);
        addColumn("vale", "Vale", Double.class);

        // READ_WRITE, so an edited time, overtime figure or day flag is written back into the
        // Payrollhours row held in days.
        JTableBinding dayBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, days, dayTable);
        column(dayBinding, "payrollDate", "Date", Date.class, false);
        column(dayBinding, "in1", "In 1", Date.class, true);
        column(dayBinding, "out1", "Out 1", Date.class, true);
        column(dayBinding, "in2", "In 2", Date.class, true);
        column(dayBinding, "out2", "Out 2", Date.class, true);
        column(dayBinding, "overtimeApprovedEarly", "Early OT", Double.class, true);
        column(dayBinding, "overtimeApproved", "OT", Double.class, true);
        column(dayBinding, "legal", "Legal", Boolean.class, true);
        column(dayBinding, "special", "Special", Boolean.class, true);
        column(dayBinding, "rest", "Rest", Boolean.class, true);
        // Leave and the computed hours, late, undertime, overbreak and night columns are shown but
        // cannot be edited.
        column(dayBinding, "leaveID", "Leave", Leaves.class, false);
        column(dayBinding, "total", "Hours", Double.class, false);
        column(dayBinding, "late", "Late", Double.class, false);
        column(dayBinding, "undertime", "Undertime", Double.class, false);
        column(dayBinding, "overbreak", "Overbreak", Double.class, false);
        column(dayBinding, "night", "Night", Double.class, false);
        dayBinding.bind();
        // READ only: adjustments are listed here but not changed.
        JTableBinding adjustmentBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, adjustments, adjustmentTable);
        column(adjustmentBinding, "employeeAdjustmentID", "Adjustment", Employeeadjustment.class, false);
        column(adjustmentBinding, "amount", "Amount", Double.class, false);
        adjustmentBinding.bind();
        // Double cells in all three tables use the grouped, two-decimal right-aligned renderer.
        for (JTable detail : new JTable[]{table, dayTable, adjustmentTable}) {
            detail.setDefaultRenderer(Double.class, new QuantityRenderer());
        }
        dayTable.setDefaultRenderer(Date.class, new TimeRenderer());
        // Times are typed as 24-hour HH:mm but shown by TimeRenderer in 12-hour form. Column 0
        // overrides the Date renderer, so it shows the calendar date instead of a time.
        dayTable.setDefaultEditor(Date.class, new DateEditor("HH:mm"));
        dayTable.getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
        for (int i = 0; i < 10; i++) {
            // Widths by column index: 0 (Date) gets 100; 1 to 4 (the in and out times) get 80; 5
            // and 6 (Early OT and OT) get 75; 7 to 9 (Legal, Special, Rest) get 55. Columns from
            // 10 on keep their default width.
            dayTable.getColumnModel().getColumn(i).setPreferredWidth(i == 0 ? 100 : i < 5 ? 80 : i < 7 ? 75 : 55);
        }

        // The content pane's component at index 1 is taken as the payroll list and placed in the
        // top of the split. Adding it to the split takes it out of the content pane, and the split
        // then fills the center.
        JComponent payrolls = (JComponent) getContentPane().getComponent(1);
        payrolls.setPreferredSize(new Dimension(1220, 200));
        JPanel details = new JPanel(new BorderLayout());
        details.add(scroll(dayTable, 1000), BorderLayout.CENTER);
        details.add(scroll(adjustmentTable, 220), BorderLayout.EAST);
        getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, payrolls, details), BorderLayout.CENTER);
        bind();
        table.getColumnModel().getColumn(1).setPreferredWidth(160);
    }

    /**
     * Adds one column bound to ${property} of each row, with its heading, class and editability.
     * The column class is what picks the table's default renderer and editor, e.g. Date gets
     * TimeRenderer and the HH:mm editor.
     */
    private static void column(JTableBinding binding, String property, String name, Class type, boolean editable) {
        JTableBinding.ColumnBinding column = binding.addColumnBinding(ELProperty.create("${" + property + "}"));
        column.setColumnName(name);
        column.setColumnClass(type);
        column.setEditable(editable);
    }

    /**
     * Wraps a table in a scroll pane of the given preferred width and a fixed height of 380.
     */
    private static JScrollPane scroll(JTable table, int width) {
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(width, 380));
        return scrollPane;
    }

    @Override
    protected Payroll newEntity() {
        return null;
    }

    @Override
    protected Query createListQuery() {
        // Limits the list to the current period, which is bound as :period each time the query is
        // made.
        return super.createListQuery().setParameter("period", Variables.getCurrentPeriod());
    }

    @Override
    protected void selected(Payroll payroll) {
        // An open edit is stopped first, so its value lands on the row of the payroll being left
        // before days is cleared.
        if (dayTable.isEditing()) {
            dayTable.getCellEditor().stopCellEditing();
        }
        days.clear();
        adjustments.clear();
        if (payroll != null) {
            // Sorts the payroll's own list in place by the natural order of Payrollhours; days is
            // then filled in that order.
            Collections.sort(payroll.getPayrollhoursList());
            days.addAll(payroll.getPayrollhoursList());
            adjustments.addAll(payroll.getAdjustmentList());
        }
    }

    @Override
    public boolean save() {
        // Stops an open cell edit, so the value still in the editor is written to its row before
        // super.save() runs.
        if (dayTable.isEditing()) {
            dayTable.getCellEditor().stopCellEditing();
        }
        return super.save();
    }

    public void printPayslip() {
        // Does nothing when no row is selected. Otherwise it passes the payroll number, the period
        // ID and this form's entity manager to the payslip report.
        Payroll payroll = getSelected();
        if (payroll != null) {
            ReportLoader.showPayslip(payroll.getPayrollNo(), payroll.getPeriodID().getPeriodID(), entityManager);
        }
    }
}
