/*
 * Shows a fixed placeholder card: inflated once, sized to the full display width and 260 dp tall,
 * and reported as rendered straight away since it loads nothing.
 */
package com.drarezo.app.card;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.util.ScreenUtil;
import com.branoro.connect.R;
import com.branoro.map.sdk.model.ModuleInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WPlaceEmptyCard extends WPlaceCardView {

    public WPlaceEmptyCard(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack cardViewCallBack) {
        super(manager, cardData, cardViewCallBack);
    }

    @NotNull
    @Override
    public View getView() {
        return contentView;
    }

    @Nullable
    @Override
    public String name() {
        AppMethodBeat.i(99002);
        String name = cardData.getName();
        AppMethodBeat.o(99002);
        return name;
    }

    @Override
    public void onViewCreated() {
        AppMethodBeat.i(98993);
        // The contentView check makes repeat calls do nothing, so onRenderSuccess fires once per
        // content view. Width and height both come from the manager's context, so manager must
        // still be set.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.p_card_edit_empty, null);
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.getDisplayWidth(manager.getContext()), ScreenUtil.dip2px(manager.getContext(), 260f)));
            cardViewCallBack.onRenderSuccess(this);
        }
        AppMethodBeat.o(98993);
    }


}
