/*
 * Edits access groups in the master table and, in a side list, the rights of the selected group.
 * The side list is a copy of the group's usergrouprightList that is refilled on each selection.
 * Adding or removing a right therefore changes both the copy and the group's own list. The group's
 * list is the one saved with the group, while the copy only drives the read-only table. Every
 * right name is one of the MENUS entries followed by " - View".
 */
package form.master;

import entity.Usergroup;
import entity.Usergroupright;
import form.MasterForm;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * The access groups and, for the selected group, the rights it holds; the rights are saved
 * with their group.
 */
public class UsergroupMaster extends MasterForm<Usergroup> {

    /**
     * The action commands of the menu items whose "... - View" right MainMDI asks for.
     */
    private static final String[] MENUS = {"User Account", "Access Group", "Series", "Employee",
        "Branch", "Position", "Department", "Section", "Bank", "201 Reports", "Allowance", "Leaves",
        "Loans", "Leave Type", "Loan Type", "Benefits Reports", "Dtr Entry", "Shift",
        "Timekeeping Reports", "Generate Payroll", "Payroll", "Salary Adjustment Entry",
        "SSS Table", "Philhealth Table", "Tax Table", "Payroll Settings", "Period", "Holiday",
        "Adjustment Type", "Payroll Reports"};
    /**
     * Display copy of the selected group's rights; adding to it alone would show a right that is
     * never saved.
     */
    private final List<Usergroupright> rights = ObservableCollections.observableList(new ArrayList<Usergroupright>());
    private final JTable rightsTable = new JTable();

    public UsergroupMaster() {
        super("SELECT x FROM Usergroup x ORDER BY x.usergroupCode");
        addColumn("usergroupCode", "Code", String.class);
        addColumn("description", "Description", String.class);
        // READ only: rights are changed through the two buttons, never in the table.
        JTableBinding binding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, rights, rightsTable);
        binding.addColumnBinding(ELProperty.create("${rightName}")).setColumnName("Right").setEditable(false);
        binding.bind();
        JButton addRight = new JButton("Add Right");
        JButton removeRight = new JButton("Remove Right");
        addRight.addActionListener(e -> addRight());
        removeRight.addActionListener(e -> removeRight());
        JPanel buttons = new JPanel();
        buttons.add(addRight);
        buttons.add(removeRight);
        JPanel rightsPanel = new JPanel(new BorderLayout());
        rightsPanel.add(buttons, BorderLayout.NORTH);
        JScrollPane scrollPane = new JScrollPane(rightsTable);
        scrollPane.setPreferredSize(new Dimension(300, 400));
        rightsPanel.add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(rightsPanel, BorderLayout.EAST);
        bind();
    }

    @Override
    protected Usergroup newEntity() {
        return new Usergroup();
    }

    @Override
    protected void selected(Usergroup group) {
        // Clearing before the null check leaves an empty list when no group is selected.
        rights.clear();
        if (group != null) {
            rights.addAll(group.getUsergrouprightList());
        }
    }

    /**
     * Asks for one of the rights the selected group does not hold yet and adds it.
     */
    public void addRight() {
        Usergroup group = getSelected();
        if (group == null) {
            return;
        }
        // Offers every MENUS entry with " - View" appended, then removes the names the group
        // already holds, so the same right cannot be added twice.
        JComboBox<String> names = new JComboBox<>();
        for (String menu : MENUS) {
            names.addItem(menu + " - View");
        }
        for (Usergroupright right : rights) {
            names.removeItem(right.getRightName());
        }
        // When every right is already held the combo is empty and no dialog opens; the right is
        // added only on OK.
        if (names.getItemCount() > 0 && JOptionPane.showConfirmDialog(this, names, "Add Right",
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            Usergroupright right = new Usergroupright();
            right.setRightName((String) names.getSelectedItem());
            // The owning side is set as well as the group's list, so the new row carries its group
            // when it is saved.
            right.setUsergroupCode(group);
            // Added to the group's own list, which is saved, and also to the display copy, which
            // keeps the table in step.
            group.getUsergrouprightList().add(right);
            rights.add(right);
        }
    }

    public void removeRight() {
        int row = rightsTable.getSelectedRow();
        if (getSelected() != null && row >= 0) {
            // The view index is converted to the model index. The object removed from the display
            // copy is the one taken out of the group's list, so both stay equal.
            getSelected().getUsergrouprightList().remove(rights.remove(rightsTable.convertRowIndexToModel(row)));
        }
    }
}
