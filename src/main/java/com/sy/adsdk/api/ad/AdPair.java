/*
 * Holds two values in final fields, readable directly or through getters; either value may be
 * null.
 */
package com.sy.adsdk.api.ad;

import java.io.Serializable;

public final class AdPair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public AdPair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null value prints as "null", e.g. (null,
        // 3).
        return "(" + this.first + ", " + this.second + ')';
    }
}
