/*
 * Keeps the React Native native modules handed over at start-up and lets code look them up by
 * exact class. initAdd replaces the stored list and then notifies the registered listeners, so
 * getModule returns null for every class until initAdd has run.
 */
package com.lorrera.manager;

import com.facebook.react.bridge.NativeModule;
import com.xujl.fastlib.base.BaseModule;

import java.util.ArrayList;
import java.util.List;

public class RNModuleManager {
    private List<BaseModule> mModuleList = new ArrayList<>();
    private List<ModuleInitListener> initListeners = new ArrayList<>();
    private RNModuleManager() {
    }

    private static class Holder {
        private static final RNModuleManager ourInstance = new RNModuleManager();
    }

    public static RNModuleManager getInstance() {
        return Holder.ourInstance;
    }

    /**
     * 增加回调
     */
    public void addInitListener(ModuleInitListener initListener) {
        initListeners.add(initListener);
    }

    /**
     * 移除回调
     */
    public void removeInitListener(ModuleInitListener initListener) {
        if (initListeners.contains(initListener)) {
            initListeners.remove(initListener);
        }
    }

    /**
     * 初始化
     */
    public void initAdd(List<NativeModule> list) {
        mModuleList.clear();
        for (NativeModule moudle : list) {
            // Every NativeModule must be a BaseModule; any other type throws ClassCastException
            // here, leaving the list partly filled and the listeners not called.
            mModuleList.add((BaseModule) moudle);
        }
        // Walks the listeners from last to first, so a listener that removes itself inside
        // initSuccess does not shift the ones still waiting to be called.
        for (int i = initListeners.size() - 1; i >= 0; i--) {
            initListeners.get(i).initSuccess();
        }
    }

    /**
     * 获取module
     */
    public <T extends BaseModule> T getModule(Class<T> tClass) {
        for (BaseModule moudle : mModuleList) {
            // Matches the exact runtime class, so a subclass of tClass is not found; with
            // duplicates the first one in the list wins.
            if (moudle.getClass() == tClass) {
                return (T) moudle;
            }
        }
        return null;
    }

    /**
     * 模块加载进来回调
     */
    public interface ModuleInitListener {
        void initSuccess();
    }
}
