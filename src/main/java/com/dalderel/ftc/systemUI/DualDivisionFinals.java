package com.dalderel.ftc.systemUI;

import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.awards.Award;
import com.dalderel.ftc.awards.AwardController;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.Alliance;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.matches.EliminationTracker;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.MatchScoringPanel;
import com.dalderel.ftc.systemUI.dialogs.DualDivisionWinnersSetupDialog;
import com.dalderel.ftc.systemUI.panels.DisplayPanel;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * The finals between the winning alliances of two divisions, started from the launcher. setup()
 * imports the two division winner files and loads them as division 0, which every display
 * accepts, with the first division's winners as red and the second's as blue. The window then
 * scores the final matches and drives the displays until one alliance has won the finals.
 */
public final class DualDivisionFinals extends JFrame implements Observer {

   private static final long serialVersionUID = 1L;

   private static final String CLASS_TAG = "DualDivisionFinals";

   /** The finals run as division 0, whose messages every display receiver accepts. */
   private static final int FINALS_DIVISION = 0;

   private final Logger logger = FTCLogger.getInstance();

   private DisplayPanel displayPanel;

   private JLabel winnerLabel;

   public DualDivisionFinals() {
      // Disposing fires windowClosed, where the listener added in initComponents stops observing
      // matches and stops the message manager. Hiding the window instead would skip that.
      setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
      setTitle( StringBundle.getString( "DualDivisionFinals.Title" ) );
      setName( "Form" ); // NOI18N
      // Sized here, so the caller can place the window before setup() fills it.
      setSize( 1024, 780 );
   }

   /**
    * Asks for the two division winners and loads them into the controllers as the finals.
    *
    * @return false when the winners dialog is cancelled or did not give two winning alliances;
    *         the caller then disposes this window.
    */
   public boolean setup() {
      DualDivisionWinnersSetupDialog dialog = new DualDivisionWinnersSetupDialog( this, true );
      dialog.setLocationRelativeTo( this );
      // The dialog is modal, so this blocks until it is closed. Its results can still be read
      // after dispose.
      dialog.setVisible( true );
      dialog.dispose();

      if ( dialog.isCanceled() ) {
         logger.logp( Level.INFO, CLASS_TAG, "setup", "Division winners setup canceled" );
         return false;
      }
      Vector<Alliance> alliances = dialog.getAlliances();
      // The finals need exactly two alliances: the first is red, the second blue.
      if ( alliances.size() != 2 ) {
         logger.logp( Level.WARNING, CLASS_TAG, "setup",
               "Finals need two winning alliances, " + alliances.size() + " imported" );
         new OkDialog().displayMessage( StringBundle.getString( "DualDivisionFinals.NeedTwoWinners" ) );
         return false;
      }

      // The finals division goes first, so it is the current division of every controller.
      DivisionController divisionController = DivisionController.getInstance();
      divisionController.setEventName( dialog.getEventName() );
      Division finals = new Division();
      finals.setNumber( FINALS_DIVISION );
      finals.setName( StringBundle.getString( "DualDivisionFinals.DivisionName" ) );
      Vector<Division> divisions = new Vector<Division>();
      divisions.add( finals );
      divisions.addAll( dialog.getDivisions() );
      // Drops the divisions the controller already holds, as matched by Division.equals, so they
      // are not added a second time.
      divisions.removeAll( divisionController.getDivisions() );
      divisionController.addDivisions( divisions );

      // The dialog reads each alliance before its teams, so the alliances hold bare team numbers
      // until they take the loaded teams.
      TeamController teamController = TeamController.getInstance();
      teamController.addTeams( dialog.getTeams() );
      for ( Alliance alliance : alliances ) {
         for ( int i = 0; i < alliance.getNumberOfTeams(); i++ ) {
            // If a number has no loaded team, the alliance keeps the bare team it was read with.
            Team team = teamController.getTeam( alliance.getTeam( i ).getNumber() );
            if ( team != null ) {
               alliance.setTeam( i, team );
            }
         }
      }
      for ( Award award : dialog.getAwards() ) {
         AwardController.getInstance().setAward( award );
      }

      // The match controller starts first: started from the alliance controller's constructor,
      // its reading of an earlier start's matches would make a second alliance controller.
      // Clearing the alliances removes that start's final matches; with two alliances the final
      // is the first level.
      MatchController matchController = MatchController.getInstance();
      AllianceController allianceController = AllianceController.getInstance();
      // Clearing and saving happen in this order, so the stored alliances are only the two
      // finalists.
      allianceController.clear();
      allianceController.setAlliances( alliances );
      allianceController.saveAlliances();
      matchController.createEliminationTracker( false );
      logger.logp( Level.INFO, CLASS_TAG, "setup", "Finals created for " + dialog.getEventName() );

      initComponents();
      return true;
   }

   /**
    * Starts the display message manager, so the displays follow the finals.
    */
   public void startThreads() {
      // Only call this after setup has returned true. The display panel is created in
      // initComponents, which setup reaches only on success.
      displayPanel.startMessageManager();
   }

   private void initComponents() {
      displayPanel = new DisplayPanel();
      JTabbedPane tabs = new JTabbedPane();
      tabs.setName( "finalsTabs" );
      tabs.addTab( StringBundle.getString( "general.Matches" ), new MatchScoringPanel() );
      tabs.addTab( StringBundle.getString( "DualDivisionFinals.DisplayTab" ), displayPanel );
      getContentPane().add( tabs, BorderLayout.CENTER );

      winnerLabel = new JLabel( " " );
      winnerLabel.setName( "winnerLabel" );
      winnerLabel.setFont( new Font( "Lucida Grande", Font.BOLD, 18 ) );
      winnerLabel.setHorizontalAlignment( SwingConstants.CENTER );
      getContentPane().add( winnerLabel, BorderLayout.SOUTH );

      // Observes first and then shows the current winner, so a finals already decided is shown at
      // once.
      MatchController.getInstance().addObserver( this );
      showWinner();
      addWindowListener( new java.awt.event.WindowAdapter() {
         @Override
         public void windowClosed( java.awt.event.WindowEvent e ) {
            // The match controller is a single shared instance. Without this, it would keep
            // notifying a closed window.
            MatchController.getInstance().deleteObserver( DualDivisionFinals.this );
            displayPanel.stopMessageManager();
         }
      } );
      // Lays out the components, which are added after the window was sized.
      validate();
   }

   private void showWinner() {
      EliminationTracker tracker = MatchController.getInstance().getEliminationTracker();
      Alliance winner = ( tracker == null ) ? null : tracker.getWinner();
      // A single space keeps the label's height while there is no winner. An empty label would
      // collapse.
      winnerLabel.setText( ( winner == null ) ? " "
            : StringBundle.getFormattedString( "DualDivisionFinals.Winner", winner.toString() ) );
   }

   /**
    * Shows the winner once a saved final match decides the finals.
    */
   @Override
   public void update( Observable o, Object arg ) {
      // Notifications can arrive on any thread, so the label is updated on the event dispatch
      // thread.
      EventQueue.invokeLater( new Runnable() {
         @Override
         public void run() {
            showWinner();
         }
      } );
   }
}
