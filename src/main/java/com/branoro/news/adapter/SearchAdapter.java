/*
 * Shows search results as a list in which the first row carries a category label, title and time,
 * and every later row only a title and time. setKeywords must be given a non-null value before
 * rows are drawn; the first match of the keyword in each title is coloured red. setType picks the
 * first row's label. Publish times are formatted as "yyyy-MM-dd HH:mm", and convertTime turns them
 * into a clock time, an hours-ago label, yesterday or a plain date.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.news.R;
import com.branoro.news.rest.result.NewsListResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SearchAdapter extends McBaseAdapter<NewsListResult.NewsData.NewsEntity> {

    Context context;
    LayoutInflater inflater;

    /**
     * dateTimeFormat both writes the publish time and parses it back in convertTime; the others
     * read single fields or give output forms.
     */
    SimpleDateFormat dateTimeFormat;
    SimpleDateFormat yearFormat;
    SimpleDateFormat monthFormat;
    SimpleDateFormat dayFormat;
    SimpleDateFormat hourFormat;
    SimpleDateFormat hourMinuteFormat;
    SimpleDateFormat dateFormat;

    /**
     * View types must lie from 0 to getViewTypeCount() - 1, as the adapter contract requires,
     * hence 0 and 1.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;

    private String keywords;
    /**
     * "0", "1" and "2" pick the recommend, in and out labels; any other value shows the notice
     * label.
     */
    private String type = "0";

    @BindString(R.string.recommend_news)
    String recommend_news;
    @BindString(R.string.in_news)
    String in_news;
    @BindString(R.string.out_news)
    String out_news;
    @BindString(R.string.news_notice)
    String notice;
    @BindString(R.string.one_hour)
    String one_hour;
    @BindString(R.string.two_hour)
    String two_hour;
    @BindString(R.string.three_hour)
    String three_hour;
    @BindString(R.string.four_hour)
    String four_hour;
    @BindString(R.string.five_hour)
    String five_hour;
    @BindString(R.string.yesterday)
    String yesterday;

    public SearchAdapter(Context context) {
        AppMethodBeat.i(3875);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The labels are read from the resources here, as nothing else binds this adapter.
        new SearchAdapter_ViewBinding(this, context);
        afterInject();
        AppMethodBeat.o(3875);
    }

    /**
     * Must run before any row is drawn, since convertTime uses every formatter built here; the
     * constructor calls it.
     */
    void afterInject() {
        AppMethodBeat.i(3878);
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        yearFormat = new SimpleDateFormat("yyyy");
        monthFormat = new SimpleDateFormat("MM");
        dayFormat = new SimpleDateFormat("dd");
        hourFormat = new SimpleDateFormat("HH");
        hourMinuteFormat = new SimpleDateFormat("HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        AppMethodBeat.o(3878);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(3895);
        ViewHolder holder = null;
        int type = getItemViewType(position);
        // With two view types the list hands back only a recycled row of the same type, so the
        // tagged holder always matches its layout.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE1:
                    // With a null parent, the root's layout attributes from the XML are not
                    // applied.
                    convertView = inflater.inflate(R.layout.view_search_category, null);
                    holder.view_category = convertView.findViewById(R.id.view_search_category);
                    holder.view_title = convertView.findViewById(R.id.view_search_title);
                    holder.view_time = convertView.findViewById(R.id.view_search_time);
                    break;
                case TYPE2:
                    convertView = inflater.inflate(R.layout.view_search_title, null);
                    holder.view_title = convertView.findViewById(R.id.view_search_title);
                    holder.view_time = convertView.findViewById(R.id.view_search_time);
                    break;
                // getItemViewType returns only TYPE1 or TYPE2, so this branch is not reached.
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsListResult.NewsData.NewsEntity item = getItem(position);
        if (item != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getFdTitle());
            // The match is case-sensitive and only the first one is coloured. In "Plant news and
            // plant tour" with "plant", the span covers 15 to 20. An empty keyword gives a
            // zero-length span.
            if(item.getFdTitle().contains(keywords)){
                int start = item.getFdTitle().indexOf(keywords);
                int end = start + keywords.length();
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            switch (type) {
                case TYPE1:
                    // Only the category label differs between these branches; the time goes
                    // through the same conversion in each.
                    if ("0".equals(this.type)) {
                        holder.view_category.setText(recommend_news);
                        // The publish time, in milliseconds, is written as "yyyy-MM-dd HH:mm",
                        // the form convertTime reads.
                        holder.view_time.setText(convertTime(dateTimeFormat.format(item.getFdContentPublicTime())));
                    } else if ("1".equals(this.type)) {
                        holder.view_category.setText(in_news);
                        holder.view_time.setText(convertTime(dateTimeFormat.format(item.getFdContentPublicTime())));
                    } else if ("2".equals(this.type)) {
                        holder.view_category.setText(out_news);
                        holder.view_time.setText(convertTime(dateTimeFormat.format(item.getFdContentPublicTime())));
                    } else {
                        holder.view_category.setText(notice);
                        holder.view_time.setText(convertTime(dateTimeFormat.format(item.getFdContentPublicTime())));
                    }
                    holder.view_title.setText(builder);
                    break;
                case TYPE2:
                    // Later rows show no label, only the highlighted title and the time.
                    holder.view_title.setText(builder);
                    if ("0".equals(this.type) ||"1".equals(this.type) ||"2".equals(this.type)) {
                        holder.view_time.setText(convertTime(dateTimeFormat.format(item.getFdContentPublicTime())));
                    } else {
                        holder.view_time.setText(convertTime(dateTimeFormat.format(item.getFdContentPublicTime())));
                    }
                    break;
                default:
                    break;
            }
        }
        AppMethodBeat.o(3895);
        return convertView;
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm" timestamp into a short display label.
     *
     * @param times the timestamp to convert
     * @return the label, or an empty string if the timestamp can't be parsed
     */
    private String convertTime(String times) {
        AppMethodBeat.i(3908);
        String conversionTime = "";
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to match the "MM" field read below.
        int currentMonth = c.get(Calendar.MONTH) + 1;
        int currentDay = c.get(Calendar.DATE);
        int currentHour = c.get(Calendar.HOUR_OF_DAY);

        try {
            int year = Integer.valueOf(yearFormat.format(dateTimeFormat.parse(times)));
            int month = Integer.valueOf(monthFormat.format(dateTimeFormat.parse(times)));
            int day = Integer.valueOf(dayFormat.format(dateTimeFormat.parse(times)));
            int hour = Integer.valueOf(hourFormat.format(dateTimeFormat.parse(times)));

            // Only hours of the day are compared, not minutes. At 15:05, a 13:50 post gives 2 and
            // one_hour; differences of 0 or 1 show "HH:mm"; 6 or more, or a negative value for a
            // later hour, give five_hour.
            if (currentYear == year && currentMonth == month && currentDay == day) {
                int timeDifference = currentHour - hour;
                switch (timeDifference) {
                    case 0:
                    case 1:
                        AppMethodBeat.o(3908);
                        return hourMinuteFormat.format(dateTimeFormat.parse(times));
                    case 2:
                        AppMethodBeat.o(3908);
                        return one_hour;
                    case 3:
                        AppMethodBeat.o(3908);
                        return two_hour;
                    case 4:
                        AppMethodBeat.o(3908);
                        return three_hour;
                    case 5:
                        AppMethodBeat.o(3908);
                        return four_hour;
                }
                AppMethodBeat.o(3908);
                return five_hour;
            } else if (currentYear == year && currentMonth == month && currentDay - day == 1) {
                AppMethodBeat.o(3908);
                return yesterday;
            } else {
                AppMethodBeat.o(3908);
                return dateFormat.format(dateTimeFormat.parse(times));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3908);
        return conversionTime;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first result row uses the category layout.
        if (position == 0) {
            return TYPE1;
        } else {
            return TYPE2;
        }
    }

    /**
     * This only stores the value; rows already drawn keep their highlight until getView runs
     * again.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * view_category stays null in TYPE2 rows, which never read it.
     */
    class ViewHolder {
        TextView view_category;
        TextView view_title;
        TextView view_time;
    }
}
