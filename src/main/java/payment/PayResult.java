/*
 * One payment outcome as the payment SDK gave it: its raw result status (Alipay's resultStatus, or
 * WeChat's errCode as text) and its memo.
 */
package payment;

public class PayResult {
    private final String resultStatus;
    private final String memo;

    public PayResult(String resultStatus, String memo) {
        this.resultStatus = resultStatus;
        this.memo = memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
