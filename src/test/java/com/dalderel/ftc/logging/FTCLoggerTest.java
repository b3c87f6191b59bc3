/*
 * Creates the logger, which takes over the standard streams, prints one line to each, and checks
 * that the first .txt file in the log directory holds each line after its STDOUT or STDERR tag and
 * a tab.
 */
package com.dalderel.ftc.logging;

import static org.junit.Assert.assertTrue;

import com.dalderel.ftc.TestWorkDir;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class FTCLoggerTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
    }

    @Test
    public void standardStreamsAreLoggedUnderTheirOwnLevels() throws Exception {
        FTCLogger.getInstance();
        System.out.println("plain output line");
        System.err.println("error output line");

        final File[] logs = new File(FTCLogger.LOG_DIR).listFiles((dir, name) -> name.endsWith(".txt"));
        final String log = new String(Files.readAllBytes(logs[0].toPath()));
        // The (?s) flag lets .* cross line breaks, so each tagged line may sit anywhere in the
        // log.
        assertTrue(log.matches("(?s).*STDOUT\tplain output line.*"));
        assertTrue(log.matches("(?s).*STDERR\terror output line.*"));
    }
}
