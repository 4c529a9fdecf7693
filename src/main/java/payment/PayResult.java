/*
 * One payment outcome as the payment SDK gave it: its raw result status (Alipay's resultStatus, or
 * WeChat's errCode as text).
 */
package payment;

public class PayResult {
    private final String resultStatus;

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
