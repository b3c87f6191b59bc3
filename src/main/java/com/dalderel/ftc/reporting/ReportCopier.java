package com.dalderel.ftc.reporting;

/**
 * The single report copier of the scoring application, created when the
 * application starts.
 */
public final class ReportCopier {
    private static ReportCopier instance;

    /**
     * Synchronized, so that two threads calling at the same time cannot create two copies.
     */
    public static synchronized ReportCopier getInstance() {
        if (instance == null) {
            instance = new ReportCopier();
        }
        return instance;
    }

    /**
     * Private constructor: getInstance is the only way to get the copier.
     */
    private ReportCopier() {
    }
}
