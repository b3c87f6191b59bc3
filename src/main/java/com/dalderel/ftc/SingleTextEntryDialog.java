package com.dalderel.ftc;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * A simple dialog to prompt a user for one line of text.  All posible error
 * conditions are first reported and then the text is available for checking.
 *
 */
public class SingleTextEntryDialog extends javax.swing.JDialog
{
	/**
	 * A set of illegal characters.
	 * Do no put these in the game values:
	 *		| = OR symbol must be avoided as it is used to split the string.
	 *	
	 */
	private static final String ILLEGAL_SET = "|";

	/**
	 * Check to make sure that there are no illegal characters in the string to
	 * check
	 * 
	 * @param stringToCheck	String to make sure it has no illegal characters.
	 * @return	True if there are illegal characters, they are listed in the
	 * static variable ILLEGAL_SET.
	 */
	public static boolean hasIllegalCharacter(String stringToCheck)
	{
		// Null is treated as having no illegal characters; emptiness is checked separately by
		// OkAction.
		boolean result = false;
		if (stringToCheck == null) {
			result = false;
		} else {
			result = stringToCheck.contains(SingleTextEntryDialog.ILLEGAL_SET);
		}
		return result;
	}
	private static final long serialVersionUID = 1L;

	/**
	 * Stays true unless OkAction accepts the entry, so closing via the window counts as cancel.
	 */
	private boolean canceled = true;
	// Variables declaration
    private JButton cancelButton;
    private JTextField entryTextField;
    private JButton okButton;
    private JLabel promptLabel;

	// End of variables declaration//GEN-END:variables
	/**
	 * Creates a new dialog to accept a single line of text from the user.
	 *
	 * @param parent	Parent frame
	 * @param prompt	Instructions on what the text should be
	 */
	public SingleTextEntryDialog(Frame parent, String prompt)
	{
		// Modal and shown from inside the constructor: construction blocks until the user
		// finishes, after which getEntry and isCanceled can be read.
		super(parent, true);
		initComponents();
		promptLabel.setText(prompt);
		this.setLocationRelativeTo(parent);
		this.setVisible(true);
	}

	/**
	 * Creates a new dialog to accept a single line of text from the user.
	 *
	 * @param parent	Parent frame
	 * @param prompt	Instructions on what the text should be
	 * @param initial	Initial value of the text field.
	 */
	public SingleTextEntryDialog(Frame parent, String prompt, String initial)
	{
		super(parent, true);
		initComponents();
		// Initial text must be set before setVisible below, since that call blocks.
		entryTextField.setText(initial);
		promptLabel.setText(prompt);
		this.setLocationRelativeTo(parent);
		this.setVisible(true);
	}

	/**
	 * After the user has completed the dialog with no issues or cancellation,
	 * this will return the text.
	 *
	 * @return	The text the user has entered.
	 */
	public final String getEntry()
	{
		// Only meaningful when isCanceled is false; after cancel it still returns whatever was
		// typed.
		return entryTextField.getText();
	}

	private void initComponents()
	{
		promptLabel = new JLabel();
		entryTextField = new JTextField();
		cancelButton = new JButton();
		okButton = new JButton();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setName("Form");

		cancelButton.addActionListener(new CancelAction());
		cancelButton.setText(StringBundle.getString("general.Cancel"));

		okButton.addActionListener(new OkAction());
		okButton.setText(StringBundle.getString("general.OK"));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(promptLabel)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
								.addComponent(entryTextField, GroupLayout.PREFERRED_SIZE, 291, GroupLayout.PREFERRED_SIZE))))
					.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(promptLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(entryTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(cancelButton)
					.addComponent(okButton)))
		);

		pack();
		// Applied after pack(), so these sizes override the packed layout when the window is next
		// laid out.
		setMinimumSize(new Dimension(300, 150));
		this.setPreferredSize(new Dimension(300, 150));
	}

	/**
	 *@return the canceled
	 */
	public final boolean isCanceled()
	{
		return canceled;
	}

	private class CancelAction implements ActionListener
	{

		/**
		 * Allows the dialog to be canceled.
		 */
		public CancelAction()
		{
			super();
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			SingleTextEntryDialog.this.canceled = true;
			SingleTextEntryDialog.this.setVisible(false);
		}
	}

	private class OkAction implements ActionListener
	{

		/**
		 * Makes sure that the entry is valid before allowing the OK.
		 */
		public OkAction()
		{
			super();
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Empty or illegal input shows an error and leaves this dialog open with canceled
			// unchanged, so the user can correct it.
			String entry = entryTextField.getText();
			if (entry == null || entry.isEmpty())
			{
				// The parent is cast to Frame; this holds because both constructors take a Frame
				// owner.
				OkDialog error = new OkDialog((Frame) SingleTextEntryDialog.this.getParent(), true, StringBundle.getString("textEntry.EmptyError"));
				error.setVisible(true);
			} else if (SingleTextEntryDialog.hasIllegalCharacter(entry))
			{
				// The illegal set is passed as the format argument, so the message names the
				// forbidden character.
				OkDialog error = new OkDialog((Frame) SingleTextEntryDialog.this.getParent(), true, StringBundle.getFormattedString("textEntry.Illegal", SingleTextEntryDialog.ILLEGAL_SET));
				error.setVisible(true);
			} else
			{
				// Flag set before hiding, since hiding releases the blocked constructor call.
				SingleTextEntryDialog.this.canceled = false;
				SingleTextEntryDialog.this.setVisible(false);
			}
		}
	}
}
