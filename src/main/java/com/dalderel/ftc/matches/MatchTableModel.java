package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

/**
 * Represents the match data in a table model form for use with a JTable.
 * 
 */
public final class MatchTableModel extends AbstractTableModel implements Observer {
    /**
     * The generated UID for the serialized form of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The static array containing the names of the columns.
     */
    private static final String[] COLUMN_NAMES = {
        StringBundle.getString("general.Match"), 
        StringBundle.getString("Score.Saved"),
        StringBundle.getString("Score.Result")
    }; 
    
    /**
     * The column the match data is displayed in.
     */
    private static final int COLUMN_MATCH = 0;
    
    /**
     * The column the "saved" status of the match is displayed in.
     */
    private static final int COLUMN_SAVED = 1;
    
    /**
     * The column the winner of the match is displayed in.
     */
    private static final int COLUMN_WINNER = 2;

    /**
     * The data to display in the table.
     */
    private Vector<Match> data;
    
    /**
     * The string representation of the type of match to display in the table.
     *   If set to "All" then all match types are included in the data for 
     *   the table.
     */
    private String matchType = StringBundle.getString("MatchType.All");

    /**
     * Which division to display in the table.
     */
    private int division = 1;

    /**
     * A reference to the Logger object to use to log events during the 
     * 	 run of this class.
     */
    private final Logger logger;
    
    /**
     * A reference to the MatchController that is responsible for 
     *   management of the match data.
     */
    private final MatchController controller;

    /**
     * Default constructor. Initializes the table with data from the 
     *   {@link MatchController MatchController}.
     * @param div the division to set the MatchTableModel to.
     */
    public MatchTableModel(final int div) {
        division = div;
        logger = FTCLogger.getInstance();
        controller = MatchController.getInstance();
        // Registers for controller notifications; update() rebuilds the filtered data when they
        // arrive.
        controller.addObserver(this);
        // Must run after division is set, because setData filters on it.
        this.setData(controller.getMatches());
    }

    /**
     * Determines if this table contains the given match.
     * @param in the match to check for existence in the table.
     * @return true if the match is currently in the table, false otherwise.
     */
    public final boolean contains(final Match in) {
        boolean contains = false;
        
        for (Match m: data) {
            // Compares by identity, so an equal but distinct Match object is not found.
            if (m == in) {
                contains = true;
                break;
            }
        }
        
        return contains;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    public final Class<?> getColumnClass(final int columnIndex) {
        // Returns String or Boolean (from the autoboxed false); Boolean lets JTable draw the saved
        // column as a checkbox.
        Object obj = "";
        switch (columnIndex) {
        case COLUMN_WINNER:
            obj = "";
            break;
        case COLUMN_MATCH:
            obj = "";
            break;
        case COLUMN_SAVED:
            obj = false;
            break;
        default: 
            obj = "";
            break;
            
        }
        // The column indexes must stay in the same order as COLUMN_NAMES.
        return obj.getClass();
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnCount()
     */
    public final int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    public final String getColumnName(final int column) {
        return COLUMN_NAMES[column];
    }
    
    /**
     * Returns the data for the displayed table after filtering as requested.
     * @return a Vector of Matches contained in the current table model
     * 	 data after filtering. 
     */
    public final Vector<Match> getData() {
        return data;
    }

    /**
     * Returns the Match object that is represented by the given row. Returns 
     *   a new Match if the row number is out of range.
     * @param row the row containing the match to return, must be an element
     * 	 found in the table.
     * @return the Match that appears on the given row of the table.
     */
    public final Match getMatch(final int row) {
        // An out-of-range row returns a new blank Match instead of throwing; getValueAt has no
        // such check.
        if (row >= 0 && row < data.size()) {
            return data.elementAt(row);
        }
        return new Match();
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getRowCount()
     */
    public final int getRowCount() {
        return data.size();
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
     */
    public Object getValueAt(final int row, final int column) {
        Object obj;
        final Match m = data.elementAt(row);
        switch (column) {
        case COLUMN_WINNER:  //winner
            obj = m.getWinString();
            break;
        case COLUMN_MATCH:  //match number
            obj = m.getShortString();
            break;
        case COLUMN_SAVED:  //Saved boolean
            obj = m.isSaved();
            break;
        default:
            obj = "";
            logger.logp(Level.FINEST, "MatchTableModel", "setValueAt",
                    "Invalid column specified");
            break;
            
        }
        return obj;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
     */
    public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return false;
    }
    
    /**
     * After filtering (if filtering is enabled) sets the provided Vector of 
     *   matches as the data for this table.
     * @param in the data to set the table model to.
     */
    public void setData(final Vector<Match> in) {
        if (in != null) {
            // Builds a new Vector, so filtering never changes the controller's list.
            data = new Vector<Match>(in.size());
            
            for (final Match temp : in) {
                final Enumerations.MatchType mt = temp.getMatchType();
                // A match is kept when matchType equals "All" or the match's type name (ignoring
                // case) and its division equals this table's division.
                if (matchType.compareToIgnoreCase("All") == 0 ||
                    matchType.compareToIgnoreCase(mt.getType()) == 0) {
                    if (temp.getDivision() == division) {
                        data.add(temp);
                    }
                }
            }
            fireTableDataChanged();
        }
        else {
            // A null input leaves an empty table and fires no change event.
            data = new Vector<Match>(1);
        }
    }

    /**
     * Sets the given match to the MatchTableModel class. Updates the 
     *     information for the given match and fires table changed.
     * @param in the Match to make the table contain.
     */
    public final void setMatch(final Match in) {
        // The change goes through the controller first, then the table is rebuilt from the
        // controller's full list.
        controller.setMatch(in);
        setData(controller.getMatches());
        fireTableDataChanged();
    }

    /**
     * Changes the match type to show and refreshes the data in the table to 
     *     show only the given match type.
     * @param in the new match type to filter the table data by.
     */
    public final void setMatchType(final String in) {
        matchType = in;
        setData(controller.getMatches());
        fireTableDataChanged();
    }

    public final void update(final Observable o, final Object arg) {
        // Only notifications from a MatchController cause a refresh; arg is ignored.
        if (o.getClass() == MatchController.class) {
            setData(controller.getMatches());
            fireTableDataChanged();
        }
    }
}
