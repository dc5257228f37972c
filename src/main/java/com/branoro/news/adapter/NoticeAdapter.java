/*
 * Fills notice rows in an adapter built on McBaseAdapter. getView reuses a row's ViewHolder from
 * the view tag and splits an optional bracketed tag off each notice title. It shows the date part
 * of createTime. The constructor builds five SimpleDateFormat objects that convertTime shares to
 * turn a timestamp into a time, the yesterday string, or a date. yesterday is assigned by
 * NoticeAdapter_ViewBinding.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.news.R;
import com.branoro.news.rest.result.NoticeResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NoticeAdapter extends McBaseAdapter<NoticeResult> {

    LayoutInflater mInflate;
    Context context;

    /**
     * afterInject must run here because convertTime dereferences the format fields and would fail
     * on null formatters.
     */
    public NoticeAdapter(Context context) {
        AppMethodBeat.i(2150);
        this.context = context;
        this.mInflate = LayoutInflater.from(context);
        afterInject();
        AppMethodBeat.o(2150);
    }

    /**
     * format1 parses the full "yyyy-MM-dd HH:mm:ss" timestamp. format2 to format5 reformat the
     * parsed Date into month, day, hour-minute and date. All use the default locale and time zone.
     */
    SimpleDateFormat format1;
    SimpleDateFormat format2;
    SimpleDateFormat format3;
    SimpleDateFormat format4;
    SimpleDateFormat format5;
    /**
     * The constructor does not assign this field; in the code here only NoticeAdapter_ViewBinding
     * sets it from R.string.yesterday.
     */
    @BindString(R.string.yesterday)
    String yesterday;

    void afterInject() {
        AppMethodBeat.i(2154);
        format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format2 = new SimpleDateFormat("MM");
        format3 = new SimpleDateFormat("dd");
        format4 = new SimpleDateFormat("HH:mm");
        format5 = new SimpleDateFormat("yyyy-MM-dd");
        AppMethodBeat.o(2154);
    }

    // Shows the time for today, "yesterday" for the day before, otherwise the date
    private String convertTime(String createTime) {
        // Today's month and day come from the device calendar. Calendar.MONTH is zero-based, hence
        // the + 1. The year is never compared.
        AppMethodBeat.i(2163);
        Calendar cal = Calendar.getInstance();
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);

        try {
            // Integer.valueOf turns "03" into 3 so it can be compared with the calendar month. A
            // string not matching format1 throws ParseException, which is caught below.
            int month = Integer.valueOf(format2.format(format1.parse(createTime)));
            int day = Integer.valueOf(format3.format(format1.parse(createTime)));

            // A timestamp at 09:30:00 on today's month and day returns "09:30". The same month and
            // day in another year also takes this branch.
            if(currentMonth == month && currentDay == day) {
                String tempStr = format4.format(format1.parse(createTime));
                AppMethodBeat.o(2163);
                return tempStr;
            }else if(currentMonth == month && (currentDay - day == 1)) {
                AppMethodBeat.o(2163);
                return yesterday;
            } else {
                String tempStr = format5.format(format1.parse(createTime));
                AppMethodBeat.o(2163);
                return tempStr;
            }
        } catch (ParseException e) {
            // An unparsable timestamp shows as an empty string instead of failing the row.
            e.printStackTrace();
            AppMethodBeat.o(2163);
            return "";
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(2160);
        ViewHolder viewHolder;
        if(convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params while leaving attachment to the list.
            convertView = mInflate.inflate(R.layout.item_notice, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NoticeResult noticeResult = getItem(position);
        // title and createTime are dereferenced directly below, so a non-null item must carry
        // both. A null item leaves the recycled row unchanged.
        if(noticeResult != null) {
            // A leading [..] or 【..】 part of the title is shown as the tag
            if(noticeResult.title.contains("[") && noticeResult.title.indexOf("]", noticeResult.title.indexOf("[")) != -1) {
                // Only the first "[" and the first "]" after it count: "x[Notice] Office move" gives tag
                // "Notice" and title "Office move".
                int startIndex = noticeResult.title.indexOf("[");
                int endIndex = noticeResult.title.indexOf("]", startIndex);

                viewHolder.item_notice_tag.setVisibility(View.VISIBLE);
                // endIndex is found after startIndex, so the slice is valid. "x[Notice] Office
                // move" drops "x" because text before the bracket is not shown.
                viewHolder.item_notice_tag.setText(noticeResult.title.substring(startIndex + 1, endIndex).trim());
                viewHolder.item_notice_title.setText(noticeResult.title.substring(endIndex + 1).trim());
            } else if(noticeResult.title.contains("【") && noticeResult.title.indexOf("】", noticeResult.title.indexOf("【")) != -1){
                int startIndex = noticeResult.title.indexOf("【");
                int endIndex = noticeResult.title.indexOf("】", startIndex);

                viewHolder.item_notice_tag.setVisibility(View.VISIBLE);
                viewHolder.item_notice_tag.setText(noticeResult.title.substring(startIndex + 1, endIndex).trim());
                viewHolder.item_notice_title.setText(noticeResult.title.substring(endIndex + 1).trim());
            } else {
                // Hiding the tag keeps a recycled row from showing the previous item's tag.
                viewHolder.item_notice_tag.setVisibility(View.GONE);
                viewHolder.item_notice_title.setText(noticeResult.title.trim());
            }
            // Only the text before the first space is kept, so a "yyyy-MM-dd HH:mm:ss" value shows
            // as its yyyy-MM-dd part. A value without a space is shown whole.
            viewHolder.item_notice_time.setText(noticeResult.createTime.contains(" ") ? noticeResult.createTime.split(" ")[0] : noticeResult.createTime);
        }
        AppMethodBeat.o(2160);
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor finds NoticeAdapter$ViewHolder_ViewBinding by class
     * name, and that class assigns these three fields.
     */
    static class ViewHolder{
        @BindView(R.id.item_notice_tag)
        TextView item_notice_tag;

        @BindView(R.id.item_notice_title)
        TextView item_notice_title;

        @BindView(R.id.item_notice_time)
        TextView item_notice_time;
        public ViewHolder(View view) {
            AppMethodBeat.i(1142);
            ButterKnife.bind(this, view);
            AppMethodBeat.o(1142);
        }
    }

}
