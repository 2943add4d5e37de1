// Stand-in for the host framework.
package kd.ebg.receipt.business.receipt.bank.task;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class BankReceiptHandleResponseEB {
    private final List<DownloadListDetail> downloadListDetails;

    private BankReceiptHandleResponseEB(List<DownloadListDetail> downloadListDetails) {
        this.downloadListDetails = downloadListDetails;
    }

    public static BankReceiptHandleResponseEB success(List<DownloadListDetail> downloadListDetails) {
        return new BankReceiptHandleResponseEB(downloadListDetails);
    }

    public List<DownloadListDetail> getDownloadListDetails() {
        return downloadListDetails;
    }
}
