/*
 * Loads partners from get_transfer_mb_list on start and on every search tap, sending the intent's
 * "type" and the trimmed search text. Each reply replaces the whole list. Tapping a row hands the
 * partner back through setResult(200) and closes, but only when its policy field is exactly "1";
 * other taps do nothing.
 */
package com.obratia.dyzyb.module.machines;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.AllocPartnerAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Partner picker for a transfer or call-back ("title", "type" extras). Lists the partners, searches
 * them by name or phone, and returns result 200 with "name", "phone" and "id" for a partner that
 * has a policy.
 */
public class AllowPartnerActivity extends BaseActivity {

    private EditText etSearch;
    private AllocPartnerAdapter mAdapter;
    /**
     * The list handed to the adapter; the item click looks rows up here by position.
     */
    private List<Mystock.get_transfer_mb_list.List> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alloca_partner);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        // Sends whatever is in the box; an empty box sends an empty search name.
        findViewById(R.id.tv_search).setOnClickListener(v -> loadData());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new AllocPartnerAdapter(mContext, datas));
        mAdapter.setEmptyView(R.layout.recycle_empty);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Mystock.get_transfer_mb_list.List partner = datas.get(position);
            // Partners without a policy are shown greyed and cannot be picked.
            if (partner.getIsAgentPolicy().equals("1")) {
                Intent intent = new Intent();
                intent.putExtra("name", partner.getMemberName());
                intent.putExtra("phone", partner.getMemberMobile());
                intent.putExtra("id", partner.getMemberId());
                // Callers have to check for result code 200 rather than RESULT_OK.
                setResult(200, intent);
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        Mystock.get_transfer_mb_list.Builder builder = Mystock.get_transfer_mb_list.newBuilder();
        String type = getIntent().getStringExtra("type");
        // Protobuf builder setters throw NullPointerException on null, so a missing "type" extra
        // is sent as "".
        builder.setType(type == null ? "" : type).setSearchName(etSearch.getText().toString().trim());
        // No page argument, so one reply carries all matches and nothing is appended later.
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/get_transfer_mb_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                mAdapter.setList(Mystock.get_transfer_mb_list.parseFrom(bytes).getListList());
            }

            @Override
            public void onError(int code, String msg) {
                // 200 without data: no partner matches.
                if (code == 200) {
                    mAdapter.setList(new ArrayList<>());
                } else {
                    // Other errors leave the current list as it is and only show the message.
                    showToast(msg);
                }
            }
        });
    }
}
