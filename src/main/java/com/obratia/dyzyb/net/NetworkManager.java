/*
 * Enum singleton that turns a relative route into a full URL and passes it to RequestModel. Each
 * request method uses the stored service host when it is non-empty and the fixed fallback host
 * otherwise, then appends the route, so any host has to end with a slash. The protobuf post
 * overloads send the body as a data field and a PBPublic header as dtp, both as comma-separated
 * byte lists. The shorter overloads all lead into the paging one with page 0. init has to run
 * before any request so that OkGo has its client.
 */
package com.obratia.dyzyb.net;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.net.interfaces.OnUpLoadCallBack;
import com.obratia.dyzyb.net.request.RequestModel;
import com.obratia.dyzyb.proto.PBPublicOuterClass;
import com.obratia.dyzyb.utils.ValidateUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public enum NetworkManager {
    INSTANCE;
    /**
     * Built with OkHttp defaults, separately from the client that init gives OkGo.
     */
    public final static OkHttpClient ohc = new OkHttpClient();

    public void init(Application context) {
        // Read, write and connect timeouts are each 15000 ms (15 s), and only the client passed to
        // OkGo gets them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //全局的读取超时时间
        builder.readTimeout(15000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(15000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        OkGo.getInstance().init(context)//必须调用初始化
                .setOkHttpClient(builder.build());
    }

    /**
     * 标准请求
     */
    public void post(String url, Map<String, String> params, OnRequestCallBack onRequestCallBack) {
        // TextUtils.isEmpty is true for both null and an empty host, and either case falls back.
        // With a host ending in a slash, the login route becomes that host followed by
        // index.php/mobile/login/index.
        if (TextUtils.isEmpty(MainApplication.getServiceHost())) {
            RequestModel.INSTANCE.post("", "http://app-host.example/" + url, params, onRequestCallBack);

        } else {
            RequestModel.INSTANCE.post("", MainApplication.getServiceHost() + url, params, onRequestCallBack);
            Log.e("serviceHost", MainApplication.getServiceHost());
        }
    }

    public void get(String url, Map<String, String> params, OnRequestCallBack onRequestCallBack) {
        if (TextUtils.isEmpty(MainApplication.getServiceHost())) {
            RequestModel.INSTANCE.get("", "http://app-host.example/" + url, params, onRequestCallBack);

        } else {
            RequestModel.INSTANCE.get("", MainApplication.getServiceHost() + url, params, onRequestCallBack);
        }
    }
    /**
     * 上传图片
     */
    public void upLoadFile(String filePath, OnUpLoadCallBack onRequestCallBack) {
        // The upload route is fixed to Apis.uploadImage, and the file is sent under the form field
        // name file.
        if (TextUtils.isEmpty(MainApplication.getServiceHost())) {
            RequestModel.INSTANCE.upLoadFile("http://app-host.example/" + Apis.uploadImage,
                    "file", new File(filePath), onRequestCallBack);
        } else {
            RequestModel.INSTANCE.upLoadFile(MainApplication.getServiceHost() + Apis.uploadImage,
                    "file", new File(filePath), onRequestCallBack);
        }

    }
    /**
     * 上传多张图片
     */
    public void upLoadMultiFile(List<LocalMedia> filePath, OnUpLoadCallBack onRequestCallBack) {
        List<String> urlsLists = new ArrayList<>();
        // The chain starts with an empty result list, position 0 and the compressed file of the
        // first item; an empty list throws IndexOutOfBoundsException at get(0).
        int currentPosition = 0;
        if (TextUtils.isEmpty(MainApplication.getServiceHost())) {
            RequestModel.INSTANCE.upLoadMultiFile("http://app-host.example/" + Apis.uploadImage,
                    "file",urlsLists,filePath,new File(filePath.get(0).getCompressPath()),currentPosition, onRequestCallBack);
        } else {
            RequestModel.INSTANCE.upLoadMultiFile(MainApplication.getServiceHost() + Apis.uploadImage,
                    "file",urlsLists,filePath,new File(filePath.get(0).getCompressPath()),currentPosition, onRequestCallBack);

        }
    }

    /**
     * 携带表单令牌的请求
     */
    public void post(String url, byte[] data, String formToken, OnRequestCallBack onRequestCallBack) {
        Map<String, String> params = new HashMap<>();
        // data is added only when ValidateUtils accepts the array; otherwise the request carries
        // only dtp.
        if (ValidateUtils.isValidate(data)) {
            params.put("data", byteArrayToString(data));
        }
        PBPublicOuterClass.PBPublic.Builder builder = PBPublicOuterClass.PBPublic.newBuilder();
        // The session token goes into key only for a logged-in user; other calls send no key.
        if (UserHelper.isLogin()) {
            builder.setKey(UserHelper.getCurrentToken());
        }
        builder.setClient("android");
        builder.setFormToken(formToken);
        // The header is serialized to protobuf bytes and then to comma text, so the server
        // receives it as a plain form value.
        params.put("dtp", byteArrayToString(builder.build().toByteArray()));
        if (TextUtils.isEmpty(MainApplication.getServiceHost())) {
            RequestModel.INSTANCE.post("", "http://app-host.example/" + url, params, onRequestCallBack);
        } else {
            RequestModel.INSTANCE.post("", MainApplication.getServiceHost() + url, params, onRequestCallBack);
            Log.e("serviceHost", MainApplication.getServiceHost());
        }


    }

    /**
     * 携带分页参数的请求
     */
    public void post(String url, byte[] data, int page, OnRequestCallBack onRequestCallBack) {
        Map<String, String> params = new HashMap<>();
        if (ValidateUtils.isValidate(data)) {
            params.put("data", byteArrayToString(data));
        }
        PBPublicOuterClass.PBPublic.Builder builder = PBPublicOuterClass.PBPublic.newBuilder();
        if (UserHelper.isLogin()) {
            builder.setKey(UserHelper.getCurrentToken());
        }
        builder.setClient("android");
        // Page 0 means no paging, and page and pagesize stay unset. For page 3 the header carries
        // page 3 with a fixed pagesize of 10.
        if (page != 0) {
            builder.setPage(page);
            builder.setPagesize(10);
        }
        params.put("dtp", byteArrayToString(builder.build().toByteArray()));
        if (TextUtils.isEmpty(MainApplication.getServiceHost())) {
            RequestModel.INSTANCE.post("", "http://app-host.example/" + url, params, onRequestCallBack);

        } else {
            RequestModel.INSTANCE.post("", MainApplication.getServiceHost() + url, params, onRequestCallBack);
            Log.e("serviceHost", MainApplication.getServiceHost());
        }
    }

    public void post(String url, byte[] data, OnRequestCallBack onRequestCallBack) {
        // Delegates with page 0, so no paging fields are sent.
        post(url, data, 0, onRequestCallBack);
    }

    public void post(String url, OnRequestCallBack onRequestCallBack) {
        // Passes null data, so ValidateUtils.isValidate decides whether a data field is added.
        post(url, null, 0, onRequestCallBack);
    }

    public void post(String url, int page, OnRequestCallBack onRequestCallBack) {
        post(url, null, page, onRequestCallBack);
    }

    /**
     * Writes each byte as a signed decimal followed by a comma, then drops the last comma: bytes
     * 8, -106, 1 become "8,-106,1". An empty array leaves nothing to delete, and deleteCharAt(-1)
     * then throws StringIndexOutOfBoundsException.
     */
    private String byteArrayToString(byte[] b) {
        StringBuilder builder = new StringBuilder();
        for (byte value : b) {
            builder.append(value).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
}
