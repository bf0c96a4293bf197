/*
 * Mutable holder for three possibly null values, with value-based equals and hashCode. Changing a
 * field while the triplet is a map key or set member changes its hash and breaks lookup.
 */
package com.welrato.safecharge.misc;

public class Triplet<T,U,V> {
  public T first;
  public U second;
  public V third;

  public Triplet(T first, U second, V third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // This needs an exact class match, so a Triplet subclass instance never equals a plain
    // Triplet.
    if (o == null || Triplet.class != o.getClass()) return false;

    Triplet<?, ?, ?> triplet = (Triplet<?, ?, ?>) o;

    if (first != null ? !first.equals(triplet.first) : triplet.first != null) return false;
    if (second != null ? !second.equals(triplet.second) : triplet.second != null) return false;
    return third != null ? third.equals(triplet.third) : triplet.third == null;
  }

  @Override public int hashCode() {
    // Null components count as 0. For example, first with hash 1 and the others null gives 1, then
    // 31, then 961.
    int result = first != null ? first.hashCode() : 0;
    result = 31 * result + (second != null ? second.hashCode() : 0);
    result = 31 * result + (third != null ? third.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    return "Triplet{" +
        "first=" + first +
        ", second=" + second +
        ", third=" + third +
        '}';
  }
}
