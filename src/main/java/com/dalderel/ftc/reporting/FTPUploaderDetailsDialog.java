package com.dalderel.ftc.reporting;

import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Modal form for the FTP site the reports are uploaded to. The caller reads getClient after
 * setVisible returns: OK gives the uploader for the entered site holding the entered values,
 * Cancel or closing the window gives back the client passed in, which may be null.
 */
public class FTPUploaderDetailsDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = FTCLogger.getInstance();

	/** The uploader given back to the caller. */
	private FTPUploader client;

	private JTextField siteTextField;
	private JSpinner portSpinner;
	private JTextField userTextField;
	private JPasswordField passwordField;
	private JTextField baseDirTextField;
	private JCheckBox passiveCheckBox;
	private JButton okButton;
	private JButton cancelButton;

	/**
	 * Creates new form FTPUploaderDetailsDialog, filled from the given client.
	 *
	 * @param parent	Parent frame
	 * @param modal	Is the dialog modal (application blocking until input)
	 * @param clientIn	The current uploader, or null if none is configured
	 */
	public FTPUploaderDetailsDialog(JFrame parent, boolean modal, FTPUploader clientIn) {
		super(parent, modal);
		// Kept so that Cancel or closing the window returns the client passed in.
		client = clientIn;

		initComponents();
		this.setLocationRelativeTo(parent);

		// With no client, the fields keep the defaults FTPUploader.initialize uses.
		if (client != null) {
			// The site field is filled from the client's address through getHostName, not from the
			// text typed earlier.
			siteTextField.setText(client.getSite().getHostName());
			portSpinner.setValue(client.getPort());
			userTextField.setText(client.getUser());
			passwordField.setText(client.getPassword());
			baseDirTextField.setText(client.getBaseDir());
			passiveCheckBox.setSelected(client.isPassiveMode());
		}
	}

	/**
	 * @return the uploader to use from now on, possibly null
	 */
	public final FTPUploader getClient() {
		return client;
	}

	/**
	 * Adds a label in column 0 and, on the same row, a field in column 1 that stretches with the
	 * dialog.
	 */
	private void addRow(int row, String labelKey, javax.swing.JComponent field) {
		final JLabel label = new JLabel(StringBundle.getString(labelKey));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = row;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(label, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = row;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 0, 10);
		getContentPane().add(field, gridBagConstraints);
	}

	private void initComponents() {
		siteTextField = new JTextField(20);
		// Defaults to 21, the standard FTP control port. The range keeps the value a valid TCP
		// port.
		portSpinner = new JSpinner(new SpinnerNumberModel(21, 1, 65535, 1));
		userTextField = new JTextField(20);
		passwordField = new JPasswordField(20);
		baseDirTextField = new JTextField(20);
		passiveCheckBox = new JCheckBox(StringBundle.getString("FTPUploaderDetailsDialog.Passive"));
		okButton = new JButton(StringBundle.getString("general.OK"));
		cancelButton = new JButton(StringBundle.getString("general.Cancel"));

		// Closing the window counts as a cancel: the client is only replaced by OK.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(StringBundle.getString("FTPUploaderDetailsDialog.Title"));
		setName("Form"); // NOI18N
		setResizable(false);
		getContentPane().setLayout(new GridBagLayout());

		siteTextField.setName("siteTextField"); // NOI18N
		portSpinner.setName("portSpinner"); // NOI18N
		userTextField.setName("userTextField"); // NOI18N
		passwordField.setName("passwordField"); // NOI18N
		baseDirTextField.setName("baseDirTextField"); // NOI18N
		passiveCheckBox.setName("passiveCheckBox"); // NOI18N

		// Port numbers are shown without grouping separators.
		portSpinner.setEditor(new JSpinner.NumberEditor(portSpinner, "#"));

		addRow(0, "FTPUploaderDetailsDialog.Site", siteTextField);
		addRow(1, "FTPUploaderDetailsDialog.Port", portSpinner);
		addRow(2, "FTPUploaderDetailsDialog.User", userTextField);
		addRow(3, "FTPUploaderDetailsDialog.Password", passwordField);
		addRow(4, "FTPUploaderDetailsDialog.BaseDirectory", baseDirTextField);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 0, 10);
		getContentPane().add(passiveCheckBox, gridBagConstraints);

		cancelButton.setName("cancelButton"); // NOI18N
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Only hides the dialog and leaves the client unchanged. The caller still reads
				// getClient after setVisible returns.
				setVisible(false);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 10, 10, 0);
		getContentPane().add(cancelButton, gridBagConstraints);

		okButton.setName("okButton"); // NOI18N
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The dialog stays open when the site does not resolve.
				if (updateClient()) {
					setVisible(false);
				}
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(10, 0, 10, 10);
		getContentPane().add(okButton, gridBagConstraints);

		pack();
	}

	/**
	 * Takes the uploader for the entered site and gives it the entered values. An uploader for
	 * another site is stopped and dropped from the registry; the new one is started if it is not
	 * running, so the reports go to the entered site at once.
	 *
	 * @return false if the site is empty or cannot be resolved
	 */
	private boolean updateClient() {
		// Surrounding spaces are dropped before the name is resolved and shown in messages.
		final String site = siteTextField.getText().trim();
		InetAddress address = null;
		try {
			// An empty name would resolve to this machine, so it is refused like an unknown one.
			if (!site.isEmpty()) {
				address = InetAddress.getByName(site);
			}
		} catch (UnknownHostException uhe) {
			// Logged only at FINEST. The user is told through the message below.
			logger.logp(Level.FINEST, "FTPUploaderDetailsDialog", "updateClient", "Unknown FTP site " + site, uhe);
		}
		if (address == null) {
			new OkDialog(null, true, "").displayMessage(
					StringBundle.getFormattedString("FTPUploaderDetailsDialog.UnknownSite", site));
			return false;
		}

		// InetAddress.equals compares addresses, so a different name that resolves to the same
		// address keeps the current uploader.
		if ((client != null) && !client.getSite().equals(address)) {
			// The old uploader is stopped before it leaves the registry, so it does not go on
			// uploading to the old site.
			client.stop();
			FTPUploader.destroyInstance(client.getSite());
		}

		final int port = (Integer) portSpinner.getValue();
		client = FTPUploader.getInstance(address, port);
		// getInstance keeps the port of an uploader that already exists for the address.
		client.setPort(port);
		client.setUser(userTextField.getText());
		// The password field gives back a char array.
		client.setPassword(new String(passwordField.getPassword()));
		client.setBaseDir(baseDirTextField.getText());
		client.setUsePassiveMode(passiveCheckBox.isSelected());

		logger.logp(Level.FINEST, "FTPUploaderDetailsDialog", "updateClient", "FTP site set to " + site);
		// An uploader that already exists for this address may be running already. It is not
		// started a second time.
		if (!client.isRunning()) {
			client.start();
		}
		return true;
	}
}
