package com.dalderel.ftc.time;

import com.dalderel.ftc.StringBundle;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows dates in the time entry format.
 */
public final class DateCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * SimpleDateFormat keeps state between calls, so each renderer has its own instance.
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat(StringBundle.getString("TimeDetailsDialog.Format"));

	@Override
	protected void setValue(Object value) {
		// An empty cell shows for null. DateFormat accepts a Date or a Number of milliseconds.
		setText(value == null ? "" : sdf.format(value));
	}
}
