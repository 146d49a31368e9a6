package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The last winning bid of each position type (its source and ecpm), which a network's next request may carry.
 */
public final class BidRecordManager {

    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<Integer, ArrayMap<String, String>> records = new HashMap<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(int positionType, String sourceType, double ecpm, boolean bidding) {
        ArrayMap<String, String> record = new ArrayMap<>();
        record.put("source", sourceType);
        record.put("ecpm", String.valueOf(ecpm));
        record.put("bidding", String.valueOf(bidding));
        records.put(positionType, record);
    }

    /**
     * The last winning bid of {@code positionType}, or null; {@code bidding} asks for a bidding winner only.
     */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        ArrayMap<String, String> record = records.get(positionType);
        if (record == null || (bidding && !Boolean.parseBoolean(record.get("bidding")))) {
            return null;
        }
        return record;
    }
}
