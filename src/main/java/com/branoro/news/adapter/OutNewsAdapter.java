/*
 * Fills list rows with news entities in an adapter built on McBaseAdapter, using the
 * item_innews_outnews layout. getView takes a reusable ViewHolder from the row's tag and loads the
 * cover through CommonApplication.loadUrlImage. It derives a tag and title from brackets in the
 * title or from the category name, and appends a string resource to the click count. The
 * constructor reads base_url, which relative cover paths depend on.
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

public class OutNewsAdapter extends McBaseAdapter<NewsListResult.NewsData.NewsEntity> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Obtained by casting the application context; it throws ClassCastException if the Application
     * class is not a CommonApplication.
     */
    CommonApplication application;

    /**
     * Assigned directly in the constructor; OutNewsAdapter_ViewBinding writes the same string
     * resource here too.
     */
    @BindString(R.string.base_url)
    String base_url;

    public OutNewsAdapter(Context context) {
        AppMethodBeat.i(6234);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.base_url = context.getString(R.string.base_url);
        this.application = (CommonApplication) context.getApplicationContext();
        AppMethodBeat.o(6234);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(6235);

        ViewHolder viewHolder;
        // Only new rows inflate and bind a ViewHolder; recycled rows reuse the one stored in their
        // tag. Every branch below overwrites each shown view.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_innews_outnews, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewsListResult.NewsData.NewsEntity newsEntity = getItem(position);
        // A null item returns the recycled row untouched.
        if(newsEntity != null) {
            if(TextUtils.isEmpty(newsEntity.getFdCoverPath())) {
                application.loadUrlImage(viewHolder.item_icon, "drawable://" + R.drawable.no_img, R.drawable.no_img);
            } else {
                // Any path containing "http" is used as is; otherwise it is treated as relative,
                // so "/img/a.jpg" becomes base_url + "/img/a.jpg".
                if(newsEntity.getFdCoverPath().indexOf("http") != -1) {
                    application.loadUrlImage(viewHolder.item_icon, newsEntity.getFdCoverPath(), R.drawable.no_img);
                }else{
                    application.loadUrlImage(viewHolder.item_icon, base_url + newsEntity.getFdCoverPath(), R.drawable.no_img);
                }
            }

            // A leading [..] or 【..】 part of the title is shown as the tag
            if(newsEntity.getFdTitle() != null && newsEntity.getFdTitle().contains("[") && newsEntity.getFdTitle().indexOf("]", newsEntity.getFdTitle().indexOf("[")) != -1) {
                // Only the first "[" and the first "]" after it count, and text before "[" is dropped:
                // "x[Notice] Office move" gives tag "Notice" and title "Office move".
                int startIndex = newsEntity.getFdTitle().indexOf("[");
                // endIndex is searched from startIndex, so it lies after it and the substring
                // bounds hold. "[]" yields an empty tag.
                int endIndex = newsEntity.getFdTitle().indexOf("]", startIndex);

                viewHolder.item_tag.setVisibility(View.VISIBLE);
                viewHolder.item_tag.setText(newsEntity.getFdTitle().substring(startIndex + 1, endIndex).trim());
                viewHolder.item_title.setText(newsEntity.getFdTitle().substring(endIndex + 1).trim());
            } else if(newsEntity.getFdTitle() != null && newsEntity.getFdTitle().contains("【") && newsEntity.getFdTitle().indexOf("】", newsEntity.getFdTitle().indexOf("【")) != -1){
                int startIndex = newsEntity.getFdTitle().indexOf("【");
                int endIndex = newsEntity.getFdTitle().indexOf("】", startIndex);

                viewHolder.item_tag.setVisibility(View.VISIBLE);
                viewHolder.item_tag.setText(newsEntity.getFdTitle().substring(startIndex + 1, endIndex).trim());
                viewHolder.item_title.setText(newsEntity.getFdTitle().substring(endIndex + 1).trim());
            } else {
                // With no bracket pair, a non-empty category name is shown as the tag and the
                // title is used untrimmed.
                if(!TextUtils.isEmpty(newsEntity.getCategoryName())) {
                    viewHolder.item_tag.setVisibility(View.VISIBLE);
                    viewHolder.item_tag.setText(newsEntity.getCategoryName());

                    String title = TextUtils.isEmpty(newsEntity.getFdTitle()) ? "" : newsEntity.getFdTitle();
                    viewHolder.item_title.setText(title);
                }else{
                    // No tag source: the tag is removed from layout, and a null title shows as an
                    // empty string.
                    viewHolder.item_tag.setVisibility(View.GONE);
                    viewHolder.item_title.setText(newsEntity.getFdTitle() == null ? "" : newsEntity.getFdTitle().trim());
                }
            }

            // The click count and the comment string resource are joined with no separator added
            // here.
            viewHolder.item_time.setText(newsEntity.getFdContentClicks() + context.getString(R.string.comment));
        }

        AppMethodBeat.o(6235);
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor locates OutNewsAdapter$ViewHolder_ViewBinding by class
     * name, and that class fills these four fields.
     */
    class ViewHolder{
        @BindView(R.id.item_icon)
        ImageView item_icon;

        @BindView(R.id.item_tag)
        TextView item_tag;

        @BindView(R.id.item_title)
        TextView item_title;

        @BindView(R.id.item_time)
        TextView item_time;

        public ViewHolder(View view) {
            AppMethodBeat.i(8076);
            ButterKnife.bind(this, view);
            AppMethodBeat.o(8076);
        }
    }
}
