/*
 * Holds the poster data passed from the page's saveImage call as nine strings. The class has
 * getters but no setters, so each field stays null unless it is set reflectively.
 */
package com.obratia.dyzyb.web.ui;

/**
 * 页面 saveImage 传来的海报信息
 */
public class QrMessageBean {
    private String advCode;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text.
     */
    private String isAdditional;
    private String memberName;
    private String text;
    private String tip;
    private String qrcodeUrl;
    private String success;
    private String fail;
    private String copyText;

    public String getAdvCode() {
        return advCode;
    }

    public String getIsAdditional() {
        return isAdditional;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getText() {
        return text;
    }

    public String getTip() {
        return tip;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getSuccess() {
        return success;
    }

    public String getFail() {
        return fail;
    }

    public String getCopyText() {
        return copyText;
    }

    @Override
    public String toString() {
        // Lists all nine fields; a field that was never set prints as null.
        return "QrMessageBean{advCode='" + advCode + "', isAdditional='" + isAdditional + "', memberName='" + memberName
                + "', text='" + text + "', tip='" + tip + "', qrcodeUrl='" + qrcodeUrl + "', success='" + success
                + "', fail='" + fail + "', copyText='" + copyText + "'}";
    }
}
