/*
 * Holds the app-settings response on top of BaseResponseObj: a list of price strings, one
 * AppSettingResult with settings values, and a list of AppMessage entries. The nested types are
 * inner, not static, classes, so an instance of either can only be created through an enclosing
 * ResultAppSettingInfoObj, as in outer.new AppMessage().
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseResponseObj;

import java.io.Serializable;
import java.util.List;

/**
 * App在执行获得App信息任务后，返回的对象
 */
public class ResultAppSettingInfoObj extends BaseResponseObj implements Serializable {
    /**
     * Entries are plain strings; none are parsed here.
     */
    private List<String> public_price;
    private AppSettingResult result;
    private List<AppMessage> messagelist;

    public List<String> getPublic_price() {
        return public_price;
    }

    public void setPublic_price(List<String> public_price) {
        this.public_price = public_price;
    }

    public AppSettingResult getResult() {
        return result;
    }

    public void setResult(AppSettingResult result) {
        this.result = result;
    }

    public List<AppMessage> getMessagelist() {
        return messagelist;
    }

    public void setMessagelist(List<AppMessage> messagelist) {
        this.messagelist = messagelist;
    }

    public class AppSettingResult implements Serializable {
        private String passpay;// 宿主是否需要加入APP启动支付密码
        /**
         * A string, so the <=0 versus >0 choice needs it parsed as a number first; parsing null or
         * non-numeric text throws.
         */
        private String msg; // app启动，（<=0） or ( > 0)服务提示语
        private String upgradeVersion; //App升级版本信息

        public String getPasspay() {
            return passpay;
        }

        public void setPasspay(String passpay) {
            this.passpay = passpay;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUpgradeVersion() {
            return upgradeVersion;
        }

        public void setUpgradeVersion(String upgradeVersion) {
            this.upgradeVersion = upgradeVersion;
        }
    }
    public class AppMessage implements Serializable {
        private String msg_id;
        private String message_body;

        /**
         * Accessor names differ from the field name: bean introspection sees the property msgId
         * while field-based mapping sees msg_id.
         */
        public String getMsgId() {
            return msg_id;
        }

        public void setMsgId(String msgId) {
            this.msg_id = msgId;
        }

        public String getMessageBody() {
            return message_body;
        }

        public void setMessageBody(String messageBody) {
            this.message_body = messageBody;
        }
    }

}
