/*
 * Shows the system message list. Each entry is drawn as one item_message row that holds only its
 * push message text. onCreate sets up the back button and the list, then posts to the system_log
 * path and replaces the rows with the entries parsed from the reply. While the list has no rows,
 * the recycle_empty layout is shown.
 */
package com.obratia.dyzyb.module.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.MemberOuterClass;

/**
 * 系统消息
 */
public class MessageActivity extends BaseActivity {
    /**
     * Created together with the activity, so it can be attached to the RecyclerView before any
     * data arrives.
     */
    private final BaseQuickAdapter<MemberOuterClass.System_log.System_log_list, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<MemberOuterClass.System_log.System_log_list, BaseViewHolder>(R.layout.item_message) {
                @Override
                protected void convert(BaseViewHolder helper, MemberOuterClass.System_log.System_log_list item) {
                    helper.setText(R.id.tv_message, item.getPushMessage());
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Stays visible after a failed request, since onError leaves the list empty.
        mAdapter.setEmptyView(R.layout.recycle_empty);
        NetworkManager.INSTANCE.post("index.php/mobile/member/system_log", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                // setList replaces all earlier rows. A parse failure is thrown out of onOk as
                // InvalidProtocolBufferException instead of being handled here.
                mAdapter.setList(MemberOuterClass.System_log.parseFrom(data).getSystemLogListList());
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the message is shown; the list keeps whatever rows it had.
                showToast(msg);
            }
        });
    }
}
