package lib.core.base.callback;

/**
 * A marker for callback holders; it declares no methods.
 */
public interface Callback {
}
