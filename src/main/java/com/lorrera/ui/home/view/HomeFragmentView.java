/*
 * Home fragment view whose only behavior is setTitle, which writes the given text into the tv text
 * view.
 */
package com.lorrera.ui.home.view;

import com.xujl.fastlib.base.BaseView;
import com.xujl.fastlib.base.IControl;
import com.lorrera.databinding.FragmentHomeBinding;

public class HomeFragmentView extends BaseView<FragmentHomeBinding> {
    @Override
    public void init(IControl control) {

    }

    public void setTitle(String title){
        mBind.tv.setText(title);
    }
}
