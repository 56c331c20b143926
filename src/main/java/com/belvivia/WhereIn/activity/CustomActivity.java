/*
 * Scans a QR code from a ZXingView camera preview, or decodes one from a picture picked in the
 * gallery, and hands the text back to the caller. The activity is the view's delegate, so a camera
 * hit and a gallery decode both end in onScanQRCodeSuccess, which sets the result and finishes.
 * The camera runs only between onStart and onStop, and the flash label follows the flash flag.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ViewUtils;

import java.io.InputStream;

/**
 * QR scanner: the camera (with the flashlight toggle) or a picture from the album. Returns
 * "resultType" 1 with the text in "result" when a code was read, 0 when the picture held none.
 */
public class CustomActivity extends AppCompatActivity implements QRCodeView.Delegate {
    /**
     * Request code of the gallery pick, checked in onActivityResult.
     */
    private static final int ALBUM = 1;
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mZXingView)
    ZXingView mZXingView;
    @BindView(R.id.mLinearLayout_flash)
    LinearLayout mLinearLayout_flash;
    @BindView(R.id.mTextView_flash)
    TextView mTextView_flash;
    /**
     * Flash state as last toggled; the button label is derived from it.
     */
    private boolean flash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        ButterKnife.bind(this);
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        ((ImageView) findViewById(R.id.mImageView_Back)).setImageResource(R.mipmap.moer_back);
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Preview and spotting restart on each onStart, because onStop releases the camera
        // whenever the activity is hidden, for example while the gallery is open.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.mTextView_flash, R.id.mImageView_Back, R.id.mImageView_Album})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTextView_flash:
                flash = !flash;
                if (flash) {
                    mZXingView.openFlashlight();
                } else {
                    mZXingView.closeFlashlight();
                }
                mTextView_flash.setText(flash ? R.string.turn_off_the_light : R.string.turn_on_the_light);
                break;
            case R.id.mImageView_Back:
                finish();
                break;
            case R.id.mImageView_Album:
                // Opens the gallery; the chosen image comes back to onActivityResult under the
                // ALBUM request code.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the scanner open.
        if (requestCode == ALBUM && resultCode == RESULT_OK && data != null) {
            String result = null;
            // try-with-resources closes the stream even when decoding fails; any failure, such as
            // an unreadable image, leaves result null.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                result = QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called even with a null result, so a picture without a code still closes the
            // scanner, reporting resultType 0.
            onScanQRCodeSuccess(result);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent intent = new Intent();
        // Null and empty both count as no code and give resultType 0; otherwise 1, with the text
        // unchanged in result.
        intent.putExtra("resultType", result == null || result.isEmpty() ? 0 : 1);
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only reports the error; the activity stays open so the user can still pick a picture.
        ToastUtil.showShort(this, R.string.camera_could_not_be_opened);
    }
}
