/*
 * Renders past group messages as list rows that show send time, receiver names and count, and
 * content, plus a tap area that expands or collapses the names line. Rows reuse convertView
 * through a ViewHolder stored in the view tag. A resend link opens GroupMessageSendActivity on its
 * history path, passing the stored names and uids with EXTRA_FROM set, so that screen shows them
 * without a nickname lookup.
 */
package com.branoro.assistant.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.assistant.R;
import com.branoro.assistant.activity.GroupMessageSendActivity;
import com.branoro.assistant.rest.result.AssistantMessage;
import com.branoro.commonui.adapter.McBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GroupMessageListAdapter extends McBaseAdapter<AssistantMessage> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Pattern yyyy-MM-dd HH:mm:ss in the device's default locale; one instance is reused for every
     * row.
     */
    SimpleDateFormat dateFormat;
    public GroupMessageListAdapter(Context context) {
        AppMethodBeat.i(47028);
        this.context = context;
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        AppMethodBeat.o(47028);
    }

    private CharSequence getRelativeTimeSpanString(Context context, long time) {
        AppMethodBeat.i(47035);
        long now = System.currentTimeMillis();
        long span = Math.abs(now - time);

        Time timeThen = new Time();
        Time timeNow = new Time();
        timeNow.set(now);
        timeThen.set(time);

        String result = null;

        if (span < DateUtils.DAY_IN_MILLIS && timeNow.weekDay == timeThen.weekDay) {
            result = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
        } else if (timeNow.year != timeThen.year) {
            result = DateUtils.formatDateTime(context, time, (DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE));
        } else {
            result = DateUtils.formatDateTime(context, time,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_24HOUR | DateUtils.FORMAT_ABBREV_MONTH);
        }
        AppMethodBeat.o(47035);
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AppMethodBeat.i(47032);
        ViewHolder holder = null;
        // Only a new row inflates the layout and looks up its views. A recycled row takes its
        // holder from the tag, so each view set below must be reset for every item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_message_assistant, null);
            holder = new ViewHolder();
            holder.date = convertView.findViewById(R.id.date_time);
            holder.number = convertView.findViewById(R.id.number);
            holder.names = convertView.findViewById(R.id.names);
            holder.emojiView = convertView.findViewById(R.id.message_emoji);
            holder.sendAgain = convertView.findViewById(R.id.tv_send_again);
            holder.view_top_zone = convertView.findViewById(R.id.view_top_zone);
            holder.ic_arrow = convertView.findViewById(R.id.ic_arrow);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final AssistantMessage item = getItem(position);
        try {
            // createTime is expected to hold epoch milliseconds as a decimal string. Anything
            // Long.parseLong rejects, for example "abc", is shown raw.
            holder.date.setText(dateFormat.format(Long.parseLong(item.getCreateTime())));
        } catch (Exception e) {
            e.printStackTrace();
            holder.date.setText(item.getCreateTime());
        }
        holder.names.setText(item.getNames());
        // The count is the number of 、-separated names, as in the send screen, so an empty names
        // string still counts as 1.
        holder.number.setText(context.getString(R.string.group_assistant_receiver_count, item.getNames().split("、").length));
        holder.emojiView.setText(item.getContent());

        // A new listener is attached on each bind and captures this row's item, so a recycled row
        // resends its current message rather than its previous one.
        holder.sendAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(49419);
                Intent intent = new Intent(context, GroupMessageSendActivity.class);
                intent.putExtra(GroupMessageSendActivity.EXTRA_HISTORY_NAME_LIST, item.getNames());
                intent.putExtra(GroupMessageSendActivity.EXTRA_HISTORY_UID_LIST, item.getUids());
                intent.putExtra(GroupMessageSendActivity.EXTRA_FROM, true);
                context.startActivity(intent);
                AppMethodBeat.o(49419);
            }
        });

        // A recycled row starts collapsed, whatever state it was left in for its previous item.
        holder.names.setSingleLine(true);
        holder.ic_arrow.setRotation(0);

        // The click listener below needs an effectively final reference to the holder.
        final ViewHolder finalHolder = holder;
        holder.view_top_zone.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(48276);
                // Expands only when the names show as one line and the arrow is at rest; every
                // other state collapses, including a short name that is already expanded. For
                // example, the first tap rotates the arrow from 0 to 90 over 200 ms and allows
                // wrapping, and the next tap returns it to 0 with a single line.
                if (finalHolder.names.getLineCount() == 1 &&finalHolder.ic_arrow.getRotation() == 0) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(finalHolder.ic_arrow, "rotation", 0f, 90);
                    objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    objectAnimator.setDuration(200).start();
                    finalHolder.names.setSingleLine(false);
                }else {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(finalHolder.ic_arrow, "rotation", 90f, 0);
                    objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    objectAnimator.setDuration(200).start();
                    finalHolder.names.setSingleLine(true);
                }
                AppMethodBeat.o(48276);
            }
        });

        AppMethodBeat.o(47032);
        return convertView;
    }

    /**
     * Caches each row's views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView date;
        TextView number;
        TextView names;
        TextView sendAgain;
        TextView emojiView;
        ImageView ic_arrow;
        View view_top_zone;
    }
}
