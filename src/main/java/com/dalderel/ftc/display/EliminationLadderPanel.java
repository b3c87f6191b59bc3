/*
 * Draws a two-level elimination bracket: two semi-finals, each with a red and a blue alliance
 * label, a finals pair above them, thin black bar labels that join each semi-final to the finals,
 * and a winner banner. initComponents lays everything out in fixed 800x600 coordinates. The
 * constructor then scales each label's bounds and font to the requested resolution and switches to
 * absolute positioning. Callers fill in the division name, the semi-final and finals teams, then
 * report winners as integer codes (0 none, 1 red, 2 blue). The banner text is built from the
 * finals labels, so setFinalsTeams must come before setFinalsWinLabel.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;

import java.awt.Color;

import javax.swing.JLayeredPane;

public class EliminationLadderPanel extends javax.swing.JPanel
{
	private static final String INVALID_SF = "Invalid Semi-final number";
	private static final long serialVersionUID = 1L;
	/**
	 * Field initializers run before the constructor body, so this value is the base resolution the
	 * scaler is created with.
	 */
	private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;
	
	/** Creates new form EliminationLadderPanel */
    public EliminationLadderPanel(final Enumerations.Resolution res)
    {
    	// The scaler is built while this.resolution still holds RES800X600, which matches the
    	// design coordinates used in initComponents, and only then is it pointed at the target
    	// resolution.
    	ScaleGUI scaler = new ScaleGUI(this.resolution);
    	this.resolution = res;
    	scaler.setScaleResolution(this.resolution);
        // Must run before any scaling, because the scaling steps read the 800x600 bounds and fonts
        // that initComponents assigns.
        initComponents();
        // Drops the GroupLayout installed by initComponents so the explicit setBounds calls below
        // are not overridden by a layout manager.
        this.setLayout(null);
        
        // The outer pane's bounds come from the resolution's own rectangle passed through the
        // scaler, not from its design size.
        this.jLayeredPane1.setBounds(scaler.getScaledBounds(
        		this.resolution.getRectangle()));
        // The inner pane starts at (60, 170, 680, 300); the bracket labels below are placed
        // relative to its origin and are scaled the same way.
        this.jLayeredPane2.setBounds(scaler.getScaledBounds(
        		this.jLayeredPane2.getBounds()));
        
        // Scale the GUI elements and force them to specific locations
        this.divisionLabel.setBounds(scaler.getScaledBounds(
        		this.divisionLabel.getBounds()));
        this.divisionLabel.setFont(scaler.getScaledFont(
        		this.divisionLabel.getFont()));
        this.finalsBlueLabel.setBounds(scaler.getScaledBounds(
        		this.finalsBlueLabel.getBounds()));
        this.finalsBlueLabel.setFont(scaler.getScaledFont(
        		this.finalsBlueLabel.getFont()));
        this.finalsNameLabel.setBounds(scaler.getScaledBounds(
        		this.finalsNameLabel.getBounds()));
        this.finalsNameLabel.setFont(scaler.getScaledFont(
        		this.finalsNameLabel.getFont()));
        this.finalsRedLabel.setBounds(scaler.getScaledBounds(
        		this.finalsRedLabel.getBounds()));
        this.finalsRedLabel.setFont(scaler.getScaledFont(
        		this.finalsRedLabel.getFont()));
        this.finalsWinLabel.setBounds(scaler.getScaledBounds(
        		this.finalsWinLabel.getBounds()));
        this.finalsWinLabel.setFont(scaler.getScaledFont(
        		this.finalsWinLabel.getFont()));
        this.matchLabel.setBounds(scaler.getScaledBounds(
        		this.matchLabel.getBounds()));
        this.matchLabel.setFont(scaler.getScaledFont(
        		this.matchLabel.getFont()));
        this.sf1BlueLabel.setBounds(scaler.getScaledBounds(
        		this.sf1BlueLabel.getBounds()));
        this.sf1BlueLabel.setFont(scaler.getScaledFont(
        		this.sf1BlueLabel.getFont()));
        this.sf1NameLabel.setBounds(scaler.getScaledBounds(
        		this.sf1NameLabel.getBounds()));
        this.sf1NameLabel.setFont(scaler.getScaledFont(
        		this.sf1NameLabel.getFont()));
        this.sf1RedLabel.setBounds(scaler.getScaledBounds(
        		this.sf1RedLabel.getBounds()));
        this.sf1RedLabel.setFont(scaler.getScaledFont(
        		this.sf1RedLabel.getFont()));
        this.sf1WinLabel.setBounds(scaler.getScaledBounds(
        		this.sf1WinLabel.getBounds()));
        this.sf1WinLabel.setFont(scaler.getScaledFont(
        		this.sf1WinLabel.getFont()));
        this.sf1Win2Label.setBounds(scaler.getScaledBounds(
        		this.sf1Win2Label.getBounds()));
        this.sf1Win2Label.setFont(scaler.getScaledFont(
        		this.sf1Win2Label.getFont()));
        this.sf2BlueLabel.setBounds(scaler.getScaledBounds(
        		this.sf2BlueLabel.getBounds()));
        this.sf2BlueLabel.setFont(scaler.getScaledFont(
        		this.sf2BlueLabel.getFont()));
        this.sf2NameLabel.setBounds(scaler.getScaledBounds(
        		this.sf2NameLabel.getBounds()));
        this.sf2NameLabel.setFont(scaler.getScaledFont(
        		this.sf2NameLabel.getFont()));
        this.sf2RedLabel.setBounds(scaler.getScaledBounds(
        		this.sf2RedLabel.getBounds()));
        this.sf2RedLabel.setFont(scaler.getScaledFont(
        		this.sf2RedLabel.getFont()));
        this.sf2WinLabel.setBounds(scaler.getScaledBounds(
        		this.sf2WinLabel.getBounds()));
        this.sf2WinLabel.setFont(scaler.getScaledFont(
        		this.sf2WinLabel.getFont()));
        this.sf2Win2Label.setBounds(scaler.getScaledBounds(
        		this.sf2Win2Label.getBounds()));
        this.sf2Win2Label.setFont(scaler.getScaledFont(
        		this.sf2Win2Label.getFont()));
        this.winnerLabel.setBounds(scaler.getScaledBounds(
        		this.winnerLabel.getBounds()));
        this.winnerLabel.setFont(scaler.getScaledFont(
        		this.winnerLabel.getFont()));

        // Add the background to the layered pane
        BackgroundPane bgp = BackgroundPane.getInstance(this.resolution);
        // Added at DEFAULT_LAYER (0), below the layer-2 title, banner and bracket pane, so the
        // background paints behind them.
        this.jLayeredPane1.add(bgp, JLayeredPane.DEFAULT_LAYER);
        
        // The banner and the finals connector stay hidden until setFinalsWinLabel reports a
        // winner.
        this.winnerLabel.setVisible(false);
        this.finalsWinLabel.setVisible(false);
    }
    
    /**
     * Get the color depending on the winner
     * @param winner The value representing the winner
     * @return The color based on the winner
     */
    public final Color getColor(final int winner)
    {
    	// Every accepted code overwrites this initial value; it only documents the neutral color.
    	Color winColor = Color.BLACK;
    	
    	// Maps 1 and -1 to red, 2 to blue and 0 to black, which is the bars' initial color, so 0
    	// resets a connector. Any other value, e.g. 3, throws IllegalArgumentException.
    	switch(winner)
    	{
		case 1:
		case -1:
			winColor = Color.RED;
			break;
		case 2:
			winColor = Color.BLUE;
			break;
		case 0:
			winColor = Color.BLACK;
			break;
		default:
			throw new IllegalArgumentException("Bad argument for winner");
    	}
    	
    	return winColor;
    }
    			
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every position and size below is in 800x600 design units; the constructor rescales them
        // afterwards.
        jLayeredPane1 = new javax.swing.JLayeredPane();
        divisionLabel = new javax.swing.JLabel();
        winnerLabel = new javax.swing.JLabel();
        matchLabel = new javax.swing.JLabel();
        jLayeredPane2 = new javax.swing.JLayeredPane();
        finalsNameLabel = new javax.swing.JLabel();
        sf1RedLabel = new javax.swing.JLabel();
        sf1BlueLabel = new javax.swing.JLabel();
        sf2RedLabel = new javax.swing.JLabel();
        sf2BlueLabel = new javax.swing.JLabel();
        finalsRedLabel = new javax.swing.JLabel();
        finalsBlueLabel = new javax.swing.JLabel();
        sf1NameLabel = new javax.swing.JLabel();
        sf2NameLabel = new javax.swing.JLabel();
        sf1WinLabel = new javax.swing.JLabel();
        sf1Win2Label = new javax.swing.JLabel();
        sf2WinLabel = new javax.swing.JLabel();
        sf2Win2Label = new javax.swing.JLabel();
        finalsWinLabel = new javax.swing.JLabel();

        setBackground(Color.white);
        // Fixing the panel at 800x600 matches the base resolution the constructor's scaler starts
        // from.
        setMaximumSize(new java.awt.Dimension(800, 600));
        setMinimumSize(new java.awt.Dimension(800, 600));
        setName("Form");
        jLayeredPane1.setName("jLayeredPane1");
        // Font style 1 is bold and 0 is plain; the titles are bold and the team labels are plain.
        divisionLabel.setFont(new java.awt.Font("Lucida Grande", 1, 32));
        divisionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        divisionLabel.setText(StringBundle.getString("Display.DivisionName"));
        divisionLabel.setName("divisionLabel");
        divisionLabel.setBounds(205, 12, 500, 60);
        // Layer 2 keeps the title above the background, which the constructor adds at layer 0.
        jLayeredPane1.add(divisionLabel, new java.lang.Integer(2));

        winnerLabel.setBackground(Color.blue);
        winnerLabel.setFont(new java.awt.Font("Lucida Grande", 0, 32));
        winnerLabel.setForeground(Color.white);
        winnerLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        winnerLabel.setName("winnerLabel");
        // Opaque is required for the background color to show; setFinalsWinLabel changes that
        // color to red or blue.
        winnerLabel.setOpaque(true);
        winnerLabel.setBounds(100, 110, 600, 60);
        jLayeredPane1.add(winnerLabel, new java.lang.Integer(2));

        matchLabel.setFont(new java.awt.Font("Lucida Grande", 1, 32));
        matchLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        matchLabel.setText(StringBundle.getString("Display.EliminationLadder.Title"));
        matchLabel.setName("matchLabel");
        matchLabel.setBounds(150, 515, 500, 40);
        jLayeredPane1.add(matchLabel, new java.lang.Integer(2));

        // Coordinates of labels added to this inner pane are relative to its origin, which is (60,
        // 170) in the outer pane; e.g. sf1RedLabel starts at (110, 350) in the outer pane before
        // scaling.
        jLayeredPane2.setBackground(Color.white);
        jLayeredPane2.setName("jLayeredPane2");
        finalsNameLabel.setFont(new java.awt.Font("Lucida Grande", 1, 22));
        finalsNameLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        finalsNameLabel.setText(StringBundle.getString("Display.EliminationLadder.Finals"));
        finalsNameLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        finalsNameLabel.setName("finalsNameLabel");
        finalsNameLabel.setBounds(215, 0, 250, 30);
        jLayeredPane2.add(finalsNameLabel, javax.swing.JLayeredPane.DEFAULT_LAYER);

        sf1RedLabel.setBackground(Color.red);
        sf1RedLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24));
        sf1RedLabel.setForeground(Color.white);
        sf1RedLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sf1RedLabel.setName("sf1RedLabel");
        sf1RedLabel.setOpaque(true);
        sf1RedLabel.setPreferredSize(new java.awt.Dimension(150, 30));
        // The red and blue labels of a match are each 40 high and sit at y 180 and y 220, so they
        // touch; semi-final 2 repeats this pair at x 380.
        sf1RedLabel.setBounds(50, 180, 250, 40);
        jLayeredPane2.add(sf1RedLabel, new java.lang.Integer(1));

        sf1BlueLabel.setBackground(Color.blue);
        sf1BlueLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24));
        sf1BlueLabel.setForeground(Color.white);
        sf1BlueLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sf1BlueLabel.setName("sf1BlueLabel");
        sf1BlueLabel.setOpaque(true);
        sf1BlueLabel.setPreferredSize(new java.awt.Dimension(150, 30));
        sf1BlueLabel.setBounds(50, 220, 250, 40);
        jLayeredPane2.add(sf1BlueLabel, new java.lang.Integer(1));

        sf2RedLabel.setBackground(Color.red);
        sf2RedLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24));
        sf2RedLabel.setForeground(Color.white);
        sf2RedLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sf2RedLabel.setName("sf2RedLabel");
        sf2RedLabel.setOpaque(true);
        sf2RedLabel.setPreferredSize(new java.awt.Dimension(150, 30));
        sf2RedLabel.setBounds(380, 180, 250, 40);
        jLayeredPane2.add(sf2RedLabel, new java.lang.Integer(1));

        sf2BlueLabel.setBackground(Color.blue);
        sf2BlueLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24));
        sf2BlueLabel.setForeground(Color.white);
        sf2BlueLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sf2BlueLabel.setName("sf2BlueLabel");
        sf2BlueLabel.setOpaque(true);
        sf2BlueLabel.setPreferredSize(new java.awt.Dimension(150, 30));
        sf2BlueLabel.setBounds(380, 220, 250, 40);
        jLayeredPane2.add(sf2BlueLabel, new java.lang.Integer(1));

        finalsRedLabel.setBackground(Color.red);
        finalsRedLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24));
        finalsRedLabel.setForeground(Color.white);
        finalsRedLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        finalsRedLabel.setName("finalsRedLabel");
        finalsRedLabel.setOpaque(true);
        finalsRedLabel.setPreferredSize(new java.awt.Dimension(150, 30));
        // The finals pair spans x 215 to 465, with red at y 30 to 70 and blue at y 70 to 110.
        finalsRedLabel.setBounds(215, 30, 250, 40);
        jLayeredPane2.add(finalsRedLabel, new java.lang.Integer(1));

        finalsBlueLabel.setBackground(Color.blue);
        finalsBlueLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24));
        finalsBlueLabel.setForeground(Color.white);
        finalsBlueLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        finalsBlueLabel.setName("finalsBlueLabel");
        finalsBlueLabel.setOpaque(true);
        finalsBlueLabel.setPreferredSize(new java.awt.Dimension(150, 30));
        finalsBlueLabel.setBounds(215, 70, 250, 40);
        jLayeredPane2.add(finalsBlueLabel, new java.lang.Integer(1));

        sf1NameLabel.setFont(new java.awt.Font("Lucida Grande", 1, 22));
        sf1NameLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sf1NameLabel.setText(StringBundle.getString("Display.EliminationLadder.SF1"));
        sf1NameLabel.setName("sf1NameLabel");
        sf1NameLabel.setBounds(100, 150, 200, 30);
        jLayeredPane2.add(sf1NameLabel, new java.lang.Integer(1));

        sf2NameLabel.setFont(new java.awt.Font("Lucida Grande", 1, 22));
        sf2NameLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sf2NameLabel.setText(StringBundle.getString("Display.EliminationLadder.SF2"));
        sf2NameLabel.setName("sf2NameLabel");
        sf2NameLabel.setBounds(380, 150, 200, 30);
        jLayeredPane2.add(sf2NameLabel, new java.lang.Integer(1));

        // This text-less opaque label is a 5-wide vertical bar at x 150 from y 55 down to y 180,
        // the top edge of sf1RedLabel.
        sf1WinLabel.setBackground(Color.black);
        sf1WinLabel.setName("sf1WinLabel");
        sf1WinLabel.setOpaque(true);
        sf1WinLabel.setBounds(150, 55, 5, 125);
        jLayeredPane2.add(sf1WinLabel, javax.swing.JLayeredPane.DEFAULT_LAYER);

        sf1Win2Label.setBackground(Color.black);
        sf1Win2Label.setName("sf1Win2Label");
        sf1Win2Label.setOpaque(true);
        // This horizontal bar runs from x 150 to 240 at y 50 to 55, meeting the vertical bar and
        // reaching past the finals box's left edge at x 215.
        sf1Win2Label.setBounds(150, 50, 90, 5);
        jLayeredPane2.add(sf1Win2Label, new java.lang.Integer(1));

        sf2WinLabel.setBackground(Color.black);
        sf2WinLabel.setName("sf2WinLabel");
        sf2WinLabel.setOpaque(true);
        // This vertical bar runs at x 525 from y 90 down to y 180, the top of sf2RedLabel.
        sf2WinLabel.setBounds(525, 90, 5, 90);
        jLayeredPane2.add(sf2WinLabel, javax.swing.JLayeredPane.DEFAULT_LAYER);

        sf2Win2Label.setBackground(Color.black);
        sf2Win2Label.setName("sf2Win2Label");
        sf2Win2Label.setOpaque(true);
        // This bar runs from x 465, the finals box's right edge (215 + 250), to x 530 at y 85 to
        // 90.
        sf2Win2Label.setBounds(465, 85, 65, 5);
        jLayeredPane2.add(sf2Win2Label, new java.lang.Integer(1));

        finalsWinLabel.setBackground(Color.black);
        finalsWinLabel.setName("finalsWinLabel");
        finalsWinLabel.setOpaque(true);
        // Runs up from the finals box to the top of the inner pane (y 0 to 60); it is hidden until
        // a finals winner is set.
        finalsWinLabel.setBounds(280, 0, 5, 60);
        jLayeredPane2.add(finalsWinLabel, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLayeredPane2.setBounds(60, 170, 680, 300);
        jLayeredPane1.add(jLayeredPane2, new java.lang.Integer(2));

        // Makes the outer pane fill the panel at an 800x600 default; the constructor replaces this
        // layout with null right after initComponents returns.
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
     * Set the division label
     * @param div The division object
     */
    public final void setDivisionLabel(Division div)
    {
    	// Throws NullPointerException if div is null.
    	this.divisionLabel.setText(div.getName());
    }
    
    /**
     * Set the finals team numbers
     * @param red String representing the red alliance team numbers
     * @param blue String representing the blue alliance team numbers
     */
    public final void setFinalsTeams(String red, String blue)
    {
    	// These texts are read back by setFinalsWinLabel to build the winner banner.
    	this.finalsRedLabel.setText(red);
    	this.finalsBlueLabel.setText(blue);
    }
    
    /**
     * Set the finals win label
     * @param winner Integer to represent the winner
     */
    public final void setFinalsWinLabel(final int winner)
    {
    	// Only 0, 1 and 2 are accepted. Values outside -1..2 throw from getColor, and -1 passes
    	// getColor but reaches the default branch and throws.
    	Color winColor = this.getColor(winner);
    	switch(winner)
    	{
    	case 0:
    		// Code 0 restores the initial state, with both the banner and the finals connector
    		// hidden.
    		this.winnerLabel.setVisible(false);
        	this.finalsWinLabel.setVisible(false);
    		break;
    	case 1:
    		// The banner message is formatted with the finals red label's current text, so it
    		// reflects whatever setFinalsTeams last set.
    		this.winnerLabel.setText(StringBundle.getFormattedString(
    				"Display.EliminationLadder.WinningAlliance",
    				this.finalsRedLabel.getText()));
    		this.winnerLabel.setVisible(true);
    		// The opaque banner takes the winner's color, red here.
    		this.winnerLabel.setBackground(winColor);
    		this.finalsWinLabel.setVisible(true);
    		this.finalsWinLabel.setBackground(winColor);
    		break;
    	case 2:
    		this.winnerLabel.setText(StringBundle.getFormattedString(
    				"Display.EliminationLadder.WinningAlliance",
    				this.finalsBlueLabel.getText()));
    		this.winnerLabel.setVisible(true);
    		this.winnerLabel.setBackground(winColor);
    		this.finalsWinLabel.setVisible(true);
    		this.finalsWinLabel.setBackground(winColor);
    		break;
		default:
			throw new IllegalArgumentException("Invalid winner value");
    	}
    }
    
    /**
     * Set the team numbers for the semi-finals
     * @param sf The semi-final to assign teams
     * @param red String representing the red alliance team numbers
     * @param blue String representing the blue alliance team numbers
     */
    public final void setSFTeams(final int sf, final String red, final String blue)
    {
    	// Only semi-finals 1 and 2 exist; any other number throws and changes no labels.
    	switch(sf)
    	{
    	case 1:
    		this.sf1RedLabel.setText(red);
    		this.sf1BlueLabel.setText(blue);
    		break;
    	case 2:
    		this.sf2RedLabel.setText(red);
    		this.sf2BlueLabel.setText(blue);
    		break;
    	default:
    		throw new IllegalArgumentException(INVALID_SF);
    	}
    }
    
    /**
     * Set the winner of the semi-final
     * @param sf The semi-final to assign teams
     * @param winner Integer to represent the winner
     */
    public final void setSFWinLabel(final int sf, final int winner)
    {
    	// The winner code is checked by getColor before sf is checked, so a bad winner code throws
    	// even when sf is valid.
    	Color winColor = this.getColor(winner);
    	switch(sf)
    	{
    	case 1:
    		// Both bars of the chosen connector are recolored together, and winner 0 turns them
    		// back to black; unlike the finals bar, they are never hidden.
    		this.sf1WinLabel.setBackground(winColor);
    		this.sf1Win2Label.setBackground(winColor);
    		break;
    	case 2:
    		this.sf2WinLabel.setBackground(winColor);
    		this.sf2Win2Label.setBackground(winColor);
    		break;
    	default:
    		throw new IllegalArgumentException(INVALID_SF);
    	}
    }
                    
    private javax.swing.JLabel divisionLabel;
    private javax.swing.JLabel finalsBlueLabel;
    private javax.swing.JLabel finalsNameLabel;
    private javax.swing.JLabel finalsRedLabel;
    private javax.swing.JLabel finalsWinLabel;
    /**
     * This outer pane holds the background, the division title, the banner, the ladder title and
     * the inner bracket pane.
     */
    private javax.swing.JLayeredPane jLayeredPane1;
    /**
     * This inner pane holds the semi-final and finals labels and the connector bars.
     */
    private javax.swing.JLayeredPane jLayeredPane2;
    private javax.swing.JLabel matchLabel;
    private javax.swing.JLabel sf1BlueLabel;
    private javax.swing.JLabel sf1NameLabel;
    private javax.swing.JLabel sf1RedLabel;
    private javax.swing.JLabel sf1Win2Label;
    private javax.swing.JLabel sf1WinLabel;
    private javax.swing.JLabel sf2BlueLabel;
    private javax.swing.JLabel sf2NameLabel;
    private javax.swing.JLabel sf2RedLabel;
    private javax.swing.JLabel sf2Win2Label;
    private javax.swing.JLabel sf2WinLabel;
    /**
     * The full-width winner banner, shown only while a finals winner is set.
     */
    private javax.swing.JLabel winnerLabel;
    
}
