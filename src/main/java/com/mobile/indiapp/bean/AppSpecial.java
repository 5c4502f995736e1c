package com.mobile.indiapp.bean;

import java.util.List;

/** A titled group of apps; dataSource names it for AppListRequest. */
public class AppSpecial {
    public int id;
    public String title;
    public String dataSource;
    public List<AppDetails> apps;
}
