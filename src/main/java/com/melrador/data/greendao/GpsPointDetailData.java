/*
 * Holds one recorded workout as a Serializable bean. It carries device and user keys, totals such
 * as distance, energy, pace and calories, pause counts, heart rate, and fields prefixed arr for
 * position, speed, cadence, altitude and heart rate. Apart from the Long key and the double
 * distance, every value is kept as a String, so parsing and formatting stay with the code that
 * fills and reads it. An instance is built empty, with only a key, or through one of two all-field
 * constructors whose argument order must be matched exactly. No method checks or derives a value.
 */
package com.melrador.data.greendao;

import java.io.Serializable;

public class GpsPointDetailData implements Serializable{

    /**
     * Fixed version tag for Java serialization. If it changes, streams written with the old value
     * fail to deserialize with InvalidClassException, so keep it when fields are only added.
     */
    private static final long serialVersionUID = 4598910917081132372L;

    /**
     * Boxed key that stays null when the no-argument or keyless constructor is used, until setId
     * is called.
     */
    private Long id;
    private String mac;
    private String mid;
    /**
     * The only primitive field. It defaults to 0.0 rather than null when never set, so a reader
     * cannot tell an unset distance from a zero one.
     */
    private double mile;// 行走里程
    private String ele;//消耗的能量
    private String date;
    private String speed;//平均配速
    private String sportTime;//追指运动需要运动的时间
    private String calorie;

    private String sTime;//运动开始时间
    //当前位置的经纬度
    private String arrLat;
    /**
     * Latitude and longitude sit in two separate Strings, and nothing here keeps their contents
     * aligned; code that pairs them relies on writers updating both in step.
     */
    private String arrLng;
    /**
     * Separate from speed, mCurrentSpeed and arrTotalSpeed. The constructors take it after
     * pauseTime, not next to arrLat and arrLng.
     */
    private String arrspeed;
    //当前速度
    private String mCurrentSpeed;
    //总的速度的列表
    private String arrTotalSpeed;
    // 当前的时间的毫秒数  也就是00：00：00的毫秒数
    private String timeMillis;
    //运动的的类型如：跑步/步速
    private String sportType;
    //运动时的心率大小
    private String heartRate;
    //运动数时的连接设备类型
    private String deviceType;
    private String pauseNumber;//暂停的次数
    private String pauseTime;//暂停的总共时间毫秒为单位
    /**
     * Like the other arr fields, a single String whose layout is set by the code that writes it;
     * this class never splits or validates it.
     */
    private String arrcadence;
    private String arraltitude;

    private String arrheartRate;
    /**
     * Minimum, maximum and average step width are stored as given, with no check that min is no
     * greater than average or max.
     */
    private String min_step_width;
    private String max_step_width;
    private String ave_step_width;

    public String getArrheartRate() {
        return arrheartRate;
    }

    public void setArrheartRate(String arrheartRate) {
        this.arrheartRate = arrheartRate;
    }

    public String getMin_step_width() {
        return min_step_width;
    }

    public void setMin_step_width(String min_step_width) {
        this.min_step_width = min_step_width;
    }

    public String getMax_step_width() {
        return max_step_width;
    }

    public void setMax_step_width(String max_step_width) {
        this.max_step_width = max_step_width;
    }

    public String getAve_step_width() {
        return ave_step_width;
    }

    public void setAve_step_width(String ave_step_width) {
        this.ave_step_width = ave_step_width;
    }

    public String getPauseNumber() {
        return pauseNumber;
    }

    public void setPauseNumber(String pauseNumber) {
        this.pauseNumber = pauseNumber;
    }

    public String getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(String pauseTime) {
        this.pauseTime = pauseTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(String timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getArrspeed() {
        return arrspeed;
    }

    public void setArrspeed(String arrspeed) {
        this.arrspeed = arrspeed;
    }

    public String getArrcadence() {
        return arrcadence;
    }

    public void setArrcadence(String arrcadence) {
        this.arrcadence = arrcadence;
    }

    public String getArraltitude() {
        return arraltitude;
    }

    public void setArraltitude(String arraltitude) {
        this.arraltitude = arraltitude;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getArrLat() {
        return arrLat;
    }

    public void setArrLat(String arrLat) {
        this.arrLat = arrLat;
    }

    public String getArrLng() {
        return arrLng;
    }

    public void setArrLng(String arrLng) {
        this.arrLng = arrLng;
    }

    public String getmCurrentSpeed() {
        return mCurrentSpeed;
    }

    public void setmCurrentSpeed(String mCurrentSpeed) {
        this.mCurrentSpeed = mCurrentSpeed;
    }

    public String getArrTotalSpeed() {
        return arrTotalSpeed;
    }

    public void setArrTotalSpeed(String arrTotalSpeed) {
        this.arrTotalSpeed = arrTotalSpeed;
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

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public double getMile() {
        return mile;
    }

    public void setMile(double mile) {
        this.mile = mile;
    }

    public String getEle() {
        return ele;
    }

    public void setEle(String ele) {
        this.ele = ele;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    /**
     * Leaves every reference field null and mile at 0.0, so fields must then be filled through the
     * setters.
     */
    public GpsPointDetailData() {
    }

    /**
     * Sets only the key and leaves every other field at its default.
     */
    public GpsPointDetailData(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and do not follow the field declaration order: arrspeed,
     * arrcadence, arraltitude, arrheartRate and the step-width values come last, after pauseTime.
     * Because most parameters are String, swapping two still compiles, so match the order exactly
     * when adding or moving a field.
     */
    public GpsPointDetailData(Long id, String mac, String mid, double mile, String ele, String date, String speed, String sportTime, String calorie, String sTime, String arrLat, String arrLng, String mCurrentSpeed, String arrTotalSpeed, String timeMillis, String sportType, String heartRate, String deviceType, String pauseNumber, String pauseTime, String arrspeed, String arrcadence, String arraltitude, String arrheartRate, String min_step_width, String max_step_width, String ave_step_width) {
        this.id = id;
        this.mac = mac;
        this.mid = mid;
        this.mile = mile;
        this.ele = ele;
        this.date = date;
        this.speed = speed;
        this.sportTime = sportTime;
        this.calorie = calorie;
        this.sTime = sTime;
        this.arrLat = arrLat;
        this.arrLng = arrLng;
        this.mCurrentSpeed = mCurrentSpeed;
        this.arrTotalSpeed = arrTotalSpeed;
        this.timeMillis = timeMillis;
        this.sportType = sportType;
        this.heartRate = heartRate;
        this.deviceType = deviceType;
        this.pauseNumber = pauseNumber;
        this.pauseTime = pauseTime;
        this.arrspeed = arrspeed;
        this.arrcadence = arrcadence;
        this.arraltitude = arraltitude;
        this.arrheartRate = arrheartRate;
        this.min_step_width = min_step_width;
        this.max_step_width = max_step_width;
        this.ave_step_width = ave_step_width;
    }

    /**
     * Same as the constructor above but without the id argument, so the key stays null. A new
     * field has to be added to both all-field constructors.
     */
    public GpsPointDetailData(String mac, String mid, double mile, String ele, String date, String speed, String sportTime, String calorie, String sTime, String arrLat, String arrLng, String mCurrentSpeed, String arrTotalSpeed, String timeMillis, String sportType, String heartRate, String deviceType, String pauseNumber, String pauseTime, String arrspeed, String arrcadence, String arraltitude, String arrheartRate, String min_step_width, String max_step_width, String ave_step_width) {
        this.mac = mac;
        this.mid = mid;
        this.mile = mile;
        this.ele = ele;
        this.date = date;
        this.speed = speed;
        this.sportTime = sportTime;
        this.calorie = calorie;
        this.sTime = sTime;
        this.arrLat = arrLat;
        this.arrLng = arrLng;
        this.mCurrentSpeed = mCurrentSpeed;
        this.arrTotalSpeed = arrTotalSpeed;
        this.timeMillis = timeMillis;
        this.sportType = sportType;
        this.heartRate = heartRate;
        this.deviceType = deviceType;
        this.pauseNumber = pauseNumber;
        this.pauseTime = pauseTime;
        this.arrspeed = arrspeed;
        this.arrcadence = arrcadence;
        this.arraltitude = arraltitude;
        this.arrheartRate = arrheartRate;
        this.min_step_width = min_step_width;
        this.max_step_width = max_step_width;
        this.ave_step_width = ave_step_width;
    }

    @Override
    public String toString() {
        // Joins the pairs with no separator, so the output starts like id=5mac=... It prints mile
        // twice, as mile= and distance=, and writes the later labels without an equals sign. It
        // leaves out arrspeed, arrcadence, arraltitude, arrheartRate and the step-width fields, so
        // the result is neither a full dump nor a format that can be parsed back.
        return  "id=" + id +
                "mac=" + mac +
                "mid=" + mid +
                "mile=" + mile +
                "ele=" + ele +
                "date=" + date +
                "speed=" + speed +
                "sportTime=" + sportTime +
                "calorie=" + calorie +
                "sTime="+sTime + "distance="+
                mile+"arrLat"+arrLat+"arrLng"+arrLng+"mCurrentSpeed"+mCurrentSpeed +"arrTotalSpeed"+arrTotalSpeed+"timeMillis"+timeMillis+"sportType"+sportType+"heartRate"+heartRate+"deviceType"+deviceType+"pauseNumber"+pauseNumber+"pauseTime"+pauseTime;
    }
}
