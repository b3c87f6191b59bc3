/*
 * Builds a Swing match overlay with three red and three blue team-number labels, a match label, a
 * clock made of digit icons and a state label, all stacked in a layered pane above a colored
 * background pane. The constructor first lays every component out at fixed 800x600 design
 * coordinates. It then rescales each bound and font for the chosen resolution, so later calls work
 * on labels that are already scaled. The team setters store each number and refit its text to the
 * shared scaled font. setTime turns minutes and seconds into icons from a NumberIconManager sized
 * from the scaled clock labels.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.event.Division;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

public class MatchTimerOverlayPanel extends javax.swing.JPanel implements MatchTimerInterface
{
   private static final long serialVersionUID = 1L;
   /**
    * Holds the 800x600 default only until the constructor replaces it with the requested
    * resolution; the setters build their ScaleGUI from the stored value.
    */
   private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;
   private final NumberIconManager numberIcons;
   /**
    * Last team numbers given to setRedTeam1..3, at index 0 to 2 for team 1 to 3.
    */
   private final int[] red = new int[3];
   private final int[] blue = new int[3];
   private final BackgroundPaneOverlay background;
   private JLabel blue1TeamLabel;
   private JLabel blue2TeamLabel;
   private JLabel blue3TeamLabel;
   private JLabel colonLabel;
   private JLayeredPane jLayeredPane;
   private JLabel matchLabel;
   private JLabel matchStateLabel;
   private JLabel minLabel;
   private JLabel red1TeamLabel;
   private JLabel red2TeamLabel;
   private JLabel red3TeamLabel;
   private JLabel secOnesLabel;
   private JLabel secTensLabel;
   private JPanel timePanel;
   /**
    * Scaled once in the constructor and shared by all six team labels; the setters also pass it to
    * autoAdjustFont as the base font.
    */
   private final Font teamNumberFont;

   public MatchTimerOverlayPanel(Color bgColor, boolean useTimer, Enumerations.Resolution r)
   {
      // The ScaleGUI is created while the field still holds the 800x600 default, and only then
      // given the target resolution r.
      ScaleGUI scale = new ScaleGUI(resolution);
      resolution = r;
      scale.setScaleResolution(resolution);
      // Must run before any scaling below, because it creates the labels and gives them the design
      // bounds that are read back and scaled.
      initComponents();
      timePanel.setVisible(useTimer);
      // Replaces the GroupLayout set in initComponents, so the explicit scaled bounds below are
      // used as given instead of being recomputed by a layout manager.
      setLayout(null);

      jLayeredPane.setBounds(scale.getScaledBounds(resolution.getRectangle()));

      // Taken from blue1TeamLabel before its font is replaced; every team label starts with the
      // same Arial Black bold 24 font, so one scaled font serves all six.
      teamNumberFont         = scale.getScaledFont(blue1TeamLabel.getFont());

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

      // The four digit labels are positioned relative to timePanel, so both the panel and its
      // children are scaled.
      timePanel.setBounds(scale.getScaledBounds(timePanel.getBounds()));
      minLabel.setBounds(scale.getScaledBounds(minLabel.getBounds()));
      colonLabel.setBounds(scale.getScaledBounds(colonLabel.getBounds()));
      secTensLabel.setBounds(scale.getScaledBounds(secTensLabel.getBounds()));
      secOnesLabel.setBounds(scale.getScaledBounds(secOnesLabel.getBounds()));

      matchStateLabel.setBounds(scale.getScaledBounds(matchStateLabel.getBounds()));

      // Has to follow the scaling of minLabel and colonLabel, because their scaled sizes are what
      // the icon manager is given.
      numberIcons = NumberIconManager.getInstance(minLabel.getSize(), colonLabel.getSize());
      // DEFAULT_LAYER is 0, so the background sits under the labels on layer 2 and the clock on
      // PALETTE_LAYER, which is 100.
      background = BackgroundPaneOverlay.getInstance(r);
      background.setOverlayColor(bgColor);
      jLayeredPane.add(background, JLayeredPane.DEFAULT_LAYER);
   }

   public final JPanel getPanel()
   {
      return this;
   }

   @Override
   public final void hideBlueTeam3()
   {
      // The label stays hidden until setBlueTeam3 makes it visible again.
      setBlue3Visible(false);
   }

    @Override
    public void hideRankings(boolean hide)
    {
    }

   @Override
   public final void hideRedTeam3()
   {
      // The label stays hidden until setRedTeam3 makes it visible again.
      setRed3Visible(false);
   }

   @Override
   public final void hideTimer()
   {
      timePanel.setVisible(false);
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">
   private void initComponents()
   {

      // Every bound and font set here is in 800x600 design units, and the constructor rescales
      // them afterwards.
      jLayeredPane = new javax.swing.JLayeredPane();
      red1TeamLabel = new javax.swing.JLabel();
      blue1TeamLabel = new javax.swing.JLabel();
      matchLabel = new javax.swing.JLabel();
      timePanel = new javax.swing.JPanel();
      minLabel = new javax.swing.JLabel();
      colonLabel = new javax.swing.JLabel();
      secTensLabel = new javax.swing.JLabel();
      secOnesLabel = new javax.swing.JLabel();
      red2TeamLabel = new javax.swing.JLabel();
      red3TeamLabel = new javax.swing.JLabel();
      blue2TeamLabel = new javax.swing.JLabel();
      blue3TeamLabel = new javax.swing.JLabel();
      matchStateLabel = new javax.swing.JLabel();

      setAlignmentX(0.0F);
      setAlignmentY(0.0F);

      jLayeredPane.setAlignmentX(0.0F);
      jLayeredPane.setAlignmentY(0.0F);
      jLayeredPane.setMaximumSize(new java.awt.Dimension(800, 600));
      jLayeredPane.setMinimumSize(new java.awt.Dimension(800, 600));
      jLayeredPane.setName("jLayeredPane");

      red1TeamLabel.setBackground(new Color(255, 0, 0));
      red1TeamLabel.setFont(new Font("Arial Black", 1, 24));
      red1TeamLabel.setForeground(new Color(255, 255, 255));
      red1TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
      red1TeamLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
      red1TeamLabel.setName("red1TeamLabel"); // NOI18N
      red1TeamLabel.setOpaque(true);
      red1TeamLabel.setBounds(260, 500, 90, 30);
      // Layer 2 places team labels above the background at layer 0 and below the clock panel at
      // PALETTE_LAYER.
      jLayeredPane.add(red1TeamLabel, Integer.valueOf(2));

      blue1TeamLabel.setBackground(new Color(0, 0, 255));
      blue1TeamLabel.setFont(new Font("Arial Black", 1, 24));
      blue1TeamLabel.setForeground(new Color(255, 255, 255));
      blue1TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
      blue1TeamLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
      blue1TeamLabel.setName("blue1TeamLabel"); // NOI18N
      blue1TeamLabel.setOpaque(true);
      blue1TeamLabel.setBounds(460, 500, 90, 30);
      jLayeredPane.add(blue1TeamLabel, Integer.valueOf(2));

      matchLabel.setOpaque(false);
      matchLabel.setFont(new Font("Arial Black", 1, 34));
      matchLabel.setHorizontalAlignment(SwingConstants.CENTER);
      matchLabel.setAlignmentX(0.5F);
      matchLabel.setName("matchLabel"); // NOI18N
      matchLabel.setBounds(115, 455, 220, 45);
      jLayeredPane.add(matchLabel, Integer.valueOf(2));

      timePanel.setBackground(new Color(25, 25, 25));
      timePanel.setName("timePanel"); // NOI18N
      // Digits are placed by hand with 5-pixel gaps: minute at x 5 to 31, colon 36 to 42, tens 47
      // to 73, ones 78 to 104, which fits inside the 110-pixel panel.
      timePanel.setLayout(null);

      minLabel.setName("minLabel"); // NOI18N
      timePanel.add(minLabel);
      minLabel.setBounds(5, 5, 26, 62);

      colonLabel.setName("colonLabel"); // NOI18N
      timePanel.add(colonLabel);
      colonLabel.setBounds(36, 5, 6, 62);

      secTensLabel.setName("secTensLabel"); // NOI18N
      timePanel.add(secTensLabel);
      secTensLabel.setBounds(47, 5, 26, 62);

      secOnesLabel.setName("secOnesLabel"); // NOI18N
      timePanel.add(secOnesLabel);
      secOnesLabel.setBounds(78, 5, 26, 62);

      // Spans x 350 to 460, exactly the gap between the red column at 260 to 350 and the blue
      // column at 460 to 550.
      timePanel.setBounds(350, 510, 110, 70);
      jLayeredPane.add(timePanel, JLayeredPane.PALETTE_LAYER);

      red2TeamLabel.setBackground(Color.red);
      red2TeamLabel.setFont(new Font("Arial Black", 1, 24));
      red2TeamLabel.setForeground(Color.white);
      red2TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
      red2TeamLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
      red2TeamLabel.setName("red2TeamLabel"); // NOI18N
      red2TeamLabel.setOpaque(true);
      red2TeamLabel.setBounds(260, 530, 90, 30);
      jLayeredPane.add(red2TeamLabel, Integer.valueOf(2));

      red3TeamLabel.setBackground(Color.red);
      red3TeamLabel.setFont(new Font("Arial Black", 1, 24));
      red3TeamLabel.setForeground(Color.white);
      red3TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
      red3TeamLabel.setBorder(BorderFactory.createLineBorder(Color.red, 2));
      red3TeamLabel.setName("red3TeamLabel"); // NOI18N
      red3TeamLabel.setOpaque(true);
      red3TeamLabel.setBounds(260, 560, 90, 30);
      jLayeredPane.add(red3TeamLabel, Integer.valueOf(2));

      blue2TeamLabel.setBackground(new Color(0, 0, 255));
      blue2TeamLabel.setFont(new Font("Arial Black", 1, 24));
      blue2TeamLabel.setForeground(new Color(255, 255, 255));
      blue2TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
      blue2TeamLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
      blue2TeamLabel.setName("blue2TeamLabel"); // NOI18N
      blue2TeamLabel.setOpaque(true);
      blue2TeamLabel.setBounds(460, 530, 90, 30);
      jLayeredPane.add(blue2TeamLabel, Integer.valueOf(2));

      blue3TeamLabel.setBackground(new Color(0, 0, 255));
      blue3TeamLabel.setFont(new Font("Arial Black", 1, 24));
      blue3TeamLabel.setForeground(new Color(255, 255, 255));
      blue3TeamLabel.setHorizontalAlignment(SwingConstants.CENTER);
      blue3TeamLabel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
      blue3TeamLabel.setName("blue3TeamLabel"); // NOI18N
      blue3TeamLabel.setOpaque(true);
      blue3TeamLabel.setBounds(460, 560, 90, 30);
      jLayeredPane.add(blue3TeamLabel, Integer.valueOf(2));

      matchStateLabel.setOpaque(false);
      matchStateLabel.setName("matchStateLabel"); // NOI18N
      matchStateLabel.setBounds(400, 450, 45, 45);
      jLayeredPane.add(matchStateLabel, Integer.valueOf(2));

      // This 810x610 GroupLayout only matters until the constructor switches the panel to a null
      // layout.
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      layout.setHorizontalGroup(
              layout.createParallelGroup(GroupLayout.LEADING)
              .add(jLayeredPane, GroupLayout.PREFERRED_SIZE, 810, GroupLayout.PREFERRED_SIZE)
      );
      layout.setVerticalGroup(
              layout.createParallelGroup(GroupLayout.LEADING)
              .add(jLayeredPane, GroupLayout.PREFERRED_SIZE, 610, GroupLayout.PREFERRED_SIZE)
      );
   }// </editor-fold>

   @Override
   public void setBlue1YellowCard(boolean yellow)
   {
      // The team's own color is passed along with the flag to Enumerations.setYellowCard, which
      // applies the card state to the label.
      Enumerations.setYellowCard(blue1TeamLabel, Color.BLUE, yellow);
   }

   @Override
   public void setBlue2YellowCard(boolean yellow)
   {
      Enumerations.setYellowCard(blue2TeamLabel, Color.BLUE, yellow);
   }

   /**
    * Used by hideBlueTeam3 to hide the label and by setBlueTeam3 to show it again.
    */
   private void setBlue3Visible(boolean visible)
   {
      blue3TeamLabel.setVisible(visible);
   }

   @Override
   public void setBlue3YellowCard(boolean yellow)
   {
      Enumerations.setYellowCard(blue3TeamLabel, Color.BLUE, yellow);
   }

   @Override
   public final void setBlueTeam1(int num)
   {
      blue[0] = num;
      // String concatenation gives the plain decimal text, so 12345 becomes "12345".
      blue1TeamLabel.setText("" + num);
      ScaleGUI scale = new ScaleGUI(resolution);
      // A new ScaleGUI is built from the stored resolution on each call. The shared base font is
      // passed each time, not the label's current font.
      scale.autoAdjustFont(blue1TeamLabel, teamNumberFont);
   }

   @Override
   public final void setBlueTeam2(int num)
   {
      blue[1] = num;
      blue2TeamLabel.setText("" + num);
      ScaleGUI scale = new ScaleGUI(resolution);
      scale.autoAdjustFont(blue2TeamLabel, teamNumberFont);
   }

   @Override
   public final void setBlueTeam3(int num)
   {
      blue[2] = num;
      blue3TeamLabel.setText("" + num);
      // Setting a third team undoes an earlier hideBlueTeam3.
      setBlue3Visible(true);
      ScaleGUI scale = new ScaleGUI(resolution);
      scale.autoAdjustFont(blue3TeamLabel, teamNumberFont);
   }

   @Override
   public final void setDivisionLabel(Division in)
   {
      // Puts the division's name on the background pane and switches its display on.
      background.setDivisionName(in.getName());
      background.showDivisionName(true);
   }

    @Override
    public void setDivisionLabel(String in)
    {
    }

   @Override
   public final void setMatchLabel(String in)
   {
      // The text is shown exactly as given, with no scaling or font adjustment.
      matchLabel.setText(in);
   }

    @Override
    public void setMatchStatus(String in)
    {
    }

    @Override
    public void setMatchStatusColor(Color in)
    {
    }

    @Override
    public void setRankStrings(Vector<String> in)
    {
    }

    @Override
   public void setRed1YellowCard(boolean yellow)
   {
      // Same card handling as the blue labels, but with red as the team color.
      Enumerations.setYellowCard(red1TeamLabel, Color.RED, yellow);
   }

   @Override
   public void setRed2YellowCard(boolean yellow)
   {
      Enumerations.setYellowCard(red2TeamLabel, Color.RED, yellow);
   }

   /**
    * Used by hideRedTeam3 to hide the label and by setRedTeam3 to show it again.
    */
   private void setRed3Visible(boolean visible)
   {
      red3TeamLabel.setVisible(visible);
   }

   @Override
   public void setRed3YellowCard(boolean yellow)
   {
      Enumerations.setYellowCard(red3TeamLabel, Color.RED, yellow);
   }

   @Override
   public final void setRedTeam1(int num)
   {
      red[0] = num;
      red1TeamLabel.setText("" + num);
      ScaleGUI scale = new ScaleGUI(resolution);
      scale.autoAdjustFont(red1TeamLabel, teamNumberFont);
   }

   @Override
   public final void setRedTeam2(int num)
   {
      red[1] = num;
      red2TeamLabel.setText("" + num);
      ScaleGUI scale = new ScaleGUI(resolution);
      scale.autoAdjustFont(red2TeamLabel, teamNumberFont);
   }

   @Override
   public final void setRedTeam3(int num)
   {
      red[2] = num;
      red3TeamLabel.setText("" + num);
      // Setting a third team undoes an earlier hideRedTeam3.
      setRed3Visible(true);
      ScaleGUI scale = new ScaleGUI(resolution);
      scale.autoAdjustFont(red3TeamLabel, teamNumberFont);
   }
   
   @Override
   public final void setTime(int min, int sec, Enumerations.MatchPhase phase)
   {
      // Splits seconds into two digits. For sec 47, tensIdx is 4 and onesIdx is 7. Minutes get a
      // single icon slot, so the value of min is looked up as one digit.
      int tensIdx = sec / 10;
      int onesIdx = sec % 10;
      // Phase goes into every lookup, including the colon, so all four icons are fetched for the
      // same phase on each call.
      colonLabel.setIcon(numberIcons.getColon(phase));
      minLabel.setIcon(numberIcons.getNumber(min, phase));
      secTensLabel.setIcon(numberIcons.getNumber(tensIdx, phase));
      secOnesLabel.setIcon(numberIcons.getNumber(onesIdx, phase));
   }
}
