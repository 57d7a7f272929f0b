/*
 * Abstract base that writes values into one member of a target object, as described by a_4. When
 * a_4.h is an enum class, the constructor builds name-hash and constant tables sorted for binary
 * search, so a(long) can map a hash back to a constant. g writes a boxed value through the Field
 * a_4.d_3 or the Method a_4.c. When a_4.k is set, g merges into an existing Map or Collection
 * rather than replacing it. e, f, c and d write primitives straight through the Field.
 */
package com.alibaba.fastjson.parser.o;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public abstract class d {
    public final Class<?>    b_3;
    public final com.alibaba.fastjson.e.a  a_4;

    // sorted enum name hashes and the enum constants at the same indexes
    protected long[]         d_3;
    protected Enum[]         c;

    public d(Class declaringClass, com.alibaba.fastjson.e.a fieldInfo){
        this.b_3 = declaringClass;
        this.a_4 = fieldInfo;
        // A null fieldInfo leaves d_3 and c null, so a(long) then returns null for every hash.
        if(fieldInfo == null) return;

        Class<?> fieldClass = fieldInfo.h;
        if(fieldClass.isEnum()){
            Enum[] enums = (Enum[]) fieldClass.getEnumConstants();
            // hashes keeps declaration order while d_3 is sorted below; the nested loop pairs them
            // back up by equal value.
            long[] hashes = new long[enums.length];
            d_3 = new long[enums.length];
            for(int i = 0; i < enums.length; i++){
                String name = enums[i].name();
                // 64-bit FNV-1a hash of the constant's name
                long hash = -3750763034362895579L;
                for (int j = 0; j < name.length(); j++) {
                    hash = (hash ^ name.charAt(j)) * 1099511628211L;
                }
                hashes[i] = hash;
                d_3[i] = hash;
            }
            // a(long) relies on this order for binarySearch. If two names share a hash, both
            // sorted slots receive the first matching constant.
            Arrays.sort(d_3);
            c = new Enum[enums.length];
            for (int i = 0; i < d_3.length; i++) {
                for (int j = 0; j < enums.length; j++) {
                    if (d_3[i] == hashes[j]) {
                        c[i] = enums[j];
                        break;
                    }
                }
            }
        }
    }

    public Enum a(long hashCode){
        // Non-enum members and unknown hashes both give null: c is null in the first case, and
        // binarySearch returns a negative index in the second.
        if(c == null) return null;
        int index = Arrays.binarySearch(this.d_3, hashCode);
        if(index < 0) return null;
        return this.c[index];
    }
    
    public abstract void b(com.alibaba.fastjson.parser.b parser, Object object, Type objectType, Map<String, Object> fieldValues);

    public void g(Object object, Object value) {
        // Null cannot be stored in a primitive, so the write is skipped and the current value
        // stays.
        if (value == null && this.a_4.h.isPrimitive()) {
            return;
        }

        com.alibaba.fastjson.e.a fieldInfo = this.a_4;

        Field field = fieldInfo.d_3;
        Method method = fieldInfo.c;

        try {
            if (fieldInfo.e) {
                // With k set, the container read from the field is merged with value by putAll or
                // addAll instead of being replaced; if that container is null, value is dropped.
                if (fieldInfo.k) {
                    if (Map.class.isAssignableFrom(fieldInfo.h)) {
                        Map map = (Map) field.get(object);
                        if (map != null) {
                            map.putAll((Map) value);
                        }
                    } else {
                        Collection collection = (Collection) field.get(object);
                        if(collection != null) {
                            collection.addAll((Collection) value);
                        }
                    }
                } else {
                    field.set(object, value);
                }
            } else { // setter
                // Same merge, but the container comes from invoking the Method with no arguments;
                // the plain case passes value as its one argument.
                if (fieldInfo.k) {
                    if (Map.class.isAssignableFrom(fieldInfo.h)) {
                        Map map = (Map) method.invoke(object);
                        if (map != null) {
                            map.putAll((Map) value);
                        }
                    } else {
                        Collection collection = (Collection) method.invoke(object);
                        if (collection != null) {
                            collection.addAll((Collection) value);
                        }
                    }
                } else {
                    method.invoke(object, value);
                }
            }
        } catch (Exception e) {
            throw new JSONException(new StringBuilder("set property error, ").append(this.a_4.b).toString(),
                    e);
        }
    }

    /**
     * Unlike g, these always use the Field, do no null or merge handling, and let
     * IllegalAccessException reach the caller unwrapped.
     */
    public void e(Object object, int value) throws IllegalAccessException {
        a_4.d_3.setInt(object, value);
    }
    public void f(Object object, long value) throws IllegalAccessException {
        a_4.d_3.setLong(object, value);
    }
    public void c(Object object, double value) throws IllegalAccessException {
        a_4.d_3.setDouble(object, value);
    }
    public void d(Object object, float value) throws IllegalAccessException {
        a_4.d_3.setFloat(object, value);
    }
}
