/*
 * Lets a signed-in user edit their account profile: avatar, cover image, about text, location and
 * website. On start, getUserData fetches the account, fills the form and keeps the account's memo
 * key and stored profile metadata. Pressing submit runs a chain that always goes avatar upload,
 * then cover upload, then putUserInfo, skipping any image that was not newly picked. Each upload
 * step moves to the next only from its success callback. putUserInfo builds an account_update
 * operation and hands it, with the signing key, to a local HTML page in the WebView. That page
 * reports back through the androidResult JavaScript bridge, and the activity closes on success.
 */
package com.belvivia.WhereIn.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.ImageViewResultOBean;
import com.belvivia.WhereIn.entity.UserInfo;
import com.belvivia.WhereIn.entity.UserInfoJsonMateBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.GlideUtils;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.CircleImageView;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.VersionDialog;
import com.belvivia.WhereIn.view.ViewUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The signing key comes from one of two places, chosen by the saved loginType. When loginType is
 * 1, the stored userKey is decrypted and Charge is 1. Otherwise the user types a key into a dialog
 * and Charge is 0. Charge is passed unchanged through every upload step, so putUserInfo knows
 * whether the key dialog must be dismissed.
 */
public class SetUserInfoActivity extends AppCompatActivity {

    /**
     * Log tag built from the runtime class name.
     */
    private String TAG = getClass().getName();

    /**
     * Preferences store named "WhereIn". It holds username, loginType and userKey.
     */
    private SPUtils spUtils;

    /**
     * The photo-source popup that is on screen, or null once closePopupWindow has dismissed it.
     */
    private PopupWindow pop;

    /**
     * Pending avatar pick. It is filled in onActivityResult and cleared once the upload succeeds,
     * so a retried submit does not upload the same image again.
     */
    private List<LocalMedia> selectListHead = new ArrayList<>();
    /**
     * Pending cover pick, with the same life cycle as selectListHead.
     */
    private List<LocalMedia> selectListCover = new ArrayList<>();

    /**
     * Files built from the compressed image paths for the multipart uploads.
     */
    private File fileHead, fileCover;

    /**
     * Upload results as strings. While non-empty they replace the account's old profile_image and
     * cover_image in putUserInfo, and they stay set across retries.
     */
    private String head = "", cover = "";


    private Gson gson;
    /**
     * Memo key read from the fetched account. putUserInfo refuses to broadcast while it is null,
     * which is the case until getUserData has parsed a reply.
     */
    private String MEMO;
    /**
     * Parsed json_metadata of the account. It stays null when the account has none or it is "{}",
     * and putUserInfo then sends only the fields the user filled in.
     */
    private UserInfoJsonMateBean jsonMateBean = null;

    /**
     * Key-entry dialog. It is created only on the loginType-other-than-1 path, which is why
     * setResult dismisses it only when Charge is 0.
     */
    private VersionDialog builder;

    /**
     * Tracks the eye toggle in the key dialog. It is reset each time the dialog opens.
     */
    private boolean isClick = false;

    /**
     * Loading dialog shared by the whole upload and broadcast chain. Each step updates its
     * message, and every failure or final result closes it.
     */
    private MyDialog myDialog;

    /**
     * Views injected by ButterKnife.bind in onCreate. They are null until that call.
     */
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView)
    TextView mTextView;
    @BindView(R.id.mCircleImageView_Head)
    CircleImageView mCircleImageView_Head;
    @BindView(R.id.mTextView_Nick)
    TextView mTextView_Nick;
    @BindView(R.id.mEditText_NickSig)
    EditText mEditText_NickSig;
    @BindView(R.id.mEditText_Address)
    EditText mEditText_Address;
    @BindView(R.id.mEditText_Url)
    EditText mEditText_Url;
    @BindView(R.id.mTextView_Text)
    TextView mTextView_Text;


    @BindView(R.id.mImageView_Bage)
    ImageView mImageView_Bage;
    @BindView(R.id.mTextView_Bage)
    TextView mTextView_Bage;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_info);

        // Binding must happen before init, because init and everything after it touch the bound
        // views.
        ButterKnife.bind(this);

        spUtils = new SPUtils(SetUserInfoActivity.this, "WhereIn");
        gson = new Gson();

        // Runs after spUtils is created, since init reads the username from it.
        init();
    }

    private void init() {
        //沉浸式
        ViewUtils.setImmersionStateMode(SetUserInfoActivity.this);
        //布局延伸到状态栏，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //设置状态栏高度
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(SetUserInfoActivity.this));
        // On API 24 and above, the first entry of the user's locale list is used. Older versions
        // fall back to the single default locale.
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // English text is shrunk to the sp_11 size, converted to pixels. Passing COMPLEX_UNIT_PX
        // keeps it from being scaled twice.
        if (locale.getLanguage().equals("en")) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_11));
        }

        // The chain choice lives in a second preferences store, "WhereIn1". Any value other than
        // "hive", including the default "steem", gets the default back icon and title colour.
        String chain = new SPUtils(SetUserInfoActivity.this, "WhereIn1").getString("mSwitch_hive", "steem");
        if (chain.equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }

        // With no saved username nothing is fetched. MEMO then stays null, and any later submit
        // stops at putUserInfo.
        if (!spUtils.getString("username").isEmpty()) {
            getUserData(spUtils.getString("username"));
        }

    }

    /**
     * One handler for the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.mImageView_Back, R.id.mCircleImageView_Head, R.id.mImageView_Bage, R.id.mTextView_Text})
    public void onClicklitener(View v) {
        switch (v.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
            // Request codes 100 and 200 return in onActivityResult and pick which list and view
            // the image fills.
            case R.id.mCircleImageView_Head:
                showStyle(100);
                break;
            case R.id.mImageView_Bage:
                showStyle(200);
                break;
            case R.id.mTextView_Text:
                // loginType 1 means a key is already stored, so the chain starts at once with the
                // decrypted key and Charge 1, without asking the user.
                if (spUtils.getInt("loginType", 0) == 1) {
                    myDialog = DialogUtils.createLoadingDialog(SetUserInfoActivity.this, getString(R.string.submitting_modification_information));
                    // Swallows non-repeat back-key events, so the loading dialog cannot be
                    // cancelled while requests are in flight. Held-down repeats still pass
                    // through.
                    myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                return true;
                            }
                            return false;
                        }
                    });
                    // Picks the first step of the chain. The head upload goes on to the cover
                    // upload or to putUserInfo by itself, so only one of the three is called here.
                    try {
                        if (!selectListHead.isEmpty()) {
                            putImageHead(AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES"), 1);
                        } else if (!selectListCover.isEmpty()) {
                            putImageCover(AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES"), 1);
                        } else {
                            putUserInfo(AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES"), 1);
                        }
                    } catch (Exception e) {
                        // Reached when decryption or a step's synchronous code throws. The dialog
                        // is closed here because no callback will do it.
                        Log.e("cxy", e.getMessage());
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(SetUserInfoActivity.this, R.string.update_failure_just_a_moment);
                    }
                } else {
                    // Without a stored key, a dialog asks for the active key and the chain then
                    // runs with Charge 0.
                    View view = LayoutInflater.from(SetUserInfoActivity.this)
                            .inflate(R.layout.dialog_key_input_layout, null);
                    final EditText mEditText_password = view.findViewById(R.id.mEditText_password);
                    final ImageView mImageView_winfo = view.findViewById(R.id.mImageView_winfo);
                    TextView mTextView_false = view.findViewById(R.id.mTextView_false);
                    TextView mTextView_true = view.findViewById(R.id.mTextView_true);

                    builder = new VersionDialog(SetUserInfoActivity.this, 0, 0, view, R.style.DialogTheme);
                    builder.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
                    mEditText_password.setHint(R.string.please_enter_your_active_key);
                    // Resets the eye toggle each time so it matches the password input type set
                    // just below.
                    isClick = false;
                    mEditText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    // Toggles between the two input types and swaps the icon. setInputType can
                    // move the cursor, so the selection is put back at the end of any non-empty
                    // text.
                    mImageView_winfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isClick) {
                                mEditText_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                if (mEditText_password.getText().toString().length() != 0) {
                                    mEditText_password.setSelection(mEditText_password.getText().toString().length());
                                }
                                mImageView_winfo.setImageResource(R.mipmap.winfo_show);
                                isClick = true;
                            } else {
                                mEditText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                if (mEditText_password.getText().toString().length() != 0) {
                                    mEditText_password.setSelection(mEditText_password.getText().toString().length());
                                }
                                mImageView_winfo.setImageResource(R.mipmap.winfo_hide);
                                isClick = false;
                            }
                        }
                    });

                    mTextView_false.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });

                    // Empty or blank input only shows a toast, and the dialog stays open. The
                    // untrimmed text is what gets sent as the key.
                    mTextView_true.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEditText_password.getText().toString().trim().isEmpty()) {
                                ToastUtil.showShort(SetUserInfoActivity.this, R.string.key_cannot_be_empty);
                            } else {
                                myDialog = DialogUtils.createLoadingDialog(SetUserInfoActivity.this, getString(R.string.submitting_modification_information));
                                myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                                // Same ordering as the stored-key path. The dialog is left open
                                // here and closed by setResult on success.
                                if (!selectListHead.isEmpty()) {
                                    putImageHead(mEditText_password.getText().toString(), 0);
                                } else if (!selectListCover.isEmpty()) {
                                    putImageCover(mEditText_password.getText().toString(), 0);
                                } else {
                                    putUserInfo(mEditText_password.getText().toString(), 0);
                                }

                            }
                        }
                    });

                    // If the dialog has no window it is never shown, and nothing further happens.
                    Window window = builder.getWindow();
                    if (window == null) {
                        return;
                    }
                    WindowManager.LayoutParams lp = window.getAttributes();
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int widthPixels = displayMetrics.widthPixels;
                    // The dialog width is the screen width minus OtherUtils.dp2px(60). If that
                    // returns 180 on a 1080-pixel-wide screen, the dialog is 900 pixels wide.
                    lp.width = widthPixels - OtherUtils.dp2px(SetUserInfoActivity.this, 60);
                    window.setAttributes(lp);
                    builder.show();
                }
                break;
        }
    }

    /**
     * 弹出选择相册、相机的窗口
     */
    private void showStyle(final int requestCode) {
        // The same popup serves both images. requestCode 100 means avatar and anything else means
        // cover, which sets the title and the crop style.
        View view = View.inflate(SetUserInfoActivity.this, R.layout.layout_bottom_dialog, null);
        TextView mTextView_Title = view.findViewById(R.id.mTextView_Title);
        TextView tv_album = view.findViewById(R.id.tv_album);
        TextView tv_camera = view.findViewById(R.id.tv_camera);

        if (requestCode == 100) {
            mTextView_Title.setText(R.string.replace_the_picture);
        } else {
            mTextView_Title.setText(R.string.replace_the_cover);
        }

        // A transparent background together with outside-touchable and focusable lets a tap
        // outside or the back key dismiss the popup.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the activity to half opacity while the popup is up. The dismiss listener below
        // restores full opacity, whichever way the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        // Shown anchored to the bottom of the decor view, so it slides up over the whole screen.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Both choices open the picker with requestCode as the result code, then close the popup.
        // The dimming is undone through the dismiss listener.
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // The avatar uses a round dimmed layer with no frame or grid. The cover
                        // uses a rectangular frame and grid. Both pick one image, crop it 1:1 and
                        // compress it, because the uploads read the compressed path.
                        if (requestCode == 100) {//头像
                            PictureSelector.create(SetUserInfoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideUtils.createGlideUtils())
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(1)
                                    .isPreviewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .isEnableCrop(true)// 是否裁剪 true or false
                                    .isCompress(true)
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                    .circleDimmedLayer(true)
                                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                    .withAspectRatio(1, 1)// 裁剪比例
                                    .isPreviewEggs(false)
                                    .forResult(requestCode);
                        } else {//封面
                            PictureSelector.create(SetUserInfoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideUtils.createGlideUtils())
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(1)
                                    .isPreviewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .isEnableCrop(true)// 是否裁剪 true or false
                                    .isCompress(true)
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                    .circleDimmedLayer(false)
                                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                    .withAspectRatio(1, 1)// 裁剪比例
                                    .isPreviewEggs(false)
                                    .forResult(requestCode);
                        }

                        break;
                    case R.id.tv_camera:
                        // The camera paths apply the same 1:1 crop and compression. Only the
                        // avatar gets the round overlay.
                        if (requestCode == 100) {//头像
                            PictureSelector.create(SetUserInfoActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .circleDimmedLayer(true)
                                    .isEnableCrop(true)// 是否裁剪 true or false
                                    .isCompress(true)
                                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                    .withAspectRatio(1, 1)// 裁剪比例
                                    .forResult(requestCode);
                        } else {
                            PictureSelector.create(SetUserInfoActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isEnableCrop(true)// 是否裁剪 true or false
                                    .isCompress(true)
                                    .withAspectRatio(1, 1)// 裁剪比例
                                    .forResult(requestCode);
                        }

                        break;
                }
                // Called after both item choices, so the popup never stays open behind the picker.
                closePopupWindow();
            }
        };

        // 分别为弹出底部栏选项添加事件
        tv_album.setOnClickListener(itemsOnClick);
        tv_camera.setOnClickListener(itemsOnClick);
    }

    /**
     * 关闭popWin
     */
    public void closePopupWindow() {
        // Clearing pop after dismiss makes a second call do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, only logs, and the previous
        // selection is kept.
        if (resultCode == RESULT_OK) {
            // Each pick takes the place of the earlier one. Only index 0 is uploaded, and only the
            // first entry is shown here.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Request code 100 fills the avatar list and view, and 200 fills the cover list and
            // view. Other codes are ignored.
            switch (requestCode) {
                case 100:
                    // Clearing before adding means the list never holds more than the latest pick.
                    selectListHead.clear();
                    selectListHead.addAll(selectList);
                    Glide.with(SetUserInfoActivity.this)
                            .load(selectList.get(0).getCompressPath())
                            .apply(options)
                            .into(mCircleImageView_Head);
                    break;
                case 200:
                    selectListCover.clear();
                    selectListCover.addAll(selectList);
                    Glide.with(SetUserInfoActivity.this)
                            .load(selectList.get(0).getCompressPath())
                            .apply(options)
                            .into(mImageView_Bage);
                    break;
            }
        } else {
            // Logs the result code and intent for a cancelled or failed pick.
            Log.i(TAG, "onActivityResult: -----------" + resultCode);
            Log.i(TAG, "onActivityResult: -----------" + data);
        }
    }

    /**
     * Uploads the first selected avatar, then moves on to the cover upload if a cover is waiting,
     * or else straight to the profile update. An HTML reply, a body that is not JSON or a code
     * other than 1 closes the loading dialog with a message. A selection with no compress path
     * sends nothing at all.
     */
    private void putImageHead(String user_key, int Charge) {
        // Requires myDialog to exist already, because it only updates the message of the dialog
        // opened by the click handler.
        myDialog.setMsg(getString(R.string.uploading_avatar));

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/png");

        if (selectListHead.get(0) != null && selectListHead.get(0).getCompressPath() != null
                && !selectListHead.get(0).getCompressPath().isEmpty()) {
            fileHead = new File(selectListHead.get(0).getCompressPath());
            builder.addFormDataPart("image", "123.jpg", RequestBody.create(MEDIA_TYPE_JPG, fileHead));
            MultipartBody body = builder.build();

            // Avatar and cover go to the same upload URL with imageType=2.
            OkHttpClient.initPost(Http.UploadImage + "?imageType=2", body)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // OkHttp callbacks run off the main thread, so every dialog, view and
                            // toast change is posted with runOnUiThread.
                            SetUserInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.closeDialog(myDialog);
                                    mTextView_Text.setText(R.string.upload_again);
                                    ToastUtil.showShort(SetUserInfoActivity.this, R.string.head_upload_failed_network_error);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read once as a string. A reply starting with '<' is
                            // taken as an HTML page and treated as failure without parsing.
                            String result = response.body().string();
                            if (!result.isEmpty() && !result.substring(0, 1).equals("<")) {
                                Gson gson = new Gson();
                                ImageViewResultOBean parsed = null;
                                // A parse error leaves parsed null, so malformed JSON falls
                                // through to the shared failure branch below instead of crashing.
                                try {
                                    parsed = gson.fromJson(result, ImageViewResultOBean.class);
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                                final ImageViewResultOBean imageViewResultOBean = parsed;
                                if (imageViewResultOBean != null && imageViewResultOBean.getCode() == 1) {
                                    SetUserInfoActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The upload's data field becomes the new
                                            // profile_image. Clearing the list afterwards means a
                                            // later retry starts from the cover or putUserInfo.
                                            head = String.valueOf(imageViewResultOBean.getData());
                                            selectListHead.clear();
                                            if (!selectListCover.isEmpty()) {
                                                putImageCover(user_key, Charge);
                                            } else {
                                                putUserInfo(user_key, Charge);
                                            }
                                        }
                                    });
                                    // Returning here skips the failure branch. Every other path,
                                    // whether HTML, an empty body, a failed parse or a code other
                                    // than 1, ends there.
                                    return;
                                }
                            }
                            // Failure resets the submit label to upload again. Already-uploaded
                            // images and their lists keep their state, so a retry resumes at this
                            // step.
                            SetUserInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.closeDialog(myDialog);
                                    mTextView_Text.setText(R.string.upload_again);
                                    ToastUtil.showShort(SetUserInfoActivity.this, R.string.update_failure_just_a_moment);
                                }
                            });

                        }
                    });
        }
    }

    /**
     * Uploads the first pending cover, then always continues to putUserInfo. It follows the same
     * rules as putImageHead: an HTML or unparsable reply, or a code other than 1, closes the
     * dialog with a message, and an empty compress path sends nothing.
     */
    private void putImageCover(String user_key, int Charge) {
        myDialog.setMsg(getString(R.string.uploading_cover));

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/png");

        if (selectListCover.get(0) != null && selectListCover.get(0).getCompressPath() != null
                && !selectListCover.get(0).getCompressPath().isEmpty()) {
            fileCover = new File(selectListCover.get(0).getCompressPath());
            builder.addFormDataPart("image", "123.jpg", RequestBody.create(MEDIA_TYPE_JPG, fileCover));
            MultipartBody body = builder.build();

            OkHttpClient.initPost(Http.UploadImage + "?imageType=2", body)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            SetUserInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.closeDialog(myDialog);
                                    mTextView_Text.setText(R.string.upload_again);
                                    ToastUtil.showShort(SetUserInfoActivity.this, R.string.cover_upload_failed_network_error);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String result = response.body().string();
                            if (!result.isEmpty() && !result.substring(0, 1).equals("<")) {
                                Gson gson = new Gson();
                                ImageViewResultOBean parsed = null;
                                try {
                                    parsed = gson.fromJson(result, ImageViewResultOBean.class);
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                                final ImageViewResultOBean imageViewResultOBean = parsed;
                                if (imageViewResultOBean != null && imageViewResultOBean.getCode() == 1) {
                                    SetUserInfoActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The upload's data field becomes the new cover_image.
                                            // Clearing the pick keeps a retry from uploading it
                                            // again.
                                            cover = String.valueOf(imageViewResultOBean.getData());
                                            selectListCover.clear();
                                            putUserInfo(user_key, Charge);
                                        }
                                    });
                                    return;
                                }
                            }
                            SetUserInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.closeDialog(myDialog);
                                    mTextView_Text.setText(R.string.upload_again);
                                    ToastUtil.showShort(SetUserInfoActivity.this, R.string.update_failure_just_a_moment);
                                }
                            });

                        }
                    });
        }
    }

    /**
     * 发起更改账户请求
     */
    private void putUserInfo(final String user_key, int Charge) {
        // The last step of the chain for both key sources, reached directly or from a successful
        // image upload.
        myDialog.setMsg(getString(R.string.updating_information));
        // MEMO is null until getUserData succeeds. Broadcasting without it cannot build a valid
        // update, so the chain stops here with the connection-failed message.
        if (MEMO == null) {
            DialogUtils.closeDialog(myDialog);
            ToastUtil.showShort(SetUserInfoActivity.this, R.string.chain_connection_failed);
            return;
        }

        Map<String, String> profilemap = new HashMap<>();
        // With existing metadata, the profile is rebuilt so that stored values are not lost.
        // Images prefer the new upload and fall back to the old value. The name is always copied
        // from the old profile, since the form cannot edit it.
        if (jsonMateBean != null && jsonMateBean.getProfile() != null) {
            if (head != null && !head.isEmpty()) {
                profilemap.put("profile_image", head);
            } else if (jsonMateBean.getProfile().getProfile_image() != null
                    && !jsonMateBean.getProfile().getProfile_image().isEmpty()) {
                profilemap.put("profile_image", jsonMateBean.getProfile().getProfile_image());
            }
            if (cover != null && !cover.isEmpty()) {
                profilemap.put("cover_image", cover);
            } else if (jsonMateBean.getProfile().getCover_image() != null
                    && !jsonMateBean.getProfile().getCover_image().isEmpty()) {
                profilemap.put("cover_image", jsonMateBean.getProfile().getCover_image());
            }
            if (jsonMateBean.getProfile().getName() != null
                    && !jsonMateBean.getProfile().getName().isEmpty()) {
                profilemap.put("name", jsonMateBean.getProfile().getName());
            }

            // For the three text fields, non-empty input wins. A blank field whose old value was
            // non-empty sends "" to clear it. For example, old about "hi" plus a blank field gives
            // "about": "". A key with neither value is left out.
            if (!mEditText_NickSig.getText().toString().isEmpty()) {
                profilemap.put("about", mEditText_NickSig.getText().toString());
            } else if (jsonMateBean.getProfile().getAbout() != null
                    && !jsonMateBean.getProfile().getAbout().isEmpty()) {
                profilemap.put("about", "");
            }
            if (!mEditText_Address.getText().toString().isEmpty()) {
                profilemap.put("location", mEditText_Address.getText().toString());
            } else if (jsonMateBean.getProfile().getLocation() != null
                    && !jsonMateBean.getProfile().getLocation().isEmpty()) {
                profilemap.put("location", "");
            }
            if (!mEditText_Url.getText().toString().isEmpty()) {
                profilemap.put("website", mEditText_Url.getText().toString());
            } else if (jsonMateBean.getProfile().getWebsite() != null
                    && !jsonMateBean.getProfile().getWebsite().isEmpty()) {
                profilemap.put("website", "");
            }


        } else {
            // Without metadata, only images uploaded in this chain and non-empty fields are sent,
            // so a blank form gives an empty profile map.
            if (head != null && !head.isEmpty()) {
                profilemap.put("profile_image", head);
            }
            if (cover != null && !cover.isEmpty()) {
                profilemap.put("cover_image", cover);
            }
            if (!mEditText_NickSig.getText().toString().isEmpty()) {
                profilemap.put("about", mEditText_NickSig.getText().toString());
            }
            if (!mEditText_Address.getText().toString().isEmpty()) {
                profilemap.put("location", mEditText_Address.getText().toString());
            }
            if (!mEditText_Url.getText().toString().isEmpty()) {
                profilemap.put("website", mEditText_Url.getText().toString());
            }

        }


        // json_metadata is serialised to a JSON string with gson before it goes into the
        // operation, so it reaches the page as a string field, not a nested object.
        Map<String, Object> json_metadata = new HashMap<>();
        json_metadata.put("profile", profilemap);

        Map<String, Object> account_updatemap = new HashMap<>();
        account_updatemap.put("account", spUtils.getString("username"));
        account_updatemap.put("memo_key", MEMO);
        account_updatemap.put("json_metadata", gson.toJson(json_metadata));

        // Gson writes this as a pair array, so trxmap becomes
        // {"operations":[["account_update",{...}]]}.
        Object[][] account_update_content = {{"account_update", account_updatemap}};

        final Map<String, Object[][]> trxmap = new HashMap<>();
        trxmap.put("operations", account_update_content);

        Log.i(TAG, "FollowUserInfo: ---------------------" + gson.toJson(trxmap));
        // Cache and history are cleared so each submit reloads the broadcast page fresh and
        // onPageFinished fires again for this transaction.
        mWebView.clearCache(true);
        mWebView.clearHistory();

        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);//使网页自适应屏幕宽度
        settings.setJavaScriptEnabled(true);//启用js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);

        // The page reports its outcome through androidResult.setResult. That call does not arrive
        // on the main thread, so the handling is posted with runOnUiThread.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, String result) {
                SetUserInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // The page reports success with the literal string "null" for err. Only
                        // then does the activity post the sticky event with code 5 and finish.
                        if (err.equals("null")) {
                            // The key dialog exists only when Charge is 0. With a stored key
                            // (Charge 1), builder was never created for this submit.
                            if (Charge == 0) {
                                builder.dismiss();
                            }
                            EventBus.getDefault().postSticky(new EventMessageBean(5, ""));
                            finish();
                        } else {
                            // On failure the key dialog stays open so the user can correct the
                            // key. An authority error gets its own message, and "timeout" gets the
                            // network message.
                            if (err.contains("missing required active authority")) {
                                ToastUtil.showShort(SetUserInfoActivity.this, R.string.active_key_error);
                            } else {
                                Log.e("cxy", "err：" + err + "------result：" + result);
                                ToastUtil.showShort(SetUserInfoActivity.this,
                                        err.equals("timeout") ? SetUserInfoActivity.this.getString(R.string.update_failure_network_anomalies) : SetUserInfoActivity.this.getString(R.string.update_failure_just_a_moment));
                            }
                        }
                    }
                });
            }
        }, "androidResult");


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A page with an SSL error is not loaded.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView instead of opening another app.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page has loaded, steemJS is called with the key, the transaction, the
                // username and Content.Node. Username and node are wrapped in single quotes rather
                // than JSON-encoded.
                try {
                    // 密钥以JSON字符串字面量传入，避免引号破坏脚本
                    mWebView.loadUrl("javascript:steemJS(" + gson.toJson(user_key) + "," + gson.toJson(trxmap) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Loading the bundled page starts the broadcast. Everything after this happens in
        // onPageFinished and setResult.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除选择器缓存
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        // First clears the picker's cached images, including the compressed files used for
        // uploads, then destroys the WebView. After this a pending setResult has no page left to
        // call it.
        mWebView.destroy();
    }

    /**
     * Fetches the account and fills in the form, the images and MEMO. A network failure shows a
     * message, and the form then stays empty.
     */
    private void getUserData(final String username) {
        // The account lookup takes a JSON array of names. For alice this is ["alice"], URL-encoded
        // to %5B%22alice%22%5D. If encoding fails, js stays "" and the bare URL is requested.
        String nameArray = "[\"" + username + "\"]";
        String js = "";
        try {
            js = URLEncoder.encode(nameArray, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Runs asynchronously from init. Until it succeeds, MEMO and jsonMateBean stay null and a
        // submit stops in putUserInfo.
        OkHttpClient.initGet(Http.USERMETHOD + js)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        SetUserInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(SetUserInfoActivity.this, R.string.chain_connection_failed);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the OkHttp thread, and all parsing and view updates
                        // run on the main thread.
                        final String result = response.body().string();
                        SetUserInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A body starting with "<!" or "<h" is taken as an HTML page and
                                // treated like a connection failure.
                                if (!result.isEmpty() && !result.substring(0, 2).equals("<!")
                                        && !result.substring(0, 2).equals("<h")) {
                                    // The raw reply is wrapped as {"result": ...} so Gson can map
                                    // it onto UserInfo, and the first entry of result is the
                                    // requested account.
                                    String test = "{\"result\":" + result + "}";
                                    final UserInfo userInfo = gson.fromJson(test, UserInfo.class);

                                    DrawableCrossFadeFactory factory =
                                            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

                                    // Metadata that is null, empty or "{}" leaves jsonMateBean as
                                    // it was and shows the default head image.
                                    if (userInfo.getResult().get(0).getJson_metadata() != null
                                            && !userInfo.getResult().get(0).getJson_metadata().isEmpty()
                                            && !userInfo.getResult().get(0).getJson_metadata().equals("{}")) {

                                        jsonMateBean = gson.fromJson(userInfo.getResult().get(0).getJson_metadata(), UserInfoJsonMateBean.class);
                                        try {
                                            // The random ObjectKey signature gives each load a new
                                            // cache key, so the avatar is fetched fresh instead of
                                            // being served from Glide's cache. A null profile
                                            // throws here, the catch skips both image loads, and
                                            // the profile checks below then skip the text fields.
                                            Glide.with(SetUserInfoActivity.this).load(jsonMateBean.getProfile().getProfile_image()).apply(new RequestOptions().placeholder(R.mipmap.error_head).signature(new ObjectKey(Math.random()))).transition(DrawableTransitionOptions.with(factory)).into(new SimpleTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    mCircleImageView_Head.setImageDrawable(resource);
                                                }
                                            });

                                            // The cover has no random signature, so it may come
                                            // from Glide's cache.
                                            Glide.with(SetUserInfoActivity.this).load(jsonMateBean.getProfile().getCover_image()).apply(new RequestOptions().placeholder(R.mipmap.userbg)).transition(DrawableTransitionOptions.with(factory)).into(new SimpleTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    mImageView_Bage.setImageDrawable(resource);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The nickname shows the username, not the profile name.
                                        mTextView_Nick.setText(username);

                                        // Only non-empty stored values fill the fields. The rest
                                        // stay blank, which putUserInfo later reads as no change.
                                        if (jsonMateBean.getProfile() != null && jsonMateBean.getProfile().getLocation() != null
                                                && !jsonMateBean.getProfile().getLocation().isEmpty()) {
                                            mEditText_Address.setText(jsonMateBean.getProfile().getLocation());
                                        }
                                        if (jsonMateBean.getProfile() != null && jsonMateBean.getProfile().getWebsite() != null
                                                && !jsonMateBean.getProfile().getWebsite().isEmpty()) {
                                            mEditText_Url.setText(jsonMateBean.getProfile().getWebsite());
                                        }
                                        if (jsonMateBean.getProfile() != null && jsonMateBean.getProfile().getAbout() != null
                                                && !jsonMateBean.getProfile().getAbout().isEmpty()) {
                                            mEditText_NickSig.setText(jsonMateBean.getProfile().getAbout());
                                        }
                                    } else {
                                        mCircleImageView_Head.setImageResource(R.mipmap.error_head);
                                    }
                                    // The memo key is taken whether or not the account has
                                    // metadata. It is the value putUserInfo requires before it
                                    // will broadcast.
                                    MEMO = userInfo.getResult().get(0).getMemo_key();

                                } else {
                                    // An empty or HTML reply leaves MEMO null, so a later submit
                                    // stops with the same message.
                                    ToastUtil.showLong(SetUserInfoActivity.this, R.string.chain_connection_failed);
                                }

                            }
                        });


                    }
                });
    }

}
