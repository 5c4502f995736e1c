/*
 * Search screen: a keyword box and button inserted above the result list, with SearchRequest sent
 * for each new word. A search can start from the "key_home_hot_word" argument, a later intent, the
 * adapter's keyword callback or the button, and all go through search. search stores the word, so
 * showData can label the results arriving in the base response callback with it. Tapping a result
 * opens that app's market page.
 */
package com.mobile.indiapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mobile.indiapp.R;
import com.mobile.indiapp.adapter.SearchAdapter;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.bean.SearchResult;
import com.mobile.indiapp.request.SearchRequest;
import com.mobile.indiapp.utils.AppUtils;

/**
 * Search: a keyword box and its button above the results; a result row tap opens the app's market page.
 */
public class SearchFragment extends SpecialFragmentBase
        implements SearchAdapter.OnKeywordChangeListener, SearchAdapter.OnItemClickListener {
    private SearchAdapter adapter;
    private EditText keywordView;
    /**
     * The word of the latest search; showData passes it to the adapter with the results.
     */
    private String keyword;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected void setupList() {
        LinearLayout bar = new LinearLayout(getActivity());
        keywordView = new EditText(getActivity());
        keywordView.setSingleLine(true);
        // Width 0 with weight 1 lets the box take all space the button leaves.
        bar.addView(keywordView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(getActivity());
        button.setText(R.string.screens_search);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(keywordView.getText().toString());
            }
        });
        bar.addView(button);
        // Index 0 puts the search bar above the results.
        listBox.addView(bar, 0);
        adapter = new SearchAdapter(getActivity(), glide);
        adapter.setKeywordListener(this);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Hides the base loading bird first; search shows it again only when there is a hot word
        // to search.
        super.loadData();
        search(getArg("key_home_hot_word"));
    }

    @Override
    public void handleNewIntent(Intent intent) {
        // Reached through the base onNewIntent when the host screen gets a later intent.
        search(intent.getStringExtra("key_home_hot_word"));
    }

    @Override
    public void onKeywordChanged(String newKeyword) {
        search(newKeyword);
    }

    @Override
    public void onItemClick(View view, ViewGroup parent, AppDetails ad, int pos, int source) {
        AppUtils.openMarket(getActivity(), ad.getPackageName());
    }

    private void search(String word) {
        // Empty words are ignored, and so are calls before setupList has created the box, so
        // nothing is sent then.
        if (TextUtils.isEmpty(word) || keywordView == null) {
            return;
        }
        keyword = word;
        // Keeps the box showing the searched word, also when the search did not start from typing.
        keywordView.setText(word);
        showLoading();
        SearchRequest.createRequest(word, this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        adapter.setKeyword(keyword);
        // The results are always passed with the fixed value 1.
        adapter.setResult((SearchResult) output, 1);
    }
}
