/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the
 * control side of a screen (an activity or fragment) as its view and bindings see it.
 */
package com.xujl.fastlib.base;

import android.content.Context;
import android.view.View;

public interface IControl {
    /**
     * Click handler the layouts bind their views to through the "control" variable.
     */
    void onClick(View v);

    Context exposeContext();
}
