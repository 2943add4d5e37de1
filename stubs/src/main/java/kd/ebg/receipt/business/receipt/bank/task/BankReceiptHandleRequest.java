// Stand-in for the host framework.
package kd.ebg.receipt.business.receipt.bank.task;

public class BankReceiptHandleRequest {
    private long taskId;
    private Integer taskStatus;

    public long getTaskId() { return taskId; }
    public void setTaskId(long taskId) { this.taskId = taskId; }
    public Integer getTaskStatus() { return taskStatus; }
    public void setTaskStatus(Integer taskStatus) { this.taskStatus = taskStatus; }
}
