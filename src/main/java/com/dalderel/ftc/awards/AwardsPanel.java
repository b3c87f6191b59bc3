/*
 * Swing panel for viewing and editing the awards held by the shared AwardController. The user
 * picks an award in a combo box, edits its description, script, finalist teams and non-team
 * winner, and can then save, create, rename, delete, import or export awards. The panel caches the
 * controller's award list in a Vector whose positions match the combo box entries, so every action
 * turns the selected combo index into a list element. It then pushes changes back through setAward
 * or setAwards. As an Observer of the controller, it rebuilds the combo box and detail fields in
 * updatePanelData whenever an AwardController notifies it.
 */
package com.dalderel.ftc.awards;

import com.dalderel.ftc.ChooserHelper;
import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.SingleTextEntryDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.teams.Team;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * The panel for information about awards.
 */
public class AwardsPanel extends JPanel implements Observer {

    private static final long serialVersionUID = 1L;

    /** The Constant logger for this class. */
    private final Logger logger;

    /**
     * Model behind finalistTable; it replaces the placeholder model set in initComponents, holds
     * the finalist teams for the selected award and is read back by SaveAwardAction through
     * getData.
     */
    private final AwardsTableModel tableModel;

    /**
     * Shared controller obtained once in the constructor; it supplies the award list and receives
     * every change made on this panel.
     */
    private final AwardController controller;
    /**
     * Cached list from controller.getAwards(), replaced on each updatePanelData; element i must be
     * the award whose name is combo item i, because all actions index it with the combo's selected
     * index.
     */
    private Vector<Award> awards;

    /**
     * Holds award names only; its selected index is the key into the awards list.
     */
    private JComboBox awardComboBox;
    private JTextArea awardDescriptionTextArea;
    private JTable finalistTable;
    private JCheckBox nonTeamCheckBox;
    private JTextField nonTeamWinnerTextField;
    private JTextArea scriptTextArea;

    /**
     * Have the user select a finalist for the current award
     */
    private class AddFinalistAction implements ActionListener {

        public AddFinalistAction() {
            super();
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // getSelectedIndex returns -1 when nothing is selected; the throwaway Award then only
            // supplies the ordered flag passed to the dialog.
            int idx = awardComboBox.getSelectedIndex();
            Award temp = null;
            if (idx != -1)
                temp = awards.elementAt(idx);
            if (temp == null) {
                temp = new Award();
            }
            // The third argument passes the award's ordered flag to the dialog, which is also what
            // the dialog's place value is collected under.
            final AddRunnerUpDialog dialog = new AddRunnerUpDialog(null, true, temp.isOrdered());
            dialog.setVisible(true);
            if (!dialog.isCanceled()) {
                final Team t = dialog.getSelectedTeam();
                final int place = dialog.getPlace();
                // A chosen team is only added to the table model; it reaches the Award itself when
                // Save copies the table data with fillTeams.
                if (t != null) {
                    tableModel.addRow(t, place);
                }
            }
        }
    }

    /**
     * Clear the list of teams selected as finalists of the current award
     */
    private class ClearFinalistsAction implements ActionListener {
        public ClearFinalistsAction() {
            super();
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // Only the table rows are cleared; the stored award keeps its finalists until Save
            // writes the empty table back.
            tableModel.clear();
        }
    }

    /**
     * create an award and add it to the current collection of awards
     */
    private class CreateAwardAction implements ActionListener {

        public CreateAwardAction() {
            super();
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            final SingleTextEntryDialog dialog = new SingleTextEntryDialog(null, "Enter Award Name:");
            if (!dialog.isCanceled()) {
                final Award newAward = new Award(dialog.getEntry());
                // The panel's own list is not touched here; the new name appears in the combo box
                // only through update when the controller notifies its observers.
                controller.setAward(newAward);

            }
        }
    }

    /**
     * delete the selected award
     */
    private class DeleteAwardAction implements ActionListener {

        public DeleteAwardAction() {
            super();
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            final int idx = awardComboBox.getSelectedIndex();
            // Only the list is checked for null or empty; the selected index from the line above
            // is used as given.
            if ((null == awards) || (awards.isEmpty())) {
                final OkDialog error = new OkDialog(null, true, "No award selected, cannot delete");
                error.setVisible(true);
            } else {
                logger.logp(Level.OFF, "AwardsPanel", "deleteAwardAction",
                        "Deleting Award: " + awards.elementAt(idx).toString());
                // The award is removed from the cached list and the whole list is then handed to
                // the controller, which makes that list the new award set.
                awards.remove(idx);
                controller.setAwards(awards);
            }
        }
    }

    /**
     * edit the award name
     */
    private class EditNameAction implements ActionListener {

        public EditNameAction() {
            super();
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            final int idx = awardComboBox.getSelectedIndex();
            if ((null != awards) && (!awards.isEmpty())) {
                // The Award object is renamed in place inside the cached list, so passing the
                // whole list to setAwards carries the new name to the controller.
                final Award temp = awards.elementAt(idx);
                final SingleTextEntryDialog dialog = new SingleTextEntryDialog(null, StringBundle.getString("Award.EditName"), temp.getName());
                if (!dialog.isCanceled()) {
                    temp.setName(dialog.getEntry());
                    controller.setAwards(awards);
                }
            }
        }
    }

    /**
     * Delete the selected team
     */
    public class RemoveFinalistsAction implements ActionListener {
        @Override
        public final void actionPerformed(final ActionEvent e) {
            // getSelectedRow returns -1 when no row is selected, in which case nothing is removed.
            final int row = finalistTable.getSelectedRow();
            if (row >= 0)
                tableModel.deleteRow(row);
        }
    }

    /**
     * Save the information for the currently selected award
     */
    private class SaveAwardAction implements ActionListener {

        public SaveAwardAction() {
            super();
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // Save validates three fields in order, script, description and non-team winner; the
            // first one holding a pipe, CR or LF shows an error dialog and stops the save.
            final int idx = awardComboBox.getSelectedIndex();
            OkDialog error = null;
            if ((null == awards) || (awards.isEmpty())) {
                error = new OkDialog(null, true, "No award selected, cannot save");
                error.setVisible(true);
            } else {
                final Award temp = awards.elementAt(idx);
                final String script = scriptTextArea.getText();
                if (!hasIllegalCharacter(script)) {
                    // Script, finalists and the non-team flag are written into the Award before
                    // the description is checked, so a later rejection leaves those set on the
                    // in-memory award even though controller.setAward is not called.
                    temp.setScript(script);
                    // fillTeams copies the table data and pads it to at least three entries, so an
                    // award with one finalist is stored as that team plus two empty Team objects.
                    temp.setTop(fillTeams(tableModel.getData()));
                    temp.setNonTeamAward(nonTeamCheckBox.isSelected());
                    final String description = awardDescriptionTextArea.getText();
                    if (!hasIllegalCharacter(description)) {
                        temp.setBoilerplate(description);
                        final String nonTeamWinner = nonTeamWinnerTextField.getText();
                        if (!hasIllegalCharacter(nonTeamWinner)) {
                            temp.setNonTeamWinner(nonTeamWinner);
                            controller.setAward(temp);
                        } else {
                            error = new OkDialog(null, true, "New line (return) or Illegal Character(|) in Award Winner, please remove and try saving again");
                            error.setVisible(true);
                        }
                    } else {
                        error = new OkDialog(null, true, "New Line (return) or Illegal Character(|) in Award Description, please remove and try saving again");
                        error.setVisible(true);
                    }
                } else {
                    error = new OkDialog(null, true, "New Line (return) or Illegal Character(|) in Script, please remove and try saving again");
                    error.setVisible(true);
                }
            }
            // Re-selecting the same index makes the combo box fire its action event again, so
            // awardComboBoxActionPerformed reloads the fields from the award just saved; after a
            // validation error the edited text is left in place for correction.
            if (error == null) {
                awardComboBox.setSelectedIndex(idx);
            }
        }
    }

    /**
     * Checks to see if the specified string contains an illegal character
     * (|, CR or LF) which cannot be exported/imported 
     * @param stringToCheck the text to check, may be null
     * @return true if the specified string contains an illegal character
     */
    public static boolean hasIllegalCharacter(String stringToCheck) {
        // Fields are checked because a pipe, CR or LF cannot be exported or imported; null counts
        // as clean. For example "Think|Award" and "line one\nline two" both return true, while
        // "Inspire" returns false.
        boolean result = false;
        if (stringToCheck == null) {
            result = false;
        } else {
            result = stringToCheck.contains("|");
            result |= stringToCheck.contains("\n");
            result |= stringToCheck.contains("\r");
        }
        return result;
    }
    
    /**
     * Creates new form AwardsPanel
     */
    public AwardsPanel() {
        // initComponents must run before the table model is attached and before updatePanelData,
        // since both use the widgets it creates.
        logger = FTCLogger.getInstance();
        initComponents();
        tableModel = new AwardsTableModel();
        // Replaces the four-by-four placeholder model built in initComponents with the award table
        // model.
        finalistTable.setModel(tableModel);
        // The default renderer for Integer columns is centered, so any Integer column of the table
        // model is shown centered.
        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) finalistTable.getDefaultRenderer(Integer.class);
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        finalistTable.setDefaultRenderer(Integer.class, renderer);
        JTableHeader header = finalistTable.getTableHeader();
        // The header renderer is centered the same way so column titles line up with the centered
        // cells.
        renderer = (DefaultTableCellRenderer) header.getDefaultRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        header.setDefaultRenderer(renderer);
        
        controller = AwardController.getInstance();
        // Registering before the first fill means later controller notifications refresh this
        // panel through update.
        controller.addObserver(this);
        // First population of the awards list and combo box; until this runs the awards field is
        // null.
        updatePanelData();
    }

    /**
     * Loads the selected award into the editing fields. The -1 and empty checks cover events fired
     * while the combo box is empty. Unlike updatePanelData, this also passes the award's ordered
     * flag to the table model.
     */
    private void awardComboBoxActionPerformed(final java.awt.event.ActionEvent evt) {
        final int idx = awardComboBox.getSelectedIndex();
        if ((idx != -1) && (null != awards) && !awards.isEmpty()) {
            final Award temp = awards.elementAt(idx);
            awardDescriptionTextArea.setText(temp.getBoilerplate());
            scriptTextArea.setText(temp.getScript());
            tableModel.setData(temp.getTop());
            tableModel.setOrdered(temp.isOrdered());
            nonTeamCheckBox.setSelected(temp.isNonTeamAward());
            nonTeamWinnerTextField.setText(temp.getNonTeamWinner());
        }
    }
    
    /**
     * Asks the user for a destination and has the controller save all awards to its canonical
     * path; an IOException raised in this block is printed to standard error and otherwise
     * ignored, and a cancelled chooser returning null does nothing.
     */
    private void exportFile() {
        try {
            File file = ChooserHelper.showSelectFile("Choose Export Destination");
            if (file != null) {
                AwardController.getInstance().save(file.getCanonicalPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Copy the specified row data and, if there are fewer than three teams,
     * pad it with empty teams.
     * 
     * @param in the teams to copy
     * @return the copied and padded teams
     */
    private Vector<Team> fillTeams(final Vector<Team> in) {
        // The result is a new Vector, so later edits of the table rows do not change the list
        // stored in the award. Tracing one input team gives [t, new Team(), new Team()]. With four
        // input teams all four are copied and the padding loop does not run, because i already
        // exceeds 3.
        final Vector<Team> teams = new Vector<Team>(3);
        int i = 0;
        for (i = 0; i < in.size(); ++i) {
            teams.add(in.elementAt(i));
        }
        for (i = in.size(); i < 3; ++i) {
            teams.add(new Team());
        }
        return teams;
    }
    
    /**
     * Replaces the controller's award set with the contents of the chosen file, passed as an
     * absolute path; a null file from a cancelled chooser does nothing.
     */
    private void importFile() {
        File file = ChooserHelper.showSelectFile("Choose Award File");
        if (file != null) {
            AwardController.getInstance().replaceAwards(file.getAbsolutePath());
        }
    }

    /*
     * Initialize the panel contents
     */
    private void initComponents() {

        // Widgets needed after construction are stored in fields. Labels, buttons and scroll panes
        // stay local, because after wiring they are reached only through their listeners and the
        // layout.
        final JLabel awardLabel = new JLabel();
        awardComboBox = new JComboBox<String>();
        final JPanel finalistsPanel = new JPanel();
        final JScrollPane jScrollPane2 = new JScrollPane();
        finalistTable = new JTable();
        final JButton addFinalistButton = new JButton();
        final JButton removeFinalistButton = new JButton();
        final JButton clearFinalistButton = new JButton();
        final JScrollPane boilerplateScrollPane = new JScrollPane();
        awardDescriptionTextArea = new JTextArea();
        final JScrollPane detailsScrollPane = new JScrollPane();
        scriptTextArea = new JTextArea();
        final JButton saveAwardButton = new JButton();
        nonTeamCheckBox = new JCheckBox();
        final JLabel nonTeamWinnerLabel = new JLabel();
        nonTeamWinnerTextField = new JTextField();
        final JButton deleteAwardButton = new JButton();
        final JButton createAwardButton = new JButton();
        final JButton editNameButton = new JButton();

        setName("Form");

        awardLabel.setText(StringBundle.getString("awardPanel.award"));
        awardLabel.setName("awardLabel");

        awardComboBox.setName("awardComboBox");
        // Every selection change in the combo box, including one made from code, goes to
        // awardComboBoxActionPerformed.
        awardComboBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                awardComboBoxActionPerformed(evt);
            }
        });

        finalistsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(StringBundle.getString("awardPanel.finalists")));
        finalistsPanel.setName("jPanel1");

        jScrollPane2.setName("jScrollPane2");

        // Placeholder model with four empty rows and columns; the constructor swaps in the
        // AwardsTableModel right after this method returns.
        finalistTable.setModel(new javax.swing.table.DefaultTableModel(new Object[][] {

        { null, null, null, null },

        { null, null, null, null },

        { null, null, null, null },

        { null, null, null, null }, }, new String[] {

        "Title 1", "Title 2", "Title 3", "Title 4" }));
        finalistTable.setName("finalistTable");
        jScrollPane2.setViewportView(finalistTable);
        // Each button gets its own action instance; the inner action classes share the panel's
        // fields rather than holding any state of their own.
        addFinalistButton.addActionListener(new AddFinalistAction());

        addFinalistButton.setText(StringBundle.getString("awardPanel.addFinalist"));
        addFinalistButton.setName("addFinalistButton");

        removeFinalistButton.addActionListener(new RemoveFinalistsAction());
        removeFinalistButton.setText(StringBundle.getString("awardPanel.removeFinalist"));
        removeFinalistButton.setName("removeFinalistButton");

        clearFinalistButton.addActionListener(new ClearFinalistsAction());
        clearFinalistButton.setText(StringBundle.getString("awardPanel.clearFinalists"));
        clearFinalistButton.setName("clearFinalistButton");

        // The finalists box stacks the scrolling table above a row made of the add, remove and
        // clear buttons.
        final GroupLayout jPanel1Layout = new GroupLayout(finalistsPanel);
        finalistsPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(
                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane2,
                                javax.swing.GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE).addGroup(
                                jPanel1Layout.createSequentialGroup().addComponent(addFinalistButton).addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(removeFinalistButton).addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                        clearFinalistButton))).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                jPanel1Layout.createSequentialGroup().addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(addFinalistButton).addComponent(
                                removeFinalistButton).addComponent(clearFinalistButton)).addContainerGap()));

        boilerplateScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(StringBundle.getString("awardPanel.boilerplate")));
        boilerplateScrollPane.setName("boilerplate");

        awardDescriptionTextArea.setColumns(20);
        awardDescriptionTextArea.setLineWrap(true);
        awardDescriptionTextArea.setRows(5);
        awardDescriptionTextArea.setName("awardDescriptionTextArea");
        boilerplateScrollPane.setViewportView(awardDescriptionTextArea);

        detailsScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(StringBundle.getString("awardPanel.details")));
        detailsScrollPane.setName("jScrollPane3");

        scriptTextArea.setColumns(20);
        scriptTextArea.setLineWrap(true);
        scriptTextArea.setRows(5);
        scriptTextArea.setName("scriptTextArea");
        detailsScrollPane.setViewportView(scriptTextArea);

        saveAwardButton.addActionListener(new SaveAwardAction());
        saveAwardButton.setText(StringBundle.getString("awardPanel.save"));
        saveAwardButton.setName("saveAwardButton");

        nonTeamCheckBox.setText(StringBundle.getString("awardPanel.nonTeam"));
        nonTeamCheckBox.setName("nonTeamCheckBox");

        nonTeamWinnerLabel.setText(StringBundle.getString("awardPanel.nonTeamWinner"));
        nonTeamWinnerLabel.setName("nonTeamWinnerLabel");

        nonTeamWinnerTextField.setText("");
        nonTeamWinnerTextField.setName("nonTeamWinnerTextField");

        deleteAwardButton.addActionListener(new DeleteAwardAction());
        deleteAwardButton.setText(StringBundle.getString("awardPanel.deleteAward"));
        deleteAwardButton.setName("deleteAwardButton");

        createAwardButton.addActionListener(new CreateAwardAction());
        createAwardButton.setText(StringBundle.getString("awardPanel.createAward"));
        createAwardButton.setName("createAwardButton");

        editNameButton.addActionListener(new EditNameAction());
        editNameButton.setText(StringBundle.getString("awardPanel.editName"));
        editNameButton.setName("editNameButton");
        JButton exportButton = new JButton(StringBundle.getString("awardPanel.exportAward"));
        // Export and import are wired to the panel's own methods, so both go to the controller
        // singleton rather than the cached list.
        exportButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                
                exportFile();
            }
        });
        JButton importButton = new JButton(StringBundle.getString("awardPanel.importAward"));
        importButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                
                importFile();
            }
        });

        // Top to bottom the panel shows the award row with the rename button, then the
        // description, the finalists box and the script. Below them come the non-team check box
        // and winner field, then the button row, with import and export pushed to the right by a
        // growing gap.
        final GroupLayout layout = new GroupLayout(this);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(finalistsPanel, GroupLayout.DEFAULT_SIZE, 888,
                                Short.MAX_VALUE).addGroup(
                                layout.createSequentialGroup().addComponent(awardLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(awardComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 563, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(2)
                                .addComponent(editNameButton)).addComponent(boilerplateScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 888, Short.MAX_VALUE).addGroup(layout.createSequentialGroup()
                                .addGap(6).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(nonTeamCheckBox).addComponent(detailsScrollPane, GroupLayout.DEFAULT_SIZE, 882,
                                Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(nonTeamWinnerLabel).addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(nonTeamWinnerTextField, GroupLayout.DEFAULT_SIZE, 786, Short.MAX_VALUE)))).addGroup(layout.createSequentialGroup().addComponent(saveAwardButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                deleteAwardButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(createAwardButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 218, Short.MAX_VALUE).addComponent(importButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(exportButton))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(awardLabel).addComponent(awardComboBox,
                                javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(editNameButton)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        boilerplateScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(finalistsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(detailsScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(nonTeamCheckBox).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(nonTeamWinnerLabel).addComponent(
                                nonTeamWinnerTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(saveAwardButton).addComponent(
                                deleteAwardButton).addComponent(createAwardButton).addComponent(exportButton).addComponent(importButton))));
        // The layout is installed only after both axis groups are complete.
        this.setLayout(layout);
    }

    @Override
    public final void update(final Observable o, final Object arg) {
        // The class must match AwardController exactly, so a notification from any other
        // Observable, or from a subclass, is ignored; the arg value is never used.
        if (o.getClass() == AwardController.class)
            updatePanelData();
    }

    /**
     * Rebuilds the combo box from the controller while trying to keep the same award selected by
     * name, then fills the detail fields from whichever award ends up selected.
     */
    private void updatePanelData() {
        // The name is read from the old list before it is replaced, because the current combo
        // index still refers to the old entries.
        final int index = awardComboBox.getSelectedIndex();
        String name = "";
        if (index >= 0)
            name = awards.elementAt(index).getName();
        // The list is swapped before the items are rebuilt, so selection events fired while items
        // are added index the new list.
        awards = controller.getAwards();
        awardComboBox.removeAllItems();
        for (final Award a : awards) {
            awardComboBox.addItem(a.getName());
        }
        // The remembered name is looked up in the controller; when nothing was selected the lookup
        // uses an empty name.
        Award temp = controller.getAward(name);
        awardComboBox.setSelectedItem(temp.getName());
        // The award is fetched again by the name the combo box actually shows, so the fields match
        // the visible selection.
        temp = controller.getAward((String) awardComboBox.getSelectedItem());
        awardDescriptionTextArea.setText(temp.getBoilerplate());
        scriptTextArea.setText(temp.getScript());
        // The ordered flag is not passed to the table model here; it is set only when
        // awardComboBoxActionPerformed runs for this selection.
        tableModel.setData(temp.getTop());
        nonTeamCheckBox.setSelected(temp.isNonTeamAward());
        nonTeamWinnerTextField.setText(temp.getNonTeamWinner());
    }
}
