/*
 * Stands in for SwipeItemMangerImpl of the daimajia swipe library (com.daimajia.swipe:library),
 * which Maven Central does not serve: remembers which rows of a list are open, so a recycled row
 * opens or closes as its position was, and in Single mode closes the others when one opens.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SwipeItemMangerImpl {
    public static final int INVALID_POSITION = -1;

    /**
     * The id of the SwipeLayout in a row, by position.
     */
    public interface LayoutIdProvider {
        int getSwipeLayoutResourceId(int position);
    }

    private final LayoutIdProvider provider;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new LinkedHashSet<>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemMangerImpl(LayoutIdProvider provider) {
        this.provider = provider;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        shownLayouts.clear();
    }

    public Attributes.Mode getMode() {
        return mode;
    }

    /**
     * Hooks the row's SwipeLayout up for the position and opens or closes it as remembered.
     */
    public void bindView(View view, int position) {
        int resId = provider.getSwipeLayoutResourceId(position);
        View found = view.findViewById(resId);
        // A row without a SwipeLayout at that id is left alone here, whereas the library throws
        // IllegalStateException.
        if (!(found instanceof SwipeLayout)) {
            return;
        }
        SwipeLayout layout = (SwipeLayout) found;
        Object tag = layout.getTag(resId);
        PositionListener listener;
        if (tag instanceof PositionListener) {
            listener = (PositionListener) tag;
        } else {
            listener = new PositionListener();
            layout.addSwipeListener(listener);
            layout.setTag(resId, listener);
            shownLayouts.add(layout);
        }
        listener.position = position;
        // The row jumps open or shut at once and its listeners hear it, so PositionListener may
        // run onOpen or onClose here; the library restores the row after its next layout without
        // notifying listeners.
        if (openPositions.contains(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
    }

    public void closeItem(int position) {
        openPositions.remove(position);
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : shownLayouts) {
            if (shown != layout) {
                shown.close();
            }
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout shown : shownLayouts) {
            shown.close();
        }
    }

    /**
     * The open positions; in Single mode with none open, a list holding INVALID_POSITION.
     */
    public List<Integer> getOpenItems() {
        if (mode == Attributes.Mode.Single && openPositions.isEmpty()) {
            List<Integer> none = new ArrayList<>();
            none.add(INVALID_POSITION);
            return none;
        }
        return new ArrayList<>(openPositions);
    }

    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout shown : shownLayouts) {
            if (shown.getOpenStatus() == SwipeLayout.Status.Open) {
                open.add(shown);
            }
        }
        return open;
    }

    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    private class PositionListener implements SwipeLayout.SwipeListener {
        int position;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            openItem(position);
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
            closeItem(position);
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    }
}
