/*
 * Adds a DoraemonKit debug-panel entry; tapping it opens ChangeUrlWindow on the application
 * instance rather than the passed context, and DebugManager installs it only in debug mode.
 */
package com.lorrera.manager;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.lorrera.MainApplication;
import com.lorrera.R;
import com.lorrera.window.ChangeUrlWindow;

public class ChangUrlKit extends AbstractKit {
    @Override
    public int getName() {
        return R.string.changUrl;
    }

    @Override
    public void onClick(Context context) {
        new ChangeUrlWindow(MainApplication.getInstance()).showPopupWindow();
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
