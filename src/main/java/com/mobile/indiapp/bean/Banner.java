/*
 * A single image banner: its title, image and link.
 */
package com.mobile.indiapp.bean;

public class Banner {
    public String title;
    public String image;
    public String link;
}
