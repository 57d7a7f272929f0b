package com.pelrivik.android.base;

import java.io.Serializable;

/**
 * Base of the models that are kept on the device; they are stored Java-serialized.
 */
public class BaseLocalModel implements Serializable {
}
