/*
 * Drives the main window end to end against the database, the way a user would. Each test starts
 * MainMDI, answers its login dialog, then checks the label, the menus, the dialogs or the rows
 * written. Setup adds a CLERK group with only the Branch - View right, two users in it, and one
 * system row at version 1.07. Every test disposes all windows afterwards. The constructor runs
 * through start, and the helpers pair it with waitStarted, which polls the shared reference that
 * receives the finished window.
 */
package form;

import common.Variables;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

/**
 * The main window's jobs, driven as a user would: start, login, the File, Settings and Help
 * menus, and the report forms it opens.
 */
public class MainMDITest {

    /**
     * Receives the window once its constructor returns. It is cleared before each start, so
     * waitStarted never sees the last test's window.
     */
    private static final AtomicReference<MainMDI> started = new AtomicReference<>();

    @BeforeClass
    public static void users() {
        // Deletes before inserting, users and rights before their group, so a rerun after a failed
        // run starts from the same rows.
        Db.exec("DELETE FROM user WHERE UserCode IN ('clerk', 'pwuser')");
        Db.exec("DELETE FROM usergroupright WHERE UsergroupCode = 'CLERK'");
        Db.exec("DELETE FROM usergroup WHERE UsergroupCode = 'CLERK'");
        Db.exec("INSERT INTO usergroup (UsergroupCode, Description) VALUES ('CLERK', 'Clerk')");
        Db.exec("INSERT INTO usergroupright (UsergroupCode, RightName) VALUES ('CLERK', 'Branch - View')");
        Db.exec("INSERT INTO user (UserCode, Name, Password, UsergroupCode) VALUES ('clerk', 'Clerk One', 'clerk1', 'CLERK')");
        Db.exec("INSERT INTO user (UserCode, Name, Password, UsergroupCode) VALUES ('pwuser', 'Pw User', 'secret1', 'CLERK')");
        // Only the first test deletes this row and expects the update message. The others start
        // with the row present and answer no such message.
        Db.exec("DELETE FROM system");
        Db.exec("INSERT INTO system (SystemID, Version) VALUES (1, '1.07')");
    }

    @After
    public void closeWindows() {
        // Runs on the event thread and disposes every window the test left, dialogs included. A
        // failed assertion therefore cannot leave a login or message dialog open for the next
        // test.
        Gui.run(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Starts the main window; the caller answers the login dialog.
     */
    private static AtomicReference<Throwable> start() {
        // Cleared first because the constructor returns only after a login. A non-null value then
        // means the window is ready.
        started.set(null);
        // The constructor waits on the login dialog, so it runs through Gui.later while the test
        // thread answers. The returned reference is what cancelOnLoginExits reads for the
        // constructor's error.
        return Gui.later(() -> started.set(new MainMDI()));
    }

    private static void login(String user, String password) {
        JDialog login = Gui.waitDialog("Login");
        Gui.fill(login, user, password);
        Gui.click(login, "OK");
    }

    private static MainMDI startAs(String user, String password) {
        start();
        login(user, password);
        return waitStarted();
    }

    private static MainMDI waitStarted() {
        // Polls up to 300 times at 100 ms, about 30 seconds, then fails with a named assertion
        // instead of hanging.
        for (int i = 0; i < 300 && started.get() == null; i++) {
            Gui.sleep(100);
        }
        assertNotNull("main window started", started.get());
        return started.get();
    }

    private static String userLabel(MainMDI main) {
        // The content pane's first label shows the logged-in user as code - name.
        return Gui.onEdt(() -> Gui.find(main.getContentPane(), JLabel.class).get(0).getText());
    }

    @Test
    public void startCreatesSystemRowThenLoginAsksAgainUntilValid() {
        // With no system row, the start writes one at version 1.07 and reports the update before
        // the login dialog appears.
        Db.exec("DELETE FROM system");
        start();
        assertEquals("Successfully updated to version 1.07", Gui.answerMessage("Message"));
        assertEquals("1.07", Db.value("SELECT Version FROM system"));
        // Each failed login shows a message and then the login dialog again, so the same start is
        // answered three times. An unknown user and a wrong password get different messages.
        login("nobody", "x");
        assertEquals("Invalid User.", Gui.answerMessage("Message"));
        login("admin", "wrong");
        assertEquals("Invalid Password.", Gui.answerMessage("Message"));
        login("admin", "admin123");
        MainMDI main = waitStarted();
        assertEquals("admin - Administrator", userLabel(main));
        // Admin has these items enabled, unlike the clerk in the next test.
        assertTrue(Gui.menuItem(main, "User Account").isEnabled());
        assertTrue(Gui.menuItem(main, "Payroll Reports").isEnabled());
        Gui.run(main::dispose);
    }

    @Test
    public void menuItemsFollowTheAccessGroupRights() {
        MainMDI main = startAs("clerk", "clerk1");
        assertEquals("clerk - Clerk One", userLabel(main));
        // The clerk's group holds only Branch - View. Branch is enabled while User Account and
        // Payroll are not, and Logout is enabled with no right for it.
        assertTrue(Gui.menuItem(main, "Branch").isEnabled());
        assertFalse(Gui.menuItem(main, "User Account").isEnabled());
        assertFalse(Gui.menuItem(main, "Payroll").isEnabled());
        assertTrue(Gui.menuItem(main, "Logout").isEnabled());
        Gui.run(main::dispose);
    }

    @Test
    public void cancelOnLoginExits() {
        // Gui counts trapped exit calls, and cancelling must raise the count by exactly one.
        int exits = Gui.exits;
        AtomicReference<Throwable> error = start();
        Gui.click(Gui.waitDialog("Login"), "Cancel");
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Gui.sleep(100);
        }
        // The trapped exit comes out of the constructor as Gui.ExitTrapped, so the test run goes
        // on.
        assertTrue(error.get() instanceof Gui.ExitTrapped);
        assertEquals(exits + 1, Gui.exits);
    }

    @Test
    public void changePeriodSavesTheSettingsAndTheCurrentPeriod() {
        Db.exec("DELETE FROM period WHERE PeriodID = 901");
        Db.exec("INSERT INTO period (PeriodID, PeriodStart, PeriodEnd, Quincena) VALUES (901, '2026-12-01', '2026-12-15', 1)");
        MainMDI main = startAs("admin", "admin123");
        // The item opens a dialog that the test must then fill, so the click runs apart from the
        // test thread.
        Gui.clickLater(Gui.menuItem(main, "Change Period"));
        JDialog dialog = Gui.waitDialog("Change Period");
        // Gives the dialog time to load its period list before the list is searched.
        Gui.sleep(300);
        Gui.run(() -> {
            JComboBox combo = Gui.find(dialog, JComboBox.class).get(0);
            // Selects period 901 by its ID, wherever it sits in the list.
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (((entity.Period) combo.getItemAt(i)).getPeriodID() == 901) {
                    combo.setSelectedIndex(i);
                }
            }
        });
        Gui.click(dialog, "OK");
        Gui.sleep(500);
        // Both the settings row and Variables' current period must now be 901.
        assertEquals(901, ((Number) Db.value("SELECT CurrentPeriod FROM settings")).intValue());
        assertEquals(Integer.valueOf(901), Variables.getCurrentPeriod().getPeriodID());
        // Resets CurrentPeriod to 0 so later tests do not run in period 901.
        Db.exec("UPDATE settings SET CurrentPeriod = 0");
        Gui.run(main::dispose);
    }

    @Test
    public void logoutAsksForLoginAgain() {
        MainMDI main = startAs("admin", "admin123");
        // Logout brings the login back on the same window. Logging in as the clerk must swap the
        // label and the rights without a new MainMDI.
        Gui.clickLater(Gui.menuItem(main, "Logout"));
        login("clerk", "clerk1");
        Gui.sleep(300);
        assertEquals("clerk - Clerk One", userLabel(main));
        assertFalse(Gui.menuItem(main, "User Account").isEnabled());
        Gui.run(main::dispose);
    }

    private static String changePassword(MainMDI main, String old, String new1, String new2) {
        Gui.clickLater(Gui.menuItem(main, "Change Password"));
        JDialog dialog = Gui.waitDialog("Password:");
        Gui.fill(dialog, old, new1, new2);
        Gui.click(dialog, "OK");
        return Gui.answerMessage("Message");
    }

    @Test
    public void changePasswordChecksThenLetsTheUserInWithTheNewOne() {
        // Resets the password so the test still works after an earlier run changed it to secret2.
        Db.exec("UPDATE user SET Password = 'secret1' WHERE UserCode = 'pwuser'");
        MainMDI main = startAs("pwuser", "secret1");
        // The checks come in this order: old password, then a new length of at least 6, then the
        // match. Only the last call saves.
        assertEquals("Invalid Password.", changePassword(main, "bad", "secret2", "secret2"));
        assertEquals("New Password must be at least 6 characters.", changePassword(main, "secret1", "abc", "abc"));
        assertEquals("Passwords did not match.", changePassword(main, "secret1", "secret2", "secret3"));
        assertEquals("Password successfully changed.", changePassword(main, "secret1", "secret2", "secret2"));
        String stored = (String) Db.value("SELECT Password FROM user WHERE UserCode = 'pwuser'");
        // The stored value must be a pbkdf2$ string that does not contain the new password as
        // plain text.
        assertTrue(stored, stored.startsWith("pbkdf2$") && !stored.contains("secret2"));
        Gui.clickLater(Gui.menuItem(main, "Logout"));
        login("pwuser", "secret2");
        Gui.sleep(300);
        assertEquals("pwuser - Pw User", userLabel(main));
        Gui.run(main::dispose);
    }

    @Test
    public void exitEndsTheProgram() {
        MainMDI main = startAs("admin", "admin123");
        int exits = Gui.exits;
        // The trapped exit escapes Gui.run as an exception. It is swallowed here, and the exit
        // count checks the exit instead.
        try {
            Gui.run(() -> Gui.menuItem(main, "Exit").doClick());
        } catch (RuntimeException expected) {
        }
        assertEquals(exits + 1, Gui.exits);
        Gui.run(main::dispose);
    }

    @Test
    public void skinsAndAlwaysOnTop() {
        MainMDI main = startAs("admin", "admin123");
        // Each skin item sets the Swing look and feel, checked by its name.
        Gui.run(() -> Gui.menuItem(main, "Mint").doClick());
        assertEquals("Mint", UIManager.getLookAndFeel().getName());
        Gui.run(() -> Gui.menuItem(main, "Nimbus").doClick());
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        Gui.run(() -> Gui.menuItem(main, "Graphite").doClick());
        assertEquals("Graphite", UIManager.getLookAndFeel().getName());
        Gui.run(() -> Gui.menuItem(main, "Always on Top").doClick());
        assertTrue(main.isAlwaysOnTop());
        Gui.run(main::dispose);
    }

    @Test
    public void aboutAndWebsiteShowTheirDialogsAndTheProgramGoesOn() {
        MainMDI main = startAs("admin", "admin123");
        Gui.clickLater(Gui.menuItem(main, "About"));
        JDialog about = Gui.waitDialog("About");
        // The About dialog's first label carries an icon.
        assertTrue(Gui.onEdt(() -> Gui.find(about, JLabel.class).get(0).getIcon() != null));
        Gui.click(about, "OK");
        Gui.clickLater(Gui.menuItem(main, "Website"));
        // Website answers with a message, and the main window stays displayable afterwards.
        assertNotNull(Gui.answerMessage("Message"));
        assertTrue(main.isDisplayable());
        Gui.run(main::dispose);
    }

    @Test
    public void reportMenusOpenTheirForms() {
        MainMDI main = startAs("admin", "admin123");
        // Each report item opens its own BaseForm window, found by its title and then disposed.
        Gui.run(() -> Gui.menuItem(main, "Timekeeping Reports").doClick());
        Gui.run(Gui.waitWindow(BaseForm.class, "Timekeeping Reports")::dispose);
        Gui.run(() -> Gui.menuItem(main, "201 Reports").doClick());
        Gui.run(Gui.waitWindow(BaseForm.class, "201 Reports")::dispose);
        Gui.run(main::dispose);
    }
}
