/*
 * Copies one asset from the app's asset store to a path on the device, creating missing parent
 * directories first. The input and output streams are closed in the finally block on both the
 * success and the failure path.
 */
package com.drarezo.utils;

import android.content.Context;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 将assets文件夹下的文件复制到设备上的目标路径
 */
public class AssetFileUtil {


    /**
     * @param targetFilePath 目标文件路径如xxx/yyy/fileName
     */
    public static String copyAssetFile(Context context, String fileName, String targetFilePath) {
        // Returns targetFilePath, or null when opening or copying failed and the stack trace was
        // printed.
        AppMethodBeat.i(48823);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(fileName);

            // Parent directories must exist before the output stream opens, because
            // FileOutputStream cannot create directories and otherwise fails with an IOException.
            if (!new File(targetFilePath).getParentFile().exists()) {
                new File(targetFilePath).getParentFile().mkdirs();
            }
            fos = new FileOutputStream(targetFilePath);
            // read returns -1 at end of stream, and only the len bytes actually read are written.
            // A final partial chunk of 300 bytes therefore writes 300 bytes, not 1024.
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Failures while closing are only printed; they do not change the returned path.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(48823);
        }
        return targetFilePath;
    }


}
