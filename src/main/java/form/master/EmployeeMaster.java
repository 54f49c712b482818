/*
 * Shows the employees by last and first name and, for the selected one, a four-tab panel: own
 * fields, payroll details, leave credits and fingerprints. The panel's setEntity puts the employee
 * into a container that the field bindings read, passes it to the payroll panel, and copies its
 * leave and fingerprint lists into observable lists bound to two tables. The add and remove
 * buttons change both the employee's list and the table's list, and they persist or remove the row
 * at once through the entity manager. New leave credits are also kept in newCredits until save
 * checks them and saved clears them. Toolbar buttons print the selected employee's info or ID
 * through ReportLoader.
 */
package form.master;

import com.digitalpersona.uareu.Fid;
import com.toedter.calendar.JDateChooser;
import common.Fingerprint;
import common.ReportLoader;
import converter.FingerNoConverter;
import entity.Employee;
import entity.Employeefingerprint;
import entity.Employeeleave;
import entity.Leavetype;
import form.MasterForm;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.persistence.FlushModeType;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import lookup.BaseLookup;
import lookup.BaseLookup.LookupType;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;
import panel.BasePanel;
import panel.EmployeePanel3;
import panel.EntityContainer;

/**
 * 201 > Employee: the employees and one employee's record: the own fields, the payroll details
 * with beneficiaries and tax exempt dependents, the leave credits and the enrolled fingerprints.
 */
public class EmployeeMaster extends MasterForm<Employee> {

    /**
     * The single detail panel, set through setPanel; save reads its newCredits list and saved
     * clears it.
     */
    private final EmployeeRecord record = new EmployeeRecord();

    public EmployeeMaster() {
        super("SELECT e FROM Employee e ORDER BY e.lastName, e.firstName");
        // The panels persist new child rows at once; a query must not flush them before their
        // new employee is persisted by the save.
        entityManager.setFlushMode(FlushModeType.COMMIT);
        addColumn("employeeCode", "Code", String.class);
        addColumn("iDNo", "ID No", String.class);
        addColumn("lastName", "Last Name", String.class);
        addColumn("firstName", "First Name", String.class);
        setPanel(record);
        // Both print buttons do nothing when no employee is selected; Print Info passes the
        // employee code and Print ID passes the ID no.
        toolBar.add(button("Print Info", e -> {
            if (getSelected() != null) {
                ReportLoader.showEmployeeInfo(getSelected().getEmployeeCode(), entityManager);
            }
        }));
        toolBar.add(button("Print ID", e -> {
            if (getSelected() != null) {
                ReportLoader.showID(getSelected().getiDNo(), entityManager);
            }
        }));
        bind();
    }

    @Override
    protected Employee newEntity() {
        return new Employee();
    }

    /**
     * A leave credit added here needs its leave type before anything is saved.
     */
    @Override
    public boolean save() {
        // Only credits the entity manager still holds are checked, so a credit added and then
        // removed is skipped; the first credit with a save error shows that message and stops the
        // save.
        for (Employeeleave credit : record.newCredits) {
            if (entityManager.contains(credit) && credit.getSaveError() != null) {
                JOptionPane.showMessageDialog(this, credit.getSaveError());
                return false;
            }
        }
        return super.save();
    }

    @Override
    protected void saved() {
        // Clears the tracked credits, so the next save checks only credits added after this point.
        record.newCredits.clear();
    }

    private static JButton button(String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }

    /**
     * One employee on four tabs; every field follows the employee held in the container.
     */
    private static class EmployeeRecord extends BasePanel {

        /**
         * Holds the current employee; every field binding reads ${employee.property} from it, so
         * setting another employee updates all the fields together.
         */
        final EntityContainer container = new EntityContainer();
        /**
         * Gathers the field bindings so that they are bound together once, after every field call.
         */
        final BindingGroup bindings = new BindingGroup();
        /**
         * The four columns hold two label and field pairs per row.
         */
        final JPanel fields = new JPanel(new GridLayout(0, 4, 6, 4));
        final EmployeePanel3 payroll = new EmployeePanel3();
        /**
         * Observable lists, so the table bindings see rows being added or removed; they copy the
         * employee's lists, and addRow and removeRow keep the two in step.
         */
        final List<Employeeleave> credits = ObservableCollections.observableList(new ArrayList<Employeeleave>());
        final List<Employeefingerprint> fingers = ObservableCollections.observableList(new ArrayList<Employeefingerprint>());
        /**
         * The credits added since the last save. Unlike credits, this list is not cleared when
         * another employee is shown, so save checks the additions for every employee.
         */
        final List<Employeeleave> newCredits = new ArrayList<>();
        final JTable creditTable = new JTable();
        final JTable fingerTable = new JTable();

        EmployeeRecord() {
            // Code and ID No may change only while adding: field puts them in the always-editable
            // set, so they are taken out of it and added to the add-only set.
            JTextField code = field("* Code:", "employeeCode", new JTextField(), "text", "");
            JTextField idNo = field("* ID No:", "iDNo", new JTextField(), "text", "");
            getBaseEditableAlways().removeAll(Arrays.asList(code, idNo));
            addBaseEditableOnAdd(code);
            addBaseEditableOnAdd(idNo);
            field("* Last Name:", "lastName", new JTextField(), "text", "");
            field("* First Name:", "firstName", new JTextField(), "text", "");
            field("Middle Name:", "middleName", new JTextField(), "text", "");
            field("Birth Date:", "birthDate", new JDateChooser(null, dateFormat), "date", null);
            field("Gender:", "gender", new JComboBox<>(new String[]{"M", "F"}), "selectedItem", null);
            field("Civil Status:", "civilStatus", new JComboBox<>(new String[]{"Single", "Married", "Widowed", "Separated"}), "selectedItem", null);
            field("Date Hired:", "dateHired", new JDateChooser(null, dateFormat), "date", null);
            field("Status:", "status", new JComboBox<>(new String[]{"Probationary", "Regular", "Contractual", "Resigned"}), "selectedItem", null);
            field("Branch:", "branchCode", lookup(LookupType.Branch), "entity", null);
            field("Department:", "departmentCode", lookup(LookupType.Department), "entity", null);
            field("Position:", "positionCode", lookup(LookupType.Position), "entity", null);
            field("Section:", "sectionCode", lookup(LookupType.Section), "entity", null);
            bindings.bind();
            // The payroll panel's own add-only and always-editable components join this panel's
            // matching sets.
            addBaseEditableOnAdd(payroll.getBaseEditableOnAdd());
            addBaseEditableAlways(payroll.getBaseEditableAlways());

            // Only the leave type and credit days are edited; Used and Available are read-only.
            JTableBinding binding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, credits, creditTable);
            binding.addColumnBinding(ELProperty.create("${leaveTypeCode}")).setColumnName("Leave Type").setColumnClass(Leavetype.class);
            binding.addColumnBinding(ELProperty.create("${credits}")).setColumnName("Credits (days)").setColumnClass(Double.class);
            binding.addColumnBinding(ELProperty.create("${used}")).setColumnName("Used").setColumnClass(Double.class).setEditable(false);
            binding.addColumnBinding(ELProperty.create("${available}")).setColumnName("Available").setColumnClass(Double.class).setEditable(false);
            binding.bind();
            JComboBox<Object> types = new JComboBox<>();
            // The leave type choices are read again each time editing starts, so the combo offers
            // the types as they are at that moment.
            creditTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(types) {
                @Override
                public Component getTableCellEditorComponent(JTable t, Object value, boolean selected, int row, int column) {
                    types.setModel(new DefaultComboBoxModel<>(getEntityManager().createQuery("SELECT l FROM Leavetype l ORDER BY l.description").getResultList().toArray()));
                    return super.getTableCellEditorComponent(t, value, selected, row, column);
                }
            });

            binding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, fingers, fingerTable);
            // The converter maps the stored finger number to its shown name and back, and the
            // column's combo editor uses the converter's own model.
            binding.addColumnBinding(ELProperty.create("${fingerNo}")).setColumnName("Finger").setColumnClass(String.class).setConverter(new FingerNoConverter());
            // Scanned turns true once scan stores print data on the row.
            binding.addColumnBinding(ELProperty.create("${fingerPrint != null}")).setColumnName("Scanned").setColumnClass(Boolean.class).setEditable(false);
            binding.bind();
            fingerTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JComboBox<>(new FingerNoConverter().getModel())));

            JTabbedPane tabs = new JTabbedPane();
            JPanel own = new JPanel(new BorderLayout());
            own.add(fields, BorderLayout.NORTH);
            tabs.addTab("Employee", own);
            tabs.addTab("Payroll", new JScrollPane(payroll));
            tabs.addTab("Leave Credits", tablePanel(creditTable,
                    button("Add Credit", e -> {
                        // The credit is recorded before addRow. With no employee shown, addRow
                        // returns early, so the credit stays here without being persisted, and
                        // save skips it because the entity manager does not contain it.
                        Employeeleave credit = new Employeeleave();
                        newCredits.add(credit);
                        addRow(credit, creditTable, credits, employee().getEmployeeleaveList());
                    }),
                    button("Remove Credit", e -> removeRow(creditTable, credits, employee().getEmployeeleaveList()))));
            tabs.addTab("Fingerprints", tablePanel(fingerTable,
                    button("Add Finger", e -> addRow(new Employeefingerprint(), fingerTable, fingers, employee().getEmployeefingerprintList())),
                    button("Remove Finger", e -> removeRow(fingerTable, fingers, employee().getEmployeefingerprintList())),
                    button("Scan", e -> scan())));
            setLayout(new BorderLayout());
            add(tabs);
            setPreferredSize(new Dimension(960, 740));
        }

        /**
         * Adds a label and the component to the grid and binds the component's property to
         * employee.property. nullValue is shown when the employee or the value is null or
         * unreadable, for example empty text in a text field. The component is returned so callers
         * can change its editable sets, as is done for code and ID no.
         */
        private <C extends JComponent> C field(String label, String property, C component, String componentProperty, Object nullValue) {
            fields.add(new JLabel(label, SwingConstants.RIGHT));
            fields.add(component);
            Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, container,
                    ELProperty.create("${employee." + property + "}"), component, BeanProperty.create(componentProperty));
            binding.setSourceNullValue(nullValue);
            binding.setSourceUnreadableValue(nullValue);
            bindings.addBinding(binding);
            addBaseEditableAlways(component);
            return component;
        }

        /**
         * Builds a lookup of the given type; field then binds its entity property to the
         * employee's matching field.
         */
        private static BaseLookup lookup(LookupType type) {
            BaseLookup lookup = new BaseLookup();
            lookup.setLookupType(type);
            return lookup;
        }

        /**
         * Puts the table in a scroll pane with its buttons stacked at the top of the east side;
         * the table and every button join the always-editable set.
         */
        private JPanel tablePanel(JTable table, JButton... buttons) {
            JPanel panel = new JPanel(new BorderLayout());
            JPanel side = new JPanel(new GridLayout(0, 1, 4, 4));
            for (JButton button : buttons) {
                side.add(button);
                addBaseEditableAlways(button);
            }
            JPanel east = new JPanel(new BorderLayout());
            east.add(side, BorderLayout.NORTH);
            panel.add(new JScrollPane(table));
            panel.add(east, BorderLayout.EAST);
            addBaseEditableAlways(table);
            return panel;
        }

        private Employee employee() {
            return container.getEmployee();
        }

        /**
         * Like the panel's beneficiaries: the row joins the employee's list and the table's.
         */
        private <E> void addRow(E row, JTable table, List<E> rows, List<E> employeeRows) {
            // With no employee shown, nothing is added or persisted.
            if (employee() == null) {
                return;
            }
            // Sets the owning employee on the row, since each of the two row types has its own
            // setter.
            if (row instanceof Employeeleave) {
                ((Employeeleave) row).setEmployeeCode(employee());
            } else {
                ((Employeefingerprint) row).setEmployeeCode(employee());
            }
            employeeRows.add(row);
            rows.add(row);
            // The row is persisted at once rather than at save, so removeRow can call remove on it
            // through the same entity manager.
            getEntityManager().persist(row);
            // Selects the new last row so it can be edited or scanned straight away.
            table.setRowSelectionInterval(rows.size() - 1, rows.size() - 1);
        }

        /**
         * Removes the selected row by position, since unsaved rows all equal one another.
         */
        private <E> void removeRow(JTable table, List<E> rows, List<E> employeeRows) {
            if (table.getSelectedRow() < 0) {
                return;
            }
            // The selected view index is turned into the model index before removal, so a sorted
            // view does not remove the wrong row.
            E row = rows.remove(table.convertRowIndexToModel(table.getSelectedRow()));
            // Removed by identity, because comparing with equals could match another unsaved row.
            employeeRows.removeIf(r -> r == row);
            getEntityManager().remove(row);
        }

        private void scan() {
            if (fingerTable.getSelectedRow() < 0) {
                return;
            }
            // A null Fid means nothing was captured; otherwise its data replaces any print already
            // stored on the selected finger row.
            Fid fid = new Fingerprint().Capture();
            if (fid != null) {
                fingers.get(fingerTable.convertRowIndexToModel(fingerTable.getSelectedRow())).setFingerPrint(fid.getData());
            } else {
                JOptionPane.showMessageDialog(this, "No fingerprint was captured.");
            }
        }

        @Override
        public Object getEntity() {
            return employee();
        }

        @Override
        public void setEntity(Object entity) {
            // Refills the same list objects instead of replacing them, because the table bindings
            // hold these exact lists.
            Employee employee = (Employee) entity;
            container.setEmployee(employee);
            payroll.setEntity(employee);
            credits.clear();
            fingers.clear();
            if (employee != null) {
                for (Employeeleave credit : employee.getEmployeeleaveList()) {
                    // The used days are recomputed before the rows are shown, so Used and
                    // Available are current for each credit.
                    credit.recomputeUsed();
                }
                credits.addAll(employee.getEmployeeleaveList());
                fingers.addAll(employee.getEmployeefingerprintList());
            }
        }
    }
}
