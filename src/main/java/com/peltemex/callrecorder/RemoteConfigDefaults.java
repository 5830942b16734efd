package com.peltemex.callrecorder;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app defaults of the remote config values. The app reads none of them yet, so there are none.
 */
public abstract class RemoteConfigDefaults {

    public static Map<String, Object> defaults = new HashMap<>();
}
