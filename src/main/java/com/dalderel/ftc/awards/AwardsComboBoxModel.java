/*
 * Swing combo-box model that lists award names from a replaceable vector of Award and tracks the
 * selected Award object, matching selections by name.
 */
package com.dalderel.ftc.awards;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public final class AwardsComboBoxModel extends AbstractListModel<String> implements ComboBoxModel<String> {
	private static final long serialVersionUID = 1L;
	private Vector<Award> data;
	
	private Award selected = null;
	
	public AwardsComboBoxModel() {
		super();
		this.data = new Vector<Award>(1);
	}
	
	@Override
	public String getElementAt(final int arg0) {
		return this.data.elementAt(arg0).getName();
	}
	
	public Award getSelectedAward() {
		return this.selected;
	}
	
	@Override
	public Object getSelectedItem() {
		String result = "";
		if (this.selected != null) {
			result = this.selected.getName();
		}
		return result;
	}
	
	@Override
	public int getSize() {
		return this.data.size();
	}
	
	/**
	 * Clears the selection and reports the whole range as changed; for an empty vector the range
	 * is 0 to -1.
	 */
	public void setData(final Vector<Award> in) {
		this.data = in;
		this.selected = null;
		this.fireContentsChanged(this, 0, this.data.size() - 1);
	}
	
	@Override
	public void setSelectedItem(final Object arg0) {
		// Throws ClassCastException for any non-String. When names repeat, the last match wins; an
		// unknown name leaves the old selection.
		final String in = (String) arg0;
		for (final Award test : this.data) {
			if (test.getName().equals(in)) {
				this.selected = test;
			}
		}
		// An index range of -1 to -1 is the Swing convention for a selection change rather than a
		// data change.
		this.fireContentsChanged(this, -1, -1);
	}
}
