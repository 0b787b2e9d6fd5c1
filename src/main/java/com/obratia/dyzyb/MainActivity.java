package com.obratia.dyzyb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.help.ServiceBean;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.module.main.QrFragment;
import com.obratia.dyzyb.module.mine.BankCardActivity;
import com.obratia.dyzyb.module.mine.ChangePasswordActivity;
import com.obratia.dyzyb.module.mine.ChangePayPasswordActivity;
import com.obratia.dyzyb.module.mine.FeedBackActivity;
import com.obratia.dyzyb.net.Apis;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Index;

/**
 * 主页：底部四个标签（首页、工作台、推广、我的）
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private final int[] tabIds = {R.id.tab_home, R.id.tab_work, R.id.tab_qr, R.id.tab_mine};
    private final Fragment[] fragments = new Fragment[tabIds.length];
    /** 修改密码页的请求码：成功后回到登录页 */
    private static final int REQUEST_PASSWORD = 1;
    /** 我的：面板（layout_mine），放在 fl_content 中 */
    private View minePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(2);
        getKeFuInfo();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
        }
        if (fragments[index] != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments[index]).commit();
        } else {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (shown != null) {
                getSupportFragmentManager().beginTransaction().remove(shown).commit();
            }
        }
        showMinePanel(index == 3);
    }

    private void showMinePanel(boolean show) {
        if (minePanel == null) {
            if (!show) {
                return;
            }
            ViewGroup content = findViewById(R.id.fl_content);
            minePanel = getLayoutInflater().inflate(R.layout.layout_mine, content, false);
            content.addView(minePanel);
            minePanel.findViewById(R.id.mine_bank_card).setOnClickListener(v -> startActivity(BankCardActivity.class));
            minePanel.findViewById(R.id.mine_change_password).setOnClickListener(v ->
                    startActivityForResult(new Intent(this, ChangePasswordActivity.class), REQUEST_PASSWORD));
            minePanel.findViewById(R.id.mine_change_pay_password).setOnClickListener(v ->
                    startActivityForResult(new Intent(this, ChangePayPasswordActivity.class), REQUEST_PASSWORD));
            minePanel.findViewById(R.id.mine_feedback).setOnClickListener(v -> startActivity(FeedBackActivity.class));
        }
        minePanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 修改登录/支付密码成功：退出登录，带手机号回到登录页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PASSWORD && resultCode == RESULT_OK && data != null) {
            UserHelper.loginOut();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("phone", data.getStringExtra("phone"));
            startActivity(intent);
            finish();
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 2:
                return new QrFragment();
            default:
                return null;
        }
    }

    /**
     * 获取客服信息并保存
     */
    private void getKeFuInfo() {
        NetworkManager.INSTANCE.post(Apis.get_kfu_info, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Index.get_kfu_info info = Index.get_kfu_info.parseFrom(data);
                ServiceBean serviceBean = new ServiceBean();
                serviceBean.setMember_id(info.getMemberId());
                serviceBean.setMember_name(info.getMemberName());
                serviceBean.setMember_avatar(info.getMemberAvatar());
                serviceBean.setMember_mobile(info.getMemberMobile());
                serviceBean.setChat_id(info.getChatId());
                UserHelper.saveKeFuUserInfo(serviceBean);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
