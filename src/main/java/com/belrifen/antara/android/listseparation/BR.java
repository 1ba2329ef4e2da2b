package com.belrifen.antara.android.listseparation;

/**
 * <p>
 * BR used by the data binding process.
 * </p>
 *
 */
public class BR {
    /**
     * Holds data binding field ids; _all is the id 0.
     */
    public static final int _all = 0;
}
