/*
 * Builds a row of five fixed tabs from a layout and lets a host replace their icons and titles
 * from a list of HeadAgility entries. It moves some tabs vertically as a scroll offset changes,
 * and opens a tab's content link when its icon is clicked. The list stored by setHeadAgilitys is
 * shared state: bindTabs reads it to fill tabs by index, and onClick reads it to find the entry
 * for the clicked tab. setRequestManager must be called before tabs are bound with icon URLs,
 * since bindTabs loads every image through it.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.HeadAgility;
import com.mobile.indiapp.navigation.ContentLinkChecker;
import com.mobile.indiapp.navigation.Navigator;
import com.mobile.indiapp.service.StatisticsManager;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class HomeTabLayout extends LinearLayout implements View.OnClickListener {

  private HomeTabItemView firstTab;
  private HomeTabItemView secondTab;
  private HomeTabItemView thirdTab;
  private HomeTabItemView fourthTab;
  private HomeTabItemView fifthTab;
  /**
   * Last offset applied to the tabs, kept so that setScrollOffset can skip a value equal to it.
   */
  private float scrollOffset;
  /**
   * Pixel shift at offset 1; firstTranslateY moves the second and fourth tabs and secondTranslateY
   * moves the third.
   */
  private int firstTranslateY;
  private int secondTranslateY;
  /**
   * Index i of this list belongs to tab i; it stays null until setHeadAgilitys receives a
   * non-empty list.
   */
  private List<HeadAgility> agilityList;
  private RequestManager requestManager;


  public HomeTabLayout(Context context) {
    this(context, null);
  }

  public HomeTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.home_home_tab_layout, this);
    firstTab = (HomeTabItemView) findViewById(R.id.tab1);
    secondTab = (HomeTabItemView) findViewById(R.id.tab2);
    thirdTab = (HomeTabItemView) findViewById(R.id.tab3);
    fourthTab = (HomeTabItemView) findViewById(R.id.tab4);
    fifthTab = (HomeTabItemView) findViewById(R.id.tab5);
    firstTab
        .setupTab(R.drawable.home_tab_indicator_1, R.drawable.home_tab_icon_1, R.string.mobile_title);
    secondTab
        .setupTab(R.drawable.home_tab_indicator_2, R.drawable.home_tab_icon_2, R.string.tablet_title);
    thirdTab
        .setupTab(R.drawable.home_tab_indicator_3, R.drawable.home_tab_icon_3, R.string.top_list);
    fourthTab
        .setupTab(R.drawable.home_tab_indicator_4, R.drawable.home_tab_icon_4, R.string.latest_list);
    fifthTab
        .setupTab(R.drawable.home_tab_indicator_5, R.drawable.home_tab_icon_5, R.string.game);

    firstTab.setIconClickListener(this);
    secondTab.setIconClickListener(this);
    thirdTab.setIconClickListener(this);
    fourthTab.setIconClickListener(this);
    fifthTab.setIconClickListener(this);
    // The dimensions come back as floats and are truncated to whole pixels here.
    firstTranslateY = (int) getResources()
        .getDimension(R.dimen.home_tab_scroll_translate_y);
    secondTranslateY = (int) getResources()
        .getDimension(R.dimen.home_tab_scroll_translate_u);
    int padding = (int) getResources().getDimension(R.dimen.home_tab_padding);
    setPadding(padding, 0, padding, padding);
    setBackgroundColor(Color.TRANSPARENT);
    setOrientation(LinearLayout.HORIZONTAL);
    setScrollOffset(0);
  }

  public void setRequestManager(RequestManager manager) {
    this.requestManager = manager;
  }


  /**
   * A null or empty list is ignored, so the earlier list and the tab contents stay as they were.
   */
  public void setHeadAgilitys(List<HeadAgility> agilityList) {
    if (agilityList == null || agilityList.isEmpty()) {
      return;
    }
    this.agilityList = agilityList;
    bindTabs();
  }

  /**
   * Needs agilityList set, and a request manager whenever an entry has an icon URL. Entries past
   * index 4 get no tab from getTabView and are skipped, as are null entries; an empty URL or title
   * leaves that part of the tab as setupTab made it.
   */
  public void bindTabs() {
    int len = agilityList.size();
    for (int i = 0; i < len; i++) {
      final HeadAgility headAgility = agilityList.get(i);
      final HomeTabItemView tabView = getTabView(i);
      if (tabView == null || headAgility == null) {
        continue;
      }

      if (!TextUtils.isEmpty(headAgility.bigIconUrl)) {
        requestManager.asDrawable().load(headAgility.bigIconUrl)
            .into(new HomeTabBigIconTarget(this, tabView.getBigIcon(), tabView));
      }

      if (!TextUtils.isEmpty(headAgility.iconUrl)) {
        requestManager.asDrawable().load(headAgility.iconUrl)
            .into(new HomeTabSmallIconTarget(this, tabView.getSmallIcon(), tabView));
      }

      if (!TextUtils.isEmpty(headAgility.title)) {
        tabView.setText(headAgility.title);
      }

    }
  }


  /**
   * Maps positions 0 to 4 onto the five tabs; any other position returns null.
   */
  private HomeTabItemView getTabView(int position) {
    HomeTabItemView item = null;
    switch (position) {
      case 0:
        item = firstTab;
        break;
      case 1:
        item = secondTab;
        break;
      case 2:
        item = thirdTab;
        break;
      case 3:
        item = fourthTab;
        break;
      case 4:
        item = fifthTab;
        break;
    }
    return item;
  }

  /**
   * All five tabs get the offset, but only tabs two to four are translated. For example, offset
   * 0.5 with firstTranslateY 40 moves the second and fourth tabs by 20 pixels, while the first and
   * fifth tabs stay in place.
   */
  public void setScrollOffset(float scrollOffset) {
    if (this.scrollOffset == scrollOffset) {
      return;
    }
    firstTab.updateOffset(scrollOffset);
    secondTab.updateOffset(scrollOffset);
    thirdTab.updateOffset(scrollOffset);
    fourthTab.updateOffset(scrollOffset);
    fifthTab.updateOffset(scrollOffset);
    ViewHelper.setTranslationY(secondTab, firstTranslateY * scrollOffset);
    ViewHelper.setTranslationY(thirdTab, secondTranslateY * scrollOffset);
    ViewHelper.setTranslationY(fourthTab, firstTranslateY * scrollOffset);
    // Stored only after the tabs are updated, so a later call with the same value returns at once.
    this.scrollOffset = scrollOffset;
  }

  @Override
  public void onClick(View v) {
    // A view owned by no tab keeps position 0 and is handled as a click on the first tab.
    int pos = 0;
    if (firstTab.ownsView(v)) {
      pos = 0;
    } else if (secondTab.ownsView(v)) {
      pos = 1;
    } else if (thirdTab.ownsView(v)) {
      pos = 2;
    } else if (fourthTab.ownsView(v)) {
      pos = 3;
    } else if (fifthTab.ownsView(v)) {
      pos = 4;
    }

    // Clicks before a list is set, or on a tab without an entry, do nothing; with three entries,
    // the fourth and fifth tabs are inert.
    if (agilityList == null || pos >= agilityList.size()) {
      return;
    }

    HeadAgility res = agilityList.get(pos);
    if (res == null || res.content == null) {
      return;
    }

    // Tracked links report the tab stat and pass a stat key on; others report the click after opening
    if (ContentLinkChecker.isTrackedLink(res.content)) {
      reportTabShow(res);
      Navigator.openWithStat(getContext(), res.content, buildStatKey(res, pos));
    } else {
      Navigator.open(getContext(), res.content);
      reportTabClick(res.id);
    }
  }

  /**
   * Each placeholder is replaced by literal text; for id 12 the key traces to "55_12_0_5_0".
   */
  private void reportTabShow(HeadAgility res) {
    String statKey = STAT_KEY_TAB_SHOW_PATTERN.replace("f2", String.valueOf(res.id))
        .replace("f3", "0").replace("f4", "5").replace("{position}", "0");
    StatisticsManager.getInstance().reportEvent("10001", statKey);
  }

  /**
   * For id 7 the pattern becomes "115_7_2_1_0".
   */
  private void reportTabClick(long id) {
    String statKey = STAT_KEY_TAB_CLICK_PATTERN.replace("{入口ID}", String.valueOf(id))
        .replace("{位置}", "2").replace("{资源模块}", "1");
    StatisticsManager.getInstance().reportEvent("10001", statKey);
  }

  /**
   * Builds the same key as reportTabShow for the entry's id, and Navigator.openWithStat receives
   * it.
   */
  private String buildStatKey(HeadAgility res, int pos) {
    String statKey = STAT_KEY_TAB_SHOW_PATTERN.replace("f2", String.valueOf(res.id))
        .replace("f3", "0").replace("f4", "5").replace("{position}", "0");
    return statKey;
  }

  private static final String STAT_KEY_TAB_SHOW_PATTERN = "55_f2_f3_f4_{position}";
  private static final String STAT_KEY_TAB_CLICK_PATTERN = "115_{入口ID}_{位置}_{资源模块}_0";
}
