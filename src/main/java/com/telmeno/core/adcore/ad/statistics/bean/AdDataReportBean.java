package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * A report the statistics upload as a whole (its properties serialised as they stand).
 */
public class AdDataReportBean {
}
