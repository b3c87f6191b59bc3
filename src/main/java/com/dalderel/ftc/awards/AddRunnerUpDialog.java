/*
 * Dialog that lets the user pick one team and a place for an award. The constructor builds the
 * grid through initComponents and then replaces the placeholder contents of both combo boxes.
 * Place names come from StringBundle, and team numbers come from TeamController in the same order
 * as the teams vector, so a combo index is also a vector index. Choosing a team fills the name,
 * city and state labels. OK copies the team and place index into fields and hides the dialog,
 * while Cancel or closing it leaves canceled true, so callers read isCanceled, getSelectedTeam and
 * getPlace afterwards.
 */
package com.dalderel.ftc.awards;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class AddRunnerUpDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts true, so closing the window without pressing either button reads as canceled.
	 */
	private boolean canceled = true;

	/**
	 * Stays null until OK is pressed, and the constructor sets it to null again after filling the
	 * team list.
	 */
	private Team selectedTeam;
	/**
	 * Team list from TeamController, and its order gives the meaning of every teamComboBox index.
	 */
	private final Vector<Team> teams;

	/**
	 * Index of the chosen place entry: 0 winner, 1 second, 2 third, matching Award.WINNER, SECOND
	 * and THIRD. Only OK sets it, so otherwise it stays 0.
	 */
	private int place;
	// Variables declaration
	private JLabel stateLabel;
	private JButton cancelButton;
	private JLabel cityLabel;
	private JLabel placeLabel;
	private JLabel nameLabel;
	private JButton okButton;
	private JComboBox placeComboBox;
	private JLabel selectTeamLabel;
	private JLabel teamCityLabel;
	private JComboBox teamComboBox;
	private JLabel teamNameLabel;
	private JLabel teamStateLabel;

	// End of variables declaration

	/**
	 * Creates new form AddRunnerUpDialog
	 *
	 * @param parent
	 * @param modal
	 * @param ordered
	 */
	public AddRunnerUpDialog( final Frame parent, final boolean modal, final boolean ordered ) {

		super( parent, modal );

		this.initComponents();

		// Init place combo box
		final DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement( StringBundle.getString( "Award.Winner" ) );
		// The ordered flag only picks which StringBundle keys label the second and third entries,
		// and the indexes stay 0 to 2 either way.
		if ( ordered ) {
			model.addElement( StringBundle.getString( "Award.Second.Ordered" ) );
			model.addElement( StringBundle.getString( "Award.Third.Ordered" ) );
		} else {
			model.addElement( StringBundle.getString( "Award.Second" ) );
			model.addElement( StringBundle.getString( "Award.Third" ) );
		}
		// Replaces the three-entry model that initComponents installed.
		placeComboBox.setModel( model );
		placeComboBox.setSelectedIndex( 0 );

		// Center on parent
		this.setLocationRelativeTo( parent );

		this.teams = TeamController.getInstance().getTeams();
		// With a null or empty list, the placeholder items from initComponents stay in the team
		// combo box.
		if ( ( this.teams != null ) && !this.teams.isEmpty() ) {
			final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
			for ( final Team t : this.teams ) {
				comboModel.addElement( t.getNumber() );
			}
			this.teamComboBox.setModel( comboModel );
			// Selecting index 0 fires the combo's action listener, so the detail labels show the
			// first team as soon as the dialog appears.
			this.teamComboBox.setSelectedIndex( 0 );
			this.selectedTeam = null;
		}
	}

	/**
	 * @return the place
	 */
	public final int getPlace() {
		return this.place;
	}

	/**
	 * @return the selectedTeam
	 */
	public final Team getSelectedTeam() {
		return this.selectedTeam;
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		this.selectTeamLabel = new JLabel();
		this.teamComboBox = new JComboBox();
		this.nameLabel = new JLabel();
		this.teamNameLabel = new JLabel();
		this.cityLabel = new JLabel();
		this.teamCityLabel = new JLabel();
		this.stateLabel = new JLabel();
		this.teamStateLabel = new JLabel();
		this.cancelButton = new JButton();
		this.okButton = new JButton();
		this.placeLabel = new JLabel();
		this.placeComboBox = new JComboBox();

		// Closing through the window frame disposes the dialog without changing canceled, which is
		// already true.
		this.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		this.setTitle( StringBundle.getString( "Award.AddFinalist.Title" ) ); // NOI18N
		this.setName( "Form" ); // NOI18N
		// pack() at the end sizes the window to its preferred size, so 400 by 225 is the size the
		// dialog ends with.
		this.setPreferredSize( new Dimension( 400, 225 ) );
		this.setSize( new Dimension( 400, 225 ) );
		// Column 0 holds the captions and Cancel, and column 1 holds the inputs, values and OK.
		// The rows are team select (0), place (1), name (2), city (3), state (4) and buttons (5).
		this.getContentPane().setLayout( new GridBagLayout() );

		this.selectTeamLabel.setText( StringBundle.getString( "Award.AddFinalist.SelectTeam" ) ); // NOI18N
		this.selectTeamLabel.setName( "selectTeamLabel" ); // NOI18N
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets( 20, 20, 0, 0 );
		this.getContentPane().add( this.selectTeamLabel, gridBagConstraints );

		// Placeholder items that the constructor replaces with team numbers when any teams exist.
		this.teamComboBox.setModel( new DefaultComboBoxModel( new String[]{"Item 1", "Item 2", "Item 3", "Item 4"} ) );
		this.teamComboBox.setName( "teamComboBox" ); // NOI18N
		// Each selection change refreshes the three team detail labels.
		this.teamComboBox.addActionListener( new ActionListener() {

			@Override
			public void actionPerformed( final ActionEvent evt ) {
				AddRunnerUpDialog.this.teamComboBoxActionPerformed( evt );
			}
		} );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		// ipadx widens the combo box 14 pixels beyond its preferred width.
		gridBagConstraints.ipadx = 14;
		gridBagConstraints.insets = new Insets( 20, 5, 0, 20 );
		this.getContentPane().add( this.teamComboBox, gridBagConstraints );

		this.nameLabel.setText( StringBundle.getString( "Award.AddFinalist.Name" ) ); // NOI18N
		this.nameLabel.setName( "nameLabel" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets( 5, 20, 5, 0 );
		this.getContentPane().add( this.nameLabel, gridBagConstraints );

		// The value labels in column 1 stay blank until a team is selected.
		this.teamNameLabel.setName( "teamNameLabel" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 5, 5, 0, 0 );
		this.getContentPane().add( this.teamNameLabel, gridBagConstraints );

		this.cityLabel.setText( StringBundle.getString( "Award.AddFinalist.City" ) ); // NOI18N
		this.cityLabel.setName( "cityLabel" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 5, 20, 5, 0 );
		this.getContentPane().add( this.cityLabel, gridBagConstraints );

		this.teamCityLabel.setName( "teamCityLabel" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
		this.getContentPane().add( this.teamCityLabel, gridBagConstraints );

		this.stateLabel.setText( StringBundle.getString( "Award.AddFinalist.State" ) ); // NOI18N
		this.stateLabel.setName( "StateLabel" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 5, 20, 5, 0 );
		this.getContentPane().add( this.stateLabel, gridBagConstraints );

		this.teamStateLabel.setName( "teamStateLabel" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets( 5, 0, 0, 0 );
		this.getContentPane().add( this.teamStateLabel, gridBagConstraints );

		// Cancel sets canceled again, so a dialog shown again after an earlier OK still reports
		// cancellation.
		this.cancelButton.addActionListener( new ActionListener() {

			@Override
			public void actionPerformed( final ActionEvent arg0 ) {
				AddRunnerUpDialog.this.canceled = true;
				AddRunnerUpDialog.this.setVisible( false );
			}
		} );
		this.cancelButton.setText( StringBundle.getString( "general.Cancel" ) ); // NOI18N
		this.cancelButton.setName( "cancelButton" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 0, 20, 20, 0 );
		this.getContentPane().add( this.cancelButton, gridBagConstraints );

		// OK takes the team at the combo's selected index in the teams vector, clears canceled and
		// stores the place index. Hiding the dialog ends a modal setVisible(true) call in the
		// caller.
		this.okButton.addActionListener( new ActionListener() {

			@Override
			public void actionPerformed( final ActionEvent e ) {
				final int selected = AddRunnerUpDialog.this.teamComboBox.getSelectedIndex();
				AddRunnerUpDialog.this.selectedTeam = AddRunnerUpDialog.this.teams.elementAt( selected );
				AddRunnerUpDialog.this.canceled = false;
				AddRunnerUpDialog.this.place = AddRunnerUpDialog.this.placeComboBox.getSelectedIndex();
				AddRunnerUpDialog.this.setVisible( false );
			}
		} );
		this.okButton.setText( StringBundle.getString( "general.OK" ) ); // NOI18N
		this.okButton.setName( "okButton" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
		this.getContentPane().add( this.okButton, gridBagConstraints );

		this.placeLabel.setText( StringBundle.getString( "Award.AddFinalist.SelectPlace" ) ); // NOI18N
		this.placeLabel.setName( "jLabel1" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets( 0, 20, 0, 0 );
		this.getContentPane().add( this.placeLabel, gridBagConstraints );

		// Default place names, which the constructor swaps for a model chosen by the ordered flag.
		this.placeComboBox.setModel( new DefaultComboBoxModel( new String[]{StringBundle.getString( "Award.Winner" ), StringBundle.getString( "Award.Second" ), StringBundle.getString( "Award.Third" )} ) );
		this.placeComboBox.setName( "placeComboBox" ); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets( 0, 5, 0, 20 );
		this.getContentPane().add( this.placeComboBox, gridBagConstraints );

		this.pack();
	}

	/**
	 * @return the canceled
	 */
	public final boolean isCanceled() {
		return this.canceled;
	}

	/**
	 * Looks the team up by combo index in teams, relying on the combo holding the team numbers in
	 * vector order. Index -1, meaning no selection, blanks all three labels.
	 */
	private void teamComboBoxActionPerformed( final ActionEvent evt ) {
		final int selected = this.teamComboBox.getSelectedIndex();
		if ( selected >= 0 ) {
			final Team t = this.teams.elementAt( selected );
			this.teamNameLabel.setText( t.getName() );
			this.teamCityLabel.setText( t.getCity() );
			this.teamStateLabel.setText( t.getState() );
		} else {
			this.teamNameLabel.setText( "" );
			this.teamCityLabel.setText( "" );
			this.teamStateLabel.setText( "" );
		}
	}

}
