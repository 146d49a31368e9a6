package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okio.ByteString;

/**
 * Opens the body that OkHttp's disk cache keeps for a URL (the entry named by the URL's MD5), or null.
 */
public class CacheFileReader {

    public static InputStream open(File cacheDir, String url) {
        File file = new File(cacheDir, ByteString.encodeUtf8(url).md5().hex() + ".1");
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
