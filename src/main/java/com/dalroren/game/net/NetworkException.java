/*
 * Checked exception carrying an integer error code that RequestHelper.toErrorMessage copies into
 * what; the no-argument form uses EXCEPTION_ERROR's code, -4.
 */
package com.dalroren.game.net;

import com.dalroren.game.result.ErrorCode;

public class NetworkException extends Exception {
	
	private int errorCode;
	
	public NetworkException() {
		this( ErrorCode.EXCEPTION_ERROR.getCode() );
	}

	public NetworkException( int errorCode ) {
		this.errorCode = errorCode;
	}
	
	public int getErrorCode() {
		return this.errorCode;
	}

}
