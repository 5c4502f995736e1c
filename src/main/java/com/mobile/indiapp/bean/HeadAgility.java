package com.mobile.indiapp.bean;

/** A home header tab; content is the link it opens. */
public class HeadAgility {
    public int id;
    public String title;
    public String content;
    public String iconUrl;
    public String bigIconUrl;
}
