package common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Copies this station's punches to the server database.
 *
 * <p>The local database is the one of persistence unit "PU". The server is named by the system
 * properties {@code datasync.url}, {@code datasync.user} and {@code datasync.password}; each
 * defaults to the local value (a blank URL or user counts as unset; an empty password is kept), so
 * by default the server is the local database and nothing is copied.
 */
public class DataSync {

    /**
     * Read again on every call, so a changed property takes effect on the next upload without a
     * restart.
     */
    public static final String URL_PROPERTY = "datasync.url";
    public static final String USER_PROPERTY = "datasync.user";
    public static final String PASSWORD_PROPERTY = "datasync.password";

    /**
     * Inserts into the server's dtr every local dtr row that the server lacks (same IDNo and
     * Date). Errors are printed, never thrown: DtrEntry calls this from a timer and on closing.
     */
    public static synchronized void dtr() {
        try {
            // Opens and closes a persistence factory on each call; the local URL is both the copy
            // source and the default server.
            String[] local = localConnection();
            String url = setting(URL_PROPERTY, local[0]);
            String user = setting(USER_PROPERTY, local[1]);
            String password = System.getProperty(PASSWORD_PROPERTY, local[2]);   // may be empty

            // Compared after trimming, so a URL that differs only by surrounding spaces still
            // counts as this database. A null local URL also stops here, as there is nothing to
            // read from.
            if (url == null || local[0] == null || url.trim().equals(local[0].trim())) {
                return;     // the server is this database: nothing to copy
            }

            // Both connections are closed on every path, including when the copy throws.
            try (Connection from = DriverManager.getConnection(local[0], local[1], local[2]);
                    Connection to = DriverManager.getConnection(url, user, password)) {
                int copied = copyDtr(from, to);
                if (copied > 0) {
                    System.out.println("DataSync: " + copied + " dtr row(s) uploaded");
                }
            }
        } catch (Exception ex) {
            System.out.println("DataSync: " + ex);
        }
    }

    /** URL, user and password of persistence unit "PU". */
    private static String[] localConnection() {
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("PU");
        try {
            // EclipseLink's factory lists the unit's properties only once it is deployed, which
            // creating an entity manager does.
            factory.createEntityManager().close();
            Map<String, Object> properties = factory.getProperties();
            return new String[]{
                property(properties, "javax.persistence.jdbc.url", "eclipselink.jdbc.url"),
                property(properties, "javax.persistence.jdbc.user", "eclipselink.jdbc.user"),
                property(properties, "javax.persistence.jdbc.password", "eclipselink.jdbc.password")
            };
        } finally {
            factory.close();
        }
    }

    /**
     * Returns the first name that has a value, so the standard key wins over the EclipseLink one;
     * null when neither is set.
     */
    private static String property(Map<String, Object> properties, String... names) {
        for (String name : names) {
            Object value = properties.get(name);
            if (value != null) {
                return value.toString();
            }
        }
        return null;
    }

    private static String setting(String name, String fallback) {
        String value = System.getProperty(name);
        // A set value is trimmed; a blank one falls back as if unset.
        return value == null || value.isBlank() ? fallback : value.trim();
    }

    /** Copies the missing rows in one transaction on the server; returns how many were copied. */
    private static int copyDtr(Connection from, Connection to) throws SQLException {
        // Every local row is held in memory, in date order.
        List<Object[]> rows = new ArrayList<>();      // {Date, IDNo, Type}
        LocalDateTime first = null;
        LocalDateTime last = null;
        try (PreparedStatement stmt = from.prepareStatement("SELECT Date, IDNo, Type FROM dtr ORDER BY Date");
                ResultSet rs = stmt.executeQuery()) {
            while (rs.next()) {
                LocalDateTime date = rs.getObject(1, LocalDateTime.class);
                rows.add(new Object[]{date, rs.getString(2), rs.getString(3)});
                // A row without a date adds nothing to the span but is still copied when the
                // server lacks it.
                if (date != null) {
                    first = first == null || date.isBefore(first) ? date : first;
                    last = last == null || date.isAfter(last) ? date : last;
                }
            }
        }
        if (rows.isEmpty()) {
            return 0;
        }

        // The server's keys over the same span of dates (plus any rows without a date).
        Set<List<Object>> present = new HashSet<>();
        try (PreparedStatement stmt = to.prepareStatement("SELECT Date, IDNo FROM dtr WHERE Date BETWEEN ? AND ? OR Date IS NULL")) {
            // If no local row has a date, both bounds are the same fixed instant, so in effect
            // only the server's undated rows come back.
            stmt.setObject(1, first != null ? first : LocalDateTime.of(1000, 1, 1, 0, 0));
            stmt.setObject(2, last != null ? last : LocalDateTime.of(1000, 1, 1, 0, 0));
            try (ResultSet rs = stmt.executeQuery()) {
                while (rs.next()) {
                    present.add(Arrays.asList(rs.getObject(1, LocalDateTime.class), rs.getString(2)));
                }
            }
        }

        // Auto-commit is restored in the finally below, so the connection's mode is unchanged
        // whether or not the insert succeeds.
        boolean autoCommit = to.getAutoCommit();
        to.setAutoCommit(false);
        int copied = 0;
        try (PreparedStatement insert = to.prepareStatement("INSERT INTO dtr (Date, IDNo, Type) VALUES (?, ?, ?)")) {
            for (Object[] row : rows) {
                // add also records the key, so two local rows with the same Date and IDNo are
                // inserted only once, the first one read.
                if (present.add(Arrays.asList(row[0], row[1]))) {
                    insert.setObject(1, row[0]);
                    insert.setString(2, (String) row[1]);
                    insert.setString(3, (String) row[2]);
                    insert.addBatch();
                    copied++;
                }
            }
            // An empty batch is not sent, but the commit still runs to end the transaction.
            if (copied > 0) {
                insert.executeBatch();
            }
            to.commit();
        } catch (SQLException ex) {
            // A failed insert undoes the whole batch, so the next call finds the same rows missing
            // and tries them again.
            to.rollback();
            throw ex;
        } finally {
            to.setAutoCommit(autoCommit);
        }
        return copied;
    }
}
