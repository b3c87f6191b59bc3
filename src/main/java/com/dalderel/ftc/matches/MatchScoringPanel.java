/*
 * Swing panel for entering and saving the scores of one match at a time. Selecting a row in the
 * match table, by mouse or key, loads that Match into localMatch. It also builds working redScore
 * and blueScore objects from the match's stored scores, and updateScorePanels pushes all of it
 * into the widgets. Any edit calls setSaveButtonState(false) to enable Save and Reset, while a
 * load calls it with true. saveAction writes the checkbox flags and working scores back onto
 * localMatch, stores the match in the table model and regenerates the reports.
 */
package com.dalderel.ftc.matches;

import com.dalderel.ftc.DisplaySettings;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryEntryPanel;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryScore;
import com.dalderel.ftc.reporting.ReportGenerator;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Holds a single match at a time in localMatch, with redScore and blueScore as its editable
 * working scores. The listeners wired in the constructor and initComponents keep these three
 * fields and the widgets in step.
 */
public class MatchScoringPanel extends javax.swing.JPanel {

    /**
     * Fixed serial version for this Serializable Swing component.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Used only by saveAction, which logs each save at INFO level.
     */
    private final Logger logger;
    /**
     * The match currently shown. It starts as a blank Match and is replaced when a row is
     * selected, when the filter changes, or when the table model no longer contains it. Its number
     * decides whether setSaveButtonState allows saving.
     */
    private Match localMatch;
    /**
     * Working scores for each alliance. They are rebuilt from localMatch's stored scores on every
     * load or reset, and taken from the entry panels on every panel property change. They are
     * handed to the match as new objects when saved.
     */
    private RelicRecoveryScore redScore;
    private RelicRecoveryScore blueScore;
    /**
     * Rows of matches for the division current at construction. The combo box filters it by match
     * type, and saveAction writes back into it through setMatch.
     */
    private final MatchTableModel tableModel;

    
    /** 
     * Creates new form MatchScoringPanel 
     */
    public MatchScoringPanel() {
        
        // The logger, the blank match and the empty scores are set up before initComponents, so
        // every field the handlers read is non-null from the start.
        logger = FTCLogger.getInstance();

        localMatch = new Match();
        redScore = new RelicRecoveryScore();
        blueScore = new RelicRecoveryScore();
    
        // initialize table model
        tableModel = new MatchTableModel(DivisionController.getInstance().getDivisionNumber());
        // Keeps the panel pointing at a match that still exists in the model. When a table change
        // leaves localMatch out, row 0 is loaded instead, or a blank Match if getMatch(0) returns
        // null, and the working scores and widgets are rebuilt. The listener uses labels and
        // panels created in initComponents, so it needs that to have run before the model fires.
        tableModel.addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent tme) {
                if (!tableModel.contains(localMatch)) {
                    localMatch = tableModel.getMatch(0);
                    
                    // With an empty table getMatch(0) gives null here. A fresh Match keeps
                    // localMatch non-null for the score copies and updateScorePanels that follow.
                    if (localMatch == null) {
                        localMatch = new Match();
                    }
                    
                    redScore = new RelicRecoveryScore(localMatch.getRedScore());
                    blueScore = new RelicRecoveryScore(localMatch.getBlueScore());
                    
                    updateScoreLabels();
                    updateScorePanels();
                }
            }
        });
        
        // Tags the starting blank match with the same division number the table model was built
        // with.
        localMatch.setDivision(DivisionController.getInstance().getDivisionNumber());
        
        // Must run before the renderer and score-panel setup below, because those reach into the
        // table and panels it creates.
        initComponents();

        // The table's default Integer renderer is cast to DefaultTableCellRenderer so its text can
        // be centred. The cast relies on JTable's default renderer being of that class.
        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) matchTable.getDefaultRenderer(Integer.class);
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        matchTable.setDefaultRenderer(Integer.class, renderer);
        
        // The default String renderer is fetched and centred the same way.
        renderer = (DefaultTableCellRenderer) matchTable.getDefaultRenderer(String.class);
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        matchTable.setDefaultRenderer(Integer.class, renderer);
        
        // center align headers
        JTableHeader header = matchTable.getTableHeader();
        // The header renderer is centred as well. The cast assumes the look and feel's header
        // renderer extends DefaultTableCellRenderer.
        renderer = (DefaultTableCellRenderer) header.getDefaultRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        header.setDefaultRenderer(renderer);
                
        // set column renderers
        int columns = matchTable.getColumnModel().getColumnCount();
        // Picks the last column by index from the current column count, so a column added at the
        // end of the model would take this renderer instead.
        TableColumn col = matchTable.getColumnModel().getColumn(columns - 1);
        col.setCellRenderer(new MatchResultsRenderer());
        
        // Any column the model reports as Boolean is drawn with MatchSavedRenderer rather than the
        // default checkbox renderer.
        matchTable.setDefaultRenderer(Boolean.class, new MatchSavedRenderer());   
        
        // set initial game specific scores
        redGameSpecificScorePanel.setScore(redScore);
        // The entry panels start on the empty working scores until a row is chosen.
        blueGameSpecificScorePanel.setScore(blueScore);

        // A "ScoreUpdate" from the red entry panel counts as an edit: setSaveButtonState(false)
        // enables Save and Reset for any match with a non-zero number. The unnamed listener added
        // in initComponents, which recomputes totals, also fires on the same event.
        redGameSpecificScorePanel.addPropertyChangeListener("ScoreUpdate", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                setSaveButtonState(false);
            }
        });

        // Same edit marking for the blue entry panel.
        blueGameSpecificScorePanel.addPropertyChangeListener("ScoreUpdate", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                setSaveButtonState(false);
            }
        });
        
    }

    /**
     * A DQ toggle first makes sure the team's yellow card box is checked, whichever way the DQ box
     * moved. It routes that through blueYellowCardAction so elimination alliances get the card on
     * all three boxes, then applies the DQ state through blueDQAction. Example: in an elimination
     * match with no cards, checking blue 1 DQ checks all three blue yellow boxes and all three
     * blue DQ boxes.
     */
    private void blue1DQCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
    
        if (!blue1YellowCardCheckBox.isSelected()) {
            blue1YellowCardCheckBox.setSelected(true);
            blueYellowCardAction(true);
        }        
        
        // isSelected is read after the click, so this is the new DQ state of the clicked box.
        blueDQAction(blue1DQCheckBox.isSelected());
        setSaveButtonState(false);
    }

    /**
     * A no-show has no side effect beyond marking the match edited. The flag itself is read from
     * the box only when saveAction runs.
     */
    private void blue1NoShowCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        setSaveButtonState(false);
    }

    /**
     * Same rule as blue1DQCheckBoxActionPerformed for the second blue team.
     */
    private void blue2DQCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
    
        if (!blue2YellowCardCheckBox.isSelected()) {
            blue2YellowCardCheckBox.setSelected(true);
            blueYellowCardAction(true);
        }        
        
        blueDQAction(blue2DQCheckBox.isSelected());
        setSaveButtonState(false);
    }

    /**
     * Only marks the match edited.
     */
    private void blue2NoShowCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        setSaveButtonState(false);
    }

    /**
     * Same rule as blue1DQCheckBoxActionPerformed for the third blue team.
     */
    private void blue3DQCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
    
        if (!blue3YellowCardCheckBox.isSelected()) {
            blue3YellowCardCheckBox.setSelected(true);
            blueYellowCardAction(true);
        }        
        
        blueDQAction(blue3DQCheckBox.isSelected());
        setSaveButtonState(false);
    }

    /**
     * Only marks the match edited.
     */
    private void blue3NoShowCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        setSaveButtonState(false);
    }
    
    /**
     * In elimination matches DQ is alliance-wide, so all three blue DQ boxes take the given state.
     * In other match types only the box the user clicked changed. Example: in a qualification
     * match, checking blue 2 DQ leaves blue 1 and blue 3 as they were.
     */
    private void blueDQAction(boolean dq) {
        if (localMatch.getMatchType().isElimination()) {
            blue1DQCheckBox.setSelected(dq);
            blue2DQCheckBox.setSelected(dq);
            blue3DQCheckBox.setSelected(dq);
        }      
        
        // Marks the match edited even when no other box changed, so Save and Reset become
        // available for a numbered match.
        setSaveButtonState(false);
    }    
    
    /**
     * Applies the same alliance-wide rule to yellow cards. In elimination matches all three blue
     * yellow boxes follow the new state, so unchecking one clears all three.
     */
    private void blueYellowCardAction(boolean yellow) {
        if (localMatch.getMatchType().isElimination()) {
            blue1YellowCardCheckBox.setSelected(yellow);
            blue2YellowCardCheckBox.setSelected(yellow);
            blue3YellowCardCheckBox.setSelected(yellow);
        }      
        
        setSaveButtonState(false);
    }    

    /**
     * Recomputes both totals whenever either entry panel fires a property change. Penalties
     * committed by one alliance are credited to the other. Example: if red enters 1 major and 2
     * minor penalties, blueScore gets 1 awarded major and 2 awarded minor before its total is
     * shown.
     */
    private void gameSpecificPanelPropertyChange(java.beans.PropertyChangeEvent evt) {
    
        // The working scores are taken from the panels, so edits made there are what saveAction
        // later stores.
        blueScore = blueGameSpecificScorePanel.getScore();
        redScore = redGameSpecificScorePanel.getScore();
        
        // Blue's awarded penalties are set from red's committed ones, and then red's awarded
        // penalties from blue's committed ones.
        blueScore.setAwardedMajorPenalties(redScore.getMajorPenalties());
        blueScore.setAwardedMinorPenalties(redScore.getMinorPenalties());
        
        redScore.setAwardedMajorPenalties(blueScore.getMajorPenalties());
        redScore.setAwardedMinorPenalties(blueScore.getMinorPenalties());
                
        // Totals are read only after both awards are set, so each label includes the penalty
        // points credited from the other side.
        blueScoreLabel.setText(Integer.toString(blueScore.getTotalScore()));
        redScoreLabel.setText(Integer.toString(redScore.getTotalScore()));
    }

    /**
     * Hides or shows the extra blue team
     *
     * @param hide true to hide the extra team, false to make it visible
     */
	public final void hideExtraBlueTeam(boolean hide) {
	
		// Inverted once so a single value drives the visibility of the third team's label and all
		// three of its boxes. The column header labels stay visible.
		boolean setting = !hide;
		
		blue3TeamLabel.setVisible(setting);
		blue3NoShowCheckBox.setVisible(setting);
		blue3DQCheckBox.setVisible(setting);
                blue3YellowCardCheckBox.setVisible(setting);
	}

    /**
     * Hides or shows the extra red team
     *
     * @param hide true to hide the extra team, false to make it visible
     */
	public final void hideExtraRedTeam(boolean hide) {
	
		// Same as hideExtraBlueTeam, for the red alliance's third row.
		boolean setting = !hide;
		
		red3TeamLabel.setVisible(setting);
		red3NoShowCheckBox.setVisible(setting);
		red3DQCheckBox.setVisible(setting);
                red3YellowCardCheckBox.setVisible(setting);
	}

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // Most components are created first so the layout code below can refer to them in any
        // order. The yellow card boxes and header labels are created later, where they are added.
        matchInfoPanel = new JPanel();
        matchTypeLabel = new JLabel();
        matchTypeComboBox = new JComboBox<>();
        jScrollPane1 = new JScrollPane();
        matchTable = new JTable();
        saveButton = new JButton();
        resetButton = new JButton();
        matchMakerLabel = new JLabel();
        matchShortLabel = new JLabel();
        redPanel = new JPanel();
        redAlliancePanel = new JPanel();
        red2TeamLabel = new JLabel();
        red2TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        red1TeamLabel = new JLabel();
        red1TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        red1NoShowCheckBox = new JCheckBox();
        red1NoShowCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        red2NoShowCheckBox = new JCheckBox();
        red2NoShowCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        red2DQCheckBox = new JCheckBox();
        red2DQCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        red1DQCheckBox = new JCheckBox();
        red1DQCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        red3TeamLabel = new JLabel();
        red3TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        red3NoShowCheckBox = new JCheckBox();
        red3NoShowCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        red3DQCheckBox = new JCheckBox();
        red3DQCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        redGameSpecificScorePanel = new RelicRecoveryEntryPanel();
        redTotalScorePanel = new JPanel();
        redScoreNameLabel = new JLabel();
        redScoreLabel = new JLabel();
        bluePanel = new JPanel();
        blueAlliancePanel = new JPanel();
        blue2TeamLabel = new JLabel();
        blue2TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blue1TeamLabel = new JLabel();
        blue1TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blue1NoShowCheckBox = new JCheckBox();
        blue1NoShowCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        blue2NoShowCheckBox = new JCheckBox();
        blue2NoShowCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        blue2DQCheckBox = new JCheckBox();
        blue2DQCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        blue1DQCheckBox = new JCheckBox();
        blue1DQCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        blue3TeamLabel = new JLabel();
        blue3TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blue3NoShowCheckBox = new JCheckBox();
        blue3NoShowCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        blue3DQCheckBox = new JCheckBox();
        blue3DQCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        blueGameSpecificScorePanel = new RelicRecoveryEntryPanel();
        blueTotalScorePanel = new JPanel();
        blueScoreNameLabel = new JLabel();
        blueScoreLabel = new JLabel();

        // The panel's own grid: column 0 holds the match list spanning rows 0 to 2, and columns 1
        // and 2 hold the match title, the red and blue panels, and Save and Reset. Row 3 is the
        // full-width match maker label.
        setMinimumSize(new java.awt.Dimension(735, 600));
        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(1000, 650));
        setLayout(new java.awt.GridBagLayout());

        // The match list's titled border comes from the string bundle, as do the other visible
        // captions.
        matchInfoPanel.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("general.Matches")));
        matchInfoPanel.setName("matchInfoPanel"); // NOI18N
        matchInfoPanel.setPreferredSize(new java.awt.Dimension(195, 510));

        matchTypeLabel.setText(StringBundle.getString("general.MatchType"));
        matchTypeLabel.setName("matchTypeLabel"); // NOI18N

        // The combo box entries come from the string bundle in this order: all, practice,
        // qualification, elimination. The selected display string itself, not an index, is what
        // tableModel.setMatchType receives.
        List<String> matchTypes = new ArrayList<>();
        matchTypes.add(StringBundle.getString("MatchType.All"));
        matchTypes.add(StringBundle.getString("MatchType.Practice"));
        matchTypes.add(StringBundle.getString("MatchType.Qualification"));
        matchTypes.add(StringBundle.getString("MatchType.Elimination"));
        // toArray gives an Object array, which fits the raw JComboBox field. getSelectedItem is
        // still cast to String later because only strings are added here.
        matchTypeComboBox.setModel(new DefaultComboBoxModel<>(matchTypes.toArray()));
        matchTypeComboBox.setName("matchTypeComboBox"); // NOI18N
        // Forwards selection changes to matchTypeComboBoxActionPerformed, which resets the panel
        // and applies the filter.
        matchTypeComboBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                matchTypeComboBoxActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 404));

        // The shared table model is installed here. Single selection keeps getSelectedRow pointing
        // at the one match each handler loads.
        matchTable.setModel(tableModel);
        matchTable.setName("matchTable"); // NOI18N
        matchTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Key release covers arrow-key navigation, so moving through the table loads each row in
        // turn, just as clicking does.
        matchTable.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                matchTableKeyReleased(evt);
            }
        });
        // Pressed, released and clicked all reload the selected row, so one click reloads it up to
        // three times. Each reload rebuilds the working scores from the stored match, discarding
        // unsaved edits.
        matchTable.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                matchTableMouseClicked(evt);
            }
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                matchTableMousePressed(evt);
            }
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                matchTableMouseReleased(evt);
            }
        });
        jScrollPane1.setViewportView(matchTable);

        // The table column is fixed at 183 pixels wide. Below the label and combo box it stretches
        // vertically from a 534-pixel default to any height.
        GroupLayout matchInfoPanelLayout = new GroupLayout(matchInfoPanel);
        matchInfoPanel.setLayout(matchInfoPanelLayout);
        matchInfoPanelLayout.setHorizontalGroup(
            matchInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
            .add(matchTypeLabel)
            .add(matchTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // Vertical order is the label, then the combo box, then the table, with related gaps
        // between them.
        matchInfoPanelLayout.setVerticalGroup(
            matchInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(matchInfoPanelLayout.createSequentialGroup()
                .add(matchTypeLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(matchTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE))
        );

        // The match list fills its cell both ways across rows 0 to 2 of column 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(matchInfoPanel, gridBagConstraints);

        // Save and Reset start disabled. setSaveButtonState enables them once a numbered match is
        // loaded or edited.
        saveButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                saveAction();
            }
        });
        // This bundle text is only the starting caption. setSaveButtonState and saveAction later
        // overwrite it with the fixed texts "Save", "Replace" and "Saved".
        saveButton.setText(StringBundle.getString("general.Save"));
        saveButton.setName("saveButton");
        saveButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(saveButton, gridBagConstraints);

        // Reset sits to the right of Save in the same row, anchored west so the two meet in the
        // middle.
        resetButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                resetAction();
            }
        });
        // Reset's caption is never changed after this.
        resetButton.setText(StringBundle.getString("matchPanel.reset"));
        resetButton.setName("resetButton");
        resetButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(resetButton, gridBagConstraints);

        // Spans every column of row 3 and stretches horizontally. Its text is set only here.
        matchMakerLabel.setText(StringBundle.getString("MatchPanel.MatchMaker"));
        matchMakerLabel.setMinimumSize(new java.awt.Dimension(63, 15));
        matchMakerLabel.setName("matchMakerLabel");
        matchMakerLabel.setPreferredSize(new java.awt.Dimension(495, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(matchMakerLabel, gridBagConstraints);

        // Shows "Match: " followed by the match's short string once updateScorePanels runs.
        matchShortLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24));
        matchShortLabel.setText(StringBundle.getString("MatchPanel.Match"));
        matchShortLabel.setName("matchShortLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(0, 10, 5, 5);
        add(matchShortLabel, gridBagConstraints);

        // Each alliance side stacks its total score bar in row 0 above the alliance grid in row 1.
        redPanel.setMinimumSize(new java.awt.Dimension(375, 560));
        redPanel.setName("redPanel");
        redPanel.setPreferredSize(new java.awt.Dimension(375, 560));
        redPanel.setLayout(new GridBagLayout());

        // The titled border names the alliance.
        redAlliancePanel.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("general.RedAlliance")));
        redAlliancePanel.setMinimumSize(new java.awt.Dimension(360, 500));
        redAlliancePanel.setName("redAlliancePanel"); // NOI18N
        redAlliancePanel.setPreferredSize(new java.awt.Dimension(360, 500));
        // The alliance grid has four equally weighted columns: team, no-show, yellow card and DQ.
        // Extra width is shared evenly among them. Row 0 holds the entry panel spanning all four
        // columns, row 1 holds the black header labels, and rows 2 to 4 hold teams 1 to 3.
        GridBagLayout redPanelLayout = new GridBagLayout();
        redPanelLayout.columnWidths = new int[5];
        redPanelLayout.columnWeights = new double[]{0.25, 0.25, 0.25, 0.25};
        redAlliancePanel.setLayout(redPanelLayout);

        // Header cells need setOpaque(true) for the black background to paint, because a JLabel is
        // transparent by default.
        redTeamsLabel = new JLabel(StringBundle.getString("general.Teams"));
        redTeamsLabel.setOpaque(true);
        redTeamsLabel.setBackground(Color.BLACK);
        redTeamsLabel.setForeground(Color.WHITE);
        redTeamsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_redTeamsLabel = new GridBagConstraints();
        gbc_redTeamsLabel.fill = GridBagConstraints.BOTH;
        gbc_redTeamsLabel.gridx = 0;
        gbc_redTeamsLabel.gridy = 1;
        redAlliancePanel.add(redTeamsLabel, gbc_redTeamsLabel);

        redNowShowLabel = new JLabel(StringBundle.getString("MatchPanel.NoShow"));
        redNowShowLabel.setBackground(Color.BLACK);
        redNowShowLabel.setForeground(Color.WHITE);
        redNowShowLabel.setOpaque(true);
        redNowShowLabel.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_redNowShowLabel = new GridBagConstraints();
        gbc_redNowShowLabel.fill = GridBagConstraints.BOTH;
        gbc_redNowShowLabel.gridx = 1;
        gbc_redNowShowLabel.gridy = 1;
        redAlliancePanel.add(redNowShowLabel, gbc_redNowShowLabel);

        redYellowCardLabel = new JLabel(StringBundle.getString("MatchPanel.YellowCard"));
        redYellowCardLabel.setBackground(Color.BLACK);
        redYellowCardLabel.setOpaque(true);
        redYellowCardLabel.setForeground(Color.WHITE);
        redYellowCardLabel.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_redYellowCardLabel = new GridBagConstraints();
        gbc_redYellowCardLabel.fill = GridBagConstraints.BOTH;
        gbc_redYellowCardLabel.gridx = 2;
        gbc_redYellowCardLabel.gridy = 1;
        redAlliancePanel.add(redYellowCardLabel, gbc_redYellowCardLabel);

        redRedCardLabel = new JLabel(StringBundle.getString("MatchPanel.Disqualified"));
        redRedCardLabel.setOpaque(true);
        redRedCardLabel.setForeground(Color.WHITE);
        redRedCardLabel.setBackground(Color.BLACK);
        redRedCardLabel.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_redRedCardLabel = new GridBagConstraints();
        gbc_redRedCardLabel.fill = GridBagConstraints.BOTH;
        gbc_redRedCardLabel.gridx = 3;
        gbc_redRedCardLabel.gridy = 1;
        redAlliancePanel.add(redRedCardLabel, gbc_redRedCardLabel);

        // The yellow card boxes are created here rather than at the top. Their listeners are
        // attached near the end of initComponents, after all six exist.
        red1YellowCardCheckBox = new JCheckBox("");
        red1YellowCardCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_red1YellowCardCheckBox = new GridBagConstraints();
        gbc_red1YellowCardCheckBox.fill = GridBagConstraints.BOTH;
        gbc_red1YellowCardCheckBox.gridx = 2;
        gbc_red1YellowCardCheckBox.gridy = 2;
        redAlliancePanel.add(red1YellowCardCheckBox, gbc_red1YellowCardCheckBox);

        // Team labels have no text until updateScorePanels fills in the team numbers. Unlike the
        // blue team labels, the red ones keep their preferred width instead of filling the cell.
        red2TeamLabel.setName("red2TeamLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        redAlliancePanel.add(red2TeamLabel, gridBagConstraints);

        // The first team's label goes in row 2. It is added after the second team's label, which
        // does not matter because every cell position is explicit.
        red1TeamLabel.setName("red1TeamLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        redAlliancePanel.add(red1TeamLabel, gridBagConstraints);

        // Each no-show box reports to its own handler, which only marks the match edited.
        red1NoShowCheckBox.setText("");
        red1NoShowCheckBox.setName("red1NoShowCheckBox"); // NOI18N
        red1NoShowCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                red1NoShowCheckBoxActionPerformed(evt);
            }
        });
        // The no-show and DQ constraints are kept in fields rather than locals. Here they place
        // the box in column 1 of the team's row.
        red1NoShowConstraints = new GridBagConstraints();
        red1NoShowConstraints.fill = GridBagConstraints.BOTH;
        red1NoShowConstraints.gridx = 1;
        red1NoShowConstraints.gridy = 2;
        redAlliancePanel.add(red1NoShowCheckBox, red1NoShowConstraints);

        red2NoShowCheckBox.setText("");
        red2NoShowCheckBox.setName("red2NoShowCheckBox"); // NOI18N
        red2NoShowCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                red2NoShowCheckBoxActionPerformed(evt);
            }
        });

        red2NoShowConstraints = new GridBagConstraints();
        red2NoShowConstraints.fill = GridBagConstraints.BOTH;
        red2NoShowConstraints.gridx = 1;
        red2NoShowConstraints.gridy = 3;
        redAlliancePanel.add(red2NoShowCheckBox, red2NoShowConstraints);

        red3YellowCardCheckBox = new JCheckBox("");
        red3YellowCardCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        redAlliancePanel.add(red3YellowCardCheckBox, gridBagConstraints);

        // The listener is wired here, but the box is added a few lines below, after the second
        // yellow card box. Add order does not matter since each grid position is explicit.
        red2DQCheckBox.setText("");
        red2DQCheckBox.setName("red2DQCheckBox"); // NOI18N
        red2DQCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                red2DQCheckBoxActionPerformed(evt);
            }
        });

        // The second red yellow card box sits in column 2 of row 3.
        red2YellowCardCheckBox = new JCheckBox("");
        red2YellowCardCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_red2YellowCardCheckBox = new GridBagConstraints();
        gbc_red2YellowCardCheckBox.fill = GridBagConstraints.BOTH;
        gbc_red2YellowCardCheckBox.gridx = 2;
        gbc_red2YellowCardCheckBox.gridy = 3;
        redAlliancePanel.add(red2YellowCardCheckBox, gbc_red2YellowCardCheckBox);
        // The second red DQ box sits in column 3 of row 3.
        red2DQConstraints = new GridBagConstraints();
        red2DQConstraints.fill = GridBagConstraints.BOTH;
        red2DQConstraints.gridx = 3;
        red2DQConstraints.gridy = 3;
        redAlliancePanel.add(red2DQCheckBox, red2DQConstraints);

        red1DQCheckBox.setText("");
        red1DQCheckBox.setName("red1DQCheckBox"); // NOI18N
        red1DQCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                red1DQCheckBoxActionPerformed(evt);
            }
        });
        red1DQConstraints = new GridBagConstraints();
        red1DQConstraints.fill = GridBagConstraints.BOTH;
        red1DQConstraints.gridx = 3;
        red1DQConstraints.gridy = 2;
        redAlliancePanel.add(red1DQCheckBox, red1DQConstraints);

        // The third red team's row can be hidden by hideExtraRedTeam when the match has no third
        // team.
        red3TeamLabel.setName("red3TeamLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        redAlliancePanel.add(red3TeamLabel, gridBagConstraints);

        red3NoShowCheckBox.setText("");
        red3NoShowCheckBox.setName("red3NoShowCheckBox"); // NOI18N
        red3NoShowCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                red3NoShowCheckBoxActionPerformed(evt);
            }
        });
        red3NoShowConstraints = new GridBagConstraints();
        red3NoShowConstraints.fill = GridBagConstraints.BOTH;
        red3NoShowConstraints.gridx = 1;
        red3NoShowConstraints.gridy = 4;
        redAlliancePanel.add(red3NoShowCheckBox, red3NoShowConstraints);

        red3DQCheckBox.setText("");
        red3DQCheckBox.setName("red3DQCheckBox"); // NOI18N
        red3DQCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                red3DQCheckBoxActionPerformed(evt);
            }
        });
        red3DQConstraints = new GridBagConstraints();
        red3DQConstraints.fill = GridBagConstraints.BOTH;
        red3DQConstraints.gridx = 3;
        red3DQConstraints.gridy = 4;
        redAlliancePanel.add(red3DQCheckBox, red3DQConstraints);

        // This listener has no property name, so every property change the red entry panel fires,
        // "ScoreUpdate" included, recomputes both alliance totals.
        redGameSpecificScorePanel.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                gameSpecificPanelPropertyChange(evt);
            }
        });
        // The entry panel spans all four columns of row 0, above the header labels.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        redAlliancePanel.add(redGameSpecificScorePanel, gridBagConstraints);

        // The alliance grid fills the rest of redPanel below the total score bar.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        redPanel.add(redAlliancePanel, gridBagConstraints);

        // The total bar has a fixed preferred height of 40 pixels.
        redTotalScorePanel.setPreferredSize(new java.awt.Dimension(342, 40));

        redScoreNameLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24)); // NOI18N
        redScoreNameLabel.setForeground(Color.red);
        redScoreNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        redScoreNameLabel.setText(StringBundle.getString("MatchPanel.RedScore"));
        redScoreNameLabel.setName("redScoreNameLabel"); // NOI18N

        redScoreLabel.setFont(new java.awt.Font("Lucida Grande", 1, 24)); // NOI18N
        redScoreLabel.setForeground(Color.red);
        // "000" is a placeholder until updateScoreLabels writes the real total.
        redScoreLabel.setText("000");
        redScoreLabel.setName("redScoreLabel"); // NOI18N

        // Lays out the name on the left and the total on the right, with a gap between them that
        // starts at 133 pixels and can stretch without limit.
        GroupLayout redTotalScorePanelLayout = new GroupLayout(redTotalScorePanel);
        redTotalScorePanel.setLayout(redTotalScorePanelLayout);
        redTotalScorePanelLayout.setHorizontalGroup(
            redTotalScorePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(redTotalScorePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(redScoreNameLabel)
                .addPreferredGap(LayoutStyle.RELATED, 133, Short.MAX_VALUE)
                .add(redScoreLabel)
                .addContainerGap())
        );
        // Both labels share one vertical group so they line up in a single row.
        redTotalScorePanelLayout.setVerticalGroup(
            redTotalScorePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(redTotalScorePanelLayout.createParallelGroup(4)
                .add(redScoreLabel)
                .add(redScoreNameLabel))
        );

        // The total bar fills row 0 of redPanel horizontally.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        redPanel.add(redTotalScorePanel, gridBagConstraints);

        // redPanel sits in column 1 of the main grid's row 1, under the match title. bluePanel
        // sits in column 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(redPanel, gridBagConstraints);

        // The blue side mirrors the red construction, with its own minimum width.
        bluePanel.setMinimumSize(new java.awt.Dimension(350, 560));
        bluePanel.setName("bluePanel");
        bluePanel.setPreferredSize(new java.awt.Dimension(375, 560));
        bluePanel.setLayout(new GridBagLayout());

        blueAlliancePanel.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("general.BlueAlliance")));
        blueAlliancePanel.setMinimumSize(new java.awt.Dimension(360, 500));
        blueAlliancePanel.setName("blueAlliancePanel"); // NOI18N
        blueAlliancePanel.setPreferredSize(new java.awt.Dimension(360, 500));
        // Uses the same four-column, equal-weight grid as the red alliance.
        GridBagLayout blueAllianceLayout = new GridBagLayout();
        blueAllianceLayout.columnWidths = new int[5];
        blueAllianceLayout.columnWeights = new double[]{0.25, 0.25, 0.25, 0.25};
        blueAlliancePanel.setLayout(blueAllianceLayout);

        // Blue header labels are opaque black for the same reason as the red ones.
        blueTeamsLabel = new JLabel(StringBundle.getString("general.Teams"));
        blueTeamsLabel.setOpaque(true);
        blueTeamsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blueTeamsLabel.setForeground(Color.WHITE);
        blueTeamsLabel.setBackground(Color.BLACK);
        GridBagConstraints gbc_blueTeamsLabel = new GridBagConstraints();
        gbc_blueTeamsLabel.fill = GridBagConstraints.BOTH;
        gbc_blueTeamsLabel.gridx = 0;
        gbc_blueTeamsLabel.gridy = 1;
        blueAlliancePanel.add(blueTeamsLabel, gbc_blueTeamsLabel);

        blueNoShowLabel = new JLabel(StringBundle.getString("MatchPanel.NoShow"));
        blueNoShowLabel.setBackground(Color.BLACK);
        blueNoShowLabel.setForeground(Color.WHITE);
        blueNoShowLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blueNoShowLabel.setOpaque(true);
        GridBagConstraints gbc_blueNoShowLabel = new GridBagConstraints();
        gbc_blueNoShowLabel.fill = GridBagConstraints.BOTH;
        gbc_blueNoShowLabel.gridx = 1;
        gbc_blueNoShowLabel.gridy = 1;
        blueAlliancePanel.add(blueNoShowLabel, gbc_blueNoShowLabel);

        blueYellowCardLabel = new JLabel(StringBundle.getString("MatchPanel.YellowCard"));
        blueYellowCardLabel.setOpaque(true);
        blueYellowCardLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blueYellowCardLabel.setForeground(Color.WHITE);
        blueYellowCardLabel.setBackground(Color.BLACK);
        GridBagConstraints gbc_blueYellowCardLabel = new GridBagConstraints();
        gbc_blueYellowCardLabel.fill = GridBagConstraints.BOTH;
        gbc_blueYellowCardLabel.gridx = 2;
        gbc_blueYellowCardLabel.gridy = 1;
        blueAlliancePanel.add(blueYellowCardLabel, gbc_blueYellowCardLabel);

        blueRedCardLabel = new JLabel(StringBundle.getString("MatchPanel.Disqualified"));
        blueRedCardLabel.setBackground(Color.BLACK);
        blueRedCardLabel.setForeground(Color.WHITE);
        blueRedCardLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blueRedCardLabel.setOpaque(true);
        GridBagConstraints gbc_blueRedCardLabel = new GridBagConstraints();
        gbc_blueRedCardLabel.fill = GridBagConstraints.BOTH;
        gbc_blueRedCardLabel.gridx = 3;
        gbc_blueRedCardLabel.gridy = 1;
        blueAlliancePanel.add(blueRedCardLabel, gbc_blueRedCardLabel);

        // The first blue yellow card box goes in column 2 of row 2. Its listener is attached near
        // the end of initComponents.
        blue1YellowCardCheckBox = new JCheckBox("");
        blue1YellowCardCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_blue1YellowCardCheckBox = new GridBagConstraints();
        gbc_blue1YellowCardCheckBox.fill = GridBagConstraints.BOTH;
        gbc_blue1YellowCardCheckBox.gridx = 2;
        gbc_blue1YellowCardCheckBox.gridy = 2;
        blueAlliancePanel.add(blue1YellowCardCheckBox, gbc_blue1YellowCardCheckBox);

        blue2TeamLabel.setName("blue2TeamLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        blueAlliancePanel.add(blue2TeamLabel, gridBagConstraints);

        // Blue team labels stretch horizontally in their cells, unlike the red ones.
        blue1TeamLabel.setName("blue1TeamLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        blueAlliancePanel.add(blue1TeamLabel, gridBagConstraints);

        blue1NoShowCheckBox.setText("");
        blue1NoShowCheckBox.setName("blue1NoShowCheckBox"); // NOI18N
        blue1NoShowCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                blue1NoShowCheckBoxActionPerformed(evt);
            }
        });
        // Blue no-show boxes get a 10-pixel inset on each side that the red ones lack.
        blue1NoShowConstraints = new GridBagConstraints();
        blue1NoShowConstraints.fill = GridBagConstraints.BOTH;
        blue1NoShowConstraints.gridx = 1;
        blue1NoShowConstraints.gridy = 2;
        blue1NoShowConstraints.insets = new Insets(0, 10, 0, 10);
        blueAlliancePanel.add(blue1NoShowCheckBox, blue1NoShowConstraints);

        blue2NoShowCheckBox.setText("");
        blue2NoShowCheckBox.setName("blue2NoShowCheckBox"); // NOI18N
        blue2NoShowCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                blue2NoShowCheckBoxActionPerformed(evt);
            }
        });

        blue2NoShowConstraints = new GridBagConstraints();
        blue2NoShowConstraints.fill = GridBagConstraints.BOTH;
        blue2NoShowConstraints.gridx = 1;
        blue2NoShowConstraints.gridy = 3;
        blue2NoShowConstraints.insets = new Insets(0, 10, 0, 10);
        blueAlliancePanel.add(blue2NoShowCheckBox, blue2NoShowConstraints);

        // The listener is wired here; the box is placed after the second blue yellow card box.
        blue2DQCheckBox.setText("");
        blue2DQCheckBox.setName("blue2DQCheckBox"); // NOI18N
        blue2DQCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                blue2DQCheckBoxActionPerformed(evt);
            }
        });

        blue2YellowCardCheckBox = new JCheckBox("");
        blue2YellowCardCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_blue2YellowCardCheckBox = new GridBagConstraints();
        gbc_blue2YellowCardCheckBox.fill = GridBagConstraints.BOTH;
        gbc_blue2YellowCardCheckBox.gridx = 2;
        gbc_blue2YellowCardCheckBox.gridy = 3;
        blueAlliancePanel.add(blue2YellowCardCheckBox, gbc_blue2YellowCardCheckBox);
        blue2DQConstraints = new GridBagConstraints();
        blue2DQConstraints.fill = GridBagConstraints.BOTH;
        blue2DQConstraints.gridx = 3;
        blue2DQConstraints.gridy = 3;
        blueAlliancePanel.add(blue2DQCheckBox, blue2DQConstraints);

        blue1DQCheckBox.setText("");
        blue1DQCheckBox.setName("blue1DQCheckBox"); // NOI18N
        blue1DQCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                blue1DQCheckBoxActionPerformed(evt);
            }
        });
        blue1DQConstraints = new GridBagConstraints();
        blue1DQConstraints.fill = GridBagConstraints.BOTH;
        blue1DQConstraints.gridx = 3;
        blue1DQConstraints.gridy = 2;
        blueAlliancePanel.add(blue1DQCheckBox, blue1DQConstraints);

        blue3YellowCardCheckBox = new JCheckBox("");
        blue3YellowCardCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_blue3YellowCardCheckBox = new GridBagConstraints();
        gbc_blue3YellowCardCheckBox.fill = GridBagConstraints.BOTH;
        gbc_blue3YellowCardCheckBox.gridx = 2;
        gbc_blue3YellowCardCheckBox.gridy = 4;
        blueAlliancePanel.add(blue3YellowCardCheckBox, gbc_blue3YellowCardCheckBox);

        // The third blue team's row can be hidden by hideExtraBlueTeam.
        blue3TeamLabel.setName("blue3TeamLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        blueAlliancePanel.add(blue3TeamLabel, gridBagConstraints);

        blue3NoShowCheckBox.setText("");
        blue3NoShowCheckBox.setName("blue3NoShowCheckBox"); // NOI18N
        blue3NoShowCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                blue3NoShowCheckBoxActionPerformed(evt);
            }
        });
        blue3NoShowConstraints = new GridBagConstraints();
        blue3NoShowConstraints.fill = GridBagConstraints.BOTH;
        blue3NoShowConstraints.gridx = 1;
        blue3NoShowConstraints.gridy = 4;
        blue3NoShowConstraints.insets = new Insets(0, 10, 0, 10);
        blueAlliancePanel.add(blue3NoShowCheckBox, blue3NoShowConstraints);

        blue3DQCheckBox.setText("");
        blue3DQCheckBox.setName("blue3DQCheckBox"); // NOI18N
        blue3DQCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                blue3DQCheckBoxActionPerformed(evt);
            }
        });
        blue3DQConstraints = new GridBagConstraints();
        blue3DQConstraints.fill = GridBagConstraints.BOTH;
        blue3DQConstraints.gridx = 3;
        blue3DQConstraints.gridy = 4;
        blueAlliancePanel.add(blue3DQCheckBox, blue3DQConstraints);

        // Gives the blue entry panel a component name, which the red one does not receive here.
        blueGameSpecificScorePanel.setName("blueBowledOverPanel"); // NOI18N
        // An unnamed listener, as on the red side, so edits on either side recompute both totals.
        blueGameSpecificScorePanel.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                gameSpecificPanelPropertyChange(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        blueAlliancePanel.add(blueGameSpecificScorePanel, gridBagConstraints);

        // The blue alliance grid fills the rest of bluePanel below its total bar.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        bluePanel.add(blueAlliancePanel, gridBagConstraints);

        blueTotalScorePanel.setName("blueTotalScorePanel"); // NOI18N
        blueTotalScorePanel.setPreferredSize(new java.awt.Dimension(343, 40));

        // Same name and total styling as red, in blue.
        blueScoreNameLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24)); // NOI18N
        blueScoreNameLabel.setForeground(Color.blue);
        blueScoreNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blueScoreNameLabel.setText(StringBundle.getString("MatchPanel.BlueScore"));
        blueScoreNameLabel.setName("blueScoreNameLabel"); // NOI18N

        blueScoreLabel.setFont(new java.awt.Font("Lucida Grande", 1, 24)); // NOI18N
        blueScoreLabel.setForeground(Color.blue);
        blueScoreLabel.setText("000");
        blueScoreLabel.setName("blueScoreLabel"); // NOI18N

        // Name on the left and total on the right, with a stretchable gap that starts at 122
        // pixels.
        GroupLayout blueTotalScorePanelLayout = new GroupLayout(blueTotalScorePanel);
        blueTotalScorePanel.setLayout(blueTotalScorePanelLayout);
        blueTotalScorePanelLayout.setHorizontalGroup(
            blueTotalScorePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, blueTotalScorePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(blueScoreNameLabel)
                .addPreferredGap(LayoutStyle.RELATED, 122, Short.MAX_VALUE)
                .add(blueScoreLabel)
                .addContainerGap())
        );
        blueTotalScorePanelLayout.setVerticalGroup(
            blueTotalScorePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(blueTotalScorePanelLayout.createParallelGroup(4)
                .add(blueScoreLabel)
                .add(blueScoreNameLabel))
        );

        // Each yellow card box passes its new state to its alliance's action. That action applies
        // the alliance-wide elimination rule and marks the match edited. These listeners are wired
        // last because the boxes are created partway through the layout code above.
        red1YellowCardCheckBox.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent arg0) {
                redYellowCardAction(red1YellowCardCheckBox.isSelected());
            }
        });
        red2YellowCardCheckBox.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent arg0) {
                redYellowCardAction(red2YellowCardCheckBox.isSelected());
            }
        });
        red3YellowCardCheckBox.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent arg0) {
                redYellowCardAction(red3YellowCardCheckBox.isSelected());
            }
        });
        blue1YellowCardCheckBox.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent arg0) {
                blueYellowCardAction(blue1YellowCardCheckBox.isSelected());
            }
        });
        blue2YellowCardCheckBox.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent arg0) {
                blueYellowCardAction(blue2YellowCardCheckBox.isSelected());
            }
        });
        blue3YellowCardCheckBox.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent arg0) {
                blueYellowCardAction(blue3YellowCardCheckBox.isSelected());
            }
        });
        
        // The total bar goes above the blue grid, and bluePanel then takes column 2 of the main
        // grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        bluePanel.add(blueTotalScorePanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(bluePanel, gridBagConstraints);
    }

    /**
     * Loads whichever row is selected after the key is released. Here setSaveButtonState(true)
     * runs before updateScorePanels, the opposite order from matchTableMouseClicked. Any
     * edit-state change triggered during updateScorePanels therefore stands here but is
     * overwritten there.
     */
    private void matchTableKeyReleased(java.awt.event.KeyEvent evt) {
       
        int row = matchTable.getSelectedRow();
        
        // getSelectedRow returns -1 when nothing is selected. What getMatch returns for that row
        // depends on the model.
        localMatch = tableModel.getMatch(row);
        
        // Working scores are rebuilt through the RelicRecoveryScore constructor from the match's
        // stored scores, replacing any unsaved edits.
        redScore = new RelicRecoveryScore(localMatch.getRedScore());
        blueScore = new RelicRecoveryScore(localMatch.getBlueScore());
        
        // Treats this as a load: Save is enabled only for an unsaved, numbered match, and Reset is
        // off.
        setSaveButtonState(true);
        updateScorePanels();
    }

    /**
     * Components built in initComponents. They are null until it runs, so nothing that touches
     * them may run earlier.
     */
    private JCheckBox blue1DQCheckBox;
    private JCheckBox blue1NoShowCheckBox;
    private JLabel blue1TeamLabel;
    private JCheckBox blue2DQCheckBox;
    private JCheckBox blue2NoShowCheckBox;
    private JLabel blue2TeamLabel;
    private JCheckBox blue3DQCheckBox;
    private JCheckBox blue3NoShowCheckBox;
    private JLabel blue3TeamLabel;
    private JPanel blueAlliancePanel;
    private RelicRecoveryEntryPanel blueGameSpecificScorePanel;
    private JPanel bluePanel;
    private JLabel blueScoreLabel;
    private JLabel blueScoreNameLabel;
    private JPanel blueTotalScorePanel;
    private JScrollPane jScrollPane1;
    private JPanel matchInfoPanel;
    private JLabel matchMakerLabel;
    private JLabel matchShortLabel;
    private JTable matchTable;
    private JComboBox matchTypeComboBox;
    private JLabel matchTypeLabel;
    private JCheckBox red1DQCheckBox;
    private JCheckBox red1NoShowCheckBox;
    private JLabel red1TeamLabel;
    private JCheckBox red2DQCheckBox;
    private JCheckBox red2NoShowCheckBox;
    private JLabel red2TeamLabel;
    private JCheckBox red3DQCheckBox;
    private JCheckBox red3NoShowCheckBox;
    private JLabel red3TeamLabel;
    private JPanel redAlliancePanel;
    private RelicRecoveryEntryPanel redGameSpecificScorePanel;
    private JPanel redPanel;
    private JLabel redScoreLabel;
    private JLabel redScoreNameLabel;
    private JPanel redTotalScorePanel;
    private JButton resetButton;
    private JButton saveButton;
    private JCheckBox red1YellowCardCheckBox;
    private JCheckBox red2YellowCardCheckBox;
    private JCheckBox blue1YellowCardCheckBox;
    private JCheckBox blue2YellowCardCheckBox;
    private JLabel redTeamsLabel;
    private JLabel redNowShowLabel;
    private JLabel redYellowCardLabel;
    private JLabel redRedCardLabel;
    private JCheckBox red3YellowCardCheckBox;
    private JLabel blueNoShowLabel;
    private JLabel blueTeamsLabel;
    private JLabel blueYellowCardLabel;
    private JLabel blueRedCardLabel;
    private JCheckBox blue3YellowCardCheckBox;
    /**
     * Grid placements for the no-show and DQ boxes: column 1 for no-show, column 3 for DQ, and
     * rows 2 to 4 for teams 1 to 3.
     */
    private GridBagConstraints red1NoShowConstraints;
    private GridBagConstraints red2NoShowConstraints;
    private GridBagConstraints red2DQConstraints;
    private GridBagConstraints red1DQConstraints;
    private GridBagConstraints red3NoShowConstraints;
    private GridBagConstraints red3DQConstraints;
    private GridBagConstraints blue1NoShowConstraints;
    private GridBagConstraints blue2NoShowConstraints;
    private GridBagConstraints blue2DQConstraints;
    private GridBagConstraints blue1DQConstraints;
    private GridBagConstraints blue3NoShowConstraints;
    private GridBagConstraints blue3DQConstraints;

    /**
     * Same reload as the other table handlers. Here the button state is set after
     * updateScorePanels, so the load state is what remains.
     */
    private void matchTableMouseClicked(java.awt.event.MouseEvent evt) {

        int row = matchTable.getSelectedRow();

        localMatch = tableModel.getMatch(row);

        redScore = new RelicRecoveryScore(localMatch.getRedScore());
        blueScore = new RelicRecoveryScore(localMatch.getBlueScore());

        updateScorePanels();
        setSaveButtonState(true);
    }

    /**
     * Reloads on press so the panel follows the selection before the click completes.
     */
    private void matchTableMousePressed(java.awt.event.MouseEvent evt) {
        
        int row = matchTable.getSelectedRow();
        
        localMatch = tableModel.getMatch(row);
        
        redScore = new RelicRecoveryScore(localMatch.getRedScore());
        blueScore = new RelicRecoveryScore(localMatch.getBlueScore());
        
        setSaveButtonState(true);
        updateScorePanels();     
        
    }

    /**
     * Reloads again on release, which also catches a selection changed by dragging across rows.
     */
    private void matchTableMouseReleased(java.awt.event.MouseEvent evt) {
        
        int row = matchTable.getSelectedRow();
        
        localMatch = tableModel.getMatch(row);
        
        redScore = new RelicRecoveryScore(localMatch.getRedScore());
        blueScore = new RelicRecoveryScore(localMatch.getBlueScore());
        
        setSaveButtonState(true);
        updateScorePanels();
    }

    /**
     * Changing the filter first drops to a blank Match in the current division, with empty scores,
     * and refreshes the view. Only then is the filter applied. If setMatchType fires a table
     * change, the constructor's listener finds the blank match absent from the model and loads row
     * 0 instead.
     */
    private void matchTypeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        
        // Holds the localised display string of the chosen entry.
        String temp = (String) matchTypeComboBox.getSelectedItem();
        
        localMatch = new Match();
        localMatch.setDivision(DivisionController.getInstance().getDivisionNumber());
        redScore = new RelicRecoveryScore();
        blueScore = new RelicRecoveryScore();
        setSaveButtonState(true);
        updateScorePanels();
        
        // Applied last, so any table-change reload triggered by the model replaces the blank match
        // set just above.
        tableModel.setMatchType(temp);
        
    }

    /**
     * Red mirror of blue1DQCheckBoxActionPerformed. A DQ toggle checks the team's yellow card if
     * it was clear, then applies the DQ state with the alliance-wide elimination rule.
     */
    private void red1DQCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        
        if (!red1YellowCardCheckBox.isSelected()) {
            red1YellowCardCheckBox.setSelected(true);
            redYellowCardAction(true);
        }        
        
        redDQAction(red1DQCheckBox.isSelected());
        setSaveButtonState(false);
    }

    /**
     * Each red no-show handler only marks the match edited.
     */
    private void red1NoShowCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        setSaveButtonState(false);
    }

    private void red2DQCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        
        if (!red2YellowCardCheckBox.isSelected()) {
            red2YellowCardCheckBox.setSelected(true);
            redYellowCardAction(true);
        }        
        
        redDQAction(red2DQCheckBox.isSelected());
        setSaveButtonState(false);
    }

    private void red2NoShowCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        setSaveButtonState(false);
    }

    private void red3DQCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        
        if (!red3YellowCardCheckBox.isSelected()) {
            red3YellowCardCheckBox.setSelected(true);
            redYellowCardAction(true);
        }        
        
        redDQAction(red3DQCheckBox.isSelected());
        setSaveButtonState(false);
    }

    private void red3NoShowCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        setSaveButtonState(false);
    }

    /**
     * In elimination matches all three red DQ boxes take the given state. In other match types
     * only the clicked box changes.
     */
    private void redDQAction(boolean dq) {
        if (localMatch.getMatchType().isElimination()) {
            red1DQCheckBox.setSelected(dq);
            red2DQCheckBox.setSelected(dq);
            red3DQCheckBox.setSelected(dq);
        }
        
        setSaveButtonState(false);
    }

    /**
     * In elimination matches all three red yellow boxes follow the new state, including clearing
     * all three when one is unchecked.
     */
    private void redYellowCardAction(boolean yellow) {
        
        if (localMatch.getMatchType().isElimination()) {
            red1YellowCardCheckBox.setSelected(yellow);
            red2YellowCardCheckBox.setSelected(yellow);
            red3YellowCardCheckBox.setSelected(yellow);
        }
        
        setSaveButtonState(false);
    }      
    
    /**
     * Discards unsaved edits. The working scores are rebuilt from localMatch's stored scores, and
     * updateScorePanels restores every checkbox from the match's flags. The buttons then return to
     * the load state, which disables Reset.
     */
    public final void resetAction() {
        
        redScore = new RelicRecoveryScore(localMatch.getRedScore());
        blueScore = new RelicRecoveryScore(localMatch.getBlueScore());

        updateScorePanels();
        setSaveButtonState(true);
    }

    /**
     * Copies the panel's state onto localMatch, stores it in the table model and regenerates the
     * reports. Team flags are taken straight from the checkboxes, and scores from the working
     * score objects.
     */
    public final void saveAction() {

        // Logged before saveScores, so the win string is the match's result from before this save.
        logger.logp(Level.INFO, "MatchPanel", "saveAction", "saving scores for match " + localMatch.getShortString() + ":" + localMatch.getWinString());
        // Refreshes both totals from the working scores before anything is stored.
        updateScoreLabels();
        
        // A match that is already saved is replaced: its score is reset first, and the delay below
        // is skipped. Example: a first save with delayed results enabled passes delay as true, and
        // a later Replace of the same match passes false.
        boolean replace = localMatch.isSaved();
        if (replace) {
            localMatch.resetScore();
        }
        
        // set red team states, update yellow cards
        localMatch.setRedNoShow(red1NoShowCheckBox.isSelected(), 0);
        // Index 0 to 2 is the team's position in the alliance, matching the rows of boxes for
        // teams 1 to 3.
        localMatch.setRedDQ(red1DQCheckBox.isSelected(), 0);
        localMatch.setRedYellowCardReceived(red1YellowCardCheckBox.isSelected(), 0);
        
        // An unchecked yellow box also asks MatchController to clear that team's yellow card for
        // this match. A checked box only sets the flag on the match.
        if (!red1YellowCardCheckBox.isSelected()) {
            MatchController.getInstance().clearYellowCard(localMatch.getRedTeam(0).getNumber(), localMatch);
        }
        
        // The same three flags and the same yellow card clearing for the second red team.
        localMatch.setRedNoShow(red2NoShowCheckBox.isSelected(), 1);
        localMatch.setRedDQ(red2DQCheckBox.isSelected(), 1);
        localMatch.setRedYellowCardReceived(red2YellowCardCheckBox.isSelected(), 1);
        
        if (!red2YellowCardCheckBox.isSelected()) {
            MatchController.getInstance().clearYellowCard(localMatch.getRedTeam(1).getNumber(), localMatch);
        }        
        
        // The third position is processed too, including when its row is hidden because the team
        // number is 0.
        localMatch.setRedNoShow(red3NoShowCheckBox.isSelected(), 2);
        localMatch.setRedDQ(red3DQCheckBox.isSelected(), 2);
        localMatch.setRedYellowCardReceived(red3YellowCardCheckBox.isSelected(), 2);
        
        if (!red3YellowCardCheckBox.isSelected()) {
            MatchController.getInstance().clearYellowCard(localMatch.getRedTeam(2).getNumber(), localMatch);
        }        
        
        // set blue team states, update yellow cards
        localMatch.setBlueNoShow(blue1NoShowCheckBox.isSelected(), 0);
        // The blue side repeats the red steps for positions 0 to 2.
        localMatch.setBlueDQ(blue1DQCheckBox.isSelected(), 0);
        localMatch.setBlueYellowCardReceived(blue1YellowCardCheckBox.isSelected(), 0);
        
        if (!blue1YellowCardCheckBox.isSelected()) {
            MatchController.getInstance().clearYellowCard(localMatch.getBlueTeam(0).getNumber(), localMatch);
        }         
        
        localMatch.setBlueNoShow(blue2NoShowCheckBox.isSelected(), 1);
        localMatch.setBlueDQ(blue2DQCheckBox.isSelected(), 1);
        localMatch.setBlueYellowCardReceived(blue2YellowCardCheckBox.isSelected(), 1);
        
        if (!blue2YellowCardCheckBox.isSelected()) {
            MatchController.getInstance().clearYellowCard(localMatch.getBlueTeam(1).getNumber(), localMatch);
        }           
        
        localMatch.setBlueNoShow(blue3NoShowCheckBox.isSelected(), 2);
        localMatch.setBlueDQ(blue3DQCheckBox.isSelected(), 2);
        localMatch.setBlueYellowCardReceived(blue3YellowCardCheckBox.isSelected(), 2);
        
        if (!blue3YellowCardCheckBox.isSelected()) {
            MatchController.getInstance().clearYellowCard(localMatch.getBlueTeam(2).getNumber(), localMatch);
        }      
        
        // save team states
        RelicRecoveryScore rs = new RelicRecoveryScore(redScore);
        RelicRecoveryScore bs = new RelicRecoveryScore(blueScore);

        DisplaySettings settings = DisplaySettings.getInstanceReference();
        // The delay applies only to a first save with delayed results switched on in
        // DisplaySettings. The number of minutes comes from the same settings.
        boolean delay = !replace && settings.isDelayMatchResults();
        localMatch.saveScores(rs, bs, delay, settings.getDelayMatchResultsMinutes());

        // Writes the saved match back into the table model so its row shows the new result.
        tableModel.setMatch(localMatch);

        // "Saved" stays until the next setSaveButtonState call rewrites the text.
        saveButton.setText("Saved");
        saveButton.setEnabled(false);
        
        // regenerate the result and ranking reports
        ReportGenerator rg = ReportGenerator.getInstance();
        // All three reports are regenerated on every save so that results and rankings include
        // this match.
        rg.generateMatchResultsDetailsReport(null, false);
        rg.generateMatchResultsReport(null, false);
        rg.generateRankingReport(null, false);
    }

    /**
     * initialLoad true means a match was just loaded: Save is enabled only for an unsaved match
     * with a non-zero number, and Reset is off. False means an edit: both buttons depend only on
     * the match number being non-zero. Example: loading saved match 5 shows a disabled "Replace",
     * and ticking a no-show box then enables both buttons.
     */
    public final void setSaveButtonState(boolean initialLoad) {
        
        // The caption depends only on isSaved, whichever mode is used.
        if (localMatch.isSaved()) {
            saveButton.setText("Replace");
        } else {
            saveButton.setText("Save");
        }
        
        if (initialLoad) {
           
            // A match number of 0 keeps Save disabled in both modes.
            if (!localMatch.isSaved() && localMatch.getNumber() != 0) {
                saveButton.setEnabled(true);
            } else {
                saveButton.setEnabled(false);
            }
            
            resetButton.setEnabled(false);
        } else {
            
            // After an edit, even a saved match can be replaced, so isSaved is not checked here.
            if (localMatch.getNumber() != 0) {
                saveButton.setEnabled(true);
                resetButton.setEnabled(true);
            } else {
                saveButton.setEnabled(false);
                resetButton.setEnabled(false);
            }
            
        }
    }
    
    /**
     * Shows the working totals rather than the stored ones, so the labels reflect unsaved edits.
     */
    public final void updateScoreLabels() {
    
        redScoreLabel.setText(redScore.getTotalScore() + "");
        blueScoreLabel.setText(blueScore.getTotalScore() + "");
        
    }
        
    /**
     * Pushes localMatch and the working scores into every widget: the title, the entry panels, the
     * totals, each team's checkboxes and label, and the third-row visibility. It then applies
     * yellow cards carried over from MatchController.
     */
    public final void updateScorePanels() {
        
        // The title uses the same short string that saveAction logs.
        matchShortLabel.setText("Match: " + localMatch.getShortString());
        
        // The entry panels are given the working score objects themselves, which
        // gameSpecificPanelPropertyChange later reads back.
        redGameSpecificScorePanel.setScore(redScore);
        blueGameSpecificScorePanel.setScore(blueScore);
        
        // Labels are refreshed after setScore, so they show the totals of the newly loaded scores.
        updateScoreLabels();
        
        // Checkbox states come from the match's stored flags, so unsaved checkbox changes are lost
        // on a reload.
        blue1YellowCardCheckBox.setSelected(localMatch.getBlueYellowCardReceived(0));
        blue1DQCheckBox.setSelected(localMatch.getBlueDQ(0));
        blue1NoShowCheckBox.setSelected(localMatch.getBlueNoShow(0));
        blue1TeamLabel.setText(localMatch.getBlueTeamNumberString(0));
        
        blue2YellowCardCheckBox.setSelected(localMatch.getBlueYellowCardReceived(1));
        blue2DQCheckBox.setSelected(localMatch.getBlueDQ(1));
        blue2NoShowCheckBox.setSelected(localMatch.getBlueNoShow(1));
        blue2TeamLabel.setText(localMatch.getBlueTeamNumberString(1));
        
        blue3YellowCardCheckBox.setSelected(localMatch.getBlueYellowCardReceived(2));
        blue3DQCheckBox.setSelected(localMatch.getBlueDQ(2));
        blue3NoShowCheckBox.setSelected(localMatch.getBlueNoShow(2));
        blue3TeamLabel.setText(localMatch.getBlueTeamNumberString(2));

        red1YellowCardCheckBox.setSelected(localMatch.getRedYellowCardReceived(0));
        red1DQCheckBox.setSelected(localMatch.getRedDQ(0));
        red1NoShowCheckBox.setSelected(localMatch.getRedNoShow(0));
        red1TeamLabel.setText(localMatch.getRedTeamNumberString(0));
        
        red2YellowCardCheckBox.setSelected(localMatch.getRedYellowCardReceived(1));
        red2DQCheckBox.setSelected(localMatch.getRedDQ(1));
        red2NoShowCheckBox.setSelected(localMatch.getRedNoShow(1));
        red2TeamLabel.setText(localMatch.getRedTeamNumberString(1));
        
        red3YellowCardCheckBox.setSelected(localMatch.getRedYellowCardReceived(2));
        red3DQCheckBox.setSelected(localMatch.getRedDQ(2));
        red3NoShowCheckBox.setSelected(localMatch.getRedNoShow(2));
        red3TeamLabel.setText(localMatch.getRedTeamNumberString(2));

        // A third team number of 0 hides that row. Example: an alliance whose position 2 holds
        // team 0 shows only two team rows.
        hideExtraRedTeam((localMatch.getRedTeam(2).getNumber() == 0));
        hideExtraBlueTeam((localMatch.getBlueTeam(2).getNumber() == 0));
        
        //check for and update red and blue team yellow card status
        
        JCheckBox[] redYellowCheckBoxes = new JCheckBox[]{red1YellowCardCheckBox, red2YellowCardCheckBox, red3YellowCardCheckBox};
        JCheckBox[] blueYellowCheckBoxes = new JCheckBox[]{blue1YellowCardCheckBox, blue2YellowCardCheckBox, blue3YellowCardCheckBox};

        // Loops over all three positions on both alliances, including a hidden third team whose
        // number is 0.
        for (int i = 0; i < 3; i++) {
            
            // Team numbers are read per position so each can be checked against MatchController.
            int red = localMatch.getRedTeam(i).getNumber();
            int blue = localMatch.getBlueTeam(i).getNumber();
            
            MatchController controller = MatchController.getInstance();
            
            // If MatchController reports an existing yellow card for the team, the box is forced
            // on. Nothing here clears a box, so a card already set from the match's own flags
            // stays checked.
            if (controller.doesTeamHasExistingYellowCard(red, localMatch, true)) {
                redYellowCheckBoxes[i].setSelected(true);
            }
                        
            // Every yellow box is then enabled, made transparent and given empty text, whether or
            // not a card was found.
            redYellowCheckBoxes[i].setEnabled(true);
            redYellowCheckBoxes[i].setOpaque(false);
            redYellowCheckBoxes[i].setText("");     
            
            if (controller.doesTeamHasExistingYellowCard(blue, localMatch, true)) {
                blueYellowCheckBoxes[i].setSelected(true);
            }  
            
            blueYellowCheckBoxes[i].setEnabled(true);
            blueYellowCheckBoxes[i].setOpaque(false);
            blueYellowCheckBoxes[i].setText("");            
        }
    }
}
