/*
 * Main game screen: it hosts the GL surface and exposes public methods for ads, HTTP, socket
 * sends, error boxes, text input and exit. onCreate sets the native mode, copies a font asset if
 * absent, and reads the screen size into designWidth and designHeight. It then initialises the
 * native library, builds the GL view and registers the accelerometer listener. The static instance
 * points at this activity from onCreate until onDestroy. Ad changes are posted to the handler as
 * prebuilt Runnables, HTTP work goes through RequestHelper.execute, and error boxes reach the UI
 * thread through ShowErrorTask.
 */
package com.dalroren.game.Racing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.f;
import com.dalroren.game.config.GamePaths;
import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.jni.JNIParam;
import com.dalroren.game.net.SocketManager;
import com.dalroren.game.result.RequestHelper;
import com.dalroren.game.utils.AndroidUtil;
import com.dalroren.game.utils.Logger;
import com.dalroren.game.utils.MusicTool;

public class MainActivity extends BaseActivity {
	/**
	 * Latest accelerometer values, written by AccelerometerListener on each event.
	 */
	float sensorX = 0, sensorY = 0, sensorZ = 0; // For sensor readings.

	public GameRenderer renderer; // The GL renderer.
	/**
	 * Pixel size of the screen; the defaults are replaced in onCreate, and UiInput reads them for
	 * its layout.
	 */
	public static int designWidth = 850;

	public static int designHeight = 480;

	/**
	 * Read by GlView on every touch event to choose pinch-aware or single-touch handling.
	 */
	public static boolean multiTouchEnabled = false;

	private RelativeLayout rootLayout;

	private Object lock;

	private GLSurfaceView glView = null;

	private AccelerometerListener accelerometerListener;

	private String errorText;
	/**
	 * Message and re-login flag for the next error box; showErrorBox sets them just before
	 * onCreateDialog reads them.
	 */
	private boolean errorReLogin;

	/**
	 * Created with the activity, so it posts to the UI thread's looper.
	 */
	final Handler handler = new Handler();
	private String adUnitId = null;
	private f adView;

	final Runnable hideAdTask = new HideAdTask(this);
	final Runnable showAdTask = new ShowAdTask(this);
	final Runnable createAdTask = new CreateAdTask(this);
	/**
	 * Set in onCreate and cleared in onDestroy; createAdView and MusicTool init use it.
	 */
	public static MainActivity instance = null;

	private void postToGame(Runnable runnable) {
		RequestHelper.execute(runnable);
	}

	/**
	 * Creates and adds the AdMob ad view. Afterward it will hide the view.
	 */
	final void createAdView() {

		// Relies on instance from onCreate and on adUnitId set by setAdUnitId before this task was
		// posted.
		adView = new f(instance);
		adView.setAdSize(e.g);
		adView.setAdUnitId(adUnitId);
		d_2 adRequest = new d_2();
		adView.a(adRequest.a());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// rootLayout exists once initGlView has run. The view sits at the bottom and is hidden
		// right away through hideAdTask, so ads stay invisible until setAdVisible(true).
		rootLayout.addView(adView, lp);
		handler.post(hideAdTask);
	}

	/**
	 * Hides the ad view.
	 */
	final void hideAd() {
		if (adView != null) {
			adView.setVisibility(View.GONE);
			adView.setEnabled(false);
			adView.setClickable(false);
			// Puts the GL surface back above the ad slot.
			glView.bringToFront();
			AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
			anim.setDuration(400);
			anim.setFillAfter(true);
			anim.setInterpolator(new AccelerateInterpolator());
			adView.startAnimation(anim);

		}
	}

	/**
	 * Shows the ad view.
	 */
	final void showAd() {
		if (adView != null) {
			adView.setVisibility(View.VISIBLE);
			adView.setEnabled(true);
			adView.setClickable(true);
			// Raises the ad above the GL surface so it can be seen and tapped.
			adView.bringToFront();
			AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(400);
			anim.setFillAfter(true);
			anim.setInterpolator(new AccelerateInterpolator());
			adView.startAnimation(anim);
		}
	}

	public void onSystemMessage(int id, String text, boolean flag) {
		// ShowErrorTask moves the work onto the UI thread, so this may be called from any thread.
		runOnUiThread(new ShowErrorTask(this, id, text, flag));
	}

	/**
	 * Shows the error box for id with text; its OK button hands control back to the engine. The
	 * box of an earlier message for id is removed, so the new one is made with this text.
	 */
	final void showErrorBox(int id, String text, boolean reLogin) {
		// Kept in fields because showDialog passes only the id to onCreateDialog.
		errorText = text;
		errorReLogin = reLogin;
		removeDialog(id);
		showDialog(id);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The base class answers its progress id and returns null otherwise, so every other id
		// becomes an error box.
		Dialog dialog = super.onCreateDialog(id);
		if (dialog == null) {
			dialog = new AlertDialog.Builder(this).setMessage(errorText)
					.setPositiveButton(android.R.string.ok, new ErrorBoxClickListener(id, errorReLogin))
					.create();
		}
		return dialog;
	}

	public void setAdUnitId(String unitId) {
		adUnitId = unitId;
		// The ad view is built later on the handler's thread, after this returns.
		handler.post(createAdTask);
	}

	public void sendHttpRequest(String url, String payload, int reqType, int timeout) {
		postToGame(new HttpRequestTask(this, reqType, url, payload, timeout));
	}

	public void setAdVisible(boolean visible) {
		if (visible) // Show the ad.
			handler.post(showAdTask);
		else
			// Hide the ad.
			handler.post(hideAdTask);

	}

	public void dispatchBytes(byte[] data, int socketType) {
		// Type 0 goes to the main socket and 1 to the short socket; any other type is dropped.
		if (socketType == 0) {
			SocketManager.sendMain(data);
		} else if (socketType == 1) {
			SocketManager.sendShort(data);
		}
	}

	@Override
	public void exitApp() {
		// Releases shared resources first, because the process is killed at the end. It then sends
		// the user home, finishes, kills the process and calls System.exit.
		releaseAll(this);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
		Process.killProcess(Process.myPid());
		System.exit(0);
	}

	void initGlView() {
		// The root layout is made once; later calls replace only the GL view and renderer.
		if (rootLayout == null) {
			rootLayout = new RelativeLayout(this);

			this.setContentView(rootLayout);
		}
		if (glView != null) {
			rootLayout.removeView(glView);
		}
		renderer = new GameRenderer(this);

		// A translucent surface with a 16-bit depth buffer and no stencil, which selects the 8888
		// chooser.
		glView = new GlView(this, true, 16, 0);

		// GlView's constructor already set the chooser and context factory, which GLSurfaceView
		// needs before setRenderer.
		glView.setRenderer(renderer);
		rootLayout.addView(glView);

	}

	@Override
	public void finish() {

		super.finish();
	}

	public void exitGame() {
		this.exitApp();
	}

	public void openInputScreen() {
		Intent intent = new Intent(this, UiInput.class);
		startActivity(intent);

	}

	/**
	 * Passes the resource directory, APK path and version name to nativeInit. If either info
	 * object is null, nativeInit is skipped and true is still returned; a missing package becomes
	 * a RuntimeException.
	 */
	public boolean initNativeLibrary() {
		try {
			PackageManager packageManager = this.getPackageManager();
			String packageName = this.getPackageName();
			Logger.logDebug("------------packageName1 = " + packageName);
			ApplicationInfo ai = packageManager.getApplicationInfo(packageName, 0);
			PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
			if (ai != null && pi != null) {
				Logger.logDebug("--------versionName = " + pi.versionName);
				Logger.logDebug("--------SDCARD_RES = "
						+ GamePaths.resourceDir);
				Logger.logDebug("--------sourceDir = " + ai.sourceDir);
				JNIEngine.nativeInit(GamePaths.resourceDir, ai.sourceDir,
						pi.versionName);
			}
			return true;
		} catch (PackageManager.NameNotFoundException ex) {
			throw new RuntimeException("Unable to found package, aborting",
					ex);
		}
	}

	public boolean isReady() {
		return true;

	}

	@Override
	public void onBackPressed() {
		// Back and the close button go to the engine instead of finishing the activity.
		JNIEngine.nativeOnReturn();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.logDebug("Login(java): MyActivity onCreate 1");
		super.onCreate(savedInstanceState);
		JNIParam.nativeSetMode(0, false);
		instance = this;
		// 字体拷贝
		if (!AndroidUtil.fileExists("Padaloma_i.ttf")) {
			AndroidUtil.copyAssetToFile(this, "Padaloma_i.ttf");
			Logger.logDebug("Login(java): MyActivity onCreate 2");
		}
		Logger.logDebug("Login(java): MyActivity onCreate 3");

		// Runs after instance is set, because it is handed MainActivity.instance.
		MusicTool.getInstance().init(MainActivity.instance);
		int[] size = AndroidUtil.getScreenSize(this);
		designWidth = size[0];
		designHeight = size[1];

		Logger.logDebug("Login(java): MyActivity onCreate 4");
		Logger.logDebug("Login(java): UiLogin create");
		// Debug flags and native init come before initGlView, so the engine is set up before the
		// renderer exists.
		JNIEngine.nativeIsDebug(false, false, 1);
		initNativeLibrary();// 初始化本地库
		Logger.logDebug("Create CreateGLView");
		initGlView();
		this.lock = new Object();
		SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor accelerometer = manager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		accelerometerListener = new AccelerometerListener(this);
		// Game-rate updates go to AccelerometerListener until onDestroy unregisters it.
		manager.registerListener(accelerometerListener, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);

	}

	@Override
	protected void onDestroy() {
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(accelerometerListener);
		// The listener is removed before base teardown, and instance is cleared last.
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onPause() {
		// Pauses the GL thread, then the engine; super.onPause then pauses music. onResume
		// reverses this order.
		glView.onPause();
		JNIEngine.nativeOnPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		glView.onResume();
		JNIEngine.nativeOnResume();
		super.onResume();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

}
