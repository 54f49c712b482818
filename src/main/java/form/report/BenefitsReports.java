package form.report;

public class BenefitsReports extends BaseReport {
}
