/*
 * Model for the home fragment; its init does nothing and it holds no state.
 */
package com.lorrera.ui.home.model;

import com.xujl.fastlib.base.BaseModel;
import com.xujl.fastlib.base.IControl;

public class HomeFragmentModel extends BaseModel {
    @Override
    public void init(IControl control) {

    }
}
