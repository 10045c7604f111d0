/*
 * Keeps the url extra passed to the web screen; saveBundle ignores a null bundle, leaving url
 * null.
 */
package com.lorrera.ui.common.model;

import android.os.Bundle;

import com.xujl.fastlib.base.BaseModel;
import com.xujl.fastlib.base.IControl;

public class CommonWebActivityModel extends BaseModel {

    public String url;
    @Override
    public void init(IControl control) {

    }

    public void saveBundle(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }
}
