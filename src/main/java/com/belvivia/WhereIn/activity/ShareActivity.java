/*
 * Builds a shareable card for one post and lets the user send it to WeChat or save it. The author
 * nick and permlink come from the launching intent. They drive an HTTP fetch that fills in the
 * title and cover, an avatar load, and a QR code that points at the post. A button tap draws the
 * whole content layout into a bitmap, checks the storage permission and saves the bitmap, then
 * either sends it to WeChat as an image message (chat or timeline) or just confirms the save. The
 * saved file path stays in a field so that the WeChat response listener registered in onResume can
 * delete the file once the share ends, whatever the outcome.
 */
package com.belvivia.WhereIn.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.PostPartBean;
import com.belvivia.WhereIn.entity.PostPortJsonBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.BitmapUtils;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.util.WXPayUtils;
import com.belvivia.WhereIn.util.ZXingUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ShareActivity extends AppCompatActivity {
    /**
     * Author name taken from the intent; used in the content query, the avatar URL and the QR code
     * text.
     */
    private String nick;
    /**
     * Post permlink from the intent; besides the query and QR code, it decides which QR target is
     * used.
     */
    private String link;
    @BindView(R.id.mRelativeLayout_content)
    RelativeLayout mRelativeLayout_content;
    @BindView(R.id.mImageView_text)
    ImageView mImageView_text;
    @BindView(R.id.mTextView_title)
    TextView mTextView_title;
    @BindView(R.id.mTextView_username)
    TextView mTextView_username;
    @BindView(R.id.mImageView_cover)
    ImageView mImageView_cover;
    @BindView(R.id.ProgressBar1)
    ProgressBar ProgressBar1;
    @BindView(R.id.mImageView_QRCode)
    ImageView mImageView_QRCode;
    @BindView(R.id.mImageView_head)
    ImageView mImageView_head;
    @BindView(R.id.mLinearLayout_share)
    LinearLayout mLinearLayout_share;
    /**
     * Screen width in pixels, used to make the cover image a full-width square.
     */
    private int fillWidth;//屏幕的宽度
    private IWXAPI api;
    private WXPayUtils wxPayUtils;
    //缩略图
    private static final int THUMB_SIZE = 150;
    /**
     * Snapshot of the content layout taken on each share or save tap; savePic always writes
     * whichever snapshot was taken last.
     */
    private Bitmap bitmap;
    /**
     * Starts empty so the response listener's isEmpty checks skip deletion until a picture has
     * been saved; each savePic call overwrites it.
     */
    private String path = "";
    private int pendingType;
    private int pendingShareType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must follow setContentView because the bound views are looked up in the inflated layout,
        // and must precede init, which uses those views.
        ButterKnife.bind(this);
        OtherUtils.config(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        init();
    }

    private void init() {
        nick = getIntent().getStringExtra("nick");
        link = getIntent().getStringExtra("link");
        wxPayUtils = WXPayUtils.getInstance();
        Locale currentLocale;
        // From N onward the first entry of the user's locale list is used; older versions fall
        // back to the single default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = LocaleList.getDefault().get(0);
        } else {
            currentLocale = Locale.getDefault();
        }
        String language = currentLocale.getLanguage();
        // Only the language code is compared, so every Chinese region gets the Chinese artwork and
        // any other language gets the English one.
        if (language.equals("zh")) {
            //中文版
            mImageView_text.setImageResource(R.mipmap.share_text);
        } else {
            //英文版
            mImageView_text.setImageResource(R.mipmap.share_your_life);
        }
        ToastUtil.showShort(this, getString(R.string.share_link));
        //获取屏幕的宽度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        fillWidth = dm.widthPixels;
        //将图片填充为内容的宽高
        ViewGroup.LayoutParams layoutParams = mImageView_cover.getLayoutParams();
        layoutParams.width = fillWidth;
        layoutParams.height = fillWidth;
        mImageView_cover.setLayoutParams(layoutParams);
        initData();
    }

    private void initData() {
        //请求内容接口
        mTextView_username.setText(nick);
        // The permlink value is wrapped in literal double quotes inside the query string, while
        // the author is appended as is.
        String postPart_url = Http.by_content + "?author=" + nick + "&permlink=\"" + link + "\"";
        OkHttpClient.initGet(postPart_url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar1.setVisibility(View.GONE);
                        ToastUtil.showShort(ShareActivity.this, R.string.network_error_try_again);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread; views may only be touched on the
                // UI thread, hence the hop below.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply counts as JSON only when it is non-empty and does not start with
                        // "<!" or "<h", which screens out HTML pages before Gson parses it.
                        if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                            Gson gson = new Gson();
                            PostPartBean postPartBean;
                            try {
                                postPartBean = gson.fromJson(result, PostPartBean.class);
                            } catch (JsonParseException e) {
                                return;
                            }
                            // json_metadata is a JSON string nested inside the reply, so it is
                            // parsed a second time; null, empty or "{}" leaves title and cover
                            // untouched.
                            if (postPartBean.getJson_metadata() != null && !postPartBean.getJson_metadata().isEmpty() && !postPartBean.getJson_metadata().equals("{}")) {
                                PostPortJsonBean postPortJsonBean;
                                try {
                                    postPortJsonBean = gson.fromJson(postPartBean.getJson_metadata(), PostPortJsonBean.class);
                                } catch (JsonParseException e) {
                                    return;
                                }
                                // The post's own title wins; when it is empty, the metadata's text
                                // field is shown instead.
                                if (postPartBean.getTitle().isEmpty()) {
                                    mTextView_title.setText(postPortJsonBean.getText());
                                } else {
                                    mTextView_title.setText(postPartBean.getTitle());
                                }
                                // The response can arrive after the activity has closed, and Glide
                                // refuses to start a load for a destroyed activity. Only the first
                                // image in the list becomes the cover.
                                if (postPortJsonBean.getImage()!=null && !postPortJsonBean.getImage().isEmpty() && !isDestroyed()) {
                                    DrawableCrossFadeFactory drawableCrossFadeFactory =
                                            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                                    RequestOptions requestOptions = new RequestOptions().placeholder(R.color.gray).skipMemoryCache(true).dontAnimate();
                                    Glide.with(ShareActivity.this).load(postPortJsonBean.getImage().get(0))
                                            .apply(requestOptions)
                                            .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                                            .into(new SimpleTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                                    mImageView_cover.setImageDrawable(drawable);
                                                    // The progress bar is hidden only once a cover
                                                    // drawable actually arrives.
                                                    ProgressBar1.setVisibility(View.GONE);
                                                }
                                            });
                                }
                            }
                        }
                    }
                });
            }
        });
        //获取用户头像
        String url = "https://steemitimages.com/u/" + nick + "/avatar/small";
        if (!isDestroyed()) {
            // The avatar is loaded as a Bitmap, and the QR code is built only inside its ready
            // callback, so the QR code appears only after the avatar has loaded.
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.mipmap.error_head))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mImageView_head.setImageBitmap(resource);
                            Bitmap logo;
                            // Permlinks containing "wherein-" are encoded as the app's own web
                            // page with username and link parameters; all others encode
                            // Http.PostUrl plus "/@nick/link". Both codes are dp_60 square.
                            if (link.contains("wherein-")) {
                                logo = ZXingUtils.createQRImage("http://203.0.113.10:7007/wherein/whereinApp/?username="
                                        + nick + "&link=" + link, getResources().getDimensionPixelSize(R.dimen.dp_60), getResources().getDimensionPixelSize(R.dimen.dp_60));
                            } else {
                                logo = ZXingUtils.createQRImage(Http.PostUrl + "/@" + nick + "/" + link, getResources().getDimensionPixelSize(R.dimen.dp_60), getResources().getDimensionPixelSize(R.dimen.dp_60));
                            }

                            mImageView_QRCode.setImageBitmap(logo);
                        }
                    });
        }
    }

    /**
     * Dispatches the four bound buttons: share to a chat, share to the timeline, save only, and
     * exit.
     */
    @OnClick({R.id.mImageView_friend, R.id.mImageView_friendCircle, R.id.mImageView_save, R.id.mButton_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_friend:
                // Sharing needs WeChat as reported by getOpenWXApp; the snapshot is taken at tap
                // time, before the permission check.
                if (wxPayUtils.getOpenWXApp(this)) {
                    bitmap = createBitmap(mRelativeLayout_content);
                    //保存图片，生成路径
                    checkAndRequestSavePermission(0, 0);
                } else {
                    ToastUtil.showShort(this, R.string.install_the_latest_wechat);
                }
                break;
            case R.id.mImageView_friendCircle:
                if (wxPayUtils.getOpenWXApp(this)) {
                    bitmap = createBitmap(mRelativeLayout_content);
                    //保存图片，生成路径
                    checkAndRequestSavePermission(0, 1);
                } else {
                    ToastUtil.showShort(this, R.string.install_the_latest_wechat);
                }
                break;
            case R.id.mImageView_save:
                bitmap = createBitmap(mRelativeLayout_content);
                // Type 1 saves only; shareType is then ignored by savePic.
                checkAndRequestSavePermission(1, 0);
                break;
            case R.id.mButton_exit:
                finish();
                break;
        }
    }

    //安卓6.0后得动态获取权限，储存空间权限
    private void checkAndRequestSavePermission(int type, int shareType) {
        // From M onward writing to storage needs a runtime grant; when it is missing, this call
        // requests it with request code 1 and onRequestPermissionsResult saves once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果没有授权，弹出授权对话框
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                pendingType = type;
                pendingShareType = shareType;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                savePic(type, shareType);
            }
        } else {
            savePic(type, shareType);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            savePic(pendingType, pendingShareType);
        }
    }

    /**
     * 生成Bitmap
     *
     * @param v
     * @return
     */
    public Bitmap createBitmap(View v) {
        //按照View大小创建与之一样大的Bitmap，Bitmap.Config表示Bitmap的编码
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        //用Canvas使用Bitmap创建画布
        Canvas canvas = new Canvas(bitmap);
        //画布颜色
        canvas.drawColor(Color.WHITE);
        //将View画到画布上
        v.draw(canvas);
        // The view must already be laid out; a zero width or height makes Bitmap.createBitmap
        // throw. The white fill keeps transparent areas white in the saved picture.
        return bitmap;
    }

    private void savePic(int type, int shareType) {
        path = BitmapUtils.saveImage(bitmap, ShareActivity.this);
        // An empty string from BitmapUtils.saveImage means the save failed, so only a toast is
        // shown.
        if (path != null && path.isEmpty()) {
            //为空则保存失败
            ToastUtil.showShort(ShareActivity.this, R.string.failed_to_save_the_picture);
        } else if (type == 0) {//分享
            // WeChat receives the image by file path, while the thumbnail travels inline as bytes.
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(path);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            final Bitmap thumb = BitmapFactory.decodeFile(path);
            // The thumbnail is scaled to 150×150 regardless of aspect ratio, e.g. a 1080×1600
            // snapshot becomes 150×150; the full decode is recycled right after.
            Bitmap bmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            thumb.recycle();
            // Passing true recycles the scaled bitmap once its PNG bytes are captured.
            msg.thumbData = bmpToByteArray(bmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is "img" followed by the current time in milliseconds, so
            // successive requests get distinct tags.
            req.transaction = buildTransaction("img");
            req.message = msg;
            if (shareType == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // The outcome comes back through the WXPayUtils listener installed in onResume, not
            // through a return value.
            api.sendReq(req);
        } else {//保存成功
            ToastUtil.showShort(this, R.string.save_success);
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The PNG format is lossless, so the quality argument has no effect. The bitmap may be
        // recycled next because its pixels are already in the stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; any exception is only printed.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume, including the return from WeChat, so the shared
        // WXPayUtils instance calls back into this activity.
        WXPayUtils.getInstance().setListener(new WXPayUtils.WXPayResponseListener() {
            @Override
            public void response(BaseResp baseResp) {
                // Only send-message responses are handled. Every error code below does the same
                // thing: it deletes the saved image if a path exists.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//表示整个分享过程的状态
                    switch (baseResp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            //用户同意
                            if (!path.isEmpty()) {
                                OtherUtils.deleteSingleFile(path);
                            }
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            //用户取消
                            if (!path.isEmpty()) {
                                OtherUtils.deleteSingleFile(path);
                            }
                            break;
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            //用户拒绝授权
                            if (!path.isEmpty()) {
                                OtherUtils.deleteSingleFile(path);
                            }
                            break;
                        case BaseResp.ErrCode.ERR_COMM:
                            //一般错误
                            if (!path.isEmpty()) {
                                OtherUtils.deleteSingleFile(path);
                            }
                            break;
                        case BaseResp.ErrCode.ERR_UNSUPPORT:
                            //不支持错误
                            if (!path.isEmpty()) {
                                OtherUtils.deleteSingleFile(path);
                            }
                            break;
                        default:
                            //其他不可名状的东西
                            if (!path.isEmpty()) {
                                OtherUtils.deleteSingleFile(path);
                            }
                            break;
                    }
                }
            }
        });
    }
}
