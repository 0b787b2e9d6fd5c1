/*
 * Sends form posts, query gets and image uploads through OkGo's OkHttp client and turns each reply
 * into a callback. Every public method builds a Request and hands it to execute, which enqueues
 * the request and moves the result to the main thread. dispatch then reads the JSON envelope and
 * raises the token hint on 401. It calls onOk only for code 200 with non-empty data, after toBytes
 * turns the comma list into bytes. A multi-file upload chains one request after another, and all
 * of them add to the same urls list.
 */
package com.obratia.dyzyb.net.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.net.interfaces.OnUpLoadCallBack;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求模型：服务器返回 {"code":200,"msg":"...","data":"逗号分隔的字节"}，回调在主线程执行
 */
public enum RequestModel {
    /**
     * The single instance; its main-thread handler is shared by every request.
     */
    INSTANCE;
    /**
     * 服务器表示TOKEN失效的返回码
     */
    public static final int CODE_TOKEN_INVALID = 401;
    private static final int CODE_SUCCESS = 200;
    /**
     * Used for failures that carry no server code: transport errors, an HTTP 200 whose body has no
     * readable code, and parse failures in onOk.
     */
    private static final int CODE_NETWORK = -1;
    /**
     * Bound to the main looper, so callbacks posted from OkHttp's worker threads run on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each entry of params becomes a form field. params may be empty but not null.
     */
    public void post(String tag, String url, Map<String, String> params, OnRequestCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        execute(new Request.Builder().url(url).tag(tag).post(body.build()).build(), callBack);
    }

    public void get(String tag, String url, Map<String, String> params, OnRequestCallBack callBack) {
        // HttpUrl.get throws for a url that is not http or https. The builder encodes each
        // appended parameter.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        execute(new Request.Builder().url(builder.build()).tag(tag).get().build(), callBack);
    }

    public void upLoadFile(String url, String fileKey, File file, OnUpLoadCallBack callBack) {
        upLoad(url, fileKey, file, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) {
                // The reply bytes are read as the uploaded file's URL text, using the platform
                // charset, and passed on as a one-element list.
                callBack.onOk(java.util.Collections.singletonList(new String(data)));
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
            }
        });
    }

    /**
     * 依次上传 medias 中的图片，返回的地址收集在 urls 中，全部完成后回调
     */
    public void upLoadMultiFile(String url, String fileKey, List<String> urls, List<LocalMedia> medias,
                                File file, int position, OnUpLoadCallBack callBack) {
        // On the first call, file must be the media at position.
        upLoad(url, fileKey, file, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) {
                urls.add(new String(data));
                // Example: three medias starting at position 0. The three successes add three
                // URLs, and onOk fires once, after the third. The first failure stops the chain,
                // and urls keeps the URLs that succeeded.
                int next = position + 1;
                if (next < medias.size()) {
                    // Later files come from each media's compressed path, so those paths must be
                    // set.
                    upLoadMultiFile(url, fileKey, urls, medias, new File(medias.get(next).getCompressPath()), next, callBack);
                } else {
                    callBack.onOk(urls);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
            }
        });
    }

    private void upLoad(String url, String fileKey, File file, OnRequestCallBack callBack) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        execute(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private void execute(Request request, OnRequestCallBack callBack) {
        // Both outcomes are posted to mainHandler, so callers can update views from either
        // callback.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("RequestModel", request.url() + " " + e);
                mainHandler.post(() -> callBack.onError(CODE_NETWORK, "网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the worker thread, because string() blocks and the
                // body can be read only once.
                String text = response.body() == null ? "" : response.body().string();
                // Non-2xx replies skip JSON parsing, so dispatch later reports their HTTP code.
                JsonObject reply = response.isSuccessful() ? GsonUtils.jsonToBean(text, JsonObject.class) : null;
                mainHandler.post(() -> dispatch(reply, response.code(), callBack));
            }
        });
    }

    /**
     * Example: HTTP 500 gives onError(500, ...). HTTP 200 with text that is not JSON, or JSON
     * without code, gives onError(-1, ...).
     */
    private void dispatch(JsonObject reply, int httpCode, OnRequestCallBack callBack) {
        if (reply == null || !reply.has("code")) {
            callBack.onError(httpCode == CODE_SUCCESS ? CODE_NETWORK : httpCode, "服务器异常，请稍后重试");
            return;
        }
        int code = reply.get("code").getAsInt();
        String msg = reply.has("msg") ? reply.get("msg").getAsString() : "";
        String data = reply.has("data") ? reply.get("data").getAsString() : "";
        // The hint is raised for 401, and the caller still gets onError(401, msg) below.
        if (code == CODE_TOKEN_INVALID) {
            MainApplication.showTokenInvalidHint();
        }
        // A code-200 reply whose data field is empty or missing is reported as an error carrying
        // the server's msg.
        if (code != CODE_SUCCESS || data.isEmpty()) {
            callBack.onError(code, msg);
            return;
        }
        try {
            callBack.onOk(toBytes(data));
        } catch (InvalidProtocolBufferException e) {
            callBack.onError(CODE_NETWORK, "数据解析失败");
        }
    }

    /**
     * Example: "8,-3, 120" splits into three parts, and after trimming gives the bytes 8, -3 and
     * 120. Each part must be a decimal number from -128 to 127.
     */
    private static byte[] toBytes(String data) {
        String[] parts = data.split(",");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = Byte.parseByte(parts[i].trim());
        }
        return bytes;
    }
}
