/*
 * Replacement of the chenenyu Router library (not served), written from this app's callers. Routes
 * come from the route table class com.chenenyu.router.apt.AppRouteTable, found by name on first use
 * as the library's build plugin arranges it. A path may carry a query string: its parameters become
 * String extras and the part before "?" is the route key. A full link (scheme://host/path) whose
 * whole text is not a key is looked up by its path. An unknown route opens nothing and is logged.
 */
package com.chenenyu.router;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.chenenyu.router.template.RouteTable;

import java.util.HashMap;
import java.util.Map;

public class Router {
    static final String TAG = "Router";
    private static final String ROUTE_TABLE = "com.chenenyu.router.apt.AppRouteTable";
    private static Map<String, Class<?>> sRoutes;

    public static IRouter build(String path) {
        return new RealRouter(path);
    }

    static synchronized Class<?> findRoute(String path) {
        if (sRoutes == null) {
            sRoutes = new HashMap<>();
            try {
                RouteTable table = (RouteTable) Class.forName(ROUTE_TABLE).newInstance();
                table.handle(sRoutes);
            } catch (Exception e) {
                Log.e(TAG, "No route table " + ROUTE_TABLE, e);
            }
        }
        if (path == null) {
            return null;
        }
        int index = path.indexOf('?');
        String key = index >= 0 ? path.substring(0, index) : path;
        Class<?> cls = sRoutes.get(key);
        if (cls == null) {
            Uri uri = Uri.parse(key);
            if (uri.getScheme() != null && uri.getPath() != null) {
                String routePath = uri.getPath();
                if (routePath.startsWith("/")) {
                    routePath = routePath.substring(1);
                }
                cls = sRoutes.get(routePath);
            }
        }
        return cls;
    }
}
