/*
 * Feeds a RecyclerView of followed accounts. Each row shows the account name from getFollowing and
 * loads that account's small avatar from the steemitimages avatar service through Glide, with a
 * placeholder and a 300 ms cross-fade. Taps on the row layout and on its button both go to the one
 * callback set through setOnClickLinterface, which gets the bound position and the tapped view.
 * add and refresh change the list handed to the constructor in place and then tell the
 * RecyclerView which rows changed.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.FollowBean;
import com.belvivia.WhereIn.util.SPUtils;

import java.util.List;

/**
 * 关注列表
 */
public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the caller's list and the adapter's rows change together
     * through add and refresh.
     */
    private List<FollowBean.ResultBean> list;
    private LayoutInflater inflater;
    private Activity context;
    private SPUtils spUtils;
    /**
     * Must be set before any row is tapped, since both click handlers call it without a null
     * check.
     */
    public OnClcikLinterface onClickLinterface;
    //是否是滑动状态
    protected boolean isScrolling = false;

    public FollowAdapter(List<FollowBean.ResultBean> list, Activity context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);//获取一个xml的填充器
        spUtils = new SPUtils(context, "WhereIn");
    }

    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public void setOnClickLinterface(OnClcikLinterface onClickLinterface) {
        this.onClickLinterface = onClickLinterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_follow_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        //昵称
        holder.mTextView_Nick.setText(list.get(position).getFollowing());

        //头像
        DrawableCrossFadeFactory build =
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        // The avatar address depends only on the followed name, so rows with the same name request
        // the same small image.
        String s = "https://steemitimages.com/u/" + list.get(position).getFollowing() + "/avatar/small";
        Glide.with(context).load(s).apply(new RequestOptions().placeholder(R.mipmap.error_head))
                .transition(DrawableTransitionOptions.with(build))
                .into(holder.mImageView_Head);

        // One listener serves both views. position is the value captured at bind time, and it
        // stays right after add because add only appends after existing rows.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLinterface.OnClickTemp(position, v);
            }
        };
        holder.mLinearlayout.setOnClickListener(listener);
        holder.mButton_Follow.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 分页添加
     */
    public void add(List<FollowBean.ResultBean> addMessageLis) {
        // Appends after the current last row: with 10 rows and 5 new ones, the items land at 10 to
        // 14 and notifyItemRangeInserted(10, 5) updates just those.
        int lastIndex = this.list.size();
        this.list.addAll(lastIndex, addMessageLis);
        notifyItemRangeInserted(lastIndex, addMessageLis.size());
    }

    /**
     * Clears and then copies, so passing the adapter's own list instance leaves it empty; pass a
     * separate list.
     */
    public void refresh(List<FollowBean.ResultBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the four child views once per inflated row so that binding doesn't search the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView_Head;
        TextView mTextView_Nick;
        LinearLayout mLinearlayout;
        Button mButton_Follow;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView_Head = itemView.findViewById(R.id.mImageView_Head);
            mTextView_Nick = itemView.findViewById(R.id.mTextView_Nick);
            mLinearlayout = itemView.findViewById(R.id.mLinearLayout);
            mButton_Follow = itemView.findViewById(R.id.mButton_Follow);
        }
    }

    /**
     * Rebinds just one row after the caller has changed that item in the shared list.
     */
    public void UpData(int position) {
        //数据更新局部刷新
        notifyItemChanged(position);

    }

    /**
     * Every position is its own view type, so a holder is only recycled back into the row with the
     * same index; onCreateViewHolder ignores the type and inflates the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The view argument lets the receiver tell a tap on the row apart from a tap on the follow
     * button.
     */
    public interface OnClcikLinterface {
        void OnClickTemp(int position, View view);
    }
}
