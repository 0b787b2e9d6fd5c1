// Stand-in for the chat module (com.example.havi, a chat service): a screen showing the chat partner it was opened for.
package com.example.havi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class ChatActivity extends FragmentActivity {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_AVATAR = "avatar";
    public static final String EXTRA_CHAT_ID = "chatId";
    public static final String EXTRA_MOBILE = "mobile";

    public static void startActivity(Context context, String userId, String userName, String avatar, String chatId, String mobile) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_AVATAR, avatar);
        intent.putExtra(EXTRA_CHAT_ID, chatId);
        intent.putExtra(EXTRA_MOBILE, mobile);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView partner = new TextView(this);
        partner.setGravity(Gravity.CENTER);
        partner.setText(getIntent().getStringExtra(EXTRA_CHAT_ID));
        setContentView(partner);
    }
}
