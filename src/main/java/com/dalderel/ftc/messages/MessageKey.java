package com.dalderel.ftc.messages;

import com.dalderel.StringTokenizerHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Two-int key; equality and hash use only the two parts, not the generated flag or file name.
 */
public final class MessageKey
{
   // a two-part key, generated from the current time and the local host

   public static final MessageKey NONE = new MessageKey(-1, -1);
   private int part1;
   private int part2;
   private boolean generated;
   private String fileName;

   /**
    * The default key is 0,0 and not marked generated.
    */
   public MessageKey()
   {
      part1 = 0;
      part2 = 0;
      generated = false;
   } // end default constructor

   public MessageKey(int partOne, int partTwo)
   {
      part1 = partOne;
      part2 = partTwo;
      generated = true;
   } // end alternate constructor

   @Override
   public boolean equals(Object obj)
   {
      if (obj == null)
      {
         return false;
      } // end if
      if (getClass() != obj.getClass())
      {
         return false;
      } // end if

      final MessageKey other = (MessageKey) obj;
      if (this.part1 != other.part1)
      {
         return false;
      } // end if
      if (this.part2 != other.part2)
      {
         return false;
      } // end if
      return true;
   } // end equals method

   /**
    * On UnknownHostException the old parts stay and generated is left as it was.
    */
   public void generateKey()
   {
      Date d = new Date();
      try
      {
         InetAddress n = InetAddress.getLocalHost();
         // Date.hashCode folds the millisecond time into an int, so keys made in different
         // milliseconds usually differ.
         part1 = d.hashCode();
         part2 = n.hashCode();
         generated = true;
      } // end try
      catch (UnknownHostException uhe)
      {
         uhe.printStackTrace();
      } // end catch
   } // end generateKey method

   public int getKeyPart1()
   {
      return part1;
   } // end getKeyPart1 method

   public int getKeyPart2()
   {
      return part2;
   } // end getKeyPart2 method

   @Override
   public int hashCode()
   {
      int hash = 5;
      hash = 71 * hash + this.part1;
      hash = 71 * hash + this.part2;
      return hash;
   } // end hashCode method

   public boolean isGenerated()
   {
      return generated;
   } // end isGenerated method

   /**
    * Returns true even for an empty file, leaving the parts unchanged; remembers the file name for
    * writeToFile.
    */
   public boolean readFromFile(String inFileName)
   {
      try
      {
         fileName = inFileName;
         FileReader fr = new FileReader(fileName);
         BufferedReader br = new BufferedReader(fr);
         boolean valid = true;
         String tempLine = br.readLine();
         if (tempLine != null)
         {
            StringTokenizer s = new StringTokenizer(tempLine, ",");
            StringTokenizerHelper helper = new StringTokenizerHelper(s);
            part1 = helper.readNextInt();
            part2 = helper.readNextInt();
         } // end if
         br.close();
         // Marked generated even when the first line was missing.
         generated = true;
         return true;
      } // end try
      catch (FileNotFoundException fnfe)
      {
         // do nothing - if the file isn't there, it's not a valid key file
      } // end catch
      catch (IOException ioe)
      {
         ioe.printStackTrace();
      } // end catch
      return false;
   } // end readFromFile method

   @Override
   public String toString()
   {
      return part1 + "," + part2;
   } // end toString method

   /**
    * Uses the name from the last readFromFile; format is "part1,part2" on one line, which
    * readFromFile parses back.
    */
   public boolean writeToFile()
   {
      try
      {
         FileWriter fw = new FileWriter(fileName, false);
         BufferedWriter bw = new BufferedWriter(fw);
         bw.write("" + part1);
         bw.write(",");
         bw.write("" + part2);
         bw.newLine();
         bw.flush();
         bw.close();
         return true;
      } // end try
      catch (IOException ioe)
      {
         ioe.printStackTrace();
      } // end catch
      return false;
   } // end writeToFile method
} // end MessageKey class
