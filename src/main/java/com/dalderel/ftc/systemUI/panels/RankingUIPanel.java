/*
 * Swing panel showing a ranking table backed by a RankingTableModel, plus three summary labels:
 * number of teams, qualification matches played, and matches per team. Any model change calls
 * tableChanged, which recomputes all three labels, while Observer notifications from the current
 * division or the TeamController refresh only the matches-per-team or the team-count label. The
 * table sorts by header click, forbids row selection, centers numbers and headers, and takes fixed
 * column widths from the model.
 */
package com.dalderel.ftc.systemUI.panels;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.RankingTableModel;
import com.dalderel.ftc.teams.TeamController;

import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class RankingUIPanel extends JPanel implements TableModelListener, Observer {

	static final long serialVersionUID = 1L;

	private final RankingTableModel tableModel;

	private JLabel perTeamLabel;
	private JLabel playedLabel;
	private JScrollPane rankingScrollPane;
	private JTable rankingTable;
	private JLabel teamsLabel;

	public RankingUIPanel() {
		// The model must exist before initComponents, which attaches it to the table and reads its
		// row count for the first team label.
		tableModel = new RankingTableModel();
		initComponents();

		rankingTable.setAutoCreateRowSorter(true);

		// Set numbers to be center justified
		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) rankingTable.getDefaultRenderer(Integer.class);
		// The Integer default renderer is changed in place and registered again, so every Integer
		// column of this table is centered.
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		rankingTable.setDefaultRenderer(Integer.class, renderer);

		// Set column headers to be center justified
		JTableHeader header = rankingTable.getTableHeader();
		renderer = (DefaultTableCellRenderer) header.getDefaultRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		header.setDefaultRenderer(renderer);

		// Runs after setModel, so the table has already built one column per model column; widths
		// come from the model and users cannot resize them.
		for (int i = 0; i < rankingTable.getColumnCount(); i++) {
			TableColumn c = rankingTable.getColumnModel().getColumn(i);
			c.setResizable(false);
			c.setPreferredWidth(tableModel.getColumnWidth(i));
		}

		// Initial fill of all three labels; the argument is never read, so null works. The
		// listener is added afterwards, so later model events repeat this refresh.
		tableChanged(null);
		tableModel.addTableModelListener(this);

		// Both registrations feed update; the division is looked up now, so this panel observes
		// the division that is current at construction.
		DivisionController.getInstance().getDivision().addObserver(this);
		TeamController.getInstance().addObserver(this);
	}

	private void initComponents() {

		teamsLabel = new JLabel();
		playedLabel = new JLabel();
		perTeamLabel = new JLabel();
		rankingScrollPane = new JScrollPane();
		rankingTable = new JTable();

		setName("Form");

		// Labels start at 0 and are overwritten by the constructor's call to tableChanged.
		playedLabel.setText(StringBundle.getFormattedString("RankingUIPanel.MatchesPlayed", 0));
		playedLabel.setName("playedLabel");

		perTeamLabel.setText(StringBundle.getFormattedString("RankingUIPanel.MatchesPerTeam", 0));
		perTeamLabel.setName("perTeamLabel");

		rankingScrollPane.setName("rankingScrollPane");

		rankingTable.setModel(tableModel);
		rankingTable.setName("rankingTable");
		rankingTable.setRowSelectionAllowed(false);
		rankingScrollPane.setViewportView(rankingTable);

		teamsLabel.setText(
				StringBundle.getFormattedString("RankingUIPanel.NumberTeams", Integer.valueOf(tableModel.getRowCount())));
		teamsLabel.setName("teamsLabel");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally the table stretches from a preferred 653 pixels, and the labels sit in one
		// row, the first two at a fixed 217 pixels.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(rankingScrollPane, GroupLayout.DEFAULT_SIZE, 653, Short.MAX_VALUE)
								.add(layout.createSequentialGroup().addPreferredGap(LayoutStyle.RELATED)
										.add(teamsLabel, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).addPreferredGap(LayoutStyle.RELATED)
										.add(playedLabel, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(perTeamLabel)))
						.addContainerGap()));
		// Vertically the labels share a baseline above the table, which grows from a preferred 287
		// pixels to fill the remaining height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup().addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.BASELINE).add(teamsLabel).add(playedLabel)
								.add(perTeamLabel))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(rankingScrollPane, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE).addContainerGap()));
	}

	@Override
	public final void tableChanged(TableModelEvent e) {
		teamsLabel.setText(StringBundle.getFormattedString("RankingUIPanel.NumberTeams", tableModel.getRowCount()));

		// Counts qualification matches only; this label is refreshed here and never by update.
		Integer played = MatchController.getInstance().getMatchesPlayed(Enumerations.MatchType.QUALIFICATION, true);
		playedLabel.setText(StringBundle.getFormattedString("RankingUIPanel.MatchesPlayed", played));

		Integer mpt = DivisionController.getInstance().getDivision().getMatchesPerTeam();
		perTeamLabel.setText(StringBundle.getFormattedString("RankingUIPanel.MatchesPerTeam", mpt));
	}

	@Override
	public final void update(Observable o, Object arg) {

		// Dispatch by class: a notifier of the current division's class updates matches per team,
		// one of the TeamController's class updates the team count from the model's row count, and
		// anything else is ignored.
		if (o.getClass().equals(DivisionController.getInstance().getDivision().getClass())) {
			Integer mpt = DivisionController.getInstance().getDivision().getMatchesPerTeam();
			perTeamLabel.setText(StringBundle.getFormattedString("RankingUIPanel.MatchesPerTeam", mpt));
		} else if (o.getClass().equals(TeamController.getInstance().getClass())) {
			teamsLabel.setText(StringBundle.getFormattedString("RankingUIPanel.NumberTeams", tableModel.getRowCount()));
		}
	}

}
