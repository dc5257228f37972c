/*
 * Draws rows for sent lucky money: the kind of packet, the total amount with a currency suffix,
 * the creation time shortened for display, and a received/quantity count colored by progress.
 * Items come from MdBaseAdapter's vector, and row views are reused through a ViewHolder kept in
 * the view tag. The type-to-label and time conversions are private helpers, each called once for
 * every bound row.
 */
package com.branoro.luckymoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.util.StringUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.model.LMData;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SendedListAdapter extends MdBaseAdapter<LMData> {


    Context context;
    LayoutInflater inflater;
    /**
     * This is the output pattern MM-dd HH:mm; format2 is the input pattern. One pair is shared by
     * every row.
     */
    SimpleDateFormat format1;
    SimpleDateFormat format2;
    public SendedListAdapter(Context context){
        AppMethodBeat.i(78304);
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);

        format1 = new SimpleDateFormat("MM-dd HH:mm");
        format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AppMethodBeat.o(78304);
    }

    /**
     * Reformats yyyy-MM-dd HH:mm:ss text as MM-dd HH:mm. A ParseException gives an empty string
     * instead of a time.
     */
    private String convertTime(String time){
        AppMethodBeat.i(78311);
        String _time = "";
        try {
            _time = format1.format(format2.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            AppMethodBeat.o(78311);
            return "";
        }
        AppMethodBeat.o(78311);
        return _time;
    }


    /**
     * Maps types 1, 2 and 3 to their string resources. Any other value, such as 0 or 4, gives an
     * empty label.
     */
    private String getRedPackageType(int type){
        AppMethodBeat.i(78310);
        String lm_name = "";
        switch(type){
            case 1:
                //拼手气
            {
                lm_name = context.getString(R.string.lm_fightluck_luckymoney);
                AppMethodBeat.o(78310);
                return lm_name;
            }
            case 2:
                //普通
            {
                lm_name = context.getString(R.string.lm_common_luckymoney);
                AppMethodBeat.o(78310);
                return lm_name;
            }
            case 3:
                //定向
            {
                lm_name = context.getString(R.string.lm_directional_luckymoney);
                AppMethodBeat.o(78310);
                return lm_name;
            }
        }
        AppMethodBeat.o(78310);
        return lm_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        AppMethodBeat.i(78307);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.view_lm_listitem_send,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        LMData info = getItem(position);
        if(info != null){
            //红包类型
            holder.tv_send_redpackage_type.setText(getRedPackageType(info.getType()));
            //红包金额
            holder.tv_sendredpackage_count.setText(StringUtil.formatDecimal(info.getTotalAmount()) + context.getString(R.string.lm_yuan));
            //创建时间
            holder.tv_sendredpackage_time.setText(convertTime(info.getCreateTime()));


            // The count text is built before the color is chosen; for example, 3 received out of 5
            // gives 3/5.
            String result = info.getReceivedCount() + "/" +info.getQuantity();
            //领取状态
            if(info.getReceivedCount() == 0){
                holder.tv_sendredpackage_result.setTextColor(context.getResources().getColor(R.color.red));
            }else{
                if(info.getReceivedCount() == info.getQuantity()){
                    result = context.getString(R.string.lm_received_out) + result;
                }
                holder.tv_sendredpackage_result.setTextColor(context.getResources().getColor(R.color.darkgray));
            }
            holder.tv_sendredpackage_result.setText(result);

        }

        AppMethodBeat.o(78307);
        return convertView;
    }



    /**
     * ButterKnife.bind fills these fields from the ids in their annotations, and the binding
     * throws if any of those views is missing.
     */
    class ViewHolder{

        @BindView(R.id.tv_send_redpackage_type)
        TextView tv_send_redpackage_type;
        @BindView(R.id.tv_sendredpackage_count)
        TextView tv_sendredpackage_count;
        @BindView(R.id.tv_sendredpackage_time)
        TextView tv_sendredpackage_time;
        @BindView(R.id.tv_sendredpackage_result)
        TextView tv_sendredpackage_result;

        public ViewHolder(View root) {
            AppMethodBeat.i(72609);
            ButterKnife.bind(this, root);
            AppMethodBeat.o(72609);
        }

    }
}
