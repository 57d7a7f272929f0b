/*
 * Holds cache constants; the private duration is 30 days, 2,592,000,000 milliseconds.
 */
package app.util;

import androidx.annotation.RestrictTo;

import java.util.concurrent.TimeUnit;

@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP})
public class CacheConstants {

    private static final long CACHE_DURATION_MILLIS = TimeUnit.DAYS.toMillis(30);//30天

    public static final int ZERO = 0;
}
