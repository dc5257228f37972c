/*
 * Shows organization users as rows in a search result list. Rows of view type 1 get a contacts
 * layout with an avatar, a linked-app icon, a name with the search keyword highlighted, an
 * optional department and position subtitle, a star, and either a checkbox or a call button. Title
 * and footer holders come from BaseSearchAdapter and only get their text here. SearchEnv decides
 * whether rows can be selected and whether several can be. Clicks on the checkbox are passed to
 * the row, so every selection goes through one handler that reports to mOnItemClickListener.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.aop.CustomAspect;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ContactsSearchAdapter extends BaseSearchAdapter<OrganizationUser> {


    public ContactsSearchAdapter(List<OrganizationUser> data, @NonNull SearchEnv env) {
        super(data, env);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 is the item row type
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_contacts, parent, false);
            return new ContactsSearchAdapter.ItemHolder(view);
        } else {
            // Title, footer and other row types are built by the base adapter.
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        holder.title.setText(R.string.p_search_tab_contacts);
    }

    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        // The base binding runs first, so the text set next replaces whatever it set.
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_contacts);
    }

    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder itemHolder, int position) {
        // The cast relies on onCreateViewHolder having built this holder type for item rows.
        final ContactsSearchAdapter.ItemHolder holder = (ContactsSearchAdapter.ItemHolder) itemHolder;
        final OrganizationUser item = getItem(position);

        GlideUtil.createContactHead(holder.avatar, item.getUid());

        // The same app key picks the linked-app icon and decides whether the description is shown.
        String appkey = item.getAppkey();
        AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appkey);

        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), OrgUtils.getShowName(item), getKeyword(), com.branoro.news.R.color.A06));
        // isDescriptionVisible also sets the description view's visibility itself. The subtitle is
        // only filled when it returns true and is built from the department name and position
        // name.
        if (isDescriptionVisible(appkey, holder.description)) {
            OrgUtils.setShowSubtitle(holder.description, item, OrgUtils.DisplayField.DepartmentName, OrgUtils.DisplayField.PositionName);
        }

        // The tag is read as a Boolean flag: a null or false tag hides the star. Any other tag
        // type would fail the cast.
        holder.star.setVisibility(item.getTag() != null && (boolean) item.getTag()
                ? View.VISIBLE : View.GONE);


        // Stays null when env is not selectable. In multiple mode it is passed to the checkbox
        // setup as it is.
        UserSelectedItem selectedItem = null;
        if (env.selectable()) {
            selectedItem = new UserSelectedItem(item);
        }

        // Multiple selection shows the checkbox in place of the call button, and env sets up the
        // checkbox for this item.
        if (env.isMultiple()) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.callBtn.setVisibility(View.GONE);
            env.setCheckBoxCanChooseOwn(holder.checkbox, selectedItem);
        } else {
            holder.checkbox.setVisibility(View.GONE);
            holder.callBtn.setVisibility(View.VISIBLE);
        }


        // Effectively final copy so the click lambdas can capture it.
        final UserSelectedItem finalSelectedItem = selectedItem;
        // The checkbox does not toggle itself (see ItemHolder), so its clicks are sent to the row
        // handler.
        holder.checkbox.setOnClickListener(v -> {
            holder.itemView.performClick();
        });
        // Three cases. In selectable multiple mode, if env.checkSelected allows it, the checkbox
        // is set to the opposite of membership in the selected set. For example, an item already
        // in the set becomes unchecked and onCheckChange gets false. In selectable single mode,
        // onItemSelect fires only if checkSelected allows it. Otherwise onItemClick gets the raw
        // OrganizationUser.
        holder.itemView.setOnClickListener(v -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    if (env.checkSelected(finalSelectedItem)) {
                        if (env.getSelectedItemSet().contains(finalSelectedItem)) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(itemHolder, finalSelectedItem, holder.checkbox.isChecked());
                        }
                    }
                } else {
                    if (mOnItemClickListener != null && env.checkSelected(finalSelectedItem)) {
                        mOnItemClickListener.onItemSelect(itemHolder, finalSelectedItem);
                    }
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemHolder, item);
                }
            }
        });
        // Only listeners that implement OnContactsItemClickListener hear about call button clicks.
        // Other listeners get nothing.
        holder.callBtn.setOnClickListener(v -> {
            if (mOnItemClickListener instanceof OnContactsItemClickListener) {
                ((OnContactsItemClickListener) mOnItemClickListener).onCallBtnClick(holder, item);
            }
        });

    }


    /**
     * Built once in the static initializer and shared by every call to isDescriptionVisible.
     */
    private static JoinPoint.StaticPart isDescriptionVisibleJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ContactsSearchAdapter.java", ContactsSearchAdapter.class);
        // Describes isDescriptionVisible by name, declaring class, parameter types and names, and
        // return type, for use in join points.
        isDescriptionVisibleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isDescriptionVisible", "com.drarezo.search.adapter.ContactsSearchAdapter", "java.lang.String:android.widget.TextView", "appKey:textView", "", "boolean"), 155);
    }

    @McAspect
    private boolean isDescriptionVisible(String appKey, TextView textView) {
        // Packs the receiver and both arguments into a join point. The advice reads its arguments
        // from there, not from its own parameters.
        JoinPoint joinPoint = Factory.makeJP(isDescriptionVisibleJoinPoint, this, this, appKey, textView);
        return isDescriptionVisibleAdvice(this, appKey, textView, joinPoint, CustomAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Shows the description, and returns true, unless the aspect's check on the app key in args[0]
     * matches. When it matches, the TextView in args[1] is set to GONE and false is returned.
     */
    private static final boolean isDescriptionVisibleAdvice(ContactsSearchAdapter adapter, String appKey, TextView textView, JoinPoint joinPoint, CustomAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
        boolean invoke;
        Object[] args = proceedingJoinPoint.getArgs();
        invoke = !CustomAspect.ajc$inlineAccessMethod$com_drarezo_aop_CustomAspect$com_drarezo_aop_CustomAspect$isMideaUser(aspectInstance, (String) args[0]);
        ((TextView) args[1]).setVisibility(invoke ? View.VISIBLE : View.GONE);
        return invoke;
    }

    private static final boolean isDescriptionVisibleBody(ContactsSearchAdapter adapter, String appKey, TextView textView, JoinPoint joinPoint) {
        return true;
    }

    /**
     * Its fields are filled by ContactsSearchAdapter$ItemHolder_ViewBinding during
     * ButterKnife.bind.
     */
    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(R.id.call_btn)
        AppCompatImageView callBtn;
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.img_star)
        View star;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Turns off the checkbox's own toggling, so only the row click handler changes its
            // checked state.
            checkbox.enableToggleOnClick(false);
        }
    }

    public interface OnContactsItemClickListener extends BaseSearchAdapter.OnItemClickListener<OrganizationUser> {
        /**
         * Added to the base listener so the call button can report the clicked holder and user.
         */
        void onCallBtnClick(ContactsSearchAdapter.ItemHolder holder, OrganizationUser item);
    }


}
