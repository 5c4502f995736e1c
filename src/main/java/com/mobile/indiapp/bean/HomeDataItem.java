package com.mobile.indiapp.bean;

/**
 * One row of a home or feature page. type 1 = special (ranking on home), 2 = image banner,
 * 5 = group banner, 11 = my apps (special), 12 = variety, 13 = agility.
 */
public class HomeDataItem {
    public int type;
    public AppSpecial special;
    public Banner banner;
    public BannerGroup bannerGroup;
    public Agility agility;
    public Variety variety;
}
