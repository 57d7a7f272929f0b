/*
 * Marker subtype of Future that declares no members of its own.
 */
package concurrent;

import java.util.concurrent.Future;

public interface ValueFuture<V> extends Future<V> {
}
