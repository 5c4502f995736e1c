/*
 * Shows one status label for an app that reads as open or install, and launches or installs that
 * app when tapped. setApp stores the app and the APK path and picks the state from whether the
 * package is installed. setButtonUI keeps buttonState and the label in step, and onClick
 * dispatches on that same state. While attached to a window the view is registered with
 * PackageChangeManager, so installing or removing the same package recomputes the state.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.bean.AppUpdateBean;
import com.mobile.indiapp.listener.PackageChangeListener;
import com.mobile.indiapp.manager.PackageChangeManager;
import com.mobile.indiapp.service.StatisticsManager;
import com.mobile.indiapp.utils.AppUtils;

import java.io.File;

public class InstallerButton extends FrameLayout implements View.OnClickListener,
    PackageChangeListener {

  protected View contentView;
  /**
   * Stays 0 until setApp runs, so clicks before then fall to the default branch and do nothing.
   */
  protected int buttonState;
  protected Context context;
  protected TextView statusText;
  protected AppDetails appDetails;
  protected AppUpdateBean updateInfo = null;
  /**
   * Path of the APK file to install; installApk does nothing while it is null or empty.
   */
  private String filePath;

  public InstallerButton(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public InstallerButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public InstallerButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  protected void initView() {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    setLayoutParams(layoutParams);
    contentView = LayoutInflater.from(getContext())
        .inflate(R.layout.app_detail_devider_install_button, this, true);
    statusText = (TextView) contentView.findViewById(R.id.app_detail_fragment_devider_install_text);
    setOnClickListener(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with the unregister in onDetachedFromWindow, so the registration lasts from attach to
    // detach.
    PackageChangeManager.getInstance().register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    PackageChangeManager.getInstance().unregister(this);
  }


  @Override
  public void onClick(View v) {

    // 3: open, 4: install
    switch (buttonState) {
      case 3: {
        openApp();
      }
	      break;
      case 4: {
        installApk();
      }
	      break;
      default:
    }
  }

  /**
   * A null appDetails is ignored and the previous app and path are kept; a null path is accepted
   * but leaves the install tap inert.
   */
  public void setApp(AppDetails appDetails, String filePath) {
    if (appDetails != null) {
      this.appDetails = appDetails;
      this.filePath = filePath;
      refreshButtonState();
    }
  }

  /**
   * Any value other than 3 or 4 is stored but leaves the label unchanged, and onClick then ignores
   * taps.
   */
  protected void setButtonUI(int state) {
    buttonState = state;
    switch (buttonState) {
      case 3: {
        showOpenButton();
      }
	      break;
      case 4: {
        showInstallButton();
      }
	      break;
      default:
    }
  }

  protected void showOpenButton() {
    statusText.setVisibility(View.VISIBLE);
    statusText.setText(context.getResources().getString(R.string.common_install_open));
  }

  protected void showInstallButton() {
    statusText.setVisibility(View.VISIBLE);
    statusText.setText(context.getResources().getString(R.string.common_install_install));
  }

  /**
   * After handing the file to the installer, it records the package and reports a statistics event
   * with the package name.
   */
  protected void installApk() {
    if (!TextUtils.isEmpty(filePath)) {
      File file = new File(filePath);
      AppUtils.installApk(context, file);
      AppUtils.recordInstall(appDetails.getPackageName());
      StatisticsManager.getInstance().reportEvent("10010", "83_0_5_0_0", appDetails.getPackageName());
    }
  }

  protected void refreshButtonState() {
    // An installed package gives state 3 and the open label; otherwise state 4 and the install
    // label.
    if (AppUtils.isAppInstalled(context, appDetails.getPackageName())) {
      setButtonUI(3);
    } else {
      setButtonUI(4);
    }

  }


  protected void openApp() {
    if (context != null) {
      AppUtils.launchApp(context, appDetails.getPackageName());
    }
  }

  /**
   * Required by PackageChangeListener; this button does not react to it.
   */
  @Override
  public void onDataChanged() {
  }


  @Override
  public void onPackageAdded(PackageInfo pkgInfo) {
    // Only events for the shown package refresh the state; events before setApp or for other
    // packages are ignored.
    if (appDetails != null && appDetails.getPackageName().equals(pkgInfo.packageName)) {
      refreshButtonState();
    }
  }

  @Override
  public void onPackageRemoved(String pkgName) {
    if (appDetails != null && appDetails.getPackageName().equals(pkgName)) {
      refreshButtonState();
    }
  }

}
