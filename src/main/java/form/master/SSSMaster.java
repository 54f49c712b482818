/*
 * Lists the SSS brackets ordered by their lower bound, with five editable amount columns, gives
 * new rows no preset values, and reloads the shared Variables after each save.
 */
package form.master;

import common.Variables;
import entity.Ssstable;
import form.MasterForm;

/**
 * The SSS salary brackets [from, to) with their credit and contributions.
 */
public class SSSMaster extends MasterForm<Ssstable> {

    public SSSMaster() {
        super("SELECT s FROM Ssstable s ORDER BY s.salaryFrom");
        addColumn("salaryFrom", "Salary From", Double.class);
        addColumn("salaryTo", "Salary To", Double.class);
        addColumn("salaryCredit", "Salary Credit", Double.class);
        addColumn("employeeShare", "Employee Share", Double.class);
        addColumn("employerShare", "Employer Share", Double.class);
        bind();
    }

    @Override
    protected Ssstable newEntity() {
        return new Ssstable();
    }

    @Override
    protected void saved() {
        // Reloads after every save of this form; GeneratePayroll looks up a monthly rate's SSS
        // bracket through Variables.
        Variables.reload();
    }
}
