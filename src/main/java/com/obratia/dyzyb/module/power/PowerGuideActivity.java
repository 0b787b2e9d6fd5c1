/*
 * Shows two server-provided lists of goods serials and links to the power record, check and change
 * screens. onCreate sets the layout, binds the views and then calls initView, which posts a
 * title_list request with type "21". On success, the goodsSerial values of listDes and listDes2
 * are joined into tvMessage and tvMessage2. On error, the server message is shown as a toast.
 * onViewClicked routes clicks by view id.
 */
package com.obratia.dyzyb.module.power;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;

import java.util.List;

public class PowerGuideActivity extends BaseActivity {

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tvMessage2)
    TextView tvMessage2;

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_guide);
        // Binding must come after setContentView so the ids can be found, and before initView
        // because the response callback writes to the bound text views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Mystock.title_list.Builder builder1 = Mystock.title_list.newBuilder();
        builder1.setType("21");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list", builder1.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] response) throws InvalidProtocolBufferException {
                // An unparsable response throws InvalidProtocolBufferException out of onOk, and
                // the text views are left unchanged.
                Mystock.title_list info = Mystock.title_list.parseFrom(response);
                Log.e("ljjres",info.toString());
                List<Mystock.goods> mlistDes = info.getListDesList();
                List<Mystock.goods> mlistDes2 = info.getListDes2List();
                StringBuilder message = new StringBuilder();
                StringBuilder message2 = new StringBuilder();
                // Each serial is followed by two newlines, so serials A and B give "A\n\nB\n\n";
                // an empty list leaves the text empty.
                for (int i = 0; i < mlistDes.size(); i++) {
                    message.append(mlistDes.get(i).getGoodsSerial());
                    message.append("\n");
                    message.append("\n");
                }
                for (int i = 0; i < mlistDes2.size(); i++) {
                    message2.append(mlistDes2.get(i).getGoodsSerial());
                    message2.append("\n");
                    message2.append("\n");
                }
                tvMessage.setText(message);
                tvMessage2.setText(message2);

            }

            @Override
            public void onError(int code,String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * One handler serves four ids; an id the switch does not list does nothing.
     */
    @OnClick({R.id.tvRecord, R.id.rltCheck, R.id.rltChange, R.id.lltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRecord:
                startActivity(PowerChangeRecordActivity.class);
                break;
            case R.id.rltCheck:
                startActivity(PowerCheckActivity.class);
                break;
            case R.id.rltChange:
                startActivity(PowerChangeActivity.class);
                break;
            case R.id.lltBack:
                finish();
                break;
        }
    }
}
