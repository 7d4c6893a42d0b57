package com.dalroren.game.Racing;

import org.robolectric.shadows.ShadowLog;

/**
 * What the engine stand-in received, read from its log lines (tag "engine").
 */
final class EngineLog {
	static boolean has(String line) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("engine")) {
			if (item.msg.equals(line)) {
				return true;
			}
		}
		return false;
	}
}
