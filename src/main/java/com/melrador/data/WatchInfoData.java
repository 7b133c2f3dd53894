/*
 * Holds one watch's capability row as thirty-three String values plus a Long key. Every String
 * field starts at "0" on construction, so the no-argument constructor followed by a few setters
 * yields a row whose other columns are already filled. The full constructor instead takes each
 * value from its argument, nulls included. Getters and setters only read and write a single field
 * and never check or convert the text.
 */
package com.melrador.data;

/**
 * One row of the watch capability table (WATCHINFO). Every value starts as "0" because the
 * table declares its text columns NOT NULL and the DAO binds each of them.
 */
public class WatchInfoData {
    /**
     * The only field with no default and the only non-String one: it stays null until set, so it
     * is the one value that can be absent on a freshly built object.
     */
    private Long id;
    /**
     * Defaults come from field initializers, which run before any constructor body; the full
     * constructor then overwrites them all.
     */
    private String qrcodenotice = "0";
    private String wechatSport = "0";
    private String autoheart = "0";
    private String appnotice = "0";
    private String callnotice = "0";
    private String platform = "0";
    private String smartphoto = "0";
    private String number = "0";
    private String weathernotice = "0";
    private String remindMode = "0";
    private String model = "0";
    private String oxygen = "0";
    private String smartalarm = "0";
    private String smsnotice = "0";
    private String sports = "0";
    private String meteorology = "0";
    /**
     * Spelled firware, not firmware; its getter and setter keep the same spelling, so any code
     * that looks it up by name must too.
     */
    private String firware = "0";
    private String longsit = "0";
    private String blood = "0";
    private String heart = "0";
    private String watchnotice = "0";
    private String drinknotice = "0";
    private String nodisturb = "0";
    private String raisingbright = "0";
    private String btcall = "0";
    private String board = "0";
    /**
     * The only field named with an underscore; its accessors are getUpdate_time and
     * setUpdate_time, and like the rest it holds text, "0" until set, not a number or a date.
     */
    private String update_time = "0";
    private String times = "0";
    private String unitSetup = "0";
    private String pointerCalibration = "0";
    private String sleep = "0";
    private String sos = "0";
    private String assistInput = "0";

    /**
     * Leaves every String at its "0" default and id at null; use this with the setters when only a
     * few values are known.
     */
    public WatchInfoData() {
    }

    /**
     * Takes all thirty-four values in field order; because every parameter after id is a String,
     * swapping two arguments still compiles and silently stores each value in the wrong field.
     */
    public WatchInfoData(Long id, String qrcodenotice, String wechatSport, String autoheart, String appnotice, String callnotice, String platform, String smartphoto, String number, String weathernotice, String remindMode, String model, String oxygen, String smartalarm, String smsnotice, String sports, String meteorology, String firware, String longsit, String blood, String heart, String watchnotice, String drinknotice, String nodisturb, String raisingbright, String btcall, String board, String update_time, String times, String unitSetup, String pointerCalibration, String sleep, String sos, String assistInput) {
        this.id = id;
        // No null check here: a null argument replaces the "0" default, so callers that want the
        // default for an unknown value must pass "0" themselves.
        this.qrcodenotice = qrcodenotice;
        this.wechatSport = wechatSport;
        this.autoheart = autoheart;
        this.appnotice = appnotice;
        this.callnotice = callnotice;
        this.platform = platform;
        this.smartphoto = smartphoto;
        this.number = number;
        this.weathernotice = weathernotice;
        this.remindMode = remindMode;
        this.model = model;
        this.oxygen = oxygen;
        this.smartalarm = smartalarm;
        this.smsnotice = smsnotice;
        this.sports = sports;
        this.meteorology = meteorology;
        this.firware = firware;
        this.longsit = longsit;
        this.blood = blood;
        this.heart = heart;
        this.watchnotice = watchnotice;
        this.drinknotice = drinknotice;
        this.nodisturb = nodisturb;
        this.raisingbright = raisingbright;
        this.btcall = btcall;
        this.board = board;
        this.update_time = update_time;
        this.times = times;
        this.unitSetup = unitSetup;
        this.pointerCalibration = pointerCalibration;
        this.sleep = sleep;
        this.sos = sos;
        this.assistInput = assistInput;
    }

    /**
     * Boxed Long, so a caller that unboxes it gets a NullPointerException while it is still null.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which returns the object to its no-key state.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getQrcodenotice() {
        return qrcodenotice;
    }

    /**
     * Each setter stores its argument as given, null included, and touches no other field.
     */
    public void setQrcodenotice(String qrcodenotice) {
        this.qrcodenotice = qrcodenotice;
    }

    public String getWechatSport() {
        return wechatSport;
    }

    public void setWechatSport(String wechatSport) {
        this.wechatSport = wechatSport;
    }

    public String getAutoheart() {
        return autoheart;
    }

    public void setAutoheart(String autoheart) {
        this.autoheart = autoheart;
    }

    public String getAppnotice() {
        return appnotice;
    }

    public void setAppnotice(String appnotice) {
        this.appnotice = appnotice;
    }

    public String getCallnotice() {
        return callnotice;
    }

    public void setCallnotice(String callnotice) {
        this.callnotice = callnotice;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSmartphoto() {
        return smartphoto;
    }

    public void setSmartphoto(String smartphoto) {
        this.smartphoto = smartphoto;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWeathernotice() {
        return weathernotice;
    }

    public void setWeathernotice(String weathernotice) {
        this.weathernotice = weathernotice;
    }

    public String getRemindMode() {
        return remindMode;
    }

    public void setRemindMode(String remindMode) {
        this.remindMode = remindMode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * This String is one value of the capability row and has no link in this class to the Oxygen
     * reading class in the greendao package.
     */
    public String getOxygen() {
        return oxygen;
    }

    public void setOxygen(String oxygen) {
        this.oxygen = oxygen;
    }

    public String getSmartalarm() {
        return smartalarm;
    }

    public void setSmartalarm(String smartalarm) {
        this.smartalarm = smartalarm;
    }

    public String getSmsnotice() {
        return smsnotice;
    }

    public void setSmsnotice(String smsnotice) {
        this.smsnotice = smsnotice;
    }

    public String getSports() {
        return sports;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    public String getMeteorology() {
        return meteorology;
    }

    public void setMeteorology(String meteorology) {
        this.meteorology = meteorology;
    }

    public String getFirware() {
        return firware;
    }

    public void setFirware(String firware) {
        this.firware = firware;
    }

    public String getLongsit() {
        return longsit;
    }

    public void setLongsit(String longsit) {
        this.longsit = longsit;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getWatchnotice() {
        return watchnotice;
    }

    public void setWatchnotice(String watchnotice) {
        this.watchnotice = watchnotice;
    }

    public String getDrinknotice() {
        return drinknotice;
    }

    public void setDrinknotice(String drinknotice) {
        this.drinknotice = drinknotice;
    }

    public String getNodisturb() {
        return nodisturb;
    }

    public void setNodisturb(String nodisturb) {
        this.nodisturb = nodisturb;
    }

    public String getRaisingbright() {
        return raisingbright;
    }

    public void setRaisingbright(String raisingbright) {
        this.raisingbright = raisingbright;
    }

    public String getBtcall() {
        return btcall;
    }

    public void setBtcall(String btcall) {
        this.btcall = btcall;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * times is plain text like every other field; nothing in the class parses it.
     */
    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getUnitSetup() {
        return unitSetup;
    }

    public void setUnitSetup(String unitSetup) {
        this.unitSetup = unitSetup;
    }

    public String getPointerCalibration() {
        return pointerCalibration;
    }

    public void setPointerCalibration(String pointerCalibration) {
        this.pointerCalibration = pointerCalibration;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getSos() {
        return sos;
    }

    public void setSos(String sos) {
        this.sos = sos;
    }

    public String getAssistInput() {
        return assistInput;
    }

    /**
     * Last of the String fields, matching the final constructor parameter; a new field needs its
     * "0" initializer, a constructor parameter in the same position and a pair of accessors.
     */
    public void setAssistInput(String assistInput) {
        this.assistInput = assistInput;
    }
}
