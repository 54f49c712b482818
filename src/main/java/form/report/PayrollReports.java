package form.report;

public class PayrollReports extends BaseReport {
}
