// Stand-in for the host framework.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

/** The host's file receipt query; this plug-in only registers it. */
public class FileReceiptImpl implements IBankService {
    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "FileReceipt";
    }

    public String getBizDesc() {
        return null;
    }
}
