package com.netease.http;

/**
 * Has no message or cause, so only its type reports the failure.
 */
public class HttpException2 extends Exception {
	private static final long serialVersionUID = -7532701838287654753L;
}
