/*
 * Runs the receipt flow end to end through ReceiptHost. A task is saved for an account and day,
 * then handled in PROCESSING, which yields its receipt rows. Handling the same task again in
 * DOWNLOADING must return an equal list. A second test checks that the download step accepts only
 * the DOWNLOADING status.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;

import org.junit.Test;

public class ReceiptHostTest {

    @Test
    public void registeredServicesTakeATaskFromProcessingToDownloading() throws Exception {
        // TestBank keeps one registered version for the whole JVM, so every test class here shares
        // the same servers and stores.
        FBEMetaDataTemplate meta = TestBank.start();
        assertEquals("ITBJFCL_DC", meta.getBankVersionID());
        // register copies the version's charset into the request context, and ConnectionFactory
        // encodes requests and decodes replies with it.
        assertEquals("UTF-8", RequestContextUtils.getCharset());
        DownloadListTask task = ReceiptHost.saveTask(meta, "6222000011110002", LocalDate.parse("2026-12-01"), "outerAcnt");
        List<DownloadListDetail> fetched = ReceiptHost.handle(meta, task, TaskStatus.PROCESSING);
        assertEquals("T20261201101-2-6222000099990004-3200.75.pdf", fetched.get(0).getFileName());
        // The DOWNLOADING pass must give back the rows PROCESSING saved for the task, in the same
        // order.
        assertEquals(fetched, ReceiptHost.handle(meta, task, TaskStatus.DOWNLOADING));
    }

    @Test
    public void downloadStepMatchesOnlyDownloading() {
        BankReceiptHandleRequest request = new BankReceiptHandleRequest();
        request.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        assertTrue(new BankReceiptDownloadImpl().match(request));
        request.setTaskStatus(TaskStatus.PROCESSING.getId());
        assertFalse(new BankReceiptDownloadImpl().match(request));
    }
}
