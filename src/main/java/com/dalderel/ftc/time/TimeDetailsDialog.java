/*
 * Modal dialog for entering or editing one TimePeriod, with a description field and start and end
 * date spinners. The constructor builds the widgets and swaps each spinner to a DateSpinnerModel
 * stepping by the hour. It then fills the fields from the given period or, when none is given,
 * from the next quarter hour and one hour after it. OK and Cancel record the choice in canceled
 * and hide the dialog. The caller, unblocked once the modal dialog hides, checks isCanceled and
 * then reads getTimePeriod.
 */
package com.dalderel.ftc.time;

import com.dalderel.ftc.StringBundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public class TimeDetailsDialog extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Date format used by the spinner editors to display the date and time
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat(StringBundle.getString("TimeDetailsDialog.Format"));

	/**
	 * Starts true and only the OK handler sets it to false; Cancel sets it back, so only the most
	 * recent button press counts.
	 */
	private boolean canceled = true;
	private JButton cancelButton;
	private JLabel descriptionLabel;
	private JTextField descriptionTextField;
	private JLabel endLabel;
	private JSpinner endSpinner;
	private JButton okButton;
	private JLabel startLabel;
	private JSpinner startSpinner;

	/**
	 * Creates new form TimeDetailsDialog
	 */
	public TimeDetailsDialog(java.awt.Frame parent, boolean modal, TimePeriod in) {
		// With modal true, setVisible(true) does not return until the dialog is hidden, which lets
		// callers read the result straight after showing it.
		super(parent, modal);

		// Must run first: the spinners and text field are created there and every later line uses
		// them.
		this.initComponents();

		this.setTitle(StringBundle.getString("TimeDetailsDialog.Title"));
		// A null parent, as TimeEntryPanel passes, centres the dialog on the screen.
		this.setLocationRelativeTo(parent);

		// JSpinner.DateEditor accepts only a spinner whose model is already a SpinnerDateModel,
		// which initComponents installed. Because the editor is now set explicitly, the setModel
		// call below keeps it.
		this.startSpinner.setEditor(new JSpinner.DateEditor(this.startSpinner, this.sdf.toPattern()));
		// Changes the spinner model from the default to the Date model
		DateSpinnerModel startSDM = new DateSpinnerModel();
		// Changes the calendar field from the default to the Hour model
		startSDM.setCalendarField(Calendar.HOUR);
		// With the field at HOUR the arrows step by one hour through SpinnerDateModel; the minute
		// step of DateSpinnerModel only applies once the field becomes MINUTE.
		this.startSpinner.setModel(startSDM);

		this.endSpinner.setEditor(new JSpinner.DateEditor(this.endSpinner, this.sdf.toPattern()));
		// Changes the spinner model from the default to the Date model
		DateSpinnerModel endSDM = new DateSpinnerModel();
		// Changes the calendar field from the default to the Hour model
		endSDM.setCalendarField(Calendar.HOUR);
		this.endSpinner.setModel(endSDM);

		// Editing an existing period: its three values are copied into the widgets as they are,
		// with no rounding.
		if (in != null) {
			this.descriptionTextField.setText(in.getDescription());
			this.startSpinner.setValue(in.getStart());
			this.endSpinner.setValue(in.getEnd());
		}
		else {
			Calendar cal = Calendar.getInstance();
			// Seconds and milliseconds are zeroed first so the result lands exactly on a quarter
			// hour.
			cal.set(Calendar.MILLISECOND, 0);
			cal.set(Calendar.SECOND, 0);
			// Rounds up to the next quarter hour and always moves forward. At 10:07, 7 % 15 = 7,
			// so 8 minutes are added for 10:15. At 10:53, 7 minutes are added for 11:00. At
			// exactly 10:00, 15 are added for 10:15.
			cal.add(Calendar.MINUTE, (15 - (cal.get(Calendar.MINUTE)) % 15));
			this.startSpinner.setValue(cal.getTime());

			// The end defaults to one hour after the rounded start, e.g. 10:15 gives 11:15.
			// Because cal is reused, this must come after the start value has been taken from it.
			cal.add(Calendar.HOUR, 1);
			this.endSpinner.setValue(cal.getTime());
		}
	}

	/**
	 * @return the value
	 */
	public final TimePeriod getTimePeriod() {
		// Builds a new TimePeriod from the widgets on each call, whether or not the dialog was
		// canceled. The casts hold because both spinners use date models.
		TimePeriod value = new TimePeriod();
		value.setDescription(this.descriptionTextField.getText());
		value.setStart((java.util.Date) this.startSpinner.getValue());
		value.setEnd((java.util.Date) this.endSpinner.getValue());

		return value;
	}

	/**
	 * Lays out a four-row grid: description label and field, start label and spinner, end label
	 * and spinner, then Cancel on the left and OK on the right.
	 */
	private void initComponents() {
		this.descriptionLabel = new javax.swing.JLabel();
		this.descriptionTextField = new javax.swing.JTextField();
		this.startLabel = new javax.swing.JLabel();
		this.startSpinner = new javax.swing.JSpinner();
		this.endLabel = new javax.swing.JLabel();
		this.endSpinner = new javax.swing.JSpinner();
		this.okButton = new javax.swing.JButton();
		this.cancelButton = new javax.swing.JButton();

		// Closing from the title bar disposes the dialog without running either button handler, so
		// canceled keeps whatever value it had.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setName("Form"); // NOI18N
		this.getContentPane().setLayout(new java.awt.GridBagLayout());

		this.descriptionLabel.setText(StringBundle.getString("TimeDetailsDialog.DescriptionLabel")); // NOI18N
		this.descriptionLabel.setName("descriptionLabel"); // NOI18N
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
		this.getContentPane().add(this.descriptionLabel, gridBagConstraints);

		this.descriptionTextField.setText(""); // NOI18N
		this.descriptionTextField.setName("descriptionTextField"); // NOI18N
		this.descriptionTextField.setPreferredSize(new java.awt.Dimension(150, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 10);
		this.getContentPane().add(this.descriptionTextField, gridBagConstraints);

		this.startLabel.setText(StringBundle.getString("TimeDetailsDialog.StartingTimeLabel")); // NOI18N
		this.startLabel.setName("startLabel"); // NOI18N
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		this.getContentPane().add(this.startLabel, gridBagConstraints);

		// This model starts at the current time with the field at MINUTE. The constructor replaces
		// it, but it must be a SpinnerDateModel for the DateEditor to be built.
		this.startSpinner.setModel(new javax.swing.SpinnerDateModel(new java.util.Date(), null, null, java.util.Calendar.MINUTE));
		this.startSpinner.setMinimumSize(new java.awt.Dimension(200, 28));
		this.startSpinner.setName("startSpinner"); // NOI18N
		this.startSpinner.setPreferredSize(new java.awt.Dimension(200, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 10);
		this.getContentPane().add(this.startSpinner, gridBagConstraints);

		this.endLabel.setText(StringBundle.getString("TimeDetailsDialog.EndingTimeLabel")); // NOI18N
		this.endLabel.setName("endLabel"); // NOI18N
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		this.getContentPane().add(this.endLabel, gridBagConstraints);

		// A placeholder SpinnerDateModel, needed for the same reason as the start spinner's.
		this.endSpinner.setModel(new javax.swing.SpinnerDateModel());
		this.endSpinner.setName("endSpinner"); // NOI18N
		this.endSpinner.setPreferredSize(new java.awt.Dimension(150, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 10);
		this.getContentPane().add(this.endSpinner, gridBagConstraints);

		this.okButton.setText(StringBundle.getString("general.OK")); // NOI18N
		this.okButton.setName("okButton"); // NOI18N
		this.okButton.setPreferredSize(new java.awt.Dimension(100, 29));
		this.okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				TimeDetailsDialog.this.okButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 10, 10);
		this.getContentPane().add(this.okButton, gridBagConstraints);

		this.cancelButton.setText(StringBundle.getString("general.Cancel")); // NOI18N
		this.cancelButton.setName("cancelButton"); // NOI18N
		this.cancelButton.setPreferredSize(new java.awt.Dimension(100, 29));
		this.cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				TimeDetailsDialog.this.cancelButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 0);
		this.getContentPane().add(this.cancelButton, gridBagConstraints);

		this.pack();
	}

	/**
	 * Hides rather than disposes, so the widgets can still be read and the caller's blocked
	 * setVisible(true) call returns.
	 */
	private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		this.canceled = true;
		this.setVisible(false);
	}

	/**
	 * If the window is closed without a button, canceled keeps its default of true, so the result
	 * counts as canceled.
	 */
	private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
		this.canceled = false;
		this.setVisible(false);
	}

	/**
	 * @return the canceled
	 */
	public final boolean isCanceled() {
		// TimeEntryPanel only calls getTimePeriod when this is false.
		return this.canceled;
	}

}
