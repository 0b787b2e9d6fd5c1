/*
 * onOk receives the decoded reply bytes; onError receives a code and a message.
 */
package com.obratia.dyzyb.net.interfaces;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 网络请求回调：onOk 只在返回码为200且带有数据时调用，其余情况（包括200无数据）走 onError
 */
public interface OnRequestCallBack {
    void onOk(byte[] data) throws InvalidProtocolBufferException;

    void onError(int code, String msg);
}
