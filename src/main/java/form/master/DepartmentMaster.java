/*
 * Lists the departments ordered by code in an editable table of code and description columns, and
 * each added row starts as an empty Department.
 */
package form.master;

import entity.Department;
import form.MasterForm;

public class DepartmentMaster extends MasterForm<Department> {

    public DepartmentMaster() {
        super("SELECT x FROM Department x ORDER BY x.departmentCode");
        addColumn("departmentCode", "Code", String.class);
        addColumn("description", "Description", String.class);
        bind();
    }

    @Override
    protected Department newEntity() {
        return new Department();
    }
}
