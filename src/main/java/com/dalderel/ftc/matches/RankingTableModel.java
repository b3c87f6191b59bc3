package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

/**
 * This is the table model for the rankings table
 */
public class RankingTableModel extends AbstractTableModel implements Observer
{

  /**
   * Update the serial version id when a significant change to the class
   * has been made
   */
  private static final long serialVersionUID = 1L;

  /**
   * Number each of the columns
   */
  private static final int RANK_COL = 0;
  /**
   * These indexes must match the order of COLUMN_NAMES, COLUMN_WIDTH and the cases in getValueAt.
   */
  private static final int TEAM_COL = 1;
  private static final int NAME_COL = 2;
  private static final int QP_COL = 3;
  private static final int RP_COL = 4;
  private static final int HIGHEST_COL = 5;
  private static final int MATCHES_COL = 6;
  private static final int OVERALL_RANK_COL = 7;
  private static final int OVERALL_QP_COL = 8;
  private static final int OVERALL_RP_COL = 9;
  private static final int OVERALL_MATCH_COL = 10;
  
  /**
   * String identifiers for the columns
   */
  private static final String[] COLUMN_NAMES = new String[] { StringBundle.getString("Rank"), 
      StringBundle.getString("Team"),
      StringBundle.getString("Name"), 
      StringBundle.getString("QP"), 
      StringBundle.getString("RP"), 
      StringBundle.getString("Highest"),
      StringBundle.getString("Matches"), 
      StringBundle.getString("OverallRank"),
      StringBundle.getString("OverallQP"),
      StringBundle.getString("OverallRP"),
      StringBundle.getString("OverallMatches")};

  /**
   * One width per column, in the same order as COLUMN_NAMES; 11 entries.
   */
  private static final int[] COLUMN_WIDTH = new int[] { 20, 40, 200, 20, 20, 20, 40, 60, 60, 60, 60 };

  /**
   * NAME_COL + 2 is 4, the number of overall columns from OVERALL_RANK_COL to OVERALL_MATCH_COL.
   * It depends on the index of NAME_COL, so it must be rechecked if columns move.
   */
  private static final int COL_FOR_OVERALL_RANK = NAME_COL + 2; // Number of overall ranking columns
  
  /**
   * 11 names minus 4 overall columns gives 7, the per-event columns shown when overall rankings
   * are off.
   */
  private static final int DEFAULT_NUM_COL = COLUMN_NAMES.length - COL_FOR_OVERALL_RANK;  
  
  private static final int DEFAULT_TEAM_VECTOR = 50;
  /**
   * The vector used to hold the representation of the teams.
   * One row in the vector stands for one team in the table.
   */
  private Vector<Team> data = new Vector<Team>(DEFAULT_TEAM_VECTOR);

  private Vector<Team> overallData = new Vector<Team>(DEFAULT_TEAM_VECTOR);
  
  private final Logger logger;
  
  /**
   * The Team Controller associated with this model
   */
  private final TeamController controller;
  
  /**
   * The division is read at construction and read again whenever the division controller
   * notifies a change.
   */
  private int division = DivisionController.getInstance().getDivisionNumber();
  
  /**
   * The Constructor
   */
  public RankingTableModel()
  {
    super();
    logger = FTCLogger.getInstance();
    controller = TeamController.getInstance();
    // The model observes all three controllers; update tells them apart by their class.
    controller.addObserver(this);
    MatchController.getInstance().addObserver(this);
    DivisionController.getInstance().addObserver(this);
    // The first load uses getRankings, while update uses getUnfilteredRankings, so the rows shown
    // can differ after the first notification.
    this.data = controller.getRankings(this.division);
    this.overallData = controller.getOverallRankings(this.division, false);
  }

  @Override
  public final Class<?> getColumnClass(final int index)
  {
    // Every column except the name reports Integer, so the table sorts and renders them as
    // numbers.
    Object obj = 0;
    if (NAME_COL == index)
    {
      obj = "";
    }
    return obj.getClass();
  }
  
  @Override
  public final int getColumnCount()
  {
    int columns = DEFAULT_NUM_COL;
    DivisionController.getInstance();
    // The column count follows the division type on each call; update fires a structure change on
    // division events so the table asks for it again.
    if (DivisionController.getInstance().getType().allowsOverallRankings())
    {
    	columns = COLUMN_NAMES.length;
    }
    return columns;
  }

  @Override
  public final String getColumnName(final int index)
  {
    return COLUMN_NAMES[index];
  }
  
  /**
   * Method for retrieving the width of a column in the table
   * 
   * @param index - the column number to get the width of
   * @return - the width of the column that corresponds to the given number
   */
  public final int getColumnWidth(final int index)
  {
    return COLUMN_WIDTH[index];
  }

  /**
   * @return the data in this table model
   */
  public final Vector<Team> getData()
  {
    return data;
  }

  @Override
  public final int getRowCount()
  {
    return data.size();
  }

  @Override
  public final Object getValueAt(final int row, final int column)
  {
    Object obj = "";
    Team t = data.elementAt(row);
    switch (column)
    {
      case RANK_COL:
        // Rank is the row position plus one, for example row 0 shows rank 1, so it depends on data
        // already being in ranked order.
        obj = row + 1;
        break;
      case TEAM_COL:
        obj = t.getNumber();
        break;
      case NAME_COL:
        obj = t.getName();
        break;
      case QP_COL:
        obj = t.getQualifyingPoints(false);
        break;
      case RP_COL:
        obj = t.getRankingPoints(false);
        break;
      case HIGHEST_COL:
        obj = t.getHighestMatch(false);
        break;
      case MATCHES_COL:
    	obj = t.getMatchesComplete(false);
    	break;
      case OVERALL_RANK_COL: {
    		// A team missing from the overall list shows 0 instead of a rank.
    		int overallRow = overallData.indexOf(t);
    		obj = overallRow == -1 ? 0:overallRow+1;
    	}
        break;
      case OVERALL_QP_COL:
        obj = t.getOverallQP(false);
        break;  
      case OVERALL_RP_COL:
        obj = t.getOverallRP(false);
        break;  
      case OVERALL_MATCH_COL:
        obj = t.getOverallMatches(false);
        break;  
      // An unknown column yields an empty string and is only logged.
      default:
        logger.logp(Level.FINEST, "RankingTableModel", "getValueAt", "Invalid column specified");
        break;
    }
    return obj;
  }
  
  @Override
  public final boolean isCellEditable(final int rowIndex, final int columnIndex)
  {
    return false;
  }

  @Override
  public final void update(final Observable o, final Object arg)
  {
    // Team and match changes keep the column layout and refresh only the rows.
    if (o.getClass() == controller.getClass() || o.getClass() == MatchController.class)
    {
      data = controller.getUnfilteredRankings(division);
      overallData = controller.getOverallRankings(division, false);
      fireTableDataChanged();
    }
    else if (o.getClass() == DivisionController.class)
    {
      division = DivisionController.getInstance().getDivisionNumber();
      // get all teams in this division
      data = controller.getUnfilteredRankings(division);
      overallData = controller.getOverallRankings(division, false);
      // A division change can switch the overall columns on or off, so the whole structure is
      // rebuilt.
      fireTableStructureChanged();
    }
  }
}
