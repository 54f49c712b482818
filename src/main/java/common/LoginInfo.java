/*
 * Keeps the logged-in user and the right names of that user's group in static fields shared by the
 * whole program. setUser replaces both together, and hasRights answers by an exact, case-sensitive
 * lookup in the name set.
 */
package common;

import entity.User;
import entity.Usergroupright;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.EntityManager;

/**
 * The logged-in user and the rights of that user's access group.
 */
public class LoginInfo {

    private static User user;
    private static final Set<String> rights = new HashSet<>();

    public static User getUser() {
        return user;
    }

    public static void setUser(User u, EntityManager entityManager) {
        user = u;
        // The old rights are cleared first, so a null user or a user without a group leaves an
        // empty set and every hasRights call returns false.
        rights.clear();
        if (u != null && u.getUsergroupCode() != null) {
            // The group is reloaded from the database before its rights are read, so rights
            // changed since the group was last loaded are used.
            entityManager.refresh(u.getUsergroupCode());
            for (Usergroupright right : u.getUsergroupCode().getUsergrouprightList()) {
                rights.add(right.getRightName());
            }
        }
    }

    public static boolean hasRights(String name) {
        return rights.contains(name);
    }
}
