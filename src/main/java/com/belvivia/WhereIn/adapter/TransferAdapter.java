/*
 * Shows a list of TransferOPBean transfers in item_transfer_layout rows, seen from the user name
 * stored under "username" in the "WhereIn" SPUtils store. Each bind parses and shifts the transfer
 * time and hides the memo block when the memo is empty. It then picks the sign, color and
 * counterparty by comparing that user name with the transfer's recipient. Last, it loads the
 * counterparty's avatar with Glide.
 */
package com.belvivia.WhereIn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belvivia.WhereIn.entity.TransferOPBean;
import com.belvivia.WhereIn.util.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.ViewHolder> {

    private List<TransferOPBean> list;
    private LayoutInflater inflater;
    private Context context;
    private SPUtils spUtils;
    public TransferAdapter(Context context, List<TransferOPBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        spUtils=new SPUtils(context,"WhereIn");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_transfer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // The time is expected as a date and a time joined by "T". Replacing the "T" with a
            // space makes the text match the pattern above.
            date = format.parse(list.get(position).getTime().replace("T", " "));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 设置东八区
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        // Adding 8 hours turns a parsed 10:00:00 into 18:00:00, and 23:30:00 into 07:30:00 of the
        // next day. The result is formatted with the same pattern it was parsed with.
        ca.add(Calendar.HOUR, 8);
        Date date1 = ca.getTime();
        holder.mTextView_Time.setText(format.format(date1));
        if (list.get(position).getMemo().isEmpty()){
            holder.mLinearLayout_memo.setVisibility(View.GONE);
        }else {
            holder.mLinearLayout_memo.setVisibility(View.VISIBLE);
        }
        holder.mTextView_Remark.setText(list.get(position).getMemo());
        // When the stored user name equals the recipient, the row is an incoming transfer: it
        // shows the sender and gives the amount a "+" prefix in text_bag. Otherwise the row is
        // outgoing: it shows the recipient with a "-" prefix in red2.
        if (spUtils.getString("username").equals(list.get(position).getTo())) {
            holder.mTextView_Amount.setTextColor(context.getResources().getColor(R.color.text_bag));
            holder.mTextView_TONick.setText(list.get(position).getFrom());
            holder.mTextView_Amount.setText("+" + list.get(position).getAmount());
        } else {
            holder.mTextView_Amount.setText("-" + list.get(position).getAmount());
            holder.mTextView_TONick.setText(list.get(position).getTo());
            holder.mTextView_Amount.setTextColor(context.getResources().getColor(R.color.red2));
        }
        // The image is reset to the placeholder first, so a reused row does not show an earlier
        // avatar while the new one loads.
        holder.mImageView_Head.setImageResource(R.mipmap.error_head);
        DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        // The avatar address uses the name just written into mTextView_TONick, so this step must
        // come after the incoming/outgoing branch. Glide then cross-fades from the placeholder
        // over 300 ms.
        String s = "https://steemitimages.com/u/" + holder.mTextView_TONick.getText().toString() + "/avatar/small";
        Glide.with(context).load(s).apply(RequestOptions.placeholderOf(R.mipmap.error_head)).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(holder.mImageView_Head);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView_Amount, mTextView_TONick, mTextView_Time, mTextView_Remark;
        LinearLayout mLinearLayout_memo;
        ImageView mImageView_Head;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView_Amount = itemView.findViewById(R.id.mTextView_Amount);
            mTextView_TONick = itemView.findViewById(R.id.mTextView_TONick);
            mTextView_Time = itemView.findViewById(R.id.mTextView_Time);
            mTextView_Remark = itemView.findViewById(R.id.mTextView_Remark);
            mImageView_Head = itemView.findViewById(R.id.mImageView_Head);
            mLinearLayout_memo=itemView.findViewById(R.id.mLinearLayout_memo);
        }
    }
}
