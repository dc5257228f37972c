/*
 * Shows contacts as grid cells, each with a head image, a name and a selection marker. Rows come
 * from the item vector of MdBaseAdapter. The marker shows whether the same contact is in the
 * selects list, so callers change those lists and then ask the adapter to redraw. Row views are
 * reused through a ViewHolder kept in the view tag.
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
import com.branoro.commonui.model.UserInfo;
import com.branoro.luckymoney.R;

/**
 * 包裹联系人adapter
 */
public class ContactGroupAdapter  extends MdBaseAdapter<UserInfo> {


    Context context;
    CommonApplication application;
    LayoutInflater inflater;

    public ContactGroupAdapter(Context context){
        AppMethodBeat.i(71703);
        // Only the application context is kept, and it must be a CommonApplication or the cast
        // below throws ClassCastException.
        this.context = context.getApplicationContext();
        this.application = (CommonApplication) context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
        AppMethodBeat.o(71703);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(71704);
        ViewHolder holder = null;
        if(convertView != null){
            // A recycled row already carries its holder in the tag, so no new view lookups are
            // needed.
            holder = (ViewHolder) convertView.getTag();

        }else{
            convertView = inflater.inflate(R.layout.view_lm_choosecontacts_griditem,parent,false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }
        UserInfo info = getItem(position);
        if(info != null){
            String nickName = info.getCn();
            if(!TextUtils.isEmpty(nickName)){
                holder.lm_contacts_griditem_name.setText(nickName);
            }else{
                // The name is cleared when it is empty, so a reused row does not keep showing the
                // previous contact's name.
                holder.lm_contacts_griditem_name.setText("");
            }
            application.loadHeadImage(holder.lm_contacts_griditem_img,info.getUid(),"");

            // contains compares with equals, so the marker is VISIBLE only when selects holds an
            // item equal to this one, and GONE otherwise.
            holder.lm_contacts_griditem_select.setVisibility(selects.contains(info)?View.VISIBLE:View.GONE);

        }

        AppMethodBeat.o(71704);
        return convertView;
    }


    class ViewHolder{
        @BindView(R.id.lm_contacts_griditem_img)
        ImageView lm_contacts_griditem_img;
        @BindView(R.id.lm_contacts_griditem_select)
        ImageView lm_contacts_griditem_select;
        @BindView(R.id.lm_contacts_griditem_name)
        TextView lm_contacts_griditem_name;

        public ViewHolder(View root) {
            AppMethodBeat.i(71182);
            ButterKnife.bind(this, root);
            AppMethodBeat.o(71182);
        }
    }
}
