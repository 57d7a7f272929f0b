/*
 * Serializable bundle of device settings for one power mode: screen brightness and its type,
 * screen-off delay, and on/off flags for wifi, bluetooth, auto sync, sound, vibration and touch
 * feedback. Fields are plain values with paired accessors and no checks, so any int is accepted.
 * Every field is primitive, so Java serialization writes the whole state.
 */
package com.cylerix.android.battery.model;

import java.io.Serializable;

public class ModeModel implements Serializable{

    /**
     * 亮度
     */
    private int light;
    public int getLight() {
        return light;
    }
    public void setLight(int light) {
        this.light = light;
    }

    /**
     * 亮度类型
     */
    private int lightType;
    public int getLightType() {
        return lightType;
    }
    public void setLightType(int lightType) {
        this.lightType = lightType;
    }

    /**
     * 息屏时间
     */
    private int sleep;
    /**
     * Stored as a bare int with no unit conversion, so writers and readers must agree on the unit.
     */
    public int getSleep() {
        return sleep;
    }
    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    /**
     * Each flag stays false until set, so a freshly built model describes a mode with all these
     * features off.
     */
    private boolean wifi;
    private boolean bluetooth;
    private boolean autoSyn;
    private boolean voice;
    private boolean vibrate;
    private boolean touchVoice;
    private boolean touchVibrate;

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public boolean isAutoSyn() {
        return autoSyn;
    }

    public void setAutoSyn(boolean autoSyn) {
        this.autoSyn = autoSyn;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isTouchVoice() {
        return touchVoice;
    }

    public void setTouchVoice(boolean touchVoice) {
        this.touchVoice = touchVoice;
    }

    public boolean isTouchVibrate() {
        return touchVibrate;
    }

    public void setTouchVibrate(boolean touchVibrate) {
        this.touchVibrate = touchVibrate;
    }
}
