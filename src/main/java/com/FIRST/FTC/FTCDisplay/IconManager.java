package com.FIRST.FTC.FTCDisplay;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.ScaleGUI;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.logging.FTCLogger;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * This class is used to manage the Teams Icons and Event graphics.  There is one
 * IconManager per icon dimension.
 */
public final class IconManager extends Observable {
	/** default icon for teams without a specific icon */
	private static final String TEAM_0 = "/com/FIRST/FTC/Graphics/teamicon.gif"; //$NON-NLS-1$
	/** the default event logo resource */
	private static final String EVENT_DEFAULT = "/com/FIRST/FTC/Graphics/FTCLogo.png"; //$NON-NLS-1$
	/** the filename prefix of the event icon to be loaded */
	private static final String EVENT_ICON_FILE = "event_logo"; //$NON-NLS-1$
	/**
	 * Pairs an icon file with its modification time as of the last time it was scaled.
	 */
	private static class IconHelper {
		private final File file;
		private long lastModified;

		public IconHelper(File fileIn) {
			file = fileIn;
			lastModified = fileIn.lastModified();
		}

		public File getFile() {
			return file;
		}

		/**
		 * Any difference counts, whether the file got newer or older.
		 */
		public boolean hasChanged() {
			if (file.lastModified() != lastModified)
				return true;
			return false;
		}

		public void updateLastModified() {
			lastModified = file.lastModified();
		}
	}
	/** Valid extensions for the Event logo. */
	private static final String[] EXTENSIONS = {"gif","png","jpg"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/** a static IconManager for each dimension teh FTCDisplay uses is stored */
	private static Hashtable<Dimension,IconManager> instances = new Hashtable<>();
	/** the logger */
	private static Logger logger = FTCLogger.getInstance();
	/** a list of the icon files for the teams */
	private static TreeMap<Integer,IconHelper> files = new TreeMap<>();
	/** the server to FTP to */
	private static InetAddress server;
	/** the password to log into the server with */
	private static String password;
	/** the port the FTP server is listening on */
	private static int port;
	/** whether icons should be read from the FTP server */
	private static boolean useNetwork = false;
	/** the client to access the remote computer */
	private static FTPClient client = new FTPClient();
	/** are we logged into the server yet */
	private static boolean loggedIn = false;
	/** has the event icon been loaded from the server yet */
	private static boolean loadedEventIcon = false;
	/** the event icon, as it is recently downloaded */
	private static File eventFile = null;
	/**
	 * downloads the icon from the server
	 * @param file the file to download to from the server
	 * @return if the file is successfully retrieved
	 * @throws IOException if the file is incorrclty retrieved
	 */
	private static boolean downloadIcon(File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		// The file is fetched by its bare name from the client's current working directory, so
		// callers must change to the right directory first. Opening the stream creates or
		// truncates the local file even when the retrieval returns false.
		boolean result = client.retrieveFile(file.getName(), out);
		out.close();
		return result;
	}
	
	/**
	 * gets the IconManager for the selected dimension, creating it if needed.
	 * @param d the Dimension of the loaded icons.
	 * @return the IconManager.
	 */
	public static IconManager getInstance(Dimension d) {
		// Icons on disk are read only when the first manager is created. After that, only
		// setDirectory rereads them.
		if (instances.isEmpty()) {
			readIcons();
		}
		IconManager instance = instances.get(d);
		if (instance == null) {
			instance = new IconManager(d);
			instances.put(d, instance);
		}
		return instance;
	}
	
	/**
	 * convenience function allows for allowing for making icons smaller than window
	 * @param d the size of the window to scale to
	 * @param border the size factor to shrink by (must be under .5)
	 * @return the IconManager
	 */
	public static IconManager getInstance(Dimension d, double border) {
		Dimension padded = new Dimension();
		// The border is taken off both sides, so the scale is 1 - 2*border; a border of 0.1 gives
		// 0.8, and a height of 600 becomes 480. The cast truncates toward zero.
		double borderScale = 1-2*border;
		padded.height = (int) (d.height * borderScale);
		padded.width = (int) (d.width * borderScale);
		return getInstance(padded);
	}
	
	/**
	 * fills the list of Team Icon Files.  Only files that start with a number & end with .gif
	 * are considered.
	 */
	private synchronized static void readIcons() {
		logger.logp(Level.FINEST, "IconManager","readIcons", "Reading icons from "+iconDirectory);//$NON-NLS-1$ //$NON-NLS-2$
		File dir = new File(iconDirectory);
		FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				if (!name.endsWith(".gif") && !name.endsWith(".GIF")) return false;  //$NON-NLS-1$//$NON-NLS-2$
				return true;
			}			
		};
		File[]fileList = dir.listFiles(filter);
		if (fileList!= null) {
			for (File f:fileList) {
				logger.logp(Level.FINEST, "IconManager","readIcons", "Found file: " +f.getName());//$NON-NLS-1$ //$NON-NLS-2$
				String fileStr = f.getName();
				// The name is lowercased so ".GIF" names match too. Only the text before the
				// extension is parsed: "0042.gif" gives team 42. Names such as "logo.gif" throw
				// NumberFormatException and are skipped.
				int idx = fileStr.toLowerCase().indexOf(".gif"); //$NON-NLS-1$
				String teamNum = fileStr.substring(0,idx);
				try {
					int team = Integer.parseInt(teamNum);
					// The first file found for a team number wins. Later reads, even from another
					// directory, never replace an existing entry.
					if (!files.containsKey(team)) {
						IconHelper helper = new IconHelper(f);
						files.put(team, helper);
					}
				} catch (NumberFormatException nfe) {
					//Nothing to do, just skip
				}
			}
		}
	}
	
	/**
	 * Reads the GIF Icons from the LAN FTP Site specified, and places them in the iconDirectory
	 *If the icon does not exist, or it was modified locally longer ago than on the Network.
	 */
	private synchronized static void readNetworkIcons() {
		logger.logp(Level.FINEST, "IconManager","readNetworkIcons", "Reading icons from "+server.getHostAddress()+":"+port);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		try {
			if (!client.isConnected()) {
				// The connection is opened on demand and reused while it stays connected.
				client.connect(server,port);
				int reply = client.getReplyCode();
				if (FTPReply.isPositiveCompletion(reply)) {
					logger.logp(Level.FINEST, "IconManager", "readNetworkIcons", "Connected to FTP Server");//$NON-NLS-1$ //$NON-NLS-2$
				} else {
					logger.logp(Level.FINEST, "IconManager","readNetworkIcons", "Error connecting: "+client.getReplyString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					client.disconnect();
				}
			}
			if (!loggedIn) {
				// Login is attempted until it succeeds once, and the result is cached for later
				// calls.
				loggedIn = client.login("FTCScoring", password); //$NON-NLS-1$
			}
			if (loggedIn) {
				client.setFileType(FTP.BINARY_FILE_TYPE);
				client.changeWorkingDirectory(iconSubdirectory);
				
				for(FTPFile ftpf:client.listFiles()) {
					logger.logp(Level.FINEST, "IconManager","readNetworkIcons", "Found file: " +ftpf.getName());//$NON-NLS-1$//$NON-NLS-2$
					String fileStr = ftpf.getName();
					int idx = fileStr.indexOf(".gif"); //$NON-NLS-1$
					String teamNum = fileStr.substring(0,idx);
					int team = Integer.parseInt(teamNum);
					if (!files.containsKey(team)) {
						logger.logp(Level.FINEST, "IconManager", "readNetworkIcons", "Adding new icon for Team "+team);//$NON-NLS-1$//$NON-NLS-2$
						File localFile = new File(iconDirectory, ftpf.getName());
						boolean result = downloadIcon(localFile);
						if (result) {
							IconHelper helper = new IconHelper(localFile);
							files.put(team, helper);
						} else {
							logger.logp(Level.FINEST, "IconManager", "readNetworkIcons", "error downloading file");//$NON-NLS-1$ //$NON-NLS-2$
						}
					} else {
						IconHelper curr = files.get(team);
						// The local file is older than the server copy, so it is overwritten in
						// place. The helper keeps its old lastModified, which lets updateIcons see
						// the change and rescale the icon.
						if (curr.getFile().lastModified() < ftpf.getTimestamp().getTimeInMillis()) {
							logger.logp(Level.FINEST, "IconManager", "readNetworkIcons", "Updating icon for team "+team);//$NON-NLS-1$ //$NON-NLS-2$
							File updatedIcon = new File(iconDirectory, ftpf.getName());
							boolean result = downloadIcon(updatedIcon);
							if (!result) {
								logger.logp(Level.FINEST, "IconManager", "readNetworkIcons", "error downloading file");//$NON-NLS-1$ //$NON-NLS-2$
							}
						}
					}
				}
				if (!loadedEventIcon) {
					// The flag is set before trying, so the event logo is fetched from the server
					// at most once, even if no extension succeeds.
					loadedEventIcon = true;
					client.changeWorkingDirectory("/"); //$NON-NLS-1$
					boolean foundEvent = false;
					// The extensions are tried in the order gif, png, jpg. The first one the
					// server delivers becomes eventFile.
					for (int i=0;i<EXTENSIONS.length && !foundEvent;i++) {
						File tempEventFile = new File(baseDirectory,EVENT_ICON_FILE+"."+EXTENSIONS[i]); //$NON-NLS-1$
						foundEvent = IconManager.downloadIcon(tempEventFile);
						if (foundEvent) eventFile = tempEventFile;
					}
				}
			} else {
				logger.logp(Level.FINEST, "IconManager", "readNetworkIcon", "Invalid password supplied");//$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (IOException ioe) {
			logger.logp(Level.FINEST, "IconManager","readNetworkIcons", "Error connecting to FTP Server", ioe);//$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Sets the directory for the icon files.  Calling this method causes the files to be read.
	 * @param in the directory to read icons from
	 */
	public static void setDirectory(String in) {
		// Entries read from earlier directories stay in the map. Managers that already exist do
		// not rebuild their icons.
		iconDirectory = in;
		readIcons();
	}
	
	public synchronized static void setFTPClient(InetAddress address, String inPassword) {
		server = address;
		password = inPassword;
		useNetwork = true;
		port = Integer.parseInt(FTCProperties.getInstance().getProperty("FTPPort")); //$NON-NLS-1$
		try {
			// Icons come over FTP only when the server is not this machine. Any local IPv4 address
			// equal to the server turns network use off, and so does a failed lookup.
			if (!server.equals(InetAddress.getLocalHost())) {
				try {
					Enumeration<NetworkInterface> ifs = NetworkInterface.getNetworkInterfaces();
					if (ifs != null) {
						while (ifs.hasMoreElements()) {
							NetworkInterface ni = ifs.nextElement();
							Enumeration<InetAddress> addrs = ni.getInetAddresses();
							while (addrs.hasMoreElements()) {
								InetAddress ia = addrs.nextElement();
								// Only IPv4 addresses are compared, so a server given as IPv6 is
								// never matched here.
								if (ia.getClass() == Inet4Address.class) {
									if (ia.equals(server)) {
										useNetwork = false;
									}
								}
							}
						}
					}
				} catch (SocketException se) {
					useNetwork = false;
				}
			}
		} catch (UnknownHostException uhe) {
			useNetwork = false;
		}
	}
	/**
	 * sets the ScaleGUI used to scale icons.
	 * @param scaleIn The scale to use to scale Icons
	 */
	public synchronized static void setScale(ScaleGUI scaleIn) {
		// Only the reference is replaced. Icons already scaled in existing managers keep their old
		// scale until they are recreated.
		if (!scaleIn.equals(scale)) {
			scale = scaleIn;
		}
	}
	/**
	 * Class to always notify observers that icon has changed
	 *
	 */
	public static class IconEvent {

		/** The category to event under */
		public static final String EVENT_CAT = "Event";	 //$NON-NLS-1$
		/** the category to event under */
		public static final String SPONSOR_CAT = "Sponsor";	 //$NON-NLS-1$
		private final String category;
		private final String name;
		/**
		 * constructor to init final fields
		 * @param categoryIn see EVENT_CAT and SPONSOR_CAT
		 * @param nameIn team name
		 */
		public IconEvent(String categoryIn, String nameIn) {
			category = categoryIn;
			name = nameIn;
		}
		/**
		 * returns the category
		 * @return the category
		 */
		public final String getCategory() {
			return category;
		}
		/**
		 * returns the team name
		 * @return the team name
		 */
		public final String getName() {
			return name;
		}
	}
	
	/**
	 * the directory icons are loaded from
	 */
	private static String iconSubdirectory = "icons";  //$NON-NLS-1$
	private static String baseDirectory = System.getProperty("user.dir"); //$NON-NLS-1$
	/**
	 * The two strings are joined with a path separator, so a base of "/home/x" gives
	 * "/home/x/icons".
	 */
	private static String iconDirectory = baseDirectory+File.separator+iconSubdirectory;
	/**
	 * scale used to scale any icon
	 */
	private static ScaleGUI scale = new ScaleGUI(Enumerations.Resolution.RES800X600);
	/**
	 * the dimension of this particular IconManager
	 */
	private final Dimension dim;
	/**
	 * the team icons for this manager
	 */
	private TreeMap<Integer,ImageIcon> teamIcons;
	/** 
	 * default constructor, sets size
	 * @param d dimension of class
	 */
	private IconManager(Dimension d) {
		// The dimension is the key this manager is stored under in instances, so it should not be
		// changed after construction.
		dim = d;
		logger.logp(Level.FINEST, "IconManager", "<init>", "Set dimension to "+dim.toString());//$NON-NLS-1$ //$NON-NLS-2$
		createIcons();
	}
	
	/**
	 * this function creates all the team icons
	 */
	private void createIcons() {
		if (teamIcons == null){
			teamIcons = new TreeMap<Integer,ImageIcon>();
		} else {
			teamIcons.clear();
		}
		// The key set is read live from the shared static map, so this relies on no concurrent
		// reads modifying it.
		Set<Integer> teams = files.keySet();
		// Team 0 always maps to the default icon. Teams with no file have no entry, so getIcon
		// returns null for them.
		teamIcons.put(0, scale.getScaledIcon(dim, TEAM_0));
		for(Integer i:teams) {
			String file = files.get(i).getFile().getAbsolutePath();
			if (file == null) {
				file = TEAM_0;
			}
			logger.logp(Level.FINEST, "IconManager","createIcons", "Scaling Icon for team "+i+" as "+file);//$NON-NLS-1$ //$NON-NLS-2$
			teamIcons.put(i, scale.getScaledIcon(dim, file));
		}
	}
	private ImageIcon eventIcon = null;
	/**
	 * returns the current eventIcon.  If it is not loaded, it will read the icon from a list of
	 * valid extensions.  The name of the valid file is {@value #EVENT_ICON_FILE}+the extension.
	 * If there is no file, the eventIcon is return as null.
	 * @return the ImageIcon of the event icon
	 */
	public ImageIcon getEventIcon(){
		// The scaled logo is cached per manager at this manager's dimension. Observers are
		// notified once, when it is first loaded. If no file exists, null is returned and the
		// search is repeated on the next call.
		if (eventIcon == null) {
			// eventFile is shared by every manager. Once one finds or downloads it, the others
			// scale the same file.
			if (eventFile == null) {
				boolean foundEvent = false;
				for (int i=0;i<EXTENSIONS.length && !foundEvent;i++) {
					File tempEventFile = new File(baseDirectory,EVENT_ICON_FILE+"."+EXTENSIONS[i]); //$NON-NLS-1$
					foundEvent = tempEventFile.exists();
					if (foundEvent) eventFile = tempEventFile;
				}
			}
			if (eventFile != null) {
				logger.logp(Level.FINEST, "IconManager","updateIcons", "Scaling event icon from "+eventFile.getName());//$NON-NLS-1$ //$NON-NLS-2$
				eventIcon = scale.getScaledIcon(dim, eventFile.getAbsolutePath(),true);
				setChanged();
				notifyObservers(new IconEvent(IconEvent.EVENT_CAT, ""));
			}
		}
		return eventIcon;
	}
	/**
	 * returns the team icon
	 * @param team team number
	 * @return the scaled icon
	 */
	public ImageIcon getIcon(int team) {
		// Returns null for teams without an icon entry, including teams whose file was never
		// found.
		ImageIcon result = teamIcons.get(team);
		return result;
	}
	/**
	 * is the selected team using the default icon
	 * @param team team number
	 * @return if team is using the default icon.
	 */
	public boolean isUsingDefaultIcon(int team) {
		// Only teams with a scaled icon count as custom, and team 0 holds the default image, so it
		// returns false here.
		if (teamIcons.get(team) == null) {
			return true;
		}
		return false;
	}
	/**
	 * this if for checking explicit updating teams, it checks lastModified against the files in iconDirectory
	 */
	private void updateIcons() {
		if (teamIcons != null) {
			Set<Integer> teams = files.keySet();
			for(Integer i:teams) {
				IconHelper helper = files.get(i);
				if (helper.hasChanged()) {
					String file = helper.getFile().getAbsolutePath();
					logger.logp(Level.FINEST, "IconManager","updateIcons", "Scaling Icon for team "+i+" as "+file);//$NON-NLS-1$ //$NON-NLS-2$
					teamIcons.put(i, scale.getScaledIcon(dim, file));
					helper.updateLastModified();
				}
			}
			if (eventIcon == null) {
				if (eventFile == null) {
					boolean foundEvent = false;
					for (int i=0;i<EXTENSIONS.length && !foundEvent;i++) {
						File tempEventFile = new File(baseDirectory,EVENT_ICON_FILE+"."+EXTENSIONS[i]); //$NON-NLS-1$
						foundEvent = tempEventFile.exists();
						if (foundEvent) eventFile = tempEventFile;
					}
				}
				if (eventFile != null) {
					logger.logp(Level.FINEST, "IconManager","updateIcons", "Scaling event icon from "+eventFile.getName());//$NON-NLS-1$ //$NON-NLS-2$
					eventIcon = scale.getScaledIcon(dim, eventFile.getAbsolutePath(),true);
					setChanged();
					notifyObservers(new IconEvent(IconEvent.EVENT_CAT, ""));
				}
			}
			// Observers are notified with no argument on every call, whether or not any icon
			// changed.
			setChanged();
			notifyObservers();
		}
	}
}
