package com.handmark.pulltorefresh.library;

/**
 * 资源ID类
 */
public final class ResourceGroupOne {


    /**
     * 2131623936 		 0x7f0e0000
     */
    public static int groupOneId1 = 2131623936;


    /**
     * 2131623937 		 0x7f0e0001
     */
    public static int groupOneId2 = 2131623937;
}
