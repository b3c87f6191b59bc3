/*
 * Holds one sponsor's name, city, state and country, built empty, copied from another sponsor,
 * filled from a spreadsheet row, or parsed from a pipe-separated line. createFileString writes the
 * fields in the same order that getHeaderLine names and parseString reads them, so a saved line
 * reads back into the same values. Equality, hashing and ordering all use the name alone.
 */
package com.dalderel.ftc.event;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.TextReadWriteable;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Data structure for each sponsor. No reference to the data ID because each one
 * will be overwritten when saving anyways.
 *
 */
public class Sponsor
        implements TextReadWriteable
{

    //<editor-fold defaultstate="collapsed" desc="Class Constants">
    public static Sponsor getFromExcelRow(Row row)
    {
        // The spreadsheet layout is fixed: the name is in column 0, followed by city, state and
        // country in columns 1 to 3.
        final int nameCol = 0;
        final int cityCol = 1;
        final int stateCol = 2;
        final int countryCol = 3;

        // Only a non-empty name makes the row usable; city, state and country are optional and
        // stay as the empty strings set by reset when their cells are missing or blank.
        boolean valid = false;
        Sponsor sponsor = new Sponsor();
        Cell currCell = row.getCell(nameCol);
        if (currCell != null && currCell.getStringCellValue() != null && !currCell.getStringCellValue().isEmpty())
        {
            sponsor.setName(currCell.getStringCellValue());
            valid = true;
        }
        currCell = row.getCell(cityCol);
        if (currCell != null && currCell.getStringCellValue() != null && !currCell.getStringCellValue().isEmpty())
        {
            sponsor.setCity(currCell.getStringCellValue());
        }
        currCell = row.getCell(stateCol);
        if (currCell != null && currCell.getStringCellValue() != null && !currCell.getStringCellValue().isEmpty())
        {
            sponsor.setState(currCell.getStringCellValue());
        }
        currCell = row.getCell(countryCol);
        if (currCell != null && currCell.getStringCellValue() != null && !currCell.getStringCellValue().isEmpty())
        {
            sponsor.setCountry(currCell.getStringCellValue());
        }

        // A row with no name, for example one holding only a city, yields null so the importer
        // skips it.
        if (!valid)
        {
            sponsor = null;
        }
        return sponsor;
    }

    public static String getHeaderLine()
    {
        return "Name|City|State|Country";
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Instance Variables">
    private String name;
    private String city;
    private String state;
    private String country;

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Constructor">
    public Sponsor()
    {
        reset();
    }

    public Sponsor(Sponsor in)
    {
        this.name = in.name;
        this.city = in.city;
        this.state = in.state;
        this.country = in.country;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="TextReadWriteable Method(s)">
    @Override
    public final int compareTo(TextReadWriteable in)
    {
        // Orders by name with String.compareTo, which is case-sensitive, so "Zeta" sorts before
        // "acme".
        return name.compareTo(((Sponsor) in).getName());
    }

    @Override
    public final String createFileString()
    {
        // Gives, for example, "Acme|Austin|TX|USA"; an empty field leaves two separators side by
        // side.
        return name + "|" + city + "|" + state + "|" + country;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final Sponsor other = (Sponsor) obj;
        // Only the name is compared, which matches hashCode, so two sponsors with the same name
        // but different cities count as equal and setSponsor in the controller replaces one with
        // the other.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        int hash = 7;
        hash = 73 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="TextInputOutput Method(s)">
    @Override
    public final boolean parseString(StringTokenizerHelper s)
    {
        name = s.readNextString();
        // The result depends only on reading the name; city, state and country are read afterwards
        // and do not change it.
        boolean success = s.getSuccess();

        city = s.readNextString();
        state = s.readNextString();
        country = s.readNextString();
        return success;
    }

    @Override
    public final void reset()
    {
        // Empty strings rather than null, so a new sponsor's createFileString yields "|||" and
        // compareTo has a name to work with.
        name = "";
        city = "";
        state = "";
        country = "";
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Selectors">
    public final String getCity()
    {
        return city;
    }

    public final String getCountry()
    {
        return country;
    }

    public final String getName()
    {
        return name;
    }

    public final String getState()
    {
        return state;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Mutators">
    public final void setCity(String in)
    {
        this.city = in;
    }

    public final void setCountry(String in)
    {
        this.country = in;
    }

    public final void setName(String in)
    {
        this.name = in;
    }

    public final void setState(String in)
    {
        this.state = in;
    }

    //</editor-fold>
}
