/*
 * An IOException subtype for cache errors that adds no behavior.
 */
package com.netease.b.model;

import java.io.IOException;

/**
 * 缓存异常
 */
public class CacheException extends IOException {

	private static final long serialVersionUID = 226859461189549805L;

}
