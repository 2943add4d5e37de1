// Stand-in for the host framework.
package kd.ebg.receipt.business.receipt.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

/** The "bank_login" way: takes a receipt from the front proxy's folder. */
public class BankReceiptApiUtil {
    public BankReceiptApiUtil(String accNo, LocalDate date) {
    }

    public boolean downloadReceiptFileWithPath(String dir, String name, String savePath) throws IOException {
        Path source = Paths.get(dir, name);
        if (!Files.isRegularFile(source)) {
            return false;
        }
        Files.copy(source, Paths.get(savePath, name), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}
