/*
 * Shows a search screen for one of three kinds of search (tag, user or location), chosen by the
 * argument that newInstance stores. init reads that kind's recent searches from the "WhereIn"
 * preference store, kept there as one comma-separated string, into list and shows them as tags.
 * For tag search with a stored username it also calls MyHotTag, which fetches that user's posts
 * over HTTP, collects their metadata tags without duplicates into list_hot and refreshes the hot
 * tag layout on the UI thread. Tapping any tag posts its text on EventBus with code 110, and the
 * clear icon wipes the recent list and its stored key.
 */
package com.belvivia.WhereIn.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.GetJsonPromBean;
import com.belvivia.WhereIn.entity.MyBlogBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜素
 */
public class SearchFragment extends Fragment {

    /**
     * Log tag, used when logging the raw response body in MyHotTag.
     */
    private String TAG = getClass().getName();

    @BindView(R.id.TagFlowLayout)
    TagFlowLayout TagFlowLayout;//最近搜索

    @BindView(R.id.mImageView_Can)
    ImageView mImageView_Can;//清空搜索

    /**
     * Container for the hot-tag section; only the tag case of Type makes it visible.
     */
    @BindView(R.id.mLinearLayout_Hot)
    LinearLayout mLinearLayout_Hot;

    @BindView(R.id.TagFlowLayout_Hot)
    TagFlowLayout TagFlowLayout_Hot;

    /**
     * Loading animation shown while MyHotTag waits; the binding's unbind sets it to null, which is
     * why the callbacks check it before touching it.
     */
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;

    /**
     * Section holding the recent searches; hidden when the stored string for the current kind is
     * empty or when the user clears it.
     */
    @BindView(R.id.mLinearLayout_recentSearch)
    LinearLayout mLinearLayout_recentSearch;

    private Unbinder unbinder;

    /**
     * Host activity, kept for runOnUiThread and for building SPUtils and inflaters.
     */
    private Activity context;

    /**
     * Matched by Type and OnClickLintener against "Tag"/"标签", "User"/"用户" or "Location"/"位置"; any
     * other value fills nothing.
     */
    private String searchType;

    /**
     * Argument key under which newInstance stores the search kind.
     */
    private static String KEY = "key";

    private Gson gson = null;

    /**
     * list backs the recent-search adapter and list_hot the hot-tag adapter; the adapters hold
     * these same instances, so changes show only after notifyDataChanged.
     */
    private ArrayList<String> list, list_hot;

    private TagAdapter tagAdapter, tagAdapter_hot;

    /**
     * Store named "WhereIn" holding searchtag, searchuser, searchaddress and username.
     */
    private SPUtils spUtils;

    /**
     * Set in init; its language code decides how hot tags are labelled.
     */
    private Locale locale;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; runOnUiThread in MyHotTag depends on it.
        this.context = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_layout, null);
        // Binding must come before init, since init uses the bound views; the Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {
        gson = new Gson();

        list = new ArrayList<>();
        list_hot = new ArrayList<>();

        // Throws if the fragment was not created through newInstance, because getArguments would
        // then return null.
        searchType = getArguments().getString(KEY);
        spUtils = new SPUtils(context, "WhereIn");
        // API 24 and up take the first entry of the user's locale list; older versions fall back
        // to the single default locale.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }

        // A second local store, "WhereIn1", only picks the loading animation: "hive" selects
        // line_hive, anything else, including the default "steem", selects loading.
        SPUtils spUtils = new SPUtils(context, "WhereIn1");
        String type = spUtils.getString("mSwitch_hive", "steem");
        if (type.equals("hive")) {
            AVLing.setAnimation(R.raw.line_hive);
        } else {
            AVLing.setAnimation(R.raw.loading);
        }
        // Loops until a MyHotTag callback cancels it.
        AVLing.setRepeatCount(ValueAnimator.INFINITE);

        //最近搜索
        tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tagflowlayout_layout, TagFlowLayout, false);
                inflate.setText(list.get(position));
                return inflate;
            }
        };
        TagFlowLayout.setAdapter(tagAdapter);

        //热门标签
        tagAdapter_hot = new TagAdapter<String>(list_hot) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tagflowlayout_layout, TagFlowLayout, false);
                // sqlEscapeString wraps the tag in single quotes and doubles any inner quote so it
                // can go to SQLUtils.QuerySQL as a literal; when rows come back, the first row's
                // english and chinese values are used.
                String tagLiteral = DatabaseUtils.sqlEscapeString(list_hot.get(position));
                if (!SQLUtils.QuerySQL(context, tagLiteral).isEmpty()) {
                    String english = SQLUtils.QuerySQL(context, tagLiteral).get(0).getEnglish();
                    String chinese = SQLUtils.QuerySQL(context, tagLiteral).get(0).getChinese();
                    String languages = locale.getLanguage();
                    // For a Chinese locale both names are joined, so english "travel" and chinese
                    // "旅行" give "travel_旅行"; other languages show only english, and a tag with no
                    // row shows as fetched.
                    if (languages.equals("zh")) {
                        inflate.setText(english + "_" + chinese);
                    } else {
                        inflate.setText(english);
                    }
                } else {
                    inflate.setText(list_hot.get(position));
                }
                return inflate;
            }
        };
        TagFlowLayout_Hot.setAdapter(tagAdapter_hot);

        //点击搜索最近搜索
        TagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Posts the tapped text with code 110 on the default EventBus; returning true
                // marks the click as handled.
                EventBus.getDefault().post(new EventMessageBean(110, list.get(position)));
                return true;
            }
        });

        //点击搜索热门
        TagFlowLayout_Hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                EventBus.getDefault().post(new EventMessageBean(110, list_hot.get(position)));
                return true;
            }
        });

        // Runs last so both adapters and click listeners exist before the lists are filled.
        Type(searchType);
    }

    @OnClick(R.id.mImageView_Can)
    public void OnClickLintener(View view) {
        if (view.getId() == R.id.mImageView_Can) {
            switch (searchType) {
                case "Tag":
                case "标签":
                    if (list != null) {
                        list.clear();
                    }
                    spUtils.remove("searchtag");
                    tagAdapter.notifyDataChanged();

                    mLinearLayout_recentSearch.setVisibility(View.GONE);
                    break;
                case "User":
                case "用户":
                    if (list != null) {
                        list.clear();
                    }
                    spUtils.remove("searchuser");
                    tagAdapter.notifyDataChanged();

                    mLinearLayout_recentSearch.setVisibility(View.GONE);
                    break;
                case "Location":
                case "位置":
                    if (list != null) {
                        list.clear();
                    }
                    spUtils.remove("searchaddress");
                    tagAdapter.notifyDataChanged();

                    mLinearLayout_recentSearch.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills list from the stored history for the given kind. For tags the hot section is always
     * shown and MyHotTag runs only when a username is stored; for users and locations an empty
     * history returns early. Entries are appended rather than replaced, so this relies on init
     * having just created list.
     */
    private void Type(final String type) {
        switch (type) {
            case "Tag":
            case "标签":
                if (spUtils.getString("searchtag", "").isEmpty()) {
                    mLinearLayout_recentSearch.setVisibility(View.GONE);
                } else {
                    mLinearLayout_recentSearch.setVisibility(View.VISIBLE);
                }
                mLinearLayout_Hot.setVisibility(View.VISIBLE);

                //我个人的标签吧
                if (!spUtils.getString("username").isEmpty()) {
                    MyHotTag();
                }

                String searchtag = spUtils.getString("searchtag");
                // Empty pieces are skipped: "food,,travel," splits into "food", "", "travel" (Java
                // drops trailing empties) and adds only food and travel.
                String[] split = searchtag.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (!split[i].isEmpty()) {
                        list.add(split[i]);
                    }
                }
                tagAdapter.notifyDataChanged();
                break;
            case "User":
            case "用户":
                if (spUtils.getString("searchuser", "").isEmpty()) {
                    mLinearLayout_recentSearch.setVisibility(View.GONE);
                    return;
                } else {
                    mLinearLayout_recentSearch.setVisibility(View.VISIBLE);
                }

                String searchuser = spUtils.getString("searchuser");
                // Same parsing as the tag history.
                String[] split1 = searchuser.split(",");
                for (int i = 0; i < split1.length; i++) {
                    if (!split1[i].isEmpty()) {
                        list.add(split1[i]);
                    }
                }
                tagAdapter.notifyDataChanged();
                break;
            case "Location":
            case "位置":
                if (spUtils.getString("searchaddress", "").isEmpty()) {
                    mLinearLayout_recentSearch.setVisibility(View.GONE);
                    return;
                } else {
                    mLinearLayout_recentSearch.setVisibility(View.VISIBLE);
                }

                String searchaddress = spUtils.getString("searchaddress");
                String[] split2 = searchaddress.split(",");
                for (int i = 0; i < split2.length; i++) {
                    if (!split2[i].isEmpty()) {
                        list.add(split2[i]);
                    }
                }
                tagAdapter.notifyDataChanged();
                break;
        }
    }

    /**
     * 查询自己的热门标签
     */
    private void MyHotTag() {
        // The animation is shown before the request and hidden in both callbacks.
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();

        // The request names the stored username as tag with limit "10"; Gson turns it into JSON,
        // which is URL-encoded and sent as the query parameter.
        GetJsonPromBean getJsonPromBean = new GetJsonPromBean();
        getJsonPromBean.setTag(spUtils.getString("username"));
        getJsonPromBean.setLimit("10");
        String json = gson.toJson(getJsonPromBean);

        String encode = "";
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            encode = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String myHotTag = Http.User_blog + "?query=" + encode;

        // OkHttp runs these callbacks on a background thread, so every view change is posted with
        // runOnUiThread.
        OkHttpClient.initGet(myHotTag).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The view may already be unbound, which sets AVLing to null; the check is
                // repeated inside the Runnable because unbinding can happen before it runs.
                if (context != null && AVLing != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AVLing != null) {
                                AVLing.cancelAnimation();
                                AVLing.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and can be called only once per
                // response.
                final String string = response.body().string();
                Log.i(TAG, "onResponse: --------------" + string);

                if (context != null && AVLing != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AVLing != null) {
                                AVLing.cancelAnimation();
                                AVLing.setVisibility(View.GONE);
                            }

                            // A body starting with "<!" or "<h" is an HTML page rather than JSON,
                            // and one starting with "{" an error object; both are treated as a
                            // failed chain connection.
                            if (string.isEmpty() || string.substring(0, 2).equals("<!") || string.substring(0, 2).equals("<h") || string.substring(0, 1).equals("{")) {
                                ToastUtil.showLong(context, R.string.chain_connection_failed);
                            } else {
                                // The body is treated as a bare array and wrapped as the value of
                                // "result" for Gson: "[{...},{...}]" becomes
                                // {"result":[{...},{...}]} and maps onto MyBlogBean's result list.
                                String replace = "{\"result\":" + string + "}";

                                MyBlogBean myBlogBean = gson.fromJson(replace, MyBlogBean.class);

                                List<String> listTag = new ArrayList();
                                for (int i = 0; i < myBlogBean.getResult().size(); i++) {
                                    // Each post's json_metadata is itself a JSON string whose
                                    // "tags" value is read as text and parsed again as an array; a
                                    // post whose metadata fails to parse adds only the tags read
                                    // before the failure.
                                    String json_metadata = myBlogBean.getResult().get(i).getJson_metadata();

                                    // This local list shadows the field of the same name and holds
                                    // one post's tags.
                                    List<String> list = new ArrayList();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json_metadata);
                                        JSONArray tags = new JSONArray(jsonObject.getString("tags"));
                                        for (int j = 0; j < tags.length(); j++) {
                                            list.add(String.valueOf(tags.get(j)));
                                        }
                                    } catch (JSONException jsonException) {
                                        jsonException.printStackTrace();
                                    }

                                    listTag.addAll(list);
                                }

                                // Rebuilds list_hot in first-seen order: tags travel, food, travel
                                // across two posts give travel, food.
                                list_hot.clear();
                                Set<Object> set = new HashSet();
                                for (Object my : listTag) {
                                    if (set.add(my)) {//首次出现时add返回true，借此去重
                                        list_hot.add(String.valueOf(my));
                                    }
                                }
                                tagAdapter_hot.notifyDataChanged();
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Stores the search kind in the arguments under KEY so init can read it; arguments are kept
     * when the system recreates the fragment.
     */
    public static SearchFragment newInstance(String searchType) {
        SearchFragment mTagFragment = new SearchFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY, searchType);

        mTagFragment.setArguments(bundle);

        return mTagFragment;
    }

    @Override
    public void onDestroyView() {
        // unbind clears every bound view field and the click listener; a MyHotTag response
        // arriving afterwards sees AVLing null and posts nothing.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
