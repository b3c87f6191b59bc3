/*
 * Shows the schedule that ScheduleController holds for one ScheduleCategory as a read-only Swing
 * table with description, start and end columns. addRow, setRow and deleteRow change the local
 * vector and then hand the whole vector back through controller.setSchedule. The model observes
 * the controller and reloads its rows from getSchedule when it is notified, and setEvent switches
 * the category and reloads in the same way.
 */
package com.dalderel.ftc.time;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

public class TimeTableModel extends AbstractTableModel implements Observer {
	private static final long serialVersionUID = 1L;
	private static final String[] COLUMN_NAMES = { StringBundle.getString("TimeTableModel.Description"),
			StringBundle.getString("TimeTableModel.Start"), StringBundle.getString("TimeTableModel.End") };
	
	/**
	 * Replaced as a whole by setEvent and update, so a vector obtained earlier from getData is
	 * then no longer the one shown.
	 */
	private Vector<TimePeriod> data;
	
	private final Logger logger;
	private ScheduleCategory event;
	
	private final ScheduleController controller;
	
	public TimeTableModel() {
		super();
				
		event = ScheduleCategory.OTHER;
		
		controller = ScheduleController.getInstance();
		data = new Vector<TimePeriod>();
		logger = FTCLogger.getInstance();
		controller.addObserver(this);
	}

	/**
	 * A null row is ignored. No table event is fired here, so the view changes only when update or
	 * setEvent reloads the rows.
	 */
	public final void addRow(TimePeriod in) {
		if(in != null) {
			data.add(in);
			
			//Inform controller of change
			controller.setSchedule(event, data);
		}
	}
	
	/**
	 * The row count is read before the controller clears the category because the deletion event
	 * needs it.
	 */
	public final void clear() {
		int rows = this.getRowCount();
		
		controller.clear(event);
		
		fireTableRowsDeleted(0,rows);
		fireTableDataChanged();
	}
	
	/**
	 * Vector.remove throws ArrayIndexOutOfBoundsException for a row outside 0..size-1. The removed
	 * period is logged at FINEST before the remaining rows go to the controller.
	 */
	public final void deleteRow(int row) {
		TimePeriod temp = data.remove(row);
		logger.logp(Level.FINEST, "TimeTableModel", "deleteRow", "Deleting TimePeriod: "+temp.toString());
		
		controller.setSchedule(event, data);
	}
	
	@Override
	public final Class<?> getColumnClass(int index) {
		Class<?> retVal;

		// Column 0 is the description, and every other index reports Date to match the start and
		// end values.
		if (index == 0) {
			retVal = String.class;
		} else {
			retVal = Date.class;
		}

		return retVal;
	}

	@Override
	public final int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	@Override
	public final String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}
	
	public final Vector<TimePeriod> getData() {
		return data;
	}
	
	/**
	 * Returns a copy, so changing it leaves the stored row untouched, while getData hands out the
	 * vector itself.
	 */
	public final TimePeriod getRow(int row) {
		return new TimePeriod(data.elementAt(row)); 
	}
	
	@Override
	public final int getRowCount() {
		return data.size();
	}
	
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		Object retVal = null;
		
		// A row at or past the end, or a column of 3 or more, yields null.
		if(rowIndex < data.size() && columnIndex < COLUMN_NAMES.length) {
			TimePeriod tp = data.elementAt(rowIndex);
			
			switch(columnIndex) {
			case 0:		retVal = tp.getDescription();	break;
			case 1:		retVal = tp.getStart();			break;
			case 2:		retVal = tp.getEnd();			break;
			default:	retVal = "";
						logger.logp(Level.FINEST, "TimeTableModel", "getValueAt", "Invalid Column Specified");
						break;
			}
		}
		
		return retVal;
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	public final void setEvent(ScheduleCategory inEvent) {
		this.event = inEvent;
		data = controller.getSchedule(event);
		
		fireTableDataChanged();
	}
	
	/**
	 * A row at or past the end, or a null period, is ignored.
	 */
	public final void setRow(int row, TimePeriod in) {
		if(row < data.size() && in != null) {
			data.set(row, in);
			
			controller.setSchedule(event, data);
		}
	}
	
	@Override
	public final void update(Observable o, Object arg) {
		// Only an Observable of the controller's class is honoured. A null argument means any
		// category may have changed; otherwise it must equal the current category.
		if(controller.getClass().equals(o.getClass())) {
			if(arg == null || event.equals(arg)) {
				data = controller.getSchedule(event);
				fireTableDataChanged();
			}
		}
	}
}
