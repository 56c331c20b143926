/*
 * Binds a list of TAGBean.DataBean entries into rows of item_tag_layout. Each row shows the
 * English text, and also the Chinese text when the device's first locale language is "zh".
 * RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it. Taps on
 * a row go to the OnClcikLinterface given through setOnClickLinterface, which must be set before
 * any row is tapped.
 */
package com.belvivia.WhereIn.adapter;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.TAGBean;

import java.util.List;
import java.util.Locale;

public class TAGAdapter extends RecyclerView.Adapter<TAGAdapter.ViewHolder> {

    private List<TAGBean.DataBean> list;
    private LayoutInflater inflater;

    private Context context;

    public TAGAdapter(Context context, List<TAGBean.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_tag_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mTextView_tag.setText(list.get(position).getEnglish());
        holder.mTextView_Ch.setText(list.get(position).getChinese());
        // From API 24 the first entry of the device LocaleList decides the language; below that
        // the single default Locale does. Only the "zh" language keeps the Chinese text, and
        // mTextView_xian is then shown only when that text is non-empty.
        if ((Build.VERSION.SDK_INT >= 24 ? LocaleList.getDefault().get(0) : Locale.getDefault()).getLanguage().equals("zh")) {
            if (holder.mTextView_Ch.getText().toString().isEmpty()) {
                holder.mTextView_xian.setVisibility(View.GONE);
            } else {
                holder.mTextView_xian.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mTextView_xian.setVisibility(View.GONE);
            holder.mTextView_Ch.setVisibility(View.GONE);
        }
        holder.mLinearLayout_Tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when this row was bound, not one read
                // again at click time.
                onClickLinterface.OnClickTemp(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView_tag, mTextView_Ch, mTextView_xian;
        LinearLayout mLinearLayout_Tag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView_tag = itemView.findViewById(R.id.mTextView_tag);
            mLinearLayout_Tag = itemView.findViewById(R.id.mLinearLayout_Tag);
            mTextView_Ch = itemView.findViewById(R.id.mTextView_Ch);
            mTextView_xian = itemView.findViewById(R.id.mTextView_xian);
        }
    }


    public OnClcikLinterface onClickLinterface;

    public void setOnClickLinterface(OnClcikLinterface onClickLinterface) {
        this.onClickLinterface = onClickLinterface;
    }

    public interface OnClcikLinterface {
        void OnClickTemp(int position, View view);
    }
}
