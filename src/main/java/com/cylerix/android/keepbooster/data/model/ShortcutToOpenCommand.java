/*
 * Declares no fields or methods, so its instances differ only by their type.
 */
package com.cylerix.android.keepbooster.data.model;

public class ShortcutToOpenCommand {
}
