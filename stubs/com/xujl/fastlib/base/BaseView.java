/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the view
 * of a screen. Its layout comes from the binding type B: the binding class name without "Binding",
 * in lower case with underscores (ActivityCommonWebBinding -> activity_common_web), is looked up
 * as a layout of the app's package and inflated through DataBindingUtil into mBind, with the
 * control and the model bound as the "control" and "data" variables.
 */
package com.xujl.fastlib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.BR;

public abstract class BaseView<B extends ViewDataBinding> {
    protected B mBind;
    private Context mContext;
    private ProgressDialog mLoadingDialog;

    public abstract void init(IControl control);

    public LayoutBuilder configLayout() {
        return new LayoutBuilder();
    }

    /**
     * Inflates the binding's layout (into container's layout params, not attached) and returns its
     * root; null when data binding is switched off or the view names no binding type.
     */
    public View createView(IControl control, BaseModel model, LayoutInflater inflater, ViewGroup container) {
        mContext = control.exposeContext();
        Class<? extends ViewDataBinding> bindingClass = ClassTypes.find(getClass(), ViewDataBinding.class);
        if (!configLayout().isEnableDataBinding() || bindingClass == null) {
            return null;
        }
        int layoutId = mContext.getResources().getIdentifier(layoutName(bindingClass), "layout", mContext.getPackageName());
        mBind = DataBindingUtil.inflate(inflater, layoutId, container, false);
        mBind.setVariable(BR.control, control);
        mBind.setVariable(BR.data, model);
        return mBind.getRoot();
    }

    private static String layoutName(Class<?> bindingClass) {
        String name = bindingClass.getSimpleName();
        name = name.substring(0, name.length() - "Binding".length());
        StringBuilder layout = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    layout.append('_');
                }
                layout.append(Character.toLowerCase(c));
            } else {
                layout.append(c);
            }
        }
        return layout.toString();
    }

    public void showLoadingWindow() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mContext);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingWindow() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        dismissLoadingWindow();
    }
}
