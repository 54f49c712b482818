/*
 * A Swing time-clock window that identifies employees by fingerprint and records each match as a
 * Dtr row. At startup, stored prints are loaded through JPA and turned into a template array whose
 * indexes line up with employeefingerprintList. The SCAN button, or a bare space key release,
 * queues a Scan on the event thread. Scan captures a print, identifies it against that array,
 * persists a Dtr, plays a sound and loads the employee's recent first and last punches into the
 * logs table. disableHotkey lets only one scan be pending at a time, and a background thread calls
 * DataSync.dtr at start, hourly and on close.
 */
package form.transaction;

import com.digitalpersona.uareu.Engine;
import com.digitalpersona.uareu.Fid;
import com.digitalpersona.uareu.Fmd;
import com.digitalpersona.uareu.Importer;
import com.digitalpersona.uareu.UareUException;
import com.digitalpersona.uareu.UareUGlobal;
import com.jtattoo.plaf.graphite.GraphiteLookAndFeel;

import common.DataSync;
import common.Fingerprint;

import control.ResultSetTable;

import converter.FingerNoConverter;

import entity.Dtr;
import entity.Employee;
import entity.Employeefingerprint;
import entity.Employeeleave;

import java.awt.AWTException;
import java.awt.EventQueue;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.EntityContainer;

import renderer.DateTimeRenderer;
import renderer.TimeRenderer;

public class DtrEntry extends BaseTransaction {

    Engine engine;
    FingerNoConverter fingerNoConverter;
    Fingerprint fingerprint;
    /**
     * Templates built in the constructor; slot i belongs to row i of employeefingerprintList,
     * which is how a candidate's fmd_index from Identify maps back to an employee.
     */
    Fmd fmd[];
    Robot robot;
    SimpleDateFormat hhmmssa = new SimpleDateFormat("hh:mm:ss a");
    SimpleDateFormat EEEEmmmmddyyyy = new SimpleDateFormat("EEEE, MMM dd, yyyy");
    /**
     * Set by press and cleared by EnableButtons, so clicks or space releases made while a scan is
     * queued or running are ignored.
     */
    boolean disableHotkey = false;
    private ButtonGroup buttonGroup;
    private JLabel dateLabel;
    /**
     * Bound to dtrTable; its query matches no row, so it starts empty and holds only punches added
     * in this session.
     */
    private List<Dtr> dtrList;
    private Query dtrQuery;
    private JTable dtrTable;
    /**
     * Never placed in the layout; it shares buttonGroup with in1Button, so selecting it deselects
     * SCAN and makes the toggle look released again.
     */
    private JToggleButton dummyButton;
    /**
     * Rows whose print is not null; the constructor removes rows whose print gives no template,
     * keeping this list the same length as fmd.
     */
    private List<Employeefingerprint> employeefingerprintList;
    private Query employeefingerprintQuery;
    private List<Employeeleave> employeeleaveList;
    private Query employeeleaveQuery;
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JToggleButton in1Button;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ResultSetTable logsTable;
    private JLabel timeLabel;
    private BindingGroup bindingGroup;

    /**
     * Order matters: initComponents must run before the entity manager is passed on and before
     * employeefingerprintList is read to size fmd. An AWTException from creating the Robot skips
     * everything after it in the try, including initComponents, yet the upload thread below still
     * starts.
     */
    public DtrEntry() {
        try {
            fingerNoConverter = new FingerNoConverter();
            fingerprint = new Fingerprint();
            robot = new Robot();

            initComponents();
            setBaseEntityManager(entityManager);

            engine = UareUGlobal.GetEngine();
            Importer importer = UareUGlobal.GetImporter();
            fmd = new Fmd[employeefingerprintList.size()];

            for (int i = 0; i < fmd.length; i++) {
                // Stored prints are read as ANSI 381 images and converted to ANSI 378 templates,
                // the same format Scan builds from a live capture, so both sides of Identify
                // agree.
                // A stored print that gives no template is left out with its row, so the indexes
                // still agree and the clock starts with the other prints.
                try {
                    fmd[i] = engine.CreateFmd(importer.ImportFid(employeefingerprintList.get(i).getFingerPrint(), Fid.Format.ANSI_381_2004), Fmd.Format.ANSI_378_2004);
                } catch (UareUException ex) {
                    System.out.println(ex.getMessage());
                    employeefingerprintList.remove(i--);
                    // Example: with 5 prints and slot 2 failing, row 2 leaves the list, i steps
                    // back so the next pass is 2 again, and fmd shrinks to 4. Copying the first 4
                    // slots loses nothing, because slots 2 and 3 were not filled yet. The former
                    // row 3 is then built into slot 2.
                    fmd = Arrays.copyOf(fmd, fmd.length - 1);
                }
            }

            // The first refresh runs right away, so the labels show the current time before the
            // window is displayed.
            loop();

            // Installed for the whole application. Only a space release with no modifiers clicks
            // SCAN, which then goes through press and its guard. Returning false lets every key
            // event continue on to normal dispatch.
            KeyEventDispatcher keyEventDispatcher = new KeyEventDispatcher() {

                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    if (event.getID() == KeyEvent.KEY_RELEASED && event.getModifiers() == 0) {
                        switch (event.getKeyCode()) {
                            case KeyEvent.VK_SPACE:
                                in1Button.doClick();
                                break;
                            default:
                                break;
                        }
                    }
                    KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();      // remove the keys from the active components
                    return false;
                }

            };

            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyEventDispatcher);

            // Starts with the hidden button selected so that SCAN appears released.
            dummyButton.setSelected(true);

        } catch (AWTException ex) {
            System.out.println(ex.getMessage());
        }

        // upload runs DataSync.dtr off the event thread; its later runs happen on each Timer's own
        // thread.
        new Thread() {
            public void run() {
                upload();
            }
        }.start();
    }

    /**
     * Syncs DTR data once immediately, then reschedules itself one hour after each run; each
     * call's Timer is cancelled when its run starts, so its thread ends after that run.
     */
    private void upload() {
        // This runs before the next Timer is created, so an exception thrown here means no further
        // run is scheduled.
        DataSync.dtr();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                upload();
            }
        }, 1000 * 60 * 60);     // every hour
    }

    /**
     * Refreshes the clock once a second by rescheduling itself; the one-shot Timer is cancelled
     * and the labels are set on the event thread.
     */
    private void loop() {
        Date date = new Date();
        timeLabel.setText(hhmmssa.format(date));
        dateLabel.setText(" " + EEEEmmmmddyyyy.format(date));

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                SwingUtilities.invokeLater(DtrEntry.this::loop);
            }
        }, 1000);
    }

    /**
     * Outside design time, this opens a new EntityManagerFactory for unit "PU" and runs the
     * fingerprint query at once, so a database failure surfaces here, while the window is still
     * being built.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // WHERE 0 = 1 returns no rows, which gives an empty starting list of the right entity
        // type.
        dtrQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT d FROM Dtr d WHERE 0 = 1");
        dtrList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(dtrQuery.getResultList());
        employeefingerprintQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeefingerprint e WHERE e.fingerPrint IS NOT NULL");
        employeefingerprintList = Beans.isDesignTime() ? Collections.emptyList() : employeefingerprintQuery.getResultList();
        entityContainer = new EntityContainer();
        buttonGroup = new javax.swing.ButtonGroup();
        employeeleaveQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeleave e WHERE 0 = 1");
        employeeleaveList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(employeeleaveQuery.getResultList());
        dummyButton = new javax.swing.JToggleButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        dtrTable = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        logsTable = new ResultSetTable();
        timeLabel = new javax.swing.JLabel();
        dateLabel = new javax.swing.JLabel();
        in1Button = new javax.swing.JToggleButton();

        buttonGroup.add(dummyButton);

        dummyButton.setText("jToggleButton1");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(520, 420));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        dtrTable.setAutoCreateRowSorter(true);
        dtrTable.setEnabled(false);
        dtrTable.setRowHeight(20);

        // With this binding, adding to or removing from dtrList adds or removes rows in dtrTable,
        // which is how Scan's new punch and its removal after a failed commit become visible.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, dtrList, dtrTable, "dtrTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${idNo}"));
        columnBinding.setColumnName("Id No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(Employee.class);
        columnBinding.setEditable(false);
        jTableBinding.setSourceNullValue(null);
        jTableBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(dtrTable);
        // Column indexes follow the binding order above: 0 is Date and 1 is Id No.
        if (dtrTable.getColumnModel().getColumnCount() > 0) {
            dtrTable.getColumnModel().getColumn(0).setCellRenderer(new DateTimeRenderer());
            dtrTable.getColumnModel().getColumn(1).setPreferredWidth(10);
        }

        // A placeholder model with four empty rows and no columns; loadLogs later loads query
        // results into this table.
        logsTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        logsTable.setRowHeight(20);
        jScrollPane2.setViewportView(logsTable);

        timeLabel.setFont(new java.awt.Font("DejaVu Sans", 0, 32));
        // Sample text, overwritten by the first refresh in loop.
        timeLabel.setText("09:30:23 AM");

        dateLabel.setFont(new java.awt.Font("DejaVu Sans", 0, 24));
        dateLabel.setText("Tuesday, Dec 28, 2015");

        // Joins the same group as dummyButton, so at most one of the two is selected at a time.
        buttonGroup.add(in1Button);
        in1Button.setFont(new java.awt.Font("Dialog", 0, 18));
        in1Button.setText("SCAN");
        in1Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                in1ButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(in1Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                .addComponent(dateLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                                                .addComponent(timeLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)))
                        .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(timeLabel)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(dateLabel)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE))
                                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(in1Button)
                        .addGap(0, 0, 0))
        );

        bindingGroup.bind();

        pack();
    }

    /**
     * The flag is set before queuing, so a repeat press before EnableButtons runs does nothing.
     * Scan itself runs later on the event thread, after the current event finishes.
     */
    private void press() {
        if (!disableHotkey) {
            disableHotkey = true;
            SwingUtilities.invokeLater(new Scan());
        }
    }

    private void in1ButtonActionPerformed(ActionEvent evt) {
        press();
    }

    /**
     * Pushes pending DTR data once more; with EXIT_ON_CLOSE, the JVM exits after this listener
     * returns.
     */
    private void formWindowClosing(WindowEvent evt) {
        DataSync.dtr();
    }

    /**
     * Queued at the end of each Scan. Clicking and selecting dummyButton deselects SCAN through
     * the group, and clearing disableHotkey last re-enables press.
     */
    private class EnableButtons implements Runnable {

        @Override
        public void run() {
            dummyButton.doClick();
            dummyButton.setSelected(true);
            repaint();
            disableHotkey = false;
        }

    }

    /**
     * invokeAndWait makes sure the look and feel is in place before the next queued task builds
     * the window; if it is unsupported, the default stays.
     */
    public static void main(String args[]) throws InterruptedException, InvocationTargetException {

        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                try {
                    UIManager.setLookAndFeel(new GraphiteLookAndFeel());
                } catch (UnsupportedLookAndFeelException e) {

                }
            }
        });

        EventQueue.invokeLater(new Runnable() {
            public void run() {
                DtrEntry dtr = new DtrEntry();
                dtr.setVisible(true);
                dtr.setLocationRelativeTo(null);
            }
        });
    }

    /**
     * Runs on the event thread. With no templates, it only re-enables the buttons, and a null
     * capture is passed over silently. A UareUException or RuntimeException, including one
     * rethrown after a failed commit, is printed and dropped, and EnableButtons is still queued.
     */
    private class Scan implements Runnable {

        @Override
        public void run() {
            if (fmd.length > 0) {
                try {
                    Fid fid = fingerprint.Capture();
                    if (fid != null) {
                        Fmd capturedFmd = engine.CreateFmd(fid, Fmd.Format.ANSI_378_2004);
                        // Compares the capture, view 0, against every template in fmd, keeping
                        // only scores within the dissimilarity threshold 21474 and asking for at
                        // most one candidate.
                        Engine.Candidate[] candidate = engine.Identify(capturedFmd, 0, fmd, 21474, 1);

                        if (candidate.length > 0) {
                            Employeefingerprint employeefingerprint = employeefingerprintList.get(candidate[0].fmd_index);
                            Employee employee = employeefingerprint.getEmployeeCode();
                            System.out.println(employee.getEmployeeCode());

                            // If begin fails, it is retried once on a newly made manager; a second
                            // failure goes to the outer catch, so no Dtr is created.
                            try {
                                entityManager.getTransaction().begin();
                            } catch (Exception ex) { // recreate the entity manager if the transaction cannot be started
                                EntityManager old = entityManager;
                                entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
                                // The old one is released after, so the unit's shared session stays deployed.
                                old.getEntityManagerFactory().close();
                                entityManager.getTransaction().begin();
                            }

                            Dtr dtr = new Dtr();
                            // The row is added before it is stored so the table shows it at once;
                            // selectRow is given the index of that new last row.
                            dtrList.add(dtr);
                            dtr.setDate(new Date());
                            dtr.setEmployeeCode(employee);
                            dtr.setIdNo(employee.getiDNo());
                            // type() gives "DEFAULT" while SCAN is selected and null otherwise.
                            // During a scan, SCAN is still selected, because EnableButtons runs
                            // only afterwards.
                            dtr.setType(type());

                            selectRow(dtrTable, dtrList.size() - 1);
                            try {
                                entityManager.persist(dtr);
                                entityManager.getTransaction().commit();
                            } catch (RuntimeException ex) { // not stored: the punch leaves the table and the error sound plays
                                dtrList.remove(dtr);
                                playSound(false);
                                throw ex;
                            }
                            // The success sound and the log reload happen only after a successful
                            // commit. loadLogs then begins its own transaction, which works
                            // because the commit has ended this one.
                            playSound(true);

                            loadLogs(employee.getEmployeeCode());
                        } else {
                            System.out.println("error");
                            playSound(false);
                        }
                    }
                } catch (UareUException | RuntimeException ex) {
                    System.out.println(ex.getMessage());
                }
            }
            SwingUtilities.invokeLater(new EnableButtons());
        }
    }

    private String type() {
        if (in1Button.isSelected()) {
            return "DEFAULT";
        }

        return null;
    }

    /**
     * Shows one row per day of the days table from 15 days ago through today. The LEFT JOIN keeps
     * days with no punch, which show empty In and Out, and MIN and MAX of the punch times give In
     * and Out. Example: run on the 20th, the range is the 5th to the 20th inclusive. A day with
     * punches at 08:01 and 17:05 shows In 08:01 and Out 17:05, while a day with a single punch
     * shows that time in both.
     */
    private void loadLogs(String employeeCode) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -15);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        StringBuilder sb = new StringBuilder();
        sb.append("    SELECT DATE(DayID) 'Date' ");
        sb.append("          ,MIN(Date) AS 'In' ");
        sb.append("          ,MAX(Date) AS 'Out' ");
        sb.append("      FROM employee ");
        sb.append("      JOIN days ");
        // Both bounds are written into the SQL as yyyy-MM-dd text, so the range covers whole days;
        // only the employee code is bound as a parameter.
        sb.append("        ON DayID BETWEEN '").append(sdf.format(cal.getTime())).append("' AND '").append(sdf.format(new Date())).append("'");
        sb.append(" LEFT JOIN dtr ");
        sb.append("        ON dtr.IDNo = employee.IDNo ");
        sb.append("       AND DayID = DATE(Date) ");
        sb.append("     WHERE EmployeeCode = ? ");
        sb.append("  GROUP BY DayID ");
        sb.append("  ORDER BY 1 ");

        // The read runs inside a transaction begun only for it and rolled back at the end, since
        // nothing is written.
        entityManager.getTransaction().begin();
        Connection conn = entityManager.unwrap(Connection.class);

        try (PreparedStatement stmt = conn.prepareStatement(sb.toString())) {
            stmt.setString(1, employeeCode);
            logsTable.loadResultSet(stmt.executeQuery());
            TimeRenderer timeRenderer = new TimeRenderer();

            // Column indexes follow the SELECT order: 0 is Date, 1 is In and 2 is Out.
            logsTable.getColumnModel().getColumn(0).setMinWidth(100);
            logsTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
            logsTable.getColumnModel().getColumn(1).setCellRenderer(timeRenderer);
            logsTable.getColumnModel().getColumn(2).setCellRenderer(timeRenderer);

        } catch (Exception ex) {
            System.out.println(ex);
        }

        entityManager.getTransaction().rollback();
    }

    /**
     * success selects sounds/success.wav, otherwise sounds/error.wav, both loaded from the
     * classpath. Loading and playback happen in a new thread, so the caller does not wait;
     * synchronized covers only starting that thread. The clip is started and not waited on.
     */
    public static synchronized void playSound(boolean success) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AudioInputStream sound;
                    if (success) {
                        sound = AudioSystem.getAudioInputStream(new BufferedInputStream(ClassLoader.getSystemResourceAsStream("sounds/success.wav")));
                    } else {
                        sound = AudioSystem.getAudioInputStream(new BufferedInputStream(ClassLoader.getSystemResourceAsStream("sounds/error.wav")));
                    }
                    AudioFormat format = sound.getFormat();
                    DataLine.Info info = new DataLine.Info(Clip.class, format);
                    Clip clip = (Clip) AudioSystem.getLine(info);
                    clip.open(sound);
                    clip.start();
                } catch (LineUnavailableException | IOException | UnsupportedAudioFileException e) {
                    System.err.println(e.getMessage());
                }
            }
        }).start();
    }

}
