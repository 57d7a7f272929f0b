/*
 * Empty interface with no methods; b, c and e_2 in this package extend it.
 */
package com.alibaba.fastjson.parser.o;

public interface g_2 {
}
