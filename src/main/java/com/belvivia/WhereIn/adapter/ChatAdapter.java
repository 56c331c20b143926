/*
 * Supplies RecyclerView rows for a list of chat entries, each inflated from the chat item layout.
 * Each row's holder looks up views named for a "you" side and a "me" side, each with its own text
 * and head image, plus a time label and a bottom label. The row count follows the list passed in,
 * which the adapter keeps by reference. A preferences helper on the "WhereIn" store and a Gson
 * instance are created once per adapter. A click callback taking an index and a view can be
 * registered through the setter.
 */
package com.belvivia.WhereIn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.ChatBean;
import com.belvivia.WhereIn.util.SPUtils;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ChatBean.Chat> list;
    private SPUtils spUtils;
    private Gson gson;
    /**
     * A public field named like its interface; the setter assigns it, but callers can also write
     * it directly.
     */
    public OnClickListenerFace OnClickListenerFace;

    public ChatAdapter(Context context, List<ChatBean.Chat> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // Opens the same "WhereIn" preferences store that the vote adapters read the stored
        // username from.
        spUtils = new SPUtils(context, "WhereIn");
        gson = new Gson();
    }

    /**
     * Callback that receives a row index and the view that was clicked.
     */
    public interface OnClickListenerFace {
        void OnClickTemp(int index, View view);
    }

    public void setOnClickListenerFace(OnClickListenerFace onClickListenerFace) {
        OnClickListenerFace = onClickListenerFace;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the chat item layout, inflated without attaching so RecyclerView can add
        // it.
        return new ViewHolder(inflater.inflate(R.layout.item_chat_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, so changes to that list must be
        // followed by a notify call before RecyclerView sees them.
        return list.size();
    }


    /**
     * Holds both sides of a row, the views named "you" and "me", plus the time and bottom labels,
     * all looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout_you;
        RelativeLayout mRelativeLayout_me;
        TextView mTextView_you, mTextView_me, mTextView_bottom, mTextView_time;
        ImageView mImageView_youHead, mImageView_meHead;

        public ViewHolder(View view) {
            super(view);
            mLinearLayout_you = view.findViewById(R.id.mLinearLayout_you);
            mRelativeLayout_me = view.findViewById(R.id.mRelativeLayout_me);
            mTextView_time = view.findViewById(R.id.mTextView_time);
            mTextView_you = view.findViewById(R.id.mTextView_you);
            mTextView_me = view.findViewById(R.id.mTextView_me);
            mTextView_bottom = view.findViewById(R.id.mTextView_bottom);
            mImageView_youHead = view.findViewById(R.id.mImageView_youHead);
            mImageView_meHead = view.findViewById(R.id.mImageView_meHead);


        }
    }

}
