/*
 * Drives BankReceiptFetchListImpl through ReceiptHost.handle in the PROCESSING status. It checks
 * both the returned rows and the files written under receipt.path/ITBJFCL_DC/account/yyyyMMdd. The
 * cases cover receipts taken over SFTP and renamed, the bank_login way that must not use SFTP, a
 * row already uploaded, a day without transactions, and which requests the step accepts. Tests
 * that change system properties restore them in finally, because the properties are JVM-wide and
 * shared with the other test classes.
 */
package kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.fetch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import host.ReceiptHost;
import host.TestBank;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;

import org.junit.BeforeClass;
import org.junit.Test;

public class BankReceiptFetchListImplTest {
    private static FBEMetaDataTemplate meta;

    @BeforeClass
    public static void startBank() throws Exception {
        meta = TestBank.start();
    }

    /**
     * handle also saves the returned rows for the task in ReceiptHost.DETAILS.
     */
    private static List<DownloadListDetail> fetch(DownloadListTask task) throws Exception {
        return ReceiptHost.handle(meta, task, TaskStatus.PROCESSING);
    }

    private static String[] files(String accNo, String day) {
        // For account 6222000011110001 on 20261201 this lists
        // receipt.path/ITBJFCL_DC/6222000011110001/20261201, and it gives null when that directory
        // does not exist, as File.list does.
        return new File(System.getProperty("receipt.path"), "ITBJFCL_DC/" + accNo + "/" + day).list();
    }

    @Test
    public void receiptsComeOverSftpRenamedAndTheMissingOneIsLeftOut() throws Exception {
        List<DownloadListDetail> rows = fetch(ReceiptHost.saveTask(meta, "6222000011110001", LocalDate.parse("2026-12-01"), null));
        // DetailImplTest expects three transactions for this account and day, so the receipt that
        // has no file is expected to be left out.
        assertEquals(2, rows.size());
        // The new name is receipt no-direction-opposite account-amount.pdf, and fileLink keeps the
        // bank's own name, receipt no-direction.pdf.
        assertEquals("T20261201001-1-6222000099990001-12345.60.pdf", rows.get(0).getFileName());
        assertEquals("T20261201001-1.pdf", rows.get(0).getFileLink());
        assertTrue(rows.get(0).getReceiptJson().contains("\"receiptNo\":\"T20261201001\""));
        assertEquals("T20261201002-2-6222000099990002-2500.00.pdf", rows.get(1).getFileName());
        String[] files = files("6222000011110001", "20261201");
        // File.list gives no set order, so the names are sorted before the comparison.
        java.util.Arrays.sort(files);
        assertArrayEquals(new String[]{rows.get(0).getFileName(), rows.get(1).getFileName()}, files);
    }

    @Test
    public void bankLoginTakesTheFrontProxysFilesWithoutSftp() throws Exception {
        String sftpPort = System.getProperty("sftp.port");
        System.setProperty("receiptAchieveWay", "bank_login");
        // Nothing should answer SFTP on port 1, so passing shows bank_login gets its files another
        // way.
        System.setProperty("sftp.port", "1");
        try {
            List<DownloadListDetail> rows = fetch(ReceiptHost.saveTask(meta, "6222000011110002", LocalDate.parse("2026-12-02"), null));
            assertEquals("T20261202101-1-6222000099990005-450.00.pdf", rows.get(0).getFileName());
            assertArrayEquals(new String[]{rows.get(0).getFileName()}, files("6222000011110002", "20261202"));
        } finally {
            System.clearProperty("receiptAchieveWay");
            System.setProperty("sftp.port", sftpPort);
        }
    }

    @Test
    public void anUploadedRowIsReturnedAsStoredAndNotFetchedAgain() throws Exception {
        DownloadListTask task = ReceiptHost.saveTask(meta, "6222000011110001", LocalDate.parse("2026-12-02"), null);
        DownloadListDetail uploaded = new DownloadListDetail();
        uploaded.setFileLink("T20261202001-1.pdf");
        uploaded.setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        // The row flagged UPLOAD_SUCCESS is saved for the task before the fetch, so the step is
        // expected to return this same object and write no file.
        ReceiptHost.DETAILS.save(task.getId(), Collections.singletonList(uploaded));
        List<DownloadListDetail> rows = fetch(task);
        assertEquals(1, rows.size());
        assertSame(uploaded, rows.get(0));
        // A 0 here also needs the day's directory to exist, because files would give null
        // otherwise and length would throw.
        assertEquals(0, files("6222000011110001", "20261202").length);
    }

    @Test
    public void aDayWithoutTransactionsThrows() {
        DownloadListTask task = ReceiptHost.saveTask(meta, "6222000011110001", LocalDate.parse("2026-12-03"), null);
        // The expected message says, in Chinese, that the account has no transactions that day.
        assertEquals("该账号当天没有交易流水", assertThrows(ReceiptException.class, () -> fetch(task)).getMessage());
    }

    @Test
    public void matchesOnlyProcessingAndOnlyFileReceiptsOutsideTests() {
        BankReceiptFetchListImpl fetch = new BankReceiptFetchListImpl();
        BankReceiptHandleRequest request = new BankReceiptHandleRequest();
        // Both null and a request with no status set are refused.
        assertFalse(fetch.match(null));
        assertFalse(fetch.match(request));
        request.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        assertFalse(fetch.match(request));
        request.setTaskStatus(TaskStatus.PROCESSING.getId());
        assertTrue(fetch.match(request));
        // With receipt.format set to json the step is expected to refuse, unless test.env is true.
        System.setProperty("receipt.format", "json");
        try {
            assertFalse(fetch.match(request));
            System.setProperty("test.env", "true");
            assertTrue(fetch.match(request));
        } finally {
            System.clearProperty("receipt.format");
            System.clearProperty("test.env");
        }
    }
}
