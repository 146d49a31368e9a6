package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * Property keys shared by the Sensors events of the share and scene-ad screens.
 */
public class StatisticsKeys {

    public static final String MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statsValueS = StringDecoder.decode(new byte[]{}, new byte[]{});
}
