/*
 * Row holder for favorites shown with a title, a subtitle and a top icon, on top of the base
 * holder's shared views.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class MyFavoriteOtherHolder extends MyFavoriteHolder {
    public TextView myFavSubtitle;
    public TextView myFavTitle;
    public ImageView myFavTopIcon;
    public MyFavoriteOtherHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(95493);
        // Any id missing from the inflated layout leaves its field null, because findViewById
        // returns null.
        myFavSubtitle =  itemView.findViewById(R.id.my_fav_subtitle);
        myFavTitle =  itemView.findViewById(R.id.my_fav_title);
        myFavTopIcon =  itemView.findViewById(R.id.my_fav_top_icon);
        AppMethodBeat.o(95493);
    }
}
