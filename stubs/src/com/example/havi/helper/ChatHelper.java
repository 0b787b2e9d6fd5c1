// Stand-in for the chat module (com.example.havi, a chat service): a plain in-memory login, no network.
package com.example.havi.helper;

import android.content.Context;
import android.text.TextUtils;

import com.example.havi.bean.HyChatUser;
import com.example.havi.interfaces.HyphenateLibraryCallBack;
import com.example.havi.interfaces.LoginCallBack;

public class ChatHelper {

    private static final ChatHelper INSTANCE = new ChatHelper();

    private Context context;
    private HyphenateLibraryCallBack callBack;
    private HyChatUser chatUser;
    private boolean login;

    private ChatHelper() {
    }

    public static ChatHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, HyphenateLibraryCallBack callBack) {
        this.context = context.getApplicationContext();
        this.callBack = callBack;
    }

    public boolean isLogin() {
        return login;
    }

    /** Succeeds when both chat id and password are non-empty; the callback runs on the caller's thread. */
    public void login(String chatId, String pwd, LoginCallBack loginCallBack) {
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(pwd)) {
            login = false;
            loginCallBack.onError(-1, "chat id or password is empty");
            return;
        }
        login = true;
        loginCallBack.onSuccess();
    }

    public void syncChatUserInfo(HyChatUser user) {
        chatUser = user;
    }
}
