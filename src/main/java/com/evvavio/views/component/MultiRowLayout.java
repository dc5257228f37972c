/*
 * RelativeLayout that builds a fixed number of full-width, wrap-height row layouts up front and
 * gives access to them by index. The constructor only creates the rows and their rules. attachTo
 * must then be called, which adds this layout to a parent and then adds the rows in list order.
 * Row i gets the id ROW_ID_BASE + i.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class MultiRowLayout extends RelativeLayout {
    public static int ROW_ID_BASE = 251723779;
    public Context context;
    public int selectedIndex = 1;
    public List<RelativeLayout> rows = new ArrayList<>();

    /**
     * A rowCount of zero or less creates no rows, so every later getRow call throws.
     */
    public MultiRowLayout(Context context, int rowCount) {
        super(context);
        AppMethodBeat.i(43489);
        for (int row = 0; row < rowCount; row++) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setId(ROW_ID_BASE + row);
            LayoutParams createRelativeLayoutParams = UiUtils.createRelativeLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Middle rows get ALIGN_PARENT_TOP and the last row gets ALIGN_PARENT_BOTTOM. The
            // first row gets no rule. With a count of 1, the only row
            // counts as last and aligns bottom.
            if (row < 1 || row >= rowCount - 1) {
                if (row == rowCount - 1) {
                    createRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            } else {
                createRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            relativeLayout.setLayoutParams(createRelativeLayoutParams);
            this.rows.add(relativeLayout);
        }
        AppMethodBeat.o(43489);
    }

    public void attachTo(ViewGroup viewGroup) {
        AppMethodBeat.i(43492);
        viewGroup.addView(this);
        for (int i = 0; i < this.rows.size(); i++) {
            addView((RelativeLayout) this.rows.get(i));
        }
        AppMethodBeat.o(43492);
    }

    public RelativeLayout getRow(int i) {
        AppMethodBeat.i(43494);
        // An index outside 0 to rowCount - 1 throws IndexOutOfBoundsException. The rows exist
        // before attachTo, so they can be filled first.
        RelativeLayout relativeLayout = this.rows.get(i);
        AppMethodBeat.o(43494);
        return relativeLayout;
    }
}
