// Stand-in for Play services' dynamic IObjectWrapper binder interface (a service, not rebuilt):
// only the members this app calls.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    abstract class Stub {
        public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        private Stub() {
        }

        /** The wrapper held in the binder, or one around it; null for a null binder. */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IObjectWrapper) {
                return (IObjectWrapper) local;
            }
            return () -> binder;
        }
    }
}
