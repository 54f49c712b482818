/*
 * Lists the branches by code in an editable table of code and description, and each added row
 * starts as an empty Branch.
 */
package form.master;

import entity.Branch;
import form.MasterForm;

public class BranchMaster extends MasterForm<Branch> {

    public BranchMaster() {
        super("SELECT x FROM Branch x ORDER BY x.branchCode");
        addColumn("branchCode", "Code", String.class);
        addColumn("description", "Description", String.class);
        bind();
    }

    @Override
    protected Branch newEntity() {
        return new Branch();
    }
}
