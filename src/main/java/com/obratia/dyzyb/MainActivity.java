/*
 * Hosts a four-tab bottom bar. The first three tabs swap fragments inside fl_content, and the
 * fourth shows the mine_panel view, which links to the bank card, password, pay password and
 * feedback screens. Each fragment is created on its first selection, kept in the fragments array,
 * and afterwards only hidden or shown, so it keeps its state. Both password screens report back
 * through REQUEST_PASSWORD, and a successful result logs the user out and reopens login. At start
 * the first tab is selected, and the customer-service contact is fetched and saved through
 * UserHelper.
 */
package com.obratia.dyzyb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.help.ServiceBean;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.module.main.HomeFragment;
import com.obratia.dyzyb.module.main.HomeFragmentNew;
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
    /** 修改密码页的请求码：成功后回到登录页 */
    private static final int REQUEST_PASSWORD = 1;
    /**
     * A tab's position in this array is the index passed to selectTab. Positions 0 to 2 must match
     * the fragments slots and createFragment, and position 3 is the mine panel.
     */
    private final int[] tabIds = {R.id.tab_home, R.id.tab_work, R.id.tab_qr, R.id.tab_mine};
    /** 前三个标签的页面，第四个标签是面板 mine_panel */
    private final Fragment[] fragments = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // startActivity(Class) is the BaseActivity helper that builds the Intent from this
        // activity.
        findViewById(R.id.mine_bank_card).setOnClickListener(v -> startActivity(BankCardActivity.class));
        findViewById(R.id.mine_change_password).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ChangePasswordActivity.class), REQUEST_PASSWORD));
        findViewById(R.id.mine_change_pay_password).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ChangePayPasswordActivity.class), REQUEST_PASSWORD));
        findViewById(R.id.mine_feedback).setOnClickListener(v -> startActivity(FeedBackActivity.class));
        // Selecting tab 0 creates and adds HomeFragmentNew before the customer-service request is
        // sent.
        selectTab(0);
        getKeFuInfo();
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view back to its tab index by comparing ids; a view whose id is not in
        // tabIds changes nothing.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * 显示所选标签的页面，其余页面隐藏（不销毁，返回时保留内容）
     */
    private void selectTab(int index) {
        // Only the chosen tab view ends up selected, so its state-based styling can mark the
        // current tab.
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment created so far is hidden first, so after the commit at most the chosen
        // one is visible.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Index 3 has no fragment and skips this block, so all fragments stay hidden and the mine
        // panel below is shown instead.
        if (index < fragments.length) {
            if (fragments[index] == null) {
                // On the first visit the fragment is created and added; on later visits the same
                // instance is shown again.
                fragments[index] = createFragment(index);
                transaction.add(R.id.fl_content, fragments[index]);
            } else {
                transaction.show(fragments[index]);
            }
        }
        transaction.commit();
        // The panel is toggled directly rather than through the transaction, so it changes at
        // once, while the fragment changes apply when the commit runs.
        findViewById(R.id.mine_panel).setVisibility(index == 3 ? View.VISIBLE : View.GONE);
    }

    private Fragment createFragment(int index) {
        // Indexes 0 and 1 map to specific fragments, and any other index reaches the default;
        // selectTab only calls this with 2.
        switch (index) {
            case 0:
                return new HomeFragmentNew();
            case 1:
                return new HomeFragment();
            default:
                return new QrFragment();
        }
    }

    /**
     * 修改登录/支付密码成功：退出登录，带手机号回到登录页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null Intent counts. Cancelling, or returning no data, leaves
        // the user logged in here.
        if (requestCode == REQUEST_PASSWORD && resultCode == RESULT_OK && data != null) {
            UserHelper.loginOut();
            Intent intent = new Intent(this, LoginActivity.class);
            // Forwards the phone the password screen returned to LoginActivity under the same key;
            // if the extra is absent, the value is null.
            intent.putExtra("phone", data.getStringExtra("phone"));
            startActivity(intent);
            // Finishing removes this screen, so Back from login does not return to the logged-out
            // main page.
            finish();
        }
    }

    /**
     * 获取客服信息并保存
     */
    private void getKeFuInfo() {
        NetworkManager.INSTANCE.post(Apis.get_kfu_info, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                // A malformed payload makes parseFrom throw InvalidProtocolBufferException out of
                // onOk, and then nothing is saved.
                Index.get_kfu_info info = Index.get_kfu_info.parseFrom(data);
                ServiceBean serviceBean = new ServiceBean();
                serviceBean.setMember_id(info.getMemberId());
                serviceBean.setMember_name(info.getMemberName());
                serviceBean.setMember_avatar(info.getMemberAvatar());
                serviceBean.setMember_mobile(info.getMemberMobile());
                serviceBean.setChat_id(info.getChatId());
                UserHelper.saveKeFuUserInfo(serviceBean);
            }

            // Errors are ignored, so whatever customer-service info was saved earlier stays in
            // place.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
