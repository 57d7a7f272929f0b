/*
 * A hand-built ParameterizedType describing ArrayList<elementType> with no owner type.
 * Reflection-based parsers can use it to build lists whose element class is known only at runtime.
 */
package com.cylerix.android.keepbooster.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

public class ListParameterizedType : ParameterizedType {
    private val elementType: Class<*>

    internal constructor(elementType: Class<*>) {
        this.elementType = elementType
    }

    override fun getActualTypeArguments(): Array<Type> {
        // There is exactly one type argument: the element class given to the constructor.
        return arrayOf(this.elementType)
    }

    override fun getRawType(): Type {
        return ArrayList::class.java
    }

    override fun getOwnerType(): Type? {
        return null
    }
}
