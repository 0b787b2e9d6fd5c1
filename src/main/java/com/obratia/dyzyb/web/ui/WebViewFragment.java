/*
 * Hosts a web page in a WebView and lets the page drive native actions through a JavaScript bridge
 * named "app". initView reads the url argument, builds a JsInterfaceHandler, gives it to the
 * JavaScriptInterface, and loads the page. The handler's switch on msg.what dispatches to
 * navigation, logout, screenshot, image saving, file upload, poster building or ID-card capture.
 * For a logged-in user the current token is set as a "key" cookie and also appended to the URL as
 * a key query parameter. Each static helper asks PermissionHelper for a permission first and does
 * its work only in the success callback.
 */
package com.obratia.dyzyb.web.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obratia.dyzyb.MainActivity;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseFragment;
import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.help.PermissionHelper;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.module.login.TakeIdCardActivity;
import com.obratia.dyzyb.net.Apis;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.net.interfaces.OnUpLoadCallBack;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.utils.ImageUtil;
import com.obratia.dyzyb.utils.LogUtil;
import com.obratia.dyzyb.utils.SaveViewToImageUtil;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;
import com.obratia.dyzyb.web.inteface.JavaScriptInterface;
import com.obratia.dyzyb.web.manager.MyChromeClient;
import com.obratia.dyzyb.web.manager.WebViewClientUtil;

import java.io.File;
import java.util.List;

/**
 * Acts as its own page-load, progress and title listener; of these three callbacks only
 * onProgressChanged does any work here.
 */
public class WebViewFragment extends BaseFragment implements WebViewClientUtil.WebClientLoadListener, MyChromeClient.ProgressChangedListener, MyChromeClient.ReceivedTitleListener {

    /**
     * Hidden once progress passes 80; see onProgressChanged.
     */
    @BindView(R.id.prograssBar)
    ProgressBar prograssBar;
    /**
     * Spacer whose height setViewHeight sets to the status bar height.
     */
    @BindView(R.id.v_status)
    View vStatus;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Layout that capturePoster fills with title, text, tip and QR image, then renders to a bitmap
     * for the bottom of the poster.
     */
    @BindView(R.id.rv_message)
    RelativeLayout rvMessage;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Built with Handler's no-argument constructor, so messages run on the looper of the thread
     * that called initView.
     */
    private Handler jsInterfaceHandler;
    /**
     * Page address from the "url" argument, without the token; loadUrl and syncCookie both read
     * it.
     */
    private String url;

    /**
     * Keeps the address in the arguments bundle so initView can read it back, including after the
     * fragment is recreated.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setViewHeight();
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        url = getArguments().getString("url");
        // The handler has to exist before the bridge is added, because JavaScriptInterface is
        // built around it.
        jsInterfaceHandler = new JsInterfaceHandler(getActivity(), webView, rvMessage);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge as window.app.
        webView.addJavascriptInterface(new JavaScriptInterface(jsInterfaceHandler), "app");
        webView.setWebViewClient(new WebViewClientUtil(getActivity(), this));
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Uses cached copies when present, even if stale, and goes to the network only on a cache
        // miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new MyChromeClient(getActivity(), this, this, webView, null));
        //https页面不加载http资源
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The cookie is stored before loadUrl runs, so the first request can already carry it.
        if (UserHelper.isLogin()) {
            syncCookie(getActivityContext(), url);
        }
        loadUrl();
    }

    /**
     * Handles bridge messages in two passes: first codes that need no payload, then, only if
     * msg.obj passes ValidateUtils.isValidate, codes that take a string payload. As an inner class
     * it calls the fragment's startActivity, logout and upLoadFile.
     */
    private class JsInterfaceHandler extends Handler {
        private Activity context;
        private WebView webViews;
        private RelativeLayout contentLayout;
        private RelativeLayout totalBgLayout;

        public JsInterfaceHandler(Activity context, WebView webView, RelativeLayout contentLayout) {
            this.context = context;
            this.webViews = webView;
            this.contentLayout = contentLayout;
        }

        @Override
        public void handleMessage(Message msg) {
            // 不带参数的调用没有 obj，只按消息码处理
            switch (msg.what) {
                // Each code in this first switch returns at once, so it never reaches the payload
                // switch even when obj is set.
                case 510:
                    context.finish();
                    return;
                case 1278:
                    startActivity(LoginActivity.class);
                    return;
                case 1022:
                    captureWebView(context, webViews);
                    return;
                case 1534:
                    logout();
                    return;
                case 1790:
                    // Opens MainActivity first, then closes the web activities the application
                    // tracks.
                    startActivity(MainActivity.class);
                    MainApplication.finishAllWebActivity();
                    return;
                default:
                    break;
            }
            // Codes not handled above end up here; if obj fails the check they are dropped, and
            // unknown codes fall into default and do nothing.
            if (ValidateUtils.isValidate(msg.obj)) {
                // 消息码由网页端通过 JavaScriptInterface 发送
                switch (msg.what) {
                    case 2302:
                        // Payload is the address opened in a new WebViewActivity.
                        WebViewActivity.startActivity(context, msg.obj.toString(), false);
                        break;
                    case 2558:
                        // Payload is a comma-separated URL list, e.g. "a.jpg,b.jpg" gives two
                        // downloads; the cast needs obj to be a String.
                        downloadImages(context, ((String) msg.obj).split(","));
                        break;
                    case 2046:
                        // Payload is used as the upload path.
                        upLoadFile(msg.obj.toString());
                        break;
                    case 511:
                        // Payload is JSON parsed into QrMessageBean, whose fields drive the whole
                        // poster flow.
                        QrMessageBean message = GsonUtils.jsonToBean((String) msg.obj, QrMessageBean.class);
                        Log.e("message", message.toString());
                        capturePoster(context, webViews, contentLayout, message);

                        break;
                    case 2559:
                        // Payload becomes the Intent type handed to TakeIdCardActivity.
                        takePhotoIdCard(msg.obj.toString());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the request URL: for a logged-in user the token goes on as key, joined with & when
     * url already has a query, e.g. "p?a=1" becomes "p?a=1&key=T" and "p" becomes "p?key=T".
     * Otherwise url is loaded unchanged.
     */
    private void loadUrl() {
        String loadUrl = null;
        if (UserHelper.isLogin()) {
            if (url.contains("?")) {
                loadUrl = url + "&key=" + UserHelper.getCurrentToken();
            } else {
                loadUrl = url + "?key=" + UserHelper.getCurrentToken();
            }
        } else {
            loadUrl = url;
        }
        webView.loadUrl(loadUrl);

        // Logs url rather than loadUrl, so the token is not part of this log line.
        LogUtil.e("alex", "WebViewFragment网页请求地址：" + url);
    }


    /**
     * Removes every stored cookie, then stores only key=<token> for url. Any exception is logged
     * and swallowed, and the page still loads afterwards.
     */
    private void syncCookie(Context context, String url) {
        try {
            //清除所有cookie
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();
            cookieManager.setCookie(url, "key=" + UserHelper.getCurrentToken());
            // Read back only to log that a cookie now exists for url.
            String cookie = cookieManager.getCookie(url);
            if (cookie != null) {
                LogUtil.d("alex", "设置Cookie url=" + url);
            }
        } catch (Exception e) {
            LogUtil.e("Alex: webView.syncCookie failed", e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding fills the @BindView fields from that view
        // and keeps the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 先取得相机权限，再打开拍身份证页面
     */
    private void takePhotoIdCard(String type) {
        // The result comes back to onActivityResult under request code 2559, the same number as
        // the bridge code that starts this flow.
        PermissionHelper.getInstance().getPermission(getActivity(), new PermissionHelper.PermissionCallBack() {
            @Override
            public void onSuccess() {
                // The type string from the page travels in the Intent's type field.
                startActivityForResult(new Intent(mContext, TakeIdCardActivity.class).setType(type), 2559);
            }

            @Override
            public void onFail() {
                showToast("获取权限失败");
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 通知服务器退出，清除登录信息，关闭所有页面并打开登录页
     */
    private void logout() {
        // The server response is ignored in both callbacks, and the local logout below runs at
        // once without waiting for it.
        NetworkManager.INSTANCE.post(Apis.logout, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // Order: clear local login state, close the tracked activities, then open the login page.
        UserHelper.loginOut();
        MainApplication.finishAllActivity();
        startActivity(LoginActivity.class);
    }

    private void upLoadFile(String path) {
        // Shows a toast with either a success text or the server's message; the returned URLs are
        // not used.
        NetworkManager.INSTANCE.upLoadFile(path, new OnUpLoadCallBack() {
            @Override
            public void onOk(List<String> urls) {
                showToast("上传成功");
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads only for an OK result of the ID-card request with a non-null action; the action
        // string is used as the upload path.
        if (requestCode == 2559 && resultCode == Activity.RESULT_OK && data != null && data.getAction() != null) {
            upLoadFile(data.getAction());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void loadFinished(String title, boolean isSuccess) {

    }

    /**
     * Sizes the spacer to the status bar height so the page area starts below it.
     */
    public void setViewHeight() {
        ViewGroup.LayoutParams params = vStatus.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        params.height = statusBarHeight;
        vStatus.setLayoutParams(params);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.e("onProgressChanged", newProgress + "\n");
        // Above 80 the bar is hidden, and nothing in this method shows it again. At or below 80
        // the value is shown as is, e.g. 45 sets progress to 45.
        if (newProgress > 80) {
            prograssBar.setVisibility(View.GONE);
        } else {
            prograssBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    /**
     * Calls a page function by name only when name is a dotted identifier path: "page.onSaved"
     * runs "javascript:page.onSaved()". A null name, or one with spaces, parentheses or semicolons
     * such as "a();b", is ignored.
     */
    private static void callJsFunction(WebView webView, String name) {
        if (name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            webView.loadUrl("javascript:" + name + "()");
        }
    }

    /**
     * 截取视图并保存到相册
     */
    public static void captureWebView(final Context context, View webView) {
            // The cast requires context to be a FragmentActivity. The bitmap is taken from the
            // view as currently drawn and saved under the app files directory, named by the
            // current millisecond time.
            PermissionHelper.getInstance().getPermission((FragmentActivity) context, new PermissionHelper.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    Bitmap bitmap = SaveViewToImageUtil.getViewBitmap(webView);
                    String dirPath = context.getFilesDir().getAbsolutePath() + File.separator + "海云助手";
                    String fileName = System.currentTimeMillis() + ".jpg";
                    boolean saved = ImageUtil.saveImageToGallery(context, bitmap, dirPath, fileName);
                    // Only success is reported; a failed save shows nothing.
                    if (saved) {
                        Toast.makeText(context, "截图保存成功，请在相册查看", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail() {
                   Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 把网页给出的图片逐张保存到相册
     */
    public static void downloadImages(final Context context, final String[] urls) {
        // The cast requires context to be a FragmentActivity; no image is fetched unless storage
        // permission is granted.
        PermissionHelper.getInstance().getPermission((FragmentActivity) context, new PermissionHelper.PermissionCallBack() {
            @Override
            public void onSuccess() {
                // Each URL gets its own Glide request and toast. The index in the name keeps files
                // apart when the millisecond time repeats, e.g. T_0.jpg and T_1.jpg.
                for (int i = 0; i < urls.length; i++) {
                    final String fileName = System.currentTimeMillis() + "_" + i + ".jpg";
                    // Loads complete asynchronously, so saves and toasts can arrive in any order.
                    Glide.with(context).asBitmap().load(urls[i]).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            String dirPath = context.getFilesDir().getAbsolutePath() + File.separator + "海云助手";
                            boolean saved = ImageUtil.saveImageToGallery(context, resource, dirPath, fileName);
                            Toast.makeText(context, saved ? "保存成功，请在相册查看" : "保存失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
            }

            @Override
            public void onFail() {
                Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Loads the advCode image as the poster base. If isAdditional is "1", it fills contentView,
     * waits for the QR image, renders the layout and draws it, scaled, across the bottom of the
     * base; otherwise it saves the base alone. A successful save copies copyText to the clipboard
     * and calls the page's success function, and a failure calls its fail function.
     */
    public static void capturePoster(final Context context, final WebView webView, final RelativeLayout contentView, final QrMessageBean message) {

            PermissionHelper.getInstance().getPermission((FragmentActivity) context, new PermissionHelper.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    Glide.with(context)
                            .asBitmap()
                            .load(message.getAdvCode())
                            .into(new CustomTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Compared as the string "1"; any other value takes the
                                    // plain-save branch.
                                    if (message.getIsAdditional().equals("1")) {
                                        contentView.setVisibility(View.VISIBLE);
                                        ((TextView) contentView.findViewById(R.id.tv_message_title)).setText(message.getMemberName());
                                        ((TextView) contentView.findViewById(R.id.tv_message_text)).setText(message.getText());
                                        ((TextView) contentView.findViewById(R.id.tv_message_tips)).setText(message.getTip());
                                        final ImageView qrView = contentView.findViewById(R.id.iv_message_qr);
                                        Glide.with(context)
                                                .load(message.getQrcodeUrl())
                                                .into(new CustomTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Drawable resources, @Nullable Transition<? super Drawable> transition) {
                                                        // The QR drawable has to be set before contentView
                                                        // is rendered, or the QR would be missing from the
                                                        // bitmap.
                                                        qrView.setImageDrawable(resources);
                                                        String dirPath = context.getFilesDir().getAbsolutePath() + File.separator + "海云助手";
                                                        String fileName = System.currentTimeMillis() + ".jpg";
                                                        Bitmap contentBitmap = SaveViewToImageUtil.getViewBitmap(contentView);
                                                        // Output keeps the base image's size and config; the
                                                        // layout bitmap is drawn over its lower part.
                                                        Bitmap newb = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), resource.getConfig());
                                                        //保证两张图片的宽度相同（这里只设置一张图的大小，另一张图放大或者缩小即可）
                                                        float scalWidth = 1f * resource.getWidth() / contentBitmap.getWidth();

                                                        Matrix matrix = new Matrix();
                                                        matrix.postScale(scalWidth, scalWidth);

                                                        // The final true asks for filtered scaling.
                                                        Bitmap acceBitmap = Bitmap.createBitmap(contentBitmap, 0, 0, contentBitmap.getWidth(), contentBitmap.getHeight(), matrix, true);

                                                        // Draws the base at the origin, then the scaled
                                                        // layout with its top at image height minus layout
                                                        // height, e.g. 1920 − 600 = 1320, so its bottom
                                                        // meets the image's bottom.
                                                        Canvas canvas = new Canvas(newb);
                                                        //画一张额外图片
                                                        canvas.drawBitmap(resource, new Matrix(), null);
                                                        //画一张h5界面上的图片(在底部)
                                                        canvas.drawBitmap(acceBitmap, 0, resource.getHeight() - acceBitmap.getHeight(), null);

                                                        boolean saved = ImageUtil.saveImageToGallery(context, newb, dirPath, fileName);
                                                        if (saved) {
                                                            Toast.makeText(context, "保存成功，请在相册查看", Toast.LENGTH_SHORT).show();
                                                            // The page's success function runs only after the
                                                            // file is written, and its name must pass
                                                            // callJsFunction's check.
                                                            callJsFunction(webView, message.getSuccess());
                                                            // The copy text reaches the clipboard only on a
                                                            // successful save.
                                                            ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                                            cmb.setPrimaryClip(ClipData.newPlainText("Label", message.getCopyText()));
                                                        } else {
                                                            Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                                                            callJsFunction(webView, message.getFail());
                                                        }

                                                    }

                                                    @Override
                                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                        // A failed QR load is treated like a failed save:
                                                        // nothing is written and the fail function is
                                                        // called.
                                                        Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                                                        callJsFunction(webView, message.getFail());
                                                    }

                                                    @Override
                                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                                    }
                                                });
                                    } else {
                                        // Without the extra layout the base image is saved exactly
                                        // as loaded.
                                        String dirPath = context.getFilesDir().getAbsolutePath() + File.separator + "海云助手";
                                        String fileName = System.currentTimeMillis() + ".jpg";
                                        boolean saved = ImageUtil.saveImageToGallery(context, resource, dirPath, fileName);
                                        if (saved) {
                                            Toast.makeText(context, "保存成功，请在相册查看", Toast.LENGTH_SHORT).show();
                                            callJsFunction(webView, message.getSuccess());
                                            ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                            cmb.setPrimaryClip(ClipData.newPlainText("Label", message.getCopyText()));
                                        } else {
                                            Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                                            callJsFunction(webView, message.getFail());
                                        }
                                    }

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // The base image failed to load, so nothing is saved.
                                    Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                                    callJsFunction(webView, message.getFail());
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                    
                }

                @Override
                public void onFail() {
                    // Permission denied: nothing is loaded and neither page callback runs.
                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
 
}
