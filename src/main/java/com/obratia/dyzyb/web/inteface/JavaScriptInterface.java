/*
 * Bridges calls from web page script to the app. Each exposed method builds a Message with its own
 * what code, attaches its string argument as obj where it has one, and posts it to the Handler
 * given at construction. WebView invokes these methods on a background thread, so posting through
 * the Handler moves the real work onto that handler's looper thread. The methods do no work
 * themselves and return as soon as the message is queued.
 */
package com.obratia.dyzyb.web.inteface;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obratia.dyzyb.utils.LogUtil;

public class JavaScriptInterface {
    /**
     * Every method sends through this handler, so it must not be null.
     */
    private Handler handler;
    public JavaScriptInterface(Handler handler){
        this.handler = handler;
    }

    @android.webkit.JavascriptInterface
    public void downloadImage(String url){
        Message msg = new Message();
        msg.what = 2558;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    @android.webkit.JavascriptInterface
    public void saveImage(String str){
        Message msg = new Message();
        msg.what = 511;
        msg.obj = str;
        handler.sendMessage(msg);
    }

    //用于返回上一个页面
    @android.webkit.JavascriptInterface
    public void back(){
        // No payload is attached; the what code alone identifies the request.
        Message msg = new Message();
        msg.what = 510;
        handler.sendMessage(msg);
    }
    //用于h5跳转登录
    @android.webkit.JavascriptInterface
    public void goLogin(){
        LogUtil.e("mango","H5吊起登录");
        Message msg = new Message();
        msg.what = 1278;
        handler.sendMessage(msg);
    }

    //用于h5跳转拍照
    @android.webkit.JavascriptInterface
    public void goToCapture(){
        Log.e("mango", "goToCapture: ");
        Message msg = new Message();
        msg.what = 1022;
        handler.sendMessage(msg);
    }

    @android.webkit.JavascriptInterface
    public void logout(){
        Log.e("mango", "goToCardPrint: ");
        Message msg = new Message();
        msg.what = 1534;
        handler.sendMessage(msg);
    }

    //用于跳转到主界面
    @android.webkit.JavascriptInterface
    public void goToMain(){
        Message msg = new Message();
        msg.what = 1790;
        handler.sendMessage(msg);
    }

    @android.webkit.JavascriptInterface
    public void uploadFile(String str){
        Message msg = new Message();
        msg.what = 2046;
        msg.obj = str;
        handler.sendMessage(msg);
    }

    @android.webkit.JavascriptInterface
    public void jumpTo(String str){
        Message msg = new Message();
        msg.what = 2302;
        msg.obj = str;
        handler.sendMessage(msg);
    }

    @android.webkit.JavascriptInterface
    public void takePhotoIDCard(String str){
        Message msg = new Message();
        // Follows the same pattern: the string argument travels as obj, and the handler interprets
        // it.
        msg.what = 2559;
        msg.obj = str;
        handler.sendMessage(msg);
    }
}
