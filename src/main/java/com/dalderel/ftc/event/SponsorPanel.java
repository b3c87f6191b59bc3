package com.dalderel.ftc.event;

import com.dalderel.ftc.ChooserHelper;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.systemUI.dialogs.ImportExportFileTypeDialog;
import com.dalderel.ftc.systemUI.dialogs.ImportExportFileTypeDialog.FileType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

// TODO : Need a type column of text.
public class SponsorPanel
        extends JPanel
{

    //<editor-fold defaultstate="collapsed" desc="Class Constants">
    private static final long serialVersionUID = 1L;

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Instance Variables">
    private final SponsorTableModel tableModel;
    private final Logger logger = FTCLogger.getInstance();

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="GUI Variables">
    private JButton addButton;
    private JButton deleteButton;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable sponsorTable;
    private javax.swing.JButton importButton;
    private javax.swing.JButton exportButton;

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Constructor">
    public SponsorPanel()
    {
        super();
        tableModel = new SponsorTableModel();
        tableModel.unlock();
        initComponents();
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", new PropertyChangeListener()
        {

            @Override
            public void propertyChange(final PropertyChangeEvent e)
            {
                if (e.getNewValue() instanceof JTextField)
                {
                    JTextField textField = (JTextField) e.getNewValue();
                    textField.selectAll();
                }
            }
        });

        // set the text alignment to centered for the integer display items
        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) sponsorTable.getDefaultRenderer(Integer.class);
        renderer.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        sponsorTable.setDefaultRenderer(Integer.class, renderer);
        // now to set the header text to be centered
        JTableHeader header = sponsorTable.getTableHeader();
        renderer = (DefaultTableCellRenderer) header.getDefaultRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        header.setDefaultRenderer(renderer);
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Public Method(s)">
    public void addAction()
    {
        tableModel.addRow();
    }

    public void deleteAction()
    {
        int row = sponsorTable.getSelectedRow();
        if (row >= 0)
        {
            tableModel.deleteRow(sponsorTable.getSelectedRow());
        } else
        {
            logger.logp(Level.WARNING, "SponsorPanel", "deleteAction", "No row selected, cannot delete item");
        }
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Button Helper Method(s)">
    private void exportFile()
    {
        try
        {
            File file = ChooserHelper.showSelectFile(StringBundle.getString("Sponsor.ChooseExportDestination"));

            if (file != null)
            {
                String fileName = file.getCanonicalPath();

                SponsorController.getInstance().save(fileName);
            }
        } catch (IOException e)
        {
            e.printStackTrace();

        }
    }

    private void importFile()
    {
        ImportExportFileTypeDialog typeDialog = new ImportExportFileTypeDialog();
        typeDialog.setVisible(true);
        if (!typeDialog.isCanceled())
        {
            FileType selected = typeDialog.getSelectedType();
            File fileSelected = ChooserHelper.showSelectFile("Choose Sponsor File", selected.getFileFilter());
            if (fileSelected != null)
            {
                String file = fileSelected.getAbsolutePath();
                if (file != null)
                {
                    if (FileType.NATIVE.equals(selected))
                    {
                        SponsorController.getInstance().replaceSponsors(file);
                    } else
                    {
                        SponsorController.getInstance().importFromExcel(file);
                    }
                    tableModel.fireTableDataChanged();
                }
            }
        }
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Generated Code Block - Do Not Edit">
    private void initComponents()
    {

        this.setName("Form"); // NOI18N

        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[]
        {
            30, 30, 400, 30, 30
        };
        gridBagLayout.rowHeights = new int[]
        {
            28, 250, 0
        };
        gridBagLayout.columnWeights = new double[]
        {
            0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE
        };
        gridBagLayout.rowWeights = new double[]
        {
            0.0, 0.0, Double.MIN_VALUE
        };
        this.setLayout(gridBagLayout);

        deleteButton = new JButton(StringBundle.getString("general.Delete"));
        deleteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                deleteAction();
            }
        });
        deleteButton.setName("deleteButton");  // NOI18N
        GridBagConstraints gbc_deleteButton = new GridBagConstraints();
        gbc_deleteButton.anchor = GridBagConstraints.NORTHWEST;
        gbc_deleteButton.insets = new Insets(0, 0, 5, 5);
        gbc_deleteButton.gridx = 1;
        gbc_deleteButton.gridy = 0;
        this.add(deleteButton, gbc_deleteButton);

        addButton = new JButton(StringBundle.getString("general.Add"));
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                addAction();
            }
        });
        addButton.setName("addButton");  // NOI18N
        GridBagConstraints gbc_addButton = new GridBagConstraints();
        gbc_addButton.anchor = GridBagConstraints.NORTHWEST;
        gbc_addButton.insets = new Insets(0, 0, 5, 5);
        gbc_addButton.gridx = 0;
        gbc_addButton.gridy = 0;
        this.add(addButton, gbc_addButton);

        importButton = new javax.swing.JButton(StringBundle.getString("general.Import"));

        importButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(final java.awt.event.ActionEvent evt)
            {
                importFile();
            }
        });

        GridBagConstraints gbc_importButton = new GridBagConstraints();
        gbc_importButton.insets = new Insets(0, 0, 5, 5);
        gbc_importButton.gridx = 3;
        gbc_importButton.gridy = 0;
        this.add(importButton, gbc_importButton);

        exportButton = new javax.swing.JButton(StringBundle.getString("general.Export"));

        exportButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(final java.awt.event.ActionEvent evt)
            {
                exportFile();
            }
        });

        GridBagConstraints gbc_exportButton = new GridBagConstraints();
        gbc_exportButton.insets = new Insets(0, 0, 5, 0);
        gbc_exportButton.gridx = 4;
        gbc_exportButton.gridy = 0;
        this.add(exportButton, gbc_exportButton);

        jScrollPane1 = new javax.swing.JScrollPane();
        sponsorTable = new javax.swing.JTable();

        jScrollPane1.setName("jScrollPane1");  // NOI18N

        sponsorTable.setModel(tableModel);
        sponsorTable.setColumnSelectionAllowed(true);
        sponsorTable.setName("sponsorTable"); // NOI18N
        sponsorTable.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(sponsorTable);

        GridBagConstraints gbc_jScrollPane1 = new GridBagConstraints();
        gbc_jScrollPane1.fill = GridBagConstraints.BOTH;
        gbc_jScrollPane1.gridwidth = 5;
        gbc_jScrollPane1.gridx = 0;
        gbc_jScrollPane1.gridy = 1;
        super.add(jScrollPane1, gbc_jScrollPane1);

    } // </editor-fold>

//</editor-fold>
}
