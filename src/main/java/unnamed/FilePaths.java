/*
 * Builds storage path strings rooted at the external storage directory: baseDir, then appRootDir,
 * then one path per remaining field, joined with File.separator. All fields initialize together on
 * first use of the interface, which also initializes ConfigKeys. Only strings are built here; no
 * directory is created.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface FilePaths {
    public static final String externalRoot = Environment.getExternalStorageDirectory().getPath();
    public static final String baseDir = externalRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String appRootDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String imageDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String logDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tempDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dataDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String backupDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * configNUpper is joined to the next segment with no separator, so it prefixes that name
     * inside appRootDir rather than adding a directory level.
     */
    public static final String downloadDir = appRootDir + File.separator + ConfigKeys.configNUpper + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String exportDir = appRootDir + File.separator + ConfigKeys.configNUpper + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sharedDir = appRootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
}
