/*
 * Integer ids naming the binding variables; DialogMsgBindingImpl.setVariable compares its id
 * against msg and title.
 */
package com.example.aria_jiandan;

/**
 * Ids of the variables used in the data-binding layouts.
 */
public class BR {
    public static final int _all = 0;

    public static final int msg = 1;

    public static final int title = 2;
}
