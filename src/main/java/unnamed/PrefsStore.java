/*
 * Wraps one private SharedPreferences file, named at construction, with typed getters and setters.
 * Each setter opens an editor, writes one value and commits synchronously, so the write has
 * finished when the call returns. Getters return fixed defaults for missing keys: an empty string,
 * false, 0, 0F or 0L. getBooleanOrDefault lets the caller choose the default instead. Every method
 * wraps its work in the same elapsed-time check and conditional print used elsewhere.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.vipgift.StringDecoder;

public class PrefsStore {

    private SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        // MODE_PRIVATE limits the file to this app. Instances built with the same name read and
        // write the same data.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setString(String k, String v) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(k, v);
        // commit blocks the calling thread until the write completes. Its success flag is dropped
        // here and in the other setters; only remove returns it.
        editor.commit();
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String k) {
        long t0 = System.currentTimeMillis();
        // A missing key yields an empty string rather than null, so an absent key and a stored
        // empty string look the same. Use contains to tell them apart.
        String v = prefs.getString(k, "");
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setBoolean(String k, boolean v) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(k, v);
        editor.commit();
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean remove(String k) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(k);

        // The result is true when the change was written to storage. Removing a key that does not
        // exist still commits and can return true.
        boolean r = editor.commit();
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public boolean getBoolean(String k) {
        long t0 = System.currentTimeMillis();
        // A missing key reads as false, the same as a stored false. getBooleanOrDefault lets
        // callers pick a different fallback.
        boolean v = prefs.getBoolean(k, false);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public boolean getBooleanOrDefault(String k, boolean def) {
        long t0 = System.currentTimeMillis();
        boolean v = prefs.getBoolean(k, def);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public boolean contains(String key) {
        long t0 = System.currentTimeMillis();
        // This is the only way here to tell a missing key from one that holds the getter's default
        // value.
        boolean b = prefs.contains(key);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public void setInt(String k, int v) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(k, v);
        editor.commit();
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String k) {
        long t0 = System.currentTimeMillis();
        // A missing key yields 0. If the key holds a different type, SharedPreferences throws
        // ClassCastException; the same applies to the other typed getters.
        int v = prefs.getInt(k, 0);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setFloat(String k, float v) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(k, v);
        editor.commit();
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String k) {
        long t0 = System.currentTimeMillis();
        // A missing key yields 0F, the same as a stored zero.
        float v = prefs.getFloat(k, 0F);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setLong(String k, long v) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(k, v);
        editor.commit();
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String k) {
        long t0 = System.currentTimeMillis();
        // A missing key yields 0L, so a stored zero cannot be told apart from an absent key
        // without contains.
        long v = prefs.getLong(k, 0L);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
}
