/*
 * Fills each report form with every checkbox ticked, the date choosers set to 2029-07-01 and
 * 2029-07-15 and period 7001 selected, prints from one tab and reads the text of each JasperViewer
 * window that opened. The T7rows.sql resource runs once before the class and once after: its part
 * before the "-- rows" line runs both times, the part after it only on insert. print joins every
 * text cell of every page into one pipe-separated string, so assertRows can check whole report
 * lines with contains.
 */
package form.report;

import com.toedter.calendar.JDateChooser;
import entity.Period;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Date;
import java.util.Arrays;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.Db;
import testsupport.Gui;

import static org.junit.Assert.*;

/**
 * Each report form with every box ticked, over the rows of T7rows.sql (period 7001: 2029-07-01 to 15).
 */
public class ReportFormsTest {

    @BeforeClass
    public static void rows() throws Exception {
        sql(true);
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        sql(false);
    }

    private static void sql(boolean insert) throws Exception {
        // The file is split at "-- rows" plus newline into sql[0] and sql[1]; statements are then
        // split at a semicolon plus newline, so each must end its line.
        String[] sql = new String(ReportFormsTest.class.getResourceAsStream("T7rows.sql").readAllBytes()).split("-- rows\n");
        for (String s : (sql[0] + (insert ? sql[1] : "")).split(";\n")) {
            Db.exec(s);
        }
    }

    private static <T extends BaseReport> T open(T form) {
        Gui.run(() -> {
            Gui.find(form, JCheckBox.class).forEach(box -> box.setSelected(true));
            // The chooser named startDateField gets the start date; every other chooser gets the
            // end date.
            Gui.find(form, JDateChooser.class).forEach(d -> d.setDate(Date.valueOf("startDateField".equals(d.getName()) ? "2029-07-01" : "2029-07-15")));
            for (JComboBox<?> combo : Gui.find(form, JComboBox.class)) {
                for (int i = 0; i < combo.getItemCount(); i++) {
                    // Every combo item is cast to Period, so each combo in a report form must hold
                    // periods.
                    if (((Period) combo.getItemAt(i)).getPeriodID() == 7001) {
                        combo.setSelectedIndex(i);
                    }
                }
            }
        });
        return form;
    }

    /**
     * Prints from a tab, checks how many report windows opened, closes them; gives their cells.
     */
    private static String print(BaseReport form, int tab, int reports) {
        // Every tabbed pane in the form is switched to the same index.
        Gui.run(() -> Gui.find(form, JTabbedPane.class).forEach(t -> t.setSelectedIndex(tab)));
        // Windows open before printing are noted so only the new viewers are read and closed.
        List<Window> before = Arrays.asList(Window.getWindows());
        Gui.click(form, "Print");
        return Gui.onEdt(() -> {
            String text = "";
            int opened = 0;
            for (Window w : Window.getWindows()) {
                if (w instanceof JasperViewer && !before.contains(w)) {
                    // viewerContext is a private JRViewer field, read by reflection to reach the
                    // JasperPrint behind the viewer.
                    Field context = JRViewer.class.getDeclaredField("viewerContext");
                    context.setAccessible(true);
                    for (Object page : ((JRViewerController) context.get(Gui.find(w, JRViewer.class).get(0))).getJasperPrint().getPages()) {
                        for (JRPrintElement e : ((net.sf.jasperreports.engine.JRPrintPage) page).getElements()) {
                            // Each element is cast to JRPrintText, so the reports must hold text
                            // elements only; each text ends with a pipe.
                            text += ((JRPrintText) e).getFullText() + "|";
                        }
                    }
                    w.dispose();
                    opened++;
                }
            }
            // The collected text is the failure message, so a wrong window count shows what was
            // printed.
            assertEquals(text, reports, opened);
            return text;
        });
    }

    private static void assertRows(String text, String... rows) {
        for (String row : rows) {
            assertTrue(row + " in " + text, text.contains(row));
        }
    }

    @Test
    public void timekeepingReports() {
        TimekeepingReports form = open(Gui.onEdt(TimekeepingReports::new));
        // Tab 0 must open five reports; each expected string is a run of neighbouring cells.
        assertRows(print(form, 0, 5), "Absences without Leave 2029-07-01 to 2029-07-15|", "Ana|2029-07-03|T7|",
                "Ana|2029-07-02|08:30|17:05|", "Ana|2029-07-02|I1|08:30|08:00|A|", "Ana|2029-07-02|T7|08:30|0.50|", "T7|T7-Cruz, Ana|2029-07-02 17:05|OUT|");
        assertRows(print(form, 1, 2), "DTR Summary 2029-07-01 to 2029-07-15|", "T7 T7-Cruz, Ana|8.00|0.00|", "Ana|2029-07-02|T7|08:30|17:05|||7.50|");
        Gui.run(form::dispose);
    }

    @Test
    public void reports201() {
        _201Reports form = open(Gui.onEdt(_201Reports::new));
        assertRows(print(form, 0, 3), "T7 T7-Cruz, Ana|F||1990-05-01|", "Ana|T7|T7|T7|T7||2020-01-06|", "Ana|33-1|||100-2||");
        String dated = print(form, 1, 2);
        assertRows(dated, "Employee Movement 2029-07-01 to 2029-07-15|", "Ana|2029-07-01|P|Staff|T7|T7|T7|15,000.00|", "Ana|2029-07-05|Safety||");
        assertFalse(dated, dated.contains("Fire"));
        Gui.run(form::dispose);
    }

    @Test
    public void benefitsReports() {
        BenefitsReports form = open(Gui.onEdt(BenefitsReports::new));
        assertRows(print(form, 0, 6), "SSS Contributions 2029-07|", "Ana|33-1|100.00|200.00|300.00|", "T7-Dept|1|100.00|200.00|300.00|",
                "Ana||50.00|50.00|100.00|", "T7-Dept|1|50.00|50.00|100.00|", "Ana||100.00|100.00|200.00|", "T7-Dept|1|100.00|100.00|200.00|");
        Gui.run(form::dispose);
    }

    @Test
    public void payrollReports() {
        PayrollReports form = open(Gui.onEdt(PayrollReports::new));
        assertRows(print(form, 0, 2), "Payroll Register 2029-07-01 to 2029-07-15|",
                "Ana|600.00|8.00|0.00|562.50|100.00|50.00|100.00|10.00|0.00|302.50|", "T7-ACCT|T7 T7-Cruz, Ana|302.50|");
        assertRows(print(form, 1, 1), "Withholding Tax 2029-07|", "Ana|100-2||562.50|10.00|");
        Gui.run(form::dispose);
    }
}
