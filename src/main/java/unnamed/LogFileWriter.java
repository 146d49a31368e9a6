/*
 * Appends text lines to a named file under the app's external files directory, doing the work on
 * an IO thread through ThreadUtils. The Context comes from IModuleSceneAdService, and a file over
 * MAX_FILE_SIZE is deleted before the next write so it starts over.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

public class LogFileWriter {

    /**
     * 256 shifted left by 20 is 268,435,456 bytes; it fits in an int before widening to long.
     */
    private static final long MAX_FILE_SIZE = 256 << 20;
    private final static String DIR_NAME =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String fileName;

    LogFileWriter(String fileName) {
        // Null or empty names fall back to a decoded default name.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    public void appendLine(final String line) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Context context = ServiceLoader.getService(IModuleSceneAdService.class).getApplication();
                // Without an application context the line is dropped.
                if (context == null) {
                    return null;
                }
                File dir = context.getExternalFilesDir(DIR_NAME);
                File file = new File(dir, fileName);
                long size = FileUtil.getFileSize(file);
                // Size is checked before writing, so the file can exceed the cap by one line
                // before it is reset.
                if (file.exists() && size > MAX_FILE_SIZE) {
                    FileUtil.deleteFile(file.getPath());
                }
                FileIOUtils.writeFileFromString(file, line + '\n', true);

                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            // Failures are ignored, so a failed write is lost without notice.
            @Override
            public void onFail(Throwable t) {

            }
        });
    }

}
