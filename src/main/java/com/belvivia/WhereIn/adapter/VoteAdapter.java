/*
 * Lists VoteBean votes in item_voter_layout rows, showing the voter name, a relative time from
 * FormatCurrentData and one of two labels chosen by the vote weight. While setScrolling has not
 * flagged the list as scrolling, each bind also requests the voted content by author and permlink.
 * When the reply is JSON, it fills in the content's title and url, and the bind loads the voter's
 * avatar with Glide. Taps on the row, the avatar or the name all go to the single OnClickLintener
 * set through setOnClickLintener, which must be set before a tap.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.TempLateInfoBean;
import com.belvivia.WhereIn.entity.VoteBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.FormatCurrentData;
import com.belvivia.WhereIn.view.CircleImageView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VoteAdapter extends RecyclerView.Adapter<VoteAdapter.ViewHolder> {
    private List<VoteBean> list;
    private LayoutInflater inflater;
    private Activity context;
    private Gson gson;

    public VoteAdapter(Activity context, List<VoteBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        gson = new Gson();
    }

    /**
     * Set by the list's owner through setScrolling. While it is true, binds skip the network
     * request and the avatar load, so a row keeps whatever title, url and image it already had.
     */
    protected boolean isScrolling = false;

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_voter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mTextView_Nick.setText(list.get(position).getVoter());
        holder.mTextView_Time.setText(FormatCurrentData.getTimeRange(context, list.get(position).getTime()));
        // Only a weight of exactly 10000 gets full_of_praise_for in bg_color3. Any other value,
        // for example 5000, gets good in main1.
        if (list.get(position).getWeight() == 10000) {
            holder.mTextView_zan.setText(R.string.full_of_praise_for);
            holder.mTextView_zan.setTextColor(context.getResources().getColor(R.color.bg_color3));
        } else {
            holder.mTextView_zan.setText(R.string.good);
            holder.mTextView_zan.setTextColor(context.getResources().getColor(R.color.main1));
        }
        // Title and link are only fetched while the list is not scrolling
        if (!isScrolling) {
            // The permlink is wrapped in double quotes in the query. The reply is handled in this
            // Callback, off the main thread.
            OkHttpClient.initGet(Http.by_content + "?author=" + list.get(position).getAuthor() + "&permlink=\"" + list.get(position).getPermlink() + "\"").enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();
                    // Views may only be changed on the main thread, so the reply is applied
                    // through runOnUiThread on the Activity passed to the constructor.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty body, or one starting with "<!" or "<h", is treated as not
                            // being JSON and is ignored. In those cases, and when Gson rejects the
                            // JSON, the title and url stay as they were.
                            if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                                TempLateInfoBean.ResultBean bean;
                                try {
                                    bean = gson.fromJson(result, TempLateInfoBean.ResultBean.class);
                                } catch (JsonSyntaxException e) {
                                    return;
                                }
                                holder.mTextView_Title.setText(bean.getTitle());
                                // Stored on the holder because the click listeners read it at tap
                                // time, so they pass the url from the latest reply. Until a reply
                                // arrives, the url keeps the value it was given when the
                                // ViewHolder was created.
                                holder.url = bean.getUrl();
                            }
                        }
                    });
                }
            });
            DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            String s = "https://steemitimages.com/u/" + list.get(position).getVoter() + "/avatar/small";
            Glide.with(context).load(s).apply(RequestOptions.placeholderOf(R.mipmap.error_head)).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(holder.mImageView_Head);
        }
        // All three click targets report the same position and the row's url value.
        holder.mLinearLayout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLintener.doClick(v,position,holder.url);
            }
        });
        holder.mImageView_Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLintener.doClick(v,position,holder.url);
            }
        });
        holder.mTextView_Nick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLintener.doClick(v,position,holder.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        // This includes the title and url an earlier request wrote into it.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mImageView_Head;
        TextView mTextView_Nick, mTextView_Time, mTextView_zan,mTextView_Title;
        LinearLayout mLinearLayout_1;
        String url = "";


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView_Head = itemView.findViewById(R.id.mImageView_Head);
            mTextView_Nick = itemView.findViewById(R.id.mTextView_Nick);
            mTextView_Time = itemView.findViewById(R.id.mTextView_Time);
            mTextView_zan = itemView.findViewById(R.id.mTextView_zan);
            mTextView_Title = itemView.findViewById(R.id.mTextView_Title);
            mLinearLayout_1 = itemView.findViewById(R.id.mLinearLayout_1);
        }
    }

    private OnClickLintener onClickLintener;

    public void setOnClickLintener(OnClickLintener onClickLintener) {
        this.onClickLintener = onClickLintener;
    }

    public interface OnClickLintener {
        /**
         * Gets the tapped view, the position captured at bind time, and the row's url.
         */
        void doClick(View view, int posotion, String url);
    }
}
