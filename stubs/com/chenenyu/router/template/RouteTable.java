/*
 * Replacement of the chenenyu Router library's route table interface (the library is not served),
 * written from this app's callers: the tree's com.chenenyu.router.apt.AppRouteTable implements it
 * and fills the map of route keys to the screen classes they open.
 */
package com.chenenyu.router.template;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> map);
}
