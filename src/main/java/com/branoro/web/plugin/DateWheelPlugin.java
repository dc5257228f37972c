/*
 * Shows a wheel date or time picker for any action name and returns the chosen moment as text.
 * show parses the first argument object into the initial picker fields and the picker type, then
 * posts setDateDialog to the UI thread. setDateDialog reads those instance fields when the
 * runnable runs, not when it is posted. Each selection sends the chosen time, formatted as
 * "yyyy-MM-dd HH:mm:ss", to the callback.
 */
package com.branoro.web.plugin;

import android.content.Context;
import android.util.Log;

import com.bigkoo.pickerview.TimePickerView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;

public class DateWheelPlugin extends CordovaPlugin {
    private static final String ACTION_DATE = "date";
    private static final String ACTION_TIME = "time";
    private static final String TYPE_DAY = "day";
    private static final String TYPE_MONTH = "month";
    private static final String TYPE_YEAR = "year";
    private static final String TYPE_DATETIME = "datetime";

    private final String pluginName = "DatePickerPlugin";
    private String mType = "";
    /**
     * Initial picker values; mMonth is zero-based as Calendar expects, the others are taken
     * literally.
     */
    int mYear, mMonth, mDay, mHour, mMinutes;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Converts epoch milliseconds to a calendar year in the device's default time zone.
     */
    private int getYear(long timeStamp) {
        AppMethodBeat.i(70215);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        AppMethodBeat.o(70215);
        return year;
    }

    /**
     * 日期选择
     *
     * @param callbackContext
     */
    private void setDateDialog(final CallbackContext callbackContext, Context currentCtx, long minDate, long maxDate, TimePickerView.Type type) {
        AppMethodBeat.i(70214);
        final TimePickerView wheelTime = new TimePickerView(currentCtx, type);
        wheelTime.setCancelable(true);

        // The range is applied only when both bounds are non-zero, and it limits only the years.
        // For example, a minDate in 2020 and a maxDate in 2025 allow 2020 to 2025 with every month
        // and day; a zero bound leaves the picker's own range.
        if (minDate != 0 && maxDate != 0) {
            wheelTime.setRange(getYear(minDate), getYear(maxDate));
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves the seconds from the current time, because only year through minute
        // are replaced.
        calendar.set(mYear, mMonth, mDay, mHour, mMinutes);
        wheelTime.setTime(calendar.getTime());

        wheelTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                AppMethodBeat.i(58472);
                // Sent on every selection with dateFormat, so the output always carries seconds
                // even in hour-minute mode.
                callbackContext.success(dateFormat.format(date));
                AppMethodBeat.o(58472);
            }

        });
        wheelTime.show();
        AppMethodBeat.o(70214);
    }

    @Override
    public boolean execute(final String action, final JSONArray data, final CallbackContext callbackContext) {
        AppMethodBeat.i(70210);
        Log.d(pluginName, "DatePicker called with options: " + data);
        show(data, callbackContext);
        AppMethodBeat.o(70210);
        return true;
    }

    public synchronized void show(final JSONArray data, final CallbackContext callbackContext) {
        AppMethodBeat.i(70213);
        final Context currentCtx = cordova.getActivity();
        Calendar c = Calendar.getInstance();
        Date date2 = Calendar.getInstance().getTime();
        final long minDate;
        final long maxDate;
        String mode;
        try {
            JSONObject obj = data.getJSONObject(0);

            // mode uses optString, so a missing mode becomes an empty string and selects a date
            // picker. date, minDate and maxDate use the throwing getters, so a missing key ends in
            // the catch below.
            mode = obj.optString("mode"); //date,time
            String dateString = obj.getString("date"); //初始默认时间 "month/day/year/hour/minutes"
            if (obj.has("type")) {
                mType = obj.getString("type"); //month|day|year
            } else {
                mType = "";
            }
            minDate = obj.getLong("minDate"); //最小日期(1970起始)
            maxDate = obj.getLong("maxDate"); //最大日期(1970起始)

            int month, day, year, hour, minutes;

            //月/日/年/时/分
            String[] dateParts = dateString.split("/");

            month = Integer.parseInt(dateParts[0]);
            day = Integer.parseInt(dateParts[1]);
            year = Integer.parseInt(dateParts[2]);
            hour = Integer.parseInt(dateParts[3]);
            minutes = Integer.parseInt(dateParts[4]);

            mYear = year == -1 ? c.get(Calendar.YEAR) : year;
            mMonth = month == -1 ? c.get(Calendar.MONTH) : month - 1;
            mDay = day == -1 ? c.get(Calendar.DAY_OF_MONTH) : day;
            mHour = hour == -1 ? c.get(Calendar.HOUR_OF_DAY) : hour;
            mMinutes = minutes == -1 ? c.get(Calendar.MINUTE) : minutes;
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("DateFormat error");
            AppMethodBeat.o(70213);
            return;
        }

        //确定是读取时间还是日期
        final TimePickerView.Type type;
        // "time" in any letter case gives an hour-minute wheel. Otherwise type picks the date
        // wheel: day gives year-month-day, month and year both give year-month, and anything else,
        // including no type, shows all fields.
        if (ACTION_TIME.equalsIgnoreCase(mode)) {
            type = TimePickerView.Type.HOURS_MINS;
        } else {
            //根据year、month、day确定日期显示
            switch (mType.toLowerCase()) {
                case TYPE_DAY:
                    type = TimePickerView.Type.YEAR_MONTH_DAY;
                    break;
                case TYPE_MONTH:
                case TYPE_YEAR:
                    type = TimePickerView.Type.YEAR_MONTH;
                    break;
                default:
                    type = TimePickerView.Type.ALL;
            }
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(49544);
                setDateDialog(callbackContext, currentCtx, minDate, maxDate, type);
                AppMethodBeat.o(49544);
            }
        };
        // The dialog is built on the UI thread because show may run on a Cordova worker thread.
        cordova.getActivity().runOnUiThread(runnable);
        AppMethodBeat.o(70213);
    }
}
