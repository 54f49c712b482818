package form;

import javax.persistence.EntityManager;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Base of every window that MainMDI opens: a title taken from the menu and the form's own
 * entity manager.
 */
public class BaseForm extends JFrame {

    private String baseTitle;
    private EntityManager baseEntityManager;

    public BaseForm() {
        // Closing disposes only the window; the entity manager is not closed here.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    public String getBaseTitle() {
        return baseTitle;
    }

    public void setBaseTitle(String baseTitle) {
        this.baseTitle = baseTitle;
        // The frame title always follows the base title.
        setTitle(baseTitle);
    }

    /**
     * The message of the innermost cause, which names what the database refused.
     */
    protected static String rootMessage(Throwable error) {
        // Walks to the innermost cause, whose message is the one shown. That message may be null.
        while (error.getCause() != null) {
            error = error.getCause();
        }
        return error.getMessage();
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    public void setBaseEntityManager(EntityManager baseEntityManager) {
        this.baseEntityManager = baseEntityManager;
    }
}
