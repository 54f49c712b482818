/*
 * Builds a two-tab report dialog. The Period tab passes the chosen period's ID to the payroll
 * register and BPI transmittal reports. The Month tab passes the chosen month as "yyyy-MM" to the
 * withholding tax report. The period list and the entityManager the reports use come from a
 * factory for the "PU" unit opened in initComponents, which must run before that entityManager is
 * handed to setBaseEntityManager. Print only looks at the tab on show, so ticked boxes on the
 * other tab are ignored.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import common.ReportLoader;
import common.Variables;

import entity.Period;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Report dialog with two tabs: "Period" runs the payroll register and the BPI bank transmittal of
 * one payroll period, "Month" the withholding tax of the payrolls whose period starts in a month.
 */
public class PayrollReports extends BaseReport {

    public PayrollReports() {
        // Must come first: it creates the entityManager and periodField used by the following
        // lines.
        initComponents();
        setBaseEntityManager(entityManager);
        setFieldProperties(monthField);
        monthField.setDateFormatString("yyyy-MM");
        // A non-editable JComboBox changes its selection only if an item in its list equals the
        // given period; otherwise the first listed period stays selected.
        periodField.setSelectedItem(Variables.getCurrentPeriod());
    }

    /**
     * Runs every ticked report on the visible tab; with no period or month nothing runs.
     */
    private void printButtonActionPerformed() {
        Period period = (Period) periodField.getSelectedItem();
        // Tab 0 is "Period" and tab 1 is "Month", in the order initComponents adds them.
        if (tabbedPane.getSelectedIndex() == 0 && period != null) {
            if (payrollRegisterField.isSelected())
                ReportLoader.showPayrollRegister(period.getPeriodID(), entityManager);
            if (bankTransmittalField.isSelected())
                ReportLoader.showBankTransmittalBPI(period.getPeriodID(), entityManager);
        } else if (tabbedPane.getSelectedIndex() == 1 && monthField.getDate() != null) {
            if (withholdingTaxField.isSelected())
                ReportLoader.showWithholdingTax(new SimpleDateFormat("yyyy-MM").format(monthField.getDate()), entityManager);
        }
    }

    private void initComponents() {
        entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Only periods with an ID above 0 are offered, matching GeneratePayroll, which also
        // refuses periods with an ID of 0 or below.
        periodField = new JComboBox(entityManager.createQuery("SELECT p FROM Period p WHERE p.periodID > 0").getResultList().toArray());
        tabbedPane.addTab("Period", tab(new JLabel("Period:"), periodField, payrollRegisterField, bankTransmittalField));
        tabbedPane.addTab("Month", tab(new JLabel("Month:"), monthField, withholdingTaxField));
        JButton printButton = new JButton("Print");
        printButton.addActionListener(evt -> printButtonActionPerformed());
        add(tabbedPane, BorderLayout.CENTER);
        add(printButton, BorderLayout.SOUTH);
        pack();
    }

    /**
     * A tab holding a label and its field on the first row, then the report boxes.
     */
    private static JPanel tab(JLabel label, JComponent field, JCheckBox... boxes) {
        // The label and its field share the first row; the boxes follow, one per row in the
        // single-column grid.
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEADING, 6, 0));
        row.add(label);
        row.add(field);
        JPanel panel = new JPanel(new GridLayout(0, 1, 6, 6));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 6, 12, 12));
        panel.add(row);
        for (JCheckBox box : boxes)
            panel.add(box);
        return panel;
    }

    /**
     * Assigned in initComponents. Field initializers run before the constructor body, so the
     * boxes, tabs and month chooser already exist when initComponents lays them out.
     */
    private EntityManager entityManager;
    private JComboBox periodField;
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final JDateChooser monthField = new JDateChooser();
    private final JCheckBox payrollRegisterField = new JCheckBox("Payroll Register");
    private final JCheckBox bankTransmittalField = new JCheckBox("Bank Transmittal (BPI)");
    private final JCheckBox withholdingTaxField = new JCheckBox("Withholding Tax");
}
