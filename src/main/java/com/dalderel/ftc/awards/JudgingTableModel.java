/*
 * Presents the judging schedule as an editable Swing table, with one row per time period in the
 * TreeMap's key order and columns for the start time followed by one per judging panel. The
 * controller singleton supplies the sessions and the panel count. populateTreeMap groups the
 * sessions by time into per-panel arrays, and the model reloads them whenever the controller
 * notifies it as an observer. An edit replaces a cell's team and, while autoSave is on, flattens
 * the whole grid back to the controller through saveDataToController.
 */
package com.dalderel.ftc.awards;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.ScheduledSession;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.time.TimePeriod;

import java.text.SimpleDateFormat;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public final class JudgingTableModel extends AbstractTableModel implements Observer {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Number of panel columns, read from the controller on each populateTreeMap; each session
	 * array is sized from it when its row is first created.
	 */
	private int  panels;
	
	private boolean autoSave = true; // Allows model to not force saves on each edit.
	
	private transient final JudgingController controller;
	
	/**
	 * Each value holds one session per panel at index panel number minus one, with placeholder
	 * sessions where no real session exists.
	 */
	private TreeMap<TimePeriod, ScheduledSession[]> displayData;

	public JudgingTableModel() {
		super();
	
		controller = JudgingController.getInstance();
			
		populateTreeMap();
		
		controller.addObserver(this);
		
	}
	
    /**
     * Column 0 holds the formatted time text; every panel column is reported as Integer for team
     * numbers.
     */
    public Class<?> getColumnClass(int index) {
    	
    	Class<?> retVal;
    	
    	if ( index == 0 ) retVal = String.class;
    	else retVal = Integer.class;
    	
    	return retVal;
    	
    }
	
	public int getColumnCount() {
		return (panels + 1);
	}
	/**
	 * Panel columns append their index to the panel label, so column 2 reads as that label
	 * followed by 2.
	 */
	public String getColumnName(int index) {
		String retVal = StringBundle.getString("JudgePanel.Panel");
		if ( index == 0) retVal = StringBundle.getString("JudgePanel.Time");
		else retVal =retVal + index;
		
		return retVal;
	}

	public int getRowCount() {
		return displayData.keySet().size();
	}
	
	/**
	 * Rebuilds the ordered key array on each call to turn a row index into a time period; column c
	 * reads panel c's session at array index c - 1 and shows its team number, or an empty string
	 * when no team is set.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		TimePeriod[] times = new TimePeriod[displayData.keySet().size()];
		
		displayData.keySet().toArray(times);
		
		ScheduledSession[] panelData = displayData.get(times[rowIndex]);
		
		Object retVal;
		
		if ( columnIndex == 0 ) {
			
			// Twelve-hour clock with an AM/PM marker, so a 14:05 start shows as 02:05 PM.
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
			
			retVal = sdf.format(times[rowIndex].getStart());
			
		} else {
			
			Team team = panelData[columnIndex - 1].getTeam();
			
			if ( team != null ) retVal = team.getNumber();
			else retVal = "";
			
		}
		
		return retVal;
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		
		// Only the panel columns take edits; the time column stays fixed.
		boolean retVal = false;
		
		if ( columnIndex != 0) {
			retVal = true;
		}
		
		return retVal;
		
	}

	
	/**
	 * Merges controller sessions into displayData without removing existing rows; update clears
	 * the map first when it needs a full rebuild. Each session's panel must lie between 1 and the
	 * panel count, or the array store throws ArrayIndexOutOfBoundsException.
	 */
	private void populateTreeMap() {
		
		if ( displayData == null ) displayData = new TreeMap<TimePeriod, ScheduledSession[]>();
		
		panels = controller.getNumberPanels();
		
		Vector<ScheduledSession> data = controller.getJudgingSessions();
		
		for ( ScheduledSession js : data) {
				
			if ( ! displayData.containsKey(js.getTime())) {
								
				// On the first session seen for this time, every panel slot is filled with a
				// placeholder carrying its panel number and the time, so later lookups by panel
				// never hit null.
				ScheduledSession[] panelSession = new ScheduledSession[panels];

				for ( int i = 0; i < panels; i++  ) {
				
					panelSession[i] = new ScheduledSession();
					panelSession[i].setPanel(i+1);
					panelSession[i].setTime(js.getTime());				
				}
					
				// The real session replaces the placeholder in its panel's slot; panel 3, for
				// example, goes to index 2.
				panelSession[js.getPanel() - 1] = js;
				
				displayData.put(js.getTime(), panelSession);
								
			} else {
				
				ScheduledSession[] panelSessions = displayData.get(js.getTime());
				
				panelSessions[js.getPanel() - 1] = js;
				
			}
			
		}
				
		// Fires a structure change rather than a data change because the panel count, and so the
		// column count, may differ after a reload.
		fireTableStructureChanged();
		
	}


    /**
     * Flattens the grid in time order, then panel order within each time, placeholders included,
     * and hands it to the controller together with the panel count.
     */
    public void saveDataToController() {
    	
    	Vector<ScheduledSession> newData = new Vector<ScheduledSession>(displayData.size());
    	
    	Set<TimePeriod> keys = displayData.keySet();
    	
    	for ( TimePeriod period : keys ) {
    		
    		ScheduledSession[] data = displayData.get(period);
    		
    		for ( ScheduledSession session : data ) {
    			
    			newData.add(session);
    			
    		}
    		
    	}
    	
    	controller.setSessions(newData, panels);

    }
    
    /**
     * With autoSave off, edits stay only in this model until saveDataToController is called.
     */
    public void setAutoSave( boolean in) {
    	this.autoSave = in;
    }

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		
		
		TimePeriod[] times = new TimePeriod[displayData.keySet().size()];
		
		displayData.keySet().toArray(times);
		
		ScheduledSession[] panelData = displayData.get(times[rowIndex]);
			
		// Replaces the cell's team with a new Team rather than changing the existing one; a
		// non-null value must be an Integer because it is cast directly.
		Team team = new Team();
		
		// A cleared cell commits null and keeps the placeholder team with no number.
		if ( aValue != null ) team.setNumber((Integer) aValue);
			
		panelData[columnIndex - 1].setTeam(team);
		
		if ( autoSave ) saveDataToController();
	
		fireTableStructureChanged();

	}

	public void update(Observable o, Object arg) {
		
		// Only notifications from an observable of exactly the controller's class trigger a
		// reload.
		if (( o != null ) && ( o.getClass() == controller.getClass())) {
			
			// A TRUE argument forces a full rebuild that drops rows for times the controller no
			// longer has; any other argument merges into the existing rows.
			if (( arg != null ) && Boolean.TRUE.equals(arg) ) displayData.clear();

			populateTreeMap();
			
		}
		
	}


}
