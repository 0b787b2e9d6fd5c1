package com.obratia.dyzyb.module.policy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;
import com.obratia.dyzyb.proto.Index;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.web.ui.WebViewActivity;
import com.ruffian.library.widget.RTextView;

import java.util.List;

/**
 * Policy screen. Every entry opens a page in WebViewActivity. The badge counts and the subsidy
 * section come from two server calls made in getUnRead.
 */
public class PolicyActivity extends BaseActivity {
    @BindView(R.id.tvMessage1)
    TextView tvMessage1;
    @BindView(R.id.tvMessage2)
    TextView tvMessage2;
    @BindView(R.id.tvMessage3)
    TextView tvMessage3;
    @BindView(R.id.tvPolicyFenPei)
    TextView tvPolicyFenPei;
    @BindView(R.id.tvNumber1)
    RTextView tvNumber1;
    @BindView(R.id.tvNumber2)
    RTextView tvNumber2;
    @BindView(R.id.tvNumber3)
    RTextView tvNumber3;
    @BindView(R.id.rlt3)
    RelativeLayout rlt3;
    @BindView(R.id.llt3)
    LinearLayout llt3;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_new);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#FFFFFF"), true);
        // Only tvMessage2 gets a scrolling movement method, so only its text scrolls inside its
        // own bounds; the other two message views show what fits.
        tvMessage2.setMovementMethod(new ScrollingMovementMethod());
        initView();
        // getUnRead also runs in onResume, which follows onCreate, so on first launch both
        // requests go out twice.
        getUnRead();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the switch and the badge counts each time the screen returns to the front, for
        // example after coming back from a web page.
        getUnRead();
    }

    @OnClick({R.id.lltBack, R.id.tvPolicyFenPei, R.id.tvShenHe, R.id.tvBTShenHe, R.id.rltPolicy1, R.id.rltPolicy2,
            R.id.rltPolicy3, R.id.rltPolicy4, R.id.rltPolicy5})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this switch. Each page path is relative and is
        // passed unchanged to WebViewActivity.
        switch (view.getId()) {
            case R.id.lltBack:
                finish();
                break;
            //分配记录
            case R.id.tvPolicyFenPei:
                WebViewActivity.startActivity(mContext, "dist/index.html#/policy/distributionRecordsList");
                break;
            //修改申核
            case R.id.tvShenHe:
                WebViewActivity.startActivity(mContext, "dist/index.html#/policy/recordList");
                break;
            //补贴审核
            case R.id.tvBTShenHe:
                WebViewActivity.startActivity(mContext, "dist/index.html#/policy/subsidyList");
                break;
            //政策分配
            case R.id.rltPolicy1:
                WebViewActivity.startActivity(mContext, "dist/index.html#/policy/policyDistribution");
                break;
            //政策修改
            case R.id.rltPolicy2:
                WebViewActivity.startActivity(mContext, "dist/index.html#/policy/policyRevision");
                break;
            //修改审核
            case R.id.rltPolicy3:
                WebViewActivity.startActivity(mContext, "dist/index.html#/policy/policyAuditList");
                break;
            //补贴修改
            case R.id.rltPolicy4:
                WebViewActivity.startActivity(mContext, "dist/index.html#/policy/subsidyModification");
                break;
            //补贴修改审核记录
            case R.id.rltPolicy5:
                WebViewActivity.startActivity(mContext, "dist/index.html#/policy/subsidyAuditRecordsList");
                break;
        }
    }

    private void initView() {
        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("12");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                Mystock.title_list titleList = Mystock.title_list.parseFrom(bytes);

                List<Mystock.goods> listDesList = titleList.getListDesList();
                List<Mystock.goods> listDes2List = titleList.getListDes2List();
                List<Mystock.goods> listDes3List = titleList.getListDes3List();
                // Each serial is followed by two newlines, so entries are separated by a blank
                // line, e.g. ["A","B"] gives "A\n\nB\n\n". An empty list leaves that view's text
                // empty.
                StringBuilder content1 = new StringBuilder();
                StringBuilder content2 = new StringBuilder();
                StringBuilder content3 = new StringBuilder();

                for (int i = 0; i < listDesList.size(); i++) {
                    content1.append(listDesList.get(i).getGoodsSerial());
                    content1.append("\n");
                    content1.append("\n");
                }
                for (int i = 0; i < listDes2List.size(); i++) {
                    content2.append(listDes2List.get(i).getGoodsSerial());
                    content2.append("\n");
                    content2.append("\n");

                }
                for (int i = 0; i < listDes3List.size(); i++) {
                    content3.append(listDes3List.get(i).getGoodsSerial());
                    content3.append("\n");
                    content3.append("\n");
                }

                tvMessage1.setText(content1);
                tvMessage2.setText(content2);
                tvMessage3.setText(content3);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request leaves the three message views as they were and shows the
                // server message.
                showToast(msg);
            }
        });
    }

    public void getUnRead() {
        NetworkManager.INSTANCE.post("index.php/mobile/agent_policy/policySwitch", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                AgentPolicy.policySwitch switchs = AgentPolicy.policySwitch.parseFrom(bytes);
                Log.e("ljjpo", switchs.toString() + ",");
                // Only the exact string "1" shows the subsidy row and its section. Any other
                // value, including an empty one, hides both with GONE, so they take no space.
                if (switchs.getSubsidySwitch().equals("1")) {
                    rlt3.setVisibility(View.VISIBLE);
                    llt3.setVisibility(View.VISIBLE);
                } else {
                    rlt3.setVisibility(View.GONE);
                    llt3.setVisibility(View.GONE);
                }
            }

            // On failure the subsidy views keep their current visibility.
            @Override
            public void onError(int code, String msg) {

            }
        });

        NetworkManager.INSTANCE.post("index.php/mobile/index/get_unread_info", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                Index.get_unread_info rsp = Index.get_unread_info.parseFrom(bytes);
                // A count of "0" or "" hides the badge with INVISIBLE, so it keeps its space in
                // the layout. Any other value is shown padded with two spaces on each side, e.g.
                // "5" becomes "  5  ".
                if (rsp.getPolicySet().equals("0") || rsp.getPolicySet().equals("")) {
                    tvNumber1.setVisibility(View.INVISIBLE);
                } else {
                    tvNumber1.setVisibility(View.VISIBLE);
                    tvNumber1.setText("  " + rsp.getPolicySet() + "  ");
                }
                if (rsp.getPolicyEdit().equals("0") || rsp.getPolicyEdit().equals("")) {
                    tvNumber2.setVisibility(View.INVISIBLE);
                } else {
                    tvNumber2.setVisibility(View.VISIBLE);
                    tvNumber2.setText("  " + rsp.getPolicyEdit() + "  ");
                }
                if (rsp.getPolicyEditReward().equals("0") || rsp.getPolicyEditReward().equals("")) {
                    tvNumber3.setVisibility(View.INVISIBLE);
                } else {
                    tvNumber3.setVisibility(View.VISIBLE);
                    tvNumber3.setText("  " + rsp.getPolicyEditReward() + "  ");
                }
            }

            // On failure the badges keep their last state.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
