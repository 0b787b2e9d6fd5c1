/*
 * Shows goods records as item_shop rows; for each one, convert hands the image URL to GlideHelper
 * and fills the name, serial and count text views through chained setText calls.
 */
package com.obratia.dyzyb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.help.GlideHelper;
import com.obratia.dyzyb.proto.Mystock;

public class ShopAdapter extends BaseQuickAdapter<Mystock.goods, BaseViewHolder> {

    public ShopAdapter(Context context) {
        // The layout id is what BaseQuickAdapter inflates for every row.
        super(R.layout.item_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, Mystock.goods item) {
        GlideHelper.INSTANCE.loadImage(helper.getView(R.id.iv_image), item.getGoodsImage());
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_serial, item.getGoodsSerial())
                .setText(R.id.tv_count, item.getNum());
    }
}
