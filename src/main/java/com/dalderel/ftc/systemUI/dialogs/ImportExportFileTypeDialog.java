/*
 * Asks the user, in a modal dialog, whether to work with a native text file or an Excel workbook,
 * and keeps the answer for the caller. OK records which radio button is selected and clears
 * canceled, and Cancel sets canceled; both only hide the dialog. After setVisible(true) returns,
 * the caller checks isCanceled and then getSelectedType, whose FileType supplies the matching
 * extension filter.
 */
package com.dalderel.ftc.systemUI.dialogs;

import com.dalderel.ftc.StringBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ImportExportFileTypeDialog extends JDialog
{
  private static final long   serialVersionUID = 1L;

  /**
   * Each constant carries the FileNameExtensionFilter for its type: txt for NATIVE, xls and xlsx
   * for EXCEL.
   */
  public enum FileType
  {
    NATIVE( new FileNameExtensionFilter( "Scoring System File", "txt" ) ),  //$NON-NLS-1$  //$NON-NLS-2$
    EXCEL( new FileNameExtensionFilter( "Excel File", "xls", "xlsx" ) );    //$NON-NLS-1$//$NON-NLS-2$  //$NON-NLS-3$ 
    
    private FileNameExtensionFilter fileFilter;
    
    FileType( FileNameExtensionFilter type )
    {
      this.fileFilter = type;
    }
    
    public FileNameExtensionFilter getFileFilter()
    {
      return this.fileFilter;
    }
  };
  
  /**
   * Defaults read as canceled with NATIVE until OK is pressed; closing the window from its frame
   * runs neither listener, so these values stay as they were.
   */
  private boolean canceled = true;
  private FileType selected = FileType.NATIVE;
  private final JPanel contentPanel = new JPanel();

  /**
   * Create the dialog.
   */
  public ImportExportFileTypeDialog()
  {
    setBounds( 100, 100, 261, 202 );
    getContentPane().setLayout( new BorderLayout() );
    this.contentPanel.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
    getContentPane().add( this.contentPanel, BorderLayout.CENTER );
    GridBagLayout gbl_contentPanel = new GridBagLayout();
    gbl_contentPanel.columnWidths = new int[2];
    gbl_contentPanel.rowHeights = new int[4];
    // Column 0 takes all extra width, and rows 0 to 2 do not stretch.
    gbl_contentPanel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
    gbl_contentPanel.rowWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
    this.contentPanel.setLayout( gbl_contentPanel );

    JLabel lblSelectTypeOf = new JLabel( StringBundle.getString( "ImportExportDialog.SelectImportType" ) );
    GridBagConstraints gbc_lblSelectTypeOf = new GridBagConstraints();
    gbc_lblSelectTypeOf.insets = new Insets( 0, 0, 5, 0 );
    gbc_lblSelectTypeOf.gridx = 0;
    gbc_lblSelectTypeOf.gridy = 0;
    this.contentPanel.add( lblSelectTypeOf, gbc_lblSelectTypeOf );

    final JRadioButton rdbtnScoringSystemData = new JRadioButton( StringBundle.getString( "ImportExportDialog.ScoringSystemFile" ) );
    rdbtnScoringSystemData.setSelected( true );
    GridBagConstraints gbc_rdbtnScoringSystemData = new GridBagConstraints();
    gbc_rdbtnScoringSystemData.anchor = GridBagConstraints.WEST;
    gbc_rdbtnScoringSystemData.insets = new Insets( 0, 0, 5, 0 );
    gbc_rdbtnScoringSystemData.gridx = 0;
    gbc_rdbtnScoringSystemData.gridy = 1;
    this.contentPanel.add( rdbtnScoringSystemData, gbc_rdbtnScoringSystemData );

    final JRadioButton rdbtnExcelFile = new JRadioButton( StringBundle.getString( "ImportExportDialog.ExcelFile" ) );
    GridBagConstraints gbc_rdbtnExcelFile = new GridBagConstraints();
    gbc_rdbtnExcelFile.anchor = GridBagConstraints.WEST;
    gbc_rdbtnExcelFile.gridx = 0;
    gbc_rdbtnExcelFile.gridy = 2;
    this.contentPanel.add( rdbtnExcelFile, gbc_rdbtnExcelFile );
    // The group makes the two radio buttons exclusive, so one is always selected, starting with
    // the native one.
    ButtonGroup fileTypeGroup = new ButtonGroup();
    fileTypeGroup.add(  rdbtnScoringSystemData );
    fileTypeGroup.add( rdbtnExcelFile );
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
    getContentPane().add( buttonPane, BorderLayout.SOUTH );
    {
      JButton okButton = new JButton( "OK" );//$NON-NLS-1$
      okButton.setActionCommand( "OK" );//$NON-NLS-1$
      buttonPane.add( okButton );
      // Default button, so Enter confirms the dialog.
      getRootPane().setDefaultButton( okButton );
      okButton.addActionListener( new ActionListener() {

        @Override
        public void actionPerformed( ActionEvent arg0 )
        {
          canceled = false;
          // Only two choices exist, so anything but the Excel button maps to NATIVE.
          if ( rdbtnExcelFile.isSelected() )
          {
            selected = FileType.EXCEL;
          }
          else
          {
            selected = FileType.NATIVE;
          }
          setVisible( false );
        }} );
    }
    {
      JButton cancelButton = new JButton( StringBundle.getString( "general.Cancel" ) );//$NON-NLS-1$
      cancelButton.setActionCommand( "Cancel" );//$NON-NLS-1$
      buttonPane.add( cancelButton );
      cancelButton.addActionListener( new ActionListener() {

        @Override
        public void actionPerformed( ActionEvent e )
        {
          canceled = true;
          setVisible( false );
        }} );
    }
    // Modal, so setVisible(true) blocks the caller until the dialog is hidden.
    setModal( true );
  }
  
  /**
   * Updated only by OK, so after Cancel it keeps the value from an earlier OK, or NATIVE.
   */
  public final FileType getSelectedType()
  {
    return this.selected;
  }
  
  public final boolean isCanceled()
  {
    return this.canceled;
  }

}
