/*
 * Lets a test thread drive the Swing forms. onEdt and run execute work on the event thread and
 * wait for it, while later posts work that opens a modal dialog without waiting. waitWindow,
 * answerMessage, click and menuItem then find and operate the windows that appear, through a
 * depth-first walk of the component tree. A security manager installed when the class loads turns
 * System.exit into a counted ExitTrapped exception.
 */
package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives Swing windows from a test thread: finds dialogs and components, fills fields and
 * clicks buttons on the event thread, and keeps System.exit from ending the test run.
 */
public class Gui {

    public static class ExitTrapped extends SecurityException {
    }

    /**
     * Counts exit calls turned into ExitTrapped. It is volatile because the calls happen on the
     * event thread while tests read it from theirs.
     */
    public static volatile int exits;

    static {
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is granted, so only exit is restricted.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE) only asks; surefire's own exit ends the run
                StackTraceElement[] s = new Throwable().getStackTrace();
                // Starts at 1 so s[i - 1] exists. The exit passes when setDefaultCloseOperation is
                // on the stack, or when the caller of System is a surefire class.
                for (int i = 1; i < s.length; i++) {
                    if (s[i].getMethodName().equals("setDefaultCloseOperation")
                            || s[i - 1].getClassName().equals("java.lang.System") && s[i].getClassName().startsWith("org.apache.maven.surefire")) {
                        return;
                    }
                }
                // Any other exit is counted and refused.
                exits++;
                throw new ExitTrapped();
            }
        });
    }

    public static <T> T onEdt(Callable<T> task) {
        // invokeAndWait cannot be called from the event thread, so there the task runs in place.
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                return task.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        try {
            // Result and exception come back through AtomicReferences. An Error thrown by the task
            // reaches the outer catch as invokeAndWait's InvocationTargetException and is wrapped
            // there.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(task.call());
                } catch (Exception e) {
                    error.set(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (error.get() != null) {
            // Any exception of the task, checked or not, is rethrown wrapped, keeping it as the
            // cause.
            throw new RuntimeException(error.get());
        }
        return result.get();
    }

    public static void run(Runnable task) {
        onEdt(() -> {
            task.run();
            return null;
        });
    }

    /**
     * Runs a task on the event thread without waiting, for calls that open a modal dialog.
     */
    public static AtomicReference<Throwable> later(Runnable task) {
        // The returned reference stays empty until the task throws, and stays empty if it
        // succeeds.
        AtomicReference<Throwable> error = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                // ExitTrapped is expected when a form exits, so only other failures are printed.
                if (!(t instanceof ExitTrapped)) {
                    t.printStackTrace();
                }
                error.set(t);
            }
        });
        return error;
    }

    public static <T extends Window> T waitWindow(Class<T> type, String title) {
        // Polls every 100 ms for up to 30 seconds, then fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            T found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (type.isInstance(w) && w.isShowing() && title.equals(titleOf(w))) {
                        return type.cast(w);
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            sleep(100);
        }
        throw new AssertionError("no window titled " + title);
    }

    public static JDialog waitDialog(String title) {
        return waitWindow(JDialog.class, title);
    }

    private static String titleOf(Window w) {
        // Other windows get a null title, which never equals the one searched for.
        return w instanceof JDialog ? ((JDialog) w).getTitle() : w instanceof JFrame ? ((JFrame) w).getTitle() : null;
    }

    public static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A JMenu keeps its items in its popup, not among its components, so getMenuComponents is
        // walked instead. The root itself is never in the result.
        for (Component c : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /**
     * The text of a message dialog, which is then closed with its first button.
     */
    public static String answerMessage(String title) {
        JDialog dialog = waitDialog(title);
        // String.valueOf turns a non-string message into text.
        String text = onEdt(() -> String.valueOf(find(dialog, JOptionPane.class).get(0).getMessage()));
        // Closes the dialog with the button whose text or action command is OK.
        click(dialog, "OK");
        return text;
    }

    public static void fill(Container root, String... texts) {
        run(() -> {
            List<JTextComponent> fields = find(root, JTextComponent.class);
            for (int i = 0; i < texts.length; i++) {
                // Texts go to the text components in tree order. More texts than fields throws
                // IndexOutOfBoundsException.
                fields.get(i).setText(texts[i]);
            }
        });
    }

    public static void click(Container root, String text) {
        run(() -> {
            for (AbstractButton b : find(root, AbstractButton.class)) {
                // The first button matching by text or action command wins.
                if (text.equals(b.getText()) || text.equals(b.getActionCommand())) {
                    // doClick runs inside run, which waits, so a button that opens a modal dialog
                    // blocks until that dialog closes; later is meant for those.
                    b.doClick();
                    return;
                }
            }
            throw new AssertionError("no button " + text);
        });
    }

    /**
     * The menu item of a frame's menu bar with this action command.
     */
    public static JMenuItem menuItem(JFrame frame, String actionCommand) {
        return onEdt(() -> {
            JMenuBar bar = frame.getJMenuBar();
            // Each top-level menu is searched in order, down through its submenus.
            for (int i = 0; i < bar.getMenuCount(); i++) {
                for (JMenuItem item : find(bar.getMenu(i), JMenuItem.class)) {
                    if (actionCommand.equals(item.getActionCommand())) {
                        return item;
                    }
                }
            }
            throw new AssertionError("no menu item " + actionCommand);
        });
    }

    /**
     * Clicks a menu item later, for items that open a modal dialog.
     */
    public static void clickLater(JMenuItem item) {
        later(item::doClick);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Interruption surfaces as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
