/*
 * Holds the route strings used with ARouterUtils: BASE_ROUTE is the scheme and host prefix, and
 * the page constants are paths relative to it.
 */
package com.lorrera.route;

/**
 * 描述: 路由地址
 */
public class RouteName {

    /**
     * getRouterPath removes this prefix, so a full route such as BASE_ROUTE + MAIN_PAGE resolves
     * to "app/main".
     */
    public static final String BASE_ROUTE = "xmgj://normal.com/";

    /*****基础组件相关****/

    public static final String COMMON_PAGE = "app/common";
    public static final String MAIN_PAGE =   "app/main";
    public static final String MY_INFO =  "app/my/info"; // 我的信息
    public static final String GOODS_CHOOSE_ADDRESS = "app/goods/choose_address"; // 选择地址


    /**
     * 路由跳转后返回订单
     */
    public static final String ROUTE_ORDER_NAVI = "ROUTE_ORDER_NAVI";

    private static final String HOME = "app/home/";  // 首组件

    private static final String OIL = "app/oil/";  // 加油记录


    private static final String MALL = "app/mall/";  // 商品组件


    private static final String MY = "app/my/";  // 我页面

}
