/*
 * Extends the empty g_2 with one method returning a Type for an object and a name.
 */
package com.alibaba.fastjson.parser.o;

import java.lang.reflect.Type;

public interface e_2 extends g_2 {
    public Type c(Object object, String name);
}
