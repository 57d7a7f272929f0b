/*
 * Extends the empty g_2 with one method returning a Type for an object and a key.
 */
package com.alibaba.fastjson.parser.o;

import java.lang.reflect.Type;

public interface c extends g_2 {
    Type b(Object object, String key);
}
