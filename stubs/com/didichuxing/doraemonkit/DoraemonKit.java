/*
 * Replacement of DoraemonKit's entry point (its own dependencies are not served), written from this
 * app's caller (DebugManager): install keeps the app's kits and calls each one's onAppInit; there is
 * no floating panel here, so getKits() hands them back for their onClick to be reached.
 */
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoraemonKit {
    private static final List<AbstractKit> sKits = new ArrayList<>();

    public static void install(Application app, List<AbstractKit> selfKits) {
        sKits.clear();
        if (selfKits != null) {
            sKits.addAll(selfKits);
        }
        for (AbstractKit kit : sKits) {
            kit.onAppInit(app);
        }
    }

    public static List<AbstractKit> getKits() {
        return Collections.unmodifiableList(sKits);
    }
}
