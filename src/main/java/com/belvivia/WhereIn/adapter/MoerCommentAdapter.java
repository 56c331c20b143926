/*
 * Binds a list of comments to RecyclerView rows. Each row shows the author, avatar, body, relative
 * time, parent author and a like count, with a Lottie like animation, and every tap goes to one
 * callback. The adapter keeps the caller's list and changes it in place: refresh replaces its
 * contents, UpDataCan zeroes the stored user's vote, and UpData downloads one comment again in the
 * background and swaps it in. Each of these ends in a notify call, so the next bind redraws from
 * the changed beans. The "username" entry read from spUtils decides whether a row shows as already
 * liked.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class MoerCommentAdapter extends RecyclerView.Adapter<MoerCommentAdapter.ViewHolder> {
    /**
     * This is the same List object the caller passed in, and refresh and both update methods
     * change it in place, so the caller sees every change.
     */
    private List<MoerCommentBean> list;
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Store opened under the name "WhereIn". Only its "username" entry is read, to find the
     * current user's vote on each comment.
     */
    private SPUtils spUtils;
    /**
     * Reused by UpData to turn each JSON entry of a reply into a MoerCommentBean.
     */
    private Gson gson;

    /**
     * Looks up the row's views once per inflated item, so binding a recycled row does no repeated
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView_Nick, mTextView_Data, mTextView_Text, mTextView_Like, mTextView_CommentUser;
        CircleImageView mImageView_Head;
        LinearLayout mLinearLayout_Like, mLinearLayout_Comment;
        LottieAnimationView mLottieAnimationView_like;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView_Nick = itemView.findViewById(R.id.mTextView_Nick);
            mTextView_Text = itemView.findViewById(R.id.mTextView_Text);
            mTextView_CommentUser = itemView.findViewById(R.id.mTextView_CommentUser);
            mTextView_Data = itemView.findViewById(R.id.mTextView_Data);
            mTextView_Like = itemView.findViewById(R.id.mTextView_Like);
            mLottieAnimationView_like = itemView.findViewById(R.id.mLottieAnimationView_like);
            mLinearLayout_Like = itemView.findViewById(R.id.mLinearLayout_Like);
            mLinearLayout_Comment = itemView.findViewById(R.id.mLinearLayout_Comment);
            mImageView_Head = itemView.findViewById(R.id.mImageView_Head);
        }
    }

    public MoerCommentAdapter(Activity context, List<MoerCommentBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        spUtils = new SPUtils(context, "WhereIn");
        gson = new Gson();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(R.layout.item_moercomment_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mTextView_Nick.setText(list.get(position).getAuthor());
        // A body containing the marker is drawn smaller from the marker's first occurrence to the
        // end. For "Nice [WhereIn Android]" (22 chars) the span covers indexes 5 to 22 at 10dp
        // converted to pixels. Other bodies are set as plain text.
        if(list.get(position).getBody().contains("[WhereIn Android]")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(list.get(position).getBody());
            ssb.setSpan(new AbsoluteSizeSpan(OtherUtils.dp2px(context, 10)), list.get(position).getBody().indexOf("[WhereIn Android]"),
                    list.get(position).getBody().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTextView_Text.setText(ssb);
        }else {
            holder.mTextView_Text.setText(list.get(position).getBody());
        }

        // The created timestamp is shown as a time-range string relative to now, built by
        // FormatCurrentData.
        holder.mTextView_Data.setText(FormatCurrentData.getTimeRange(context, list.get(position).getCreated()));

        // Counts votes whose percent is not the string "0", so votes zeroed by UpDataCan drop out.
        // Percents "50", "0", "100" show 2.
        int index = 0;
        for (int i1 = 0; i1 < list.get(position).getActive_votes().size(); i1++) {
            if (!list.get(position).getActive_votes().get(i1).getPercent().equals("0")) {
                index++;
            }
        }
        holder.mTextView_Like.setText("" + index);

        // The animation and tag are reset first because a recycled holder may still carry another
        // row's state. The tag is "unselect" when the stored user has a nonzero vote on this
        // comment, otherwise "select".
        holder.mLottieAnimationView_like.setAnimation(R.raw.like_hive);
        holder.mLottieAnimationView_like.setTag("select");
        // Stops at the stored user's nonzero vote and plays the animation. Every other vote
        // rewinds to progress 0 and keeps "select". With no votes the loop does nothing, and only
        // the reset above applies.
        for (int i1 = 0; i1 < list.get(position).getActive_votes().size(); i1++) {
            if (list.get(position).getActive_votes().get(i1).getVoter().equals(spUtils.getString("username"))) {
                if (!list.get(position).getActive_votes().get(i1).getPercent().equals("0")) {
                    holder.mLottieAnimationView_like.playAnimation();
                    holder.mLottieAnimationView_like.setTag("unselect");
                    break;
                } else {
                    holder.mLottieAnimationView_like.setProgress(0f);
                    holder.mLottieAnimationView_like.setTag("select");
                }
            } else {
                holder.mLottieAnimationView_like.setProgress(0f);
                holder.mLottieAnimationView_like.setTag("select");
            }
        }

        // The avatar is fetched by author name from the steemitimages avatar path, with a 300 ms
        // cross-fade over the error_head placeholder.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        String url = "https://steemitimages.com/u/" + list.get(position).getAuthor() + "/avatar/small";
        // The image is loaded into the view itself, so Glide drops an earlier load when the
        // holder is rebound.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.error_head))
                .transition(DrawableTransitionOptions.with(factory))
                .into(holder.mImageView_Head);

        holder.mTextView_CommentUser.setText(list.get(position).getParent_author());

        // All five listeners send the bind-time position and the tapped view to the same callback,
        // so the receiver tells the actions apart by the view. onClickLinterface must be set
        // before any tap, since each listener calls it directly.
        holder.mLinearLayout_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLinterface.OnClickTemp(position, v);
            }
        });
        holder.mLinearLayout_Comment.setOnClickListener(new View.OnClickListener() {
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
        holder.mImageView_Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLinterface.OnClickTemp(position, v);
            }
        });

        holder.mTextView_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLinterface.OnClickTemp(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
            return list.size();
    }

    /**
     * Re-fetches one comment after a fixed 6 second delay on a new thread, then replaces the entry
     * at position. The entry is replaced wherever it sits in the list when the reply arrives.
     */
    public void UpData(final int position) {
        // The bean is kept so the reply can find it again by list.indexOf, which compares with
        // MoerCommentBean's equals.
        final MoerCommentBean item = list.get(position);
        // Builds the path "/category/@author/permlink", for example "/hive/@bob/re-post".
        final String path = "/" + item.getCategory() + "/@" + item.getAuthor() + "/" + item.getPermlink();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 6 second wait runs on this background thread, not the UI thread. An
                    // interrupt only prints its trace, and the request still goes out.
                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                String author = path;

                //转换时需要将特殊字符转换
                try {
                    // The whole path is encoded, slashes and @ included, so "/hive/@bob/re-post"
                    // is sent as "%2Fhive%2F%40bob%2Fre-post".
                    author = URLEncoder.encode(author, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Log.i("111111111111111111", "GetComment: -----------------" + Http.get_state + "?path=" + author);

                // The request runs asynchronously. Both callbacks arrive off the UI thread and
                // post to it before touching toasts, the list or notifications.
                OkHttpClient.initGet(Http.get_state + "?path=" + author).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, e.toString());
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here, off the UI thread, because string() does blocking
                        // I/O and a response body can be consumed only once.
                        final String result = response.body().string();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Replies that are empty, or that start with "<!" or "<h", are
                                // treated as HTML rather than JSON and reported as a chain
                                // connection failure.
                                if ((!result.isEmpty()) && (!result.substring(0, 2).equals("<!")) && (!result.substring(0, 2).equals("<h"))) {
                                    try {
                                        JSONObject jsonOBJList = new JSONObject(result);
                                        JSONObject jsonOBJ =jsonOBJList.getJSONObject("content");
                                        Iterator<String> it = jsonOBJ.keys();
                                        List<Boolean> stringList = new ArrayList<>();
                                        MoerCommentBean mStateBean = null;
                                        // Every key under "content" is parsed, but only the last
                                        // one parsed is kept. If "content" is empty, mStateBean
                                        // stays null and nothing is replaced.
                                        while (it.hasNext()) {
                                            String key = it.next();
                                            String result2 = jsonOBJ.getString(key);
                                            mStateBean = gson.fromJson(result2, MoerCommentBean.class);
                                        }
                                        // The index is looked up again because the list may have
                                        // been refreshed during the delay. If the bean is gone
                                        // (index -1), a parsed reply is dropped without a message.
                                        int current = list.indexOf(item);
                                        if (mStateBean == null) {
                                            ToastUtil.showLong(context, R.string.chain_connection_failed);
                                        } else if (current >= 0) {
                                            Log.i("111111111111111", "run: ------------------" + mStateBean.getAuthor());
                                            Log.i("111111111111111", "run: ------------------" + current);
                                            list.set(current, mStateBean);
                                            // Only the changed row is rebound, which recounts the
                                            // likes and resets the animation from the new bean.
                                            notifyItemChanged(current);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastUtil.showLong(context, R.string.chain_connection_failed);
                                    }
                                } else {
                                    ToastUtil.showLong(context, R.string.chain_connection_failed);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Marks the vote by the stored username on the item at position as "0" and redraws that row.
     */
    public void UpDataCan(final int position) {
        // Every vote by the stored username gets percent "0". If the user has no vote, nothing
        // changes, but the row is still redrawn.
        for (int i1 = 0; i1 < list.get(position).getActive_votes().size(); i1++) {
            if (list.get(position).getActive_votes().get(i1).getVoter().equals(spUtils.getString("username"))) {
                list.get(position).getActive_votes().get(i1).setPercent("0");
            }
        }

        // When the vote was nonzero, the rebind shows one like fewer and leaves the animation at
        // progress 0 with tag "select".
        notifyItemChanged(position);
    }

    //刷新数据方法
    public void refresh(List<MoerCommentBean> datas) {
        // list is never reassigned after the constructor, so clear and addAll refill the caller's
        // list in place, and one full notify redraws every row.
        if (list != null) {
            list.clear();
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /*
     * 定义接口，在Adapter适配器中的点击事件回调处。
     * 就调用此接口的实现方法。涉及知识：接口回调
     * */
    public OnClcikLinterface onClickLinterface;
    /**
     * Must be called before any row is tapped, because every listener calls the stored callback
     * without a check.
     */
    public void setOnClickLinterface(OnClcikLinterface onClickLinterface) {
        this.onClickLinterface = onClickLinterface;
    }

    /**
     * Receives the bind-time position and the tapped view for every click in a row.
     */
    public interface OnClcikLinterface {
        void OnClickTemp(int position, View view);
    }
}
