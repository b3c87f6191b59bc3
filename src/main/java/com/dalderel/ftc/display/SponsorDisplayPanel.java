package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.StringBundle;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

/**
 * Panel that is displayed while the sponsors are displayed
 */
public class SponsorDisplayPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Time each sponsor page stays on screen before the rotation advances, which is 10 000 ms.
     */
    private static final long SWITCH_TIME_MILLIS = TimeUnit.SECONDS.toMillis(10);

    /** The event name, displayed in the top, center of the screen */
    protected String eventName;
    /** The list of sponsors for the event */
    protected Vector<String> sponsors;
    /** The scrolling text for the sponsors */
    protected Scroller scroller;
    /** Resolution of this panel */
    private Enumerations.Resolution resolution = Enumerations.Resolution.RES800X600;

    private JLabel eventSponsorHeadingLabel;
    private JLabel eventSponsorLabel;
    private JPanel infoPanel;
    private JLayeredPane jLayeredPane1;
    private JLabel nationalSponsorLabel;
    private JLabel nationalSponsorLabel2;
    private JLabel nationalSponsorsHeadingLabel;
    private JLabel titleLabel;
    /** Timer used to rotate the national sponsor images on the screen */
    private Timer switchTimer;






    /** Creates new form SponsorDisplayPanel */
    public SponsorDisplayPanel( Enumerations.Resolution r ) {
        // The ScaleGUI is built with the field's default resolution and only retargeted to r after
        // the field is assigned. Every getScaled* call below therefore depends on
        // setScaleResolution running first.
        ScaleGUI scale = new ScaleGUI( resolution );
        this.resolution = r;
        scale.setScaleResolution(resolution);
        sponsors = new Vector<String>(5);
        initComponents();

        // Because the jlayered pane is for the entire size of the display (which may be higher
        // than the resolution of the form because of the background image) we can't use the
        // absolute positions of the components created in Netbeans; we simply have to scale
        // those positions and sizes for the resolution.
        this.setLayout(null);
        // The layered pane covers the whole display resolution, not the 800x600 form. Its bounds
        // come from the resolution rectangle rather than from the Netbeans layout.
        jLayeredPane1.setBounds(scale.getScaledBounds( resolution.getRectangle() ));
        infoPanel.setBounds(scale.getScaledBounds(infoPanel.getBounds()));

        // In this panel, we scale all the graphics to the screen size. In others, we can scale them
        // differently. To do this, we ant the background image to be re-scaled every time the resolution
        // changes. This is done with the BackgroundPane singleton, which maintains a reference to a background
        // image that is scaled to the required resolution
        BackgroundPane bgp = BackgroundPane.getInstance( resolution );
        // The background goes on DEFAULT_LAYER, while the title was added at layer 1. This keeps
        // the title drawn above the image.
        jLayeredPane1.add(bgp, JLayeredPane.DEFAULT_LAYER);


        eventSponsorHeadingLabel.setFont(scale.getScaledFont(eventSponsorHeadingLabel.getFont()));
        eventSponsorHeadingLabel.setBounds(scale.getScaledBounds(eventSponsorHeadingLabel.getBounds()));
        eventSponsorLabel.setFont(scale.getScaledFont(eventSponsorLabel.getFont()));
        eventSponsorLabel.setBounds(scale.getScaledBounds(eventSponsorLabel.getBounds()));

        // This heading has the same bounds as eventSponsorHeadingLabel. Exactly one of the two
        // headings should be visible at any time.
        nationalSponsorsHeadingLabel.setBounds(scale.getScaledBounds(nationalSponsorsHeadingLabel.getBounds()));
        nationalSponsorsHeadingLabel.setFont(scale.getScaledFont(nationalSponsorsHeadingLabel.getFont()));
        nationalSponsorLabel.setBounds(scale.getScaledBounds(nationalSponsorLabel.getBounds()));
        // The icon is scaled to the label's size, so the label's bounds must be scaled first.
        // Swapping these two lines would size the image for 800x600.
        ImageIcon sponsorImageIcon = scale.getScaledIcon(nationalSponsorLabel.getSize(), "/com/dalderel/ftc/graphics/presenting_sponsor.png", true);
        nationalSponsorLabel.setIcon(sponsorImageIcon);
        // Both national sponsor labels share the same bounds, and so does eventSponsorLabel. They
        // stack in one spot, and visibility decides which one shows.
        nationalSponsorLabel2.setBounds(scale.getScaledBounds(nationalSponsorLabel2.getBounds()));
        ImageIcon sponsor2ImageIcon = scale.getScaledIcon(nationalSponsorLabel2.getSize(), "/com/dalderel/ftc/graphics/program_sponsors.png", true);
        nationalSponsorLabel2.setIcon(sponsor2ImageIcon);
        
        titleLabel.setBounds(scale.getScaledBounds(titleLabel.getBounds()));
        titleLabel.setFont( scale.getScaledFont( titleLabel.getFont() ));

        // Built after eventSponsorLabel has its scaled font and bounds, since the scroller writes
        // its text into that label.
        createScroller();

        
    }

    /** Create scrollable panel for the sponsor text */
    public final void createScroller() {
        // A second call reuses the running scroller and only swaps its data. This avoids starting
        // another scroller on the same label.
        if( scroller!=null ) {
            scroller.setData( sponsors );
        }
        else {
            scroller = new Scroller( eventSponsorLabel, 5, sponsors );
            // The header and footer wrap each text in HTML so the JLabel renders it centered and
            // allows line breaks.
            scroller.setHeader( "<html><center>" );
            scroller.setFooter( "</center></html>" );
            scroller.start();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLayeredPane1 = new JLayeredPane();
        titleLabel = new JLabel();
        infoPanel = new JPanel();
        nationalSponsorsHeadingLabel = new JLabel();
        nationalSponsorLabel = new JLabel();
        nationalSponsorLabel2 = new JLabel();
        eventSponsorHeadingLabel = new JLabel();
        eventSponsorLabel = new JLabel();

        setBackground(java.awt.Color.white);
        setMaximumSize(new java.awt.Dimension(800, 600));
        setMinimumSize(new java.awt.Dimension(800, 600));
        setName("Form"); // NOI18N

        jLayeredPane1.setOpaque(false);
        jLayeredPane1.setMaximumSize(new java.awt.Dimension(800, 600));
        jLayeredPane1.setMinimumSize(new java.awt.Dimension(800, 600));
        jLayeredPane1.setName("jLayeredPane1"); // NOI18N

        titleLabel.setFont(new java.awt.Font("Lucida Grande", 1, 32));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText(StringBundle.getString("Display.Sponsors.ThankYou"));
        titleLabel.setName("titleLabel"); // NOI18N
        titleLabel.setBounds(205, 12, 500, 60);
        jLayeredPane1.add(titleLabel, new Integer(1));

        nationalSponsorsHeadingLabel.setFont(new java.awt.Font("Lucida Grande", 0, 30));
        nationalSponsorsHeadingLabel.setText(StringBundle.getString("Display.Sponsors.National"));
        nationalSponsorsHeadingLabel.setName("nationalSponsorsHeadingLabel"); // NOI18N
        jLayeredPane1.add(nationalSponsorsHeadingLabel);
        nationalSponsorsHeadingLabel.setBounds(150, 495, 600, 75);

        nationalSponsorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nationalSponsorLabel.setMaximumSize(new java.awt.Dimension(536, 116));
        nationalSponsorLabel.setMinimumSize(new java.awt.Dimension(536, 116));
        nationalSponsorLabel.setName("nationalSponsorLabel"); // NOI18N
        nationalSponsorLabel.setPreferredSize(new java.awt.Dimension(536, 116));
        jLayeredPane1.add(nationalSponsorLabel);
        nationalSponsorLabel.setBounds(60, 100, 680, 340);

        nationalSponsorLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        nationalSponsorLabel2.setMaximumSize(new java.awt.Dimension(536, 116));
        nationalSponsorLabel2.setMinimumSize(new java.awt.Dimension(536, 116));
        nationalSponsorLabel2.setName("nationalSponsorLabel2"); // NOI18N
        nationalSponsorLabel2.setPreferredSize(new java.awt.Dimension(536, 116));
        jLayeredPane1.add(nationalSponsorLabel2);
        nationalSponsorLabel2.setBounds(60, 100, 680, 340);

        eventSponsorHeadingLabel.setFont(new java.awt.Font("Lucida Grande", 0, 30));
        eventSponsorHeadingLabel.setText(StringBundle.getString("Display.Sponsors.Event"));
        eventSponsorHeadingLabel.setName("eventSponsorHeadingLabel"); // NOI18N
        jLayeredPane1.add(eventSponsorHeadingLabel);
        eventSponsorHeadingLabel.setBounds(150, 495, 600, 75);

        eventSponsorLabel.setFont(new java.awt.Font("Lucida Grande", 1, 36));
        eventSponsorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        eventSponsorLabel.setName("eventSponsorLabel"); // NOI18N
        jLayeredPane1.add(eventSponsorLabel);
        eventSponsorLabel.setBounds(60, 100, 680, 340);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLayeredPane1, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLayeredPane1, GroupLayout.PREFERRED_SIZE, 600, GroupLayout.PREFERRED_SIZE)
        );
        // Sets the starting state: national page 1 visible and everything else hidden. This must
        // come after all labels are created, because it touches each one.
        resetSponsorLabels();
    }// </editor-fold>
    /** Set the visibility of the labels as at the start of the program */
    private void resetSponsorLabels() {
        nationalSponsorLabel.setVisible(true);
        nationalSponsorsHeadingLabel.setVisible(true) ;
        nationalSponsorLabel2.setVisible(false);
        eventSponsorHeadingLabel.setVisible(false);
        eventSponsorLabel.setVisible(false);
    }

    /**
     * Called when this screen is brought to the front
     */
    public void ScreenComingToFront() {
        // Re-set the visibility of the labels so that they start at a known place
        resetSponsorLabels();

        // Cancel any earlier timer before creating a new one. Otherwise two timers would both
        // toggle the labels and the pages would flicker at twice the rate.
        if(switchTimer!=null) {
            switchTimer.cancel();
            switchTimer = null;
        }

        // Timer used to rotate the sponsor images
        switchTimer  = new Timer();
        TimerTask switchTask = new TimerTask() {

            @Override
            public void run() {
                switchSponsors();
            }
        };

        // The first switch happens one full period (10 s) after the screen comes to front, so the
        // first image stays up as long as the later ones. At fixed rate, a late tick is followed
        // by catch-up runs rather than shifting the schedule.
        switchTimer.scheduleAtFixedRate(switchTask,SWITCH_TIME_MILLIS, SWITCH_TIME_MILLIS);
    }

    /**
     * Stops the rotation while the screen is hidden. The next ScreenComingToFront starts again
     * from national page 1.
     */
    public void ScreenGoingToBack() {
        if(switchTimer!=null) {
            switchTimer.cancel();
            switchTimer = null;
        }
    }

    /**
     * Sets the event name, and updates the title
     * @param in the event name
     */
    public final void setEventName(String in) {
        eventName = in;
        // The event name replaces the localized "thank you" title that initComponents placed in
        // the same label.
        titleLabel.setText(eventName);
    }

    /**
     * Sets the new list of sponsors, and updates all the text
     * @param in vector of strings, one per sponsor
     */
    public final void setSponors(Vector<String> in) {
        // The vector itself is kept, not a copy. Later changes to it by the caller show up in the
        // scroller and in the empty check.
        sponsors = in;
        createScroller();
    }

    /**
     * This method is called periodically to switch the sponsor image on the screen
     */
    private void switchSponsors() {
        // Checked on every tick, so a list passed to setSponors takes effect at the next switch.
        // An empty list skips the event sponsor page entirely. A null list would throw here, on
        // the timer's thread.
        boolean includeLocalSponsors = !sponsors.isEmpty();

        // Rotation order: national 1, then national 2, then the event sponsors (only if there are
        // any), then back to national 1. Each page stays up for SWITCH_TIME_MILLIS.
        if( nationalSponsorLabel.isVisible() ) {

            // Swap national1 for national2.
            nationalSponsorLabel2.setVisible(true);
            // The national heading stays on for both national images. Only the image under it
            // changes.
            nationalSponsorsHeadingLabel.setVisible(true) ;

            nationalSponsorLabel.setVisible(false);
            eventSponsorHeadingLabel.setVisible(false);
            eventSponsorLabel.setVisible(false);
        }
        else if( nationalSponsorLabel2.isVisible() ) {
            // Leaving national 2 always hides it. Which page follows depends only on whether local
            // sponsors exist.
            nationalSponsorLabel2.setVisible(false);

            if( includeLocalSponsors ) {
                nationalSponsorLabel.setVisible(false);
                nationalSponsorsHeadingLabel.setVisible(false ) ;
                eventSponsorHeadingLabel.setVisible(true);
                eventSponsorLabel.setVisible(true);

            }
            else {
                // No local sponsors to display. Swap national2 back to national1.
                nationalSponsorLabel.setVisible(true);
                nationalSponsorsHeadingLabel.setVisible(true);
                eventSponsorHeadingLabel.setVisible(false);
                eventSponsorLabel.setVisible(false);
            }

        }
        // Just swap national1 back to starting position
        else {
            // Reached from the event sponsor page, or from any state where neither national label
            // is visible. It restores the same state as resetSponsorLabels.
            nationalSponsorLabel.setVisible(true);
            nationalSponsorsHeadingLabel.setVisible(true) ;
            nationalSponsorLabel2.setVisible(false);
            eventSponsorHeadingLabel.setVisible(false);
            eventSponsorLabel.setVisible(false);
        }
    }
}
