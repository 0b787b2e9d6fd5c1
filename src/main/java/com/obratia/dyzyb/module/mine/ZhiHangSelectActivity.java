/*
 * Lets the user pick one branch of the bank named in the launching intent and hands the choice
 * back to the caller. onCreate binds the views, builds the list through initRecycle and then calls
 * loadData, which posts the bank name and fills the list from the reply. A tap on a row returns
 * that branch's name and code as a RESULT_OK result. dataList mirrors the adapter's contents so
 * that a clicked position can be looked up in it.
 */
package com.obratia.dyzyb.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ZhiHangSelectActivity extends BaseActivity {

	private String areaId = "0";
	private RecyclerArrayAdapter<MemberBank.bank_merchant_basis> mAdapter;
	TextView titleTv;
	RecyclerView locationRv;
	/**
	 * Kept in step with mAdapter: both are cleared and refilled from the same reply, so an adapter
	 * position is also a valid index here.
	 */
	private final List<MemberBank.bank_merchant_basis> dataList = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_select);
		titleTv = findViewById(R.id.title_tv);
		locationRv = findViewById(R.id.location_rv);
		findViewById(R.id.back_iv).setOnClickListener(v -> finish());
		titleTv.setText("支行");
		// initRecycle runs first so that mAdapter exists before the response callback clears and
		// fills it.
		initRecycle();
		loadData();
	}

	private void loadData() {
		showProgress();
		MemberBank.bank_channel_list.Builder builder = MemberBank.bank_channel_list.newBuilder();
		// The "bank_name" extra from the launching intent is the only field sent in the request.
		builder.setBankName(getIntent().getStringExtra("bank_name"));
		NetworkManager.INSTANCE.post("index.php/mobile/member_bank/channel_list",
				builder.build().toByteArray(), new OnRequestCallBack() {
					@Override
					public void onOk(byte[] body) throws InvalidProtocolBufferException {
						hideProgress();
						// Returns without touching the list if titleTv was never bound.
						if (null == titleTv) {
							return;
						}
						List<MemberBank.bank_merchant_basis> list = MemberBank.bank_channel_list.parseFrom(body).getListList();
						// A list that passes ValidateUtils.isValidate replaces the old rows in
						// both dataList and the adapter. Otherwise the rows already shown are kept
						// and only a toast appears.
						if (ValidateUtils.isValidate(list)) {
							dataList.clear();
							mAdapter.clear();
							dataList.addAll(list);
							mAdapter.addAll(list);
						} else {
							showToast("没有更多了");
						}
					}

					@Override
					public void onError(int code, String msg) {
						hideProgress();
						showToast(msg);
					}
				});
	}

	private void initRecycle() {
		RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
		locationRv.setLayoutManager(manager);
		locationRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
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
		// The position indexes dataList, which holds the same rows in the same order as the
		// adapter.
		mAdapter.setOnItemClickListener(position -> {
			MemberBank.bank_merchant_basis data = dataList.get(position);
			areaId = data.getCode();
			Intent intent = new Intent();
			// The caller reads the chosen branch from the "zh_name" and "zh_code" extras.
			intent.putExtra("zh_name", data.getName());
			intent.putExtra("zh_code", data.getCode());
			setResult(RESULT_OK, intent);
			finish();
			finish();

		});
	}


}
