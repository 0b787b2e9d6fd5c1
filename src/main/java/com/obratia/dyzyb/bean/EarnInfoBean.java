/*
 * Plain holder for one entry of the home earnings carousel. It keeps position as an int and ratio,
 * today's amount and yesterday's amount as strings, read and written through getters and setters
 * with no checks.
 */
package com.obratia.dyzyb.bean;

/**
 * 首页收益轮播的一项
 */
public class EarnInfoBean {
    private int position;
    private String ratio;
    private String today;
    private String yesterday;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }
}
