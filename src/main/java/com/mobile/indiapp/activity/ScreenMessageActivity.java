/*
 * Shows one push message over the lock screen, switching the display on, and turns taps into
 * downloads, web pages or other screens. start() packs a PushMessage2 into the intent, and
 * onCreate reads it back. showContent marks the message's status and then picks one of three
 * layouts by message type and by whether the big picture has a local path. Action clicks unlock
 * the keyguard and post a runnable 200 ms later. A five-minute close task waits on the main
 * handler until onDestroy, and a system-dialog receiver is registered only between onResume and
 * onPause.
 */
package com.mobile.indiapp.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.bean.AppUpdateBean;
import com.mobile.indiapp.bean.PushMessage2;
import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.manager.DownloadTaskManager;
import com.mobile.indiapp.manager.PushStatusManager;
import com.mobile.indiapp.manager.SpecialTypeHelper;
import com.mobile.indiapp.manager.UpdateManager;
import com.mobile.indiapp.navigation.Navigator;
import com.mobile.indiapp.service.StatisticsManager;
import com.mobile.indiapp.utils.AppUtils;
import com.mobile.indiapp.utils.BitmapUtils;
import com.mobile.indiapp.utils.DimenUtils;
import com.mobile.indiapp.utils.NetworkUtils;
import com.mobile.indiapp.utils.PathUtils;
import com.mobile.indiapp.utils.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 在锁屏上展示推送消息的页面
 */
public class ScreenMessageActivity extends Activity implements OnClickListener {

	/**
	 * Static flag that other code can read. It is set only after a valid message was read in
	 * onCreate, and cleared in onDestroy.
	 */
	public static boolean isShowing = false;

	/**
	 * Every show*View method empties this parent before adding its own inflated layout, so only
	 * one message layout is attached at a time.
	 */
	private LinearLayout container;
	private LayoutInflater inflater;

	/**
	 * 当前展示的推送消息
	 */
	PushMessage2 pushMessage = null;
	/**
	 * 应用更新消息的文案
	 */
	String countText = "";
	/**
	 * Bytes saved by incremental updates. buildIconBitmap resets and refills it, and
	 * showAppUpdateView reads it right after that call.
	 */
	private long savedSize = 0;
	/**
	 * Kept so onDestroy can remove the pending close from the shared main handler.
	 */
	private Runnable autoCloseTask;
	/**
	 * Created on the first resume and reused for every later register and unregister cycle.
	 */
	private BroadcastReceiver closeReceiver = null;

	public static void start(Context context, PushMessage2 message) {

		Intent starter = new Intent(context, ScreenMessageActivity.class);
		// The key is the simple class name, and readPushMessage reads the same key, so both must
		// change together.
		starter.putExtra(PushMessage2.class.getSimpleName(), message);
		// NEW_TASK lets a service, a receiver or an application context launch this screen, which
		// Android requires outside an Activity.
		starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These window flags let the page appear over the keyguard and turn the display on when it
		// starts.
		getWindow()
		    .addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.activity_push_msg);
		container = (LinearLayout) findViewById(R.id.rl_push_container);
		inflater = LayoutInflater.from(this);

		// A missing extra finishes the page before anything is shown, and isShowing stays false.
		if (readPushMessage()) {
			isShowing = true;
			showMessage();
		} else {
			finish();
		}
	}

	/**
	 * 检查 push 进来的信息是否有效,有效才展示出来
	 */
	private boolean readPushMessage() {

		Intent intent = getIntent();
		if (intent != null) {
			PushMessage2 push = intent.getParcelableExtra(PushMessage2.class.getSimpleName());
			if (push != null) {
				pushMessage = push;
				return true;
			}
		}
		return false;
	}

	/**
	 * 展示消息并设置五分钟后执行的定时任务
	 */
	private void showMessage() {
		showContent();
		autoCloseTask = new AutoCloseTask(this);
		// 5 * 60 * 1000 = 300000 ms. Each call creates a new task and posts it.
		NineAppsApplication.getMainHandler().postDelayed(autoCloseTask, 5 * 60 * 1000);
	}

	/**
	 * 根据不同的推送类型加载不同的 view,每个类型的样式是都对应的
	 */
	final void showContent() {
		// The status is set to 1 before any layout is chosen, so it is recorded even when a later
		// branch finishes without showing anything.
		PushStatusManager.getInstance().updateStatus(pushMessage.getId(), 1);

		// Type "6" takes the update layout whatever the picture. Otherwise a non-empty local path
		// for the big picture selects the banner layout, and everything else falls back to the
		// single-picture layout.
		String pictureUrl = AppUtils.getLocalPath(pushMessage.getBigPicUrl());
		if ("6".equals(pushMessage.getType())) {
			showAppUpdateView();
		} else if (!TextUtils.isEmpty(pictureUrl)) {
			showBigPicView(pictureUrl);
		} else {
			showPictureView();
		}

	}

	/**
	 * 应用更新类型的推送消息
	 */
	private void showAppUpdateView() {
		RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.layout_update, null);
		TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_app_des);
		TextView tvButton = (TextView) contentView.findViewById(R.id.tv_download1);
		Button btnUpdate = (Button) contentView.findViewById(R.id.btn_update);
		ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_icon);

		// 关闭动作
		contentView.findViewById(R.id.rl_close).setOnClickListener(this);
		contentView.findViewById(R.id.rl_white_area).setOnClickListener(this);
		List<AppUpdateBean> updateBeans = UpdateManager.getInstance().getUpdateList();
		// With no pending updates there is nothing to show, so the page finishes instead.
		if (updateBeans != null && updateBeans.size() > 0) {
			// This must run before the text below, because it recomputes savedSize.
			Bitmap bitmap = buildIconBitmap(updateBeans);
			if (bitmap != null) {
				bitmap = BitmapUtils.toRoundCorner(bitmap, DimenUtils.dp2px(this, 5));
				imageView.setImageBitmap(bitmap);
			}
			int updateSize = updateBeans.size();
			countText = updateSize + " " + getResources().getString(R.string.str_app);
			// The saved-size wording is used only when increments save something and the device is
			// not on a mobile network. For example, a savedSize of 3800000 with 4 updates formats
			// that size and "4" into msg_update_message.
			if (savedSize > 0 && !NetworkUtils.isMobileNetwork(NineAppsApplication.getContext())) {
				countText = String.format(NineAppsApplication.getContext().getResources().getString(R.string.msg_update_message),
				    Formatter.formatFileSize(NineAppsApplication.getContext(), savedSize), "" + updateSize);
			} else {
				countText = String.format(NineAppsApplication.getContext().getResources().getString(R.string.msg_update_message2), ""
				    + updateSize);
			}
			tvMessage.setText(Html.fromHtml(countText));
			// The listener gets the same list that was used for the icons and the count.
			btnUpdate.setOnClickListener(new UpdateClickListener(ScreenMessageActivity.this, updateBeans));
			tvButton.setText(getResources().getString(R.string.str_update));
			// On a mobile network the button is hidden with INVISIBLE, which keeps its space in
			// the layout.
			if (NetworkUtils.isMobileNetwork(NineAppsApplication.getContext())) {
				btnUpdate.setVisibility(View.INVISIBLE);
			} else {
				btnUpdate.setVisibility(View.VISIBLE);
			}
			tvButton.setSingleLine(true);
			contentView.setOnClickListener(new ContentClickListener(this));
			container.removeAllViews();
			container.addView(contentView);

			StatisticsManager.getInstance().reportEvent("10010", "20_0_0_2_0", pushMessage.getTitle());
			refreshScreenState();
		} else {
			finish();
		}
	}

	/**
	 * 应用更新的步骤
	 */
	final void reportAndDownload(String title, PushMessage2 message, List<AppUpdateBean> appUpdateBeans) {
		// Sets status 1 again, this time for the message passed in.
		PushStatusManager.getInstance().updateStatus(message.getId(), 1);

		downloadUpdates(title, appUpdateBeans);
		// The page closes right after the download or update screen has been started.
		finish();

	}

	private void downloadUpdates(String title, List<AppUpdateBean> updateBeans) {
		// A null or empty list returns before any event is reported.
		if (updateBeans == null || updateBeans.size() == 0) return;

		StatisticsManager.getInstance().reportEvent("10001", "20_1_0_2_2", title);
		// Off a mobile network, every update is queued at once and the download manager opens. On
		// a mobile network nothing is queued here, and the update list screen opens instead.
		if (!NetworkUtils.isMobileNetwork(this)) {
			DownloadManagerActivity.start(this);
			// 处理多个应用更新
			for (AppUpdateBean bean : updateBeans) {
				downloadUpdate(title, bean);
			}
		} else {
			AppUpdateActivity.start(this);
		}

	}

	private void downloadUpdate(String title, AppUpdateBean appUpdateBean) {
		// 一键升级统计
		StatisticsManager.getInstance().reportEventWithTarget("10015", appUpdateBean.getPackageName(), "20_1_0_2_3",
		    title);
		AppDetails appDetails = AppUpdateBean.getAppDetailsByUpdateBean(this, appUpdateBean);
		// 触发下载信息
		DownloadTaskManager.getInstance().download(appDetails, 0);
	}

	/**
	 * 构建 app 的更新 icon,同时统计增量更新节省的大小
	 */
	private Bitmap buildIconBitmap(List<AppUpdateBean> allUpdate) {
		Bitmap bitmap = null;
		// The reset comes first, so a repeated call never adds to an earlier total, even for an
		// empty list.
		savedSize = 0;
		if (allUpdate == null || allUpdate.isEmpty()) {
			return null;
		} else {
			List<Bitmap> bitmapList = new ArrayList<Bitmap>();
			try {
				int i = 0;
				for (AppUpdateBean bean : allUpdate) {
					// i counts from 1, so beans 1 to 5 get icons, while savings are summed for
					// each bean.
					i++;
					// 最多取前 5 个应用的图标
					if (i <= 5) {
						Drawable icon = getPackageManager().getApplicationIcon(bean.getPackageName());
						// Each icon is scaled to a 30 dp square without filtering.
						Bitmap tempBit = Bitmap.createScaledBitmap(BitmapUtils.drawableToBitmap(icon),
						    DimenUtils.dp2px(ScreenMessageActivity.this, 30),
						    DimenUtils.dp2px(ScreenMessageActivity.this, 30), false);
						bitmapList.add(tempBit);
					}

					if (bean.isIncrementUpdate()) {
						// Both sizes are strings parsed as ints. For example, size "5000000" with
						// increment "1200000" adds 3800000.
						savedSize += Integer.parseInt(bean.getSize()) - Integer.parseInt(bean.getIncrementSize());
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			Bitmap[] temp = new Bitmap[bitmapList.size()];
			bitmapList.toArray(temp);
			// Joins however many icons were collected, with 6 dp spacing between them.
			bitmap = BitmapUtils.combineBitmaps(bitmapList.size(), DimenUtils.dp2px(NineAppsApplication.getContext(), 6),
			    temp);
		}
		return bitmap;
	}

	/**
	 * 单张图片的消息
	 */
	private void showPictureView() {
		String type = pushMessage.getType();
		// Only types 3, 4, 12 and 13 have this layout; any other type closes the page.
		if (!"4".equals(type) && !"12".equals(type) && !"3".equals(type) && !"13".equals(type)) {
			finish();
			return;
		}
		LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.layout_push2, null);
		contentView.setOnClickListener(this);
		if (!TextUtils.isEmpty(pushMessage.getPictureUrl())) {
			String path = AppUtils.getLocalPath(pushMessage.getPictureUrl());
			// A local file that exists is drawn directly with 8 dp corners. Otherwise Glide loads
			// the remote URL with a placeholder, rounded corners and center crop.
			if (!TextUtils.isEmpty(path)) {
				if (PathUtils.isFileExists(path)) {
					RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(getResources(), path);
					dr.setCornerRadius(DimenUtils.dp2px(this, 8));
					ImageView iv = (ImageView) contentView.findViewById(R.id.iv);
					iv.setImageDrawable(dr);
				} else {
					Glide.with(this).asDrawable().load(pushMessage.getPictureUrl())
					    .apply(RequestOptions.placeholderOf(R.drawable.topic_list_empty_bg)
					        .optionalTransform(this, new RoundedCorners(this, DimenUtils.dp2px(this, 8)))
					        .centerCrop(this))
					    .into((ImageView) contentView.findViewById(R.id.iv));
				}
			} else {
				Glide.with(this).asDrawable().load(pushMessage.getPictureUrl())
				    .apply(RequestOptions.placeholderOf(R.drawable.topic_list_empty_bg)
				        .optionalTransform(this, new RoundedCorners(this, DimenUtils.dp2px(this, 8)))
				        .centerCrop(this))
				    .into((ImageView) contentView.findViewById(R.id.iv));
			}
		}
		((TextView) contentView.findViewById(R.id.tv_title)).setText(pushMessage.getTitle());
		((TextView) contentView.findViewById(R.id.tv_desc)).setText(pushMessage.getSummary());
		View llAppInfo = contentView.findViewById(R.id.ll_app_info);
		// The rating row shows only when both the file size and the rate are present.
		if (TextUtils.isEmpty(pushMessage.getFileSize()) || TextUtils.isEmpty(pushMessage.getRate())) {
			llAppInfo.setVisibility(View.GONE);
		} else {
			llAppInfo.setVisibility(View.VISIBLE);
			RatingBar ratingBar = (RatingBar) contentView.findViewById(R.id.rating);
			ratingBar.setEnabled(false);
			float rate = Float.valueOf(pushMessage.getRate());
			// Rates below 8 are raised to 8 before halving, so the bar never shows less than 4.
			// For example, rate "6.5" gives 4.0 and "9" gives 4.5.
			float rateFloat = rate < 8 ? 8.0f : rate;
			ratingBar.setRating(rateFloat / 2.0f);
			((TextView) contentView.findViewById(R.id.tv_file_size)).setText(pushMessage.getFileSize());
		}
		contentView.findViewById(R.id.rl_close).setOnClickListener(this);
		contentView.findViewById(R.id.rl_white_area).setOnClickListener(this);
		Button btnDownload = (Button) contentView.findViewById(R.id.btn_download);
		btnDownload.setOnClickListener(this);
		Button btnDownload2 = (Button) contentView.findViewById(R.id.btn_download2);
		// Types 3 and 13 keep only the first button and give it the big background.
		if ("3".equals(pushMessage.getType()) || "13".equals(type)) {
			btnDownload2.setVisibility(View.GONE);
			btnDownload.setBackgroundResource(R.drawable.big_button_background_selector);
		}
		// Starts from the layout's own label and switches to "Update" when the target package is
		// installed. For type 3 the same text also labels the display event.
		String buttonText = btnDownload2.getText().toString();
		if (AppUtils.isAppInstalled(this, pushMessage.getTargetContent())) {
			buttonText = "Update";
		}

		btnDownload2.setText(buttonText);

		btnDownload2.setOnClickListener(this);
		container.removeAllViews();
		container.addView(contentView);

		if ("4".equals(pushMessage.getType()) || "12".equals(pushMessage.getType())) {
			StatisticsManager.getInstance().reportEvent("10010", "21_0_0_2_0", pushMessage.getTitle());
		} else if ("3".equals(pushMessage.getType())) {
			String packageName = pushMessage.getTargetContent();
			int specialType = pushMessage.getSpecialType();
			// The placeholders are replaced as (B), then (A), then (C). For example, package
			// "com.x" yields "22_<log type>_com.x_2_0".
			StatisticsManager.getInstance().reportEvent(
			    "10010",
			    "22_(A)_(B)_(C)_0".replace("(B)", packageName)
			        .replace("(A)", String.valueOf(SpecialTypeHelper.toLogType(specialType))).replace("(C)", "2"),
			    buttonText);
		} else if ("13".equals(pushMessage.getType())) {
			StatisticsManager.getInstance().reportEvent("10010", "88_0_0_2_0", pushMessage.getTitle());
		}
		refreshScreenState();
	}

	/**
	 * 推广类型
	 */
	private void showBigPicView(String bigPicPath) {
		RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.layout_push3, null);
		ImageView imageView = (ImageView) contentView.findViewById(R.id.iv);
		// The view is not laid out yet: it fills the screen's width. The requested height is 0.375
		// of the width, an 8:3 shape.
		int width = getResources().getDisplayMetrics().widthPixels;
		// For example, a screen 1080 px wide requests a 1080 x 405 decode.
		Bitmap bitmap = BitmapUtils.decodeFile(new File(bigPicPath), width, (int) (0.375f * width));
		// A failed or recycled decode falls back to loading the big picture URL through Glide.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap = BitmapUtils.toRoundCorner(bitmap, DimenUtils.dp2px(this, 8));
			imageView.setImageBitmap(bitmap);
		} else {
			Glide.with(this).asDrawable().load(pushMessage.getBigPicUrl())
			    .apply(RequestOptions.placeholderOf(R.drawable.push_default_bg)
			        .optionalTransform(this, new RoundedCorners(this, DimenUtils.dp2px(this, 8))))
			    .into(imageView);
		}

		contentView.findViewById(R.id.rl_close).setOnClickListener(this);
		contentView.findViewById(R.id.rl_white_area).setOnClickListener(this);
		// Apart from the two close areas, the image is the only view this method gives a listener.
		contentView.findViewById(R.id.iv).setOnClickListener(this);
		container.removeAllViews();
		container.addView(contentView);

		String packageId = pushMessage.getTargetContent();
		int specialType = pushMessage.getSpecialType();
		String title = pushMessage.getTitle();
		// Any type not matched by the four checks gets the same event as type 13.
		if (pushMessage.getType().equalsIgnoreCase("3")) {
			StatisticsManager.getInstance().reportEvent("10010",
			    "22_(A)_(B)_(C)_0".replace("(B)", packageId)
			        .replace("(A)", String.valueOf(SpecialTypeHelper.toLogType(specialType))).replace("(C)", "2"),
			    title);
		} else if (pushMessage.getType().equalsIgnoreCase("10")) {
			StatisticsManager.getInstance().reportEvent("10010", "72_0_0_2_0", title);
		} else if (pushMessage.getType().equalsIgnoreCase("4")) {
			StatisticsManager.getInstance().reportEvent("10010", "21_0_0_2_0", pushMessage.getTitle());
		} else if (pushMessage.getType().equalsIgnoreCase("12")) {
			StatisticsManager.getInstance().reportEvent("10010", "21_0_0_2_0", pushMessage.getTitle());
		} else {
			StatisticsManager.getInstance().reportEvent("10010", "88_0_0_2_0", pushMessage.getTitle());
		}
		refreshScreenState();
	}

	private void refreshScreenState() {
		AppUtils.wakeUpScreen(this);
		AppUtils.keepScreenOn(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_close:
		case R.id.rl_white_area:
			// Counts consecutive closes in preferences, and every other click resets the count to
			// 0. The extra event fires only when the count is exactly 5, so later closes do not
			// repeat it.
			int count = PrefUtils.getInt(this, "key_screen_close_count", 0) + 1;
			PrefUtils.putInt(this, "key_screen_close_count", count);
			// finish() only schedules destruction, so pushMessage can still be read for the report
			// below.
			finish();
			StatisticsManager.getInstance().reportEvent("10010", "71_0_0_2_0", pushMessage.getTitle());
			if (count == 5) {
				StatisticsManager.getInstance().reportEvent("10010", "71_1_0_2_0", pushMessage.getTitle());
			}
			break;
		case R.id.iv:
			// Each action click unlocks the keyguard, resets the close count and runs its action
			// 200 ms later.
			AppUtils.unlockKeyguard(this);
			PrefUtils.putInt(this, "key_screen_close_count", 0);
			// 延迟执行点击动作
			NineAppsApplication.postDelayed(new ImageClickRunnable(this), 200);
			break;
		case R.id.btn_download:
			AppUtils.unlockKeyguard(this);
			PrefUtils.putInt(this, "key_screen_close_count", 0);
			NineAppsApplication.postDelayed(new ActionButtonRunnable(this), 200);
			break;
		case R.id.btn_download2:
			AppUtils.unlockKeyguard(this);
			PrefUtils.putInt(this, "key_screen_close_count", 0);
			NineAppsApplication.postDelayed(new UpdateButtonRunnable(this), 200);
			break;
		// This branch is reached by any other view using this listener, such as the root of the
		// single-picture layout.
		default:
			AppUtils.unlockKeyguard(this);
			PrefUtils.putInt(this, "key_screen_close_count", 0);
			NineAppsApplication.postDelayed(new DefaultClickRunnable(this), 200);
		}

	}

	/**
	 * 处理打开目标应用
	 */
	final void handleOpenTarget() {
		String uri = pushMessage.getTargetContent();
		// Only types 4 and 12 report these events, but the handling below runs for every type.
		if (!TextUtils.isEmpty(pushMessage.getType())
		    && (pushMessage.getType().equals("4") || pushMessage.getType().equals("12"))) {
			StatisticsManager.getInstance().reportEvent("10001", "21_0_0_2_1", pushMessage.getTitle());
			StatisticsManager.getInstance().reportEventWithTarget("10003", uri, "21_0_0_2_2", pushMessage.getTitle());
		}

		String packageNameOrUrl = pushMessage.getNewVersionContent();
		if (!TextUtils.isEmpty(packageNameOrUrl)) {
			// A market: URI opens the store. Anything else is converted to AppDetails and queued,
			// and then type 12 opens the main screen while other types open the download manager.
			if ("market".equals(Uri.parse(packageNameOrUrl).getScheme())) {
				AppUtils.openMarket(this, packageNameOrUrl);
			} else {
				AppDetails details = pushMessage.convertToAppDetails();
				DownloadTaskManager.getInstance().download(details, 0);
				if (pushMessage.getType().equals("12")) {
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
				} else {
					DownloadManagerActivity.start(this);
				}

			}
		}
	}

	/**
	 * 处理打开 web 页面
	 */
	final void openWebPage() {
		String url = pushMessage.getNewVersionContent();
		// Does nothing for an empty URL. Otherwise it sets the use_cache and return_home flags and
		// passes the title in keymap.
		if (!TextUtils.isEmpty(url)) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("use_cache", true);
			HashMap<String, String> keyMap = new HashMap<>();
			keyMap.put("notifyTitle", pushMessage.getTitle());
			bundle.putSerializable("keymap", keyMap);
			bundle.putBoolean("return_home", true);
			bundle.putString("logF", "21_0_0_2_2");
			Navigator.openWithBundle(this, url, bundle);
		}
	}

	/**
	 * 根据不同的类型跳转处理不同的动作
	 */
	final void handleClickByType() {
		// Returns early when no message was read. Types other than 12, 4, 3, 10, 7 and 13 do
		// nothing.
		if (pushMessage == null) return;
		String title = pushMessage.getTitle();
		String packageName = pushMessage.getTargetContent();
		int specialType = pushMessage.getSpecialType();
		String type = pushMessage.getType();
		if (type.equalsIgnoreCase("12")) {
			StatisticsManager.getInstance().reportEvent("10001", "21_0_0_2_1", pushMessage.getTitle());
			MainActivity.start(this);
		} else if (type.equalsIgnoreCase("4")) {
			StatisticsManager.getInstance().reportEvent("10001", "21_0_0_2_1", pushMessage.getTitle());
			openWebPage();
		} else if (type.equalsIgnoreCase("3")) {
			// Type 3 leaves its click event to startRedirect.
			startRedirect(this, specialType, title, pushMessage.getNewVersionContent(), packageName);
		} else if (type.equalsIgnoreCase("10")) {
			StatisticsManager.getInstance().reportEvent("10001", "72_0_0_2_1", pushMessage.getTitle());
			Navigator.open(this, pushMessage.getNewVersionContent());
		} else if (type.equalsIgnoreCase("7")) {
			StatisticsManager.getInstance().reportEvent("10001", "26_0_0_2_1", pushMessage.getTitle());
			Navigator.open(this, pushMessage.getNewVersionContent());
		} else if (type.equalsIgnoreCase("13")) {
			StatisticsManager.getInstance().reportEvent("10001", "88_0_0_2_0", pushMessage.getTitle());
			Bundle bundle = new Bundle();
			bundle.putString("logF", "88_0_0_2_0");
			bundle.putBoolean("return_home", true);
			bundle.putString("key_from_where", "lockscreen");
			Navigator.openWithBundle(this, pushMessage.getNewVersionContent(), bundle);

		}

	}

	/**
	 * Static, so it can run with any Context. It reports the click first, then opens
	 * packageNameOrUrl through Navigator.
	 */
	public static void startRedirect(Context context, int specialType, String title, String packageNameOrUrl,
	    String packageName) {

		StatisticsManager.getInstance().reportEvent(
		    "10001",
		    "22_(A)_(B)_(C)_1".replace("(B)", packageName)
		        .replace("(A)", String.valueOf(SpecialTypeHelper.toLogType(specialType))).replace("(C)", "2"), title);

		// specialType 2 fixes (A) at 1: package "com.x" gives logF "22_1_com.x_2_2", together with
		// the title and return_home. Other types only pass lockscreen as the source.
		if (specialType == 2) {
			Bundle bundle = new Bundle();
			bundle.putString(
			    "logF",
			    "22_(A)_(B)_(C)_2".replace("(B)", packageName).replace("(A)", "1").replace("(C)", "2"));
			HashMap<String, String> keyMap = new HashMap<>();
			keyMap.put("notifyTitle", title);
			bundle.putSerializable("keymap", keyMap);
			bundle.putBoolean("return_home", true);
			Navigator.openWithBundle(context, packageNameOrUrl, bundle);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("key_from_where", "lockscreen");
			Navigator.openWithBundle(context, packageNameOrUrl, bundle);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is neither stored nor read. The current pushMessage is shown again, and
		// the close task is posted once more.
		showMessage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true without calling super, so it cannot close the page.
		// Other keys keep the default handling.
		boolean isHandle = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			isHandle = super.onKeyDown(keyCode, event);
			break;
		}
		return isHandle;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isShowing = false;
		// Stops the delayed close from running after the page is destroyed.
		NineAppsApplication.getMainHandler().removeCallbacks(autoCloseTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering on each resume and unregistering on each pause limits listening to the time
		// the page is in the foreground.
		registerCloseReceiver(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterCloseReceiver(this);
	}

	private void registerCloseReceiver(Context context) {
		if (closeReceiver == null) {
			closeReceiver = new SystemDialogReceiver(this);
		}

		IntentFilter filters = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.registerReceiver(closeReceiver, filters);
	}

	private void unregisterCloseReceiver(Context context) {
		if (closeReceiver != null) {
			context.unregisterReceiver(closeReceiver);
		}
	}
}
