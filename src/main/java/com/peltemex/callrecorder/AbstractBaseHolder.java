/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.peltemex.callrecorder;

public abstract class AbstractBaseHolder {
}
