/*
 * Drives CocosBridgeHandle.call against a real GamePage attached to a Robolectric activity. Each
 * test checks one visible effect: a toast, a shared preference, a dialog, compressed output or a
 * fragment flag. Every call drains the main Looper before the assertions, so any work the bridge
 * posts to the main thread has already run. A fresh page is attached before each test and
 * destroyed after it.
 */
package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;

import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.utils.PrefsHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import unnamed.GamePage;

/**
 * The game's scripts call the app through CocosBridgeHandle.call(method, paramsJson, callback). Every JSON key the
 * bridge reads is a hidden string, "" at run time, so the scripts' values sit under the key "".
 */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeHandleTest {

    /**
     * The page the bridge acts on; readFlag reads its private fields.
     */
    private GamePage gamePage;

    @Before
    public void openGamePage() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // for attach.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        gamePage = new GamePage();
        gamePage.attach(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    @After
    public void closeGamePage() {
        gamePage.onDestroy();
    }

    /**
     * The direct return value is taken first. Idling the main Looper afterwards makes sure posted
     * UI work has run before the test checks it.
     */
    private static String call(String method, String params, String callback) {
        String result = CocosBridgeHandle.call(method, params, callback);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void toastShowsTheScriptsMessage() {
        call("toast", "{\"\":\"level cleared\"}", "");
        assertEquals("level cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageKeepsAndRemovesAnItem() {
        // The key and the value are both read from the one "" entry, so the item is stored as
        // level=level. setItem still answers "true" directly.
        assertEquals("true", call("setItem", "{\"\":\"level\"}", ""));
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("level", prefs.getString("level", null));

        call("removeItem", "{\"\":\"level\"}", "");
        assertFalse(prefs.contains("level"));
    }

    @Test
    public void networkStateAnswersDirectlyEvenWhenTheScriptGaveACallback() throws Exception {
        // The empty-callback form gives the baseline answer, which must hold a "" key.
        String direct = call("getNetworkState", "{}", "");
        assertTrue(new JSONObject(direct).has(""));
        // no (JSONObject, CompletionHandler) form: the handle falls back to the direct one
        assertEquals(direct, call("getNetworkState", "{}", "onNetwork"));
    }

    @Test
    public void loadingDialogShowsAndHides() {
        call("showLoading", "{}", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingV2Dialog);
        assertTrue(dialog.isShowing());

        call("hideLoading", "{}", "");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void compressReturnsTheStampedDataCompressed() throws Exception {
        // The test reverses each expected step in turn. The bridge adds a timestamp under "",
        // compresses the JSON with LzCodec and Base64-encodes it without line wraps.
        String packed = call("saveDateForCompress", "{\"score\":12}", "");
        byte[] raw = LzCodec.decompress(Base64.decode(packed, Base64.NO_WRAP));
        JSONObject data = new JSONObject(new String(raw, StandardCharsets.UTF_8));
        assertEquals(12, data.getInt("score"));
        assertTrue(data.getLong("") > 0);
    }

    @Test
    public void backPressTakeOverIsForwardedToTheGamePage() throws Exception {
        // "":true must set takeOverBackPressed, and "":false must clear callbackWhenResumAndPause,
        // both on the CocosBaseFragment that GamePage is.
        call("enableOnBackpressed", "{\"\":true}", "");
        assertTrue(readFlag("takeOverBackPressed"));
        call("enableOnResumeOnPause", "{\"\":false}", "");
        assertFalse(readFlag("callbackWhenResumAndPause"));
    }

    @Test
    public void unknownMethodAnswersEmpty() {
        // An unknown method must answer with an empty string and have no side effect such as a
        // toast.
        assertEquals("", call("noSuchMethod", "{\"\":\"x\"}", "cb"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The name must match the field exactly, or getDeclaredField throws NoSuchFieldException.
     */
    private boolean readFlag(String name) throws Exception {
        Field field = CocosBaseFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(gamePage);
    }
}
