/*
 * Builds the alliance selection screen on a layered pane: a background pane, a division title, a
 * subtitle, a label of alliance selections, a label of available teams and an alliance bar image.
 * initComponents places every component at fixed bounds in 800 by 600 form coordinates. The
 * constructor then switches the panel to absolute layout and runs each bound and font through
 * ScaleGUI for the requested resolution. The public setters only replace label text, so they work
 * at any time after construction.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.jdesktop.layout.GroupLayout;

public class AllianceDisplayPanel extends  JPanel {
	
	private static final long serialVersionUID = 1L;

	private JLabel allianceSelectionLabel;

	private JLabel availableTeamsLabel;

	private JLabel divisionLabel;

	private JLayeredPane jLayeredPane1;

	private JLabel subTitleLabel;
	
	/**
	 * Starts at 800x600 and is overwritten with the constructor argument; the constructor reads
	 * the starting value before overwriting it.
	 */
	private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;
	
    private JLabel allianceonebackground;
    private JLabel alliancetwobackground;
    private JLabel alliancethreebackground;
    private JLabel alliancefourbackground;

	public AllianceDisplayPanel( Enumerations.Resolution r ) {
		
		// The scaler is built from the 800x600 starting value and only then given r as its target,
		// so these three lines must keep their order; swapping them would build it from r instead.
		ScaleGUI scale = new ScaleGUI(resolution);
        this.resolution = r;
        scale.setScaleResolution(resolution);
      	
		// Must run before any scaling, because it creates the labels and sets the bounds and fonts
		// scaled below.
		initComponents();
				
		// Drops the GroupLayout installed by initComponents so the scaled setBounds calls below
		// decide where the layered pane sits.
		setLayout(null);
		
       	jLayeredPane1.setBounds(scale.getScaledBounds(r.getRectangle()));

       	// Add background pane

       	BackgroundPane bgp = BackgroundPane.getInstance(resolution);
       	
       	// The background goes on the default layer, below the labels placed on layers 1 and 2.
       	jLayeredPane1.add(bgp, JLayeredPane.DEFAULT_LAYER);
       	
       	allianceSelectionLabel.setBounds(scale.getScaledBounds(allianceSelectionLabel.getBounds()));
       	allianceSelectionLabel.setFont(scale.getScaledFont(allianceSelectionLabel.getFont()));
       	
       	availableTeamsLabel.setBounds(scale.getScaledBounds(availableTeamsLabel.getBounds()));
       	availableTeamsLabel.setFont(scale.getScaledFont(availableTeamsLabel.getFont()));

       	divisionLabel.setBounds(scale.getScaledBounds(divisionLabel.getBounds()));
       	divisionLabel.setFont(scale.getScaledFont(divisionLabel.getFont()));

       	subTitleLabel.setBounds(scale.getScaledBounds(subTitleLabel.getBounds()));
       	subTitleLabel.setFont(scale.getScaledFont(subTitleLabel.getFont()));
       	       	
       	// Create background alliance mark
        allianceonebackground.setBounds(scale.getScaledBounds(allianceonebackground.getBounds()));
        // Scaled bounds are set first so getSize here returns the new size and the icon is scaled
        // to fit it.
        ImageIcon AllianceIcon = scale.getScaledIcon(allianceonebackground.getSize(), "/com/dalderel/ftc/graphics/alliancebar.png", true);
        allianceonebackground.setIcon(AllianceIcon);
        
	}
		
	/**
	 * Creates every component and places it in unscaled form coordinates, which the constructor
	 * rescales afterwards.
	 */
	private void initComponents() {

        jLayeredPane1 = new JLayeredPane();
        availableTeamsLabel = new JLabel();
        allianceSelectionLabel = new JLabel();
        divisionLabel = new JLabel();
        subTitleLabel = new JLabel();
        allianceonebackground = new JLabel();
        alliancetwobackground = new JLabel();
        alliancethreebackground = new JLabel();
        alliancefourbackground = new JLabel();

        setBackground(new Color(255, 255, 255));
        // Pins the form at 800x600, the coordinate space all the bounds below are given in.
        setMaximumSize(new Dimension(800, 600));
        setMinimumSize(new Dimension(800, 600));
        setName("Form");

        jLayeredPane1.setName("jLayeredPane1");

        // Font style 0 is plain; the titles below use 1, which is bold.
        availableTeamsLabel.setFont(new Font("Lucida Grande", 0, 15)); 
        availableTeamsLabel.setVerticalAlignment(SwingConstants.TOP);
        availableTeamsLabel.setBorder(new LineBorder(new Color(0, 0, 0), 0, true));
        availableTeamsLabel.setName("availableTeamsLabel"); 
        availableTeamsLabel.setPreferredSize(new Dimension(320, 330));
        availableTeamsLabel.setBounds(420, 105, 320, 330);
        jLayeredPane1.add(availableTeamsLabel, JLayeredPane.DEFAULT_LAYER);

        allianceSelectionLabel.setFont(new Font("Lucida Grande", 0, 15)); 
        allianceSelectionLabel.setVerticalAlignment(SwingConstants.TOP);
        allianceSelectionLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        allianceSelectionLabel.setName("allianceSelectionLabel"); 
        allianceSelectionLabel.setPreferredSize(new Dimension(320, 320));
        allianceSelectionLabel.setVerticalTextPosition(SwingConstants.TOP);
        allianceSelectionLabel.setBounds(60, 105, 320, 320);
        // Higher layers paint over lower ones, so the subtitle on layer 2 stays above the labels
        // on layer 1, and all of them stay above the default layer.
        jLayeredPane1.add(allianceSelectionLabel, new Integer(1));

        divisionLabel.setFont(new Font("Lucida Grande", 1, 32));
        divisionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        divisionLabel.setText(StringBundle.getString("Display.DivisionName"));
        divisionLabel.setName("divisionLabel"); 
        divisionLabel.setBounds(205, 12, 500, 60);
        jLayeredPane1.add(divisionLabel, new Integer(1));

        subTitleLabel.setFont(new Font("Lucida Grande", 1, 32));
        subTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        subTitleLabel.setText(StringBundle.getString("Display.AllianceSelection.Subtitle"));
        subTitleLabel.setName("subTitleLabel"); 
        subTitleLabel.setBounds(150, 515, 500, 40);
        jLayeredPane1.add(subTitleLabel, new Integer(2));
        
        // At 847 wide, this bar is wider than the 800-wide form; its icon is loaded in the
        // constructor once its bounds are scaled.
        allianceonebackground.setBounds(60, 105, 847, 110);
        allianceonebackground.setName("allianceonebackground");
        allianceonebackground.setPreferredSize(new Dimension(847, 110));
        allianceonebackground.setMaximumSize(new Dimension(847, 110));
        allianceonebackground.setMinimumSize(new Dimension(847, 110));
        allianceonebackground.setHorizontalAlignment(SwingConstants.CENTER);
        allianceonebackground.setVisible(true);
        jLayeredPane1.add(allianceonebackground, new Integer(1));
        

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
            );
		
	}
	
	/**
	 * The text replaces the label's whole content and is shown as given.
	 */
	public final void setAllianceSelections( String in ) {
		allianceSelectionLabel.setText(in);
	}
	
	public final void setAvailableTeamsLabel( String in ) {
		availableTeamsLabel.setText(in);
	}
	
	/**
	 * Shows the division's name in place of the default title; in must not be null.
	 */
	public final void setDivisionLabel( final Division in ) {
		divisionLabel.setText(in.getName());
	}

				
}
