/*
 * Runs the dual-division rankings window. The constructor reads the receive address and port,
 * builds the form, creates a MessageReceiver bound to this frame, and shows a setup dialog that
 * supplies the resolution and the cancel flag. It then builds the ranking panel and starts the
 * receiver. Of the display callbacks, only setRankings, addAvailableDivisions and the two watchdog
 * methods do anything, and the rest are empty. A double-click toggles undecorated full screen, and
 * resize or state changes re-centre the panel.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.messages.AllianceSelectionMessage;
import com.dalderel.ftc.messages.AwardMessage;
import com.dalderel.ftc.messages.EliminationLadderMessage;
import com.dalderel.ftc.messages.LiveScoreMessage;
import com.dalderel.ftc.messages.MatchInformationMessage;
import com.dalderel.ftc.messages.MessageKey;
import com.dalderel.ftc.messages.MessageReceiver;
import com.dalderel.ftc.messages.RankInformationMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;

import org.jdesktop.layout.GroupLayout;

/**
 * A display to show the dual division rankings.
 */
public class DualDivisionRankingsDisplay extends javax.swing.JFrame implements FTCDisplayInterface {

	/**
	 * The panel is added at layer 0 and then moved to this layer.
	 */
	private static final int DISPLAY_LAYER = 100;
	
	private static final long serialVersionUID = 1L;
	
    
    /** Launches this display. */
    public static void main(String args[]) {
        // The window is built on the event thread; if setup was cancelled the process exits
        // instead of showing it.
        EventQueue.invokeLater(new Runnable() {
        	@Override
			public void run() {
                DualDivisionRankingsDisplay display = new DualDivisionRankingsDisplay();
                if (!display.isCanceled()) display.setVisible(true);
                else System.exit(0);
            }
        });
    }
    
    private final String address;
    private final int port;
    private final MessageReceiver receiver;
    private final DualDivisionRankingPanel panel;
    
    private boolean decorated = true;
    private boolean canceled = false;

    /** Creates new form DualDivisionRankingsDisplay */
    public DualDivisionRankingsDisplay() {
        // The literals are the defaults used when the properties are absent; a non-numeric Port
        // value makes parseInt throw.
        address = FTCProperties.getInstance().getProperty("Address", "239.25.87.103");
        port = Integer.parseInt(FTCProperties.getInstance().getProperty("Port", "10387"));

        initComponents();
        
        // The receiver is created here but started only after the panel exists, because
        // setRankings and addAvailableDivisions call into the panel.
        receiver = new MessageReceiver(this, port, address);
    	receiver.setKey(MessageKey.NONE);

        final DualDivisionRankingsSetupDialog setup = new DualDivisionRankingsSetupDialog(this, true);
        setup.setLocationRelativeTo(this);
        setup.setVisible(true);
        
        canceled = setup.isCanceled();

        // Get the selected resolution from the setup dialog box.
        final Enumerations.Resolution resolution = setup.getResolution();
        // The frame is 20 pixels taller than the resolution, so 800x600 gives an 800x620 window
        // while the panel itself stays 800x600.
        final Dimension newD = new Dimension(resolution.getWidth(), resolution.getHeight()+20);
		setSize(newD);
		panel = new DualDivisionRankingPanel(resolution);
		receiver.start();
		displayLayeredPane.add(panel, Integer.valueOf(0));
        panel.setBounds(0, 0, resolution.getWidth(), resolution.getHeight());
        displayLayeredPane.setLayer(panel, DISPLAY_LAYER);
		
    }
    
    /**
     * Each division's name is applied by its number; numbers the panel does not hold are ignored
     * there.
     */
    @Override
	public final void addAvailableDivisions(Vector<Division> inDivs,
			MessageKey inKey) {
		for (Division d : inDivs) {
			panel.setDivisionName(d.getNumber(), d.getName());
		}
	}

    /**
     * Centres the panel in the layered pane, clamping at 0 when the pane is smaller; for example,
     * a 1024-wide pane and an 800-wide panel give x = 112. The null check covers resize events
     * raised during initComponents, before panel is assigned.
     */
    private void centerPanels() {    	
    	
    	setBackground(Color.BLACK);
    	
		if (panel != null) {
			int x = Math.max((displayLayeredPane.getWidth() - 
					panel.getWidth()) / 2, 0);
			int y = Math.max((displayLayeredPane.getHeight() - 
					panel.getHeight()) / 2, 0);
	    	panel.setBounds(x, y, panel.getWidth(), panel.getHeight());
		}
    }
    
    /**
     * A received message hides the connection-lost labels, and triggerWatchdog shows them again.
     */
    @Override
    public void feedWatchdog() {    	        
        BackgroundPane.hideConnectionLostLabel();
        BackgroundPaneOverlay.hideConnectionLostLabel();        
    }

    private void formComponentResized(ComponentEvent evt) {
        centerPanels();
    }

    /**
     * A double-click toggles full screen. The frame is disposed first because setUndecorated is
     * only allowed while the frame is not displayable, and setFullScreenWindow(null) leaves
     * full-screen mode.
     */
    private void formMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            if (decorated) {
                decorated = false;
                GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
                setVisible(false);
                dispose();
                setUndecorated(true);
			    gd.setFullScreenWindow(this);
		        setVisible(true);
            } else {
                decorated = true;
                GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
                setVisible(false);
                dispose();
                setUndecorated(false);
			    gd.setFullScreenWindow(null);
		        setVisible(true);
            }
            centerPanels();
        }
    }

    private void formWindowStateChanged(WindowEvent evt) {
        // Minimising is skipped, so only visible state changes re-centre the panel.
        if (evt.getNewState() != JFrame.ICONIFIED) {
            centerPanels();
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        displayLayeredPane = new JLayeredPane();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(StringBundle.getString("DualDivisionRankings.title")); // NOI18N
        setBackground(new Color(255, 255, 255));
        setFont(new Font("Lucida Grande", 0, 10));
        setMinimumSize(new Dimension(800, 600));
        setName("Form"); // NOI18N
        // The click, resize and window-state listeners forward to the private handlers above.
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addWindowStateListener(new WindowStateListener() {
            public void windowStateChanged(WindowEvent evt) {
                formWindowStateChanged(evt);
            }
        });

        displayLayeredPane.setAlignmentX(0.0F);
        displayLayeredPane.setAlignmentY(0.0F);
        displayLayeredPane.setName("displayLayeredPanel"); // NOI18N
        displayLayeredPane.setPreferredSize(new Dimension(800, 600));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(displayLayeredPane, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(displayLayeredPane, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Whether this display was canceled.
     * @return True if the user canceled in the setup.
     */
    public final boolean isCanceled() {
        return canceled;
    }
    
    /**
     * This display shows rankings only, so the other message callbacks are left empty.
     */
    @Override
	public void setAllianceInformation(AllianceSelectionMessage asm) {
    }

    @Override
	public void setAnnouncement(String announcement, int useClock, int time) {
    }

    @Override
	public void setAwardInformation(AwardMessage am) {
    }

    @Override
	public void setEliminationLadder(EliminationLadderMessage elm) {
    }
    
	@Override
	public final void setEventName(String in) {
		// Not needed.
	}
    
	@Override
	public void setMatchInformation(MatchInformationMessage mim) {
    }

    @Override
	public void setMode(int inMode) {
    }
    
	@Override
	public final void setRankings(RankInformationMessage rankInfo) {
		// panel is always set once the constructor finishes, and the receiver is not started
		// before then.
		panel.setRankings(rankInfo);
	}
    
    @Override
	public void setSponsors(Vector<String> sponsors) {
    }
    
    @Override
    public void triggerWatchdog() {
    	// Called when messages stop arriving; it shows the connection-lost labels on both
    	// background layers.
    	BackgroundPane.showConnectionLostLabel();
        BackgroundPaneOverlay.showConnectionLostLabel();      
    }

    @Override
    public void setScore(LiveScoreMessage liv) {}

    private JLayeredPane displayLayeredPane;

	
    
}
