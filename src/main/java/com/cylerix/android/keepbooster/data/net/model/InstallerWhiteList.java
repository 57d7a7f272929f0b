package com.cylerix.android.keepbooster.data.net.model;

/**
 * The installer packages whose install events are reported.
 */
public class InstallerWhiteList extends WhiteListConfig {
}
