/*
 * Binds each JSONObject in the list to one sn_mika_tlb_item row: the "title" field plus a colon
 * goes in the label, and the "value" field goes in the value text. A "type" of "time" makes the
 * value be read as a long and shown as a "yyyy-MM-dd HH:mm" time. Label and value are filled in
 * separate try blocks, so a failure on one shows "error" there and leaves the other intact.
 */
package com.branoro.serviceno.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarezo.log.MLog;
import com.drarezo.util.TimeUtil;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 美卡数据解析
 */

public class MikaTlbAdapter extends BaseQuickAdapter {
    public MikaTlbAdapter(@Nullable List data) {
        super(R.layout.sn_mika_tlb_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        AppMethodBeat.i(74388);
        // The base adapter passes items as Object, and every element must be a JSONObject or this
        // cast fails.
        convert(helper, (JSONObject) o);
        AppMethodBeat.o(74388);
    }

    protected void convert(BaseViewHolder helper, JSONObject item) {
        AppMethodBeat.i(74386);
        try {
            helper.setText(R.id.label,item.optString("title")+":");

        } catch (Exception e) {
            MLog.e(e);
            helper.setText(R.id.label,"error");
        }
        String type = null;
        try {
            // optString gives an empty string for a missing key, so a row without "type" takes the
            // plain-value branch.
            type = item.optString("type");
        } catch (Exception e) {
            MLog.e(e);
        }
        try {
            String value = item.optString("value");
            if("time".equals(type)){
                // optLong yields 0 for a missing or non-numeric value, and that 0 is then
                // formatted as a time.
                String time = TimeUtil.formatMessageTime(Long.valueOf(item.optLong("value")),"yyyy-MM-dd HH:mm");
                helper.setText(R.id.value,time);
            }else{
                helper.setText(R.id.value,value);
            }
        } catch (Exception e) {
            MLog.e(e);
            helper.setText(R.id.value,"error");
        }
        AppMethodBeat.o(74386);
    }
}
