/*
 * initComponents fills the controls from the current division and the stored cycle time; the
 * Generate button calls generateMatches, which stores the cycle time, writes the team-list file,
 * builds the command by splitting the setting and substituting its placeholders, runs it and hands
 * its standard output to MatchController.saveGeneratedMatches. The result is one line in
 * resultLabel or an error dialog. The match type is kept as an index into TYPES, and the controls
 * are fields that the package can reach.
 */
package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.teams.TeamController;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Takes the match type, matches per team and cycle time, writes the division's team list, runs
 * the match schedule generator on it and saves its schedule. The generator command is the
 * MatchMakerCommand setting, in which {0} stands for the team-list file and {1} for the matches
 * per team. The match list can be printed from here once matches are generated.
 */
public class MatchGenerationDialog extends javax.swing.JDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * Read with an empty default, so the command is whatever the properties store holds.
     */
    static final String COMMAND_PROPERTY = "MatchMakerCommand";

    /** Written in the working directory for the generator to read. */
    static final String TEAM_LIST_FILE = "matchmaker_teams.txt";

    /**
     * Order matches the combo box items, so a selected index picks its type here; index 1 is the
     * qualification type that starts selected.
     */
    private static final Enumerations.MatchType[] TYPES =
    {
        Enumerations.MatchType.PRACTICE, Enumerations.MatchType.QUALIFICATION
    };

    private final Logger logger = FTCLogger.getInstance();

    public MatchGenerationDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
    }

    /**
     * Runs the generator and saves its schedule. A generator failure or a refused import is shown
     * in an OkDialog and leaves the matches as they were.
     */
    final void generateMatches()
    {
        final Enumerations.MatchType type = TYPES[typeComboBox.getSelectedIndex()];
        // The spinner model holds Integer values, so the cast holds.
        final int perTeam = (Integer) perTeamSpinner.getValue();
        final FTCProperties properties = FTCProperties.getInstance();
        // Stored before generation, so the cycle time is kept even when generation fails.
        properties.setProperty("CycleTime", cycleTimeSpinner.getValue().toString());
        properties.store();

        // The returned count is only used in the log line.
        final int teams = TeamController.getInstance().generateTeamList(
                DivisionController.getInstance().getDivisionNumber(), TEAM_LIST_FILE);
        // Split on runs of whitespace after trimming, so no single argument can contain a space.
        final String[] command = properties.getProperty(COMMAND_PROPERTY, "").trim().split("\\s+");
        for (int i = 0; i < command.length; i++)
        {
            // Placeholders are replaced inside each token: with 6 matches per team, the tokens
            // "{0}" and "-n{1}" become "matchmaker_teams.txt" and "-n6".
            command[i] = command[i].replace("{0}", TEAM_LIST_FILE).replace("{1}", String.valueOf(perTeam));
        }
        logger.logp(Level.INFO, "MatchGenerationDialog", "generateMatches", "Generating " + type + " matches for "
                + teams + " teams, " + perTeam + " per team: " + String.join(" ", command));

        String error = null;
        try
        {
            final Process process = new ProcessBuilder(command).start();
            // Closing standard input gives the generator end of stream at once if it reads from
            // it.
            process.getOutputStream().close();
            // Standard output is the schedule; standard error goes only into the failure message.
            final String schedule = readAll(process.getInputStream());
            final String message = readAll(process.getErrorStream()).trim();
            // A non-zero exit fails with the stderr text and skips the import, leaving the matches
            // as they were.
            if (process.waitFor() != 0)
            {
                error = StringBundle.getFormattedString("MatchGenerationDialog.GeneratorFailed", message);
            }
            else if (!MatchController.getInstance().saveGeneratedMatches(
                    new BufferedReader(new StringReader(schedule)), perTeam, type))
            {
                error = StringBundle.getString("MatchGenerationDialog.ImportRefused");
            }
        }
        catch (IOException | InterruptedException e)
        {
            // Start failures and an interrupted wait share the generator failure message, using
            // the exception text.
            error = StringBundle.getFormattedString("MatchGenerationDialog.GeneratorFailed", e.getMessage());
        }

        if (error != null)
        {
            logger.logp(Level.WARNING, "MatchGenerationDialog", "generateMatches", error);
            // Cleared so a success line from an earlier run does not stay beside the error.
            resultLabel.setText(" ");
            new OkDialog((Frame) getOwner(), true, error).setVisible(true);
            return;
        }
        resultLabel.setText(StringBundle.getFormattedString("MatchGenerationDialog.Generated",
                MatchController.getInstance().getMatches(type).size(), type.getName()));
    }

    /**
     * Reads with the platform default charset and closes the stream at the end; each line gets a
     * '\n', so line endings come out the same on every platform.
     */
    private static String readAll(InputStream in) throws IOException
    {
        final StringBuilder text = new StringBuilder();
        final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
            text.append(line).append('\n');
        }
        reader.close();
        return text.toString();
    }

    private void initComponents()
    {
        typeLabel = new JLabel();
        typeComboBox = new JComboBox();
        perTeamLabel = new JLabel();
        perTeamSpinner = new JSpinner();
        cycleTimeLabel = new JLabel();
        cycleTimeSpinner = new JSpinner();
        resultLabel = new JLabel(" ");
        generateButton = new JButton();
        matchListButton = new JButton();
        closeButton = new JButton();

        setTitle(StringBundle.getString("MatchGenerationDialog.Title"));
        setName("MatchGenerationDialog");

        typeLabel.setText(StringBundle.getString("general.MatchType"));
        final String[] names = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++)
        {
            names[i] = TYPES[i].getName();
        }
        typeComboBox.setModel(new DefaultComboBoxModel(names));
        // Index 1 of TYPES, the qualification type.
        typeComboBox.setSelectedIndex(1);

        // Start from the division's last generation, or five a team, and the kept cycle time.
        final int perTeam = DivisionController.getInstance().getDivision().getMatchesPerTeam();
        perTeamLabel.setText(StringBundle.getString("MatchGenerationDialog.MatchesPerTeam"));
        perTeamSpinner.setModel(new SpinnerNumberModel(perTeam > 0 ? perTeam : 5, 1, 99, 1));

        // The stored cycle time defaults to 420 and is trimmed before parsing; its spinner runs
        // from 1 to 3600 in steps of 10.
        final int cycleTime = Integer.parseInt(FTCProperties.getInstance().getProperty("CycleTime", "420").trim());
        cycleTimeLabel.setText(StringBundle.getString("MatchGenerationDialog.CycleTime"));
        cycleTimeSpinner.setModel(new SpinnerNumberModel(cycleTime, 1, 3600, 10));

        generateButton.setText(StringBundle.getString("MatchGenerationDialog.Generate"));
        generateButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                generateMatches();
            }
        });

        matchListButton.setText(StringBundle.getString("MatchGenerationDialog.MatchList"));
        matchListButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Opened for the owner frame and centred on this dialog; being modal, it blocks
                // until closed.
                MatchListDialog mld = new MatchListDialog((Frame) getOwner(), true);
                mld.setLocationRelativeTo(MatchGenerationDialog.this);
                mld.setVisible(true);
            }
        });

        closeButton.setText(StringBundle.getString("general.Close"));
        closeButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                setVisible(false);
                dispose();
            }
        });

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
                            .add(perTeamLabel)
                            .add(cycleTimeLabel))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(typeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(perTeamSpinner, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                            .add(cycleTimeSpinner, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
                    .add(resultLabel)
                    .add(layout.createSequentialGroup()
                        .add(generateButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(matchListButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(closeButton)))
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
                    .add(perTeamLabel)
                    .add(perTeamSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cycleTimeLabel)
                    .add(cycleTimeSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(resultLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(generateButton)
                    .add(matchListButton)
                    .add(closeButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private JLabel typeLabel;
    /**
     * Not private, so code in this package can reach the controls that generateMatches reads.
     */
    JComboBox typeComboBox;
    private JLabel perTeamLabel;
    JSpinner perTeamSpinner;
    private JLabel cycleTimeLabel;
    JSpinner cycleTimeSpinner;
    JLabel resultLabel;
    JButton generateButton;
    private JButton matchListButton;
    private JButton closeButton;
}
