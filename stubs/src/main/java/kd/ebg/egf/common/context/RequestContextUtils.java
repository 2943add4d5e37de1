// Stand-in for the host framework.
package kd.ebg.egf.common.context;

/** The charset and time-out (seconds) of the registered bank version; the start sets them. */
public class RequestContextUtils {
    private static String charset = "UTF-8";
    private static int timeOut;

    public static void set(String charset, int timeOut) {
        RequestContextUtils.charset = charset;
        RequestContextUtils.timeOut = timeOut;
    }

    public static String getCharset() {
        return charset;
    }

    public static int getTimeOut() {
        return timeOut;
    }
}
