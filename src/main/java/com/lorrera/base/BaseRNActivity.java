/*
 * Base of the app's model-view-control screens that may also host a React Native component. When
 * getMainComponentName names one, onCreate loads it through a ReactActivityDelegate on the
 * application's ReactNativeHost; the delegate then gets the lifecycle, back presses, new intents,
 * activity results and permission results. Without a name the screen is a plain fastlib screen.
 */
package com.lorrera.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactActivityDelegate;
import com.xujl.fastlib.base.BaseActivity;
import com.xujl.fastlib.base.BaseModel;
import com.xujl.fastlib.base.BaseView;

public abstract class BaseRNActivity<M extends BaseModel, V extends BaseView> extends BaseActivity<M, V> {
    /**
     * Null when the screen hosts no component.
     */
    private ReactActivityDelegate mDelegate;

    /**
     * The component the JavaScript bundle registers, or null for a screen without one.
     */
    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mainComponentName = getMainComponentName();
        if (mainComponentName != null) {
            mDelegate = new ReactActivityDelegate(this, mainComponentName);
            mDelegate.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDelegate != null) {
            mDelegate.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDelegate != null) {
            mDelegate.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            mDelegate.onDestroy();
        }
    }

    /**
     * JS gets the press first; when it does not take it, onBackPressedSupport handles it.
     */
    @Override
    public void onBackPressed() {
        if (mDelegate != null && mDelegate.onBackPressed()) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * Pops the fragment back stack when fragments may take back and there is one; otherwise the
     * activity's own back.
     */
    public void onBackPressedSupport() {
        if (enableFragmentBack() && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Whether back pops this activity's fragments before it closes the activity.
     */
    public boolean enableFragmentBack() {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mDelegate != null) {
            mDelegate.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegate != null) {
            mDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mDelegate != null) {
            mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
