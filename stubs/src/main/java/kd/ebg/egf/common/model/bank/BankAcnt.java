// Stand-in for the host framework.
package kd.ebg.egf.common.model.bank;

public class BankAcnt {
    private String accNo;
    private String bankLoginId;
    private String customID;

    public String getAccNo() { return accNo; }
    public void setAccNo(String accNo) { this.accNo = accNo; }
    public String getBankLoginId() { return bankLoginId; }
    public void setBankLoginId(String bankLoginId) { this.bankLoginId = bankLoginId; }
    public String getCustomID() { return customID; }
    public void setCustomID(String customID) { this.customID = customID; }
}
