/*
 * Opens a web page: init copies the intent extras into the model, then hands the model's url to
 * the view, which loads it.
 */
package com.lorrera.ui.common.control;

import android.os.Bundle;

import com.lorrera.base.BaseRNActivity;
import com.lorrera.ui.common.model.CommonWebActivityModel;
import com.lorrera.ui.common.view.CommonWebActivityView;

public class CommonWebActivityControl extends BaseRNActivity<CommonWebActivityModel, CommonWebActivityView> {
    @Override
    public void init(Bundle savedInstanceState) {
        mModel.saveBundle(getIntent().getExtras());
        mView.initWeb(this,mModel.url);
    }
}
