package com.dalderel.ftc.event;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.time.TimePeriod;

import java.text.SimpleDateFormat;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/* 
 * The storage/interfaces are done in the ScheduledSession format (a list of
 * individual teams), whereas the UI is done in a multi-team by time format.
 */
public final class InspectionTableModel
        extends AbstractTableModel
        implements Observer
{

    //<editor-fold defaultstate="collapsed" desc="Class Constants">

    private static final long serialVersionUID = 1L;

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Instance Variables">

    private int panels;
    private TreeMap<TimePeriod, ScheduledSession[]> displayData;
    private boolean autoSave = true;

    private final transient InspectionController controller = InspectionController.getInstance();

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Constructor">

    public InspectionTableModel()
    {
        super();
        populateTreeMap();
        controller.addObserver(this);
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Selectors">
    @Override
    public Class<?> getColumnClass(int index)
    {
        Class<?> retVal;

        if (index == 0)
        {
            retVal = java.lang.String.class;
        } else
        {
            retVal = Integer.class;
        }
        return retVal;
    }

    @Override
    public int getColumnCount()
    {
        // One leading time column plus one column per panel, so 4 panels give 5 columns.
        return panels + 1;
    }

    @Override
    public String getColumnName(int index)
    {
        String retVal = StringBundle.getString("JudgePanel.Panel");
        if (index == 0)
        {
            retVal = StringBundle.getString("JudgePanel.Time");
        } else
        {
            retVal = retVal + index;
        }
        return retVal;
    }

    @Override
    public int getRowCount()
    {
        // Row order follows the TreeMap's key order for TimePeriod, so row N is the Nth time slot
        // in that order, not the order in which sessions arrived.
        return displayData.keySet().size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object retVal;
        // The keys are copied to an array on every call so a row index can be mapped to a time
        // slot; this costs one full copy of the key set per cell read.
        TimePeriod[] times = new TimePeriod[displayData.keySet().size()];
        displayData.keySet().toArray(times);
        ScheduledSession[] panelData = displayData.get(times[rowIndex]);
        if (columnIndex == 0)
        {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            retVal = sdf.format(times[rowIndex].getStart());
        } else
        {
            // Column 0 is the time, so panel columns are offset by one: column 3 reads panel index
            // 2, which is panel number 3.
            Team team = panelData[columnIndex - 1].getTeam();
            if (team != null)
            {
                retVal = team.getNumber();
            } else
            {
                // An empty slot is shown as an empty String even though getColumnClass reports
                // Integer for this column.
                retVal = "";
            }
        }
        return retVal;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        boolean retVal = false;

        if (columnIndex != 0)
        {
            retVal = true;
        }

        return retVal;
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Helper Functions">
    private void populateTreeMap()
    {
        if (displayData == null)
        {
            displayData = new TreeMap<>();
        }

        // The panel count is re-read on every populate, so each new array is sized to the current
        // count; arrays already in the map keep their old length unless the map was cleared first.
        this.panels = controller.getNumberPanels();
        Vector<ScheduledSession> data = controller.getSessions();
        for (ScheduledSession session : data)
        {
            if (!displayData.containsKey(session.getTime()))
            {
                // Each new time slot gets a placeholder session for every panel, so every cell in
                // a row has a non-null session to read or edit.
                ScheduledSession[] panelSession = new ScheduledSession[panels];
                for (int i = 0; i < panels; i++)
                {
                    panelSession[i] = new ScheduledSession();
                    panelSession[i].setPanel(i + 1); // panel numbers start at 1
                    panelSession[i].setTime(session.getTime());
                }
                // now need to overwrite the single item
                panelSession[session.getPanel() - 1] = session; // need to -1 because panel numberings start at 1
                // add ScheduledSession to the correct time.
                displayData.put(session.getTime(), panelSession);
            } else
            {
                ScheduledSession[] panelSessions = displayData.get(session.getTime());
                // A second session for the same time and panel replaces the earlier one, so the
                // last one read wins.
                panelSessions[session.getPanel() - 1] = session;
            }
        }
        // A structure change is fired rather than a data change because the column count can
        // change with the panel count.
        fireTableStructureChanged();
    }

    public void saveDataToController()
    {
        // This sizes the vector by the number of time slots, but it ends up holding slots times
        // panels sessions, so it grows as needed.
        Vector<ScheduledSession> newData = new Vector<>(displayData.size());
        Set<TimePeriod> keys = displayData.keySet();
        // collapse the time by panel table into a single list of sessions
        for (TimePeriod period : keys)
        {
            ScheduledSession[] data = displayData.get(period);
            for (ScheduledSession session : data)
            {
                newData.add(session);
            }
        }
        // The placeholder sessions are saved as well, so every time-by-panel cell is written back
        // to the controller.
        controller.setSessions(newData, panels);
    }

    public void setAutoSave(boolean in)
    {
        autoSave = in;
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Mutators">
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        TimePeriod[] times = new TimePeriod[displayData.keySet().size()];
        displayData.keySet().toArray(times);
        ScheduledSession[] panelData = displayData.get(times[rowIndex]);
        Team team = new Team();
        // The cast assumes the editor supplies an Integer, which matches getColumnClass for the
        // panel columns; a cleared cell commits null and keeps the placeholder team with no number.
        if (aValue != null)
        {
            team.setNumber((Integer) aValue);
        }
        // This replaces the team object with a new Team holding only the number, rather than
        // changing the existing team.
        panelData[columnIndex - 1].setTeam(team);
        if (autoSave)
        {
            // Saving happens before the table is refreshed, so the controller already holds the
            // edit when observers react to it.
            saveDataToController();
        }
        fireTableStructureChanged();
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Observer Interface Helpers">
    @Override
    public void update(Observable o, Object arg)
    {
        if (o != null && o.getClass() == controller.getClass())
        {
            // A TRUE argument tells the model to discard all slots and rebuild from scratch; any
            // other argument merges the controller's sessions into the existing map.
            if (arg != null && Boolean.TRUE.equals(arg))
            {
                displayData.clear();
            }

            populateTreeMap();
        }
    }

//</editor-fold>
}
