/*
 * Starts the audience display through its main method and checks that a showing AudienceDisplay
 * frame exists once the event thread has run what main queued.
 */
package com.dalderel.ftc.audiencedisplay;

import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;

import org.junit.Test;

public class AudienceDisplayTest {
    @Test
    public void mainShowsTheWindow() throws Exception {
        AudienceDisplay.main(new String[0]);
        // The empty task returns only after every event queued before it has run, so the window
        // main sets up is in place before the frames are scanned.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        boolean shown = false;
        for (Frame f : Frame.getFrames()) {
            shown |= f instanceof AudienceDisplay && f.isShowing();
        }
        assertTrue(shown);
    }
}
