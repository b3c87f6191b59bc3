package com.dalderel.ftc;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog that allows the user either to cancel or say OK to the displayed
 * message, typically simulated confirm dialog.
 *
 */
public class OkCancelDialog extends javax.swing.JDialog
{

	/**
	 * Confirms the dialog: clears the canceled flag before hiding, so a caller reading isCanceled
	 * after the modal show returns sees false.
	 */
	private class OkAction implements ActionListener
	{

		/**
		 * Allows the dialog to be confirmed.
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
			OkCancelDialog.this.canceled = false;
			OkCancelDialog.this.setVisible(false);
		}
	}

	/**
	 * Cancels the dialog; the flag is already true from construction, but it is set again so a
	 * reused dialog reports cancel correctly.
	 */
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
			OkCancelDialog.this.canceled = true;
			OkCancelDialog.this.setVisible(false);
		}

	}
	private static final long serialVersionUID = 1L;

	/**
	 * Starts true so closing the window with the title bar close, which runs neither action, still
	 * counts as a cancel.
	 */
	private boolean canceled = true;

	// Variables declaration
    private JButton cancelButton;
    private JButton okButton;
    private JScrollPane jScrollPane1;
    private JTextArea msgTextArea;

	// End of variables declaration//GEN-END:variables

	/**
	 * Creates a dialog with the given message, and an OK/Cancel button.
	 *
	 * @param parent	Parent frame
	 * @param msg	Message to display
	 */
	public OkCancelDialog(Frame parent, String msg)
	{
		// Modal, so setVisible(true) blocks the caller until an action hides the dialog or it is
		// disposed.
		super(parent, true);
		initComponents();
		// Must follow initComponents, whose pack() fixes the size that centering relies on.
		this.setLocationRelativeTo(parent);
		msgTextArea.setText(msg);
		// Resets the flag after setup so the dialog always begins as canceled until OK is pressed.
		this.canceled = true;
	}

	/**
	 * Creates a dialog with the given message, and an OK/Cancel button.
	 *
	 * @param msg	Message to display
	 */
	public OkCancelDialog(String msg)
	{
		// Built without an owner, so getParent() below has no frame to center on.
		super();
		initComponents();
		msgTextArea.setText(msg);
		this.canceled = true;
		// Called after pack() so the final size is known when positioning.
		this.setLocationRelativeTo(this.getParent());
	}

	/**
	 * Change the text values of the buttons from the defualt values of OK and
	 * Cancel
	 *
	 * @param okButtonResouce	Code that maps to the text used for the OK
	 * button of this dialog.
	 * @param cancelButtonResource	Code that maps to the text used for the
	 * Cancel button of this dialog.
	 */
	public void changeButtons(String okButtonResouce, String cancelButtonResource)
	{
		// Each argument is a bundle key, not display text; an unknown key is shown as the key
		// itself.
		okButton.setText(StringBundle.getString(okButtonResouce));
		cancelButton.setText(StringBundle.getString(cancelButtonResource));
	}

	private void initComponents()
	{
		jScrollPane1 = new JScrollPane();
		msgTextArea = new JTextArea();
		cancelButton = new JButton();
		okButton = new JButton();

		// Hiding through the buttons keeps the dialog alive for isCanceled; the window close
		// disposes it instead, and canceled stays at its last value.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Verification Required");
		setModal(true);
		setName("Form"); // NOI18N
		setResizable(false);

		jScrollPane1.setName("jScrollPane1"); // NOI18N

		// Greyed, disabled and unfocusable so the message reads as a label and cannot be selected
		// or edited.
		msgTextArea.setBackground(new Color(238, 238, 238));
		msgTextArea.setColumns(20);
		msgTextArea.setEditable(false);
		msgTextArea.setLineWrap(true);
		msgTextArea.setRows(5);
		msgTextArea.setEnabled(false);
		msgTextArea.setFocusable(false);
		msgTextArea.setName("msgTextArea"); // NOI18N
		jScrollPane1.setViewportView(msgTextArea);

		cancelButton.addActionListener(new CancelAction());
		cancelButton.setText(StringBundle.getString("general.Cancel"));

		okButton.addActionListener(new OkAction());
		okButton.setText(StringBundle.getString("general.OK"));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Message area fixed at 258 wide; the two 105-wide buttons sit at its edges with the
		// stretching gap between them.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING, false)
					.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE)
					.add(layout.createSequentialGroup()
						.add(cancelButton, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(okButton, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(cancelButton)
					.add(okButton))
				.addContainerGap(36, Short.MAX_VALUE))
		);

		// Sizes the window to the layout; the constructors position it only after this.
		pack();
	}

	/**
	 *@return the canceled
	 */
	public final boolean isCanceled()
	{
		return canceled;
	}
}
