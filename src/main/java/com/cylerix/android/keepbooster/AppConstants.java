package com.cylerix.android.keepbooster;

/**
 * Holds no members.
 */
public final class AppConstants {
}
