/*
 * Wraps one long version number in a public, mutable field.
 */
package com.cylerix.android.keepbooster.data.net.model;

public class WhiteListVersion {

    public long version;

    public WhiteListVersion(long version) {
        this.version = version;
    }
}
