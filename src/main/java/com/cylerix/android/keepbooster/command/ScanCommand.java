/*
 * An empty class with no state, so only its type tells instances apart.
 */
package com.cylerix.android.keepbooster.command;

public class ScanCommand {
}
