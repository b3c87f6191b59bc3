package com.dalderel.ftc;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * Simple dialog to all the user to choose a folder/directory.
 *
 */
public final class SaveToChooser
{

	/**
	 * Static utility; no instances.
	 */
	private SaveToChooser()
	{
	}

	/**
	 * Show the dialog to allow the user to pick where to save a file.
	 *
	 * @param title	Title of the dialog.
	 * @return	Returns the files the user selected, null if they did not make
	 * a selection will be null.
	 */
	public static File show(String title)
	{
		File result = null;
		//start with /Volumes, or the first file system root on Windows.
		String base = "/Volumes";

		String os = System.getProperty("os.name");
		// On Windows the chooser opens at the first file-system root; elsewhere it opens at
		// /Volumes.
		if (-1 != os.indexOf("Windows"))
		{
			FileSystemView fsv = FileSystemView.getFileSystemView();
			File[] roots = fsv.getRoots();
			base = roots[0].getAbsolutePath();
		}

		JFileChooser chooser = new JFileChooser(base);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogTitle(title);
		chooser.setMultiSelectionEnabled(false);
		int pass = chooser.showDialog(null, StringBundle.getString("general.SaveTo"));
		if (pass == JFileChooser.APPROVE_OPTION)
		{
			result = chooser.getSelectedFile();
			// If the selection is not an existing directory its parent is returned, which may
			// itself be null.
			if (!result.isDirectory() || !result.exists())
			{
				result = result.getParentFile();
			}
		}
		return result;
	}
}
