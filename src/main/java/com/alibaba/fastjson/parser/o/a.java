/*
 * Declares a single callback taking a field name and its value.
 */
package com.alibaba.fastjson.parser.o;

public interface a {
    public void a(String fieldName, Object fieldValue);
}
