/*
 * Lists error codes, each with a message string resource, an optional debug-text resource and a
 * flag saying whether the error is shown; ResultCodes and RequestHelper read code and showError.
 */
package com.dalroren.game.result;

import com.dalroren.game.Racing.R;

/**
 * 
 * 错误码列表
 * 
 */
public enum ErrorCode {
	/**
	 * OK's code 1 is the value ResultCodes.okCode copies; 0 in a resource slot means no resource
	 * is given.
	 */
	OK(1, 0, 0, false),

	UNKOWN(-1, R.string.UNKOWN, 0, true), // 未知错误
	SERVER_MAINTENANCE(-2, R.string.SERVER_MAINTENANCE, 0, true), // 服务器维护中
	JSON_ERROR(-3, R.string.JSON_ERROR, 0, true), // JSON 解析错误
	EXCEPTION_ERROR(-4, R.string.EXCEPTION_ERROR, 0, true), // 意外错误
	NETWORK_TIMEOUT(-5, R.string.NETWORK_TIMEOUT, 0, true), // 网络超时请重试
	NETWORK_CONNECT_REFUSE(-6, R.string.NETWORK_CONNECT_REFUSE, 0, true), // 网络连接失败，请检查您的网络设置。
	/**
	 * JNI_NO_FOUND shows the same message text as EXCEPTION_ERROR and adds its own debug text.
	 */
	CUSTOME(-7, 0, 0, false), JNI_NO_FOUND(-8,
			R.string.EXCEPTION_ERROR, R.string.JNI_NO_FOUND_DEBUG, true),

	USER_ERROR(6, R.string.USER_ERROR, 0, false), // 用户名不存在或密码有误,请重新输入,
	NO_USER_NAME(11, R.string.NO_USER_NAME, 0, false), // 用户名不存在
	PASSWORD_WRONG(12, R.string.PASSWORD_WRONG, 0, false), // 密码错误
	NO_ENOUGH_MONEY(36, R.string.NO_ENOUGH_MONEY, 0, false),
	NO_UNION(69, R.string.NO_UNION, 0, false),
	NO_UNION_AUTH(70, R.string.NO_UNION_AUTH, 0, false),
	PVP_ON_LINE(110, R.string.PVP_ON_LINE, 0, false);

	public int getCode() {
		return code;
	}

	int code;
	boolean showError;
	private int textRes;
	private int debugTextRes;

	ErrorCode(int code, int textRes, int debugTextRes, boolean showError) {
		this.code = code;
		this.textRes = textRes;
		this.debugTextRes = debugTextRes;
		this.showError = showError;
	}
}
