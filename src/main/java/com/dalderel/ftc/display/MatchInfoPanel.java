/*
 * Builds a fixed-layout Swing panel that shows the red and blue alliances' team numbers and names,
 * with a division caption above them and a match caption below. The constructor calls
 * initComponents, which places every label at coordinates for an 800x600 screen. It then runs each
 * label's bounds and font through a ScaleGUI aimed at the requested resolution, and puts a shared
 * background pane beneath them. The per-team setters store the number in the red or blue array,
 * set the label text, and refit the number text starting from the one scaled teamNumberFont. The
 * yellow-card methods hand the number label and its alliance colour to Enumerations.setYellowCard.
 * The team 3 hide methods and setters switch that team's pair of labels off and on.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLayeredPane;

/**
 * Panel that displays the currents match information. Team numbers and names are displayed for both alliances.
 *
 */
public class MatchInfoPanel extends javax.swing.JPanel
{
    private static final long serialVersionUID = 1L;
    private static final int ROWS = 4;
    
    /**
     * Starts at the 800x600 resolution that initComponents' coordinates are written for, so the
     * scaler built first in the constructor has that as its source; the constructor then
     * overwrites it with the requested resolution.
     */
    private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;
    
    /**
     * Receives the rankings vector from setRankStrings whenever it is non-null.
     */
    private Scroller scroller;
    /**
     * Holds the rankings vector last passed to setRankStrings, or the empty vector the constructor
     * creates.
     */
    private Vector<String> ranks;
    /**
     * Last team number set for each red slot: index 0 is team 1 and index 2 is team 3.
     */
    private final int[] red = new int[3];
    /**
     * Last team number set for each blue slot, indexed the same way as red.
     */
    private final int[] blue = new int[3];

    private javax.swing.JLabel blueTeam1NameLabel;
    private javax.swing.JLabel blueTeam1NumberLabel;
    private javax.swing.JLabel blueTeam2NameLabel;
    private javax.swing.JLabel blueTeam2NumberLabel;
    private javax.swing.JLabel blueTeam3NameLabel;
    private javax.swing.JLabel blueTeam3NumberLabel;
    private javax.swing.JLabel divisionLabel;
    private javax.swing.JLayeredPane jLayeredPane1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel matchLabel;
    private javax.swing.JLabel redTeam1NameLabel;
    private javax.swing.JLabel redTeam1NumberLabel;
    private javax.swing.JLabel redTeam2NameLabel;
    private javax.swing.JLabel redTeam2NumberLabel;
    private javax.swing.JLabel redTeam3NameLabel;
    private javax.swing.JLabel redTeam3NumberLabel;
    
    /**
     * Number-label font scaled once in the constructor and shared by all six number labels; every
     * setter passes it to autoAdjustFont, so each refit starts from the same base font.
     */
    private final Font teamNumberFont;
    
    public MatchInfoPanel(Enumerations.Resolution r)
    {   
        // The scaler starts from the default resolution and is then retargeted to the requested one
        ScaleGUI scale = new ScaleGUI(resolution);
        
        // From here on the field holds the requested resolution, which every team setter later
        // uses when it builds its own ScaleGUI.
        resolution = r;
        scale.setScaleResolution(resolution);
        
        // Must run before any scaling below, because each getBounds and getFont call reads the
        // design values that initComponents sets.
        initComponents();
        
        // Replaces the GroupLayout that initComponents installed, so the explicit bounds set on
        // jLayeredPane1 are kept rather than recomputed by a layout manager.
        setLayout(null);
        
        // No bounds are set on the layered pane before any layout pass, so its rectangle comes
        // from the resolution itself rather than from the pane.
        jLayeredPane1.setBounds(scale.getScaledBounds(r.getRectangle()));
        // Scales the panel's design rectangle of 60,140 with size 680x320; the team labels' bounds
        // are relative to this panel, so both sizes follow the same scale.
        jPanel1.setBounds(scale.getScaledBounds(jPanel1.getBounds()));
        
        jPanel1.setLayout(null);
        
        // Taken from blueTeam1NumberLabel's design font, which is bold Arial Black at 36; all six
        // number labels start with that same font, so one scaled copy serves them all.
        teamNumberFont = scale.getScaledFont(blueTeam1NumberLabel.getFont());
        
        // For each label the design bounds are replaced by scaled bounds. Name labels get a scaled
        // copy of their own 20-point font, while number labels get the shared teamNumberFont.
        blueTeam1NameLabel.setBounds(scale.getScaledBounds(blueTeam1NameLabel.getBounds()));
        blueTeam1NameLabel.setFont(scale.getScaledFont(blueTeam1NameLabel.getFont()));
        blueTeam1NumberLabel.setBounds(scale.getScaledBounds(blueTeam1NumberLabel.getBounds()));
        blueTeam1NumberLabel.setFont(teamNumberFont);
        
        blueTeam2NameLabel.setBounds(scale.getScaledBounds(blueTeam2NameLabel.getBounds()));
        blueTeam2NameLabel.setFont(scale.getScaledFont(blueTeam2NameLabel.getFont()));
        blueTeam2NumberLabel.setBounds(scale.getScaledBounds(blueTeam2NumberLabel.getBounds()));
        blueTeam2NumberLabel.setFont(teamNumberFont);
        
        blueTeam3NameLabel.setBounds(scale.getScaledBounds(blueTeam3NameLabel.getBounds()));
        blueTeam3NameLabel.setFont(scale.getScaledFont(blueTeam3NameLabel.getFont()));
        blueTeam3NumberLabel.setBounds(scale.getScaledBounds(blueTeam3NumberLabel.getBounds()));
        blueTeam3NumberLabel.setFont(teamNumberFont);
        
        // The division and match labels sit directly on the layered pane, so their bounds are in
        // the layered pane's coordinates rather than jPanel1's.
        divisionLabel.setBounds(scale.getScaledBounds(divisionLabel.getBounds()));
        divisionLabel.setFont(scale.getScaledFont(divisionLabel.getFont()));
        
        matchLabel.setBounds(scale.getScaledBounds(matchLabel.getBounds()));
        matchLabel.setFont(scale.getScaledFont(matchLabel.getFont()));
        
        redTeam1NameLabel.setBounds(scale.getScaledBounds(redTeam1NameLabel.getBounds()));
        redTeam1NameLabel.setFont(scale.getScaledFont(redTeam1NameLabel.getFont()));
        redTeam1NumberLabel.setBounds(scale.getScaledBounds(redTeam1NumberLabel.getBounds()));
        redTeam1NumberLabel.setFont(teamNumberFont);
        
        redTeam2NameLabel.setBounds(scale.getScaledBounds(redTeam2NameLabel.getBounds()));
        redTeam2NameLabel.setFont(scale.getScaledFont(redTeam2NameLabel.getFont()));
        redTeam2NumberLabel.setBounds(scale.getScaledBounds(redTeam2NumberLabel.getBounds()));
        redTeam2NumberLabel.setFont(teamNumberFont);
        
        redTeam3NameLabel.setBounds(scale.getScaledBounds(redTeam3NameLabel.getBounds()));
        redTeam3NameLabel.setFont(scale.getScaledFont(redTeam3NameLabel.getFont()));
        redTeam3NumberLabel.setBounds(scale.getScaledBounds(redTeam3NumberLabel.getBounds()));
        redTeam3NumberLabel.setFont(teamNumberFont);
        
        // The background goes on JLayeredPane.DEFAULT_LAYER, which is layer 0. The labels sit on
        // layers 1, 2 and 10, so they are painted over it.
        BackgroundPane bgp = BackgroundPane.getInstance(resolution);
        jLayeredPane1.add(bgp, JLayeredPane.DEFAULT_LAYER);
        
        // Gives ranks an empty vector, so it is not null before setRankStrings is first called.
        ranks = new Vector<String>(1);
    }

    /**
     * Hide the blue alliance team 3 identification.
     */
    public final void hideBlueTeam3()
    {
        // Hides both the name and number labels; a later setBlueTeam3 call makes them visible
        // again.
        setBlueTeam3Visible(false);
    }

    /**
     * Hide the ranking table. This panel has no ranking table, so this does nothing.
     *
     * @param hideRank True = Hide the ranking table; False = Show the ranking table.
     */
    public final void hideRankings(boolean hideRank)
    {
    }
    
    /**
     * Hide the red alliance team 3 identification.
     */
    public final void hideRedTeam3()
    {
        // Hides both red team 3 labels until setRedTeam3 shows them again.
        setRedTeam3Visible(false);
    }

    /**
     * Places every component at fixed 800x600 design coordinates, which the constructor later
     * rescales. In jPanel1 the red rows sit at y 0, 40 and 80, and the blue rows at y 120, 160 and
     * 200, each 40 high. Number boxes are 120 wide and name boxes are 360 wide. The sizes set with
     * setPreferredSize, setMinimumSize and setMaximumSize do not place anything under a null
     * layout; only setBounds does.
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
        redTeam1NameLabel = new javax.swing.JLabel();
        redTeam2NameLabel = new javax.swing.JLabel();
        blueTeam1NameLabel = new javax.swing.JLabel();
        blueTeam2NameLabel = new javax.swing.JLabel();
        redTeam3NameLabel = new javax.swing.JLabel();
        redTeam3NumberLabel = new javax.swing.JLabel();
        blueTeam3NumberLabel = new javax.swing.JLabel();
        blueTeam3NameLabel = new javax.swing.JLabel();

        // The white background and the fixed 800x600 size limits apply to this outer panel, not to
        // the layered pane.
        setBackground(java.awt.Color.white);
        setMaximumSize(new java.awt.Dimension(800, 600));
        setMinimumSize(new java.awt.Dimension(800, 600));
        setName("Form"); // NOI18N

        jLayeredPane1.setName("jLayeredPane1"); // NOI18N

        // Style 1 is Font.BOLD; the 36-point size is the design value that the constructor scales.
        divisionLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        divisionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        divisionLabel.setText(StringBundle.getString("Display.DivisionName"));
        divisionLabel.setName("divisionLabel"); // NOI18N
        divisionLabel.setBounds(205, 12, 500, 60);
        // The Integer passed here is the layer. Division on 1, match on 2 and jPanel1 on 10 all
        // sit above the background pane's layer 0.
        jLayeredPane1.add(divisionLabel, new Integer(1));

        matchLabel.setFont(new java.awt.Font("Arial Black", 1, 32));
        matchLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        matchLabel.setText(StringBundle.getString("Display.Match.MatchInformation"));
        matchLabel.setName("matchLabel"); // NOI18N
        matchLabel.setBounds(150, 515, 500, 40);
        jLayeredPane1.add(matchLabel, new Integer(2));

        jPanel1.setBackground(java.awt.Color.white);
        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setOpaque(false);
        // Null layout inside jPanel1 means each label's setBounds call below fixes its position.
        jPanel1.setLayout(null);

        // Opaque white-on-red boxes: the red background shows only because setOpaque(true) is set
        // further down.
        redTeam2NumberLabel.setBackground(java.awt.Color.red);
        redTeam2NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        redTeam2NumberLabel.setForeground(java.awt.Color.white);
        redTeam2NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        redTeam2NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        redTeam2NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        redTeam2NumberLabel.setName("redTeam2NumberLabel"); // NOI18N
        redTeam2NumberLabel.setOpaque(true);
        redTeam2NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(redTeam2NumberLabel);
        // Red numbers sit at x 520, to the right of the red names, which end at 160 + 360 = 520.
        redTeam2NumberLabel.setBounds(520, 40, 120, 40);

        redTeam1NumberLabel.setBackground(java.awt.Color.red);
        redTeam1NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        redTeam1NumberLabel.setForeground(java.awt.Color.white);
        redTeam1NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        redTeam1NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        redTeam1NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        redTeam1NumberLabel.setName("redTeam1NumberLabel"); // NOI18N
        redTeam1NumberLabel.setOpaque(true);
        redTeam1NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(redTeam1NumberLabel);
        redTeam1NumberLabel.setBounds(520, 0, 120, 40);

        blueTeam1NumberLabel.setBackground(java.awt.Color.blue);
        blueTeam1NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        blueTeam1NumberLabel.setForeground(java.awt.Color.white);
        blueTeam1NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blueTeam1NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        blueTeam1NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        blueTeam1NumberLabel.setName("blueTeam1NumberLabel"); // NOI18N
        blueTeam1NumberLabel.setOpaque(true);
        blueTeam1NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(blueTeam1NumberLabel);
        // Blue numbers sit at x 40, to the left of the blue names, which start at x 160 right
        // where the numbers end.
        blueTeam1NumberLabel.setBounds(40, 120, 120, 40);

        blueTeam2NumberLabel.setBackground(java.awt.Color.blue);
        blueTeam2NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        blueTeam2NumberLabel.setForeground(java.awt.Color.white);
        blueTeam2NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blueTeam2NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        blueTeam2NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        blueTeam2NumberLabel.setName("blueTeam2NumberLabel"); // NOI18N
        blueTeam2NumberLabel.setOpaque(true);
        blueTeam2NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(blueTeam2NumberLabel);
        blueTeam2NumberLabel.setBounds(40, 160, 120, 40);

        redTeam1NameLabel.setFont(new java.awt.Font("Arial Black", 1, 20));
        // TRAILING right-aligns the red names so the text ends against the number box on their
        // right.
        redTeam1NameLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        redTeam1NameLabel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.red, 2));
        redTeam1NameLabel.setName("redTeam1NameLabel"); // NOI18N
        redTeam1NameLabel.setPreferredSize(new java.awt.Dimension(360, 40));
        jPanel1.add(redTeam1NameLabel);
        redTeam1NameLabel.setBounds(160, 0, 360, 40);

        redTeam2NameLabel.setFont(new java.awt.Font("Arial Black", 1, 20));
        redTeam2NameLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        redTeam2NameLabel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.red, 2));
        redTeam2NameLabel.setMaximumSize(new java.awt.Dimension(360, 40));
        redTeam2NameLabel.setMinimumSize(new java.awt.Dimension(360, 40));
        redTeam2NameLabel.setName("redTeam2NameLabel"); // NOI18N
        redTeam2NameLabel.setPreferredSize(new java.awt.Dimension(360, 40));
        jPanel1.add(redTeam2NameLabel);
        redTeam2NameLabel.setBounds(160, 40, 360, 40);

        // Blue name labels keep JLabel's default leading alignment, so the text starts against the
        // number box on their left.
        blueTeam1NameLabel.setFont(new java.awt.Font("Arial Black", 1, 20));
        blueTeam1NameLabel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.blue, 2));
        blueTeam1NameLabel.setMaximumSize(new java.awt.Dimension(360, 40));
        blueTeam1NameLabel.setMinimumSize(new java.awt.Dimension(360, 40));
        blueTeam1NameLabel.setName("blueTeam1NameLabel"); // NOI18N
        blueTeam1NameLabel.setPreferredSize(new java.awt.Dimension(360, 40));
        jPanel1.add(blueTeam1NameLabel);
        blueTeam1NameLabel.setBounds(160, 120, 360, 40);

        blueTeam2NameLabel.setFont(new java.awt.Font("Arial Black", 1, 20));
        blueTeam2NameLabel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.blue, 2));
        blueTeam2NameLabel.setMaximumSize(new java.awt.Dimension(360, 40));
        blueTeam2NameLabel.setMinimumSize(new java.awt.Dimension(360, 40));
        blueTeam2NameLabel.setName("blueTeam2NameLabel"); // NOI18N
        blueTeam2NameLabel.setPreferredSize(new java.awt.Dimension(360, 40));
        jPanel1.add(blueTeam2NameLabel);
        blueTeam2NameLabel.setBounds(160, 160, 360, 40);

        redTeam3NameLabel.setFont(new java.awt.Font("Arial Black", 1, 20));
        redTeam3NameLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        redTeam3NameLabel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.red, 2));
        redTeam3NameLabel.setMaximumSize(new java.awt.Dimension(360, 40));
        redTeam3NameLabel.setMinimumSize(new java.awt.Dimension(360, 40));
        redTeam3NameLabel.setName("redTeam3NameLabel"); // NOI18N
        redTeam3NameLabel.setPreferredSize(new java.awt.Dimension(360, 40));
        jPanel1.add(redTeam3NameLabel);
        redTeam3NameLabel.setBounds(160, 80, 360, 40);

        redTeam3NumberLabel.setBackground(java.awt.Color.red);
        redTeam3NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        redTeam3NumberLabel.setForeground(java.awt.Color.white);
        redTeam3NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        redTeam3NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        redTeam3NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        redTeam3NumberLabel.setName("redTeam3NumberLabel"); // NOI18N
        redTeam3NumberLabel.setOpaque(true);
        redTeam3NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(redTeam3NumberLabel);
        redTeam3NumberLabel.setBounds(520, 80, 120, 40);

        blueTeam3NumberLabel.setBackground(java.awt.Color.blue);
        blueTeam3NumberLabel.setFont(new java.awt.Font("Arial Black", 1, 36));
        blueTeam3NumberLabel.setForeground(java.awt.Color.white);
        blueTeam3NumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        blueTeam3NumberLabel.setMaximumSize(new java.awt.Dimension(160, 40));
        blueTeam3NumberLabel.setMinimumSize(new java.awt.Dimension(160, 40));
        blueTeam3NumberLabel.setName("blueTeam3NumberLabel"); // NOI18N
        blueTeam3NumberLabel.setOpaque(true);
        blueTeam3NumberLabel.setPreferredSize(new java.awt.Dimension(160, 40));
        jPanel1.add(blueTeam3NumberLabel);
        blueTeam3NumberLabel.setBounds(40, 200, 120, 40);

        blueTeam3NameLabel.setFont(new java.awt.Font("Arial Black", 1, 20));
        blueTeam3NameLabel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.blue, 2));
        blueTeam3NameLabel.setMaximumSize(new java.awt.Dimension(360, 40));
        blueTeam3NameLabel.setMinimumSize(new java.awt.Dimension(360, 40));
        blueTeam3NameLabel.setName("blueTeam3NameLabel"); // NOI18N
        blueTeam3NameLabel.setPreferredSize(new java.awt.Dimension(360, 40));
        jPanel1.add(blueTeam3NameLabel);
        blueTeam3NameLabel.setBounds(160, 200, 360, 40);

        // The three 40-high blue rows starting at y 120 end at 240, well inside the 320-high
        // panel.
        jPanel1.setBounds(60, 140, 680, 320);
        jLayeredPane1.add(jPanel1, new Integer(10));

        // Makes the layered pane fill the panel with an 800x600 preferred size; the constructor
        // swaps this for a null layout right after initComponents returns.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jLayeredPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jLayeredPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
        );
    }

    /**
     * Sets the blue alliance team 1 identification.
     *
     * @param team Number of the team.
     * @param nameString Name of the team.
     */
    public final void setBlueTeam1(int team, String nameString)
    {
        // Stores the number, sets both texts, then builds a ScaleGUI for the current resolution
        // and refits the number from teamNumberFont. For example, team 12345 becomes the text
        // "12345" before the fit.
        blue[0] = team;
        blueTeam1NameLabel.setText(nameString);
        blueTeam1NumberLabel.setText(Integer.toString(team));
        
        ScaleGUI scale = new ScaleGUI(resolution);
        
        scale.autoAdjustFont(blueTeam1NumberLabel, teamNumberFont);
    }
    
    public void setBlueTeam1YellowCard(boolean on)
    {
        // Passes the label with Color.BLUE, the background initComponents gives it, together with
        // the on flag.
        Enumerations.setYellowCard(blueTeam1NumberLabel, Color.BLUE, on);
    }

    /**
     * Sets the blue alliance team 2 identification.
     *
     * @param team Number of the team.
     * @param nameString Name of the team.
     */
    public final void setBlueTeam2(int team, String nameString)
    {
        // Stores the number in slot 1, sets the texts and refits the number just as setBlueTeam1
        // does.
        blue[1] = team;
        blueTeam2NameLabel.setText(nameString);
        blueTeam2NumberLabel.setText(Integer.toString(team));
        
        ScaleGUI scale = new ScaleGUI(resolution);
        
        scale.autoAdjustFont(blueTeam2NumberLabel, teamNumberFont);
    }
    
    public void setBlueTeam2YellowCard(boolean on)
    {
        // Passes the same blue background as the other blue yellow-card methods.
        Enumerations.setYellowCard(blueTeam2NumberLabel, Color.BLUE, on);
    }

    /**
     * Sets the blue alliance team 3 identification.
     *
     * @param team Number of the team.
     * @param nameString Name of the team.
     */
    public final void setBlueTeam3(int team, String nameString)
    {
        // Stores the number in slot 2 before making the labels visible again.
        blue[2] = team;
        // Undoes a previous hideBlueTeam3, so setting team 3 always shows it.
        setBlueTeam3Visible(true);
        blueTeam3NameLabel.setText(nameString);
        blueTeam3NumberLabel.setText(Integer.toString(team));
        
        // A new ScaleGUI is built on every call from the current resolution field; nothing scaled
        // is kept between calls.
        ScaleGUI scale = new ScaleGUI(resolution);
        
        scale.autoAdjustFont(blueTeam3NumberLabel, teamNumberFont);
    }
    
    /**
     * Set the visibility of the Blue Team 3 team information and name label.
     * 
     * @param visible True = Make it visible; False = Make it invisable.
     */
    private void setBlueTeam3Visible(boolean visible)
    {
        // Both labels are switched together so a name never shows without its number.
        blueTeam3NameLabel.setVisible(visible);
        blueTeam3NumberLabel.setVisible(visible);
    }
    
    public void setBlueTeam3YellowCard(boolean on)
    {
        // Passes the same blue background as the other blue yellow-card methods.
        Enumerations.setYellowCard(blueTeam3NumberLabel, Color.BLUE, on);
    }

    /**
     * Sets the name of the competition division.
     *
     * @param in Name of the competition division.
     */
    public final void setDivisionLabel(Division in)
    {
        // Uses the division's getName(); a null Division throws a NullPointerException at this
        // call.
        divisionLabel.setText(in.getName());
    }
    
    /**
     * Sets the text of the division label.
     *
     * @param in Text of the division label.
     */
    public final void setDivisionLabel(String in)
    {
        // Sets the caption directly, bypassing any Division.
        divisionLabel.setText(in);
    }

    /**
     * Set the text in the match information label.
     *
     * @param in Text of the match information label.
     */
    public final void setMatchLabel(String in)
    {
        // The text replaces the "Display.Match.MatchInformation" string that initComponents
        // placed.
        matchLabel.setText(in);
    }

    /**
     * Sets the list of team rankings.
     *
     * @param in Vector of rankings to be loaded.
     */
    public final void setRankStrings(Vector<String> in)
    {
        // Keeps the caller's vector by reference, so later changes the caller makes to it are seen
        // here.
        ranks = in;
        // The vector is stored either way; only passing it on depends on a scroller being present.
        if (scroller != null) {
            scroller.setData(ranks);
        }
    }

    /**
     * Sets the red alliance team 1 identification.
     *
     * @param team Number of the team.
     * @param nameString Name of the team.
     */
    public final void setRedTeam1(int team, String nameString)
    {
        // Stores the number in red slot 0, sets the texts and refits the number text from
        // teamNumberFont.
        red[0] = team;
        redTeam1NameLabel.setText(nameString);
        redTeam1NumberLabel.setText(Integer.toString(team));
        
        ScaleGUI scale = new ScaleGUI(resolution);
        
        scale.autoAdjustFont(redTeam1NumberLabel, teamNumberFont);
    }
    
    public void setRedTeam1YellowCard(boolean on)
    {
        // Passes Color.RED, the background initComponents gives red number labels.
        Enumerations.setYellowCard(redTeam1NumberLabel, Color.RED, on);
    }

    /**
     * Sets the red alliance team 2 identification.
     *
     * @param team Number of the team.
     * @param nameString Name of the team.
     */
    public final void setRedTeam2(int team, String nameString)
    {
        // Stores the number in red slot 1, sets the texts and refits just as setRedTeam1 does.
        red[1] = team;
        redTeam2NameLabel.setText(nameString);
        redTeam2NumberLabel.setText(Integer.toString(team));
        
        ScaleGUI scale = new ScaleGUI(resolution);
        
        scale.autoAdjustFont(redTeam2NumberLabel, teamNumberFont);
    }
    
    public void setRedTeam2YellowCard(boolean on)
    {
        // Passes the same red background as the other red yellow-card methods.
        Enumerations.setYellowCard(redTeam2NumberLabel, Color.RED, on);
    }

    /**
     * Sets the red alliance team 3 identification.
     *
     * @param team Number of the team.
     * @param nameString Name of the team.
     */
    public final void setRedTeam3(int team, String nameString)
    {
        // Stores the number in red slot 2 before the labels are shown.
        red[2] = team;
        // Undoes a previous hideRedTeam3, so setting red team 3 always shows it.
        setRedTeam3Visible(true);
        redTeam3NameLabel.setText(nameString);
        redTeam3NumberLabel.setText(Integer.toString(team));
        
        ScaleGUI scale = new ScaleGUI(resolution);
        
        scale.autoAdjustFont(redTeam3NumberLabel, teamNumberFont);
    }

    /**
     * Set the visibility of the Red Team 3 team information and name label.
     * 
     * @param visible True = make it visible; False = make it invisable.
     */
    private void setRedTeam3Visible(boolean visible)
    {
        // Switches both red team 3 labels together so name and number stay in step.
        redTeam3NameLabel.setVisible(visible);
        redTeam3NumberLabel.setVisible(visible);
    }
    
    public void setRedTeam3YellowCard(boolean on)
    {
        // Passes the same red background as the other red yellow-card methods.
        Enumerations.setYellowCard(redTeam3NumberLabel, Color.RED, on);
    }
}
