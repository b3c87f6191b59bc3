/*
 * Builds the dashboard panel that takes an operator through an event in nine numbered steps, split
 * into pre-event, during-event and after-event sections. Each step pairs an action button with a
 * coloured status label. Button listeners call the public action methods, which open either a
 * modal dialog wrapping another panel through createDialogBox or a dedicated dialog, and some of
 * them then re-read a status. Each status comes from a singleton controller, from an FTCProperties
 * flag, or from checks on the division data. Every label change goes through setStatus, which
 * queues the update on the Swing event thread. The constructor must run initComponents first,
 * because setStatus and the seven observers registered by setupObservers all write to the label
 * fields it creates.
 */
package com.dalderel.ftc.systemUI.panels;

import com.FIRST.FTC.FTCScoring.FTCScoringApp;
import com.FIRST.FTC.FTCScoring.FTCScoringView;
import com.dalderel.ftc.ChooserHelper;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.OkCancelDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.awards.AwardController;
import com.dalderel.ftc.awards.AwardsPanel;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.DivisionEntryDialog;
import com.dalderel.ftc.event.EventType;
import com.dalderel.ftc.event.SponsorController;
import com.dalderel.ftc.event.SponsorPanel;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.matches.AllianceSelectionPanel;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.MatchGenerationDialog;
import com.dalderel.ftc.matches.MatchListDialog;
import com.dalderel.ftc.reporting.ReportGenerator;
import com.dalderel.ftc.systemUI.Status;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.teams.TeamPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;

/**
 * Displays a form containing all the major buttons and the status of each
 * step of the event.
 */
@SuppressWarnings("serial")
public final class HomePanel extends JPanel
{
    /**
     * Serial version identification
     */
    private static final long serialVersionUID = 1L;
    /**
     * Key of the FTCProperties flag that marks the event data as archived. archiveData sets it to
     * the string "true" and archiveStatus reads it back, so the archive step shows complete as
     * long as the property store keeps that value.
     */
    private static final String ARCHIVED_PROPERTY = "Status.ArchivedData";

    /**
     * Access to the current properties file.
     */
    private final FTCProperties properties = FTCProperties.getInstance();
    /**
     * Each step has a number label, an action button and a status label in one grid row. The
     * status label fields are what setStatus and the observers update, so they must be created by
     * initComponents before either is used.
     */
    private JButton archiveButton;
    private JLabel archiveStatusLabel;
    private JButton awardsButton;
    private JLabel awardsStatusLabel;
    private JPanel dayOfPanel;
    private JButton divisionInfoButton;
    private JLabel divisionStatusLabel;
    private JLabel eightLabel;
    private JLabel fiveLabel;
    private JLabel fourLabel;
    private JButton generateAlliancesButton;
    private JLabel generateAlliancesStatusLabel;
    private JButton generateMatchesButton;
    private JLabel generateMatchesStatusLabel;
    private JButton matchListButton;
    private JLabel nineLabel;
    private JLabel oneLabel;
    private JPanel postEventPanel;
    private JPanel preMatchPanel;
    private JLabel printMatchesStatusLabel;
    private JLabel scoreStatusLabel;
    private JLabel sevenLabel;
    private JLabel sixLabel;
    private JButton sponsorEntryButton;
    private JLabel sponsorStatusLabel;
    private JButton teamEntryButton;
    private JLabel teamStatusLabel;
    private JLabel threeLabel;
    private JLabel twoLabel;
    /**
     * Button for step six. There is no handler method for it on this class; its listener switches
     * the application's scoring view to its match tab.
     */
    private JButton enterMatchesButton;

    /**
     * Creates the panel, sets every status label from the current state of
     * the application and registers the observers that keep them updated.
     */
    public HomePanel()
    {
        // This must run first because it creates the labels the following setStatus calls capture.
        // Those calls only queue updates, so the real statuses replace the red or gray defaults
        // set in initComponents once the event thread runs them.
        initComponents();
        // The division, match-list-printed and archive statuses are computed on this panel. The
        // other six rows ask their controller singletons for their current status.
        setStatus(this.divisionInfoStatus(),this.divisionStatusLabel);
        setStatus(SponsorController.getInstance().getStatus(),this.sponsorStatusLabel);
        setStatus(TeamController.getInstance().getStatus(),this.teamStatusLabel);
        setStatus(MatchController.getInstance().getMatchGenerationStatus(),this.generateMatchesStatusLabel);
        setStatus(this.matchListPrintedStatus(),this.printMatchesStatusLabel);
        setStatus(MatchController.getInstance().getScoreStatus(),this.scoreStatusLabel);
        setStatus(AllianceController.getInstance().getStatus(),this.generateAlliancesStatusLabel);
        setStatus(AwardController.getInstance().getStatus(),this.awardsStatusLabel);
        setStatus(this.archiveStatus(),this.archiveStatusLabel);
        
        // This runs after the initial statuses are queued, so its OPTIONAL override for the
        // alliance label is queued later and wins. invokeLater runs tasks in the order they were
        // posted.
        this.setupObservers();
    }

    /**
     * This is the action that is taken with the
     * <code>archiveButton.actionPerformed</code>
     *
     * Archives the event data in a directory chosen by the user. For league
     * events, offers to export the teams afterwards.
     */
    public void archiveData()
    {
        // The cast assumes the running Swing Application Framework instance is an FTCScoringApp.
        FTCScoringApp myApp = (FTCScoringApp) Application.getInstance();
        File parent = ChooserHelper.showSelectDirectory(
                "Select directory to save Event Data");
        // A null result means no directory was chosen; nothing is archived and the archived flag
        // and label stay unchanged.
        if (parent != null)
        {
            myApp.archiveData(parent);
            // The flag is set only after myApp.archiveData returns. If that call throws, the flag
            // is not set and the label keeps its old status.
            FTCProperties.getInstance().setProperty(ARCHIVED_PROPERTY,
                    Boolean.TRUE.toString());
            this.setStatus(this.archiveStatus(),this.archiveStatusLabel);
        }

        // This check runs whether or not a directory was chosen, so a league event is offered the
        // team export even when archiving was skipped.
        if (DivisionController.getInstance().getType() == EventType.LEAGUE)
        {
            OkCancelDialog exportReminder = new OkCancelDialog(
                    "Would you like to export the teams to use " +
                            "them at the next league meet or tournament?");
            exportReminder.setVisible(true);
            // isCanceled is read after the modal confirmation closes. Anything other than cancel
            // opens the team panel.
            if (!exportReminder.isCanceled())
            {
                // setShowExportDialog is called on a fresh TeamPanel before it is wrapped and
                // shown, and createDialogBox blocks until the user returns to the dashboard.
                TeamPanel teamPanel = new TeamPanel();
                teamPanel.setShowExportDialog();
                createDialogBox(teamPanel,"general.Teams");
            }
        }
    }

    /**
     * Returns the archival data status.
     *
     * Status determined by the archived property in the
     * {@link FTCProperties} being set to true.
     *
     * @return Status.Complete if it is true, Status.Incomplete otherwise
     */
    private Status archiveStatus()
    {
        // Defaults to INCOMPLETE, so a missing property, or a value other than "true" in any case,
        // counts as not archived.
        Status result = Status.INCOMPLETE;
        if (isPropertyTrue(ARCHIVED_PROPERTY))
        {
            result = Status.COMPLETE;
        }
        return result;
    }

    /**
     * Wraps the given panel in a modal, ownerless JDialog whose title is looked up from the
     * StringBundle key. The panel goes in grid row 0 and a return button in row 1. Because the
     * dialog is modal, setVisible(true) at the end blocks until the button hides it, so callers
     * resume only after the user is done.
     */
    private void createDialogBox(JPanel panel, String title)
    {
        final JDialog dialog = new JDialog((Frame)null, 
                StringBundle.getString(title), true);
        // One constraints object serves both children. This works because
        // GridBagLayout.setConstraints stores a copy, so changing c afterwards does not move the
        // panel.
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(panel, c);
        
        JButton doneButton = new JButton();
        // The button only hides the dialog. Hiding it is what releases the blocked setVisible call
        // at the end of this method.
        doneButton.setAction(new AbstractAction(StringBundle.getString
                    ("HomePanel.ReturnToDashboard"))
        {
            private static final long serialVersionUID = 1L;
            @Override
            public void actionPerformed(ActionEvent event)
            {
                dialog.setVisible(false);
            }
        });
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(doneButton, c);
        
        // The layout is installed after both components have constraints registered. GridBagLayout
        // looks them up by component when it lays out the content pane.
        dialog.getContentPane().setLayout(gbl);
        dialog.getContentPane().add(panel);
        dialog.getContentPane().add(doneButton);
        
        // pack sizes the dialog to the preferred sizes of the panel and the button, and the dialog
        // is then centred over this dashboard.
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }
    
    /**
     * Returns the division info data status.
     *
     * Status determined by the existence of a valid eventName for
     * single division events and the existence of a valid eventName and
     * division name for multi-division events.
     *
     * @return Status.Complete if they are all valid, Status.InProgress
     *         otherwise
     */
    private Status divisionInfoStatus()
    {
		// Starts at INPROGRESS, not INCOMPLETE, so a missing event name shows as in progress.
		// Example: event name "Finals", multi-division, division name "" gives INPROGRESS. The
		// same event with a single division gives COMPLETE.
		Status result = Status.INPROGRESS;
		DivisionController controller = DivisionController.getInstance();
		DivisionController.getInstance().getDivision();
		if(isValid(controller.getEventName()))
		{
            // For a single-division event a valid event name is enough. The division name is only
            // checked for multi-division events.
            if (controller.isMultiDivision())
		    {
                // Here getDivision must return a non-null division, because its name is read
                // directly.
                if(isValid(controller.getDivision().getName()))
                {
                    result = Status.COMPLETE;
                }
		    }
            else
            {
                result = Status.COMPLETE;
            }
		}
		return result;
	}

    /**
     * This is the action that is taken with the
     * <code>awardsButton.actionPerformed</code>
     *
     * Displays the award entry panel.
     */
    public void enterAwards()
    {
        // No status is refreshed after the dialog closes. The awards label changes only through
        // the AwardController observer in setupObservers.
        AwardsPanel awardPanel = new AwardsPanel();
        createDialogBox(awardPanel, "general.Awards");
    }

    /**
     * This is the action that is taken with the
     * <code>generateAlliancesButton.actionPerformed</code>
     *
     * Generates the alliances used for elimination matches.
     */
    public void generateAlliances()
    {
        // The alliance label is not refreshed here. It follows AllianceController notifications,
        // which replace any OPTIONAL override set at startup.
        AllianceSelectionPanel asp = new AllianceSelectionPanel();
        createDialogBox(asp,"general.AllianceSelection");
    }

    /**
     * This is the action that is taken with the
     * <code>generateMatchesButton.actionPerformed</code>
     *
     * Displays the match generation options and allows the generation of
     * match schedules and display of the match list.
     */
    public void generateMatchesAction()
    {
        // If a schedule already exists, the user must confirm before the generation dialog opens.
        // Cancelling returns without showing it and without touching any status.
        if(MatchController.getInstance().isMatchesGenerated())
        {
            OkCancelDialog areYouSure = new OkCancelDialog(null,
                    StringBundle.getString("MatchGenerationDialog.exists"));
            areYouSure.setVisible(true);
            if(areYouSure.isCanceled())
            {
                return;
            }
        }
        // The match generation status is not re-read here. It follows MatchController
        // notifications through the observer in setupObservers.
        MatchGenerationDialog matchGen = new MatchGenerationDialog(null, true);
        matchGen.setLocationRelativeTo(null);
        matchGen.setVisible(true);
        // Only the printed-list flag is re-read, and only once setVisible returns.
        this.setStatus(this.matchListPrintedStatus(),this.printMatchesStatusLabel);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
		// Light gray background for steps whose default status is optional, namely sponsors and
		// awards. Red marks the required steps until setStatus applies the real colour.
		Color optional = new Color(192,192,192);

        // Most components are created here and configured below. The later buttons and labels of
        // the during-event and after-event sections are created inline where they are configured.
        preMatchPanel = new JPanel();
        divisionInfoButton = new JButton();
        sponsorEntryButton = new JButton();
        teamEntryButton = new JButton();
        oneLabel = new JLabel();
        twoLabel = new JLabel();
        threeLabel = new JLabel();
        divisionStatusLabel = new JLabel();
        sponsorStatusLabel = new JLabel();
        teamStatusLabel = new JLabel();
        dayOfPanel = new JPanel();
        generateMatchesButton = new JButton();
        fourLabel = new JLabel();
        fiveLabel = new JLabel();
        sixLabel = new JLabel();
        sevenLabel = new JLabel();
        eightLabel = new JLabel();
        generateMatchesStatusLabel = new JLabel();
        postEventPanel = new JPanel();
        archiveButton = new JButton();
        archiveStatusLabel = new JLabel();

        setName("Form");
        // The outer grid stacks the three section panels vertically: pre-event in the first cell,
        // during-event at gridy 1 and after-event at gridy 2.
        setLayout(new GridBagLayout());

        preMatchPanel.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("HomePanel.PreEventStatus"))); 
        preMatchPanel.setName("preMatchPanel");
        preMatchPanel.setLayout(new GridBagLayout());

        // Each button listener only forwards to a public action method, so the same action can
        // also be started by calling that method directly.
        divisionInfoButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                modifyDivisionInfo();
            }
        });
        divisionInfoButton.setText(StringBundle.getString("HomePanel.ModifyDivision")); 
        // Minimum, maximum and preferred size are all pinned to 300 by 29. The buttons below it
        // fill horizontally, so they stretch to this column width.
        divisionInfoButton.setMaximumSize(new Dimension(300, 29));
        divisionInfoButton.setMinimumSize(new Dimension(300, 29));
        divisionInfoButton.setName("divisionInfoButton");
        divisionInfoButton.setPreferredSize(new Dimension(300, 29));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        preMatchPanel.add(divisionInfoButton, gridBagConstraints);

        sponsorEntryButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                modifySponsors();
            }
        });
        sponsorEntryButton.setText(StringBundle.getString("HomePanel.Sponsors")); 
        sponsorEntryButton.setName("sponsorEntryButton");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        preMatchPanel.add(sponsorEntryButton, gridBagConstraints);

        teamEntryButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                modifyTeams();
            }
        });
        teamEntryButton.setText(StringBundle.getString("HomePanel.Teams")); 
        teamEntryButton.setName("teamEntryButton");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        preMatchPanel.add(teamEntryButton, gridBagConstraints);

        // Column 0 shows step numbers formatted through the HomePanel.Number pattern. Numbers 1 to
        // 3 are in this section, 4 to 8 in the next and 9 in the last.
        oneLabel.setHorizontalAlignment(SwingConstants.CENTER);
        oneLabel.setText(StringBundle.getFormattedString("HomePanel.Number",1)); 
        oneLabel.setName("oneLabel");
        // Only the first number label in a section gets a preferred size, which gives column 0 a
        // preferred width of 30 pixels for all its rows.
        oneLabel.setPreferredSize(new Dimension(30, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        preMatchPanel.add(oneLabel, gridBagConstraints);

        twoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        twoLabel.setText(StringBundle.getFormattedString("HomePanel.Number",2)); 
        twoLabel.setName("twoLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        preMatchPanel.add(twoLabel, gridBagConstraints);

        threeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        threeLabel.setText(StringBundle.getFormattedString("HomePanel.Number",3)); 
        threeLabel.setName("threeLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        preMatchPanel.add(threeLabel, gridBagConstraints);

        // Status labels must be opaque for their background colour to paint. The red Incomplete
        // text here is a placeholder that the constructor's queued setStatus calls replace.
        divisionStatusLabel.setBackground(Color.red);
        divisionStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        divisionStatusLabel.setText(StringBundle.getString("Status.Incomplete")); 
        divisionStatusLabel.setName("divisionStatusLabel");
        divisionStatusLabel.setOpaque(true);
        divisionStatusLabel.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        preMatchPanel.add(divisionStatusLabel, gridBagConstraints);

        sponsorStatusLabel.setBackground(optional);
        sponsorStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sponsorStatusLabel.setText(StringBundle.getString("Status.Optional")); 
        sponsorStatusLabel.setName("sponsorStatusLabel");
        sponsorStatusLabel.setOpaque(true);
        sponsorStatusLabel.setPreferredSize(new Dimension(54, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        preMatchPanel.add(sponsorStatusLabel, gridBagConstraints);

        teamStatusLabel.setBackground(Color.red);
        teamStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        teamStatusLabel.setText(StringBundle.getString("Status.Incomplete")); 
        teamStatusLabel.setName("teamStatusLabel");
        teamStatusLabel.setOpaque(true);
        teamStatusLabel.setPreferredSize(new Dimension(70, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        preMatchPanel.add(teamStatusLabel, gridBagConstraints);

        // Default constraints place the pre-event section in the first cell of the outer grid,
        // above the two sections added with explicit gridy values.
        add(preMatchPanel, new GridBagConstraints());

        dayOfPanel.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("HomePanel.DuringEvent"))); 
        dayOfPanel.setName("dayOfPanel");
        GridBagLayout gbl_dayOfPanel = new GridBagLayout();
        // The weights give any extra width in the during-event section to column 1, the buttons.
        // The number and status columns keep their preferred widths.
        gbl_dayOfPanel.columnWeights = new double[]{0.0, 1.0, 0.0};
        dayOfPanel.setLayout(gbl_dayOfPanel);

        generateMatchesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                generateMatchesAction();
            }
        });
        generateMatchesButton.setText(StringBundle.getString("HomePanel.GenerateQualificationMatches")); 
        generateMatchesButton.setName("generateMatchesButton");
        generateMatchesButton.setPreferredSize(new Dimension(300, 29));
        gridBagConstraints = new GridBagConstraints();
        // Right and bottom insets of 5 separate the buttons and number labels. Status labels in
        // column 2 get only a bottom inset, so they sit flush with the section's right edge.
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        dayOfPanel.add(generateMatchesButton, gridBagConstraints);
         
        matchListButton = new JButton();
        matchListButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                printMatchList();
            }
        });
        matchListButton.setText(StringBundle.getString("HomePanel.MatchList")); 
        matchListButton.setName("matchListButton");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(matchListButton, gridBagConstraints);
         
        printMatchesStatusLabel = new JLabel();
        printMatchesStatusLabel.setBackground(Color.red);
        printMatchesStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        printMatchesStatusLabel.setText(StringBundle.getString("Status.Incomplete")); 
        printMatchesStatusLabel.setName("printMatchesStatusLabel");
        printMatchesStatusLabel.setOpaque(true);
        printMatchesStatusLabel.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(printMatchesStatusLabel, gridBagConstraints);
        
        enterMatchesButton = new JButton(StringBundle.getString("HomePanel.EnterScores"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // Does not open a dialog. It asks the application's scoring view to switch to its match
        // tab, so scores are entered outside this panel and the score label follows
        // MatchController notifications.
        enterMatchesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                FTCScoringApp myApp =(FTCScoringApp)Application.getInstance();
                FTCScoringView myView = myApp.getScoringView();
                myView.goToMatchTabAction();
            }
        });
        dayOfPanel.add(enterMatchesButton, gridBagConstraints);
        
        scoreStatusLabel = new JLabel();
        scoreStatusLabel.setBackground(Color.red);
        scoreStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        scoreStatusLabel.setText(StringBundle.getString("Status.Incomplete")); 
        scoreStatusLabel.setName("scoreStatusLabel");
        scoreStatusLabel.setOpaque(true);
        scoreStatusLabel.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(scoreStatusLabel, gridBagConstraints);

        generateAlliancesButton = new JButton();
        generateAlliancesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                generateAlliances();
            }
        });
        generateAlliancesButton.setText(StringBundle.getString("HomePanel.GenerateAlliances")); 
        generateAlliancesButton.setName("generateAlliancesButton");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(generateAlliancesButton, gridBagConstraints);
         
        generateAlliancesStatusLabel = new JLabel();
        generateAlliancesStatusLabel.setBackground(Color.red);
        generateAlliancesStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        generateAlliancesStatusLabel.setText(StringBundle.getString("Status.Incomplete")); 
        generateAlliancesStatusLabel.setName("generateAlliancesStatusLabel");
        generateAlliancesStatusLabel.setOpaque(true);
        generateAlliancesStatusLabel.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(generateAlliancesStatusLabel, gridBagConstraints);
         
        fourLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fourLabel.setText(StringBundle.getFormattedString("HomePanel.Number",4)); 
        fourLabel.setName("fourLabel");
        fourLabel.setPreferredSize(new Dimension(30, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(fourLabel, gridBagConstraints);
         
        fiveLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fiveLabel.setText(StringBundle.getFormattedString("HomePanel.Number",5)); 
        fiveLabel.setName("fiveLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(fiveLabel, gridBagConstraints);
         
        sixLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sixLabel.setText(StringBundle.getFormattedString("HomePanel.Number",6)); 
        sixLabel.setName("sixLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(sixLabel, gridBagConstraints);
         
        sevenLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sevenLabel.setText(StringBundle.getFormattedString("HomePanel.Number",7)); 
        sevenLabel.setName("sevenLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(sevenLabel, gridBagConstraints);
         
        eightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        eightLabel.setText(StringBundle.getFormattedString("HomePanel.Number",8)); 
        eightLabel.setName("eightLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(eightLabel, gridBagConstraints);
         
        awardsButton = new JButton();
        awardsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                enterAwards();
            }
        });
        awardsButton.setText(StringBundle.getString("HomePanel.EnterAwards")); 
        awardsButton.setName("awardsButton");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(awardsButton, gridBagConstraints);
         
        awardsStatusLabel = new JLabel();
        awardsStatusLabel.setBackground(optional);
        awardsStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        awardsStatusLabel.setText(StringBundle.getString("Status.Optional")); 
        awardsStatusLabel.setName("awardsStatusLabel");
        awardsStatusLabel.setOpaque(true);
        awardsStatusLabel.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(awardsStatusLabel, gridBagConstraints);
         
        // This row 0 label is added last, but its gridy places it beside the generate-matches
        // button, because add order does not affect GridBagLayout placement.
        generateMatchesStatusLabel.setBackground(Color.red);
        generateMatchesStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        generateMatchesStatusLabel.setText(StringBundle.getString("Status.Incomplete")); 
        generateMatchesStatusLabel.setName("generateMatchesStatusLabel");
        generateMatchesStatusLabel.setOpaque(true);
        generateMatchesStatusLabel.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        dayOfPanel.add(generateMatchesStatusLabel, gridBagConstraints);
         
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(dayOfPanel, gridBagConstraints);

        postEventPanel.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("HomePanel.AfterEvent"))); 
        postEventPanel.setName("postEventPanel");
        postEventPanel.setLayout(new GridBagLayout());

        archiveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                archiveData();
            }
        });

        // nineLabel is added before its text is set. The order does not matter, because the label
        // is laid out later with whatever text it has by then.
        nineLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        postEventPanel.add(nineLabel, gridBagConstraints);
         
        nineLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nineLabel.setText(StringBundle.getFormattedString("HomePanel.Number",9)); 
        nineLabel.setName("nineLabel");
        archiveButton.setText(StringBundle.getString("HomePanel.Archive")); 
        archiveButton.setName("archiveButton");
        archiveButton.setPreferredSize(new Dimension(300, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        postEventPanel.add(archiveButton, gridBagConstraints);
         
        archiveStatusLabel.setBackground(Color.red);
        archiveStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        archiveStatusLabel.setText(StringBundle.getString("Status.Incomplete")); 
        archiveStatusLabel.setName("archiveStatusLabel");
        archiveStatusLabel.setOpaque(true);
        archiveStatusLabel.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        postEventPanel.add(archiveStatusLabel, gridBagConstraints);
         
        // gridy 2 puts the after-event section below the during-event section in the outer grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(postEventPanel, gridBagConstraints);
         
    }

    /**
     * Check to see if the property is set to true.
     * @param property The property to evaluate.
     * @return true if and only if the property is set to true.
     */
    private boolean isPropertyTrue(String property)
    {
        // Missing keys default to "false". Boolean.parseBoolean accepts only "true", ignoring
        // case, so "TRUE" gives true while "yes" or "1" give false.
        String value = properties.getProperty(property,"false");
        return Boolean.parseBoolean(value);
    }
    
	/**
	 * Treats null, the empty string and a single space as not valid. Any other string is valid,
	 * including two spaces.
	 */
	private boolean isValid(String string)
	{
		boolean result = false;
		// equals is called on the literals, so a null argument reaches the null check without
		// throwing.
		if(!"".equals(string) && !" ".equals(string) && string != null)
		{
			result = true;
		}
		return result;
	}

    /**
     * Returns the match list printed status.
     *
     * Status determined by the match list printed property in the
     * {@link FTCProperties} being set to true.
     *
     * @return Status.Complete if it is true, Status.Incomplete otherwise
     */
    private Status matchListPrintedStatus()
    {
        Status result = Status.INCOMPLETE;
        // The flag is read fresh on each call, so printMatchList, generateMatchesAction and the
        // ReportGenerator observer each see its current value.
        if (isPropertyTrue("Status.MatchListPrinted"))
        {
            result = Status.COMPLETE;
        }
        return result;
    }

    /**
     * This is the action that is taken with the
     * <code>divisionInfoButton.actionPerformed</code>
     *
     * Tells the application to modify the details of the division.
     */
    public void modifyDivisionInfo()
    {
        FTCScoringApp myApp = (FTCScoringApp) Application.getInstance();
        DivisionEntryDialog ded = new DivisionEntryDialog(
                myApp.getMainFrame(), true);
        
        DivisionController controller = DivisionController.getInstance();
        Division original = controller.getDivision();
        // The dialog is preloaded with the controller's current division, event name and type, so
        // editing starts from the stored values.
        ded.setDivision(original);
        ded.setEventName(controller.getEventName());
        ded.setEventType(controller.getType());
        ded.setLocationRelativeTo(myApp.getMainFrame());
        // Called before setVisible, so it takes effect before the modal dialog is shown to the
        // user.
        ded.lockMultiDivisionInformation();
        ded.setVisible(true);
        // Values are written back only when the dialog reports good data; otherwise the controller
        // keeps its previous state. The division status label is not refreshed here but through
        // the DivisionController observer.
        if(ded.isDataGood())
        {
            controller.setDivision(ded.getDivision());
            controller.setEventName(ded.getEventName());
            controller.setType(ded.getEventType());
            controller.setMultiDivision(ded.isMultipleDivisions());
        }
    }

    /**
     * This is the action that is taken with the
     * <code>sponsorEntryButton.actionPerformed</code>
     *
     * Tells the application to modify the sponsor information.
     */
    public void modifySponsors()
    {
       SponsorPanel sponsorPanel = new SponsorPanel();
       createDialogBox(sponsorPanel,"general.Sponsors");
    }

    /**
     * This is the action that is taken with the
     * <code>teamEntryButton.actionPerformed</code>
     *
     * Tells the application to display the team information panel.
     */
    public void modifyTeams()
    {
        // Same wrapping as the team step in archiveData, without setShowExportDialog. The team
        // label follows TeamController notifications rather than being refreshed here.
        TeamPanel teamPanel = new TeamPanel();
        createDialogBox(teamPanel,"general.Teams");
    }

    /**
     * This is the action that is taken with the
     * <code>matchListButton.actionPerformed</code>
     *
     * Displays the match list for printing.
     */
    public void printMatchList()
    {
        // After the dialog is closed and setVisible returns, the printed flag is re-read. The
        // ReportGenerator observer also refreshes it whenever that generator notifies.
        MatchListDialog mld  = new MatchListDialog(null,true);
        mld.setLocationRelativeTo(null);
        mld.setVisible(true);
        this.setStatus(this.matchListPrintedStatus(),this.printMatchesStatusLabel);
    }

    /**
     * Set the status of the indicated label.
     *
     * @param status The status to use to set the label.
     * @param label The label to update.
     */
    private void setStatus(final Status status, final JLabel label)
    {
        // The update is queued on the Swing event thread because Observable delivers notifications
        // on whatever thread changed the controller. status and label are final, so the Runnable
        // uses the values passed at call time, and updates apply in the order they were queued.
        EventQueue.invokeLater(new Runnable()
        {
            @Override
			public void run()
			{
			    // The text comes from Status.toString and the background colour from
			    // Status.getColor.
			    label.setText(status.toString());
			    if(status.getClass() != null)
			    {
			    	label.setBackground(status.getColor());
			    	label.setOpaque(true);
			    }
			    else
			    {
			    	label.setOpaque(false);
			    }
			}
        });
    }

    /**
     * Setup the observers needed to react to data changes.
     */
    private void setupObservers()
    {
        // The event type is read only once, at construction. Changing the type later through
        // modifyDivisionInfo does not re-apply or remove this override.
        boolean eliminationsOptional = DivisionController.getInstance().
                getType().eliminationsOptional();
        if(eliminationsOptional)
        {
            // Queued after the constructor's AllianceController status, so OPTIONAL is what shows.
            // Any later AllianceController notification replaces it with the controller's own
            // status.
            setStatus(Status.OPTIONAL,this.generateAlliancesStatusLabel);
        }
        
        // Each observer checks the exact class of the notifier, so a subclass instance would not
        // match. It then re-reads the status from the singleton and ignores arg.
        MatchController.getInstance().addObserver(new Observer()
        {
            @Override
            public void update(Observable o, Object arg)
            {
                if(o.getClass().equals(MatchController.class))
                {
                    // A single MatchController notification refreshes both the generation row and
                    // the score row.
                    MatchController mc = MatchController.getInstance();
                    setStatus(mc.getMatchGenerationStatus(),
                            generateMatchesStatusLabel);
                    setStatus(mc.getScoreStatus(),scoreStatusLabel);
                }
            }
        });
        
        TeamController.getInstance().addObserver(new Observer()
        {
            @Override
            public void update(Observable o, Object arg)
            {
                if(o.getClass().equals(TeamController.class))
                {
                    setStatus(TeamController.getInstance().getStatus(),
                            teamStatusLabel);
                }
            }
        });
        
        AwardController.getInstance().addObserver(new Observer()
        {
            @Override
            public void update(Observable o, Object arg)
            {
                if(o.getClass().equals(AwardController.class))
                {
                    setStatus(AwardController.getInstance().getStatus(),
                            awardsStatusLabel);
                }
            }
        });
        
        SponsorController.getInstance().addObserver(new Observer()
        {
            @Override
            public void update(Observable o, Object arg)
            {
                if(o.getClass().equals(SponsorController.class))
                {
                    setStatus(SponsorController.getInstance().getStatus(),
                            sponsorStatusLabel);
                }
            }
        });
        
        AllianceController.getInstance().addObserver(new Observer()
        {
            @Override
            public void update(Observable o, Object arg)
            {
                if(o.getClass().equals(AllianceController.class))
                {
                    setStatus(AllianceController.getInstance().getStatus(),
                            generateAlliancesStatusLabel);
                }
            }
        });
        
        // ReportGenerator has no status of its own here. On its notification the printed-list flag
        // is re-read from FTCProperties.
        ReportGenerator.getInstance().addObserver(new Observer()
        {
            @Override
            public void update(Observable o, Object arg)
            {
                if(o.getClass().equals(ReportGenerator.class))
                {
                    setStatus(matchListPrintedStatus(),
                            printMatchesStatusLabel);
                }
            }
            
        });
        
        DivisionController.getInstance().addObserver(new Observer()
        {
            @Override
            public void update(Observable o, Object arg)
            {
                if(o.getClass().equals(DivisionController.class))
                {
                    // Recomputes the status from the event name, the multi-division flag and the
                    // division name, as in divisionInfoStatus.
                    setStatus(divisionInfoStatus(),
                            divisionStatusLabel);
                }
            }
        });
    }
 }
