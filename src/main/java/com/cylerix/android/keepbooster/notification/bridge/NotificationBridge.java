/*
 * Declares an empty class with no fields or methods.
 */
package com.cylerix.android.keepbooster.notification.bridge;

public class NotificationBridge {
}
