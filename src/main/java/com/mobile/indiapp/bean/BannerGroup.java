package com.mobile.indiapp.bean;

import java.util.ArrayList;

/** Images of a group banner; tags holds their links, joined by ";". */
public class BannerGroup {
    public String title;
    public ArrayList<String> images;
    public String tags;
}
