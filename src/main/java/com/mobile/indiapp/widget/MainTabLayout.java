/*
 * Builds a horizontal bar in code: a padded user icon whose tap posts a UserIconClickEvent on the
 * default EventBus, then one equal-width text tab per title in the string array. A tab tap or a
 * call to selectTab recolours the tabs through markTab and passes the position and an optional
 * intent to the listener. The constructor marks tab 0 without calling any listener.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.indiapp.R;
import com.mobile.indiapp.event.UserIconClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom bar of the main screen: a user icon that opens the drawer, then one text tab per
 * R.array.main_tabs title.
 */
public class MainTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * ARGB colours for the selected label and for every other label.
     */
    private static final int COLOR_SELECTED = 0xFF1E88E5;
    private static final int COLOR_NORMAL = 0xFF757575;

    private TextView[] tabs;
    private OnTabSelectedListener listener;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageView userIcon = new ImageView(context);
        userIcon.setId(R.id.user_icon);
        userIcon.setImageResource(R.drawable.main_user_icon);
        userIcon.setContentDescription(context.getString(R.string.widget_menu));
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar opens nothing itself; whatever subscribes to this event handles the tap.
                EventBus.getDefault().post(new UserIconClickEvent());
            }
        });
        // 8 dp converted by hand, with no rounding: at density 2 this gives 16 px on each side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        userIcon.setPadding(padding, padding, padding, padding);
        addView(userIcon);

        String[] titles = getResources().getStringArray(R.array.main_tabs);
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // The index kept as the tag is how onClick learns which tab was tapped.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 gives each tab an equal share of the space left after the
            // icon.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        // Only colours the first tab; no listener can be set yet, so none is called.
        markTab(0);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the tab and hands the intent to the listener.
     */
    public void selectTab(int position, Intent intent) {
        markTab(position);
        // Without a listener, selecting a tab only changes the colours.
        if (listener != null) {
            listener.onTabSelected(position, intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps pass a null intent; only direct callers of selectTab can hand one on.
        selectTab((Integer) v.getTag(), null);
    }

    private void markTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // A position outside 0 to length minus 1 leaves every tab unselected and grey.
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, Intent intent);
    }
}
