/*
 * Backs one collapsible section of a groups list in a RecyclerView: row 0 is a sticky title with
 * the section name and team count, then one swipeable row per team (or a single placeholder row
 * when the star section is empty), and the last row is a fixed-height divider. groupId picks the
 * section (OWNER, PARTNER or STAR), which sets the title text, the swipe button wording and which
 * OnSwipeClickListener callback a confirmed swipe calls. The collapse flag shrinks the section to
 * title plus divider, and add, remove and setCollapse keep list changes and RecyclerView
 * notifications in step with getItemCount. Swipe state lives in the inherited item manager, set to
 * single-open, and in delSet; outside the star section the first button click only arms a row and
 * a second click acts.
 */
package com.drarezo.contacts.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.RotateUtil;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.DepartGroupMarkHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GroupListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements StickyHeaders {

    /**
     * Section ids compared with groupId; setOptionText and the swipe button handler compare
     * groupId with the literals 0, 1 and 2, which match these values.
     */
    public static final int OWNER = 0, PARTNER = 1, STAR = 2;
    /**
     * View types returned by getItemViewType; TITLE shares the value 0 with OWNER, but the two
     * sets are never compared with each other.
     */
    public static final int TITLE = 0, ITEM = 1, DIVIDING = 2, EMPTY = 3;
    /**
     * Set once in the constructor and never changed by the shown code.
     */
    private int groupId;
    /**
     * When true only the title and divider rows exist, so positions from getItem and the notify
     * calls on team rows apply only while it is false.
     */
    private boolean collapse;
    /**
     * getItemCount, showEmptyView and setCollapse read this without a null check, so it must be
     * non-null before the adapter is attached; only add creates it when null.
     */
    private List<TeamInfo> groupList;
    // team ids whose swipe action is waiting for a confirming second click
    private Set<String> delSet = new HashSet<>();
    private OnItemClickListener mOnItemClickListener;
    private OnSwipeClickListener mOnSwipeClickListener;

    /**
     * Single mode lets only one row be swiped open at a time; opening one closes the other.
     */
    public GroupListAdapter(int groupId, List<TeamInfo> groupList) {
        this.groupId = groupId;
        this.groupList = groupList;
        mItemManger.setMode(Attributes.Mode.Single);
    }

    /**
     * The divider is a plain view filling the width, 10dp tall, in the contacts background color.
     */
    private View createDivisionView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.p_contacts_bg));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 10)));
        return view;
    }

    /**
     * Closes every swiped row and disarms all pending confirmations, so the next button click
     * starts again at the first stage.
     */
    private void closeAllOpenItems() {
        mItemManger.closeAllItems();
        delSet.clear();
    }

    private boolean isDeleteState(String teamId) {
        return delSet.contains(teamId);
    }

    private void removeDeleteState(String teamId) {
        delSet.remove(teamId);
    }

    /**
     * First-stage label of the swipe button, chosen by section; any other groupId leaves the text
     * unchanged.
     */
    private void setOptionText(TextView textView) {
        switch (groupId) {
            case 0:
                textView.setText(R.string.p_session_dissmiss_group);
                break;
            case 1:
                textView.setText(R.string.p_session_leave_group);
                break;
            case 2:
                textView.setText(R.string.p_session_remove_star_group);
                break;
        }
    }

    /**
     * Department groups are not dismissed or left straight from the swipe: owners get a confirming
     * dialog, partners only get a notice with no action, and other ids show nothing.
     */
    private void showDepartGroupDialog(Context context, int groupId, TeamInfo teamInfo) {
        switch (groupId) {
            case OWNER:
                new AlertDialog.Builder(context)
                        .setTitle(R.string.p_contacts_depart_group_dismiss_title)
                        .setMessage(R.string.p_contacts_depart_group_dismiss_message)
                        .setPositiveButton(R.string.p_session_dissmiss_group_tip, (dialog, which) -> {
                            // The position passed here is 0, not the row's adapter position.
                            mOnSwipeClickListener.dismiss(teamInfo, 0);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            case PARTNER:
                new AlertDialog.Builder(context)
                        .setMessage(R.string.p_contacts_depart_group_exit_message)
                        .setNegativeButton(R.string.tips_i_known, null).show();
                break;
        }

    }

    /**
     * Only the star section shows a placeholder; an empty owner or partner section is just title
     * and divider, since size + 2 gives 2.
     */
    private boolean showEmptyView() {
        return groupId == STAR && groupList.isEmpty();
    }

    public synchronized void add(@NonNull TeamInfo teamInfo) {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        // In the empty star section row 1 was the placeholder; after the add row 1 is the team and
        // the count stays 3, so rows 0 and 1 are refreshed rather than a row inserted.
        if (showEmptyView()) {
            groupList.add(teamInfo);
            notifyItemRangeChanged(0, 2);
        } else {
            // Size is read before the add, so the new row is size + 1, just above the divider. For
            // example, with 3 teams the new team lands on row 4 and the divider moves to 5. When
            // collapsed the team rows are not in the adapter, so only the title changes.
            int size = groupList.size();
            groupList.add(teamInfo);
            if (!collapse) {
                notifyItemInserted(size + 1);
            }
            notifyItemChanged(0);
        }
    }

    /**
     * Subtracts the title row: adapter position 1 is list index 0. Valid only for team rows while
     * expanded.
     */
    public TeamInfo getItem(int position) {
        return groupList.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // Worked counts: collapsed gives 2; star and empty gives 3 (title, placeholder, divider);
        // 4 teams expanded gives 6.
        return collapse ? 2 : showEmptyView() ? 3 : groupList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The divider test comes before the empty test, so the empty star section is TITLE, EMPTY,
        // DIVIDING, and a collapsed section is TITLE then DIVIDING.
        return position == 0 ? TITLE : position == getItemCount() - 1 ? DIVIDING : (showEmptyView()) ? EMPTY : ITEM;
    }

    public boolean isCollapse() {
        return collapse;
    }

    /**
     * Finds the entry by equals and replaces it with the new object, first copying over the stored
     * tag so the star mark survives fresh data. Returns false and changes nothing if absent.
     */
    public boolean notifyItemChange(@NonNull TeamInfo info) {
        int indexOf = groupList.indexOf(info);
        if (indexOf > -1) {
            info.setTag(groupList.get(indexOf).getTag());
            groupList.set(indexOf, info);
            if (!collapse) {
                notifyItemChanged(indexOf + 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Only sets the star tag on the stored entry, which the bind reads to show the star icon;
     * returns whether the team was found.
     */
    public boolean notifyItemStar(@NonNull TeamInfo info, boolean star) {
        int indexOf = groupList.indexOf(info);
        if (indexOf > -1) {
            groupList.get(indexOf).setTag(star);
            if (!collapse) {
                notifyItemChanged(indexOf + 1);
            }
            return true;
        }
        return false;
    }

    private static final int MULTIPLE_PAYLOAD = 1;
    private static final int CHECK_PAYLOAD = 2;

    /**
     * The full bind below runs from here only when no payload was given.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new GroupHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_item_header, parent, false));
        }
        if (viewType == DIVIDING) {
            return new DivideHolder(createDivisionView(parent.getContext()));
        }
        if (viewType == ITEM) {
            return new GroupChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_list_item, parent, false));
        }
        // Any other type, in practice EMPTY, gets the empty-star placeholder layout.
        return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycler_empty_star_group, parent, false));
    }

    /**
     * Removes the first team whose id matches, compared with TextUtils.equals; a missing id, null
     * list or empty list leaves everything unchanged.
     */
    public synchronized void remove(@NonNull String teamId) {
        if (groupList != null && !groupList.isEmpty()) {
            int remPos = -1;
            for (int i = 0; i < groupList.size(); i++) {
                if (TextUtils.equals(groupList.get(i).getTeam_id(), teamId)) {
                    remPos = i;
                    break;
                }
            }
            if (remPos > -1) {
                groupList.remove(remPos);
                // If this removal emptied the star section the count stays 3 (it was 1 + 2
                // before), so rows 0 and 1 are refreshed and row 1 becomes the placeholder instead
                // of being removed.
                if (showEmptyView()) {
                    notifyItemRangeChanged(0, 2);
                } else {
                    // Row 0 is refreshed as well because the title shows the member count. When
                    // collapsed the team rows are not in the adapter, so only the title changes.
                    if (!collapse) {
                        // List index i is adapter row i + 1, just below the title.
                        notifyItemRemoved(remPos + 1);
                    }
                    notifyItemChanged(0);
                }
            }
        }
    }

    /**
     * Acts only on a real change. The rows between title and divider go out or come back as one
     * block from row 1; for 4 teams collapsing removes rows 1 to 4, taking the count from 6 to 2.
     */
    public void setCollapse(boolean collapse) {
        if (this.collapse != collapse) {
            // The flag is set before notifying so getItemCount already reports the new count when
            // RecyclerView checks it.
            this.collapse = collapse;
            // The placeholder counts as one row, otherwise each team is one row.
            int itemCount = showEmptyView() ? 1 : groupList.size();
            if (collapse) {
                notifyItemRangeRemoved(1, itemCount);
            } else {
                notifyItemRangeInserted(1, itemCount);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnSwipeClickListener(OnSwipeClickListener onSwipeClickListener) {
        this.mOnSwipeClickListener = onSwipeClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupHeaderHolder) {
            GroupHeaderHolder headerHolder = (GroupHeaderHolder) holder;
            switch (groupId) {
                case OWNER:
                    headerHolder.indexTV.setText(R.string.p_contacts_my_created_group);
                    break;
                case PARTNER:
                    headerHolder.indexTV.setText(R.string.p_contacts_my_joined_group);
                    break;
                case STAR:
                    headerHolder.indexTV.setText(R.string.p_contacts_my_star_group);
                    break;
            }
            // setText above replaces the text on each bind, so appending the count never piles up
            // repeated counts.
            headerHolder.indexTV.append(headerHolder.indexTV.getContext().getString(R.string.p_contacts_group_member_num, groupList.size()));
            // Sets the arrow from state, 180 when collapsed, matching where the click animation
            // ends.
            headerHolder.groupArrowIV.setRotation(collapse ? 180 : 0);
            headerHolder.itemView.setOnClickListener(v -> {
                if (collapse) {
                    RotateUtil.rotate(headerHolder.groupArrowIV, 180, 0);
                } else {
                    RotateUtil.rotate(headerHolder.groupArrowIV, 0, 180);
                }
                // collapse is flipped before the listener below is called, so it receives the new
                // state.
                setCollapse(!collapse);
                // Row 0 is rebound only after 200 ms, so setRotation in the bind does not at once
                // override the rotation just started.
                v.postDelayed(() -> {
                    notifyItemChanged(0);
                    closeAllOpenItems();
                }, 200);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClickListener(this, groupId, collapse, headerHolder.itemView);
                }
            });
        } else if (holder instanceof GroupChildHolder) {
            GroupChildHolder childHolder = (GroupChildHolder) holder;
            // Registers this row with the item manager by position so single-open tracking and
            // getOpenItems cover it.
            mItemManger.bindView(childHolder.itemView, position);
            TeamInfo teamInfo = getItem(position);
            if (teamInfo != null) {
                GlideUtil.loadGroupHead(childHolder.icon, teamInfo);
                // Builds "name (count)", e.g. "Design Team (12)", and shortens it in the middle to
                // the view's max width, so the member count at the end stays visible.
                final CharSequence title = TextUtils.ellipsize(new StringBuilder(teamInfo.getName()).append(" (").append(teamInfo.getMember_num()).append(")").toString(), childHolder.name.getPaint(),
                        childHolder.name.getMaxWidth(), TextUtils.TruncateAt.MIDDLE);
                childHolder.name.setText(title);
                // 部门群标识
                DepartGroupMarkHelper.setDepartMark(childHolder.name, teamInfo.isDepartGroup());
                // The row's root view must be a SwipeLayout, as the item layout provides.
                SwipeLayout swipeLayout = (SwipeLayout) childHolder.itemView;

                swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

                swipeLayout.addDrag(SwipeLayout.DragEdge.Right, childHolder.swipeView);

                swipeLayout.setClickToClose(true);

                // A rebound row that was already armed keeps the confirm label instead of the
                // first-stage one.
                if (isDeleteState(teamInfo.getTeam_id())) {
                    // groupId 0 gets the dismiss confirmation text, any other the leave text; star
                    // rows are never armed, so they do not reach this.
                    childHolder.swipeView.setText(groupId == 0 ? R.string.p_session_dissmiss_group_tip : R.string.p_session_leave_group_tip);
                } else {
                    setOptionText(childHolder.swipeView);
                }

                // The row's listener is kept in its tag: a recycled row drops the one its last team
                // bound before adding this team's.
                if (swipeLayout.getTag() != null) {
                    swipeLayout.removeSwipeListener((SwipeLayout.SwipeListener) swipeLayout.getTag());
                }
                // Opening restores the first-stage label; closing restores it and disarms the
                // team, so a half-finished confirmation does not outlive the open row.
                SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        setOptionText(childHolder.swipeView);
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        setOptionText(childHolder.swipeView);
                        removeDeleteState(teamInfo.getTeam_id());
                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                };
                swipeLayout.setTag(swipeListener);
                swipeLayout.addSwipeListener(swipeListener);

                // Without a bottom view the row gets no swipe button handler.
                if (swipeLayout.getCurrentBottomView() != null) {
                    RxView.clicks(swipeLayout.getCurrentBottomView())
                            .throttleFirst(300, TimeUnit.MILLISECONDS)//300 毫秒时间内只按一次有效
                            .subscribe(o -> {
                                // Second stage: the star section acts on the first click, others
                                // only once armed. All rows close before the section's callback
                                // runs.
                                if (groupId == 2 || delSet.contains(teamInfo.getTeam_id())) {
                                    closeAllOpenItems();
                                    switch (groupId) {
                                        case OWNER:
                                            if (mOnSwipeClickListener != null) {
                                                if (teamInfo.isDepartGroup()) {
                                                    showDepartGroupDialog(swipeLayout.getSurfaceView().getContext(), groupId, teamInfo);
                                                } else {
                                                    DataRangers.Companion.clickButtonDismissGroup();
                                                    // Uses the holder's position at click time, which
                                                    // can differ from the position bound here.
                                                    mOnSwipeClickListener.dismiss(teamInfo, holder.getAdapterPosition());
                                                }
                                            }
                                            break;
                                        case PARTNER:
                                            if (mOnSwipeClickListener != null) {
                                                if (teamInfo.isDepartGroup()) {
                                                    showDepartGroupDialog(swipeLayout.getSurfaceView().getContext(), groupId, teamInfo);
                                                } else {
                                                    DataRangers.Companion.clickButtonQuitGroup();
                                                    mOnSwipeClickListener.leave(teamInfo, holder.getAdapterPosition());
                                                }
                                            }
                                            break;
                                        case STAR:
                                            if (mOnSwipeClickListener != null) {
                                                // Star removal calls removeStar for any group; only
                                                // non-department groups also log the analytics
                                                // event.
                                                if (teamInfo.isDepartGroup()) {
                                                    mOnSwipeClickListener.removeStar(teamInfo, holder.getAdapterPosition());
                                                } else {
                                                    DataRangers.Companion.clickButtonCancelStarMark();
                                                    mOnSwipeClickListener.removeStar(teamInfo, holder.getAdapterPosition());
                                                }
                                            }
                                            break;
                                    }
                                    return;
                                }
                                // First stage: a listener returning true consumes the click, so
                                // rows close and the team is not armed; it receives the position
                                // from bind time.
                                if (mOnSwipeClickListener != null && mOnSwipeClickListener.onClick(teamInfo, position)) {
                                    closeAllOpenItems();
                                    return;
                                }
                                // Arms the team, then fades the label to half alpha over 60 ms,
                                // swaps in the confirm text at the end and fades back over 60 ms.
                                delSet.add(teamInfo.getTeam_id());

                                ObjectAnimator hideAnim = ObjectAnimator.ofFloat(childHolder.swipeView, "alpha", 1, 0.5f);
                                hideAnim.setDuration(60);
                                hideAnim.setInterpolator(new DecelerateInterpolator());
                                hideAnim.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        childHolder.swipeView.setText(groupId == 0 ? R.string.p_session_dissmiss_group_tip : R.string.p_session_leave_group_tip);
                                        ObjectAnimator showAnim = ObjectAnimator.ofFloat(childHolder.swipeView, "alpha", 0.5f, 1);
                                        showAnim.setDuration(60);
                                        showAnim.start();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                                hideAnim.start();
                            });
                }

                // Tapping a row's surface opens the group chat, at most once per second.
                RxView.clicks(swipeLayout.getSurfaceView())
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {

                            // While a row is swiped open, a tap only closes rows; the check treats
                            // a first entry of -1 as no open row.
                            if (mItemManger.getOpenItems().size() > 0 && mItemManger.getOpenItems().get(0) != -1) {
                                closeAllOpenItems();
                                return;
                            }
                            // The team id is passed as both session id and user id.
                            V5ChatActivity.intent(swipeLayout.getSurfaceView().getContext())
                                    .rollback(1)
                                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .sid(teamInfo.getTeam_id())
                                    .name(teamInfo.getName())
                                    .uid(teamInfo.getTeam_id())
                                    .start();
                            DataRangers.Companion.clickButtonChat();
                        });
            }
            // The star icon shows only outside the star section and when the tag is true; a null
            // tag hides it, and a non-null tag must be a Boolean for the cast.
            childHolder.star.setVisibility(groupId == STAR || teamInfo.getTag() == null || !(boolean) teamInfo.getTag() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever the position.
        return com.branoro.wrap.R.id.swipe;
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Only the title row sticks to the top while the list scrolls.
        return position == 0;
    }

    /**
     * Holds a team row's views; the shared row layout's checkbox and description are hidden here
     * since this list uses neither.
     */
    public class GroupChildHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView swipeView;
        public View rlGroupItem;
        public View star;

        public GroupChildHolder(View itemView) {
            super(itemView);
            itemView.findViewById(com.drarezo.contacts.R.id.checkbox).setVisibility(View.GONE);
            itemView.findViewById(com.branoro.wrap.R.id.description).setVisibility(View.GONE);
            icon = itemView.findViewById(com.branoro.wrap.R.id.avatar);
            name = itemView.findViewById(R.id.name);
            swipeView = itemView.findViewById(R.id.swipe_tv);
            rlGroupItem = itemView.findViewById(R.id.surface_layout);
            star = itemView.findViewById(R.id.img_star);
        }
    }

    /**
     * Holds the divider view; it needs no binding.
     */
    public class DivideHolder extends RecyclerView.ViewHolder {

        public DivideHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the section title text and the collapse arrow that the title click rotates.
     */
    public class GroupHeaderHolder extends
            RecyclerView.ViewHolder {
        public TextView indexTV;
        public AppCompatImageView groupArrowIV;

        public GroupHeaderHolder(View itemView) {
            super(itemView);
            indexTV = itemView.findViewById(com.branoro.wrap.R.id.index);
            groupArrowIV = itemView.findViewById(R.id.group_arrow);
        }

    }

    /**
     * Holds the placeholder row shown when the star section is empty.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GroupListAdapter adapter, GroupsAdapter.ItemHolder holder, GroupSelectedItem groupSelectedItem);

        /**
         * Called on each title click after collapse has flipped, so isCollapse is the new state.
         */
        void onTitleClickListener(GroupListAdapter adapter, int groupId, boolean isCollapse, View itemView);
    }

    /**
     * Actions a swipe button triggers; adapterPosition is the row's position when clicked.
     */
    public interface OnSwipeClickListener {
        void leave(TeamInfo teamInfo, int adapterPosition);

        void dismiss(TeamInfo teamInfo, int adapterPosition);

        void removeStar(TeamInfo teamInfo, int adapterPosition);

        /**
         * Called on a first-stage click; returning true consumes it, so the row closes and no
         * confirmation is armed.
         */
        boolean onClick(TeamInfo teamInfo, int adapterPosition);
    }
}
