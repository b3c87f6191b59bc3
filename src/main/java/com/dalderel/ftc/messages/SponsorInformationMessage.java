/*
 * Holds a list of sponsor names for transfer over a data stream. The no-arg constructor stamps a
 * fixed message id. send writes the base message, then a count and that many UTF strings, and
 * receive reads the count and strings back. Locally the list is sized with setNumberSponsors,
 * which blanks every entry, and filled with setSponsor.
 */
package com.dalderel.ftc.messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SponsorInformationMessage extends BaseMessage {
    
    private int numSponsors;
    
    private String [] sponsorInfo;
    
    public SponsorInformationMessage() {
        messageID = 10002;
    }
    
    public SponsorInformationMessage(final BaseMessage message) {
        super(message);
    }
    
    public int getNumberSponsors() {
        return numSponsors;
    }
    
    /**
     * Indices at or past numSponsors give null instead of reaching the array.
     */
    public String getSponsorName(int index) {
        String retVal = null;
        
        if (index < numSponsors) {
            retVal = sponsorInfo[index];
        }
        
        return retVal;
    }
    
    public void receive(final DataInputStream in) {
        try  {
            final int count = in.readInt();
            // A negative count is rejected before any name is read, and the exception lands in the
            // catch below.
            if (count < 0) {
                throw new IOException("Invalid sponsor count: " + count);
            }
            // Names are gathered in a temporary list and assigned only at the end, so a read
            // failure midway leaves the previous count and names unchanged.
            final List<String> names = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                names.add(in.readUTF());
            }
            sponsorInfo = names.toArray(new String[0]);
            numSponsors = count;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    public void send(final DataOutputStream out) {
        super.send(out);
        
        try {
            // Mirrors receive: the count comes first, then each name in index order.
            out.writeInt(numSponsors);
            for (int i = 0; i < numSponsors; i++) {
                out.writeUTF(sponsorInfo[i]);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    public void setNumberSponsors(int in) {
        numSponsors = in;
        // Resizing discards any names already set, and every slot starts as an empty string, so an
        // unfilled slot is sent as an empty string.
        sponsorInfo = new String[numSponsors];
        for (int i = 0; i < numSponsors; i++) {
            sponsorInfo[i] = "";
        }
    }
    
    public void setSponsor(int index, String name) {
        // Indices at or past the current count are silently ignored, so setNumberSponsors must be
        // called first.
        if (index < numSponsors) {
            sponsorInfo[index] = name;
        }
    }
    
}
