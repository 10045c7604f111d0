/*
 * Adds a second DoraemonKit panel entry labelled with R.string.test_btn; its click and app-init
 * callbacks do nothing, and DebugManager registers it only in debug mode.
 */
package com.lorrera.manager;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.lorrera.R;

public class TestlKit extends AbstractKit {
    @Override
    public int getName() {
        return R.string.test_btn;
    }

    @Override
    public void onClick(Context context) {
    }

    @Override
    public int getIcon() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public void onAppInit(Context context) {
    }
}
