package com.netease.framework.skin;

/**
 * 描述：皮肤观察者接口
 */
public interface SkinObserver {

    /** 刷新界面 */
    void refresh();

}
