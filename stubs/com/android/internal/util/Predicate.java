package com.android.internal.util;

/**
 * Stand-in for the Android framework's hidden interface, which the SDK 35 runtime under Robolectric no longer has
 * and Fresco 0.9.0's memory caches use (LargePhotoActivity's Fresco.initialize).
 */
public interface Predicate<T> {
    boolean apply(T t);
}
