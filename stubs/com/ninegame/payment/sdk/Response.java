/*
 * Stand-in for the ninegame payment SDK's answer: its type and message.
 */
package com.ninegame.payment.sdk;

public class Response {

	private final int type;

	private String message;

	Response(int type, String message) {
		this.type = type;
		this.message = message;
	}

	public int getType() {
		return type;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
