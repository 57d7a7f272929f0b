package com.cylerix.android.keepbooster.bean;

/**
 * A group of an app's special files (or downloads) in the file choosers.
 */
public class SpecialFileGroup extends MediaGroup {
}
