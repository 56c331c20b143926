/*
 * Runs the screen for writing and publishing a post: the user writes text (the title is filled in
 * from it automatically), picks up to nine images, moves tags between a selected list and a
 * recommended list, and may choose a location, while drafts are kept in preferences. Publishing is
 * a chain of asynchronous steps. Cropped images are uploaded one at a time, then the post is
 * broadcast as a "comment" operation, either over HTTP (PostNextTwo) or, when loginType is 1, by a
 * JavaScript page in a WebView (webViewPosting, optionally followed by webViewPostingDouble to the
 * other chain). After a broadcast succeeds, payout options and a points request are sent, and
 * location details go through PostNextThreeF1 and PostNextThree before the screen closes. The
 * fields flag, isFirst and uploadIndex carry state between taps of the post button, so a failed
 * attempt resumes instead of repeating steps that already finished.
 */
package com.belvivia.WhereIn.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.GridImageAdapter;
import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.AddRessmorenBean;
import com.belvivia.WhereIn.entity.GetJsonPromBean;
import com.belvivia.WhereIn.entity.ImageViewResultOBean;
import com.belvivia.WhereIn.entity.MyBlogBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.DESUtil;
import com.belvivia.WhereIn.util.GPSUtils;
import com.belvivia.WhereIn.util.OtherUtils;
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
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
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
import java.util.regex.Pattern;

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
 * All editing state lives in fields shared by the UI thread and OkHttp callbacks; each callback
 * reads its response body on the network thread and uses runOnUiThread before it touches any view.
 */
public class PostActivity extends AppCompatActivity {
    private String TAG = getClass().getName();
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.TagFlowLayout_Hot)
    TagFlowLayout TagFlowLayout_Hot;
    @BindView(R.id.TagFlowLayout)
    TagFlowLayout TagFlowLayout;
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    @BindView(R.id.mTextView_CL)
    TextView mTextView_CL;
    @BindView(R.id.mImageView_location)
    ImageView mImageView_location;
    @BindView(R.id.mTextView_Address)
    TextView mTextView_Address;
    @BindView(R.id.mTextView_post)
    TextView mTextView_post;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mEditText_Title)
    EditText mEditText_Title;
    @BindView(R.id.mEditText_Content)
    EditText mEditText_Content;
    @BindView(R.id.mTextView_length)
    TextView mTextView_length;
    @BindView(R.id.mSwitch_double)
    Switch mSwitch_double;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mWebView)
    WebView mWebView;

    private TagAdapter tagAdapter;
    private TagAdapter tagAdapter_hot;
    /**
     * taglist holds the tags that are sent with the post; taglist1 is taglist plus a trailing "add
     * tags" label and is what the selected-tag layout displays; taghotlist holds the recommended
     * tags not yet selected.
     */
    private ArrayList<String> taglist;
    private ArrayList<String> taglist1;
    private ArrayList<String> taghotlist;

    private RedBookPresenter redBookPresenter;
    /**
     * The grid adapter reads this list by reference. It holds items from the picker, which carry a
     * crop path, and items restored from a draft, which carry only a path (an uploaded URL).
     */
    private ArrayList<ImageItem> selectList;
    private GridImageAdapter adapter;
    private PopupWindow pop;
    /**
     * TAGRESULT and ADDRESSRESULT are request codes, while RESULT and RESULTGOOGLE are result
     * codes returned by the child screens. onActivityResult checks those result codes instead of
     * RESULT_OK.
     */
    private final int TAGRESULT = 1;
    private final int ADDRESSRESULT = 2;
    private final int RESULT = 3;
    private final int RESULTGOOGLE = 4;
    private int RESULT_PTYE_CAM =1;
    /**
     * Filled from location results. address is the detailed address, which PostNextThree sends as
     * detailedAddress and which it fills with the shown label when it is still empty.
     */
    private String city,cityname;//定位信息
    private String address;//定位详细地址
    /**
     * Stored as strings. An empty pair means no location has been chosen; they are put into the
     * geocoder URL and the location request as they are.
     */
    private String Latitude="",Longitude="";
    private GPSUtils mLocationUtils;
    private Locale locale;//国际化判断
    /**
     * URLs of images uploaded in this session, in upload order. The list is saved under "imgList"
     * after each successful upload and passed to the broadcast methods, which may prepend restored
     * draft URLs to it in place.
     */
    private List<String> imglist;
    /**
     * spUtils ("WhereIn") holds the draft, the account values (username, loginType, userKey) and
     * the double-post switch; spUtils1 ("WhereIn1") holds the chain choice, the location switch
     * and the map choice.
     */
    private SPUtils spUtils,spUtils1;
    private Gson gson;
    private ArrayList<File> fileList;
    /**
     * Index of the next file to upload. It is incremented before each request and decremented on
     * any failure, and never reset, so a retry starts at the first file that did not upload.
     */
    private int uploadIndex = 0;
    private static final int REQUEST_CODE_SETTING = 300;
    private MyDialog myDialog,myDialog1;
    private AlertDialog alertDialog;
    /**
     * flag turns true once a broadcast has started and false after it succeeds, and while it is
     * true the post button skips the upload step. isFirst makes the restored URLs be prepended to
     * imglist only once, even when a broadcast is retried.
     */
    private boolean flag = false,isFirst = true;//判断是否发布成功
    /**
     * Set by PostNextOne when a stored image list exists. While true, per-image progress text and
     * the grid's UpItem calls are skipped.
     */
    private boolean isImg = false;
    /**
     * Sent as lockScale in the points request; postIntegral sets it to 100.0 when
     * Content.LockScale is 0 and to 50.0 otherwise.
     */
    private double lockScale = 50;//50%
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        // The binding must happen before init, because init uses every bound view.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        //设置状态栏为全透状态
        ViewUtils.setImmersionStateMode(this);
        //将渲染布局带到状态栏，状态栏使用深色图标
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Lets the layout draw under the status bar with dark icons; the bar TextView sized below
        // pads the content by the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(option);
        //根据手机进行确定状态栏高度
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));

        // The loading animation loops until a MyHotTag callback cancels it.
        AVLing.setRepeatCount(ValueAnimator.INFINITE);

        spUtils = new SPUtils(this,"WhereIn");
        spUtils1= new SPUtils(this,"WhereIn1");
        taglist = new ArrayList<>();
        taglist1 = new ArrayList<>();
        taghotlist = new ArrayList<>();
        imglist = new ArrayList<>();
        selectList = new ArrayList<>();
        gson = new Gson();

        //选择图片适配器
        redBookPresenter = new RedBookPresenter();
        // A three-column grid of selected images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter shares selectList, so adding items and calling notifyDataSetChanged
        // refreshes the grid; its add cell calls onAddPicClickListener.
        adapter = new GridImageAdapter(this, onAddPicClickListener,selectList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview list uses the crop path when there is one and the plain path
                // otherwise; restored draft items have no crop path, so their URL is shown.
                if (selectList.size() > 0) {
                    ArrayList<String> imgList = new ArrayList<>();
                    for(ImageItem item : selectList){
                        if(item.getCropUrl()!=null&&item.getCropUrl().length() > 0)
                            imgList.add(item.getCropUrl());
                        else
                            imgList.add(item.path);
                    }

                    // Only a failure is acted on in preview mode; it shows a toast, and the
                    // completion callback does nothing.
                    ImagePicker.preview(PostActivity.this, redBookPresenter, imgList, position, new OnImagePickCompleteListener2() {
                        @Override
                        public void onImagePickComplete(ArrayList<ImageItem> items) {

                        }

                        @Override
                        public void onPickFailed(PickerError error) {
                            ToastUtil.showShort(PostActivity.this, "图片预览失败：" + error.getMessage());
                        }
                    });
                }
            }
        });

        // A chain setting of "hive" switches the back icon, title colour and loading animation.
        // Any other value, including the default "steem", keeps the default look.
        if(spUtils1.getString("mSwitch_hive","steem").equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
            AVLing.setAnimation(R.raw.line_hive);
        }else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
            AVLing.setAnimation(R.raw.loading);
        }

        //获取当前系统语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later the first entry of the user's locale list is used, because it
            // reflects the preferred language; earlier versions fall back to the default locale.
            locale = LocaleList.getDefault().get(0);
        }else {
            locale = Locale.getDefault();
        }

        /**
         * 根据用户选择的语言进行切换标签栏
         */
        if(locale.getLanguage().equals("zh")){
            // Chinese-language users start with the tags [cn, wherein]; everyone else starts with
            // [wherein] and gets a smaller post button label.
            taglist.add("cn");
        }else {
            mTextView_post.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelOffset(R.dimen.sp_12));
        }

        taglist.add("wherein");

        //为保存原集合数据，另新建一个集合使用
        taglist1.addAll(taglist);
        // Because taglist1 is taglist plus one label at the end, index i refers to the same tag in
        // both lists for every position except the last.
        taglist1.add(getString(R.string.add_tags));

        // Renders the selected tags from taglist1.
        tagAdapter = new TagAdapter<String>(taglist1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(PostActivity.this).inflate(R.layout.item_tagflowlayout_layout,
                        TagFlowLayout, false);
                // The last entry is the "add tags" label, drawn with a stroke background to look
                // like a button.
                if(position == taglist1.size()-1) {
                    tv.setBackgroundResource(R.drawable.shape_tag_text_stroke);
                }

                // Each tag is looked up in the local tag table, with sqlLiteral quoting the value.
                // On a match, a zh locale shows "English_Chinese" (for example a row with English
                // "food" and Chinese "美食" shows "food_美食") and other locales show the English
                // name; a tag with no match is shown as stored.
                if(!SQLUtils.QuerySQL(PostActivity.this,sqlLiteral(taglist1.get(position))).isEmpty()){
                    String tagEN = SQLUtils.QuerySQL(PostActivity.this,sqlLiteral(taglist1.get(position))).get(0).getEnglish();
                    String tagCN = SQLUtils.QuerySQL(PostActivity.this,sqlLiteral(taglist1.get(position))).get(0).getChinese();
                    tv.setText(locale.getLanguage().equals("zh")?tagEN+"_"+tagCN:tagEN);
                }else {
                    tv.setText(taglist1.get(position));
                }

                return tv;
            }
        };

        //下面将标签TXt转换成tageview添加到未选择标签的TagFlowLayout里
        tagAdapter_hot = new TagAdapter<String>(taghotlist) {//数据源对象
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(PostActivity.this).inflate(R.layout.item_tagflowlayout_unpost_layout,
                        TagFlowLayout_Hot, false);

                // Recommended tags follow the same naming rule as the selected tags but use the
                // unselected item layout.
                if(!SQLUtils.QuerySQL(PostActivity.this,sqlLiteral(taghotlist.get(position))).isEmpty()){
                    String tagEN = SQLUtils.QuerySQL(PostActivity.this,sqlLiteral(taghotlist.get(position))).get(0).getEnglish();
                    String tagCN = SQLUtils.QuerySQL(PostActivity.this,sqlLiteral(taghotlist.get(position))).get(0).getChinese();
                    tv.setText(locale.getLanguage().equals("zh")?tagEN+"_"+tagCN:tagEN);
                }else {
                    tv.setText(taghotlist.get(position));
                }

                return tv;
            }
        };

        //给热门标签的TagFlowLayout设置点击事件
        TagFlowLayout_Hot.setAdapter(tagAdapter_hot);
        TagFlowLayout.setAdapter(tagAdapter);
        TagFlowLayout_Hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A selection holds at most 15 tags. Returning false here leaves every list
                // unchanged.
                if(taglist.size()>=15){
                    ToastUtil.showShort(PostActivity.this,R.string.tags_max_15);
                    return false;
                }

                // Duplicates are found by exact string comparison against the selected tags.
                for(int j = 0; j<taglist.size();j++){
                    if(taglist.get(j).equals(taghotlist.get(position))){
                        ToastUtil.showShort(PostActivity.this,R.string.this_label_already_exists);
                        return false;
                    }
                }

                // Moves the tag into taglist, then rebuilds taglist1 from scratch so the "add
                // tags" label stays last.
                taglist.add(taghotlist.get(position));

                if(taglist1!=null) {
                    taglist1.clear();
                }

                taglist1.addAll(taglist);
                taglist1.add(getString(R.string.add_tags));

                tagAdapter.notifyDataChanged();
                // The tag is removed from the recommended list only after it has been read by this
                // position.
                taghotlist.remove(position);
                tagAdapter_hot.notifyDataChanged();
                return true;
            }
        });

        //给TagFlowLayout设置点击事件
        TagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The last position is the "add tags" label. It opens TagActivity with the current
                // taglist, and the edited list comes back through onActivityResult with TAGRESULT.
                if(position == taglist1.size()-1) {

                    Intent intent = new Intent(PostActivity.this, TagActivity.class);
                    intent.putStringArrayListExtra("tag", taglist);
                    startActivityForResult(intent, TAGRESULT);
                    return false;
                }else {

                    // The "wherein" tag cannot be removed; tapping it only shows a toast.
                    if(taglist.get(position).equals("wherein")) {
                        ToastUtil.showShort(PostActivity.this, R.string.wherein_default_label);
                        return false;
                    }

                    // A removed tag returns to the recommended list under its English name when
                    // the table has a row for it, and under its raw text otherwise.
                    if(!SQLUtils.QuerySQL(PostActivity.this,sqlLiteral(taglist.get(position))).isEmpty()) {
                        taghotlist.add(SQLUtils.QuerySQL(PostActivity.this, sqlLiteral(taglist.get(position))).get(0).getEnglish());
                    }else {
                        taghotlist.add(taglist.get(position));
                    }

                    tagAdapter_hot.notifyDataChanged();
                    // The same index is removed from both lists, which keeps them aligned; this
                    // relies on taglist1 being taglist plus one trailing label.
                    taglist.remove(position);
                    taglist1.remove(position);
                    tagAdapter.notifyDataChanged();
                }
                return true;
            }
        });

        //恢复之前保存的草稿
        mEditText_Content.setText(spUtils.getString("posttext"));
        // The content is restored before the TextWatcher is attached below, so the saved title is
        // shown as saved and is not rebuilt from the content.
        mEditText_Title.setText(spUtils.getString("posttitle"));
        // Puts the cursor at the end of each restored field.
        mEditText_Title.setSelection(mEditText_Title.getText().toString().length());
        mEditText_Content.setSelection(mEditText_Content.getText().toString().length());
        // The counter counts characters after removing spaces and newlines; for example, "a b\nc"
        // gives 3.
        mTextView_length.setText(String.valueOf(spUtils.getString("posttext").replaceAll(" ","").replaceAll("\n","").length()));

        // Restored images become ImageItems that have only a path, which is an uploaded URL.
        // PostNextOne skips them because they have no crop path, and the broadcast methods add
        // them back to imglist through their "http" check.
        if(!spUtils.getString("imgList","").isEmpty()) {
            // Gson reads the stored JSON array into an ArrayList of strings.
            List<String> imgListCache = gson.fromJson(spUtils.getString("imgList", ""), ArrayList.class);

            for(int i = 0; i < imgListCache.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(imgListCache.get(i));
                selectList.add(imageItem);
            }
            adapter.notifyDataSetChanged();
        }

        // With the location switch on, the current position is looked up at once; otherwise the
        // address label is greyed.
        if(spUtils1.getBoolean("mSwitch_location",false)){
            getModeAddress();
        }else {
            mTextView_Address.setTextColor(getResources().getColor(R.color.TextColor1));
        }

        //设置推荐主题标签
        MyHotTag();

        //文本输入监听
        mEditText_Content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            //保存草稿并根据内容自动生成标题
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit saves the whole content as the draft text.
                spUtils.putString("posttext",mEditText_Content.getText().toString());
                String text = s.toString();

                // The title is taken from the content. If the content contains "。\n", the title is
                // the text before the earliest "。" or newline, provided that index is below 10;
                // otherwise, and also when there is no "。\n" and the content has at least 10
                // characters, it is the first 10 characters followed by "...".
                if(Pattern.compile("。\n").matcher(text).find()){
                    int firstIndex = 0;
                    // Takes the smaller indexOf of "。" and of "\n". An index of 0 counts as not
                    // yet set, so a later non-zero index replaces it.
                    for(int i = 0; i < "。\n".length();i++){
                        int index = text.indexOf("。\n".substring(i,i+1));
                        if(index!=-1){
                            if(firstIndex==0){
                                firstIndex = index;
                            }else {
                                if(firstIndex>index){
                                    firstIndex = index;
                                }
                            }
                        }
                    }
                    // Example: "你好。\n世界" gives indexes 2 and 3, so firstIndex is 2 and the title
                    // is "你好". With firstIndex 12 it becomes the first 10 characters, with
                    // newlines removed, plus "...". With firstIndex 0 and more than 10 characters
                    // it also takes the 10-character form.
                    text = firstIndex<10&&!(firstIndex==0&&text.length()>10)?text.substring(0,firstIndex):text.substring(0,10).replaceAll("\n","")+"...";
                }else {
                    // Example: a 12-character text without "。\n" becomes its first 10 characters
                    // plus "..."; a text shorter than 10 characters is used unchanged.
                    if(text.length()>=10)
                        text = text.substring(0,10)+"...";
                }
                // The title is overwritten on every content change, so a title typed by hand is
                // replaced at the next content edit, and the result is saved as the draft title.
                mEditText_Title.setText(text);
                spUtils.putString("posttitle",mEditText_Title.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the same rule as the restore above: spaces and newlines are not
                // counted.
                mTextView_length.setText(String.valueOf(mEditText_Content.getText().toString().replaceAll(" ","").replaceAll("\n","").length()));
            }
        });

        /**
         * 双币发布开关
         */
        mSwitch_double.setChecked(spUtils.getBoolean("mSwitch_double"));
        // The double-post switch state is saved on every change, including changes made in code by
        // the chain button handler.
        mSwitch_double.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                spUtils.putBoolean("mSwitch_double",isChecked);
            }
        });
    }

    /**
     * 将标签文本转换为SQL字符串字面量
     */
    private static String sqlLiteral(String value) {
        // Wraps the value in single quotes and doubles any inner quote; for example, it's becomes
        // 'it''s'.
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * 获取用户最近文章中的标签作为推荐标签
     */
    private void MyHotTag(){
        // The spinner stays visible until one of the callbacks below hides it.
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();

        GetJsonPromBean getJsonPromBean = new GetJsonPromBean();
        // The query is the JSON of GetJsonPromBean with the username as tag and "10" as limit,
        // URL-encoded into the query parameter. If encoding fails, the parameter is left empty.
        getJsonPromBean.setTag(spUtils.getString("username"));
        getJsonPromBean.setLimit("10");
        String postUrl = "";

        String json = gson.toJson(getJsonPromBean);
        try {
            postUrl = URLEncoder.encode(json,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        OkHttpClient.initGet(Http.User_blog+"?query="+postUrl).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the spinner is hidden and mTextView_CL is shown; tapping it
                // calls MyHotTag again.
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
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, and only the finished string is passed to
                // the UI thread.
                String s = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);

                        // An empty body or one starting with "<!" or "<h" is treated as an HTML
                        // error page, and one starting with "{" as an error object. Otherwise the
                        // JSON array is wrapped as {"result": ...} so it maps onto MyBlogBean.
                        if(!s.isEmpty()&&!s.substring(0,2).equals("<!")&&!s.substring(0,2).equals("<h")&&!s.substring(0,1).equals("{")) {
                            // The response is a JSON array; for example, [{...},{...}] becomes
                            // {"result":[{...},{...}]}.
                            String s1 = "{\"result\":" + s + "}";

                            MyBlogBean myBlogBean = gson.fromJson(s1, MyBlogBean.class);

                            List<String> strings1 = new ArrayList<>();

                            // Each post's json_metadata is parsed for its "tags" array. A
                            // JSONException drops only that post's tags, and the remaining posts
                            // are still read.
                            for(int i = 0; i < myBlogBean.getResult().size(); i++) {
                                List<String> strings = new ArrayList<>();
                                String getJson = myBlogBean.getResult().get(i).getJson_metadata();
                                try {
                                    JSONObject jsonObject = new JSONObject(getJson);
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("tags"));

                                    for(int j = 0; j < jsonArray.length(); j++) {
                                        strings.add(String.valueOf(jsonArray.get(j)));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                strings1.addAll(strings);
                            }

                            // The HashSet removes duplicates while the list keeps the order in
                            // which tags were first seen; for example, posts tagged [a,b] and
                            // [b,c] add a, b, c. The tags are appended to taghotlist, which is not
                            // cleared first.
                            Set<Object> set = new HashSet<Object>();

                            for(Object item : strings1) {
                                if(set.add(item) == true)
                                    taghotlist.add(String.valueOf(item));
                            }

                            tagAdapter_hot.notifyDataChanged();

                        }else {
                            // Any other body, including an empty one, shows the connection-failed
                            // toast and keeps the current recommendations.
                            ToastUtil.showLong(PostActivity.this,R.string.chain_connection_failed);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取用户当前位置
     */
    private void getModeAddress(){
        // The location lookup is delegated to getAddressBaidu.
        getAddressBaidu();
    }

    private void getAddressBaidu(){
        // The GPSUtils instance is kept in a field so that onDestroy can remove its updates.
        mLocationUtils = new GPSUtils(this);
        mLocationUtils.getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(Location location) {
                // The coordinates are stored before geocoding, so they stay set even if the
                // address lookup fails.
                Longitude = String.valueOf(location.getLongitude());
                Latitude = String.valueOf(location.getLatitude());

                String baiduUrl = "";
                // isChinaLatLng chooses the endpoint: the v2 geocoder for points it accepts, and
                // reverse_geocoding v3 with language=local for all others.
                if(OtherUtils.isChinaLatLng(PostActivity.this,location.getLatitude(),location.getLongitude())) {
                    baiduUrl = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK" +
                            "&mcode=YOUR_BAIDU_MCODE&location=" + Latitude + "," + Longitude + "&output=json&pois=0";
                }else {
                    baiduUrl = "http://api.map.baidu.com/reverse_geocoding/v3/?ak=YOUR_BAIDU_AK" +
                            "&mcode=YOUR_BAIDU_MCODE&language=local&location=" + Latitude + "," + Longitude + "&output=json&extensions_poi=0";
                }

                // A failed request is ignored, and the address label keeps its current text.
                OkHttpClient.initGet(baiduUrl).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resultText = response.body().string();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson = new Gson();
                                    AddRessmorenBean addressMoren = gson.fromJson(resultText, AddRessmorenBean.class);

                                    // The address field gets the formatted address, which is sent
                                    // later as detailedAddress. The label shows the city, a "·"
                                    // and the formatted address.
                                    address = addressMoren.getResult().getFormatted_address();
                                    String addressText = addressMoren.getResult().getAddressComponent().getCity()+"·"+addressMoren.getResult().getFormatted_address();
                                    mImageView_location.setImageResource(R.mipmap.blocation_icon);
                                    mTextView_Address.setTextColor(getResources().getColor(R.color.text_bag));
                                    mTextView_Address.setText(addressText);
                                }catch (Exception e){
                                    // A malformed response or a missing result is only logged, and
                                    // the label is left unchanged.
                                    Log.e("cxy", "百度地图获取定位信息报错："+e.getMessage());
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void OnLocationChange(Location location) {

            }
        });
    }

    /**
     * 按钮点击事件
     * @param view
     */
    @OnClick({R.id.mImageView_Back,R.id.mRelativeLayout_Address,R.id.mTextView_post,R.id.mTextView_CL,R.id.mTextView_hive_button})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.mImageView_Back:
                //返回上个页面
                saveTextView();
                break;
            case R.id.mRelativeLayout_Address:
                //如果用户同意使用定位权限则跳转相关定位的界面，否则需要请求权限
                if(AndPermission.hasPermission(PostActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)){
                    // A mapIndex of 2 opens MapsActivity and any other value opens
                    // AddRessActivity. The current coordinates are passed along and are empty
                    // strings when none are set, and the result arrives as ADDRESSRESULT.
                    Intent intent = new Intent(PostActivity.this, spUtils1.getInt("mapIndex", 0) == 2 ? MapsActivity.class : AddRessActivity.class);
                        intent.putExtra("mLantitude", Latitude);
                        intent.putExtra("mLongtitude", Longitude);
                        startActivityForResult(intent, ADDRESSRESULT);
                }else {
                    // Without the coarse location permission, the permissions are requested first;
                    // permissionListener opens the same screen when they are granted.
                    mapApply();
                }
                break;
            case R.id.mTextView_post:
                //点击发布文章

                //先进行各种判断是否满足发布文章的条件
                final String content = mEditText_Content.getText().toString().trim();//内容
                // This local address is the label text, which equals the click_select_location
                // string when no location is chosen. The broadcast methods compare it with that
                // string to decide whether to send location details.
                final String address = mTextView_Address.getText().toString();//地址
                final String title = mEditText_Title.getText().toString().trim();//标题
                // Checks run in this order: content, images, tags, then title, and the first
                // failure shows its message and stops.
                if(content.isEmpty()){
                    ToastUtil.showShort(PostActivity.this,R.string.content_not_null);
                    return;
                }
                if(selectList.isEmpty()){
                    ToastUtil.showShort(PostActivity.this,R.string.please_select_picture);
                    return;
                }
                if(taglist.isEmpty()){
                    ToastUtil.showShort(PostActivity.this,R.string.please_select_label);
                    return;
                }
                if(title.isEmpty()){
                    ToastUtil.showShort(PostActivity.this,R.string.please_fill_in_the_title);
                    return;
                }

                // A new loading dialog is created on each tap, and every later step of the chain
                // updates and closes this same dialog.
                myDialog = DialogUtils.createLoadingDialog(PostActivity.this,getString(R.string.uploading_pictures));//加载框1

                //如果发布了一次需要在此步骤直接回调
                if(flag){
                    //如果是WebView发布的走另外一个发布接口
                    if(spUtils.getInt("loginType")==1){
                        // flag is true only when an earlier broadcast started and has not yet
                        // succeeded, so the images are already in imglist and only the broadcast
                        // is repeated, through the WebView when loginType is 1.
                        webViewPosting(title,content,address,imglist);
                        return;
                    }

                    PostNextTwo(title,content,address,imglist);
                }else{
                    // On a first attempt the images are uploaded before the broadcast.
                    PostNextOne(title,content,address);
                }
                break;
            case R.id.mTextView_CL:
                //点击重新加载热门标签
                mTextView_CL.setVisibility(View.GONE);
                MyHotTag();
                break;
            case R.id.mTextView_hive_button:
                //如果单双币发布开关处于开启状态就先把它关闭
                if(mSwitch_double.isChecked()){
                    // When the switch is on, the button only turns it off and sends no query.
                    mSwitch_double.setChecked(false);
                    return;
                }
                // Both values name the other chain: lowercase for the request and uppercase for
                // the messages.
                final String blockChainMethod = spUtils1.getString("mSwitch_hive","steem").equals("steem")?"hive":"steem";
                final String blockChainHint = spUtils1.getString("mSwitch_hive","steem").equals("steem")?"HIVE":"STEEM";
                //请求网络通过用户名查询该用户在另一条链上是否有账户
                myDialog1 = DialogUtils.createLoadingDialog(PostActivity.this,getString(R.string.query)+blockChainHint+getString(R.string.query_account));//加载框

                // The account lookup takes a JSON array holding the username, URL-encoded; if
                // encoding fails the argument is empty.
                String postUrl = "[\"" + spUtils.getString("username") + "\"]";
                try {
                    postUrl = URLEncoder.encode(postUrl,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    postUrl = "";
                }
                OkHttpClient.initGet1(Http.USERMETHOD+postUrl,"",blockChainMethod).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(PostActivity.this,getString(R.string.network_error_try_again));
                                DialogUtils.closeDialog(myDialog1);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog1);
                                // An empty body or "[]" means there is no account on the other
                                // chain. Otherwise the switch is turned on, and its listener saves
                                // that state.
                                if (result.isEmpty()||result.equals("[]")) {//没有账户的话提示用户
                                    ToastUtil.showShort(PostActivity.this,getString(R.string.block_err)+blockChainHint+getString(R.string.block_err2));
                                }else {
                                    mSwitch_double.setChecked(true);
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * 返回键,也需要提示用户发布内容不为空，将草稿进行保存
     */
    @Override
    public void onBackPressed() {
        // The system back key goes through the same draft prompt as the back icon.
        saveTextView();
    }

    private void saveTextView() {
        final String content = mEditText_Content.getText().toString();//内容
        final String imgList;
        final String title = mEditText_Title.getText().toString();//标题
        // With no content, no title and no images uploaded in this session, the screen closes at
        // once unless an image list is stored, in which case the prompt is shown with an empty
        // image list.
        if(content.isEmpty()&&title.isEmpty()&&imglist.isEmpty()) {
            if (spUtils.getString("imgList", "").isEmpty())
                finish();
            else
                ShowDialog(getString(R.string.keep_this_edit), content, title, "");
        } else {
            // The image list is passed as JSON, or as an empty string when nothing was uploaded.
            if(imglist.isEmpty())
                imgList = "";
            else
                imgList = gson.toJson(imglist);
            ShowDialog(getString(R.string.keep_this_edit), content, title, imgList);
        }
    }

    /**
     * 退出提示,如果之前编辑过的文章没有点发表就会提醒是否保存这次编辑
     * @param msg
     * @param text
     * @param title
     * @param imgList
     */
    private void ShowDialog(String msg,final String text,final String title,final String imgList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PostActivity.this);
        builder.setTitle(R.string.prompt)
                .setMessage(msg)
                .setNegativeButton(getString(R.string.dont_keep), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Discarding clears all three draft keys before closing.
                        spUtils.putString("posttitle", "");
                        spUtils.putString("posttext", "");
                        spUtils.putString("imgList", "");
                        alertDialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton(getString(R.string.keep), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        spUtils.putString("posttitle", title);
                        spUtils.putString("posttext", text);
                        // Keeping saves the title and text, but writes the image list only when
                        // none is stored, so a stored list is never replaced here.
                        if(spUtils.getString("imgList", "").isEmpty())
                            spUtils.putString("imgList", imgList);
                        alertDialog.dismiss();
                        finish();
                    }
                });

        alertDialog = builder.create();
        alertDialog.show();
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Only JPEG and PNG can be picked, and the limit is nine minus the images already
            // selected; for example, with 4 selected, 5 more can be picked.
            Set<MimeType> selectTypes = new HashSet<>();
            selectTypes.add(MimeType.JPEG);
            selectTypes.add(MimeType.PNG);
            //图片选择器
            ImagePicker
                .withCrop(redBookPresenter)
                .setMaxCount(9 - selectList.size())
                .showCamera(true)
                .setColumnCount(4)
                .mimeTypes(selectTypes)
                .assignGapState(false)
                .setFirstImageItemSize(1000, 1000)
                .pick(PostActivity.this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // New items are appended after the existing ones, so the grid keeps its
                        // earlier order.
                        selectList.addAll(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                        // Cancelling the picker is silent; other errors show their message.
                        if (error.getCode() == PickerError.CANCEL.getCode())
                            return;
                        Toast.makeText(PostActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        }
    };

    private void mapApply(){
            // Requests phone state and both location permissions, with a rationale dialog when the
            // system asks for one.
            AndPermission.with(this)
                    .permission(
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(PostActivity.this,rationale).show();
                        }
                    })
                    .start();
    }

    //权限申请回调，允许、拒绝、永远拒绝的回调函数
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Once permission is granted, the same map screen is opened as when permission was
            // already held.
            Intent intent = new Intent(PostActivity.this, spUtils1.getInt("mapIndex", 0) == 2 ? MapsActivity.class : AddRessActivity.class);
            intent.putExtra("mLantitude", Latitude);
            intent.putExtra("mLongtitude", Longitude);
            startActivityForResult(intent, ADDRESSRESULT);
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Only permissions that are always denied lead to the settings dialog (request code
            // 300); any other denial does nothing.
            if (AndPermission.hasAlwaysDeniedPermission(PostActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(PostActivity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };

    /**
     * 将选中的裁剪图片上传到图床，逐张递归上传
     */
    private void PostNextOne(final String title,final String text,final String address) {
        // isImg is true whenever an image list is stored, which also happens on a retry after at
        // least one upload succeeded, because each success saves imglist.
        if(!spUtils.getString("imgList","").isEmpty()){
            myDialog.setMsg(getString(R.string.uploading_pictures));
            isImg = true;
        }else {
            isImg = false;
        }
        // fileList is rebuilt on each call from crop paths only, in grid order, so uploadIndex
        // refers to the same files across retries as long as the selection does not change.
        fileList = new ArrayList<>();

        for(int i = 0; i < selectList.size(); i++) {
            if(selectList.get(i).getCropUrl()!=null&&!selectList.get(i).getCropUrl().isEmpty()) {
                File file = new File(selectList.get(i).getCropUrl());
                fileList.add(file);
            }
        }

        // With nothing to upload (for example, only restored images), the flow goes straight to
        // the broadcast.
        if(fileList.isEmpty()){
            //如果是WebView发布的走另外一个发布接口
            if(spUtils.getInt("loginType")==1){
                webViewPosting(title,text,address,imglist);
                return;
            }

            PostNextTwo(title,text,address,imglist);
        }else {
            RecursionOKHTTP(title,text,address);
        }

    }

    private void RecursionOKHTTP(final String title, final String text, final String address) {
        // Uploads the file at uploadIndex and calls itself from the success callback for the next
        // one, so only one upload runs at a time.
        if(uploadIndex < fileList.size()&&fileList.get(uploadIndex)!=null) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Every file is sent as a part named "image" with the same file name and an image/png
            // media type.
            builder.addFormDataPart("image", "123.jpg", RequestBody.create(MediaType.parse("image/png"), fileList.get(uploadIndex)));
            Log.i(TAG, "RecursionOKHTTP: --------------------"+fileList.get(uploadIndex).length());
            // The index is advanced before the request, so inside the callbacks uploadIndex - 1 is
            // the file that was just sent, and the progress text shows a count starting at 1.
            uploadIndex++;
            if(!isImg)
                myDialog.setMsg(getString(R.string.are_uploading)+ uploadIndex +getString(R.string.graphics));
            MultipartBody requestBody = builder.build();

            // Failures restore the index and turn the post button into "upload again"; flag stays
            // false, so the next tap resumes uploading at the same file.
            OkHttpClient.initPost(Http.UploadImage + "?imageType=2", requestBody).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            mTextView_post.setText(R.string.upload_again);
                            uploadIndex--;
                            ToastUtil.showShort(PostActivity.this,R.string.image_upload_failed_network_error);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String s = response.body().string();

                    Log.i(TAG, "onResponse: ---------"+s);

                    // A body Gson cannot read fails like an HTML page.
                    final Gson gson = new Gson();
                    ImageViewResultOBean parsed = null;
                    // A body that is empty or starts with "<" is not parsed and leads to the
                    // generic failure branch below.
                    if(!s.isEmpty()&&!s.substring(0,1).equals("<")) {
                        try {
                            parsed = gson.fromJson(s, ImageViewResultOBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                    final ImageViewResultOBean imageViewResultOBean = parsed;
                    if(imageViewResultOBean != null) {

                        // A code of 1 means success. The returned data is appended to imglist, and
                        // the list is saved at once so the draft keeps the URLs already uploaded.
                        if(imageViewResultOBean.getCode()==1) {
                            imglist.add(String.valueOf(imageViewResultOBean.getData()));
                            spUtils.putString("imgList", gson.toJson(imglist));

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isImg) {
                                        // Marks the grid item that matches the uploaded file.
                                        int item = uploadIndex - 1;
                                        adapter.UpItem(item);
                                    }

                                    // After the last file the post is broadcast, through the
                                    // WebView when loginType is 1; otherwise the next file is
                                    // uploaded.
                                    if (uploadIndex == fileList.size()) {
                                        //如果是WebView发布的走另外一个发布接口
                                        if(spUtils.getInt("loginType")==1){
                                            webViewPosting(title,text,address,imglist);
                                        }else {
                                            PostNextTwo(title, text, address, imglist);
                                        }
                                    } else {
                                        RecursionOKHTTP(title, text, address);
                                    }
                                }
                            });

                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.closeDialog(myDialog);
                                    mTextView_post.setText(R.string.upload_again);
                                    uploadIndex--;
                                    // A non-success code shows the server's msg and rewinds the
                                    // index like a network failure.
                                    ToastUtil.showShort(PostActivity.this,imageViewResultOBean.getMsg());
                                }
                            });

                        }
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                mTextView_post.setText(R.string.upload_again);
                                uploadIndex--;
                                ToastUtil.showShort(PostActivity.this,R.string.image_upload_failed_1);
                            }
                        });
                    }
                }
            });
        }else if(uploadIndex == fileList.size()) {
            // Every file was uploaded on an earlier attempt, so broadcasting goes ahead with the
            // current imglist.
            if(spUtils.getInt("loginType")==1){
                webViewPosting(title,text,address,imglist);
            }else {
                PostNextTwo(title, text, address, imglist);
            }
        }else {
            // Reached when uploadIndex is past the end (an image was removed after uploading) or
            // the next entry is null. The loading dialog is closed without broadcasting.
            DialogUtils.closeDialog(myDialog);
        }

    }

    /**
     * 设置文章的收益选项(comment_options)
     */
    private void postDollars(String postUrl){
        // Builds a comment_options operation for the post at postUrl, with a fixed maximum payout
        // and votes and curation rewards allowed.
        Map<String,Object> percent_steem_dollars = new HashMap<>();
        percent_steem_dollars.put("author",spUtils.getString("username"));
        percent_steem_dollars.put("permlink",postUrl);
        percent_steem_dollars.put("max_accepted_payout","1000000.000 SBD");
        // The percentage is Content.LockScale times 200; for example, a LockScale of 0 sends 0 and
        // a LockScale of 50 sends 10000.
        percent_steem_dollars.put("percent_steem_dollars",(Content.LockScale)*200);
        percent_steem_dollars.put("allow_votes",true);
        percent_steem_dollars.put("allow_curation_rewards",true);

        // Gson writes this as [["comment_options",{...}]], the operation list the endpoint
        // receives under "operations".
        Object[][] percent_steem_dollars_list = {
                {"comment_options",percent_steem_dollars}
        };

        Map<String,Object> params = new HashMap<>();
        params.put("operations",percent_steem_dollars_list);

        RequestBody requestBody1 = FormBody.create(MediaType.parse("application/json"),gson.toJson(params));

        // The response is only logged, and a failure is ignored, so the result of publishing does
        // not depend on this request.
        OkHttpClient.initPost(Http.PostBaseUrl,requestBody1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();

                Log.e("cxy", s);
            }
        });
    }

    /**
     * 同步到分布式微博
     */
    private void PostNextTwo(final String title, final String text, final String address, final List<String> imgList) {
        // Restored URLs (paths containing "http") are prepended once, walking backwards so they
        // keep grid order. For example, grid [url1, local, url2] and uploads [up1] give [url1,
        // url2, up1].
        if(isFirst){
            for(int i = selectList.size()-1; i>=0; i--){
                if(selectList.get(i).getPath().contains("http"))
                    imgList.add(0,selectList.get(i).getPath());
            }
        }
        isFirst = false;

        // From here, a tap on the post button skips uploading and broadcasts again, until the
        // success branch resets flag.
        flag =true;

        myDialog.setMsg(getString(R.string.synchronizing_posts));//加载框

        StringBuffer content = new StringBuffer();

        // The body lists each image URL followed by a blank line, then two more newlines, the text
        // and Content.WhereINTAG; for example, [u1,u2] with "hi" gives "u1\n\nu2\n\n\n\nhi"
        // followed by the tag.
        for (int i = 0;i < imgList.size();i++){
            content.append(imgList.get(i)+"\n\n");
        }

        content.append("\n\n"+text+ Content.WhereINTAG);

        final Gson gson = new Gson();

        //文章网页位置
        final String t = "wherein-"+System.currentTimeMillis();

        // t, built just above as "wherein-" plus the current time in milliseconds, is the permlink
        // and also the key used for payout options, points and the location postUrl.
        String[] tags = taglist.toArray(new String[taglist.size()]);

        // json_metadata carries the tags, image URLs, device, app and text, and is sent as a JSON
        // string inside the comment.
        Map<String,Object> json_metadata = new HashMap<>();
        json_metadata.put("tags",tags);
        json_metadata.put("image",imgList);
        json_metadata.put("device","Android");
        json_metadata.put("app","wherein/1.0");
        json_metadata.put("text",text);

        //发布到链上
        Map<String,Object> secondMap = new HashMap<>();
        secondMap.put("parent_author","");
        secondMap.put("parent_permlink","hive-193186");
        secondMap.put("author",spUtils.getString("username"));
        secondMap.put("permlink",t);
        secondMap.put("title",title);
        secondMap.put("body",content.toString());
        secondMap.put("json_metadata",gson.toJson(json_metadata));

        Object[][] comment_list = {
                {"comment",secondMap}
        };

        Map<String,Object> comment = new HashMap<>();
        comment.put("operations",comment_list);

        // The payload is {"operations":[["comment",{...}]]}; the same JSON is logged.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"),gson.toJson(comment));
        Log.e("cxy",gson.toJson(comment));

        OkHttpClient.initPost(Http.PostBaseUrl,requestBody).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(PostActivity.this,R.string.post_failure_network_error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();

                Log.i(TAG, "onResponse: -----------"+s);

                try {
                    final JSONObject jsonObject = new JSONObject(s);
                    // Failure is detected by the text "error_description" anywhere in the body,
                    // and that field's value is shown to the user.
                    if(s.indexOf("error_description")!=-1){//发佈失败
                        final String error_description = jsonObject.getString("error_description");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(PostActivity.this,error_description);
                            }
                        });
                        return;
                    }
                    // On success the draft is cleared, the payout options and points requests are
                    // sent without waiting for them, and flag is reset.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(PostActivity.this,R.string.post_success);
                            spUtils.putString("posttitle", "");
                            spUtils.putString("posttext", "");
                            spUtils.putString("imgList", "");

                            //设置收益选项
                            postDollars(t);

                            //添加积分
                            postIntegral(spUtils.getString("username"),t,spUtils1.getString("mSwitch_hive","steem"));

                            flag = false;
                            // When a location was chosen, its details are sent with isClose true,
                            // so PostNextThree or PostNextThreeF1 closes the dialog and the
                            // screen; otherwise the screen closes here.
                            if(!address.equals(getString(R.string.click_select_location))){
                                myDialog.setMsg(getString(R.string.last_step));//加载框
                                PostNextThreeF1(spUtils.getString("username")+"@"+t,address,true);
                            }else {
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
                                DialogUtils.closeDialog(myDialog);
                                finish();
                            }
                        }
                    });

                } catch (JSONException e) {
                    // A body that is not JSON only closes the dialog; flag stays true, so the next
                    // tap broadcasts again without uploading.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 同步分布式微博后，通过百度接口处理地址
     */
    private void PostNextThreeF1(final String username,final String address,boolean isClose) {//最后一步
        // Looks up country, province and city for the stored coordinates with the v2 geocoder,
        // then passes them to PostNextThree.
        OkHttpClient.initGet("http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK" +"" +
                "&mcode=YOUR_BAIDU_MCODE&location=" + Latitude + "," + Longitude +"&output=json&pois=0").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With isClose false (the double-post path) a failure here is silent, and another
                // step closes the screen.
                if(isClose)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            finish();
                        }
                    });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultText = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();
                            AddRessmorenBean addressMoren = gson.fromJson(resultText, AddRessmorenBean.class);

                            // Any null along the result chain throws and is caught below.
                            String country = addressMoren.getResult().getAddressComponent().getCountry();
                            String province = addressMoren.getResult().getAddressComponent().getProvince();
                            String city = addressMoren.getResult().getAddressComponent().getCity();

                            PostNextThree(username,address, country, province,city,isClose);
                        }catch (Exception e){
                            Log.e("cxy", "百度地图获取定位信息报错："+e.getMessage());
                            // A failed lookup still closes the screen when isClose is true, so the
                            // user is not left waiting on the dialog.
                            if(isClose) {
                                DialogUtils.closeDialog(myDialog);
                                finish();
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * 完成定位信息的传递给服务器
     * @param username userName@postTit
     * @param buildingName address 显示本身
     * @param country 显示中国
     * @param province 显示省份
     * @param city 显示市区
     * @param isClose 完成后是否关闭页面
     */
    private void PostNextThree(String username, final String buildingName,String country, String province, String city, final boolean isClose) {//最后一步
        Map<String,Object> map = new HashMap<>();

        // This reads the address field, not the parameter; when it is still empty it takes the
        // label text, and that value stays in the field.
        if(address==null||address.isEmpty()){
            address = buildingName;
        }

        // buildingName is the label text (for example, a city, "·" and a name), and postUrl is
        // "username@permlink".
        map.put("buildingName",buildingName);
        map.put("detailedAddress",address);
        map.put("latitude",Latitude);
        map.put("longitude",Longitude);
        map.put("country",country);
        map.put("province",province);
        map.put("city",city);
        map.put("postUrl",username);

        Gson gson = new Gson();

        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"),gson.toJson(map));

        // The response is only logged; success and failure lead to the same close when isClose is
        // true.
        OkHttpClient.initPost(Http.DSend,requestBody).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(isClose) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();

                Log.i(TAG, "onResponse: ----------"+s);
                if(isClose) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myDialog.setMsg(getString(R.string.about_return));//加载框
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
                            DialogUtils.closeDialog(myDialog);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * 关闭弹出窗口
     */
    public void closePopupWindow() {

        // Dismisses pop only when it exists and is showing, then drops the reference.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
    /**
     * 清除图片缓存
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationUtils is null when no location lookup was started.
        if (mLocationUtils != null) {
            mLocationUtils.removeUpdates();
        }
        // Deletes the image files in the picker's cache directory.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        // Only the shared WebView is destroyed here; each view created by webViewDollars destroys
        // itself after it reports.
        mWebView.destroy();
    }

    /**
     * 标签/位置选择页面返回后的回调函数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 结果回调
         */
        if (resultCode == RESULT) {
            // Only RESULT and RESULTGOOGLE are handled; any other result code, including a cancel,
            // leaves the state unchanged.
            switch (requestCode) {
                case TAGRESULT:
                    /**
                     * 标签编辑结果回调
                     */
                    if (taglist != null) {
                        // The returned list replaces the selection entirely, and taglist1 is
                        // rebuilt with the "add tags" label last.
                        taglist.clear();
                    }
                    if(taglist1 != null){
                        taglist1.clear();
                    }
                    taglist.addAll(data.getStringArrayListExtra("tag"));
                    taglist1.addAll(taglist);
                    taglist1.add(getString(R.string.add_tags));
                    tagAdapter.notifyDataChanged();
                    break;
                case ADDRESSRESULT:
                    /**
                     * 位置编辑结果回调
                     */
                    cityname = data.getStringExtra("name");
                    // Choosing "don't show location" resets the label to the click_select_location
                    // text, which later makes the broadcast skip location, and clears the
                    // coordinates.
                    if (cityname.equals(getResources().getString(R.string.no_show_location))) {
                        mImageView_location.setImageResource(R.mipmap.blocation_none_icon);
                        mTextView_Address.setTextColor(getResources().getColor(R.color.TextColor1));
                        mTextView_Address.setText(getResources().getString(R.string.click_select_location));
                        Latitude = "";
                        Longitude = "";
                    }else {
                        address = data.getStringExtra("address");
                        city = data.getStringExtra("city");
                        mImageView_location.setImageResource(R.mipmap.blocation_icon);
                        mTextView_Address.setTextColor(getResources().getColor(R.color.text_bag));
                        // The label shows "city·name", or just the name when no city was returned.
                        if(city!=null&&!city.isEmpty())
                            mTextView_Address.setText(city+"·"+cityname);
                        else
                            mTextView_Address.setText(cityname);

                        String location = data.getStringExtra("location");

                        // The location extra is read as "key:value,key:value", with latitude
                        // first. For example, "a: 31.2, b: 121.4" becomes "a:31.2,b:121.4", so
                        // Latitude is "31.2" and Longitude is "121.4".
                        location = location.replace(" ","");

                        Log.i(TAG, "onActivityResult: -----------"+location);

                        String parts[] = location.split(",");

                        String latPair[] = parts[0].split(":");
                        String lngPair[] = parts[1].split(":");

                        Latitude = latPair[1];
                        Longitude = lngPair[1];
                    }
                    break;
                default:
                    break;
            }
        } else if(resultCode == RESULTGOOGLE){

            // RESULTGOOGLE returns the values directly; the label text changes, but its icon and
            // colour do not.
            address = data.getStringExtra("address");
            cityname = data.getStringExtra("name");
            mTextView_Address.setText(cityname);
            Latitude = data.getStringExtra("latitude");
            Longitude = data.getStringExtra("longitude");

        }
    }

    /**
     * 发帖积分推荐取得
     */
    private void postIntegral(final String author, final String postId, final String blockChain){
        // Reads the server time and falls back to the device clock on any parse error; that time
        // is the token input and the postCreated value.
        OkHttpClient.initGet(Http.Time).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long time;
                String responseStr = response.body().string();
                try {
                    time = Long.parseLong(gson.fromJson(responseStr, JsonObject.class).get("result").toString());
                }catch (Exception e){
                    time = System.currentTimeMillis();
                }

                // The token is DESUtil.encryptResult of the time with newlines removed, passed to
                // initGet1 together with the chain name.
                final String tokenT = DESUtil.encryptResult(time).replace("\n","");

                // lockScale is 100.0 when Content.LockScale is 0 and 50.0 otherwise.
                if(Content.LockScale==0){
                    lockScale = 100.0;
                }else {
                    lockScale = 50.0;
                }

                OkHttpClient.initGet1(Http.postIntegral+"?author="+author+"&postId="+postId+"&postCreated="+time+"&lockScale="+lockScale,tokenT,blockChain).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String postResult = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(postResult);
                            // The result is only logged, and a failed request is ignored.
                            if(jsonObject.getInt("code")==1){
                                Log.e("cxy","发帖积分获取成功");
                            }else {
                                Log.e("cxy","发帖积分获取失败："+jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }


    private void webViewPosting(final String title, final String text, final String address, final List<String> imgList){
        // Prepends restored URLs once, in grid order, in the same way as PostNextTwo.
        if(isFirst){
            for(int i = selectList.size()-1; i>=0; i--){
                if(selectList.get(i).getPath().contains("http"))
                    imgList.add(0,selectList.get(i).getPath());
            }
        }
        isFirst = false;

        flag =true;

        myDialog.setMsg(getString(R.string.synchronizing_posts));//加载框

        StringBuffer content = new StringBuffer();

        for (int i = 0;i < imgList.size();i++){
            content.append(imgList.get(i)+"\n\n");
        }

        content.append("\n\n"+text+ Content.WhereINTAG);

        final Gson gson = new Gson();

        //文章网页位置__随机数__"-s"或"-h"(标识当前链)
        final String suffix = spUtils1.getString("mSwitch_hive","steem").equals("steem")?"-s":"-h";

        // The permlink ends in the chain suffix, for example "wherein-1700-s" on steem. link keeps
        // the unsuffixed base so webViewPostingDouble can append the other chain's suffix.
        final String link = "wherein-"+System.currentTimeMillis();
        final String t = link+suffix;

        String[] tags = taglist.toArray(new String[taglist.size()]);

        Map<String,Object> json_metadata = new HashMap<>();
        json_metadata.put("tags",tags);
        json_metadata.put("image",imgList);
        json_metadata.put("device","Android");
        json_metadata.put("app","wherein/1.0");
        json_metadata.put("text",text);

        //发布到链上
        Map<String,Object> secondMap = new HashMap<>();
        secondMap.put("parent_author","");
        secondMap.put("parent_permlink","hive-193186");
        secondMap.put("author",spUtils.getString("username"));
        secondMap.put("permlink",t);
        secondMap.put("title",title);
        secondMap.put("body",content.toString());
        secondMap.put("json_metadata",gson.toJson(json_metadata));

        Object[][] comment_list = {
                {"comment",secondMap}
        };

        // The same {"operations":[["comment",{...}]]} structure as PostNextTwo, which the page
        // receives as a JavaScript object literal.
        final Map<String,Object> trxmap = new HashMap<>();
        trxmap.put("operations",comment_list);

        // The cache and history are cleared before each broadcast so the asset page loads fresh.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        //以概览模式加载网页
        settings.setLoadWithOverviewMode(true);
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        //JS打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置WebView请求模式
        //LOAD_CACHE_ONLY:不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT：(默认)根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE:不使用缓存，只从网络获取数据。
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        //启用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //打开WebView定位功能，通知WebView开启定位权限
        settings.setGeolocationEnabled(true);
        //开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        //允许开启数据库
        settings.setDatabaseEnabled(true);
        //不阻止加载网络图片
        settings.setBlockNetworkImage(false);

        // The page reports back by calling androidResult.setResult(err, result). Registering
        // another object under the same name in webViewPostingDouble replaces this one.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, final String result) {//供JS回调广播结果

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("cxy", "err：" + err + "---result：" + result);

                        // Success is the literal string "null". Any other err keeps flag true, so
                        // a later tap broadcasts again.
                        if (err.equals("null")) {//返回成功！

                            //不校验双币步骤，直接双币发布
                            if(mSwitch_double.isChecked()){
                                //设置收益选项
                                webViewDollars(t,true);

                                //添加积分
                                postIntegral(spUtils.getString("username"),t,spUtils1.getString("mSwitch_hive","steem"));

                                //检查标签中是否含有steem2hive
                                boolean notGroup = true;
                                // The double post checks whether the tags include "steem2hive".
                                for(int i = 0; i < tags.length; i++) {
                                    if (tags[i].equals("steem2hive")) {
                                        notGroup = false;
                                    }
                                }

                                //检查是否授权
                                if(!notGroup&&spUtils1.getString("mSwitch_hive","steem").equals("steem")) {
                                    // On steem with that tag, the account's vesting delegations
                                    // are fetched. A delegation to steem2hive means no second post
                                    // is made; no delegation, or a failed request, leads to the
                                    // double post.
                                    OkHttpClient.initGet(Http.getVestingDelegations + "account=" + spUtils.getString("username") + "&from=1&limit=100").enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(spUtils1.getString("mSwitch_hive","steem").equals("steem"))
                                                        myDialog.setMsg("STEEM"+getString(R.string.synchronous_success));//加载框
                                                    else
                                                        myDialog.setMsg("HIVE"+getString(R.string.synchronous_success));//加载框
                                                    flag = false;
                                                    if(!address.equals(getString(R.string.click_select_location))) {
                                                        PostNextThreeF1(spUtils.getString("username")+"@"+t, address,false);
                                                    }
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                Thread.sleep(3000);
                                                            } catch (InterruptedException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }).start();
                                                    // Publishes the same post on the other chain using
                                                    // the unsuffixed link, after starting the location
                                                    // request without closing the screen.
                                                    webViewPostingDouble(title,text,address,imgList,link);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            String s2 = response.body().string();
                                            // The delegation check is a substring search for
                                            // "delegatee":"steem2hive" in the raw body.
                                            if (!s2.contains("\"delegatee\":\"steem2hive\"")) {//没有授权！
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(spUtils1.getString("mSwitch_hive","steem").equals("steem"))
                                                            myDialog.setMsg("STEEM"+getString(R.string.synchronous_success));//加载框
                                                        else
                                                            myDialog.setMsg("HIVE"+getString(R.string.synchronous_success));//加载框
                                                        flag = false;
                                                        if(!address.equals(getString(R.string.click_select_location))) {
                                                            PostNextThreeF1(spUtils.getString("username")+"@"+t, address,false);
                                                        }
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    Thread.sleep(3000);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }).start();
                                                        webViewPostingDouble(title,text,address,imgList,link);
                                                    }
                                                });
                                            } else {//已经授权！
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // With the delegation in place, this path ends like
                                                        // a single post: the draft is cleared, and location
                                                        // details are sent, or the screen closes.
                                                        ToastUtil.showShort(PostActivity.this,R.string.post_success);
                                                        spUtils.putString("posttitle", "");
                                                        spUtils.putString("posttext", "");
                                                        spUtils.putString("imgList", "");
                                                        flag = false;
                                                        if(!address.equals(getString(R.string.click_select_location))) {
                                                            myDialog.setMsg(getString(R.string.last_step));//加载框
                                                            PostNextThreeF1(spUtils.getString("username")+"@"+t,address,true);
                                                        }else {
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
                                                            DialogUtils.closeDialog(myDialog);
                                                            finish();
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                    });
                                }else {
                                    // Without the tag, or when the current chain is hive, the
                                    // other chain is posted to directly.
                                    if(spUtils1.getString("mSwitch_hive","steem").equals("steem"))
                                        myDialog.setMsg("STEEM"+getString(R.string.synchronous_success));//加载框
                                    else
                                        myDialog.setMsg("HIVE"+getString(R.string.synchronous_success));//加载框
                                    flag = false;
                                    if(!address.equals(getString(R.string.click_select_location))) {
                                        PostNextThreeF1(spUtils.getString("username")+"@"+t,address,false);
                                    }
                                    webViewPostingDouble(title,text,address,imgList,link);
                                }

                            }else {
                                // Single-chain success clears the draft, sends payout options on
                                // the current node and requests points before the location step.
                                ToastUtil.showShort(PostActivity.this,R.string.post_success);
                                spUtils.putString("posttitle", "");
                                spUtils.putString("posttext", "");
                                spUtils.putString("imgList", "");

                                webViewDollars(t,true);

                                //添加积分
                                postIntegral(spUtils.getString("username"),t,spUtils1.getString("mSwitch_hive","steem"));

                                flag = false;
                                if(!address.equals(getString(R.string.click_select_location))) {
                                    myDialog.setMsg(getString(R.string.last_step));//加载框
                                    PostNextThreeF1(spUtils.getString("username")+"@"+t,address,true);
                                }else {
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
                                    DialogUtils.closeDialog(myDialog);
                                    finish();
                                }
                            }
                        } else {
                            // A "timeout" error and any other error show different messages, and
                            // both close the dialog.
                            if (err.equals("timeout")) {
                                ToastUtil.showLong(PostActivity.this, getString(R.string.post_failure_network_anomalies));
                            } else {
                                ToastUtil.showLong(PostActivity.this, getString(R.string.post_failure_just_a_moment));
                            }
                            DialogUtils.closeDialog(myDialog);
                        }
                    }
                });
            }
        }, "androidResult");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load, so the broadcast script does not run.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every navigation stays in this same WebView.
                mWebView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    // When the asset page finishes loading, steemJS is called with the value
                    // AESUtil.decrypt returns for the stored userKey, the transaction JSON, the
                    // username and Content.Node. An exception from building this call is only
                    // printed, and the dialog stays open.
                    String data = "javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"),"AES_KEY_16_BYTES") + "'," + gson.toJson(trxmap) + ",'" + spUtils.getString("username")+  "','" + Content.Node +"')";
                    mWebView.loadUrl(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });

        // Loading the asset page starts the chain above: onPageFinished runs the broadcast, and
        // setResult handles its outcome.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    private void webViewPostingDouble(String title,String text,String address,List<String> imglist,String tag){
        String nodeA;
        String nodeB;
        //同步到另一条链，permlink后缀与当前链相反
        final String suffix = spUtils1.getString("mSwitch_hive","steem").equals("steem")?"-h":"-s";

        // nodeA is the other chain's name, used for the points request, and nodeB is the node URL
        // given to the script.
        if(spUtils1.getString("mSwitch_hive","steem").equals("steem")) {
            nodeA = "hive";
            myDialog.setMsg(getString(R.string.synchronizing_to) + "HIVE");//加载框
            nodeB = "https://anyx.io";
        }else {
            nodeA = "steem";
            myDialog.setMsg(getString(R.string.synchronizing_to) + "STEEM");//加载框
            nodeB = "https://api.steemyy.com";
        }

        StringBuffer content = new StringBuffer();

        for (int i = 0;i < imglist.size();i++){
            content.append(imglist.get(i)+"\n\n");
        }

        content.append("\n\n"+text+ Content.WhereINTAG);

        final Gson gson = new Gson();

        // The base link gets the opposite suffix; for example, "wherein-1700" posted on steem as
        // "wherein-1700-s" is posted here as "wherein-1700-h".
        final String t = tag+suffix;

        String[] tags = taglist.toArray(new String[taglist.size()]);

        Map<String,Object> json_metadata = new HashMap<>();
        json_metadata.put("tags",tags);
        json_metadata.put("image",imglist);
        json_metadata.put("device","Android");
        json_metadata.put("app","wherein/1.0");
        json_metadata.put("text",text);

        //发布到链上
        Map<String,Object> secondMap = new HashMap<>();
        secondMap.put("parent_author","");
        secondMap.put("parent_permlink","hive-193186");
        secondMap.put("author",spUtils.getString("username"));
        secondMap.put("permlink",t);
        secondMap.put("title",title);
        secondMap.put("body",content.toString());
        secondMap.put("json_metadata",gson.toJson(json_metadata));

        Object[][] comment_list = {
                {"comment",secondMap}
        };

        final Map<String,Object> trxmap = new HashMap<>();
        trxmap.put("operations",comment_list);

        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        //以概览模式加载网页
        settings.setLoadWithOverviewMode(true);
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        //JS打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置WebView请求模式
        //LOAD_CACHE_ONLY:不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT：(默认)根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE:不使用缓存，只从网络获取数据。
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        //启用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //打开WebView定位功能，通知WebView开启定位权限
        settings.setGeolocationEnabled(true);
        //开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        //允许开启数据库
        settings.setDatabaseEnabled(true);
        //不阻止加载网络图片
        settings.setBlockNetworkImage(false);

        final String blockChain = nodeA;
        final String nodePost = nodeB;
        // Replaces the androidResult object registered by webViewPosting on the shared WebView.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, final String result) {//供JS回调广播结果

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("cxy", "err：" + err + "---result：" + result);
                        if (err.equals("null")) {//返回成功！
                            ToastUtil.showShort(PostActivity.this,R.string.post_success);
                            spUtils.putString("posttitle", "");
                            spUtils.putString("posttext", "");
                            spUtils.putString("imgList", "");

                            // false sends the payout options to the other chain's node, matching
                            // where this copy was posted.
                            webViewDollars(t,false);

                            // Points are requested for the other chain, using the copy's permlink.
                            postIntegral(spUtils.getString("username"),t,blockChain);

                            if(!address.equals(getString(R.string.click_select_location))) {
                                myDialog.setMsg(getString(R.string.last_step));//加载框
                                PostNextThreeF1(spUtils.getString("username")+"@"+t,address,true);
                            }else {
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
                                DialogUtils.closeDialog(myDialog);
                                finish();
                            }

                        } else {
                            if (err.equals("timeout")) {
                                ToastUtil.showLong(PostActivity.this, getString(R.string.post_failure_network_anomalies));
                            } else {
                                ToastUtil.showLong(PostActivity.this, getString(R.string.post_failure_just_a_moment));
                            }
                            DialogUtils.closeDialog(myDialog);
                        }
                    }
                });
            }
        }, "androidResult");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                mWebView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    String data = "javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"),"AES_KEY_16_BYTES") + "'," + gson.toJson(trxmap) + ",'" + spUtils.getString("username")+  "','" + nodePost +"')";
                    mWebView.loadUrl(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });

        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    /**
     * 通过WebView设置文章的收益选项(comment_options)
     * @param tag 文章的permlink
     * @param WhetherReactivate 为true时使用默认节点，否则使用另一条链的节点
     */
    private void webViewDollars(final String tag,final boolean WhetherReactivate){
        // Builds the same comment_options operation as postDollars, but signs it through a WebView
        // page.
        Map<String,Object> percent_steem_dollars = new HashMap<>();
        percent_steem_dollars.put("author",spUtils.getString("username"));
        percent_steem_dollars.put("permlink",tag);
        percent_steem_dollars.put("max_accepted_payout","1000000.000 SBD");
        percent_steem_dollars.put("percent_steem_dollars",(Content.LockScale)*200);
        percent_steem_dollars.put("allow_votes",true);
        percent_steem_dollars.put("allow_curation_rewards",true);

        Object[][] percent_steem_dollars_list = {
                {"comment_options",percent_steem_dollars}
        };

        final Map<String,Object> trxmap = new HashMap<>();
        trxmap.put("operations",percent_steem_dollars_list);

        // The payout options use their own WebView so a broadcast loaded next on the shared
        // WebView does not replace this page.
        final WebView mWebView = new WebView(this);

        // This local mWebView shadows the field, so everything below and in the callbacks works on
        // the new view.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        //以概览模式加载网页
        settings.setLoadWithOverviewMode(true);
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        //JS打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置WebView请求模式
        //LOAD_CACHE_ONLY:不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT：(默认)根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE:不使用缓存，只从网络获取数据。
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        //启用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //打开WebView定位功能，通知WebView开启定位权限
        settings.setGeolocationEnabled(true);
        //开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        //允许开启数据库
        settings.setDatabaseEnabled(true);
        //不阻止加载网络图片
        settings.setBlockNetworkImage(false);

        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, final String result) {//供JS回调广播结果
                // The outcome is only logged and never shown to the user.
                if (err.equals("null")) {//返回成功！
                    Log.e("cxy","收入比例修改成功");
                } else {
                    Log.e("cxy", "收入比例修改失败:" + err);
                }
                // Released once the broadcast reports, not at destroy: the screen often closes
                // before this page has broadcast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is destroyed on the UI thread after the page reports.
                        mWebView.destroy();
                    }
                });
            }
        }, "androidResult");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                mWebView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    // true uses Content.Node. false uses the node of the chain opposite to the
                    // current setting, which matches webViewPostingDouble's target.
                    String node = WhetherReactivate?Content.Node:spUtils1.getString("mSwitch_hive","steem").equals("steem")?"https://anyx.io":"https://api.steemyy.com";

                    String data = "javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"),"AES_KEY_16_BYTES") + "'," + gson.toJson(trxmap) + ",'" + spUtils.getString("username")+  "','" + node +"')";
                    mWebView.loadUrl(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });

        // Loading the asset page starts the broadcast from onPageFinished.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

}
