package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.messages.AvailableDivisionsMessage;
import com.dalderel.ftc.messages.BaseMessage;
import com.dalderel.ftc.messages.MatchInformationMessage;
import com.dalderel.ftc.messages.MessageReceiver;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

/**
 * Test support for the display programs: sends a message as one datagram to the port a receiver
 * really listens on, drives their dialogs on the event thread and reads what they show.
 */
public final class Displays {
    private Displays() {
    }

    /** AVAILABLE_DIVISIONS of divisions 1 and 2 with the given key. */
    public static AvailableDivisionsMessage divisions(int key1, int key2) {
        AvailableDivisionsMessage m = new AvailableDivisionsMessage();
        m.setEventName("Test Event");
        for (int i = 1; i <= 2; i++) {
            Division d = new Division();
            d.setNumber(i);
            d.setName("Division " + i);
            m.setDivisionInfo(d);
        }
        m.setKey(key1, key2);
        return m;
    }

    /** A qualification MATCH_INFO of 101+102 against 201+202, key 7,8, in driver-controlled play. */
    public static MatchInformationMessage match(int division, int field) {
        MatchInformationMessage m = new MatchInformationMessage();
        m.setDivision(division);
        m.setKey(7, 8);
        m.setMatchType(Enumerations.MatchType.QUALIFICATION);
        m.setNumber(12);
        m.setRedTeam(new int[] {101, 102, 0});
        m.setBlueTeams(new int[] {201, 202, 0});
        m.setMatchPhase(Enumerations.MatchPhase.TELEOPERATED);
        m.setMatchState(Enumerations.MatchState.NORMAL);
        m.setMinutesLeft(1);
        m.setSecondsLeft(42);
        m.setField(field);
        return m;
    }

    /** Sends m's bytes to 127.0.0.1 at the port of the receiver (or of the receiver the owner holds). */
    public static void send(BaseMessage m, Object owner) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        m.send(new DataOutputStream(bytes));
        byte[] b = bytes.toByteArray();
        // The owner is either the receiver itself or holds one in a field of type MessageReceiver.
        Object receiver = owner instanceof MessageReceiver ? owner : field(owner, MessageReceiver.class);
        // The port is read from the bound socket, so the packet reaches the receiver whatever port
        // it took.
        int port = ((DatagramSocket) field(receiver, DatagramSocket.class)).getLocalPort();
        // A fresh socket per message, closed after one datagram. UDP does not confirm delivery, so
        // callers check the result with waitUntil.
        try (DatagramSocket s = new DatagramSocket()) {
            s.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), port));
        }
    }

    /**
     * Returns the first declared field of the class itself whose type fits; getDeclaredFields
     * gives no fixed order. Throws IllegalArgumentException when none fits.
     */
    private static Object field(Object o, Class<?> type) throws IllegalAccessException {
        for (Field f : o.getClass().getDeclaredFields()) {
            if (type.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                return f.get(o);
            }
        }
        throw new IllegalArgumentException(o.getClass() + " has no " + type);
    }

    /**
     * Checked exceptions from c are wrapped in IllegalStateException, which invokeAndWait reports
     * as an InvocationTargetException.
     */
    public static <T> T onEdt(final Callable<T> c) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        EventQueue.invokeAndWait(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return result.get();
    }

    /**
     * Polls the condition on the event thread for up to 15 s. A condition that throws is polled
     * again: the displays change their panels on their receiver threads, not the event thread.
     */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // A 15000 ms deadline polled every 50 ms: about 300 polls at most.
        long end = System.currentTimeMillis() + 15000;
        // A null result keeps the loop waiting, the same as false.
        while (!Boolean.TRUE.equals(onEdt(() -> {
            try {
                return condition.call();
            } catch (RuntimeException e) {
                return false;
            }
        }))) {
            // The deadline is checked only after a failed poll, so the condition is always polled
            // at least once.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting: " + what);
            }
            Thread.sleep(50);
        }
    }

    public static <T extends Window> T showingWindow(final Class<T> type) throws Exception {
        final AtomicReference<T> found = new AtomicReference<T>();
        // If several windows of the type are showing, the last one in Window.getWindows order is
        // returned.
        waitUntil(type.getSimpleName() + " showing", () -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found.set(type.cast(w));
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Every component of the given type under c, in layout order. */
    public static <T> List<T> all(Component c, Class<T> type) {
        List<T> result = new ArrayList<T>();
        if (type.isInstance(c)) {
            result.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                result.addAll(all(child, type));
            }
        }
        return result;
    }

    public static void click(final AbstractButton b) throws Exception {
        onEdt(() -> {
            b.doClick();
            return null;
        });
    }

    /**
     * Text must match exactly. Throws IllegalArgumentException when no button matches.
     */
    public static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new IllegalArgumentException("no button " + text);
    }

    /** The panel raised in front (the highest layer) of the first layered pane in the frame. */
    public static Component front(Container frame) {
        JLayeredPane pane = all(frame, JLayeredPane.class).get(1); // 0 is the root pane's own
        // Within one layer, position 0 is the component on top.
        return pane.getComponentsInLayer(pane.highestLayer())[0];
    }

    public static String labelTexts(Component c) {
        StringBuilder text = new StringBuilder();
        for (JLabel l : all(c, JLabel.class)) {
            // One label per line; a null text is appended as "null".
            text.append(l.getText()).append('\n');
        }
        return text.toString();
    }
}
