/*
 * Reads a renamed receipt file name by position, using FILE_SPLIT as the separator: field 0 is the
 * receipt number, 1 the flag, 2 the counterparty account and 3 the amount. The account number is
 * always empty and the date is always the current day.
 */
package kd.ebg.receipt.banks.itbjfcl.dc.receipt.service.info;

import java.time.LocalDate;

import kd.ebg.receipt.banks.itbjfcl.dc.constant.ITBJFCLConstants;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

public class ITBJFCLDCFileParser extends AbstractFileParser {

    public String getAccNo() {
        return "";
    }

    public LocalDate getDate() {
        return LocalDate.now();
    }

    public String getReceiptNo() {
        return getParsedString(0);
    }

    public String getCdFlag() {
        return getParsedString(1);
    }

    public String getOppAccNo() {
        return getParsedString(2);
    }

    public String getAmount() {
        return getParsedString(3);
    }

    public String getFileSplit() {
        return ITBJFCLConstants.FILE_SPLIT;
    }

    public String getBankVersion() {
        return ITBJFCLConstants.BANK_VERSION;
    }

}
