/*
 * Runs a five-second countdown on Android's CountDownTimer and calls the supplied consumer with 0
 * on each tick, about every 500 milliseconds. Callers get an instance only through startTimer,
 * because the constructor is private and starts the timer as soon as it is built. Calling cancel
 * stops any further ticks, and onFinish does no work for the consumer.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountdownHelper {
    /**
     * Total countdown length: TimeUnit turns 5 seconds into 5000 milliseconds.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private CountdownHelper(ValueConsumer callback) {
        // With 5000 ms in total and a 500 ms interval, onTick runs roughly ten times. The timer
        // starts inside the constructor, so building the object also starts the countdown.
        timer = new CountDownTimer(timeoutMillis, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // The consumer always gets 0, never millisUntilFinished, so callers cannot tell
                // from the value how much time is left.
                callback.accept(0);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945536L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945536L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    /**
     * The only way to create a helper. The timer is already running when this returns, so keep the
     * result if you need to cancel it later.
     */
    public static CountdownHelper startTimer(ValueConsumer callback) {
        long startTime = System.currentTimeMillis();
        CountdownHelper helper = new CountdownHelper(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return helper;
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        // Returns quietly when no timer exists, so calling cancel is harmless in that case.
        if (timer == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        timer.cancel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
