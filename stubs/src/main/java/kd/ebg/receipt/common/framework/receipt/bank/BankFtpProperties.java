// Stand-in for the host framework.
package kd.ebg.receipt.common.framework.receipt.bank;

/** How receipts are fetched; EBConfigBuilder fills each field from the setting of its name. */
public class BankFtpProperties {
    private String receiptAchieveWay = "sftp";
    private String ftpPath = "";
    private String frontProxyPath = "stubs/bank/receipts";

    public String getReceiptAchieveWay() { return receiptAchieveWay; }
    public String getFtpPath() { return ftpPath; }
    public String getFrontProxyPath() { return frontProxyPath; }
}
