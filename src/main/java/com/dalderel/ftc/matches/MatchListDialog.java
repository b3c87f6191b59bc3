/*
 * Lets the user choose a match type, a schedule category and field options, passes those choices
 * to the report generator's match-list method, and closes. The type and category combo boxes are
 * filled in the order of their backing arrays, so printMatchList uses each selected index directly
 * as an array position. Picking a type moves the category box to that type's paired schedule.
 * Print and Cancel both hide and dispose the dialog, and only Print produces a report.
 */
package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.reporting.ReportGenerator;
import com.dalderel.ftc.time.ScheduleCategory;

import java.awt.Frame;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Chooses how the match list is printed: match type, schedule category for the times, with or
 * without times, and the number of fields and whether to show them. Print writes the report,
 * which marks the match list as printed, and closes the dialog.
 */
public class MatchListDialog extends javax.swing.JDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * The match types offered, in combo-box order. TYPE_CATEGORIES must keep the same length and
     * order, because the type box's selected index indexes both arrays.
     */
    private static final Enumerations.MatchType[] TYPES =
    {
        Enumerations.MatchType.PRACTICE, Enumerations.MatchType.QUALIFICATION
    };

    /** The schedule category that goes with each entry of TYPES. */
    private static final ScheduleCategory[] TYPE_CATEGORIES =
    {
        ScheduleCategory.PRACTICE, ScheduleCategory.QUALIFICATION
    };

    /**
     * parent and modal go straight to JDialog, and every control is built, laid out and sized
     * before the constructor returns, so the dialog is ready to show.
     */
    public MatchListDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
    }

    final void printMatchList()
    {
        // Each selected index is mapped back to its value by position: the type box was filled
        // from TYPES and the category box from ScheduleCategory.values(), so category index 1 is
        // the category whose ordinal is 1. The spinner value can be cast to Integer because its
        // model was built from int values.
        ReportGenerator.getInstance().generateMatchList(TYPES[typeComboBox.getSelectedIndex()],
                ScheduleCategory.values()[categoryComboBox.getSelectedIndex()], timesCheckBox.isSelected(), true,
                (Integer) fieldsSpinner.getValue(), showFieldsCheckBox.isSelected());
        // Hiding ends a modal show, so the caller blocked in setVisible(true) continues; dispose
        // then releases the window's native resources.
        setVisible(false);
        dispose();
    }

    private void initComponents()
    {
        typeLabel = new JLabel();
        typeComboBox = new JComboBox();
        categoryLabel = new JLabel();
        categoryComboBox = new JComboBox();
        timesCheckBox = new JCheckBox();
        fieldsLabel = new JLabel();
        fieldsSpinner = new JSpinner();
        showFieldsCheckBox = new JCheckBox();
        printButton = new JButton();
        cancelButton = new JButton();

        setTitle(StringBundle.getString("MatchListDialog.Title"));
        setName("MatchListDialog");

        typeLabel.setText(StringBundle.getString("general.MatchType"));
        // Names are taken in TYPES order, so position i in the box stands for TYPES[i].
        final String[] names = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++)
        {
            names[i] = TYPES[i].getName();
        }
        typeComboBox.setModel(new DefaultComboBoxModel(names));

        categoryLabel.setText(StringBundle.getString("MatchListDialog.Schedule"));
        // Filled from values(), so a box index equals the category's ordinal; both the type
        // listener and printMatchList rely on this.
        final ScheduleCategory[] categories = ScheduleCategory.values();
        final String[] categoryNames = new String[categories.length];
        for (int i = 0; i < categories.length; i++)
        {
            categoryNames[i] = categories[i].getCategory();
        }
        categoryComboBox.setModel(new DefaultComboBoxModel(categoryNames));

        // Choosing a type picks its own schedule, which can still be changed afterwards.
        typeComboBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // The paired category is turned into a box index through ordinal(). For example,
                // type index 1 reads TYPE_CATEGORIES[1], QUALIFICATION, and selects that
                // category's position in the box.
                categoryComboBox.setSelectedIndex(TYPE_CATEGORIES[typeComboBox.getSelectedIndex()].ordinal());
            }
        });
        // Runs after the listener is attached, so selecting Qualification also fires it and moves
        // the category box to the qualification schedule. Done before the listener existed, the
        // category box would stay on its first entry.
        typeComboBox.setSelectedIndex(1);

        timesCheckBox.setText(StringBundle.getString("MatchListDialog.UseTimes"));
        fieldsLabel.setText(StringBundle.getString("MatchListDialog.Fields"));
        // Starts at 1 and allows 1 to 9 fields in steps of 1. The lower bound keeps the report's
        // match-number modulo by the field count from dividing by zero.
        fieldsSpinner.setModel(new SpinnerNumberModel(1, 1, 9, 1));
        showFieldsCheckBox.setText(StringBundle.getString("MatchListDialog.ShowFields"));

        printButton.setText(StringBundle.getString("MatchListDialog.Print"));
        printButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                printMatchList();
            }
        });

        cancelButton.setText(StringBundle.getString("general.Cancel"));
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Closes the same way Print does, but no report is generated.
                setVisible(false);
                dispose();
            }
        });

        // Horizontally, the labels and their controls form two columns, the spinner held at 50
        // pixels wide, with the two check boxes and the Cancel-then-Print row beneath. Vertically,
        // the rows stack in order, each label baseline-aligned with its control, with a wider gap
        // before the buttons.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(typeLabel)
                            .add(categoryLabel)
                            .add(fieldsLabel))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(typeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(categoryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(fieldsSpinner, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                    .add(timesCheckBox)
                    .add(showFieldsCheckBox)
                    .add(layout.createSequentialGroup()
                        .add(cancelButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(printButton)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(typeLabel)
                    .add(typeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(categoryLabel)
                    .add(categoryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(timesCheckBox)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(fieldsLabel)
                    .add(fieldsSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(showFieldsCheckBox)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cancelButton)
                    .add(printButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the layout's preferred size; a JDialog is otherwise zero-sized when
        // shown.
        pack();
    }

    private JLabel typeLabel;
    JComboBox typeComboBox;
    private JLabel categoryLabel;
    JComboBox categoryComboBox;
    JCheckBox timesCheckBox;
    private JLabel fieldsLabel;
    JSpinner fieldsSpinner;
    JCheckBox showFieldsCheckBox;
    JButton printButton;
    private JButton cancelButton;
}
