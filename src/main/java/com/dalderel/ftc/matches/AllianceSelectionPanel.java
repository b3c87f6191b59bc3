/*
 * Holds no alliance data beyond its undo stack: every action reads and changes the
 * AllianceController singleton, then calls refresh, which rebuilds the turn label and button
 * states from it. selectAction and declineAction build a Step from whichever table has a selected
 * row through selectedStep, apply it to the controller and push it; undoAction pops the newest
 * Step and reverses it with the opposite controller calls. The turn is derived by filledChoices
 * from the filled team places, so an undo moves the turn back with no separate counter.
 * finishAction hands the alliances to the MatchController and empties the stack, so steps before a
 * finish cannot be undone.
 */
package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.systemUI.Status;
import com.dalderel.ftc.teams.Team;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Alliance selection for the elimination matches. Shows the available teams by rank, the
 * alliances and the declined teams. The alliance whose turn it is selects either an available
 * team or the captain of a lower alliance (AllianceController.isValidSelection); an invited team
 * may decline instead. Finishing saves the alliances and creates the elimination matches.
 */
public class AllianceSelectionPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * One recorded step, kept so the last one can be undone.
     */
    private static final class Step {
        /**
         * The team that was selected or declined; never null once selectedStep returns the Step.
         */
        private Team team;
        /**
         * Alliance the team captained before it was selected or declined, 0 for an available
         * team.
         */
        private int captainOf;
        /**
         * True for a decline step; undoAction reverses those by restoring the team or captain
         * state instead of removing a selection.
         */
        private boolean decline;
        /**
         * Alliance whose turn it was, from filledChoices; only used in the log line.
         */
        private int alliance;
    }

    private final Logger logger = FTCLogger.getInstance();
    /**
     * Newest step on top, so undo takes back steps in reverse order; emptied by finishAction.
     */
    private final Stack<Step> steps = new Stack<Step>();
    /**
     * Kept in a field so selectedStep can map a view row to its Team through getRow.
     */
    private final AllianceSelectionAvailableTableModel availableModel;

    private JLabel turnLabel;
    private JLabel messageLabel;
    private JTable availableTable;
    private JTable allianceTable;
    private JTable declinedTable;
    private JButton selectButton;
    private JButton declineButton;
    private JButton undoButton;
    private JButton finishButton;

    public AllianceSelectionPanel() {
        super();
        availableModel = new AllianceSelectionAvailableTableModel();
        initComponents();
        refresh();
    }

    /**
     * The alliance whose turn it is receives the team selected in the available teams, or the
     * captain selected in the alliances.
     */
    public void selectAction() {
        AllianceController ac = AllianceController.getInstance();
        Step step = selectedStep();
        if (step == null) {
            return;
        }
        int filled = filledChoices();
        // Round-robin turn: with 4 alliances and 5 choices filled, 5 % 4 + 1 gives alliance 2, in
        // round 5 / 4 + 1 = 2.
        step.alliance = filled % ac.getMaxAlliances() + 1;
        if (step.captainOf == 0) {
            ac.addTeamToAlliance(step.team);
        } else if (!ac.isValidSelection(step.captainOf) || ac.getAlliance(step.captainOf).getCaptainDeclined()) {
            messageLabel.setText(StringBundle.getFormattedString("AllianceSelection.Refused", step.team.getNumber()));
            return;
        } else {
            // The captain leaves its own alliance and joins the one whose turn it is; undoAction
            // relies on the alliance at getMaxAlliances to reverse this.
            ac.moveCaptain(step.team, step.captainOf);
        }
        logger.logp(Level.INFO, "AllianceSelectionPanel", "selectAction",
                "Alliance " + step.alliance + " selected team " + step.team.getNumber());
        // Pushed only after the controller change succeeded, so each stacked step has a matching
        // change to undo.
        steps.push(step);
        messageLabel.setText(" ");
        refresh();
    }

    /**
     * The selected team declines the invitation: an available team moves to the declined teams, a
     * captain stays captain but can no longer be selected.
     */
    public void declineAction() {
        AllianceController ac = AllianceController.getInstance();
        Step step = selectedStep();
        if (step == null) {
            return;
        }
        // Set before the checks, so an already-declined captain takes the return below with this
        // message shown and no step recorded.
        messageLabel.setText(StringBundle.getFormattedString("AllianceSelection.TeamDeclined", step.team.getNumber()));
        if (step.captainOf == 0) {
            // An available team leaves the pool for good, unlike a captain, who keeps its alliance
            // and only gets the declined flag.
            ac.removeAvailableTeam(step.team);
            ac.addDeclinedTeam(step.team);
        } else if (ac.getAlliance(step.captainOf).getCaptainDeclined()) {
            return;
        } else {
            ac.getAlliance(step.captainOf).setCaptainDeclined(true);
        }
        logger.logp(Level.INFO, "AllianceSelectionPanel", "declineAction", "Team " + step.team.getNumber() + " declined");
        step.decline = true;
        steps.push(step);
        refresh();
    }

    /**
     * Takes back the last selection or decline.
     */
    public void undoAction() {
        if (steps.isEmpty()) {
            return;
        }
        AllianceController ac = AllianceController.getInstance();
        Step step = steps.pop();
        // Decline steps are reversed by putting the team back in the available pool or clearing
        // the captain's flag, mirroring the two branches of declineAction.
        if (step.decline) {
            if (step.captainOf == 0) {
                ac.removeDeclinedTeam(step.team);
                ac.addAvailableTeam(step.team);
            } else {
                ac.getAlliance(step.captainOf).setCaptainDeclined(false);
            }
        } else {
            // A selected captain left a place that removeCaptain filled with a new last captain.
            Alliance last = ac.getAlliance(ac.getMaxAlliances());
            ac.removeLastSelection();
            if (step.captainOf != 0) {
                // Puts the captain back at its old alliance number.
                ac.insertCaptain(step.team, step.captainOf);
                Team returned = last.getCaptain();
                // A team number of 0 marks an empty place; a real team goes back to the declined
                // or available teams, following the declined flag on that alliance.
                if (returned.getNumber() != 0) {
                    if (last.getCaptainDeclined()) {
                        ac.addDeclinedTeam(returned);
                    } else {
                        ac.addAvailableTeam(returned);
                    }
                }
                // The restored captain must not also appear among the available teams.
                ac.removeAvailableTeam(step.team);
            }
        }
        logger.logp(Level.INFO, "AllianceSelectionPanel", "undoAction", "Undid step of team " + step.team.getNumber());
        messageLabel.setText(" ");
        refresh();
    }

    /**
     * Saves the alliances that have a captain and creates the elimination matches. Unused choice
     * slots keep an empty team, as the matches copy all three.
     */
    public void finishAction() {
        AllianceController ac = AllianceController.getInstance();
        Vector<Alliance> alliances = new Vector<Alliance>();
        for (Alliance a : ac.getAlliances()) {
            // Alliances whose captain has number 0 were never formed and are left out of the saved
            // list.
            if (a.getCaptain().getNumber() != 0) {
                alliances.add(a);
            }
        }
        ac.setAlliances(alliances);
        ac.saveAlliances();
        // A tracker made at start-up holds the replaced alliances.
        MatchController mc = MatchController.getInstance();
        // Cleared and rebuilt so the elimination matches come from the alliances just saved.
        mc.clearEliminationTracker();
        mc.createEliminationTracker(false);
        logger.logp(Level.INFO, "AllianceSelectionPanel", "finishAction", "Alliances saved, elimination matches created");
        steps.clear();
        // The alliance table gets a new model built after the alliances were replaced.
        allianceTable.setModel(new AllianceSelectionAllianceTableModel());
        messageLabel.setText(" ");
        refresh();
    }

    /**
     * The team selected in either table, or null.
     */
    private Step selectedStep() {
        Step step = new Step();
        int row = availableTable.getSelectedRow();
        if (row >= 0) {
            // The available table is sorted, so the view row is converted to a model row before
            // getRow.
            step.team = availableModel.getRow(availableTable.convertRowIndexToModel(row));
        } else {
            // Reached only when the available table has no selection; the two selection listeners
            // keep at most one table selected, so the last click decides.
            row = allianceTable.getSelectedRow();
            if (row < 0) {
                messageLabel.setText(StringBundle.getString("AllianceSelection.NoTeam"));
                return null;
            }
            // The alliance table has no row sorter, so the view row is used as the model row;
            // column 0 holds the alliance number.
            step.captainOf = (Integer) allianceTable.getModel().getValueAt(row, 0);
            step.team = AllianceController.getInstance().getAlliance(step.captainOf).getCaptain();
            // An alliance with no captain yet holds a team numbered 0, which cannot be selected or
            // declined.
            if (step.team.getNumber() == 0) {
                messageLabel.setText(StringBundle.getString("AllianceSelection.NoTeam"));
                return null;
            }
        }
        return step;
    }

    /**
     * Number of choices made so far; the controller fills them alliance by alliance, round by
     * round.
     */
    private int filledChoices() {
        AllianceController ac = AllianceController.getInstance();
        int filled = 0;
        for (Alliance a : ac.getAlliances()) {
            // Starts at 1, so the team at position 0 of each alliance is not counted, and a null
            // or number-0 team is an open place.
            for (int i = 1; i < ac.getTeamsPerAlliance(); i++) {
                if ((a.getTeam(i) != null) && (a.getTeam(i).getNumber() != 0)) {
                    filled++;
                }
            }
        }
        return filled;
    }

    private void refresh() {
        AllianceController ac = AllianceController.getInstance();
        // Once complete, nothing but the label changes, and filled is not computed.
        boolean complete = ac.getStatus() == Status.COMPLETE;
        boolean full = ac.isFull();
        int filled = complete ? 0 : filledChoices();
        if (complete) {
            turnLabel.setText(StringBundle.getString("AllianceSelection.Complete"));
        } else if (full) {
            turnLabel.setText(StringBundle.getString("AllianceSelection.Full"));
        } else {
            // Same turn formula as selectAction, so the label names the alliance the next
            // selection goes to, and the round is filled / max + 1.
            Alliance a = ac.getAlliance(filled % ac.getMaxAlliances() + 1);
            turnLabel.setText(StringBundle.getFormattedString("AllianceSelection.Turn", a.getNumber(),
                    a.getCaptain().getNumber(), filled / ac.getMaxAlliances() + 1));
        }
        // Select and decline need an open place; undo needs a recorded step; none apply after
        // completion.
        selectButton.setEnabled(!complete && !full);
        declineButton.setEnabled(!complete && !full);
        undoButton.setEnabled(!complete && !steps.isEmpty());
        // With too few teams to fill every alliance, the operator finishes once none are left.
        finishButton.setEnabled(!complete && (full || (ac.getAvailableTeams().isEmpty() && (filled > 0))));
    }

    private void initComponents() {
        setName("Form"); // NOI18N
        setLayout(new GridBagLayout());

        turnLabel = new JLabel(" ");
        turnLabel.setName("turnLabel"); // NOI18N
        messageLabel = new JLabel(" ");
        messageLabel.setName("messageLabel"); // NOI18N

        availableTable = new JTable(availableModel);
        availableTable.setName("availableTable"); // NOI18N
        // Sorted ascending on column 1 at start; selectedStep converts view rows back to model
        // rows for this reason.
        availableTable.setAutoCreateRowSorter(true);
        availableTable.getRowSorter().setSortKeys(
                Collections.singletonList(new RowSorter.SortKey(1, SortOrder.ASCENDING)));
        allianceTable = new JTable(new AllianceSelectionAllianceTableModel());
        allianceTable.setName("allianceTable"); // NOI18N
        declinedTable = new JTable(new AllianceSelectionDeclineTableModel());
        declinedTable.setName("declinedTable"); // NOI18N
        // The declined list is only shown; no action reads a selection from it.
        declinedTable.setRowSelectionAllowed(false);

        // A team is chosen from one table at a time.
        availableTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        allianceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        availableTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Clearing the other table fires its listener with row -1, which does nothing, so
                // the listeners do not loop.
                if (availableTable.getSelectedRow() >= 0) {
                    allianceTable.clearSelection();
                }
            }
        });
        allianceTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (allianceTable.getSelectedRow() >= 0) {
                    availableTable.clearSelection();
                }
            }
        });

        selectButton = new JButton(StringBundle.getString("AllianceSelection.Select"));
        selectButton.setName("selectButton"); // NOI18N
        selectButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                selectAction();
            }
        });
        declineButton = new JButton(StringBundle.getString("AllianceSelection.Decline"));
        declineButton.setName("declineButton"); // NOI18N
        declineButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                declineAction();
            }
        });
        undoButton = new JButton(StringBundle.getString("AllianceSelection.Undo"));
        undoButton.setName("undoButton"); // NOI18N
        undoButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                undoAction();
            }
        });
        finishButton = new JButton(StringBundle.getString("AllianceSelection.Finish"));
        finishButton.setName("finishButton"); // NOI18N
        finishButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                finishAction();
            }
        });

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 3;
        c.gridx = 0;
        c.gridy = 0;
        add(turnLabel, c);

        c.gridwidth = 1;
        c.gridy = 1;
        add(new JLabel(StringBundle.getString("AllianceSelection.Available")), c);
        c.gridx = 1;
        add(new JLabel(StringBundle.getString("AllianceSelection.Alliances")), c);
        c.gridx = 2;
        add(new JLabel(StringBundle.getString("AllianceSelection.Declined")), c);

        c.fill = GridBagConstraints.BOTH;
        c.gridy = 2;
        c.gridx = 0;
        add(scrolled(availableTable, 180), c);
        c.gridx = 1;
        add(scrolled(allianceTable, 320), c);
        c.gridx = 2;
        add(scrolled(declinedTable, 100), c);

        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(selectButton);
        buttons.add(declineButton);
        buttons.add(undoButton);
        buttons.add(finishButton);
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 3;
        c.gridx = 0;
        c.gridy = 3;
        add(buttons, c);
        c.gridy = 4;
        add(messageLabel, c);
    }

    /**
     * Fixes the preferred width of each column's table, all 300 high, so the three tables keep
     * their widths in the GridBag row.
     */
    private static JScrollPane scrolled(JTable table, int width) {
        JScrollPane pane = new JScrollPane(table);
        pane.setPreferredSize(new Dimension(width, 300));
        return pane;
    }
}
// EOF - AllianceSelectionPanel.java
