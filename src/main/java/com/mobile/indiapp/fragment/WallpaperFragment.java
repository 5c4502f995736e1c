/*
 * Loads the wallpapers of one special page by page into a list shared with the adapter. The first
 * page is requested from the base onCreateView, and later pages are requested when a scroll
 * reaches the bottom. The loading and lastPage flags keep at most one request in flight and stop
 * requests after an empty page. showData and onResponseFailure each clear the loading flag so the
 * next bottom scroll can continue.
 */
package com.mobile.indiapp.fragment;

import android.support.v7.widget.RecyclerView;

import com.mobile.indiapp.adapter.WallpaperAdapter;
import com.mobile.indiapp.bean.Wallpaper;
import com.mobile.indiapp.request.WallpaperListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers of the special "special_id" (int argument), three a row; the next page loads
 * when the list is scrolled to its end.
 */
public class WallpaperFragment extends SpecialFragmentBase {
    /**
     * Final and given to the adapter once; pages are appended to it in place, so the adapter
     * always sees the same list.
     */
    private final ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
    private WallpaperAdapter adapter;
    /**
     * Count of non-empty pages loaded so far; requests ask for pageNum + 1, so the first asks for
     * page 1.
     */
    private int pageNum;
    /**
     * True while a request is in flight; repeated bottom-scroll events return early instead of
     * sending duplicates.
     */
    private boolean loading;
    /**
     * Set by the first empty or null page; after that no request is sent.
     */
    private boolean lastPage;

    public static WallpaperFragment newInstance() {
        return new WallpaperFragment();
    }

    public int getPageNum() {
        return pageNum;
    }

    @Override
    protected void setupList() {
        adapter = new WallpaperAdapter(getActivity(), this, wallpapers, glide);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, and this
                // check runs on every scroll event.
                if (!view.canScrollVertically(1)) {
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // For example, after two pages pageNum is 2 and the next call asks for page 3, unless a
        // request is already pending or the end was reached.
        if (loading || lastPage) {
            return;
        }
        loading = true;
        showLoading();
        WallpaperListRequest.createRequest(getArguments().getInt("special_id"), pageNum + 1, this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        loading = false;
        List<Wallpaper> page = (List<Wallpaper>) output;
        // An empty or null page marks the end, and pageNum stays as it was.
        if (page == null || page.isEmpty()) {
            lastPage = true;
            return;
        }
        pageNum++;
        wallpapers.addAll(page);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseFailure(Exception e, Object request) {
        super.onResponseFailure(e, request);
        // Cleared after a failure so the next bottom scroll retries the same page.
        loading = false;
    }
}
