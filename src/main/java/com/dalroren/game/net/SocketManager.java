/*
 * Holds at most one main and one short SocketClient behind static methods that share a single
 * instance. openMain must run first: it tears down any earlier connections and creates the
 * instance that openShort, closeMain and closeShort then use without a null check. Sends are
 * dropped when the target socket is absent.
 */
package com.dalroren.game.net;

import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.utils.Logger;

public class SocketManager {
	private SocketClient shortSocket;
	private SocketClient mainSocket;
	private static SocketManager instance;
	public static void closeMain() {
		if (instance.mainSocket != null){
			Logger.logInfo("netty main close.");
			instance.mainSocket.close();
			// Clearing the field makes a repeated close a no-op.
			instance.mainSocket = null;
		}
		
	}
	
	public static void openMain(String host,int port){
		// Each openMain closes both earlier connections and makes a new instance, which resets
		// the short socket reference to null.
		if (instance != null) {
			closeMain();
			closeShort();
		}
		instance = new SocketManager();
		instance.mainSocket =  new SocketClient();
		instance.mainSocket.connect(host,port);
	}

	public static void sendMain(byte[] bytes) {
		if (instance != null && instance.mainSocket != null){
			instance.mainSocket.send(bytes);
		}
	}

	public static void closeShort() {
		if (instance.shortSocket != null){
			Logger.logInfo("netty short close.");
			instance.shortSocket.close();
			instance.shortSocket = null;
		}
		
	}
	
	public static void openShort(String host,int port){
		// Any earlier short socket is closed before the new one connects, and native code is told
		// only after connect returns.
		closeShort();
		instance.shortSocket =  new SocketClient();
	    instance.shortSocket.connect(host,port);
	   	JNIEngine.nativeSpecialSocketOpen();
	}

	public static void sendShort(byte[] bytes) {
		Logger.logVerbose("netty write Short Netty");
		if (instance != null && instance.shortSocket != null){
			instance.shortSocket.send(bytes);
		}
	}
}
