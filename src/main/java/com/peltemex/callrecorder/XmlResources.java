/*
 * Holds the preferences XML resource id in a reassignable static field.
 */
package com.peltemex.callrecorder;

/**
 * XML resources.
 */
public abstract class XmlResources {

    public static int preferences = R.xml.preferences;
}
