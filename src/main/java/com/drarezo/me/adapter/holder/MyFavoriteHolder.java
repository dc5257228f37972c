/*
 * Base view holder for a favorites list row: it finds the checkbox, image, user name, date and
 * bottom wrapper views that every row kind shares, and reports a divider type and padding to
 * GroupDividerItemDecoration.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.GroupDividerItemDecoration;

public class MyFavoriteHolder extends RecyclerView.ViewHolder implements GroupDividerItemDecoration.GroupDivider{
    public CheckBox checkbox;
    public ImageView myFavImage;
    public TextView myFavUserName;
    public TextView myFavDate;
    public LinearLayout bottomWrapper;
    /**
     * Starts as BEGIN and is public so the row binder can change it; getType returns its current
     * value.
     */
    public GroupDividerItemDecoration.Type mType = GroupDividerItemDecoration.Type.BEGIN;
    public MyFavoriteHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(123906);
        bottomWrapper =  itemView.findViewById(R.id.bottom_wrapper);
        // This id comes from another package's R class, not the app's; if the layout lacks it,
        // findViewById returns null.
        checkbox = itemView.findViewById(com.daasuu.bl.R.id.checkbox);
        myFavImage = itemView.findViewById(R.id.my_fav_image);
        myFavUserName = itemView.findViewById(R.id.my_fav_username);
        myFavDate = itemView.findViewById(R.id.my_fav_date);
        AppMethodBeat.o(123906);
    }



    @Override
    public int getPadding() {
        AppMethodBeat.i(123907);
        // 67 dp converted to pixels for the row's own context on each call, so it follows that
        // screen's density.
        int dp2px = SizeUtils.dp2px(itemView.getContext(), 67);
        AppMethodBeat.o(123907);
        return dp2px;
    }


    @Override
    public GroupDividerItemDecoration.Type getType() {
        return mType;
    }
}
