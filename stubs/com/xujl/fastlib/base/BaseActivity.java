/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the base
 * activity of a model-view-control screen. onCreate registers EventBus for classes marked
 * @BindEventBus, creates mModel and mView from the generic type arguments (createDefaultView when
 * the subclass names no view type), lets the view inflate its layout and sets it as content when
 * the view's LayoutBuilder allows both, then calls mModel.init, mView.init and init(Bundle).
 * Runtime permissions are asked for in groups with request code 996; permissionsComplete runs with
 * the very array that was requested once all of its permissions are held.
 */
package com.xujl.fastlib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity<M extends BaseModel, V extends BaseView> extends AppCompatActivity
        implements IControl, EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_PERMISSIONS = 996;

    protected M mModel;
    protected V mView;
    /**
     * The group last passed to requestRuntimePermissions, kept as the same array object so
     * subclasses can tell the groups apart with ==.
     */
    protected String[] varyPermissions;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        mModel = (M) ClassTypes.create(getClass(), BaseModel.class);
        mView = (V) ClassTypes.create(getClass(), BaseView.class);
        if (mView == null) {
            mView = (V) createDefaultView();
        }
        View root = mView.createView(this, mModel, getLayoutInflater(), null);
        if (root != null && mView.configLayout().isEnableAutoSetLayout()) {
            setContentView(root);
        }
        if (mModel != null) {
            mModel.init(this);
        }
        mView.init(this);
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    /**
     * The view used when the subclass gives no view type: one with no layout of its own.
     */
    protected BaseView createDefaultView() {
        return new BaseView() {
            @Override
            public void init(IControl control) {
            }
        };
    }

    @Override
    public Context exposeContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mView.onDestroy();
        super.onDestroy();
    }

    /**
     * Asks for every permission of group that is not held yet; when all are held already,
     * permissionsComplete runs at once.
     */
    public void requestRuntimePermissions(String[] group) {
        varyPermissions = group;
        if (EasyPermissions.hasPermissions(this, group)) {
            permissionsComplete(group);
            return;
        }
        EasyPermissions.requestPermissions(this, "需要以下权限才能继续使用", REQUEST_CODE_PERMISSIONS, group);
    }

    protected void permissionsComplete(String[] permissions) {
    }

    /**
     * Whether refusing a requested group closes this screen.
     */
    public boolean permissionsRefuseExit() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSIONS && varyPermissions != null
                && EasyPermissions.hasPermissions(this, varyPermissions)) {
            permissionsComplete(varyPermissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSIONS && permissionsRefuseExit()) {
            finish();
        }
    }
}
