/*
 * Draws rows for received lucky money. Each row shows a marker for type 1, the creation time
 * shortened for display, the unit amount with a currency suffix, and the nickname and head image
 * for the item's jid, looked up through the CommonApplication. Items come from MdBaseAdapter's
 * vector, and row views are reused through a ViewHolder kept in the view tag.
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
import com.branoro.luckymoney.model.LMData;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 已领取的红包列表
 */
public class ReceivedListAdapter extends MdBaseAdapter<LMData> {
    Context context;
    LayoutInflater inflater;
    /**
     * This is the output pattern; format2 below is the input pattern. Both instances are kept and
     * reused for every row.
     */
    SimpleDateFormat format1;
    SimpleDateFormat format2;
    CommonApplication application;
    public ReceivedListAdapter(Context context){
        AppMethodBeat.i(69192);
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
        this.application = (CommonApplication) context.getApplicationContext();

        format1 = new SimpleDateFormat("MM-dd HH:mm");
        format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AppMethodBeat.o(69192);
    }

    /**
     * Parses time in the form yyyy-MM-dd HH:mm:ss and reformats it as MM-dd HH:mm, which drops the
     * year and the seconds. Text that does not parse gives an empty string.
     */
    private String convertTime(String time){
        AppMethodBeat.i(69199);
        String _time = "";
        try {
            _time = format1.format(format2.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            AppMethodBeat.o(69199);
            return "";
        }
        AppMethodBeat.o(69199);
        return _time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        AppMethodBeat.i(69196);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.view_lm_listitem_receiveddir,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        LMData info = getItem(position);
        if(info != null){

            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // the marker shows.
            holder.iv_receive_isping.setVisibility(info.getType()== 1?View.VISIBLE:View.INVISIBLE);

            //创建时间
            holder.tv_redpackage_time.setText(convertTime(info.getCreateTime()));
            //金额
            holder.tv_redpackage_count.setText(StringUtil.formatDecimal(info.getUnitAmount()) + context.getString(R.string.lm_yuan));
            // The name is looked up by jid. When it is empty, the label is cleared.
            String nickName = application.getNickName(info.getJid());
            if(!TextUtils.isEmpty(nickName)){
                holder.tv_redpackage_name.setText(nickName);
            }else{
                holder.tv_redpackage_name.setText("");
            }
            // The head image is keyed by the same jid as the nickname.
            application.loadHeadImage(holder.lm_listitem_recdi,info.getJid(),"");

        }
        AppMethodBeat.o(69196);
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the ids named in their
     * annotations.
     */
    class ViewHolder{
        @BindView(R.id.lm_listitem_recdi)
        ImageView lm_listitem_recdi;
        @BindView(R.id.iv_receive_isping)
        ImageView iv_receive_isping;
        @BindView(R.id.lm_listitem_recdir_name)
        TextView tv_redpackage_name;
        @BindView(R.id.lm_listitem_recdir_money)
        TextView tv_redpackage_count;
        @BindView(R.id.lm_listitem_recdir_time)
        TextView tv_redpackage_time;

        public ViewHolder(View root) {
            AppMethodBeat.i(72708);
            ButterKnife.bind(this, root);
            AppMethodBeat.o(72708);
        }
    }
}
