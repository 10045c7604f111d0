/*
 * Base of the app's popups on BasePopup: the constructor takes the content view from
 * onCreateContentView, so a subclass builds its views there (before its own constructor body
 * runs), and getTranslateVerticalAnimation gives the slide used for show and dismiss animations.
 */
package com.lorrera.window;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import razerdp.basepopup.BasePopupWindow;

public abstract class BaseWindow extends BasePopupWindow {

    public BaseWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    /**
     * Usually inflates the layout with createPopupById and keeps its views.
     */
    protected abstract View onCreateContentView();

    /**
     * Moves the content vertically from fromY to toY pixels over durationMillis.
     */
    protected Animation getTranslateVerticalAnimation(int fromY, int toY, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        return animation;
    }
}
