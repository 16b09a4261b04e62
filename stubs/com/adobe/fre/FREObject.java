// Stand-in for the Adobe AIR runtime's Java API: only what this extension calls.
package com.adobe.fre;

/**
 * A value passed between the runtime and the extension. Reading it as another type throws
 * ClassCastException.
 */
public class FREObject {

    private final Object mValue;

    private FREObject(Object value) {
        mValue = value;
    }

    public static FREObject newObject(int value) {
        return new FREObject(value);
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) {
        return new FREObject(value);
    }

    public int getAsInt() {
        // AIR throws FRETypeMismatchException here; this stub throws ClassCastException.
        return (Integer) mValue;
    }

    public String getAsString() {
        return (String) mValue;
    }

    public boolean getAsBool() {
        return (Boolean) mValue;
    }
}
