/*
 * Row holder for image favorites: it adds one image view to the views the base holder already
 * finds.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class MyFavoriteImageHolder extends MyFavoriteHolder {

    public ImageView img;

    public MyFavoriteImageHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(31189);
        // Uses the same my_fav_img id as the text row holder.
        img = (ImageView)itemView.findViewById(R.id.my_fav_img);
        AppMethodBeat.o(31189);
    }
}
