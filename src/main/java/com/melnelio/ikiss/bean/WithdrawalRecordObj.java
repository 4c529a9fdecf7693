/*
 * One withdrawal request: its status ("NEW" while pending) and the bank account it pays to.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

public class WithdrawalRecordObj implements Serializable {
    private String status;
    private String account_name;
    private String bank_name;
    private String bank_no;

    public String getStatus() {
        return status;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }
}
