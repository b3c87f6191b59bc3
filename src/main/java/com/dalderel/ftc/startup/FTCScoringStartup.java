/*
 * Shows a fixed-size launcher dialog from which the operator opens the event's other applications:
 * scoring, judge scheduling, audience display, match timer, dual division rankings and dual
 * division finals. The constructor builds the grid-bag layout in initComponents, then picks the
 * StringBundle locale from the saved "language" property and logs that the screen loaded. Each
 * button is wired to an ActionListener held in an instance field. The launcher listeners queue
 * their start-up with EventQueue.invokeLater, and where a window offers setup() or isCanceled(),
 * it is shown only on success and disposed otherwise. The Exit button, and closing the dialog when
 * it was started through main, end the whole process with System.exit.
 */
package com.dalderel.ftc.startup;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.FIRST.FTC.FTCScoring.FTCScoringApp;
import com.FIRST.FTC.Judging.SchedulingApplication;
import com.dalderel.ftc.CompetitionInfo;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.display.DualDivisionRankingsDisplay;
import com.dalderel.ftc.display.FTCDisplay;
import com.dalderel.ftc.display.shotclock.ShotClockDisplay;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.systemUI.DualDivisionFinals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This is the startup screen for the FTC Event.
 * 
 */
public final class FTCScoringStartup extends javax.swing.JDialog {

   /**
    * Fixed serialization id for the Serializable form this class inherits from JDialog.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Passed as the source-class argument of every logp call in this class, so all log records from
    * this screen carry the same tag.
    */
   private static final String CLASS_TAG = "Startup Screen";

   /**
    * Static so that the anonymous listeners and the static main method all log through one shared
    * logger.
    */
   static Logger logger = FTCLogger.getInstance();

   /**
    * Creates the startup screen.
    */
   public FTCScoringStartup( java.awt.Frame parent, boolean modal )
   {
      // When started from main, the parent is a new, never-shown JFrame and modal is false, so the
      // dialog does not block; that parent is also what getOwner() later hands to the shot clock.
      super( parent, modal );

      // The listener fields are declared below the constructor, but Java runs instance field
      // initializers right after super() returns and before this line, so initComponents finds
      // every listener non-null when it registers them.
      initComponents();
      // Comes after initComponents so the size fixed by pack() is known; null centres the dialog
      // on the screen. Next, a null "language" property falls back to Locale.getDefault(), and any
      // other value is used as a language code, e.g. "fr" gives new Locale("fr"). initComponents
      // has already set this dialog's texts from StringBundle, so those strings are not read again
      // by this constructor.
      this.setLocationRelativeTo( null );

      // get the saved language
      String language = FTCProperties.getInstance().getProperty( "language" );

      // check if we got null
      if ( language == null ) {
         // Just use the default language
         StringBundle.setLocale( Locale.getDefault() );
      } else {
         // use the saved language
         StringBundle.setLocale( new Locale( language ) );
      }

      // Logged at INFO, the only record in this class that is not at FINEST.
      logger.logp( Level.INFO, CLASS_TAG, "<init>",
            "Startup screen loaded" );
   }

   /**
    * This method is called from within the constructor to initialize the form.
    */
   @SuppressWarnings("boxing")
   private void initComponents()
   {
      // The scaler is built for the 800x600 resolution and is used only after pack() to size the
      // two logo icons.
      ScaleGUI scale = new ScaleGUI( Enumerations.Resolution.RES800X600 );

      // Kept in a field rather than a local because scoringSystemListener later disables this
      // button and changes its text.
      this.scoringSystemButton = new javax.swing.JButton();
      Color labelBackground = Color.white;
      // Style 0 is Font.PLAIN; labels use 20 point and buttons 18 point.
      Font labelFont = new Font( "Lucida Grande", 0, 20 );
      Color buttonBackground = new Color( 238, 238, 238 );
      Font buttonFont = new Font( "Lucida Grande", 0, 18 );

      // DISPOSE_ON_CLOSE only disposes the dialog; ending the process on close comes from the
      // window listener that main adds.
      setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
      setTitle( "" );
      setBackground( labelBackground );
      setBounds( new java.awt.Rectangle( 0, 0, 800, 500 ) );
      setCursor( new java.awt.Cursor( java.awt.Cursor.DEFAULT_CURSOR ) );
      // pack() later resizes the dialog from its children's preferred sizes, and a window enlarges
      // any dimension below its minimum, so the dialog is never smaller than 800x500.
      setMinimumSize( new java.awt.Dimension( 800, 500 ) );
      setName( "Form" ); // NOI18N
      setResizable( false );
      // Content pane grid: row 0 is the intro spanning all columns; rows 1 and 2 hold the FTC and
      // game logos in column 0 beside the application panel, which spans both rows in column 1;
      // row 3 is the exit button spanning all columns.
      getContentPane().setLayout( new java.awt.GridBagLayout() );

      // Its text stays empty; the icon is set after pack() from the height the layout gives this
      // label.
      JLabel ftcLogoLabel = new JLabel();
      ftcLogoLabel.setBackground( labelBackground );
      ftcLogoLabel.setHorizontalAlignment( SwingConstants.CENTER );
      ftcLogoLabel.setText( "" );
      ftcLogoLabel.setMaximumSize( new Dimension( 300, 200 ) );
      ftcLogoLabel.setMinimumSize( new Dimension( 300, 200 ) );
      ftcLogoLabel.setName( "ftcLogoLabel" );
      ftcLogoLabel.setOpaque( true );
      ftcLogoLabel.setPreferredSize( new Dimension( 300, 200 ) );
      ftcLogoLabel.setBorder( null );

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new java.awt.Insets( 1, 1, 1, 1 );
      getContentPane().add( ftcLogoLabel, gridBagConstraints );

      // A leading <html> makes JLabel render the text as HTML, which lets the formatted intro flow
      // onto several lines inside its 800 pixel width.
      StringBuilder appLabel = new StringBuilder();
      appLabel.append( "<html>" );
      // The StartUp.Intro pattern receives the competition year and version as its two format
      // arguments.
      appLabel.append( StringBundle.getFormattedString( "StartUp.Intro",
            CompetitionInfo.getYear(), CompetitionInfo.getVersion() ) );
      appLabel.append( "</html>" );

      JLabel officalApplicationLabel = new JLabel();
      officalApplicationLabel.setBackground( labelBackground );
      officalApplicationLabel.setFont( labelFont );
      officalApplicationLabel.setHorizontalAlignment( SwingConstants.CENTER );
      officalApplicationLabel.setText( appLabel.toString() );
      officalApplicationLabel.setMinimumSize( new Dimension( 800, 50 ) );
      officalApplicationLabel.setName( "officalApplicationLabel" );
      officalApplicationLabel.setOpaque( true );
      officalApplicationLabel.setPreferredSize( new Dimension( 800, 50 ) );

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      // REMAINDER stretches the intro across every column, over both the logo column and the panel
      // column.
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      getContentPane().add( officalApplicationLabel, gridBagConstraints );

      JButton exitButton = new JButton();
      exitButton.addActionListener( this.exitActionListener );
      exitButton.setBackground( buttonBackground );
      exitButton.setFont( buttonFont );
      exitButton.setText( StringBundle.getString( "StartUp.ExitButton" ) );
      exitButton.setMaximumSize( new Dimension( 800, 50 ) );
      exitButton.setMinimumSize( new Dimension( 800, 50 ) );
      exitButton.setName( "exitButton" );
      exitButton.setOpaque( true );
      // The preferred width 780 plus the 10 pixel left and right insets set below gives 780 + 10 +
      // 10 = 800, the dialog width.
      exitButton.setPreferredSize( new Dimension( 780, 50 ) );

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.ipadx = 1;
      gridBagConstraints.ipady = 1;
      gridBagConstraints.insets = new java.awt.Insets( 0, 10, 0, 10 );
      getContentPane().add( exitButton, gridBagConstraints );

      // The inner panel stacks the launcher buttons and section labels in column 0; GridBagLayout
      // orders them by gridy, 0 to 7, not by the order of the add calls below.
      JPanel applicationPanel = new JPanel();
      applicationPanel.setBackground( labelBackground );
      applicationPanel.setForeground( Color.black );
      applicationPanel.setMaximumSize( new Dimension( 400, 200 ) );
      applicationPanel.setMinimumSize( new Dimension( 400, 200 ) );
      applicationPanel.setName( "applicationPanel" );
      applicationPanel.setPreferredSize( new Dimension( 400, 200 ) );
      applicationPanel.setLayout( new java.awt.GridBagLayout() );

      this.scoringSystemButton.addActionListener( this.scoringSystemListener );
      this.scoringSystemButton.setBackground( buttonBackground );
      this.scoringSystemButton.setFont( buttonFont );
      this.scoringSystemButton.setText( StringBundle
            .getString( "StartUp.ScoringAppButton" ) );
      this.scoringSystemButton.setMargin( new java.awt.Insets( 0, 0, 0, 0 ) );
      this.scoringSystemButton.setMaximumSize( new Dimension( 300, 50 ) );
      this.scoringSystemButton.setMinimumSize( new Dimension( 300, 45 ) );
      this.scoringSystemButton.setName( "scoringSystemButton" );
      this.scoringSystemButton.setOpaque( true );
      this.scoringSystemButton.setPreferredSize( new Dimension( 300, 50 ) );

      // Panel row 0: the scoring button, with 5 pixels of space under it.
      this.gridBagConstraints1 = new java.awt.GridBagConstraints();
      this.gridBagConstraints1.insets = new java.awt.Insets( 0, 0, 5, 0 );
      this.gridBagConstraints1.gridx = 0;
      this.gridBagConstraints1.gridy = 0;
      this.gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
      applicationPanel.add( this.scoringSystemButton, this.gridBagConstraints1 );

      JButton dualDivisionFinalsButton = new JButton();
      // Only the listener is registered here; this button's font, text and sizes are set after the
      // shot clock button is added.
      dualDivisionFinalsButton.addActionListener( this.dualDivisionFinalsListener );

      // Placed at row 4, directly under the audience display button at row 3, so the match timer
      // sits in the display group.
      this.shotClockButton = new JButton( StringBundle.getString( "StartUp.MatchTimerButton" ) );
      this.shotClockButton.setFont( new Font( "Lucida Grande", 0, 18 ) );
      this.shotClockButton.setPreferredSize( new Dimension( 250, 50 ) );
      this.shotClockButton.setMinimumSize( new Dimension( 250, 45 ) );
      this.shotClockButton.setMaximumSize( new Dimension( 250, 50 ) );
      this.shotClockButton.addActionListener( this.shotClockListener );
      
      GridBagConstraints gbcShotClockButton = new GridBagConstraints();
      gbcShotClockButton.fill = GridBagConstraints.BOTH;
      gbcShotClockButton.gridx = 0;
      gbcShotClockButton.gridy = 4;      
      applicationPanel.add( this.shotClockButton, gbcShotClockButton );

      dualDivisionFinalsButton.setFont( buttonFont );
      dualDivisionFinalsButton.setText( StringBundle
            .getString( "StartUp.DualDivisionFinalsButton" ) );
      dualDivisionFinalsButton.setMaximumSize( new Dimension( 500, 50 ) );
      dualDivisionFinalsButton.setMinimumSize( new Dimension( 400, 45 ) );
      dualDivisionFinalsButton.setName( "dualDivisionFinalsButton" );
      dualDivisionFinalsButton.setPreferredSize( new Dimension( 400, 50 ) );

      gridBagConstraints = new GridBagConstraints();
      // Row 7, the last panel row: the finals button below the rankings button at row 6; with no
      // fill it keeps its own 400 pixel preferred width.
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 7;
      applicationPanel.add( dualDivisionFinalsButton, gridBagConstraints );

      JLabel dualDivisionLabel = new JLabel();
      dualDivisionLabel.setFont( labelFont );
      dualDivisionLabel.setHorizontalAlignment( SwingConstants.LEFT );
      // A colon is appended to each translated section label, e.g. a text of "Division" is shown
      // as "Division:".
      dualDivisionLabel.setText( StringBundle
            .getString( "StartUp.DualDivisionLabel" )
            + ':' );
      dualDivisionLabel.setMaximumSize( new Dimension( 500, 50 ) );
      dualDivisionLabel.setMinimumSize( new Dimension( 400, 45 ) );
      dualDivisionLabel.setName( "DualDivisionLabel" );
      dualDivisionLabel.setPreferredSize( new Dimension( 400, 50 ) );

      // Row 5 heads the dual division group, which holds the rankings button at row 6 and the
      // finals button at row 7.
      this.gridBagConstraints2 = new java.awt.GridBagConstraints();
      this.gridBagConstraints2.insets = new java.awt.Insets( 0, 0, 5, 0 );
      this.gridBagConstraints2.gridx = 0;
      this.gridBagConstraints2.gridy = 5;
      applicationPanel.add( dualDivisionLabel, this.gridBagConstraints2 );

      JLabel displayLabel = new JLabel();
      displayLabel.setFont( labelFont );
      displayLabel.setHorizontalAlignment( SwingConstants.LEFT );
      displayLabel.setText( StringBundle.getString( "StartUp.DisplayLabel" )
            + ':' );
      displayLabel.setMaximumSize( new Dimension( 500, 50 ) );
      displayLabel.setMinimumSize( new Dimension( 400, 45 ) );
      displayLabel.setName( "displayLabel" );
      displayLabel.setPreferredSize( new Dimension( 400, 50 ) );

      // Row 2 heads the display group, which holds the audience button at row 3 and the match
      // timer at row 4.
      this.gridBagConstraints3 = new java.awt.GridBagConstraints();
      this.gridBagConstraints3.insets = new java.awt.Insets( 0, 0, 5, 0 );
      this.gridBagConstraints3.gridx = 0;
      this.gridBagConstraints3.gridy = 2;
      this.gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
      applicationPanel.add( displayLabel, this.gridBagConstraints3 );

      JButton audienceButton = new JButton();
      audienceButton.addActionListener( this.displayListener );
      audienceButton.setBackground( buttonBackground );
      audienceButton.setFont( buttonFont );
      audienceButton.setText( StringBundle.getString( "StartUp.DisplayButton" ) );
      audienceButton.setMaximumSize( new Dimension( 250, 50 ) );
      audienceButton.setMinimumSize( new Dimension( 250, 45 ) );
      audienceButton.setName( "audienceButton" );
      audienceButton.setOpaque( true );
      audienceButton.setPreferredSize( new Dimension( 250, 50 ) );

      this.gridBagConstraints4 = new java.awt.GridBagConstraints();
      this.gridBagConstraints4.insets = new java.awt.Insets( 0, 0, 5, 0 );
      this.gridBagConstraints4.gridx = 0;
      this.gridBagConstraints4.gridy = 3;
      this.gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
      applicationPanel.add( audienceButton, this.gridBagConstraints4 );

      JButton dualDivisionRankingButton = new JButton();
      // The preferred width is only 97, but the fill of BOTH set below stretches the button to the
      // width of column 0, which the wider 400 pixel components there determine.
      dualDivisionRankingButton.setMinimumSize( new Dimension( 75, 45 ) );
      dualDivisionRankingButton.addActionListener( this.dualDivisionDisplayListener );
      dualDivisionRankingButton.setBackground( buttonBackground );
      dualDivisionRankingButton.setFont( buttonFont );
      dualDivisionRankingButton.setText( StringBundle
            .getString( "StartUp.DualDivisionRankingsButton" ) );
      dualDivisionRankingButton.setName( "dualDivisionRankingButton" );
      dualDivisionRankingButton.setOpaque( true );
      dualDivisionRankingButton.setPreferredSize( new Dimension( 97, 50 ) );

      this.gridBagConstraints5 = new java.awt.GridBagConstraints();
      this.gridBagConstraints5.insets = new java.awt.Insets( 0, 0, 5, 0 );
      this.gridBagConstraints5.gridx = 0;
      this.gridBagConstraints5.gridy = 6;
      this.gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
      applicationPanel.add( dualDivisionRankingButton, this.gridBagConstraints5 );

      JButton judgingButton = new javax.swing.JButton();
      judgingButton.addActionListener( this.judgingAppListener );
      judgingButton.setFont( buttonFont );
      judgingButton.setText( StringBundle.getString( "StartUp.JudgeApplication" ) );
      judgingButton.setMinimumSize( new Dimension( 300, 45 ) );
      judgingButton.setName( "judgingButton" );
      judgingButton.setPreferredSize( new Dimension( 300, 50 ) );

      // Row 1: the judging button, directly under the scoring button.
      this.gridBagConstraints6 = new java.awt.GridBagConstraints();
      this.gridBagConstraints6.insets = new java.awt.Insets( 0, 0, 5, 0 );
      this.gridBagConstraints6.gridx = 0;
      this.gridBagConstraints6.gridy = 1;
      this.gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
      applicationPanel.add( judgingButton, this.gridBagConstraints6 );

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      // gridheight 2 lets the panel span rows 1 and 2, level with both logos in column 0.
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      getContentPane().add( applicationPanel, gridBagConstraints );

      // Like the FTC logo, its text stays empty and its icon is set only after pack().
      JLabel gameLogoLabel = new JLabel();
      gameLogoLabel.setBackground( labelBackground );
      gameLogoLabel.setHorizontalAlignment( SwingConstants.CENTER );
      gameLogoLabel.setText( "" );
      gameLogoLabel.setMaximumSize( new Dimension( 340, 200 ) );
      gameLogoLabel.setMinimumSize( new Dimension( 360, 200 ) );
      gameLogoLabel.setName( "gameLogoLabel" );
      gameLogoLabel.setOpaque( true );
      gameLogoLabel.setPreferredSize( new Dimension( 380, 200 ) );

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      getContentPane().add( gameLogoLabel, gridBagConstraints );

      // pack() lays out every component, so the logo labels get real heights; before layout
      // getHeight() returns 0 and the icons below could not be scaled to fit.
      pack();

      // Each icon is requested at the label's laid-out height with -1 passed as the width; the
      // path names a resource on the classpath.
      ftcLogoLabel.setIcon( scale.getScaledIcon( new Dimension( -1, ftcLogoLabel
            .getHeight() ), "/com/dalderel/ftc/graphics/FTClogo.png" ) );
      gameLogoLabel.setIcon( scale.getScaledIcon( new Dimension( -1, gameLogoLabel
            .getHeight() ), "/com/dalderel/ftc/graphics/gamelogo.png" ) );

   }

   /**
    * @param args the command line arguments
    */
   public static void main( String args[] )
   {
      // Builds and shows the dialog on the Swing event dispatch thread, where Swing components are
      // meant to be created.
      java.awt.EventQueue.invokeLater( new Runnable() {
         @Override
         public void run()
         {
            // The throwaway JFrame only serves as the owner; false keeps the dialog modeless.
            FTCScoringStartup dialog = new FTCScoringStartup( new javax.swing.JFrame(), false );
            // System.exit ends the whole JVM, so closing this screen also closes every application
            // opened from it in this process.
            dialog.addWindowListener( new java.awt.event.WindowAdapter() {
               @Override
               public void windowClosing( java.awt.event.WindowEvent e )
               {
                  logger.logp( Level.FINEST, CLASS_TAG, "main",
                        "Exiting" );
                  System.exit( 0 );
               }
            } );
            dialog.setVisible( true );
         }
      } );
   }

   /**
    * Action listener for the Exit button.
    */
   private final java.awt.event.ActionListener exitActionListener = new java.awt.event.ActionListener() {
      // Exits the JVM at once, closing all windows opened from this screen in the same process.
      @Override
      public void actionPerformed( java.awt.event.ActionEvent arg0 )
      {
         logger.logp( Level.FINEST, CLASS_TAG, "Exit Action Listener",
               "Exiting Application" );
         System.exit( 0 );
      }
   };

   /**
    * Action listener for the FTC scoring system button. Clicking this button
    * cause the scoring system to be started.
    */
   private final java.awt.event.ActionListener scoringSystemListener = new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed( java.awt.event.ActionEvent arg0 )
      {
         // Logs first, then defers the start-up to a later event so this click's handling finishes
         // before the scoring application is launched.
         logger.logp( Level.FINEST, CLASS_TAG, "Start Scoring System Action", "Starting Scoring Application" );

         // disable the button and start the scoring application
         java.awt.EventQueue.invokeLater( new Runnable() {
            @Override
            public void run()
            {
               // Disabling the button before the scoring application starts means a second click
               // on this screen cannot launch another one; the text switches to the started
               // message to show why it is greyed out.
               scoringSystemButton.setEnabled( false );
               scoringSystemButton.setText( StringBundle
                     .getString( "StartUp.ScoringAppStarted" ) );
               // Calls the scoring application's main directly with an empty argument array, so it
               // runs inside this JVM on the event thread rather than as a separate process.
               FTCScoringApp.main( new String[ 0 ] );
            }
         } );
      }
   };

   /**
    * Action listener for the dual division finals button. Clicking this button
    * causes the Dual Division Finals application to be started.
    */
   private final java.awt.event.ActionListener dualDivisionFinalsListener = new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed( java.awt.event.ActionEvent arg0 )
      {
         logger.logp( Level.FINEST, CLASS_TAG, "dualDivisionFinalsAction",
               "Starting Dual Division Finals Application" );

         // The finals window is constructed and positioned over this dialog during the click
         // itself; only setup() and showing are deferred to the queued task.
         final DualDivisionFinals myApp = new DualDivisionFinals();
         myApp.setLocationRelativeTo( FTCScoringStartup.this );
         java.awt.EventQueue.invokeLater( new Runnable() {
            @Override
            public void run()
            {
               // Do final setup.
               if ( myApp.setup() ) {
                  // Worker threads start only after setup() succeeds and before the window is
                  // shown; a failed setup disposes the window without starting them.
                  myApp.startThreads();
                  myApp.setVisible( true );
               } else {
                  // Make sure to close the app correctly.
                  myApp.dispose();
               }
            }
         } );
      }
   };

   /**
    * Action listener for the audience display button. Clicking this button
    * causes the audience display to be started.
    */
   private final java.awt.event.ActionListener displayListener = new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed( java.awt.event.ActionEvent arg0 )
      {
         logger.logp( Level.FINEST, CLASS_TAG, "startDisplayAction",
               "Starting Audience/Pit Display Application" );

         // Each click builds a new FTCDisplay, so repeated clicks can open several displays; a
         // window whose setup() returns false is disposed unseen.
         java.awt.EventQueue.invokeLater( new Runnable() {
            @Override
            public void run()
            {
               FTCDisplay display = new FTCDisplay();
               if ( display.setup() ) {
                  display.setVisible( true );
               } else {
                  display.dispose();
               }
            }
         } );

      }
   };

   /**
    * Action listener for the match timer button. Clicking this button causes
    * the shot clock display to be shown.
    */
   private final java.awt.event.ActionListener shotClockListener = new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed( java.awt.event.ActionEvent arg0 )
      {
         logger.logp( Level.FINEST, CLASS_TAG, "shotClockListener",
               "Starting the shot clock display." );

         java.awt.EventQueue.invokeLater( new Runnable() {
            @Override
            public void run()
            {
               // A new shot clock is built per click, and setup() decides whether it is shown or
               // disposed.
               ShotClockDisplay shotClock = new ShotClockDisplay();
               if ( shotClock.setup() ) {
                  // The shot clock is shown against this dialog's owner, which is the hidden
                  // JFrame when started from main, not against this dialog.
                  shotClock.showShotClock( FTCScoringStartup.this.getOwner() );
               } else {
                  shotClock.dispose();
               }
            }
         } );
      }
   };
   private GridBagConstraints gridBagConstraints1;
   private GridBagConstraints gridBagConstraints2;
   private GridBagConstraints gridBagConstraints3;
   private GridBagConstraints gridBagConstraints4;
   private GridBagConstraints gridBagConstraints5;
   private GridBagConstraints gridBagConstraints6;
   private JButton shotClockButton;
   private JButton scoringSystemButton;

   /**
    * Action listener for the dual division rankings display button. Clicking
    * this button causes the Dual Division Rankings display to be started.
    */
   private final java.awt.event.ActionListener dualDivisionDisplayListener = new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed( java.awt.event.ActionEvent arg0 )
      {
         logger.logp( Level.FINEST, CLASS_TAG, "startDualDivisionRankingsAction",
               "Starting Dual Division Rankings Display Application" );
         java.awt.EventQueue.invokeLater( new Runnable() {
            @Override
            public void run()
            {
               // Unlike the other displays there is no setup() call; isCanceled() is read right
               // after the constructor returns, so whatever state the constructor leaves decides
               // between showing and disposing.
               DualDivisionRankingsDisplay ddrd = new DualDivisionRankingsDisplay();
               if ( !ddrd.isCanceled() ) {
                  ddrd.setVisible( true );
               } else {
                  ddrd.dispose();
               }
            }
         } );

      }
   };

   /**
    * Triggered by clicking the Judge Scheduler button.
    */
   private final java.awt.event.ActionListener judgingAppListener =
      new java.awt.event.ActionListener()
      {
         /**
          * Creates the Schedule application and displays it.
           */
         @Override
         public void actionPerformed( java.awt.event.ActionEvent arg0 )
         {
            // Logged before the scheduling window is built so the record appears even if
            // construction fails.
            logger.logp( Level.FINEST, CLASS_TAG, "strtJudgingApp",
                  "Starting Judge Scheduling Application" );

            // The scheduling application is built and centred over this dialog during the click;
            // it has no setup or cancel check, so once queued it is always shown.
            final SchedulingApplication myApp = new SchedulingApplication();
            myApp.setLocationRelativeTo( FTCScoringStartup.this );
            java.awt.EventQueue.invokeLater( new Runnable() {
               /**
                * Show the application.
                */
               @Override
               public void run()
               {
                  myApp.setVisible( true );
               }
            } );
         }
      };
}
