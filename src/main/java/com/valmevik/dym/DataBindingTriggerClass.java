/*
 * Declares an empty public class with no fields or methods.
 */
package com.valmevik.dym;

public class DataBindingTriggerClass {
}
