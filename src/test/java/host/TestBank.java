/*
 * Builds the shared test environment at most once per JVM and hands every test class the same
 * registered bank version.
 */
package host;

import java.nio.file.Files;
import java.nio.file.Paths;

import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;

/** Registers the bank version and starts the bank stand-in once, on free ports. */
public class TestBank {
    private static FBEMetaDataTemplate meta;

    public static synchronized FBEMetaDataTemplate start() throws Exception {
        if (meta == null) {
            meta = ReceiptHost.register();
            // Port 0 lets the system pick a free port, and ConnectionFactory reads bank.port on
            // each request.
            System.setProperty("bank.port", String.valueOf(BankFrontEnd.startHttp(0, Paths.get("stubs/bank")).getAddress().getPort()));
            System.setProperty("sftp.port", String.valueOf(BankFrontEnd.startSftp(0, Paths.get("stubs/bank/receipts")).getPort()));
            // The fetch tests read receipts back from here.
            System.setProperty("receipt.path", Files.createTempDirectory("receipts").toString());
        }
        return meta;
    }
}
