package com.melrador.data.greendao;

/**
 * One oxygen reading. data holds the day it was taken (yyyy-MM-dd, queried as the Date
 * column) and hour the time of day; sorting orders readings by day, then time, so the last
 * one after sorting is the latest.
 */
public class Oxygen implements Comparable<Oxygen> {
    private Long id;
    private String mac;
    private String data;
    private String hour;
    private String oxygen;
    private String heightOxygen;
    private String minOxygen;

    public Oxygen() {
    }

    public Oxygen(Long id, String mac, String data, String hour, String oxygen, String heightOxygen, String minOxygen) {
        this.id = id;
        this.mac = mac;
        this.data = data;
        this.hour = hour;
        this.oxygen = oxygen;
        this.heightOxygen = heightOxygen;
        this.minOxygen = minOxygen;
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

    public String getOxygen() {
        return oxygen;
    }

    public void setOxygen(String oxygen) {
        this.oxygen = oxygen;
    }

    public String getHeightOxygen() {
        return heightOxygen;
    }

    public void setHeightOxygen(String heightOxygen) {
        this.heightOxygen = heightOxygen;
    }

    public String getMinOxygen() {
        return minOxygen;
    }

    public void setMinOxygen(String minOxygen) {
        this.minOxygen = minOxygen;
    }

    @Override
    public int compareTo(Oxygen other) {
        int c = String.valueOf(data).compareTo(String.valueOf(other.data));
        return c != 0 ? c : String.valueOf(hour).compareTo(String.valueOf(other.hour));
    }
}
