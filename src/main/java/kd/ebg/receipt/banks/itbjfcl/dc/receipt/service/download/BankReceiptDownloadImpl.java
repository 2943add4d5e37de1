/*
 * Handles receipt tasks in the downloading stage. match accepts a request only when its task
 * status equals the downloading status id and the receipt format is file-based or the environment
 * is a test one. doBiz then returns, as a success response, the download-list details already
 * stored under the task id. init looks up both service fields from the Spring context, and doBiz
 * calls it first, so the fields stay null until a doBiz call runs.
 */
package kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.download;

import java.util.List;

import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    public DownloadListDetailService downloadListDetailService;
    public EBCReceiptInfoJsonService receiptInfoJsonService;

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        } else {
            Integer status = request.getTaskStatus();
            if (status == null) {
                return false;
            }
            if (status != TaskStatus.DOWNLOADING.getId()) {
                return false;
            }
            // A request is rejected only when both checks fail, so a non-file receipt format still
            // matches in a test environment.
            if (!RequestContextUtils.receiptFormatIsFile() && !FileCommonUtils.isTestEnv())
                return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // init must run before the service field is read, and it fetches both beans again on every
        // call.
        init(request);
        long taskId = request.getTaskId();
        // Nothing is downloaded here: the rows found with the task id as their reference id go
        // back unchanged.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        return BankReceiptHandleResponseEB.success(downloadListDetails);
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "BankReceiptDownload";
    }

    public String getBizDesc() {
        return "";
    }
}
