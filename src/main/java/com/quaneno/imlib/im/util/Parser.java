/*
 * Single-method contract that IQParser and MessageParser implement to handle one received value of
 * type T.
 */
package com.quaneno.imlib.im.util;

public interface Parser<T> {
    void parse(T message);
}
