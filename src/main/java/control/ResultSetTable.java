/*
 * Fills the table from one result set by building a new model from it, with column titles from the
 * metadata labels. Each load replaces the previous columns and rows, and no cell can be edited.
 */
package control;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A read-only table that shows the rows of a result set under its column labels.
 */
public class ResultSetTable extends JTable {

    public void loadResultSet(ResultSet resultSet) throws SQLException {
        ResultSetMetaData meta = resultSet.getMetaData();
        Vector<String> columns = new Vector<>();
        // JDBC columns are numbered from 1, so the loop runs from 1 through the column count;
        // labels follow any SQL alias given with AS.
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i));
        }
        Vector<Vector<Object>> rows = new Vector<>();
        // Reads the cursor to its end and does not close the result set; closing it is left to the
        // caller.
        while (resultSet.next()) {
            Vector<Object> row = new Vector<>();
            for (int i = 1; i <= columns.size(); i++) {
                row.add(resultSet.getObject(i));
            }
            rows.add(row);
        }
        setModel(new DefaultTableModel(rows, columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
    }
}
