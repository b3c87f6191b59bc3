/*
 * Opens a 450 by 450 window at screen position 100,100 holding one centered, white-on-red label
 * that fills the window inside a 10 pixel margin; closing the window ends the program.
 */
package com.dalderel.ftc.audiencedisplay;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class AudienceDisplay extends JFrame {

	private final JPanel contentPane;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Building and showing the frame are queued onto the Swing event-dispatch thread, and any
		// exception there is only printed.
		EventQueue.invokeLater(new Runnable() {

			@Override
			public void run() {
				try {
					AudienceDisplay frame = new AudienceDisplay();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public AudienceDisplay() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 450);
		this.contentPane = new JPanel();
		this.contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		SpringLayout sl_contentPane = new SpringLayout();
		this.contentPane.setLayout(sl_contentPane);
		setContentPane(this.contentPane);

		JLabel lblNewLabel = new JLabel("New label");
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel.setForeground(Color.WHITE);
		// A JLabel paints no background unless it is opaque, so the red fill depends on this line.
		lblNewLabel.setOpaque(true);
		lblNewLabel.setBackground(Color.RED);
		sl_contentPane.putConstraint(SpringLayout.NORTH, lblNewLabel, 10, SpringLayout.NORTH, this.contentPane);
		sl_contentPane.putConstraint(SpringLayout.WEST, lblNewLabel, 10, SpringLayout.WEST, this.contentPane);
		// The negative offsets pin the right and bottom edges 10 pixels inside the panel, and with
		// NORTH and WEST the label resizes with the window.
		sl_contentPane.putConstraint(SpringLayout.EAST, lblNewLabel, -10, SpringLayout.EAST, this.contentPane);
		sl_contentPane.putConstraint(SpringLayout.SOUTH, lblNewLabel, -10, SpringLayout.SOUTH, this.contentPane);
		this.contentPane.add(lblNewLabel);
	}

}
