package com.dalderel.ftc.systemUI;

import com.dalderel.HideDialogAction;
import com.dalderel.ftc.CompetitionInfo;
import com.dalderel.ftc.StringBundle;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The Help > About box of the scoring application: the program's name, its
 * version and the competition year.
 */
public class FTCScoringAboutBox extends JDialog {
    private static final long serialVersionUID = 1L;

    public FTCScoringAboutBox(JFrame parent) {
        // Modal: the rest of the application waits until the box is closed.
        super(parent, true);
        setTitle(StringBundle.getString("About.Title"));
        setName("aboutBox"); // NOI18N
        // One column with any number of rows and an 8 pixel gap. Rows appear in the order they are
        // added.
        getContentPane().setLayout(new GridLayout(0, 1, 0, 8));
        getRootPane().setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        addLabel(StringBundle.getString("About.Name"), "nameLabel");
        addLabel(CompetitionInfo.getFullString(), "versionLabel");
        addLabel(StringBundle.getFormattedString("About.MajorVersion", CompetitionInfo.getMajorVersion()),
                "majorVersionLabel");

        // Close hides the box, so the view can show the same instance again.
        final JButton closeButton = new JButton(StringBundle.getString("general.Close"));
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new HideDialogAction(this));
        getContentPane().add(closeButton);
        // Pressing Enter also closes the box.
        getRootPane().setDefaultButton(closeButton);
        pack();
    }

    private void addLabel(String text, String name) {
        final JLabel label = new JLabel(text, SwingConstants.CENTER);
        label.setName(name); // NOI18N
        getContentPane().add(label);
    }
}
