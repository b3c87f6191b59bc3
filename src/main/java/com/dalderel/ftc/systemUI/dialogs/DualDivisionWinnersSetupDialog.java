/*
 * Lets the operator load two division winners files, one for the red alliance slot and one for the
 * blue, and collects their contents for a caller that reads the results after the dialog closes.
 * Each select button opens a file chooser through importDivisionWinners, which hands the file to
 * readDivisionWinner. That method parses the file into the shared divisions, alliances, teams and
 * awards vectors and pushes rankings to AwardController, after which createDetailsString redraws
 * that alliance's label from the alliances vector. Generate and Cancel only set the canceled flag
 * and hide the dialog, so the caller checks isCanceled before using the getters and the event
 * name.
 */
package com.dalderel.ftc.systemUI.dialogs;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.awards.Award;
import com.dalderel.ftc.awards.AwardController;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.Alliance;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.teams.Team;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public final class DualDivisionWinnersSetupDialog
  extends JDialog
{
  private static final long serialVersionUID = 1L;
  /**
   * Alliance numbers written into each imported alliance; createDetailsString finds an alliance by
   * this number, so the two values must stay distinct.
   */
  private static final int RED_ALLIANCE = 1;
  private static final int BLUE_ALLIANCE = 2;
  
  /**
   * Result collections filled by readDivisionWinner across both imports and returned as-is by the
   * getters, so a caller holds the same objects later imports change. The capacities are initial
   * sizes only.
   */
  private final Vector<Division> divisions = new Vector<Division>(2);
  private final Vector<Alliance> alliances = new Vector<Alliance>(2);
  private final Vector<Team> teams = new Vector<Team>(6);
  private final Vector<Award> awards = new Vector<Award>(4);
  /**
   * Starts true so the dialog reads as canceled until Generate is pressed.
   */
  private boolean canceled = true;
  private final Logger logger = FTCLogger.getInstance();
  private JButton blueAllianceButton;
  private JLabel blueAllianceDetailsLabel;
  private JLabel blueAllianceLabel;
  private JButton cancelButton;
  private JLabel eventLabel;
  private JTextField eventTextField;
  private JButton generateButton;
  private JButton redAllianceButton;
  private JLabel redAllianceDetailsLabel;
  private JLabel redAllianceLabel;
  private JLabel warningLabel;
  
  public DualDivisionWinnersSetupDialog(Frame parent, boolean modal)
  {
    super(parent, modal);
    
    // Must run first, since every widget field is null until initComponents creates it.
    initComponents();
    
    // Replaces the placeholder set in initComponents; both detail labels get the no-information
    // text here because no file has been imported yet.
    this.eventTextField.setText(DivisionController.getInstance().getEventName());
    this.redAllianceDetailsLabel.setText(createDetailsString(RED_ALLIANCE));
    this.blueAllianceDetailsLabel.setText(createDetailsString(BLUE_ALLIANCE));
  }
  
  /**
   * Builds the text for one alliance's details label from the first stored alliance whose number
   * matches.
   */
  private String createDetailsString(int alliance)
  {
    Alliance winner = new Alliance();
    
    int index = -1;
    boolean found = false;
    // The found flag stops the scan at the first alliance with this number; index stays -1 when
    // none matches and the no-information text is returned.
    for (int i = 0; (i < this.alliances.size()) && (!found); i++) {
      if (this.alliances.elementAt(i).getNumber() == alliance)
      {
        index = i;
        found = true;
      }
    }
    if (index != -1) {
      winner = this.alliances.elementAt(index);
    }
    String retVal = StringBundle.getString("DualDivisionSetup.NoInformation");
    // Wrapped in html tags so the label renders the formatted pieces as HTML. Team number 0 marks
    // an empty partner slot and is left out: for captain 100, choice1 200 and choice2 0 the text
    // holds the Captain and Partner2 entries only.
    if (index != -1)
    {
      Team team = winner.getCaptain();
      retVal = "<html>";
      retVal = retVal + StringBundle.getFormattedString("DualDivisionSetup.Captain", team.getNumber());
      team = winner.getChoice1();
      if (team.getNumber() != 0) {
        retVal = retVal + StringBundle.getFormattedString("DualDivisionSetup.Partner2", team.getNumber());
      }
      team = winner.getChoice2();
      if (team.getNumber() != 0) {
        retVal = retVal + StringBundle.getFormattedString("DualDivisionSetup.Partner3", team.getNumber());
      }
      retVal = retVal + "</html>";
    }
    return retVal;
  }
  
  public Vector<Alliance> getAlliances()
  {
    return this.alliances;
  }
  
  public Vector<Award> getAwards()
  {
    return this.awards;
  }
  
  public Vector<Division> getDivisions()
  {
    return this.divisions;
  }
  
  /**
   * Read live from the text field, so it reflects edits made by the user rather than the name
   * loaded in the constructor.
   */
  public String getEventName()
  {
    return this.eventTextField.getText();
  }
  
  public Vector<Team> getTeams()
  {
    return this.teams;
  }
  
  /**
   * Asks for a winners file for one alliance and reads it; allianceResource is a StringBundle key
   * whose text names the alliance in the chooser title. Returns false when the chooser is
   * dismissed or the file fails to read.
   */
  private boolean importDivisionWinners(String allianceResource, int alliance)
  {
    // The chooser opens in the working directory.
    JFileChooser fileChooser = new JFileChooser(".");
    String title = StringBundle.getFormattedString("DualDivisionSetup.ChooseWinners", StringBundle.getString(allianceResource));
    fileChooser.setDialogTitle(title);
    int option = fileChooser.showOpenDialog(this);
    boolean returnVal = false;
    // Anything but APPROVE_OPTION, including an error, counts as a cancel.
    if (option == JFileChooser.APPROVE_OPTION)
    {
      File importDiv = fileChooser.getSelectedFile();
      this.logger.logp(Level.INFO, "FTCScoringApp", "importDivisionWinners", 
        "Reading from " + importDiv.getName());
      returnVal = readDivisionWinner(importDiv, alliance);
    }
    else
    {
      this.logger.logp(Level.INFO, "FTCScoringApp", "importDivisionWinners", "Canceled Division winner import at file chooser");
    }
    return returnVal;
  }
  

  /**
   * Builds and lays out the widgets: the warning spans row 0, red and blue sit in rows 2 and 3 as
   * button, name and details in columns 0 to 2, and Cancel and Generate share row 4.
   */
  private void initComponents()
  {
    this.redAllianceLabel = new JLabel();
    this.blueAllianceLabel = new JLabel();
    this.redAllianceDetailsLabel = new JLabel();
    this.blueAllianceDetailsLabel = new JLabel();
    this.redAllianceButton = new JButton();
    this.blueAllianceButton = new JButton();
    this.generateButton = new JButton();
    this.warningLabel = new JLabel();
    this.cancelButton = new JButton();
    this.eventLabel = new JLabel();
    this.eventTextField = new JTextField();
    
    // Closing the window does not set canceled, so it stays at its last value, true unless OK was
    // pressed before.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setName("Form");
    getContentPane().setLayout(new GridBagLayout());
    
    this.redAllianceLabel.setText(StringBundle.getString("general.RedAlliance"));
    this.redAllianceLabel.setName("redAllianceLabel");
    this.redAllianceLabel.setPreferredSize(new Dimension(100, 16));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    getContentPane().add(this.redAllianceLabel, gridBagConstraints);
    
    this.blueAllianceLabel.setText(StringBundle.getString("general.BlueAlliance"));
    this.blueAllianceLabel.setName("blueAllianceLabel");
    this.blueAllianceLabel.setPreferredSize(new Dimension(100, 16));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    getContentPane().add(this.blueAllianceLabel, gridBagConstraints);
    
    this.redAllianceDetailsLabel.setVerticalAlignment(SwingConstants.TOP);
    this.redAllianceDetailsLabel.setName("redAllianceDetailsLabel");
    this.redAllianceDetailsLabel.setPreferredSize(new Dimension(300, 75));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(10, 0, 0, 10);
    getContentPane().add(this.redAllianceDetailsLabel, gridBagConstraints);
    
    this.blueAllianceDetailsLabel.setVerticalAlignment(SwingConstants.TOP);
    this.blueAllianceDetailsLabel.setName("blueAllianceDetailsLabel");
    this.blueAllianceDetailsLabel.setPreferredSize(new Dimension(300, 75));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new Insets(0, 0, 0, 10);
    getContentPane().add(this.blueAllianceDetailsLabel, gridBagConstraints);
    
    this.redAllianceButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The details label is refreshed only on a successful import, so a failed or canceled pick
        // keeps the previous text.
        boolean success = DualDivisionWinnersSetupDialog.this.importDivisionWinners("general.RedAlliance", RED_ALLIANCE);
        if (success) {
          DualDivisionWinnersSetupDialog.this.redAllianceDetailsLabel.setText(DualDivisionWinnersSetupDialog.this.createDetailsString(RED_ALLIANCE));
        }
      }
    });
    this.redAllianceButton.setText(StringBundle.getString("DualDivisionSetup.SelectRedAlliance"));
    this.redAllianceButton.setName("redAllianceButton");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(10, 10, 0, 0);
    getContentPane().add(this.redAllianceButton, gridBagConstraints);
    
    this.blueAllianceButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        boolean success = DualDivisionWinnersSetupDialog.this.importDivisionWinners("general.BlueAlliance", BLUE_ALLIANCE);
        if (success) {
          DualDivisionWinnersSetupDialog.this.blueAllianceDetailsLabel.setText(DualDivisionWinnersSetupDialog.this.createDetailsString(BLUE_ALLIANCE));
        }
      }
    });
    this.blueAllianceButton.setText(StringBundle.getString("DualDivisionSetup.SelectBlueAlliance"));
    this.blueAllianceButton.setName("blueAllianceButton");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    getContentPane().add(this.blueAllianceButton, gridBagConstraints);
    
    this.generateButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Hiding rather than disposing lets a modal setVisible(true) call in the caller return
        // while the collected data stays readable.
        DualDivisionWinnersSetupDialog.this.canceled = false;
        DualDivisionWinnersSetupDialog.this.setVisible(false);
      }
    });
    this.generateButton.setText(StringBundle.getString("DualDivisionSetup.Generate"));
    this.generateButton.setName("generateButton");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    // The button spans to the end of its row.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 10, 10, 10);
    getContentPane().add(this.generateButton, gridBagConstraints);
    
    // Font style 1 is Font.BOLD. setOpaque(true) below is needed for the yellow background to
    // paint, because a JLabel is not opaque by default.
    this.warningLabel.setBackground(new Color(255, 255, 102));
    this.warningLabel.setFont(new Font("Lucida Grande", 1, 18));
    this.warningLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.warningLabel.setText(StringBundle.getString("DualDivisionSetup.Warning"));
    this.warningLabel.setName("warningLabel");
    this.warningLabel.setOpaque(true);
    this.warningLabel.setPreferredSize(new Dimension(450, 70));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(10, 10, 10, 10);
    getContentPane().add(this.warningLabel, gridBagConstraints);
    
    this.cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        DualDivisionWinnersSetupDialog.this.canceled = true;
        DualDivisionWinnersSetupDialog.this.setVisible(false);
      }
    });
    this.cancelButton.setText(StringBundle.getString("general.Cancel"));
    this.cancelButton.setName("cancelButton");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
    gridBagConstraints.insets = new Insets(0, 10, 10, 10);
    getContentPane().add(this.cancelButton, gridBagConstraints);
    
    this.eventLabel.setText(StringBundle.getString("DualDivisionSetup.EventName"));
    this.eventLabel.setName("eventLabel");
    // No gridx or gridy is set, so the label and field use GridBagLayout's relative placement
    // after the components already added; the field's REMAINDER width ends that row.
    gridBagConstraints = new GridBagConstraints();
    
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    getContentPane().add(this.eventLabel, gridBagConstraints);
    
    // Placeholder only; the constructor overwrites it with the event name from DivisionController.
    this.eventTextField.setText(StringBundle.getString("DualDivisionSetup.EventDefault"));
    this.eventTextField.setName("eventTextField");
    gridBagConstraints = new GridBagConstraints();
    
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 0, 0, 10);
    getContentPane().add(this.eventTextField, gridBagConstraints);
    
    pack();
  }
  
  public boolean isCanceled()
  {
    return this.canceled;
  }
  
  /**
   * Reads one winners file: a header line, a division line, an alliance line, one line per team,
   * then a rankings block and an awards block, each started by its separator line. Fields are
   * separated by "|". The division and alliance are stored only when the whole file was read, which
   * the return value reports.
   */
  private boolean readDivisionWinner(File f, int allianceNum)
  {
    boolean success = false;
    // Division and alliance are parsed into locals and copied into the vectors only at the end,
    // once success holds for the whole file.
    Division division = new Division();
    Alliance alliance = new Alliance();
    try
    {
      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      
      String tempLine = br.readLine();
      // A missing or different header line rejects the file with nothing read beyond it.
      if ((tempLine != null) && tempLine.equals(Division.getHeaderLine()))
      {
        tempLine = br.readLine();
        StringTokenizer s = new StringTokenizer(tempLine, "|");
        StringTokenizerHelper helper = new StringTokenizerHelper(s);
        success = division.parseString(helper);
        if (success)
        {
          tempLine = br.readLine();
          s = new StringTokenizer(tempLine, "|");
          helper = new StringTokenizerHelper(s);
          success = alliance.parseString(helper);
          // Division 0 and the number passed in (red 1 or blue 2) overwrite whatever the file
          // held, which is the number createDetailsString later looks up.
          alliance.setDivision(0);
          alliance.setNumber(allianceNum);
          if (success)
          {
            // Reads up to getNumberOfTeams lines; each parsed team gets division 0 before it is
            // stored.
            tempLine = br.readLine();
            // a null line marks a team that failed to parse
            for (int i = 0; (i < alliance.getNumberOfTeams()) && (tempLine != null); i++)
            {
              s = new StringTokenizer(tempLine, "|");
              helper = new StringTokenizerHelper(s);
              Team t = new Team();
              success = t.parseString(helper);
              t.setDivision(0);
              if (success)
              {
                // Teams are merged as they parse, before the rest of the file is checked, so teams
                // from a file that fails later stay in the list. An equal team already present is
                // replaced, so importing twice adds no duplicate.
                int teamIndex = this.teams.indexOf(t);
                if (teamIndex == -1) {
                  this.teams.add(t);
                } else {
                  this.teams.set(teamIndex, t);
                }
                tempLine = br.readLine();
              }
              else {
                tempLine = null;
              }
            }
            // After the team lines the next line must be the rankings separator. If it is the
            // awards separator instead, this check fails but the awards check below passes, so the
            // rankings block may be absent.
            success = (tempLine != null) && tempLine.equals(MatchController.WinnerSeparator.RANKINGS.separator());
            if (success)
            {
              int divisionNum = division.getNumber();
              tempLine = br.readLine();
              // Each line is rank then team number, recorded under the file's division number.
              // Rankings go to AwardController at once, even if the file later fails. The loop
              // stops at the awards separator or end of file.
              do
              {
                s = new StringTokenizer(tempLine, "|");
                helper = new StringTokenizerHelper(s);
                int rank = helper.readNextInt();
                int team = helper.readNextInt();
                AwardController.addRanking(divisionNum, team, rank);
                
                tempLine = br.readLine();
              } while ((tempLine != null) && (!tempLine.equals(MatchController.WinnerSeparator.AWARDS.separator())));
            }
            // Reaching end of file inside the rankings loop leaves tempLine null and fails the
            // file here.
            success = (tempLine != null) && tempLine.equals(MatchController.WinnerSeparator.AWARDS.separator());
            if (success)
            {
              tempLine = br.readLine();
              // Award lines run to end of file; a line that fails to parse or an award already
              // collected is skipped without changing success.
              while (tempLine != null)
              {
                s = new StringTokenizer(tempLine, "|");
                helper = new StringTokenizerHelper(s);
                Award a = new Award();
                boolean aSuccess = a.parseString(helper);
                if ((aSuccess) && (!this.awards.contains(a))) {
                  this.awards.add(a);
                }
                tempLine = br.readLine();
              }
            }
          }
        }
      }
      br.close();
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
    }
    // Only a file read to the end is stored, so a bad file keeps an earlier good entry.
    if (!success) {
      return false;
    }
    // A division or alliance equal to a stored one replaces it, so re-importing a slot updates it
    // in place rather than adding a second entry.
    int index = this.divisions.indexOf(division);
    if (index != -1) {
      this.divisions.set(index, division);
    } else {
      this.divisions.add(division);
    }
    index = this.alliances.indexOf(alliance);
    if (index != -1) {
      this.alliances.set(index, alliance);
    } else {
      this.alliances.add(alliance);
    }
    return success;
  }
}
