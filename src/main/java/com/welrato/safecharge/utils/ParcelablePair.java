package com.welrato.safecharge.utils;

/**
 * A pair of two objects that can be (de-)serialized with Parcels.
 * <p>
 * Container to ease passing around a tuple of two objects. This object provides a sensible
 * implementation of equals(), returning true if equals() is true on each of the contained
 * objects.
 * <p>
 * You should prefer the static method {@link #create(Object, Object)} instead of constructing an
 * instance directly.
 */
public class ParcelablePair<F, S> {

    public F first;
    public S second;

    /**
     * Convenience method for creating an appropriately typed pair.
     *
     * @param a the first object in the Pair
     * @param b the second object in the pair
     * @return a Pair that is templatized with the types of a and b
     */
    public static <A, B> ParcelablePair<A, B> create(A a, B b) {
        return new ParcelablePair<>(a, b);
    }

    public ParcelablePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * needed for parcelable
     */
    public ParcelablePair() {
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link ParcelablePair} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are all considered
     * equal
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParcelablePair)) {
            return false;
        }
        ParcelablePair<?, ?> p = (ParcelablePair<?, ?>) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    private static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + String.valueOf(first) + " " + String.valueOf(second) + "}";
    }

}
