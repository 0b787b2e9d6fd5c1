/*
 * Lets the user search for a bank and pick one. Every edit of the search box posts the query to
 * the server and replaces the list with the banks returned. Tapping a row finishes the screen with
 * RESULT_OK and the chosen name under the "bank_name" extra. dataList mirrors the adapter's items
 * in the same order, so a click position indexes straight into it.
 */
package com.obratia.dyzyb.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.MemberBank;
import com.obratia.dyzyb.utils.ValidateUtils;
import com.obratia.dyzyb.view.easyadapter.BaseViewHolder;
import com.obratia.dyzyb.view.easyadapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行 选择
 */
public class BankSelectActivity extends BaseActivity {
    TextView titleTv;

    RecyclerView locationRv;


    private final List<MemberBank.bank_merchant_basis> dataList = new ArrayList<>();
    private RecyclerArrayAdapter<MemberBank.bank_merchant_basis> mAdapter;
    private EditText etSearch;
    /**
     * The query is never empty: it starts as a single space, and cleared text is replaced by one,
     * so the first load and a cleared box send the same request.
     */
    private String searchKey = " ";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_select);
        titleTv = findViewById(R.id.title_tv);
        locationRv = findViewById(R.id.location_rv);
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        titleTv.setText("银行");
        initRecycle();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKey = s.toString();
                if (TextUtils.isEmpty(searchKey)) {
                    searchKey = " ";
                }
                // Each text change sends its own request, one per keystroke.
                loadData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loadData();
    }


    private void loadData() {
        MemberBank.bank_get_mcc.Builder builder = MemberBank.bank_get_mcc.newBuilder();
        builder.setName(searchKey);
        NetworkManager.INSTANCE.post("index.php/mobile/member_bank/get_bank",builder.build().toByteArray(),
                new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] data) throws InvalidProtocolBufferException {
                        hideProgress();
                        if(titleTv==null){
                            return;
                        }
                        MemberBank.bank_get_mcc model = MemberBank.bank_get_mcc.parseFrom(data);
                        List<MemberBank.bank_merchant_basis> bankList =  model.getMccListList();
                        // An empty result shows a toast and returns before clearing, so a query
                        // with no matches leaves the previous results on screen.
                        if (!ValidateUtils.isValidate(bankList)) {
                            showToast("没有更多了");
                            return;
                        }
                        // dataList and the adapter are cleared and refilled together, which keeps
                        // click positions aligned with dataList.
                        dataList.clear();
                        mAdapter.clear();
                        dataList.addAll(bankList);
                        mAdapter.addAll(bankList);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideProgress();
                        showToast(msg);
                    }
                });
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        locationRv.setLayoutManager(linearLayoutManager);
        locationRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Rows reuse the item_location layout, and its tv_location view shows each bank's name.
        mAdapter = new RecyclerArrayAdapter<MemberBank.bank_merchant_basis>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_location, parent, false));
            }

            class ViewHolder extends BaseViewHolder<MemberBank.bank_merchant_basis> {

                TextView location;

                public ViewHolder(View itemView) {
                    super(itemView);
                    location = itemView.findViewById(R.id.tv_location);
                }

                @Override
                public void setData(MemberBank.bank_merchant_basis data) {
                    location.setText(data.getName());
                }
            }
        };

        locationRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position -> {
            // Looks the item up in dataList by position, which works only while dataList holds the
            // same items in the same order as the adapter.
            MemberBank.bank_merchant_basis bean = dataList.get(position);
            Intent intent = new Intent();
            intent.putExtra("bank_name",bean.getName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }
}
