/*
 * Feeds a two-level expandable list in which each group and child shows its Chinese text when the
 * device's first locale language is "zh" and its English text otherwise. Group rows also pick
 * their add icon from the "mSwitch_hive" preference and flip the arrow with the expanded state.
 * Taps on a group's title or add icon and on a child's delete icon all go to one
 * OnClickItemLintener, with -1 as the child index for group-level taps. flashData swaps in a new
 * list and redraws everything.
 */
package com.belvivia.WhereIn.adapter;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.ExpandableListViewBean;
import com.belvivia.WhereIn.util.SPUtils;

import java.util.ArrayList;
import java.util.Locale;

public class ExPandableListViewAdapter extends BaseExpandableListAdapter {

    private ArrayList<ExpandableListViewBean> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Set by each getGroupView call and read by getChildView, which therefore relies on a group
     * having been drawn before its children.
     */
    private Locale locale;
    /**
     * Preference store "WhereIn1", separate from the "WhereIn" store the other adapters open.
     */
    private SPUtils spUtils1;

    public ExPandableListViewAdapter(Context context, ArrayList<ExpandableListViewBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        spUtils1 = new SPUtils(context, "WhereIn1");
    }

    /**
     * Keeps the passed list itself, not a copy, and redraws every group and child.
     */
    public void flashData(ArrayList<ExpandableListViewBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list counts as having no children.
        if (list.get(groupPosition).getList() != null) {
            return list.get(groupPosition).getList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderFather holderFather = null;
        // A recycled view carries its holder in its tag, so the view lookups run only when a row
        // is first inflated.
        if (convertView == null) {
            holderFather = new ViewHolderFather();
            convertView = mInflater.inflate(R.layout.item_listview_out_layout, parent, false);
            holderFather.mTextView_item = convertView.findViewById(R.id.mTextView_item);
            holderFather.mImageView_Open = convertView.findViewById(R.id.mImageView_Open);
            holderFather.mImageView_ADDChild = convertView.findViewById(R.id.mImageView_ADDChild);
            convertView.setTag(holderFather);
        } else {
            holderFather = (ViewHolderFather) convertView.getTag();
        }

        // A missing preference defaults to "steem", so only the explicit value "hive" picks the
        // hive add icon.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            holderFather.mImageView_ADDChild.setImageResource(R.mipmap.add_hive);
        } else {
            holderFather.mImageView_ADDChild.setImageResource(R.mipmap.home_add);
        }

        // On API 24 and later the first entry of the user's locale list is used; older versions
        // fall back to the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }

        // The arrow shows up while the group is expanded and down while it is collapsed.
        holderFather.mImageView_Open.setImageResource(R.drawable.up);
        if (!isExpanded) {
            holderFather.mImageView_Open.setImageResource(R.drawable.down);
        }

        holderFather.mTextView_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child index -1 marks a tap on the group itself; the title and the add icon pass
                // the same arguments and differ only in the view.
                onClickItemLintener.onClick(v, groupPosition, -1);
            }
        });

        holderFather.mImageView_ADDChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemLintener.onClick(v, groupPosition, -1);
            }
        });

        if (locale.getLanguage().equals("zh")) {
            holderFather.mTextView_item.setText(list.get(groupPosition).getChinese());
        } else {
            holderFather.mTextView_item.setText(list.get(groupPosition).getEnglish());
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_listview_in_layout, parent, false);
            holder.mTextView = convertView.findViewById(R.id.mTextView);
            holder.mImageView_delete = convertView.findViewById(R.id.mImageView_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Delete passes both indices so the listener can locate the child within its group.
        holder.mImageView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemLintener.onClick(v, groupPosition, childPosition);
            }
        });

        if (locale.getLanguage().equals("zh")) {
            holder.mTextView.setText(list.get(groupPosition).getList().get(childPosition).getChinese());
        } else {
            holder.mTextView.setText(list.get(groupPosition).getList().get(childPosition).getEnglish());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnClickItemLintener(OnClickItemLintener onClickItemLintener) {
        this.onClickItemLintener = onClickItemLintener;
    }

    private OnClickItemLintener onClickItemLintener;

    /**
     * tuo is the group index; children is the child index, or -1 for a tap on the group.
     */
    public interface OnClickItemLintener {
        void onClick(View v, int tuo, int children);
    }

    class ViewHolderFather {
        TextView mTextView_item;
        ImageView mImageView_Open, mImageView_ADDChild;
    }

    class ViewHolder {
        TextView mTextView;
        ImageView mImageView_delete;
    }
}
