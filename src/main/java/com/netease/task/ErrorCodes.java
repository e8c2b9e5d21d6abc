/*
 * Shared integer result codes for tasks and listeners; the first three are small negatives, and
 * the hex values are further negative failure codes.
 */
package com.netease.task;

/**
 * 错误码定义
 */
public interface ErrorCodes {
    int CODE_NOT_SET = -1;
    int CODE_CANCELED = -2;
    int CODE_TIMEOUT = -3;

    /**
     * CompositeTask treats this code specially and keeps the reporting child in its list.
     */
    int CODE_NETWORK_ERROR = 0xffff2000; // -57344,网络连接异常
    int CODE_IO_ERROR = 0xffff1fff; // 本地存储异常

    int CODE_PARSE_ERROR = 0xffff1020; // 解析异常

    int CODE_NULL_RESULT = 0xffff101f; // 数据为空
    int CODE_REJECTED = 0xffff101e; // 回包数据错误
    int CODE_SERVER_ERROR = 0xffff101d; // 服务器内部错误

    int CODE_RETRY = 0xffff1f00; // 尝试新的ip

    int CODE_AUTH_FAILED = 0xffff1dd3; // 认证失败
    int CODE_FORBIDDEN = 0xffff1dd2;

    int CODE_NOT_FOUND = 0xffff1d70;
    int CODE_SERVER_BUSY = 0xffff1d6f; // 服务器忙
    int CODE_CONNECT_FAILED = 0xffff1d6d; // 无法连接到服务器
    int CODE_SSL_ERROR = 0xffff1d6c;

    int CODE_LOCAL_FAILURE = 0xffff1d0c; // 本地执行错误

    int CODE_INTERNAL = 0xffff1a00; // 内部错误
}
