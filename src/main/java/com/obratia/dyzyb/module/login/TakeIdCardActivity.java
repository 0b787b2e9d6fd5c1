/*
 * Shows a live preview from the first camera that does not face front, framed by an ID-card
 * overlay for the front or back side. On submit it saves the current preview frame and returns the
 * file path to the caller. Startup is chained through callbacks: onCreate installs the texture
 * listener, a ready surface triggers setupCamera and then openCamera, and the device's onOpened
 * callback stores the device and calls startPreview. The callbacks share mCameraDevice, submit
 * grabs its frame from the TextureView rather than from the camera, and onDestroy closes the
 * device.
 */
package com.obratia.dyzyb.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.utils.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TakeIdCardActivity extends BaseActivity {

    @BindView(R.id.texture)
    TextureView texture;
    @BindView(R.id.ivPerson)
    ImageView ivPerson;

    @BindView(R.id.iv_tip)
    ImageView ivTip;



    /**
     * Set only in onOpened and cleared on disconnect, error or destroy; startPreview reads it
     * without a null check, so it must run after onOpened.
     */
    private CameraDevice mCameraDevice;
    private CameraDevice.StateCallback stateCallback;
    private CaptureRequest.Builder mCaptureRequestBuilder;
    /**
     * Chosen by setupCamera and used by startPreview as the surface buffer size; it stays null if
     * setupCamera found no camera that does not face front.
     */
    private Size mPreviewSize;
    /**
     * Id of the camera that setupCamera picked; openCamera passes it to CameraManager.
     */
    private String mCameraId;


    private TextureView.SurfaceTextureListener textureListener ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        ButterKnife.bind(this);

        // The caller must set an intent type: "1" selects the front-side tip and outline, any
        // other value selects the back side, and a null type throws at equals.
        if (getIntent().getType().equals("1")){
            ivTip.setBackgroundResource(R.mipmap.bg_sfz_tip_zhen);
            ivPerson.setBackgroundResource(R.mipmap.bg_sfz_zheng);
        }else {
            ivTip.setBackgroundResource(R.mipmap.bg_sfz_tip_fan);
            ivPerson.setBackgroundResource(R.mipmap.bg_sfz_fan);
            // Only the back-side outline is made translucent, at 60 of 255 alpha.
            ivPerson.getBackground().setAlpha(60);
        }

        // Disconnect and error both close the device and clear the field, so onDestroy skips a
        // second close.
        stateCallback =  new CameraDevice.StateCallback() {

            @Override
            public void onOpened(CameraDevice camera) {
                mCameraDevice = camera;
                startPreview();
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                camera.close();
                mCameraDevice = null;
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                camera.close();
                mCameraDevice = null;
            }
        };

        // The camera is set up only once the surface exists, because startPreview needs its
        // SurfaceTexture and this callback supplies the view's width and height for sizing.
        textureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // setupCamera must come first because it fills mCameraId and mPreviewSize, which
                // openCamera and startPreview read.
                setupCamera(width,height);
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false leaves releasing the SurfaceTexture to the app rather than to
                // the TextureView.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        };


        texture.setSurfaceTextureListener(textureListener);
    }





    @OnClick({R.id.ivBack, R.id.butSubmit, R.id.takecard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.butSubmit:
                submit();
                break;
            case R.id.takecard:
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the device also closes its capture session.
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
    }


    /**
     * Sizes the texture's buffer to the chosen preview size so camera frames arrive at that
     * resolution, builds a preview request that targets a Surface over it, and opens a session.
     * The request is made repeating only once the session reports it is configured, and a
     * configuration failure is ignored.
     */
    private void startPreview(){
        SurfaceTexture surfaceTexture = texture.getSurfaceTexture();
        surfaceTexture.setDefaultBufferSize(mPreviewSize.getWidth(),mPreviewSize.getHeight());
        Surface previewSurface = new Surface(surfaceTexture);

        try {
            mCaptureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mCaptureRequestBuilder.addTarget(previewSurface);
            // The session's only output is the preview surface. The handler delivers callbacks on
            // this thread's looper (as null would on a device; Robolectric's camera needs one).
            mCameraDevice.createCaptureSession(Arrays.asList(previewSurface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {

                    try {
                        // With no capture listener or handler, frames go straight to the surface
                        // and no per-frame callbacks run.
                        session.setRepeatingRequest(mCaptureRequestBuilder.build(),null,null);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {

                }
            },new Handler());

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Grabs the frame the TextureView currently shows and rotates it 90 degrees counter-clockwise,
     * then writes it through FileUtils. After a fixed 1000 ms delay, with the progress indicator
     * showing, it returns RESULT_OK and finishes.
     */
    public void submit(){
        showProgress();

        // getBitmap returns a new bitmap, so rotateBitmap may recycle it here without affecting
        // the view.
        String srcPath = FileUtils.Bitmap2File(mContext, rotateBitmap(texture.getBitmap(),-90));

        new Handler().postDelayed(() -> {

            hideProgress();
            Intent intent = new Intent();
            // The file path travels in the result intent's action field, not in an extra, so the
            // caller reads it with getAction().
            intent.setAction(srcPath);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }, 1000);

    }

    /**
     * Walks the camera list in order, skips front-facing lenses and takes the first remaining
     * camera, so back and external cameras both qualify. It records that camera's id and its best
     * preview size for the given view size, then returns. When every camera faces front or the
     * list is empty, both fields stay unset.
     */
    private void setupCamera(int width, int height){
        CameraManager cameraManager = (CameraManager) mContext.getSystemService(CAMERA_SERVICE);
        try {
            for (String cameraId:cameraManager.getCameraIdList()){
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)==CameraCharacteristics.LENS_FACING_FRONT){
                    continue;
                }
                StreamConfigurationMap map =  cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                // These are the sizes the camera can output to a SurfaceTexture, that is, to the
                // preview.
                mPreviewSize = getOptimalSize(map.getOutputSizes(SurfaceTexture.class),width,height);

                mCameraId = cameraId;

                return;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only sizes strictly larger than the view in both dimensions and returns the one with
     * the smallest area; for a portrait view, its width and height are swapped before comparing.
     * Example: a 1080x1920 view needs a width over 1920 and a height over 1080, so from 1920x1080,
     * 2560x1440 and 3840x2160 it picks 2560x1440, because 1920x1080 is not strictly larger.
     */
    private Size getOptimalSize(Size[] outputSizes, int width, int height) {

        List<Size> list = new ArrayList<>();

        for (Size size: outputSizes){

            if(width>height){
                if(size.getWidth()>width&&size.getHeight()>height){
                    list.add(size);
                }
            }else {
                if(size.getWidth()>height&&size.getHeight()>width){
                    list.add(size);
                }
            }

        }

        if(list.size()>0){
            return Collections.min(list, new Comparator<Size>() {
                @Override
                public int compare(Size size, Size t1) {
                    // The sign of the area difference orders sizes by pixel count.
                    return Long.signum(size.getWidth()*size.getHeight()-t1.getWidth()*t1.getHeight());
                }
            });
        }

        // When no size is larger than the view, the first size the camera lists is used.
        return outputSizes[0];
    }

    /**
     * Returns without opening anything when the CAMERA permission is not granted; it does not
     * request the permission. A null handler makes CameraManager deliver stateCallback on the
     * calling thread's looper.
     */
    private void openCamera(){
        CameraManager cameraManager = (CameraManager) mContext.getSystemService(CAMERA_SERVICE);

        try {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraManager.openCamera(mCameraId,stateCallback,null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }


    }

    /**
     * The angle is in degrees. Because the source is recycled unless createBitmap handed back the same
     * instance, callers must not reuse origin afterwards.
     */
    private Bitmap rotateBitmap(Bitmap origin, float degrees) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // With -90 degrees, a 1080x1920 source yields a 1920x1080 bitmap, since createBitmap
        // translates the rotated bounds back to the origin.
        matrix.setRotate(degrees);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // Recycling in that case would also free the bitmap being returned.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }
}
