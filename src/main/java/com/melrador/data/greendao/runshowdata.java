/*
 * Carries a precomputed summary of steps, distance and calories: the best values with the time
 * each was reached, averages, this week's totals, and a day count. Every number is a primitive, so
 * an unset figure reads as 0 rather than null, while the three time labels start as null. The
 * class computes nothing, so the code that fills it must keep the averages, totals and size
 * consistent.
 */
package com.melrador.data.greendao;

public class runshowdata {

    /**
     * Steps are held as int, and distance and calories as float. A float keeps only about seven
     * significant digits, so very large distances lose precision.
     */
    private int best_step;//最佳步数
    private String best_step_time;//最佳步数截止时间
    private float best_dis;//最佳里程
    private String best_dis_time;//最佳里程截止时间
    private float best_kal;//最佳热量
    private String best_kal_time;//最佳热量截止时间
    private int average_step;//平均步数
    private float average_dis;//平均里程
    private float average_kal;//平均热量
    private int week_step;//本周步数
    private float week_dis;//本周里程
    private float week_kal;//本周热量
    public int getWeek_step() {
        return week_step;
    }

    public void setWeek_step(int week_step) {
        this.week_step = week_step;
    }

    public float getWeek_dis() {
        return week_dis;
    }

    public void setWeek_dis(float week_dis) {
        this.week_dis = week_dis;
    }

    public float getWeek_kal() {
        return week_kal;
    }

    public void setWeek_kal(float week_kal) {
        this.week_kal = week_kal;
    }


    /**
     * Stored as given. Nothing here divides by it, so code that derives averages from it must
     * handle 0 itself.
     */
    private int size;//总天数

    /**
     * Leaves every number at 0 and the time labels null.
     */
    public runshowdata() {
    }

    /**
     * Arguments are positional: best values, then averages, then week totals, with size last. int
     * and float parameters sit side by side, and an int passed where a float is expected still
     * compiles, so keep the order when editing.
     */
    public runshowdata(int best_step, String best_step_time, float best_dis, String best_dis_time, float best_kal, String best_kal_time, int average_step, float average_dis, float average_kal, int week_step, float week_dis, float week_kal, int size) {
        this.best_step = best_step;
        this.best_step_time = best_step_time;
        this.best_dis = best_dis;
        this.best_dis_time = best_dis_time;
        this.best_kal = best_kal;
        this.best_kal_time = best_kal_time;
        this.average_step = average_step;
        this.average_dis = average_dis;
        this.average_kal = average_kal;
        this.week_step = week_step;
        this.week_dis = week_dis;
        this.week_kal = week_kal;
        this.size = size;
    }

    public int getBest_step() {
        return best_step;
    }

    public void setBest_step(int best_step) {
        this.best_step = best_step;
    }

    public String getBest_step_time() {
        return best_step_time;
    }

    public void setBest_step_time(String best_step_time) {
        this.best_step_time = best_step_time;
    }

    public float getBest_dis() {
        return best_dis;
    }

    public void setBest_dis(float best_dis) {
        this.best_dis = best_dis;
    }

    public String getBest_dis_time() {
        return best_dis_time;
    }

    public void setBest_dis_time(String best_dis_time) {
        this.best_dis_time = best_dis_time;
    }

    public float getBest_kal() {
        return best_kal;
    }

    public void setBest_kal(float best_kal) {
        this.best_kal = best_kal;
    }

    public String getBest_kal_time() {
        return best_kal_time;
    }

    public void setBest_kal_time(String best_kal_time) {
        this.best_kal_time = best_kal_time;
    }

    public int getAverage_step() {
        return average_step;
    }

    public void setAverage_step(int average_step) {
        this.average_step = average_step;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public float getAverage_dis() {
        return average_dis;
    }

    public void setAverage_dis(float average_dis) {
        this.average_dis = average_dis;
    }

    public float getAverage_kal() {
        return average_kal;
    }

    public void setAverage_kal(float average_kal) {
        this.average_kal = average_kal;
    }
}
