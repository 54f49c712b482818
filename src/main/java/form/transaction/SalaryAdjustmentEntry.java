/*
 * Lists employee movements newest first and edits them in the table, with combo editors for type,
 * employee, branch, department, position and section. On save, each new or changed movement copies
 * its salary and placement onto its employee before the base save runs, so the employee edits are
 * saved along with it.
 */
package form.transaction;

import converter.CodeConverter;
import entity.Branch;
import entity.Department;
import entity.Employee;
import entity.Employeemovement;
import entity.Position;
import entity.Section;
import form.MasterForm;
import java.util.Date;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Payroll > Salary Adjustment Entry: the employees' movements. Saving a new or changed movement
 * gives its employee its salary, branch, department, position and section.
 */
public class SalaryAdjustmentEntry extends MasterForm<Employeemovement> {

    /**
     * Stores the type as one character and shows its label: 'S' is Salary Adjustment, 'P' is
     * Promotion and 'T' is Transfer. Its model also feeds the combo editor set on column 2.
     */
    private static final CodeConverter<Character> TYPES = new CodeConverter<Character>(
            new Object[]{'S', 'P', 'T'}, new String[]{"Salary Adjustment", "Promotion", "Transfer"}) {
    };

    public SalaryAdjustmentEntry() {
        super("SELECT m FROM Employeemovement m ORDER BY m.effectivityDate DESC");
        addColumn("employeeCode", "Employee", Employee.class);
        addColumn("effectivityDate", "Effectivity Date", Date.class);
        addColumn("type", "Type", String.class).setConverter(TYPES);
        addColumn("employmentLevel", "Employment Level", String.class);
        addColumn("salary", "Salary", Double.class);
        addColumn("branchCode", "Branch", Branch.class);
        addColumn("departmentCode", "Department", Department.class);
        addColumn("positionCode", "Position", Position.class);
        addColumn("sectionCode", "Section", Section.class);
        bind();
        setSize(1000, getHeight());
        table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox(TYPES.getModel())));
    }

    @Override
    protected Employeemovement newEntity() {
        Employeemovement movement = new Employeemovement();
        // A new movement starts as 'S' (Salary Adjustment), effective today.
        movement.setType('S');
        movement.setEffectivityDate(new Date());
        return movement;
    }

    /**
     * Also reads the editors' rows again, so they belong to the fresh rows.
     */
    @Override
    public void refresh() {
        super.refresh();
        // Editors by column index: 0 is employee, 5 branch, 6 department, 7 position and 8
        // section. Each is read through this form's entity manager after super.refresh().
        setComboEditor(0, entityManager.createQuery("SELECT e FROM Employee e ORDER BY e.lastName, e.firstName").getResultList());
        setComboEditor(5, entityManager.createQuery("SELECT b FROM Branch b ORDER BY b.description").getResultList());
        setComboEditor(6, entityManager.createQuery("SELECT d FROM Department d ORDER BY d.description").getResultList());
        setComboEditor(7, entityManager.createQuery("SELECT p FROM Position p ORDER BY p.description").getResultList());
        setComboEditor(8, entityManager.createQuery("SELECT s FROM Section s ORDER BY s.description").getResultList());
    }

    /**
     * Applies each new or changed movement to its employee, then saves; a failed commit reads
     * everything again, the employees too.
     */
    @Override
    public boolean save() {
        // Stops an open edit, so its value is on the movement before the loop reads it.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        for (Employeemovement movement : list) {
            Employee employee = movement.getEmployeeCode();
            // Movements with no employee are skipped. When two new or changed movements share an
            // employee, the one later in the list sets its values last.
            if (isNewOrChanged(movement) && employee != null) {
                employee.setSalary(movement.getSalary());
                employee.setBranchCode(movement.getBranchCode());
                employee.setDepartmentCode(movement.getDepartmentCode());
                employee.setPositionCode(movement.getPositionCode());
                employee.setSectionCode(movement.getSectionCode());
            }
        }
        // Runs after the employee setters, so the base save takes the employee changes along with
        // the movements.
        return super.save();
    }
}
