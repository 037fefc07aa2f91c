/*
 * Immutable holder for three values of any types, with null-safe equality and a hash code
 * consistent with it, so it can serve as a map key or set element.
 */
package com.brivivel.android.app.utils;

public class Triple<F, S, T> {

    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Triple)) return false;

        Triple that = (Triple) o;

        // A null field equals only a null field in the other triple.
        if (first != null
            ? !first.equals(that.first)
            : that.first != null) return false;
        if (second != null
            ? !second.equals(that.second)
            : that.second != null) return false;
        return ( third != null
            ? third.equals(that.third)
            : that.third == null);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in which null fields contribute 0.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    /**
     * Arguments are stored in call order as first, second and third.
     */
    public static <A, B, C> Triple<A, B, C> create(A f, B c, C s) {
        return new Triple<>(f, c, s);
    }
}
