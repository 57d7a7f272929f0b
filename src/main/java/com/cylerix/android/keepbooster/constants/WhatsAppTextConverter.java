/*
 * Holds one shared StringConverter, reachable only through INSTANCE; extractKey returns its
 * argument cast to String, so null comes back as null and any other type throws
 * ClassCastException.
 */
package com.cylerix.android.keepbooster.constants;

import com.cylerix.android.keepbooster.util.ConverterUtil;

public final class WhatsAppTextConverter implements ConverterUtil.StringConverter {
    public static final WhatsAppTextConverter INSTANCE = new WhatsAppTextConverter();

    private WhatsAppTextConverter() {
    }

    @Override // com.cylerix.android.keepbooster.util.ConverterUtil.StringConverter
    public final String extractKey(Object value) {
        String s = (String) value;
        AppSpecialClean clean = AppSpecialClean.WhatsApp;
        return s;
    }
}
