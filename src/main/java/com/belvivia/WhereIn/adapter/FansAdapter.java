/*
 * Shows a list of followers, each row with the follower's name and an avatar loaded by that name.
 * The row body and its follow button share one click listener, which forwards the bound position
 * and the tapped view to OnClcikLinterface. add and refresh change the backing list in place and
 * then send the matching change notifications.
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

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder>{

    private List<FollowBean.ResultBean> list;
    private Activity context;
    private SPUtils spUtils;
    private LayoutInflater inflater;
    protected boolean isScrolling = false;


    /**
     * Keeps the passed list itself; add and refresh change that same list.
     */
    public FansAdapter(List<FollowBean.ResultBean> list,Activity context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        spUtils = new SPUtils(context, "WhereIn");
    }

    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public void setOnClickLinterface(OnClcikLinterface onClickLinterface){
        this.onClickLinterface = onClickLinterface;
    }

    @NonNull
    @Override
    public FansAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_follow_layout,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final FansAdapter.ViewHolder holder, final int position) {

        holder.mTextView_Nick.setText(list.get(position).getFollower());

        // One listener serves both views, and the receiver gets the position captured at bind
        // time.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLinterface.OnClickTemp(position,v);
            }
        };
        holder.mLinearLayout.setOnClickListener(listener);
        holder.mButton_Follow.setOnClickListener(listener);

        // Resets the image before Glide starts, so the row shows the default head while the new
        // avatar loads.
        holder.mImageView_Head.setImageResource(R.mipmap.error_head);

        // Uses a 300 ms cross-fade from the placeholder to the loaded avatar.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        String url = "https://steemitimages.com/u/"+list.get(position).getFollower()+"/avatar/small";
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.error_head))
                .transition(DrawableTransitionOptions.with(factory))
                .into(holder.mImageView_Head);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends at the end and announces the inserted range.
     */
    public void add(List<FollowBean.ResultBean> li){
        // With 20 rows and 10 new ones, the new items sit at 20 to 29 and that range is announced
        // as inserted.
        int size = list.size();
        list.addAll(size,li);
        notifyItemRangeInserted(size, li.size());
    }

    /**
     * Empties and refills the list in place, then redraws every row.
     */
    public void refresh(List<FollowBean.ResultBean> li) {
        list.clear();
        list.addAll(li);
        notifyDataSetChanged();
    }

    /**
     * Only asks for a rebind of that row; the row's data is not changed here.
     */
    public void UpData(int position){
        notifyItemChanged(position);
    }

    /**
     * Each position is its own view type, so holders are reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView_Head;
        TextView mTextView_Nick;
        LinearLayout mLinearLayout;
        Button mButton_Follow;

        public ViewHolder(View itemView) {
            super(itemView);

            mImageView_Head = itemView.findViewById(R.id.mImageView_Head);
            mTextView_Nick = itemView.findViewById(R.id.mTextView_Nick);
            mLinearLayout = itemView.findViewById(R.id.mLinearLayout);
            mButton_Follow = itemView.findViewById(R.id.mButton_Follow);
        }
    }

    /**
     * Must be set before any row or follow button is tapped, because the shared listener calls it
     * directly.
     */
    public OnClcikLinterface onClickLinterface;

    public interface OnClcikLinterface {
        void OnClickTemp(int position, View v);
    }
}
