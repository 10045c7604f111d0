/*
 * Shows a title string in a fragment: newInstance stores it as the "title" argument and init reads
 * it back into the view.
 */
package com.lorrera.ui.home.control;

import android.os.Bundle;

import com.xujl.fastlib.base.BaseFragment;
import com.lorrera.ui.home.model.HomeFragmentModel;
import com.lorrera.ui.home.view.HomeFragmentView;

public class HomeFragmentControl extends BaseFragment<HomeFragmentModel, HomeFragmentView> {

    /**
     * Use this factory so the "title" argument that init reads is present.
     */
    public static HomeFragmentControl newInstance(String config) {
        Bundle bundle = new Bundle();
        HomeFragmentControl controller = new HomeFragmentControl();
        bundle.putString("title",config);
        controller.setArguments(bundle);
        return controller;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mView.setTitle(getArguments().getString("title"));
    }
}
