package com.dalderel.ftc;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Class to do common directory and file choosers in one place. 
 */
public final class ChooserHelper {
	
	/**
	 * Show the dialog. 
	 * 
	 * @param title the title for the dialog
	 * @param mode JFileChooser.FILES_ONLY, JFileChooser.DIRECTORIES_ONLY, or JFileChooser.FILES_AND_DIRECTORIES
	 * @param buttonText the text for the OK button
	 * @param filter the filter to use
	 * @return the file selected or null if nothing was selected
	 */
	private static File show(final String title, final int mode, final String buttonText, final FileFilter filter) {
		File result = null;
		// Starting directory used on every system except Windows.
		String base = "/Volumes";	//For Mac OS 
		final String os = System.getProperty("os.name");
		// os.name is matched by substring, so any Windows version takes the file system view's
		// first root instead.
		if (-1 != os.indexOf("Windows")){
			final FileSystemView fsv = FileSystemView.getFileSystemView();
			final File [] roots = fsv.getRoots();
			base = roots[0].getAbsolutePath();
		}
		
		final JFileChooser chooser = new JFileChooser(base);
		chooser.setFileSelectionMode(mode);
		chooser.setDialogTitle(title);
		chooser.setMultiSelectionEnabled(false);
		if (filter != null){
			chooser.setFileFilter(filter);
		}
		
		// A null parent centres the dialog on the screen. Cancel, close or error all leave result
		// as null.
		final int option = chooser.showDialog(null, buttonText);
		if ( option == JFileChooser.APPROVE_OPTION ) {
			result = chooser.getSelectedFile();
			
			// In directory mode, a typed name that is not an existing directory falls back to its
			// parent. That parent can be null for a root.
			if (mode == JFileChooser.DIRECTORIES_ONLY) {
				if (!result.isDirectory() || !result.exists()) {
					result = result.getParentFile();
				}
			}
		}
		return result;
	}

	/**
	 * Show the select a directory dialog. 
	 * 
	 * @param title the title for the dialog
	 * @return the file selected or null if nothing was selected
	 */
	public static File showSelectDirectory(final String title) {
		return show(title, JFileChooser.DIRECTORIES_ONLY, StringBundle.getString("general.SaveTo"), null);
	}
	
	/**
	 * Show the select a file dialog. 
	 * 
	 * @param title the title for the dialog
	 * @return the file selected or null if nothing was selected
	 */
	public static File showSelectFile(final String title) {
		return showSelectFile(title, null);
	}

	/**
	 * Show the select a file dialog. 
	 * 
	 * @param title the title for the dialog
	 * @param filter the filter to use
	 * @return the file selected or null if nothing was selected
	 */
	public static File showSelectFile(final String title, final FileFilter filter) {
		return show(title, JFileChooser.FILES_ONLY, StringBundle.getString("general.OK"), filter);
	}
	
	/**
	 * Do we allow instantiation?
	 */
	private ChooserHelper() {
	}
}
