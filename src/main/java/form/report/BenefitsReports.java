/*
 * Builds a dialog with a month chooser and six report check boxes, for SSS, PhilHealth and
 * Pag-IBIG, each per employee and per department. Print passes the chosen month as a "yyyy-MM"
 * string, with this dialog's own entityManager, to the ReportLoader method of each ticked box. The
 * entityManager comes from a new factory for the "PU" unit created in initComponents. Because of
 * that, initComponents must run before it is handed to setBaseEntityManager.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import common.ReportLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Report dialog for the SSS, PhilHealth and Pag-IBIG contributions of one month, per employee and
 * per department. The month covers the payrolls whose period starts in it.
 */
public class BenefitsReports extends BaseReport {

    public BenefitsReports() {
        // Must come first: it creates the entityManager passed on the next line.
        initComponents();
        setBaseEntityManager(entityManager);
        setFieldProperties(monthField);
        // setFieldProperties sets today and the day pattern, and this line narrows the shown
        // pattern to year and month.
        monthField.setDateFormatString("yyyy-MM");
    }

    /**
     * Runs every ticked report for the month in the month field; with no month nothing runs.
     */
    private void printButtonActionPerformed() {
        if (monthField.getDate() == null)
            return;
        // Only year and month are kept, so any day picked in a month gives the same report.
        String yearMonth = new SimpleDateFormat("yyyy-MM").format(monthField.getDate());
        // Each ticked box runs its own report, in this fixed order; with no box ticked nothing
        // runs.
        if (sssField.isSelected())
            ReportLoader.showSSSContribution(yearMonth, entityManager);
        if (sssPerDepartmentField.isSelected())
            ReportLoader.showSSSperDepartment(yearMonth, entityManager);
        if (philhealthField.isSelected())
            ReportLoader.showPhilhealthContribution(yearMonth, entityManager);
        if (philhealthPerDepartmentField.isSelected())
            ReportLoader.showPhilhealthPerDepartment(yearMonth, entityManager);
        if (pagibigField.isSelected())
            ReportLoader.showPagibigContribution(yearMonth, entityManager);
        if (pagibigPerDepartmentField.isSelected())
            ReportLoader.showPagibigPerDepartment(yearMonth, entityManager);
    }

    private void initComponents() {
        // Each dialog opens its own EntityManagerFactory for the "PU" unit.
        entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        JPanel monthPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        monthPanel.add(new JLabel("Month:"));
        monthPanel.add(monthField);
        // Zero rows and two columns: the six boxes fill three rows, one per scheme, with the
        // per-employee report on the left and the per-department report on the right.
        JPanel boxPanel = new JPanel(new GridLayout(0, 2, 12, 6));
        boxPanel.setBorder(BorderFactory.createEmptyBorder(6, 12, 12, 12));
        for (JCheckBox box : new JCheckBox[] {sssField, sssPerDepartmentField, philhealthField,
                philhealthPerDepartmentField, pagibigField, pagibigPerDepartmentField})
            boxPanel.add(box);
        JButton printButton = new JButton("Print");
        printButton.addActionListener(evt -> printButtonActionPerformed());
        add(monthPanel, BorderLayout.NORTH);
        add(boxPanel, BorderLayout.CENTER);
        add(printButton, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Declared after the methods, but field initializers run before the constructor body, so the
     * chooser and boxes exist when initComponents lays them out. entityManager has no initializer,
     * so nothing overwrites the value initComponents assigns.
     */
    private EntityManager entityManager;
    private final JDateChooser monthField = new JDateChooser();
    private final JCheckBox sssField = new JCheckBox("SSS Contribution");
    private final JCheckBox sssPerDepartmentField = new JCheckBox("SSS per Department");
    private final JCheckBox philhealthField = new JCheckBox("PhilHealth Contribution");
    private final JCheckBox philhealthPerDepartmentField = new JCheckBox("PhilHealth per Department");
    private final JCheckBox pagibigField = new JCheckBox("Pag-IBIG Contribution");
    private final JCheckBox pagibigPerDepartmentField = new JCheckBox("Pag-IBIG per Department");
}
