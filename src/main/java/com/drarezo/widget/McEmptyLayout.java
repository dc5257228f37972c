/*
 * Shows an empty-state panel (an icon, a tip text and an optional button) that a ConstraintSet
 * stacks and centres, and swaps it with a content view. bindTarget wraps the content view and this
 * panel in one FrameLayout at the content view's old place. After that, setVisibility shows one
 * and hides the other, unless requestShowTargetView was called. Seven states each keep a tip and
 * an icon in stateBundleMap: setState displays one, and setStateAppearance edits one and then
 * displays it. bindAdapter registers an observer so an empty adapter shows the panel and a
 * non-empty one hides it.
 */
package com.drarezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.ui.R;
import com.drarezo.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class McEmptyLayout extends ConstraintLayout {
    /**
     * Read only once, by the constructor, to pick the starting state; setState does not write it
     * back.
     */
    private int                   mState                  = STATE_NO_CONTENT;
    /**
     * When true, setVisibility leaves the target view's visibility alone.
     */
    private boolean alwaysShowTargetVisible = false;
    private TextView              tipView;
    private McButton              button;
    /**
     * View whose visibility is flipped against this panel's; set by bindTarget or setTarget, and
     * may stay null.
     */
    private View                  targetView;
    /**
     * The same instance handed to setConstraintSet, kept so showButton can mutate it later.
     */
    private ConstraintSet         internalSet;
    private AppCompatImageView    iconView;
    /**
     * Tip and icon for each state constant; the constructor fills all seven, so a lookup misses
     * only for a value outside the constants.
     */
    private ArrayMap<Integer, Bundle> stateBundleMap;
    /**
     * Called on every setVisibility call, including repeats with an unchanged value.
     */
    private OnShowListener mOnShowListener;

    /**
     * SOURCE retention: the annotation only feeds lint checks on int arguments and is dropped from
     * compiled code.
     */
    @IntDef({STATE_404_ERROR, STATE_ERROR, STATE_LOADING, STATE_NETWORK_ERROR, STATE_NO_CONTENT,
            STATE_NO_DATA, STATE_WARNING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }

    public static final int STATE_NO_CONTENT = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NETWORK_ERROR = 2;
    // 暂无数据
    public static final int STATE_NO_DATA = 3;
    public static final int STATE_404_ERROR = 4;
    public static final int STATE_WARNING = 5;
    // 正在加载中
    public static final int STATE_LOADING = 6;

    public McEmptyLayout(Context context) {
        this(context, null);
    }

    @NonNull
    public static McEmptyLayout bindTarget(View targetView) {
        // Fails at once because the wrapping below needs a parent ViewGroup that can give up the
        // target's place.
        if (targetView == null) throw new IllegalStateException("targetView can not be null");
        ViewParent parent = targetView.getParent();
        if (parent == null || !(parent instanceof ViewGroup)) {
            throw new IllegalStateException("targetView must have a parent");
        }
        ViewGroup vg = (ViewGroup) parent;
        // After a first call the target's parent is the wrapper FrameLayout, which already holds
        // an McEmptyLayout. A second call on the same target therefore returns that instance
        // instead of nesting another wrapper.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof McEmptyLayout) return (McEmptyLayout) child;
        }
        McEmptyLayout emptyLayout = new McEmptyLayout(targetView.getContext());
        emptyLayout.targetView = targetView;
         /*getIndexOfChild -> removeView -> parent setLayoutParams*/
        int index = vg.indexOfChild(targetView);
        // Index and layout params are read before removeView, so the wrapper can be inserted at
        // the same index with the same params and take the target's place in the parent's layout.
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        /*move target view to other position*/
        vg.removeView(targetView);
        // The target and the panel both fill the wrapper (-1 is MATCH_PARENT); the panel is added
        // second, so it draws on top.
        FrameLayout frameLayout = new FrameLayout(targetView.getContext());
        frameLayout.addView(targetView, -1,
                           -1);
        frameLayout.addView(emptyLayout,
                           -1,
                           -1);
        // Gives the wrapper the target's id so siblings' RelativeLayout rules that name that id
        // now anchor to the wrapper; the target keeps the id as well.
        if (vg instanceof RelativeLayout){
            /*优化兼容 RelativeLayout 的布局方式*/
            frameLayout.setId(targetView.getId());
        }
        // A RefreshLayout takes its content through setRefreshContent, so the saved index and
        // params are not used in that case.
        if (vg instanceof RefreshLayout) {
            ((RefreshLayout) vg).setRefreshContent(frameLayout);
        } else {
            vg.addView(frameLayout, index, lp);
        }
        // Starts hidden; through the setVisibility override this also makes the target VISIBLE.
        emptyLayout.setVisibility(View.GONE);
        return emptyLayout;
    }

    /**
     * Routes every range callback into onChanged, so a subclass only has to override that one
     * method.
     */
    public static class SimpleAdapterDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            onChanged();
        }

        /**
         * Empty by default; a subclass such as the one in bindAdapter supplies the reaction.
         */
        @Override
        public void onChanged() {

        }

    }

    /**
     * Visibility follows the item count only from the adapter's next notification on; the count at
     * bind time is not applied. Each notification calls setVisibility even when the value is
     * unchanged, so an OnShowListener hears every one.
     */
    public McEmptyLayout bindAdapter(RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(new SimpleAdapterDataObserver() {

            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            }
        });
        return this;
    }

    /**
     * Returns this so calls can be chained after bindTarget.
     */
    public McEmptyLayout padding(int l, int t, int r, int b) {
        setPadding(l, t, r, b);
        return this;
    }

    public McEmptyLayout requestShowTargetView() {
        alwaysShowTargetVisible = true;
        return this;
    }

    /**
     * Needs existing layout params, which a view has once it is added to a parent, as after
     * bindTarget; w and h may be pixel sizes or MATCH_PARENT/WRAP_CONTENT.
     */
    public McEmptyLayout resize(int w, int h) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = w;
        lp.height = h;
        setLayoutParams(lp);
        return this;
    }

    /**
     * Sets only the text; the button stays GONE until showButton(true).
     */
    public void setButtonText(@StringRes int id) {
        button.setText(id);
    }

    /**
     * Redirected to the button: a listener set on this layout reacts to button taps only, and the
     * rest of the panel gets no listener.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        button.setOnClickListener(l);
    }

    /**
     * visibility is the value that was just passed to setVisibility.
     */
    public interface OnShowListener {
        void onShow(McEmptyLayout emptyLayout, int visibility);
    }

    public void setOnShowListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    /**
     * Uses the theme attribute McEmptyLayoutStyle as the default style, so a theme can restyle
     * every instance.
     */
    public McEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.McEmptyLayoutStyle);
    }

    public McEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are looked up in the XML attrs first, then in the style the theme names through
        // defStyleAttr, then in MCUI_Widget_EmptyLayout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.McEmptyLayout,
                                                      defStyleAttr,
                                                      R.style.MCUI_Widget_EmptyLayout);
        // Icon and tint ids fall back to 0 when unset; a tint of 0 means no tint is applied below.
        int mcEmptyLayout_icon_no_content = a
                .getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconNoContent, 0);
        int mcEmptyLayout_icon_error = a
                .getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconError, 0);
        int mcEmptyLayout_icon_network_error = a
                .getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconNetworkError, 0);
        int mcEmptyLayout_icon_no_data = a
                .getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconNoData, 0);
        int mcEmptyLayout_icon_404_error = a
                .getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIcon404Error, 0);
        int mcEmptyLayout_icon_warning = a
                .getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconWarning, 0);
        int mcEmptyLayout_icon_loading = a
                .getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconLoading, 0);
        int mcEmptyLayout_icon_tint = a
                .getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconTint, 0);
        String mcEmptyLayout_tip_no_content = a
                .getString(R.styleable.McEmptyLayout_McEmptyLayoutTipNoContent);
        String mcEmptyLayout_tip_error = a
                .getString(R.styleable.McEmptyLayout_McEmptyLayoutTipError);
        String mcEmptyLayout_tip_network_error = a
                .getString(R.styleable.McEmptyLayout_McEmptyLayoutTipNetworkError);
        String mcEmptyLayout_tip_no_data = a
                .getString(R.styleable.McEmptyLayout_McEmptyLayoutTipNoData);
        String mcEmptyLayout_tip_404_error = a
                .getString(R.styleable.McEmptyLayout_McEmptyLayoutTip404Error);
        String mcEmptyLayout_tip_warning = a
                .getString(R.styleable.McEmptyLayout_McEmptyLayoutTipWarning);
        String mcEmptyLayout_tip_loading            = a
                .getString(R.styleable.McEmptyLayout_McEmptyLayoutTipLoading);
        // Margins come back in pixels: the tip margin separates icon and tip, and the button
        // margin separates tip and button.
        int    mcEmptyLayout_tip_margin             = a
                .getDimensionPixelSize(R.styleable.McEmptyLayout_McEmptyLayoutTipMargin, 0);
        int    mcEmptyLayout_button_margin          = a
                .getDimensionPixelSize(R.styleable.McEmptyLayout_McEmptyLayoutButtonMargin, 0);
        int    mcEmptyLayout_tip_color              = a
                .getColor(R.styleable.McEmptyLayout_android_textColor, Color.BLACK);
        // getDimension returns pixels and setTextSize below uses COMPLEX_UNIT_PX, so the fallback
        // 14 means 14 px, not 14 sp.
        float  mcEmptyLayout_tip_size               = a
                .getDimension(R.styleable.McEmptyLayout_android_textSize, 14);
        // Recycled only after every attribute has been read; the TypedArray must not be touched
        // after this.
        a.recycle();
        // One entry per state constant, each built through Bundle(String, int), which turns the
        // icon id into a drawable.
        stateBundleMap = new ArrayMap<>();
        stateBundleMap.put(STATE_NO_CONTENT, new Bundle(mcEmptyLayout_tip_no_content,
                                                        mcEmptyLayout_icon_no_content));
        stateBundleMap.put(STATE_ERROR,
                           new Bundle(mcEmptyLayout_tip_error,
                                             mcEmptyLayout_icon_error));
        stateBundleMap.put(STATE_NETWORK_ERROR,
                           new Bundle(mcEmptyLayout_tip_network_error,
                                             mcEmptyLayout_icon_network_error));
        stateBundleMap.put(STATE_NO_DATA,
                           new Bundle(mcEmptyLayout_tip_no_data,
                                             mcEmptyLayout_icon_no_data));
        stateBundleMap.put(STATE_404_ERROR,
                           new Bundle(mcEmptyLayout_tip_404_error,
                                             mcEmptyLayout_icon_404_error));
        stateBundleMap.put(STATE_WARNING,
                           new Bundle(mcEmptyLayout_tip_warning,
                                             mcEmptyLayout_icon_warning));
        stateBundleMap.put(STATE_LOADING,
                           new Bundle(mcEmptyLayout_tip_loading,
                                             mcEmptyLayout_icon_loading));
        // The children are created in code and given fixed ids because ConstraintSet addresses
        // views by id.
        iconView = new AppCompatImageView(getContext());
        iconView.setId(R.id.mc_empty_layout_icon);
        if (mcEmptyLayout_icon_tint != 0)
            ImageViewCompat.setImageTintList(iconView, ContextCompat.getColorStateList(getContext(),
                                                                            mcEmptyLayout_icon_tint));
        addView(iconView);
        tipView = new TextView(getContext());
        tipView.setId(R.id.mc_empty_layout_tip);
        tipView.setTextColor(mcEmptyLayout_tip_color);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcEmptyLayout_tip_size);
        addView(tipView);
        // Receives this layout's own attrs, so attributes written on the McEmptyLayout tag also
        // reach the button.
        button = new McButton(getContext(), attrs);
        button.setId(R.id.mc_empty_layout_button);
        addView(button);
        // The icon wraps its content but is capped at 180x140 dp. Every child is pinned left and
        // right to the parent, which centres it horizontally.
        internalSet = new ConstraintSet();
        internalSet.constrainMaxWidth(iconView.getId(), SizeUtils.dp2px(getContext(), 180));
        internalSet.constrainMaxHeight(iconView.getId(), SizeUtils.dp2px(getContext(), 140));
        internalSet.constrainWidth(iconView.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        internalSet.constrainHeight(iconView.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        internalSet.connect(iconView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        internalSet.connect(iconView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        internalSet.connect(iconView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        // The icon's bottom joins the tip's top, the tip's bottom the button's top, and the
        // button's bottom the parent's bottom. With the packed chain below, the three stack with
        // the given margins and the group sits centred vertically.
        internalSet.connect(iconView.getId(), ConstraintSet.BOTTOM, tipView.getId(), ConstraintSet.TOP);
        internalSet.constrainWidth(tipView.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        internalSet.constrainHeight(tipView.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        internalSet.connect(tipView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        internalSet.connect(tipView.getId(), ConstraintSet.TOP, iconView.getId(), ConstraintSet.BOTTOM, mcEmptyLayout_tip_margin);
        internalSet.connect(tipView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        internalSet.connect(tipView.getId(), ConstraintSet.BOTTOM, button.getId(), ConstraintSet.TOP);
        internalSet.constrainWidth(button.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        internalSet.constrainHeight(button.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        internalSet.connect(button.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        internalSet.connect(button.getId(), ConstraintSet.TOP, tipView.getId(), ConstraintSet.BOTTOM, mcEmptyLayout_button_margin);
        internalSet.connect(button.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        internalSet.connect(button.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        internalSet.addToVerticalChain(iconView.getId(),
                                       ConstraintSet.PARENT_ID,
                                       tipView.getId());

        internalSet.setVerticalChainStyle(iconView.getId(),
                                          ConstraintSet.CHAIN_PACKED);
        // The button starts GONE, and ConstraintLayout collapses a gone view, so the chain centres
        // only the icon and the tip until showButton(true).
        internalSet.setVisibility(button.getId(), ConstraintSet.GONE);
        // From here on, layout reads the constraints from internalSet.
        setConstraintSet(internalSet);
        // An instance without an id of its own (one declared in XML keeps its id) carries this
        // fixed id.
        if (getId() == NO_ID) setId(R.id.mc_empty_layout);
        // Shows the tip and icon of STATE_NO_CONTENT, the starting value of mState.
        setState(mState);
    }

    /**
     * Unlike the RecyclerView overload, this calls setVisibility only when the value actually
     * changes, so an OnShowListener fires once per switch. As there, the state at bind time is not
     * applied until the adapter first notifies.
     */
    public McEmptyLayout bindAdapter(Adapter adapter) {
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (adapter.getCount() == 0) {
                    if (McEmptyLayout.this.getVisibility() != VISIBLE) {
                        McEmptyLayout.this.setVisibility(VISIBLE);
                    }
                } else {
                    if (McEmptyLayout.this.getVisibility() != GONE) {
                        McEmptyLayout.this.setVisibility(GONE);
                    }
                }
            }
        });
        return this;
    }

    /**
     * The constructor calls this, and final keeps a subclass override from running before the
     * subclass is initialised. A state missing from the map leaves the current icon and tip as
     * they are.
     */
    public final void setState(@State int state) {
        Bundle bundle = stateBundleMap.get(state);
        if (bundle != null) {
            iconView.setImageDrawable(bundle.iconDrawable);
            tipView.setText(bundle.tip);
        }
    }

    /**
     * Non-static so its constructors can call the enclosing view's getContext(); the fields are
     * mutable so setStateAppearance can edit them in place.
     */
    private class Bundle {
        String   tip;
        Drawable iconDrawable;

        public Bundle(String tip, Drawable iconDrawable) {
            this.tip = tip;
            this.iconDrawable = iconDrawable;
        }

        /**
         * Resolves the drawable id once, when the entry is built, and the same Drawable object is
         * shown each time this state is displayed.
         */
        public Bundle(String tip, @DrawableRes int id) {
            this(tip, ContextCompat.getDrawable(getContext(), id));
        }

        /**
         * Reads both the tip and the icon from resources; the constructor uses the String variant
         * instead because its tips come from the TypedArray as strings.
         */
        public Bundle(@StringRes int strId, @DrawableRes int resId) {
            this(getContext().getString(strId),
                 ContextCompat.getDrawable(getContext(), resId));
        }
    }

    /**
     * Resolves the drawable, then hands over to the overload that takes a tip id and a Drawable.
     */
    public void setStateAppearance(@State int state, @StringRes int tipId,
            @DrawableRes int resId) {
        setStateAppearance(state, tipId, ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * The target always gets the opposite visibility: VISIBLE here makes the target GONE, and GONE
     * or INVISIBLE here makes it VISIBLE. This is skipped when no target is set or after
     * requestShowTargetView. The listener runs after the change is applied.
     */
    @Override
    public void setVisibility(int visibility) {
        if (!alwaysShowTargetVisible && targetView != null) {
            targetView.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        }
        super.setVisibility(visibility);
        if (mOnShowListener != null) mOnShowListener.onShow(this, visibility);
    }

    /**
     * Only records the view for setVisibility to toggle; unlike bindTarget, it moves nothing in
     * the view hierarchy.
     */
    public McEmptyLayout setTarget(View view) {
        targetView = view;
        return this;
    }

    /**
     * Changes only the icon; the stored tip is kept.
     */
    public void setStateAppearance(@State int state, @DrawableRes int resId) {
        setStateAppearance(state, ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * Every setStateAppearance overload edits the stored entry and then calls setState, so the
     * edited state becomes the one displayed even if another state was showing. An unknown state
     * changes nothing.
     */
    public void setStateAppearance(@State int state, @StringRes int tipId,
            Drawable iconDrawable) {
        Bundle bundle = stateBundleMap.get(state);
        if (bundle != null) {
            bundle.tip = getContext().getString(tipId);
            bundle.iconDrawable = iconDrawable;
            setState(state);
        }
    }

    public void setStateAppearance(@State int state, Drawable iconDrawable) {
        Bundle bundle = stateBundleMap.get(state);
        if (bundle != null) {
            bundle.iconDrawable = iconDrawable;
            setState(state);
        }
    }

    /**
     * A null tip is stored as given and is shown as empty text.
     */
    public void setStateAppearance(@State int state, String tip) {
        Bundle bundle = stateBundleMap.get(state);
        if (bundle != null) {
            bundle.tip = tip;
            setState(state);
        }
    }

    /**
     * Edits internalSet and requests a layout, which reapplies it to the views.
     */
    public void showButton(boolean show) {
        internalSet
                .setVisibility(button.getId(), show ? ConstraintSet.VISIBLE : ConstraintSet.GONE);
        requestLayout();
    }
}
