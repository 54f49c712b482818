/*
 * Shows one Leaves record as a form of Swing widgets, each linked both ways through Beans Binding
 * to an EntityContainer that holds the record. setEntity puts a Leaves into that container and
 * getEntity returns it, and every binding reads and writes through paths rooted at the container's
 * leave property. initComponents creates the widgets, adds one binding per value to a single
 * BindingGroup, lays the form out as two label-and-field column pairs, and then activates all
 * bindings at once. The constructor then passes each input widget to the base class's
 * addBaseEditableAlways. The leave lookup's filter is bound to the code of the record's employee,
 * so it follows the employee held by the record.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;
import converter.LeaveStatusConverter;

import entity.Leaves;
import entity.Period;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * Meets BasePanel's getEntity/setEntity contract with a Leaves record. It uses the dateFormat
 * string, which is not declared here and so comes from the superclass, for all three date
 * choosers.
 */
public class LeavePanel  extends  BasePanel {
           
     /**
      * Source object of every binding in this panel, so the widgets read and write whichever
      * Leaves it currently holds.
      */
     private EntityContainer entityContainer;
     
    private JFormattedTextField amountField;
     private JDateChooser dateAppliedField;
    private JDateChooser dateEndField;
    private BaseLookup employeeField;
    private BaseLookup employeeLeaveField;
    /**
     * At runtime each panel builds its own EntityManagerFactory for the persistence unit named PU
     * and takes a manager from it. Inside a GUI builder at design time this stays null.
     */
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JFormattedTextField hoursField;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JDateChooser leaveDateField;
    private JCheckBox paidField;
    /**
     * Every Period row, loaded once while the panel is built and wrapped as an observable list. At
     * design time it is an empty list instead. This class never runs the query again.
     */
    private List<Period> periodList;
    private Query periodQuery;
    private JTextField remarksField;
    private JComboBox statusField;
    /**
     * Collects every widget binding. Values only start flowing once bind() is called at the end of
     * initComponents.
     */
    private BindingGroup bindingGroup;

    /**
     * Creates new form LeavePanel
     */
    public LeavePanel() {
        // Must run first, because it creates the widgets; any call below made before this would
        // pass null.
        initComponents();
        
        // Ten input widgets are registered here and no labels. initComponents creates each of them
        // disabled, and nothing in this class enables them again.
        addBaseEditableAlways(employeeField);
        addBaseEditableAlways(employeeLeaveField);
        addBaseEditableAlways(hoursField);
        addBaseEditableAlways(leaveDateField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(dateAppliedField);
        addBaseEditableAlways(dateEndField);
         addBaseEditableAlways(statusField); 
        addBaseEditableAlways(paidField); 
        addBaseEditableAlways(amountField);
    }

    @Override
    public Object getEntity() {
        // Every binding is READ_WRITE, so after the user edits the form, this object already holds
        // the widget values.
        return entityContainer.getLeave();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for any object that is not a Leaves.
        entityContainer.setLeave((Leaves) entity);
   
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // Created before any binding, because each binding below names it as its source.
        entityContainer = new EntityContainer();
        // Beans.isDesignTime() is true inside a GUI builder, where no database is opened. This
        // line must precede the query creation below, which calls a method on entityManager.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        fileChooser = new JFileChooser();
        // JPQL that selects every Period entity. It depends on the manager created above, so at
        // design time it is skipped and stays null.
        periodQuery = java.beans.Beans.isDesignTime() ? null :entityManager.createQuery( "SELECT p FROM Period p" );
        // getResultList runs the query here, during construction. The ObservableCollections
        // wrapper lets bindings see items later added to or removed from the list.
        periodList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(periodQuery.getResultList());
        leaveDateField = new JDateChooser();
        jLabel10 = new JLabel();
        jLabel3 = new JLabel();
        employeeField = new BaseLookup();
        jLabel6 = new JLabel();
        hoursField = new JFormattedTextField();
        employeeLeaveField = new BaseLookup();
        jLabel14 = new JLabel();
        dateAppliedField = new JDateChooser();
        jLabel11 = new JLabel();
        remarksField = new JTextField();
        jLabel15 = new JLabel();
        statusField = new JComboBox<>();
        jLabel12 = new JLabel();
        dateEndField = new JDateChooser();
        jLabel13 = new JLabel();
        paidField = new JCheckBox();
        amountField = new JFormattedTextField();
        jLabel2 = new JLabel();

        fileChooser.setName("fileChooser"); // NOI18N

        // The start, end and applied date choosers all use this same pattern, so the three dates
        // display alike.
        leaveDateField.setDateFormatString(dateFormat);
        leaveDateField.setEnabled(false);
        leaveDateField.setName("leaveDateField"); // NOI18N

        // Two-way link between the record's leaveStart and the chooser's date property. The final
        // string names this binding within the group.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.leaveStart}"), leaveDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "leaveDateFieldDate");
        // With both fallbacks set to null, the chooser shows no date whenever leaveStart is null
        // or the path cannot be read.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel10.setFont(new Font("Calibri", Font.PLAIN, 13));
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("Date Start:");
        jLabel10.setName("jLabel10"); // NOI18N

        jLabel3.setFont(new Font("Calibri", Font.PLAIN, 13));
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Hours:");
        jLabel3.setName("jLabel3"); // NOI18N

        employeeField.setEnabled(false);
        employeeField.setLookupType(BaseLookup.LookupType.Employee);
        employeeField.setName("employeeField"); // NOI18N

        // The lookup's entity is bound to employeeCode, so that property holds an object rather
        // than a plain code. The filter binding below relies on this when it reads
        // employeeCode.employeeCode.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.employeeCode}"), employeeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new Font("Calibri", Font.PLAIN, 13));
        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("Employee:");
        jLabel6.setName("jLabel6"); // NOI18N

        // Values display with grouping and at most two decimals, for example 1234.5 as "1,234.5"
        // and 8.0 as "8".
        hoursField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.##"))));
        hoursField.setEnabled(false);
        hoursField.setName("hoursField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.hours}"), hoursField, org.jdesktop.beansbinding.BeanProperty.create("value"), "hoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Conversion between the record's hours and the field's value is handed to
        // DoubleConverter. The amount binding further down has no converter.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        employeeLeaveField.setEnabled(false);
        employeeLeaveField.setLookupType(BaseLookup.LookupType.Employeeleave);
        employeeLeaveField.setName("employeeLeaveField"); // NOI18N

        // Binds the selected leave entry to the record's employeeLeaveID, in the same way as the
        // employee lookup above.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.employeeLeaveID}"), employeeLeaveField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeLeaveFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Feeds the lookup's filter from the record's employee, reaching through employeeCode to
        // that entity's own employeeCode property.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.employeeCode.employeeCode}"), employeeLeaveField, org.jdesktop.beansbinding.BeanProperty.create("filter"), "employeeLeaveFieldFilter");
        // The fallback here is the four-letter string "null", not a null reference. The filter
        // therefore always receives a String, even when the record has no employee or the path
        // cannot be resolved.
        binding.setSourceNullValue("null");
        binding.setSourceUnreadableValue("null");
        bindingGroup.addBinding(binding);

        jLabel14.setFont(new Font("Calibri", Font.PLAIN, 13));
        jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel14.setText("Leave:");
        jLabel14.setName("jLabel14"); // NOI18N

        dateAppliedField.setDateFormatString(dateFormat);
        dateAppliedField.setEnabled(false);
        dateAppliedField.setName("dateAppliedField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.dateApplied}"), dateAppliedField, org.jdesktop.beansbinding.BeanProperty.create("date"), "dateAppliedFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel11.setFont(new Font("Calibri", Font.PLAIN, 13));
        jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel11.setText("Date Applied:");
        jLabel11.setName("jLabel11"); // NOI18N

        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        // An empty string keeps null out of the text field when remarks is missing. When the user
        // clears the field, the write-back stores an empty string, not null.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel15.setFont(new Font("Calibri", Font.PLAIN, 13));
        jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel15.setText("Remarks:");
        jLabel15.setName("jLabel15"); // NOI18N

        // The combo's items come from LeaveStatusConverter, and a second instance of it converts
        // the bound value below. Both must agree, because a non-editable JComboBox ignores a
        // selected item that is not in its list.
        statusField.setModel(new LeaveStatusConverter().getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Turns the record's status into one of the model's items and turns the chosen item back
        // into a status on write-back.
        binding.setConverter(new LeaveStatusConverter());
        bindingGroup.addBinding(binding);

        jLabel12.setFont(new Font("Calibri", Font.PLAIN, 13));
        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Status:");
        jLabel12.setName("jLabel12"); // NOI18N

        dateEndField.setDateFormatString(dateFormat);
        dateEndField.setEnabled(false);
        dateEndField.setName("dateEndField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.leaveEnd}"), dateEndField, org.jdesktop.beansbinding.BeanProperty.create("date"), "dateEndFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel13.setFont(new Font("Calibri", Font.PLAIN, 13));
        jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel13.setText("Date End:");
        jLabel13.setName("jLabel13"); // NOI18N

        paidField.setText("Paid");
        paidField.setEnabled(false);
        paidField.setName("paidField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.paid}"), paidField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "paidFieldSelected");
        // setSelected takes a primitive boolean, so a null paid value or an unreadable path maps
        // to false and the box shows unchecked.
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N

        // Unlike hoursField, no formatter factory or converter is set for this field, so the bound
        // amount reaches it unchanged.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.amount}"), amountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "amountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Unlike the other labels, this one gets no Calibri font or trailing alignment, so it
        // keeps the look-and-feel defaults.
        jLabel2.setText("Amount:");
        jLabel2.setName("jLabel2"); // NOI18N

        // GroupLayout needs separate horizontal and vertical groups, and every component must
        // appear in both.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // On the left sit the Employee, Leave and Hours labels with their fields, then Remarks
        // with the paid checkbox under its field. On the right sit Date Start, Amount, Status,
        // Date End and Date Applied with their fields. The gap between the two pairs prefers 39
        // pixels and has no maximum, so extra width goes there and into the stretchable fields.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel6)
                            .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel3, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(employeeField, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                            .addComponent(employeeLeaveField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(hoursField)))
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(jLabel15)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(paidField)
                            .addComponent(remarksField))))
                .addPreferredGap(ComponentPlacement.RELATED, 39, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel10, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, Alignment.TRAILING)
                    .addComponent(jLabel12, Alignment.TRAILING)
                    .addComponent(jLabel13, Alignment.TRAILING)
                    .addComponent(jLabel11, Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(dateEndField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                    .addComponent(dateAppliedField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                    .addComponent(leaveDateField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                    .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(amountField))
                )
        );

        // Gives these four labels one common width, so the employee, leave and hours fields start
        // at the same horizontal position.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel10, jLabel14, jLabel3, jLabel6});

        // Five rows from top to bottom: Employee with Date Start, Leave with Date End, Hours with
        // Date Applied, Remarks with Status, then Paid with Amount. A fixed 8-pixel gap comes
        // before the Remarks row, while the other rows are separated by the related preferred gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(employeeField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addComponent(leaveDateField, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dateEndField, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(employeeLeaveField, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(dateAppliedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(hoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel15))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(paidField)
                    .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                )
        );

        // Forces the employee lookup and its label to share one height, so the label's text sits
        // level with the lookup.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {employeeField, jLabel6});

        jLabel10.getAccessibleContext().setAccessibleName("");

        getAccessibleContext().setAccessibleName("");

        // Must stay the last step. bind() activates only bindings already in the group and does
        // the first sync from entityContainer into the widgets. A binding added after this call
        // would remain unbound.
        bindingGroup.bind();
    }
   
}
