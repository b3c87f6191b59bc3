package com.dalderel.ftc.event;

import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.StringBundle;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilCalendarModel;

public class DivisionEntryDialog extends JDialog implements WindowFocusListener {

	/**
	 * Formats a date in the JDatePanelImpl.
	 */
	public class DateLabelFormatter extends
			JFormattedTextField.AbstractFormatter {

		/** The pattern for the date string. */
		private final String datePattern = "yyyy-MM-dd";
		/** The formatter for creating and parsing strings in the above pattern. */
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				datePattern);

		/**
		 * Parses a date string in the pattern 'yyyy-MM-dd'.
		 * 
		 * @param text
		 *            the date string in the pattern 'yyyy-MM-dd'.
		 * @return Object The parsed date.
		 */
		@Override
		public Object stringToValue(String text) throws ParseException {
			// parseObject returns a Date, not a Calendar, so values read back through this
			// formatter differ in type from those it formats.
			return dateFormatter.parseObject(text);
		}

		/**
		 * Converts a calendar value to a string value in the pattern
		 * 'yyyy-MM-dd'.
		 * 
		 * @param value
		 *            a Calendar holding the date.
		 * @return String - a string type of the date in the pattern
		 *         'yyyy-MM-dd', or an empty string if the value is null.
		 */
		@Override
		public String valueToString(Object value) throws ParseException {
			// A null value becomes an empty string; any non-null value must be a Calendar or the
			// cast throws.
			if (value != null) {
				Calendar cal = (Calendar) value;
				return dateFormatter.format(cal.getTime());
			}

			return "";
		}
	}

	/**
	 * Stores a list of all regions available for setting as an events region.
	 */
	static final ArrayList<String> regions = new ArrayList<String>();
	static {
		// Read once per class load from the working directory, one region per line; if the file is
		// missing or unreadable the list keeps whatever lines were read so far, possibly none, and
		// the region box starts that way.
		try (BufferedReader br = new BufferedReader(new FileReader("regions.txt"))) {
			String tempLine = br.readLine();

			while (tempLine != null) {
				regions.add(tempLine);
				tempLine = br.readLine();
			}
		} catch (IOException e) {

		}

	}

	private static final long serialVersionUID = 1L;

	/** The name of the division if no name is given by the end user */
	private static final String DEFAULT_NAME = "State Championships";

	/**
	 * Holds the data for the division.
	 */
	private final Division division;

	/**
	 * Determines if any details may have changed and the values were accepted.
	 * Initially this is always set to false. It is only set to true when the
	 * user clicks the ok button and the values the user entered verify to be
	 * correct.
	 */
	private boolean goodData;

	/**
	 * Stores the name of the main event.
	 */
	private String eventName;

	/**
	 * True if there are multiple divisions at an event; false if otherwise.
	 */
	private boolean multipleDivisions;

	private JCheckBox divisionCheckBox;

	private JPanel divisionInfoPanel;

	private JTextField eventTextField;

	private JLabel nameLabel;
	private JTextField nameTextField;
	private JLabel numberLabel;
	private JComboBox numberTextField;
	private JComboBox typeComboBox;

	private GridBagConstraints gridBagConstraints_1;
	private GridBagConstraints gridBagConstraints_2;
	private GridBagConstraints gridBagConstraints_3;
	private GridBagConstraints gridBagConstraints_4;
	private GridBagConstraints gridBagConstraints_5;
	private GridBagConstraints gridBagConstraints_6;
	private GridBagConstraints gridBagConstraints_7;
	private GridBagConstraints gridBagConstraints_8;
	private JLabel regionsLabel;
	private JLabel eventDateLabel;

	private JComboBox regionsComboBox;
	/** Adds a small menu used to select the month, day and year of the event. */
	private JDatePanelImpl datePanel;
	/** Formats the date in a pattern used by the software. */
	private JDatePickerImpl datePicker;
	/**
	 * The calendar model used by the date panel to store each individual
	 * component of the date chosen.
	 */
	private UtilCalendarModel calendarModel;
	/** Warning shown once, the first time the dialog gains focus. */
	private OkDialog leagueWarning;

	/**
	 * Creates new form DivisionEntryDialog.
	 * 
	 * @param parent
	 *            The frame that creates this dialog relies on this frame to
	 *            remain open and receive input. If the frame is closed or
	 *            minimized the dialog ceases to function properly.
	 * @param modal
	 *            Sets the dialog to be modal (the main window becomes disabled
	 *            and unable to receive input) while the dialog remains open.
	 *            This also blocks control from the calling method, though
	 *            dialog properties may be read.
	 */
	public DivisionEntryDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// Components must exist before the rest of the constructor, and initComponents already
		// reads the division field in listeners only, which run later.
		initComponents();

		eventName = DEFAULT_NAME;

		division = new Division();
		division.setNumber(1);
		division.setName(DEFAULT_NAME);

		goodData = false;
		multipleDivisions = false;

		// Registering itself means the league warning below appears the first time this dialog
		// receives focus.
		this.addWindowFocusListener(this);
	}

	/**
	 * Enables or disables the division fields according to the state of the
	 * multiple divisions check box.
	 */
	private void divisionCheckBoxActionPerformed(boolean checked) {
		multipleDivisions = checked;

		nameTextField.setEnabled(checked);
		numberTextField.setEnabled(checked);
		numberLabel.setEnabled(checked);
		nameLabel.setEnabled(checked);
	}

	/**
	 * Retrieves this class' current division information.
	 * 
	 * @return Returns the current division object.
	 */
	public final Division getDivision() {
		return division;
	}

	/**
	 * Retrieves the event's name for this class.
	 * 
	 * @return Returns the current name of the event.
	 */
	public final String getEventName() {
		return eventName;
	}

	public final EventType getEventType() {
		// The type box lists EventType names minus SUPERREGIONAL and WORLDS, so the type is found
		// by its name rather than by its index.
		return EventType.findEventType((String) typeComboBox.getSelectedItem());
	}

	/**
	 * Checks to see if the text contains one of the reserved characters that
	 * are not allowed because they interfere with the data file's parsing.
	 * These characters currently include the pipe '|' character.
	 * 
	 * @param stringToCheck
	 *            Text that may have illegal characters.
	 * @return Returns true if there are illegal characters; returns false if
	 *         stringToCheck is null or valid.
	 */
	public final boolean hasIllegalCharacter(String stringToCheck) {
		boolean result = false;
		if (stringToCheck == null) {
			result = false;
		} else {
			// Only the pipe is rejected; an empty name passes.
			result = stringToCheck.contains("|");
		}

		return result;
	}

	private void initComponents() {
		final JButton okButton = new JButton();
		final JButton cancelButton = new JButton();
		final JLabel eventNameLabel = new JLabel();

		eventTextField = new JTextField();
		divisionCheckBox = new JCheckBox();
		divisionInfoPanel = new JPanel();
		numberLabel = new JLabel();
		nameLabel = new JLabel();
		numberTextField = new JComboBox();
		nameTextField = new JTextField();
		final JLabel divisionInfoFillerLabel = new JLabel();
		final JLabel fillerLabel = new JLabel();
		typeComboBox = new JComboBox();
		final JLabel typeLabel = new JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(StringBundle.getString("DivisionEntry.Title"));
		setBackground(Color.white);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Forces modality on, overriding the modal argument passed to the constructor.
		setModal(true);
		setName("Form");

		GridBagLayout gridBagLayout = new GridBagLayout();
		// The first two columns share any extra width equally; the button column keeps its
		// preferred width.
		gridBagLayout.columnWeights = new double[] { 1.0, 1.0, 0.0 };
		getContentPane().setLayout(gridBagLayout);

		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The event name is taken before validation, so it changes even if updateDivision
				// rejects the entry and the dialog stays open.
				eventName = eventTextField.getText();
				goodData = updateDivision();
				if (goodData) {
					// The dialog is only hidden, not disposed, so the caller can still read
					// getDivision, getEventName and isDataGood afterwards.
					setVisible(false);
				}
			}
		});

		regionsLabel = new JLabel(StringBundle.getString("DivisionEntry.Region"));
		GridBagConstraints gbc_regionsLabel = new GridBagConstraints();
		gbc_regionsLabel.insets = new Insets(0, 10, 0, 0);
		gbc_regionsLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_regionsLabel.gridx = 0;
		gbc_regionsLabel.gridy = 2;
		getContentPane().add(regionsLabel, gbc_regionsLabel);

		regionsComboBox = new JComboBox();
		// The model is a snapshot of the region list taken when the dialog is built.
		regionsComboBox.setModel(new DefaultComboBoxModel(regions.toArray()));
		regionsComboBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// The region is stored as soon as the selection changes, not when OK is pressed,
				// so Cancel does not undo it.
				division.setEventRegion((String) regionsComboBox.getSelectedItem());
			}
		});
		GridBagConstraints gbc_regionsComboBox = new GridBagConstraints();
		gbc_regionsComboBox.insets = new Insets(0, 0, 0, 10);
		gbc_regionsComboBox.gridwidth = 2;
		gbc_regionsComboBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_regionsComboBox.gridx = 1;
		gbc_regionsComboBox.gridy = 2;
		getContentPane().add(regionsComboBox, gbc_regionsComboBox);

		eventDateLabel = new JLabel(StringBundle.getString("DivisionEntry.EventDate"));
		GridBagConstraints gbc_eventDateLabel = new GridBagConstraints();
		gbc_eventDateLabel.insets = new Insets(0, 10, 0, 0);
		gbc_eventDateLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_eventDateLabel.gridx = 0;
		gbc_eventDateLabel.gridy = 3;
		getContentPane().add(eventDateLabel, gbc_eventDateLabel);

		okButton.setText(StringBundle.getString("general.OK"));
		okButton.setName("OkButton");
		okButton.setPreferredSize(new Dimension(100, 30));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 10, 10);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		getContentPane().add(okButton, gridBagConstraints);

		calendarModel = new UtilCalendarModel();
		calendarModel.setValue(Calendar.getInstance());
		Properties p = new Properties();
		p.put("text.today", "Today");
		p.put("text.month", "Month");
		p.put("text.year", "Year");
		datePanel = new JDatePanelImpl(calendarModel, p);
		datePicker = new JDatePickerImpl(datePanel, new DateLabelFormatter());
		datePicker.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// The date parts are copied from the calendar model on every picker action, so
				// like the region they reach the division before OK and survive Cancel.
				division.setEventDay(calendarModel.getDay());
				division.setEventMonth(calendarModel.getMonth());
				division.setEventYear(calendarModel.getYear());
			}
		});
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, 0, 10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		getContentPane().add(datePicker, gbc);

		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel only clears the accepted flag; values already pushed into the division by
				// the region and date listeners stay.
				goodData = false;
				setVisible(false);
			}
		});

		cancelButton.setText(StringBundle.getString("general.Cancel"));
		cancelButton.setName("cancelButton");
		cancelButton.setPreferredSize(new Dimension(100, 30));
		gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.insets = new Insets(0, 10, 10, 5);
		gridBagConstraints_1.gridx = 0;
		gridBagConstraints_1.gridy = 6;
		gridBagConstraints_1.fill = GridBagConstraints.BOTH;
		getContentPane().add(cancelButton, gridBagConstraints_1);

		eventNameLabel.setLabelFor(eventTextField);
		eventNameLabel.setText(StringBundle.getString("DivisionEntry.EventName"));
		eventNameLabel.setName("eventNameLabel");
		eventNameLabel.setPreferredSize(new Dimension(100, 30));
		gridBagConstraints_2 = new GridBagConstraints();
		gridBagConstraints_2.insets = new Insets(10, 10, 5, 5);
		gridBagConstraints_2.gridx = 0;
		gridBagConstraints_2.gridy = 0;
		gridBagConstraints_2.fill = GridBagConstraints.BOTH;
		getContentPane().add(eventNameLabel, gridBagConstraints_2);

		eventTextField.setText(DEFAULT_NAME);
		eventTextField.setMaximumSize(new Dimension(200, 30));
		eventTextField.setMinimumSize(new Dimension(200, 30));
		eventTextField.setName("eventTextField");
		eventTextField.setPreferredSize(new Dimension(200, 30));
		gridBagConstraints_3 = new GridBagConstraints();
		gridBagConstraints_3.insets = new Insets(10, 0, 5, 10);
		gridBagConstraints_3.gridx = 1;
		gridBagConstraints_3.gridy = 0;
		gridBagConstraints_3.gridwidth = 2;
		getContentPane().add(eventTextField, gridBagConstraints_3);

		divisionCheckBox.setText(StringBundle.getString("DivisionEntry.DualDivision"));
		divisionCheckBox.setName("divisionCheckBox");
		divisionCheckBox
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						boolean checked = divisionCheckBox.isSelected();
						divisionCheckBoxActionPerformed(checked);
					}
				});
		gridBagConstraints_4 = new GridBagConstraints();
		gridBagConstraints_4.insets = new Insets(0, 10, 5, 0);
		gridBagConstraints_4.gridx = 0;
		gridBagConstraints_4.gridy = 4;
		gridBagConstraints_4.gridwidth = 3;
		gridBagConstraints_4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_4.anchor = GridBagConstraints.NORTHWEST;
		getContentPane().add(divisionCheckBox, gridBagConstraints_4);

		divisionInfoPanel.setBorder(BorderFactory.createTitledBorder(
				StringBundle.getString("DivisionEntry.DivisionInfo")));
		divisionInfoPanel.setName("divisionInfoPanel");
		divisionInfoPanel.setLayout(new GridBagLayout());

		numberLabel.setLabelFor(numberTextField);
		numberLabel.setText(StringBundle.getString("DivisionEntry.DivisionNumber"));
		numberLabel.setEnabled(false);
		numberLabel.setMaximumSize(new Dimension(75, 20));
		numberLabel.setMinimumSize(new Dimension(75, 20));
		numberLabel.setName("numberLabel");
		numberLabel.setPreferredSize(new Dimension(75, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		divisionInfoPanel.add(numberLabel, gridBagConstraints);

		nameLabel.setLabelFor(nameTextField);
		nameLabel.setText(StringBundle.getString("DivisionEntry.DivisionName"));
		nameLabel.setEnabled(false);
		nameLabel.setName("nameLabel");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		divisionInfoPanel.add(nameLabel, gridBagConstraints);

		numberTextField.setEnabled(false);
		numberTextField.setMinimumSize(new Dimension(75, 25));
		numberTextField.setName("numberTextField");
		numberTextField.setPreferredSize(new Dimension(75, 25));
		final ArrayList<Integer> modelData = new ArrayList<Integer>();
		modelData.add(1);
		modelData.add(2);
		DefaultComboBoxModel model = new DefaultComboBoxModel(
				modelData.toArray());
		numberTextField.setModel(model);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		divisionInfoPanel.add(numberTextField, gridBagConstraints);

		nameTextField.setText(DEFAULT_NAME);
		nameTextField.setEnabled(false);
		nameTextField.setMinimumSize(new Dimension(150, 30));
		nameTextField.setName("nameTextField");
		nameTextField.setPreferredSize(new Dimension(150, 30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		divisionInfoPanel.add(nameTextField, gridBagConstraints);

		divisionInfoFillerLabel.setName("divisionInfoFillerLabel");
		divisionInfoFillerLabel.setPreferredSize(new Dimension(150, 10));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		divisionInfoPanel.add(divisionInfoFillerLabel, gridBagConstraints);

		gridBagConstraints_5 = new GridBagConstraints();
		gridBagConstraints_5.insets = new Insets(0, 10, 5, 10);
		gridBagConstraints_5.gridx = 0;
		gridBagConstraints_5.gridy = 5;
		gridBagConstraints_5.gridwidth = 3;
		gridBagConstraints_5.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(divisionInfoPanel, gridBagConstraints_5);

		fillerLabel.setMinimumSize(new Dimension(100, 30));
		fillerLabel.setName("fillerLabel");
		fillerLabel.setPreferredSize(new Dimension(100, 30));
		gridBagConstraints_6 = new GridBagConstraints();
		gridBagConstraints_6.insets = new Insets(0, 0, 5, 5);
		gridBagConstraints_6.gridx = 1;
		gridBagConstraints_6.gridy = 5;
		gridBagConstraints_6.fill = GridBagConstraints.BOTH;
		getContentPane().add(fillerLabel, gridBagConstraints_6);

		final List<String> types = new ArrayList<String>(EventType.values().length);
		for (EventType event : EventType.values()) {
			// SUPERREGIONAL and WORLDS are kept out of the selectable types, so setEventType with
			// either of them leaves the current selection unchanged.
			if (!event.equals(EventType.SUPERREGIONAL) && !event.equals(EventType.WORLDS)) {
				types.add(event.getName());
			}
		}

		typeComboBox.setModel(new DefaultComboBoxModel(types.toArray()));
		typeComboBox.setName("typeComboBox");
		typeComboBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// Same name-to-enum lookup as getEventType; with nothing selected the type is null
				// and this throws.
				final EventType type = EventType.findEventType((String) typeComboBox.getSelectedItem());
				// Event types that do not allow multiple divisions disable the check box, and a
				// checked box is cleared through the same handler the user click uses, so the name
				// and number fields are disabled too.
				divisionCheckBox.setEnabled(type.allowsMultipleDivisions());
				if (divisionCheckBox.isSelected() && !type.allowsMultipleDivisions()) {
					divisionCheckBox.setSelected(false);
					divisionCheckBoxActionPerformed(false);
				}
			}
		});
		gridBagConstraints_7 = new GridBagConstraints();
		gridBagConstraints_7.insets = new Insets(0, 0, 5, 10);
		gridBagConstraints_7.gridx = 1;
		gridBagConstraints_7.gridy = 1;
		gridBagConstraints_7.gridwidth = 2;
		gridBagConstraints_7.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(typeComboBox, gridBagConstraints_7);

		typeLabel.setText(StringBundle.getString("DivisionEntry.EventType"));
		typeLabel.setName("typeLabel");
		gridBagConstraints_8 = new GridBagConstraints();
		gridBagConstraints_8.insets = new Insets(0, 10, 5, 5);
		gridBagConstraints_8.gridx = 0;
		gridBagConstraints_8.gridy = 1;
		gridBagConstraints_8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_8.anchor = GridBagConstraints.WEST;
		getContentPane().add(typeLabel, gridBagConstraints_8);

		pack();
	}

	/**
	 * Determines if the user accepted the changes made.
	 * 
	 * @return Returns true if the division information provided has been
	 *         verified and is accepted by the dialog; returns false if the
	 *         dialog has not been updated or is canceling out of change(s).
	 */
	public final boolean isDataGood() {
		return goodData;
	}

	public final boolean isMultipleDivisions() {
		return multipleDivisions;
	}

	/**
	 * The name field and label stay as they are; only the box and the number controls are locked.
	 */
	public void lockMultiDivisionInformation() {
		divisionCheckBox.setEnabled(false);
		numberTextField.setEnabled(false);
		numberLabel.setEnabled(false);
	}

	/**
	 * Sets the data to update this class' currently stored division
	 * information.
	 * 
	 * @param in
	 *            This class' current division information has been replaced
	 *            with this object's information if it is not null. If the
	 *            object is null then the division information remains as is.
	 */
	public final void setDivision(Division in) {
		if (in != null) {
			division.setName(in.getName());
			division.setNumber(in.getNumber());
			division.setEventDay(in.getEventDay());
			division.setEventMonth(in.getEventMonth());
			division.setEventYear(in.getEventYear());
			division.setEventRegion(in.getEventRegion());
			division.setMatchesPerTeam(in.getMatchesPerTeam());
			// The number is selected by Integer value, so a number outside the box's 1 and 2
			// choices leaves the selection unchanged.
			numberTextField.setSelectedItem(division.getNumber());
			nameTextField.setText(division.getName());
			// Without a stored date the picker shows today's date, but the division itself keeps
			// no date until the picker fires an action.
			if(division.isDateSet())
				calendarModel.setDate(division.getEventYear(), division.getEventMonth(), division.getEventDay());
			else
				calendarModel.setValue(Calendar.getInstance());
			// Marks the model as having a selection so the picker text shows the date rather than
			// an empty string.
			calendarModel.setSelected(true);
			regionsComboBox.setSelectedItem(division.getEventRegion());

			// Checks the multiDivision checkbox accordingly
			boolean multi = DivisionController.getInstance().isMultiDivision();
			if (multi) {
				divisionCheckBox.setSelected(true);
				divisionCheckBoxActionPerformed(true);
			}
		}
	}

	/**
	 * Sets the event's name for this class.
	 * 
	 * @param newName
	 *            This class' event name is replaced by this string. If this
	 *            string is null then the name remains as is.
	 */
	public final void setEventName(String newName) {
		if (newName != null) {
			eventName = newName;
		}
		// A null name still refreshes the text field from the stored name.
		eventTextField.setText(eventName);
	}

	/**
	 * Sets the value of the event type combo box to the name of the provided
	 * type.
	 * 
	 * @param type
	 *            The type whose name value will be used.
	 */
	public final void setEventType(EventType type) {
		typeComboBox.setSelectedItem(type.getName());
	}

	/**
	 * Validates any changes to the division information provided by the user in
	 * the text fields and stores the name and number in the division.
	 * 
	 * @return Returns true if the entered values are valid; false otherwise.
	 */
	public final boolean updateDivision() {
		// The error dialog is built with an empty message on every call and only shown when a
		// check fails.
		final OkDialog error = new OkDialog(null, true, "");
		boolean good = true;

		int tempNumber = 1;
		String tempName = eventTextField.getText();

		// Without the multiple divisions box checked, the division always takes the event name and
		// number 1, and the entry is only rejected when that name holds the pipe character.
		if (divisionCheckBox.isSelected()) {
			// Assume failure until every check below passes, so each error path leaves good false
			// while the name and number are still stored below.
			good = false;

			tempName = nameTextField.getText();
			try {
				// The number box model holds only the Integers 1 and 2, so the cast and the
				// non-positive check pass for every listed choice; a null selection would fail on
				// unboxing.
				tempNumber = (Integer) numberTextField.getSelectedItem();

				if (hasIllegalCharacter(tempName)) {
					error.displayMessage(StringBundle.getFormattedString(
							"DivisionEntry.IllegalChar",
							"|"));
				} else if (tempNumber <= 0) {
					error.displayMessage(StringBundle.getString("DivisionEntry.NegativeNumber"));
				} else {
					good = true;
				}
			} catch (NumberFormatException nfe) {
				error.displayMessage(StringBundle.getString("DivisionEntry.InvalidNumber"));
			}
		} else if (hasIllegalCharacter(tempName)) {
			good = false;
			error.displayMessage(StringBundle.getFormattedString(
					"DivisionEntry.IllegalChar",
					"|"));
		}

		// The name and number are written even when validation fails; callers must check the
		// return value or isDataGood before trusting the division.
		division.setName(tempName);
		division.setNumber(tempNumber);

		return good;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		// The null check keeps the warning to a single showing per dialog instance, since focus is
		// gained repeatedly.
		if (leagueWarning == null) {
			leagueWarning = new OkDialog();
			leagueWarning.displayMessage(StringBundle
					.getString("DivisionEntry.LeagueWarning"));
		}
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
	}
}
