package com.dalderel;

/**
 * Utilities for working with Strings.
 */
public final class StringUtilities {

   /** The list of disallowed characters for file system items. */
   private static final String NON_FILESYSTEM_ALLOWED_CHARS = "[^a-zA-Z0-9.-]";
   
   /** The string to replace non-file system items. */
   private static final String FILESYSTEM_SHADOW_STRING = "_";
   
   /**
    * Get a filesystem legal string. Characters that aren't allowed are replaced
    * with the shadow string.
    * 
    * @param input String to make legal
    * @return file system legal file name
    */
   public static String getFileSystemLegalString(final String input) {
      // Each disallowed character is replaced on its own, so "My File:1.txt" becomes
      // "My_File_1.txt". An existing underscore is also matched but replaced with "_", so it stays
      // the same. A null input throws.
      final String legal = input.replaceAll(NON_FILESYSTEM_ALLOWED_CHARS, FILESYSTEM_SHADOW_STRING);
      return legal;
   }
   /**
    * Constructor.
    */
   private StringUtilities() {
      //Prevent instantiation
   }
}
