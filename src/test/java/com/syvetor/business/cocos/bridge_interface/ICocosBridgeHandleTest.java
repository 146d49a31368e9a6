package com.syvetor.business.cocos.bridge_interface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.business.utils.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pages' storage (setItem/removeItem of both bridges) writes into and removes from the app's default store.
 * The item's JSON keys and the store's key prefix are hidden strings, so the item is looked for by its value.
 */
@RunWith(RobolectricTestRunner.class)
public class ICocosBridgeHandleTest {

    @Test
    public void anItemIsStoredAndRemovedAgain() throws Exception {
        JSONObject item = new JSONObject("{\"\":\"coins-7\"}");
        PrefsHelper store = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());

        assertTrue(ICocosBridgeHandle.sSetItem(item));
        assertTrue(store.getAll().containsValue("coins-7"));

        ICocosBridgeHandle.sRemoveItem(item);
        assertFalse(store.getAll().containsValue("coins-7"));
    }
}
