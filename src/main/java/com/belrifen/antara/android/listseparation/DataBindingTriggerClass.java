package com.belrifen.antara.android.listseparation;

/**
 * <p>
 * This class is a trigger for the DataBinding scanners. This should always be empty and never imported.
 * </p>
 *
 */
public class DataBindingTriggerClass {
}
