/*
 * Turns route strings of the form BASE_ROUTE + path + optional query into Router navigations.
 * getRouterPath strips the query and the prefix to get the path, and getRouterUrlParams splits the
 * query into a key-to-String map. The startActivity overloads feed both into Router.build, add
 * each parameter with with(), and launch from the application instance. createBundleWithRoute
 * reuses the same parsing to fill a Bundle with string values, and getActivityCls resolves a path
 * to its target activity class.
 */
package com.lorrera.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.xujl.fastlib.utils.LogS;
import com.xujl.fastlib.utils.StringUtils;
import com.lorrera.MainApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 路由跳转工具类
 */
public class ARouterUtils {
    /**
     * 跳转到其他Activity
     */
    public static void startActivity(String route, Map<String, Object> params) {
        // An empty or null route does nothing, and no navigation is attempted.
        if (StringUtils.isEmpty(route)) return;
        String path = getRouterPath(route);
        LogS.i("ARouterUtils", path);
        IRouter iRouter = Router.build(path);
        if (params != null) {
            for(String key:params.keySet()){
                iRouter.with(key,params.get(key));
            }
        }
        // Launching from the application instance means callers need no Activity or Context of
        // their own.
        iRouter.go(MainApplication.getInstance());
    }

    /**
     * 根据route字符串获取bundle对象
     *
     * @return 设置bundle参数时应该使用 putString  此时传String也是Obj,使用getString能取到，而使用getOBj取不到
     * 后续根据需求再bundle中的String转Obj
     */
    public static Bundle createBundleWithRoute(String route) {
        Bundle bundle = new Bundle();
        Map<String, Object> params = getRouterUrlParams(route);
        if (params == null) return bundle;
        for (String key : params.keySet()) {
            // The cast holds because getRouterUrlParams only stores String values.
            bundle.putString(key, (String) params.get(key));
        }
        return bundle;
    }

    /**
     * 跳转到其他Activity
     */
    public static void startActivity(String urlPath) {
        Map<String, Object> params = getRouterUrlParams(urlPath);
        startActivity(urlPath, params);
    }

    /**
     * 跳转到其他Activity
     */
    public static void startActivityWithBundle(String route, Bundle bundle) {
        Router.build(route).with(bundle).go(MainApplication.getInstance());
    }

    /**
     * 获取路由字符串带的参数
     */
    public static Map<String, Object> getRouterUrlParams(String routerUrl) {
        Map<String, Object> map = new HashMap<>();
        if (StringUtils.isEmpty(routerUrl)) return map;
        String paramStr = "";
        int index = routerUrl.indexOf("?");
        if (index >= 0) {
            paramStr = routerUrl.substring(index + 1);
            String[] params = paramStr.split("&");
            for (String param : params) {
                String[] item = param.split("=");
                // A pair without '=' maps its key to an empty string, and a repeated key keeps the
                // last value.
                map.put(item[0], item.length < 2 ? "" : item[1]);
            }
        }
        // Only the url parameter is URL-decoded; all other values are kept exactly as they appear
        // in the query, and if decoding fails the raw url value remains.
        if (map.containsKey("url")) {
            if (map.get("url") != null) {
                try {
                    map.put("url", URLDecoder.decode(map.get("url").toString(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * 获取路由的路径，不含xmgj://normal.com/
     */
    public static String getRouterPath(String routerUrl) {
        if (StringUtils.isEmpty(routerUrl)) return "";
        String router = routerUrl;
        int index = routerUrl.indexOf("?");
        if (index != -1) {
            router = routerUrl.substring(0, index);
        }
        // String.replace removes every occurrence of the prefix, not only a leading one; a string
        // without it passes through unchanged.
        router = router.replace(RouteName.BASE_ROUTE, "");
        return router;
    }

    /**
     * 正则表达式,取()中的子表达式，仅取单个
     */
    public static  String getSubUtilSimple(String str, String regular) {
        Pattern pattern = Pattern.compile(regular);
        Matcher m = pattern.matcher(str);
        // Returns group 1 of the first match, or an empty string when nothing matches; the pattern
        // must contain at least one capturing group or group(1) throws.
        while (m.find()) {
            return m.group(1);
        }
        return "";
    }


    /**
     * 通过路由地址得到前往跳转的class
     */
    public static Class getActivityCls(String path, Context context){
        Intent intent = Router.build(path).getIntent(context);
        try {
            // Router resolves the path to an Intent without starting it, and the component's class
            // name is then loaded. Any failure, including a path that resolves to no component, is
            // printed and yields null.
            return Class.forName(intent.getComponent().getClassName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
