/*
 * Requests search?keyword= with the keyword percent-encoded, so spaces and symbols survive, and
 * parses the single JSON object reply into a SearchResult.
 */
package com.mobile.indiapp.request;

import com.mobile.indiapp.bean.SearchResult;
import com.mobile.indiapp.net.BaseRequestWrapper;

public class SearchRequest extends BaseRequestWrapper {

    private SearchRequest(String path, ResponseListener listener) {
        super(path, SearchResult.class, listener);
    }

    public static SearchRequest createRequest(String keyword, ResponseListener listener) {
        return new SearchRequest("search?keyword=" + encode(keyword), listener);
    }
}
