// Stand-in for the host framework.
package kd.ebg.receipt.common.framework.receipt.parse.impl;

/** Splits a receipt file name, less its last extension, on getFileSplit(). */
public abstract class AbstractFileParser {
    private String[] parts;

    public abstract String getFileSplit();

    public void parse(String fileName) {
        int dot = fileName.lastIndexOf('.');
        parts = (dot < 0 ? fileName : fileName.substring(0, dot)).split(java.util.regex.Pattern.quote(getFileSplit()));
    }

    public String getParsedString(int index) {
        return parts[index];
    }
}
