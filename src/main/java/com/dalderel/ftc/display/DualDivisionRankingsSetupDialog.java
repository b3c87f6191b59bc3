/*
 * Shows a small dialog where the user picks a screen resolution from every constant of
 * Enumerations.Resolution, listed in declaration order. Each combo change stores the matching
 * constant in the resolution field. OK only hides the dialog, while Cancel (the starting state)
 * hides and disposes it. After the dialog closes, the caller reads isCanceled and getResolution;
 * if the combo never fired, getResolution returns RES800X600.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.StringBundle;

public class DualDivisionRankingsSetupDialog extends javax.swing.JDialog
{
	private static final long serialVersionUID = 1L;

    /** Creates new form DualDivisionRankingsSetupDialog */
    public DualDivisionRankingsSetupDialog(java.awt.Frame parent,
            boolean modal)
    {
        // When modal is true, a later setVisible(true) blocks the caller until OK or Cancel hides
        // the dialog, so the getters can be read right after it returns.
        super(parent, modal);
        // Returned by getResolution if the combo box never fires an action event.
        this.resolution = Enumerations.Resolution.RES800X600;
        initComponents();
    }

    /**
     * Returns the constant matching the last combo selection, or the RES800X600 default;
     * meaningful only once the dialog has been hidden.
     */
    public final Enumerations.Resolution getResolution()
    {
    	return this.resolution;
    }
            
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        resolutionComboBox = new javax.swing.JComboBox();
        resolutionLabel = new javax.swing.JLabel();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();

        setTitle(StringBundle.getString("DualDivisionRankingsSetup.Title"));
        setName("Form");

        // The display strings are built in values() order, so combo index i always maps back to
        // values()[i]; resolutionComboBoxActionPerformed relies on this.
        Enumerations.Resolution[] res = Enumerations.Resolution.values();
        String[] toDisplay = new String[res.length];
        for(int index = 0; index < res.length; index++)
        {
        	toDisplay[index] = res[index].toString();
        }
        // A DefaultComboBoxModel built from a non-empty array starts with its first item selected.
        resolutionComboBox.setModel(new javax.swing.DefaultComboBoxModel(toDisplay));
        resolutionComboBox.setName("resolutionComboBox");
        resolutionComboBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                resolutionComboBoxActionPerformed(evt);
            }
        });

        resolutionLabel.setText(StringBundle.getString("DualDivisionRankingsSetup.SelectResolution"));
        resolutionLabel.setName("resolutionLabel");

        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Set before hiding so a modal caller that resumes sees the cancel result.
                canceled = true;
                setVisible(false);
                dispose();
            }
        });

        cancelButton.setText(StringBundle.getString("general.Cancel"));
        cancelButton.setName("cancelButton");

        okButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                // OK hides but does not dispose, so the dialog keeps its components and current
                // selection.
                canceled = false;
                setVisible(false);
            }
        });

        okButton.setText(StringBundle.getString("general.OK"));
        okButton.setName("okButton");

        // Stacks the label, the combo box and the Cancel/OK row vertically, left-aligned; OK gets
        // a fixed preferred width of 85.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(resolutionLabel)
                    .add(resolutionComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(cancelButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(okButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 85, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(resolutionLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(resolutionComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cancelButton)
                    .add(okButton))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes the layout computes.
        pack();
    }

    /**
     * Return the cancelled field
     * @return The cancelled field
     */
    public final boolean isCanceled()
    {
        // True until OK is pressed, and true again after a later Cancel.
        return this.canceled;
    }
    
    private void resolutionComboBoxActionPerformed(java.awt.event.ActionEvent evt)
    {
    	// The index is used directly as the enum ordinal, e.g. index 2 gives values()[2]; a -1
    	// index (no selection) would throw ArrayIndexOutOfBoundsException.
    	int selectedIdx = this.resolutionComboBox.getSelectedIndex();
    	this.resolution = Enumerations.Resolution.values()[selectedIdx];
    }
                
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel resolutionLabel;
    private javax.swing.JButton okButton;
    private javax.swing.JComboBox resolutionComboBox;
    /**
     * Starts true, so closing the window without pressing either button reports canceled.
     */
    private boolean canceled = true;
    /**
     * Written by the constructor and by every combo selection change.
     */
    private Enumerations.Resolution resolution;
                 
}
