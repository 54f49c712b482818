/*
 * Shows a report-selection window for employee records with two tabs: a Summary tab whose ticked
 * boxes launch generic reports with no parameters, and a Date Range tab whose ticked boxes launch
 * reports given the chosen start and end dates. The constructor builds the widgets, then hands the
 * form's entity manager to the base class. The Print button's handler picks its branch from the
 * selected tab index, which follows the order the tabs are added in initComponents, and passes the
 * same entity manager to every ReportLoader call.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import common.ReportLoader;

import entity.Period;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.jdesktop.observablecollections.ObservableCollections;

/**
 * Inherits getContentPane, pack, the dateFormat pattern and setBaseEntityManager, none of which is
 * declared in this class.
 */
public class _201Reports extends BaseReport {

    public _201Reports() {
        // Must run first, since it creates entityManager and every widget; before it those fields
        // are null.
        initComponents();
        setBaseEntityManager(entityManager);
    }

    /**
     * Runs every report whose box is ticked on the visible tab: the "Summary" tab (index 0) or the
     * "Date Range" tab (index 1).
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        // Each check is independent, so ticking several boxes opens several reports in the order
        // Demographics, EmployeeList, GovernmentNumbers, and none of them receives parameters.
        if (tabbedPane.getSelectedIndex() == 0) {
            if (demographicsField.isSelected())
                ReportLoader.showGeneric("Demographics", entityManager);
            if (employeeListField.isSelected())
                ReportLoader.showGeneric("EmployeeList", entityManager);
            if (governmentNumbersField.isSelected())
                ReportLoader.showGeneric("GovernmentNumbers", entityManager);
        } else {
            // The "Movement" and "Training" boxes of the "Date Range" tab get the two dates.
            HashMap parameterMap = new HashMap();
            // Both dates go into the map whichever boxes are ticked, holding exactly what the
            // choosers return, and the map is built even when no report is ticked.
            parameterMap.put("StartDate", startDateField.getDate());
            parameterMap.put("EndDate", endDateField.getDate());
            // Both reports share one map, so they receive identical StartDate and EndDate values,
            // and Movement runs before Training.
            if (employeeMovementField.isSelected())
                ReportLoader.showGeneric("EmployeeMovement", parameterMap, entityManager);
            if (employeeTrainingField.isSelected())
                ReportLoader.showGeneric("EmployeeTraining", parameterMap, entityManager);
        }
    }

    private void initComponents() {
        // At design time no database is opened, so a GUI builder can render the form; at run time
        // each new form creates its own factory for the persistence unit named PU and an entity
        // manager from it.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        buttonGroup = new ButtonGroup();
        // Depends on entityManager from two lines above; at design time the query falls back to
        // null and periodList to an empty list.
        periodQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p WHERE p.periodID > 0");
        periodList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(periodQuery.getResultList());

        tabbedPane = new JTabbedPane();
        jPanel2 = new JPanel();
        demographicsField = new JCheckBox();
        employeeListField = new JCheckBox();
        governmentNumbersField = new JCheckBox();
        jPanel1 = new JPanel();
        employeeMovementField = new JCheckBox();
        employeeTrainingField = new JCheckBox();
        jCheckBox1 = new JCheckBox();
        startDateField = new JDateChooser();
        endDateField = new JDateChooser();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        printButton = new JButton();

        tabbedPane.setName("tabbedPane");

        jPanel2.setName("jPanel2");

        demographicsField.setText("Demographics");
        demographicsField.setName("demographicsField");

        employeeListField.setText("Employee List");
        employeeListField.setName("employeeListField");

        governmentNumbersField.setText("Government Numbers");
        governmentNumbersField.setName("governmentNumbersField");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The three Summary checkboxes stack in one left-aligned column, and the trailing gap of
        // at least 365 pixels takes any extra width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(demographicsField)
                    .addComponent(employeeListField)
                    .addComponent(governmentNumbersField))
                .addContainerGap(365, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(demographicsField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeListField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(governmentNumbersField)
                .addContainerGap(119, Short.MAX_VALUE))
        );
        // "Summary" is added first, so it is index 0.
        tabbedPane.addTab("Summary", jPanel2);

        jPanel1.setName("jPanel1");

        employeeMovementField.setText("Movement");
        employeeMovementField.setName("employeeMovementField");

        employeeTrainingField.setText("Training");
        employeeTrainingField.setName("employeeTrainingField");

        jCheckBox1.setText("Disciplinary");
        jCheckBox1.setName("jCheckBox1");

        // Both choosers use the shared dateFormat pattern; the Date Range reports read their dates.
        startDateField.setDateFormatString(dateFormat);
        startDateField.setName("startDateField");

        endDateField.setDateFormatString(dateFormat);
        endDateField.setName("endDateField");

        jLabel1.setText("From:");
        jLabel1.setName("jLabel1");

        jLabel2.setText("To:");
        jLabel2.setName("jLabel2");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Right-aligned From and To labels face one left-aligned column holding the three
        // checkboxes and the two 176-pixel-wide date choosers.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(employeeMovementField)
                    .addComponent(employeeTrainingField)
                    .addComponent(jCheckBox1)
                    .addComponent(endDateField, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startDateField, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(310, Short.MAX_VALUE))
        );
        // Rows run top to bottom: start date, end date, an 18-pixel gap, then Movement, Training
        // and Disciplinary, with at least 48 pixels below.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(startDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(endDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(employeeMovementField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeTrainingField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBox1)
                .addContainerGap(48, Short.MAX_VALUE))
        );
        // Added second, so this tab is index 1; printButtonActionPerformed sends every index other
        // than 0 to its date branch.
        tabbedPane.addTab("Date Range", jPanel1);

        printButton.setText("Print");
        printButton.setName("printButton");
        // The anonymous listener only forwards to printButtonActionPerformed, which holds all
        // report logic.
        printButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The tabbed pane spans the full width, and the Print button stretches between the two
        // container gaps to match it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(printButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically the tabbed pane takes its preferred height, with the Print button directly
        // below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(tabbedPane)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(printButton)
                .addContainerGap())
        );

        // Sizes the window to the layout's preferred sizes once both tabs and the button are
        // added.
        pack();
    }

    /**
     * Created in initComponents, handed to the base class in the constructor and passed to every
     * report call; null at design time.
     */
    private EntityManager entityManager;
    private ButtonGroup buttonGroup;
    /**
     * Periods with ID above zero, loaded once in initComponents; an empty list at design time.
     */
    private List<Period> periodList;
    private Query periodQuery;
    private JCheckBox demographicsField;
    private JCheckBox employeeListField;
    private JCheckBox employeeMovementField;
    private JCheckBox employeeTrainingField;
    private JCheckBox governmentNumbersField;
    private JCheckBox jCheckBox1;
    private JDateChooser endDateField;
    private JDateChooser startDateField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton printButton;
    private JTabbedPane tabbedPane;
}
