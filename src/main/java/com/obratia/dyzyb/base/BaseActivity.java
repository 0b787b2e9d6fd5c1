/*
 * Shared activity behaviour. Each activity registers with MainApplication on create and
 * unregisters on destroy, which lets finishAllActivity close them all together when the login
 * expires. The class owns one progress dialog, built lazily, and a Handler whose pending posts are
 * cleared on destroy. It also provides helpers for toasts, hint dialogs, a resend countdown and dp
 * conversion.
 */
package com.obratia.dyzyb.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.dyzyb.module.login.LoginActivity;

/**
 * Activity基类：登记到 MainApplication，提供提示、进度框和倒计时
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected boolean isDestory;
    private ProgressDialog progressDialog;
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so delayed
     * hides run on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        MainApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog from outliving its window, and removing callbacks
        // stops a pending delayed hide from running after destroy.
        hideProgress();
        handler.removeCallbacksAndMessages(null);
        MainApplication.removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        // Built once and reused. It cannot be cancelled, so Back does not close it; only
        // hideProgress does.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        // Skips showing while the activity is finishing, and avoids calling show on a dialog that
        // is already up.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示进度框，最多 seconds 秒后自动关闭
     */
    public void requestCountDown(int seconds) {
        showProgress();
        // The delay is in milliseconds, so 5 seconds gives 5000. hideProgress checks isShowing, so
        // the delayed call does no harm if the dialog was already hidden.
        handler.postDelayed(this::hideProgress, seconds * 1000L);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showHintDialog(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /**
     * 登录失效：提示后关闭所有页面并回到登录页
     */
    public void showTokenInvalidHintDialog() {
        new AlertDialog.Builder(this)
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Finishes every registered activity, this one included, then starts login
                    // from this context.
                    MainApplication.finishAllActivity();
                    startActivity(LoginActivity.class);
                })
                .show();
    }

    /**
     * 发送验证码倒计时
     */
    public void countDownReSend(final TextView sendTextView, final long timeSecond) {
        sendTextView.setEnabled(false);
        // The total time is timeSecond in milliseconds with one tick per 1000 ms; for example, 60
        // gives 60000. Integer division truncates, so 59999 ms left reads as 59.
        new CountDownTimer(timeSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendTextView.setText((millisUntilFinished / 1000) + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                sendTextView.setEnabled(true);
                sendTextView.setText("重新发送");
            }
        }.start();
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
