/*
 * Constants for crash reporting: a report prefix and the notification id 1008.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConstants {

    public static final String REPORT_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int NOTIFICATION_ID = 1008;

}
