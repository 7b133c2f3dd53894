/*
 * Carries one user's account and profile as mutable fields with plain getters and setters, read
 * and written whole; no method checks, converts or derives a value, so whatever a caller sets is
 * exactly what the object holds.
 */
package com.melrador.data;

/**
 * A user of the app's server, as sent in request bodies and kept as "userinfo".
 */
public class User {

    /**
     * Primitive int, so a User that was never given an id reports 0 rather than null.
     */
    private int id;
    private String username;
    private String email;
    private String password;
    private String code;
    private String nickname;
    private String birthday;
    private String gender;
    /**
     * height, weight and targetSteps are primitives too: an unset value reads as 0, and nothing
     * here can tell it apart from a real zero.
     */
    private int height;
    private int weight;
    private int targetSteps;
    /**
     * The String fields stay null until set, so code that reads a User must expect null for any
     * field its sender did not fill.
     */
    private String appName;
    private String system;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
