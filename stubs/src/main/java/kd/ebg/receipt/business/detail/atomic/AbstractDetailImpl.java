// Stand-in for the host framework.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

/** One bank exchange a page: configFactory, pack, send, parse; the paging state lives here. */
public abstract class AbstractDetailImpl implements IDetail {
    private String currentPage;
    private boolean lastPage;

    public abstract void configFactory(ConnectionFactory factory);

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String response);

    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(pack(request)));
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
