package com.dalderel.ftc.teams;

import com.dalderel.ftc.OkCancelDialog;
import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.EventType;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.MatchController;

import java.util.Collections;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

/**
 * A table model for the table that displays team details on the team screen
 */
public class TeamTableModel extends AbstractTableModel {
   private static final long serialVersionUID = 1L;

   // Constants for the column indices
   static final int DIV_COL = 0;
   private static final int NUMBER_COL = 1;
   private static final int NAME_COL = 2;
   private static final int SCHOOL_COL = 3;
   private static final int CITY_COL = 4;
   private static final int STATE_COL = 5;
   private static final int COUNTRY_COL = 6;
   private static final int ADVANCING_COL = 7; 

   // The column names
   private static final String[] COLUMN_NAMES = { "Division", "Number", "Name", "Affiliation (School and/or sponsor)",
      "City", "State", "Country", "Already Advancing"};
   
  private static final String HERE_COLUMN_NAME = "Here";

   // The column widths
   private static final int[] COLUMN_WIDTH = { 20, 20, 100, 300, 50, 20, 20, 50};

   /**
    * Check the user input for the '|' character.
    * 
    * @param stringToCheck
    *           user input
    * @return true = fail because there are illegal characters false = pass
    */
   public static boolean hasIllegalCharacter(String stringToCheck) {
      boolean result = false;
      if (stringToCheck == null) {
         result = false;
      } else {
         result = stringToCheck.contains("|");
      }
      return result;
   }

   // Team data
   private final Vector<Team> data;
   // The last division value selected by the user
   private int lastDivision = 1;
   // Logger instance
   private final Logger logger = FTCLogger.getInstance();
   // Team controller instance
   private final TeamController teamController = TeamController.getInstance();

   /**
    * Creates an instance of a team table model
    */
   public TeamTableModel() {
      data = teamController.getTeams();
   }

   /**
    * Add a new row to the top of the model
    */
   public final void addRow() {
      Team t = new Team();
      t.setDivision(lastDivision);
      data.add(0, t);
      fireTableRowsInserted(0, 0);
   }

   /**
    * Delete a row from the model.
    * <p>
    * 
    * @param row The row to delete from the model
    */
   public final void deleteRow(int row) {
      Team temp;

      // Delete the row
      temp = data.remove(row);
      teamController.setTeams(data);
      logger.logp(Level.FINEST,"TeamTableModel","deleteRow", "Deleting Team: " + temp.toString());
      fireTableRowsDeleted(row, row);
   }

   /**
    * Returns the Class for all cells in the specified column
    * 
    * @param inIndex
    *           index of the column
    * @return The Class containing the column information
    */
   @Override
   public final Class<?> getColumnClass(int inIndex) {
      // The view index is offset by one when the Division/Here column is hidden. For example, view
      // column 0 becomes model column NUMBER_COL. Every column method here must apply the same
      // shift.
      int index = inIndex + (showDivHereColumn()? 0 : 1);
      Object obj;
      // Column 0 holds a Boolean "Here" flag for league events and an Integer division otherwise.
      // The returned class chooses the editor and renderer used for that column.
      if (index == DIV_COL) 
         if(showHereColumn())
            obj = Boolean.TRUE;
         else 
            obj = 0;      
      else if (index == NUMBER_COL)
         obj = 0;
      else if (index == ADVANCING_COL)
         obj = Boolean.TRUE;
      else
         obj = "";
      return obj.getClass();
   }

   /**
    * Returns the number of fields displayed for a team
    * 
    * @return the number of columns in the name table
    */
   @Override
   public final int getColumnCount() {
      // For example, 8 columns are shown with the Division/Here column and 7 without it.
      return COLUMN_NAMES.length - (showDivHereColumn() ? 0 : 1);
   }

   /**
    * Returns the column name for the specified column
    * 
    * @param inIndex
    *           index column
    * @return the column name
    */
   @Override
   public final String getColumnName(int inIndex) {
      int index = inIndex + (showDivHereColumn() ? 0 : 1);
      String columnName = "";
      // The index >= 0 check guards only against negative input. An index beyond the last column
      // still throws ArrayIndexOutOfBoundsException.
      if (index == DIV_COL && showHereColumn())
         columnName = HERE_COLUMN_NAME;
      else if (index >= 0) {
         columnName = COLUMN_NAMES[index];                           
      }
      return columnName;
   }

   /**
    * Get the width of the desired column
    * 
    * @param inIndex
    *           index column
    * @return the column width
    */
   public final int getColumnWidth(int inIndex) {
      int index = inIndex  + (showDivHereColumn() ? 0 : 1);
      return COLUMN_WIDTH[index];
   }

   /**
    * Return the last division value selected by the user. Used by team screen to assign correct division.
    * 
    * @return The last division selected.
    */
   public final int getLastDivision() {
      return lastDivision;
   }

   /**
    * Return the team in the specified row
    * 
    * @param row
    *           Row in table containing desired team
    * @return the team in the specified row.
    */
   public final Team getRow(int row) {
      return data.elementAt(row);
   }

   /**
    * Get the number of rows currently in the team table
    * 
    * @return the number of rows currently in the table.
    */
   @Override
   public final int getRowCount() {
      int rows = 0;
      if (data != null) {
         rows = data.size();
      }
      return rows;
   }

   /**
    * Return the data at the specified row/column
    * 
    * @param row
    *           row desired
    * @param inColumn
    *           column desired
    * @return the object in the specified cell.
    */
   @Override
   public final Object getValueAt(int row, int inColumn) {
      int column = inColumn + (showDivHereColumn() ? 0 : 1);
      Object obj;
      Team t = data.elementAt(row);
      switch (column) {
         case DIV_COL:
            if(showHereColumn())
               obj = t.isParticipating();
            else
               obj = t.getDivision();
            break;
         case NUMBER_COL:
            obj = t.getNumber();
            break;
         case NAME_COL:
            obj = t.getName();
            break;
         case SCHOOL_COL:
            obj = t.getSchool();
            break;
         case CITY_COL:
            obj = t.getCity();
            break;
         case STATE_COL:
            obj = t.getState();
            break;
         case COUNTRY_COL:
            obj = t.getCountry();
            break;
         case ADVANCING_COL:
            obj = t.isAlreadyAdvanced();
            break;
         default:
            obj = "";
            logger.logp(Level.FINEST,"TeamTableModel","setValueAt","Invalid column specified");
            break;
      }
      return obj;
   }

   /**
    * Returns whether or not individual cells can be edited
    * 
    * @param rowIndex
    *           the row where the contents will be displayed
    * @param columnIndex
    *           the column where the contents will be displayed
    * @return true if the cell can be edited.
    */
   @Override
   public final boolean isCellEditable(int rowIndex, int columnIndex) {
      // All cells are editable
      return true;
   }

   /**
    * Method to notify the model of the default division
    * 
    * @param in
    *           the default division number
    */
   public final void setDefaultDevision(int in) {
      lastDivision = in;
   }

   /**
    * Method to replace a value in the table
    * 
    * @param obj
    *           the value to set
    * @param row
    *           the row where this will be displayed
    * @param inColumn
    *           the column where this will be displayed
    */
   @Override
   public final void setValueAt(Object obj, int row, int inColumn) {
      int column = inColumn + (showDivHereColumn() ? 0 : 1);
      MatchController mc = MatchController.getInstance();

      // Get the field from the table to change
      Team temp = new Team(data.elementAt(row));

      OkDialog error = new OkDialog();
      boolean keepGoing = true;
      boolean success = false;

      DivisionController divC = DivisionController.getInstance();
      switch (column) {
         case DIV_COL:
            boolean useDefaultDiv = showHereColumn();
            if (obj != null) {
               final int division;
               if (useDefaultDiv) {
                  // In Here mode obj is a Boolean, so the division comes from the controller
                  // instead. lastDivision is then set to the current division.
                  division = divC.getDivisionNumber();
               } else {
                  division = (Integer) obj;
               }

               // Unlike the number column, this prompt appears whenever any matches exist,
               // whatever the division.
               if (mc.isMatchesGenerated()) {
                  // Matches have been generated

                  OkCancelDialog okCancel = new OkCancelDialog(null,
                     "Matches generated for division " + division + "\n" + "Continuing will erase existing matches");
                  okCancel.setLocationRelativeTo(null);
                  okCancel.setVisible(true);
                  keepGoing = !okCancel.isCanceled();
                  if (keepGoing) {
                     // Erase matches
                     mc.clear();
                  }
               }
               if (keepGoing) {
                  if (useDefaultDiv) {
                     boolean here = (Boolean) obj;
                     temp.setParticipating(here);
                  } else {
                     temp.setDivision(division);
                  }

                  success = true;
                  lastDivision = division;
               }
            } else {
               // The field was blank, so keep the original value and display
               // an error message for the user
               error.displayMessage("Division field cannot be blank");
            }
            break;
         case NUMBER_COL:
            if (obj != null) {
               int division = temp.getDivision();
               // The prompt appears only when the team's own division has generated matches. Edits
               // in other divisions pass without a prompt.
               if (mc.isMatchesGenerated() && division == mc.getDivision()) {
                  // Matches have been generated for this team's division
                  OkCancelDialog okCancel = new OkCancelDialog(null,
                     "Matches generated for division " + division + "\n" + "Continuing will erase existing matches");
                  okCancel.setLocationRelativeTo(null);
                  okCancel.setVisible(true);
                  keepGoing = !okCancel.isCanceled();
                  if (keepGoing) {
                     // Erase matches
                     mc.clear();
                  }
               }

               if (keepGoing) {
                  temp.setNumber((Integer) obj);
                  success = true;
               }
            } else {
               // The field was blank, so keep the original value and display
               // an error message for the user
               error.displayMessage("Team number cannot be blank");
            }
            break;
         case NAME_COL:
            // A null value passes this check, so a cleared text cell stores null.
            if (!hasIllegalCharacter((String) obj)) {
               temp.setName((String) obj);
               success = true;
            } else {
               // The team name has illegal characters, so display an error
               // message for the user
               error.displayMessage("Team Name cannot Contain the '|' character");
            }
            break;
         case SCHOOL_COL:
            if (!hasIllegalCharacter((String) obj)) {
               temp.setSchool((String) obj);
               success = true;
            } else {
               // The School name has illegal characters, so display an error
               // message for the user
               error.displayMessage("School Name cannot Contain the '|' character");
            }
            break;
         case CITY_COL:
            if (!hasIllegalCharacter((String) obj)) {
               temp.setCity((String) obj);
               success = true;
            } else {
               // The city has illegal characters, so display an error
               // message for the user
               error.displayMessage("City cannot Contain the '|' character");
            }
            break;         
         case STATE_COL:
            if (!hasIllegalCharacter((String) obj)) {
               temp.setState((String) obj);
               success = true;
            } else {
               // The State has illegal characters, so display an error
               // message for the user
               error.displayMessage("State cannot Contain the '|' character");
            }
            break;
         case COUNTRY_COL:
            if (!hasIllegalCharacter((String) obj)) {
               temp.setCountry((String) obj);
               success = true;
            } else {
               // The country has illegal characters, so display an error
               // message for the user
               error.displayMessage("Country cannot Contain the '|' character");
            }
            break;
         case ADVANCING_COL: {
            temp.setAlreadyAdvanced((Boolean) obj);
            success = true;
         }
            break;

         default:
            logger.logp(Level.FINEST,"TeamTableModel","setValueAt","Invalid column specified");
            break;

      }
      if (success) {
         // The original element is passed as the key for replacement, and the controller applies
         // the copied values.
         teamController.replaceTeamInfo(data.elementAt(row), temp);
      }
   }
   
   /**
    * @return true if the division/here column should be included on the model
    */
  private boolean showDivHereColumn() {
      boolean multi = DivisionController.getInstance().isMultiDivision();
      // The column is shown for multi-division events and for league event types, and hidden for
      // single-division, non-league events.
      if(multi || showHereColumn()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * @return true if the division/here column should show the here column
    */
   private boolean showHereColumn() {
      if(DivisionController.getInstance().getType() == EventType.LEAGUE || 
         DivisionController.getInstance().getType() == EventType.LEAGUE_CHAMPIONSHIP) 
         return true;
      else return false;
   }

   /**
    * Sorts the table contents in the natural order of the teams.
    */
   public final void sort() {
      // This sorts in place using the teams' natural order. The same vector is handed back to the
      // controller so the controller's order matches the table's.
      Collections.sort(data);
      teamController.setTeams(data);

      fireTableDataChanged();
   }

}
