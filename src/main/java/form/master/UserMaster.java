/*
 * Edits user accounts as a table of code, name, password and access group. On each refresh it
 * supplies the group column's combo editor with the groups read by this form's entityManager.
 */
package form.master;

import entity.User;
import entity.Usergroup;
import form.MasterForm;

public class UserMaster extends MasterForm<User> {

    public UserMaster() {
        super("SELECT x FROM User x ORDER BY x.userCode");
        addColumn("userCode", "Code", String.class);
        addColumn("name", "Name", String.class);
        addColumn("password", "Password", String.class);
        addColumn("usergroupCode", "Access Group", Usergroup.class);
        bind();
    }

    /**
     * Also offers the access groups read again by the form's entity manager.
     */
    @Override
    public void refresh() {
        super.refresh();
        // Column 3 is the Access Group column; the groups are listed by code.
        setComboEditor(3, entityManager.createQuery("SELECT g FROM Usergroup g ORDER BY g.usergroupCode").getResultList());
    }

    @Override
    protected User newEntity() {
        return new User();
    }
}
