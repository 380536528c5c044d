/*
 * Declares an empty public class with no fields or methods.
 */
package com.talbelix.music;

public class DataBindingTriggerClass {
}
