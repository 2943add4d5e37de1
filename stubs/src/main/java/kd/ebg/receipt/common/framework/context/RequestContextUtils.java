// Stand-in for the host framework.
package kd.ebg.receipt.common.framework.context;

public class RequestContextUtils {
    public static boolean receiptFormatIsFile() {
        return "file".equals(System.getProperty("receipt.format", "file"));
    }
}
