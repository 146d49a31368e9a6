/*
 * Fans ad events out to six handlers and forwards every string result a handler produces to
 * DeviceActivator, tagged with that handler's getId(). dispatchLoaded and start only queue one
 * CachedExecutor task per handler and return, so handlers run concurrently and in no guaranteed
 * order. Each task calls the handler with a Callback2 whose onResult calls activate(id, result).
 * The hub is a lazily built singleton, and building it also constructs the handlers, so
 * AdRevenueTracker restores its stored state on the first getInstance call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivator;

import java.util.ArrayList;
import java.util.List;

/**
 * 将广告事件分发给各个处理器, 每个处理器单独提交执行.
 */
public class AdHandlerHub implements AdDispatcher {

    /**
     * Filled only in the constructor and never changed later, so both loops always walk the same
     * six handlers in this order; that is the order tasks are queued, not the order they finish.
     */
    private final List<AdHandler> handlers = new ArrayList<>();

    private AdHandlerHub() {
        // The shared AdEcpmCache singleton, the same instance that EcpmReporter and
        // AdRevenueTracker call toDecimal on.
        handlers.add(AdEcpmCache.getInstance());
        handlers.add(new AdRevenueTracker());

        handlers.add(new EcpmReporter());
        handlers.add(new AdShowCounter());
        handlers.add(new RewardVideoEcpmReporter());
        handlers.add(new ShowCountHandler());
    }

    public static AdHandlerHub getInstance() {
        long start = System.currentTimeMillis();
        // Touching Holder triggers its class initialization, which the JVM runs once, so
        // concurrent first calls still get one instance.
        AdHandlerHub instance = Holder.INSTANCE;
        long end = System.currentTimeMillis();
        if (end - start > 1685521945520L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private static class Holder{
        private static final AdHandlerHub INSTANCE = new AdHandlerHub();
    }

    @Override
    public void dispatchLoaded(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // A null loader reaches no handler, so the handlers' onAdLoaded methods can assume a
        // non-null loader.
        if (adLoader == null){
            long end = System.currentTimeMillis();
            if (end - start > 1685521945520L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdHandler h : handlers) {
            // The loop only queues work; the handlers run later on executor threads, after this
            // method may already have returned.
            CachedExecutor.submit(() -> {
                dispatchTo(h, adLoader);

            });
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945520L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchTo(AdHandler handler, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // The callback runs on whatever thread the handler calls it from. For example,
        // ShowCountHandler reporting "3" leads to activate(10030, "3").
        handler.onAdLoaded(adLoader, new AdHandler.Callback2() {
            @Override
            public void onResult(String result) {
                long start = System.currentTimeMillis();
                DeviceActivator.getInstance().activate(handler.getId(), result);
                long end = System.currentTimeMillis();
                if (end - start > 1685521945519L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1685521945520L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void start() {
        long start = System.currentTimeMillis();
        for (AdHandler h: handlers) {
            // Handlers whose onRequest is empty finish at once; only those that call back cause an
            // activation.
            CachedExecutor.submit(() -> startHandler(h));

        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945520L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startHandler(AdHandler handler) {
        long start = System.currentTimeMillis();
        handler.onRequest(new AdHandler.Callback2() {
            @Override
            public void onResult(String result) {
                long start = System.currentTimeMillis();
                DeviceActivator.getInstance().activate(handler.getId(), result);
                long end = System.currentTimeMillis();
                if (end - start > 1685521945519L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1685521945520L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
