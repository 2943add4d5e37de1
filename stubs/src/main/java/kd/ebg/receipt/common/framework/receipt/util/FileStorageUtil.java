// Stand-in for the host framework.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {
    /** receipt.path/version/accNo/date, made if absent. */
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String date) {
        File dir = new File(System.getProperty("receipt.path", "target/receipts"), bankVersion + File.separator + accNo + File.separator + date);
        dir.mkdirs();
        return dir.getPath();
    }
}
