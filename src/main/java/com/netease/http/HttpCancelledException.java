package com.netease.http;

import java.io.IOException;

/**
 * Has no message or cause, so only its type reports the failure. It is an IOException so that
 * reading code can throw it.
 */
public class HttpCancelledException extends IOException {
	private static final long serialVersionUID = -7532701838287654753L;
}
