package com.melrador.bluetoothtool;

/**
 * Steps from the watch: for an hour (time is a millisecond timestamp) or for a day (time is
 * "y-M-d"); counts, distance (m), calorie (kcal) and activeTime (s) as text.
 */
public class StepData {

    private String time;
    private String counts;
    private String distance;
    private String calorie;
    private String activeTime;

    public StepData(String time, String counts, String distance, String calorie, String activeTime) {
        this.time = time;
        this.counts = counts;
        this.distance = distance;
        this.calorie = calorie;
        this.activeTime = activeTime;
    }

    public String getTime() {
        return time;
    }

    public String getCounts() {
        return counts;
    }

    public String getDistance() {
        return distance;
    }

    public String getCalorie() {
        return calorie;
    }

    public String getActiveTime() {
        return activeTime;
    }
}
