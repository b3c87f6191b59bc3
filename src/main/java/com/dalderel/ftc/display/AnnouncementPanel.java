/*
 * Shows an announcement message with a time readout beneath it, both on a layered pane over the
 * background pane. initComponents places the components at fixed 800 by 600 form bounds. The
 * constructor then switches to absolute layout and scales each bound and font for the requested
 * resolution.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AnnouncementPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Text wrapped in these tags is rendered by JLabel as HTML, so long or multi-line text is
	 * centered and wrapped inside the label bounds.
	 */
	private static final String PREFIX = "<html><center>";

	private static final String SUFFIX = "</center></html>";

	private JLabel announcementLabel;
	
	private JLayeredPane jLayeredPane1;

	private JLabel timeLabel;

	private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;
		
	public AnnouncementPanel(Enumerations.Resolution r) {
		
		// Built from the 800x600 starting value before resolution takes r, matching the design
		// coordinates used in initComponents.
		ScaleGUI scale = new ScaleGUI(resolution);
        this.resolution = r;
        scale.setScaleResolution(resolution);
      	
		initComponents();
				
		// Removes the GroupLayout set in initComponents so the scaled setBounds calls below take
		// effect.
		setLayout(null);
		
       	jLayeredPane1.setBounds(scale.getScaledBounds(r.getRectangle()));

       	announcementLabel.setBounds(scale.getScaledBounds(announcementLabel.getBounds()));
       	timeLabel.setBounds(scale.getScaledBounds(timeLabel.getBounds()));
       	
       	announcementLabel.setFont(scale.getScaledFont(announcementLabel.getFont()));
       	timeLabel.setFont(scale.getScaledFont(timeLabel.getFont()));

       	// Add background pane

       	BackgroundPane bgp = BackgroundPane.getInstance(resolution);
       	
       	// Added on the default layer so the labels on layers 10 and 12 paint over it.
       	jLayeredPane1.add( bgp, JLayeredPane.DEFAULT_LAYER);
	}
	
    private void initComponents() {

        jLayeredPane1 = new JLayeredPane();
        announcementLabel = new JLabel();
        timeLabel = new JLabel();

        setName("Form");

        jLayeredPane1.setName("jLayeredPane1");

        announcementLabel.setFont(new Font("Lucida Grande", 0, 48)); 
        announcementLabel.setHorizontalAlignment(SwingConstants.CENTER);
        announcementLabel.setText("");
        announcementLabel.setFocusable(false);
        announcementLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        announcementLabel.setName("announcementLabel"); 
        announcementLabel.setBounds(100, 130, 600, 280);
        jLayeredPane1.add(announcementLabel, new Integer(10));

        timeLabel.setFont(new Font("Lucida Grande", 0, 72)); 
        timeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder until setTime is called; unlike later values, it is plain text with no HTML
        // wrapping.
        timeLabel.setText("0:00:00"); 
        timeLabel.setName("timeLabel"); 
        timeLabel.setBounds(150, 495, 500, 75);
        jLayeredPane1.add(timeLabel, new Integer(12));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
        );
    }
    
    /**
     * A message such as Lunch becomes <html><center>Lunch</center></html>; msg is inserted as is,
     * so any tags inside it are rendered too.
     */
    public final void setAnnouncement( final String msg ) {
    	announcementLabel.setText(PREFIX + msg + SUFFIX);
    }
    
    /**
     * Uses the same wrapping as setAnnouncement, so the time is centered within the label.
     */
    public final void setTime( final String time ) {
    	
    	timeLabel.setText(PREFIX + time + SUFFIX);
    	
    }
    
}
