/*
 * onOk receives the uploaded images' URLs; onError receives a code.
 */
package com.obratia.dyzyb.net.interfaces;

import java.util.List;

/**
 * 图片上传回调
 */
public interface OnUpLoadCallBack {
    void onOk(List<String> urls);

    void onError(int code, String msg);
}
