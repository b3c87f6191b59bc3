package com.dalderel.ftc.teams;

import com.dalderel.ftc.ChooserHelper;
import com.dalderel.ftc.OkCancelDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.EventType;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.systemUI.dialogs.ImportExportFileTypeDialog;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This form is for adding, deleting and updating the details of Teams for a FTC event.
 */
public class TeamPanel extends JPanel implements AncestorListener {
   private static final long serialVersionUID = 1L;
   // This table model provides the team data that will be displayed in the table.
   private final TeamTableModel tableModel;
   // Logger
   private final Logger logger =  FTCLogger.getInstance();
   
   private OkCancelDialog importReminder;
   private JButton addButton;
   private JButton deleteButton;
   private JScrollPane jScrollPane1;
   private JLabel numberLabel;
   private JLabel numberTeamsNameLabel;
   private JButton sortButton;
   private JTable teamTable;
   private boolean showExportDialog;

   /**
    * Create and show the panel
    */
   public TeamPanel() {
      // Initialize
      tableModel = new TeamTableModel();
      // The model needs the current division before the table is built, because new rows added
      // with Add take this value until the user edits a Division cell.
      tableModel.setDefaultDevision(DivisionController.getInstance().getDivisionNumber());

      // Initialize the components
      initComponents();

      // Show the number of teams
      numberLabel.setText(tableModel.getRowCount()+ ""); 
      
      // Select all text in text fields when the field gains focus
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
         new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
               // This listener is registered on the global focus manager, so it fires for every
               // text field in the application that gains permanent focus, not only the fields in
               // this panel. The table's cell editor is a text field, so editing a cell selects
               // its existing text.
               if (e.getNewValue() instanceof JTextField) {
                  JTextField textField = (JTextField) e.getNewValue();
                  textField.selectAll();
               }
            }
         });

      // Center the content of the integer cells in the table
      DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) teamTable.getDefaultRenderer(Integer.class);
      // The default renderers are shared objects. Changing their alignment affects every column of
      // the matching class that has no renderer of its own.
      renderer.setHorizontalAlignment(SwingConstants.CENTER);
      teamTable.setDefaultRenderer(Integer.class, renderer);

      // Align the content of the text style cells in the table to the leading edge
      renderer = (DefaultTableCellRenderer) teamTable.getDefaultRenderer(String.class);
      renderer.setHorizontalAlignment(SwingConstants.LEADING);
      teamTable.setDefaultRenderer(String.class, renderer);

      // Center the column header
      JTableHeader header = teamTable.getTableHeader();
      // The header renderer is cast to DefaultTableCellRenderer. This works with the standard
      // look-and-feel header renderer, but the cast would throw if a look and feel supplied a
      // different renderer type.
      renderer = (DefaultTableCellRenderer) header.getDefaultRenderer();
      renderer.setHorizontalAlignment(SwingConstants.CENTER);
      header.setDefaultRenderer(renderer);

      // Initialize columns
      for (int i = 0; i < teamTable.getColumnCount(); i++) {
         // Prevent the user from resizing all columns
         TableColumn col = teamTable.getColumnModel().getColumn(i);
         // The preferred width comes from the model, which shifts its index when the Division/Here
         // column is hidden. The columns here are created once at construction and are not rebuilt
         // later, because setAutoCreateColumnsFromModel(false) is set in initComponents.
         col.setResizable(false);
         col.setPreferredWidth(tableModel.getColumnWidth(i));

         // Center and align columns for city, state and country
         String columnName = teamTable.getColumnName(i);
         // Columns are matched by header text, so these names must stay equal to the strings in
         // TeamTableModel.COLUMN_NAMES. Renaming a column there silently drops this centering.
         if ("City".equals(columnName) || "State".equals(columnName) || "Country".equals(columnName)) {
            renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            col.setCellRenderer(renderer);
         }
      }
      
      // add the ancestor listener so we can pop-up a reminder dialog if table is empty
      addAncestorListener(this);
   }
   
   /**
    *  The ancestor listener is notified when the component is added to the container. 
    *  We use it here to pop up a reminder message when the user reaches this panel if:
    *  (a) the event is a league or league championship event and (b) the division has no teams.
    *  Otherwise the export dialog is shown if it was requested.
    */
   @Override
   public void ancestorAdded(AncestorEvent event) {
      // This runs every time the panel is added to a window hierarchy, not just once. The
      // importReminder null check below limits the import prompt to the first time the panel is
      // shown.
      int teams = TeamController.getInstance().getTeamsForDivision().size();
      
      // A requested export takes priority over the empty-division reminder. When showExportDialog
      // is set, the export chooser opens even if the division has no teams.
      if (teams == 0 && !this.showExportDialog) {
         EventType type = DivisionController.getInstance().getType();
         
         // Only league and league championship events prompt for import. Other event types with no
         // teams show nothing.
         if (type == EventType.LEAGUE && importReminder == null) {
            importReminder = new OkCancelDialog(StringBundle.getString("HomePanel.ImportTeamsMeetWarning"));
            importReminder.setVisible(true);
            // The label is refreshed only after an import, because cancelling leaves the table
            // unchanged.
            if (!importReminder.isCanceled()) {
               importFile();
               numberLabel.setText(tableModel.getRowCount()+ ""); 
            }            
         } else if (type == EventType.LEAGUE_CHAMPIONSHIP && importReminder == null) {
            importReminder = new OkCancelDialog(StringBundle.getString("HomePanel.ImportTeamsLeagueChampWarning"));
            importReminder.setVisible(true);
            if (!importReminder.isCanceled()) {
               importFile();  
               numberLabel.setText(tableModel.getRowCount()+ ""); 
            }    
         }        
      } else if (showExportDialog) {
         // showExportDialog is never reset, so the export chooser opens again on each later
         // ancestorAdded.
         exportFile();
      }
   }

   @Override
   public void ancestorMoved(AncestorEvent event) {
   }

   @Override
   public void ancestorRemoved(AncestorEvent event) {
      
   }

   /**
    * Return flag indicating whether to continue with adding/edit/delete
    * 
    * @param division
    *           the division to check
    * @return true = ok to continue with operation false = operation shall be aborted
    */
   private boolean canContinue(int division) {
      // There are three outcomes. If matches exist for the current division, the user is asked and
      // matches are cleared on OK. If no matches exist, the operation continues. If matches exist
      // but the team belongs to another division, the result is false and the operation is refused
      // without a prompt.
      boolean keepGoing = false;

      // Only prompt for the division whose matches have been generated
      boolean isGen = DivisionController.getInstance().getDivision().isMatchesGenerated();
      // This check reads only the current division's generated flag. The division argument decides
      // whether that flag applies to the team being changed.
      if (isGen && division == DivisionController.getInstance().getDivisionNumber()) {
         OkCancelDialog ocd = new OkCancelDialog(null,
               "Matches generated for this division.  Press OK to delete this team, "
                     + "as well as all matches and scores for this division");
         ocd.setVisible(true);
         keepGoing = !ocd.isCanceled();
         if (keepGoing) {
            // Remove the matches and scores
            MatchController.getInstance().clear();
         }
      } else if (!isGen) {
         // No match data to worry about
         keepGoing = true;
      }
      return keepGoing;
   }

   /**
    * Choose file and export teams
    */
   private void exportFile() {
      try {
         File file = ChooserHelper.showSelectFile("Choose Export Destination");
         if (file != null) {
            // The canonical path resolves relative segments and symbolic links, and it can throw
            // the IOException caught below.
            String fileName = file.getCanonicalPath();
            // Save the teams to the chosen file
            TeamController.getInstance().save(fileName);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
   
   /**
    * Choose file and import teams
    */
   private void importFile() {
      // Make sure the user really wants to import teams if any matches have been generated.
      // The match controller is cleared once a team file has been chosen.
      boolean matchesExist = MatchController.getInstance().isMatchesGenerated();
      // Variable to indicate whether reading of team information shall be canceled
      boolean canceled = false;
      // Confirmation comes before the file type and file choosers, but matches are cleared only
      // after a file is actually picked. Cancelling any chooser therefore keeps the existing
      // matches.
      if (matchesExist) {
         // Matches have been generated
         OkCancelDialog confirmDialog = new OkCancelDialog(null,
               "Existing matches will be deleted!  Continue?");
         confirmDialog.setVisible(true);
         canceled = confirmDialog.isCanceled();
      }
      if (!canceled) {
         // Ask the user what type of file they want to import
         ImportExportFileTypeDialog typeDialog = new ImportExportFileTypeDialog();
         typeDialog.setVisible(true);
         if (!typeDialog.isCanceled()) {
            ImportExportFileTypeDialog.FileType selected = typeDialog.getSelectedType();
            
            File fileSelected = ChooserHelper.showSelectFile("Choose Team File",selected.getFileFilter()); 
            if (fileSelected != null) {
               String file = fileSelected.getAbsolutePath();
               // Clear the match information
               if (matchesExist) {
                  MatchController.getInstance().clear();
               }

               if (file != null) {                  
                  EventType eventType = DivisionController.getInstance().getType();
                  // Keep the event data only if there is an overall event
                  boolean keepData = eventType.allowsOverallRankings();
                  boolean createInitialRankings = eventType.importInitialRankings();
                  boolean forceParticipating = !eventType.allowsOverallRankings();
                  boolean clearExistingTeams = !eventType.importInitialRankings();
                  
                  // Only league events with teams already loaded ask whether to merge or
                  // overwrite. In that dialog the cancel button is relabelled "overwrite", so a
                  // canceled result means clear the existing teams, from either file type.
                  if (TeamController.getInstance().getTeamsForDivision().size() > 0 && DivisionController.getInstance().getType() == EventType.LEAGUE) {
                     OkCancelDialog overwriteDialog = new OkCancelDialog(StringBundle.getString("TeamPanel.overwriteWarning"));
                     overwriteDialog.changeButtons("TeamPanel.merge", "TeamPanel.overwrite");
                     overwriteDialog.setVisible(true);
                     clearExistingTeams = overwriteDialog.isCanceled();
                     keepData = !clearExistingTeams;
                  }
                  if (ImportExportFileTypeDialog.FileType.NATIVE.equals(selected)) {
                     // The user wants to import the native file format
                     TeamController.getInstance().importTeams(file, keepData, createInitialRankings, forceParticipating, clearExistingTeams); 
                  } else {
                     // The user wants to import the Excel file format         
                     TeamController.getInstance().importTeamsFromExcel(file, keepData, createInitialRankings); 

                  }        
                  // The whole table is refreshed because an import can replace every row.
                  tableModel.fireTableDataChanged();
               }
            }
         }
      }
   }


   /**
    * This method is called from within the constructor to initialise the form.
    */
   @SuppressWarnings("serial")
   private void initComponents() {
      jScrollPane1 = new JScrollPane();
      teamTable = new JTable();
      addButton = new JButton();
      deleteButton = new JButton();
      numberTeamsNameLabel = new JLabel();
      numberLabel = new JLabel();
      sortButton = new JButton();
     

      setName("Form"); // NOI18N

      jScrollPane1.setName("jScrollPane1"); // NOI18N

      teamTable.setModel(tableModel);
      teamTable.setToolTipText(StringBundle.getString("TeamPanel.toolTip"));
      teamTable.setColumnSelectionAllowed(true);
      teamTable.setName("teamTable"); // NOI18N
      teamTable.getTableHeader().setReorderingAllowed(false);
      // Columns are configured once in the constructor. Turning off auto-creation keeps those
      // widths and renderers from being replaced when fireTableDataChanged is called after an
      // import or sort.
      teamTable.setAutoCreateColumnsFromModel(false);
      // Commits a pending cell edit when focus leaves the table, so clicking a button does not
      // lose the value being typed.
      teamTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
      
      jScrollPane1.setViewportView(teamTable);

      // Allow only a single column to be selected
      TableColumnModel columnModel = teamTable.getColumnModel();
      columnModel.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      addButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent event) {
            // New rows take the division last set in the table, so the match-generated check is
            // made against that division.
            if (canContinue(tableModel.getLastDivision())) {
               // Focus is moved to the panel before inserting, which ends any edit in progress on
               // the row that is about to shift down.
               grabFocus();
               tableModel.addRow();
               numberLabel.setText(tableModel.getRowCount()+ ""); 
            }
         }
      });
      addButton.setText(StringBundle.getString("TeamPanel.add"));
      addButton.setName("addButton"); // NOI18N

      deleteButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent event) {
            int row = teamTable.getSelectedRow();
            if (row >= 0) {
               int division = tableModel.getRow(row).getDivision();
               if (canContinue(division)) {
                  // The row is read from the selection again rather than from row. The
                  // confirmation dialog runs in between, and the selection is assumed to be
                  // unchanged after it.
                  tableModel.deleteRow(teamTable.getSelectedRow());
                  numberLabel.setText(tableModel.getRowCount()+ ""); 
               }
            } else {
               logger.logp(Level.WARNING,"TeamPanel","deleteAction","No row selected, cannot delete team");
            }
         }
      });
      deleteButton.setText(StringBundle.getString("TeamPanel.delete"));
      deleteButton.setName("deleteButton"); // NOI18N

      numberTeamsNameLabel.setText(StringBundle.getString("TeamPanel.numberOfTeams"));
      numberTeamsNameLabel.setName("numberTeamsNameLabel"); // NOI18N

      numberLabel.setText(StringBundle.getString("numberLabel.text")); 
      numberLabel.setName("numberLabel"); // NOI18N

      sortButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent event) {
            tableModel.sort();
         }
      });
      sortButton.setName("sortButton"); // NOI18N
      sortButton.setText(StringBundle.getString("TeamPanel.sort"));
      
      JButton exportTeams = new JButton(StringBundle.getString("TeamPanel.export"));
      exportTeams.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent event) {
            exportFile();
         }
      });
      
      JButton importButton = new JButton(StringBundle.getString("TeamPanel.import"));
      importButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            importFile();
            numberLabel.setText(tableModel.getRowCount() + "");
         }
      });


      GroupLayout layout = new GroupLayout(this);
      // The scroll pane has a fixed preferred width of 900, and the button row grows into the gap
      // before Import and Export so those two stay right-aligned.
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup().addContainerGap().addGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE,
               900, GroupLayout.PREFERRED_SIZE).addGroup(
               layout.createSequentialGroup().addComponent(addButton).addPreferredGap(
                  LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteButton).addPreferredGap(
                  LayoutStyle.ComponentPlacement.RELATED).addComponent(sortButton).addPreferredGap(
                  LayoutStyle.ComponentPlacement.RELATED).addComponent(numberTeamsNameLabel).addPreferredGap(
                  LayoutStyle.ComponentPlacement.RELATED).addComponent(numberLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(importButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(exportTeams)))
            .addContainerGap(18, Short.MAX_VALUE)));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
         layout.createSequentialGroup().addContainerGap().addGroup(
            layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addButton).addComponent(deleteButton).addComponent(
               numberTeamsNameLabel).addComponent(numberLabel).addComponent(sortButton).addComponent(exportTeams).addComponent(importButton))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 253,
               Short.MAX_VALUE).addContainerGap()));

      this.setLayout(layout);
   }

   /**
    * Force the panel to show the export dialog when it is added to the main window.
    */
   public void setShowExportDialog() {
      showExportDialog = true;
   }

}
