/*
 * Builds each row of a news list, with an icon, a tag, a title and a click-count line. getView
 * reuses a recycled row by reading its ViewHolder from the view's tag; otherwise it inflates the
 * layout and lets ButterKnife bind the four views into a new holder. The icon source is chosen
 * from the item's doc type and cover path and loaded through the application's loadUrlImage. The
 * tag comes from a bracketed part of the title or, failing that, from the category name.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.news.R;
import com.branoro.news.rest.result.NewsListResult;

public class RecommendAdapter extends McBaseAdapter<NewsListResult.NewsData.NewsEntity> {

    private LayoutInflater mInflater;
    private CommonApplication application;
    private Context context;

    /**
     * Prefixed to any cover path that does not contain "http".
     */
    @BindString(R.string.base_url)
    String base_url;

    public RecommendAdapter(Context context) {
        AppMethodBeat.i(607);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.base_url = context.getString(R.string.base_url);
        // The cast requires the app's Application class to be a CommonApplication; any other class
        // fails here with ClassCastException.
        this.application = ((CommonApplication)this.context.getApplicationContext());
        AppMethodBeat.o(607);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(608);
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false applies the layout's params from the list without
            // attaching the row, which the list adds itself.
            convertView = mInflater.inflate(R.layout.item_innews_outnews, parent, false);
            holder = new ViewHolder(convertView);
            // The holder rides in the tag, so recycled rows skip the lookup and take the branch
            // below.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsListResult.NewsData.NewsEntity item = getItem(position);
        // A null item leaves a recycled row showing whatever it held before.
        if (item != null) {
            // A "headline" doc type always shows the bundled headline drawable, whatever the cover
            // path.
            if (item.getDocType() != null && "headline".equals(item.getDocType())){
                application.loadUrlImage(holder.item_icon, "drawable://" + R.drawable.headline, R.drawable.headline);
            }else if (item.getFdCoverPath() != null && !TextUtils.isEmpty(item.getFdCoverPath())){
                // A path containing "http" anywhere is used as it stands; any other path is taken
                // as relative, so "/img/a.jpg" becomes base_url + "/img/a.jpg".
                if (item.getFdCoverPath().contains("http")) {
                    application.loadUrlImage(holder.item_icon, item.getFdCoverPath(), R.drawable.no_img);
                }else{
                    application.loadUrlImage(holder.item_icon, base_url + item.getFdCoverPath(), R.drawable.no_img);
                }
            }else {
                // Even without a cover the icon is set, so a recycled row never keeps the previous
                // item's picture.
                application.loadUrlImage(holder.item_icon, "drawable://" + R.drawable.no_img, R.drawable.no_img);
            }
            // A bracketed part of the title is shown as the tag, the rest as the title
            if (item.getFdTitle() != null && item.getFdTitle().contains("[") && item.getFdTitle().indexOf("]", item.getFdTitle().indexOf("[")) != -1){
                // Only the first "[" and the first "]" after it count. For example, "[Notice] Plant opens"
                // gives the tag "Notice" and the title "Plant opens".
                int start = item.getFdTitle().indexOf("[");
                // Text before the "[" is dropped, so "Big [News] day" gives the tag "News" and the
                // title "day".
                int end = item.getFdTitle().indexOf("]", start);
                holder.item_tag.setVisibility(View.VISIBLE);
                holder.item_tag.setText(item.getFdTitle().substring(start + 1, end).trim());
                holder.item_title.setText(item.getFdTitle().substring(end + 1).trim());
            }else if (item.getFdTitle() != null && item.getFdTitle().contains("【") && item.getFdTitle().indexOf("】", item.getFdTitle().indexOf("【")) != -1){
                int start = item.getFdTitle().indexOf("【");
                int end = item.getFdTitle().indexOf("】", start);
                holder.item_tag.setVisibility(View.VISIBLE);
                holder.item_tag.setText(item.getFdTitle().substring(start + 1, end).trim());
                holder.item_title.setText(item.getFdTitle().substring(end + 1).trim());
            }else if (!TextUtils.isEmpty(item.getCategoryName())){
                holder.item_tag.setVisibility(View.VISIBLE);
                holder.item_tag.setText(item.getCategoryName());
                // Unlike the other branches, this title is shown without trimming.
                holder.item_title.setText(!TextUtils.isEmpty(item.getFdTitle()) ? item.getFdTitle() : "");
            }else{
                // Every branch sets the tag's visibility, so a recycled row never keeps the
                // previous item's tag state.
                holder.item_tag.setVisibility(View.GONE);
                holder.item_title.setText(item.getFdTitle() == null ? "" : item.getFdTitle().trim());
            }
            // The click count is followed directly by the comment string resource.
            holder.item_time.setText(item.getFdContentClicks() + context.getString(R.string.comment));
        }
        AppMethodBeat.o(608);
        return convertView;
    }


    /**
     * ButterKnife.bind finds RecommendAdapter$ViewHolder_ViewBinding by this class's name, and
     * that constructor fills these fields.
     */
    static class ViewHolder {
        @BindView(R.id.item_icon)
        ImageView item_icon;
        @BindView(R.id.item_tag)
        TextView item_tag;
        @BindView(R.id.item_title)
        TextView item_title;
        @BindView(R.id.item_time)
        TextView item_time;
        public ViewHolder(View view) {
            AppMethodBeat.i(3017);
            ButterKnife.bind(this, view);
            AppMethodBeat.o(3017);
        }
    }

}
