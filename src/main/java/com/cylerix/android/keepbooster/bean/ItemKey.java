/*
 * Key whose equals is true only for the very same instance, so distinct keys never match.
 */
package com.cylerix.android.keepbooster.bean;

import java.util.Objects;

public class ItemKey {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ItemKey) {
            Objects.requireNonNull((ItemKey) o);
            // another instance is never equal
            return false;
        }
        return false;
    }
}
