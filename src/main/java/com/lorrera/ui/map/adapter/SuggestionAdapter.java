/*
 * Binds search suggestions to rows of item_suggestion_address with name and street, and carries
 * the current search keyword for the controller.
 */
package com.lorrera.ui.map.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xujl.fastlib.base.BaseRvAdapter;
import com.lorrera.R;
import com.lorrera.entity.SuggestionEntity;

import java.util.List;

public class SuggestionAdapter extends BaseRvAdapter<SuggestionEntity> {
    /**
     * Starts empty rather than null, so keyword checks on it before any typing treat it as no
     * search.
     */
    private String keyword = "";
    public SuggestionAdapter( List<SuggestionEntity> mData) {
        super(R.layout.item_suggestion_address, mData);
    }

    @Override protected void convert(BaseViewHolder helper, SuggestionEntity item) {
        helper.setText(R.id.tv_city,item.getLocation().getName())
            .setText(R.id.tv_desc,item.getLocation().getStreet());
    }

    public void setKeyword(String keyword) {

        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
