/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: a list
 * adapter over BRVAH's BaseQuickAdapter with one row layout; subclasses fill rows in convert.
 */
package com.xujl.fastlib.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseRvAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRvAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
