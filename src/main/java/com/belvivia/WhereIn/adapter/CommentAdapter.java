/*
 * Binds each comment row in a RecyclerView. The author name, body text, relative time and avatar
 * come straight from the list entry, and each bind also sends two GET requests to fill in the
 * rest. The first asks for replies to the comment and shows or hides the 'more' link. The second
 * fetches the comment's state, parses every entry of its content object into the shared moerList,
 * and derives the like count and the current user's like state from the first parsed entry.
 * Network callbacks run off the main thread, so every view change is posted through runOnUiThread,
 * and all taps go with the row position to one OnClcikLinterface.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.ContentRepliesBean;
import com.belvivia.WhereIn.entity.MoerCommentBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.FormatCurrentData;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.CircleImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder>{

    /**
     * Comment entries shown, one row each; the adapter keeps the caller's list by reference rather
     * than copying it.
     */
    private List<ContentRepliesBean.ResultBean> list;
    /**
     * Kept as an Activity because the network callbacks need runOnUiThread before they touch any
     * view.
     */
    private Activity context;
    private LayoutInflater inflater;
    private Gson gson;
    /**
     * Parsed entries of the latest state response, shared by every row: each bind's response
     * clears and refills it, and UpData and UpDataCan edit the votes held in it.
     */
    private List<MoerCommentBean> moerList;
    /**
     * Preference store "WhereIn"; its "username" value is compared with each voter to find the
     * current user's vote.
     */
    private SPUtils spUtils;
    private int Tag = -1;

    public CommentAdapter(Activity context,List<ContentRepliesBean.ResultBean> list){
        this.context = context;
        this.list = list;
        moerList = new ArrayList<>();
        gson = new Gson();
        inflater = LayoutInflater.from(context);
        spUtils = new SPUtils(context, "WhereIn");
    }

    /**
     * Must be set before any row is tapped, because every click listener created in
     * onBindViewHolder calls it directly.
     */
    public void setOnClickLinterface(OnClcikLinterface onClickLinterface){
        this.onClickLinterface = onClickLinterface;
    }

    @NonNull
    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_comment_layout,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // With no Activity the row is left unbound, since the text size conversion, the requests
        // and the image load all need it.
        if (context!=null) {

            holder.mLottieAnimationView_like.setAnimation(R.raw.like_hive);

            holder.mTextView_Nick.setText(list.get(position).getAuthor());

            // When the body contains the client tag, text from the tag's first index to the end is
            // drawn at 10dp; for "Nice [WhereIn Android]" the span covers indices 5 to 22, leaving
            // "Nice " at normal size.
            if (list.get(position).getBody().contains("[WhereIn Android]")) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(list.get(position).getBody());
                ssb.setSpan(new AbsoluteSizeSpan(OtherUtils.dp2px(context, 10)), list.get(position).getBody().indexOf("[WhereIn Android]"), list.get(position).getBody().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTextView_Comment.setText(ssb);
            } else {
                holder.mTextView_Comment.setText(list.get(position).getBody());
            }

            holder.mTextView_Time.setText(FormatCurrentData.getTimeRange(context, list.get(position).getCreated()));

            // Asks for replies to this comment, with the permlink wrapped in double quotes;
            // failures are ignored, so the 'more' link keeps whatever visibility the row last had.
            OkHttpClient.initGet(Http.by_replies + "?author=" + list.get(position).getAuthor() + "&permlink=\"" + list.get(position).getPermlink() + "\"").enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    final String result = response.body().string();
                    // OkHttp calls back on a background thread, so the visibility change is posted
                    // to the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("1111111111111111", "run: -----------" + result);
                            if (result != null) {
                                // An empty JSON array means no replies and hides 'more'; any other
                                // body shows it.
                                if (result.equals("[]")) {
                                    holder.mTextView_more.setVisibility(View.GONE);
                                } else {
                                    String str = "{\"result\":" + result + "}";
                                    holder.mTextView_more.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.mTextView_more.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });

            // Builds the state path "/category/@author/permlink" and encodes all of it, slashes
            // included, so "/life/@bob/hi" becomes "%2Flife%2F%40bob%2Fhi".
            String url = "/" + list.get(position).getCategory() + "/@" + list.get(position).getAuthor() + "/" + list.get(position).getPermlink();
            try {
                url = URLEncoder.encode(url,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i(context + "", "GetComment: -----------------" + Http.get_state + "?path=" + url);

            OkHttpClient.initGet(Http.get_state + "?path=" + url).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {

                    // A network failure shows the exception text as a short toast on the UI
                    // thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(context + "", "onFailure: -------------" + e);
                            ToastUtil.showShort(context, e.toString());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                    // The body is read here, off the main thread, and handed to the UI runnable as
                    // a final string.
                    final String result = response.body().string();
                    Log.i(context + "", "onResponse: ---------------" + result);

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty body, or one that begins with "<!" or "<h" (an HTML page
                            // rather than JSON), is reported as a failed chain connection.
                            if (result.isEmpty()||result.substring(0, 2).equals("<!")||result.substring(0, 2).equals("<h")){
                                ToastUtil.showLong(context,R.string.chain_connection_failed);
                            }else {
                                try {
                                    // Every value under "content" is parsed as a MoerCommentBean;
                                    // moerList is cleared first so entries from an earlier
                                    // response do not pile up.
                                    JSONObject jsonObject = new JSONObject(result).getJSONObject("content");
                                    Iterator<String> iterator = jsonObject.keys();
                                    if (moerList != null) {
                                        moerList.clear();
                                    }
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        moerList.add(gson.fromJson(jsonObject.getString(key), MoerCommentBean.class));
                                    }
                                    // Likes are the votes whose percent is not the string "0", so
                                    // percents "10000", "0" and "5000" give a count of 2; with no
                                    // parsed entries the count stays 0.
                                    int Count = 0;
                                    if (moerList.size() != 0) {
                                        for (int i = 0; i < moerList.get(0).getActive_votes().size(); i++) {
                                            if (!moerList.get(0).getActive_votes().get(i).getPercent().equals("0")) {
                                                Count++;
                                            }
                                        }
                                    }
                                    holder.mTextView_Like.setText(Count + "");
                                    // The heart starts from the unliked state, tagged "select",
                                    // whatever the row showed before, and the user's vote is
                                    // checked only after that.
                                    holder.mLottieAnimationView_like.setProgress(0);
                                    holder.mLottieAnimationView_like.setTag("select");

                                    // Walks the first entry's votes in order. A vote by someone
                                    // else, or a zero vote by the user, resets the heart to
                                    // unliked with tag "select". A non-zero vote by the user plays
                                    // the animation, sets tag "unselect" and returns at once, so
                                    // no later vote can reset it.
                                    if (moerList.size() != 0) {
                                        for (int i = 0; i < moerList.get(0).getActive_votes().size(); i++) {
                                            if (moerList.get(0).getActive_votes().get(i).getVoter().equals(spUtils.getString("username"))) {
                                                if (moerList.get(0).getActive_votes().get(i).getPercent().equals("0")) {
                                                    holder.mLottieAnimationView_like.setProgress(0);
                                                    holder.mLottieAnimationView_like.setTag("select");
                                                } else {
                                                    holder.mLottieAnimationView_like.playAnimation();
                                                    holder.mLottieAnimationView_like.setTag("unselect");
                                                    return;
                                                }
                                            } else {
                                                holder.mLottieAnimationView_like.setProgress(0);
                                                holder.mLottieAnimationView_like.setTag("select");
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showLong(context,R.string.chain_connection_failed);
                                }
                            }
                        }
                    });
                }
            });

            // The avatar is loaded by author name with a 300 ms cross-fade, and error_head shows
            // until the image arrives.
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            String url1 = "https://steemitimages.com/u/" + list.get(position).getAuthor() + "/avatar/small";
            Glide.with(context)
                    .load(url1)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.error_head))
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(holder.mCircleImageView_Head);

            // All six listeners below send the same bound position; only the view argument differs
            // between them.
            holder.mTextView_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLinterface.OnClickTemp(position, v);
                }
            });

            holder.mTextView_Nick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLinterface.OnClickTemp(position, v);
                }
            });

            holder.mCircleImageView_Head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLinterface.OnClickTemp(position, v);
                }
            });

            holder.mRelativeLayout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLinterface.OnClickTemp(position, v);
                }
            });

            holder.mLinearLayout_Like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLinterface.OnClickTemp(position, v);
                }
            });

            holder.mLottieAnimationView_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLinterface.OnClickTemp(position, v);
                }
            });
        }
    }

    /**
     * Marks the current user's vote as "10000" in every cached entry, then rebinds the row; the
     * rebind sends both requests again, so the cache is replaced once the new state response
     * arrives.
     */
    public void UpData(int position){
        for (int j = 0; j < moerList.size(); j++) {
            for (int i = 0; i < moerList.get(j).getActive_votes().size(); i++) {
                if (moerList.get(j).getActive_votes().get(i).getVoter().equals(spUtils.getString("username"))) {
                    moerList.get(j).getActive_votes().get(i).setPercent("10000");
                }
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Counterpart of UpData: sets the user's cached votes to "0" and rebinds the row.
     */
    public void UpDataCan(int position){
        for (int j = 0; j < moerList.size(); j++) {
            for (int i = 0; i < moerList.get(j).getActive_votes().size(); i++) {
                if (moerList.get(j).getActive_votes().get(i).getVoter().equals(spUtils.getString("username"))) {
                    moerList.get(j).getActive_votes().get(i).setPercent("0");
                }
            }
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mCircleImageView_Head;
        TextView mTextView_Nick;
        TextView mTextView_more;
        RelativeLayout mRelativeLayout_comment;
        LinearLayout mLinearLayout_Like;
        TextView mTextView_Time;
        TextView mTextView_Comment;
        TextView mTextView_Like;
        LottieAnimationView mLottieAnimationView_like;

        public ViewHolder(View itemView) {
            super(itemView);

            mTextView_Nick = itemView.findViewById(R.id.mTextView_Nick);
            mTextView_Comment = itemView.findViewById(R.id.mTextView_Comment);
            mTextView_Like = itemView.findViewById(R.id.mTextView_Like);
            mTextView_Time = itemView.findViewById(R.id.mTextView_Time);
            mTextView_more = itemView.findViewById(R.id.mTextView_more);
            mLottieAnimationView_like = itemView.findViewById(R.id.mLottieAnimationView_like);
            mCircleImageView_Head = itemView.findViewById(R.id.mCircleImageView_Head);
            mRelativeLayout_comment = itemView.findViewById(R.id.mRelativeLayout_comment);
            mLinearLayout_Like = itemView.findViewById(R.id.mLinearLayout_Like);
        }
    }

    /**
     * Receives every row tap; it is assigned through setOnClickLinterface.
     */
    public OnClcikLinterface onClickLinterface;

    public interface OnClcikLinterface {
        void OnClickTemp(int position, View v);
    }
}
