/*
 * A Swing panel for editing one employee: a nested payroll panel shows the employee itself, and
 * two tables list the employee's beneficiaries/dependents and tax-exempt persons. setEntity stores
 * the Employee in entityContainer, which is the source of a READ_WRITE binding to the payroll
 * panel's entity property. It also copies the employee's two child collections into observable
 * lists that feed the tables through JTableBindings. The add and remove buttons change both the
 * employee's own collection and the matching observable list, then hand the child entity to
 * getEntityManager() to persist or remove. The constructor must run initComponents before it
 * registers components, because the components are only created there.
 */
package panel;

import editor.DateEditor;
import editor.IntegerEditor;

import entity.Employee;
import entity.Employeebeneficiary;
import entity.Employeetaxexempt;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.DateRenderer;
import renderer.QuantityRenderer;

public class EmployeePanel3 extends BasePanel {

    /**
     * Registers the tables and add buttons in both the on-add group and the always group. The
     * remove buttons go only into the always group.
     */
    public EmployeePanel3() {
        initComponents();
        // Adds the component groups that the nested payroll panel exposes, so they are handled
        // together with this panel's own controls.
        addBaseEditableOnAdd(employeepayrollPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(employeepayrollPanel.getBaseEditableAlways());
        addBaseEditableOnAdd(beneficiaryTable);
        addBaseEditableAlways(beneficiaryTable);
        addBaseEditableOnAdd(taxExemptTable);
        addBaseEditableAlways(taxExemptTable);
        addBaseEditableOnAdd(addBeneficiaryButton);
        addBaseEditableAlways(addBeneficiaryButton);
        addBaseEditableOnAdd(addTaxExemptButton);
        addBaseEditableAlways(addTaxExemptButton);
        addBaseEditableAlways(removeBeneficiaryButton);
        addBaseEditableAlways(removeTaxExemptButton);
    }

    @Override
    public Object getEntity() {
        // Returns whatever the container holds, which can be null after setEntity(null).
        return entityContainer.getEmployee();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for any non-null object that is not an Employee. Null
        // is accepted and leaves both tables empty.
        entityContainer.setEmployee((Employee) entity);
        // Clearing first keeps the previous employee's rows from staying in the tables. The lists
        // are filled by addAll, so they are separate lists from the employee's collections, and
        // the add/remove handlers must update both.
        employeebeneficiaryList.clear();
        employeetaxexemptList.clear();
        if (entity != null) {
            employeebeneficiaryList.addAll(entityContainer.getEmployee().getEmployeebeneficiaryList());
            employeetaxexemptList.addAll(entityContainer.getEmployee().getEmployeetaxexemptList());
        }
    }

    private void initComponents() {
        // Components are built, bound and laid out here. Each table binding is bound before its
        // column tweaks run, and the group binding is bound last.
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // In a GUI builder (design time) nothing touches persistence: the manager and queries stay
        // null and both lists become Collections.emptyList().
        entityManager = java.beans.Beans.isDesignTime() ? null
                : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The WHERE 1=0 condition is never true, so the query only yields an empty typed result
        // list to wrap. Real rows arrive later through setEntity.
        employeebeneficiaryQuery = java.beans.Beans.isDesignTime() ? null
                : entityManager.createQuery(
                        "SELECT e FROM Employeebeneficiary e WHERE 1=0");
        // The observable wrapper reports adds and removes to the JTableBinding, so list changes in
        // setEntity and the handlers show up as table rows.
        employeebeneficiaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList()
                : ObservableCollections.observableList(
                employeebeneficiaryQuery.getResultList());
        employeetaxexemptQuery = java.beans.Beans.isDesignTime() ? null
                : entityManager.createQuery(
                        "SELECT e FROM Employeetaxexempt e WHERE 1=0");
        employeetaxexemptList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList()
                : ObservableCollections.observableList(
                employeetaxexemptQuery.getResultList());
        // The manager only served the two empty lists, so it and its factory are closed again.
        if (!java.beans.Beans.isDesignTime()) {
            entityManager.getEntityManagerFactory().close();
        }
        jPanel1 = new JPanel();
        employeepayrollPanel = new EmployeepayrollPanel();
        jScrollPane3 = new JScrollPane();
        beneficiaryTable = new JTable();
        addBeneficiaryButton = new JButton();
        removeBeneficiaryButton = new JButton();
        jScrollPane4 = new JScrollPane();
        taxExemptTable = new JTable();
        addTaxExemptButton = new JButton();
        removeTaxExemptButton = new JButton();

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setName("jPanel1");

        employeepayrollPanel.setName("employeepayrollPanel");

        // READ_WRITE links the container's employee to the payroll panel's entity property. Null
        // or unreadable source values are passed on to the panel as null.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee}"), employeepayrollPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeepayrollPanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(employeepayrollPanel, GroupLayout.DEFAULT_SIZE, 1160, Short.MAX_VALUE).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(employeepayrollPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        jScrollPane3.setBorder(BorderFactory.createTitledBorder(null, "Beneficiary/Dependent", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Calibri", 0, 13)));
        jScrollPane3.setName("jScrollPane3");

        beneficiaryTable.setName("beneficiaryTable");

        // Rows come from employeebeneficiaryList, one per entity. READ_WRITE lets cell edits write
        // back into the entity properties name, birthdate, age and relation.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeebeneficiaryList, beneficiaryTable, "beneficiaryTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${birthdate}"));
        columnBinding.setColumnName("Birthdate");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${age}"));
        columnBinding.setColumnName("Age");
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${relation}"));
        columnBinding.setColumnName("Relationship");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        // Binding here, before the column tweaks below, installs the bound table model, so the
        // column model holds the four columns when the count check runs.
        jTableBinding.bind();
        jScrollPane3.setViewportView(beneficiaryTable);
        // Column indices follow the order of the column bindings above: 0 is Name, 1 is Birthdate,
        // 2 is Age. The guard skips all tweaks if no columns were created.
        if (beneficiaryTable.getColumnModel().getColumnCount() > 0) {
            beneficiaryTable.getColumnModel().getColumn(0).setPreferredWidth(200);
            beneficiaryTable.getColumnModel().getColumn(1).setMaxWidth(100);
            // Birthdate gets the custom date editor and renderer. Age only gets a width cap and
            // keeps the table's default Integer handling, unlike the tax-exempt table.
            beneficiaryTable.getColumnModel().getColumn(1).setCellEditor(new DateEditor());
            beneficiaryTable.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
            beneficiaryTable.getColumnModel().getColumn(2).setMaxWidth(100);
        }

        addBeneficiaryButton.setFont(new Font("Calibri", 0, 13));
        addBeneficiaryButton.setText("Add");
        addBeneficiaryButton.setName("addBeneficiaryButton");
        addBeneficiaryButton.addActionListener(
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        addBeneficiaryButtonActionPerformed(evt);
                    }
                });

        removeBeneficiaryButton.setFont(new Font("Calibri", 0, 13));
        removeBeneficiaryButton.setText("Remove");
        removeBeneficiaryButton.setName("removeBeneficiaryButton");
        removeBeneficiaryButton.addActionListener(
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        removeBeneficiaryButtonActionPerformed(evt);
                    }
                });

        jScrollPane4.setBorder(BorderFactory.createTitledBorder(null, "Tax Exempt", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Calibri", 0, 13)));
        jScrollPane4.setName("jScrollPane4");

        taxExemptTable.setName("taxExemptTable");

        // Reuses the jTableBinding and columnBinding variables for the second table. Note that
        // this entity's relationship column reads the property relationship, while the beneficiary
        // table reads relation.
        jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeetaxexemptList, taxExemptTable, "taxExemptTableElements");
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${birthdate}"));
        columnBinding.setColumnName("Birthdate");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${age}"));
        columnBinding.setColumnName("Age");
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${relationship}"));
        columnBinding.setColumnName("Relationship");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane4.setViewportView(taxExemptTable);
        if (taxExemptTable.getColumnModel().getColumnCount() > 0) {
            taxExemptTable.getColumnModel().getColumn(0).setPreferredWidth(200);
            taxExemptTable.getColumnModel().getColumn(1).setMaxWidth(100);
            taxExemptTable.getColumnModel().getColumn(1).setCellEditor(new DateEditor());
            taxExemptTable.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
            taxExemptTable.getColumnModel().getColumn(2).setMaxWidth(100);
            // Here the Age column also gets an IntegerEditor built with the pattern "#" and a
            // QuantityRenderer.
            taxExemptTable.getColumnModel().getColumn(2).setCellEditor(new IntegerEditor("#"));
            taxExemptTable.getColumnModel().getColumn(2).setCellRenderer(new QuantityRenderer());
        }

        addTaxExemptButton.setFont(new Font("Calibri", 0, 13));
        addTaxExemptButton.setText("Add");
        addTaxExemptButton.setName("addTaxExemptButton");
        addTaxExemptButton.addActionListener(
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        addTaxExemptButtonActionPerformed(evt);
                    }
                });

        removeTaxExemptButton.setFont(new Font("Calibri", 0, 13));
        removeTaxExemptButton.setText("Remove");
        removeTaxExemptButton.setName("removeTaxExemptButton");
        removeTaxExemptButton.addActionListener(
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        removeTaxExemptButtonActionPerformed(evt);
                    }
                });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the payroll container spans the full width. Below it, the two scroll panes
        // share a column that defaults to at least 728 wide, with the four buttons in a column to
        // their right.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 728, Short.MAX_VALUE).addComponent(jScrollPane4)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(addBeneficiaryButton, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE).addComponent(removeBeneficiaryButton).addComponent(addTaxExemptButton, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE).addComponent(removeTaxExemptButton)).addGap(0, 0, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGap(9, 9, 9).addComponent(addBeneficiaryButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(removeBeneficiaryButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addGap(0, 187, Short.MAX_VALUE))).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 14, Short.MAX_VALUE).addComponent(addTaxExemptButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(removeTaxExemptButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addGap(173, 173, 173)).addGroup(layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))));

        // Activates the group's bindings, including the payroll-panel binding added near the top.
        bindingGroup.bind();
    }

    /**
     * Assumes an employee is set: the new child is linked to it, added to its collection and to
     * the observable list (which adds a table row), and then passed to persist. Selection and
     * scrolling use the list's last index. For example, with 2 rows the new entity sits at index
     * 2, rows 2..2 get selected and the rect of cell (2, 0) is scrolled into view.
     */
    private void addBeneficiaryButtonActionPerformed(ActionEvent evt) {
        Employeebeneficiary eb = new Employeebeneficiary();
        eb.setEmployeeCode(entityContainer.getEmployee());
        entityContainer.getEmployee().getEmployeebeneficiaryList().add(eb);
        employeebeneficiaryList.add(eb);
        getEntityManager().persist(eb);
        beneficiaryTable.setRowSelectionInterval(employeebeneficiaryList.size() - 1,
                employeebeneficiaryList.size() - 1);
        beneficiaryTable.scrollRectToVisible(beneficiaryTable.getCellRect(employeebeneficiaryList.size() - 1, 0, true));
    }

    /**
     * Handles the Remove button for the beneficiary table.
     */
    private void removeBeneficiaryButtonActionPerformed(ActionEvent evt) {
        // nothing to remove without a selected row
        if (beneficiaryTable.getSelectedRow() < 0) {
            return;
        }
        // The selected row is a view index, and convertRowIndexToModel maps it to the list index.
        // For example, if a sort puts model row 3 at view row 0, selecting the top row removes the
        // fourth entity in the list.
        Employeebeneficiary eb = employeebeneficiaryList.get(
                beneficiaryTable.convertRowIndexToModel(beneficiaryTable.getSelectedRow()));
        // The entity leaves the employee's collection and the table list first, then is passed to
        // the entity manager's remove.
        entityContainer.getEmployee().getEmployeebeneficiaryList().remove(eb);
        employeebeneficiaryList.remove(eb);
        getEntityManager().remove(eb);
    }

    /**
     * Mirrors the beneficiary add for tax-exempt entries: link to the employee, add to both
     * collections, persist, then select and scroll to the last row.
     */
    private void addTaxExemptButtonActionPerformed(ActionEvent evt) {
        Employeetaxexempt ete = new Employeetaxexempt();
        ete.setEmployeeCode(entityContainer.getEmployee());
        entityContainer.getEmployee().getEmployeetaxexemptList().add(ete);
        employeetaxexemptList.add(ete);
        getEntityManager().persist(ete);
        taxExemptTable.setRowSelectionInterval(employeetaxexemptList.size() - 1,
                employeetaxexemptList.size() - 1);
        taxExemptTable.scrollRectToVisible(taxExemptTable.getCellRect(employeetaxexemptList.size() - 1, 0, true));
    }

    /**
     * Handles the Remove button for the tax-exempt table.
     */
    private void removeTaxExemptButtonActionPerformed(ActionEvent evt) {
        // nothing to remove without a selected row
        if (taxExemptTable.getSelectedRow() < 0) {
            return;
        }
        // Converts the view row to a model index, so the entity removed matches the row the user
        // selected even when the view order differs.
        Employeetaxexempt ee = employeetaxexemptList.get(
                taxExemptTable.convertRowIndexToModel(taxExemptTable.getSelectedRow()));
        entityContainer.getEmployee().getEmployeetaxexemptList().remove(ee);
        employeetaxexemptList.remove(ee);
        getEntityManager().remove(ee);
    }

    private BindingGroup bindingGroup;
    private EntityContainer entityContainer;
    /**
     * Used only inside initComponents to build the two empty lists; the handlers call
     * getEntityManager() instead.
     */
    private EntityManager entityManager;
    private Query employeebeneficiaryQuery;
    /**
     * Observable lists that back the table rows. They hold the same entities as the employee's
     * collections but are separate list objects, so setEntity refills them and every handler
     * updates both.
     */
    private List<Employeebeneficiary> employeebeneficiaryList;
    private Query employeetaxexemptQuery;
    private List<Employeetaxexempt> employeetaxexemptList;
    private JButton addBeneficiaryButton;
    private JButton addTaxExemptButton;
    private JTable beneficiaryTable;
    private EmployeepayrollPanel employeepayrollPanel;
    private JPanel jPanel1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JButton removeBeneficiaryButton;
    private JButton removeTaxExemptButton;
    private JTable taxExemptTable;

    /**
     * Exposes the nested payroll panel, whose entity follows this panel's employee through the
     * binding.
     */
    public EmployeepayrollPanel getEmployeepayrollPanel() {
        return employeepayrollPanel;
    }
}
