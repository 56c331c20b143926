/*
 * Supplies the rows of a recent-contacts list backed by follow results, inflating one chat item
 * layout per row and caching its avatar, text and container views in ViewHolder. The list given to
 * the constructor is kept by reference and changed in place. add appends a page and refresh
 * replaces everything; each then notifies the RecyclerView.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.FollowBean;

import java.util.List;

/**
 * 近期联系人列表
 */
public class FriendsChatHistoryAdapter extends RecyclerView.Adapter<FriendsChatHistoryAdapter.ViewHolder> {

    private List<FollowBean.ResultBean> list;
    private LayoutInflater inflater;
    private Activity context;
    public OnClickListenerFace OnClickListenerFace;

    public FriendsChatHistoryAdapter(List<FollowBean.ResultBean> list, Activity context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);//获取一个xml的填充器
    }

    public void setOnClickListenerFace(FriendsChatHistoryAdapter.OnClickListenerFace onClickListenerFace) {
        OnClickListenerFace = onClickListenerFace;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted; every row inflates the same chat item layout.
        View view = inflater.inflate(R.layout.item_friends_chat_layout, parent, false);
        return new FriendsChatHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 分页添加
     */
    public void add(List<FollowBean.ResultBean> addMessageLis) {
        // New items go after the current last one: with 20 rows and a page of 10,
        // notifyItemRangeInserted(20, 10) updates only rows 20 to 29.
        int lastIndex = this.list.size();
        this.list.addAll(lastIndex, addMessageLis);
        notifyItemRangeInserted(lastIndex, addMessageLis.size());
    }

    /**
     * Clearing first means a call with the adapter's own list instance empties it;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void refresh(List<FollowBean.ResultBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once when the row is created, so later binds can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRelativeLayout_message;
        ImageView mImageView_head;
        TextView mTextView_nickname, mTextView_message, mTextView_time, mTextView_messageNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView_head = itemView.findViewById(R.id.mImageView_head);
            mTextView_nickname = itemView.findViewById(R.id.mTextView_nickname);
            mTextView_message = itemView.findViewById(R.id.mTextView_message);
            mTextView_time = itemView.findViewById(R.id.mTextView_time);
            mTextView_messageNum = itemView.findViewById(R.id.mTextView_messageNum);
            mRelativeLayout_message = itemView.findViewById(R.id.mRelativeLayout_message);
        }
    }

    /**
     * Asks the RecyclerView to rebind a single row in place after its item has changed.
     */
    public void UpData(int position) {
        //数据更新局部刷新
        notifyItemChanged(position);

    }

    /**
     * Returning the position makes each row a separate view type, so recycled holders only return
     * to the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Callback shape for a tap: the row position plus the view that was tapped.
     */
    public interface OnClickListenerFace {
        void OnClickTemp(int position, View view);
    }
}
