/*
 * Panel that edits the list of time periods for one schedule category through a table backed by
 * TimeTableModel. Add, Edit, double-click and editAction each open a modal TimeDetailsDialog
 * through showDetailsDialog and hand the result to the model. Delete and Clear act on the model
 * directly. setCategory records the category and passes it to the model, which the table is bound
 * to in initComponents.
 */
package com.dalderel.ftc.time;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.application.Action;

public class TimeEntryPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Created before initComponents, since that method binds the table to it; it is shared by
	 * every handler.
	 */
	private final TimeTableModel model;

	private JButton addButton;

	private ScheduleCategory category;

	private JButton clearButton;

	private JTable dateTable;

	private JButton deleteButton;

	private JButton editButton;

	private JScrollPane jScrollPane1;

	public TimeEntryPanel() {
		super();
		// make sure the logger is initialized
		FTCLogger.getInstance();
		this.model = new TimeTableModel();
		// The default is only recorded here; the model hears of a category solely through
		// setCategory.
		this.category = ScheduleCategory.QUALIFICATION;

		this.initComponents();

		this.dateTable.setDefaultRenderer(java.util.Date.class, new DateCellRenderer());
		// Makes every row 8 pixels taller than the table's default.
		this.dateTable.setRowHeight(this.dateTable.getRowHeight() + 8);
		this.dateTable.addMouseListener(new java.awt.event.MouseListener() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				// Only an exact double click edits. The first click of it has already selected the
				// row, and a triple click reports 3 and is ignored.
				if (e.getClickCount() == 2)
					TimeEntryPanel.this.editRow();
			}

			public void mouseEntered(java.awt.event.MouseEvent e) {
			}

			public void mouseExited(java.awt.event.MouseEvent e) {
			}

			public void mousePressed(java.awt.event.MouseEvent e) {
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {
			}
		});
	}

	@Action
	public final void editAction() {
		this.editRow();
	}

	public final void editRow() {
		int row = this.dateTable.getSelectedRow();
		TimePeriod selected = null;
		// getSelectedRow returns -1 when nothing is selected, in which case no dialog opens. The
		// view row is used directly as the model row, which holds while the table has no sorter.
		if (row != -1) {
			selected = this.model.getRow(row);

			// Blocks until the dialog hides; edited is null when the user canceled.
			TimePeriod edited = this.showDetailsDialog(selected);
			this.model.setRow(row, edited);
		}
	}

	/**
	 * Gets the category currently displayed
	 * 
	 * @return the category
	 */
	public final ScheduleCategory getCategory() {
		return this.category;
	}

	/**
	 * Builds a grid with Add, Edit, Delete and Clear in columns 0 to 3 of row 0, and the table's
	 * scroll pane below, spanning all columns.
	 */
	private void initComponents() {
		java.awt.GridBagConstraints gridBagConstraints;

		this.jScrollPane1 = new javax.swing.JScrollPane();
		this.dateTable = new javax.swing.JTable();
		this.addButton = new javax.swing.JButton();
		this.deleteButton = new javax.swing.JButton();
		this.clearButton = new javax.swing.JButton();
		this.editButton = new javax.swing.JButton();

		this.setName("Form"); // NOI18N
		this.setLayout(new java.awt.GridBagLayout());

		this.jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 100));
		this.jScrollPane1.setName("jScrollPane1"); // NOI18N
		this.jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 100));

		this.dateTable.setModel(this.model);
		this.dateTable.setName("dateTable"); // NOI18N
		this.jScrollPane1.setViewportView(this.dateTable);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
		this.add(this.jScrollPane1, gridBagConstraints);

		this.addButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// A null period makes the dialog propose the next quarter hour as the start.
				TimePeriod newValue = TimeEntryPanel.this.showDetailsDialog(null);
				TimeEntryPanel.this.model.addRow(newValue);
			}
		});
		this.addButton.setText(StringBundle.getString("general.Add")); // NOI18N
		this.addButton.setMaximumSize(new java.awt.Dimension(100, 29));
		this.addButton.setMinimumSize(new java.awt.Dimension(100, 29));
		this.addButton.setName("addButton"); // NOI18N
		this.addButton.setPreferredSize(new java.awt.Dimension(100, 29));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		this.add(this.addButton, gridBagConstraints);

		this.deleteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				int row = TimeEntryPanel.this.dateTable.getSelectedRow();
				// Deletes only the selected row, with no confirmation; nothing happens when no row
				// is selected.
				if (row != -1)
					TimeEntryPanel.this.model.deleteRow(row);
			}
		});
		this.deleteButton.setText(StringBundle.getString("general.Delete")); // NOI18N
		this.deleteButton.setMaximumSize(new java.awt.Dimension(100, 29));
		this.deleteButton.setMinimumSize(new java.awt.Dimension(100, 29));
		this.deleteButton.setName("deleteButton"); // NOI18N
		this.deleteButton.setPreferredSize(new java.awt.Dimension(100, 29));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		this.add(this.deleteButton, gridBagConstraints);

		this.clearButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				TimeEntryPanel.this.clearButton.requestFocus();
				TimeEntryPanel.this.model.clear();
			}
		});
		this.clearButton.setText(StringBundle.getString("general.Clear")); // NOI18N
		this.clearButton.setMaximumSize(new java.awt.Dimension(100, 29));
		this.clearButton.setMinimumSize(new java.awt.Dimension(100, 29));
		this.clearButton.setName("clearButton"); // NOI18N
		this.clearButton.setPreferredSize(new java.awt.Dimension(100, 29));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 5);
		this.add(this.clearButton, gridBagConstraints);

		this.editButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				TimeEntryPanel.this.editRow();
			}
		});
		this.editButton.setText(StringBundle.getString("general.Edit")); // NOI18N
		this.editButton.setMaximumSize(new java.awt.Dimension(100, 29));
		this.editButton.setMinimumSize(new java.awt.Dimension(100, 29));
		this.editButton.setName("editButton"); // NOI18N
		this.editButton.setPreferredSize(new java.awt.Dimension(100, 29));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		this.add(this.editButton, gridBagConstraints);
	}

	/**
	 * Sets the category of schedule being edited and passes it on to the
	 * table model.
	 * 
	 * @param event
	 *            the category to set
	 */
	public final void setCategory(ScheduleCategory event) {
		// The same value is kept for getCategory and passed to the model through setEvent.
		this.category = event;
		this.model.setEvent(this.category);
	}

	public final TimePeriod showDetailsDialog(TimePeriod in) {
		// Creates a fresh dialog on each call, with no parent frame, prefilled from in or, for
		// null, from the next quarter hour. setVisible blocks because the dialog is modal.
		TimeDetailsDialog dialog = new TimeDetailsDialog(null, true, in);
		dialog.setVisible(true);
		TimePeriod newValue = null;
		// Returns null on Cancel or a title-bar close, since both leave canceled true.
		if (!dialog.isCanceled())
			newValue = dialog.getTimePeriod();

		return newValue;
	}
}
