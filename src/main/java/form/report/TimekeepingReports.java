/*
 * Shows a report-selection window for timekeeping with two tabs: a date-range tab whose ticked
 * boxes each launch a report over the chosen start and end dates, and a period tab whose ticked
 * boxes launch generic reports keyed by the chosen period's ID. The constructor builds the widgets
 * first, then hands the form's entity manager to the base class and preselects the current period
 * in the combo box. The Print button's handler picks its branch from the selected tab index, which
 * follows the order the tabs are added in initComponents. Every report call receives the same
 * entity manager created here.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import common.ReportLoader;
import common.Variables;

import entity.Period;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Inherits getContentPane, pack, the dateFormat pattern, setBaseEntityManager and
 * setFieldProperties, none of which is declared in this class.
 */
public class TimekeepingReports extends BaseReport {

    public TimekeepingReports() {
        // Must run first: it creates the entity manager, the date choosers and the period combo
        // box that the following calls use, and before it those fields are null.
        initComponents();
        setBaseEntityManager(entityManager);
        setFieldProperties(startDateField);
        setFieldProperties(endDateField);
        // Runs after initComponents has bound periodList into the combo box, so the items are
        // already present; the box is never made editable, so if the current period does not equal
        // one of them JComboBox keeps its existing selection.
        periodField.setSelectedItem(Variables.getCurrentPeriod());
    }

    private void printButtonActionPerformed(ActionEvent evt) {
        // Index 0 is the Date Range tab only because it is added to tabbedPane first; reordering
        // the addTab calls would change which branch runs.
        if (tabbedPane.getSelectedIndex() == 0) { // Date Range
            // Each ticked box launches its own report, so ticking several opens several, in the
            // order absences, daily attendance, DTR adjustment, tardiness, raw logs; the dates are
            // passed exactly as the choosers hold them.
            if (absencesWithoutLeaveField.isSelected())
                ReportLoader.showAbsencesWithoutLeave(startDateField.getDate(), endDateField.getDate(),
                        entityManager);
            if (dailyAttendanceReportField.isSelected())
                ReportLoader.showDailyAttendanceReport(startDateField.getDate(), endDateField.getDate(),
                        entityManager);
            if (dtrAdjustmentField.isSelected())
                ReportLoader.showDTRAdjustment(startDateField.getDate(), endDateField.getDate(),
                        entityManager);
            if (tardinessField.isSelected())
                ReportLoader.showTardinessReport(startDateField.getDate(), endDateField.getDate(),
                        entityManager);
            if (rawLogsField.isSelected())
                ReportLoader.showRawLogs(startDateField.getDate(), endDateField.getDate(),
                        entityManager);
        }
        else if (tabbedPane.getSelectedIndex() == 1) { // Period
            // One raw map is shared by both Period reports, and PeriodID is the only key it can
            // hold.
            HashMap parameterMap = new HashMap();

            Period period = (Period)periodField.getSelectedItem();
            // With no period selected the map stays empty and any ticked report still runs, just
            // without a PeriodID parameter.
            if (period != null)
                parameterMap.put("PeriodID", period.getPeriodID());

            // The two checks are independent, so ticking both runs DTRSummary and then
            // AttendanceQuincena with the same map.
            if (dtrSummaryField.isSelected())
                ReportLoader.showGeneric("DTRSummary", parameterMap, entityManager);
            if (attendanceField.isSelected())
                ReportLoader.showGeneric("AttendanceQuincena", parameterMap, entityManager);
        }
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time no database is opened, so a GUI builder can render the form; at run time
        // each new form creates its own factory for the persistence unit named PU and an entity
        // manager from it.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        buttonGroup = new ButtonGroup();
        // Needs the entityManager from two lines above; the filter keeps only periods whose ID is
        // greater than zero, so a period with ID 0 or below never reaches the combo box.
        periodQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p WHERE p.periodID > 0");
        // The query runs once, when the form is built; wrapping the result as an observable list
        // lets the combo-box binding see additions or removals made to periodList later.
        periodList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(periodQuery.getResultList());

        tabbedPane = new JTabbedPane();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        startDateField = new JDateChooser();
        dailyAttendanceReportField = new JCheckBox();
        tardinessField = new JCheckBox();
        endDateField = new JDateChooser();
        absencesWithoutLeaveField = new JCheckBox();
        dtrAdjustmentField = new JCheckBox();
        jLabel2 = new JLabel();
        rawLogsField = new JCheckBox();
        jPanel3 = new JPanel();
        periodField = new JComboBox();
        jLabel3 = new JLabel();
        dtrSummaryField = new JCheckBox();
        attendanceField = new JCheckBox();
        printButton = new JButton();

        tabbedPane.setName("tabbedPane");

        jPanel2.setName("jPanel2");

        jLabel1.setText("From:");
        jLabel1.setName("jLabel1");

        // dateFormat comes from the superclass, so both choosers show dates in the same shared
        // pattern.
        startDateField.setDateFormatString(dateFormat);
        startDateField.setName("startDateField");

        dailyAttendanceReportField.setText("Daily Attendance Report");
        dailyAttendanceReportField.setName("dailyAttendanceReportField");

        tardinessField.setText("Tardiness");
        tardinessField.setName("tardinessField");

        endDateField.setDateFormatString(dateFormat);
        endDateField.setName("endDateField");

        absencesWithoutLeaveField.setText("Absences without Leave");
        absencesWithoutLeaveField.setName("absencesWithoutLeaveField");

        dtrAdjustmentField.setText("DTR Adjustment");
        dtrAdjustmentField.setName("dtrAdjustmentField");

        jLabel2.setText("To:");
        jLabel2.setName("jLabel2");

        rawLogsField.setText("Raw Logs");
        rawLogsField.setName("rawLogsField");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Labels sit in a right-aligned column beside one left-aligned column holding the
        // checkboxes and both 176-pixel-wide date choosers; the trailing gap of at least 302
        // pixels absorbs any extra width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rawLogsField)
                    .addComponent(absencesWithoutLeaveField)
                    .addComponent(tardinessField)
                    .addComponent(dtrAdjustmentField)
                    .addComponent(dailyAttendanceReportField)
                    .addComponent(endDateField, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startDateField, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(302, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(startDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(endDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addComponent(absencesWithoutLeaveField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dailyAttendanceReportField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dtrAdjustmentField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tardinessField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rawLogsField)
                .addGap(14, 14, 14))
        );

        // Forces the From label and the start chooser to one height so the first row lines up.
        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel1, startDateField});

        // Added first, so this tab is index 0, the value printButtonActionPerformed tests for the
        // date-range reports.
        tabbedPane.addTab("Date Range", jPanel2);

        jPanel3.setName("jPanel3");

        periodField.setName("periodField");

        // The READ_WRITE binding supplies periodField's items from periodList, but only once
        // bindingGroup.bind() runs near the end of this method.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodField, "periodFieldElements");
        bindingGroup.addBinding(jComboBoxBinding);

        jLabel3.setText("Period:");
        jLabel3.setName("jLabel3");

        dtrSummaryField.setText("DTR Summary");
        dtrSummaryField.setName("dtrSummaryField");

        attendanceField.setText("Attendance");
        attendanceField.setName("attendanceField");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(attendanceField)
                    .addComponent(dtrSummaryField)
                    .addComponent(periodField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(281, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(periodField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(dtrSummaryField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(attendanceField)
                .addContainerGap(105, Short.MAX_VALUE))
        );

        // Added second, so this tab is index 1, the Period branch of printButtonActionPerformed.
        tabbedPane.addTab("Period", jPanel3);

        printButton.setText("Print");
        printButton.setName("printButton");
        // The anonymous listener only forwards to printButtonActionPerformed, which keeps all
        // report logic in one method.
        printButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(printButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The tabbed pane is held at a fixed height of 241 pixels, with the Print button placed
        // below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(printButton)
                .addContainerGap())
        );

        // Activates every binding added to the group; until this call periodField has no items,
        // and the constructor's setSelectedItem relies on it having run.
        bindingGroup.bind();

        // Sizes the window to the layout's preferred sizes; it comes last so every tab, binding
        // and the button are already in place.
        pack();
    }

    /**
     * Created in initComponents, handed to the base class in the constructor and passed to every
     * report call; null at design time.
     */
    private EntityManager entityManager;
    private ButtonGroup buttonGroup;
    /**
     * Periods with ID above zero, the source of periodField's items; an empty list at design time.
     */
    private List<Period> periodList;
    private Query periodQuery;
    private JCheckBox absencesWithoutLeaveField;
    private JCheckBox attendanceField;
    private JCheckBox dailyAttendanceReportField;
    private JCheckBox dtrAdjustmentField;
    private JCheckBox dtrSummaryField;
    private JDateChooser endDateField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JComboBox periodField;
    private JButton printButton;
    private JCheckBox rawLogsField;
    private JDateChooser startDateField;
    private JTabbedPane tabbedPane;
    private JCheckBox tardinessField;
    /**
     * Holds the periodField binding, which is bound once in initComponents.
     */
    private BindingGroup bindingGroup;
}
