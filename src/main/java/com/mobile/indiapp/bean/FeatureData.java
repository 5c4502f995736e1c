package com.mobile.indiapp.bean;

import java.util.List;

/** A home or feature page: its rows and (home only) the header tabs. */
public class FeatureData {
    public List<HomeDataItem> items;
    public List<HeadAgility> headAgilities;
}
