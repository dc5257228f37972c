/*
 * Builds the rows of a list of organization titles, reusing recycled rows through a ViewHolder
 * stored as the tag. Each row shows the node's name, or a fixed string when the name is empty, and
 * only the last row gets the blue color and a visible left view.
 */
package com.branoro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.model.OrganizationNode;

public class OrganizationTitleIndexAdapter extends McBaseAdapter<OrganizationNode> {
    public View getView(int i, View view, ViewGroup viewGroup) {
        AppMethodBeat.i(102597);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_organization_index_title_list_item, viewGroup, false);
            viewHolder.title = (TextView) view.findViewById(butterknife.R.id.title);
            viewHolder.left = view.findViewById(androidx.work.R.id.left);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrganizationNode item = getItem(i);
        // A null item leaves the recycled row's earlier text, color and visibility in place.
        if (item != null) {
            if (TextUtils.isEmpty(item.getName())) {
                viewHolder.title.setText(viewGroup.getContext().getString(R.string.midea));
            } else {
                viewHolder.title.setText(item.getName());
            }
            // With 3 items count is 2, so row 2 is blue with left shown, and rows 0 and 1 are gray
            // with left hidden.
            int count = getCount() - 1;
            int leftVisibility = 0;
            boolean isLast = count == i;
            TextView textView = viewHolder.title;
            Context context = viewGroup.getContext();
            int colorRes = com.branoro.news.R.color.blue;
            if (!isLast) {
                colorRes = com.branoro.news.R.color.gray;
            }
            textView.setTextColor(context.getResources().getColor(colorRes));
            View leftView = viewHolder.left;
            if (!isLast) {
                // 8 is View.GONE and the starting 0 is View.VISIBLE.
                leftVisibility = 8;
            }
            leftView.setVisibility(leftVisibility);
        }
        AppMethodBeat.o(102597);
        return view;
    }

    static class ViewHolder {
        View left;
        TextView title;

        ViewHolder() {
        }
    }
}
