/*
 * Carries a merchant's total income, customer count and new-service count as strings on top of
 * BaseResponseObj.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseResponseObj;

import java.io.Serializable;

/**
 * 商户总收入
 */
public class ResultManagerTotalIncomeObj extends BaseResponseObj implements Serializable {

    /**
     * 总收入
     */
    private String total_income;
    /**
     * 客户数量
     */
    private String count_customer;
    /**
     * 新增服务
     */
    private String latest_count;

    /**
     * Returned as set; nothing keeps it consistent with total_income.
     */
    public String getCount_customer() {
        return count_customer;
    }

    public void setCount_customer(String count_customer) {
        this.count_customer = count_customer;
    }

    /**
     * All three values are text; parse before arithmetic, e.g. total_income "12.5" needs
     * Double.parseDouble, the counts Integer.parseInt.
     */
    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getLatest_count() {
        return latest_count;
    }

    public void setLatest_count(String latest_count) {
        this.latest_count = latest_count;
    }
}
