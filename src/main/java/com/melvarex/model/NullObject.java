package com.melvarex.model;

/**
 * An object that stands for "none" when isNil is true, so lookups never return null.
 */
public interface NullObject {

    boolean isNil();
}
