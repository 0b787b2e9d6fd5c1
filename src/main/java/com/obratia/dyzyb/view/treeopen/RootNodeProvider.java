/*
 * Binds FirstNode entries to the section-head layout. The adapter calls convert to fill the row
 * from the node's policy log, and onClick toggles expansion at the tapped position. The divider
 * line shows only while the node is expanded. The action label gets one of two background colors
 * based on its text, and the status code chooses whether a view group or a pending-review label is
 * shown.
 */
package com.obratia.dyzyb.view.treeopen;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.help.GlideHelper;
import com.ruffian.library.widget.RTextView;

public class RootNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Differs from the 1 and 2 used by SecondNodeProvider and ThreeNodeProvider, so each
        // provider gets its own row type.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.def_section_head;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode baseNode, int position) {
        getAdapter().expandOrCollapse(position);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // The cast assumes that only FirstNode entries are routed to this view type.
        FirstNode entity = (FirstNode) baseNode;
        baseViewHolder.setVisible(R.id.line,entity.isExpanded());
        baseViewHolder.setText(R.id.tv_word,entity.getPolicyLog().getWord());
        GlideHelper.INSTANCE.loadImage((ImageView) baseViewHolder.getView(R.id.iv_logo),entity.getPolicyLog().getLogo());
        baseViewHolder.setText(R.id.tv_title,entity.getPolicyLog().getMemberMsg());
        baseViewHolder.setText(R.id.tv_time,entity.getPolicyLog().getCreateTime());
        baseViewHolder.setText(R.id.tv_content,entity.getPolicyLog().getTitle());
        baseViewHolder.setText(R.id.tv_action_logo,entity.getPolicyLog().getActionMsg());
        // Only an exact match with this text gets the first color; any other action text,
        // including an empty one, gets the second.
        if(entity.getPolicyLog().getActionMsg().equals("收到")){
            ((RTextView)baseViewHolder.getView(R.id.tv_action_logo)).getHelper().setBackgroundColorNormal(Color.parseColor("#FFD5896B"));
        }else{
            ((RTextView)baseViewHolder.getView(R.id.tv_action_logo)).getHelper().setBackgroundColorNormal(Color.parseColor("#FF65A9BC"));
        }
        // Status "1" shows ll_tong_ju and hides tv_dai. Statuses "2" and "3" do the reverse and
        // put a two-line pending label in tv_dai, and "3" places the app name into that label. Any
        // other status touches neither view, so both keep whatever visibility the recycled holder
        // had last.
        switch (entity.getPolicyLog().getStatus()){
            case "1":{
                baseViewHolder.setGone(R.id.ll_tong_ju,false);
                baseViewHolder.setGone(R.id.tv_dai,true);
            }break;
            case "2":{
                baseViewHolder.setGone(R.id.ll_tong_ju,true);
                baseViewHolder.setGone(R.id.tv_dai,false);
                baseViewHolder.setText(R.id.tv_dai,"待伙伴\n审核");
            }break;
            case "3":{
                baseViewHolder.setGone(R.id.ll_tong_ju,true);
                baseViewHolder.setGone(R.id.tv_dai,false);
                baseViewHolder.setText(R.id.tv_dai,"待"+entity.getPolicyLog().getAppName()+"\n审核");

            }break;
        }
    }

}
