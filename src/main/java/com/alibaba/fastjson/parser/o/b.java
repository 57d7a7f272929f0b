/*
 * Extends the empty g_2 with one method taking an instance, a key and a value.
 */
package com.alibaba.fastjson.parser.o;

public interface b extends g_2 {
    public void a(Object instance, String key, Object value);
}
