/*
 * Lets the user type feedback and submit it. onCreate inflates the layout, binds the annotated
 * fields, makes the status bar translucent and resizes the view2 spacer to the status bar height.
 * The submit button sends the text to the feedback endpoint and closes the screen on success.
 */
package com.obratia.dyzyb.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Area;
import com.obratia.dyzyb.utils.StatusBarUtil;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // With a translucent status bar, content draws under the bar, so view2 is given the bar's
        // height to push the rest of the layout below it.
        ViewGroup.LayoutParams params = view2.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(mContext);
        view2.setLayoutParams(params);
    }


    @OnClick({R.id.back_iv, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    private void submit() {
        String text = contentEt.getText().toString();
        // Empty input stops here with a toast asking for content, and nothing is sent.
        if (TextUtils.isEmpty(text)) {
            showToast("请输入反馈内容");
            return;
        }
        // The feedback text travels in the area-name field of an Area.area message, serialized to
        // bytes for the post.
        Area.area.Builder builder = Area.area.newBuilder();
        builder.setAreaName(text);
        showProgress();
        NetworkManager.INSTANCE.post("index.php/mobile/memberfeedback/feedback_add", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) {

                finish();
            }

            @Override
            public void onError(int code, String msg){
                showToast(msg);
                hideProgress();
                // An error callback carrying code 200 is still treated as accepted, so the screen
                // closes after showing the message.
                if (code == 200) {
                    finish();
                }
            }
        });
    }
}
