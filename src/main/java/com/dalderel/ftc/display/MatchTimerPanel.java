/*
 * Builds a match display laid out on an 800x600 design grid. It shows division and match titles,
 * three blue and three red team-number boxes, a status bar between two alliance-coloured boxes,
 * and a four-cell clock drawn with image icons. The constructor places every component at fixed
 * design coordinates through initComponents, rescales each bound and font with a ScaleGUI for the
 * chosen resolution, and only then fetches a NumberIconManager sized to the scaled digit cells, so
 * that order must be kept. Callers then drive the labels through MatchTimerInterface setters, and
 * setTime turns minutes and seconds into per-digit icon lookups.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.event.Division;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MatchTimerPanel
    extends JPanel
    implements MatchTimerInterface
{
    private static final long serialVersionUID = 1L;
    private static final int ROWS = 4;

    private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;

    private Scroller scroller;
    private Vector<String> ranks;

    /**
     * Last number set for each red slot, index 0 to 2 matching setRedTeam1 to setRedTeam3; blue
     * below follows the same scheme.
     */
    private final int[] red = new int[3];
    private final int[] blue = new int[3];
    /**
     * Shared with any other panel whose scaled minute cell has the same size, because
     * NumberIconManager caches instances by digit size, so the colon blink state is shared as
     * well.
     */
    private final NumberIconManager numberIcons;
    protected JLabel blueTeam1NumberLabel;
    protected JLabel blueTeam2NumberLabel;
    protected JLabel blueTeam3NumberLabel;
    protected JLabel colonLabel;
    protected JLabel divisionLabel;
    protected JLayeredPane jLayeredPane1;
    protected JPanel jPanel1;
    protected JLabel leftBoxLabel;
    protected JLabel matchLabel;
    protected JLabel matchStatusLabel;
    protected JLabel minLabel;
    protected JLabel redTeam1NumberLabel;
    protected JLabel redTeam2NumberLabel;
    protected JLabel redTeam3NumberLabel;
    protected JLabel rightBoxLabel;
    protected JLabel secOnesLabel;
    protected JLabel secTensLabel;
    /** Panel to draw the time digits on. */
    protected JPanel timePanel;
    protected Font teamNumberFont;

    public MatchTimerPanel(Enumerations.Resolution resolutionIn)
    {
        super();
        ScaleGUI scale = new ScaleGUI(resolution);
        resolution = resolutionIn;
        // From here on every getScaledBounds and getScaledFont call converts 800x600 design values
        // to the target resolution.
        scale.setScaleResolution(resolution);
        initComponents();
        // The layered pane takes the resolution's full rectangle rather than its design bounds, so
        // it covers the whole target screen.
        jLayeredPane1.setBounds(scale.getScaledBounds(resolution.getRectangle()));
        jPanel1.setBounds(scale.getScaledBounds(jPanel1.getBounds()));
        // Scaled once from the 36 point bold Arial Black design font, then reused by all six team
        // labels and by every team setter.
        teamNumberFont = scale.getScaledFont(blueTeam1NumberLabel.getFont());
        blueTeam1NumberLabel.setBounds(scale.getScaledBounds(blueTeam1NumberLabel.getBounds()));
        blueTeam1NumberLabel.setFont(teamNumberFont);
        blueTeam2NumberLabel.setBounds(scale.getScaledBounds(blueTeam2NumberLabel.getBounds()));
        blueTeam2NumberLabel.setFont(teamNumberFont);
        blueTeam3NumberLabel.setBounds(scale.getScaledBounds(blueTeam3NumberLabel.getBounds()));
        blueTeam3NumberLabel.setFont(teamNumberFont);
        divisionLabel.setBounds(scale.getScaledBounds(divisionLabel.getBounds()));
        divisionLabel.setFont(scale.getScaledFont(divisionLabel.getFont()));
        leftBoxLabel.setBounds(scale.getScaledBounds(leftBoxLabel.getBounds()));
        leftBoxLabel.setFont(scale.getScaledFont(leftBoxLabel.getFont()));
        matchLabel.setBounds(scale.getScaledBounds(matchLabel.getBounds()));
        matchLabel.setFont(scale.getScaledFont(matchLabel.getFont()));
        matchStatusLabel.setBounds(scale.getScaledBounds(matchStatusLabel.getBounds()));
        matchStatusLabel.setFont(scale.getScaledFont(matchStatusLabel.getFont()));
        redTeam1NumberLabel.setBounds(scale.getScaledBounds(redTeam1NumberLabel.getBounds()));
        redTeam1NumberLabel.setFont(teamNumberFont);
        redTeam2NumberLabel.setBounds(scale.getScaledBounds(redTeam2NumberLabel.getBounds()));
        redTeam2NumberLabel.setFont(teamNumberFont);
        redTeam3NumberLabel.setBounds(scale.getScaledBounds(redTeam3NumberLabel.getBounds()));
        redTeam3NumberLabel.setFont(teamNumberFont);
        rightBoxLabel.setBounds(scale.getScaledBounds(rightBoxLabel.getBounds()));
        rightBoxLabel.setFont(scale.getScaledFont(rightBoxLabel.getFont()));
        // Children of timePanel and jPanel1 have bounds relative to their parent, so scaling each
        // one separately keeps the relative layout.
        timePanel.setBounds(scale.getScaledBounds(timePanel.getBounds()));
        minLabel.setBounds(scale.getScaledBounds(minLabel.getBounds()));
        colonLabel.setBounds(scale.getScaledBounds(colonLabel.getBounds()));
        secTensLabel.setBounds(scale.getScaledBounds(secTensLabel.getBounds()));
        secOnesLabel.setBounds(scale.getScaledBounds(secOnesLabel.getBounds()));
        // Must run after minLabel and colonLabel are scaled so the icons match the cells. The
        // cache lookup uses the digit size alone, so the colon size matters only for the first
        // panel created with that digit size.
        numberIcons = NumberIconManager.getInstance(minLabel.getSize(), colonLabel.getSize());

        BackgroundPane backgroundPane = BackgroundPane.getInstance(resolution);
        // DEFAULT_LAYER is 0, below layers 1 and 2 used in initComponents, so the background
        // paints behind every label.
        jLayeredPane1.add(backgroundPane, JLayeredPane.DEFAULT_LAYER);
        // Starts as an empty vector, so ranks is never null before the first setRankStrings call.
        ranks = new Vector<>(1);
    }

    /** {@inheritDoc} */
    @Override
    public final void hideBlueTeam3()
    {
        setBlueTeam3Visible(false);
    }

    /** {@inheritDoc} */
    @Override
    public final void hideRankings(boolean showIn)
    {
        return;
    }

    /** {@inheritDoc} */
    @Override
    public final void hideRedTeam3()
    {
        setRedTeam3Visible(false);
    }

    /**
     * Hides all six boxes. Only setBlueTeam3 and setRedTeam3 make a label visible again, so slots
     * 1 and 2 stay hidden after this call even when new numbers are set.
     */
    public final void hideTeams()
    {
        redTeam1NumberLabel.setVisible(false);
        redTeam2NumberLabel.setVisible(false);
        redTeam3NumberLabel.setVisible(false);
        blueTeam1NumberLabel.setVisible(false);
        blueTeam2NumberLabel.setVisible(false);
        blueTeam3NumberLabel.setVisible(false);
    }

    /** {@inheritDoc} */
    @Override
    public void hideTimer()
    {
        return;
        // not yet implemented
    }

    /**
     * Every coordinate and font here is in 800x600 design units; the constructor rescales them
     * afterwards.
     */
    private void initComponents()
    {
        jLayeredPane1 = new JLayeredPane();
        divisionLabel = new JLabel();
        matchLabel = new JLabel();
        jPanel1 = new JPanel();
        redTeam3NumberLabel = new JLabel();
        redTeam1NumberLabel = new JLabel();
        blueTeam1NumberLabel = new JLabel();
        leftBoxLabel = new JLabel();
        matchStatusLabel = new JLabel();
        rightBoxLabel = new JLabel();
        blueTeam2NumberLabel = new JLabel();
        redTeam2NumberLabel = new JLabel();
        blueTeam3NumberLabel = new JLabel();
        timePanel = new JPanel();
        colonLabel = new JLabel();
        secTensLabel = new JLabel();
        secOnesLabel = new JLabel();
        minLabel = new JLabel();

        setBackground(Color.white);
        // Fixing both limits at 800x600 keeps the panel at its design size.
        setMaximumSize(new Dimension(800, 600));
        setMinimumSize(new Dimension(800, 600));
        setName("Form"); // NOI18N

        jLayeredPane1.setName("jLayeredPane1"); // NOI18N

        // Font style 1 is Font.BOLD.
        divisionLabel.setFont(new Font("Arial Black", 1, 36));
        divisionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        divisionLabel.setName("divisionLabel"); // NOI18N
        divisionLabel.setBounds(205, 12, 500, 60);
        // Higher layer numbers paint above lower ones, so both titles and jPanel1 draw over the
        // background pane.
        jLayeredPane1.add(divisionLabel, new Integer(1));

        matchLabel.setFont(new Font("Arial Black", 1, 32));
        matchLabel.setHorizontalAlignment(SwingConstants.CENTER);
        matchLabel.setName("matchLabel"); // NOI18N
        matchLabel.setBounds(150, 515, 500, 40);
        jLayeredPane1.add(matchLabel, new Integer(2));

        // Transparent so the background shows between the boxes; with a null layout each child is
        // placed only by its setBounds call.
        jPanel1.setOpaque(false);
        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setLayout(null);

        redTeam3NumberLabel.setBackground(Color.red);
        redTeam3NumberLabel.setFont(new Font("Arial Black", 1, 36));
        redTeam3NumberLabel.setForeground(Color.white);
        redTeam3NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
        redTeam3NumberLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
        redTeam3NumberLabel.setMaximumSize(new Dimension(160, 40));
        redTeam3NumberLabel.setMinimumSize(new Dimension(160, 40));
        redTeam3NumberLabel.setName("redTeam3NumberLabel"); // NOI18N
        redTeam3NumberLabel.setOpaque(true);
        redTeam3NumberLabel.setPreferredSize(new Dimension(160, 40));
        redTeam3NumberLabel.setBorder(BorderFactory.createEmptyBorder());
        jPanel1.add(redTeam3NumberLabel);
        // Red slots sit in a column at x=520 of jPanel1: slot 1 at y=0, slot 2 at y=40, slot 3 at
        // y=80, each 40 high.
        redTeam3NumberLabel.setBounds(520, 80, 120, 40);

        redTeam1NumberLabel.setBackground(Color.red);
        redTeam1NumberLabel.setFont(new Font("Arial Black", 1, 36));
        redTeam1NumberLabel.setForeground(Color.white);
        redTeam1NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
        redTeam1NumberLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
        redTeam1NumberLabel.setMaximumSize(new Dimension(160, 40));
        redTeam1NumberLabel.setMinimumSize(new Dimension(160, 40));
        redTeam1NumberLabel.setName("redTeam1NumberLabel"); // NOI18N
        redTeam1NumberLabel.setOpaque(true);
        redTeam1NumberLabel.setPreferredSize(new Dimension(160, 40));
        redTeam1NumberLabel.setBorder(BorderFactory.createEmptyBorder());
        jPanel1.add(redTeam1NumberLabel);
        redTeam1NumberLabel.setBounds(520, 0, 120, 40);

        blueTeam1NumberLabel.setBackground(Color.blue);
        blueTeam1NumberLabel.setFont(new Font("Arial Black", 1, 36));
        blueTeam1NumberLabel.setForeground(Color.white);
        blueTeam1NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blueTeam1NumberLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
        blueTeam1NumberLabel.setMaximumSize(new Dimension(160, 40));
        blueTeam1NumberLabel.setMinimumSize(new Dimension(160, 40));
        blueTeam1NumberLabel.setName("blueTeam1NumberLabel"); // NOI18N
        blueTeam1NumberLabel.setOpaque(true);
        blueTeam1NumberLabel.setPreferredSize(new Dimension(160, 40));
        blueTeam1NumberLabel.setBorder(BorderFactory.createEmptyBorder());
        jPanel1.add(blueTeam1NumberLabel);
        // Blue slots sit in a column at x=40: slot 1 at y=120, slot 2 at 160, slot 3 at 200,
        // ending at 240, just above the status row at 250.
        blueTeam1NumberLabel.setBounds(40, 120, 120, 40);

        leftBoxLabel.setBackground(Color.blue);
        leftBoxLabel.setFont(new Font("Lucida Grande 18", 0, 12)); // NOI18N
        leftBoxLabel.setForeground(Color.white);
        leftBoxLabel.setName("leftBoxLabel"); // NOI18N
        leftBoxLabel.setOpaque(true);
        leftBoxLabel.setPreferredSize(new Dimension(40, 40));
        jPanel1.add(leftBoxLabel);
        leftBoxLabel.setBounds(0, 250, 40, 40);

        matchStatusLabel.setBackground(Color.white);
        // Font style 2 is Font.ITALIC. The label is never made opaque here, so its white
        // background is not painted until setMatchStatusColor runs.
        matchStatusLabel.setFont(new Font("Arial Black", 2, 33));
        matchStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        matchStatusLabel.setBorder(BorderFactory.createLineBorder(Color.black, 2));
        matchStatusLabel.setName("matchStatusLabel"); // NOI18N
        matchStatusLabel.setPreferredSize(new Dimension(600, 40));
        jPanel1.add(matchStatusLabel);
        // The status row spans jPanel1's full 680 width: blue box 0 to 40, status 40 to 640, red
        // box 640 to 680.
        matchStatusLabel.setBounds(40, 250, 600, 40);

        rightBoxLabel.setBackground(Color.red);
        rightBoxLabel.setName("rightBoxLabel"); // NOI18N
        rightBoxLabel.setOpaque(true);
        rightBoxLabel.setPreferredSize(new Dimension(40, 40));
        jPanel1.add(rightBoxLabel);
        rightBoxLabel.setBounds(640, 250, 40, 40);

        blueTeam2NumberLabel.setBackground(Color.blue);
        blueTeam2NumberLabel.setFont(new Font("Arial Black", 1, 36));
        blueTeam2NumberLabel.setForeground(Color.white);
        blueTeam2NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blueTeam2NumberLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
        blueTeam2NumberLabel.setMaximumSize(new Dimension(160, 40));
        blueTeam2NumberLabel.setMinimumSize(new Dimension(160, 40));
        blueTeam2NumberLabel.setName("blueTeam2NumberLabel"); // NOI18N
        blueTeam2NumberLabel.setOpaque(true);
        blueTeam2NumberLabel.setPreferredSize(new Dimension(160, 40));
        blueTeam2NumberLabel.setBorder(BorderFactory.createEmptyBorder());
        jPanel1.add(blueTeam2NumberLabel);
        blueTeam2NumberLabel.setBounds(40, 160, 120, 40);

        redTeam2NumberLabel.setBackground(Color.red);
        redTeam2NumberLabel.setFont(new Font("Arial Black", 1, 36));
        redTeam2NumberLabel.setForeground(Color.white);
        redTeam2NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
        redTeam2NumberLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
        redTeam2NumberLabel.setMaximumSize(new Dimension(160, 40));
        redTeam2NumberLabel.setMinimumSize(new Dimension(160, 40));
        redTeam2NumberLabel.setName("redTeam2NumberLabel"); // NOI18N
        redTeam2NumberLabel.setOpaque(true);
        redTeam2NumberLabel.setPreferredSize(new Dimension(160, 40));
        redTeam2NumberLabel.setBorder(BorderFactory.createEmptyBorder());
        jPanel1.add(redTeam2NumberLabel);
        redTeam2NumberLabel.setBounds(520, 40, 120, 40);

        blueTeam3NumberLabel.setBackground(Color.blue);
        blueTeam3NumberLabel.setFont(new Font("Arial Black", 1, 36));
        blueTeam3NumberLabel.setForeground(Color.white);
        blueTeam3NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
        blueTeam3NumberLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
        blueTeam3NumberLabel.setMaximumSize(new Dimension(160, 40));
        blueTeam3NumberLabel.setMinimumSize(new Dimension(160, 40));
        blueTeam3NumberLabel.setName("blueTeam3NumberLabel"); // NOI18N
        blueTeam3NumberLabel.setOpaque(true);
        blueTeam3NumberLabel.setPreferredSize(new Dimension(160, 40));
        blueTeam3NumberLabel.setBorder(BorderFactory.createEmptyBorder());
        jPanel1.add(blueTeam3NumberLabel);
        blueTeam3NumberLabel.setBounds(40, 200, 120, 40);

        // The dark panel sits behind the digit icons; its null layout leaves the four cells at
        // their fixed positions.
        timePanel.setBackground(new Color(25, 25, 25));
        timePanel.setName("timePanel"); // NOI18N
        timePanel.setLayout(null);

        colonLabel.setHorizontalAlignment(SwingConstants.CENTER);
        colonLabel.setName("colonLabel"); // NOI18N
        timePanel.add(colonLabel);
        // Clock cells across timePanel's 360 width: minutes 5 to 109, colon 114 to 138, tens 142
        // to 246, ones 251 to 355. The narrower colon cell is why NumberIconManager takes a
        // separate colon size.
        colonLabel.setBounds(114, 5, 24, 230);

        secTensLabel.setHorizontalAlignment(SwingConstants.CENTER);
        secTensLabel.setName("secTensLabel"); // NOI18N
        timePanel.add(secTensLabel);
        secTensLabel.setBounds(142, 5, 104, 230);

        secOnesLabel.setHorizontalAlignment(SwingConstants.CENTER);
        secOnesLabel.setName("secOnesLabel"); // NOI18N
        timePanel.add(secOnesLabel);
        secOnesLabel.setBounds(251, 5, 104, 230);

        minLabel.setHorizontalAlignment(SwingConstants.CENTER);
        minLabel.setName("minLabel"); // NOI18N
        timePanel.add(minLabel);
        minLabel.setBounds(5, 5, 104, 230);

        jPanel1.add(timePanel);
        // Sits between the blue column (x 40 to 160) and the red column (x 520 to 640).
        timePanel.setBounds(160, 0, 360, 240);

        // Centred horizontally in the 800 width: 60 + 680 + 60 = 800.
        jPanel1.setBounds(60, 140, 680, 320);
        jLayeredPane1.add(jPanel1, new Integer(1));

        // The swing-layout GroupLayout makes jLayeredPane1 fill this panel, with an 800x600
        // default that may grow up to Short.MAX_VALUE.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jLayeredPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jLayeredPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
        );
    }

    /** {@inheritDoc} */
    @Override
    public void setBlue1YellowCard(boolean cardShownIn)
    {
        // Passes the label and its alliance colour to Enumerations.setYellowCard; the other five
        // card setters follow the same scheme.
        Enumerations.setYellowCard(blueTeam1NumberLabel, Color.BLUE, cardShownIn);
    }

    /** {@inheritDoc} */
    @Override
    public void setBlue2YellowCard(boolean cardShownIn)
    {
        Enumerations.setYellowCard(blueTeam2NumberLabel, Color.BLUE, cardShownIn);
    }

    /** {@inheritDoc} */
    @Override
    public void setBlue3YellowCard(boolean cardShownIn)
    {
        Enumerations.setYellowCard(blueTeam3NumberLabel, Color.BLUE, cardShownIn);
    }

    /** {@inheritDoc} */
    @Override
    public final void setBlueTeam1(int num)
    {
        // The number is recorded before the label is updated.
        blue[0] = num;
        // Concatenating with an empty string gives the decimal text, e.g. 4410 becomes "4410".
        blueTeam1NumberLabel.setText(num + "");
        final ScaleGUI scale = new ScaleGUI(resolution);
        // A fresh ScaleGUI is built from the current resolution on each call. The same base
        // teamNumberFont is passed every time instead of the label's current font.
        scale.autoAdjustFont(blueTeam1NumberLabel, teamNumberFont);
    }

    /** {@inheritDoc} */
    @Override
    public final void setBlueTeam2(int num)
    {
        blue[1] = num;
        blueTeam2NumberLabel.setText(num + "");
        final ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(blueTeam2NumberLabel, teamNumberFont);
    }

    /** {@inheritDoc} */
    @Override
    public final void setBlueTeam3(int num)
    {
        blue[2] = num;
        // Reverses hideBlueTeam3 or hideTeams for this slot, so setting a number shows the box
        // again.
        setBlueTeam3Visible(true);
        blueTeam3NumberLabel.setText(num + "");
        final ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(blueTeam3NumberLabel, teamNumberFont);
    }

    private void setBlueTeam3Visible(boolean visibleIn)
    {
        blueTeam3NumberLabel.setVisible(visibleIn);
    }

    /** {@inheritDoc} */
    @Override
    public final void setDivisionLabel(Division in)
    {
        // Only the division's name is shown; a null Division throws NullPointerException here.
        divisionLabel.setText(in.getName());
    }

    /** {@inheritDoc} */
    @Override
    public final void setDivisionLabel(String in)
    {
        divisionLabel.setText(in);
    }

    /** {@inheritDoc} */
    @Override
    public final void setMatchLabel(String in)
    {
        matchLabel.setText(in);
    }

    /** {@inheritDoc} */
    @Override
    public final void setMatchStatus(String statusIn)
    {
        matchStatusLabel.setText(statusIn);
    }

    /** {@inheritDoc} */
    @Override
    public final void setMatchStatusColor(Color colorIn)
    {
        matchStatusLabel.setBackground(colorIn);
        // A JLabel is not opaque by default and would not paint the new background; the label
        // stays opaque after this call.
        matchStatusLabel.setOpaque(true);
    }

    /** {@inheritDoc} */
    @Override
    public final void setRankStrings(Vector<String> in)
    {
        // The caller's vector reference itself is stored.
        ranks = in;
        // Without a scroller the ranks are only stored.
        if (scroller != null)
        {
            scroller.setData(ranks);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setRed1YellowCard(boolean cardShownIn)
    {
        Enumerations.setYellowCard(redTeam1NumberLabel, Color.RED, cardShownIn);
    }

    /** {@inheritDoc} */
    @Override
    public void setRed2YellowCard(boolean cardShownIn)
    {
        Enumerations.setYellowCard(redTeam2NumberLabel, Color.RED, cardShownIn);
    }

    /** {@inheritDoc} */
    @Override
    public void setRed3YellowCard(boolean cardShownIn)
    {
        Enumerations.setYellowCard(redTeam3NumberLabel, Color.RED, cardShownIn);
    }

    /** {@inheritDoc} */
    @Override
    public final void setRedTeam1(int num)
    {
        red[0] = num;
        redTeam1NumberLabel.setText(num + "");
        final ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(redTeam1NumberLabel, teamNumberFont);
    }

    /** {@inheritDoc} */
    @Override
    public final void setRedTeam2(int num)
    {
        red[1] = num;
        redTeam2NumberLabel.setText(num + "");
        final ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(redTeam2NumberLabel, teamNumberFont);
    }

    /** {@inheritDoc} */
    @Override
    public final void setRedTeam3(int num)
    {
        red[2] = num;
        setRedTeam3Visible(true);
        redTeam3NumberLabel.setText(num + "");
        final ScaleGUI scale = new ScaleGUI(resolution);
        scale.autoAdjustFont(redTeam3NumberLabel, teamNumberFont);
    }

    private void setRedTeam3Visible(boolean visibleIn)
    {
        redTeam3NumberLabel.setVisible(visibleIn);
    }

    /** {@inheritDoc} */
    @Override
    public final void setTime(int min, int sec, Enumerations.MatchPhase phase)
    {
        // Splits seconds into two digit indices, e.g. sec=47 gives tens 4 and ones 7. getNumber
        // indexes the icon row directly, so a result of 10 to 12 picks a colon or digit-off icon,
        // and 13 or more, or a negative value, throws ArrayIndexOutOfBoundsException.
        final int tensIdx = sec / 10;
        final int onesIdx = sec % 10;

        // getColon flips a flag on each call: the first call returns the colon-off icon and the
        // next the colon. Calling setTime once per second makes the colon blink, and panels
        // sharing the manager share this flip.
        colonLabel.setIcon(numberIcons.getColon(phase));

        // Minutes use a single cell indexed directly, so only 0 to 9 show as a digit.
        minLabel.setIcon(numberIcons.getNumber(min, phase));
        secTensLabel.setIcon(numberIcons.getNumber(tensIdx, phase));
        // The phase's ordinal picks the icon row, so all three digits and the colon change colour
        // together with the match phase.
        secOnesLabel.setIcon(numberIcons.getNumber(onesIdx, phase));
    }
}
