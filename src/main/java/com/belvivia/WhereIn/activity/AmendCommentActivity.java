/*
 * Lets the user edit a post that already exists. It first loads the post by author and permlink
 * and fills in the title, text, image grid and tags. In parallel it loads suggested tags taken
 * from the user's recent blog entries. On post, each newly picked image that has a crop URL is
 * uploaded one at a time through chained OkHttp callbacks, and the returned URLs are collected in
 * imglist. A "comment" operation is then built and sent in one of two ways: as JSON to
 * PostBaseUrl, or, when loginType is 1, through a script in a local HTML page inside the WebView.
 * myDialog is created in PostNextOne before the upload and posting methods write to it, so those
 * methods depend on that order.
 */
package com.belvivia.WhereIn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.GridImageAdapter;
import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.GetJsonPromBean;
import com.belvivia.WhereIn.entity.ImageViewResultOBean;
import com.belvivia.WhereIn.entity.MyBlogBean;
import com.belvivia.WhereIn.entity.PostPartBean;
import com.belvivia.WhereIn.entity.PostPortJsonBean;
import com.belvivia.WhereIn.entity.TAGBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.FullyGridLayoutManager;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.RedBookPresenter;
import com.belvivia.WhereIn.view.ViewUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the shared edit state in fields: selectList for images, taglist, taglist1 and taghotlist
 * for tags, and imglist, fileList and uploadIndex for the upload. Each network callback moves back
 * to the UI thread with runOnUiThread before it touches these fields or any view.
 */
public class AmendCommentActivity extends AppCompatActivity {

    /**
     * Built from the runtime class name and used only as the logcat tag.
     */
    private String TAG = this.getClass().getName();
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_post)
    TextView mTextView_post;
    @BindView(R.id.mEditText_Title)
    EditText mEditText_Title;
    @BindView(R.id.mEditText_Content)
    EditText mEditText_Content;
    @BindView(R.id.mTextView_length)
    TextView mTextView_length;
    @BindView(R.id.TagFlowLayout)
    TagFlowLayout TagFlowLayout;
    @BindView(R.id.TagFlowLayout_Hot)
    TagFlowLayout TagFlowLayout_Hot;
    @BindView(R.id.mImageView_Address)
    ImageView mImageView_Address;
    @BindView(R.id.mTextView_Address)
    TextView mTextView_Address;
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mLinearLayout_Address)
    LinearLayout mLinearLayout_Address;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mButton_Again)
    Button mButton_Again;
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    @BindView(R.id.AVLing1)
    LottieAnimationView AVLing1;
    @BindView(R.id.mTextView_CL)
    TextView mTextView_CL;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;

    private PopupWindow pop;
    /**
     * The result code expected back from TagActivity. onActivityResult only applies tags when this
     * code comes back for request TAGRESULT.
     */
    private final int RESULT = 3;
    private final int TAGRESULT = 1;
    private TagAdapter tagAdapter;
    private TagAdapter tagAdapter_hot;
    /**
     * The tags actually chosen; PostNextTwo and webViewPosting send this list as the post's tags.
     */
    private ArrayList<String> taglist;
    /**
     * Display list for TagFlowLayout: the entries of taglist in the same order, plus one trailing
     * "add tags" entry. Because the indices line up, a tap at index i means taglist.get(i), except
     * on the last index.
     */
    private ArrayList<String> taglist1;
    /**
     * Suggested tags shown in TagFlowLayout_Hot. A tap moves a tag from this list into taglist,
     * and removing a selected tag moves it back here.
     */
    private ArrayList<String> taghotlist;
    private Gson gson = null;
    private String plink;
    private String Username;
    private AlertDialog alertDialog;
    private SPUtils spUtils;
    private Locale locale;
    private MyDialog myDialog;
    /**
     * Server URLs of uploaded images, appended in upload order. Nothing in this class clears it,
     * so URLs from an earlier partial attempt stay for the next one.
     */
    private List<String> imglist;
    private RedBookPresenter redBookPresenter;
    private GridImageAdapter adapter;
    /**
     * Images in the grid, shared by reference with GridImageAdapter. Entries loaded from the post
     * have only a path, which is a remote URL. Entries from the picker are uploaded only when they
     * carry a crop URL.
     */
    private ArrayList<ImageItem> selectList;
    /**
     * Rebuilt in PostNextOne on every post attempt from the selectList entries that have a crop
     * URL.
     */
    private ArrayList<File> fileList;
    /**
     * Index of the next file to upload. It is raised before each request and lowered again on
     * failure, and it is never reset, so a retry resumes at the file that failed.
     */
    private int uploadIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_comment);
        ButterKnife.bind(this);
        // This "WhereIn" store supplies username, loginType and userKey, which are read later when
        // posting.
        spUtils = new SPUtils(this, "WhereIn");
        Intent intent = getIntent();
        // The "nick" and "link" extras are used as author and permlink for the initial fetch.
        // plink is also sent as the permlink of the edited post, so the edit targets the same
        // post.
        Username = intent.getStringExtra("nick");
        plink = intent.getStringExtra("link");
        init();
    }

    private void init() {
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        // The theme comes from a separate "WhereIn1" store. Only the value "hive" picks the hive
        // icon, colour and loading animation; any other value, including the default "steem",
        // picks the other set.
        if (new SPUtils(this,"WhereIn1").getString("mSwitch_hive","steem").equals("hive")){
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
            AVLing.setAnimation(R.raw.line_hive);
        }else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
            AVLing.setAnimation(R.raw.loading);
        }
        // The initial-load animation loops until a getData callback cancels it and hides it.
        AVLing1.setRepeatCount(LottieDrawable.INFINITE);
        selectList = new ArrayList<>();
        redBookPresenter = new RedBookPresenter();
        gson = new Gson();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter gets the selectList instance itself. Adding to selectList and calling
        // notifyDataSetChanged is how the grid is refreshed.
        adapter = new GridImageAdapter(this, addPicClickListener, selectList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview prefers each item's crop URL and falls back to its path, so local
                // crops and remote images can be shown together. The tapped position is passed
                // unchanged, which assumes the grid index matches selectList.
                if (selectList.size() > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    for (ImageItem item : selectList) {
                        if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                            list.add(item.getCropUrl());
                        } else {
                            list.add(item.path);
                        }
                    }
                    ImagePicker
                            .preview(AmendCommentActivity.this, redBookPresenter, list, position,
                                    new OnImagePickCompleteListener2() {
                                        @Override
                                        public void onPickFailed(PickerError error) {
                                            ToastUtil.showShort(AmendCommentActivity.this, "图片预览失败：" + error.getMessage());
                                        }

                                        @Override
                                        public void onImagePickComplete(ArrayList<ImageItem> items) {

                                        }
                                    });
                }
            }
        });
        // On API 24 and later the first entry of the user's locale list is used. The language is
        // checked for the post button size and for how tag labels are shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList lo = LocaleList.getDefault();
            locale = lo.get(0);
        } else {
            locale = Locale.getDefault();
        }
        // For any language other than "zh", the post button text is reduced to the sp_12
        // dimension.
        if (!locale.getLanguage().equals("zh")) {
            mTextView_post.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelOffset(R.dimen.sp_12));
        }

        taglist = new ArrayList<>();
        taglist1 = new ArrayList<>();
        taghotlist = new ArrayList<>();
        imglist = new ArrayList<>();


        // Renders taglist1. The last cell is the "add tags" entry and gets the stroked background
        // so it looks like a button.
        tagAdapter = new TagAdapter<String>(taglist1) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {

                TextView tv = (TextView) LayoutInflater.from(AmendCommentActivity.this).inflate(R.layout.item_tagflowlayout_layout,
                        TagFlowLayout, false);
                if (position == taglist1.size() - 1) {
                    tv.setBackgroundResource(R.drawable.shape_tag_text_stroke);
                }
                // The tag is looked up in the local database, quoted through sqlLiteral. On a hit,
                // a "zh" locale shows english_chinese and other locales show english. On a miss,
                // the raw tag is shown. The same query runs up to three times for each cell.
                if (!SQLUtils.QuerySQL(AmendCommentActivity.this, sqlLiteral(taglist1.get(position))).isEmpty()) {
                    String english = SQLUtils.QuerySQL(AmendCommentActivity.this, sqlLiteral(taglist1.get(position))).get(0).getEnglish();
                    String chinese = SQLUtils.QuerySQL(AmendCommentActivity.this, sqlLiteral(taglist1.get(position))).get(0).getChinese();
                    tv.setText(locale.getLanguage().equals("zh") ? english + "_" + chinese : english);
                } else {
                    tv.setText(taglist1.get(position));
                }
                return tv;
            }
        };
        tagAdapter_hot = new TagAdapter<String>(taghotlist) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {

                TextView tv = (TextView) LayoutInflater.from(AmendCommentActivity.this).inflate(R.layout.item_tagflowlayout_layout, TagFlowLayout_Hot, false);
                // Same label lookup as for the chosen tags, applied to the suggested list.
                if (!SQLUtils.QuerySQL(AmendCommentActivity.this, sqlLiteral(taghotlist.get(position))).isEmpty()) {
                    String english = SQLUtils.QuerySQL(AmendCommentActivity.this, sqlLiteral(taghotlist.get(position))).get(0).getEnglish();
                    String chinese = SQLUtils.QuerySQL(AmendCommentActivity.this, sqlLiteral(taghotlist.get(position))).get(0).getChinese();
                    tv.setText(locale.getLanguage().equals("zh") ? english + "_" + chinese : english);
                } else {
                    tv.setText(taghotlist.get(position));
                }
                return tv;
            }
        };
        TagFlowLayout_Hot.setAdapter(tagAdapter_hot);
        TagFlowLayout.setAdapter(tagAdapter);
        // Tapping a suggestion refuses when 15 tags are already chosen or the tag is already
        // chosen. Otherwise it appends the tag and rebuilds taglist1 with the trailing add entry.
        // Example: taglist [wherein, food] and a tap on "travel" gives taglist1 [wherein, food,
        // travel, add tags], and "travel" leaves the suggestions.
        TagFlowLayout_Hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                if (taglist.size() >= 15) {
                    ToastUtil.showShort(AmendCommentActivity.this, R.string.tags_max_15);
                    return false;
                }
                for (int j = 0; j < taglist.size(); j++) {
                    if (taglist.get(j).equals(taghotlist.get(i))) {
                        ToastUtil.showShort(AmendCommentActivity.this, R.string.this_label_already_exists);
                        return false;
                    }
                }
                taglist.add(taghotlist.get(i));
                if (taglist1 != null) {
                    taglist1.clear();
                }
                taglist1.addAll(taglist);
                taglist1.add(getString(R.string.add_tags));
                tagAdapter.notifyDataChanged();
                taghotlist.remove(i);
                tagAdapter_hot.notifyDataChanged();
                return true;
            }
        });
        // Tapping the last cell opens TagActivity with the current tags. The chosen list comes
        // back through onActivityResult.
        TagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                if (i == taglist1.size() - 1) {
                    Intent intent = new Intent(AmendCommentActivity.this, TagActivity.class);
                    intent.putStringArrayListExtra("tag", taglist);
                    startActivityForResult(intent, TAGRESULT);
                    return false;
                }
                // The "wherein" tag cannot be removed by tapping.
                if (taglist.get(i).equals("wherein")) {
                    ToastUtil.showShort(AmendCommentActivity.this, R.string.wherein_default_label);
                    return false;
                } else {
                    // A removed tag goes back to the suggestions, using the English name from the
                    // database when one is found. It is then removed at the same index from
                    // taglist and taglist1, which keeps the two lists aligned.
                    if (!SQLUtils.QuerySQL(AmendCommentActivity.this, sqlLiteral(taglist.get(i))).isEmpty()) {
                        taghotlist.add(SQLUtils.QuerySQL(AmendCommentActivity.this, sqlLiteral(taglist.get(i))).get(0).getEnglish());
                    } else {
                        taghotlist.add(taglist.get(i));
                    }
                    tagAdapter_hot.notifyDataChanged();
                    taglist.remove(i);
                    taglist1.remove(i);
                    tagAdapter.notifyDataChanged();
                    return true;
                }
            }
        });
        mEditText_Content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter ignores spaces and newlines only. Example: "a b\nc" shows 3, while
                // tabs and other whitespace are still counted.
                mTextView_length.setText(String.valueOf(mEditText_Content.getText().toString().replaceAll(" ", "").replaceAll("\n", "").length()));
            }
        });
        // Both network loads start when setup ends, and each one has its own loading animation and
        // retry control.
        getData(Username, plink);
        MyHotTag();
    }

    /**
     * Handles back, post, the address toggle and the two retry buttons.
     */
    @OnClick({R.id.mImageView_Back, R.id.mTextView_post, R.id.mLinearLayout_Address, R.id.mTextView_CL, R.id.mImageView_Address, R.id.mButton_Again})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Back:
                ShowDialog(getString(R.string.modify_ask));
                break;
            case R.id.mTextView_post:
                // Checks run in this order: content, images, tags, title. Only the first failure
                // is reported, and nothing is sent.
                String contentStr = mEditText_Content.getText().toString().trim();
                String titleStr = mEditText_Title.getText().toString().trim();
                if (contentStr.isEmpty()) {
                    ToastUtil.showShort(this, R.string.content_not_null);
                    return;
                } else if (selectList.isEmpty()) {
                    ToastUtil.showShort(this, R.string.please_select_picture);
                    return;
                } else if (taglist.isEmpty()) {
                    ToastUtil.showShort(this, R.string.please_select_label);
                    return;
                } else if (titleStr.isEmpty()) {
                    ToastUtil.showShort(this, R.string.please_fill_in_the_title);
                    return;
                }
                PostNextOne(titleStr, contentStr);
                break;
            // Flips the icon and text colour and keeps the on/off state as the string "true" or
            // "false" in the view's tag. The tag must be set before the first tap, or getTag
            // returns null.
            case R.id.mImageView_Address://地址开关
                if (mImageView_Address.getTag().equals("true")) {
                    mImageView_Address.setImageResource(R.mipmap.address_false);
                    mTextView_Address.setTextColor(getResources().getColor(R.color.TextColor1));
                    mImageView_Address.setTag("false");
                } else {
                    mImageView_Address.setImageResource(R.mipmap.address_true);
                    mTextView_Address.setTextColor(getResources().getColor(R.color.text_bag));
                    mImageView_Address.setTag("true");
                }
                break;
            case R.id.mButton_Again:
                // The retry button is hidden, and getData shows the loading animation again. If
                // this request also fails, the button reappears.
                mButton_Again.setVisibility(View.GONE);
                getData(Username, plink);
                break;
            case R.id.mTextView_CL:
                // Hidden before the reload, and shown again only if MyHotTag's request fails.
                mTextView_CL.setVisibility(View.GONE);
                MyHotTag();
                break;
        }
    }

    /**
     * Only picker entries with a non-empty crop URL become files to upload. Remote images loaded
     * from the post are not uploaded again; the posting methods prepend them instead. With no
     * files to upload, the post is sent at once using whatever imglist already holds.
     */
    private void PostNextOne(String title, String text) {
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.uploading_pictures));
        fileList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getCropUrl() != null && !selectList.get(i).getCropUrl().isEmpty()) {
                File file = new File(selectList.get(i).getCropUrl());
                fileList.add(file);
            }
        }
        if (fileList.isEmpty()) {
            if (spUtils.getInt("loginType") == 1) {
                webViewPosting(title, text, imglist);
            } else {
                PostNextTwo(title, text, imglist);
            }
        } else {
            RecursionOKHTTP(title, text);

        }
    }

    /**
     * Sends the file at uploadIndex as a multipart "image" part and waits for the callback. On
     * code 1 it stores the returned URL and calls itself again on the UI thread for the next file.
     * After the last file it moves on to posting.
     */
    private void RecursionOKHTTP(String title, String text) {
        if (uploadIndex < fileList.size() && fileList.get(uploadIndex) != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            builder.addFormDataPart("image", "123.jpg",
                    RequestBody.create(MediaType.parse("image/png"), fileList.get(uploadIndex)));
            Log.i(TAG, "RecursionOKHTTP: --------------------" + fileList.get(uploadIndex).length());
            // Raised before the request so the dialog shows a count starting at 1. Example: the
            // first file shows "uploading 1", and after three successes uploadIndex equals 3.
            uploadIndex++;
            myDialog.setMsg(getString(R.string.are_uploading) + uploadIndex + getString(R.string.graphics));
            //创建RequestBody
            RequestBody body = builder.build();
            //异步请求
            OkHttpClient.initPost(Http.UploadImage + "?imageType=2"
                    , body).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            mTextView_post.setText(R.string.upload_again);
                            // Winding back the index means the next press of post retries this
                            // same file instead of skipping it.
                            uploadIndex--;
                            ToastUtil.showShort(AmendCommentActivity.this, getString(R.string.image_upload_failed) + String.valueOf(e));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is kept as a string for both the log
                    // and the parsing.
                    final String result = response.body().string();
                    Log.i(TAG, "onResponse: ---------" + result);
                    // A body that starts with "<" is treated as an HTML error page and not parsed
                    // as JSON. A body Gson cannot read fails the same way.
                    ImageViewResultOBean parsed = null;
                    if (!result.isEmpty() && !result.substring(0, 1).equals("<")) {
                        try {
                            parsed = new Gson().fromJson(result, ImageViewResultOBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                    final ImageViewResultOBean imageResultBean = parsed;
                    if (imageResultBean != null) {
                        if (imageResultBean.getCode() == 1) {
                            // Called on the OkHttp thread. The next step waits until
                            // runOnUiThread, so the uploads stay strictly in sequence.
                            imglist.add(String.valueOf(imageResultBean.getData()));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example with three files: after the third success
                                    // uploadIndex is 3, which equals fileList.size(), so the post
                                    // is sent instead of another upload.
                                    if (uploadIndex == fileList.size()) {
                                        if (spUtils.getInt("loginType") == 1) {
                                            webViewPosting(title, text, imglist);
                                        } else {
                                            PostNextTwo(title, text, imglist);
                                        }

                                    } else {
                                        RecursionOKHTTP(title, text);
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.closeDialog(myDialog);
                                    mTextView_post.setText(R.string.upload_again);
                                    uploadIndex--;
                                    ToastUtil.showShort(AmendCommentActivity.this, imageResultBean.getMsg());
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                mTextView_post.setText(R.string.upload_again);
                                uploadIndex--;
                                ToastUtil.showShort(AmendCommentActivity.this, R.string.image_upload_failed_1);
                            }
                        });
                    }
                }
            });
        } else if (uploadIndex == fileList.size()) {
            // Every file already has a URL from an earlier attempt, so the post is sent again.
            if (spUtils.getInt("loginType") == 1) {
                webViewPosting(title, text, imglist);
            } else {
                PostNextTwo(title, text, imglist);
            }
        } else {
            // This is reached when the next entry is null. Only the dialog is closed and no post
            // is made.
            DialogUtils.closeDialog(myDialog);
        }
    }

    /**
     * The negative "give up" button ends the activity and drops the edits. The positive "cancel"
     * button only closes the prompt. The back image and the system back button both use this
     * prompt.
     */
    private void ShowDialog(String Message) {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(R.string.prompt)
                .setMessage(Message)
                .setNegativeButton(R.string.to_give_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog = mBuilder.create();
        alertDialog.show();
    }

    private void PostNextTwo(String title, String text, List<String> list) {
        // A copy is made so that prepending remote paths does not change imglist between attempts.
        list = new ArrayList<>(list);
        // Walks selectList backwards and inserts at index 0, so remote images keep their grid
        // order ahead of the new uploads. Example: selectList [httpA, local, httpB] with uploaded
        // [U] gives [httpA, httpB, U]. The check is a substring match on "http".
        for (int i = selectList.size() - 1; i >= 0; i--) {
            if (selectList.get(i).getPath().contains("http")) {
                list.add(0, selectList.get(i).getPath());
            }
        }
        myDialog.setMsg(getString(R.string.synchronizing_posts));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i) + "\n\n");
        }
        // The body is each image URL followed by a blank line, then two more newlines, the text,
        // and the Content.WhereINTAG suffix.
        String body = sb + "\n\n" + text + Content.WhereINTAG;
        String[] tags = taglist.toArray(new String[taglist.size()]);
        // This metadata has the same shape that getData reads back: image, tags and text. That is
        // what lets a later edit load this post again.
        Map<String, Object> map_json = new HashMap<>();
        map_json.put("tags", tags);
        map_json.put("image", list);
        map_json.put("device", "Android");
        map_json.put("app", "wherein/1.0");
        map_json.put("text", text);
        Map<String, Object> map = new HashMap<>();
        map.put("parent_author", "");
        // The parent author is empty and the parent permlink is fixed. The edit is keyed by author
        // plus plink.
        map.put("parent_permlink", "hive-193186");
        map.put("author", spUtils.getString("username"));
        map.put("permlink", plink);
        map.put("title", title);
        map.put("body", body);
        map.put("json_metadata", gson.toJson(map_json));
        // The operation is a two-element array, the name "comment" and its map, inside the
        // "operations" list that the post endpoint receives.
        Object[][] paramsOfTrxd = new Object[][]{
                {"comment", map},
        };
        Map<String, Object> trxmap = new HashMap<>();
        trxmap.put("operations", paramsOfTrxd);
        Log.i(TAG, "AmendComment: ---------data----------" + gson.toJson(trxmap));
        //创建RequestBody
        RequestBody body1 = FormBody.create(MediaType.parse("application/json"),
                gson.toJson(trxmap));
        //异步请求
        OkHttpClient.initPost(Http.PostBaseUrl,
                body1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(AmendCommentActivity.this, getString(R.string.modification_failed) + String.valueOf(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i(TAG, "onResponse: -----------" + result);
                try {
                    // Parsed first so that a body that is not JSON goes to the catch block. There
                    // the dialog is closed and a failure message is shown.
                    JSONObject jsonObject = new JSONObject(result);
                    // A response is treated as a failure whenever the raw text contains
                    // "error_description". If the text is not JSON, the dialog is closed and a
                    // failure is shown.
                    if (result.indexOf("error_description") != -1) {
                        final String msg = jsonObject.getString("error_description");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(AmendCommentActivity.this, msg);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(AmendCommentActivity.this, R.string.modified_successfully);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                // The dialog is closed only while the activity is still alive, and
                                // then the screen finishes.
                                if (!AmendCommentActivity.this.isDestroyed()) {
                                    DialogUtils.closeDialog(myDialog);
                                }
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(AmendCommentActivity.this, R.string.modify_the_failure_just_a_moment);
                        }
                    });
                }
            }
        });
    }

    /**
     * Wraps a value as an SQL string literal and doubles any single quote inside it. Example: it's
     * becomes 'it''s'.
     */
    private static String sqlLiteral(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * Clearing pop after dismissing means a second call does nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Fetches the post by author and permlink; the permlink goes into the query wrapped in double
     * quotes. On failure only the retry button is shown, so the form stays empty until a retry
     * succeeds.
     */
    public void getData(String author, String permlink) {
        AVLing1.setVisibility(View.VISIBLE);
        AVLing1.playAnimation();
        //异步请求
        OkHttpClient.initGet(Http.by_content + "?author=" + author + "&permlink=\"" + permlink + "\"").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing1.cancelAnimation();
                        AVLing1.setVisibility(View.GONE);
                        mButton_Again.setVisibility(View.VISIBLE);
                        Log.i(TAG, "run: ------------------" + String.valueOf(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing1.cancelAnimation();
                        AVLing1.setVisibility(View.GONE);
                        // Bodies starting with "<!" or "<h" are treated as HTML error pages and
                        // ignored. A body Gson cannot read returns quietly, with no message shown.
                        if (!result.isEmpty() && !result.substring(0, 2).equals("<!")
                                && !result.substring(0, 2).equals("<h")) {
                            Gson gson = new Gson();
                            PostPartBean postPartBean;
                            try {
                                postPartBean = gson.fromJson(result, PostPartBean.class);
                            } catch (JsonParseException e) {
                                return;
                            }
                            mEditText_Title.setText(postPartBean.getTitle());
                            // json_metadata is itself a JSON string and needs a second parse. When
                            // it is empty or "{}", only the title is filled in.
                            if (postPartBean.getJson_metadata() != null && !postPartBean.getJson_metadata().isEmpty() && !postPartBean.getJson_metadata().equals("{}")) {
                                PostPortJsonBean postPortJsonBean;
                                try {
                                    postPortJsonBean = gson.fromJson(postPartBean.getJson_metadata(), PostPortJsonBean.class);
                                } catch (JsonParseException e) {
                                    return;
                                }
                                // Each image URL becomes an ImageItem with a path but no crop URL.
                                // That is why PostNextOne does not upload these and the posting
                                // methods prepend them instead.
                                for (int i = 0; i < postPortJsonBean.getImage().size(); i++) {
                                    ImageItem imageItem = new ImageItem();
                                    imageItem.setPath(postPortJsonBean.getImage().get(i));
                                    selectList.add(imageItem);
                                }
                                // Tags are appended without clearing taglist first, and taglist1
                                // is rebuilt from it with the trailing add entry.
                                for (int i = 0; i < postPortJsonBean.getTags().size(); i++) {
                                    taglist.add(postPortJsonBean.getTags().get(i));
                                }
                                if (taglist1 != null) {
                                    taglist1.clear();
                                }
                                taglist1.addAll(taglist);
                                taglist1.add(getString(R.string.add_tags));
                                tagAdapter.notifyDataChanged();
                                adapter.notifyDataSetChanged();
                                mEditText_Content.setText(postPortJsonBean.getText());
                                // Puts the cursor at the end of the loaded text. The counter uses
                                // the same space-and-newline rule as the TextWatcher.
                                mEditText_Content.setSelection(mEditText_Content.getText().toString().length());
                                mTextView_length.setText(
                                        String.valueOf(
                                                postPortJsonBean
                                                        .getText()
                                                        .replaceAll(" ", "")
                                                        .replaceAll("\n", "")
                                                        .length()));
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through ShowDialog instead of closing the screen at once.
        ShowDialog(getResources().getString(R.string.modify_ask));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放图片缓存
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        mWebView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned list replaces the chosen tags completely, and taglist1 is rebuilt with the
        // trailing add entry. The suggestions list is left as it is.
        if (resultCode == RESULT && requestCode == TAGRESULT) {
            if (taglist != null) {
                taglist.clear();
            }
            if (taglist1 != null) {
                taglist1.clear();
            }
            taglist.addAll(data.getStringArrayListExtra("tag"));
            taglist1.addAll(taglist);
            taglist1.add(getString(R.string.add_tags));
            tagAdapter.notifyDataChanged();
        }
    }

    /**
     * Asks the blog endpoint for the user's entries, using a bean with the username and a limit of
     * "10" that Gson serializes and URL-encodes into the query. If encoding fails, the query value
     * stays empty.
     */
    private void MyHotTag() {
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        GetJsonPromBean getJsonPromBean = new GetJsonPromBean();
        getJsonPromBean.setTag(spUtils.getString("username"));
        getJsonPromBean.setLimit("10");
        String json = gson.toJson(getJsonPromBean);
        String encode = "";
        try {
            encode = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //异步请求
        OkHttpClient.initGet(Http.User_blog
                + "?query=" + encode).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        mTextView_CL.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // A bare JSON array is the only accepted body; a body starting with "{"
                        // counts as a failure, just like HTML. The array is wrapped as {"result":
                        // ...} so it fits MyBlogBean. Example: [{..},{..}] becomes
                        // {"result":[{..},{..}]}.
                        if (!result.isEmpty() && !result.substring(0, 2).equals("<!")
                                && !result.substring(0, 2).equals("<h") && !result.substring(0, 1).equals("{")) {
                            String jsonStr = "{\"result\":" + result + "}";
                            MyBlogBean myBlogBean = gson.fromJson(jsonStr, MyBlogBean.class);
                            List<String> taglist1 = new ArrayList<>();
                            for (int i = 0; i < myBlogBean.getResult().size(); i++) {
                                // Reads each entry's json_metadata and its "tags" value as an
                                // array. An entry whose metadata has no tags, or is not JSON, adds
                                // nothing and does not stop the loop.
                                String string = myBlogBean.getResult().get(i).getJson_metadata();
                                List<String> taglist2 = new ArrayList<>();
                                try {
                                    JSONObject jsonP = new JSONObject(string);
                                    JSONArray jsonArray = new JSONArray(jsonP.getString("tags"));
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        taglist2.add(String.valueOf(jsonArray.get(j)));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                taglist1.addAll(taglist2);
                            }
                            // The set removes duplicates and keeps the first appearance. Example:
                            // [a, b, a, c] adds a, b, c in that order. Entries are appended to
                            // taghotlist, which is not cleared.
                            Set<Object> taglist3 = new HashSet<>();
                            for (Object i : taglist1) {
                                if (taglist3.add(i)) {
                                    taghotlist.add(String.valueOf(i));
                                }
                            }
                            tagAdapter_hot.notifyDataChanged();
                        } else {
                            ToastUtil.showLong(AmendCommentActivity.this, R.string.common_tags_failed_to_load);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the same operation as PostNextTwo, but hands it to a script in a local page instead
     * of posting it from Java. The image list, body and metadata are built the same way.
     */
    private void webViewPosting(String title, String text, List<String> list) {
        list = new ArrayList<>(list);
        for (int i = selectList.size() - 1; i >= 0; i--) {
            if (selectList.get(i).getPath().contains("http")) {
                list.add(0, selectList.get(i).getPath());
            }
        }
        myDialog.setMsg(getResources().getString(R.string.synchronizing_posts));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i) + "\n\n");
        }
        String body = sb + "\n\n" + text + Content.WhereINTAG;
        String[] tags = taglist.toArray(new String[taglist.size()]);
        Map<String, Object> map_json = new HashMap<>();
        map_json.put("tags", tags);
        map_json.put("image", list);
        map_json.put("device", "Android");
        map_json.put("app", "wherein/1.0");
        map_json.put("text", text);
        Map<String, Object> map = new HashMap<>();
        map.put("parent_author", "");
        map.put("parent_permlink", "hive-193186");
        map.put("author", spUtils.getString("username"));
        map.put("permlink", plink);
        map.put("title", title);
        map.put("body", body);
        map.put("json_metadata", gson.toJson(map_json));
        Object[][] paramsOfTrxd = new Object[][]{
                {"comment", map},
        };
        Map<String, Object> trxmap = new HashMap<>();
        trxmap.put("operations", paramsOfTrxd);
        // The cache and history are cleared so each post loads the page fresh, and the script then
        // runs again from onPageFinished.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings webSettings = mWebView.getSettings();//提供浏览器设置的基本信息
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);//允许启用地理定位
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);//允许存储
        webSettings.setBlockNetworkImage(false);//允许加载网络图片
        // The page reports back through androidResult.setResult. An err of the string "null" means
        // success, "timeout" shows the network message, and anything else shows the generic
        // failure. The dialog is closed in each case.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (err.equals("null")) {
                            ToastUtil.showShort(AmendCommentActivity.this, R.string.modified_successfully);
                            DialogUtils.closeDialog(myDialog);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            finish();
                        } else {
                            ToastUtil.showShort(AmendCommentActivity.this,
                                    err.equals("timeout")? getString(R.string.modify_the_failure_network_anomalies) :getString(R.string.modify_the_failure_just_a_moment));
                            DialogUtils.closeDialog(myDialog);
                        }
                    }
                });
            }
        }, "androidResult");
        // Any SSL error cancels that load, so the page does not continue over a failing TLS
        // connection.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this same WebView.
                mWebView.loadUrl(url);
                return true;//true表示拦截url
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    // After the page loads, steemJS is called with the decrypted user key, the
                    // operation JSON as an object literal, the username and Content.Node. The
                    // string arguments are passed inside single quotes. If decryption throws, the
                    // script is never called and the loading dialog stays open.
                    mWebView.loadUrl("javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES") + "'," + gson.toJson(trxmap)
                            + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        // Loading starts only after the interface and client are set, so the page's callback and
        // onPageFinished are in place before it runs.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    /**
     * Opens the picker for JPEG or PNG files, with the camera and cropping. The limit is 9 minus
     * the current count; for example, 4 images leave room for 5 more.
     */
    private GridImageAdapter.onAddPicClickListener addPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            Set<MimeType> set = new HashSet<>();
            set.add(MimeType.JPEG);
            set.add(MimeType.PNG);
            ImagePicker
                    .withCrop(redBookPresenter)
                    .setMaxCount(9 - selectList.size())
                    .showCamera(true)
                    .setColumnCount(4)
                    .mimeTypes(set)
                    .assignGapState(false)
                    .setFirstImageItemSize(1000, 1000)
                    .pick(AmendCommentActivity.this, new OnImagePickCompleteListener2() {
                        @Override
                        public void onPickFailed(PickerError error) {
                            // A cancelled pick is ignored, and any other picker error is shown as
                            // a toast.
                            if (error.getCode() == PickerError.CANCEL.getCode()) {
                                return;
                            }
                            Toast.makeText(AmendCommentActivity.this, error.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onImagePickComplete(ArrayList<ImageItem> items) {
                            // Picked items are appended and the grid refreshes. PostNextOne
                            // uploads only those whose crop URL is set.
                            selectList.addAll(items);
                            adapter.notifyDataSetChanged();
                        }

                    });
        }
    };

}
