/*
 * Runs the DtrEntry time clock with fingerprint images written to temporary PNG files and named
 * through the fingerprint.image property, then checks the dtr table, the form's two grids and the
 * sounds SoundSpy recorded. Codes start with a per-instance id; close disposes the form, restores
 * the keyboard focus manager, clears both properties and deletes the rows with that prefix. A scan
 * starts with a SPACE key release or the SCAN button, and an empty Gui.run follows before the
 * checks.
 */
package form.transaction;

import common.DataSync;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Random;
import javax.imageio.ImageIO;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;
import testsupport.SoundSpy;

import static org.junit.Assert.*;

/**
 * The time clock's jobs: a known print records a punch, an unknown one nothing, closing uploads.
 */
public class DtrEntryTest {

    /**
     * nanoTime modulo one billion gives up to nine digits after T8-; enrolled codes then add A or
     * B.
     */
    private final String id = "T8-" + System.nanoTime() % 1000000000L;
    private KeyboardFocusManager focus;
    private DtrEntry dtr;

    @Before
    public void hook() {
        // DtrEntry adds a global SPACE hook; a fresh manager drops it after the test
        focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager());
        // Sounds left from an earlier test are cleared so played sees only this test's.
        SoundSpy.played.clear();
    }

    @After
    public void close() {
        // dtr is null when a test failed before start.
        if (dtr != null) {
            Gui.run(dtr::dispose);
        }
        KeyboardFocusManager.setCurrentKeyboardFocusManager(focus);
        System.clearProperty("fingerprint.image");
        System.clearProperty(DataSync.URL_PROPERTY);
        Db.exec("DELETE FROM dtr WHERE IDNo LIKE ?", id + "%");
        Db.exec("DELETE FROM employeefingerprint WHERE EmployeeCode LIKE ?", id + "%");
        Db.exec("DELETE FROM employee WHERE EmployeeCode LIKE ?", id + "%");
    }

    /** A new random print's file; enrolled for a new employee of that code unless code is null. */
    private String print(String code) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_BYTE_GRAY);
        Random random = new Random();
        for (int i = 0; i < 64 * 64; i++) {
            // i % 64 is x and i / 64 is y, so all 4096 pixels are filled row by row with random
            // gray values.
            image.getRaster().setSample(i % 64, i / 64, 0, random.nextInt(256));
        }
        File file = File.createTempFile("t8-", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        if (code != null) {
            Db.exec("INSERT INTO employee (EmployeeCode, IDNo, LastName) VALUES (?, ?, 'T8')", code, code);
            // The stored print is the PNG file's own bytes, the same file a reader property can
            // point to.
            Db.exec("INSERT INTO employeefingerprint (FingerNo, FingerPrint, EmployeeCode) VALUES (1, ?, ?)", Files.readAllBytes(file.toPath()), code);
        }
        return file.getPath();
    }

    private void start(String reader) {
        // Set before the form is built, since the form is the one to read it.
        System.setProperty("fingerprint.image", reader);
        dtr = Gui.onEdt(DtrEntry::new);
    }

    private Object cell(int table, int row, int column) {
        return Gui.onEdt(() -> Gui.find(dtr.getContentPane(), JTable.class).get(table).getValueAt(row, column));
    }

    private int rows(int table) {
        return Gui.onEdt(() -> Gui.find(dtr.getContentPane(), JTable.class).get(table).getRowCount());
    }

    /** The sounds played, once one has been read (on the clip's own thread). */
    private String played() {
        // Polls up to 100 times 100 ms, about ten seconds, then returns the list's text such as
        // [success].
        for (int i = 0; i < 100 && SoundSpy.played.isEmpty(); i++) {
            Gui.sleep(100);
        }
        return SoundSpy.played.toString();
    }

    private long count(String table, String idNo) {
        // With no wildcard in idNo, LIKE matches the code exactly; table may name the server
        // schema.
        return (Long) Db.value("SELECT COUNT(*) FROM " + table + " WHERE IDNo LIKE ?", idNo);
    }

    @Test
    public void spaceRecordsThePunchOfTheMatchingEmployeeAndShowsHisLast15Days() throws Exception {
        // A is enrolled as a second employee whose print the reader does not present.
        print(id + "A");
        start(print(id + "B"));
        Gui.run(() -> dtr.dispatchEvent(new KeyEvent(dtr, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' ')));
        Gui.run(() -> { });     // the scan SPACE queued
        assertEquals(id + "B", Db.value("SELECT GROUP_CONCAT(IDNo) FROM dtr WHERE IDNo LIKE ?", id + "%"));
        assertEquals(1, rows(0));
        assertEquals(id + "B", cell(0, 0, 1));
        // 16 rows with today at row 15; only today's row has a punch in column 1.
        assertEquals(16, rows(1));
        assertEquals(LocalDate.now().toString(), cell(1, 15, 0).toString());
        assertNotNull(cell(1, 15, 1));
        assertNull(cell(1, 14, 1));
        assertEquals("[success]", played());
    }

    @Test
    public void aPunchThatCannotBeStoredLeavesTheTableAndTheNextScanWorks() throws Exception {
        start(print(id + "B"));
        // Renaming dtr makes the insert fail; the finally renames it back even if the click
        // throws.
        Db.exec("RENAME TABLE dtr TO dtr_off");
        try {
            Gui.click(dtr, "SCAN");
            Gui.run(() -> { });
        } finally {
            Db.exec("RENAME TABLE dtr_off TO dtr");
        }
        assertEquals(0, rows(0));
        assertEquals("[error]", played());
        // With the table back, a second scan of the same print must be stored exactly once.
        Gui.click(dtr, "SCAN");
        Gui.run(() -> { });
        assertEquals(1, rows(0));
        assertEquals(1L, count("dtr", id + "B"));
    }

    @Test
    public void aStoredPrintThatGivesNoTemplateIsLeftOutAndTheClockRuns() throws Exception {
        Db.exec("INSERT INTO employee (EmployeeCode, IDNo, LastName) VALUES (?, ?, 'T8')", id + "A", id + "A");
        // An empty FingerPrint value for A must not stop B's print from matching.
        Db.exec("INSERT INTO employeefingerprint (FingerNo, FingerPrint, EmployeeCode) VALUES (1, '', ?)", id + "A");
        start(print(id + "B"));
        Gui.run(() -> dtr.dispatchEvent(new KeyEvent(dtr, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' ')));
        Gui.run(() -> { });
        assertEquals(1L, count("dtr", id + "B"));
    }

    @Test
    public void unknownPrintRecordsNothing() throws Exception {
        print(id + "A");
        // The reader's print belongs to no employee, while A is enrolled.
        start(print(null));
        Gui.click(dtr, "SCAN");
        Gui.run(() -> { });
        assertEquals(0, rows(0));
        assertEquals(0L, count("dtr", id + "A"));
        assertEquals("[error]", played());
    }

    @Test
    public void startAndCloseUploadMissingPunchesToTheServerOnce() throws Exception {
        // The server is a second database on the same MariaDB instance, with a dtr table shaped
        // like hris.dtr.
        Db.exec("CREATE DATABASE IF NOT EXISTS hris_server");
        Db.exec("CREATE TABLE IF NOT EXISTS hris_server.dtr LIKE hris.dtr");
        // A punch stored locally before start must be uploaded when the clock starts.
        Db.exec("INSERT INTO dtr (Date, IDNo) VALUES (NOW(), ?)", id + "A");
        System.setProperty(DataSync.URL_PROPERTY, "jdbc:mariadb://localhost:3306/hris_server");
        try {
            start(print(null));
            for (int i = 0; i < 100 && count("hris_server.dtr", id + "A") == 0; i++) {
                Gui.sleep(100);     // the upload on start
            }
            assertEquals(1L, count("hris_server.dtr", id + "A"));
            Db.exec("INSERT INTO dtr (Date, IDNo) VALUES (NOW(), ?)", id + "B");
            // Gui.exits counts exit calls; closing the window must add exactly one.
            int exits = Gui.exits;
            try {
                // A RuntimeException thrown while the close is dispatched is ignored so the checks
                // below still run.
                Gui.run(() -> dtr.dispatchEvent(new WindowEvent(dtr, WindowEvent.WINDOW_CLOSING)));
            } catch (RuntimeException trapped) {
            }
            assertEquals(exits + 1, Gui.exits);
            // B, stored after the start upload, must reach the server once on close.
            assertEquals(1L, count("hris_server.dtr", id + "B"));
        } finally {
            // Server rows are removed here because close deletes only local rows.
            Db.exec("DELETE FROM hris_server.dtr WHERE IDNo LIKE ?", id + "%");
        }
    }
}
