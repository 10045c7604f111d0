/*
 * Debug window for switching the API host: one row per host the app knows, with the current one
 * checked, or a typed address when the custom box is checked (the current host lands there when
 * it is none of the rows). Confirm makes the choice NetworkManager's URL, which later API objects
 * use, and keeps it in SpHelper under SpName.BASE_URL.
 */
package com.lorrera.window;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xujl.fastlib.base.BaseRvAdapter;
import com.xujl.fastlib.http.NetworkManager;
import com.xujl.fastlib.utils.SpHelper;
import com.xujl.fastlib.utils.StringUtils;
import com.xujl.fastlib.utils.ToastUtils;
import com.lorrera.R;
import com.lorrera.consts.SpName;
import com.lorrera.databinding.ItemDebugBinding;
import com.lorrera.databinding.WindowDebugButtonBinding;
import com.lorrera.http.ApiService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChangeUrlWindow extends BaseWindow {
    /**
     * MainApplication's default host, then ApiService's environments.
     */
    private static final List<String> URLS = Arrays.asList(
            "https://api.service.example/",
            ApiService.NORMAL_URL,
            ApiService.UAT_URL,
            ApiService.TEST_URL,
            ApiService.DEV_URL);

    private WindowDebugButtonBinding mBinding;
    private UrlAdapter mAdapter;

    public ChangeUrlWindow(Context context) {
        super(context);
        String current = NetworkManager.getInstance().getUrl();
        mAdapter = new UrlAdapter(new ArrayList<>(URLS));
        mAdapter.checked = URLS.indexOf(current);
        if (mAdapter.checked < 0) {
            mBinding.cbEt.setChecked(true);
            mBinding.et.setText(current);
        }
        mBinding.rv.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.check(position);
            mBinding.cbEt.setChecked(false);
        });
        mBinding.cbEt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mAdapter.check(-1);
            }
        });
        mBinding.tvConfirm.setOnClickListener(v -> confirm());
    }

    @Override
    protected View onCreateContentView() {
        mBinding = WindowDebugButtonBinding.bind(createPopupById(R.layout.window_debug_button));
        return mBinding.getRoot();
    }

    private void confirm() {
        String url;
        if (mBinding.cbEt.isChecked()) {
            url = mBinding.et.getText().toString().trim();
        } else if (mAdapter.checked >= 0) {
            url = URLS.get(mAdapter.checked);
        } else {
            url = null;
        }
        if (StringUtils.isEmpty(url)) {
            ToastUtils.toast(mBinding.getRoot().getContext().getString(R.string.url_hint));
            return;
        }
        // Retrofit takes only base URLs that end in a slash.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        NetworkManager.getInstance().setDefaultUrl(url);
        SpHelper.getInstance().edit().putString(SpName.BASE_URL, url).apply();
        dismiss();
    }

    private static class UrlAdapter extends BaseRvAdapter<String> {
        private int checked = -1;

        UrlAdapter(List<String> urls) {
            super(R.layout.item_debug, urls);
        }

        void check(int position) {
            checked = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ItemDebugBinding binding = ItemDebugBinding.bind(helper.itemView);
            binding.tvDesc.setText(item);
            // The box only shows the choice; a tap anywhere on the row makes it.
            binding.cbUrl.setClickable(false);
            binding.cbUrl.setChecked(getItemPosition(item) == checked);
        }
    }
}
