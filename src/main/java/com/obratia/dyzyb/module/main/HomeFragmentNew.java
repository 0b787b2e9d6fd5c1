package com.obratia.dyzyb.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseFragment;
import com.obratia.dyzyb.module.account.AccountActivity;
import com.obratia.dyzyb.module.machines.AllowManageActivity;
import com.obratia.dyzyb.module.machines.MachinesActivity;
import com.obratia.dyzyb.module.partner.PartnerActivity;
import com.obratia.dyzyb.module.policy.PolicyActivity;
import com.obratia.dyzyb.module.power.PowerGuideActivity;
import com.obratia.dyzyb.module.shop.ShopActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Index;
import com.obratia.dyzyb.proto.MemberOuterClass;
import com.obratia.dyzyb.proto.Recharge;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.view.BannerDongTaiImageHoderView;
import com.obratia.dyzyb.view.looperView.loopView.LoopRotarySwitchView;
import com.obratia.dyzyb.view.recyclerexpand.utils.DensityUtils;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import java.util.List;

//首页
public class HomeFragmentNew extends BaseFragment {


    @BindView(R.id.cbDongTai)
    ConvenientBanner cbDongTaiBanner;       //动态轮播区域

    @BindView(R.id.view)
    View view;

    @BindView(R.id.home_tv_title)
    TextView tvName;

    @BindView(R.id.tv_gong_gao)
    TextView tv_gong_gao;

    @BindView(R.id.home_today_income)
    TextView home_today_income;

    @BindView(R.id.home_today_trading)
    TextView home_today_trading;

    @BindView(R.id.home_today_action)
    TextView home_today_action;

    @BindView(R.id.home_today_fazhan)
    TextView home_today_fazhan;

    @BindView(R.id.rv_top)
    RelativeLayout rv_top;

    @BindView(R.id.mLoopRotarySwitchView)
    LoopRotarySwitchView mLoopRotarySwitchView;

    private List<Index.get_show_list.List> advDatas;

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        setViewHeight();
        initEarningBanner();//初始化顶栏
        initBottomBanner();//初始化底部栏
        loadUserData();
        loadData();
        getUnRead();

        mLoopRotarySwitchView.setR(DensityUtils.deviceWidthPX(mContext) / 3.4f).setMultiple(1).setAutoRotation(true).setAutoScrollDirection(LoopRotarySwitchView.AutoScrollDirection.left).setAutoRotationTime(3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //动态设置view的高度
    public void setViewHeight() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(mContext);
        view.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = rv_top.getLayoutParams();
        params1.height = StatusBarUtil.getStatusBarHeight(mContext) + dp2px(mContext, 40);
        rv_top.setLayoutParams(params1);
    }

    private void loadUserData() {
        NetworkManager.INSTANCE.post("index.php/mobile/member/get_member_info", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                if (tvName == null) {
                    return;
                }
                MemberOuterClass.Member m = MemberOuterClass.Member.parseFrom(data);

                if (m.getMemberName() != null && !m.getMemberName().isEmpty()) {
                    tvName.setText("hi, " + m.getMemberName());
                } else if (m.getTruename() != null && !m.getTruename().isEmpty()) {
                    tvName.setText("hi, " + m.getTruename());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    private void loadData() {
        NetworkManager.INSTANCE.post("index.php/mobile/member/system_log", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                if (tv_gong_gao == null) {
                    return;
                }
                MemberOuterClass.System_log resultData = MemberOuterClass.System_log.parseFrom(data);
                List<MemberOuterClass.System_log.System_log_list> systemLogListList = resultData.getSystemLogListList();
                if (systemLogListList.isEmpty()) {
                    return;
                }
                tv_gong_gao.setText(systemLogListList.get(0).getPushMessage());
                setTextMarquee(tv_gong_gao);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    private void initEarningBanner() {
        NetworkManager.INSTANCE.post("index.php/mobile/recharge/today_earnings", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                if (home_today_income == null) {
                    return;
                }
                Recharge.today_earnings today_earnings = Recharge.today_earnings.parseFrom(data);

                home_today_income.setText(today_earnings.getEarningsInfo().getListList().get(0).getToday());
                home_today_trading.setText(today_earnings.getEarningsInfo().getListList().get(1).getToday());
                home_today_action.setText(today_earnings.getEarningsInfo().getListList().get(2).getToday());
                home_today_fazhan.setText(today_earnings.getEarningsInfo().getListList().get(3).getToday());
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void initBottomBanner() {

        NetworkManager.INSTANCE.post("index.php/mobile/index/get_show_list", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                if (cbDongTaiBanner == null) {
                    return;
                }
                Index.get_show_list get_show_list = Index.get_show_list.parseFrom(data);

                advDatas = get_show_list.getAdvListList();

                cbDongTaiBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder(View itemView) {
                        return new BannerDongTaiImageHoderView(itemView, mContext);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_dongtai_image;
                    }
                }, advDatas);

                cbDongTaiBanner.startTurning(4000);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });

    }

    String huabo_unRead = "";

    public void getUnRead() {
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_unread_info", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Index.get_unread_info get_unread_info = Index.get_unread_info.parseFrom(data);

                huabo_unRead = get_unread_info.getTransfer();

                if (get_unread_info.getPolicy().equals("0")) {

                } else {

                }

                if (get_unread_info.getTransfer().equals("0")) {

                } else {

                }

            }

            @Override
            public void onError(int code, String msg) {

            }


        });
    }

    @OnClick({R.id.home_tab_one, R.id.home_tab_two, R.id.home_tab_three, R.id.home_tab_four, R.id.home_tab_five, R.id.home_tab_six, R.id.home_tab_seven, R.id.home_tab_eight, R.id.rltGong})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.home_tab_one:
                //我的账户
                startActivity(AccountActivity.class);
                break;
            case R.id.home_tab_two:
                //我的团队
                startActivity(PartnerActivity.class);
                break;
            case R.id.home_tab_three:
                //商城选购
                startActivity(ShopActivity.class);
                break;
            case R.id.home_tab_four:
                startActivity(MachinesActivity.class);
                break;
            case R.id.home_tab_five:
                //供电指导
                startActivity(PowerGuideActivity.class);
                break;
            case R.id.home_tab_six:
                //划拨管理
                Intent intent = new Intent(mContext, AllowManageActivity.class);
                intent.putExtra("huabo_unRead", huabo_unRead);
                startActivity(intent);
                break;
            case R.id.home_tab_seven:
                startActivity(PolicyActivity.class);
                break;
            case R.id.home_tab_eight:
                //商户接入
                WebViewActivity.startActivity(mContext, "dist/index.html#/merchantAccess");
                break;
            case R.id.rltGong:
                //系统公告
                startActivity(MessageActivity.class);
                break;
        }

    }


    /**
     * 设置textview具有跑马灯效果
     */
    public static void setTextMarquee(TextView textView) {

        if (textView != null) {

            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            textView.setSingleLine(true);

            textView.setSelected(true);

            textView.setFocusable(true);

            textView.setFocusableInTouchMode(true);

        }

    }


}
