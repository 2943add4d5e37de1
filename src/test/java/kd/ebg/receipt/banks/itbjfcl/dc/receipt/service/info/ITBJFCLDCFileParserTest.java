/*
 * Checks that the parser reads the four fields back out of a name in the form receipt
 * no-direction-opposite account-amount.pdf, which the fetch step writes.
 */
package kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.info;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ITBJFCLDCFileParserTest {

    @Test
    public void readsTheFieldsOfARenamedReceipt() {
        ITBJFCLDCFileParser parser = new ITBJFCLDCFileParser();
        parser.parse("T001-2-6222000011112222-1234.50.pdf");
        assertEquals("T001", parser.getReceiptNo());
        assertEquals("2", parser.getCdFlag());
        assertEquals("6222000011112222", parser.getOppAccNo());
        assertEquals("1234.50", parser.getAmount());
    }
}
