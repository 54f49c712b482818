/*
 * Shows and edits one employee's payroll data in a Swing form: ID numbers, tax status, pay type,
 * bank details, pay amounts, contributions and allowances. setEntity hands an Employee to an
 * EntityContainer. A BindingGroup of READ_WRITE auto-bindings on ${employee.*} paths then pushes
 * that employee's properties into the fields and writes user edits back, so getEntity returns the
 * container's employee with those edits. initComponents builds every component, binding and the
 * GroupLayout, and it must finish before the constructor passes the fields to
 * addBaseEditableAlways. Every input starts disabled, and updateFields switches only the five
 * money fields for pay and contributions on or off.
 */
package panel;

import converter.DoubleConverter;
import converter.RateTypeConverter;

import entity.Employee;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Fills BasePanel's getEntity/setEntity pair by delegating to entityContainer, and uses
 * BasePanel's addBaseEditableAlways to register its input fields.
 */
public class EmployeepayrollPanel extends BasePanel {

    private JTextField accountNoField;
    /**
     * A lookup set to the Bank lookup type, whose entity property is bound to employee.bankCode
     * with no converter in between.
     */
    private BaseLookup bankCodeField;
    private JFormattedTextField clothingAllowanceField;
    private JFormattedTextField colaField;
    /**
     * The source object of every binding in this panel: each ${employee.*} path starts at its
     * employee property, so the fields follow the employee it holds.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JFormattedTextField pagibigContributionField;
    private JTextField pagibigNoField;
    /**
     * Its items come from a RateTypeConverter model, and its selected item is bound to
     * employee.payType through a second RateTypeConverter used as the binding converter.
     */
    private JComboBox payTypeField;
    private JFormattedTextField philhealthContributionField;
    private JTextField philhealthNoField;
    private JFormattedTextField riceAllowanceField;
    /**
     * Shows employee.salary through a two-decimal number formatter; it is one of the five fields
     * updateFields toggles.
     */
    private JFormattedTextField salaryField;
    private JFormattedTextField sssContributionField;
    private JTextField sssNoField;
    private JTextField tinField;
    private JFormattedTextField transportationAllowanceField;
    /**
     * Holds a fixed list of code strings; the selected string itself is stored in
     * employee.wtaxStatus.
     */
    private JComboBox wtaxStatusField;
    /**
     * Collects every binding made in initComponents; none of them is active until bind() runs at
     * the end of that method.
     */
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first, because until it does every field is null and the calls below
     * would pass null to addBaseEditableAlways. Sixteen components are registered, which is every
     * input field in the panel; no label is registered.
     */
    public EmployeepayrollPanel() {
        initComponents();
        this.addBaseEditableAlways(sssNoField);
        this.addBaseEditableAlways(pagibigNoField);
        this.addBaseEditableAlways(philhealthNoField);
        this.addBaseEditableAlways(tinField);
        this.addBaseEditableAlways(payTypeField);
        this.addBaseEditableAlways(wtaxStatusField);
        this.addBaseEditableAlways(bankCodeField);
        this.addBaseEditableAlways(accountNoField);
        this.addBaseEditableAlways(salaryField);
        this.addBaseEditableAlways(colaField);
        this.addBaseEditableAlways(sssContributionField);
        this.addBaseEditableAlways(philhealthContributionField);
        this.addBaseEditableAlways(pagibigContributionField);
        this.addBaseEditableAlways(riceAllowanceField);
        this.addBaseEditableAlways(clothingAllowanceField);
        this.addBaseEditableAlways(transportationAllowanceField);
    }

    /**
     * Returns the employee the container holds, including any edits the READ_WRITE bindings have
     * written back from the fields.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getEmployee();
    }

    /**
     * The cast makes any object that is not an Employee fail with ClassCastException before the
     * container is touched; null passes the cast and is handed to the container as is.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setEmployee((Employee) entity);
    }

    /**
     * Creates and configures each component and registers its binding right after it, then lays
     * everything out and activates the bindings. The order matters in two ways: bind() must come
     * after every addBinding, and the layout may refer only to components that already exist.
     */
    private void initComponents() {

        // Created first so that each binding below can join the group as soon as its field exists.
        bindingGroup = new BindingGroup();

        // Must exist before any binding is created, because it is passed to each one as the
        // source.
        entityContainer = new EntityContainer();
        jLabel2 = new JLabel();
        jLabel7 = new JLabel();
        salaryField = new JFormattedTextField();
        philhealthNoField = new JTextField();
        pagibigNoField = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        payTypeField = new JComboBox();
        sssNoField = new JTextField();
        jLabel11 = new JLabel();
        tinField = new JTextField();
        jLabel10 = new JLabel();
        wtaxStatusField = new JComboBox();
        jLabel3 = new JLabel();
        accountNoField = new JTextField();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        colaField = new JFormattedTextField();
        jLabel14 = new JLabel();
        bankCodeField = new BaseLookup();
        pagibigContributionField = new JFormattedTextField();
        jLabel1 = new JLabel();
        sssContributionField = new JFormattedTextField();
        jLabel6 = new JLabel();
        philhealthContributionField = new JFormattedTextField();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        clothingAllowanceField = new JFormattedTextField();
        transportationAllowanceField = new JFormattedTextField();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        riceAllowanceField = new JFormattedTextField();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();

        // Font style 0 is Font.PLAIN; this Calibri 13 setting is repeated for the labels and
        // fields of the two left columns.
        jLabel2.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("* WTax Status:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel7.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("* Basic Pay:");
        jLabel7.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel7.setName("jLabel7"); // NOI18N

        // The DecimalFormat gives grouping and exactly two decimals, so a salary of 1234.5
        // displays as 1,234.50, and typed text such as 1,234.50 parses back to a number. Every
        // money field below uses the same formatter setup.
        salaryField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        // All inputs start disabled here; in this class only updateFields re-enables any of them,
        // and only five.
        salaryField.setEnabled(false);
        salaryField.setFont(new java.awt.Font("Calibri", 0, 13));
        salaryField.setName("salaryField"); // NOI18N

        // Binds the field's value rather than its text, so the number parsed by the formatter is
        // what DoubleConverter receives on its way to employee.salary. The name string lets this
        // binding be fetched from the group by name.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.salary}"), salaryField, BeanProperty.create("value"), "salaryFieldValue");
        // A null salary or an unreadable path both give the field a null value, and the number
        // formatter renders null as empty text.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // DoubleConverter sits between employee.salary and the formatted field's value in both
        // directions; the same converter type is used for every money binding.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        philhealthNoField.setFont(new java.awt.Font("Calibri", 0, 13));
        philhealthNoField.setEnabled(false);
        philhealthNoField.setName("philhealthNoField"); // NOI18N

        // Text fields bind the plain text property with no converter, so whatever is typed is
        // written to employee.philhealthNo as a string.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.philhealthNo}"), philhealthNoField, BeanProperty.create("text"), "philhealthNoFieldText");
        // An empty string rather than null keeps the field blank when the number is null or the
        // path cannot be read; the other ID and account text fields do the same.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        pagibigNoField.setFont(new java.awt.Font("Calibri", 0, 13));
        pagibigNoField.setEnabled(false);
        pagibigNoField.setName("pagibigNoField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.pagibigNo}"), pagibigNoField, BeanProperty.create("text"), "pagibigNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Philhealth #:");
        jLabel4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel5.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Pagibig #:");
        jLabel5.setName("jLabel5"); // NOI18N

        payTypeField.setFont(new java.awt.Font("Calibri", 0, 13));
        // The combo items come from one RateTypeConverter instance and the binding converter from
        // another. A pay type round-trips only if the items this model shows match what the
        // converter produces for employee.payType.
        payTypeField.setModel(new RateTypeConverter().getModel());
        payTypeField.setEnabled(false);
        payTypeField.setName("payTypeField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.payType}"), payTypeField, BeanProperty.create("selectedItem"), "payTypeFieldSelectedItem");
        // A null pay type, or an unreadable path, clears the combo's selection instead of keeping
        // the previous employee's value.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new RateTypeConverter());
        bindingGroup.addBinding(binding);

        sssNoField.setFont(new java.awt.Font("Calibri", 0, 13));
        sssNoField.setEnabled(false);
        sssNoField.setName("sssNoField"); // NOI18N

        // Same text binding as the other ID fields, writing typed text straight to employee.sssNo.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.sssNo}"), sssNoField, BeanProperty.create("text"), "sssNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel11.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel11.setText("SSS #:");
        jLabel11.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel11.setName("jLabel11"); // NOI18N

        tinField.setFont(new java.awt.Font("Calibri", 0, 13));
        tinField.setEnabled(false);
        tinField.setName("tinField"); // NOI18N

        // The TIN field follows the same pattern, bound to employee.tin with blank text for null
        // or unreadable values.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.tin}"), tinField, BeanProperty.create("text"), "tinFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel10.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("TIN:");
        jLabel10.setName("jLabel10"); // NOI18N

        wtaxStatusField.setFont(new java.awt.Font("Calibri", 0, 13));
        // A fixed list of codes; there is no converter, so the chosen string is written to
        // employee.wtaxStatus exactly as listed here.
        wtaxStatusField.setModel(new DefaultComboBoxModel(new String[] { "S", "HF1", "HF2", "HF3", "HF4", "M", "M1", "M2", "M3", "M4" }));
        // Index -1 starts with nothing selected, so no code shows until a status arrives through
        // the binding.
        wtaxStatusField.setSelectedIndex(-1);
        wtaxStatusField.setEnabled(false);
        wtaxStatusField.setName("wtaxStatusField"); // NOI18N
        
        // Binds selectedItem directly, so the stored status and the list entries must be equal
        // strings for the right entry to appear selected.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.wtaxStatus}"), wtaxStatusField, BeanProperty.create("selectedItem"), "wtaxStatusFieldSelectedItem");
        // A null status or an unreadable path clears the selection.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("* Pay Type:");
        jLabel3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel3.setName("jLabel3"); // NOI18N

        accountNoField.setFont(new java.awt.Font("Calibri", 0, 13));
        accountNoField.setEnabled(false);
        accountNoField.setName("accountNoField"); // NOI18N
        
        // The account number field is bound to employee.bankAccountNo rather than to a property
        // named after the field; the text is stored unchanged.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.bankAccountNo}"), accountNoField, BeanProperty.create("text"), "accountNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel12.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Bank:");
        jLabel12.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel12.setName("jLabel12"); // NOI18N

        jLabel13.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel13.setText("Account No.:");
        jLabel13.setName("jLabel13"); // NOI18N

        colaField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        colaField.setEnabled(false);
        colaField.setFont(new java.awt.Font("Calibri", 0, 13));
        colaField.setName("colaField"); // NOI18N

        // colaField carries employee.cola, and the label placed beside it in the layout reads
        // Performance Bonus; it is one of the five fields updateFields toggles.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.cola}"), colaField, BeanProperty.create("value"), "colaFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel14.setFont(new java.awt.Font("Calibri", 0, 13));
        jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel14.setText("Performance Bonus:");
        jLabel14.setName("jLabel14"); // NOI18N

        bankCodeField.setEnabled(false);
        bankCodeField.setFont(new java.awt.Font("Calibri", 0, 13));
        // The Bank lookup type is set on the component before the binding starts carrying
        // employee.bankCode into its entity property.
        bankCodeField.setLookupType(BaseLookup.LookupType.Bank);
        bankCodeField.setName("bankCodeField"); // NOI18N
        
        // Binds the lookup's entity property, so the object in employee.bankCode passes across in
        // both directions as is.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.bankCode}"), bankCodeField, BeanProperty.create("entity"), "bankCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        pagibigContributionField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        // The three contribution fields right-align their figures and keep the default font,
        // unlike salaryField and colaField.
        pagibigContributionField.setHorizontalAlignment(SwingConstants.RIGHT);
        pagibigContributionField.setEnabled(false);
        pagibigContributionField.setName("pagibigContributionField"); // NOI18N

        // Like salary and COLA, a null or unreadable contribution gives an empty field, and typed
        // amounts return through DoubleConverter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.pagibigContribution}"), pagibigContributionField, BeanProperty.create("value"), "pagibigContributionFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // jLabel1, jLabel6 and jLabel8 name the contribution fields; they keep the default font
        // rather than Calibri.
        jLabel1.setText("Pagibig:");
        jLabel1.setName("jLabel1"); // NOI18N

        sssContributionField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        sssContributionField.setHorizontalAlignment(SwingConstants.RIGHT);
        sssContributionField.setEnabled(false);
        sssContributionField.setName("sssContributionField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.sssContribution}"), sssContributionField, BeanProperty.create("value"), "sssContributionFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel6.setText("SSS:");
        jLabel6.setName("jLabel6"); // NOI18N

        philhealthContributionField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        philhealthContributionField.setHorizontalAlignment(SwingConstants.RIGHT);
        philhealthContributionField.setEnabled(false);
        philhealthContributionField.setName("philhealthContributionField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.philhealthContribution}"), philhealthContributionField, BeanProperty.create("value"), "philhealthContributionFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel8.setText("Philhealth:");
        jLabel8.setName("jLabel8"); // NOI18N

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Rice:");
        jLabel9.setName("jLabel9"); // NOI18N

        clothingAllowanceField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        clothingAllowanceField.setHorizontalAlignment(SwingConstants.RIGHT);
        clothingAllowanceField.setEnabled(false);
        clothingAllowanceField.setName("clothingAllowanceField"); // NOI18N

        // Unlike the other money bindings, the three allowance bindings get no name and set no
        // null or unreadable replacement value, and they cannot be fetched from the group by name.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.clothingAllowance}"), clothingAllowanceField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        transportationAllowanceField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        transportationAllowanceField.setHorizontalAlignment(SwingConstants.RIGHT);
        transportationAllowanceField.setEnabled(false);
        transportationAllowanceField.setName("transportationAllowanceField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.transportationAllowance}"), transportationAllowanceField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("Clothing:");
        jLabel15.setName("jLabel15"); // NOI18N

        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("Transportation:");
        jLabel16.setName("jLabel16"); // NOI18N

        riceAllowanceField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        riceAllowanceField.setHorizontalAlignment(SwingConstants.RIGHT);
        riceAllowanceField.setEnabled(false);
        riceAllowanceField.setName("riceAllowanceField"); // NOI18N

        // Rice allowance uses the same unnamed binding form as clothing and transportation,
        // converting through DoubleConverter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.riceAllowance}"), riceAllowanceField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // The ALLOWANCE and CONTRIBUTIONS headings sit in the top row, each above its own column
        // of fields.
        jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel17.setText("ALLOWANCE");
        jLabel17.setName("jLabel17"); // NOI18N

        jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel18.setText("CONTRIBUTIONS");
        jLabel18.setName("jLabel18"); // NOI18N

        // The GroupLayout runs left to right in four sections. First comes the Basic
        // Pay/Philhealth/SSS/Pay Type/Bank column with its fields, then a 17-pixel gap and the
        // Pagibig/WTax/TIN/Account/Performance Bonus column. After an 18-pixel gap come the
        // contribution labels and fields, then the allowance labels and fields.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel4)
                            .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(salaryField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .addComponent(payTypeField, 0, 144, Short.MAX_VALUE)
                    .addComponent(philhealthNoField, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .addComponent(sssNoField, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .addComponent(bankCodeField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(5, 5, 5))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel2)
                                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel14))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(pagibigNoField, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                            .addComponent(tinField, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                            .addComponent(colaField)))
                    .addComponent(wtaxStatusField, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
                    .addComponent(accountNoField, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel6)
                    .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(pagibigContributionField, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                    .addComponent(sssContributionField, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                    .addComponent(philhealthContributionField, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                    .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(riceAllowanceField)
                    .addComponent(clothingAllowanceField)
                    .addComponent(transportationAllowanceField)
                    .addComponent(jLabel17, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE))
                .addContainerGap(7, Short.MAX_VALUE))
        );
        // Gives these eight ID, type and account fields one shared width, the largest of their
        // preferred widths, so the two left columns line up; bankCodeField and colaField are not
        // in this set.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {accountNoField, pagibigNoField, payTypeField, philhealthNoField, salaryField, sssNoField, tinField, wtaxStatusField});

        // There are five rows from top to bottom. Row one holds the headings with SSS # and
        // Pagibig #. Rows two and three each pair one allowance and one contribution with two ID
        // or type fields. Row four holds the third of each with Account No., and row five holds
        // Performance Bonus and Basic Pay. The bank lookup starts at the top of row four, beside
        // the Bank label.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pagibigNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17)
                    .addComponent(jLabel18)
                    .addComponent(sssNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(riceAllowanceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(sssContributionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(tinField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(philhealthNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(clothingAllowanceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15)
                    .addComponent(philhealthContributionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(wtaxStatusField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(payTypeField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(pagibigContributionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1)
                            .addComponent(transportationAllowanceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel16)
                            .addComponent(accountNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(colaField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(salaryField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(bankCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 6, Short.MAX_VALUE))
        );
        // Gives all these labels and fields one shared height, the tallest of their preferred
        // heights, so the rows with explicit 23-pixel sizes stay level with each other.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {accountNoField, colaField, jLabel10, jLabel11, jLabel12, jLabel13, jLabel14, jLabel2, jLabel3, jLabel4, jLabel5, jLabel7, pagibigNoField, payTypeField, philhealthNoField, salaryField, sssNoField, tinField, wtaxStatusField});

        // Activates every binding added above; this is where the fields first read from whatever
        // employee the container holds.
        bindingGroup.bind();
    }

    /**
     * Turns editing on or off for only the five money fields: salary, COLA and the three
     * contributions. ID, tax, pay type, bank and allowance fields keep their enabled state.
     * Enabling changes only whether the user can type; the bindings keep syncing either way.
     */
    public void updateFields(boolean enable) {

        sssContributionField.setEnabled(enable);
        philhealthContributionField.setEnabled(enable);
        pagibigContributionField.setEnabled(enable);
        salaryField.setEnabled(enable);
        colaField.setEnabled(enable);
    }
}
