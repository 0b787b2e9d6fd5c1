/*
 * Displays the member's invite card, a background image with the QR code, avatar and member name
 * laid over it, and lets the user save that card or cycle its background. loadData fetches the
 * card data once, fills the views, and positions the QR frame and name using the first
 * background's percentage offsets. listList and currentBg hold the backgrounds from the last
 * response and the one on screen; changeBg reads them to step to the next entry and redo the same
 * positioning. The share button opens a popup that is built on first use and reused, with one
 * action that saves rlQrBg as a JPEG after storage permission is granted and one that calls
 * changeBg.
 */
package com.obratia.dyzyb.module.main;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseFragment;
import com.obratia.dyzyb.help.GlideHelper;
import com.obratia.dyzyb.help.PermissionHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Memberinviter;
import com.obratia.dyzyb.utils.ImageUtil;
import com.obratia.dyzyb.utils.SaveViewToImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QrFragment extends BaseFragment {

    @BindView(R.id.tv_qr)
    FrameLayout tvQr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    Unbinder unbinder;
    @BindView(R.id.rlQrBg)
    RelativeLayout rlQrBg;

    /**
     * Backgrounds from the last successful response, each with an image and left/top offsets. The
     * list is empty until data arrives, and changeBg returns without doing anything while it is
     * empty.
     */
    private List<Memberinviter.get_my_qrcode_inviter.List> listList = new ArrayList<>();

    /**
     * Index into listList of the background on screen; it starts at 0 to match the entry loadData
     * shows first.
     */
    private int currentBg = 0;
    @BindView(R.id.iv_share)
    TextView ivShare;
    /**
     * Built on the first tap of the share button and reused on every later tap, so the click
     * listeners are attached only once.
     */
    PopupWindow mPopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class; unbind in onDestroyView nulls these fields
        // again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr;
    }

    @Override
    protected void initView() {
        loadData();
    }

    private void loadData() {
        NetworkManager.INSTANCE.post("index.php/mobile/Memberinviter/get_my_qrcode_inviter",
                new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] data) throws InvalidProtocolBufferException {
                        // The response can arrive after onDestroyView has unbound and nulled the
                        // fields, so a null tvName means the views are gone and the data is
                        // dropped.
                        if (tvName == null) {
                            return;
                        }
                        Memberinviter.get_my_qrcode_inviter model = Memberinviter.get_my_qrcode_inviter.parseFrom(data);
                        listList = model.getImgBgListList();
                        tvName.setText(model.getMemberName());
                        GlideHelper.INSTANCE.loadImage(ivBg, model.getImgBgListList().get(0).getAdvCode());
                        GlideHelper.INSTANCE.loadImage(ivHead, model.getMemberAvatar());
                        GlideHelper.INSTANCE.loadImage(ivQr, model.getQrcodeUrl());
                        Log.e("ivQr","onOk: "+model.getQrcodeUrl());
                        // Offsets are sent as percentages in string form and divided by 100 to
                        // give fractions. For example, "25" gives 0.25, which on a 1080 px wide
                        // screen becomes a 270 px left margin.
                        float left = Float.valueOf(model.getImgBgListList().get(0).getLeft()) / 100;
                        float top = Float.valueOf(model.getImgBgListList().get(0).getTop()) / 100;

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tvQr.getLayoutParams());
                        // Left is scaled by the screen width but top by ivBg's current height, so
                        // the vertical placement depends on how tall the background view was laid
                        // out at this moment.
                        layoutParams.setMargins((int) (getScreenWidth() * left), (int) (ivBg.getHeight() * top), 0, 0);
                        tvQr.setLayoutParams(layoutParams);

                        // Centres the name under the QR frame using widths from the last layout
                        // pass. For a frame 400 px wide and a name 200 px wide, this gives (400 -
                        // 200) / 2 = 100 px, which is added to the frame's own left margin.
                        int nameMarginLeft = (tvQr.getMeasuredWidth() - tvName.getWidth()) / 2;
                        Log.e("mango", "" + tvName.getMeasuredWidth());
                        layoutParams = new RelativeLayout.LayoutParams(tvName.getLayoutParams());
                        // BELOW stacks the name under the QR frame vertically, so only a left
                        // margin is needed.
                        layoutParams.addRule(RelativeLayout.BELOW, tvQr.getId());
                        layoutParams.setMargins(nameMarginLeft + (int) (getScreenWidth() * left), 0, 0, 0);
                        tvName.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    protected void init() {
        ivShare.setOnClickListener((View v) -> {
            more();
        });
    }

    /**
     * Width in pixels of the default display, used as the base for horizontal offsets.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 切换背景
     */
    private void changeBg() {
        int size = listList.size();
        if (size == 0) {
            return;
        }
        // Advances cyclically. With 3 entries, currentBg 2 gives index 3, which is past the last
        // index 2, so it wraps to 0.
        int index = currentBg + 1;
        if (index > size - 1) {
            currentBg = 0;
            GlideHelper.INSTANCE.loadImage(ivBg, listList.get(0).getAdvCode());

        } else {
            currentBg = index;
            GlideHelper.INSTANCE.loadImage(ivBg, listList.get(index).getAdvCode());
        }
        // Repeats loadData's positioning with the offsets of the newly selected entry, so the QR
        // frame and name follow each background's layout.
        float left = Float.valueOf(listList.get(currentBg).getLeft()) / 100;
        float top = Float.valueOf(listList.get(currentBg).getTop()) / 100;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tvQr.getLayoutParams());
        layoutParams.setMargins((int) (getScreenWidth() * left), (int) (ivBg.getHeight() * top), 0, 0);
        tvQr.setLayoutParams(layoutParams);

        int nameMarginLeft = (tvQr.getMeasuredWidth() - tvName.getWidth()) / 2;
        Log.e("mango", "" + tvName.getMeasuredWidth());
        layoutParams = new RelativeLayout.LayoutParams(tvName.getLayoutParams());
        layoutParams.addRule(RelativeLayout.BELOW, tvQr.getId());
        layoutParams.setMargins(nameMarginLeft + (int) (getScreenWidth() * left), 0, 0, 0);
        tvName.setLayoutParams(layoutParams);
    }

    private void more() {
        if (mPopupWindow == null) {
            View contentView = View.inflate(mContext, R.layout.more_layout, null);
            // Passing true makes the popup focusable. Together with outside touch and a background
            // drawable, this lets a tap outside dismiss it; the drawable is fully transparent so
            // it adds no visible fill.
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
            mPopupWindow.setBackgroundDrawable(dw);


            contentView.findViewById(R.id.save_image).setOnClickListener((View v) -> {
                PermissionHelper.getInstance().getPermission(getActivity(), new PermissionHelper.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // Captures the rlQrBg container as currently drawn, so the saved image
                        // reflects whichever background changeBg last selected.
                        Bitmap bitmap = SaveViewToImageUtil.getViewBitmap(rlQrBg);
                        // Saves into a folder named after the app under the external storage root.
                        // The millisecond timestamp gives each save its own file name.
                        String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name);
                        String imageName = System.currentTimeMillis() + ".jpg";
                        boolean success = ImageUtil.saveImageToGallery(mContext, bitmap, imagePath, imageName);
                        // When saving fails, the popup stays open and no message is shown.
                        if (success) {
                            showToast("保存成功");
                            mPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onFail() {
                        showToast("获取权限失败");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            });
            contentView.findViewById(R.id.change_bg).setOnClickListener((View v) -> {
                changeBg();
                mPopupWindow.dismiss();
            });
        }
        // Anchors the popup just below the share button.
        mPopupWindow.showAsDropDown(ivShare);
    }
}
