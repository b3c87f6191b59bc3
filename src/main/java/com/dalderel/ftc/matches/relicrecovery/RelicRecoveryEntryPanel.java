/*
 * Builds a Swing form of number spinners, grouped under autonomous, tele-op, end-game and penalty
 * header bands, for editing the counted items of a RelicRecoveryScore. Each spinner is tied to one
 * setter of the score through a ScoreItemChangeListener. Every user edit is written straight into
 * the score object the panel holds and then announced as a "ScoreUpdate" property change. setScore
 * works the other way: it loads an object's values into all spinners while suspendUpdates holds
 * those announcements back. setScore has to be called before any spinner value changes, because
 * the listeners write into the score field, which starts out null.
 */
package com.dalderel.ftc.matches.relicrecovery;

import com.dalderel.ftc.StringBundle;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The constructor builds the whole form once. After that, an instance only swaps the score it
 * points at and keeps the spinners showing that object's values.
 */
public class RelicRecoveryEntryPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Spinner model for glyph counts: starts at 0, range 0 to 24, step 1. Both the autonomous
	 * cryptobox spinner and the tele-op glyphs-scored spinner use it, so changing its bound
	 * changes both.
	 */
	private class GlyphsSpinnerModel extends SpinnerNumberModel {
    	private static final long serialVersionUID = 1L;
    	
		GlyphsSpinnerModel() {
			super(0,0,24,1);
		}
    }
	
	/**
	 * General bounded counter whose value and minimum are 0, whose maximum comes from the caller,
	 * and whose step is 1. Because every argument is an int, the model holds Integer values, which
	 * is what the (int) cast in the listener relies on.
	 */
	private class MaxSpinnerModel extends SpinnerNumberModel {
		private static final long serialVersionUID = 1L;
    	
		MaxSpinnerModel(int max) {
			super(0,0,max,1);
		}
    }

	/**
	 * Range 0 to 2, step 1, shared by the robot-parked and robots-balanced spinners; it behaves
	 * the same as MaxSpinnerModel(2).
	 */
	private class RobotsSpinnerModel extends SpinnerNumberModel {
		private static final long serialVersionUID = 1L;
    	
		RobotsSpinnerModel() {
			super(0,0,2,1);
		}
    }
	
	/**
	 * Links one spinner to one setter of the score. As an inner class it reaches the panel's score
	 * field and fireScoreUpdate directly, so each anonymous subclass in the constructor only has
	 * to supply updateScore.
	 */
	private abstract class ScoreItemChangeListener implements ChangeListener {
		/**
		 * The spinner is stored rather than read from the event source, so each listener reads the
		 * spinner it was built for.
		 */
		private final JSpinner spinner;
		
		public ScoreItemChangeListener(JSpinner newSpinner) {
			this.spinner = newSpinner;
		}
		
		/**
		 * Runs on every value change of the spinner, whether it comes from the user or from
		 * setScore. The score is written first and the notice is fired afterwards, so observers
		 * that call getScore see the new value. A change made inside setScore still writes
		 * through, but fireScoreUpdate drops its notice.
		 */
		public void stateChanged(ChangeEvent e) {
			// The cast unboxes the Integer held by the spinner models. A model holding another
			// Number type would throw ClassCastException here.
			updateScore((int)spinner.getValue());
			fireScoreUpdate();
		}
		
		/**
		 * Receives the spinner's new value and stores it in the matching score field. It
		 * dereferences score, so score must already be set.
		 */
		protected abstract void updateScore(int value);
	}
	
	/**
	 * True only while setScore is pushing values into the spinners. During that time listeners
	 * still write to the score, but the panel does not announce the load as an edit.
	 */
	private boolean suspendUpdates = false;
	/**
	 * The object that every listener writes into and that getScore hands out. It is null until
	 * setScore is first called.
	 */
	private RelicRecoveryScore score;
	
	/**
	 * One spinner per scored item, kept as fields so setScore can load them. Only the constructor
	 * creates them, each paired with a listener for one score setter.
	 */
	private final JSpinner jewelRemainingSpinner;
	private final JSpinner glyphsInCryptoboxSpinner;
	private final JSpinner cryptoboxKeySpinner;
	private final JSpinner robotParkedSpinner;
	private final JSpinner glyphsScoredSpinner;
	private final JSpinner completedRowsSpinner;
	private final JSpinner completedColumnsSpinner;
	private final JSpinner completedCiphersSpinner;
	private final JSpinner zone1Spinner;
	private final JSpinner zone2Spinner;
	private final JSpinner balancedRobotsSpinner;
	private final JSpinner uprightSpinner;
	private final JSpinner zone3Spinner;
	private final JSpinner minorPenaltiesSpinner;
	private final JSpinner majorPenaltiesSpinner;
	
	/**
	 * Notifies PropertyChangeListeners registered on the panel under the name "ScoreUpdate". Old
	 * and new values are both null, and Component skips firing only when both are non-null and
	 * equal, so every call made outside setScore reaches the listeners. The event carries no data,
	 * so receivers must read the score again through getScore.
	 */
	private void fireScoreUpdate() {
		if(!suspendUpdates) {
			firePropertyChange("ScoreUpdate",null,null);
		}
	}
	
	/**
	 * Builds the form row by row. Header rows 0, 5, 9 and 14 span all four columns. Single-value
	 * rows put a right-aligned label across columns 0 to 2 and the spinner in column 3.
	 * Multi-value groups place captions in one row and their spinners in the row below. The score
	 * field stays null here.
	 */
	public RelicRecoveryEntryPanel() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Zero entries set no minimum width; the equal column weights of 1.0 share extra width
		// evenly among the four columns.
		gridBagLayout.columnWidths = new int[4];
		gridBagLayout.rowHeights = new int[17];
		gridBagLayout.columnWeights = new double[] { 1.0, 1.0, 1.0, 1.0 };
		// Rows 0 to 15 hold content and have weight 0. The seventeenth row has weight
		// Double.MIN_VALUE, and as the only nonzero weight it takes all spare height, which keeps
		// the form packed at the top.
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		this.setLayout(gridBagLayout);
		
		// Auton
		JLabel lblAutonomous = new JLabel(StringBundle.getString("Score.Autonomous")); //$NON-NLS-1$
		lblAutonomous.setHorizontalAlignment(SwingConstants.CENTER);
		// JLabel is not opaque by default, so without this the black background would not be
		// painted behind the white text.
		lblAutonomous.setOpaque(true);
		lblAutonomous.setForeground(Color.WHITE);
		lblAutonomous.setBackground(Color.BLACK);
		GridBagConstraints gbc_lblAutonomous = new GridBagConstraints();
		// Spanning all four columns turns the header into a full-width band.
		gbc_lblAutonomous.gridwidth = 4;
		gbc_lblAutonomous.insets = new Insets(0, 0, 5, 0);
		gbc_lblAutonomous.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblAutonomous.gridx = 0;
		gbc_lblAutonomous.gridy = 0;
		add(lblAutonomous, gbc_lblAutonomous);
		
		// Jewels
		JLabel lblJewels = new JLabel(StringBundle.getString("Score.Jewels")); //$NON-NLS-1$
		lblJewels.setHorizontalAlignment(SwingConstants.TRAILING);
		GridBagConstraints gbc_lblJewels = new GridBagConstraints();
		gbc_lblJewels.fill = GridBagConstraints.HORIZONTAL;
		// The label covers columns 0 to 2 with trailing-aligned text, so its text ends next to the
		// spinner in column 3.
		gbc_lblJewels.gridwidth = 3;
		gbc_lblJewels.insets = new Insets(0, 0, 5, 5);
		gbc_lblJewels.gridx = 0;
		gbc_lblJewels.gridy = 1;
		add(lblJewels, gbc_lblJewels);
		jewelRemainingSpinner = new JSpinner();
		// Range 0 to 4.
		jewelRemainingSpinner.setModel(new MaxSpinnerModel(4));
		// Each anonymous listener maps this spinner to exactly one setter. Adding a new item this
		// way also needs a new field and a matching setValue line in setScore, or loading a score
		// would leave that spinner stale.
		ScoreItemChangeListener jewelListener = new ScoreItemChangeListener(jewelRemainingSpinner) {
			protected void updateScore(int value) {
				score.setAutoJewelsRemaining(value);
			}
		};
		jewelRemainingSpinner.addChangeListener(jewelListener);
		GridBagConstraints gbc_jewelRemainingSpinner = new GridBagConstraints();
		gbc_jewelRemainingSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_jewelRemainingSpinner.insets = new Insets(0, 0, 5, 0);
		gbc_jewelRemainingSpinner.gridx = 3;
		gbc_jewelRemainingSpinner.gridy = 1;
		add(jewelRemainingSpinner, gbc_jewelRemainingSpinner);
		
		// Glyph in Cryptobox
		JLabel lblGlyphInCryptobox = new JLabel(StringBundle.getString("Score.GlyphInCryptobox")); //$NON-NLS-1$
		lblGlyphInCryptobox.setHorizontalAlignment(SwingConstants.TRAILING);
		GridBagConstraints gbc_lblGlyphInCryptobox = new GridBagConstraints();
		gbc_lblGlyphInCryptobox.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblGlyphInCryptobox.gridwidth = 3;
		gbc_lblGlyphInCryptobox.insets = new Insets(0, 0, 5, 5);
		gbc_lblGlyphInCryptobox.gridx = 0;
		gbc_lblGlyphInCryptobox.gridy = 2;
		add(lblGlyphInCryptobox, gbc_lblGlyphInCryptobox);
		glyphsInCryptoboxSpinner = new JSpinner();
		// Uses the same 0 to 24 glyph model as the tele-op glyphs-scored spinner.
		glyphsInCryptoboxSpinner.setModel(new GlyphsSpinnerModel());
		ScoreItemChangeListener glyphListener = new ScoreItemChangeListener(glyphsInCryptoboxSpinner) {
			protected void updateScore(int value) {
				score.setAutoGlyphsInCryptobox(value);
			}
		};
		glyphsInCryptoboxSpinner.addChangeListener(glyphListener);
		GridBagConstraints gbc_glyphsInCryptoboxSpinner = new GridBagConstraints();
		gbc_glyphsInCryptoboxSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_glyphsInCryptoboxSpinner.insets = new Insets(0, 0, 5, 0);
		gbc_glyphsInCryptoboxSpinner.gridx = 3;
		gbc_glyphsInCryptoboxSpinner.gridy = 2;
		add(glyphsInCryptoboxSpinner, gbc_glyphsInCryptoboxSpinner);
		
		// Cryptobox Keys
		JLabel lblCryptoboxKeys = new JLabel(StringBundle.getString("Score.CryptoboxKeys")); //$NON-NLS-1$
		lblCryptoboxKeys.setHorizontalAlignment(SwingConstants.TRAILING);
		GridBagConstraints gbc_lblCryptoboxKeys = new GridBagConstraints();
		gbc_lblCryptoboxKeys.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblCryptoboxKeys.gridwidth = 3;
		gbc_lblCryptoboxKeys.insets = new Insets(0, 0, 5, 5);
		gbc_lblCryptoboxKeys.gridx = 0;
		gbc_lblCryptoboxKeys.gridy = 3;
		add(lblCryptoboxKeys, gbc_lblCryptoboxKeys);
		cryptoboxKeySpinner = new JSpinner();
		// Range 0 to 2.
		cryptoboxKeySpinner.setModel(new MaxSpinnerModel(2));
		ScoreItemChangeListener cryptoboxListener = new ScoreItemChangeListener(cryptoboxKeySpinner) {
			protected void updateScore(int value) {
				score.setAutoCryptoboxKeys(value);
			}
		};
		cryptoboxKeySpinner.addChangeListener(cryptoboxListener);
		GridBagConstraints gbc_cryptoboxKeySpinner = new GridBagConstraints();
		gbc_cryptoboxKeySpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_cryptoboxKeySpinner.insets = new Insets(0, 0, 5, 0);
		gbc_cryptoboxKeySpinner.gridx = 3;
		gbc_cryptoboxKeySpinner.gridy = 3;
		add(cryptoboxKeySpinner, gbc_cryptoboxKeySpinner);
		
		// Robot Parked
		robotParkedSpinner = new JSpinner();
		robotParkedSpinner.setModel(new RobotsSpinnerModel());
		ScoreItemChangeListener parkedListener = new ScoreItemChangeListener(robotParkedSpinner) {
			protected void updateScore(int value) {
				score.setAutoRobotParked(value);
			}
		};
		robotParkedSpinner.addChangeListener(parkedListener);
		JLabel lblRobotParked = new JLabel(StringBundle.getString("Score.RobotParked")); //$NON-NLS-1$
		lblRobotParked.setHorizontalAlignment(SwingConstants.TRAILING);
		GridBagConstraints gbc_lblRobotParked = new GridBagConstraints();
		gbc_lblRobotParked.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblRobotParked.gridwidth = 3;
		gbc_lblRobotParked.insets = new Insets(0, 0, 5, 5);
		gbc_lblRobotParked.gridx = 0;
		gbc_lblRobotParked.gridy = 4;
		add(lblRobotParked, gbc_lblRobotParked);
		GridBagConstraints gbc_robotParkedSpinner = new GridBagConstraints();
		gbc_robotParkedSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_robotParkedSpinner.insets = new Insets(0, 0, 5, 0);
		gbc_robotParkedSpinner.gridx = 3;
		gbc_robotParkedSpinner.gridy = 4;
		add(robotParkedSpinner, gbc_robotParkedSpinner);
		
		// TeleOp
		JLabel lblOperatorControlledPeriod = new JLabel(StringBundle.getString("Score.TeleOp")); //$NON-NLS-1$
		lblOperatorControlledPeriod.setForeground(Color.WHITE);
		lblOperatorControlledPeriod.setOpaque(true);
		lblOperatorControlledPeriod.setBackground(Color.BLACK);
		lblOperatorControlledPeriod.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_lblOperatorControlledPeriod = new GridBagConstraints();
		// This header has no bottom inset, unlike the autonomous one, so the band sits directly on
		// the sub-header row below it.
		gbc_lblOperatorControlledPeriod.insets = new Insets(0, 0, 0, 0);
		gbc_lblOperatorControlledPeriod.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblOperatorControlledPeriod.gridwidth = 4;
		gbc_lblOperatorControlledPeriod.gridx = 0;
		gbc_lblOperatorControlledPeriod.gridy = 5;
		add(lblOperatorControlledPeriod, gbc_lblOperatorControlledPeriod);
		
		// Glyphs (Glyphs and cipher)
		JLabel lblGlyphs = new JLabel(StringBundle.getString("Score.Glyphs")); //$NON-NLS-1$
		// Pale sub-header tint. setOpaque is needed as well, otherwise the background would not be
		// painted.
		lblGlyphs.setBackground(new Color(255, 255, 240));
		lblGlyphs.setOpaque(true);
		lblGlyphs.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_lblGlyphs = new GridBagConstraints();
		gbc_lblGlyphs.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblGlyphs.insets = new Insets(0, 0, 0, 5);
		gbc_lblGlyphs.gridx = 0;
		gbc_lblGlyphs.gridy = 6;
		add(lblGlyphs, gbc_lblGlyphs);
		// Spans columns 1 to 3 so it sits over the rows, columns and ciphers captions in row 7.
		JLabel lblCompleted = new JLabel(StringBundle.getString("Score.Completed")); //$NON-NLS-1$
		lblCompleted.setOpaque(true);
		lblCompleted.setBackground(new Color(255, 255, 240));
		lblCompleted.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_lblCompleted = new GridBagConstraints();
		gbc_lblCompleted.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblCompleted.gridwidth = 3;
		gbc_lblCompleted.insets = new Insets(0, 0, 0, 0);
		gbc_lblCompleted.gridx = 1;
		gbc_lblCompleted.gridy = 6;
		add(lblCompleted, gbc_lblCompleted);
		
		// Row 7 holds one caption per spinner in row 8, each with the same gridx as the spinner it
		// names.
		JLabel lblGlyphScored = new JLabel(StringBundle.getString("Score.Scored")); //$NON-NLS-1$
		lblGlyphScored.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_lblGlyphScored = new GridBagConstraints();
		gbc_lblGlyphScored.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblGlyphScored.insets = new Insets(0, 0, 5, 5);
		gbc_lblGlyphScored.gridx = 0;
		gbc_lblGlyphScored.gridy = 7;
		add(lblGlyphScored, gbc_lblGlyphScored);
		JLabel lblCompletedRow = new JLabel(StringBundle.getString("Score.Rows")); //$NON-NLS-1$
		lblCompletedRow.setHorizontalAlignment(SwingConstants.CENTER);
		lblCompletedRow.setHorizontalTextPosition(SwingConstants.CENTER);
		GridBagConstraints gbc_lblCompletedRow = new GridBagConstraints();
		gbc_lblCompletedRow.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblCompletedRow.insets = new Insets(0, 0, 5, 5);
		gbc_lblCompletedRow.gridx = 1;
		gbc_lblCompletedRow.gridy = 7;
		add(lblCompletedRow, gbc_lblCompletedRow);
		JLabel lblCompletedColumn = new JLabel(StringBundle.getString("Score.Columns")); //$NON-NLS-1$
		lblCompletedColumn.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_lblCompletedColumn = new GridBagConstraints();
		gbc_lblCompletedColumn.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblCompletedColumn.insets = new Insets(0, 0, 5, 5);
		gbc_lblCompletedColumn.gridx = 2;
		gbc_lblCompletedColumn.gridy = 7;
		add(lblCompletedColumn, gbc_lblCompletedColumn);
		JLabel lblCompletedCipher = new JLabel(StringBundle.getString("Score.Ciphers")); //$NON-NLS-1$
		lblCompletedCipher.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCompletedCipher.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_lblCompletedCipher = new GridBagConstraints();
		gbc_lblCompletedCipher.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblCompletedCipher.insets = new Insets(0, 0, 5, 0);
		gbc_lblCompletedCipher.gridx = 3;
		gbc_lblCompletedCipher.gridy = 7;
		add(lblCompletedCipher, gbc_lblCompletedCipher);
		
		// Tele-op row 8, left to right: glyphs scored (0 to 24), completed rows (0 to 8),
		// completed columns (0 to 6) and completed ciphers (0 to 2).
		glyphsScoredSpinner = new JSpinner();
		glyphsScoredSpinner.setModel(new GlyphsSpinnerModel());
		ScoreItemChangeListener glyphScoredListener = new ScoreItemChangeListener(glyphsScoredSpinner) {
			protected void updateScore(int value) {
				score.setTeleGlyphsScored(value);
			}
		};
		glyphsScoredSpinner.addChangeListener(glyphScoredListener);
		GridBagConstraints gbc_glyphsScoredSpinner = new GridBagConstraints();
		gbc_glyphsScoredSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_glyphsScoredSpinner.insets = new Insets(0, 0, 5, 5);
		gbc_glyphsScoredSpinner.gridx = 0;
		gbc_glyphsScoredSpinner.gridy = 8;
		add(glyphsScoredSpinner, gbc_glyphsScoredSpinner);
		
		completedRowsSpinner = new JSpinner();
		// Range 0 to 8.
		completedRowsSpinner.setModel(new MaxSpinnerModel(8));
		ScoreItemChangeListener rowsListener = new ScoreItemChangeListener(completedRowsSpinner) {
			protected void updateScore(int value) {
				score.setTeleCompletedRows(value);
			}
		};
		completedRowsSpinner.addChangeListener(rowsListener);
		GridBagConstraints gbc_completedRowsSpinner = new GridBagConstraints();
		gbc_completedRowsSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_completedRowsSpinner.insets = new Insets(0, 0, 5, 5);
		gbc_completedRowsSpinner.gridx = 1;
		gbc_completedRowsSpinner.gridy = 8;
		add(completedRowsSpinner, gbc_completedRowsSpinner);
		
		completedColumnsSpinner = new JSpinner();
		// Range 0 to 6.
		completedColumnsSpinner.setModel(new MaxSpinnerModel(6));
		ScoreItemChangeListener columnsListener = new ScoreItemChangeListener(completedColumnsSpinner) {
			protected void updateScore(int value) {
				score.setTeleCompletedColumns(value);
			}
		};
		completedColumnsSpinner.addChangeListener(columnsListener);
		GridBagConstraints gbc_completedColumnsSpinner = new GridBagConstraints();
		gbc_completedColumnsSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_completedColumnsSpinner.insets = new Insets(0, 0, 5, 5);
		gbc_completedColumnsSpinner.gridx = 2;
		gbc_completedColumnsSpinner.gridy = 8;
		add(completedColumnsSpinner, gbc_completedColumnsSpinner);
		
		completedCiphersSpinner = new JSpinner();
		completedCiphersSpinner.setModel(new MaxSpinnerModel(2));
		ScoreItemChangeListener ciphersListener = new ScoreItemChangeListener(completedCiphersSpinner) {
			protected void updateScore(int value) {
				score.setTeleCompletedCiphers(value);
			}
		};
		completedCiphersSpinner.addChangeListener(ciphersListener);
		GridBagConstraints gbc_completedCiphersSpinner = new GridBagConstraints();
		gbc_completedCiphersSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_completedCiphersSpinner.insets = new Insets(0, 0, 5, 0);
		gbc_completedCiphersSpinner.gridx = 3;
		gbc_completedCiphersSpinner.gridy = 8;
		add(completedCiphersSpinner, gbc_completedCiphersSpinner);
		
		JLabel lblEndGame = new JLabel(StringBundle.getString("Score.EndGame")); //$NON-NLS-1$
		lblEndGame.setOpaque(true);
		lblEndGame.setBackground(Color.BLACK);
		lblEndGame.setHorizontalAlignment(SwingConstants.CENTER);
		lblEndGame.setForeground(Color.WHITE);
		GridBagConstraints gbc_lblEndGame = new GridBagConstraints();
		gbc_lblEndGame.insets = new Insets(0, 0, 0, 0);
		gbc_lblEndGame.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblEndGame.gridwidth = 4;
		gbc_lblEndGame.gridx = 0;
		gbc_lblEndGame.gridy = 9;
		add(lblEndGame, gbc_lblEndGame);
		
		// Relics
		JLabel lblRelics = new JLabel(StringBundle.getString("Score.Relics")); //$NON-NLS-1$
		lblRelics.setBackground(new Color(255, 255, 240));
		lblRelics.setOpaque(true);
		lblRelics.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_lblRelics = new GridBagConstraints();
		gbc_lblRelics.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblRelics.gridwidth = 4;
		gbc_lblRelics.insets = new Insets(0, 0, 0, 0);
		gbc_lblRelics.gridx = 0;
		gbc_lblRelics.gridy = 10;
		add(lblRelics, gbc_lblRelics);
		
		JLabel lblZone1 = new JLabel(StringBundle.getString("Score.Zone1")); //$NON-NLS-1$
		// No fill is set, so the zone and upright captions keep their preferred width and sit
		// centred in their cells under the default anchor.
		GridBagConstraints gbc_lblZone1 = new GridBagConstraints();
		gbc_lblZone1.insets = new Insets(0, 0, 5, 5);
		gbc_lblZone1.gridx = 0;
		gbc_lblZone1.gridy = 11;
		add(lblZone1, gbc_lblZone1);
		
		JLabel lblZone2 = new JLabel(StringBundle.getString("Score.Zone2")); //$NON-NLS-1$
		GridBagConstraints gbc_lblZone2 = new GridBagConstraints();
		gbc_lblZone2.insets = new Insets(0, 0, 5, 5);
		gbc_lblZone2.gridx = 1;
		gbc_lblZone2.gridy = 11;
		add(lblZone2, gbc_lblZone2);
		
		JLabel lblZone3 = new JLabel(StringBundle.getString("Score.Zone3")); //$NON-NLS-1$
		GridBagConstraints gbc_lblZone3 = new GridBagConstraints();
		gbc_lblZone3.insets = new Insets(0, 0, 5, 5);
		gbc_lblZone3.gridx = 2;
		gbc_lblZone3.gridy = 11;
		add(lblZone3, gbc_lblZone3);
		
		JLabel lblUprightRelics = new JLabel(StringBundle.getString("Score.Upright")); //$NON-NLS-1$
		GridBagConstraints gbc_lblUprightRelics = new GridBagConstraints();
		gbc_lblUprightRelics.insets = new Insets(0, 0, 5, 0);
		gbc_lblUprightRelics.gridx = 3;
		gbc_lblUprightRelics.gridy = 11;
		add(lblUprightRelics, gbc_lblUprightRelics);
		
		// The relic spinners in row 12 each range from 0 to 2. Each sits under the caption with
		// the same gridx: zone 1, zone 2, zone 3, then upright in column 3.
		zone1Spinner = new JSpinner();
		zone1Spinner.setModel(new MaxSpinnerModel(2));
		ScoreItemChangeListener zone1Listener = new ScoreItemChangeListener(zone1Spinner) {
			protected void updateScore(int value) {
				score.setEndgRelicsInZone1(value);
			}
		};
		zone1Spinner.addChangeListener(zone1Listener);
		GridBagConstraints gbc_zone1Spinner = new GridBagConstraints();
		gbc_zone1Spinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_zone1Spinner.insets = new Insets(0, 0, 5, 5);
		gbc_zone1Spinner.gridx = 0;
		gbc_zone1Spinner.gridy = 12;
		add(zone1Spinner, gbc_zone1Spinner);
		
		zone2Spinner = new JSpinner();
		zone2Spinner.setModel(new MaxSpinnerModel(2));
		ScoreItemChangeListener zone2Listener = new ScoreItemChangeListener(zone2Spinner) {
			protected void updateScore(int value) {
				score.setEndgRelicsInZone2(value);
			}
		};
		zone2Spinner.addChangeListener(zone2Listener);
		GridBagConstraints gbc_zone2Spinner = new GridBagConstraints();
		gbc_zone2Spinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_zone2Spinner.insets = new Insets(0, 0, 5, 5);
		gbc_zone2Spinner.gridx = 1;
		gbc_zone2Spinner.gridy = 12;
		add(zone2Spinner, gbc_zone2Spinner);
		
		zone3Spinner = new JSpinner();
		zone3Spinner.setModel(new MaxSpinnerModel(2));
		ScoreItemChangeListener zone3Listener = new ScoreItemChangeListener(zone3Spinner) {
			protected void updateScore(int value) {
				score.setEndgRelicsInZone3(value);
			}
		};
		zone3Spinner.addChangeListener(zone3Listener);
		GridBagConstraints gbc_zone3Spinner = new GridBagConstraints();
		gbc_zone3Spinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_zone3Spinner.insets = new Insets(0, 0, 5, 5);
		gbc_zone3Spinner.gridx = 2;
		gbc_zone3Spinner.gridy = 12;
		add(zone3Spinner, gbc_zone3Spinner);
		
		uprightSpinner = new JSpinner();
		uprightSpinner.setModel(new MaxSpinnerModel(2));
		ScoreItemChangeListener uprightListener = new ScoreItemChangeListener(uprightSpinner) {
			protected void updateScore(int value) {
				score.setEndgRelicsUpright(value);
			}
		};
		uprightSpinner.addChangeListener(uprightListener);
		GridBagConstraints gbc_uprightSpinner = new GridBagConstraints();
		gbc_uprightSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_uprightSpinner.insets = new Insets(0, 0, 5, 0);
		gbc_uprightSpinner.gridx = 3;
		gbc_uprightSpinner.gridy = 12;
		add(uprightSpinner, gbc_uprightSpinner);
		
		// Balancing
		JLabel lblRobotsBalanced = new JLabel(StringBundle.getString("Score.RobotsBalanced")); //$NON-NLS-1$
		lblRobotsBalanced.setHorizontalAlignment(SwingConstants.TRAILING);
		GridBagConstraints gbc_lblRobotsBalanced = new GridBagConstraints();
		gbc_lblRobotsBalanced.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblRobotsBalanced.gridwidth = 3;
		gbc_lblRobotsBalanced.insets = new Insets(0, 0, 5, 5);
		gbc_lblRobotsBalanced.gridx = 0;
		gbc_lblRobotsBalanced.gridy = 13;
		add(lblRobotsBalanced, gbc_lblRobotsBalanced);
		balancedRobotsSpinner = new JSpinner();
		balancedRobotsSpinner.setModel(new RobotsSpinnerModel());
		ScoreItemChangeListener balancedListener = new ScoreItemChangeListener(balancedRobotsSpinner) {
			protected void updateScore(int value) {
				score.setEndgRobotsBalanced(value);
			}
		};
		balancedRobotsSpinner.addChangeListener(balancedListener);
		GridBagConstraints gbc_balancedRobotsSpinner = new GridBagConstraints();
		gbc_balancedRobotsSpinner.insets = new Insets(0, 0, 5, 0);
		gbc_balancedRobotsSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_balancedRobotsSpinner.gridx = 3;
		gbc_balancedRobotsSpinner.gridy = 13;
		add(balancedRobotsSpinner, gbc_balancedRobotsSpinner);
		
		// Penalties
		JLabel lblPenalties = new JLabel(StringBundle.getString("Score.Penalties")); //$NON-NLS-1$
		lblPenalties.setHorizontalAlignment(SwingConstants.CENTER);
		// The same black-on-white band as the other section headers, given here as RGB colours.
		lblPenalties.setBackground(new Color(0, 0, 0));
		lblPenalties.setForeground(new Color(255, 255, 255));
		lblPenalties.setOpaque(true);
		GridBagConstraints gbc_lblPenalties = new GridBagConstraints();
		gbc_lblPenalties.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblPenalties.gridwidth = 4;
		gbc_lblPenalties.insets = new Insets(0, 0, 5, 0);
		gbc_lblPenalties.gridx = 0;
		gbc_lblPenalties.gridy = 14;
		add(lblPenalties, gbc_lblPenalties);
		
		// Row 15 holds two label and spinner pairs side by side: minor in columns 0 and 1, major
		// in columns 2 and 3.
		JLabel lblMinor = new JLabel(StringBundle.getString("Score.Minor")); //$NON-NLS-1$
		lblMinor.setHorizontalAlignment(SwingConstants.TRAILING);
		GridBagConstraints gbc_lblMinor = new GridBagConstraints();
		gbc_lblMinor.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblMinor.insets = new Insets(0, 0, 0, 5);
		gbc_lblMinor.gridx = 0;
		gbc_lblMinor.gridy = 15;
		add(lblMinor, gbc_lblMinor);
		
		minorPenaltiesSpinner = new JSpinner();
		// Penalty counts run from 0 to 999, the largest bound of any spinner in this form.
		minorPenaltiesSpinner.setModel(new MaxSpinnerModel(999));
		ScoreItemChangeListener minorListner = new ScoreItemChangeListener(minorPenaltiesSpinner) {
			protected void updateScore(int value) {
				score.setMinorPenalties(value);
			}
		};
		minorPenaltiesSpinner.addChangeListener(minorListner);
		GridBagConstraints gbc_minorPenaltiesSpinner = new GridBagConstraints();
		gbc_minorPenaltiesSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_minorPenaltiesSpinner.insets = new Insets(0, 0, 0, 5);
		gbc_minorPenaltiesSpinner.gridx = 1;
		gbc_minorPenaltiesSpinner.gridy = 15;
		add(minorPenaltiesSpinner, gbc_minorPenaltiesSpinner);
		
		JLabel lblMajor = new JLabel(StringBundle.getString("Score.Major")); //$NON-NLS-1$
		lblMajor.setHorizontalAlignment(SwingConstants.TRAILING);
		GridBagConstraints gbc_lblMajor = new GridBagConstraints();
		gbc_lblMajor.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblMajor.insets = new Insets(0, 0, 0, 5);
		gbc_lblMajor.gridx = 2;
		gbc_lblMajor.gridy = 15;
		add(lblMajor, gbc_lblMajor);
		
		majorPenaltiesSpinner = new JSpinner();
		majorPenaltiesSpinner.setModel(new MaxSpinnerModel(999));
		ScoreItemChangeListener majorListner = new ScoreItemChangeListener(majorPenaltiesSpinner) {
			protected void updateScore(int value) {
				score.setMajorPenalties(value);
			}
		};
		majorPenaltiesSpinner.addChangeListener(majorListner);
		GridBagConstraints gbc_majorPenaltiesSpinner = new GridBagConstraints();
		gbc_majorPenaltiesSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_majorPenaltiesSpinner.gridx = 3;
		gbc_majorPenaltiesSpinner.gridy = 15;
		add(majorPenaltiesSpinner, gbc_majorPenaltiesSpinner);
	}

	/**
	 * Returns the object the spinners write into, not a copy, so later edits in the panel keep
	 * changing what the caller holds. It is null before setScore is called.
	 */
	public final RelicRecoveryScore getScore() {
		return score;
	}

	/**
	 * Loads an existing score into the form. scoreIn must not be null, because each of its getters
	 * is called.
	 */
	public final void setScore(RelicRecoveryScore scoreIn) {
		// Set before any setValue call so the listener runs it triggers do not fire ScoreUpdate.
		suspendUpdates = true;
		// Assigned before loading because the listeners triggered by setValue write into whatever
		// score refers to at that moment. Doing this later would push the new values into the
		// previous object.
		score = scoreIn;
		
		// A spinner model fires its listeners only when the new value differs from its current
		// one. For those that do fire, the listener reads the value back and passes it to the
		// matching setter of the new score. For example, if the jewel spinner shows 0 and the
		// score holds 3, setValue(3) calls setAutoJewelsRemaining(3) and sends no ScoreUpdate.
		jewelRemainingSpinner.setValue(score.getAutoJewelsRemaining());
		glyphsInCryptoboxSpinner.setValue(score.getAutoGlyphsInCryptobox());
		cryptoboxKeySpinner.setValue(score.getAutoCryptoboxKeys());
		robotParkedSpinner.setValue(score.getAutoRobotParked());
		glyphsScoredSpinner.setValue(score.getTeleGlyphsScored());
		completedRowsSpinner.setValue(score.getTeleCompletedRows());
		completedColumnsSpinner.setValue(score.getTeleCompletedColumns());
		completedCiphersSpinner.setValue(score.getTeleCompletedCiphers());
		zone1Spinner.setValue(score.getEndgRelicsInZone1());
		zone2Spinner.setValue(score.getEndgRelicsInZone2());
		zone3Spinner.setValue(score.getEndgRelicsInZone3());
		uprightSpinner.setValue(score.getEndgRelicsUpright());
		balancedRobotsSpinner.setValue(score.getEndgRobotsBalanced());
		minorPenaltiesSpinner.setValue(score.getMinorPenalties());
		majorPenaltiesSpinner.setValue(score.getMajorPenalties());
		
		// Cleared only after the last spinner is loaded, so later user edits fire ScoreUpdate
		// again. The load itself sends no notice, so callers that need one must react to setScore
		// themselves.
		suspendUpdates = false;
	}
	
}
