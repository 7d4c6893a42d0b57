package com.dalroren.game.Racing;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * What the engine stand-in received, read from its log lines (tag "engine").
 */
public final class EngineLog {
	public static List<String> lines() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("engine")) {
			lines.add(item.msg);
		}
		return lines;
	}

	public static boolean has(String line) {
		return lines().contains(line);
	}

	/**
	 * Waits up to five seconds for a call that another thread makes.
	 */
	public static boolean await(String line) throws InterruptedException {
		for (int i = 0; i < 100 && !has(line); i++) {
			Thread.sleep(50);
		}
		return has(line);
	}
}
