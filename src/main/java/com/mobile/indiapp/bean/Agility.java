package com.mobile.indiapp.bean;

import java.util.List;

/** A row of shortcut icons. */
public class Agility {
    public String title;
    public List<AgilityItem> items;
}
