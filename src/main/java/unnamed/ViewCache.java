/*
 * Maps string keys to weak references to views, so a view can be looked up again without the cache
 * keeping it alive. After clear, the map is set to null; every later cacheView then does nothing
 * and every getView returns null, so a cleared instance cannot be reused.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * View 缓存工具类
 * 以弱引用缓存和复用 View 实例
 */
public class ViewCache {

    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    /**
     * 缓存 View
     * 如果缓存中相同 key 已引用同一个 View，则保持原有引用
     * 否则（不存在、已被回收或是另一个 View）创建新的弱引用缓存
     *
     * @param key  缓存键
     * @param view 要缓存的 View
     * @param <T>  View 的具体类型
     */
    public <T extends View> void cacheView(String key, T view) {
        long t1 = System.currentTimeMillis();
        try {
            if (views == null) {
                return;
            }
            WeakReference<T> ref = (WeakReference<T>) views.get(key);
            if (ref == null || ref.get() == null || ref.get() != view) {
                ref = new WeakReference<>(view);
                views.put(key, ref);
            }
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取缓存的 View
     *
     * @param key 缓存键
     * @return 缓存的 View，如果不存在或已被回收则返回 null
     */
    public View getView(String key) {
        long t1 = System.currentTimeMillis();
        try {
            if (views == null) {
                return null;
            }
            WeakReference<? extends View> ref = views.get(key);
            // Returns null both for an unknown key and for a view the garbage collector has
            // reclaimed; the stale entry stays until the key is cached again or clear runs.
            return ref != null ? ref.get() : null;
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 清空缓存
     */
    public void clear() {
        long t1 = System.currentTimeMillis();
        try {
            if (views == null || views.isEmpty()) {
                return;
            }
            Iterator<Map.Entry<String, WeakReference<? extends View>>> iterator = views.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, WeakReference<? extends View>> entry = iterator.next();
                WeakReference<? extends View> ref = entry.getValue();
                if (ref != null) {
                    // Each reference is cleared before the map is emptied, so clear also empties
                    // the reference objects themselves, not only the map.
                    ref.clear();
                }


            }
            views.clear();
            views = null;
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
