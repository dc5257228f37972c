/*
 * Screen with a month calendar where the user picks a day to browse a session's history messages.
 * onCreate fills the weekday header, styles the calendar cells, limits the range to days up to
 * today and preselects today. Selecting a date calls queryRoamingMsgByDate, which shows loading,
 * fetches roaming messages on an io thread and handles the result on the main thread. If a message
 * exists for that day, it opens V5ChatActivity read-only at the date; if not, it shows a tip.
 */
package com.drarezo.session.roaming;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.exception.ImHttpException;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.log.MLog;
import com.drarezo.session.chat.V5ChatActivity;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RoamingDateActivity extends McBaseActivity {
    @BindView(R.id.date_picker_view)
    CalendarPickerView datePickerView;
    @BindView(R.id.day_names_header_row)
    LinearLayout dayNamesHeaderRow;

    /**
     * Read from the Roaming.EXTRA_SID extra. It may carry a "{&}" suffix, which is cut off for the
     * query, but the full value is passed on to the chat screen.
     */
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(34575);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_roaming_date);
        ButterKnife.bind(this);
        sid = getIntent().getStringExtra(Roaming.EXTRA_SID);
        DateFormat dateFormat = new SimpleDateFormat(getString(R.string.day_name_format), Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int startDay = cal.getFirstDayOfWeek();
        // dayNamesHeaderRow must hold at least seven TextView children. startDay + i can go past
        // SATURDAY (7); the lenient Calendar rolls it over, so with Monday first, i = 6 sets 8 and
        // cal.get then reports SUNDAY, which gets the weekend color.
        for (int i = 0; i < 7; i++) {
            cal.set(Calendar.DAY_OF_WEEK, startDay + i);
            TextView titleTextView = (TextView) dayNamesHeaderRow.getChildAt(i);
            titleTextView.setText(dateFormat.format(cal.getTime()));
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                titleTextView.setTextColor(ContextCompat.getColor(getContext(), com.branoro.news.R.color.M06));
            } else {
                titleTextView.setTextColor(ContextCompat.getColor(getContext(), com.branoro.news.R.color.M11));
            }
        }
        datePickerView.setCustomDayView(new DefaultDayViewAdapter());
        // Hides days outside the displayed month, highlights Saturdays and Sundays, and gives each
        // day number a plain typeface at 14dip.
        datePickerView.setDecorators(Collections.<CalendarCellDecorator>singletonList(new CalendarCellDecorator() {
            @Override
            public void decorate(CalendarCellView cellView, Date date) {
                AppMethodBeat.i(34580);
                cellView.setVisibility(cellView.isCurrentMonth() ? View.VISIBLE : View.GONE);
                Calendar currCal = Calendar.getInstance();
                currCal.setTime(date);
                if (currCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
                        currCal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    cellView.setHighlighted(true);
                }
                cellView.getDayOfMonthTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14); //日期数字字号设置为14
                cellView.getDayOfMonthTextView().setTypeface(Typeface.DEFAULT);
                AppMethodBeat.o(34580);
            }
        }));
        // Each new single selection starts a lookup for that day; unselecting does nothing.
        datePickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                AppMethodBeat.i(121158);
                queryRoamingMsgByDate(date);
                AppMethodBeat.o(121158);
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
        // Passing null removes the picker's default response to taps outside the allowed range.
        datePickerView.setOnInvalidDateSelectedListener(null);
        // Setting HOUR_OF_DAY to 24 rolls over to the next day at the current minute. For example,
        // at 15:30 it becomes 00:30 tomorrow, and the picker's exclusive upper bound makes today
        // the last selectable day.
        Calendar upperBound = Calendar.getInstance();
        upperBound.set(Calendar.HOUR_OF_DAY, 24);
        // new Date(0) makes every day from 1970 onward selectable. Today is selected at start, by a
        // time early in it: the picker's last selectable time is 23:59:00.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        datePickerView.init(new Date(0), upperBound.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(today.getTime());
        AppMethodBeat.o(34575);
    }

    private void queryRoamingMsgByDate(final Date date) {
        AppMethodBeat.i(34576);
        final String filterSid;
        // The query uses only the part before the first "{&}". For example, "abc{&}x" becomes
        // "abc", and a sid with no marker is used as is.
        if (sid.contains("{&}")) {
            filterSid = sid.substring(0, sid.indexOf("{&}"));
        } else {
            filterSid = sid;
        }
        Observable.just(date)
                .map(new Function<Date, List<IMMessage>>() {
                    @Override
                    public List<IMMessage> apply(Date date) throws Exception {
                        AppMethodBeat.i(34578);
                        // The date is converted from milliseconds to seconds for the query, and
                        // the sub types from Roaming are passed as the filter.
                        List<IMMessage> queryResults = MessageManagerAccessor.getMessageManager().getRoamingMessage(filterSid, date.getTime() / 1000, 1, Roaming.getFilterSubType());
                        AppMethodBeat.o(34578);
                        return queryResults;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppMethodBeat.i(34577);
                        showLoading();
                        AppMethodBeat.o(34577);
                    }
                })
                .compose(RoamingDateActivity.this.<List<IMMessage>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<IMMessage>>(getContext()) {
                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(95167);
                        // HttpException shows its raw message. ImHttpException maps its error code
                        // to text through ErrorTipBean. Any other error is only logged and shows
                        // no tip.
                        if (e instanceof HttpException) {
                            RoamingDateActivity.this.showTips(3, e.getMessage());
                        } else if (e instanceof ImHttpException) {
                            ImHttpException exception = (ImHttpException) e;
                            RoamingDateActivity.this.showTips(3, ErrorTipBean.getErrorMsg(String.valueOf(exception.getErrorCode()), exception.getMessage()));
                        } else {
                            MLog.e(e);
                        }
                        AppMethodBeat.o(95167);
                    }

                    @Override
                    public void onSuccess(List<IMMessage> results) throws Exception {
                        AppMethodBeat.i(95166);
                        // The day counts as having history only if the first result is earlier
                        // than the selected date plus 86400 seconds. For example, with a date of
                        // 1000 s the cutoff is 87400: a first message at 5000 opens the chat,
                        // while one at 90000, or an empty list, shows the no-record tip.
                        if (results.size() > 0 && results.get(0).getTimestamp() < date.getTime() / 1000 + 86400) {
                            RoamingDateActivity.this.hideTipsDialog();
                            // The untrimmed sid goes to the chat, along with name and uid from
                            // this activity's intent. The uid uses the literal "uid" key, not a
                            // Roaming constant.
                            V5ChatActivity.intent(RoamingDateActivity.this)
                                    .sid(RoamingDateActivity.this.sid)
                                    .name(RoamingDateActivity.this.getIntent().getStringExtra(Roaming.EXTRA_NAME))
                                    .uid(RoamingDateActivity.this.getIntent().getStringExtra("uid"))
                                    .rollback(1)
                                    .date(date)
                                    .readOnly(true)
                                    .start();
                        } else {
                            RoamingDateActivity.this.showTips(3, RoamingDateActivity.this.getString(R.string.p_session_roaming_no_day_record_tip));
                        }
                        AppMethodBeat.o(95166);
                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }
                });
        AppMethodBeat.o(34576);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_roaming_title_search_by_date;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
