package com.dalderel.ftc.messages;

import com.dalderel.ftc.display.FTCDisplay;
import com.dalderel.ftc.display.FTCDisplayInterface;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.logging.FTCLogger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements the UDP receive stream for FTC Scoring System applications.  It receives messages on its own
 * thread, passes them to the application and manages message filtering and connection maintenance.
 */

public final class MessageReceiver extends Thread {

    /*
     * Private Constants
     */
    private static final long CONNECTION_TIME_OUT_MS = TimeUnit.SECONDS.toMillis(15);
    /**
     * Receive buffer size; it sits just under the 65,507-byte IPv4 UDP payload limit, so a
     * datagram larger than this is truncated by receive() and the message parser sees a cut-off
     * stream.
     */
    private static final int MAX_BUFF = 65000;
    /*
     * Private Members
     */
    private final FTCDisplayInterface myApp;
    /**
     * Multicast port; the unicast fallback never binds this port itself but tries port+1 through
     * port+15.
     */
    private final int port;
    /**
     * Multicast group address, resolved with InetAddress.getByName and cast to Inet4Address, so it
     * must name an IPv4 group.
     */
    private final String address;
    private final Logger logger = FTCLogger.getInstance();
    private DatagramSocket mySocket;
    private boolean running;
    private MessageKey key;

    /**
     * The kind of display this application is running as.
     */
    private FTCDisplay.DisplayType audienceMode;
    /**
     * Division filter; -1 matches no sent division until setDivision is called, so only division
     * 0, keyless or available-divisions traffic gets through until then.
     */
    private int division;
    private Timer connectionTimer;
    /**
     * Field used only in MATCH_TIMER mode to choose mode 2 or mode 0 for each match information
     * message; it defaults to 0.
     */
    private int field;

    /**
     * Opens the socket and arms the watchdog at once, so the application's feedWatchdog is called
     * before start() runs the receive loop.
     */
    public MessageReceiver(FTCDisplayInterface inApp, int inPort, String inAddress) {
        //open socket and start the watchdog

        myApp = inApp;
        port = inPort;
        address = inAddress;
        audienceMode = FTCDisplay.DisplayType.AUDIENCE_DISPLAY;
        division = -1;

        // Starts with a fresh key; validMessage compares against this until setKey replaces it.
        key = new MessageKey();

        // If no socket can be opened, mySocket stays null and run() fails with a
        // NullPointerException on its first receive.
        initSocket();
        feedWatchdog();
    }

    /**
     * Only clears the flag; a thread blocked in receive() keeps waiting until the next datagram
     * arrives, because no socket timeout is set.
     */
    public void abortThread() {
        running = false;
    }

    /**
     * Feed the watchdog timer for this application. Calls triggerWatchdog on the main application if the timer
     * expires.
     */
    private void feedWatchdog() {
        // Timer.cancel stops the pending timeout and ends that timer's thread, so each feed leaves
        // only one live timer.
        if (connectionTimer != null) {
            connectionTimer.cancel();
        }

        // A cancelled Timer cannot schedule again, so every feed needs a new instance.
        connectionTimer = new Timer();

        // Fires once, CONNECTION_TIME_OUT_MS (15 s) after the last accepted message, and runs on
        // the timer's own thread, not on the receive thread.
        connectionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                myApp.triggerWatchdog();
            }
        }, CONNECTION_TIME_OUT_MS);

        // Tells the application the link is alive each time the countdown restarts.
        myApp.feedWatchdog();
    }


    /**
     * Init the UDP/IP socket used for multicast messages.
     */
    private void initSocket() {
        Inet4Address addr;
        NetworkInterface ni;

        try {
            // Uses only the first interface holding a site-local IPv4 address, such as 192.168.x.x
            // or 10.x.x.x; later matching interfaces are ignored.
            Enumeration<NetworkInterface> ifs = NetworkInterface.getNetworkInterfaces();

            boolean found = false;

            if (ifs != null) {
                while (ifs.hasMoreElements() && !found) {
                    ni = ifs.nextElement();

                    Enumeration<InetAddress> addrs = ni.getInetAddresses();

                    while (addrs.hasMoreElements() && !found) {
                        InetAddress ia = addrs.nextElement();

                        // An exact class check, so IPv6 addresses are skipped.
                        if (ia.getClass() == Inet4Address.class) {
                            //We found an IPV4 address

                            if (ia.isSiteLocalAddress() && !ia.isAnyLocalAddress() && !ia.isLinkLocalAddress()
                                && !ia.isLoopbackAddress() && !ia.isMulticastAddress()) {
                                //We have a site-local address, join the multicast group on this interface.
                                logger.logp(Level.FINEST, "MessageReceiver", "initSocket",
                                    "Found and configuring Interface: " + ni.getDisplayName() + ", IP=" +
                                        ia.getHostAddress() + ", " + ia.getHostName());

                                // If joinGroup throws after this, mySocket stays non-null but
                                // outside the group; the fallback below is skipped and the
                                // IOException is only printed.
                                mySocket = new MulticastSocket(port);
                                ((MulticastSocket) mySocket).setNetworkInterface(ni);
                                addr = (Inet4Address) InetAddress.getByName(address);
                                ((MulticastSocket) mySocket).joinGroup(addr);

                                found = true;
                            }
                        }
                    }
                }
            }

            // Reached when no site-local IPv4 interface exists, so the receiver listens for
            // unicast datagrams on the first free port in port+1 through port+15.
            if (mySocket == null) {
                //Fall back to a basic UDP port to receive messages, no multicast group is specified.
                boolean bound = false;
                int currPort;
                //Try various port values and take the first one available.
                for (int i = 1; i <= 15 && !bound; i++) {
                    currPort = port + i;
                    logger.logp(Level.FINE, "MessageManager", "initSocket", "Trying to bind to local host, Port " + currPort);
                    try {
                        mySocket = new DatagramSocket(currPort);
                        logger.logp(Level.FINE, "MessageManager", "initSocket", "Bound to local host, Port " + currPort);
                        bound = true;
                    } catch (SocketException soe) {
                        // Cleared so a failed attempt cannot count as bound.
                        mySocket = null;
                        logger.logp(Level.FINE, "MessageManager", "initSocket", "Port " + currPort + " is already bound");
                    }
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Called to read data from the input stream into the member object.
     *
     * @param message the base message containing the message header.
     * @param ins the InputStream containing the transmitted data.
     */
    private void processAllianceSelectionMessage(BaseMessage message, DataInputStream ins) {
        AllianceSelectionMessage asm = new AllianceSelectionMessage(message);

        asm.receive(ins);
        myApp.setAllianceInformation(asm);
    }

    /**
     * Called to read data from the input stream into the member object.
     *
     * @param message the base message containing the message header.
     * @param ins the InputStream containing the transmitted data.
     */
    private void processAnnouncementMessage(BaseMessage message, DataInputStream ins) {
        AnnouncementMessage am = new AnnouncementMessage(message);

        am.receive(ins);
        myApp.setAnnouncement(am.getAnnouncement(), am.getClock(), am.getRemaining());
    }

    /**
     * Called to read data from the input stream into the member object.
     *
     * @param message the base message containing the message header.
     * @param ins the InputStream containing the transmitted data.
     */
    private void processAvailableDivisionsMessage(BaseMessage message, DataInputStream ins) {
        AvailableDivisionsMessage adm = new AvailableDivisionsMessage(message);

        adm.receive(ins);

        // Size the vector from the decoded count so the application gets exactly numDivisions
        // entries in index order.
        int numDivisions = adm.getNumberDivisions();
        Vector<Division> divisions = new Vector<Division>(numDivisions);

        for (int i = 0; i < numDivisions; i++) {
            divisions.add(adm.getDivisionInformation(i));
        }

        myApp.setEventName(adm.getEventName());
        // Passes along the key carried by this message; other messages are filtered by a key set
        // through setKey.
        myApp.addAvailableDivisions(divisions, adm.getKey());
    }

    /**
     * Called to read data from the input stream into the member object.
     *
     * @param message the base message containing the message header.
     * @param ins     the InputStream containing the transmitted data.
     */
    private void processAwardMessage(BaseMessage message, DataInputStream ins) {
        AwardMessage aw = new AwardMessage(message);

        aw.receive(ins);
        myApp.setAwardInformation(aw);
    }

    /**
     * Called to read data from the input stream into the member object.
     *
     * @param message the base message containing the message header.
     * @param ins the InputStream containing the transmitted data.
     */
    private void processEliminationLadderMessage(BaseMessage message, DataInputStream ins) {
        EliminationLadderMessage elm = new EliminationLadderMessage(message);

        elm.receive(ins);
        myApp.setEliminationLadder(elm);
    }

    /**
     * Called to read data from the input stream into the member object.
     *
     * @param message the base message containing the message header.
     * @param ins the InputStream containing the transmitted data.
     */
    private void processLiveScoreMessage(BaseMessage message, DataInputStream ins) {
        LiveScoreMessage rim = new LiveScoreMessage(message);

        rim.receive(ins);
        myApp.setScore(rim);
    }

    /**
     * Called to read data from the input stream into the member object.
     *
     * @param message the base message containing the message header.
     * @param ins the InputStream containing the transmitted data.
     */
    private void processMatchInformationMessage(BaseMessage message, DataInputStream ins) {
        MatchInformationMessage mim = new MatchInformationMessage(message);

        mim.receive(ins);

        // Only the match timer switches mode by field: a match on our field gives mode 2, any
        // other field gives mode 0.
        if (audienceMode == FTCDisplay.DisplayType.MATCH_TIMER) {
            if (mim.getField() == field) {
                myApp.setMode(2);
            } else {
                myApp.setMode(0);
            }
        }

        myApp.setMatchInformation(mim);
    }

    /**
     * Called to read data from the input stream into the member object.
     *
     * @param message the base message containing the message header.
     * @param ins the InputStream containing the transmitted data.
     */
    private void processRankInformationMessage(BaseMessage message, DataInputStream ins) {
        RankInformationMessage rim = new RankInformationMessage(message);

        rim.receive(ins);
        myApp.setRankings(rim);
    }

    /**
     * Called to read data from the input stream into the member object.
     *
     * @param message the base message containing the message header.
     * @param ins the InputStream containing the transmitted data.
     */
    private void processSponsorInformationMessage(BaseMessage message, DataInputStream ins) {
        SponsorInformationMessage sim = new SponsorInformationMessage(message);

        sim.receive(ins);
        // The capacity is only a hint; the loop reads the count again on every pass.
        Vector<String> sponsors = new Vector<String>(sim.getNumberSponsors());

        for (int i = 0; i < sim.getNumberSponsors(); i++) {
            sponsors.add(sim.getSponsorName(i));
        }

        myApp.setSponsors(sponsors);
    }

    /**
     * Main runner for the thread.
     */
    @Override
    public void run() {
        running = true;

        // Never read; the packet length is reset from MAX_BUFF instead.
        int bufferLength = MAX_BUFF;
        byte[] buffer = new byte[MAX_BUFF];
        // One packet and buffer are reused for every datagram; receive() shrinks the packet length
        // to the datagram size.
        DatagramPacket myPacket = new DatagramPacket(buffer, buffer.length);
        BaseMessage message;
        DataInputStream ins;
        ByteArrayInputStream bis;
        logger.logp(Level.INFO, "MessageReciever", "initSocket", "Starting Recieve thread");

        while (running) {
            try {
                mySocket.receive(myPacket);

                // getData returns the whole buffer, not just the received length, so bytes after a
                // short datagram still hold data from earlier, longer datagrams.
                bis = new ByteArrayInputStream(myPacket.getData());
                ins = new DataInputStream(bis);
                message = new BaseMessage();
                message.receive(ins);
                // The sender's address is taken from the packet, not from the payload.
                message.setSource(myPacket.getAddress());

                // Available divisions messages are accepted without filtering
                if (message.getMessageID() == 10001) {
                    // Accepted before key and division checks, so a display can discover the
                    // divisions and key before it has any.
                    feedWatchdog();
                    processAvailableDivisionsMessage(message, ins);
                } else if (validMessage(message)) {
                    switch (message.getMessageID()) {
                        // Each accepted type feeds the watchdog before it is decoded, so a message
                        // that fails to decode still counts as alive.
                        case 10008:
                            feedWatchdog();
                            processAnnouncementMessage(message, ins);
                            break;
                        case 10005:
                            feedWatchdog();
                            processAllianceSelectionMessage(message, ins);
                            break;
                        case 10007:
                            feedWatchdog();
                            processAwardMessage(message, ins);
                            break;
                        // A bare header has no body to process and does not feed the watchdog.
                        case 10000:
                            logger.logp(Level.WARNING, "MessageReceiver", "run",
                                "Base Message received - Should never receive message of that type");
                            break;
                        case 10006:
                            feedWatchdog();
                            processEliminationLadderMessage(message, ins);
                            break;
                        case 10009:
                            feedWatchdog();
                            processLiveScoreMessage(message, ins);
                            break;
                        case 10003:
                            feedWatchdog();
                            processMatchInformationMessage(message, ins);
                            break;
                        case 10004:
                            feedWatchdog();
                            processRankInformationMessage(message, ins);
                            break;
                        case 10002:
                            feedWatchdog();
                            processSponsorInformationMessage(message, ins);
                            break;
                        // Unknown IDs do not feed the watchdog.
                        default:
                            logger.logp(Level.SEVERE, "MessageReceiver", "run",
                                "Unknown message received ID=" + message.getMessageID() + ", size=" + myPacket.getLength() +
                                    ", from=" + myPacket.getAddress().getHostAddress());
                            break;
                    }
                }
                // Restores full capacity; without this, the next receive() would truncate to the
                // previous datagram's length.
                myPacket.setLength(MAX_BUFF);
            } catch (IOException ioe) {
                // Errors are printed and the loop goes on; an I/O error that repeats turns the
                // loop into a busy spin.
                ioe.printStackTrace();
            }
        }
        // Runs only after running goes false and one more receive() returns or throws.
        mySocket.close();
    }

    public void setAudienceMode(FTCDisplay.DisplayType in) {
        audienceMode = in;
    }

    /**
     * Sets the division filter for this receiver.
     *
     * @param in the division to filter on.
     */
    public void setDivision(int in) {
        division = in;
    }

    public void setField(int fieldIn) {
        field = fieldIn;
    }

    public void setKey(MessageKey in) {
        this.key = in;
    }

    /**
     * Checks whether a message is meant for this display, updating the display mode from accepted headers.
     *
     * @param message the message to be tested for validity.
     *
     * @return true if the message is valid.
     */
    private boolean validMessage(BaseMessage message) {
        int display;
        int messageDivision;

        display = message.getDestinationDisplay();
        messageDivision = message.getDivision();

        boolean result = false;

        // Accepted when key and division both match, when the message is for division 0, or when
        // our key is NONE, which accepts every division.
        if ((key.equals(message.getKey()) && messageDivision == division) || messageDivision == 0 || key.equals(MessageKey.NONE)) {
            /*
             * The key and division match ours, or the division is 0, or our key is not set
             */
            switch (audienceMode) {
                // The mode is applied from any header that passes the filter, even if the
                // destination check below then rejects the message.
                case AUDIENCE_DISPLAY:

                    myApp.setMode(message.getAudienceMode());
                    break;

                case PIT_DISPLAY:
                    myApp.setMode(message.getPitMode());
                    break;
                default:
                    break;
            }

            // Destination 0 goes to every display, 1 to the audience display and 2 to the pit
            // display; the match timer ignores the destination and takes only IDs 10003 and 10002.
            if (display == 0) {
                result = true;
            } else if (FTCDisplay.DisplayType.AUDIENCE_DISPLAY.equals(audienceMode) && display == 1) {
                result = true;
            } else if (FTCDisplay.DisplayType.PIT_DISPLAY.equals(audienceMode) && display == 2) {
                result = true;
            } else if (FTCDisplay.DisplayType.MATCH_TIMER.equals(audienceMode)) {
                if (10003 == message.messageID || 10002 == message.messageID) {
                    result = true;
                }
            }
        }
        return result;
    }

}
