/*
 * Holds a generated integer identifier for an array resource; instances cannot be created.
 */
package com.pelrivik.android.language;

public final class R$array {
    public static final int eu_member_states = 2130903042;

    private R$array() {
    }
}
