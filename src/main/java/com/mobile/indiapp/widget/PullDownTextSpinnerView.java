/*
 * A spinner-like control that shows a title and an arrow; a tap opens a PopupMenuWindow listing
 * the strings given to setText. Picking one shows it as the title and notifies an
 * OnItemSelectedListener. onClick rotates the arrow and builds a new popup with a SpinnerAdapter
 * over the current items. The popup calls back onMenuItemClick when an item is picked and
 * onDismiss when it closes, which turns the arrow the rest of the way round. Only the AttributeSet
 * constructor inflates the layout and sets the click listener.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.indiapp.R;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Pull Down Spinner. pop up like Menu.
 */
public class PullDownTextSpinnerView extends LinearLayout implements View.OnClickListener,
    PopupWindow.OnDismissListener, PopupMenuWindow.OnMenuItemClickListener {

  // view
  private TextView titleView;
  private ImageView arrowView;
  private View rootView;
  /**
   * The popup from the latest tap; each tap replaces it, and it is set to null after a selection
   * closes it.
   */
  private PopupMenuWindow popupMenu;
  private LinearLayout container;
  private Context context;

  /**
   * Handed by reference to each new adapter in showPopup; if it is null when tapped, the popup
   * lists no rows.
   */
  private String[] items;
  private OnItemSelectedListener itemListener;

  public PullDownTextSpinnerView(Context context) {
    super(context);
  }

  public PullDownTextSpinnerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {
    context = getContext();
    rootView = LayoutInflater.from(context).inflate(R.layout.spinner_layout, this);

    titleView = (TextView) rootView.findViewById(R.id.textView);
    arrowView = (ImageView) rootView.findViewById(R.id.arrowView);
    container = (LinearLayout) rootView.findViewById(R.id.container);
    setOnClickListener(this);
  }

  public void setText(String[] items) {
    this.items = items;
  }

  public void setDefaultText(String text) {
    titleView.setText(text);
  }

  /**
   * The field is cleared only when the popup was still showing; a popup that is not showing stays
   * referenced.
   */
  private void dismissPopup() {
    if (popupMenu != null) {
      if (popupMenu.isShowing()) {
        popupMenu.dismiss();
        popupMenu = null;
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Turns the arrow from 0 to -180 degrees in 300 ms; onDismiss carries it on to -360, which
    // looks the same as 0, so the next tap starts without a jump.
    ObjectAnimator
        .ofFloat(arrowView, "rotation", 0.0F, -180.0F)
        .setDuration(300L)
        .start();
    showPopup(v);
  }

  private void showPopup(View v) {
    popupMenu = new PopupMenuWindow(context);
    SpinnerAdapter adapter = new SpinnerAdapter(context, items);
    popupMenu.setAdapter(adapter);
    popupMenu.setOnDismissListener(this);
    popupMenu.setOnMenuItemClickListener(this);
    popupMenu.show(v);
  }

  /**
   * position must index items, or the array access throws. When called directly with no popup
   * open, the title and listener still update, and dismissPopup has nothing to close.
   */
  public void setClickData(int position) {
    titleView.setText(items[position]);
    notifyItemSelected(position);
  }

  @Override
  public void onMenuItemClick(int position) {
    setClickData(position);
  }

  /**
   * The listener runs before the popup is dismissed.
   */
  private void notifyItemSelected(int position) {
    if (itemListener != null) {
      itemListener.onItemSelected(position);
    }
    dismissPopup();
  }

  @Override
  public void onDismiss() {
    ObjectAnimator.ofFloat(arrowView, "rotation", -180.0F, -360.0F).setDuration(300L).start();
  }

  public void setOnItemMenuClickListener(OnItemSelectedListener listener) {
    itemListener = listener;
  }

  public interface OnItemSelectedListener {

    void onItemSelected(int position);
  }

  public static class SpinnerAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private String[] items;

    public SpinnerAdapter(Context context, String[] items) {
      this.context = context;
      inflater = LayoutInflater.from(this.context);
      this.items = items;
    }

    @Override
    public int getCount() {
      // A null array gives zero rows rather than an exception.
      return items != null ? items.length : 0;
    }

    @Override
    public Object getItem(int position) {
      return items[position];
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // New rows are inflated with a holder stored in their tag; recycled rows take the holder
      // back from the tag, so the label lookup happens once per row view.
      ItemViewHolder holder;
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.pop_menu_item, null);
        holder = new ItemViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ItemViewHolder) convertView.getTag();
      }

      holder.label.setText(items[position]);
      return convertView;
    }
  }

  private static class ItemViewHolder {

    TextView label;

    public ItemViewHolder(View convertView) {
      label = (TextView) convertView.findViewById(R.id.menu_item_text);
    }
  }
}
