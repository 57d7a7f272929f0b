/*
 * Holds one font resource ID as a compile-time constant for Android font lookups.
 */
package com.jalvator.ads.adapter.max;

public final class R$font {
	public static final int roboto_medium_numbers = 0x7f090000;

	private R$font() {}
}
