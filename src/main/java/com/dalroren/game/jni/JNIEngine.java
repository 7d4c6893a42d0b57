/*
 * Bridges Java and the native JNIMain library in both directions. The native methods push input,
 * lifecycle events, network data and settings into the engine. The plain static methods forward
 * requests to MainActivity.instance, its renderer, the MusicTool singleton or SocketManager.
 * Methods that touch MainActivity.instance dereference it directly and need the activity to exist,
 * except the three text-measuring ones, which return 0 when it is null. Bytes go out through
 * SocketSend or SocketManager, and bytes read by SocketHandler come back in through
 * nativeSocketReceive.
 */
package com.dalroren.game.jni;

import com.dalroren.game.Racing.MainActivity;
import com.dalroren.game.net.SocketManager;
import com.dalroren.game.utils.MusicTool;
import com.dalroren.game.utils.Logger;

public final class JNIEngine {
	static {
		// The library loads once, when the class is first initialised. A missing library is logged
		// and rethrown, so class initialisation fails and every later use of JNIEngine throws
		// instead of reaching an unbound native method.
		try {
			System.loadLibrary("JNIMain");
			Logger.logError("libJNIMain.so found.");
		} catch (UnsatisfiedLinkError e) {
			Logger.logError("libJNIMain.so not found.");
			throw e;
		}
	}

	public static native void nativeUnionStrike(int damage);

	public static native void nativeHttpReceive(String data, int length);
	/**
	 * Receives a fresh copy of the readable bytes from each Netty read, with that copy's length;
	 * SocketHandler makes this call while holding its own lock.
	 */
	public static native void nativeSocketReceive(byte[] buffer, int length);
	public static native boolean nativeRender();
	public static native void nativeIsDebug(boolean isDebug,boolean needPackage,int version);
	public static native void nativeCreateMainGame(int width, int height,String resourcePath);
	public static native void nativeRefreshSelfWorth();

	public static native void nativeOnSensorChanged(float x, float y, float z);

	public static native void nativeOnPause();

	public static native void nativeOnResume();

	public static native void nativeOnExit();

	public static native void nativeUserInput(String input);

	public static native void nativeOnTouchDown(float x, float y, int id);

	public static native void nativeOnTouchMove(float x, float y, int id);

	public static native void nativeOnTouchUp(float x, float y, int id);

	public static native void nativeMultiTouchScale(float scale);

	public static native void nativeInit(String apkFilePath, String sdcardPath, String systemInfo);

	public static native  void nativeHaveUnionBoon(int value);

	public static native void nativeInputCallBack(String name);
	
	public static native void nativeSpecialSocketOpen();

	public static native void nativeErrorCode(int errCode);

	public static native void nativeGetServerInfo(int bUpdating,String domain,int port);
	
	public static native void nativePvpChallege(String zone,int pvpType,int[] basicAttrs,
			int[] potentialAttrs, int additionAttrs, float attr40,
			int pvpId, int heroId, int teamId, int i);
	public static native void nativeReloginToUpDataResource();
	public static native void nativeRenderStop();
	
	public static native void nativeCleanMainGame();
	
	public static native void nativeHandleError(int errCode);

	public static native void nativeSetUserNameTexId(int textureId,
			String userName);

	public static native void nativeOnReturn();

	public static native void nativeSetChatViewTexureId(int textureId, int[] rectatt, int[] edgeOffSet, int[] texureRect, int[] texurePaddingRect, int[] noticeTextOffSet, int[] channelTextOffSet, int[] userNameTextOffSet, int[] levelTextOffSet,int[] wingTextOffSet,int[] vipTextOffSet);

	/*jni syncSound*/
	public static float GetBgVolume() {
		// The volume getters and setters below delegate straight to the MusicTool singleton; this
		// class neither clamps nor caches any value.
		return MusicTool.getInstance().getBgVolume();
	}

	public static float GetSoundVolume() {
		return MusicTool.getInstance().getSoundVolume();
	}

	public static void setMultipleTouchEnabled(boolean enabled) {
		// Writes a static field on MainActivity, so unlike most methods here it does not need an
		// activity instance.
		MainActivity.multiTouchEnabled = enabled;
	}

	public static void reloginToUpDataResource() {
		Logger.logDebug("reloginToUpDataResource + .....");
		// Relogin only signals exit to the native side; nothing else is reset here.
		nativeOnExit();
	}



	public static void HttpSend(String url, String data, int type,int timeout) {
		// Url, body, type and timeout pass to the activity unchanged, with no checks at this
		// level.
		MainActivity.instance.sendHttpRequest(url, data,  type,timeout);
	}

	/**
	 * The log decodes the whole array with the platform default charset. A dispatch exception is
	 * logged and not rethrown.
	 */
	public static void SocketSend(byte[] data,int socketType) {
		try {
			Logger.logDebug("------ SocketPost begin1 "
					+ new String(data));
			MainActivity.instance.dispatchBytes(data,socketType);
		} catch (Exception e) {
			Logger.logDebug("------ SocketPost begin error "
					+ new String(data));
		}
	}

	public static void openSocket(String domain,int port) {
		// Replaces any previous SocketManager instance, closing both the old main and short
		// sockets first, then blocks until the new connection is made.
		SocketManager.openMain(domain, port);
	}

	public static void closeMainSocket() {
		// Only the main socket is closed; a short socket stays open.
		SocketManager.closeMain();
	}
	
	public static void openSpecialSocket(String domain,int port) {
		// openSocket must have run first, because SocketManager.openShort uses the instance it
		// creates; native code is told through nativeSpecialSocketOpen once the connect returns.
		SocketManager.openShort(domain, port);
	}

	public static void closeSpecialSocket() {
		SocketManager.closeShort();
	}
	
	public static void OnExit() {
		MainActivity.instance.exitGame();
	}

	public static void OnGoToMarket(String marketUrl) {
		MainActivity.instance.renderer.openMarket(marketUrl);
	}

 	public static void OnRating() {
		MainActivity.instance.renderer.rateApp();
	}
	public static void OnShowAd(boolean show) {
		MainActivity.instance.setAdVisible(show);
	}
 	
 	public static void OnSetADviewID(String adUnitId) {
 		MainActivity.instance.setAdUnitId(adUnitId);
 	}

 	public static void OnMissionRewardBoxOK() {
 	}

	public static void showLoadingProgress() {
		MainActivity.instance.showProgressAsync();
	}

	public static void dismissLoadingProgress() {
		// runOnUiThread runs the task immediately when already on the UI thread and otherwise
		// queues it there.
		MainActivity.instance.runOnUiThread(new DismissLoadingTask());
	}

	public static int getStringHeight(String text, int size, int width) {
		// Returns 0 when no activity exists; otherwise the renderer measures the text using both
		// size and width.
		return null == MainActivity.instance ? 0 : MainActivity.instance.renderer.measureTextHeight(text,size, width);
	}

	public static long createStringTexureIndex(String text, int r, int g, int b, int a) {
		// The renderer returns a long handle; 0 is also returned when no activity exists.
		return null == MainActivity.instance ? 0 : MainActivity.instance.renderer.createTextTexture(text,r, g,b, a);
	}

	public static int getStringWidth(String text, int size) {
		return null == MainActivity.instance ? 0 : MainActivity.instance.renderer.measureTextWidth(text,size);
	}

	public static void ShowErrorBox(int id, String message, boolean isReLogin) {
		MainActivity.instance.onSystemMessage(id,message,isReLogin);
	}


	public static void ShowUserInput() {
		MainActivity.instance.openInputScreen();
	}

	public static boolean initCharacterData() {
		// Only reports MainActivity.isReady; no data is initialised here.
		return MainActivity.instance.isReady();
	}

	public static void SetAudioMgrVolume(float ratio) {
		// Nothing here stores the volume in effect before the change, so RestoreAudioMgrVolume
		// relies entirely on MusicTool.
		MusicTool.getInstance().SetAudioMgrVolume(ratio);
	}

	public static void RestoreAudioMgrVolume() {
		MusicTool.getInstance().RestoreAudioMgrVolume();
	}

	public static void SetSound(float value) {
		MusicTool.getInstance().setSound(value);
	}

	public static float GetAudioMgrVolume() {
		return MusicTool.getInstance().GetAudioMgrVolume();
	}

	public static void SetBgVolume(float value) {
		MusicTool.getInstance().setBgVolume(value);
	}

	/*jni syncSound*/

	public static int playSound(String soundKey,boolean isLoop,boolean isMedia) {
		return MusicTool.getInstance().playSound(soundKey, isLoop,isMedia);
	}

	public static void addSound(String soundName,boolean isLoop,boolean isMedia) {
		MusicTool.getInstance().addSound(soundName,isLoop,isMedia);
	}

	public static void stopAll() {
		MusicTool.getInstance().stopAll();
	}

	public static void resumeSound(String soundName,boolean isMedia) {
		MusicTool.getInstance().resumeSound(soundName,isMedia);
	}

	public static void stopSound(String soundName, int soundId,boolean isMedia) {
		// isMedia picks the path: media is paused by soundName, other sounds by soundId, and the
		// argument the chosen path does not use is ignored.
		if (isMedia){
			MusicTool.getInstance().pauseMedia(soundName);
		}else{
			MusicTool.getInstance().pauseSound(soundId);
		}
	}

}
