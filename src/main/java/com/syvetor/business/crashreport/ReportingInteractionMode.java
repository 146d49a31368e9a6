package com.syvetor.business.crashreport;

/**
 * How the crash reporter asks the user before sending a report.
 */
public enum ReportingInteractionMode {
    /** a notification opens {@link CrashReportDialog}, which sends the report on the user's word */
    NOTIFICATION
}
