/*
 * Decides the nature result for a device-activation prejudge, preferring a static cache over the
 * channel flag carried in the request. prejudge first calls loadNatureCache. Without the
 * SettingsManager flag, loadNatureCache polls briefly for a value set through setNatureCache. With
 * the flag, it fills an empty cache from the settings prefs, defaulting to false. A cached true
 * reports true; a cached false or a still-null value falls back to
 * prejudgeNatureBean.isNatureChannel. Creating an instance resets the shared cache to null.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.NaturePrejudger;

public class SceneAdNaturePrejudger implements NaturePrejudger {
    public SceneAdNaturePrejudger () {
        // The field is static, so each new instance discards any value set earlier through
        // setNatureCache.
        cachedNature = null;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Boolean rather than boolean so that null can mean "not known yet"; it is shared by all
     * instances.
     */
    public static Boolean cachedNature;

    public static void setNatureCache(boolean isNature) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isNature);
        cachedNature = isNature;
    }

    @Override
    public void prejudge(PrejudgeNatureBean prejudgeNatureBean, NaturePrejudger.Callback listener) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (cachedNature == null));
        loadNatureCache();
        Boolean nature = cachedNature;
        // Only a cached true overrides the request. For example, a cached false with
        // isNatureChannel true still reports true.
        if (nature != null && nature) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onResult(true);
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + prejudgeNatureBean.isNatureChannel);
            listener.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }

    /**
     * 未设置标记时最多等待 20 次 × 50ms 让缓存值就绪，否则直接从本地配置读取。
     */
    public void loadNatureCache() {
        // Without the flag this sleeps on the calling thread, up to 20 × 50 ms = 1 s, and stops
        // early as soon as cachedNature becomes non-null.
        if (!SettingsManager.getInstance().hasFlag()) {
            int i = 0;
            while (cachedNature == null && i < 20) {
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedNature);
        } else {
            if (cachedNature == null) {
                // Prefs are read only when the cache is empty, so a value from setNatureCache
                // takes priority; a missing pref reads as false.
                cachedNature = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedNature);
        }
    }
}
