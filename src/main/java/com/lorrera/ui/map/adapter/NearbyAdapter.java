/*
 * Binds nearby address entries to rows of item_nearby_address, showing each location's name and
 * street and highlighting the entry marked checked.
 */
package com.lorrera.ui.map.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xujl.fastlib.base.BaseRvAdapter;
import com.xujl.fastlib.utils.ResUtils;
import com.lorrera.R;
import com.lorrera.entity.NearbyEntity;

import java.util.List;

public class NearbyAdapter extends BaseRvAdapter<NearbyEntity> {
    private String keyword;
    public NearbyAdapter( List<NearbyEntity> mData) {
        super(R.layout.item_nearby_address, mData);
    }

    /**
     * Both branches set every color so a reused row never keeps the highlight of the entry it
     * showed before.
     */
    @Override protected void convert(BaseViewHolder helper, NearbyEntity item) {
        helper.setText(R.id.tv_city,item.getLocation().getName())
            .setText(R.id.tv_desc,item.getLocation().getStreet())
            .setVisible(R.id.iv_checked,item.isChecked());
        // Checked rows get theme-colored text on the nearby_list_bg_p background, with the check
        // icon visible; others get title and hint colors on white.
        if(item.isChecked()){
            helper.setTextColor(R.id.tv_city, ResUtils.getColor(R.color.text_theme));
            helper.setTextColor(R.id.tv_desc,ResUtils.getColor(R.color.text_theme));
            helper.setBackgroundColor(R.id.ll,ResUtils.getColor(R.color.nearby_list_bg_p));
        }else {
            helper.setTextColor(R.id.tv_city, ResUtils.getColor(R.color.text_title));
            helper.setTextColor(R.id.tv_desc,ResUtils.getColor(R.color.text_hint));
            helper.setBackgroundColor(R.id.ll,ResUtils.getColor(R.color.white));
        }
    }

    public void setKeyword(String keyword) {

        this.keyword = keyword;
    }
    public String getKeyword() {
        return keyword;
    }
}
