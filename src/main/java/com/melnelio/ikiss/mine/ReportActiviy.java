/*
 * Report page: a web page, like FeedBackActivity (whose layout and binding it uses).
 */
package com.melnelio.ikiss.mine;

public class ReportActiviy extends FeedBackActivity {

    @Override
    protected String getTitleText() {
        return "举报";
    }

    @Override
    protected String getPageUrl() {
        return PAGE_BASE + "report";
    }
}
