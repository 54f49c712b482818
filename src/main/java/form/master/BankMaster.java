/*
 * Lists the banks by code in an editable table of code and description, and each new row starts as
 * an empty Bank.
 */
package form.master;

import entity.Bank;
import form.MasterForm;

public class BankMaster extends MasterForm<Bank> {

    public BankMaster() {
        super("SELECT x FROM Bank x ORDER BY x.bankCode");
        addColumn("bankCode", "Code", String.class);
        addColumn("description", "Description", String.class);
        bind();
    }

    @Override
    protected Bank newEntity() {
        return new Bank();
    }
}
