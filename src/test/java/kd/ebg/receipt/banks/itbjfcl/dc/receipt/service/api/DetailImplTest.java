/*
 * Tests DetailImpl's detail query against BankFrontEnd, which pages two rows at a time unless
 * bank.pageSize is set. A day with three rows must be joined across pages, and a bank error code
 * must surface in the exception. A hand-built page with an unknown direction must fail. It also
 * checks how Helper.isInnerAcnt reads the account type that ReceiptHost.saveTask stores.
 */
package kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import host.ReceiptHost;
import host.TestBank;
import kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.utils.Helper;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.model.DetailInfo;

import org.junit.BeforeClass;
import org.junit.Test;

public class DetailImplTest {
    private static final LocalDate DAY = LocalDate.parse("2026-12-01");
    private static FBEMetaDataTemplate meta;

    @BeforeClass
    public static void startBank() throws Exception {
        meta = TestBank.start();
    }

    @Test
    public void aMultiPageDayComesBackWhole() {
        ReceiptHost.saveTask(meta, "6222000011110001", DAY, null);
        List<DetailInfo> details = new DetailImpl().queryTransDetail("6222000011110001", DAY, DAY);
        // With the default page size of 2, the front end sends page 1 with two rows and
        // QueryNextPage 2, then page 2 with one row and QueryNextPage 0, so 3 shows the pages were
        // joined.
        assertEquals(3, details.size());
        // The front end formats amounts with thousands separators, 12345.60 going out as
        // 12,345.60, so these values show the commas were taken out.
        assertEquals("12345.60", details.get(0).getReversed2());
        assertEquals(new BigDecimal("12345.60"), details.get(0).getDebitAmount());
        assertEquals(BigDecimal.ZERO, details.get(0).getCreditAmount());
        assertEquals(new BigDecimal("2500.00"), details.get(1).getCreditAmount());
        assertEquals(BigDecimal.ZERO, details.get(1).getDebitAmount());
        assertEquals("T20261201003", details.get(2).getReceiptNo());
    }

    @Test
    public void theBanksCodeAndTextComeInTheException() {
        // The front end answers ProcessCode 1001 and "no such account: ..." only for an account
        // with no line in details.csv.
        String message = assertThrows(RuntimeException.class,
                () -> new DetailImpl().queryTransDetail("6222000099999999", DAY, DAY)).getMessage();
        assertTrue(message, message.contains("1001") && message.contains("no such account: 6222000099999999"));
    }

    @Test
    public void anUnknownDirectionFailsThePage() {
        String page = "<r><QueryRen><ProcessCode>0000</ProcessCode><TotalCount>1</TotalCount><CurCount>1</CurCount>"
                + "<RenContent><TransDirection>3</TransDirection><Amount>1,000.00</Amount></RenContent></QueryRen></r>";
        // The expected message says, in Chinese, that the bank returned an unknown debit/credit
        // direction.
        assertEquals("银行返回未知的借贷方向。", assertThrows(RuntimeException.class, () -> new DetailImpl().parse(null, page)).getMessage());
    }

    @Test
    public void anAccountIsInnerUnlessUnknownOrMarkedOuter() {
        // An account that was never saved is expected to count as outer.
        assertFalse(Helper.isInnerAcnt("6222000000000404"));
        ReceiptHost.saveTask(meta, "6222000000000001", DAY, null);
        assertTrue(Helper.isInnerAcnt("6222000000000001"));
        // saveTask stores the type under acc_type_select for the account's login and customer, and
        // OUTERACNT in capitals is still expected to count as outer.
        ReceiptHost.saveTask(meta, "6222000000000002", DAY, "OUTERACNT");
        assertFalse(Helper.isInnerAcnt("6222000000000002"));
        ReceiptHost.saveTask(meta, "6222000000000003", DAY, "innerAcnt");
        assertTrue(Helper.isInnerAcnt("6222000000000003"));
    }
}
