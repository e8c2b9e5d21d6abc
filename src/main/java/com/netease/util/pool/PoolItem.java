/*
 * Defines the priority levels and the FLAG_ADD_FRONT bit that ObjectPool reads from levels.
 * ObjectPool uses the low 8 bits as the level and bit 0x100 to insert at the queue head.
 */
package com.netease.util.pool;

public interface PoolItem {
    /**
     * 优先级0
     */
    public static final int LEVEL_NONE = 0;
    /**
     * 优先级1
     */
    public static final int LEVEL_FIRST = 1;
    /**
     * 优先级2
     */
    public static final int LEVEL_SECOND = 2;
    /**
     * 优先级3
     */
    public static final int LEVEL_THIRD = 3;
    /**
     * 优先级4
     */
    public static final int LEVEL_FOURTH = 4;
    /**
     * 是否加入队头
     */
    public static final int FLAG_ADD_FRONT = 0x100;

    /**
     * 设置优先级
     * 
     * @param type 0-4
     */
    void setType(int type);

    /**
     * 获取优先级
     */
    int getType();

    int getPriority();
}
