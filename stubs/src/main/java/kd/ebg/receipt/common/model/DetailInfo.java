// Stand-in for the host framework.
package kd.ebg.receipt.common.model;

import com.google.gson.Gson;

import java.math.BigDecimal;

public class DetailInfo {
    private String accNo;
    private String oppAccNo;
    private String oppAccName;
    private String oppBankName;
    private String explanation;
    private String currency;
    private String receiptNo;
    private String reversed1;
    private String reversed2;
    private BigDecimal debitAmount;
    private BigDecimal creditAmount;

    public String getJson() { return new Gson().toJson(this); }
    public void setAccNo(String accNo) { this.accNo = accNo; }
    public String getOppAccNo() { return oppAccNo; }
    public void setOppAccNo(String oppAccNo) { this.oppAccNo = oppAccNo; }
    public void setOppAccName(String oppAccName) { this.oppAccName = oppAccName; }
    public void setOppBankName(String oppBankName) { this.oppBankName = oppBankName; }
    public void setExplanation(String explanation) { this.explanation = explanation; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getReceiptNo() { return receiptNo; }
    public void setReceiptNo(String receiptNo) { this.receiptNo = receiptNo; }
    public String getReversed1() { return reversed1; }
    public void setReversed1(String reversed1) { this.reversed1 = reversed1; }
    public String getReversed2() { return reversed2; }
    public void setReversed2(String reversed2) { this.reversed2 = reversed2; }
    public BigDecimal getDebitAmount() { return debitAmount; }
    public void setDebitAmount(BigDecimal debitAmount) { this.debitAmount = debitAmount; }
    public BigDecimal getCreditAmount() { return creditAmount; }
    public void setCreditAmount(BigDecimal creditAmount) { this.creditAmount = creditAmount; }
}
