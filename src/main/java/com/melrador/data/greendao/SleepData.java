/*
 * Carries one SLEEP_DATA row as a Long key and seven String columns, set through the full
 * constructor or one setter at a time, with no parsing or checks.
 */
package com.melrador.data.greendao;

/** One row of the SLEEP_DATA table; every field but id is a String, as the callers set them. */
public class SleepData {
    private Long id;
    private String mac;
    private String date;
    /**
     * The start field is starttimes, plural and lower-case, while its end partner is endTime; the
     * accessors keep both spellings.
     */
    private String starttimes;
    private String endTime;
    /**
     * sleeptype is kept as text; nothing here limits it to a fixed set of values.
     */
    private String sleeptype;
    private String deepsleep;
    private String lightsleep;

    /**
     * Leaves id and every text field null until a setter runs.
     */
    public SleepData() {
    }

    /**
     * Arguments follow field order; all after id are Strings, so swapped start and end times
     * compile without error.
     */
    public SleepData(Long id, String mac, String date, String starttimes, String endTime, String sleeptype, String deepsleep, String lightsleep) {
        this.id = id;
        this.mac = mac;
        this.date = date;
        this.starttimes = starttimes;
        this.endTime = endTime;
        this.sleeptype = sleeptype;
        this.deepsleep = deepsleep;
        this.lightsleep = lightsleep;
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

    public String getStarttimes() {
        return starttimes;
    }

    public void setStarttimes(String starttimes) {
        this.starttimes = starttimes;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSleeptype() {
        return sleeptype;
    }

    public void setSleeptype(String sleeptype) {
        this.sleeptype = sleeptype;
    }

    public String getDeepsleep() {
        return deepsleep;
    }

    public void setDeepsleep(String deepsleep) {
        this.deepsleep = deepsleep;
    }

    public String getLightsleep() {
        return lightsleep;
    }

    public void setLightsleep(String lightsleep) {
        this.lightsleep = lightsleep;
    }
}
