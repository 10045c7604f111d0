/*
 * Maps three route keys to the screen classes they open: handle fills the map the caller passes
 * in, so putting a key that is already present replaces its earlier class with the one given here.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;
import com.lorrera.ui.map.control.ChooseAddressActivityControl;
import com.lorrera.ui.map.control.OrderNaviActivity;
import com.lorrera.ui.common.control.CommonWebActivityControl;

import java.util.Map;

public class AppRouteTable implements RouteTable {
    @Override
    public void handle(Map<String, Class<?>> map) {
        map.put("app/goods/choose_address", ChooseAddressActivityControl.class);
        map.put("ROUTE_ORDER_NAVI", OrderNaviActivity.class);
        map.put("app/common", CommonWebActivityControl.class);
    }
}
