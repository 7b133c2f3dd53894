/*
 * Holds the reply to the update check in plain fields with getters and setters, which a JSON
 * mapper can fill by name. code and message sit at the top level. The nested DataBean carries
 * status, the describeCn and describeEn texts, and url. Field names must match the keys in the
 * reply, or those fields stay null.
 */
package com.melrador.model;

/**
 * Answer of /system/updateApp: data.status "1" means a newer version is offered at data.url.
 */
public class AppUpdateModel {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is text, including status, so callers compare it with string equality rather
     * than as a number.
     */
    public static class DataBean {
        private String status;
        private String describeCn;
        private String describeEn;
        private String url;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDescribeCn() {
            return describeCn;
        }

        public void setDescribeCn(String describeCn) {
            this.describeCn = describeCn;
        }

        public String getDescribeEn() {
            return describeEn;
        }

        public void setDescribeEn(String describeEn) {
            this.describeEn = describeEn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
