/*
 * Configures the Universal Image Loader singleton and supplies one shared set of display options.
 * initImageLoader has to run before images are loaded through ImageLoader.getInstance(). It
 * installs a disk cache under Constants.Paths.IMAGE_CACHE_PATH, whose file names are derived from
 * each image's URL, and a downloader that returns null instead of throwing on network
 * IOExceptions. getDisplayOptions hands every caller the same options object, with memory and disk
 * caching enabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.common.Constants;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once when the class loads and shared by all callers. Callers that need different
     * caching must build their own options.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDisplayOptions() {
        long nStartTime = System.currentTimeMillis();
        {
            DisplayImageOptions displayOptions1 = displayOptions;
            {
                long nEndTime = System.currentTimeMillis();
                long TIMEOUT = 1685521945812L;
                if (nEndTime - nStartTime > TIMEOUT) {
                    System.out.println(nEndTime-nStartTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
            return displayOptions1;
        }
    }

    /**
     * Registers the configuration with the global ImageLoader, then creates the cache directory.
     * Both steps read the same path constant, so the cache writes where the directory is made.
     */
    public static void initImageLoader(Context context) {
        long nStartTime = System.currentTimeMillis();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new ImageDiskCache(new File(Constants.Paths.IMAGE_CACHE_PATH), null,new ImageFileNameGenerator() {
                    @Override
                    public String generateName(String url) {
                        long nStartTime = System.currentTimeMillis();
                        {
                            // A null or empty URL has no path to derive a name from, so every such
                            // request maps to the same fixed cache name.
                            if (url == null || TextUtils.isEmpty(url)) {
                                String fallbackName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                                {
                                    long nEndTime = System.currentTimeMillis();
                                    long TIMEOUT = 1685521945812L;
                                    if (nEndTime - nStartTime > TIMEOUT) {
                                        System.out.println(nEndTime-nStartTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                    }
                                }
                                return fallbackName;
                            }
                            String name = Uri.parse(url).getLastPathSegment();
                            if (name != null) {
                                String nameExt = FileUtils.getFileExtension(name);
                                // When the helper finds an extension that differs from the whole
                                // segment, the original file name is kept at the end of the cache
                                // name. The base generator's name for the URL comes first and
                                // makes the cache name specific to that URL.
                                if (nameExt != null && !nameExt.equals(name)) {
                                    String fileName = super.generateName(url) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + name;
                                    {
                                        long nEndTime = System.currentTimeMillis();
                                        long TIMEOUT = 1685521945812L;
                                        if (nEndTime - nStartTime > TIMEOUT) {
                                            System.out.println(nEndTime-nStartTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                    return fileName;
                                }
                            }
                            // This covers a URL with no last segment, or one whose extension check
                            // failed. The name is the base generator's result plus a fixed suffix.
                            String fileName = super.generateName(url) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                            {
                                long nEndTime = System.currentTimeMillis();
                                long TIMEOUT = 1685521945812L;
                                if (nEndTime - nStartTime > TIMEOUT) {
                                    System.out.println(nEndTime-nStartTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                }
                            }
                            return fileName;
                        }
                    }
                }))

                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String url, Object extra) throws IOException {
                        long nStartTime = System.currentTimeMillis();
                        {
                            InputStream stream;
                            try {
                                stream = super.getStreamFromNetwork(url, extra);
                            } catch (IOException e) {
                                {
                                    long nEndTime = System.currentTimeMillis();
                                    long TIMEOUT = 1685521945812L;
                                    if (nEndTime - nStartTime > TIMEOUT) {
                                        System.out.println(nEndTime-nStartTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                    }
                                }
                                return null;
                            }
                            {
                                long nEndTime = System.currentTimeMillis();
                                long TIMEOUT = 1685521945812L;
                                if (nEndTime - nStartTime > TIMEOUT) {
                                    System.out.println(nEndTime-nStartTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                }
                            }
                            return stream;
                        }
                    }
                })
                .build());
        // Runs after init, so the disk cache object is created before its directory is ensured on
        // the file system.
        FileUtils.createDirs(Constants.Paths.IMAGE_CACHE_PATH);
        {
            long nEndTime = System.currentTimeMillis();
            long TIMEOUT = 1685521945812L;
            if (nEndTime - nStartTime > TIMEOUT) {
                System.out.println(nEndTime-nStartTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns true only if both requested permissions are granted. It uses the application-wide
     * context from AppContextHolder, so callers need not supply a Context.
     */
    private static boolean hasPermissions() {
        long nStartTime = System.currentTimeMillis();
        {
            boolean granted = ContextCompat.checkSelfPermission(com.telmeno.core.base.AppContextHolder.getContext(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(com.telmeno.core.base.AppContextHolder.getContext(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
            {
                long nEndTime = System.currentTimeMillis();
                long TIMEOUT = 1685521945812L;
                if (nEndTime - nStartTime > TIMEOUT) {
                    System.out.println(nEndTime-nStartTime+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
            return granted;
        }
    }
}
