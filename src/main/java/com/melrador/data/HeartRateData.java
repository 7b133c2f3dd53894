/*
 * Holds three String values, testTime, testNum and testStatus, with a getter and setter for each
 * and no checks, so any of them stays null until set.
 */
package com.melrador.data;

public class HeartRateData {
    private String testTime;
    private String testNum;
    private String testStatus;

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getTestNum() {
        return testNum;
    }

    public void setTestNum(String testNum) {
        this.testNum = testNum;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }
}
