/*
 * Builds the receipt file list for a task in the processing stage. doBiz loads the task by id, and
 * doJob_pushMode queries the account's transactions for the task's single date. For each
 * transaction it derives a receipt file name, then either reuses a detail already marked uploaded
 * or fetches the file through downloadFileByName and renames it to carry the counterparty account
 * and amount. The fetch way comes from the bank login's FTP properties: "sftp" uses one SFTP
 * channel opened before the loop and closed in finally, and "bank_login" goes through
 * BankReceiptApiUtil with the front proxy path.
 */
package kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.fetch;

import com.google.common.collect.Maps;
import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.itbjfcl.dc.constant.ITBJFCLConstants;
import kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.api.DetailImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);
    public DownloadListDetailService downloadListDetailService;
    public DownloadTaskService downloadTaskService;

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        downloadTaskService = SpringContextUtil.getBean(DownloadTaskService.class);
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
            if (status != TaskStatus.PROCESSING.getId()) {
                return false;
            }
            // A request is rejected only when the receipt format is not file-based and the
            // environment is not a test one.
            if (!RequestContextUtils.receiptFormatIsFile() && !FileCommonUtils.isTestEnv())
                return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        long taskId = request.getTaskId();
        DownloadListTask downloadListTask = downloadTaskService.findById(taskId);

        // The result can be shorter than the transaction list, because transactions whose file
        // fails to download or move are left out without an error.
        List<DownloadListDetail> result = doJob_pushMode(downloadListTask);
        return BankReceiptHandleResponseEB.success(result);
    }

    public String getDeveloper() {
        return "dev";
    }

    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return "";
    }

    /**
     * Returns one detail for each transaction whose receipt was either already uploaded or newly
     * downloaded and renamed. Throws ReceiptException when the transaction query returns an empty
     * list.
     */
    public List<DownloadListDetail> doJob_pushMode(DownloadListTask task) {
        List<DownloadListDetail> result = new ArrayList<>(16);
        String accNo = task.getAccNo();
        // Two date forms are needed: BASIC_ISO_DATE gives digits without separators for the local
        // backup path, while toString gives the hyphenated ISO form used as the remote date
        // folder.
        String transDateStr = task.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE);
        String dateFolder = task.getTransDate().toString();
        LocalDate transDate = task.getTransDate();
        // Every download and every renamed file lives in this backup path, built from bank
        // version, account and date.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(task.getBankVersionId(), accNo, transDateStr);

        DetailImpl detailImpl = new DetailImpl();
        List<DetailInfo> detailInfoList = detailImpl.queryTransDetail(accNo, transDate, transDate);
        // An empty transaction list aborts the whole task with an exception instead of returning
        // an empty result.
        if (detailInfoList.isEmpty()) {
            throw new ReceiptException(ResManager.loadKDString("该账号当天没有交易流水", "BankReceiptFetchListImpl_0",
                    "ebg-receipt-banks-itbjfcl-dc", new Object[]{}));
        }
        String bankLoginId = task.getBankLoginId();
        BankFtpProperties ftpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLoginId);
        ChannelSftp sftp = null;
        try {
            // Only the sftp way opens a channel; for other ways sftp stays null and is still
            // handed to close in finally.
            if (ftpProperties.getReceiptAchieveWay().equals("sftp")) {
                sftp = SFTPUtils.getInstance().getSftp();
            }

            // Stored details for this task that are marked uploaded are indexed by file link, so
            // those receipts are not downloaded again.
            List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(task.getId());
            Map<String, DownloadListDetail> successMap = Maps.newHashMapWithExpectedSize(1);
            for (DownloadListDetail downloadListDetail : downloadListDetails) {
                if (downloadListDetail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                    successMap.put(downloadListDetail.getFileLink(), downloadListDetail);
                }
            }

            for (DetailInfo detailInfo : detailInfoList) {
                DownloadListDetail detail = new DownloadListDetail();
                String transNo = detailInfo.getReceiptNo();
                String cdFlag = detailInfo.getReversed1();

                // The name is receipt number, FILE_SPLIT, the reversed1 value and FILE_FORMAT; the
                // same string is the successMap key and the file name asked for remotely.
                String fileName = transNo + ITBJFCLConstants.FILE_SPLIT + cdFlag + ITBJFCLConstants.FILE_FORMAT;
                // On a match the stored detail is reused as is, with no download or rename.
                if (successMap.containsKey(fileName)) {
                    result.add(successMap.get(fileName));
                    continue;
                }
                // A false return covers an unknown fetch way and any caught error, and the
                // transaction is then skipped.
                boolean isSuccess = downloadFileByName(task, fileName, bakFilePath, ftpProperties, sftp, dateFolder);
                if (isSuccess) {
                    // rename to receiptNo-cdFlag-oppAccNo-amount.pdf so the file parser can read the fields
                    String newFileName = fileName.replace(ITBJFCLConstants.FILE_FORMAT, "") + ITBJFCLConstants.FILE_SPLIT + detailInfo.getOppAccNo() + ITBJFCLConstants.FILE_SPLIT + detailInfo.getReversed2() + ITBJFCLConstants.FILE_FORMAT;
                    // The downloaded file still has its plain name inside bakFilePath, and
                    // moveFile renames it to newFileName in the same folder.
                    File receiptFile = FileCommonUtils.getFileByPath(bakFilePath + File.separator + fileName);
                    boolean isMove = FileCommonUtils.moveFile(receiptFile, bakFilePath, newFileName);
                    // If the move fails, no detail is added for this transaction.
                    if (isMove) {
                        detail.setFileName(newFileName);
                        // fileLink keeps the pre-rename name, which is the same form as the
                        // successMap key built from receipt number and flag.
                        detail.setFileLink(fileName);
                        detail.setReceiptJson(detailInfo.getJson());
                        result.add(detail);
                    }
                }
            }
        } finally {
            // Running in finally releases the channel even when the transaction loop throws.
            SFTPUtils.getInstance().close(sftp);
        }
        return result;
    }

    /**
     * Returns true only when the configured way reports success. Any Throwable is logged and
     * turned into false, so one bad file does not stop the caller's loop.
     */
    public boolean downloadFileByName(DownloadListTask task, String fileName, String savePath, BankFtpProperties ftpProperties, ChannelSftp sftp, String dateFolder) {
        try {
            if (ftpProperties.getReceiptAchieveWay().equals("sftp")) {
                String sftp_path = ftpProperties.getFtpPath();
                // The remote folder is ftpPath/dateFolder, or /dateFolder when ftpPath is empty.
                sftp_path = EBGStringUtils.isNotEmpty(sftp_path) ? sftp_path + "/" + dateFolder : "/" + dateFolder;
                return SFTPUtils.getInstance().downloadSingleFile(sftp_path, fileName, savePath, sftp);
            } else if (ftpProperties.getReceiptAchieveWay().equals("bank_login")) {
                BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(task.getAccNo(), task.getTransDate());
                // This path joins the front proxy path and date folder with File.separator, unlike
                // the fixed "/" on the sftp path.
                return bankReceiptApiUtil.downloadReceiptFileWithPath(ftpProperties.getFrontProxyPath() + File.separator + dateFolder, fileName, savePath);
            }
            // Any other way value yields false without a log entry.
            return false;
        } catch (Throwable e) {
            logger.error("下载文件：{} 失败，失败原因：{}", fileName, e.getMessage(), e);
            return false;
        }
    }
}
