package com.melrador.data.greendao;

/**
 * One bloodpressure reading. data holds the day it was taken (yyyy-MM-dd, queried as the Date
 * column) and hour the time of day; sorting orders readings by day, then time, so the last
 * one after sorting is the latest.
 */
public class Bloodpressure implements Comparable<Bloodpressure> {
    private Long id;
    private String mac;
    private String data;
    private String hour;
    private String heightBlood;
    private String minBlood;
    private String conunt;

    public Bloodpressure() {
    }

    public Bloodpressure(Long id, String mac, String data, String hour, String heightBlood, String minBlood, String conunt) {
        this.id = id;
        this.mac = mac;
        this.data = data;
        this.hour = hour;
        this.heightBlood = heightBlood;
        this.minBlood = minBlood;
        this.conunt = conunt;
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

    public String getHeightBlood() {
        return heightBlood;
    }

    public void setHeightBlood(String heightBlood) {
        this.heightBlood = heightBlood;
    }

    public String getMinBlood() {
        return minBlood;
    }

    public void setMinBlood(String minBlood) {
        this.minBlood = minBlood;
    }

    public String getConunt() {
        return conunt;
    }

    public void setConunt(String conunt) {
        this.conunt = conunt;
    }

    @Override
    public int compareTo(Bloodpressure other) {
        int c = String.valueOf(data).compareTo(String.valueOf(other.data));
        return c != 0 ? c : String.valueOf(hour).compareTo(String.valueOf(other.hour));
    }
}
