/*
 * Carries one RUN_DATA row as a Long key and fifteen String columns, built either empty and then
 * filled by setters or all at once by the full constructor. No accessor parses or validates, so
 * step counts, calories and distances stay text, and any arithmetic on them is left to the caller.
 */
package com.melrador.data.greendao;

/** One row of the RUN_DATA table; every field but id is a String, as the callers set them. */
public class RunData {
    /**
     * Null until a key is assigned; the boxed type is what lets it be absent.
     */
    private Long id;
    private String mac;
    /**
     * date and data are two separate fields with their own accessors; setting one leaves the other
     * unchanged.
     */
    private String date;
    private String step;
    private String binTime;
    private String calorie;
    /**
     * The day-prefixed fields sit beside step, calorie and distance with no link between them
     * here; setting one member of a pair never recomputes the other.
     */
    private String dayCalorie;
    private String distance;
    private String dayDistance;
    private String dayStep;
    private String data;
    private String hour;
    private String times;
    private String upload;
    private String mid;
    private String activeTime;

    /**
     * Every field starts as null, unlike WatchInfoData, which defaults its text to "0".
     */
    public RunData() {
    }

    /**
     * Sixteen parameters in field order, fifteen of them Strings, so a misplaced argument compiles
     * and lands in the wrong field; a null argument is stored as null.
     */
    public RunData(Long id, String mac, String date, String step, String binTime, String calorie, String dayCalorie, String distance, String dayDistance, String dayStep, String data, String hour, String times, String upload, String mid, String activeTime) {
        this.id = id;
        this.mac = mac;
        this.date = date;
        this.step = step;
        this.binTime = binTime;
        this.calorie = calorie;
        this.dayCalorie = dayCalorie;
        this.distance = distance;
        this.dayDistance = dayDistance;
        this.dayStep = dayStep;
        this.data = data;
        this.hour = hour;
        this.times = times;
        this.upload = upload;
        this.mid = mid;
        this.activeTime = activeTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getBinTime() {
        return binTime;
    }

    public void setBinTime(String binTime) {
        this.binTime = binTime;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getDayCalorie() {
        return dayCalorie;
    }

    public void setDayCalorie(String dayCalorie) {
        this.dayCalorie = dayCalorie;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDayDistance() {
        return dayDistance;
    }

    public void setDayDistance(String dayDistance) {
        this.dayDistance = dayDistance;
    }

    public String getDayStep() {
        return dayStep;
    }

    public void setDayStep(String dayStep) {
        this.dayStep = dayStep;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * upload is text too, so any test on it must compare strings, not booleans or numbers.
     */
    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }
}
