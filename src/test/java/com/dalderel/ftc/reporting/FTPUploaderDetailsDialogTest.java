/*
 * Tests the FTP uploader details dialog without showing it. fill writes every field by component
 * name, click presses a named button, and each test then inspects the uploader that getClient
 * hands back. Cancel must return the uploader it was given unchanged, or null if there was none.
 * OK must give a running uploader for the entered values. When the site changes, OK must also stop
 * the old uploader and remove it from the site registry.
 */
package com.dalderel.ftc.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalderel.ftc.TestWorkDir;

import java.awt.Component;
import java.awt.Container;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the dialog without showing it: fills its fields and clicks OK or Cancel.
 */
public class FTPUploaderDetailsDialogTest {

    /** A port nothing listens on, so the started uploaders only fail to connect. */
    private static int closedPort;

    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
        // Port 0 asks the operating system for a free port, and closing the probe at once leaves
        // it unbound.
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
    }

    @Test
    public void cancelGivesBackTheClientUnchanged() throws Exception {
        // A null client means there is nothing to edit, so cancelling yields null.
        FTPUploaderDetailsDialog dialog = new FTPUploaderDetailsDialog(null, true, null);
        fill(dialog, "127.0.0.1", "scorer");
        click(dialog, "cancelButton");
        assertNull(dialog.getClient());

        final FTPUploader client = FTPUploader.getInstance(InetAddress.getByName("127.0.0.3"), closedPort);
        client.setUser("old");
        dialog = new FTPUploaderDetailsDialog(null, true, client);
        fill(dialog, "127.0.0.1", "scorer");
        click(dialog, "cancelButton");
        assertSame(client, dialog.getClient());
        assertEquals("old", client.getUser());
        // Cancel neither applies the typed user nor starts the uploader.
        assertFalse(client.isRunning());
    }

    @Test
    public void okGivesAStartedClientForTheEnteredSite() throws Exception {
        FTPUploaderDetailsDialog dialog = new FTPUploaderDetailsDialog(null, true, null);
        fill(dialog, "127.0.0.1", "scorer");
        click(dialog, "okButton");
        final FTPUploader first = dialog.getClient();
        // Every value that fill entered comes back on the uploader.
        assertEquals(InetAddress.getByName("127.0.0.1"), first.getSite());
        assertEquals(closedPort, first.getPort());
        assertEquals("scorer", first.getUser());
        assertEquals("secret", first.getPassword());
        assertEquals("/results", first.getBaseDir());
        assertTrue(first.isPassiveMode());
        // Running only means started; nothing listens on closedPort.
        assertTrue(first.isRunning());

        // Another site replaces the uploader: the old one stops and leaves the registry.
        dialog = new FTPUploaderDetailsDialog(null, true, first);
        fill(dialog, "127.0.0.2", "judge");
        click(dialog, "okButton");
        final FTPUploader second = dialog.getClient();
        assertEquals(InetAddress.getByName("127.0.0.2"), second.getSite());
        assertEquals("judge", second.getUser());
        assertTrue(second.isRunning());
        assertFalse(first.isRunning());
        assertFalse(FTPUploader.getSites().containsKey(first.getSite()));
        // Stops the remaining uploader so it does not outlive the test.
        second.stop();
    }

    /**
     * Each field is looked up by component name; if a name is missing, find returns null and the
     * call on it throws NullPointerException.
     */
    private static void fill(final Container dialog, final String site, final String user) {
        ((JTextComponent) find(dialog, "siteTextField")).setText(site);
        ((JSpinner) find(dialog, "portSpinner")).setValue(closedPort);
        ((JTextComponent) find(dialog, "userTextField")).setText(user);
        ((JTextComponent) find(dialog, "passwordField")).setText("secret");
        ((JTextComponent) find(dialog, "baseDirTextField")).setText("/results");
        ((AbstractButton) find(dialog, "passiveCheckBox")).setSelected(true);
    }

    private static void click(final Container dialog, final String button) {
        ((AbstractButton) find(dialog, button)).doClick();
    }

    /**
     * Searches the component tree depth first and returns the first component whose name matches,
     * or null.
     */
    private static Component find(final Container container, final String name) {
        for (Component c : container.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container) {
                final Component found = find((Container) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
