package com.mobile.indiapp.bean;

import java.util.List;

/** type 1 = plain results; type 2 = results for correctKeyWord (nothing matched the keyword). */
public class SearchResult {
    public int type;
    public String correctKeyWord;
    public List<AppDetails> list;

    public List<AppDetails> getList() {
        return list;
    }

    public int getType() {
        return type;
    }
}
