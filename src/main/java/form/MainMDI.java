/*
 * Main window of the desktop application: a draggable frame whose menu bar, laid out as a
 * two-column grid, opens the program's master, entry and report forms by reflection, one window
 * per click. Construction builds the menus, prefixes every menu entry with a numbered mnemonic,
 * compares the stored schema version with the program's own, and then blocks on a login dialog.
 * After a successful login, each item is enabled or disabled by the user's view rights. One
 * EntityManager, created while the components are built, backs the system, period and settings
 * queries here and is handed to Variables for use elsewhere. The constructor's order matters:
 * numbering must fill the item list before login walks it, and a version mismatch exits before any
 * login is offered.
 */
package form;

import com.jtattoo.plaf.graphite.GraphiteLookAndFeel;
import com.jtattoo.plaf.mint.MintLookAndFeel;
import com.jtattoo.plaf.noire.NoireLookAndFeel;
import com.jtattoo.plaf.smart.SmartLookAndFeel;
import com.jtattoo.plaf.texture.TextureLookAndFeel;

import common.LoginInfo;
import common.Variables;

import entity.Period;
import entity.Settings;
import entity.User;

import form.master.AdjustmentTypeMaster;
import form.master.BankMaster;
import form.master.BranchMaster;
import form.master.DepartmentMaster;
import form.master.DtrMaster;
import form.master.EmployeeMaster;
import form.master.HolidayMaster;
import form.master.LeaveTypeMaster;
import form.master.PayrollSettings;
import form.master.PeriodMaster;
import form.master.PhilhealthMaster;
import form.master.PositionMaster;
import form.master.SSSMaster;
import form.master.SectionMaster;
import form.master.SeriesMaster;
import form.master.ShiftMaster;
import form.master.TaxMaster;
import form.master.UserMaster;
import form.master.UsergroupMaster;
import form.report.BenefitsReports;
import form.report.PayrollReports;
import form.report.TimekeepingReports;
import form.report._201Reports;
import form.transaction.AllowanceEntry;
import form.transaction.GeneratePayroll;
import form.transaction.LeaveEntry;
import form.transaction.LoanEntry;
import form.transaction.PayrollEntry;
import form.transaction.SalaryAdjustmentEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Top-level frame that owns the shared EntityManager, the menu bar and the login state shown in
 * the status label; its public entry points are main, showMenu and setMenuEnabled.
 */
public class MainMDI extends JFrame {

    /**
     * Mouse position inside the frame at the last press, stored by formMousePressed and subtracted
     * in formMouseDragged so the frame moves with the cursor instead of jumping its corner to it.
     */
    private final Point point = new Point();
    /**
     * Every numbered menu entry (top menus, submenus and leaf items) in the order loadShortcuts
     * visits them; setMenuEnabled walks this list after each login to apply view rights.
     */
    private final List<JMenuItem> menuItems = new ArrayList<>();
    /**
     * Product name shown in the About dialog.
     */
    private final String title = "Acme HR Suite";
    /**
     * Program version compared digit-wise against the stored System row in checkVer, and shown in
     * the title bar and About dialog.
     */
    private final String version = "1.07";
    /**
     * Download page opened by the Website item and by checkVer when the stored version is higher
     * than the program's; also shown in About.
     */
    private final String website = "http://software-vendor.example/download";

    /**
     * Construction runs on the event thread (see main) and does not return until a user has logged
     * in, because login is modal and exits the process on cancel.
     */
    public MainMDI() {
        // UI defaults are set before initComponents so the components created there read these
        // values when their UI delegates are installed.
        UIManager.put("nimbusDisabledText", Color.BLACK);
        UIManager.put("MenuItem[Disabled].textForeground", Color.decode("#8e8f91"));
        UIManager.put("\"JCalendar\".background", Color.BLACK);

        // Window icon loaded from the classpath resource form/vade.png through the system class
        // loader.
        setIconImage(new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("form/vade.png"))).getImage());
        initComponents();
        // Must run after initComponents, since it walks the built menu bar, and before login,
        // since setMenuEnabled relies on the menuItems list and the action commands pinned here.
        loadShortcuts();
        // Runs before login so that a database marked with a newer version ends the program before
        // any credentials are asked for.
        checkVer();
        setTitle(" HRIS Ver " + version);
        // Blocks until a valid user name and password are entered; on success the menus are
        // already enabled per the user's rights when this returns.
        login();
        // Publishes the same EntityManager used for login and settings so other code reading
        // Variables shares one persistence context with this frame.
        Variables.setEntityManager(entityManager);
    }

    /**
     * Builds every component, loads the System, Period and Settings rows, wires each menu item to
     * its handler, binds the period combo and always-on-top item, and finally packs the frame.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        skinsButtonGroup = new ButtonGroup();
        // At design time the GUI builder has no database, so the manager, queries and lists fall
        // back to null or empty lists; at run time the persistence unit named PU is opened here
        // and stays open for the frame's life.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        systemQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM System s");
        // Loaded once; checkVer reads and may append to this list, so it must stay a mutable
        // result list.
        systemList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : systemQuery.getResultList();
        windowButtonGroup = new ButtonGroup();
        periodQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        // Source for the period combo binding below; rows added to the database later are not
        // reloaded into this list by the shown code.
        periodList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : periodQuery.getResultList();
        periodCombo = new JComboBox();
        settingsQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Settings s");
        // changePeriod reads and writes element 0 of this list, so at least one Settings row must
        // exist before Change Period is used.
        settingsList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : settingsQuery.getResultList();
        statusPanel = new JPanel();
        userLabel = new JLabel();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        changePeriodMenuItem = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        logoutMenuItem = new JMenuItem();
        jSeparator4 = new JPopupMenu.Separator();
        changePasswordMenuItem = new JMenuItem();
        jSeparator5 = new JPopupMenu.Separator();
        systemMenu = new JMenu();
        userAccountMenuItem = new JMenuItem();
        accessGroupMenuItem = new JMenuItem();
        seriesMenuItem = new JMenuItem();
        exitMenuItem = new JMenuItem();
        employeeMenu = new JMenu();
        employeeMenuItem = new JMenuItem();
        maintenanceMenu = new JMenu();
        branchMenuItem = new JMenuItem();
        positionMenuItem = new JMenuItem();
        departmentMenuItem = new JMenuItem();
        sectionMenuItem = new JMenuItem();
        bankMenuItem = new JMenuItem();
        _201ReportsMenuItem = new JMenuItem();
        jMenu5 = new JMenu();
        allowanceMenuItem = new JMenuItem();
        leaveMenuItem = new JMenuItem();
        loanEntryMenuItem = new JMenuItem();
        jMenu2 = new JMenu();
        leavetypeMenuItem = new JMenuItem();
        loanTypeMenuItem = new JMenuItem();
        benefitsReportsMenuItem = new JMenuItem();
        timekeepingMenu = new JMenu();
        dtrEntryMenuItem = new JMenuItem();
        shiftMenuItem = new JMenuItem();
        timekeepingReportsMenuItem = new JMenuItem();
        jMenu7 = new JMenu();
        generatePayrollMenuItem = new JMenuItem();
        payrollMenuItem = new JMenuItem();
        adjustmentMenuItem = new JMenuItem();
        regulatoryMenu = new JMenu();
        sssMenuItem = new JMenuItem();
        philhealthMenuItem = new JMenuItem();
        taxMenuItem = new JMenuItem();
        jMenu1 = new JMenu();
        payrollSettingsMenuItem = new JMenuItem();
        periodMenuItem = new JMenuItem();
        holidayMenuItem = new JMenuItem();
        adjustmentTypeMenuItem = new JMenuItem();
        payrollReportsMenuItem = new JMenuItem();
        settingsMenu = new JMenu();
        skinsMenu = new JMenu();
        nimbusRadioButtonMenuItem = new JRadioButtonMenuItem();
        WindowsRadioButtonMenuItem = new JRadioButtonMenuItem();
        jRadioButtonMenuItem1 = new JRadioButtonMenuItem();
        mintRadioButtonMenuItem = new JRadioButtonMenuItem();
        alwaysOnTopMenuItem = new JCheckBoxMenuItem();
        helpMenu = new JMenu();
        aboutMenuItem = new JMenuItem();
        websiteMenuItem = new JMenuItem();

        // Fills periodCombo from periodList through a READ_WRITE binding; the combo's items are
        // the Period entities themselves, which changePeriod casts back to Period.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodCombo, "periodComboElements");
        // A null or unreadable source maps to a null value instead of raising a binding error.
        jComboBoxBinding.setSourceNullValue(null);
        jComboBoxBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jComboBoxBinding);

        // Closing this frame ends the process, the same result as the Exit item.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Press and drag listeners on the frame body implement window dragging using the shared
        // point field.
        addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }
        });
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            @Override
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
        });

        // Font style 0 is Font.PLAIN at size 10.
        statusPanel.setFont(new java.awt.Font("sansserif", 0, 10)); // NOI18N

        // Placeholder until login writes the user code and name here.
        userLabel.setText("Not logged in");
        userLabel.setVerticalTextPosition(SwingConstants.TOP);

        // The label starts at 270 pixels wide and may stretch to fill the panel; vertically it
        // sits at the top with a flexible gap below.
        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
                statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(userLabel, GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE));
        statusPanelLayout.setVerticalGroup(
                statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(statusPanelLayout.createSequentialGroup()
                .addComponent(userLabel)
                .addGap(0, 0, Short.MAX_VALUE)));

        // A GridLayout with zero rows and two columns makes the menu bar a panel of menus two per
        // row; with the seven top-level menus added below that gives four rows, the last holding
        // one menu.
        menuBar.setLayout(new GridLayout(0, 2));
        menuBar.setBorder(BorderFactory.createEtchedBorder());
        // Fixed preferred size of 300 by 120 pixels, enough for the four grid rows; pack uses this
        // to size the frame.
        menuBar.setPreferredSize(new java.awt.Dimension(300, 120));

        fileMenu.setText("File");

        // The menu texts set in this method become the action commands that setMenuEnabled turns
        // into rights names, so renaming an item changes which right controls it.
        changePeriodMenuItem.setText("Change Period");
        changePeriodMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changePeriodMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(changePeriodMenuItem);
        fileMenu.add(jSeparator1);

        logoutMenuItem.setText("Logout");
        logoutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoutMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(logoutMenuItem);
        fileMenu.add(jSeparator4);

        changePasswordMenuItem.setText("Change Password");
        changePasswordMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changePasswordMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(changePasswordMenuItem);
        fileMenu.add(jSeparator5);

        // System is a submenu inside File, so loadShortcuts numbers it as a second-level entry and
        // its three items as third-level entries.
        systemMenu.setText("System");

        userAccountMenuItem.setText("User Account");
        userAccountMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                userAccountMenuItemActionPerformed(evt);
            }
        });
        systemMenu.add(userAccountMenuItem);

        accessGroupMenuItem.setText("Access Group");
        accessGroupMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accessGroupMenuItemActionPerformed(evt);
            }
        });
        systemMenu.add(accessGroupMenuItem);

        seriesMenuItem.setText("Series");
        seriesMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                seriesMenuItemActionPerformed(evt);
            }
        });
        systemMenu.add(seriesMenuItem);

        fileMenu.add(systemMenu);

        // This mnemonic is replaced when loadShortcuts assigns the numbered one.
        exitMenuItem.setMnemonic('x');
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        employeeMenu.setText("201");

        employeeMenuItem.setText("Employee");
        employeeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                employeeMenuItemActionPerformed(evt);
            }
        });
        employeeMenu.add(employeeMenuItem);

        maintenanceMenu.setText("Maintenance");

        branchMenuItem.setText("Branch");
        branchMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                branchMenuItemActionPerformed(evt);
            }
        });
        maintenanceMenu.add(branchMenuItem);

        positionMenuItem.setText("Position");
        positionMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                positionMenuItemActionPerformed(evt);
            }
        });
        maintenanceMenu.add(positionMenuItem);

        departmentMenuItem.setText("Department");
        departmentMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                departmentMenuItemActionPerformed(evt);
            }
        });
        maintenanceMenu.add(departmentMenuItem);

        sectionMenuItem.setText("Section");
        sectionMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sectionMenuItemActionPerformed(evt);
            }
        });
        maintenanceMenu.add(sectionMenuItem);

        bankMenuItem.setText("Bank");
        bankMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankMenuItemActionPerformed(evt);
            }
        });
        maintenanceMenu.add(bankMenuItem);

        employeeMenu.add(maintenanceMenu);

        // An explicit command distinguishes this item from the other items titled Reports; it
        // becomes the opened form's base title and the rights name 201 Reports - View.
        _201ReportsMenuItem.setText("Reports");
        _201ReportsMenuItem.setActionCommand("201 Reports");
        _201ReportsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                _201ReportsMenuItemActionPerformed(evt);
            }
        });
        employeeMenu.add(_201ReportsMenuItem);

        menuBar.add(employeeMenu);

        jMenu5.setText("Benefits");

        allowanceMenuItem.setText("Allowance");
        allowanceMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allowanceMenuItemActionPerformed(evt);
            }
        });
        jMenu5.add(allowanceMenuItem);

        leaveMenuItem.setText("Leaves");
        leaveMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                leaveMenuItemActionPerformed(evt);
            }
        });
        jMenu5.add(leaveMenuItem);

        loanEntryMenuItem.setText("Loans");
        loanEntryMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loanEntryMenuItemActionPerformed(evt);
            }
        });
        jMenu5.add(loanEntryMenuItem);

        jMenu2.setText("Maintenance");

        leavetypeMenuItem.setText("Leave Type");
        leavetypeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                leavetypeMenuItemActionPerformed(evt);
            }
        });
        jMenu2.add(leavetypeMenuItem);

        loanTypeMenuItem.setText("Loan Type");
        loanTypeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loanTypeMenuItemActionPerformed(evt);
            }
        });
        jMenu2.add(loanTypeMenuItem);

        jMenu5.add(jMenu2);

        benefitsReportsMenuItem.setText("Reports");
        // Gives this Reports item its own command, Benefits Reports, for the window title and the
        // rights lookup.
        benefitsReportsMenuItem.setActionCommand("Benefits Reports");
        benefitsReportsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                benefitsReportsMenuItemActionPerformed(evt);
            }
        });
        jMenu5.add(benefitsReportsMenuItem);

        menuBar.add(jMenu5);

        timekeepingMenu.setText("Time Keeping");

        dtrEntryMenuItem.setText("Dtr Entry");
        dtrEntryMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dtrEntryMenuItemActionPerformed(evt);
            }
        });
        timekeepingMenu.add(dtrEntryMenuItem);

        shiftMenuItem.setText("Shift");
        shiftMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                shiftMenuItemActionPerformed(evt);
            }
        });
        timekeepingMenu.add(shiftMenuItem);

        timekeepingReportsMenuItem.setText("Reports");
        // Command Timekeeping Reports, used as title and rights name in place of the shared text
        // Reports.
        timekeepingReportsMenuItem.setActionCommand("Timekeeping Reports");
        timekeepingReportsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                timekeepingReportsMenuItemActionPerformed(evt);
            }
        });
        timekeepingMenu.add(timekeepingReportsMenuItem);

        menuBar.add(timekeepingMenu);

        jMenu7.setText("Payroll");

        generatePayrollMenuItem.setText("Generate Payroll");
        generatePayrollMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generatePayrollMenuItemActionPerformed(evt);
            }
        });
        jMenu7.add(generatePayrollMenuItem);

        payrollMenuItem.setText("Payroll");
        payrollMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollMenuItemActionPerformed(evt);
            }
        });
        jMenu7.add(payrollMenuItem);

        adjustmentMenuItem.setText("Salary Adjustment Entry");
        adjustmentMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjustmentMenuItemActionPerformed(evt);
            }
        });
        jMenu7.add(adjustmentMenuItem);

        regulatoryMenu.setText("Regulatory");

        sssMenuItem.setText("SSS Table");
        sssMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sssMenuItemActionPerformed(evt);
            }
        });
        regulatoryMenu.add(sssMenuItem);

        philhealthMenuItem.setText("Philhealth Table");
        philhealthMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                philhealthMenuItemActionPerformed(evt);
            }
        });
        regulatoryMenu.add(philhealthMenuItem);

        taxMenuItem.setText("Tax Table");
        taxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                taxMenuItemActionPerformed(evt);
            }
        });
        regulatoryMenu.add(taxMenuItem);

        jMenu7.add(regulatoryMenu);

        jMenu1.setText("Maintenance");

        payrollSettingsMenuItem.setText("Payroll Settings");
        payrollSettingsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollSettingsMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(payrollSettingsMenuItem);

        periodMenuItem.setText("Period");
        periodMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                periodMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(periodMenuItem);

        holidayMenuItem.setText("Holiday");
        holidayMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                holidayMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(holidayMenuItem);

        adjustmentTypeMenuItem.setText("Adjustment Type");
        adjustmentTypeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjustmentTypeMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(adjustmentTypeMenuItem);

        jMenu7.add(jMenu1);

        payrollReportsMenuItem.setText("Reports");
        // Command Payroll Reports, used as title and rights name in place of the shared text
        // Reports.
        payrollReportsMenuItem.setActionCommand("Payroll Reports");
        payrollReportsMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollReportsMenuItemActionPerformed(evt);
            }
        });
        jMenu7.add(payrollReportsMenuItem);

        menuBar.add(jMenu7);

        settingsMenu.setText("Settings");

        skinsMenu.setText("Skins");

        // All skin items share one button group so exactly one is selected, and all route to
        // skinChanged; being radio items, setMenuEnabled leaves them enabled regardless of rights.
        skinsButtonGroup.add(nimbusRadioButtonMenuItem);
        nimbusRadioButtonMenuItem.setText("Nimbus");
        nimbusRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(nimbusRadioButtonMenuItem);

        skinsButtonGroup.add(WindowsRadioButtonMenuItem);
        WindowsRadioButtonMenuItem.setText("Windows");
        WindowsRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(WindowsRadioButtonMenuItem);

        skinsButtonGroup.add(jRadioButtonMenuItem1);
        // Preselected to match the Graphite look and feel that main installs before the frame is
        // built.
        jRadioButtonMenuItem1.setSelected(true);
        jRadioButtonMenuItem1.setText("Graphite");
        jRadioButtonMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(jRadioButtonMenuItem1);

        skinsButtonGroup.add(mintRadioButtonMenuItem);
        mintRadioButtonMenuItem.setText("Mint");
        mintRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(mintRadioButtonMenuItem);

        settingsMenu.add(skinsMenu);

        alwaysOnTopMenuItem.setText("Always on Top");
        // READ_WRITE binding keeps the frame's alwaysOnTop property and the check item's selected
        // state in step in both directions, so the item needs no action listener.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${alwaysOnTop}"), alwaysOnTopMenuItem, BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        settingsMenu.add(alwaysOnTopMenuItem);

        menuBar.add(settingsMenu);

        helpMenu.setText("Help");

        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutMenuItem);

        websiteMenuItem.setText("Website");
        websiteMenuItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                websiteMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(websiteMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // The content pane holds only the status panel at its preferred size; the rest of the
        // window is the grid menu bar.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)));

        // Activates both bindings; the combo gets its period items and the check item its initial
        // state only from this point on.
        bindingGroup.bind();

        // Sizes the frame from the menu bar's preferred size plus the status panel.
        pack();
    }

    /**
     * Terminates the JVM immediately; checkVer and login trigger this same path through
     * exitMenuItem.doClick().
     */
    private void exitMenuItemActionPerformed(ActionEvent evt) {
        System.exit(0);
    }

    /**
     * Shows the login prompt again; a successful login replaces the user in LoginInfo and
     * recomputes enabled items, while cancelling exits the program.
     */
    private void logoutMenuItemActionPerformed(ActionEvent evt) {
        login();
    }

    private void userAccountMenuItemActionPerformed(ActionEvent evt) {
        showMenu(UserMaster.class, evt);
    }

    private void seriesMenuItemActionPerformed(ActionEvent evt) {
        showMenu(SeriesMaster.class, evt);
    }

    private void accessGroupMenuItemActionPerformed(ActionEvent evt) {
        showMenu(UsergroupMaster.class, evt);
    }

    private void changePasswordMenuItemActionPerformed(ActionEvent evt) {
        changePassword();
    }

    /**
     * The source's text carries the prefix added by loadShortcuts, for example [1] Nimbus, which
     * is why setSkin matches with contains rather than equals.
     */
    private void skinChanged(ActionEvent evt) {
        setSkin(((JRadioButtonMenuItem) evt.getSource()).getText());
    }

    private void aboutMenuItemActionPerformed(ActionEvent evt) {
        showAbout();
    }

    /**
     * Desktop.getDesktop() throws UnsupportedOperationException on platforms without desktop
     * support, and browse throws IOException if no browser can be launched; both are reported in a
     * message box.
     */
    private void websiteMenuItemActionPerformed(ActionEvent evt) {
        try {
            Desktop.getDesktop().browse(URI.create(website));
        } catch (IOException | UnsupportedOperationException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    /**
     * Records where inside the frame the button went down, in frame coordinates.
     */
    private void formMousePressed(MouseEvent evt) {
        point.x = evt.getX();
        point.y = evt.getY();
    }

    /**
     * Moves the frame by how far the cursor has travelled from the press point: pressed at (10, 5)
     * and dragged to (14, 8) moves the frame 4 right and 3 down. Drag events keep frame
     * coordinates relative to the moved frame, so each event applies only the new increment.
     */
    private void formMouseDragged(MouseEvent evt) {
        Point p = getLocation();
        setLocation(p.x + evt.getX() - point.x, p.y + evt.getY() - point.y);
    }

    /**
     * Each handler of this shape opens a new window of the given form class; the event's action
     * command, the item's text before numbering, becomes that window's title.
     */
    private void employeeMenuItemActionPerformed(ActionEvent evt) {
        showMenu(EmployeeMaster.class, evt);
    }

    private void positionMenuItemActionPerformed(ActionEvent evt) {
        showMenu(PositionMaster.class, evt);
    }

    private void branchMenuItemActionPerformed(ActionEvent evt) {
        showMenu(BranchMaster.class, evt);
    }

    private void departmentMenuItemActionPerformed(ActionEvent evt) {
        showMenu(DepartmentMaster.class, evt);
    }

    private void sectionMenuItemActionPerformed(ActionEvent evt) {
        showMenu(SectionMaster.class, evt);
    }

    private void changePeriodMenuItemActionPerformed(ActionEvent evt) {
        changePeriod();
    }

    private void timekeepingReportsMenuItemActionPerformed(ActionEvent evt) {
        showMenu(TimekeepingReports.class, evt);
    }

    private void bankMenuItemActionPerformed(ActionEvent evt) {
        showMenu(BankMaster.class, evt);
    }

    private void _201ReportsMenuItemActionPerformed(ActionEvent evt) {
        showMenu(_201Reports.class, evt);
    }

    private void dtrEntryMenuItemActionPerformed(ActionEvent evt) {
        showMenu(DtrMaster.class, evt);
    }

    private void allowanceMenuItemActionPerformed(ActionEvent evt) {
        showMenu(AllowanceEntry.class, evt);
    }

    private void leaveMenuItemActionPerformed(ActionEvent evt) {
        showMenu(LeaveEntry.class, evt);
    }

    private void loanEntryMenuItemActionPerformed(ActionEvent evt) {
        showMenu(LoanEntry.class, evt);
    }

    private void leavetypeMenuItemActionPerformed(ActionEvent evt) {
        showMenu(LeaveTypeMaster.class, evt);
    }

    /**
     * Loan Type and Adjustment Type open the same form class, told apart by the FormFunction value
     * passed to its one-argument constructor.
     */
    private void loanTypeMenuItemActionPerformed(ActionEvent evt) {
        showMenu(AdjustmentTypeMaster.class, evt, AdjustmentTypeMaster.FormFunction.Loan);
    }

    private void benefitsReportsMenuItemActionPerformed(ActionEvent evt) {
        showMenu(BenefitsReports.class, evt);
    }

    private void generatePayrollMenuItemActionPerformed(ActionEvent evt) {
        showMenu(GeneratePayroll.class, evt);
    }

    private void payrollMenuItemActionPerformed(ActionEvent evt) {
        showMenu(PayrollEntry.class, evt);
    }

    private void adjustmentMenuItemActionPerformed(ActionEvent evt) {
        showMenu(SalaryAdjustmentEntry.class, evt);
    }

    private void sssMenuItemActionPerformed(ActionEvent evt) {
        showMenu(SSSMaster.class, evt);
    }

    private void philhealthMenuItemActionPerformed(ActionEvent evt) {
        showMenu(PhilhealthMaster.class, evt);
    }

    private void taxMenuItemActionPerformed(ActionEvent evt) {
        showMenu(TaxMaster.class, evt);
    }

    private void payrollSettingsMenuItemActionPerformed(ActionEvent evt) {
        showMenu(PayrollSettings.class, evt);
    }

    private void periodMenuItemActionPerformed(ActionEvent evt) {
        showMenu(PeriodMaster.class, evt);
    }

    private void holidayMenuItemActionPerformed(ActionEvent evt) {
        showMenu(HolidayMaster.class, evt);
    }

    private void adjustmentTypeMenuItemActionPerformed(ActionEvent evt) {
        // Same form class as Loan Type, built with FormFunction.Adjustment.
        showMenu(AdjustmentTypeMaster.class, evt, AdjustmentTypeMaster.FormFunction.Adjustment);
    }

    private void payrollReportsMenuItemActionPerformed(ActionEvent evt) {
        showMenu(PayrollReports.class, evt);
    }

    private void shiftMenuItemActionPerformed(ActionEvent evt) {
        showMenu(ShiftMaster.class, evt);
    }

    /**
     * Sets the look and feel, then builds and shows the frame, both on the event dispatch thread.
     */
    public static void main(String args[]) throws InterruptedException, InvocationTargetException {
        // invokeAndWait guarantees the Graphite look and feel is installed before the frame's
        // components are created; if it is unsupported the exception is ignored and the default
        // look and feel remains.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                try {
                    UIManager.setLookAndFeel(new GraphiteLookAndFeel());
                } catch (UnsupportedLookAndFeelException e) {
                }
            }
        });
        // The frame is created on the event thread; its constructor's login prompt appears before
        // setVisible runs, and centring with a null reference happens after it is shown.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                MainMDI main = new MainMDI();
                main.setVisible(true);
                main.setLocationRelativeTo(null);
            }
        });
    }

    /**
     * Several branches can run for one name, and the later call wins; an unmatched name leaves the
     * current look and feel installed but still refreshes the tree.
     */
    private void setSkin(String skin) {
        try {
            // JTattoo themes are instantiated directly because they are not in the JDK's installed
            // list.
            if (skin.contains("Graphite")) {
                UIManager.setLookAndFeel(new GraphiteLookAndFeel());
            }
            if (skin.contains("Noire")) {
                UIManager.setLookAndFeel(new NoireLookAndFeel());
            }
            if (skin.contains("Smart")) {
                UIManager.setLookAndFeel(new SmartLookAndFeel());
            }
            if (skin.contains("Texture")) {
                UIManager.setLookAndFeel(new TextureLookAndFeel());
            }
            if (skin.contains("Mint")) {
                UIManager.setLookAndFeel(new MintLookAndFeel());
            }

            // Built-in looks such as Nimbus or Windows are found by their installed name appearing
            // in the text: [1] Nimbus contains Nimbus. The loop stops at the first match; on a
            // platform without a Windows look and feel that choice matches nothing here.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if (skin.contains(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
            // Only this frame's component tree is passed, so separate windows are not included in
            // this call.
            SwingUtilities.updateComponentTreeUI(this);
        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE and the frame keeps whatever look and feel was
            // installed before the failing call.
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Frame.getFrames() is static and returns every frame the application created; index 0 is the
     * first of them, and it receives the image from images/vade.png.
     */
    private void setImage() {
        URL url = ClassLoader.getSystemResource("images/vade.png");
        Toolkit kit = Toolkit.getDefaultToolkit();
        Image img = kit.createImage(url);
        this.getFrames()[0].setIconImage(img);
    }

    /**
     * Compares the version stored in the first System row with the program version: seeds the row
     * if the table is empty, raises the stored version when the program is newer, and exits when
     * the stored version is higher.
     */
    private void checkVer() {
        // A first run on an empty table creates a row with version 1.00 in its own transaction and
        // also adds it to systemList so index 0 below is filled.
        if (systemList.isEmpty()) {
            entityManager.getTransaction().begin();
            entity.System s = new entity.System(true);
            s.setVersion("1.00");
            systemList.add(s);
            entityManager.persist(s);
            entityManager.getTransaction().commit();
        }
        // Versions are compared as integers after dropping the dots: the seeded 1.00 becomes 100
        // and the program's 1.07 becomes 107. A version containing anything but digits and dots
        // would make parseInt throw NumberFormatException.
        int dbVer = Integer.parseInt(systemList.get(0).getVersion().replace(".", ""));
        int progVer = Integer.parseInt(version.replace(".", ""));
        // With 107 against 100 the row is managed, so setting the version inside the transaction
        // is enough for commit to write it.
        if (progVer > dbVer) {
            entityManager.getTransaction().begin();
            systemList.get(0).setVersion(version);
            entityManager.getTransaction().commit();
            JOptionPane.showMessageDialog(this, "Successfully updated to version " + version);
        } else if (dbVer != progVer) {
            JOptionPane.showMessageDialog(this, "Current installed version is " + version + ". Newer version is required to proceed. Redirecting to download site.");
            try {
                Desktop.getDesktop().browse(URI.create(website));
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, e.getMessage());
            }
            // doClick fires the Exit handler, which calls System.exit(0), so construction never
            // finishes in this case.
            exitMenuItem.doClick();
        }
    }

    // Prefixes every menu entry with a numbered mnemonic, per menu level
    private void loadShortcuts() {
        // Counters per depth. Under File the entries become [1] Change Period, [2] Logout, [3]
        // Change Password, [4] System (whose items become [1] User Account, [2] Access Group, [3]
        // Series) and [5] Exit, while File itself is [1] and Help is [7]. Separators are not
        // JMenuItems and are skipped without using a number.
        Integer count1 = 1, count2 = 1, count3 = 1;
        for (Component level1 : menuBar.getComponents()) {
            if (level1 instanceof JMenu) {
                for (Component level2 : ((JMenu) level1).getMenuComponents()) {
                    if (level2 instanceof JMenu) {
                        for (Component level3 : ((JMenu) level2).getMenuComponents()) {
                            if (level3 instanceof JMenuItem || level3 instanceof JMenu) {
                                // The command is read before the text changes and then written
                                // back, because AbstractButton returns the text as the command
                                // when none is set; pinning it keeps the unprefixed text, such as
                                // Employee, for window titles and rights names.
                                String actionCommand = ((JMenuItem) level3).getActionCommand();
                                ((JMenuItem) level3).setText("[" + count3 + "] " + ((JMenuItem) level3).getText());
                                ((JMenuItem) level3).setMnemonic(count3.toString().charAt(0));
                                ((JMenuItem) level3).setActionCommand(actionCommand);
                                menuItems.add(((JMenuItem) level3));
                                count3++;
                            }
                        }
                        // Third-level numbering restarts at 1 for each submenu.
                        count3 = 1;
                    }
                    // A submenu is numbered after its own children have been visited, and it is
                    // also a JMenuItem, so it is numbered and listed like any item.
                    if (level2 instanceof JMenuItem || level2 instanceof JMenu) {
                        String actionCommand = ((JMenuItem) level2).getActionCommand();
                        ((JMenuItem) level2).setText("[" + count2 + "] " + ((JMenuItem) level2).getText());
                        ((JMenuItem) level2).setMnemonic(count2.toString().charAt(0));
                        ((JMenuItem) level2).setActionCommand(actionCommand);
                        menuItems.add(((JMenuItem) level2));
                        count2++;
                    }
                }
                // Second-level numbering restarts at 1 for each top-level menu, while count1 keeps
                // running across the bar.
                count2 = 1;
            }
            // Top-level entries are numbered after their whole subtree, so in menuItems each menu
            // follows its contents.
            if (level1 instanceof JMenuItem || level1 instanceof JMenu) {
                String actionCommand = ((JMenuItem) level1).getActionCommand();
                ((JMenuItem) level1).setText("[" + count1 + "] " + ((JMenuItem) level1).getText());
                ((JMenuItem) level1).setMnemonic(count1.toString().charAt(0));
                ((JMenuItem) level1).setActionCommand(actionCommand);
                menuItems.add(((JMenuItem) level1));
                count1++;
            }
        }
    }

    /**
     * Opens a form through its public no-argument constructor; usable by other classes that hold
     * this frame.
     */
    public void showMenu(Class formClass, ActionEvent evt) {
        showMenu(formClass, evt, null);
    }

    /**
     * Creates the form reflectively, shows it at the screen origin titled by the menu command, and
     * registers a radio item in windowButtonGroup that tracks which form window is active.
     */
    private void showMenu(Class formClass, ActionEvent evt, Object arg) {
        try {
            BaseForm newForm;
            if (arg != null) {
                // The constructor is looked up by the argument's runtime class, so the form must
                // declare a public constructor taking exactly that type; otherwise
                // NoSuchMethodException is shown to the user.
                newForm = (BaseForm) formClass.getConstructor(arg.getClass()).newInstance(arg);
            } else {
                // With no argument the public no-argument constructor is used; the result must be
                // a BaseForm, as both paths cast to it.
                newForm = (BaseForm) formClass.newInstance();
            }
            newForm.setVisible(true);
            // The title is set after setVisible, so it is the command text, for example Employee
            // or 201 Reports, rather than anything set during construction.
            newForm.setBaseTitle(evt.getActionCommand());
            newForm.setLocation(0, 0);
            // Item labelled with the form's title and selected at once, since the new window is
            // the active one.
            JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(newForm.getBaseTitle());
            windowButtonGroup.add(menuItem);
            menuItem.setSelected(true);
            // Choosing the item reselects it and asks the form for focus.
            menuItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    menuItem.setSelected(true);
                    newForm.requestFocus();
                }
            });
            // Keeps the radio item in step with the window's life: selected while the window is
            // active, dropped from the group once the window has closed.
            newForm.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent evt) {
                }

                @Override
                public void windowClosed(WindowEvent evt) {
                    // windowClosed fires only after the window is disposed, so a window that is
                    // only hidden keeps its item in the group.
                    windowButtonGroup.remove(menuItem);
                }

                @Override
                public void windowActivated(WindowEvent evt) {
                    // Activating a form by clicking it selects its item, and the button group
                    // deselects the rest.
                    menuItem.setSelected(true);
                }
            });
        } catch (InstantiationException ex) {
            // Each reflective failure is shown as a message box with the exception's message; no
            // window or radio item is created.
            JOptionPane.showMessageDialog(this, ex.getMessage());
        } catch (IllegalAccessException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        } catch (IllegalArgumentException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        } catch (InvocationTargetException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        } catch (NoSuchMethodException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }

    /**
     * Enables or disables the top-level menus; when enabling, it also sets each leaf item from the
     * logged-in user's rights. Disabling only greys the top-level menus, leaving the item states
     * as last computed.
     */
    public final void setMenuEnabled(boolean enabled) {
        // getMenuCount counts the menus added to the bar, the seven top-level menus here.
        for (int i = 0; i < this.menuBar.getMenuCount(); i++) {
            menuBar.getMenu(i).setEnabled(enabled);
        }
        if (enabled) {
            for (int i = 0; i < menuItems.size(); i++) {
                // Submenus, skin radio items and the account, period, help and always-on-top
                // commands are always left as they are; every other numbered item is controlled by
                // rights. Matching uses contains on the pinned action command.
                if (!(menuItems.get(i) instanceof JMenu)
                    && !(menuItems.get(i) instanceof JRadioButtonMenuItem)
                    && !menuItems.get(i).getActionCommand().contains("Change Period")
                    && !menuItems.get(i).getActionCommand().contains("Logout")
                    && !menuItems.get(i).getActionCommand().contains("Exit")
                    && !menuItems.get(i).getActionCommand().contains("Change Password")
                    && !menuItems.get(i).getActionCommand().contains("About")
                    && !menuItems.get(i).getActionCommand().contains("Website")
                    && !menuItems.get(i).getActionCommand().contains("Always on Top")) {
                    // The rights name is the action command plus the suffix - View, for example
                    // Employee - View or Payroll Reports - View; a user without that right sees
                    // the item disabled.
                    if (LoginInfo.hasRights(menuItems.get(i).getActionCommand() + " - View")) {
                        menuItems.get(i).setEnabled(true);
                    } else {
                        menuItems.get(i).setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Modal login loop: reads a user name and password, looks up the User by the name as primary
     * key, and on success records the user and recomputes menu rights.
     */
    private void login() {
        final JTextField userField = new JTextField();
        final JPasswordField passwordField = new JPasswordField();
        JOptionPane jop = new JOptionPane(
            new Object[]{
                new JLabel("Enter User Name: "),
                userField,
                new JLabel("Enter Password: "),
                passwordField
            },
            JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Login");
        // Focus is requested through invokeLater after the dialog is shown, because requesting it
        // before the window is displayable has no effect.
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        userField.requestFocusInWindow();
                    }
                });
            }
        });
        // The dialog from createDialog is modal, so execution resumes here only after OK, Cancel
        // or closing the window.
        dialog.setVisible(true);
        // getValue holds Integer OK_OPTION for OK, another option value for Cancel, and null or
        // UNINITIALIZED_VALUE when closed; only OK proceeds, and every other case exits.
        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION)) {
            // The typed name is the primary key; an empty or unknown name yields null.
            User u = entityManager.find(User.class, userField.getText());
            if (u == null) {
                JOptionPane.showMessageDialog(this, "Invalid User.");
                // Calls itself to prompt again; each failed attempt adds one nested call until a
                // login succeeds or is cancelled.
                login();
            } else {
                // Reloads the user from the database so a password changed since the entity was
                // cached is the one compared.
                entityManager.refresh(u);
                if (u.isPassword(new String(passwordField.getPassword()))) {
                    // LoginInfo must hold the user before setMenuEnabled runs, since the rights
                    // check reads it.
                    LoginInfo.setUser(u, entityManager);
                    setMenuEnabled(true);
                    userLabel.setText(u.getUserCode() + " - " + u.toString());
                } else {
                    JOptionPane.showMessageDialog(this, "Invalid Password.");
                    login();
                }
            }
        } else {
            // Cancelling or closing the login dialog ends the program through the Exit handler.
            exitMenuItem.doClick();
        }
    }

    /**
     * Changes the logged-in user's password after checking, in order, the old password, a minimum
     * length of six characters and a matching confirmation; each failed check shows its own
     * message and saves nothing.
     */
    private void changePassword() {
        final JPasswordField oldPasswordField = new JPasswordField();
        final JPasswordField newPasswordField = new JPasswordField();
        final JPasswordField verifyPasswordField = new JPasswordField();
        JOptionPane jop = new JOptionPane(
            new Object[]{
                new JLabel("Enter Old Password: "),
                oldPasswordField,
                new JLabel("Enter New Password: "),
                newPasswordField,
                new JLabel("Verify New Password: "),
                verifyPasswordField
            },
            JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Password:");
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        oldPasswordField.requestFocusInWindow();
                    }
                });
            }
        });
        dialog.setVisible(true);
        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION)) {
            // merge returns the managed copy of the LoginInfo user, so the changes below are
            // written by the commit.
            User u = entityManager.merge(LoginInfo.getUser());
            String oldPassword = new String(oldPasswordField.getPassword());
            if (u.isPassword(oldPassword)) {
                String newPassword1 = new String(newPasswordField.getPassword());
                // A five-character password is rejected here, before the confirmation is read; six
                // is accepted.
                if (newPassword1.length() >= 6) {
                    String newPassword2 = new String(verifyPasswordField.getPassword());
                    if (newPassword1.equals(newPassword2)) {
                        // Both the update call and the new password are applied inside one
                        // transaction, and LoginInfo receives the managed instance before commit.
                        entityManager.getTransaction().begin();
                        u.update();
                        u.setPassword(newPassword1);
                        LoginInfo.setUser(u, entityManager);
                        entityManager.getTransaction().commit();
                        JOptionPane.showMessageDialog(this, "Password successfully changed.");
                    } else {
                        JOptionPane.showMessageDialog(this, "Passwords did not match.");
                    }
                } else {
                    // The message text comes from the user entity's helper, given the field label
                    // and the minimum of 6.
                    JOptionPane.showMessageDialog(this, u.msgStringMustBeAtLeast("New Password", "6"));
                }
            } else {
                JOptionPane.showMessageDialog(this, "Invalid Password.");
            }
        }
    }

    /**
     * Shows a non-modal-looking but blocking About box with two classpath images, the product
     * title, the program version, the website and fixed contact labels; the dialog from
     * createDialog is modal.
     */
    private void showAbout() {
        Icon iconVade = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("form/vade.png")));
        Icon iconCompany = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("report/logo.png")));
        JOptionPane jop = new JOptionPane(
            new Object[]{
                new JLabel(iconCompany),
                new JLabel("Example Client Inc."),
                new JLabel(title),
                new JLabel("Version " + version),
                new JLabel(website),
                new JLabel(" "),
                new JLabel(iconVade),
                new JLabel("Acme Software Works"),
                new JLabel("John Doe"),
                new JLabel("0900 000 0000"),
                new JLabel("support@software-vendor.example")
            });
        JDialog dialog = jop.createDialog("About");
        dialog.setVisible(true);
    }

    /**
     * Lets the user pick the current period from the bound combo, preselecting the one stored in
     * the first Settings row, and on OK writes the choice to Variables and to that row.
     */
    private void changePeriod() {
        JOptionPane jop = new JOptionPane(
            new Object[]{
                new JLabel("Select Period: "),
                periodCombo
            },
            JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Change Period");
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        periodCombo.requestFocusInWindow();
                        // Preselection runs after the dialog is shown; settingsList.get(0) throws
                        // IndexOutOfBoundsException when no Settings row was loaded.
                        periodCombo.setSelectedItem(settingsList.get(0).getCurrentPeriod());
                    }
                });
            }
        });
        dialog.setVisible(true);
        // Nothing is saved on Cancel, on close, or when the combo has no selection.
        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION) && periodCombo.getSelectedItem() != null) {
            // The period is fetched again by its id so Variables holds the entity as managed by
            // this EntityManager.
            Variables.setCurrentPeriod(entityManager.find(Period.class, ((Period) periodCombo.getSelectedItem()).getPeriodID()));
            entityManager.getTransaction().begin();
            // The first Settings row is managed, so setting its period inside the transaction is
            // what commit persists.
            settingsList.get(0).setCurrentPeriod(Variables.getCurrentPeriod());
            entityManager.getTransaction().commit();
        }
    }

    // Variables declaration - do not modify                     
    private JRadioButtonMenuItem WindowsRadioButtonMenuItem;
    /**
     * Number-free action command 201 Reports is set on this item so its rights name differs from
     * the other Reports items.
     */
    private JMenuItem _201ReportsMenuItem;
    private JMenuItem aboutMenuItem;
    private JMenuItem accessGroupMenuItem;
    private JMenuItem adjustmentMenuItem;
    private JMenuItem adjustmentTypeMenuItem;
    private JMenuItem allowanceMenuItem;
    private JCheckBoxMenuItem alwaysOnTopMenuItem;
    private JMenuItem bankMenuItem;
    private JMenuItem benefitsReportsMenuItem;
    private JMenuItem branchMenuItem;
    private JMenuItem changePasswordMenuItem;
    private JMenuItem changePeriodMenuItem;
    private JMenuItem departmentMenuItem;
    private JMenuItem dtrEntryMenuItem;
    private JMenu employeeMenu;
    private JMenuItem employeeMenuItem;
    /**
     * Single persistence context for this frame, shared through Variables after login; every
     * query, find and transaction in this class goes through it.
     */
    private EntityManager entityManager;
    /**
     * Also used programmatically by checkVer and login, whose doClick calls reach the System.exit
     * handler.
     */
    private JMenuItem exitMenuItem;
    private JMenu fileMenu;
    private JMenuItem generatePayrollMenuItem;
    private JMenu helpMenu;
    private JMenuItem holidayMenuItem;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu5;
    private JMenu jMenu7;
    private JRadioButtonMenuItem jRadioButtonMenuItem1;
    private JPopupMenu.Separator jSeparator1;
    private JPopupMenu.Separator jSeparator4;
    private JPopupMenu.Separator jSeparator5;
    private JMenuItem leaveMenuItem;
    private JMenuItem leavetypeMenuItem;
    private JMenuItem loanEntryMenuItem;
    private JMenuItem loanTypeMenuItem;
    private JMenuItem logoutMenuItem;
    private JMenu maintenanceMenu;
    /**
     * Holds the seven top-level menus in a two-column grid; loadShortcuts and setMenuEnabled both
     * walk its components.
     */
    private JMenuBar menuBar;
    private JRadioButtonMenuItem mintRadioButtonMenuItem;
    private JRadioButtonMenuItem nimbusRadioButtonMenuItem;
    private JMenuItem payrollMenuItem;
    private JMenuItem payrollReportsMenuItem;
    private JMenuItem payrollSettingsMenuItem;
    /**
     * Shared by the binding and the Change Period dialog, which places this same instance into
     * each dialog it builds.
     */
    private JComboBox periodCombo;
    /**
     * Period rows loaded once at start and bound to periodCombo.
     */
    private List<Period> periodList;
    private JMenuItem periodMenuItem;
    private Query periodQuery;
    private JMenuItem philhealthMenuItem;
    private JMenuItem positionMenuItem;
    private JMenu regulatoryMenu;
    private JMenuItem sectionMenuItem;
    private JMenuItem seriesMenuItem;
    /**
     * Settings rows loaded once; only the first element is read or written.
     */
    private List<Settings> settingsList;
    private JMenu settingsMenu;
    private Query settingsQuery;
    private JMenuItem shiftMenuItem;
    /**
     * Groups the skin radio items so selecting one deselects the others.
     */
    private ButtonGroup skinsButtonGroup;
    private JMenu skinsMenu;
    private JMenuItem sssMenuItem;
    private JPanel statusPanel;
    /**
     * System rows loaded once; checkVer treats the first element as the version record.
     */
    private List<entity.System> systemList;
    private JMenu systemMenu;
    private Query systemQuery;
    private JMenuItem taxMenuItem;
    private JMenu timekeepingMenu;
    private JMenuItem timekeepingReportsMenuItem;
    private JMenuItem userAccountMenuItem;
    /**
     * Status text showing the logged-in user's code and name.
     */
    private JLabel userLabel;
    private JMenuItem websiteMenuItem;
    /**
     * Groups the radio items created by showMenu, one per open form window, so only the active
     * form's item is selected.
     */
    private ButtonGroup windowButtonGroup;
    /**
     * Holds the combo and always-on-top bindings, activated together by bind() at the end of
     * initComponents.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration                   
}
