/*
 * Swing table model holding an award's winner and two finalists, one row per place. The
 * constructor and clear fill three placeholder Team objects. addRow and deleteRow replace a single
 * row, and setData swaps in a whole vector; each fires a table-changed event so the view
 * refreshes. getValueAt derives the place label from the row index and the ordered flag, and reads
 * number, name, city and state from the Team.
 */
package com.dalderel.ftc.awards;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.teams.Team;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

/**
 * Table model showing the winner and finalists of an award
 */
public final class AwardsTableModel extends AbstractTableModel
{
    /**
     * serialization version
     */
    private static final long serialVersionUID = 1L;
    // the names of the columns in plain text
    private static final String[] columnNames =
    {
        "Place", "Number", "Name", "City", "State"
    };
    /**
     * Row i holds place i: 0 is the winner, 1 and 2 the finalists.
     */
    private Vector<Team> data; // the data elements in a vector of teams
    private final Logger logger; // logger

    /**
     * Chooses the ordered place labels for rows 1 and 2 in column 0.
     */
    private boolean ordered = false; // if true then this is an ordered award

    /**
     * Constructor
     */
    public AwardsTableModel()
    {
        // allocate enough room for the three needed
        data = new Vector<Team>(3);

        // add in 3 empty team objects
        for  (int i = 0; i < 3; i++)
            data.add(new Team());

        // setup the logging object
        logger = FTCLogger.getInstance();
    }

    /**
     * place must lie within the current rows, 0 to 2 after construction or clear; Vector.set
     * throws otherwise and never grows the list.
     */
    public void addRow(Team in, int place)
    {
        data.set(place, in);
        fireTableDataChanged();
    }

    public void clear()
    {
        // A new vector replaces the old one, so a vector returned earlier by getData or passed to
        // setData is no longer shown.
        data = new Vector<Team>(3);
        // add in 3 empty team objects
        for  (int i = 0; i < 3; i++)
            data.add(new Team());

        fireTableDataChanged();
    }

    /**
     * Delete row from the table
     */
    public void deleteRow(int rowNumber)
    {
        // The row stays, now holding a fresh empty Team, so the row count never shrinks.
        Team empty = new Team();
        Team temp = data.set(rowNumber, empty);
        fireTableDataChanged();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        Object obj;

        // Column 1 reports Integer so the table treats team numbers as numbers; every other column
        // is String.
        if (1 == columnIndex)
            obj = Integer.valueOf(0);
        else
            obj = "";

        return obj.getClass();

    }

    @Override
    public int getColumnCount()
    {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }

    /**
     * Returns the live vector, not a copy; changes made through it fire no table event.
     */
    public Vector<Team> getData()
    {
        return data;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount()
    {
        int rows = 0;

        // Guards against setData(null), which leaves zero rows.
        if (null != data)
            rows = data.size();

        return rows;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object obj;
        Team t = data.elementAt(rowIndex);

        switch (columnIndex)
        {
            case 0:
                // Rows past index 2, possible after setData with a longer vector, get the label
                // Unknown.
                switch (rowIndex)
                {
                    case 0:
                        obj = StringBundle.getString("Award.Winner");
                        break;
                    case 1:
                        if (ordered)
                            obj = StringBundle.getString("Award.Second.Ordered");
                        else
                            obj = StringBundle.getString("Award.Finalist");
                        break;
                    case 2:
                        if (ordered)
                            obj = StringBundle.getString("Award.Third.Ordered");
                        else
                            obj = StringBundle.getString("Award.Finalist");
                        break;
                    default:
                        obj = "Unknown";
                        break;
                }
                break;
            case 1:
                // Numbers of 0 or less, as in placeholder rows, show as an empty cell.
                if (t.getNumber() > 0)
                    obj = Integer.valueOf(t.getNumber());
                else
                    obj = "";
                break;
            case 2:
                obj = t.getName();
                break;
            case 3:
                obj = t.getCity();
                break;
            case 4:
                obj = t.getState();
                break;
            default:
                obj = "";
                logger.logp(Level.FINEST, "AwardsTableModel", "setValueAt", "Invalid column specified");
                break;
        }

        return obj;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // no cell is editable
        return false;

    }

    public void setData(Vector<Team> in)
    {
        data = in;
        fireTableDataChanged();
    }

    /**
     * Fires no table event itself, so the labels are only re-read when the table next asks for
     * values.
     */
    public void setOrdered(boolean in)
    {
        ordered = in;
    }

}
