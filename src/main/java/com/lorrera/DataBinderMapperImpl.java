/*
 * Maps the app's data-binding layouts (those with an Impl class in com.lorrera.databinding) to
 * their Impl classes, checking the root tag that each layout carries, as the data-binding
 * compiler's generated mapper does.
 */
package com.lorrera;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrera.databinding.ActivityChooseAddressBindingImpl;
import com.lorrera.databinding.ActivityCommonWebBindingImpl;
import com.lorrera.databinding.ActivityOrderMapNaviBindingImpl;
import com.lorrera.databinding.FragmentHomeBindingImpl;

/**
 * Layouts not listed in getDataBinder get null from this mapper, and those listed get an Impl only
 * when the root's tag matches.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Holds the variable ids from com.chad.library.BR with their names, for convertBrIdToString;
     * an id never put here has no name.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // Filled once when the class loads; there are exactly four entries, all from
        // com.chad.library.BR.
        BR_NAMES.put(com.chad.library.BR._all, "_all");
        BR_NAMES.put(com.chad.library.BR.control, "control");
        BR_NAMES.put(com.chad.library.BR.data, "data");
        BR_NAMES.put(com.chad.library.BR.view, "view");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root's tag is the only way to tell which layout variant was inflated, so a view
        // without one fails at once.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A known layout accepts only its "_0" tag. For example, fragment_home with tag
        // "layout/fragment_home_0" builds FragmentHomeBindingImpl; with tag
        // "layout/activity_common_web_0" it breaks out and throws below.
        switch (layoutId) {
            case R.layout.activity_choose_address:
                if ("layout/activity_choose_address_0".equals(tag)) {
                    return new ActivityChooseAddressBindingImpl(component, view);
                }
                break;
            case R.layout.activity_common_web:
                if ("layout/activity_common_web_0".equals(tag)) {
                    return new ActivityCommonWebBindingImpl(component, view);
                }
                break;
            case R.layout.activity_order_map_navi:
                if ("layout/activity_order_map_navi_0".equals(tag)) {
                    return new ActivityOrderMapNaviBindingImpl(component, view);
                }
                break;
            case R.layout.fragment_home:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(component, view);
                }
                break;
            // A null return tells the caller this mapper has no binding for the layout.
            default:
                return null;
        }
        // Reached only through a break, so the layout is known but its tag does not match; the
        // message names the layout's resource entry and the tag received.
        throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId)
                + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array form, used for layouts with several root views, gives null for every layout
        // here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Performs the reverse of the tag check above, e.g. "layout/activity_order_map_navi_0"
        // gives R.layout.activity_order_map_navi; a null or unknown tag gives 0.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_choose_address_0":
                return R.layout.activity_choose_address;
            case "layout/activity_common_web_0":
                return R.layout.activity_common_web;
            case "layout/activity_order_map_navi_0":
                return R.layout.activity_order_map_navi;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id not put in the static block.
        return BR_NAMES.get(localId);
    }
}
