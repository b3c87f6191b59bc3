/*
 * Builds a Swing overlay that shows one match's result: match name, winner text, red and blue
 * scores, penalty points and up to three team numbers per alliance. initComponents places every
 * label on a JLayeredPane at fixed 800x600 design coordinates, and the constructor then rescales
 * each label's bounds and font to the requested resolution with ScaleGUI. A background pane from
 * BackgroundPaneOverlay sits on the default layer, beneath the labels on layer 2. Callers fill the
 * display through the MatchResultsInterface setters: team setters store the number, set the text
 * and fit the font, and setMatchResults picks and colours the winner from totals and
 * disqualification status. Team 3 labels stay visible until a hide call, and setting a team 3
 * number shows them again.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel to show match results with transparent background
 */

public class MatchResultsOverlayPanel extends JPanel implements MatchResultsInterface
{
    private static final long serialVersionUID = 1L;

    /**
     * Red winner
     */
    private static final int RED_WIN = 0;
    /**
     * Blue winner
     */
    private static final int BLUE_WIN = 1;
    /**
     * Tie
     */
    private static final int TIE = 2;
    /**
     * Resolution for scaling
     */
    private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;

    /**
     * Red and blue team numbers
     */
    private final int red[] = new int[3], blue[] = new int[3];

    /**
     * Background overlay
     */
    private final BackgroundPaneOverlay background;

    /**
     * Display labels
     */
    private JLabel matchLabel;
    /**
     * Shows the winner text as centred HTML; setMatchResults also sets its foreground to red, blue
     * or black to match the outcome.
     */
    private JLabel winLabel;

    /**
     * Red alliance team labels, all on one row at y=470 in design coordinates; index n of red
     * corresponds to label n+1.
     */
    private JLabel red1TeamLabel;
    private JLabel red2TeamLabel;
    private JLabel red3TeamLabel;
    /**
     * Holds every label on layer 2 and the background on DEFAULT_LAYER (0), so the labels paint
     * over the translucent background.
     */
    private JLayeredPane jLayeredPane;

    /**
     * Score and penalty labels form one column at x=545: blue score, blue penalty, then red score,
     * red penalty, stacked top to bottom.
     */
    private JLabel blueScoreLabel;
    private JLabel redScoreLabel;
    private JLabel bluePenaltyLabel;
    private JLabel redPenaltyLabel;

    /**
     * Blue alliance team labels, one row below the red ones at y=500, in the same three columns
     * (x=115, 225, 335).
     */
    private JLabel blue1TeamLabel;
    private JLabel blue2TeamLabel;
    private JLabel blue3TeamLabel;

    /**
     * Scaled once in the constructor and passed as the baseline font to every autoAdjustFont call,
     * so each team setter starts from the same size.
     */
    private final Font teamNumberFont;

    /**
    * Display match results in overlay
    * @param bgColor - color of the transparent overlay
    * @param newResolution - screen resolution
    */
    public MatchResultsOverlayPanel(Color bgColor, Enumerations.Resolution newResolution)
    {
        // The ScaleGUI is built while the field still holds the RES800X600 default, before the
        // field is replaced on the next line, and is then told the target resolution; together
        // these map 800x600 design coordinates onto newResolution.
        ScaleGUI scale = new ScaleGUI(resolution);

        resolution = newResolution;
        scale.setScaleResolution(resolution);
        // Must run before any scaling below, because the scaling reads the bounds and fonts that
        // initComponents sets.
        initComponents();
        // Replaces the GroupLayout installed in initComponents with absolute positioning, so the
        // setBounds calls below decide where jLayeredPane sits.
        setLayout(null);

        /**
         * Scale based on screen resolution, scale from 800x600
         */
        jLayeredPane.setBounds(scale.getScaledBounds(resolution.getRectangle()));

        /**
         * Default team number font, scaled point size
         */
        teamNumberFont = scale.getScaledFont(blue1TeamLabel.getFont());

        /**
         * Blue team numbers
         */
        blue1TeamLabel.setBounds(scale.getScaledBounds(blue1TeamLabel.getBounds()));
        // All six team labels share the one scaled teamNumberFont rather than each scaling its own
        // font.
        blue1TeamLabel.setFont(teamNumberFont);
        blue2TeamLabel.setBounds(scale.getScaledBounds(blue2TeamLabel.getBounds()));
        blue2TeamLabel.setFont(teamNumberFont);
        blue3TeamLabel.setBounds(scale.getScaledBounds(blue3TeamLabel.getBounds()));
        blue3TeamLabel.setFont(teamNumberFont);

        /**
         * Match label
         */
        matchLabel.setBounds(scale.getScaledBounds(matchLabel.getBounds()));
        // The match label scales from its own 34-point font, not from the team number font.
        matchLabel.setFont(scale.getScaledFont(matchLabel.getFont()));

        /**
         * Red team numbers
         */
        red1TeamLabel.setBounds(scale.getScaledBounds(red1TeamLabel.getBounds()));
        red1TeamLabel.setFont(teamNumberFont);
        red2TeamLabel.setBounds(scale.getScaledBounds(red2TeamLabel.getBounds()));
        red2TeamLabel.setFont(teamNumberFont);
        red3TeamLabel.setBounds(scale.getScaledBounds(red3TeamLabel.getBounds()));
        red3TeamLabel.setFont(teamNumberFont);

        /**
         * Winner label
         */
        winLabel.setBounds(scale.getScaledBounds(winLabel.getBounds()));
        winLabel.setFont(scale.getScaledFont(winLabel.getFont()));

        /**
         * Scores
         */
        redScoreLabel.setBounds(scale.getScaledBounds(redScoreLabel.getBounds()));
        redScoreLabel.setFont(scale.getScaledFont(redScoreLabel.getFont()));
        blueScoreLabel.setBounds(scale.getScaledBounds(blueScoreLabel.getBounds()));
        blueScoreLabel.setFont(scale.getScaledFont(blueScoreLabel.getFont()));

        bluePenaltyLabel.setBounds(scale.getScaledBounds(bluePenaltyLabel.getBounds()));
        bluePenaltyLabel.setFont(scale.getScaledFont(bluePenaltyLabel.getFont()));
        redPenaltyLabel.setBounds(scale.getScaledBounds(redPenaltyLabel.getBounds()));
        redPenaltyLabel.setFont(scale.getScaledFont(redPenaltyLabel.getFont()));

        /**
         * Background
         */
        background = BackgroundPaneOverlay.getInstance(newResolution);
        // The colour passed to the constructor tints the background overlay; the labels keep their
        // own opaque colours.
        background.setOverlayColor(bgColor);

        // Added after the labels but on DEFAULT_LAYER, so it still paints underneath them.
        jLayeredPane.add(background, JLayeredPane.DEFAULT_LAYER);
    }

    /**
     * Hide team 3 label
     */
    @Override
    public final void hideBlueTeam3()
    {
        // Hidden only until setBlueTeam3 makes the label visible again.
        setBlue3Visible(false);
    }

    /**
     * Hide team 3 label
     */
    @Override
    public final void hideRedTeam3()
    {
        // Hidden only until setRedTeam3 makes the label visible again.
        setRed3Visible(false);
    }

    /**
     * Initialize components
     */
    private void initComponents()
    {
        // Creates and styles every label at its 800x600 design position; the constructor depends
        // on these bounds and fonts when it rescales.
        jLayeredPane = new JLayeredPane();
        matchLabel = new JLabel();
        winLabel = new JLabel();
        blueScoreLabel = new JLabel();
        redScoreLabel = new JLabel();
        bluePenaltyLabel = new JLabel();
        redPenaltyLabel = new JLabel();
        red1TeamLabel = new JLabel();
        red2TeamLabel = new JLabel();
        red3TeamLabel = new JLabel();
        blue3TeamLabel = new JLabel();
        blue2TeamLabel = new JLabel();
        blue1TeamLabel = new JLabel();

        // The names set here and below identify components; they are not shown on screen.
        setName("Form"); // NOI18N

        jLayeredPane.setAlignmentX(0.0F);
        jLayeredPane.setAlignmentY(0.0F);
        // Pins the layered pane to the 800x600 design size that all the label bounds below are
        // laid out in.
        jLayeredPane.setMaximumSize(new java.awt.Dimension(800, 600));
        jLayeredPane.setMinimumSize(new java.awt.Dimension(800, 600));
        jLayeredPane.setName("jLayeredPane"); // NOI18N

        matchLabel.setBackground(java.awt.Color.white);
        matchLabel.setFont(new java.awt.Font("Arial Black", 1, 34)); // NOI18N
        matchLabel.setHorizontalAlignment(SwingConstants.CENTER);
        matchLabel.setAlignmentX(0.5F);
        matchLabel.setName("matchLabel"); // NOI18N
        matchLabel.setOpaque(true);
        // Design coordinates: 220x45 at (115, 425), exactly spanning the first two team columns
        // plus the gap between them (115 to 335).
        matchLabel.setBounds(115, 425, 220, 45);
        // Layer 2 is above JLayeredPane.DEFAULT_LAYER (0), where the constructor later adds the
        // background.
        jLayeredPane.add(matchLabel, new Integer(2));

        winLabel.setBackground(java.awt.Color.white);
        winLabel.setFont(new java.awt.Font("Arial Black", 1, 30)); // NOI18N
        winLabel.setHorizontalAlignment(SwingConstants.CENTER);
        winLabel.setBorder(BorderFactory.createLineBorder(Color.white, 2));
        winLabel.setName("winLabel"); // NOI18N
        winLabel.setOpaque(true);
        // At x=445 and 100 wide, its right edge meets the score column at x=545; its height of 135
        // runs from y=425 to y=560, covering the whole score and penalty stack.
        winLabel.setBounds(445, 425, 100, 135);
        jLayeredPane.add(winLabel, new Integer(2));

        blueScoreLabel.setBackground(java.awt.Color.blue);
        blueScoreLabel.setFont(new java.awt.Font("Arial Black", 1, 44)); // NOI18N
        blueScoreLabel.setForeground(java.awt.Color.white);
        blueScoreLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blueScoreLabel.setName("blueScoreLabel"); // NOI18N
        blueScoreLabel.setOpaque(true);
        // Blue score occupies y=425 to 465, with the blue penalty label directly below it at 465
        // to 485.
        blueScoreLabel.setBounds(545, 425, 110, 40);
        jLayeredPane.add(blueScoreLabel, new Integer(2));

        bluePenaltyLabel.setBackground(java.awt.Color.blue);
        bluePenaltyLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        bluePenaltyLabel.setForeground(java.awt.Color.white);
        bluePenaltyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        bluePenaltyLabel.setOpaque(true);
        bluePenaltyLabel.setBounds(545, 465, 110, 20);
        jLayeredPane.add(bluePenaltyLabel, new Integer(2));

        redScoreLabel.setBackground(java.awt.Color.red);
        redScoreLabel.setFont(new java.awt.Font("Arial Black", 1, 44)); // NOI18N
        redScoreLabel.setForeground(java.awt.Color.white);
        redScoreLabel.setHorizontalAlignment(SwingConstants.CENTER);
        redScoreLabel.setName("redScoreLabel"); // NOI18N
        redScoreLabel.setOpaque(true);
        // Red score occupies y=495 to 535, with the red penalty label directly below it at 535 to
        // 555.
        redScoreLabel.setBounds(545, 495, 110, 40);
        jLayeredPane.add(redScoreLabel, new Integer(2));

        redPenaltyLabel.setBackground(java.awt.Color.red);
        redPenaltyLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        redPenaltyLabel.setForeground(java.awt.Color.white);
        redPenaltyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        redPenaltyLabel.setOpaque(true);
        redPenaltyLabel.setBounds(545, 535, 110, 20);
        jLayeredPane.add(redPenaltyLabel, new Integer(2));

        red1TeamLabel.setBackground(java.awt.Color.red);
        red1TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        red1TeamLabel.setForeground(java.awt.Color.white);
        red1TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        red1TeamLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
        red1TeamLabel.setName("red1TeamLabel"); // NOI18N
        red1TeamLabel.setOpaque(true);
        // Team columns are 90 wide with 20-pixel gaps: x=115, 225, 335.
        red1TeamLabel.setBounds(115, 470, 90, 30);
        jLayeredPane.add(red1TeamLabel, new Integer(2));

        red2TeamLabel.setBackground(java.awt.Color.red);
        red2TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        red2TeamLabel.setForeground(java.awt.Color.white);
        red2TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        red2TeamLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
        red2TeamLabel.setName("red2TeamLabel"); // NOI18N
        red2TeamLabel.setOpaque(true);
        red2TeamLabel.setBounds(225, 470, 90, 30);
        jLayeredPane.add(red2TeamLabel, new Integer(2));

        red3TeamLabel.setBackground(java.awt.Color.red);
        red3TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        red3TeamLabel.setForeground(java.awt.Color.white);
        red3TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        red3TeamLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
        red3TeamLabel.setName("red3TeamLabel"); // NOI18N
        red3TeamLabel.setOpaque(true);
        red3TeamLabel.setBounds(335, 470, 90, 30);
        jLayeredPane.add(red3TeamLabel, new Integer(2));

        blue3TeamLabel.setBackground(java.awt.Color.blue);
        blue3TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        blue3TeamLabel.setForeground(java.awt.Color.white);
        blue3TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blue3TeamLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
        blue3TeamLabel.setName("blue3TeamLabel"); // NOI18N
        blue3TeamLabel.setOpaque(true);
        blue3TeamLabel.setBounds(335, 500, 90, 30);
        jLayeredPane.add(blue3TeamLabel, new Integer(2));

        blue2TeamLabel.setBackground(java.awt.Color.blue);
        blue2TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        blue2TeamLabel.setForeground(java.awt.Color.white);
        blue2TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blue2TeamLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
        blue2TeamLabel.setName("blue2TeamLabel"); // NOI18N
        blue2TeamLabel.setOpaque(true);
        blue2TeamLabel.setBounds(225, 500, 90, 30);
        jLayeredPane.add(blue2TeamLabel, new Integer(2));

        blue1TeamLabel.setBackground(java.awt.Color.blue);
        blue1TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        blue1TeamLabel.setForeground(java.awt.Color.white);
        blue1TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blue1TeamLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
        blue1TeamLabel.setName("blue1TeamLabel"); // NOI18N
        blue1TeamLabel.setOpaque(true);
        blue1TeamLabel.setBounds(115, 500, 90, 30);
        jLayeredPane.add(blue1TeamLabel, new Integer(2));

        // Temporary layout; the constructor replaces it with null right after this method returns.
        GroupLayout layout = new GroupLayout(this);

        setLayout(layout);

        // Requests a preferred width of 810 for the layered pane.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLayeredPane, GroupLayout.PREFERRED_SIZE, 810,
                                                                                                                           GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Requests a preferred height of 610 for the layered pane.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLayeredPane, GroupLayout.PREFERRED_SIZE, 610,
                                                                                                                           GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * Visual indication of blue team yellow card
     * @param yellow - yellow card visible when true
     */
    @Override
    public void setBlue1YellowCard(boolean yellow)
    {
        // Passes blue as the label's alliance colour together with the flag to the shared
        // yellow-card helper.
        Enumerations.setYellowCard(blue1TeamLabel, Color.BLUE, yellow);
    }

    /**
     * Visual indication of blue2 team yellow card
     * @param yellow - yellow card visible when true
     */
    @Override
    public void setBlue2YellowCard(boolean yellow)
    {
        Enumerations.setYellowCard(blue2TeamLabel, Color.BLUE, yellow);
    }

    /**
     * Show or hide team 3 label
     * @param show - make team 3 visible
     */
    private void setBlue3Visible(boolean show)
    {
        // Only the team 3 labels can be hidden; team 1 and 2 labels have no visibility control.
        blue3TeamLabel.setVisible(show);
    }

    /**
     * Visual indication of blue3 team yellow card
     * @param yellow - yellow card visible when true
     */
    @Override
    public void setBlue3YellowCard(boolean yellow)
    {
        Enumerations.setYellowCard(blue3TeamLabel, Color.BLUE, yellow);
    }

    /**
     * Set team number in label
     * @param num - team number
     */
    @Override
    public final void setBlueTeam1(int num)
    {
        // Index 0 to 2 of blue corresponds to blue teams 1 to 3.
        blue[0] = num;
        // The number is shown as plain decimal text, so 12345 becomes "12345".
        blue1TeamLabel.setText(new Integer(num).toString());

        /**
         * Adjust font size to fit text
         */
        ScaleGUI scale = new ScaleGUI(resolution);

        // A new ScaleGUI is created on each call from the current resolution, and the label is
        // fitted starting from the baseline teamNumberFont, not from whatever font an earlier
        // number left on it.
        scale.autoAdjustFont(blue1TeamLabel, teamNumberFont);
    }

    /**
     * Set team number in label
     * @param num - team number
     */
    @Override
    public final void setBlueTeam2(int num)
    {
        blue[1] = num;
        blue2TeamLabel.setText(new Integer(num).toString());

        ScaleGUI scale = new ScaleGUI(resolution);

        scale.autoAdjustFont(blue2TeamLabel, teamNumberFont);
    }

    /**
     * Set team number in label
     * @param num - team number
     */
    @Override
    public final void setBlueTeam3(int num)
    {
        // Setting this number also undoes an earlier hideBlueTeam3.
        blue[2] = num;
        blue3TeamLabel.setText(new Integer(num).toString());

        // Show team 3
        setBlue3Visible(true);

        ScaleGUI scale = new ScaleGUI(resolution);

        scale.autoAdjustFont(blue3TeamLabel, teamNumberFont);
    }

    /**
     * Set division name label
     * @param division - division to show on display
     */
    @Override
    public final void setDivisionLabel(Division division)
    {
        // The division name is drawn by the background overlay, not by a label on this panel;
        // division must be non-null because getName is called on it.
        background.setDivisionName(division.getName());
        background.showDivisionName(true);
    }

    /**
     * Stub, not used by this display
     * @param label
     */
    @Override
    public void setDivisionLabel(String label)
    {
    }
    
    /**
     * Stub for elimination label
     * @param label - elimination string
     */
    @Override
    public void setEliminationLabel(String label)
    {}

    /**
     * Update match label
     * @param label - string to set
     */
    @Override
    public final void setMatchLabel(String label)
    {
        // The text is shown exactly as given, with no formatting or translation.
        matchLabel.setText(label);
    }

    /**
     * Decides the winner, fills the winner, score and penalty labels, then colours the winner
     * text. Only red's total is checked for the no-score value -1. A disqualification overrides
     * the scores: with red 150, blue 40 and dq RED, blue is shown as the winner.
     */
    @Override
    public final void setMatchResults(MatchResultsInterface.DisplayScore redScore,
                                      MatchResultsInterface.DisplayScore blueScore,
                                      Enumerations.DisqualificationStatus dq)
    {
        // Starts as TIE, which is also the colour choice left when none of the cases below sets
        // another value.
        int winner = TIE;
        // HTML with centring lets the winner text wrap inside the 100-pixel-wide label.
        String result = "<html><center>";
        final String close = "</html></center>";
        int redTotalScore = redScore.getTotalScore();
        int blueTotalScore = blueScore.getTotalScore();

        // A red total of -1 means no score yet; the else branch then shows 0 to 0 with the NoScore
        // text and a black tie.
        if (redTotalScore != -1)
            switch (dq)
            {
                case NONE:
                    // With no disqualification the higher total wins; for example red 120 and blue
                    // 95 gives RED_WIN, and equal totals give a tie.
                    if (redTotalScore == blueTotalScore)
                    {
                        winner = TIE;
                        result += StringBundle.getString("Display.MatchResultsOverlay.Tie");
                    }
                    else if (redTotalScore > blueTotalScore)
                    {
                        winner = RED_WIN;
                        result += StringBundle.getString("Display.MatchResultsOverlay.RedWins");
                    }
                    else
                    {
                        winner = BLUE_WIN;
                        result += StringBundle.getString("Display.MatchResultsOverlay.BlueWins");
                    }
                    break;

                // Red disqualified: blue wins whatever the totals are.
                case RED:
                    winner = BLUE_WIN;
                    result += StringBundle.getString("Display.MatchResultsOverlay.BlueWins");
                    break;

                // Blue disqualified: red wins whatever the totals are.
                case BLUE:
                    winner = RED_WIN;
                    result += StringBundle.getString("Display.MatchResultsOverlay.RedWins");
                    break;

                // Both alliances disqualified: shown as a tie.
                case BOTH:
                    winner = TIE;
                    result += StringBundle.getString("Display.MatchResultsOverlay.Tie");
                    break;
            }
        else
        {
            // Zeroed so that the score labels show 0 instead of -1.
            redTotalScore = 0;
            blueTotalScore = 0;
            winner = TIE;
            result += StringBundle.getString("Display.MatchResultsOverlay.NoScore");
        }

        // Closes the HTML opened at the start of the string.
        result += "</html></center>";

        // Set before the colour switch below; the foreground colour is applied to this same label
        // afterwards.
        winLabel.setText(result); // Show winner

        // Show team scores
        redScoreLabel.setText(new Integer(redTotalScore).toString());
        // The raw totals are displayed even when a disqualification decided the winner.
        blueScoreLabel.setText(new Integer(blueTotalScore).toString());

        // Show penalties
        final int redPenalties = redScore.getMajorPenaltyAwardedPoints() +
                                 redScore.getMinorPenaltyAwardedPoints();

        // A zero total clears the label instead of showing a zero penalty.
        if (redPenalties != 0)
            redPenaltyLabel.setText(StringBundle.getFormattedString("Display.MatchResults.ShortPenalty",
                                                                    redPenalties));
        else
            redPenaltyLabel.setText("");

        // Same sum for blue, taken from blueScore.
        final int bluePenalties = blueScore.getMajorPenaltyAwardedPoints() +
                                  blueScore.getMinorPenaltyAwardedPoints();

        // A zero total clears the label instead of showing a zero penalty.
        if (bluePenalties != 0)
            bluePenaltyLabel.setText(StringBundle.getFormattedString("Display.MatchResults.ShortPenalty",
                                                                     bluePenalties));
        else
            bluePenaltyLabel.setText("");

        // Show winner
        switch (winner)
        {
            // The colour follows the winner chosen above: red for RED_WIN, blue for BLUE_WIN,
            // black for TIE.
            case RED_WIN:
                winLabel.setForeground(Color.RED);
                break;

            case BLUE_WIN:
                winLabel.setForeground(Color.BLUE);
                break;

            case TIE:
                winLabel.setForeground(Color.BLACK);
                break;

            default:
                // Reached only if winner holds a value other than the three constants.
                throw new IllegalArgumentException("Invalid winner");
        }
    }

    /**
     * Visual indication of red team yellow card
     * @param yellow - yellow card visible when true
     */
    @Override
    public void setRed1YellowCard(boolean yellow)
    {
        // Passes red as the label's alliance colour together with the flag to the shared
        // yellow-card helper.
        Enumerations.setYellowCard(red1TeamLabel, Color.RED, yellow);
    }

    /**
     * Visual indication of red2 team yellow card
     * @param yellow - yellow card visible when true
     */
    @Override
    public void setRed2YellowCard(boolean yellow)
    {
        Enumerations.setYellowCard(red2TeamLabel, Color.RED, yellow);
    }

    /**
     * Show or hide team 3 label
     * @param show - make team 3 visible
     */
    private void setRed3Visible(boolean show)
    {
        // Called with false by hideRedTeam3 and with true by setRedTeam3.
        red3TeamLabel.setVisible(show);
    }

    /**
     * Visual indication of red3 team yellow card
     * @param yellow - yellow card visible when true
     */
    @Override
    public void setRed3YellowCard(boolean yellow)
    {
        Enumerations.setYellowCard(red3TeamLabel, Color.RED, yellow);
    }

    /**
     * Set team number in label
     * @param num - team number
     */
    @Override
    public final void setRedTeam1(int num)
    {
        // Index 0 to 2 of red corresponds to red teams 1 to 3.
        red[0] = num;
        red1TeamLabel.setText(new Integer(num).toString());

        ScaleGUI scale = new ScaleGUI(resolution);

        // Fits the new text starting from the baseline teamNumberFont, like the blue team setters.
        scale.autoAdjustFont(red1TeamLabel, teamNumberFont);
    }

    /**
     * Set team number in label
     * @param num - team number
     */
    @Override
    public final void setRedTeam2(int num)
    {
        // Stores red team 2 in red[1], the middle of the three red slots.
        red[1] = num;
        red2TeamLabel.setText(new Integer(num).toString());

        ScaleGUI scale = new ScaleGUI(resolution);

        // Fits the new text starting from the baseline teamNumberFont.
        scale.autoAdjustFont(red2TeamLabel, teamNumberFont);
    }

    /**
     * Set team number in label
     * @param num - team number
     */
    @Override
    public final void setRedTeam3(int num)
    {
        // Setting this number also undoes an earlier hideRedTeam3.
        red[2] = num;
        red3TeamLabel.setText(new Integer(num).toString());

        // Show team 3
        setRed3Visible(true);

        ScaleGUI scale = new ScaleGUI(resolution);

        // A fresh ScaleGUI for the current resolution fits the red team 3 text starting from the
        // baseline teamNumberFont.
        scale.autoAdjustFont(red3TeamLabel, teamNumberFont);
    }
}

// EOF MatchResultsOverlayPanel.java
