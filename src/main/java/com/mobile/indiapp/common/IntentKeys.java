package com.mobile.indiapp.common;

/** Extra keys shared by several screens. */
public class IntentKeys {
    public static final String REFER_SOURCE = "refer_source";
    public static final String REFER_POSITION = "refer_position";
    public static final String PARENT_SOURCE = "parent_source";
}
