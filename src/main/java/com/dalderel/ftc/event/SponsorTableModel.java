package com.dalderel.ftc.event;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

// Class that represents the data for sponsor information.  Column name information is
// provided here as well.  An attempt is made to keep focus on the table only.
// Data exists in the model only to support the view of the data. 
public final class SponsorTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L; 

	// Column names for representation on the GUI
	private static final String[] COLUMN_NAMES = { "",
		StringBundle.getString("Sponsor.SponsorName"),
		StringBundle.getString("Sponsor.City"), StringBundle.getString("Sponsor.State"),
		StringBundle.getString("Sponsor.Country") };

	// Holds the actual data for the table
	private final List<Sponsor> data;	

	// True if the table is currently "locked" and prevented from user editing
	private boolean locked = false; 

	// Class logger
	private final Logger logger = FTCLogger.getInstance(); 

	private final SponsorController controller;

	// Constructor to initialize the data for the table model
	public SponsorTableModel() {
		super();
		controller = SponsorController.getInstance();
		// The model keeps the list the controller returns. Add, delete and edit work on that list,
		// and delete and edit then pass it back through setSponsors.
		data = controller.getSponsors();
	}

	// Add an empty row to the table
	public void addRow() {

		// Check to ensure the table is not currently locked
		if (!locked) {

			Sponsor t = new Sponsor();
			data.add(t);
			// After the append the new row is the last one, so both bounds are size - 1; with 3
			// sponsors the event covers row 3.
			fireTableRowsInserted(data.size() - 1, data.size() - 1); 
		}

	}

	// Delete the selected row in the table
	public void deleteRow(int row) {

		// Check to ensure the table is not currently locked
		if (!locked) {

			// The row is removed and the controller updated before the event fires, so listeners
			// already see the shorter list. An out-of-range row throws from remove before anything
			// changes.
			Sponsor temp;

			// Get the row to be deleted from the model
			temp = data.remove(row);
			controller.setSponsors(data);

			logger.logp(Level.FINEST, "SponsorTableModel", "deleteRow", 
					"Deleting Team: " + temp.toString());

			// Trigger the delete event
			fireTableRowsDeleted(row, row);
		}
		else {

			logger.logp(Level.FINEST, "SponsorTableModel", "deleteRow", 
			"Table is Locked, cannot delete item");		
		}
	}

	// Return all cells as strings as they represent a user friendly 
	// representation of the data
	@Override
	public Class<?> getColumnClass(int index) {
		return String.class;
	}

	// Get the total number of columns for the table
	@Override
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	// Get the column name based upon the requested index
	@Override
	public String getColumnName(int index) {  
		return COLUMN_NAMES[index];
	}

	// Get the total row count for the data stored in the table
	@Override
	public int getRowCount() {
		return data.size();
	}
	
	// Return the value for the requested row / column combination
   @Override
	public Object getValueAt(int row, int column) {
	   
      Object obj;
      Sponsor t = data.get(row);
      
      // Based on the requested column, grab that value from the appropriate fields
      // within the data store
      switch (column) {
         // Column 0 is the 1-based position in the list, not a Sponsor field, so row 0 shows 1 and
         // the numbers shift after a delete.
         case 0: obj = row + 1; 
            break;
         case 1: obj = t.getName(); 
            break;
         case 2:  obj = t.getCity();
            break;
         case 3: obj = t.getState();
            break;
         case 4: obj = t.getCountry();
            break;
         default:  
            obj = "";
            logger.logp(Level.FINEST, "SponsorTableModel", "setValueAt", 
            "Invalid column specified");
            break;    
      }
      
      return obj;
   }

	// The user can edit all cells if the table is not currently locked
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		// All columns, column 0 included, report editable while unlocked; an edit to column 0 is
		// accepted by the editor and then discarded in setValueAt.
		return !locked;
	}

	// Determine if the table is currently locked 
	public boolean isLocked() {
		return locked;
	}

	// Lock the table to prevent the user from changing data
	public void lock() {
		// lock and unlock only flip the flag, which add, delete and edit check on each call; rows
		// already shown are untouched.
		locked = true;
	}

	// Set the value for the specified cell and update the model data
	@Override
	public void setValueAt(Object obj, int row, int column) {

		// Allow the edit only if the table is not currently locked
		if (!locked) {

			// The edit goes into a new Sponsor built from the row, and the list slot is then
			// replaced, so the old object is not changed in place.
			Sponsor temp = new Sponsor(data.get(row)); 
			
			// Determine which element of the data store 
			// should be updated based upon the specified column
			switch (column) {
			    case 0: break;
                // The casts rely on the editor handing back Strings, as getColumnClass reports;
                // any other type throws ClassCastException.
                case 1: temp.setName((String) obj); 
				    break;
				case 2: temp.setCity((String) obj);
				    break;
				case 3: temp.setState((String) obj);
				    break;
				case 4: temp.setCountry((String) obj);  
				    break;
				default: 
				    logger.logp(Level.FINEST, "SponsorTableModel", "setValueAt", 
					    "Invalid column specified"); 
				    break;
				
			}

			// Column 0 and unknown columns still write the unchanged copy back and call
			// setSponsors.
			data.set(row, temp); 
			controller.setSponsors(data);
		}
		else {

			logger.logp(Level.FINEST, "SponsorTableModel", "setValueAt", 
			"Table is locked, cannot update cell");	
		}
	}
	
	// Unlock the table to allow edits
	public void unlock() {
		locked = false;
	}
}
