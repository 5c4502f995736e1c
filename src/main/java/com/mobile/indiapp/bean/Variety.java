package com.mobile.indiapp.bean;

/** A variety row: varietyType 1 = image card, 2 = video card. */
public class Variety {
    public int varietyType;
    public String title;
    public String image;
    public String link;
}
