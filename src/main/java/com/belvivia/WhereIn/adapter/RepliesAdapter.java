/*
 * Lists reply records. Each row shows the author and body as HTML, plus a panel summarising that
 * reply's own replies. Every bind sets two Lottie animations and renders the text. It then
 * requests the nested replies and fills or hides the panel on the UI thread when the answer
 * arrives. Taps on the text or the panel pass the reply's author and permlink to the listener.
 * UpData and UpDataCan rewrite the saved user's vote in one reply and rebind that row, which
 * repeats the nested-replies request.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.ContentRepliesBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RepliesAdapter extends RecyclerView.Adapter<RepliesAdapter.ViewHolder>{
    private Activity context;
    private LayoutInflater inflater;
    private List<ContentRepliesBean.ResultBean> list;
    public OnClcikLinterface onClickLinterface;
    /**
     * Opens the 'WhereIn' preferences file; only its 'username' entry is read, when matching
     * votes.
     */
    private SPUtils spUtils;
    private int Tag = -1;

    public RepliesAdapter(Activity context, List<ContentRepliesBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        spUtils = new SPUtils(context,"WhereIn");
    }

    public void setOnClickLinterface(OnClcikLinterface onClickLinterface) {
        this.onClickLinterface = onClickLinterface;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView_Nick;
        TextView mTextView_Text;
        TextView mTextView_commNick;
        TextView mTextView_Comment_num;

        TextView mTextView_Data;
        TextView mTextView_Comment;
        TextView mTextView_Like;
        LottieAnimationView mLottieAnimationView_like;
        LottieAnimationView mLottieAnimationView_comment;
        LinearLayout mLinearLayout_Like;
        LinearLayout mLinearLayout_Comment;
        LinearLayout mLinearLayout_a;

        public ViewHolder(View view) {
            super(view);
            mTextView_Nick = (TextView) view.findViewById(R.id.mTextView_Nick);
            mTextView_Text = (TextView) view.findViewById(R.id.mTextView_Text);
            mTextView_commNick = (TextView) view.findViewById(R.id.mTextView_commNick);
            mTextView_Comment_num = (TextView) view.findViewById(R.id.mTextView_Comment_num);
            mTextView_Data = (TextView) view.findViewById(R.id.mTextView_Data);
            mTextView_Comment = (TextView) view.findViewById(R.id.mTextView_Comment);
            mTextView_Like = (TextView) view.findViewById(R.id.mTextView_Like);
            mLottieAnimationView_like = (LottieAnimationView) view.findViewById(R.id.mLottieAnimationView_like);
            mLottieAnimationView_comment = (LottieAnimationView) view.findViewById(R.id.mLottieAnimationView_comment);
            mLinearLayout_Like = (LinearLayout) view.findViewById(R.id.mLinearLayout_Like);
            mLinearLayout_Comment = (LinearLayout) view.findViewById(R.id.mLinearLayout_Comment);
            mLinearLayout_a = (LinearLayout) view.findViewById(R.id.mLinearLayout_a);
        }
    }

    // 点击事件
    public interface OnClcikLinterface {
        /**
         * OnClick passes the reply's author and permlink along with the tapped view.
         */
        void OnClick(String author, String permlink, View convertView);
        void OnClickTemp(int temp, View view);
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; the distinct view types are not used here.
        return new ViewHolder(inflater.inflate(R.layout.item_replies_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // With a null activity, binding is skipped entirely and the row stays as inflated.
        if (context != null) {
            holder.mLottieAnimationView_comment.setAnimation(R.raw.comment_hive);
            holder.mLottieAnimationView_like.setAnimation(R.raw.like_hive);
            // The author is prefixed in a fixed colour, then the body is appended and the whole
            // string is parsed as HTML, so any markup in the body is rendered too. For example,
            // author 'sam' and body 'hi' give '<font color=...>sam: </font>hi'.
            String str = "<font color='#262727'>" + list.get(position).getAuthor() + ": </font>";
            holder.mTextView_Nick.setText(Html.fromHtml(str + list.get(position).getBody()));
            // The permlink is wrapped in double quotes in the query, but the author is not. A
            // failed request does nothing, so the panel keeps its previous state.
            OkHttpClient.initGet(Http.by_replies + "?author=" + list.get(position).getAuthor() + "&permlink=\"" + list.get(position).getPermlink() + "\"").enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Responses that are not successful are closed here, because their body is
                    // never read.
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }
                    // Read on the callback thread, before posting to the UI thread.
                    final String result = response.body().string();
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            // A result of '[]' means there are no nested replies, and the panel is
                            // hidden.
                            if (result != null && !result.equals("[]")) {
                                ContentRepliesBean contentRepliesBean;
                                try {
                                    // The top-level JSON array is wrapped as {"result": ...} so it
                                    // maps onto ContentRepliesBean's result list. A syntax error
                                    // returns without touching the panel.
                                    contentRepliesBean = new Gson().fromJson("{\"result\":" + result + '}', ContentRepliesBean.class);
                                } catch (JsonSyntaxException e) {
                                    return;
                                }
                                holder.mLinearLayout_a.setVisibility(View.VISIBLE);
                                // Shows the first nested reply's author and the total count; for
                                // example, three replies show '3'.
                                holder.mTextView_commNick.setText(contentRepliesBean.getResult().get(0).getAuthor());
                                holder.mTextView_Comment_num.setText(contentRepliesBean.getResult().size() + "");
                            }else {
                                holder.mLinearLayout_a.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
            // Both listeners capture this bind's position and read author and permlink from the
            // list at tap time.
            holder.mLinearLayout_a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickLinterface.OnClick(list.get(position).getAuthor(),list.get(position).getPermlink(),view);
                }
            });
            holder.mTextView_Nick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickLinterface.OnClick(list.get(position).getAuthor(),list.get(position).getPermlink(),view);
                }
            });
        }
    }

    /**
     * Sets the vote by the saved username in the reply at the given position to 10000 and
     * refreshes that row. A stored vote with a null voter throws here.
     */
    public void UpData(int position){
        // Every vote whose voter equals the stored username is changed, not only the first.
        // notifyItemChanged then rebinds the row.
        for (int  j = 0;j<list.get(position).getActive_votes().size();j++){
            if(list.get(position).getActive_votes().get(j).getVoter().equals(spUtils.getString("username"))) {
                list.get(position).getActive_votes().get(j).setPercent(10000);
            }
        }
        notifyItemChanged(position);
    }
    /**
     * Like UpData but sets the percent to 0.
     */
    public void UpDataCan(int position){
        // Uses the same matching as UpData, so the two methods change the same vote entries.
        for (int  j = 0;j<list.get(position).getActive_votes().size();j++){
            if(list.get(position).getActive_votes().get(j).getVoter().equals(spUtils.getString("username"))) {
                list.get(position).getActive_votes().get(j).setPercent(0);
            }
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never reused
        // across positions.
        return position;
    }

}
