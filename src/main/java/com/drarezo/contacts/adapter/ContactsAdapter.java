/*
 * Supplies a RecyclerView with one contact group, laid out as a header row, one swipeable row per
 * contact entry, and a trailing spacer row. The header sticks to the top and shows the group name
 * with a member count. Tapping the header toggles a collapsed state, which hides every contact row
 * by shrinking the item count to two and notifying the removal or insertion of that range. Contact
 * rows swipe open to a delete button on the right edge. Row and delete clicks are throttled and
 * passed to listeners that the caller sets, and some display details go through
 * @McAspect-annotated helpers.
 */
package com.drarezo.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.util.RotateUtil;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.bean.ConfigBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ContactsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements StickyHeaders {

  /**
   * View types for the three row kinds. They are chosen purely by position, so these values only
   * need to be distinct.
   */
  public static final int TITLE = 0;
  public static final int ITEM = 1;
  public static final int DIVIDING = 2;
  private Context context;
  /**
   * When true, the contact rows are left out of getItemCount, so only the header and spacer
   * remain.
   */
  private boolean collapse;
  private ContactGroup contactGroup;
  /**
   * Backs rows 1..n. Adapter position p maps to index p - 1, because row 0 is the header.
   */
  private List<ContactUserMap> userMapList = new ArrayList<>();
  private OnItemClickListener itemClickListener;
  private OnContactDelListener delListener;
  private onTitleClickListener onTitleClickListener;// 标题点击事件



  public ContactsAdapter(Context context) {
    this.context = context;
  }

  public interface OnContactDelListener {
    void delContact(ContactUserMap item, int position);
  }

  public interface OnItemClickListener {
    void onItemClick(View view, ContactUserMap item, int position);
  }

  public interface onTitleClickListener {
    void onItemClick(View view, ContactGroup item, int position);
  }

  @Override
  public int getItemViewType(int position) {
    // The header is tested first, so with a count of 2 position 0 is the header and position 1 the
    // spacer. With 3 contacts expanded the count is 5: 0 is the header, 1 to 3 are contacts, and 4
    // is the spacer.
    if (position == 0) {
      return TITLE;
    } else if (position == getItemCount() - 1) {
      return DIVIDING;
    } else {
      return ITEM;
    }
  }

  @Override
  public int getItemCount() {
    // The two extra rows are the header and the spacer, which stay visible even when collapsed or
    // when the list is empty.
    return collapse ? 2 : (userMapList == null ? 0 : userMapList.size()) + 2;
  }

  public int getUserCount() {
    return (userMapList == null ? 0 : userMapList.size());
  }

  public ContactUserMap getItem(int position) {
    // Shifts by one to skip the header, so position 2 reads list index 1. Calling it with position
    // 0 would ask for index -1.
    return userMapList != null ? userMapList.get(position - 1) : null;
  }

  public boolean isCollapse() {
    return collapse;
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    int viewType = getItemViewType(position);
    switch (viewType) {
      case TITLE:
        TitleHolder holder = (TitleHolder) viewHolder;
        // The icon is reset on every bind, and the rotation set below then shows whether the group
        // is open or closed.
        holder.arrowIV.setImageResource(com.branoro.wrap.R.drawable.p_contacts_arrow_collapse);
        if(contactGroup != null){
          if(contactGroup.getType() == 1){
            holder.nameTV.setText(context.getString(R.string.p_contacts_focused));
            holder.nameTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.p_contacts_star), null, null, null);
            // The guide flag is inverted, so the guide is requested while the stored flag is
            // false. The cast below requires the adapter's context to be an Activity whenever a
            // type 1 group is shown.
            boolean firstContact = !ConfigBean.getInstance().getBoolean("show_first_contact_guide");
            //判断是否打开过关注联系人功能, 没打开的话弹引导
            showGuideView(firstContact, (Activity)context, holder.nameTV);
          } else {
            holder.nameTV.setText(contactGroup.getName());
            holder.nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
          }
          // The member count is appended after the label and uses Locale.US, so the digits are
          // formatted the same whatever the device locale.
          holder.nameTV.append(String.format(Locale.US, context.getString(R.string.p_contacts_group_member_num), contactGroup.getMembers()));
        }
        // 180 degrees marks the collapsed state. The click handler animates between 0 and 180 to
        // match before flipping the flag.
        holder.arrowIV.setRotation(collapse ? 180 : 0);
        holder.itemView.setOnClickListener(v -> {
          if (collapse) {
            RotateUtil.rotate(holder.arrowIV, 180, 0);
          } else {

            RotateUtil.rotate(holder.arrowIV, 0, 180);
          }
          setCollapse(!collapse);
          // The header is rebound and any open swipe rows are closed after a 200 ms delay. This
          // lets the arrow animation and the range insert or remove run first.
          v.postDelayed(() -> {
            notifyItemChanged(0);
            mItemManger.closeAllItems();
          }, 200);
          if (onTitleClickListener != null) {
            onTitleClickListener.onItemClick(holder.itemView, contactGroup, position);
          }
        });
        break;
      case ITEM:
        ContactUserMap item = getItem(position);
        if (item == null) {
          return;
        }
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        if(item.getUser() != null){
          showUserHeadPhoto(itemHolder.head, item.getUser(), itemHolder.contactLinkAppImg);
          itemHolder.title.setText(OrgUtils.getShowName(item.getUser()));
          if (isVisible(item.getAppKey(), itemHolder.subtitle)) {
            OrgUtils.setShowSubtitle(itemHolder.subtitle, item.getUser(), OrgUtils.DisplayField.DepartmentName, OrgUtils.DisplayField.PositionName);
          }
          showRemarks(itemHolder.subtitle, item.getUser());
        } else if(item.getUser() == null && item.getUid() != null){
          GlideUtil.createContactHead(itemHolder.head, item.getUid(), item.getAppKey());
          itemHolder.contactLinkAppImg.setImageDrawable(null);
          itemHolder.title.setText(item.getUid());
          itemHolder.subtitle.setText(R.string.mc_not_in_org);
        }
        // Registers this row with the swipe item manager so its open or closed state follows the
        // position.
        mItemManger.bindView(itemHolder.itemView, position);
        // The cast assumes the root of view_contact_group_item is a SwipeLayout.
        final SwipeLayout itemLayout = (SwipeLayout) itemHolder.itemView;
        itemLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        itemLayout.addDrag(SwipeLayout.DragEdge.Right, itemHolder.del);
        itemLayout.setClickToClose(true);
        if (itemLayout.getCurrentBottomView() != null) {
          // throttleFirst ignores repeat taps within one second. All swipe rows are closed before
          // the delete callback is given the entry and its position.
          RxView.clicks(itemLayout.getCurrentBottomView()).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            mItemManger.closeAllItems();
            if (null != delListener) {
              delListener.delContact(item, position);
            }
          });
        }
        RxView.clicks(itemLayout.getSurfaceView()).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
          // If any row is swiped open, a tap on a row only closes it. The item click fires only
          // when nothing is open, that is, when the open list is empty or its first entry is -1.
          if (mItemManger.getOpenItems().size() > 0 && !mItemManger.getOpenItems().get(0).equals(-1)) {
            mItemManger.closeAllItems();
          } else if (null != itemClickListener) {
            itemClickListener.onItemClick(itemHolder.itemView, item, position);
          }
        });

        break;
      case DIVIDING:

        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case TITLE:
        View view = LayoutInflater.from(context).inflate(R.layout.view_contact_group_header, parent, false);
        holder = new TitleHolder(view);
        break;
      case ITEM:
      // Any unknown view type falls through to a contact row holder.
      default:
        view = LayoutInflater.from(context).inflate(R.layout.view_contact_group_item, parent, false);
        holder = new ItemHolder(view);
        break;
      case DIVIDING:
        View dividingView = createDivisionView(context);
        holder = new DivideHolder(dividingView);
        break;
    }
    return holder;
  }

  /**
   * The spacer row is created in code as a full-width view, 15 dp tall, filled with the background
   * color.
   */
  private View createDivisionView(Context context) {
    View divideView = new View(context);
    divideView.setBackgroundColor(ContextCompat.getColor(context, R.color.p_contacts_bg));
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 15));
    divideView.setLayoutParams(layoutParams);
    return divideView;
  }

  @Override
  public boolean isStickyHeader(int position) {
    // Only the header row is reported as sticky.
    return position == 0;
  }

  @Override
  public int getSwipeLayoutResourceId(int i) {
    // Tells the swipe adapter which view id in each row is the SwipeLayout that it tracks.
    return com.branoro.wrap.R.id.swipe;
  }

  public void setCollapse(boolean collapse) {
    // Notifies only on a real change, so repeated calls with the same value do not send duplicate
    // range events. With 3 contacts, collapsing removes positions 1 to 3 and the spacer moves from
    // 4 to 1.
    if(this.collapse != collapse){
      this.collapse = collapse;
      if(collapse){
        notifyItemRangeRemoved(1, userMapList != null ? userMapList.size() : 0);
      } else {
        notifyItemRangeInserted(1,userMapList != null ? userMapList.size() : 0);
      }
    }
  }

  public ContactGroup getGroup() {
    return contactGroup;
  }

  /**
   * A null group is ignored. A non-null group's entries are appended to the current list and no
   * change is notified here.
   */
  public void setGroup(ContactGroup group) {
    if (group != null) {
      this.contactGroup = group;
      if (group.getContactUserMaps() != null) {
        userMapList.addAll(group.getContactUserMaps());
      }

    }
  }

  @McAspect
  private void showGuideView(boolean show, Activity activity, TextView gotoText) {
  }

  @McAspect
  private void showRemarks(TextView textView, OrganizationUser user) {

  }

  // The woven CustomAspect advice decides visibility from the app key and sets it on the text view
  @McAspect
  private boolean isVisible(String appKey, TextView textView) {
    return true;
  }


  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setOnTitleClickListener(ContactsAdapter.onTitleClickListener onTitleClickListener) {
    this.onTitleClickListener = onTitleClickListener;
  }

  @McAspect
  private void showUserHeadPhoto(ImageView head, OrganizationUser user, ImageView contactLinkAppImg) {
    // The avatar loads through Glide, and the small badge is set from the user's app key.
    GlideUtil.loadContactHead(head, user, null);
    AvChatUtil.otherAppUserIcon(contactLinkAppImg, user.getAppkey());
  }

  public void setOnContactDelListener(OnContactDelListener delListener) {
    this.delListener = delListener;
  }

  /**
   * Holds the header's arrow icon and name label.
   */
  public class TitleHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView arrowIV;
    public TextView nameTV;

    public TitleHolder(View itemView) {
      super(itemView);
      arrowIV = itemView.findViewById(R.id.group_arrow);
      nameTV = itemView.findViewById(R.id.group_name);
    }
  }

  /**
   * Holds the views of a contact row. The del view is the one attached as the right-edge drag view
   * when the row is bound.
   */
  public class ItemHolder extends RecyclerView.ViewHolder {
    public ImageView head;
    public TextView title;
    public TextView del;
    public ImageView contactLinkAppImg;
    public TextView subtitle;
    public View container;

    public ItemHolder(View itemView) {
      super(itemView);
      this.head = itemView.findViewById(com.branoro.wrap.R.id.icon_iv);
      this.title = itemView.findViewById(com.branoro.wrap.R.id.name_tv);
      this.subtitle = itemView.findViewById(R.id.subtitle_tv);
      this.container = itemView.findViewById(com.drarezo.contacts.R.id.container);
      this.del = itemView.findViewById(com.branoro.wrap.R.id.del_tv);
      this.contactLinkAppImg = itemView.findViewById(R.id.contact_link_app_img);
    }
  }

  /**
   * The spacer needs no bound data, so its holder only wraps the view made in code.
   */
  public class DivideHolder extends RecyclerView.ViewHolder {

    public DivideHolder(View itemView) {
      super(itemView);
    }
  }
}
