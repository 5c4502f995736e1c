package com.mobile.indiapp.manager;

public class SpecialTypeHelper {

    /** Log type of a special: 1 for an app-list special (type 2), 2 for any other kind. */
    public static int toLogType(int specialType) {
        return specialType == 2 ? 1 : 2;
    }
}
