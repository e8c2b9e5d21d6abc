package com.handmark.pulltorefresh.library;

/**
 * 资源ID类
 */
public final class ResourceGroupTwo {

    /** 2131034112 		 0x7f050000 */
    public static int groupTwoId1 = 2131034112;
}
