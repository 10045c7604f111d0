/*
 * Replacement of DoraemonKit's panel entry base (DoraemonKit's own dependencies are not served),
 * written from this app's kits (ChangUrlKit, TestlKit).
 */
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public abstract class AbstractKit {
    /** String resource of the entry's label. */
    public abstract int getName();

    /** Drawable resource of the entry's icon. */
    public abstract int getIcon();

    public abstract int getCategory();

    public abstract void onClick(Context context);

    public abstract void onAppInit(Context context);
}
