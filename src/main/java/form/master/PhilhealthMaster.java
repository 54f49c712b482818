/*
 * Lists the Philhealth brackets ordered by their lower bound, with four editable amount columns,
 * gives new rows no preset values, and reloads the shared Variables after each save.
 */
package form.master;

import common.Variables;
import entity.Philhealthtable;
import form.MasterForm;

/**
 * The Philhealth salary brackets [from, to) with their contributions.
 */
public class PhilhealthMaster extends MasterForm<Philhealthtable> {

    public PhilhealthMaster() {
        super("SELECT p FROM Philhealthtable p ORDER BY p.salaryFrom");
        addColumn("salaryFrom", "Salary From", Double.class);
        addColumn("salaryTo", "Salary To", Double.class);
        addColumn("employeeShare", "Employee Share", Double.class);
        addColumn("employerShare", "Employer Share", Double.class);
        bind();
    }

    @Override
    protected Philhealthtable newEntity() {
        return new Philhealthtable();
    }

    @Override
    protected void saved() {
        // Reloads after every save of this form; GeneratePayroll looks up a monthly rate's
        // Philhealth bracket through Variables.
        Variables.reload();
    }
}
