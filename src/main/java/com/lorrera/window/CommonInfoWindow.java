/*
 * Centred prompt of window_common_info: a message with a left and a right button (or the right one
 * alone). Either button dismisses the window and then reports 0 (left) or 1 (right) to the
 * callback; texts left unset keep the layout's cancel and confirm.
 */
package com.lorrera.window;

import android.content.Context;
import android.view.View;

import com.lorrera.R;
import com.lorrera.databinding.WindowCommonInfoBinding;

public class CommonInfoWindow extends BaseWindow {
    private WindowCommonInfoBinding mBinding;
    private Callback mCallback;

    public CommonInfoWindow(Context context, Builder builder) {
        super(context);
        mBinding.tvInfo.setText(builder.info);
        if (builder.leftStr != null) {
            mBinding.tvLeft.setText(builder.leftStr);
        }
        if (builder.rightStr != null) {
            mBinding.tvRight.setText(builder.rightStr);
        }
        if (builder.singleBtn) {
            mBinding.tvLeft.setVisibility(View.GONE);
            mBinding.view.setVisibility(View.GONE);
        }
        mBinding.tvLeft.setOnClickListener(v -> onButtonClick(0));
        mBinding.tvRight.setOnClickListener(v -> onButtonClick(1));
    }

    @Override
    protected View onCreateContentView() {
        mBinding = WindowCommonInfoBinding.bind(createPopupById(R.layout.window_common_info));
        return mBinding.getRoot();
    }

    private void onButtonClick(int which) {
        dismiss();
        if (mCallback != null) {
            mCallback.onClick(which);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public interface Callback {
        /**
         * @param which 0 for the left button, 1 for the right one
         */
        void onClick(int which);
    }

    public static class Builder {
        private String info;
        private String leftStr;
        private String rightStr;
        private boolean singleBtn;

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public Builder setLeftStr(String leftStr) {
            this.leftStr = leftStr;
            return this;
        }

        public Builder setRightStr(String rightStr) {
            this.rightStr = rightStr;
            return this;
        }

        /**
         * Shows only the right button.
         */
        public Builder setSingleBtn(boolean singleBtn) {
            this.singleBtn = singleBtn;
            return this;
        }
    }
}
