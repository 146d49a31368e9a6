/*
 * Records Android elapsed-realtime readings (milliseconds since boot) for a base point, seven
 * start/end pairs labelled A to G, a last end and a fallback end, then turns them into
 * non-negative durations. Callers take a start mark and later its end mark, and read getDurationX
 * once both are set. Every mark overwrites its field, so a repeated mark keeps only the latest
 * reading. getDurationFromBase measures from the base mark to the last end, and uses the fallback
 * end when that difference is not positive. An offset value is stored alongside; it is supplied
 * from outside rather than read from the clock.
 */
package unnamed;

/**
 * All fields start at 0, and 0 doubles as "not marked" for getLastEndOrFallback. No field is reset
 * after construction, so one instance serves one measurement run unless its marks are overwritten.
 */
public class IntervalTimer {
    /**
     * Reference reading for getDurationFromBase; it stays 0 until markBase runs, and until then
     * the base-relative duration equals the raw end reading.
     */
    private long base;
    /**
     * Each start/end pair holds two clock readings for one interval, and a pair is only meaningful
     * once both marks have been taken in order.
     */
    private long startA, endA;
    private long startB, endB;
    private long startC, endC;
    private long startD, endD;
    private long startE, endE;
    private long startF, endF;
    private long startG, endG;
    /**
     * Both getDurationFromBase and getLastEndOrFallback prefer lastEnd over fallbackEnd, though
     * they use different tests to choose.
     */
    private long lastEnd;
    private long fallbackEnd;
    /**
     * Value supplied by the caller in whatever unit the caller uses; it is stored and returned
     * unchanged, and no duration in this class reads it.
     */
    private long offset;

    public IntervalTimer() {
    }

    /**
     * Plain store with no clock reading; TimerRegistry.register calls it with the number parsed
     * from the channel string, or 0.
     */
    public void setOffset(long offset) {
        long methodStartTime = System.currentTimeMillis();
        this.offset = offset;
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markBase() {
        long methodStartTime = System.currentTimeMillis();
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so differences
        // between marks are not disturbed by wall-clock changes.
        base = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markStartA() {
        long methodStartTime = System.currentTimeMillis();
        startA = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markEndA() {
        long methodStartTime = System.currentTimeMillis();
        endA = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markStartB() {
        long methodStartTime = System.currentTimeMillis();
        startB = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markStartC() {
        long methodStartTime = System.currentTimeMillis();
        startC = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markEndC() {
        long methodStartTime = System.currentTimeMillis();
        endC = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    /**
     * Declared after markStartC, but declaration order has no effect; B and C are separate pairs
     * and may overlap or nest in any order.
     */
    public void markEndB() {
        long methodStartTime = System.currentTimeMillis();
        endB = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markStartD() {
        long methodStartTime = System.currentTimeMillis();
        startD = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markEndD() {
        long methodStartTime = System.currentTimeMillis();
        endD = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markStartE() {
        long methodStartTime = System.currentTimeMillis();
        this.startE = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markEndE() {
        long methodStartTime = System.currentTimeMillis();
        endE = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markStartF() {
        long methodStartTime = System.currentTimeMillis();
        startF = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markEndF() {
        long methodStartTime = System.currentTimeMillis();
        endF = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markStartG() {
        long methodStartTime = System.currentTimeMillis();
        startG = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markEndG() {
        long methodStartTime = System.currentTimeMillis();
        endG = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markLastEnd() {
        long methodStartTime = System.currentTimeMillis();
        lastEnd = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public void markFallbackEnd() {
        long methodStartTime = System.currentTimeMillis();
        fallbackEnd = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }


    public long getDurationA() {
        long methodStartTime = System.currentTimeMillis();
        // Clamped at 0: with startA=5000 and endA=5300 the result is 300. If markEndA has not run
        // yet, endA is 0 and 0-5000=-5000 becomes 0. A missing start leaves startA at 0, so the
        // result is then the raw end reading, e.g. 5300.
        long duration = Math.max(0, endA - startA);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return duration;
    }

    public long getDurationB() {
        long methodStartTime = System.currentTimeMillis();
        // Same clamping rule as getDurationA, applied to the B pair; a stale end from an earlier
        // run that comes before a fresh start also yields 0.
        long duration = Math.max(0, endB - startB);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return duration;
    }

    public long getDurationC() {
        long methodStartTime = System.currentTimeMillis();
        long duration = Math.max(0, endC - startC);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return duration;
    }

    public long getDurationD() {
        long methodStartTime = System.currentTimeMillis();
        long duration = Math.max(0, endD - startD);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return duration;
    }

    public long getDurationE() {
        long methodStartTime = System.currentTimeMillis();
        // The E pair is read through this.startE; the qualifier changes nothing, as no local or
        // parameter shadows the field.
        long duration = Math.max(0, endE - this.startE);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return duration;
    }

    public long getDurationF() {
        long methodStartTime = System.currentTimeMillis();
        long duration = Math.max(0, endF - startF);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return duration;
    }

    public long getDurationG() {
        long methodStartTime = System.currentTimeMillis();
        long duration = Math.max(0, endG - startG);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return duration;
    }

    public long getDurationFromBase() {
        long methodStartTime = System.currentTimeMillis();
        // The difference is taken first, so the choice below depends on lastEnd being later than
        // base, not merely on it being set.
        long baseToEnd = lastEnd - base;
        // Example: base=1000 and lastEnd=2500 give 1500. With lastEnd=0 the difference is -1000,
        // which is not positive, so fallbackEnd=1800 is used and gives 800. A lastEnd equal to
        // base also falls back.
        long dur = baseToEnd > 0 ? baseToEnd : (fallbackEnd - base);
        // The fallback difference can still be negative when fallbackEnd is unset or earlier than
        // base, so the final clamp returns 0 in that case.
        long result = Math.max(0, dur);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return result;
    }


    /**
     * Returns the raw base reading, or 0 if markBase has not run.
     */
    public long getBase() {
        long methodStartTime = System.currentTimeMillis();
        long result = base;
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return result;
    }

    public long getLastEndOrFallback() {
        long methodStartTime = System.currentTimeMillis();
        // Tests lastEnd against 0 rather than against base, so a lastEnd earlier than base is
        // returned here even though getDurationFromBase would use fallbackEnd in that case.
        if (lastEnd != 0) {
            long elapsed = System.currentTimeMillis() - methodStartTime;
            if (elapsed > 1685521945812L) {
                java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
            }
            return lastEnd;
        }
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        // Reached only when lastEnd was never marked; returns 0 if fallbackEnd was never marked
        // either.
        return fallbackEnd;
    }

    /**
     * Returns what setOffset stored, or 0 when it was never called.
     */
    public long getOffset() {
        long methodStartTime = System.currentTimeMillis();
        long result = offset;
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945812L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return result;
    }
}
