/*
 * Runs a shot-clock window for one field that stacks a match timer panel and a "not running"
 * announcement panel in a layered pane and raises whichever one applies. setup() must run first:
 * it starts the network receiver, asks for the field, resolution and control mode, builds both
 * panels and sets setupComplete. showShotClock() then shows the frame and, in local mode,
 * registers the frame and a control panel as MatchTimer observers. Match data reaches
 * setMatchInformation either through the receiver, which is given this frame as its target, or
 * from injectLocalMessage, which builds a message from MatchTimer. Most other display callbacks
 * are empty.
 */
package com.dalderel.ftc.display.shotclock;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.MatchTimer;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.display.AnnouncementPanel;
import com.dalderel.ftc.display.FTCDisplayInterface;
import com.dalderel.ftc.display.MatchTimerPanel;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.messages.AllianceSelectionMessage;
import com.dalderel.ftc.messages.AwardMessage;
import com.dalderel.ftc.messages.EliminationLadderMessage;
import com.dalderel.ftc.messages.LiveScoreMessage;
import com.dalderel.ftc.messages.MatchInformationMessage;
import com.dalderel.ftc.messages.MessageKey;
import com.dalderel.ftc.messages.MessageReceiver;
import com.dalderel.ftc.messages.RankInformationMessage;
import com.dalderel.ftc.systemUI.panels.MatchTimerControlPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * Implements Observer so that MatchTimer notifications in local mode refresh the display.
 */
public class ShotClockDisplay extends JFrame implements FTCDisplayInterface, Observer {

   /**
    * Created with the frame so that addAvailableDivisions can fill its division list before
    * setup() opens it.
    */
   final ShotClockOptionsDialog setupDialog = new ShotClockOptionsDialog();

   /**
    * Becomes null in local mode once setup() stops its thread.
    */
   MessageReceiver receiver;
   // Variables that determine how the display shows what it shows.
   private int field;
   private String divisionName;

   // Communication variables and threads.
   private Division selectedDivision;
   /**
    * Parallel to availableKeys: the key at index i belongs to the division at index i, and both
    * are appended together.
    */
   private final Vector<Division> availableDivisions = new Vector<Division>(2);
   private final Vector<MessageKey> availableKeys = new Vector<MessageKey>(2);

   // The display panels.
   private final JLayeredPane displayLayeredPane;
   private AnnouncementPanel notRunningPanel;
   private MatchTimerPanel timerPanel;
   
   /**
    * Guards centerPanels and setMatchInformation, which would dereference the panels before
    * setup() creates them.
    */
   private boolean setupComplete = false;
   private String eventName;
   private MatchTimerControlPanel timerControl;
   private JButton disableTimerButton;
   /**
    * Toggled by the local play button; while true, setMatchInformation shows the "not running"
    * panel even for this field.
    */
   private boolean localTimerDisabled = false;
   private boolean useRemoteControl = false;
   /**
    * Tracks whether the frame is windowed (true) or full screen, for the double-click toggle.
    */
   private boolean decorated = true;
   

   /**
    * This is the constructor for the ShotClockDisplay.  It sets up the
    * receiver and the layered pane where the panels sit, and places
    * those in the form.
    */
   public ShotClockDisplay () {
      // Address and port come from FTCProperties with built-in defaults; parseInt throws
      // NumberFormatException if the port property is not numeric.
      String address = FTCProperties.getInstance().getProperty("Address", "239.25.87.103");
      int port = Integer.parseInt(FTCProperties.getInstance().getProperty("Port", "10387"));
      // The receiver is only constructed here; setup() starts its thread.
      this.receiver = new MessageReceiver(this, port, address);

      this.displayLayeredPane = new JLayeredPane();

      this.setTitle("FTC Display");
      this.setBackground(new java.awt.Color(255,255,255));
      this.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
      this.setFont(new Font("Lucida Grande", Font.PLAIN, 10));
      addMouseListener(new java.awt.event.MouseAdapter() {
         @Override
         public void mouseClicked(java.awt.event.MouseEvent evt) {
            formMouseClicked(evt);
         }
      });
      addComponentListener(new java.awt.event.ComponentAdapter() {
         @Override
         public void componentResized(java.awt.event.ComponentEvent evt) {
            formComponentResized(evt);
         }
      });
      addWindowStateListener(new java.awt.event.WindowStateListener() {
         public void windowStateChanged(java.awt.event.WindowEvent evt) {
            formWindowStateChanged(evt);
         }
      });

      // The layered pane fills the content pane, with a preferred size of 800 by 600 and no upper
      // limit when the frame grows.
      final org.jdesktop.layout.GroupLayout layout =
         new org.jdesktop.layout.GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
            this.displayLayeredPane,
               org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 800,
               Short.MAX_VALUE));
      layout.setVerticalGroup(
         layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
            this.displayLayeredPane,
               org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 600,
               Short.MAX_VALUE));
      pack();
   }

   /**
    * Skips divisions already present, using indexOf (equals). A repeated division that arrives
    * with a different key keeps its first key. The dialog's list is refreshed after each new
    * entry.
    */
   @Override
   public final void addAvailableDivisions(final Vector<Division> inDivs, final MessageKey inKey) {
      for (Division curr : inDivs) {
         if (-1 == this.availableDivisions.indexOf(curr)) {
            this.availableDivisions.add(curr);
            this.availableKeys.add(inKey);
            this.setupDialog.setDivisions(availableDivisions);
         }
      }
   }

   /**
    * Centres each panel inside the layered pane and clamps negative offsets to 0. For example, a
    * 1000-wide pane and an 800-wide panel give x = 100, while a 600-wide pane gives -100, which
    * becomes 0, so the panel sits at the left edge.
    */
   private void centerPanels () {
      if (!setupComplete)
         return;
      this.setBackground(Color.BLACK);
      int x = Math.max((displayLayeredPane.getWidth() - timerPanel.getWidth()) / 2, 0);
      int y = Math.max((displayLayeredPane.getHeight() - timerPanel.getHeight()) / 2, 0);
      timerPanel.setBounds(x, y, timerPanel.getWidth(), timerPanel.getHeight());
      x = Math.max((displayLayeredPane.getWidth() - notRunningPanel.getWidth()) / 2, 0);
      y = Math.max((displayLayeredPane.getHeight() - notRunningPanel.getHeight()) / 2, 0);
      notRunningPanel.setBounds(x, y, notRunningPanel.getWidth(), notRunningPanel.getHeight());
   }
   
   @Override
   public void feedWatchdog() {}

   /**
    * Re-centres the contained panels when the frame is resized.
    *
    * @param evt the resize event
    */
   private void formComponentResized(java.awt.event.ComponentEvent evt) {
      centerPanels();
   }

   /**
    * Toggles full screen mode when the JFrame is double clicked.
    * 
    * @param evt the mouse event
    */
   private void formMouseClicked(java.awt.event.MouseEvent evt) {
      // Only a double click toggles; single clicks are ignored.
      if (evt.getClickCount() == 2) {

         // Get the default fullscreen graphics device.
         GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();

         if (this.decorated) {
            this.decorated = false;

            // Close before transition to fullscreen.
            this.setVisible(false);
            // The frame must be made non-displayable first, because setUndecorated throws
            // IllegalComponentStateException on a displayable frame.
            this.dispose();

            // Go fullscreen.
            this.setUndecorated(true);
            gd.setFullScreenWindow(this);

            // Reopen in fullscreen.
            this.setVisible(true);
         } else {
            this.decorated = true;

            // Close before transition to windowed.
            this.setVisible(false);
            this.dispose();

            // Go windowed.
            this.setUndecorated(false);
            gd.setFullScreenWindow(null);

            // Reopen in windowed mode.
            this.setVisible(true);
         }
         // The pane size changes between modes, so the panels are recentred.
         centerPanels();
      }
   }

   /**
    * Re-centres the contained panels when the window state changes.
    *
    * @param evt the window event
    */
   private void formWindowStateChanged(java.awt.event.WindowEvent evt) {
      // Only respond if the new state is not just "icon".
      if (evt.getNewState() != java.awt.Frame.ICONIFIED) {
         centerPanels();
      }
   }
   
   /**
    * Builds a message as if it came from the network, using this.field so the field check in
    * setMatchInformation always matches. Only the field, phase, state and time are filled in; the
    * team data is not read because local mode skips the remote branch. The remaining seconds are
    * split into minutes and seconds, so 150 gives 2 minutes and 30 seconds.
    */
   private void injectLocalMessage() {
      MatchInformationMessage mim = new MatchInformationMessage();
      mim.setField(this.field);
      mim.setMatchPhase(MatchTimer.phase());
      mim.setMatchState(MatchTimer.state());
      int divisor = 60;
      int timeLeft = MatchTimer.timeRemaining();
      mim.setSecondsLeft(timeLeft % divisor);
      mim.setMinutesLeft(timeLeft / divisor);
      this.setMatchInformation(mim);
   }
   
   @Override
   public void setAllianceInformation(final AllianceSelectionMessage asm) {}

   @Override
   public void setAnnouncement(final String announcement, final int useClock, final int time) {}

   @Override
   public void setAwardInformation(final AwardMessage am) {}

   @Override
   public void setEliminationLadder(final EliminationLadderMessage elm) {}

   @Override
   public void setEventName(final String in) {
      this.eventName = in;
   }

   /**
    * Fills the timer panel and raises it when the message is for this field and the local timer is
    * not disabled; otherwise it raises the "not running" panel. Messages that arrive before
    * setup() completes are dropped.
    */
   @Override
   public void setMatchInformation(final MatchInformationMessage mim) {
      // If the timer panel isn't yet set up, don't try to set the information.
      if (!setupComplete)
         return;
      int messageField = mim.getField();
      if ((field == messageField) && !localTimerDisabled) {
         final MatchTimerPanel mtp = timerPanel;

         String matchLabel = "";
         if (useRemoteControl) {
            final int[] redTeams = mim.getRedTeam();
            final int[] blueTeams = mim.getBlueTeams();
            final Enumerations.MatchType type = mim.getMatchType();

            // Determine the label for the match and make sure the panel
            // is showing the correct teams.
            if (!type.getType().equals("Elimination")) {
               mtp.hideRedTeam3();
               mtp.hideBlueTeam3();
               matchLabel = type.getShortName() + " " + mim.getNumber();
            } else {
               // Division 0 shows the event name as the division label.
               if (mim.getDivision() == 0) {
                  mtp.setDivisionLabel(eventName);
               }
               matchLabel = type.getShortName();
               if (!type.equals(Enumerations.MatchType.FINAL))
                  matchLabel += " " + mim.getSeriesNumber();
               matchLabel += "-" + mim.getNumber();
               // A third team appears only if the array has three entries and the third one is
               // nonzero.
               if ((redTeams.length == 3) && (redTeams[2] != 0))
                  mtp.setRedTeam3(redTeams[2]);
               else
                  mtp.hideRedTeam3();
               if ((blueTeams.length == 3) && (blueTeams[2] != 0))
                  mtp.setBlueTeam3(blueTeams[2]);
               else
                  mtp.hideBlueTeam3();
            }
            // Expects at least two entries in each team array.
            mtp.setRedTeam1(redTeams[0]);
            mtp.setRedTeam2(redTeams[1]);
            mtp.setBlueTeam1(blueTeams[0]);
            mtp.setBlueTeam2(blueTeams[1]);

            // Always update the yellow card status, whether it's
            // yellow or not.
            final boolean[] redYellowCard = mim.getRedYellowCards();
            final boolean[] blueYellowCard = mim.getBlueYellowCards();
            mtp.setRed1YellowCard(redYellowCard[0]);
            mtp.setRed2YellowCard(redYellowCard[1]);
            mtp.setRed3YellowCard(redYellowCard[2]);
            mtp.setBlue1YellowCard(blueYellowCard[0]);
            mtp.setBlue2YellowCard(blueYellowCard[1]);
            mtp.setBlue3YellowCard(blueYellowCard[2]);
         } else {
            // Local mode shows a formatted "Field n" label and hides every team slot.
            matchLabel = StringBundle.getFormattedString("general.Fieldn", field);
            mtp.hideTeams();
         }

         // Now display the appropriate information and the timer.
         mtp.setMatchLabel(matchLabel);
         String matchStatus = mim.getMatchPhase().getDescription();
         // The match state name is appended to the phase description except in the four phases
         // listed below.
         boolean addSuffix = true;
         if (mim.getMatchPhase().equals(Enumerations.MatchPhase.NOT_STARTED)
               || mim.getMatchPhase().equals(Enumerations.MatchPhase.COMPLETE)
               || mim.getMatchPhase().equals(Enumerations.MatchPhase.CONTROLLER_WARNING)
               || mim.getMatchPhase().equals(Enumerations.MatchPhase.TELEOPERATED_COUNTDOWN)) {
            addSuffix = false;
         }
         
         // Set on every call, so the colour returns to white once the phase leaves ENDGAME.
         Color endgameColor = Color.WHITE;
         if (mim.getMatchPhase().equals(Enumerations.MatchPhase.ENDGAME))
            endgameColor = Enumerations.FTC_COLOR;
         mtp.setMatchStatusColor(endgameColor);
         
         if (addSuffix)
            matchStatus += (" " + mim.getMatchState().getName());
         mtp.setMatchStatus(matchStatus);
         mtp.setTime(mim.getMinutesLeft(), mim.getSecondsLeft(), mim.getMatchPhase());
         // A higher layer is drawn on top, so swapping 1 and 100 decides which panel is visible.
         displayLayeredPane.setLayer(notRunningPanel, 1);
         displayLayeredPane.setLayer(timerPanel, 100);
      } else {

         // Show the "Field Not Running" information.
         displayLayeredPane.setLayer(notRunningPanel, 100);
         displayLayeredPane.setLayer(timerPanel, 1);
      }
   }

   @Override
   public void setMode(final int inMode) {}

   @Override
   public void setRankings(final RankInformationMessage rim) {}

   @Override
   public void setSponsors(final Vector<String> sponsors) {}
   
   /**
    * Opens the options dialog.
    * 
    * @return Whether continuing was selected, (<code>true</code>), or not
    * <code>false</code>.
    */
   public final boolean setup() {
      // Start the receiver thread.
      this.receiver.start();


      setupDialog.setLocationRelativeTo(this);
      // And ask the user to indicate the setup.
      setupDialog.setVisible(true);
      // The field is stored even when the dialog is cancelled, because the title below uses it.
      this.field = setupDialog.getField();

      if (!setupDialog.isCanceled()) {
         // Create the background components.
         Enumerations.Resolution r = setupDialog.getResolution();
         notRunningPanel = new AnnouncementPanel(r);
         notRunningPanel.setAnnouncement(StringBundle.getString("general.NotRunning"));
         notRunningPanel.setTime("");
         timerPanel = new MatchTimerPanel(r);
         timerPanel.hideRankings(true);
         // The frame is 20 pixels taller than the panel resolution.
         Dimension newD = new Dimension(r.getWidth(), r.getHeight() + 20);
         setSize(newD);
         displayLayeredPane.setSize(r.getDimension());

         // Initialize based on user input.
         int f = setupDialog.getField();
         this.useRemoteControl = setupDialog.usesRemoteControl();
         // If the chosen division is null or not in availableDivisions, the receiver's key,
         // division and field stay unset.
         if (setupDialog.usesRemoteControl()) {
            this.selectedDivision = setupDialog.getDivision();
            timerPanel.setDivisionLabel(this.selectedDivision);
            
            if (this.selectedDivision != null) {
               // Now set up the network traffic for the selected division.
               int index = this.availableDivisions.indexOf(this.selectedDivision);
               if (index != -1) {
                  receiver.setKey(this.availableKeys.elementAt(index));
                  receiver.setDivision(this.selectedDivision.getNumber());
                  receiver.setField(f);
               }
            }
         } else {
            // In local mode the network is not used: the receiver thread is stopped and dropped,
            // and MatchTimer alone drives the display.
            this.receiver.abortThread();
            this.receiver = null;
         }

         // Both panels start at the origin with the full resolution as their bounds, and the timer
         // panel starts on top.
         displayLayeredPane.add(notRunningPanel);
         notRunningPanel.setBounds(0, 0, r.getWidth(), r.getHeight());
         displayLayeredPane.setLayer(notRunningPanel, 1);
         displayLayeredPane.add(timerPanel);
         displayLayeredPane.setLayer(timerPanel, 100);
         timerPanel.setBounds(0, 0, r.getWidth(), r.getHeight());
         // Set before injectLocalMessage, so the first local message is not discarded by the
         // setupComplete check.
         setupComplete = true;
         if (!useRemoteControl) {
            injectLocalMessage();
         }
      }
      this.setTitle(StringBundle.getFormattedString("MatchTimerControl.Title", this.field));
      // Returns true unless the dialog was cancelled; in that case no panels exist and
      // setupComplete stays false.
      return !setupDialog.isCanceled();
   }
   
   /**
    * This method shows the shot clock to be used.
    * 
    * @param parent The parent <code>Component</code> that instantiated this
    * shot clock.
    */
   public void showShotClock (Component parent) {
      this.setLocationRelativeTo(parent);
      this.setVisible(true);
      if (!useRemoteControl) {
         eventName = setupDialog.getDivisionName();
         timerPanel.setDivisionLabel(setupDialog.getDivisionName());
         MatchTimer.setField(setupDialog.getField());
         // From here on, each MatchTimer notification calls update, which rebuilds the display
         // from the timer.
         MatchTimer.addTimerObserver(this);
         
         JDialog controlDialog = new JDialog();
         JPanel contentPanel = new JPanel();
         GridBagLayout layout = new GridBagLayout();
         contentPanel.setLayout(layout);
         MatchTimerControlPanel timerControl = new MatchTimerControlPanel();
         timerControl.hideFieldButtons();
         // The control panel observes the same MatchTimer, so it and the display stay in step.
         MatchTimer.addTimerObserver(timerControl);
         GridBagConstraints gbc = new GridBagConstraints();
         gbc.gridx = 0; gbc.gridy = 0;
         gbc.fill = GridBagConstraints.BOTH;
         contentPanel.add(timerControl, gbc);
         
         disableTimerButton = new JButton(StringBundle.getString("MatchTimerControl.NotPlaying"));
         disableTimerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
               // The label is chosen from the old flag before the flag flips. Starting from false,
               // the first click sets the "Playing" text and disables the timer, so the "not
               // running" panel shows.
               String key = localTimerDisabled ? "MatchTimerControl.NotPlaying" : "MatchTimerControl.Playing";
               disableTimerButton.setText(StringBundle.getString(key));
               localTimerDisabled = !localTimerDisabled;
               // Refreshes the display at once rather than waiting for the next timer
               // notification.
               injectLocalMessage();
            }
         });
         gbc = new GridBagConstraints();
         gbc.gridx = 0; gbc.gridy = 1;
         gbc.fill = GridBagConstraints.BOTH;
         contentPanel.add(disableTimerButton, gbc);
         
         JButton exitButton = new JButton(StringBundle.getString("general.Exit"));
         exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
               // Ends the whole JVM, not just this dialog.
               System.exit(0);
            }
         });
         gbc = new GridBagConstraints();
         gbc.gridx = 0; gbc.gridy = 2;
         // Leaves a 20-pixel gap above the exit button.
         gbc.insets = new Insets(20, 0, 0, 0);
         gbc.fill = GridBagConstraints.BOTH;
         contentPanel.add(exitButton, gbc);
         controlDialog.add(contentPanel);
         controlDialog.pack();
         controlDialog.setVisible(true);
      }
   }

   @Override
   public void triggerWatchdog() {}

   @Override
   public void setScore(LiveScoreMessage liv) {}

   /**
    * Any notification re-reads MatchTimer; the argument is ignored.
    */
   @Override
   public void update(Observable o, Object arg) {
      this.injectLocalMessage();
   }
}
