package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel for the FTA Server Alliance Selection tab. This class
 * displays the alliances for input on the screen.
 *
 */
public final class AllianceSelectionAllianceTableModel extends AbstractTableModel implements Observer {

  private static final long serialVersionUID = 1L;
  private static final String[] COLUMN_NAMES = {
          StringBundle.getString("general.Alliance"), // Alliance 0
          StringBundle.getString("Alliance.Captain"), // Captain 1
          StringBundle.getString("Alliance.Choice1"), // 1st choice 2
          StringBundle.getString("Alliance.Choice2")}; // 2nd Choice 3
  private final Vector<Alliance> data;
  /**
   * Field initializers run before the constructor body, so this may be the first getInstance call
   * and can read the alliance file.
   */
  private int teamsPerAlliance = AllianceController.getInstance().getTeamsPerAlliance();

  /**
   * Constructor.
   * Adds observer to alliance controller and uses the alliances held by the controller.
   */
  public AllianceSelectionAllianceTableModel() {
    // Holds the controller's own vector, so the rows follow additions and removals without any
    // copying.
    data = AllianceController.getInstance().getAlliances();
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
    // Every column is reported as Integer.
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
    // One column for the alliance number plus one per team. With two-team alliances the Choice2
    // column is hidden; COLUMN_NAMES covers at most three teams.
    return teamsPerAlliance + 1;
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
   * gets number of rows in table
   *
   * @return the number of rows in table.
   */
  @Override
  public int getRowCount() {
    return data.size();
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
    Object result;
    if (row < data.size()) {
      Alliance temp = data.elementAt(row);
      switch (col) {
        case 0:
          result = temp.getNumber();
          break;
        case 1:
          result = temp.getCaptain().getNumber();
          break;
        case 2:
          result = temp.getChoice1().getNumber();
          break;
        case 3:
          // getChoice2 returns null for an alliance with fewer than three slots. This column is
          // only shown when teamsPerAlliance is 3.
          result = temp.getChoice2().getNumber();
          break;
        default:
          result = "Error";
          break;
      }
    } else {
      result = "";
    }
    return result;
  }

  /**
   * The information in this model has changed; refreshes the number of teams
   * per alliance and notifies the JTable of a structure change.
   *
   * @param o      the observed AllianceController
   * @param arg   argument containing the information that has changed
   */
  @Override
  public void update(Observable o, Object arg) {
    teamsPerAlliance = AllianceController.getInstance().getTeamsPerAlliance();
    // The column count can change with teamsPerAlliance, so this is a structure change rather than
    // a data change.
    fireTableStructureChanged();
  }
}
