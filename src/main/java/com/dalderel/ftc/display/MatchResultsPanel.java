/*
 * Shows the result of one match as a fixed-layout Swing panel, with a column of team numbers and
 * scores for each of the blue and red alliances plus a coloured banner naming the winner. The
 * constructor builds every label at 800x600 coordinates through initComponents, then rescales each
 * one's bounds and font to the requested resolution and puts a shared background pane beneath
 * them. After that, callers fill the panel through the interface setters: team numbers and yellow
 * cards per slot, the division, match and elimination text, and finally setMatchResults.
 * setMatchResults works out the winner from the totals and the disqualification status, then
 * recolours the banner and borders to match.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public final class MatchResultsPanel extends JPanel implements MatchResultsInterface {
  
    private static final long serialVersionUID = 1L;
    
    /**
     * Line widths in pixels. NORMAL_BORDER outlines the results banner; BOLD_BORDER marks the
     * winning alliance's final score label.
     */
    private static final int NORMAL_BORDER = 2;
    private static final int BOLD_BORDER = 4;
    /**
     * Sizes the red and blue arrays. Index 0, 1 and 2 hold the teams set through the Team1, Team2
     * and Team3 setters.
     */
    private static final int MAX_TEAMS_PER_ALLIANCE = 3;
    /**
     * Winner codes used only inside setMatchResults. They pick which colouring branch its final
     * switch applies.
     */
    private static final int RED_WIN = 0;
    private static final int BLUE_WIN = 1;
    private static final int TIE = 2;
    
    /**
     * Starts as RES800X600, the size initComponents lays out in. The constructor reads this
     * default before overwriting it with the requested resolution.
     */
    private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;
    
    /**
     * Team numbers by alliance slot, written by the setRedTeamN and setBlueTeamN methods alongside
     * the label text.
     */
    private final int[] red = new int[MAX_TEAMS_PER_ALLIANCE];
    private final int[] blue = new int[MAX_TEAMS_PER_ALLIANCE];
    private javax.swing.JLabel bluePenaltyPointsLabel;
    private javax.swing.JLabel blueScoreLabel;
    private javax.swing.JLabel blueTeam1NumberLabel;
    private javax.swing.JLabel blueTeam2NumberLabel;
    private javax.swing.JLabel blueTeam3NumberLabel;
    private javax.swing.JLabel blueUnpenalizedPointsLabel;
    private javax.swing.JLabel divisionLabel;
    private javax.swing.JLabel elimStatusLabel;
    private javax.swing.JLabel finalScoreLabel;
    private javax.swing.JLayeredPane jLayeredPane1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel leftBoxLabel;
    private javax.swing.JLabel matchLabel;
    private javax.swing.JLabel penaltiesLabel;
    private javax.swing.JLabel penaltyPointsLabel;
    private javax.swing.JLabel redPenaltyPointsLabel;
    private javax.swing.JLabel redScoreLabel;
    private javax.swing.JLabel redTeam1NumberLabel;
    private javax.swing.JLabel redTeam2NumberLabel;
    private javax.swing.JLabel redTeam3NumberLabel;
    private javax.swing.JLabel redUnpenalizedPointsLabel;
    private javax.swing.JLabel resultsLabel;
    private javax.swing.JLabel rightBoxLabel;
    private javax.swing.JLabel totalScoreLabel;
    
    /**
     * Scaled once in the constructor from blueTeam1NumberLabel's design font and shared by all six
     * team number labels. Each team setter passes this same font object to autoAdjustFont.
     */
    private final Font teamNumberFont;
    
    /**
     * Must run on a thread allowed to build Swing components. Every label exists and carries its
     * 800x600 bounds before any scaling happens, because initComponents runs first.
     */
    public MatchResultsPanel(Enumerations.Resolution r) {
        // The ScaleGUI is built while resolution still holds the RES800X600 default, and only then
        // is it pointed at r. So it is created from the design size and targeted at the new one;
        // swapping these two lines would build it from r instead.
        ScaleGUI scale = new ScaleGUI(resolution);
        resolution = r;
        scale.setScaleResolution(resolution);

        // Generated code
        initComponents();
        setLayout(null);

        // Resize and reformat components to this resolution.
        jLayeredPane1.setBounds(scale.getScaledBounds(resolution.getRectangle()));
        // jPanel1 and its children are scaled separately. The children's bounds are relative to
        // jPanel1, so each is scaled in its own coordinates rather than the frame's.
        jPanel1.setBounds(scale.getScaledBounds(jPanel1.getBounds()));

        penaltyPointsLabel.setBounds(scale.getScaledBounds(penaltyPointsLabel.getBounds()));
        penaltyPointsLabel.setFont(scale.getScaledFont(penaltyPointsLabel.getFont()));
        blueUnpenalizedPointsLabel.setBounds(scale.getScaledBounds(blueUnpenalizedPointsLabel.getBounds()));
        blueUnpenalizedPointsLabel.setFont(scale.getScaledFont(blueUnpenalizedPointsLabel.getFont()));
        blueScoreLabel.setBounds(scale.getScaledBounds(blueScoreLabel.getBounds()));
        blueScoreLabel.setFont(scale.getScaledFont(blueScoreLabel.getFont()));
        bluePenaltyPointsLabel.setBounds(scale.getScaledBounds(bluePenaltyPointsLabel.getBounds()));
        bluePenaltyPointsLabel.setFont(scale.getScaledFont(bluePenaltyPointsLabel.getFont()));

        // Read before blueTeam1NumberLabel's own font is replaced, so it is computed from the
        // unscaled design font (Arial Black, bold, 36).
        teamNumberFont = scale.getScaledFont(blueTeam1NumberLabel.getFont());
        blueTeam1NumberLabel.setBounds(scale.getScaledBounds(blueTeam1NumberLabel.getBounds()));
        blueTeam1NumberLabel.setFont(teamNumberFont);
        // Starts the team number labels with no border. Any border they show later comes from the
        // yellow-card setters.
        blueTeam1NumberLabel.setBorder(null);
        blueTeam2NumberLabel.setBounds(scale.getScaledBounds(blueTeam2NumberLabel.getBounds()));
        blueTeam2NumberLabel.setFont(teamNumberFont);
        blueTeam2NumberLabel.setBorder(null);
        blueTeam3NumberLabel.setBounds(scale.getScaledBounds(blueTeam3NumberLabel.getBounds()));
        blueTeam3NumberLabel.setFont(teamNumberFont);
        blueTeam3NumberLabel.setBorder(null);

        // These four labels sit directly on jLayeredPane1, not inside jPanel1, so their bounds are
        // in full-frame coordinates.
        divisionLabel.setBounds(scale.getScaledBounds(divisionLabel.getBounds()));
        divisionLabel.setFont(scale.getScaledFont(divisionLabel.getFont()));
        elimStatusLabel.setBounds(scale.getScaledBounds(elimStatusLabel.getBounds()));
        elimStatusLabel.setFont(scale.getScaledFont(elimStatusLabel.getFont()));
        leftBoxLabel.setBounds(scale.getScaledBounds(leftBoxLabel.getBounds()));
        leftBoxLabel.setFont(scale.getScaledFont(leftBoxLabel.getFont()));
        matchLabel.setBounds(scale.getScaledBounds(matchLabel.getBounds()));
        matchLabel.setFont(scale.getScaledFont(matchLabel.getFont()));
        penaltiesLabel.setBounds(scale.getScaledBounds(penaltiesLabel.getBounds()));
        penaltiesLabel.setFont(scale.getScaledFont(penaltiesLabel.getFont()));

        totalScoreLabel.setBounds(scale.getScaledBounds(totalScoreLabel.getBounds()));
        totalScoreLabel.setFont(scale.getScaledFont(totalScoreLabel.getFont()));
        redUnpenalizedPointsLabel.setBounds(scale.getScaledBounds(redUnpenalizedPointsLabel.getBounds()));
        redUnpenalizedPointsLabel.setFont(scale.getScaledFont(redUnpenalizedPointsLabel.getFont()));
        redScoreLabel.setBounds(scale.getScaledBounds(redScoreLabel.getBounds()));
        redScoreLabel.setFont(scale.getScaledFont(redScoreLabel.getFont()));
        redPenaltyPointsLabel.setBounds(scale.getScaledBounds(redPenaltyPointsLabel.getBounds()));
        redPenaltyPointsLabel.setFont(scale.getScaledFont(redPenaltyPointsLabel.getFont()));
        redTeam1NumberLabel.setBounds(scale.getScaledBounds(redTeam1NumberLabel.getBounds()));
        redTeam1NumberLabel.setFont(teamNumberFont);
        redTeam1NumberLabel.setBorder(null);
        redTeam2NumberLabel.setBounds(scale.getScaledBounds(redTeam2NumberLabel.getBounds()));
        redTeam2NumberLabel.setFont(teamNumberFont);
        redTeam2NumberLabel.setBorder(null);
        redTeam3NumberLabel.setBounds(scale.getScaledBounds(redTeam3NumberLabel.getBounds()));
        redTeam3NumberLabel.setFont(teamNumberFont);
        redTeam3NumberLabel.setBorder(null);
        
        resultsLabel.setBounds(scale.getScaledBounds(resultsLabel.getBounds()));
        resultsLabel.setFont(scale.getScaledFont(resultsLabel.getFont()));
        rightBoxLabel.setBounds(scale.getScaledBounds(rightBoxLabel.getBounds()));
        rightBoxLabel.setFont(scale.getScaledFont(rightBoxLabel.getFont()));
        finalScoreLabel.setBounds(scale.getScaledBounds(finalScoreLabel.getBounds()));
        finalScoreLabel.setFont(scale.getScaledFont(finalScoreLabel.getFont()));

        // Added at DEFAULT_LAYER (layer 0), which JLayeredPane paints below the labels and jPanel1
        // placed on layers 1 and 2. The background therefore stays behind everything else.
        BackgroundPane bgp = BackgroundPane.getInstance(resolution);
        jLayeredPane1.add(bgp, JLayeredPane.DEFAULT_LAYER);
    }
    
   /**
    * Hidden only until the next setBlueTeam3 call, which makes the label visible again. For a
    * two-team alliance, call this after any setBlueTeam3.
    */
   @Override
    public void hideBlueTeam3() {
        setBlueTeam3Visible(false);
    }

    /**
     * As with blue, a later setRedTeam3 call shows the label again, so hiding has to come after
     * setting.
     */
    @Override
    public void hideRedTeam3() {
        setRedTeam3Visible(false);
    }

    /**
     * Lays out every component at absolute 800x600 coordinates with null layouts; the constructor
     * then rescales all of them. Inside jPanel1 the blue team numbers form a column at x=40 and
     * the red ones a column at x=520. The score columns sit between them, blue at x=180 and red at
     * x=360, and the results banner with its two colour boxes runs along y=250.
     */
    private void initComponents() {
        jLayeredPane1 = new javax.swing.JLayeredPane();
        divisionLabel = new javax.swing.JLabel();
        matchLabel = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        redTeam2NumberLabel = new javax.swing.JLabel();
        redTeam1NumberLabel = new javax.swing.JLabel();
        blueTeam1NumberLabel = new javax.swing.JLabel();
        blueTeam2NumberLabel = new javax.swing.JLabel();
        totalScoreLabel = new javax.swing.JLabel();
        penaltyPointsLabel = new javax.swing.JLabel();
        blueScoreLabel = new javax.swing.JLabel();
        redScoreLabel = new javax.swing.JLabel();
        leftBoxLabel = new javax.swing.JLabel();
        resultsLabel = new javax.swing.JLabel();
        rightBoxLabel = new javax.swing.JLabel();
        redTeam3NumberLabel = new javax.swing.JLabel();
        redUnpenalizedPointsLabel = new javax.swing.JLabel();
        blueTeam3NumberLabel = new javax.swing.JLabel();
        blueUnpenalizedPointsLabel = new javax.swing.JLabel();
        bluePenaltyPointsLabel = new javax.swing.JLabel();
        redPenaltyPointsLabel = new javax.swing.JLabel();
        finalScoreLabel = new javax.swing.JLabel();
        penaltiesLabel = new javax.swing.JLabel();
        elimStatusLabel = new javax.swing.JLabel();

        // These fixed sizes match the 800x600 design grid, not the resolution later passed to the
        // constructor.
        setBackground(java.awt.Color.white);
        setMaximumSize(new java.awt.Dimension(800, 600));
        setMinimumSize(new java.awt.Dimension(800, 600));
        setName("Form");
        setRequestFocusEnabled(false);
        setLayout(null);

        jLayeredPane1.setName("jLayeredPane1");
        jLayeredPane1.setPreferredSize(new java.awt.Dimension(800, 600));

        divisionLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        divisionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        divisionLabel.setName("divisionLabel");
        divisionLabel.setBounds(205, 12, 500, 60);
        // Layer 1 puts the label above the background pane, which is added at layer 0 in the
        // constructor.
        jLayeredPane1.add(divisionLabel, Integer.valueOf(1));

        matchLabel.setFont(new java.awt.Font("Arial Black", 1, 32));
        matchLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        matchLabel.setName("matchLabel");
        matchLabel.setBounds(150, 515, 500, 40);
        // The match label alone uses layer 2. It is drawn above anything on layer 1 that overlaps
        // it, for example the elimination label, whose 540 to 580 band overlaps this label's 515
        // to 555 band.
        jLayeredPane1.add(matchLabel, Integer.valueOf(2));

        // Non-opaque so the background pane on the lower layer shows through the gaps between the
        // labels.
        jPanel1.setOpaque(false);
        jPanel1.setName("jPanel1");
        jPanel1.setLayout(null);

        redTeam2NumberLabel.setBackground(java.awt.Color.red);
        redTeam2NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        redTeam2NumberLabel.setForeground(java.awt.Color.white);
        redTeam2NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        redTeam2NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        redTeam2NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        redTeam2NumberLabel.setName("redTeam2NumberLabel");
        redTeam2NumberLabel.setOpaque(true);
        redTeam2NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(redTeam2NumberLabel);
        // With a null layout, setBounds is what positions the label. The preferred, minimum and
        // maximum sizes set above do not affect where or how large it is drawn.
        redTeam2NumberLabel.setBounds(520, 40, 120, 40);

        redTeam1NumberLabel.setBackground(java.awt.Color.red);
        redTeam1NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        redTeam1NumberLabel.setForeground(java.awt.Color.white);
        redTeam1NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        redTeam1NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        redTeam1NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        redTeam1NumberLabel.setName("redTeam1NumberLabel");
        redTeam1NumberLabel.setOpaque(true);
        redTeam1NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(redTeam1NumberLabel);
        // Red team numbers stack down the right column in slot order: y=0, 40 and 80 within
        // jPanel1.
        redTeam1NumberLabel.setBounds(520, 0, 120, 40);

        blueTeam1NumberLabel.setBackground(java.awt.Color.blue);
        blueTeam1NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        blueTeam1NumberLabel.setForeground(java.awt.Color.white);
        blueTeam1NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blueTeam1NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        blueTeam1NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        blueTeam1NumberLabel.setName("blueTeam1NumberLabel");
        blueTeam1NumberLabel.setOpaque(true);
        blueTeam1NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(blueTeam1NumberLabel);
        // Blue team numbers stack down the left column lower in the panel: y=120, 160 and 200.
        blueTeam1NumberLabel.setBounds(40, 120, 120, 40);

        blueTeam2NumberLabel.setBackground(java.awt.Color.blue);
        blueTeam2NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        blueTeam2NumberLabel.setForeground(java.awt.Color.white);
        blueTeam2NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blueTeam2NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        blueTeam2NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        blueTeam2NumberLabel.setName("blueTeam2NumberLabel");
        blueTeam2NumberLabel.setOpaque(true);
        blueTeam2NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(blueTeam2NumberLabel);
        blueTeam2NumberLabel.setBounds(40, 160, 120, 40);

        totalScoreLabel.setBackground(java.awt.Color.white);
        totalScoreLabel.setFont(new java.awt.Font("Arial Black", 1, 20));
        totalScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        totalScoreLabel.setText(StringBundle.getString("Display.MatchResults.Total"));
        totalScoreLabel.setName("totalScoreLabel");
        totalScoreLabel.setOpaque(true);
        totalScoreLabel.setPreferredSize(new java.awt.Dimension(160, 20));
        jPanel1.add(totalScoreLabel);
        // The header spans both score columns, from x=180 to x=500. The unpenalized points labels
        // below it start at y=20.
        totalScoreLabel.setBounds(180, 0, 320, 20);

        penaltyPointsLabel.setBackground(java.awt.Color.white);
        penaltyPointsLabel.setFont(new java.awt.Font("Arial Black", 1, 20));
        penaltyPointsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        penaltyPointsLabel.setText(StringBundle.getString("Display.MatchResults.PenaltyPoints"));
        penaltyPointsLabel.setName("penaltyPointsLabel");
        penaltyPointsLabel.setOpaque(true);
        penaltyPointsLabel.setPreferredSize(new java.awt.Dimension(160, 20));
        jPanel1.add(penaltyPointsLabel);
        // Header for the penalty points row, whose value labels sit beneath it at y=100.
        penaltyPointsLabel.setBounds(180, 80, 320, 20);

        blueScoreLabel.setBackground(java.awt.Color.blue);
        blueScoreLabel.setFont(new java.awt.Font("Arial Black", 1, 48));
        blueScoreLabel.setForeground(java.awt.Color.white);
        blueScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blueScoreLabel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.black, 3));
        blueScoreLabel.setName("blueScoreLabel");
        blueScoreLabel.setOpaque(true);
        blueScoreLabel.setPreferredSize(new java.awt.Dimension(160, 60));
        jPanel1.add(blueScoreLabel);
        // Final score row at y=180, under the FinalScore header at y=160. setMatchResults swaps
        // this border for a bold or empty one.
        blueScoreLabel.setBounds(180, 180, 140, 60);

        redScoreLabel.setBackground(java.awt.Color.red);
        redScoreLabel.setFont(new java.awt.Font("Arial Black", 1, 48));
        redScoreLabel.setForeground(java.awt.Color.white);
        redScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        redScoreLabel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.black, 3));
        redScoreLabel.setName("redScoreLabel");
        redScoreLabel.setOpaque(true);
        redScoreLabel.setPreferredSize(new java.awt.Dimension(160, 60));
        jPanel1.add(redScoreLabel);
        redScoreLabel.setBounds(360, 180, 140, 60);

        leftBoxLabel.setBackground(java.awt.Color.blue);
        leftBoxLabel.setFont(new java.awt.Font("Lucida Grande", 0, 18));
        leftBoxLabel.setForeground(java.awt.Color.white);
        leftBoxLabel.setName("leftBoxLabel");
        leftBoxLabel.setOpaque(true);
        leftBoxLabel.setPreferredSize(new java.awt.Dimension(40, 40));
        jPanel1.add(leftBoxLabel);
        // Left end of the results banner. The banner runs 40 to 640 with rightBoxLabel from 640 to
        // 680, and setMatchResults recolours both boxes per winner.
        leftBoxLabel.setBounds(0, 250, 40, 40);

        resultsLabel.setBackground(java.awt.Color.white);
        resultsLabel.setFont(new java.awt.Font("Arial Black", 1, 24));
        resultsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder only. setMatchResults replaces this text with the formatted WinString.
        resultsLabel.setText("Match Results: Both Alliances Disqualified");
        // resultsLabel is never made opaque, so its white background is not painted and the
        // background pane shows behind the text.
        resultsLabel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.black, 2));
        resultsLabel.setName("resultsLabel");
        resultsLabel.setPreferredSize(new java.awt.Dimension(600, 40));
        jPanel1.add(resultsLabel);
        resultsLabel.setBounds(40, 250, 600, 40);

        rightBoxLabel.setBackground(java.awt.Color.red);
        rightBoxLabel.setName("rightBoxLabel");
        rightBoxLabel.setOpaque(true);
        rightBoxLabel.setPreferredSize(new java.awt.Dimension(40, 40));
        jPanel1.add(rightBoxLabel);
        rightBoxLabel.setBounds(640, 250, 40, 40);

        redTeam3NumberLabel.setBackground(java.awt.Color.red);
        redTeam3NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        redTeam3NumberLabel.setForeground(java.awt.Color.white);
        redTeam3NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        redTeam3NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        redTeam3NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        redTeam3NumberLabel.setName("redTeam3NumberLabel");
        redTeam3NumberLabel.setOpaque(true);
        redTeam3NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(redTeam3NumberLabel);
        redTeam3NumberLabel.setBounds(520, 80, 120, 40);

        redUnpenalizedPointsLabel.setBackground(java.awt.Color.red);
        redUnpenalizedPointsLabel.setFont(new java.awt.Font("Arial Black", 1, 48));
        redUnpenalizedPointsLabel.setForeground(java.awt.Color.white);
        redUnpenalizedPointsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        redUnpenalizedPointsLabel.setName("redUnpenalizedPointsLabel");
        redUnpenalizedPointsLabel.setOpaque(true);
        jPanel1.add(redUnpenalizedPointsLabel);
        redUnpenalizedPointsLabel.setBounds(360, 20, 140, 60);

        blueTeam3NumberLabel.setBackground(java.awt.Color.blue);
        blueTeam3NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        blueTeam3NumberLabel.setForeground(java.awt.Color.white);
        blueTeam3NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blueTeam3NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        blueTeam3NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        blueTeam3NumberLabel.setName("blueTeam3NumberLabel");
        blueTeam3NumberLabel.setOpaque(true);
        blueTeam3NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(blueTeam3NumberLabel);
        blueTeam3NumberLabel.setBounds(40, 200, 120, 40);

        blueUnpenalizedPointsLabel.setBackground(java.awt.Color.blue);
        blueUnpenalizedPointsLabel.setFont(new java.awt.Font("Arial Black", 1, 48));
        blueUnpenalizedPointsLabel.setForeground(java.awt.Color.white);
        blueUnpenalizedPointsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blueUnpenalizedPointsLabel.setName("blueUnpenalizedPointsLabel");
        blueUnpenalizedPointsLabel.setOpaque(true);
        jPanel1.add(blueUnpenalizedPointsLabel);
        blueUnpenalizedPointsLabel.setBounds(180, 20, 140, 60);

        bluePenaltyPointsLabel.setBackground(java.awt.Color.blue);
        bluePenaltyPointsLabel.setFont(new java.awt.Font("Arial Black", 1, 48));
        bluePenaltyPointsLabel.setForeground(java.awt.Color.white);
        bluePenaltyPointsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        bluePenaltyPointsLabel.setName("bluePenaltyPointsLabel");
        bluePenaltyPointsLabel.setOpaque(true);
        jPanel1.add(bluePenaltyPointsLabel);
        bluePenaltyPointsLabel.setBounds(180, 100, 140, 60);

        redPenaltyPointsLabel.setBackground(java.awt.Color.red);
        redPenaltyPointsLabel.setFont(new java.awt.Font("Arial Black", 1, 48));
        redPenaltyPointsLabel.setForeground(java.awt.Color.white);
        redPenaltyPointsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        redPenaltyPointsLabel.setName("redPenaltyPointsLabel");
        redPenaltyPointsLabel.setOpaque(true);
        jPanel1.add(redPenaltyPointsLabel);
        redPenaltyPointsLabel.setBounds(360, 100, 140, 60);

        finalScoreLabel.setBackground(java.awt.Color.lightGray);
        finalScoreLabel.setFont(new java.awt.Font("Arial Black", 1, 20));
        finalScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        finalScoreLabel.setText(StringBundle.getString("Display.MatchResults.FinalScore"));
        finalScoreLabel.setName("finalScoreLabel");
        finalScoreLabel.setOpaque(true);
        jPanel1.add(finalScoreLabel);
        finalScoreLabel.setBounds(180, 160, 320, 20);

        // Places the score grid at (60,140) in the 800x600 frame. The constructor rescales this
        // rectangle; the children inside keep their own relative bounds.
        jPanel1.setBounds(60, 140, 680, 320);
        jLayeredPane1.add(jPanel1, Integer.valueOf(1));

        penaltiesLabel.setFont(new java.awt.Font("Lucida Grande", 1, 24));
        penaltiesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        penaltiesLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        penaltiesLabel.setName("penaltiesLabel");
        penaltiesLabel.setBounds(60, 460, 680, 40);
        jLayeredPane1.add(penaltiesLabel, Integer.valueOf(1));

        // Style 3 is Font.BOLD | Font.ITALIC. The other labels use 1 (bold) or 0 (plain).
        elimStatusLabel.setFont(new java.awt.Font("Lucida Grande", 3, 24));
        elimStatusLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        elimStatusLabel.setName("elimStatusLabel");
        elimStatusLabel.setBounds(60, 540, 680, 40);
        jLayeredPane1.add(elimStatusLabel, Integer.valueOf(1));

        add(jLayeredPane1);
        // Bounds are set after add because the panel has a null layout manager and will not size
        // the pane itself.
        jLayeredPane1.setBounds(0, 0, 800, 600);

    }

        /**
         * Forwards the label and the alliance colour along with the flag. What gets drawn is
         * decided by Enumerations.setYellowCard.
         */
        @Override
    public void setBlue1YellowCard(boolean yellow) {
        Enumerations.setYellowCard(blueTeam1NumberLabel, Color.BLUE, yellow);
    }

    @Override
    public void setBlue2YellowCard(boolean yellow) {
        Enumerations.setYellowCard(blueTeam2NumberLabel, Color.BLUE, yellow);
    }

    @Override
    public void setBlue3YellowCard(boolean yellow) {
        Enumerations.setYellowCard(blueTeam3NumberLabel, Color.BLUE, yellow);
    }

    // Blue Alliance
    @Override
    public void setBlueTeam1(int num) {
        // Slot 0 of blue corresponds to blueTeam1NumberLabel; Team2 and Team3 use slots 1 and 2.
        blue[0] = num;
        // num + "" gives the plain decimal text; for example 4137 becomes "4137", and a negative
        // value keeps its minus sign.
        blueTeam1NumberLabel.setText(num + "");
        // A fresh ScaleGUI is built on each call from the resolution field, which by now holds the
        // constructor argument, not the default. The shared teamNumberFont is then passed in for
        // the label's new text.
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(blueTeam1NumberLabel, teamNumberFont);
    }

    @Override
    public void setBlueTeam2(int num) {
        blue[1] = num;
        blueTeam2NumberLabel.setText(num + "");
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(blueTeam2NumberLabel, teamNumberFont);
    }

    @Override
    public void setBlueTeam3(int num) {
        blue[2] = num;
        // Undoes any earlier hideBlueTeam3, so setting a third team always shows its label.
        setBlueTeam3Visible(true);
        blueTeam3NumberLabel.setText(num + "");
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(blueTeam3NumberLabel, teamNumberFont);
    }

    /**
     * Only the slot 3 labels are ever hidden. Slots 1 and 2 stay visible in every case.
     */
    private void setBlueTeam3Visible(boolean visible) {
        blueTeam3NumberLabel.setVisible(visible);
    }

    @Override
    public void setDivisionLabel(Division in) {
        // Shows the division's name rather than any other field of the Division object.
        divisionLabel.setText(in.getName());
    }

    @Override
    public void setDivisionLabel(String in) {
        divisionLabel.setText(in);
    }

    @Override
    public void setEliminationLabel(String in) {
        elimStatusLabel.setText(in);
    }

    @Override
    public void setMatchLabel(String in) {
        matchLabel.setText(in);
    }

    @Override
    public void setMatchResults(DisplayScore redScore, DisplayScore blueScore, Enumerations.DisqualificationStatus dq) {
        // These defaults are what remain if dq matches none of the four cases below.
        int winner = TIE;
        String result = StringBundle.getString("Display.MatchResults.Tie");
        int redTotalScore = redScore.getTotalScore();
        int blueTotalScore = blueScore.getTotalScore();
        // Only red's total is tested for -1; that alone decides whether the match counts as
        // scored. Blue's total is not checked.
        if (redTotalScore != -1) {
            // Disqualification overrides the totals. For example, red 120 and blue 95 with dq RED
            // still gives BLUE_WIN and the BlueWinsDQ text.
            switch (dq) {
            case NONE:
                // With no disqualification the higher total wins. For example, red 120 and blue 95
                // gives RED_WIN; 80 and 80 gives TIE.
                if (redTotalScore == blueTotalScore) {
                    winner = TIE;
                    result = StringBundle.getString("Display.MatchResults.Tie");
                } else if (redTotalScore > blueTotalScore) {
                    winner = RED_WIN;
                    result = StringBundle.getString("Display.MatchResults.RedWins");
                } else {
                    winner = BLUE_WIN;
                    result = StringBundle.getString("Display.MatchResults.BlueWins");
                }
                break;
            case RED:
                winner = BLUE_WIN;
                result = StringBundle.getString("Display.MatchResults.BlueWinsDQ");
                break;
            case BLUE:
                winner = RED_WIN;
                result = StringBundle.getString("Display.MatchResults.RedWinsDQ");
                break;
            // When both alliances are disqualified the result is a tie, and neither score label
            // gets the bold border.
            case BOTH:
                winner = TIE;
                result = StringBundle.getString("Display.MatchResults.TieDQ");
                break;
            }
        } else { // No scores reported yet
            // Both totals show as 0 instead of the -1 marker. The unpenalized and penalty labels
            // below are still filled from the score objects.
            redTotalScore = 0;
            blueTotalScore = 0;
            winner = TIE;
            result = "Match has not been scored";
        }
        // In every branch the totals shown are the raw values from getTotalScore, or 0 when the
        // match is unscored; disqualification changes the winner but not these numbers.
        redScoreLabel.setText(redTotalScore + "");
        blueScoreLabel.setText(blueTotalScore + "");
        redUnpenalizedPointsLabel.setText(redScore.getUnpenalizedScore() + "");
        blueUnpenalizedPointsLabel.setText(blueScore.getUnpenalizedScore() + "");
        int redPenaltyPoints;
        int bluePenaltyPoints;
        // Only red's usesAwardedPenalties flag chooses the formula, and that choice is applied to
        // both alliances. Each alliance's figure is its major plus minor points, for example 20 +
        // 5 = 25.
        if (redScore.usesAwardedPenalties()) {
            redPenaltyPoints = redScore.getMajorPenaltyAwardedPoints() + redScore.getMinorPenaltyAwardedPoints();
            bluePenaltyPoints = blueScore.getMajorPenaltyAwardedPoints() + blueScore.getMinorPenaltyAwardedPoints();
        } else {
            redPenaltyPoints = redScore.getMajorPenaltyPoints() + redScore.getMinorPenaltyPoints();
            bluePenaltyPoints = blueScore.getMajorPenaltyPoints() + blueScore.getMinorPenaltyPoints();
        }
        redPenaltyPointsLabel.setText(redPenaltyPoints + "");
        bluePenaltyPointsLabel.setText(bluePenaltyPoints + "");
        // The result phrase chosen above is inserted into the WinString format, so the banner text
        // always wraps one of those phrases.
        resultsLabel.setText(StringBundle.getFormattedString("Display.MatchResults.WinString", result));
        // Colouring follows the winner. A win paints both boxes and the banner text in the winning
        // colour and gives only the winner's score a bold black border, while a tie keeps blue
        // left and red right with black text.
        switch (winner) {
        case RED_WIN:
            leftBoxLabel.setBackground(Color.RED);
            rightBoxLabel.setBackground(Color.RED);
            resultsLabel.setForeground(Color.RED);
            resultsLabel.setBorder(BorderFactory.createLineBorder(Color.RED, NORMAL_BORDER));
            // createEmptyBorder removes the border with zero insets, which clears any bold border
            // left by an earlier call on this same panel.
            redScoreLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK, BOLD_BORDER));
            blueScoreLabel.setBorder(BorderFactory.createEmptyBorder());
            break;
        case BLUE_WIN:
            leftBoxLabel.setBackground(Color.BLUE);
            rightBoxLabel.setBackground(Color.BLUE);
            resultsLabel.setForeground(Color.BLUE);
            resultsLabel.setBorder(BorderFactory.createLineBorder(Color.BLUE, NORMAL_BORDER));
            redScoreLabel.setBorder(BorderFactory.createEmptyBorder());
            blueScoreLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK, BOLD_BORDER));
            break;
        case TIE:
            leftBoxLabel.setBackground(Color.BLUE);
            rightBoxLabel.setBackground(Color.RED);
            resultsLabel.setForeground(Color.BLACK);
            resultsLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK, NORMAL_BORDER));
            redScoreLabel.setBorder(BorderFactory.createEmptyBorder());
            blueScoreLabel.setBorder(BorderFactory.createEmptyBorder());
            break;
        default:
            // winner is only ever assigned RED_WIN, BLUE_WIN or TIE in this method, so this branch
            // runs only if another value is introduced without a matching case.
            throw new IllegalArgumentException("Bad case for winner");
        }
    }

    @Override
    public void setRed1YellowCard(boolean yellow) {
        // Red counterpart of the blue yellow-card setters, passing Color.RED with the slot 1
        // label.
        Enumerations.setYellowCard(redTeam1NumberLabel, Color.RED, yellow);
    }

    @Override
    public void setRed2YellowCard(boolean yellow) {
        Enumerations.setYellowCard(redTeam2NumberLabel, Color.RED, yellow);
    }

    @Override
    public void setRed3YellowCard(boolean yellow) {
        Enumerations.setYellowCard(redTeam3NumberLabel, Color.RED, yellow);
    }

    @Override
    public void setRedTeam1(int num) {
        // Slot 0 of red corresponds to redTeam1NumberLabel. The label's font is refit to the new
        // text from the shared teamNumberFont.
        red[0] = num;
        redTeam1NumberLabel.setText(num + "");
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(redTeam1NumberLabel, teamNumberFont);
    }

    @Override
    public void setRedTeam2(int num) {
        red[1] = num;
        redTeam2NumberLabel.setText(num + "");
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(redTeam2NumberLabel, teamNumberFont);
    }

    @Override
    public void setRedTeam3(int num) {
        red[2] = num;
        // Re-shows the label even if hideRedTeam3 was called earlier.
        setRedTeam3Visible(true);
        redTeam3NumberLabel.setText(num + "");
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(redTeam3NumberLabel, teamNumberFont);
    }

    /**
     * Used by hideRedTeam3 with false and by setRedTeam3 with true.
     */
    private void setRedTeam3Visible(boolean visible) {
        redTeam3NumberLabel.setVisible(visible);
    }

}
