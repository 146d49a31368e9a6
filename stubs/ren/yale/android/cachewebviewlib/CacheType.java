// Stand-in for CacheWebView 2.x (ren.yale.android.cachewebviewlib), which no registry serves:
// how resources are cached (NORMAL: by the HTTP headers; FORCE: kept regardless of them).
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL,
    FORCE
}
