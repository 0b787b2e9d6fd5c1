package com.obratia.dyzyb.module.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.example.havi.helper.ChatHelper;
import com.example.havi.interfaces.LoginCallBack;
import com.example.havi.ui.ChatActivity;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseFragment;
import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.bean.EarnInfoBean;
import com.obratia.dyzyb.help.ServiceBean;
import com.obratia.dyzyb.help.UserHelper;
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
import com.obratia.dyzyb.proto.Recharge;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;
import com.obratia.dyzyb.view.BannerDongTaiImageHoderView;
import com.obratia.dyzyb.view.BannerImageHoderView;
import com.obratia.dyzyb.web.ui.WebViewActivity;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

//首页
public class HomeFragment extends BaseFragment {

    @BindView(R.id.cbEarningBanner)
    ConvenientBanner cbEarningBanner;       //收益栏目轮播区域

    @BindView(R.id.cbDongTai)
    ConvenientBanner cbDongTaiBanner;       //动态轮播区域

    private ArrayList<EarnInfoBean> mData = new ArrayList<>();
    private List<Index.get_show_list.List> advDatas;

    @BindView(R.id.v_status)
    View vStatus;

    private Unbinder unbinder;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.viewZhence)
    RTextView viewZhence;

    @BindView(R.id.viewHuabo)
    RTextView viewHuabo;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initView() {
        setViewHeight();
        tvName.setText(R.string.app_name);
    }

    @OnClick({R.id.rtvKefu, R.id.rtvMessage, R.id.llt_1, R.id.llt_2, R.id.llt_3, R.id.llt_4, R.id.llt_5, R.id.llt_6, R.id.llt_7, R.id.llt_8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvKefu:
                startChat();
                break;
            case R.id.rtvMessage:
                startActivity(MessageActivity.class);
                break;
            case R.id.llt_1:
            case R.id.llt_2:
            case R.id.llt_3:
            case R.id.llt_4:
            case R.id.llt_5:
            case R.id.llt_6:
            case R.id.llt_7:
            case R.id.llt_8:
                flipAnimatorXViewShow(view);
                break;
        }
    }

    @Override
    protected void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        initEarningBanner();//初始化顶栏
        initBottomBanner();//初始化底部栏
        getUnRead();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void startChat() {
        if (ChatHelper.getInstance().isLogin()) {
            ServiceBean serviceBean = UserHelper.getKeFuInfo();
            if (ValidateUtils.isValidate(serviceBean)) {
                ChatActivity.startActivity(mContext, serviceBean.getMember_id() + "", serviceBean.getMember_name(), serviceBean.getMember_avatar(), serviceBean.getChat_id(), serviceBean.getMember_mobile());
            } else {
                showToast("暂无客服信息");
            }
        } else {
            showToast("聊天登录中");
            MainApplication.getChatHelper().login(UserHelper.getUser().getChat_id(), UserHelper.getUser().getChat_pwd(), new LoginCallBack() {
                @Override
                public void onSuccess() {
                    ServiceBean serviceBean = UserHelper.getKeFuInfo();
                    if (ValidateUtils.isValidate(serviceBean)) {
                        mContext.runOnUiThread(() -> {
                            showToast("人工客服回复时间：工作日9:00-12:00；13:30-18:00");
                        });
                        ChatActivity.startActivity(mContext, serviceBean.getMember_id() + "", serviceBean.getMember_name(), serviceBean.getMember_avatar(), serviceBean.getChat_id(), serviceBean.getMember_mobile());
                    } else {
                        mContext.runOnUiThread(() -> {
                            showToast("暂无客服信息");
                        });
                    }
                }

                @Override
                public void onError(int code, String msg){
                    mContext.runOnUiThread(() -> {
                        showToast("聊天暂时登录失败");
                    });
                }
            });
        }
    }

    private void initEarningBanner() {
        NetworkManager.INSTANCE.post("index.php/mobile/recharge/today_earnings", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                if (cbEarningBanner == null) {
                    return;
                }
                Recharge.today_earnings today_earnings = Recharge.today_earnings.parseFrom(data);

                List<EarnInfoBean> earnInfoBeans = new ArrayList<EarnInfoBean>();
                for (int i = 0; i < today_earnings.getEarningsInfo().getListList().size(); i++) {
                    EarnInfoBean earnInfoBean = new EarnInfoBean();
                    earnInfoBean.setPosition(i);
                    earnInfoBean.setRatio(today_earnings.getEarningsInfo().getListList().get(i).getRatio());
                    earnInfoBean.setToday(today_earnings.getEarningsInfo().getListList().get(i).getToday());
                    earnInfoBean.setYesterday(today_earnings.getEarningsInfo().getListList().get(i).getYesterday());
                    earnInfoBeans.add(earnInfoBean);
                }
                mData.clear();
                mData.addAll(earnInfoBeans);

                cbEarningBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder(View itemView) {
                        return new BannerImageHoderView(itemView, mContext);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_localimage;
                    }
                }, mData);

                cbEarningBanner.startTurning(3000);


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

    String huabo_unRead;

    public void getUnRead() {
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_unread_info", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                if (viewZhence == null) {
                    return;
                }
                Index.get_unread_info get_unread_info = Index.get_unread_info.parseFrom(data);

                huabo_unRead = get_unread_info.getTransfer();

                if (get_unread_info.getPolicy().equals("0")) {
                    viewZhence.setVisibility(View.INVISIBLE);
                } else {
                    viewZhence.setVisibility(View.VISIBLE);
                }

                if (get_unread_info.getTransfer().equals("0")) {
                    viewHuabo.setVisibility(View.INVISIBLE);
                } else {
                    viewHuabo.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }


        });
    }

    //动态设置view的高度
    public void setViewHeight() {
        ViewGroup.LayoutParams params = vStatus.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(mContext);
        vStatus.setLayoutParams(params);
    }

    /**
     * 翻转
     */
    public void flipAnimatorXViewShow(View oldView) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(oldView, "rotationX", 0.0F, 360F);
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                switch (oldView.getId()) {
                    case R.id.llt_1:
                        startActivity(AccountActivity.class);
                        break;
                    case R.id.llt_2:
                        startActivity(PartnerActivity.class);
                        break;
                    case R.id.llt_3:
                        startActivity(ShopActivity.class);
                        break;
                    case R.id.llt_4:
                        startActivity(MachinesActivity.class);
                        break;
                    case R.id.llt_5:
                        WebViewActivity.startActivity(mContext,"dist/index.html#/shopping");
                        break;
                    case R.id.llt_6:
                        Intent intent = new Intent(mContext, AllowManageActivity.class);
                        intent.putExtra("huabo_unRead",huabo_unRead);
                        startActivity(intent);
                        break;
                    case R.id.llt_7:
                        startActivity(PolicyActivity.class);
                        break;
                    case R.id.llt_8:
                        startActivity(PowerGuideActivity.class);
                        break;
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

}
