/*
 * Row holder for text favorites: it adds content text, a source line and an image to the base
 * holder's shared views.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class MyFavoriteTxtHolder extends MyFavoriteHolder {
    public TextView myFavContent;
    public ImageView myFavImg;
    public TextView myFavFrom;
    public MyFavoriteTxtHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(126737);
        myFavContent = itemView.findViewById(R.id.my_fav_content);
        myFavFrom = itemView.findViewById(R.id.my_fav_from);
        // Same id as the image row holder's img field, so both layouts may use it.
        myFavImg = itemView.findViewById(R.id.my_fav_img);
        AppMethodBeat.o(126737);
    }
}
