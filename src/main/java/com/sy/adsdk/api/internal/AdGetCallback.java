/*
 * Generic hook whose onGet receives an untyped callback object and returns a value of type T.
 */
package com.sy.adsdk.api.internal;

public interface AdGetCallback<T> {
    public T onGet(Object callback);
}
