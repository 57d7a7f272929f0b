package com.pelrivik.android.base.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads back objects that PreferenceHelper stored. Classes are resolved with the app's own class
 * loader, which the default lookup may not reach on Android.
 */
class SafeObjectInputStream extends ObjectInputStream {

    SafeObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        try {
            // initialize false loads the class without running its static initializers. A name
            // this loader cannot find falls back to the default lookup.
            return Class.forName(desc.getName(), false, SafeObjectInputStream.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return super.resolveClass(desc);
        }
    }
}
