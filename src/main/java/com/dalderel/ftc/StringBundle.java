package com.dalderel.ftc;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides access, in one location, to the resource bundle for the
 * application.  This allows for the bundle to be localized in one location
 * hopefully.
 *
 */
public final class StringBundle
{

	/**
	 * Base name of the properties files, loaded from a strings folder under the working directory.
	 */
	private static final String BUNDLE_NAME = "ftcStrings";
	private static ResourceBundle bundle;
	private static ClassLoader loader;
	private static Locale location = Locale.getDefault();


	/**
	 * Runs once on first use: builds the loader and picks the locale before any lookup happens.
	 */
	static
	{
		// Get user directory + path name + artificate Name
		String directory = "file:" + System.getProperty("user.dir") + "/" + "strings" + "/";
		try
		{
			// Loads bundle files from the directory URL; the trailing separator makes the URL a
			// directory rather than a file.
			loader = URLClassLoader.newInstance(new URL[] { new URL(directory) });
		} catch (MalformedURLException mue) {
			System.out.println("Problem creating class loader, using system default");
			loader = ClassLoader.getSystemClassLoader();
		}

		// A language property overrides the system default locale.
		String language = FTCProperties.getInstance().getProperty("language");
		if (language == null) {
			StringBundle.setLocale(Locale.getDefault());
		} else {
			StringBundle.setLocale(new Locale(language));
		}
	}

	/**
	 * Standard unused private constructor
	 */
	private StringBundle(){}

	/**
	 * Enclose the text in standard HTML tags.  This is done in this class to
	 * keep up with localization.
	 *
	 * @param plainText	Text to enclose.
	 * @return	The text wrapped in html tags.
	 */
	public static String convertToHtml(String plainText)
	{
		return "<html>" + plainText + "</html>";
	}

	/**
	 * Returns a formatted string using the specified format string and
	 * arguments. by looking the key up in the resource bundle.
	 *
	 * Throws NullPointerException if key is null.
	 *
	 * @param key Name of string to look up
	 * @param args (optional) Argument that corresponds to the value in the format string.
	 * @return String
	 */
	public static String getFormattedString(String key, Object... args)
	{
		// Args fill the looked-up pattern; if the key is missing the key itself becomes the format
		// string.
		return String.format(getString(key), args);
	}

	/**
	 * Getting a string from the resource bundle based on the provided keyword.
	 *
	 * @param key The key for the string in the resource bundle.
	 *
	 * @return The associated resource string or the key if not set.
	 *
	 */
	public static String getString(String key)
	{

		String result = key;

		try
		{
			// Bundle is loaded lazily and cached; a failed load is retried on each later call.
			if (bundle == null)
			{
				bundle = ResourceBundle.getBundle(BUNDLE_NAME, location, loader);
			}
		} catch (MissingResourceException mre)
		{
			Logger.getLogger("com.FIRST.FTC").logp(Level.FINEST, "StringBundle", "getString", "Cannot find resource bundle file");
		}

		try
		{
			if (bundle != null)
			{
				result = bundle.getString(key);
			}
		} catch (MissingResourceException mre)
		{
			Logger.getLogger("com.FIRST.FTC").logp(Level.FINEST, "StringBundle", "getString", "Key:" + key + " does not exist");
		}

		// Any lookup failure returns the key, so callers never get null for a non-null key.
		if (result == null)
		{
			Logger.getLogger("com.FIRST.FTC").logp(Level.FINEST, "StringBundle", "getString", "Key:" + key + " is not set");
			result = key;
		}
		return result;
	}

	/**
		* Sets the location for the message bundle lookup.  If null is passed in
		* then US locale is used.  If there is no properties file for the locale
		* the system/application defualt locale is used.
		*
		* @param myLocation the locale to use for the bundle.
		*/
		public static void setLocale(Locale myLocation)
		{
			if (myLocation != null)
			{
				// Changing the locale after the bundle is cached has no effect on lookups, since
				// the cached bundle is kept.
				if (!myLocation.equals(location))
				{
					location = myLocation;
				}
			}
			else
			{
				// Null selects US.
				location = Locale.US;
			}
			Logger.getLogger("com.FIRST.FTC").logp(Level.FINEST, "StringBundle", "SetLocal", "Setting Bundle Locale to:" + location.getCountry());
		}
}
