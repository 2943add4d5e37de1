// Stand-in for the host framework.
package kd.ebg.receipt.common.utils;

import java.io.File;

public class FileCommonUtils {
    public static boolean isTestEnv() {
        return Boolean.getBoolean("test.env");
    }

    public static File getFileByPath(String path) {
        return new File(path);
    }

    public static boolean moveFile(File file, String dir, String newName) {
        return file.renameTo(new File(dir, newName));
    }
}
