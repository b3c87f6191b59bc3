package com.dalderel.ftc.event;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.systemUI.Status;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Singleton class for interacting with all the SponsorController information.
 *
 */
public final class SponsorController
        extends Observable
{

    //<editor-fold defaultstate="collapsed" desc="Class Constants">
    private static SponsorController instance = null;
    private static final String LOG_NAME = "SponsorController";

    /**
     * Synchronized so that concurrent first calls build only one instance; the constructor reads
     * the file, which may notify observers.
     */
    public static synchronized SponsorController getInstance()
    {
        if (instance == null)
        {
            instance = new SponsorController();
        }
        return instance;
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Instance Variables">
    private List<Sponsor> sponsors;
    private String fileName = "sponsors.txt";
    private final transient Logger logger;

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Constructor">
    private SponsorController()
    {
        super();
        sponsors = new ArrayList<>();
        logger = FTCLogger.getInstance();
        // Loading happens during construction, so getInstance returns a controller already filled
        // from sponsors.txt when that file exists.
        read();
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Public Method(s) - interface for other objects">
    public void clear()
    {
        // removes all data from this object and deletes the sponsor file
        logger.logp(Level.INFO, LOG_NAME, "clear", "Removing all existing sponsor data and deleting " + fileName);
        sponsors.clear();
        File file = new File(fileName);
        // A missing file makes delete return false, so this only logs and still notifies
        // observers.
        boolean success = file.delete();
        if (!success)
        {
            logger.logp(Level.INFO, LOG_NAME, "clear", "could not delete sponsor file: " + fileName);
        }
        setChanged();
        notifyObservers();

    }

    public String getFileName()
    {
        return fileName;
    }

    public List<Sponsor> getSponsors()
    {
        // Returns the live list, so callers' changes go straight into the controller's data
        // without notifying observers.
        return sponsors;
    }

    public Status getStatus()
    {
        Status result = Status.OPTIONAL; // this is optional, so not having anythign is allowed
        if (!sponsors.isEmpty())
        {
            result = Status.COMPLETE;
        }
        return result;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Excel file support">
    public void importFromExcel(final String excelFile)
    {
        Workbook workbook;
        try
        {
            workbook = WorkbookFactory.create(new FileInputStream(excelFile));
            // Get the first ([0]) sheet in the workbook
            Sheet dataSheet = workbook.getSheetAt(0);
            // Counts rows up to the last one used, so rows after a blank row are visited too.
            int rows = dataSheet.getLastRowNum() + 1;
            int firstRow = 1; // skipping row zero
            Vector<Sponsor> tempSponsors = new Vector<>(rows - 1);
            logger.logp(Level.FINEST, LOG_NAME, "ImportFromExcel", "Sponsors file contains " + rows + " rows");
            // start at 1 because row 0 is the header row
            for (int r = firstRow; r < rows; r++)
            {
                // Get current row
                Row row = dataSheet.getRow(r);
                // getRow returns null for a blank row, which is skipped.
                if (row == null)
                {
                    continue;
                }
                int cols = row.getPhysicalNumberOfCells();

                logger.logp(Level.FINEST, "SponosrController", "ImportFromExcel", "Row " + r + " contains " + cols + " columns");

                Sponsor sponsor = Sponsor.getFromExcelRow(row);
                if (sponsor != null)
                {
                    tempSponsors.add(sponsor);
                }
            }
            // An import that yields no named sponsors keeps the existing list and file as they
            // were.
            if (!tempSponsors.isEmpty())
            {
                sponsors.clear();
                sponsors.addAll(tempSponsors);
                Collections.sort(sponsors);
                // Import saves to disk, but does not notify observers.
                save();
            }
        } catch (FileNotFoundException e2)
        {
            e2.printStackTrace();
        } catch (IOException e2)
        {
            e2.printStackTrace();
        } catch (InvalidFormatException ex)
        {
            ex.printStackTrace();
        }
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="persistence helpers">
    private void read()
    {
        read(fileName);
    }

    private void read(String file)
    {
        String name = "read";
        try
        {
            FileReader reader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(reader);
            boolean valid = true;
            String tempLine = bufferedReader.readLine();
            // The header must match exactly; otherwise the file is rejected and the current list
            // is kept.
            if (tempLine != null && tempLine.compareTo(Sponsor.getHeaderLine()) == 0)
            {

                sponsors.clear();
                tempLine = bufferedReader.readLine();
                while (tempLine != null && valid)
                {
                    // An empty field is read as a space, as Team stores one, so the tokenizer
                    // does not skip it and the fields after it keep their places.
                    StringTokenizer tokenizer = new StringTokenizer(tempLine.replace("||", "| |").replace("||", "| |"), "|");
                    StringTokenizerHelper helper = new StringTokenizerHelper(tokenizer);
                    Sponsor sponsor = new Sponsor();
                    // The first line that fails to parse stops the read; the sponsors read before
                    // it are kept.
                    valid = sponsor.parseString(helper);
                    if (valid)
                    {
                        sponsors.add(sponsor);
                        tempLine = bufferedReader.readLine();
                    }
                }
                logger.logp(Level.INFO, LOG_NAME, name, "Sponsors successfully read, " + sponsors.size() + " read from file");
                setChanged();
                notifyObservers();
            } else
            {
                logger.logp(Level.SEVERE, LOG_NAME, name, "Header is not from this version or file is empty, Sponsors cannot be read");
            }
            bufferedReader.close();

        } catch (FileNotFoundException fnfe)
        {
            logger.logp(Level.INFO, LOG_NAME, name, "File not found");
        } catch (IOException ioe)
        {
            logger.logp(Level.SEVERE, LOG_NAME, name, "IO Error reading file", ioe);
        }
    }

    public void replaceSponsors(String file)
    {
        // read clears the list only once the header matches, so a rejected import keeps the
        // current sponsors, and saving writes them back unchanged.
        read(file);
        save();
    }

    private void save()
    {
        saveToFile(this.fileName);
    }

    public void save(String file)
    {
        saveToFile(file);
    }

    private void saveToFile(String name)
    {
        try
        {
            FileWriter writer = new FileWriter(name, false);
            BufferedWriter bufferedWriter = new BufferedWriter(writer);
            // first write out the header info
            bufferedWriter.write(Sponsor.getHeaderLine());
            bufferedWriter.newLine();
            // loop through all of the sponsors
            for (Sponsor temp : sponsors)
            {
                String line = temp.createFileString();
                bufferedWriter.write(line);
                bufferedWriter.newLine();
            }
            bufferedWriter.flush();
            bufferedWriter.close();
            logger.logp(Level.INFO, LOG_NAME, "save", "Saved Match information");
        } catch (IOException ioe)
        {
            logger.logp(Level.SEVERE, LOG_NAME, "save", "IO Exception occured saving match information", ioe);
        }
    }

    public void setFileName(String newFile)
    {
        this.fileName = newFile;
    }

    public void setSponsor(Sponsor newSponsor)
    {
        int idx = sponsors.indexOf(newSponsor);
        if (-1 == idx)
        {
            sponsors.add(newSponsor);
        } else
        {
            sponsors.set(idx, newSponsor);
        }
        setChanged();
        notifyObservers();
    }

    public void setSponsors(List<Sponsor> newSponsorList)
    {
        // The caller's list is stored directly, not copied.
        this.sponsors = newSponsorList;
        save();
        setChanged();
        notifyObservers();
    }
//</editor-fold>
}
