/*
 * One shortcut of an Agility row: its title, icon and link.
 */
package com.mobile.indiapp.bean;

public class AgilityItem {
    public String title;
    public String icon;
    public String link;
}
