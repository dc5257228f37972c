/*
 * Renders each RedEnvelopeDtlsList entry of a ShowActivity list as a row with avatar, name, open
 * time, amount and an optional message. getView inflates a row once, caches its views in a
 * ViewHolder that ButterKnife binds, stores the holder as the row's tag and reuses it for recycled
 * rows. setType decides whether the best-luck badge can appear, because the badge shows only for
 * LMType.Lucky. The constructor casts the given context to ShowActivity, so the adapter can only
 * be built from that activity.
 */
package com.branoro.luckymoney.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.StringUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.activity.ShowActivity;
import com.branoro.luckymoney.model.RedEnvelopeDtlsList;
import com.branoro.luckymoney.type.LMType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ShowListAdapter extends MdBaseAdapter<RedEnvelopeDtlsList> {
    Context context;
    LayoutInflater inflater;
    CommonApplication application;
    /**
     * format2 parses the full server timestamp and format1 re-renders it as month-day hour:minute,
     * both in the default locale.
     */
    SimpleDateFormat format1;
    SimpleDateFormat format2;
    private LMType type;
    ShowActivity activity;

    public ShowListAdapter(Context context) {
        AppMethodBeat.i(70464);
        this.context = context;
        inflater = LayoutInflater.from(context);
        application = (CommonApplication) context.getApplicationContext();
        activity = (ShowActivity) context;
        format1 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        AppMethodBeat.o(70464);
    }

    /**
     * Shortens a full timestamp for the row, for example year-month-day 14:30:05 becomes month-day
     * 14:30. A ParseException yields an empty time label instead of an error.
     */
    private String convertTime(String createTime) {
        AppMethodBeat.i(70475);
        try {
            String tm = format1.format(format2.parse(createTime));
            AppMethodBeat.o(70475);
            return tm;
        } catch (ParseException e) {
            e.printStackTrace();
            AppMethodBeat.o(70475);
            return "";
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(70471);
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and given a new
        // holder as its tag; otherwise the tag set here is read back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_lm_listitem_show, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RedEnvelopeDtlsList item = getItem(position);
        // A null item leaves a recycled row showing whatever it held before.
        if (item != null) {
            application.loadProfilePicture(viewHolder.head, item.getJid(), null);
            application.loadProfile(viewHolder.name, null, item.getJid(), null);
            if (type == LMType.Lucky && item.isBestLuck()) {
                viewHolder.bestluck.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bestluck.setVisibility(View.GONE);
            }
            // Colour and clickability are reset on every bind because a recycled row may still
            // carry the blue, clickable state set below for the current user's entry.
            viewHolder.message.setTextColor(context.getResources().getColor(R.color.darkgray));
            viewHolder.message.setClickable(false);
            // The current user's own entry without a message offers a link to leave one
            if (item.getJid().equals(CommonApplication.getApp().getLastUid())
                    && TextUtils.isEmpty(item.getMessage())) {
                viewHolder.message.setVisibility(View.VISIBLE);
                viewHolder.message.setText(R.string.lm_message);
                viewHolder.message.setTextColor(context.getResources().getColor(R.color.blue));
                viewHolder.message.setClickable(true);
                // The listener captures this call's position, so the activity learns which entry
                // the message belongs to; each bind in this branch replaces the earlier listener.
                viewHolder.message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(78873);
                        if (activity != null) {
                            activity.showSendMessage(v, position);
                        }
                        AppMethodBeat.o(78873);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(item.getMessage())) {
                    viewHolder.message.setText(item.getMessage());
                    viewHolder.message.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.message.setVisibility(View.GONE);
                }
            }
            viewHolder.time.setText(convertTime(item.getOpenTime()));
            // The amount goes through StringUtil.formatDecimal, and the localized currency-unit
            // string is appended after it.
            viewHolder.amount.setText(StringUtil.formatDecimal(item.getAmount()) + context.getString(R.string.lm_yuan));
        }
        AppMethodBeat.o(70471);
        return convertView;
    }

    /**
     * Takes effect only when getView next runs, so rows already on screen keep their badge state
     * until they are redrawn.
     */
    public void setType(LMType type) {
        this.type = type;
    }

    /**
     * ShowListAdapter$ViewHolder_ViewBinding fills these fields, using the R ids that match the R2
     * ids in the annotations.
     */
    class ViewHolder {
        @BindView(R2.id.lm_show_name)
        TextView name;
        @BindView(R2.id.lm_show_money)
        TextView amount;
        @BindView(R2.id.lm_show_time)
        TextView time;
        @BindView(R2.id.lm_show_message)
        TextView message;
        @BindView(R2.id.lm_show_head)
        ImageView head;
        @BindView(R2.id.lm_show_type)
        ImageView type;
        @BindView(R2.id.lm_show_bestluck)
        ImageView bestluck;

        public ViewHolder(View view) {
            AppMethodBeat.i(72216);
            ButterKnife.bind(this, view);
            AppMethodBeat.o(72216);
        }
    }
}
