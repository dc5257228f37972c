/*
 * Builds a centred horizontal row of tappable search categories, each an inflated icon-and-label
 * item, separated by equal-weight spacers. addCategory adds the item views in order and records
 * each category in a list that matches the visible order. setCategory clears the list and every
 * child before rebuilding. getSearchRange turns the same list into a comma-joined string of the
 * localized labels. Taps are passed to the listener stored at the time of the tap, so the listener
 * can be set before or after the categories.
 */
package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.legacy.widget.Space;

import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构搜索分类HeaderView
 */
public class OrgSearchCategoryHeaderView extends LinearLayout {

    /**
     * Holds the categories in the order they were added; duplicates are kept.
     */
    private List<Category> mCategories;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Each constant pairs a drawable and a string resource used for the item's icon and label, and
     * the label also feeds getSearchRange.
     */
    public enum Category {
        Contacts(R.drawable.mc_ic_search_contact, R.string.search_contact_label),
        Group(R.drawable.mc_ic_search_chat_group, R.string.search_group_label),
        ChatRecord(R.drawable.mc_ic_search_chat_record, R.string.chat_record),
        Subscriptions(R.drawable.mc_ic_search_service, com.branoro.wrap.R.string.service),
        Department(R.drawable.ic_search_dept, R.string.search_depart_label),
        ChatFile(R.drawable.mc_ic_search_chat_file, com.branoro.wrap.R.string.file),
        ChatText(R.drawable.mc_ic_search_remote_chat_record, R.string.mc_chat_content);

        Category(@DrawableRes int icon, @StringRes int name) {
            this.icon = icon;
            this.name = name;
        }

        private int icon;

        private int name;

        public int getIcon() {
            return this.icon;
        }

        public int getName() {
            return this.name;
        }
    }

    public OrgSearchCategoryHeaderView(Context context) {
        this(context, null);
    }

    public OrgSearchCategoryHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrgSearchCategoryHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        mCategories = new ArrayList<>(Category.values().length);
    }

    public void addCategory(@NonNull final Category category) {
        // A leading spacer is added only for the first category, so n categories give n+1 spacers
        // and 2n+1 children with a spacer at each end. If addDivider was called first, the row
        // starts with two spacers.
        if (mCategories.size() == 0) {
            addDivider();
        }
        // The item is inflated without attaching it, so its layout params come from the item
        // layout, and addView then appends it once.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_category, this, false);
        ImageView iconView = view.findViewById(R.id.icon);
        TextView nameView = view.findViewById(R.id.name);
        iconView.setImageResource(category.getIcon());
        nameView.setText(category.getName());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so the listener installed last is the
                // one called, and taps do nothing while it is null.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(category);
                }
            }
        });
        addView(view);
        mCategories.add(category);
        addDivider();
    }

    public void addDivider() {
        Space space = new Space(getContext());
        // Zero width with weight 1 makes all spacers split the leftover width equally, which
        // spreads the items evenly.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(space, params);
    }

    @Nullable
    public String getSearchRange() {
        // Returns null when no category has been added; mCategories itself is created in the
        // constructor.
        if (mCategories == null || mCategories.size() <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Category category : mCategories) {
            builder.append(getContext().getString(category.getName()));
            builder.append(",");
        }
        // Removes the trailing comma. For example, Contacts then Group gives the two labels joined
        // by a single comma.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public void setCategory(@NonNull Category... categories) {
        mCategories.clear();
        // Removing all views also removes the old spacers, so the rebuilt row gets a fresh leading
        // spacer; an empty argument list leaves the view empty.
        removeAllViews();
        for (Category category : categories) {
            addCategory(category);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Category category);
    }
}
