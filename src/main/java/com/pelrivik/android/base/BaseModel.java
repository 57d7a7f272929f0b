package com.pelrivik.android.base;

import java.io.Serializable;

/**
 * Base of the request and response models that are sent to and read from the server.
 */
public class BaseModel implements Serializable {
}
