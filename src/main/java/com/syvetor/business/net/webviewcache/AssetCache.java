/*
 * Opens files bundled in the app's assets for URLs a WebView requests. init sets the context and
 * an empty path set. openStream either opens the URL's path directly, under assetsDir if one is
 * set, or in suffix mode opens the first recorded asset path that the URL path ends with. preload
 * fills that set on a background thread by walking the asset tree, and stop ends the walk and
 * empties the set.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

class AssetCache {
    private volatile static AssetCache instance = null;
    private Context context;
    private String assetsDir = "";
    private boolean stopped = false;
    private boolean suffixMatch = false;
    private CopyOnWriteArraySet<String> assetPaths;

    public static AssetCache getInstance() {
        if (instance == null) {
            synchronized (AssetCache.class) {
                if (instance == null) {
                    instance = new AssetCache();
                }
            }
        }
        return instance;
    }

    public AssetCache setSuffixMatch(boolean boo) {
        this.suffixMatch = boo;
        return this;
    }

    public AssetCache init(Context context) {
        this.context = context;
        // Must run before preload and openAsset, since they use assetPaths and context without a
        // null check; it also resets stopped so a later scan can run.
        this.assetPaths = new CopyOnWriteArraySet<>();
        this.stopped = false;
        return this;
    }

    /**
     * When the path starts with the tested prefix, its first character is dropped, unless the path
     * is that single character, which is returned as is. A malformed URL gives "", for which
     * openStream returns null.
     */
    private String extractPath(String url) {
        String path = "";
        try {
            path = new URL(url).getPath();
            if (path.startsWith(com.syvetor.vipgift.d.a(new byte[]{-53}, new byte[]{}))) {
                if (path.length() == 1) return path;
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    public InputStream openStream(String url) {
        String path = extractPath(url);
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (!suffixMatch) {
            if (TextUtils.isEmpty(assetsDir)) {
                return openAsset(path);
            } else {
                return openAsset(assetsDir + File.separator + path);
            }
        } else {
            CopyOnWriteArraySet<String> paths = this.assetPaths;
            if (paths != null) {
                // The first recorded path that the URL path ends with wins. For example, URL path
                // "app/js/main.js" matches recorded "js/main.js". When several paths match, the
                // set's iteration order decides.
                for (String assetPath : paths) {
                    if (path.endsWith(assetPath)) {
                        if (TextUtils.isEmpty(assetsDir)) {
                            return openAsset(assetPath);
                        } else {
                            return openAsset(assetsDir + File.separator + assetPath);
                        }
                    }
                }
            }
        }

        return null;
    }

    public AssetCache setAssetsDir(String dir) {
        this.assetsDir = dir;
        return this;
    }

    /**
     * Scans only in suffix mode and only while the set is empty, so a call after a finished scan
     * does nothing. openStream may read the set while the scan thread fills it, which
     * CopyOnWriteArraySet allows.
     */
    public AssetCache preload() {
        if (!suffixMatch) {
            return this;
        }
        if (assetPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanAssets(assetsDir);
                }
            }).start();
        }
        return this;
    }

    /**
     * A scan in progress ends at its next queue step. Suffix lookups return null until init and
     * preload run again.
     */
    public void stop() {
        this.stopped = true;

        if (this.assetPaths != null && this.assetPaths.size() > 0) {
            this.assetPaths.clear();
        }
    }

    /**
     * Stores paths relative to assetsDir, so openStream can prefix assetsDir again when opening.
     * For example, with assetsDir "web", "web/js/a.js" is stored as "js/a.js".
     */
    private void addPath(String path) {
        String preDir = assetsDir + File.separator;
        if (!TextUtils.isEmpty(this.assetsDir)) {
            int index = path.indexOf(preDir);
            if (index >= 0) {
                path = path.substring(index + preDir.length());
            }
        }
        assetPaths.add(path);
    }

    // Walks the asset tree breadth-first and records every file path until stopped
    private AssetCache scanAssets(String dir) {
        try {
            String[] firstFiles = this.context.getAssets().list(dir);
            LinkedList<String> queue = new LinkedList<>();

            // An entry whose own listing is empty is recorded as a file; any other entry is queued
            // as a directory.
            for (String file : firstFiles) {
                String childPath = dir + File.separator + file;
                int len = this.context.getAssets().list(childPath).length;
                if (len == 0) {
                    addPath(childPath);
                    continue;
                }
                queue.add(childPath);
            }

            while (!queue.isEmpty() && !stopped) {
                String current = queue.removeFirst();
                String[] children = this.context.getAssets().list(current);
                int len = children.length;
                if (len == 0) {
                    addPath(current);
                    continue;
                }
                for (String file : children) {
                    int len2 = this.context.getAssets().list(current + File.separator + file).length;
                    if (len2 == 0) {
                        addPath(current + File.separator + file);
                        continue;
                    }
                    queue.add(current + File.separator + file);
                }
            }
        } catch (IOException e) {
        }
        return this;
    }

    public InputStream openAsset(String path) {
        try {
            return this.context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
