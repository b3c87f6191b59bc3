package com.dalderel.ftc;

import com.dalderel.ftc.logging.FTCLogger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * FIRST Tech Challenge Scoring Properties. Wrapper class for the Properties class.
 */
public final class FTCProperties extends Properties {

	private static final long serialVersionUID = 1L;

	/** Singleton instance. */
	private static FTCProperties instance = null;
	
	/** The properties file name. */
	private static final String PROPERTIES_FILE = "FTCScoring.properties";
	
   /** The logger. */
   private transient Logger logger;
	
	/**
	 * Get the instance of the Properties. The properties will be loaded before the instance is
	 * returned.
	 * @return FTCProperties
	 */
	public static FTCProperties getInstance() {
		// The first call creates the instance and fills it from the file. Later calls return the
		// same object without reloading.
		if (instance == null) {
			instance = new FTCProperties();
			instance.load();
		}
		return instance;
	}
	
	/**
	 * Constructor. 
	 */
	private FTCProperties() {
	   //Prevent instantiation outside of this getInstance()
		logger = FTCLogger.getInstance();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final FTCProperties other = (FTCProperties)obj;
		if (this.logger != other.logger && (this.logger == null || !this.logger.equals(other.logger))) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 43 * hash + (this.logger != null ? this.logger.hashCode() : 0);
		return hash;
	}
	
	/**
	 * Load from the properties file.
	 */
	public void load() {
		try {
		
			//Set up the properties file
			final FileInputStream fis = new FileInputStream(PROPERTIES_FILE);
			// The file name is relative, so it is resolved against the process's working
			// directory.
			load(fis);
			fis.close();
		} 
		catch (final FileNotFoundException fnfe) {
			// A missing file leaves the properties empty, so every reader falls back to its own
			// default.
			logger.logp(Level.FINEST, "FTCProperties", "load", "No properties file found");
		}
		catch (final IOException ioe) {
			logger.logp(Level.FINEST, "FTCProperties", "load", "File Note Loaded", ioe);
		}
	}
	
	/**
	 * Save to the properties file.
	 */
	public void store() {
		try {
			logger.logp(Level.FINEST, "FTCProperties", "store", "Saving Properties File");
			// Rewrites the whole file from the current entries.
			store(new FileOutputStream(PROPERTIES_FILE), null);
		}
		catch (final IOException ioe) {
			logger.logp(Level.FINEST, "FTCProperties", "store", "File Note Saved", ioe);
		}
	}
}
