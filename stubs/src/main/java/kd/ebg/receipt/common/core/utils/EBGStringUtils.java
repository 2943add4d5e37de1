// Stand-in for the host framework.
package kd.ebg.receipt.common.core.utils;

public class EBGStringUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
