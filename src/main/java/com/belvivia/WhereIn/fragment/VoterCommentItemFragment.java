/*
 * Shows one tab of a post's detail screen: either the post's voters or its replies, chosen by the
 * title argument, each fetched over HTTP and shown in a RecyclerView. The voter list is fetched
 * once and kept in two sorted copies, by time and by rshares, so the sort buttons can swap order
 * without another request. Taps on reply rows come back through OnClickTemp and open a reply input
 * dialog, a vote-weight dialog, a cancel-vote prompt or another activity. Votes and replies are
 * sent either as a JSON "operations" POST or, when loginType is 1, through a hidden WebView that
 * runs a local broadcast page and reports back via androidResult.setResult. Network and JavaScript
 * callbacks run off the main thread, so each one passes through context.runOnUiThread before it
 * touches views or adapters.
 */
package com.belvivia.WhereIn.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.MoerCommentActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.adapter.ActiveVoterAdapter;
import com.belvivia.WhereIn.adapter.CommentAdapter;
import com.belvivia.WhereIn.entity.ContentRepliesBean;
import com.belvivia.WhereIn.entity.TempLateInfoBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.MGson;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.RecyclerViewNoBugLinearLayoutManager;
import com.belvivia.WhereIn.view.VersionDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vegen.open.library.ProgressBar;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VoterCommentItemFragment extends BaseLazyLoadFragment implements CommentAdapter.OnClcikLinterface {

    /**
     * Bundle keys written by newInstance and read back through getArguments(). KEY holds the tab
     * title, which selects voter mode or reply mode in initData. LIKECOUNT is read only when the
     * voter list turns out empty.
     */
    private static final String KEY = "title";
    private static final String USERNAME = "userName";
    private static final String PERMLINK = "permLink";
    private static final String POSTCREATE = "postCreate";
    private static final String LIKECOUNT = "likeCount";
    /**
     * Looping Lottie spinner. The list requests show it before they send and hide it in their
     * callbacks.
     */
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Bar holding the time and value sort buttons. It is visible only in voter mode.
     */
    @BindView(R.id.mRelativeLayout_sorting)
    RelativeLayout mRelativeLayout_sorting;
    @BindView(R.id.mTextView_button_time)
    TextView mTextView_button_time;
    @BindView(R.id.mTextView_button_value)
    TextView mTextView_button_value;
    /**
     * Highlight behind the two sort buttons. onClick slides it between them, and fillAfter keeps
     * it where it stops.
     */
    @BindView(R.id.mTextView_button_bg)
    TextView mTextView_button_bg;
    /**
     * Placeholder for empty and error states. Its image and both text lines are set again for each
     * case.
     */
    @BindView(R.id.mRelativeLayout_NoData)
    RelativeLayout mRelativeLayout_NoData;
    @BindView(R.id.mTextView_NoData)
    TextView mTextView_NoData;
    @BindView(R.id.mTextView_NoData1)
    TextView mTextView_NoData1;
    @BindView(R.id.mImageView_NoData)
    ImageView mImageView_NoData;
    /**
     * Host activity, captured in onAttach. It is the Context for adapters and dialogs and the
     * target of every runOnUiThread hop.
     */
    private Activity context;
    private ActiveVoterAdapter voterAdapter;
    private CommentAdapter commentAdapter;
    /**
     * listVoter backs voterAdapter. listVoterTime and listVoterValue are sorted caches of the same
     * filtered votes, filled on each successful fetch so that get_vote_like can refill listVoter
     * from them.
     */
    private List<TempLateInfoBean.ResultBean.ActiveVotesBean> listVoter;
    private List<TempLateInfoBean.ResultBean.ActiveVotesBean> listVoterTime;
    private List<TempLateInfoBean.ResultBean.ActiveVotesBean> listVoterValue;
    /**
     * Backing list of commentAdapter. It is cleared and refilled in place, so the adapter keeps
     * the same list object.
     */
    private List<ContentRepliesBean.ResultBean> listComment;
    /**
     * Created in initData. The WebView page-finished handlers also use it to serialise trxmap, so
     * those paths rely on initData having run first.
     */
    private Gson gson = null;

    /**
     * Set while the sort highlight animation runs. onClick ignores sort taps until onAnimationEnd
     * clears it.
     */
    private boolean isAnimation = false;
    /**
     * spUtils ("WhereIn") supplies username, loginType, userKey, the saved vote progress and the
     * reply draft under "Comment". spUtils1 ("WhereIn1") is read only for the mSwitch_hive choice.
     */
    private SPUtils spUtils;
    private SPUtils spUtils1;
    //评论
    private Dialog dialog;
    /**
     * Loading dialog shown during a send. Each send replaces it, and its callbacks close whichever
     * dialog the field then holds.
     */
    private MyDialog myDialog;
    /**
     * Draft flag read by the reply dialog's dismiss listener. "-1" keeps the typed text as the
     * saved draft; "1", set on send, clears the draft; each failure path resets it to "-1".
     */
    private String typedialog = "-1";

    //点赞
    private ProgressBar mProgressBar_vp;
    private TextView mTextView_thumb_value;
    /**
     * Cancel-vote confirmation. It is assigned before show(), so the positive button can dismiss
     * it through this field.
     */
    private AlertDialog alertDialog;
    /**
     * Filled by getVoteValue: voting power for the ring, and full vote value for the worth label.
     * voterValue is set back to 0 when the vote dialog closes.
     */
    private float votingPower = 0;
    private double voterValue = 0;
    /**
     * Vote-weight dialog. A successful upvote (tags -2) dismisses it through this field.
     */
    private VersionDialog builder;
    /**
     * Hidden WebView used only for loginType 1 broadcasts. onDestroyView destroys it.
     */
    @BindView(R.id.mWebView)
    WebView mWebView;
    private Unbinder unbinder;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        // The super call runs first, then the hidden WebView is released along with the view.
        super.onDestroyView();
        mWebView.destroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires an Activity host. Any other Context makes this cast throw ClassCastException.
        this.context = (Activity) context;
    }

    @Override
    protected int getContentViewId() {
        // One layout serves both modes. initData shows or hides the sort bar and fills the
        // RecyclerView according to the mode.
        return R.layout.voter_bottom_dialog1;
    }

    @Override
    public void initData() {
        gson = new Gson();
        spUtils = new SPUtils(context, "WhereIn");
        spUtils1 = new SPUtils(context, "WhereIn1");
        listVoter = new ArrayList<>();
        listVoterTime = new ArrayList<>();
        listVoterValue = new ArrayList<>();
        listComment = new ArrayList<>();
        voterAdapter = new ActiveVoterAdapter(context, listVoter);
        commentAdapter = new CommentAdapter(context, listComment);

        // Treats a missing preference as "steem". Only the exact value "hive" selects the
        // line_hive animation.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            AVLing.setAnimation(R.raw.line_hive);
        } else {
            AVLing.setAnimation(R.raw.loading);
        }
        // The animation loops until a request callback calls cancelAnimation.
        AVLing.setRepeatCount(ValueAnimator.INFINITE);


        // Voter mode needs the title to equal the localised give_a_like_1 string exactly, and any
        // other title gives reply mode. A missing title argument makes equals throw a
        // NullPointerException.
        if (getArguments().getString(KEY).equals(getString(R.string.give_a_like_1))) {
            mRelativeLayout_sorting.setVisibility(View.VISIBLE);
            // Value order is marked selected up front to match the sort=2 request sent below.
            mTextView_button_value.setSelected(true);
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            mRecyclerView.setLayoutManager(manager); // 创建布局管理
            mRecyclerView.setAdapter(voterAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
            // Pauses Glide loads while the grid moves and resumes them when it settles. The
            // adapter's scrolling flag is flipped too, and each change rebinds every cell.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Before resuming Glide, checks that the host activity has not already
                        // been destroyed.
                        if (!context.isDestroyed()) {
                            Glide.with(context).resumeRequests();
                            voterAdapter.setScrolling(false);
                            voterAdapter.notifyDataSetChanged();
                        }

                    } else {
                        Glide.with(context).pauseRequests();
                        voterAdapter.setScrolling(true);
                        voterAdapter.notifyDataSetChanged();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            // The caches are still empty here, so this call always goes to the network.
            get_vote_like(getArguments().getString(USERNAME), getArguments().getString(PERMLINK), 2);

        } else {
            mRelativeLayout_sorting.setVisibility(View.GONE);
            // Registers this fragment as the row listener, so taps inside reply rows reach
            // OnClickTemp.
            commentAdapter.setOnClickLinterface(this);
            RecyclerViewNoBugLinearLayoutManager manager1 = new RecyclerViewNoBugLinearLayoutManager(context, RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager1); // 创建布局管理
            mRecyclerView.setAdapter(commentAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
            // Requests the reply list for the post named by the author and permlink arguments.
            get_content_replies(getArguments().getString(USERNAME), getArguments().getString(PERMLINK));
        }

    }

    /**
     * Keeps every value in the arguments Bundle, so the fragment can be rebuilt from it. likeCount
     * must not be null when the voter list comes back empty, because it is compared with equals
     * there.
     */
    public static VoterCommentItemFragment newInstance(String title, String username, String permlink, String postCreate, String likeCount) {
        VoterCommentItemFragment fragment = new VoterCommentItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        bundle.putString(USERNAME, username);
        bundle.putString(PERMLINK, permlink);
        bundle.putString(POSTCREATE, postCreate);
        bundle.putString(LIKECOUNT, likeCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * sort 1 means newest first and any other value means largest rshares first. A non-empty cache
     * for that order is copied into listVoter and the method returns without a request. Otherwise
     * it fetches the post and rebuilds both caches.
     */
    private void get_vote_like(String username, String permlink, int sort) {
        if (sort == 1) {
            if (!listVoterTime.isEmpty()) {
                listVoter.clear();
                listVoter.addAll(listVoterTime);
                voterAdapter.notifyDataSetChanged();
                return;
            }
        } else {
            if (!listVoterValue.isEmpty()) {
                listVoter.clear();
                listVoter.addAll(listVoterValue);
                voterAdapter.notifyDataSetChanged();
                return;
            }
        }


        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        // The permlink is wrapped in literal double quotes and joined without URL encoding.
        String url = Http.by_content + "?author=" + username + "&permlink=\"" + permlink + "\"";
        OkHttpClient.initGet(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the OkHttp thread, because string() may still be reading
                // from the network. Only the finished String is handed to the UI thread.
                final String result = response.body().string();

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // Treats a body that starts with "<!" or "<h" as an HTML page, not JSON,
                        // and shows the no-likes placeholder for it.
                        if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                            TempLateInfoBean.ResultBean bean;
                            try {
                                bean = gson.fromJson(result, TempLateInfoBean.ResultBean.class);
                            } catch (JsonSyntaxException e) {
                                // A JSON parse failure returns with the spinner already hidden and
                                // the list and placeholder left as they were.
                                return;
                            }
                            listVoter.clear();
                            listVoter.addAll(bean.getActive_votes());
                            // Walks backwards, so removing index i does not shift items still to
                            // be visited. Votes with percent 0 are dropped. For example, percents
                            // [50, 0, 100] become [50, 100].
                            for (int i = listVoter.size() - 1; i >= 0; i--) {
                                if (listVoter.get(i).getPercent() == 0) {
                                    listVoter.remove(i);
                                }
                            }
                            // Both caches are copies of the filtered list. The screen then shows
                            // the value-sorted copy.
                            if (!listVoter.isEmpty()) {
                                listVoterTime.clear();
                                listVoterTime.addAll(listVoter);
                                listSort(listVoterTime, 1);

                                listVoterValue.clear();
                                listVoterValue.addAll(listVoter);
                                listSort(listVoterValue, 2);

                                listVoter.clear();
                                listVoter.addAll(listVoterValue);
                                mRelativeLayout_NoData.setVisibility(View.GONE);
                            } else {
                                // After filtering, an empty list with likeCount "0" means the post
                                // has no likes. An empty list with a non-zero likeCount gets a
                                // "try again" message.
                                if (getArguments().getString(LIKECOUNT).equals("0")) {
                                    mImageView_NoData.setImageResource(R.mipmap.nolike);
                                    mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                                    mTextView_NoData.setText(R.string.like_null);
                                    mTextView_NoData1.setText(R.string.leave_footprints);
                                } else {
                                    mImageView_NoData.setImageResource(R.mipmap.nolike);
                                    mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                                    mTextView_NoData.setText(R.string.upvote_sync);
                                    mTextView_NoData1.setText(R.string.please_again);
                                }
                            }


                            // This local shadows the voterValue field, so the vote dialog's value
                            // is not touched here.
                            double voterValue = 0;
                            // Keeps the text before the first space of the payout string. When the
                            // pending part is exactly "0.000", the total payout is used instead.
                            // For example, pending "0.000 X" and total "2.500 X" give 2.500.
                            String pending_payout_value = bean.getPending_payout_value().split(" ")[0];
                            //获取总收益金额
                            if (pending_payout_value.equals("0.000")) {
                                pending_payout_value = bean.getTotal_payout_value().split(" ")[0];
                            }
                            BigDecimal bigDecimal_pending_payout_value = new BigDecimal(pending_payout_value);

                            // Sums the rshares of the filtered votes as doubles. That total and
                            // the payout go to the adapter before the grid is rebound.
                            for (TempLateInfoBean.ResultBean.ActiveVotesBean votesBean : listVoter) {
                                voterValue += Double.parseDouble(votesBean.getRshares());
                            }
                            voterAdapter.setRshares(new BigDecimal(voterValue), bigDecimal_pending_payout_value);
                            voterAdapter.notifyDataSetChanged();
                        } else {
                            // An empty or HTML body gets the same no-likes placeholder as a post
                            // with no votes.
                            mImageView_NoData.setImageResource(R.mipmap.nolike);
                            mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                            mTextView_NoData.setText(R.string.like_null);
                            mTextView_NoData1.setText(R.string.leave_footprints);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        mImageView_NoData.setImageResource(R.mipmap.nowifi);
                        mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                        mTextView_NoData.setText(R.string.network_anomalies);
                        mTextView_NoData1.setText(R.string.check_the_network);
                    }
                });

            }
        });

    }


    /**
     * listVoter 排序
     */
    private void listSort(List<TempLateInfoBean.ResultBean.ActiveVotesBean> list, int tag) {
        Collections.sort(list, new Comparator<TempLateInfoBean.ResultBean.ActiveVotesBean>() {
            @Override
            public int compare(TempLateInfoBean.ResultBean.ActiveVotesBean o1, TempLateInfoBean.ResultBean.ActiveVotesBean o2) {
                if (tag == 1) {
                    // Swapping the "T" separator for a space lets the "yyyy-MM-dd HH:mm:ss"
                    // pattern parse the vote time. Both sides use the same default time zone, so
                    // their order is unaffected.
                    String startTime = o1.getTime().replace("T", " ");
                    String endTime = o2.getTime().replace("T", " ");
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date d1 = sd.parse(startTime);
                        Date d2 = sd.parse(endTime);
                        if (d1.getTime() > d2.getTime()) {
                            return -1;
                        } else if (d1.getTime() < d2.getTime()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }

                } else {
                    // rshares strings are parsed as BigDecimal and compared through doubleValue.
                    // Negative values therefore sort last: "500", "-20", "1000" become 1000, 500,
                    // -20.
                    BigDecimal d1 = new BigDecimal(o1.getRshares());
                    BigDecimal d2 = new BigDecimal(o2.getRshares());
                    if (d1.doubleValue() > d2.doubleValue()) {
                        return -1;
                    } else if (d1.doubleValue() < d2.doubleValue()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

            }
        });
    }


    /**
     * 评论列表
     */
    private void get_content_replies(String username, String permlink) {
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        String url = Http.by_replies + "?author=" + username + "&permlink=\"" + permlink + "\"";
        Log.e("cxy", url);
        OkHttpClient.initGet(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // Only the exact body "[]" counts as having no replies here. Any other
                        // body goes to the parser.
                        if (result != null && !result.equals("[]")) {
                            mRelativeLayout_NoData.setVisibility(View.GONE);
                            String resultString = "{\"result\":" + result + "}";

                            try {
                                // MGson.newGson() is used here, not the shared gson field.
                                ContentRepliesBean bean = MGson.newGson().fromJson(resultString, ContentRepliesBean.class);

                                if (listComment != null) {
                                    listComment.clear();
                                }
                                listComment.addAll(bean.getResult());
                                Log.i("CommentActivity", "run: ---------------" + listComment.size());
                                // A body that parses to an empty list still shows the no-comments
                                // text.
                                if (listComment.size() == 0) {
                                    mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                                    mTextView_NoData.setText(R.string.comment_null);
                                    mTextView_NoData1.setText(R.string.leave_good_word);
                                }
                                commentAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Log.e("cxy", "评论点赞列表：" + e.getMessage());
                                mImageView_NoData.setImageResource(R.mipmap.nocomment);
                                mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                                mTextView_NoData.setText(R.string.comment_null);
                                mTextView_NoData1.setText(R.string.leave_good_word);
                            }


                        } else {
                            mImageView_NoData.setImageResource(R.mipmap.nocomment);
                            mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                            mTextView_NoData.setText(R.string.comment_null);
                            mTextView_NoData1.setText(R.string.leave_good_word);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //更好的体验
                        if (listComment.size() == 0) {
                            AVLing.cancelAnimation();
                            AVLing.setVisibility(View.GONE);
                            mImageView_NoData.setImageResource(R.mipmap.nowifi);
                            mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                            mTextView_NoData.setText(R.string.network_anomalies);
                            mTextView_NoData1.setText(R.string.check_the_network);
                        } else {
                            ToastUtil.showShort(context, R.string.network_error_try_again);
                        }
                    }
                });

            }
        });
    }

    @OnClick({R.id.mTextView_button_time, R.id.mTextView_button_value})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTextView_button_time:
                if (isAnimation || mTextView_button_time.isSelected()) {
                    return;
                }
                mTextView_button_value.setSelected(false);
                mTextView_button_time.setSelected(true);
                // Slides the highlight from x=0 to the width of the highlight view, over 500 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, mTextView_button_bg.getWidth(),
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f);
                Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimation = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                translateAnimation.setAnimationListener(mAnimationListener);
                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);
                translateAnimation.setRepeatCount(0);
                mTextView_button_bg.startAnimation(translateAnimation);
                get_vote_like(getArguments().getString(USERNAME), getArguments().getString(PERMLINK), 1);
                break;
            case R.id.mTextView_button_value:
                if (isAnimation || mTextView_button_value.isSelected()) {
                    return;
                }
                mTextView_button_value.setSelected(true);
                mTextView_button_time.setSelected(false);
                // Slides the highlight back from its width to -1. fillAfter keeps the end position
                // once the animation stops.
                TranslateAnimation translateAnimation1 = new TranslateAnimation(
                        Animation.ABSOLUTE, mTextView_button_bg.getWidth(),
                        Animation.ABSOLUTE, -1f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f);
                Animation.AnimationListener mAnimationListener1 = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimation = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                translateAnimation1.setAnimationListener(mAnimationListener1);
                translateAnimation1.setDuration(500);
                translateAnimation1.setFillAfter(true);
                translateAnimation1.setRepeatCount(0);
                mTextView_button_bg.startAnimation(translateAnimation1);
                get_vote_like(getArguments().getString(USERNAME), getArguments().getString(PERMLINK), 2);
                break;
        }
    }

    @Override
    public void OnClickTemp(int position, View v) {
        switch (v.getId()) {
            case R.id.mLinearLayout_Like:
            case R.id.mLottieAnimationView_like:
                LottieAnimationView mLottieAnimationView_like = v.findViewById(R.id.mLottieAnimationView_like);
                // The like animation view's tag tells which action to offer: "select" opens the
                // weight dialog, and any other tag opens the cancel-vote prompt. A null tag would
                // throw here.
                if (mLottieAnimationView_like.getTag().equals("select")) {
                    showZanDialog(position);
                } else {
                    showCancelZan(position);
                }
                break;
            case R.id.mRelativeLayout_comment:
                setComment(position, listComment.get(position).getAuthor(), listComment.get(position).getPermlink());
                break;
            case R.id.mCircleImageView_Head:
            case R.id.mTextView_Nick:
                // A tap on the user's own reply does not open a profile.
                if (!spUtils.getString("username").equals(listComment.get(position).getAuthor())) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("nick", listComment.get(position).getAuthor());
                    startActivity(intent);
                }
                break;
            case R.id.mTextView_more:
                // Opens MoerCommentActivity with the author, permlink and category of the tapped
                // reply.
                Intent intent = new Intent(context, MoerCommentActivity.class);
                intent.putExtra("username", listComment.get(position).getAuthor());
                intent.putExtra("link", listComment.get(position).getPermlink());
                intent.putExtra("category", listComment.get(position).getCategory());
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the reply box at the bottom of the screen for one parent comment. It restores and
     * saves the draft under the single "Comment" key and sends through the WebView or the POST
     * path according to loginType.
     */
    private void setComment(final int position, final String parentAuthor, final String parentPermlink) {
        dialog = new Dialog(context, R.style.inputDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_comment_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1f;   //参数：透明度
        params.dimAmount = 0.5f; //参数：遮罩层透明度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 评论输入框
        EditText mEditText_Comment = view.findViewById(R.id.mEditText_Comment);
        mEditText_Comment.setHint(getString(R.string.comments) + parentAuthor);
        // 发表文字
        TextView mTextView_T = view.findViewById(R.id.mTextView_T);
        // One draft key serves every parent, so a draft left on one reply shows up when replying
        // to another.
        mEditText_Comment.setText(spUtils.getString("Comment"));
        if (!mEditText_Comment.getText().toString().isEmpty()) {
            // The send label takes bg_color3 when there is text and white1 when empty, set now and
            // again on each edit.
            mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
        } else {
            mTextView_T.setTextColor(getResources().getColor(R.color.white1));
        }
        mEditText_Comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mEditText_Comment.getText().toString().isEmpty()) {
                    mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
                } else {
                    mTextView_T.setTextColor(getResources().getColor(R.color.white1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A close without a send in flight ("-1") saves the typed text. After a send ("1")
                // the draft is cleared. Either way the flag goes back to "-1" for the next dialog.
                if (typedialog.equals("-1")) {
                    spUtils.putString("Comment", mEditText_Comment.getText().toString());
                } else {
                    spUtils.putString("Comment", "");
                }
                typedialog = "-1";
            }
        });
        mTextView_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only text is rejected. Text that passes is sent untrimmed.
                if (mEditText_Comment.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShort(context, R.string.comments_cannot_be_empty);
                    return;
                }
                // Set before sending, so a dismiss after a successful send clears the draft. Each
                // failure path sets it back to "-1" to keep the draft.
                typedialog = "1";
                if (spUtils.getInt("loginType") == 1) {
                    webViewComment(position, mEditText_Comment.getText().toString(), parentAuthor, parentPermlink);
                } else {
                    PostComment(position, mEditText_Comment.getText().toString(), parentAuthor, parentPermlink);
                }
            }
        });
        // Asks for focus before show(), so the input field has focus when the dialog opens.
        mEditText_Comment.setFocusable(true);
        mEditText_Comment.setFocusableInTouchMode(true);
        mEditText_Comment.requestFocus();
        dialog.show();

    }

    // 发表评论的请求
    private void PostComment(final int position, final String s, final String parentAuthor, final String parentPermlink) {
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.send_in_the));
        Gson gson = new Gson();
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("parent_author", parentAuthor);
        dataMap.put("parent_permlink", parentPermlink);
        dataMap.put("author", spUtils.getString("username"));
        // The new permlink is "wherein-" plus the current epoch milliseconds, so two sends in the
        // same millisecond would produce the same permlink.
        dataMap.put("permlink", "wherein-" + System.currentTimeMillis());
        dataMap.put("title", "");
        // Content.WhereINTAG is appended to every reply body.
        dataMap.put("body", s + Content.WhereINTAG);
        dataMap.put("json_metadata", "");
        Object[][] comment = {{"comment", dataMap}};
        Map<String, Object> dataMap_all = new HashMap();
        dataMap_all.put("operations", comment);
        // Sent with content type application/json through the static create method that FormBody
        // inherits from RequestBody.
        RequestBody body = FormBody.create(MediaType.parse("application/json"), gson.toJson(dataMap_all));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // typedialog is reset before dismiss, so the dismiss listener saves the
                        // text as a draft.
                        typedialog = "-1";
                        DialogUtils.closeDialog(myDialog);
                        dialog.dismiss();
                        ToastUtil.showShort(context, R.string.comment_failed_network_error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // An error is detected by a plain substring search of the body, and the
                    // message is then read as a top-level key. If that key is not at the top
                    // level, getString throws and the JSONException branch runs.
                    if (data.indexOf("error_description") != -1) {
                        final String msg = jsonObject.getString("error_description");
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The error path leaves the input dialog open with its text, so
                                // the user can edit and resend.
                                typedialog = "-1";
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(context, msg);
                            }
                        });
                    } else {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, R.string.comment_success);
                                // notifyItemChanged(position) asks the adapter to rebind that
                                // reply row.
                                commentAdapter.notifyItemChanged(position);
                                // Dismissing while typedialog is still "1" clears the saved draft.
                                dialog.dismiss();
                                DialogUtils.closeDialog(myDialog);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // This reset runs on the OkHttp thread, not inside the UI runnable.
                    typedialog = "-1";
                    e.printStackTrace();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context, R.string.comment_failure_just_a_moment);
                        }
                    });
                }

            }
        });

    }

    //点赞
    private void showZanDialog(final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_seerbar_layout, null);

        SeekBar mSeekBar = view.findViewById(R.id.mSeekBar);
        TextView mTextView_SuanLi = view.findViewById(R.id.mTextView_SuanLi);
        mTextView_thumb_value = view.findViewById(R.id.mTextView_thumb_value);
        mProgressBar_vp = view.findViewById(R.id.mProgressBar_vp);
        TextView mTextView_C = view.findViewById(R.id.mTextView_C);
        TextView mTextView_T = view.findViewById(R.id.mTextView_T);

        builder = new VersionDialog(context, 0, 0, view, R.style.DialogTheme);
        builder.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);

        // A stored progress of -1 shows "100%" in the label and leaves the bar at its layout
        // default.
        if (spUtils.getInt("progress") != -1) {
            mTextView_SuanLi.setText(spUtils.getInt("progress") + "%");
            mSeekBar.setProgress(spUtils.getInt("progress"));
        } else {
            mTextView_SuanLi.setText("100%");
        }


        // Runs asynchronously. Until it returns, voterValue may still be 0, so bar moves show a
        // worth of 0.
        getVoteValue(mSeekBar);

        //取消
        mTextView_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The smallest weight here is 1%. Setting the bar back to 1 calls this listener
                // again with progress 1, which then fills in the worth.
                if (progress < 1) {
                    mSeekBar.setProgress(1);
                    mTextView_SuanLi.setText(1 + "%");
                    return;
                } else {
                    mTextView_SuanLi.setText(progress + "%");
                }
                // Worth = voterValue × progress/100, rounded to 3 places, then multiplied by HuiLv
                // when ExchangeRate is not "1". For example, voterValue 0.5 at 40% gives $ 0.200,
                // and with HuiLv 7 gives ¥ 1.400.
                BigDecimal bigDecimal_huilv = new BigDecimal(Content.HuiLv);
                BigDecimal bigDecimal_voterValue = new BigDecimal(voterValue);
                BigDecimal userInputBigDecimal = new BigDecimal(progress);
                BigDecimal perBigDecimal = new BigDecimal("100");
                BigDecimal perBigDecimal1 = userInputBigDecimal.divide(perBigDecimal, 3, BigDecimal.ROUND_HALF_UP);
                // 获取当前选择的币种
                if (Content.ExchangeRate.equals("1")) {
                    BigDecimal value = bigDecimal_voterValue.multiply(perBigDecimal1).setScale(3, BigDecimal.ROUND_HALF_UP);
                    mTextView_thumb_value.setText("$ " + value);//点赞价值
                } else {
                    BigDecimal value = bigDecimal_voterValue.multiply(perBigDecimal1).multiply(bigDecimal_huilv).setScale(3, BigDecimal.ROUND_HALF_UP);
                    mTextView_thumb_value.setText("¥ " + value);//点赞价值
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mTextView_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the chosen weight, so the next dialog opens at the same position. tags -2
                // marks this as an upvote for the result messages.
                spUtils.putInt("progress", mSeekBar.getProgress());
                if (spUtils.getInt("loginType") == 1) {
                    webViewVote(position, mSeekBar.getProgress(), listComment.get(position).getAuthor(), listComment.get(position).getPermlink(), -2);
                } else {
                    UpVoit(position, mSeekBar.getProgress(), listComment.get(position).getAuthor(), listComment.get(position).getPermlink(), -2);
                }
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the fetched value when the dialog closes. The next dialog then shows 0
                // until its own fetch returns.
                voterValue = 0;
            }
        });
        builder.show();
    }

    /**
     * Asks for confirmation, then sends a weight-0 vote with tags -1. Those values select the
     * cancel-vote messages in UpVoit and webViewVote.
     */
    private void showCancelZan(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.prompt).setMessage(R.string.cancel_vote).setNegativeButton(R.string.forget_it, null).setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                if (spUtils.getInt("loginType") == 1) {
                    webViewVote(position, 0, listComment.get(position).getAuthor(), listComment.get(position).getPermlink(), -1);
                } else {
                    UpVoit(position, 0, listComment.get(position).getAuthor(), listComment.get(position).getPermlink(), -1);
                }
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    //点赞
    private void UpVoit(final int position, int quan, String author, String permlink, final int tags) {
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.please_wait));
        Gson gson = new Gson();
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("author", author);
        dataMap.put("permlink", permlink);
        dataMap.put("voter", spUtils.getString("username"));
        dataMap.put("weight", quan * 100);
        Object[][] comment = {{"vote", dataMap}};
        Map<String, Object> dataMap_all = new HashMap();
        dataMap_all.put("operations", comment);
        RequestBody body = FormBody.create(MediaType.parse("application/json"), gson.toJson(dataMap_all));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        if (tags == -1) {
                            // The failure toast appends the IOException's toString to the
                            // localised message.
                            ToastUtil.showShort(context, getString(R.string.cancel_vote_failure) + e);
                        } else if (tags == -2) {
                            ToastUtil.showShort(context, getString(R.string.give_a_like_failure) + e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (data.indexOf("error_description") != -1) {
                        final String msg = jsonObject.getString("error_description");
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(context, msg);
                            }
                        });
                    } else {
                        //等待6秒钟启动
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(6000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tags == -1) {
                                            ToastUtil.showShort(context, R.string.cancel_vote_successful);
                                        } else if (tags == -2) {
                                            ToastUtil.showShort(context, R.string.thumb_up_success);
                                            // Only the upvote path closes the weight dialog. The
                                            // cancel prompt has already closed itself.
                                            builder.dismiss();
                                        }
                                        DialogUtils.closeDialog(myDialog);
                                        commentAdapter.notifyItemChanged(position);
                                    }
                                });
                            }
                        }).start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            if (tags == -1) {
                                ToastUtil.showShort(context, R.string.cancel_vote_failure_just_a_moment);
                            } else if (tags == -2) {
                                ToastUtil.showShort(context, R.string.thumb_up_failure_just_a_moment);
                            }
                        }
                    });
                }

            }
        });

    }

    // 获取点赞价值
    private void getVoteValue(SeekBar seekBar) {
        OkHttpClient.initGet(Http.getVotesValue + spUtils.getString("username")).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The fields are written on the OkHttp thread and read afterwards inside the
                    // UI runnable.
                    voterValue = jsonObject.getDouble("full_vote_value");
                    votingPower = (float) jsonObject.getDouble("voting_power");
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initCoverProgressBar();
                            // Uses the bar as it is now, with the same formula and rounding as the
                            // seek listener.
                            BigDecimal bigDecimal_progress = new BigDecimal(seekBar.getProgress());
                            BigDecimal bigDecimal_huilv = new BigDecimal(Content.HuiLv);
                            BigDecimal bigDecimal_voterValue = new BigDecimal(voterValue);
                            BigDecimal perBigDecimal1 = bigDecimal_progress.divide(new BigDecimal("100"), 3, BigDecimal.ROUND_HALF_UP);
                            // 获取当前选择的币种
                            if (Content.ExchangeRate.equals("1")) {
                                BigDecimal value = bigDecimal_voterValue.multiply(perBigDecimal1).setScale(3, BigDecimal.ROUND_HALF_UP);
                                mTextView_thumb_value.setText("$ " + value);//点赞价值
                            } else {
                                BigDecimal value = bigDecimal_voterValue.multiply(perBigDecimal1).multiply(bigDecimal_huilv).setScale(3, BigDecimal.ROUND_HALF_UP);
                                mTextView_thumb_value.setText("¥ " + value);//点赞价值

                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("cxy", "点赞价值获取报错：" + e.getMessage());
                }
            }
        });

    }

    //初始化VP
    private void initCoverProgressBar() {
        // Sets up the VP ring in the current vote dialog: one "VP" label at size 12 in a single
        // colour, with the percent taken from votingPower and negative values clamped to 0.
        final List<TextWithStyle> coverTextWithStyleList = new ArrayList<>();
        TextWithStyle textWithStyle1 = new TextWithStyle("VP", 12, new int[]{0xFF3796EF, 0xFF3796EF});
        coverTextWithStyleList.add(textWithStyle1);
        mProgressBar_vp.setCoverAdapter(new ProgressBarCoverAdapter() {
            @Override
            public List<TextWithStyle> getTextList() {
                return coverTextWithStyleList;
            }

            @Override
            public float getProgressPercent() {
                return votingPower < 0 ? 0 : votingPower;

            }

            @Override
            protected int getDefaultAllAnimDuration() {
                return 1000;
            }

            @Override
            public float getLineSpace() {
                return 10;
            }

            @Override
            public int getStartAngle() {
                return 270;
            }

            @Override
            public int getTextGravity() {
                return Gravity.CENTER_HORIZONTAL;
            }

            @Override
            public boolean isShowDotFront() {
                return true;
            }
        });
    }

    //点赞取消点赞
    private void webViewVote(final int position, int quan, String author, String permlink, final int tags) {
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.please_wait));
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("author", author);
        dataMap.put("permlink", permlink);
        dataMap.put("voter", spUtils.getString("username"));
        dataMap.put("weight", quan * 100);

        Object[][] comment = {{"vote", dataMap}};
        //发送的所有数据
        final Map<String, Object> trxmap = new HashMap();
        trxmap.put("operations", comment);
        //是否清除缓存
        mWebView.clearCache(true);
        //是否清除历史记录
        mWebView.clearHistory();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setBlockNetworkImage(false); //开放所有资源
        // Added before loadUrl because an injected object becomes visible to JavaScript only after
        // the next page load. Re-adding under the same name replaces the object from earlier
        // calls.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String err, String result) {
                Log.e("cxy", "err:" + err + "result:" + result);
                if (err.equals("null")) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //等待6秒钟启动
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(6000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (tags == -1) {
                                                ToastUtil.showShort(context, R.string.cancel_vote_successful);
                                            } else if (tags == -2) {
                                                ToastUtil.showShort(context, R.string.thumb_up_success);
                                                builder.dismiss();
                                            }
                                            DialogUtils.closeDialog(myDialog);
                                            commentAdapter.notifyItemChanged(position);
                                        }
                                    });
                                }
                            }).start();
                        }
                    });

                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            if (tags == -1) {
                                // "timeout" selects the network-anomaly message, and any other
                                // error selects the try-later message.
                                ToastUtil.showShort(context, getString(err.equals("timeout") ? R.string.cancel_vote_failure_network_anomalies : R.string.cancel_vote_failure_just_a_moment));
                            } else if (tags == -2) {
                                ToastUtil.showShort(context, getString(err.equals("timeout") ? R.string.thumb_up_failure_network_anomalies : R.string.thumb_up_failure_just_a_moment));
                            }
                        }
                    });
                }
            }
        }, "androidResult");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // On a certificate error the load is cancelled, so the broadcast page does not
                // load.
                sslErrorHandler.cancel();//证书错误时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView, not in an external browser.
                mWebView.loadUrl(url);
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//webview开始加载页面
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the broadcast page's own finish starts the script, so other pages that
                // finish loading here do not trigger a send.
                if (!"file:///android_asset/steemBroadcast.html".equals(url)) {
                    return;
                }
                try {
                    // The stored userKey is decrypted here and placed in a single-quoted
                    // JavaScript string. trxmap is written as a JavaScript object literal,
                    // followed by the username and Content.Node. If decryption throws, the error
                    // is only printed, nothing is sent, and the loading dialog stays up.
                    mWebView.loadUrl("javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES") + "'," + gson.toJson(trxmap) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // This load starts the whole flow. onPageFinished then makes the call that sends the vote.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    //评论
    private void webViewComment(final int position, String s, final String parentAuthor, final String parentPermlink) {
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.send_in_the));
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("parent_author", parentAuthor);
        dataMap.put("parent_permlink", parentPermlink);
        dataMap.put("author", spUtils.getString("username"));
        // Same "wherein-" plus milliseconds permlink as PostComment.
        dataMap.put("permlink", "wherein-" + System.currentTimeMillis());
        dataMap.put("title", "");
        dataMap.put("body", s + Content.WhereINTAG);
        dataMap.put("json_metadata", "");

        Object[][] comment = {{"comment", dataMap}};
        //发送的所有数据
        final Map<String, Object> trxmap = new HashMap();
        trxmap.put("operations", comment);
        //是否清除缓存
        mWebView.clearCache(true);
        //是否清除历史记录
        mWebView.clearHistory();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setBlockNetworkImage(false); //开放所有资源
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, String result) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, the input dialog is dismissed while typedialog is "1", which
                        // clears the draft.
                        if (err.equals("null")) {
                            ToastUtil.showShort(context, getResources().getString(R.string.comment_success));
                            commentAdapter.notifyItemChanged(position);
                            dialog.dismiss();
                            DialogUtils.closeDialog(myDialog);
                        } else {
                            // On failure, the flag is reset and the input dialog stays open, so
                            // the text is saved as a draft whenever it is closed.
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context, getString(err.equals("timeout") ? R.string.comment_failure_network_anomalies : R.string.comment_failure_just_a_moment));
                        }
                    }
                });

            }
        }, "androidResult");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();//证书错误时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                mWebView.loadUrl(url);
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//webview开始加载页面
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!"file:///android_asset/steemBroadcast.html".equals(url)) {
                    return;
                }
                try {
                    // Same script call as the vote path, with the comment operations map as its
                    // second argument.
                    mWebView.loadUrl("javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES") + "'," + gson.toJson(trxmap) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Loading the local page starts the send. The injected interface is live from this load
        // on.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }
}
