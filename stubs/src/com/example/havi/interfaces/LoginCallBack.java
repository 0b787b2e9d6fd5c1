// Stand-in for the chat module (com.example.havi, a chat service): the result of ChatHelper.login.
package com.example.havi.interfaces;

public interface LoginCallBack {

    void onSuccess();

    void onError(int code, String message);
}
