/*
 * A lazily created single instance whose init turns on debug tooling only when ConfigManager
 * reports debug mode: Fragmentation in debug with its stack view off, then DoraemonKit with the
 * two custom kits. In a non-debug configuration init does nothing.
 */
package com.lorrera.manager;

import android.app.Application;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.xujl.fastlib.utils.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.Fragmentation;

/**
 * 调试模式初始化
 */
public class DebugManager {

    private DebugManager() {
    }

    public void init(Application app) {
        if (!ConfigManager.getInstance().isDebug()) {
            return;
        }
        Fragmentation.builder()
                .stackViewMode(Fragmentation.NONE)
                .debug(true)
                .install();
        List<AbstractKit> mDokitList = new ArrayList<>();
        mDokitList.add(new ChangUrlKit());
        mDokitList.add(new TestlKit());
        // Kits in this list appear in the DoraemonKit panel, so new AbstractKit entries must be
        // added before this call.
        DoraemonKit.install(app, mDokitList);
    }

    private static class Holder {
        private static final DebugManager MANAGER = new DebugManager();
    }

    public static DebugManager getInstance() {
        return Holder.MANAGER;
    }
}
