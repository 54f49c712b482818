/*
 * Loads compiled JasperReports templates from the classpath folder report/, fills them, and then
 * shows, prints or saves the result. The data comes from a Swing TableModel or from the JDBC
 * connection unwrapped from a JPA EntityManager. The public show methods each put fixed,
 * case-sensitive parameter keys into a new map and pass a fixed template name to the
 * EntityManager-based loadReport. Any JRException is shown in a message dialog rather than thrown.
 * Every EntityManager path starts a transaction only when none is active, and rolls back only the
 * one it started.
 */
package common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class ReportLoader {

    /**
     * Passes an empty parameter map, so the template gets only its own defaults. The false
     * argument keeps the application running when the viewer window is closed.
     */
    public static void loadReport(String reportName, TableModel model) throws JRException {
        // The system class loader reads the template, so report/<name>.jasper must be on the
        // application classpath.
        JasperReport jasperReport = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
        JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, new HashMap(), new JRTableModelDataSource(model));
        JasperViewer.viewReport(jasperPrint, false);
    }

    /**
     * Passes a page limit of zero, which turns off the page-count check in the four-argument
     * overload.
     */
    private static void loadReport(String reportName, HashMap map, EntityManager entityManager) throws JRException {
        loadReport(reportName, map, entityManager, 0);
    }

    /**
     * With pages above zero, the report is refilled from the Full variant when the first fill runs
     * past the limit. For example, pages 3 and a first fill of 5 pages loads <name>Full.jasper and
     * fills it again with the same map. With pages 0, the first fill is always shown.
     */
    private static void loadReport(String reportName, HashMap map, EntityManager entityManager, int pages) throws JRException {
        // This writes into the caller's map, so a map reused across calls keeps this entry.
        map.put("SUBREPORT_DIR", "report/");
        boolean ownTransaction = false;
        // ownTransaction records whether this method began the transaction. The finally block
        // therefore leaves a transaction opened by the caller running.
        if (!entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().begin();
            ownTransaction = true;
        }
        try {
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
            // The fill runs its queries on the connection behind the EntityManager, so it sees
            // data in the scope of the active transaction.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, map, entityManager.unwrap(Connection.class));

            // Too many pages: refill with the "Full" variant of the report
            if (pages > 0 && jasperPrint.getPages().size() > pages) {
                jasperReport = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + "Full.jasper"));
                jasperPrint = JasperFillManager.fillReport(jasperReport, map, entityManager.unwrap(Connection.class));
            }

            JasperViewer.viewReport(jasperPrint, false);
        } finally {
            if (ownTransaction) {
                // Rollback rather than commit, because filling only reads; also when the fill throws.
                entityManager.getTransaction().rollback();
            }
        }
    }

    /**
     * Unlike the EntityManager overload, this one adds no SUBREPORT_DIR, so any subreport path
     * must come from the caller's map.
     */
    private static void loadReport(String reportName, HashMap map, TableModel model) throws JRException {
        JasperReport jasperReport = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
        JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, map, new JRTableModelDataSource(model));
        JasperViewer.viewReport(jasperPrint, false);
    }

    /**
     * Fills from the database, exports the result as plain text to a temporary file, and sends
     * that file to the default printer through printFile.
     */
    private static void printReportLX300(String reportName, HashMap map, EntityManager entityManager) {

        boolean ownTransaction = false;
        try {
            if (!entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().begin();
                ownTransaction = true;
            }
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, map, entityManager.unwrap(Connection.class));

            // createTempFile picks a unique name in the default temp directory, so concurrent
            // prints do not collide. printFile deletes the file once the job is submitted.
            File file = File.createTempFile("temp", ".txt");
            JRTextExporter exporter = new JRTextExporter();

            exporter.setParameter(JRTextExporterParameter.JASPER_PRINT, jasperPrint);
            exporter.setParameter(JRTextExporterParameter.OUTPUT_FILE, file);
            // These values are the pixel size of one text cell. The page width divided by 5 gives
            // the column count, and the page height divided by 17 gives the row count. For
            // example, a 595-pixel-wide page gives 119 columns.
            exporter.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, 5f);
            exporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, 17f);
            exporter.exportReport();
            printFile(file);

            if (ownTransaction) {
                entityManager.getTransaction().rollback();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * AUTOSENSE lets the print service detect the document format from the bytes. The attribute
     * set is empty, so the printer's default settings apply.
     */
    private static void printFile(File file) throws PrintException, FileNotFoundException {
        DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
        DocPrintJob job = printService.createPrintJob();
        FileInputStream fis = new FileInputStream(file);
        Doc doc = new SimpleDoc(fis, flavor, null);
        job.print(doc, pras);
        file.delete();
    }

    /**
     * If the logo cannot be read, the error is logged, no logo entry is added, and the report is
     * still filled and shown. Only a JRException from filling reaches the dialog.
     */
    public static void showGeneric(String reportName, HashMap map, EntityManager entityManager) {
        try {
            try {
                map.put("logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/wisechoicelogo.png")));
            } catch (IOException ex) {
                Logger.getLogger(ReportLoader.class.getName()).log(Level.SEVERE, null, ex);
            }
            loadReport(reportName, map, entityManager);
        } catch (JRException e) {
            System.out.println(e);
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Uses a new empty map, so the template receives only the logo and SUBREPORT_DIR.
     */
    public static void showGeneric(String reportName, EntityManager entityManager) {
        showGeneric(reportName, new HashMap(), entityManager);
    }

    /**
     * Writes <tmpdir>/<reportName>.pdf. For example, "Payslip" always goes to the same
     * Payslip.pdf, so each call overwrites the file from the previous one. If the fill or the
     * export throws, the exception propagates after the rollback and no File is returned.
     */
    public static File getPDF(String reportName, HashMap map, EntityManager entityManager) throws JRException {
        File file = null;
        map.put("SUBREPORT_DIR", "report/");
        String tempDir = System.getProperty("java.io.tmpdir");
        boolean ownTransaction = false;
        if (!entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().begin();
            ownTransaction = true;
        }
        try {
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, map, entityManager.unwrap(Connection.class));
            // The File is built after the export only to hand the caller the same path the
            // exporter just wrote.
            JasperExportManager.exportReportToPdfFile(jasperPrint, tempDir + "/" + reportName + ".pdf");
            file = new File(tempDir + "/" + reportName + ".pdf");
        } finally {
            if (ownTransaction) {
                entityManager.getTransaction().rollback();
            }
        }
        return file;
    }

    /**
     * Unlike the other show methods, this catches every Exception, so I/O and runtime errors also
     * end in a dialog instead of propagating.
     */
    public static void showPayslip(String payrollNo, Integer period, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("PayrollNo", payrollNo);
            map.put("Period", period);
            // Any failure here, including a missing logo, is caught below and its message shown.
            map.put("logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/wisechoicelogo.png")));
            loadReport("Payslip", map, entityManager);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * The keys StartDate and EndDate must match the template's parameter names exactly, because
     * the fill looks them up by key.
     */
    public static void showEmployeeShiftReport(Date StartDate, Date EndDate, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("EmployeeShiftReport", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * The int is boxed to Integer when it goes into the map, so the template parameter must be
     * declared with a matching class.
     */
    public static void showPayrollRegister(int periodID, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("periodID", periodID);
            loadReport("PayrollRegister", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showEmployeeInfo(String employeeCode, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("employeeCode", employeeCode);
            loadReport("EmployeeInfo", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showBankTransmittalBPI(int periodID, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("periodID", periodID);
            loadReport("BankTransmittalBPI", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * YearMonth is passed through unparsed. Its format is whatever the template's query expects.
     */
    public static void showSSSContribution(String YearMonth, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("YearMonth", YearMonth);
            loadReport("SSSContribution", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showSSSperDepartment(String YearMonth, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("YearMonth", YearMonth);
            loadReport("SSSperDepartment", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPhilhealthContribution(String YearMonth, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("YearMonth", YearMonth);
            loadReport("PhilhealthContribution", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Same pattern as the other contribution reports, with a different template name.
     */
    public static void showPhilhealthPerDepartment(String YearMonth, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("YearMonth", YearMonth);
            loadReport("PhilhealthPerDepartment", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPagibigContribution(String YearMonth, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("YearMonth", YearMonth);
            loadReport("PagibigContribution", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPagibigPerDepartment(String YearMonth, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("YearMonth", YearMonth);
            loadReport("PagibigPerDepartment", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showWithholdingTax(String YearMonth, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("YearMonth", YearMonth);
            loadReport("WithholdingTax", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Both dates are passed as given. Whether the range includes its end points depends on the
     * template's query.
     */
    public static void showDailyAttendanceReport(Date StartDate, Date EndDate, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("DailyAttendanceReport", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * The template name "Tardiness" differs from the method name, so renaming the file must keep
     * this string in step.
     */
    public static void showTardinessReport(Date StartDate, Date EndDate, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("Tardiness", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showRawLogs(Date StartDate, Date EndDate, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("RawLogs", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showAbsencesWithoutLeave(Date StartDate, Date EndDate, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("AbsencesWithoutLeave", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Passes the same date-range pair as the other attendance reports.
     */
    public static void showDTRAdjustment(Date StartDate, Date EndDate, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("DTRAdjustment", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * idNo is passed as a String, so the template parameter must be declared as a String.
     */
    public static void showID(String idNo, EntityManager entityManager) {
        try {
            HashMap map = new HashMap();
            map.put("idNo", idNo);
            loadReport("ID", map, entityManager);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
}
