package com.dalderel.ftc.matches;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Simple model for a combo box of matches
 */
public final class MatchComboBoxModel extends AbstractListModel<String> implements ComboBoxModel<String> {

    private static final long serialVersionUID = 1L;

    // data set by outside classes
    private Vector<Match> data;

    // selection
    private Match selected = null;

    /**
     * Create a new MatchComboModel
     */
    public MatchComboBoxModel() {
        data = new Vector<Match>(1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getElementAt(final int index) {
        return data.elementAt(index).getShortString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getSelectedItem() {
        // An empty string, not null, stands for no selection.
        String result = "";
        if (selected != null) {
            result = selected.getShortString();
        }
        return result;
    }

    /**
     * Get a reference to the selected match
     * 
     * @return the match or null if there isn't one selected
     */
    public Match getSelectedMatch() {
        return selected;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getSize() {
        return data.size();
    }

    /**
     * Inject the data.
     * 
     * @param in
     *            the vector of matches
     */
    public void setData(final Vector<Match> in) {
        // The vector is stored by reference, so changes made to it outside this model are not
        // reported to listeners.
        data = in;
        // clear selection
        selected = null;
        // notify any listeners
        fireContentsChanged(this, 0, data.size() - 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelectedItem(final Object item) {
        // The item must be a String, normally one from getElementAt; any other type throws
        // ClassCastException.
        final String in = (String) item;
        // since in is a short string, we must search through the data to find
        // the match whose short string equals it
        for (Match test : data) {
            if (test.getShortString().equals(in)) {
                selected = test;
            }
        }
        fireContentsChanged(this, -1, -1);
    }

}
