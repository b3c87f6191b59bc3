/*
 * Shows a message in a read-only text pane above a single OK button, whose listener is a
 * HideDialogAction given this dialog. Each constructor builds the components first, then sets the
 * text, then positions the dialog. The dialog can be reused: displayMessage swaps the text and
 * shows the dialog again.
 */
package com.dalderel.ftc;

import com.dalderel.HideDialogAction;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog that displays a modal dialog with the passed in contents. When the
 * user clicks on 'ok' the dialog disappears.
 *
 */
public class OkDialog extends javax.swing.JDialog
{

    private static final long serialVersionUID = 1L;

    // Variables declaration
    private JTextPane messageTextPane;
    private JScrollPane jScrollPane1;
    private JButton okButton;

    // End of variables declaration//GEN-END:variables
    /**
     * Constructor.
     */
    public OkDialog()
    {
        super();
        // Set before the dialog is shown so that displayMessage blocks its caller until the dialog
        // is hidden.
        this.setModal(true);
        initComponents();
        // Starts empty; the text is expected to come later through displayMessage.
        messageTextPane.setText("");
        // Runs after initComponents, because pack() there sets the size that the positioning
        // relies on.
        this.setLocationRelativeTo(this.getParent());
    }

    /**
     * Constructor.
     *
     * @param parent	Parent frame
     * @param modal	Is the dialog modal (application blocking until input)
     * @param error	String to display
     */
    public OkDialog(Frame parent, boolean modal, String error)
    {
        // When modal is false, displayMessage and setVisible return at once instead of waiting for
        // the user.
        super(parent, modal);
        initComponents();
        messageTextPane.setText(error);
        this.setLocationRelativeTo(this.getParent());
    }

    /**
     * Allows the dialog content to be changed and then displayed.
     *
     * @param message	New message.
     */
    public final void displayMessage(String message)
    {
        messageTextPane.setText(message);
        // For a modal dialog this call does not return until the dialog is hidden.
        setVisible(true);
    }

    private void initComponents()
    {
        okButton = new JButton();
        jScrollPane1 = new JScrollPane();
        messageTextPane = new JTextPane();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setName("OkDialog"); // NOI18N

        okButton.addActionListener(new HideDialogAction(this));
        okButton.setHorizontalTextPosition(SwingConstants.CENTER);
        okButton.setName("okButton"); // NOI18N
        // If the bundle has no "general.OK" entry, StringBundle returns the key itself as the
        // label.
        okButton.setText(StringBundle.getString("general.OK"));

        jScrollPane1.setName("ScrollPane"); // NOI18N
        // Matching the button background and removing the border makes the pane look like plain
        // dialog text.
        messageTextPane.setBackground(UIManager.getColor("Button.background"));
        messageTextPane.setBorder(null);
        messageTextPane.setEditable(false);
        messageTextPane.setDisabledTextColor(new Color(0, 0, 0));
        messageTextPane.setName("errorTextPane"); // NOI18N
        jScrollPane1.setViewportView(messageTextPane);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The pane and the button share one column that is 360 wide by default and may grow.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, okButton, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(okButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        pack();
    }
}
