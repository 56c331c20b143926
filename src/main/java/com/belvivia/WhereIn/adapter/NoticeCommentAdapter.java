/*
 * Binds a list of comment records to rows showing author, time, body, title and avatar, and sends
 * taps to one listener. The caller's list is held directly; add appends to it and announces the
 * inserted range, and getItemCount reads its size. While the scrolling flag is true, binding skips
 * the title and the avatar download, but nick, time and body are always set. Five views in each
 * row share one click listener, which receives the tapped view and the row position.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.CommentBean;
import com.belvivia.WhereIn.util.FormatCurrentData;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.view.CircleImageView;

import java.util.List;

public class NoticeCommentAdapter extends RecyclerView.Adapter<NoticeCommentAdapter.ViewHolder> {
    /**
     * The activity supplies the inflater, the context for time formatting and dp conversion, and
     * the lifecycle that Glide ties avatar loads to.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * The same list object the caller passed in, not a copy, so the caller's own changes show up
     * after a notify call.
     */
    private List<CommentBean.ResultBean> list;
    /**
     * Read only during bind: rows bound while it is true keep whatever title and avatar their
     * views already show.
     */
    protected boolean isScrolling = false;
    private OnClickLintener onClickLintener;
    private Gson gson;
    /**
     * Changing the flag does not rebind visible rows; rows skipped while it was true get their
     * title and avatar only on a later bind.
     */
    public void setScrolling(boolean scroll) {
        this.isScrolling = scroll;
    }

    /**
     * The inflater and Gson are created once here and reused for every row.
     */
    public NoticeCommentAdapter(Activity context, List<CommentBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        gson = new Gson();
    }

    /**
     * Must be set before any row is tapped, because every click handler calls it without a check.
     */
    public void setOnClickLintener(OnClickLintener OnClickLintener) {
        this.onClickLintener = OnClickLintener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; the distinct values from getItemViewType are not
        // used here.
        return new ViewHolder(inflater.inflate(R.layout.item_noticecomment_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mTextView_Nick.setText(list.get(position).getAuthor());
        // The record's created value is formatted by FormatCurrentData.getTimeRange, with the
        // activity as context.
        holder.mTextView_Time.setText(FormatCurrentData.getTimeRange(context,list.get(position).getCreated()));
        // Bodies that contain the app's signature marker get the text from the marker to the end
        // drawn smaller. For example, in 'Nice [WhereIn Android]' the marker starts at index 5, so
        // the span covers 5 to 22.
        if (list.get(position).getBody().contains("[WhereIn Android]")){
            SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(list.get(position).getBody());
            // With one argument, AbsoluteSizeSpan takes pixels, so 10dp is converted first. The
            // exclusive flags keep text inserted at either edge out of the span.
            stylesBuilder.setSpan(new AbsoluteSizeSpan(OtherUtils.dp2px(context, 10f)), list.get(position).getBody().indexOf("[WhereIn Android]"), list.get(position).getBody().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTextView_Body.setText(stylesBuilder);
        }else {
            holder.mTextView_Body.setText(list.get(position).getBody());
        }if (!isScrolling){
            // The first three characters of the title are dropped, so 'RE: Trip' shows as ' Trip'.
            // Titles must therefore have at least three characters.
            holder.mTextView_Title.setText(list.get(position).getTitle().substring(3));
            // The default head image is set before the request starts, so a reused row does not
            // show another author's avatar while loading.
            holder.mImageView_Head.setImageResource(R.mipmap.error_head);
            // A 300 ms cross-fade; with cross-fade enabled, the placeholder fades out as the
            // avatar fades in.
            DrawableCrossFadeFactory factory =
                    new DrawableCrossFadeFactory.Builder(300)
                            .setCrossFadeEnabled(true)
                            .build();
            // The avatar address is built from the author name alone, so no extra lookup is needed
            // for each row.
            String url = "https://steemitimages.com/u/"+list.get(position).getAuthor()+"/avatar/small";

            // Glide bound to the activity cancels the load when that activity is destroyed, and
            // the placeholder covers the wait.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.error_head))
                            .transition(DrawableTransitionOptions.with(factory))
                            .into(holder.mImageView_Head);

        }

        // Listeners are set again on every bind and capture this bind's position. All five pass
        // the tapped view, so one listener can tell the targets apart.
        holder.mImageView_Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLintener.doClicke(view,position);
            }
        });

        holder.mTextView_Nick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLintener.doClicke(view,position);
            }
        });

        holder.mImageView_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLintener.doClicke(view,position);
            }
        });

        holder.mTextView_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLintener.doClicke(view,position);
            }
        });

        holder.mTextView_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLintener.doClicke(view,position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * New items go at the end, and every inserted row is announced.
     */
    public void add(List<CommentBean.ResultBean> dxf_bannerList) {
        // start is read before addAll, so it is the first new index. For example, 4 existing items
        // plus 3 new ones give start 4 and a range of 3, covering indices 4 to 6.
        final int start = list.size();
        list.addAll(start, dxf_bannerList);
        notifyItemRangeInserted(start, dxf_bannerList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    /**
     * Each child view is looked up once here, when the holder is created, so binding does no view
     * searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mImageView_Head;
        TextView mTextView_Nick;
        TextView mTextView_Time;
        TextView mTextView_Title;
        TextView mTextView_Body;
        TextView mTextView_comment;
        TextView mTextView_to;
        ImageView mImageView_to;
        TextView mTextView_1;
        public ViewHolder(View view) {
            super(view);
            mTextView_to = (TextView) view.findViewById(R.id.mTextView_to);
            mTextView_comment = (TextView) view.findViewById(R.id.mTextView_comment);
            mTextView_Body = (TextView) view.findViewById(R.id.mTextView_Body);
            mTextView_Title = (TextView) view.findViewById(R.id.mTextView_Title);
            mTextView_Time = (TextView) view.findViewById(R.id.mTextView_Time);
            mTextView_Nick = (TextView) view.findViewById(R.id.mTextView_Nick);
            mImageView_to = (ImageView) view.findViewById(R.id.mImageView_to);
            mImageView_Head = (CircleImageView) view.findViewById(R.id.mImageView_Head);
            mTextView_1 = (TextView) view.findViewById(R.id.mTextView_1);
        }
    }

    // 点击事件
    public interface OnClickLintener {
        /**
         * View is the tapped child, and temp is the adapter position captured when the row was
         * bound.
         */
        void doClicke(View View, int temp);
    }
}
