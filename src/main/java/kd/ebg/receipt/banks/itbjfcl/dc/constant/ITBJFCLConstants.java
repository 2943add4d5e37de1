/*
 * Shared string constants for this bank: the version ID, the short code, and the file-name joiner
 * and PDF suffix.
 */
package kd.ebg.receipt.banks.itbjfcl.dc.constant;

public interface ITBJFCLConstants {
    String BANK_VERSION = "ITBJFCL_DC";//银行版本
    String SHORT_BANK_VERSION = "ITBJFCL";//短码
    String FILE_SPLIT = "-"; //文件名连接符
    String FILE_FORMAT = ".pdf";//文件后缀
}
