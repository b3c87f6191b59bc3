/*
 * Builds a scoreboard display that shows a match timer, the division and match titles, a status
 * bar and three team numbers for each alliance, and scales the whole layout to a chosen screen
 * resolution. The constructor first calls initComponents, which places every child at fixed
 * coordinates on an 800x600 form. It then rescales each child's bounds and font through one
 * ScaleGUI, fetches digit icons sized to the scaled timer labels, and puts a background pane on
 * the lowest layer. After that, callers drive the display through setters: the team setters record
 * each number in the red and blue arrays and refit the label font, and setTime turns minutes and
 * seconds into digit and colon icons for the current match phase. The icon manager must be fetched
 * only after the timer labels have been scaled, because the digit icons are sized from them.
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

import org.jdesktop.layout.GroupLayout;

/**
 * Scoreboard panel with match timer and alliance team numbers
 */
public class MatchTimerPanelScore extends JPanel
implements MatchTimerInterface
{
	private static final long serialVersionUID = 1L;

	private static final int ROWS = 4;

	/**
	 * Starts at 800x600, and the constructor reads this starting value when it builds its
	 * ScaleGUI, before it replaces it with the requested resolution.
	 */
	private Enumerations.Resolution resolution =
			Enumerations.Resolution.RES800X600;
	
	private Scroller scroller;
	
	/**
	 * Rank lines handed in by setRankStrings; they are passed on to the scroller only when one is
	 * present.
	 */
	private Vector<String> ranks;
	/** Alliance team numbers*/
	private final int red[] = new int[3], blue[] = new int[3];
	/**
	 * Supplies the digit and colon icons that setTime puts on the four timer labels; set once in
	 * the constructor from the scaled label sizes.
	 */
	private final NumberIconManager numberIcons;
	/** Font for team number labels*/
	protected Font teamNumberFont;
	
	/** Creates new form MatchTimerPanelScore*/
	public MatchTimerPanelScore(Enumerations.Resolution res)
	{
		// The ScaleGUI is built from the field's starting 800x600 value before the field is
		// overwritten, and setScaleResolution then gives it the requested target, so later
		// getScaled calls map the form's 800x600 coordinates onto res.
		ScaleGUI scale = new ScaleGUI(resolution);
		resolution = res;
		scale.setScaleResolution(resolution);

		//Set up main panel
		initComponents();
		// The layered pane is sized from the resolution's own rectangle, while every child below
		// is scaled from the pixel bounds that initComponents gave it.
		jLayeredPane1.setBounds(scale.getScaledBounds(resolution.getRectangle()));		
		// Each child keeps its coordinates relative to jPanel1, so the container and each of its
		// children are scaled separately.
		jPanel1.setBounds(scale.getScaledBounds(jPanel1.getBounds()));		
		
		//Adjust team labels
		teamNumberFont = scale.getScaledFont(blueTeam1NumberLabel.getFont());
		// teamNumberFont comes from blueTeam1's font, scaled once, and is reused for all six team
		// labels and again by every team setter, so all team numbers start from the same base
		// size.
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

		//Set up timer labels.
		timePanel.setBounds(scale.getScaledBounds(timePanel.getBounds()));
		// The four digit labels are scaled here, before the icon manager is requested on the next
		// step.
		minLabel.setBounds(scale.getScaledBounds(minLabel.getBounds()));
		colonLabel.setBounds(scale.getScaledBounds(colonLabel.getBounds()));
		secTensLabel.setBounds(scale.getScaledBounds(secTensLabel.getBounds()));
		secOnesLabel.setBounds(scale.getScaledBounds(secOnesLabel.getBounds()));
		// The minute label stands for any digit's size and the colon label for the colon's size;
		// at 800x600 these are 104x230 and 24x230.
		numberIcons = NumberIconManager.getInstance(minLabel.getSize(), colonLabel.getSize());

		
		
		//Set up background image
		BackgroundPane bgp = BackgroundPane.getInstance(resolution);
		// DEFAULT_LAYER is layer 0, so the background sits below jPanel1 and divisionLabel on
		// layer 1 and matchLabel on layer 2.
		jLayeredPane1.add(bgp, JLayeredPane.DEFAULT_LAYER);
		// Starts as an empty vector with a capacity of one, so ranks is never null before
		// setRankStrings is called.
		ranks = new Vector<String>(1);
	}
	
	/**
	 * Only hides the label and leaves blue[2] as it was; setBlueTeam3 shows the label again.
	 */
	public final void hideBlueTeam3()
	{
		setBlueTeam3Visible(false);
	}
	public final void hideRankings(boolean hide)
	{
	}
	public final void hideRedTeam3()
	{
		setRedTeam3Visible(false);
	}
	/**
	 * Hides all six team labels without clearing the red or blue arrays, and no method in this
	 * class shows team 1 or team 2 again.
	 */
	public final void hideTeams()
	{
		this.redTeam1NumberLabel.setVisible(false);
		this.redTeam2NumberLabel.setVisible(false);
		this.redTeam3NumberLabel.setVisible(false);
		this.blueTeam1NumberLabel.setVisible(false);
		this.blueTeam2NumberLabel.setVisible(false);
		this.blueTeam3NumberLabel.setVisible(false);
	}
	public void hideTimer()
	{
	}
	/** This method is called from within the constructor to
	initialize the form. */
	private void initComponents() {//GEN-BEGIN:initComponents
		// Every child gets absolute pixel bounds in the 800x600 form space; the constructor
		// rescales these values afterwards, so any bounds changed here become the base for
		// scaling.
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

		bluescore = new JPanel();
		redscore = new JPanel();
		bluebalancenear = new JLabel();
		bluebalancefar = new JLabel();
		redbalancenear = new JLabel();
		redbalancefar = new JLabel();
		bluejewelbnear = new JLabel();
		bluejewelrnear = new JLabel();
		bluejewelbfar = new JLabel();
		bluejewelrfar = new JLabel();
		redjewelbnear = new JLabel();
		redjewelrnear = new JLabel();
		redjewelbfar = new JLabel();
		redjewelrfar = new JLabel();
		bluesidecrypto = new JLabel();
		bluecencrypto = new JLabel();
		redsidecrypto = new JLabel();
		redcencrypto = new JLabel();
		bluesideA1 = new JPanel();
		bluesideA2 = new JPanel();
		bluesideA3 = new JPanel();
		bluesideB1 = new JPanel();
		bluesideB2 = new JPanel();
		bluesideB3 = new JPanel();
		bluesideC1 = new JPanel();
		bluesideC2 = new JPanel();
		bluesideC3 = new JPanel();
		bluesideD1 = new JPanel();
		bluesideD2 = new JPanel();
		bluesideD3 = new JPanel();
		bluecenA1 = new JPanel();
		bluecenA2 = new JPanel();
		bluecenA3 = new JPanel();
		bluecenB1 = new JPanel();
		bluecenB2 = new JPanel();
		bluecenB3 = new JPanel();
		bluecenC1 = new JPanel();
		bluecenC2 = new JPanel();
		bluecenC3 = new JPanel();
		bluecenD1 = new JPanel();
		bluecenD2 = new JPanel();
		bluecenD3 = new JPanel();
		redsideA1 = new JPanel();
		redsideA2 = new JPanel();
		redsideA3 = new JPanel();
		redsideB1 = new JPanel();
		redsideB2 = new JPanel();
		redsideB3 = new JPanel();
		redsideC1 = new JPanel();
		redsideC2 = new JPanel();
		redsideC3 = new JPanel();
		redsideD1 = new JPanel();
		redsideD2 = new JPanel();
		redsideD3 = new JPanel();
		redcenA1 = new JPanel();
		redcenA2 = new JPanel();
		redcenA3 = new JPanel();
		redcenB1 = new JPanel();
		redcenB2 = new JPanel();
		redcenB3 = new JPanel();
		redcenC1 = new JPanel();
		redcenC2 = new JPanel();
		redcenC3 = new JPanel();
		redcenD1 = new JPanel();
		redcenD2 = new JPanel();
		redcenD3 = new JPanel();

		//
		// Form
		//
		setBackground(Color.white);
		// Minimum and maximum are both 800x600, the same space the hard-coded bounds below assume.
		setMaximumSize(new Dimension(800, 600));
		setMinimumSize(new Dimension(800, 600));
		setName("Form");
		//
		// jLayeredPane1
		//
		  jLayeredPane1.setName("jLayeredPane1");
		//
		// divisionLabel
		//
		divisionLabel.setFont(new Font("Arial Black", 1, 36));
		divisionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		divisionLabel.setName("divisionLabel");
		divisionLabel.setBounds(205, 12, 500, 60);
		// Integer layer 1 puts the division title above the background but at the same depth as
		// jPanel1.
		jLayeredPane1.add(divisionLabel, new Integer(1));
		//
		// matchLabel
		//
		matchLabel.setFont(new Font("Arial Black", 1, 32));
		matchLabel.setHorizontalAlignment(SwingConstants.CENTER);
		matchLabel.setName("matchLabel");
		matchLabel.setBounds(150, 515, 500, 40);
		// Layer 2 is the highest layer used, so the match title is drawn above jPanel1 wherever
		// the two overlap.
		jLayeredPane1.add(matchLabel, new Integer(2));
		//
		// jPanel1
		//
		jPanel1.setOpaque(false);
		jPanel1.setName("jPanel1");
		// With a null layout, the setBounds calls below are the only thing that places the team
		// labels, status bar and timer inside jPanel1.
		jPanel1.setLayout(null);
		//
		// redTeam3NumberLabel
		//
		redTeam3NumberLabel.setBackground(Color.red);
		redTeam3NumberLabel.setFont(new Font("Arial Black", 1, 36));
		redTeam3NumberLabel.setForeground(Color.white);
		redTeam3NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		redTeam3NumberLabel.setBorder(BorderFactory.createLineBorder(Color.
		red, 2));
		redTeam3NumberLabel.setMaximumSize(new Dimension(160, 40));
		redTeam3NumberLabel.setMinimumSize(new Dimension(160, 40));
		redTeam3NumberLabel.setName("redTeam3NumberLabel");
		redTeam3NumberLabel.setOpaque(true);
		redTeam3NumberLabel.setPreferredSize(new Dimension(160, 40));
		// This empty border replaces the red line border set a few steps above, so the label ends
		// up with no outline; the same pattern is repeated for each team label.
		redTeam3NumberLabel.setBorder(BorderFactory.createEmptyBorder());
		jPanel1.add(redTeam3NumberLabel);
		// Red team labels are stacked in one column at x 520, at y 0, 40 and 80 in the order team
		// 1, 2, 3, right of the timer, which spans x 160 to 520.
		redTeam3NumberLabel.setBounds(520, 80, 120, 40);
		//
		// redTeam1NumberLabel
		//
		redTeam1NumberLabel.setBackground(Color.red);
		redTeam1NumberLabel.setFont(new Font("Arial Black", 1, 36));
		redTeam1NumberLabel.setForeground(Color.white);
		redTeam1NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		redTeam1NumberLabel.setBorder(BorderFactory.createLineBorder(Color.
		red, 2));
		redTeam1NumberLabel.setMaximumSize(new Dimension(160, 40));
		redTeam1NumberLabel.setMinimumSize(new Dimension(160, 40));
		redTeam1NumberLabel.setName("redTeam1NumberLabel");
		redTeam1NumberLabel.setOpaque(true);
		redTeam1NumberLabel.setPreferredSize(new Dimension(160, 40));
		redTeam1NumberLabel.setBorder(BorderFactory.createEmptyBorder());
		jPanel1.add(redTeam1NumberLabel);
		redTeam1NumberLabel.setBounds(520, 0, 120, 40);
		//
		// blueTeam1NumberLabel
		//
		blueTeam1NumberLabel.setBackground(Color.blue);
		blueTeam1NumberLabel.setFont(new Font("Arial Black", 1, 36));
		blueTeam1NumberLabel.setForeground(Color.white);
		blueTeam1NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		blueTeam1NumberLabel.setBorder(BorderFactory.createLineBorder(
		Color.blue, 2));
		blueTeam1NumberLabel.setMaximumSize(new Dimension(160, 40));
		blueTeam1NumberLabel.setMinimumSize(new Dimension(160, 40));
		blueTeam1NumberLabel.setName("blueTeam1NumberLabel");
		blueTeam1NumberLabel.setOpaque(true);
		blueTeam1NumberLabel.setPreferredSize(new Dimension(160, 40));
		blueTeam1NumberLabel.setBorder(BorderFactory.createEmptyBorder());
		jPanel1.add(blueTeam1NumberLabel);
		// Blue team labels are stacked at x 40 and y 120, 160 and 200, left of the timer, so the
		// blue column sits lower than the red one.
		blueTeam1NumberLabel.setBounds(40, 120, 120, 40);
		//
		// leftBoxLabel
		//
		leftBoxLabel.setBackground(Color.blue);
		leftBoxLabel.setFont(new Font("Lucida Grande 18", 0, 12));
		leftBoxLabel.setForeground(Color.white);
		leftBoxLabel.setName("leftBoxLabel");
		leftBoxLabel.setOpaque(true);
		leftBoxLabel.setPreferredSize(new Dimension(40, 40));
		jPanel1.add(leftBoxLabel);
		// The bottom row at y 250 is a blue box from x 0 to 40, the status bar from 40 to 640 and
		// a red box from 640 to 680, filling jPanel1's 680-pixel width.
		leftBoxLabel.setBounds(0, 250, 40, 40);
		//
		// matchStatusLabel
		//
		matchStatusLabel.setBackground(Color.white);
		matchStatusLabel.setFont(new Font("Arial Black", 2, 33));
		matchStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		matchStatusLabel.setBorder(BorderFactory.createLineBorder(
		Color.black, 2));
		matchStatusLabel.setName("matchStatusLabel");
		matchStatusLabel.setPreferredSize(new Dimension(600, 40));
		jPanel1.add(matchStatusLabel);
		// matchStatusLabel is not made opaque here, so its white background shows only after
		// setMatchStatusColor turns opacity on.
		matchStatusLabel.setBounds(40, 250, 600, 40);
		//
		// rightBoxLabel
		//
		rightBoxLabel.setBackground(Color.red);
		rightBoxLabel.setName("rightBoxLabel");
		rightBoxLabel.setOpaque(true);
		rightBoxLabel.setPreferredSize(new Dimension(40, 40));
		jPanel1.add(rightBoxLabel);
		rightBoxLabel.setBounds(640, 250, 40, 40);
		//
		// blueTeam2NumberLabel
		//
		blueTeam2NumberLabel.setBackground(Color.blue);
		blueTeam2NumberLabel.setFont(new Font("Arial Black", 1, 36));
		blueTeam2NumberLabel.setForeground(Color.white);
		blueTeam2NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		blueTeam2NumberLabel.setBorder(BorderFactory.createLineBorder(
		Color.blue, 2));
		blueTeam2NumberLabel.setMaximumSize(new Dimension(160, 40));
		blueTeam2NumberLabel.setMinimumSize(new Dimension(160, 40));
		blueTeam2NumberLabel.setName("blueTeam2NumberLabel");
		blueTeam2NumberLabel.setOpaque(true);
		blueTeam2NumberLabel.setPreferredSize(new Dimension(160, 40));
		blueTeam2NumberLabel.setBorder(BorderFactory.createEmptyBorder());
		jPanel1.add(blueTeam2NumberLabel);
		blueTeam2NumberLabel.setBounds(40, 160, 120, 40);
		//
		// redTeam2NumberLabel
		//
		redTeam2NumberLabel.setBackground(Color.red);
		redTeam2NumberLabel.setFont(new Font("Arial Black", 1, 36));
		redTeam2NumberLabel.setForeground(Color.white);
		redTeam2NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		redTeam2NumberLabel.setBorder(BorderFactory.createLineBorder(Color
		.red, 2));
		redTeam2NumberLabel.setMaximumSize(new Dimension(160, 40));
		redTeam2NumberLabel.setMinimumSize(new Dimension(160, 40));
		redTeam2NumberLabel.setName("redTeam2NumberLabel");
		redTeam2NumberLabel.setOpaque(true);
		redTeam2NumberLabel.setPreferredSize(new Dimension(160, 40));
		redTeam2NumberLabel.setBorder(BorderFactory.createEmptyBorder());
		jPanel1.add(redTeam2NumberLabel);
		redTeam2NumberLabel.setBounds(520, 40, 120, 40);
		//
		// blueTeam3NumberLabel
		//
		blueTeam3NumberLabel.setBackground(Color.blue);
		blueTeam3NumberLabel.setFont(new Font("Arial Black", 1, 36));
		blueTeam3NumberLabel.setForeground(Color.white);
		blueTeam3NumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		blueTeam3NumberLabel.setBorder(BorderFactory.createLineBorder(
		Color.blue, 2));
		blueTeam3NumberLabel.setMaximumSize(new Dimension(160, 40));
		blueTeam3NumberLabel.setMinimumSize(new Dimension(160, 40));
		blueTeam3NumberLabel.setName("blueTeam3NumberLabel");
		blueTeam3NumberLabel.setOpaque(true);
		blueTeam3NumberLabel.setPreferredSize(new Dimension(160, 40));
		blueTeam3NumberLabel.setBorder(BorderFactory.createEmptyBorder());
		jPanel1.add(blueTeam3NumberLabel);
		blueTeam3NumberLabel.setBounds(40, 200, 120, 40);
		//
		// timePanel
		//
		timePanel.setBackground(new Color(25, 25, 25));
		timePanel.setName("timePanel");
		// Null layout again, so the four digit labels keep exactly the bounds given below.
		timePanel.setLayout(null);
		//
		// colonLabel
		//
		colonLabel.setHorizontalAlignment(SwingConstants.CENTER);
		colonLabel.setName("colonLabel");
		timePanel.add(colonLabel);
		// Digit strip inside the 360-wide timePanel: minutes 5 to 109, colon 114 to 138, seconds
		// tens 142 to 246, seconds ones 251 to 355, each 230 high starting at y 5.
		colonLabel.setBounds(114, 5, 24, 230);
		//
		// secTensLabel
		//
		secTensLabel.setHorizontalAlignment(SwingConstants.CENTER);
		secTensLabel.setName("secTensLabel");
		timePanel.add(secTensLabel);
		secTensLabel.setBounds(142, 5, 104, 230);
		//
		// secOnesLabel
		//
		secOnesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		secOnesLabel.setName("secOnesLabel");
		timePanel.add(secOnesLabel);
		secOnesLabel.setBounds(251, 5, 104, 230);

		//
		// minLabel
		//
		minLabel.setHorizontalAlignment(SwingConstants.CENTER);
		minLabel.setName("minLabel");
		timePanel.add(minLabel);
		minLabel.setBounds(5, 5, 104, 230);
		jPanel1.add(timePanel);
		timePanel.setBounds(160, 0, 360, 240);
		// jPanel1 is 680x320 at (60, 140); its right edge at 740 and bottom at 460 stay inside the
		// 800x600 form.
		jPanel1.setBounds(60, 140, 680, 320);
		// jPanel1 shares layer 1 with divisionLabel; their bounds do not overlap, so their order
		// within the layer does not matter.
		jLayeredPane1.add(jPanel1, new Integer(1));
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The layered pane fills the panel horizontally, with 800 as its preferred width and room
		// to grow up to Short.MAX_VALUE; the vertical group does the same with 600.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(jLayeredPane1, GroupLayout.DEFAULT_SIZE,
			800, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(jLayeredPane1, GroupLayout.DEFAULT_SIZE,
			600, Short.MAX_VALUE)
		);
	}//GEN-END:initComponents
	
	
	
	/**
	 * Protected, so subclasses and classes in this package can reach the labels that the
	 * constructor scales and the setters update.
	 */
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
	protected JPanel timePanel;
	private JPanel bluescore;
	private JPanel redscore;
	private JLabel bluebalancenear;
	private JLabel bluebalancefar;
	private JLabel redbalancenear;
	private JLabel redbalancefar;
	private JLabel bluejewelbnear;
	private JLabel bluejewelrnear;
	private JLabel bluejewelbfar;
	private JLabel bluejewelrfar;
	private JLabel redjewelbnear;
	private JLabel redjewelrnear;
	private JLabel redjewelbfar;
	private JLabel redjewelrfar;
	private JLabel bluesidecrypto;
	private JLabel bluecencrypto;
	private JLabel redsidecrypto;
	private JLabel redcencrypto;
	private JPanel bluesideA1;
	private JPanel bluesideA2;
	private JPanel bluesideA3;
	private JPanel bluesideB1;
	private JPanel bluesideB2;
	private JPanel bluesideB3;
	private JPanel bluesideC1;
	private JPanel bluesideC2;
	private JPanel bluesideC3;
	private JPanel bluesideD1;
	private JPanel bluesideD2;
	private JPanel bluesideD3;
	private JPanel bluecenA1;
	private JPanel bluecenA2;
	private JPanel bluecenA3;
	private JPanel bluecenB1;
	private JPanel bluecenB2;
	private JPanel bluecenB3;
	private JPanel bluecenC1;
	private JPanel bluecenC2;
	private JPanel bluecenC3;
	private JPanel bluecenD1;
	private JPanel bluecenD2;
	private JPanel bluecenD3;
	private JPanel redsideA1;
	private JPanel redsideA2;
	private JPanel redsideA3;
	private JPanel redsideB1;
	private JPanel redsideB2;
	private JPanel redsideB3;
	private JPanel redsideC1;
	private JPanel redsideC2;
	private JPanel redsideC3;
	private JPanel redsideD1;
	private JPanel redsideD2;
	private JPanel redsideD3;
	private JPanel redcenA1;
	private JPanel redcenA2;
	private JPanel redcenA3;
	private JPanel redcenB1;
	private JPanel redcenB2;
	private JPanel redcenB3;
	private JPanel redcenC1;
	private JPanel redcenC2;
	private JPanel redcenC3;
	private JPanel redcenD1;
	private JPanel redcenD2;
	private JPanel redcenD3;

	/**
	 * Passes the label together with its alliance colour and the flag, so
	 * Enumerations.setYellowCard can change how the label looks; the same pattern is used for all
	 * six team slots.
	 */
	public void setBlue1YellowCard(boolean yellow)
	{
		Enumerations.setYellowCard(blueTeam1NumberLabel, Color.BLUE, yellow);
	}
	public void setBlue2YellowCard(boolean yellow)
	{
		Enumerations.setYellowCard(blueTeam2NumberLabel, Color.BLUE, yellow);
	}

	public void setBlue3YellowCard(boolean yellow)
	{
		Enumerations.setYellowCard(blueTeam3NumberLabel, Color.BLUE, yellow);
	}
	/**
	 * Slot 0 of blue holds team 1; the text is set before the font is refitted so that
	 * autoAdjustFont works with the new number, starting from the shared teamNumberFont.
	 */
	public final void setBlueTeam1(int num)
	{
		blue[0] = num;
	
		blueTeam1NumberLabel.setText(num + "");
		// A fresh ScaleGUI is built from the current resolution on every call; the constructor's
		// instance is not kept.
		ScaleGUI scale = new ScaleGUI(resolution);
		scale.autoAdjustFont(blueTeam1NumberLabel, teamNumberFont);
	}
	public final void setBlueTeam2(int num)
	{
		blue[1] = num;
		blueTeam2NumberLabel.setText(num + "");
		ScaleGUI scale = new ScaleGUI(resolution);
		scale.autoAdjustFont(blueTeam2NumberLabel, teamNumberFont);
	}
	public final void setBlueTeam3(int num)
	{
		blue[2] = num;
		// Shows the label again in case hideBlueTeam3 hid it, so setting a third team always makes
		// it visible.
		setBlueTeam3Visible(true);
		blueTeam3NumberLabel.setText(num + "");
		ScaleGUI scale = new ScaleGUI(resolution);
		scale.autoAdjustFont(blueTeam3NumberLabel, teamNumberFont);
	}
	private void setBlueTeam3Visible(boolean visible)
	{
		blueTeam3NumberLabel.setVisible(visible);
	}
	public final void setDivisionLabel(Division in)
	{
		// Reads the name from the Division; a null argument would throw NullPointerException when
		// getName is called.
		divisionLabel.setText(in.getName());
	}
	/**
	 * Set the text displayed above match timer
	 *
	 * @param in String to display
	 */
	public final void setDivisionLabel(String in)
	{
		divisionLabel.setText(in);
	}
	public final void setMatchLabel(String in)
	{
		matchLabel.setText(in);
	}
	public final void setMatchStatus(String in)
	{
		matchStatusLabel.setText(in);
	}
	public final void setMatchStatusColor(Color in)
	{
		matchStatusLabel.setBackground(in);
		// A JLabel paints its background only when opaque, so without this step the new colour
		// would not show.
		matchStatusLabel.setOpaque(true);
	}
	public final void setRankStrings(Vector<String> in)
	{
		// The vector is stored by reference, not copied; when no scroller is set, only the
		// reference is kept.
		ranks = in;
		if (scroller != null)
			scroller.setData(ranks);
	}
	
	
	
	public void setRed1YellowCard(boolean yellow)
	{
		Enumerations.setYellowCard(redTeam1NumberLabel, Color.RED, yellow);
	}
	public void setRed2YellowCard(boolean yellow)
	{
		Enumerations.setYellowCard(redTeam2NumberLabel, Color.RED, yellow);
	}
	public void setRed3YellowCard(boolean yellow)
	{
		Enumerations.setYellowCard(redTeam3NumberLabel, Color.RED, yellow);
	}
	public final void setRedTeam1(int num)
	{
		red[0] = num;
		redTeam1NumberLabel.setText(num + "");
		ScaleGUI scale = new ScaleGUI(resolution);
		scale.autoAdjustFont(redTeam1NumberLabel, teamNumberFont);
	}
	public final void setRedTeam2(int num)
	{
		red[1] = num;
		redTeam2NumberLabel.setText(num + "");
		ScaleGUI scale = new ScaleGUI(resolution);
		scale.autoAdjustFont(redTeam2NumberLabel, teamNumberFont);
	}
	public final void setRedTeam3(int num)
	{
		red[2] = num;
		// Shows the label again in case hideRedTeam3 hid it, matching setBlueTeam3.
		setRedTeam3Visible(true);
		redTeam3NumberLabel.setText(num + "");
		ScaleGUI scale = new ScaleGUI(resolution);
		scale.autoAdjustFont(redTeam3NumberLabel, teamNumberFont);
	}
	private void setRedTeam3Visible(boolean visible)
	{
		redTeam3NumberLabel.setVisible(visible);
	}
	/**
	 * Updates the time displayed in timer using appropriate icons
	 * @param min Time in minutes
	 * @param sec Time in seconds
	 */
	public final void setTime(int min, int sec, Enumerations.MatchPhase phase)
	{
		// The seconds are split into two decimal digits, for example sec 47 gives tensIdx 4 and
		// onesIdx 7, while min goes to the minute label as a single value; the colon and all three
		// digits take the icons for the given phase.
		int tensIdx = sec / 10, onesIdx = sec % 10;
		colonLabel.setIcon(numberIcons.getColon(phase));
		minLabel.setIcon(numberIcons.getNumber(min, phase));
		secTensLabel.setIcon(numberIcons.getNumber(tensIdx, phase));
		secOnesLabel.setIcon(numberIcons.getNumber(onesIdx, phase));
	}
	
}
