/*
 * Declares one generic method taking a parser, a Type and a field name.
 */
package com.alibaba.fastjson.parser.o;

import java.lang.reflect.Type;

public interface f_2 {
    public <T> T a(com.alibaba.fastjson.parser.b parser, Type type, Object fieldName);
}
