/*
 * Exercises StatCacheManager with an EventFilterFactory filter, a Room cache read through
 * StatRepository, and LocalAppServer as the upload target. setUp registers an
 * IModuleSceneAdService that supplies the app and lists "ad_load_fail" for filtering, points
 * HostManager at the server and clears all tables. The waiting helper polls the DAO's row count
 * off the main thread. The first test expects 19 stored rows and no request, then one POST of 20
 * after the twentieth event. The second points uploads at an unreachable port, then resets row
 * state, restores the host and flushes to get the same 20 sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.syvetor.business.net.HostManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import localserver.LocalAppServer;

/**
 * The cached statistics upload: StatCacheManager (with the upload event filter) stores events in the Room cache and
 * posts them to the server in one batch once 20 wait; a batch whose upload fails stays cached and goes up again.
 * The JSON keys of the batch are hidden strings ("" at run time), so only the batch size is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class StatCacheManagerTest {

    private LocalAppServer server;
    private StatCacheManager manager;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered first in setUp, before the manager is obtained and its filter created.
        ServiceLoader.register(IModuleSceneAdService.class, new IModuleSceneAdService() {
            @Override
            public Application getApplication() {
                return app;
            }

            @Override
            public List<String> getFilterUploadEventList() {
                return Collections.singletonList("ad_load_fail");
            }
        });
        server = new LocalAppServer();
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
        // Room refuses database access on the main thread by default, so clearing runs on another
        // thread and get() waits for it to finish.
        Executors.newSingleThreadExecutor().submit(() -> StatRepository.getDatabase().clearAllTables()).get();
        // Clearing the tables first keeps rows left by an earlier test from counting toward this
        // one.
        manager = StatCacheManager.getInstance(app);
        manager.setFilter(new EventFilterFactory().createFilter());
    }

    @After
    public void tearDown() {
        HostManager.getInstance().setHost(null);
        server.stop();
    }

    private void report(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            manager.report("page_show", new JSONObject().put("n", i));
        }
    }

    /**
     * Polls every 50 ms, up to 100 times, and returns the last count read. A count that never
     * reaches the expected value shows up in the caller's assertion.
     */
    private static int waiting(int expected) throws Exception {
        int count = -1;
        for (int i = 0; i < 100 && count != expected; i++) {
            Thread.sleep(50);
            // Each poll uses a new single-thread executor so the Room query stays off the main
            // thread.
            count = Executors.newSingleThreadExecutor().submit(() -> StatRepository.getDao().getCount()).get();
        }
        return count;
    }

    @Test
    public void twentyEventsGoUpInOneBatchAndAListedEventIsDropped() throws Exception {
        // This event is on the filter list, so it is expected to be dropped; the 19 page_show
        // events after it are one short of a batch.
        manager.report("ad_load_fail", new JSONObject());
        report(19);
        assertEquals(19, waiting(19));
        // 19 rows are below the batch of 20, so no request should arrive within the one-second
        // wait.
        assertNull(server.takeRequest(1));

        report(1);
        LocalAppServer.RecordedRequest batch = server.takeRequest(10);
        assertNotNull(batch);
        assertEquals("POST", batch.method);
        // The batch array is read under the empty key; it holds 20 entries, and the filtered event
        // is not among them.
        assertEquals(20, new JSONObject(batch.bodyText()).getJSONArray("").length());
        // After a successful upload, the sent rows are no longer counted in the cache.
        assertEquals(0, waiting(0));
    }

    @Test
    public void aBatchWhoseUploadFailsStaysCachedAndIsSentAgain() throws Exception {
        // No server is expected to answer on port 9 of localhost, so the batch upload fails.
        HostManager.getInstance().setHost("http://127.0.0.1:9/");
        report(20);
        // The waiting count drops to 0 even though nothing reached the server; the rows stay
        // cached in a state that resetState puts back in line.
        assertEquals(0, waiting(0));
        assertNull(server.takeRequest(2));

        // the next start puts the unfinished rows back in line and the cache is flushed
        HostManager.getInstance().setHost(server.getBaseUrl());
        Executors.newSingleThreadExecutor().submit(() -> StatRepository.getDao().resetState()).get();
        // flush sends the requeued rows, and the server is expected to get all 20 in one batch.
        manager.flush();
        LocalAppServer.RecordedRequest batch = server.takeRequest(10);
        assertNotNull(batch);
        assertEquals(20, new JSONObject(batch.bodyText()).getJSONArray("").length());
    }
}
