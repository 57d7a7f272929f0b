/*
 * One row of an app list that can mix app rows with label rows. itemType tells a multi-type list
 * adapter which layout to use, and it defaults to an app row. Along with package and app name, the
 * row carries install and last-use times, size, version code, source, a position index, and flags
 * for selected, ad, system and notified.
 */
package com.cylerix.android.keepbooster.data.model;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.ref.WeakReference;

public class AppInfo implements MultiItemEntity {

	/**
	 * Row kinds returned by getItemType. Only ITEM_TYPE_APP is the default; the others are set
	 * through the constructor or setItemType.
	 */
	public static final int ITEM_TYPE_APP = 0;
	public static final int ITEM_TYPE_LABEL1 = 1;
	public static final int ITEM_TYPE_LABEL2 = 2;
	public static final int ITEM_TYPE_SOCIAL = 3;
	public static final int ITEM_TYPE_SYSTEM = 4;
	public static final int ITEM_TYPE_OTHER = 5;
	private String packageName;
	private String appName;
	private String label;
	private int itemType = ITEM_TYPE_APP;
	private String from;
	private String fromName;
	private long firstInstallTime;
	private long lastTimeUsed;
	private long size;
	private long longVersionCode;
	private boolean isSelected = false;
	/**
	 * Held weakly, so the Drawable can be reclaimed and get() may return null; callers must handle
	 * a missing icon.
	 */
	private WeakReference<Drawable> icon;
	private boolean isAd = false;
	private int index;
	/**
	 * Package-private, unlike the other fields, so classes in this package can read these two
	 * directly.
	 */
	boolean isSys;
	boolean isNotified;
	public AppInfo() {

	}
	public AppInfo(String packageName, String appName) {
		this.packageName = packageName;
		this.appName = appName;
	}

	/**
	 * Builds a row from a type and a label only; the package and app name stay null.
	 */
	public AppInfo(int itemType, String label) {
		this.itemType = itemType;
		this.label = label;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public long getLongVersionCode() {
		return longVersionCode;
	}

	public void setLongVersionCode(long longVersionCode) {
		this.longVersionCode = longVersionCode;
	}

	public long getFirstInstallTime() {
		return firstInstallTime;
	}

	public void setFirstInstallTime(long firstInstallTime) {
		this.firstInstallTime = firstInstallTime;
	}

	public long getLastTimeUsed() {
		return lastTimeUsed;
	}

	public void setLastTimeUsed(long lastTimeUsed) {
		this.lastTimeUsed = lastTimeUsed;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public WeakReference<Drawable> getIcon() {
		return icon;
	}

	public void setIcon(WeakReference<Drawable> icon) {
		this.icon = icon;
	}
	@Override
	public int getItemType() {
		return itemType;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public boolean isAd() {
		return isAd;
	}
	public void setAd(boolean ad) {
		isAd = ad;
	}
	public boolean isNotified() {
		return isNotified;
	}
	public void setNotified(boolean notified) {
		isNotified = notified;
	}
	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}
	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isSys() {
		return isSys;
	}

	public void setSys(boolean sys) {
		isSys = sys;
	}
}
