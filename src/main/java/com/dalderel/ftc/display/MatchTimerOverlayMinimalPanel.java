/*
 * Draws a minimal match overlay: a white-backed block of three red and three blue team-number
 * labels under a match title, plus a digit-icon timer panel, all on a coloured background label.
 * The constructor lays widgets out in 800x600 design coordinates, then rescales each bounds and
 * font for the chosen resolution. Team setters store the number, write the text and refit the
 * shared team font. setTime turns minutes and seconds into per-digit icons from NumberIconManager,
 * and most interface methods this panel has no use for are left empty.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.event.Division;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Implements MatchTimerInterface as a Swing panel whose child components use absolute bounds
 * inside a JLayeredPane, so the layer numbers, not the order of adding, decide what paints on top.
 */
public class MatchTimerOverlayMinimalPanel extends JPanel implements MatchTimerInterface
{

    private static final long serialVersionUID = 1L;
    /**
     * Starts at the 800x600 design resolution, which is what the first ScaleGUI in the constructor
     * is built from, and is then replaced by the constructor argument and reused by every team
     * setter.
     */
    private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;

    // Fonts
    private final Font teamNumberFont;

    /**
     * Supplies the digit and colon images for setTime, sized from the scaled timer labels.
     */
    private final NumberIconManager numberIcons;
    /**
     * Indexes 0 to 2 hold the red team numbers for positions 1 to 3, written by setRedTeam1
     * through setRedTeam3.
     */
    private final int red[] = new int[3];
    /**
     * Indexes 0 to 2 hold the blue team numbers for positions 1 to 3, written by setBlueTeam1
     * through setBlueTeam3.
     */
    private final int blue[] = new int[3];

    /**
     * Creates new form MatchTimerOverlayMinimalPanel
     * @param bgColor background color
     * @param timerDisplayed whether the timer is shown
     * @param r display resolution
     */
    public MatchTimerOverlayMinimalPanel(Color bgColor, boolean timerDisplayed, Enumerations.Resolution r)
    {
        // The scaler is built with the design resolution and only then pointed at the target, so
        // the unscaled bounds from initComponents are read as 800x600 values and mapped to r.
        ScaleGUI scale = new ScaleGUI(resolution);
        resolution = r;
        scale.setScaleResolution(resolution);

        // Must run first, because every line below reads the design bounds and fonts that
        // initComponents assigns.
        initComponents();
        // Hide timer?
        timePanel.setVisible(timerDisplayed);

        // Replaces the GroupLayout installed by initComponents, so the layered pane no longer
        // sizes itself and needs the explicit scaled bounds set next.
        this.setLayout(null);
        jLayeredPane.setBounds(scale.getScaledBounds(resolution.getRectangle()));
        
        // One scaled font, taken from the blue 1 label, becomes the base for all six team labels
        // and the base that the team setters refit from.
        teamNumberFont = scale.getScaledFont(blue1TeamLabel.getFont());
        blue1TeamLabel.setBounds(scale.getScaledBounds(blue1TeamLabel.getBounds()));
        blue1TeamLabel.setFont(teamNumberFont);        
        blue2TeamLabel.setBounds(scale.getScaledBounds(blue2TeamLabel.getBounds()));
        blue2TeamLabel.setFont(teamNumberFont);
        blue3TeamLabel.setBounds(scale.getScaledBounds(blue3TeamLabel.getBounds()));
        blue3TeamLabel.setFont(teamNumberFont);
        
        matchLabel.setBounds(scale.getScaledBounds(matchLabel.getBounds()));
        matchLabel.setFont(scale.getScaledFont(matchLabel.getFont()));
        
        red1TeamLabel.setBounds(scale.getScaledBounds(red1TeamLabel.getBounds()));
        red1TeamLabel.setFont(teamNumberFont);        
        red2TeamLabel.setBounds(scale.getScaledBounds(red2TeamLabel.getBounds()));
        red2TeamLabel.setFont(teamNumberFont);
        red3TeamLabel.setBounds(scale.getScaledBounds(red3TeamLabel.getBounds()));
        red3TeamLabel.setFont(teamNumberFont);
        
        // The two white under-labels are scaled in bounds only, since they carry no text.
        under1Label.setBounds(scale.getScaledBounds(under1Label.getBounds()));
        under2Label.setBounds(scale.getScaledBounds(under2Label.getBounds()));
        
        timePanel.setBounds(scale.getScaledBounds(timePanel.getBounds()));

        minLabel.setBounds(scale.getScaledBounds(minLabel.getBounds()));
        colonLabel.setBounds(scale.getScaledBounds(colonLabel.getBounds()));
        secTensLabel.setBounds(scale.getScaledBounds(secTensLabel.getBounds()));
        secOnesLabel.setBounds(scale.getScaledBounds(secOnesLabel.getBounds()));

        // Has to follow the scaling of minLabel and colonLabel, because the icons are sized from
        // their scaled dimensions; moving it earlier would produce design-size digits.
        numberIcons = NumberIconManager.getInstance(minLabel.getSize(), colonLabel.getSize());
        
        backgroundLabel.setBounds(scale.getScaledBounds(backgroundLabel.getBounds()));
        backgroundLabel.setBackground(bgColor); 
    }

    public final JPanel getPanel()
    {
        return this;
    }

    @Override
    public final void hideBlueTeam3()
    {
        // Only the team label is hidden here, unlike the red side, which also hides the white
        // strip behind the third row.
        setBlue3Visible(false);
    }

    @Override
    public void hideRankings(boolean hideRanks)
    {
        // Not used by this panel
    }

    @Override
    public final void hideRedTeam3()
    {
        setRed3Visible(false);
    }

    @Override
    public final void hideTimer()
    {
        // Has the same effect as passing false for timerDisplayed to the constructor, and nothing
        // in this panel shows the timer again afterwards.
        timePanel.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

        // The numbers set below are 800x600 design coordinates; the constructor rescales them. Red
        // labels sit at x 0 and blue at x 110, each 90 wide, in rows at y 45, 75 and 105, below a
        // 220-wide match title.
        jLayeredPane = new javax.swing.JLayeredPane();
        red1TeamLabel = new javax.swing.JLabel();
        red2TeamLabel = new javax.swing.JLabel();
        red3TeamLabel = new javax.swing.JLabel();
        blue1TeamLabel = new javax.swing.JLabel();
        blue2TeamLabel = new javax.swing.JLabel();
        blue3TeamLabel = new javax.swing.JLabel();
        matchLabel = new javax.swing.JLabel();
        timePanel = new javax.swing.JPanel();
        minLabel = new javax.swing.JLabel();
        colonLabel = new javax.swing.JLabel();
        secTensLabel = new javax.swing.JLabel();
        secOnesLabel = new javax.swing.JLabel();
        under1Label = new javax.swing.JLabel();
        under2Label = new javax.swing.JLabel();
        backgroundLabel = new javax.swing.JLabel();

        setName("Form"); // NOI18N

        jLayeredPane.setName("jLayeredPane"); // NOI18N

        red1TeamLabel.setBackground(Color.red);
        red1TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        red1TeamLabel.setForeground(Color.white);
        red1TeamLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        red1TeamLabel.setName("red1TeamLabel"); // NOI18N
        red1TeamLabel.setOpaque(true);
        red1TeamLabel.setBounds(0, 45, 90, 30);
        // Layer 10 puts the team and match labels above the white under-labels on layer 2 and the
        // background on layer 1.
        jLayeredPane.add(red1TeamLabel, new Integer(10));

        red2TeamLabel.setBackground(Color.red);
        red2TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        red2TeamLabel.setForeground(Color.white);
        red2TeamLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        red2TeamLabel.setName("red2TeamLabel"); // NOI18N
        red2TeamLabel.setOpaque(true);
        red2TeamLabel.setBounds(0, 75, 90, 30);
        jLayeredPane.add(red2TeamLabel, new Integer(10));

        red3TeamLabel.setBackground(Color.red);
        red3TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        red3TeamLabel.setForeground(Color.white);
        red3TeamLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        red3TeamLabel.setName("red3TeamLabel"); // NOI18N
        red3TeamLabel.setOpaque(true);
        red3TeamLabel.setBounds(0, 105, 90, 30);
        jLayeredPane.add(red3TeamLabel, new Integer(10));

        blue1TeamLabel.setBackground(Color.blue);
        blue1TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        blue1TeamLabel.setForeground(Color.white);
        blue1TeamLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blue1TeamLabel.setName("blue1TeamLabel"); // NOI18N
        blue1TeamLabel.setOpaque(true);
        blue1TeamLabel.setBounds(110, 45, 90, 30);
        jLayeredPane.add(blue1TeamLabel, new Integer(10));

        blue2TeamLabel.setBackground(Color.blue);
        blue2TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        blue2TeamLabel.setForeground(Color.white);
        blue2TeamLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blue2TeamLabel.setName("blue2TeamLabel"); // NOI18N
        blue2TeamLabel.setOpaque(true);
        blue2TeamLabel.setBounds(110, 75, 90, 30);
        jLayeredPane.add(blue2TeamLabel, new Integer(10));

        blue3TeamLabel.setBackground(Color.blue);
        blue3TeamLabel.setFont(new java.awt.Font("Arial Black", 1, 24)); // NOI18N
        blue3TeamLabel.setForeground(Color.white);
        blue3TeamLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blue3TeamLabel.setName("blue3TeamLabel"); // NOI18N
        blue3TeamLabel.setOpaque(true);
        blue3TeamLabel.setBounds(110, 105, 90, 30);
        jLayeredPane.add(blue3TeamLabel, new Integer(10));

        matchLabel.setBackground(Color.white);
        matchLabel.setFont(new java.awt.Font("Arial Black", 1, 34)); // NOI18N
        matchLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        matchLabel.setAlignmentX(0.5F);
        matchLabel.setName("matchLabel"); // NOI18N
        matchLabel.setOpaque(true);
        matchLabel.setBounds(0, 0, 220, 45);
        jLayeredPane.add(matchLabel, new Integer(10));

        timePanel.setBackground(new Color(25, 25, 25));
        timePanel.setName("timePanel"); // NOI18N
        // A null layout lets the four digit labels keep the absolute positions given below.
        timePanel.setLayout(null);

        minLabel.setName("minLabel"); // NOI18N
        timePanel.add(minLabel);
        minLabel.setBounds(5, 5, 14, 31);

        colonLabel.setName("colonLabel"); // NOI18N
        timePanel.add(colonLabel);
        colonLabel.setBounds(67, 5, 3, 31);

        secTensLabel.setName("secTensLabel"); // NOI18N
        timePanel.add(secTensLabel);
        secTensLabel.setBounds(85, 5, 14, 31);

        secOnesLabel.setName("secOnesLabel"); // NOI18N
        timePanel.add(secOnesLabel);
        secOnesLabel.setBounds(147, 5, 14, 31);

        timePanel.setBounds(590, 0, 210, 135);
        // PALETTE_LAYER (100) is above every numbered layer used here, so the timer panel draws
        // over the team block and the background where they overlap.
        jLayeredPane.add(timePanel, javax.swing.JLayeredPane.PALETTE_LAYER);

        under1Label.setBackground(Color.white);
        under1Label.setName("under1Label"); // NOI18N
        under1Label.setOpaque(true);
        // This white strip covers the first two team rows across the full 220 width, filling the
        // 20-pixel gap between the red and blue columns.
        under1Label.setBounds(0, 45, 220, 60);
        jLayeredPane.add(under1Label, new Integer(2));

        under2Label.setBackground(Color.white);
        under2Label.setName("under2Label"); // NOI18N
        under2Label.setOpaque(true);
        // Covers only the third team row, which is why setRed3Visible hides it together with
        // red3TeamLabel.
        under2Label.setBounds(0, 105, 220, 30);
        jLayeredPane.add(under2Label, new Integer(2));

        backgroundLabel.setName("backgroundLabel"); // NOI18N
        backgroundLabel.setOpaque(true);
        backgroundLabel.setBounds(0, 0, 800, 600);
        // Layer 1 keeps the full-frame background behind everything; its colour comes from the
        // constructor's bgColor.
        jLayeredPane.add(backgroundLabel, new Integer(1));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLayeredPane, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLayeredPane, javax.swing.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents


    @Override
    public void setBlue1YellowCard(boolean yellowCard)
    {
        // The label's normal alliance colour is passed alongside the flag so that the helper can
        // style the same label whether the card is set or cleared.
        Enumerations.setYellowCard(blue1TeamLabel, Color.BLUE, yellowCard);
    }

    @Override
    public void setBlue2YellowCard(boolean yellowCard)
    {
        Enumerations.setYellowCard(blue2TeamLabel, Color.BLUE, yellowCard);
    }

    /**
     * Affects only the label, so a hidden blue 3 leaves the white strip behind it in place.
     */
    private void setBlue3Visible(boolean visible)
    {
        blue3TeamLabel.setVisible(visible);
    }

    @Override
    public void setBlue3YellowCard(boolean yellowCard)
    {
        Enumerations.setYellowCard(blue3TeamLabel, Color.BLUE, yellowCard);
    }

    @Override
    public final void setBlueTeam1(int teamNumber)
    {
        // The number is also stored in the blue array. The text is then refitted against the
        // shared base font, so a long number is adjusted for this one label without changing the
        // others.
        blue[0] = teamNumber;
        blue1TeamLabel.setText(Integer.toString(teamNumber));
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(blue1TeamLabel, teamNumberFont);
    }

    @Override
    public final void setBlueTeam2(int teamNumber)
    {
        blue[1] = teamNumber;
        blue2TeamLabel.setText(Integer.toString(teamNumber));
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(blue2TeamLabel, teamNumberFont);
    }

    @Override
    public final void setBlueTeam3(int teamNumber)
    {
        blue[2] = teamNumber;
        blue3TeamLabel.setText(Integer.toString(teamNumber));
        // Setting a third blue team shows the label again after hideBlueTeam3 hid it.
        setBlue3Visible(true);
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(blue3TeamLabel, teamNumberFont);
    }

    @Override
    public void setDivisionLabel(String teamNumber)
    {
        // Only do something if the panel needs this
    }

    @Override
    public void setDivisionLabel(Division teamNumber)
    {
        // Only do something if the panel needs this
    }

    @Override
    public final void setMatchLabel(String title)
    {
        // Written as given, with no scaling refit, unlike the team labels.
        matchLabel.setText(title);
    }

    @Override
    public void setMatchStatus(String status)
    {
        // Not used by this panel
    }

    @Override
    public void setMatchStatusColor(Color color)
    {
        // Not used by this panel
    }

    @Override
    public void setRankStrings(Vector<String> rankings)
    {
        // Not used by this panel
    }

    @Override
    public void setRed1YellowCard(boolean yellowCard)
    {
        // Same as the blue card setters, but with red as the label's normal colour.
        Enumerations.setYellowCard(red1TeamLabel, Color.RED, yellowCard);
    }

    @Override
    public void setRed2YellowCard(boolean yellowCard)
    {
        Enumerations.setYellowCard(red2TeamLabel, Color.RED, yellowCard);
    }

    /**
     * Shows or hides the third red label together with under2Label, the white strip behind the
     * third row.
     */
    private void setRed3Visible(boolean visible)
    {
        red3TeamLabel.setVisible(visible);
        under2Label.setVisible(visible);
    }

    @Override
    public void setRed3YellowCard(boolean yellowCard)
    {
        Enumerations.setYellowCard(red3TeamLabel, Color.RED, yellowCard);
    }

    @Override
    public final void setRedTeam1(int teamNumber)
    {
        red[0] = teamNumber;
        red1TeamLabel.setText(Integer.toString(teamNumber));
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(red1TeamLabel, teamNumberFont);
    }

    @Override
    public final void setRedTeam2(int teamNumber)
    {
        red[1] = teamNumber;
        red2TeamLabel.setText(Integer.toString(teamNumber));
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(red2TeamLabel, teamNumberFont);
    }

    @Override
    public final void setRedTeam3(int teamNumber)
    {
        red[2] = teamNumber;
        red3TeamLabel.setText(Integer.toString(teamNumber));
        // Setting a third red team shows its label and the row strip again after hideRedTeam3.
        setRed3Visible(true);
        ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(red3TeamLabel, teamNumberFont);
    }

    @Override
    public final void setTime(int minutes, int seconds, Enumerations.MatchPhase currentState)
    {
        // Splits seconds into two digits. For 2:37, sec_tens is 3 and sec_ones is 7, and minutes 2
        // goes straight to the single minute label.
        int sec_tens = seconds / 10;
        int sec_ones = seconds % 10;

        // Each icon lookup also takes the match phase, so the same digit can come back with a
        // different image in each phase.
        colonLabel.setIcon(numberIcons.getColon(currentState));

        minLabel.setIcon(numberIcons.getNumber(minutes, currentState));

        secTensLabel.setIcon(numberIcons.getNumber(sec_tens, currentState));
        secOnesLabel.setIcon(numberIcons.getNumber(sec_ones, currentState));
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel backgroundLabel;
    /**
     * These Swing widgets are created in initComponents and then rescaled in the constructor; they
     * are null until initComponents runs.
     */
    private javax.swing.JLabel blue1TeamLabel;
    private javax.swing.JLabel blue2TeamLabel;
    private javax.swing.JLabel blue3TeamLabel;
    private javax.swing.JLabel colonLabel;
    /**
     * Holds every visible widget of the overlay; the panel itself has a null layout after
     * construction.
     */
    private javax.swing.JLayeredPane jLayeredPane;
    private javax.swing.JLabel matchLabel;
    private javax.swing.JLabel minLabel;
    private javax.swing.JLabel red1TeamLabel;
    private javax.swing.JLabel red2TeamLabel;
    private javax.swing.JLabel red3TeamLabel;
    private javax.swing.JLabel secOnesLabel;
    private javax.swing.JLabel secTensLabel;
    /**
     * Contains the minute, colon and two second-digit labels and is the only widget hideTimer and
     * the constructor's timerDisplayed flag affect.
     */
    private javax.swing.JPanel timePanel;
    /**
     * The white backing strip for the first two team rows, which is never hidden in this panel.
     */
    private javax.swing.JLabel under1Label;
    private javax.swing.JLabel under2Label;
    // End of variables declaration//GEN-END:variables
}
