package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel for the FTA Server Alliance Selection tab. This class displays the
 * available teams and their rankings for input on the screen.
 *
 */
public final class AllianceSelectionAvailableTableModel extends AbstractTableModel implements Observer {

  private static final long serialVersionUID = 1L;
  private static final String[] COLUMN_NAMES = {StringBundle.getString("general.Team"), //Team 0
    StringBundle.getString("general.Rank")}; // Rank 1
  private final Vector<Team> data;
  private Vector<Team> rankedData;

  /**
   * Constructor. Adds Observer to AllianceController and populates the table
   * from the AllianceController.
   */
  public AllianceSelectionAvailableTableModel() {
    // Holds the controller's available list itself, so rows track picks and removals directly.
    this.data = AllianceController.getInstance().getAvailableTeams();
    this.rankedData =
      TeamController.getInstance().getRankings(DivisionController.getInstance().getDivisionNumber());
    AllianceController.getInstance().addObserver(this);
  }

  /**
   * Returns the column types.
   *
   * @param index selected column
   * @return the class of the objects in the column
   */
  @Override
  public Class<?> getColumnClass(int index) {
    Integer obj = 0;
    return obj.getClass();
  }

  /**
   * Gets number of columns
   *
   * @return the number of columns visible
   */
  @Override
  public int getColumnCount() {
    return COLUMN_NAMES.length;
  }

  /**
   * Gets names of columns
   *
   * @param index index of column
   * @return name of column
   */
  @Override
  public String getColumnName(int index) {
    return COLUMN_NAMES[index];
  }

  /**
   * Gets the highest ranked team that is available that can be selected.
   *
   * @return the highest ranked team that has not declined or been selected on
   * an alliance.
   */
  public Team getHighestRankedTeam() {
    Team result = new Team();
    Vector<Team> unavailable = AllianceController.getInstance().getUnavailableTeams();
    for (Team temp : this.rankedData) {
      // Walks the rankings from the top and returns the first team that is still available and not
      // unavailable. When none qualifies it returns a blank Team, never null.
      if ((-1 != this.data.indexOf(temp)) && (unavailable.indexOf(temp) == -1)) {
        result = temp;
        break;
      }
    }
    return result;
  }

  /**
   * Gets the team in a specified row.
   *
   * @param row to get team from
   * @return team at the specified row
   */
  public Team getRow(int row) {
    Team temp = this.data.elementAt(row);
    return temp;
  }

  /**
   * gets number of rows in table
   *
   * @return the number of rows in table.
   */
  @Override
  public int getRowCount() {
    if (this.data != null) {
      return this.data.size();
    }
    return 0;
  }

  /**
   * Gets the Team at the specified ranked position.
   *
   * @param rank rank position for the team requested.
   * @return the Team at the specified rank position.
   */
  public Team getTeamByRank(int rank) {
    Team temp = null;
    // rank is 1-based, so rank 1 returns element 0. A rank beyond the list returns null.
    if ((this.rankedData.size() >= rank) && (this.rankedData.size() != 0)) {
      temp = this.rankedData.elementAt(rank - 1);
    }
    return temp;
  }

  /**
   * Gets the object at a row/column.
   *
   * @param row selected row
   * @param col selected column
   * @return the object in the row/column
   */
  @Override
  public Object getValueAt(int row, int col) {
    Team temp = this.data.elementAt(row);
    Object result;
    switch (col) {
      case 0:
        result = temp.getNumber();
        break;
      case 1:
        // Shows the 1-based position in the rankings. An unranked team shows 0, because indexOf
        // returns -1.
        result = this.rankedData.indexOf(temp) + 1;
        break;
      default:
        result = "Error";
        break;
    }
    return result;
  }

  /**
   * The information in this model has changed
   *
   * @param o      the observed AllianceController
   * @param arg   argument containing the information that has changed
   */
  @Override
  public void update(Observable o, Object arg) {
    // Rankings are fetched again on every controller notification, so the rank column follows
    // TeamController.
    this.rankedData = TeamController.getInstance().getRankings(DivisionController.getInstance().getDivisionNumber());
    fireTableDataChanged();
  }
}
