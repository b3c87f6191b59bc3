package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.teams.Team;

import java.util.Collections;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel for the FTA Server Alliance Selection tab. This class displays the
 * unavailable and declined teams on the screen.
 *
 */
public final class AllianceSelectionDeclineTableModel extends AbstractTableModel implements Observer {

  private static final long serialVersionUID = 1L;
  private static final String[] COLUMN_NAMES = {StringBundle.getString("general.Team")}; // team # 0
  private final Vector<Team> data;

  /**
   * Basic constructor. Adds observer to AllianceController to allow the table
   * to be updated as events happen. Creates an instance of the data vector to
   * display.
   */
  public AllianceSelectionDeclineTableModel() {
    // Unlike the other models, this one keeps its own copy. At first it holds only the unavailable
    // teams; declined teams join at the first update.
    data = new Vector<Team>();
    data.addAll(AllianceController.getInstance().getUnavailableTeams());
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
    // There is a single column, so col is not consulted.
    return data.elementAt(row).getNumber();
  }

  /**
   * The information in this model has changed
   *
   * @param o      the observed AllianceController
   * @param arg   argument containing the information that has changed
   */
  @Override
  public void update(Observable o, Object arg) {
    // Rebuilt from both lists on every notification, in Team's natural order. A team that is in
    // both lists appears twice.
    data.clear();
    Vector<Team> unavailable = AllianceController.getInstance().getUnavailableTeams();
    data.addAll(unavailable);
    Vector<Team> declined = AllianceController.getInstance().getDeclinedTeams();
    data.addAll(declined);
    Collections.sort(data);
    fireTableDataChanged();
  }
}
