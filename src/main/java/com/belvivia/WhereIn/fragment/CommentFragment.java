/*
 * Shows the replies to one post in a list and lets the user open a reply, open its author's
 * profile, answer it, vote on it or remove a vote. The post's author and permlink come from an
 * EventBus message, and get_content_replies fetches the replies over HTTP and refills the list
 * that the adapter renders. Row taps come back through OnClickTemp, which opens an activity, the
 * comment dialog (then PostComment) or a vote dialog (then UpVoit). Network callbacks run off the
 * main thread and post UI work through the Activity stored in onAttach. The dialog fields,
 * typedialog and voterValue are shared between the dialog that starts a request and the callback
 * that finishes it.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.CommentPartActivity;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.adapter.CommentAdapter;
import com.belvivia.WhereIn.entity.ContentRepliesBean;
import com.belvivia.WhereIn.entity.EventMessageTypeTwoBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.vegen.open.library.ProgressBar;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's click interface so that the adapter can report which row and which
 * child view was tapped.
 */
public class CommentFragment extends Fragment implements CommentAdapter.OnClcikLinterface {
    @BindView(R.id.mRecyclerView_P)
    RecyclerView mRecyclerView_P;
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    @BindView(R.id.mButton_Again)
    Button mButton_Again;
    /**
     * Set in onAttach and used by every network callback to reach the UI thread. The callbacks of
     * get_content_replies skip UI work while it is null.
     */
    private Activity context;
    /**
     * The adapter gets this same list object. Clearing or filling it and then calling
     * notifyDataSetChanged updates the rows, and adapter positions index straight into it.
     */
    private List<ContentRepliesBean.ResultBean> list;
    private CommentAdapter adapter;
    /**
     * Author and permlink of the post whose replies are shown. They stay empty until a tag 1 event
     * arrives.
     */
    private String Post_Nick = "";
    private String Post_Link = "";
    private Dialog dialog;
    private MyDialog myDialog;
    private SPUtils spUtils;
    /**
     * "-1" means no send has succeeded, and "1" is set when send is tapped. The comment dialog's
     * dismiss listener reads it to decide between keeping and clearing the draft.
     */
    private String typedialog = "-1";
    /**
     * Author and permlink of the reply being answered. showCommentDialog fills them and
     * PostComment sends them as the parent.
     */
    private String commentAuthor = "";
    private String commentPermlink = "";
    /**
     * Holds whichever vote dialog was shown last, so UpVoit's callbacks can dismiss it.
     */
    private AlertDialog alertDialog;
    private TextView mTextView_thumb_value;
    /**
     * Voting power fetched by getVoteValue. The VP ring uses it as its percent.
     */
    private float votingPower = 0.00f;
    /**
     * Full vote value fetched by getVoteValue. It is multiplied by the slider fraction for the
     * value label, and reset to 0 when the vote dialog closes.
     */
    private double voterValue = 0.00;//最大值
    private ProgressBar mProgressBar_vp;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Registers here and unregisters in onDestroyView, so events reach the fragment only while
        // its views exist.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity, which the callbacks need for
        // runOnUiThread.
        this.context = (Activity) context;
    }

    private void init()
    {
        spUtils = new SPUtils(context, "WhereIn");
        list = new ArrayList<>();
        adapter = new CommentAdapter(context, list);
        adapter.setOnClickLinterface(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        mRecyclerView_P.setLayoutManager(layoutManager);
        mRecyclerView_P.setAdapter(adapter);
        mRecyclerView_P.setNestedScrollingEnabled(false);
        // Fetches at once only when a post is already known, for example when the view is rebuilt
        // after a tag 1 event has set Post_Nick.
        if (!Post_Nick.equals(""))
        {
            get_content_replies(Post_Nick, Post_Link);
        }
        // The retry button starts hidden. Only a failed fetch shows it.
        mButton_Again.setVisibility(View.GONE);
    }

    @OnClick({R.id.mButton_Again})
    public void OnClickLintener(View view) {
        switch (view.getId())
        {
            case R.id.mButton_Again:
                get_content_replies(Post_Nick, Post_Link);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageTypeTwoBean messageBean) {
        // Tag 1 switches to the post named in the message and loads its replies. Tag 2 reloads the
        // current post. Other tags are ignored.
        switch (messageBean.getTag()) {
            case 1:
                Post_Nick = messageBean.getPost_name();
                Post_Link = messageBean.getPost_link();
                get_content_replies(Post_Nick, Post_Link);
                break;
            case 2:
                get_content_replies(Post_Nick, Post_Link);
                break;
        }

    }

    private void get_content_replies(String nick, String plink)
    {
        AVLing.setVisibility(View.VISIBLE);
        // The permlink is sent inside double quotes and the author is not. For example, nick alice
        // and plink my-post give ?author=alice&permlink="my-post".
        OkHttpClient.initGet(Http.by_replies + "?author=" + nick + "&permlink=" + "\"" + plink + "\"").enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                if (context != null)
                {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            // After onDestroyView the bound views are null, so this guard drops a
                            // callback that arrives after the view is gone.
                            if (mButton_Again == null) return;
                            mButton_Again.setVisibility(View.VISIBLE);
                            AVLing.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, before switching threads, and
                // only the resulting string is passed to the UI runnable.
                final String result = response.body().string();
                if (context != null)
                {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AVLing == null) return;
                            AVLing.setVisibility(View.GONE);
                            // A body starting with "<!" or "<h" is taken to be an HTML page rather
                            // than JSON. It is ignored, and the current list stays as it is.
                            if (result.startsWith("<!") || result.startsWith("<h")) return;
                            // An empty JSON array "[]" clears the previous list.
                            if (result != null && !result.equals("[]"))
                            {
                                // The endpoint returns a bare JSON array. Wrapping it as an
                                // object, so that [{...}] becomes {"result":[{...}]}, lets Gson
                                // map it onto ContentRepliesBean's result list.
                                String a = "{\"result\":" + result + "}";
                                Gson gson = new Gson();
                                ContentRepliesBean by_replies_bean = gson.fromJson(a, ContentRepliesBean.class);
                                // Clearing before adding makes a reload replace the rows instead
                                // of appending to them.
                                if (list != null) list.clear();
                                list.addAll(by_replies_bean.getResult());
                                adapter.notifyDataSetChanged();

                            }
                            else if (list != null)
                            {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when registered, which pairs with the register call in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        try{
            // A second unbind throws IllegalStateException in the binding class, and this catch
            // swallows it.
            unbinder.unbind();
        }catch (Exception e)
        {

        }
    }

    @Override
    public void OnClickTemp(int position, View view) {
        // Dispatches on the id of the tapped view. position indexes list, which the adapter also
        // renders.
        switch (view.getId())
        {
            case R.id.mLinearLayout_a:
                Intent intent = new Intent(context, CommentPartActivity.class);
                intent.putExtra("nick", list.get(position).getAuthor());
                intent.putExtra("plink", list.get(position).getPermlink());
                startActivity(intent);
                break;
            case R.id.mImageView_Head:
                Intent intent_user = new Intent(context, UserInfoActivity.class);
                intent_user.putExtra("nick", list.get(position).getAuthor());
                startActivity(intent_user);
                break;
            case R.id.mLinearLayout_Comment:
                showCommentDialog(position);
                break;
            case R.id.mLinearLayout_Like:
            case R.id.mLottieAnimationView_like:
                // View.findViewById also matches the view itself. A tap on the animation finds
                // that same view, and a tap on the like row finds its child animation.
                LottieAnimationView mLottieAnimationView_like = view.findViewById(R.id.mLottieAnimationView_like);
                // A tag of "select" opens the vote slider, and any other tag opens the remove-vote
                // confirmation.
                if (mLottieAnimationView_like.getTag().equals("select"))
                {
                    showZanDialog(position, mLottieAnimationView_like);
                }
                else
                {
                    showCancelZan(position);
                }

                break;
        }
    }

    private void showZanDialog(final int position, final LottieAnimationView mLottieAnimationView_like)
    {
        AlertDialog.Builder bulider1 = new AlertDialog.Builder(context);
        View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_seerbar_layout, null);
        final SeekBar mSeekBar = view1.findViewById(R.id.mSeekBar);
        final TextView mTextView_SuanLi = view1.findViewById(R.id.mTextView_SuanLi);
        // Kept in fields because the callback of getVoteValue fills them after the dialog is
        // already showing.
        mTextView_thumb_value = view1.findViewById(R.id.mTextView_thumb_value);
        mProgressBar_vp = view1.findViewById(R.id.mProgressBar_vp);
        TextView mTextView_c = view1.findViewById(R.id.mTextView_C);
        TextView mTextView_t = view1.findViewById(R.id.mTextView_T);
        alertDialog = bulider1.setView(view1).create();

        // A stored "progress" value other than -1 preselects the slider and its label. Otherwise
        // the label reads 100% and the slider keeps its layout value.
        if (spUtils.getInt("progress") != -1)
        {
            mTextView_SuanLi.setText(spUtils.getInt("progress") + "%");
            mSeekBar.setProgress(spUtils.getInt("progress"));
        }
        else
        {
            mTextView_SuanLi.setText("100%");
        }

        // Starts the asynchronous fetch of vote value and voting power. The value label stays
        // empty until it answers.
        getVoteValue(mSeekBar);

        mTextView_c.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values below 10 snap to 10. setProgress(10) calls this listener again with 10,
                // and that call computes the value, so this one returns early.
                if (progress < 10)
                {
                    mSeekBar.setProgress(10);
                    mTextView_SuanLi.setText("10%");
                    return;
                }
                else
                {
                    mTextView_SuanLi.setText(progress + "%");
                }
                BigDecimal b1 = new BigDecimal(Content.HuiLv);
                BigDecimal b2 = new BigDecimal(voterValue);
                BigDecimal b3 = new BigDecimal(progress);
                BigDecimal b5 = new BigDecimal("100");
                // Turns the percent into a fraction with three decimals, so progress 55 becomes
                // 0.550.
                b3 = b3.divide(b5, 3, BigDecimal.ROUND_HALF_UP);
                // When ExchangeRate is "1", the value is shown in dollars. Otherwise it is
                // multiplied by Content.HuiLv and shown in yen. For example, voterValue 0.2 at 50%
                // gives 0.2 × 0.500 = "$ 0.100".
                if (Content.ExchangeRate.equals("1"))
                {
                    b1 = b2.multiply(b3);
                    b1=b1.setScale(3, BigDecimal.ROUND_HALF_UP);
                    mTextView_thumb_value.setText("$ " + b1);
                }
                else
                {
                    b1 = b2.multiply(b3).multiply(b1);
                    b1=b1.setScale(3, BigDecimal.ROUND_HALF_UP);
                    mTextView_thumb_value.setText("¥ " + b1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mTextView_t.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Sends the slider percent as the vote weight, with type -2 marking it as a vote.
                UpVoit(position, mSeekBar.getProgress(), list.get(position).getAuthor(), list.get(position).getPermlink(), -2);
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets the fetched value so that the next dialog does not start from an old one.
                voterValue = 0.00;
            }
        });
        alertDialog.show();
    }

    private void showCancelZan(final int position)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage("是否取消点赞").setNegativeButton("算了", null).setPositiveButton("是的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Weight 0 removes the vote, and type -1 selects the cancel messages and the
                // adapter's cancel update.
                UpVoit(position, 0, list.get(position).getAuthor(), list.get(position).getPermlink(), -1);
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void showCommentDialog(int position)
    {
        // Builds an input dialog pinned to the bottom of the screen at full width, with the
        // content behind it dimmed by half.
        dialog = new Dialog(context, R.style.inputDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View InputView = View.inflate(context, R.layout.dialog_comment_layout, null);
        dialog.setContentView(InputView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1.0f;
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final EditText mEditText_Comment = InputView.findViewById(R.id.mEditText_Comment);
        mEditText_Comment.setHint("评论@" + list.get(position).getAuthor());
        // Remembers which reply is being answered, because PostComment runs later from the send
        // button.
        commentAuthor = list.get(position).getAuthor();
        commentPermlink = list.get(position).getPermlink();
        TextView mTextView_send = InputView.findViewById(R.id.mTextView_T);
        // Restores the unsent draft saved under "Comment" by an earlier dismiss.
        mEditText_Comment.setText(spUtils.getString("Comment"));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // typedialog stays "-1" until send is pressed, and a failed send sets it back.
                // Closing without a successful send keeps the draft, and closing after one clears
                // it. The flag is reset to "-1" after each close.
                if (typedialog.equals("-1"))
                {
                    spUtils.putString("Comment", mEditText_Comment.getText().toString());
                }
                else
                {
                    spUtils.putString("Comment", "");
                }
                typedialog = "-1";
            }
        });

        mTextView_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before sending, so that a successful send's dismiss clears the draft. Each
                // failure path sets it back to "-1" so that the draft is kept.
                typedialog = "1";
                PostComment(mEditText_Comment.getText().toString());
            }
        });

        //让输入框获取焦点
        mEditText_Comment.setFocusable(true);
        mEditText_Comment.setFocusableInTouchMode(true);
        mEditText_Comment.requestFocus();

        dialog.show();
    }



    /**
     * Posts a comment operation to the backend. The parent_author and parent_permlink are those
     * of the reply chosen in the comment dialog.
     */
    private void PostComment(String Comment)
    {

        // Kept in a field so that the request callbacks can close the loading dialog.
        myDialog = DialogUtils.createLoadingDialog(context, "发送中...");
        Gson gson = new Gson();

        Map commentMap = new HashMap();
        commentMap.put("parent_author", commentAuthor);
        commentMap.put("parent_permlink", commentPermlink);
        commentMap.put("author", spUtils.getString("username"));
        // The timestamp in milliseconds makes each new comment's permlink distinct.
        commentMap.put("permlink", "wherein" + System.currentTimeMillis());
        commentMap.put("title", "");
        commentMap.put("body", Comment + Content.WhereINTAG);
        commentMap.put("json_metadata", "");
        // Each operation is a pair of a name and its parameters, so Gson writes
        // {"operations":[["comment",{...}]]}.
        Object[][] op = new Object[][]{new Object[]{"comment", commentMap}};

        Map map = new HashMap();
        map.put("operations", op);

        String josn = gson.toJson(map);
        RequestBody body = FormBody.create(MediaType.parse("application/json"), josn);
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, final IOException e)
            {
                // Resets the flag before dismissing, so the dismiss listener saves the typed text
                // as the draft.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        typedialog = "-1";
                        dialog.dismiss();
                        ToastUtil.showShort(context, "评论失败：" + e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    JSONObject json = new JSONObject(str);
                    // Any body containing "error_description" counts as a failure. The comment
                    // dialog stays open with its text, and its message is shown.
                    if (str.indexOf("error_description") != -1) {
                        final String error_description = json.getString("error_description");
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                typedialog = "-1";
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(context, error_description);
                            }
                        });
                    } else {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dismiss clears the draft because typedialog is still "1".
                                // The list is then reloaded so that the new reply appears.
                                ToastUtil.showShort(context, "评论成功!");
                                dialog.dismiss();
                                get_content_replies(Post_Nick, Post_Link);
                                DialogUtils.closeDialog(myDialog);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON ends up here and is reported as a failed
                    // comment.
                    e.printStackTrace();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context, "评论失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * suanli is a percent from 0 to 100, multiplied by 100 for the weight, so 50 sends 5000 and 0
     * sends 0. type -1 is a vote removal and -2 is a vote, and type picks the messages and the
     * adapter update.
     */
    private void UpVoit(final int position, final int suanli, String author, String permlink, final int type)
    {
        myDialog = DialogUtils.createLoadingDialog(context, "正在点赞...");
        Gson gson = new Gson();
        Map votesMap = new HashMap();
        votesMap.put("author", author);
        votesMap.put("permlink", permlink);
        votesMap.put("voter", spUtils.getString("username"));
        votesMap.put("weight", suanli * 100);
        Object[][] op = new Object[][]{new Object[]{"vote", votesMap}};

        Map map = new HashMap();
        map.put("operations", op);


        String josn = gson.toJson(map);
        RequestBody body = FormBody.create(MediaType.parse("application/json"), josn);
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, final IOException e)
            {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // A network failure closes the vote dialog. On an error_description reply
                        // the dialog stays open.
                        alertDialog.dismiss();
                        if (type == -1) {
                            ToastUtil.showShort(context, "取消点赞失败：" + e);
                        } else if (type == -2) {
                            ToastUtil.showShort(context, "点赞失败：" + e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    JSONObject json = new JSONObject(str);
                    if (str.indexOf("error_description") != -1) {
                        final String error_description = json.getString("error_description");
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(context, error_description);
                            }
                        });
                    } else {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After success the adapter is told to update the row at position
                                // in the matching direction.
                                if (type == -1) {
                                    ToastUtil.showShort(context, "取消点赞成功");
                                    adapter.UpDataCan(position);
                                } else if (type == -2) {
                                    ToastUtil.showShort(context, "点赞成功");
                                    adapter.UpData(position);
                                }
                                alertDialog.dismiss();
                                DialogUtils.closeDialog(myDialog);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            // A body that is not valid JSON gets the failure message for the kind
                            // of request sent.
                            ToastUtil.showShort(context, type == -1 ? "取消点赞失败" : "点赞失败");
                        }
                    });
                }
            }
        });
    }

    private void getVoteValue(final SeekBar mSeekBar)
    {
        // The username from preferences is appended directly to the vote-value URL.
        OkHttpClient.initGet(Http.getVotesValue + spUtils.getString("username")).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(str);
                    // Both keys must be present. A missing key or bad JSON throws, the error is
                    // logged and the labels stay unchanged.
                    voterValue = jsonObject.getDouble("full_vote_value");
                    votingPower = (float) jsonObject.getDouble("voting_power");
                    context.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run() {
                            // The VP ring is built only now, once votingPower holds the fetched
                            // value.
                            initCoverProgressBar();
                            // The slider listener is attached after the preset setProgress, so it
                            // never ran for the starting position. This computes the first label
                            // with the same formula.
                            BigDecimal b4 = new BigDecimal(mSeekBar.getProgress());
                            BigDecimal b1 = new BigDecimal(Content.HuiLv);
                            BigDecimal b2 = new BigDecimal(voterValue);
                            BigDecimal b5 = new BigDecimal("100");
                            b4 = b4.divide(b5, 3, BigDecimal.ROUND_HALF_UP);
                            if (Content.ExchangeRate.equals("1"))
                            {
                                b1 = b2.multiply(b4);
                                b1=b1.setScale(3, BigDecimal.ROUND_HALF_UP);
                                mTextView_thumb_value.setText("$ " + b1);
                            }
                            else
                            {
                                b1 = b2.multiply(b4).multiply(b1);
                                b1=b1.setScale(3, BigDecimal.ROUND_HALF_UP);
                                mTextView_thumb_value.setText("¥ " + b1);
                            }
                        }
                    });

                } catch (Exception e)
                {
                    Log.e("cxy", "点赞价值获取报错：" + e.getMessage());
                }
            }
        });
    }

    /**
     * Sets up the VP ring: one "VP" label at size 12, drawn from a start angle of 270, with a 1000
     * ms animation. Its percent is read from votingPower.
     */
    private void initCoverProgressBar() {
        final List<TextWithStyle> coverTextWithStyleList = new ArrayList<TextWithStyle>();
        coverTextWithStyleList.add(new TextWithStyle("VP", 12, new int[]{0xff3796ef, 0xff3796ef}));

        mProgressBar_vp.setCoverAdapter(new ProgressBarCoverAdapter() {
            @Override
            public List<TextWithStyle> getTextList() {
                return coverTextWithStyleList;
            }

            @Override
            public float getProgressPercent() {
                // A negative voting power is drawn as 0.
                if (votingPower < 0) return 00.00f;
                else return votingPower;
            }

            //耗时设置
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
                return 1;
            }

            @Override
            public boolean isShowDotFront() {
                return true;
            }
        });
    }
}
