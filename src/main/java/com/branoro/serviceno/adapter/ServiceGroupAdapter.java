/*
 * Feeds a sticky-header swipe list of ServiceInfo rows, grouped by the category that SNCateHelper
 * derives from each item's business type. setData stores the list, rebuilds the category order in
 * sectionsGroup and reapplies any active keyword filter. getCount and getServiceItem then read
 * filterList when it is set and the full data otherwise, and getHeaderId maps an item's category
 * to its index in sectionsGroup. Each row carries its position as a string tag, so one shared
 * click listener can report deletes and taps to the ServiceAction host. The swipe listener
 * remembers the last opened row so closeSwipe can shut it.
 */
package com.branoro.serviceno.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.branoro.adapter.MdBaseSwipeAdapter;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.util.SNCateHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ServiceGroupAdapter extends MdBaseSwipeAdapter<ServiceInfo> implements StickyListHeadersAdapter {
    /**
     * Distinct category ids in order of first appearance in the full data; a category's index here
     * is the header id of its rows.
     */
    Integer[] sectionsGroup = new Integer[0];
    Integer[] sectionIndices = new Integer[0];

    /**
     * Rows matching the current keyword, or null when no filter is active; null, not an empty
     * list, is what sends getCount and getServiceItem back to the full data.
     */
    private List<ServiceInfo> filterList = null;

    /**
     * Host callbacks: delete and tap of a row, plus whether the group with a given header id is
     * collapsed, which picks the header arrow image.
     */
    public interface ServiceAction {
        void onDel(ServiceInfo info);
        void onClick(ServiceInfo item);
        boolean isHeaderCollapsed(Long itemId);
    }

    /**
     * Walks the data and emits 0, then one more increasing counter value each time a row's
     * category differs from the previous row's; categories A, A, B, A give [0, 1, 2].
     */
    private Integer[] getSectionIndices() {
        AppMethodBeat.i(70515);
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        int section = 0;
        Integer lastFirstLetter = SNCateHelper.INSTANCE.getCateName(getServiceItem(0).getBusinessType());
        sectionIndices.add(0);
        for (ServiceInfo info : getDatas()) {
            Integer letter = SNCateHelper.INSTANCE.getCateName(info.getBusinessType());
            if (!letter.equals(lastFirstLetter)) {
                section++;
                sectionIndices.add(section);
                lastFirstLetter = letter;
            }
        }
        Integer[] sections = new Integer[sectionIndices.size()];
        sections = sectionIndices.toArray(sections);
        AppMethodBeat.o(70515);
        return sections;
    }


    /**
     * Each category is kept once, in the order it first occurs: categories A, B, A, C give [A, B,
     * C].
     */
    private Integer[] getSectionsGroup() {
        AppMethodBeat.i(70514);
        ArrayList<Integer> sections = new ArrayList<Integer>();
        for (ServiceInfo info : getDatas()) {
            Integer cateType = SNCateHelper.INSTANCE.getCateName(info.getBusinessType());
            if (!sections.contains(cateType)) {
                sections.add(cateType);
            }
        }
        Integer[] sections_array = new Integer[sections.size()];
        sections_array = sections.toArray(sections_array);
        AppMethodBeat.o(70514);
        return sections_array;
    }

    static class ViewHolder {
        SwipeLayout swipe;
        ImageView icon_iv;
        TextView name_tv;
        TextView summary_tv;
        TextView count_tv;
        TextView del;
        View container;
    }

    static class HeaderViewHolder {
        TextView index;
        ImageView ivArrow;
    }

    private ServiceAction action;

    public void setAction(ServiceAction action) {
        this.action = action;
    }

    /**
     * Shared by every row's delete button and container, it reads the position back from the
     * string tag set in fillValues, so that tag must always be a decimal position. A delete is
     * reported only for a non-null item, while a tap is passed on even when the lookup gives null.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppMethodBeat.i(73018);
            int id = v.getId();
            int position = Integer.parseInt(v.getTag().toString());
            if (id == R.id.del_tv) {
                ServiceInfo item = getServiceItem(position);
                if (item != null && action != null) {
                    action.onDel(item);
                }
            } else if (id == R.id.container) {
                ServiceInfo item = getServiceItem(position);
                if (action != null) {
                    action.onClick(item);
                }
            }
            AppMethodBeat.o(73018);
        }
    };

    private SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {

        }

        @Override
        public void onOpen(SwipeLayout layout) {
            AppMethodBeat.i(81651);
            // Only the most recently opened row is kept, and that is the one closeSwipe closes.
            cur_swipeLayout = layout;
            AppMethodBeat.o(81651);
        }

        @Override
        public void onStartClose(SwipeLayout layout) {

        }

        @Override
        public void onClose(SwipeLayout layout) {

        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

        }
    };

    private SwipeLayout cur_swipeLayout;

    public ServiceGroupAdapter() {
        AppMethodBeat.i(70505);
        AppMethodBeat.o(70505);
    }



    @Override
    public void fillValues(final int position, View convertView) {
        AppMethodBeat.i(70512);
        // The tag is the ViewHolder built in generateView, so every view bound here must come from
        // that method.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        ServiceInfo item = getServiceItem(position);
        if (item != null) {
            // Title and subtitle are chosen by the string form of the current locale, while filter
            // matches against getTitle and getSummary instead.
            holder.name_tv.setText(item.getServiceTitle(LocaleHelper.getLocale(holder.summary_tv.getContext()).toString()));
            holder.summary_tv.setText(item.getServiceSubTitle(LocaleHelper.getLocale(holder.summary_tv.getContext()).toString()));
            // The icon is center-cropped, then given 8dp rounded corners, with the default icon as
            // a placeholder while it loads.
            Glide.with(convertView.getContext()).load(item.getIcon()).apply(new RequestOptions().placeholder(R.drawable.sn_default_icon)
                    .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(convertView.getContext(), 8)))
                    .dontAnimate())
                    .into(holder.icon_iv);
        }
        // Tags are rewritten on every bind because recycled views move between positions.
        holder.del.setTag(String.valueOf(position));
        holder.del.setOnClickListener(onClick);

        holder.container.setTag(String.valueOf(position));
        holder.container.setOnClickListener(onClick);
        // Removing the listener before adding it keeps a recycled row from collecting the same
        // listener more than once.
        holder.swipe.removeSwipeListener(swipeListener);
        holder.swipe.addSwipeListener(swipeListener);
        AppMethodBeat.o(70512);
    }


    private String keyword = null;

    public void filter(final String keyword) {
        AppMethodBeat.i(70521);
        // The keyword is stored before anything else so setData can rerun the same filter later.
        this.keyword = keyword;
        // A null or empty keyword clears the filter and shows the full list again.
        if (TextUtils.isEmpty(keyword)) {
            filterList = null;
            notifyDataSetChanged();
        } else {
            // With no scheduler given, this chain runs synchronously, so filterList is replaced
            // and the list is refreshed before filter returns. Matching is a case-sensitive
            // substring test on the title, then the summary, and an item with neither field
            // containing the keyword is dropped.
            Observable.fromIterable(mDatas)
                    .filter(new Predicate<ServiceInfo>() {

                        @Override
                        public boolean test(ServiceInfo info) throws Exception {
                            AppMethodBeat.i(70527);
                            if (info.getTitle() != null && info.getTitle().contains(keyword)) {
                                AppMethodBeat.o(70527);
                                return true;
                            }
                            if (info.getSummary() != null && info.getSummary().contains(keyword)) {
                                AppMethodBeat.o(70527);
                                return true;
                            }
                            AppMethodBeat.o(70527);
                            return false;
                        }
                    })
                    .toList()
                    .subscribe(new Consumer<List<ServiceInfo>>() {
                        @Override
                        public void accept(List<ServiceInfo> infos) throws Exception {
                            AppMethodBeat.i(70526);
                            filterList = infos;
                            notifyDataSetChanged();
                            AppMethodBeat.o(70526);
                        }
                    });
        }
        AppMethodBeat.o(70521);
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        AppMethodBeat.i(70507);
        // Inflated without a parent, so the layout params of the XML root are not applied at
        // inflate time.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_service_list_item_swipe, null);
        ViewHolder holder = new ViewHolder();
        holder.swipe = v.findViewById(R.id.swipe);
        holder.icon_iv = v.findViewById(R.id.icon_iv);
        holder.name_tv = v.findViewById(R.id.name_tv);
        holder.summary_tv = v.findViewById(R.id.summary_tv);
        holder.count_tv = v.findViewById(R.id.count_tv);
        holder.del = v.findViewById(R.id.del_tv);
        holder.container = v.findViewById(R.id.container);
        v.setTag(holder);
        AppMethodBeat.o(70507);
        return v;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id whatever its position.
        return R.id.swipe;
    }

    @Override
    public long getHeaderId(int position) {
        AppMethodBeat.i(70520);
        // With sectionsGroup [A, B, C], an item in category C gets header id 2. A category missing
        // from sectionsGroup falls back to 0 and shares the first group's header.
        for (int i = 0; i < sectionsGroup.length; i++) {
            if(sectionsGroup[i].equals(SNCateHelper.INSTANCE.getCateName(getServiceItem(position).getBusinessType()))){
                AppMethodBeat.o(70520);
                return i;
            }
        }
        AppMethodBeat.o(70520);
        return 0;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(70517);
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sn_view_group_header, parent, false);
            holder.index = convertView.findViewById(R.id.index);
            holder.ivArrow = convertView.findViewById(R.id.arrow);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        //set header text to the category name

        ServiceInfo item = getServiceItem(position);
        if (item != null) {
            // The category value goes to setText as an int, so it is a string resource id; "#" is
            // shown when no item exists at this position.
            holder.index.setText(SNCateHelper.INSTANCE.getCateName(item.getBusinessType()));
        } else {
            holder.index.setText("#");
        }

        if (action != null) {
            holder.ivArrow.setVisibility(View.VISIBLE);
            // A collapsed group shows the "open" arrow and an expanded one the "collapse" arrow;
            // without an action the arrow is hidden.
            if (action.isHeaderCollapsed(getHeaderId(position))) {
                holder.ivArrow.setImageResource(R.drawable.p_contacts_arrow_open);
            } else {
                holder.ivArrow.setImageResource(R.drawable.p_contacts_arrow_collapse);
            }
        } else {
            holder.ivArrow.setVisibility(View.GONE);
        }

        AppMethodBeat.o(70517);
        return convertView;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(70523);
        if (filterList != null) {
            int count = filterList.size();
            AppMethodBeat.o(70523);
            return count;
        }
        int count = super.getCount();
        AppMethodBeat.o(70523);
        return count;
    }

    @Override
    public ServiceInfo getItem(int position) {
        AppMethodBeat.i(70525);
        ServiceInfo info = getServiceItem(position);
        AppMethodBeat.o(70525);
        return info;
    }

    public ServiceInfo getServiceItem(int position) {
        AppMethodBeat.i(70524);
        // A position past the end of filterList, or any position when no filter is set, is read
        // from the full data list.
        if (filterList != null && filterList.size() > position) {
            ServiceInfo info = filterList.get(position);
            AppMethodBeat.o(70524);
            return info;
        } else {
            ServiceInfo info = (ServiceInfo) super.getItem(position);
            AppMethodBeat.o(70524);
            return info;
        }
    }

    /**
     * True while a keyword filter is active, even when it matched nothing.
     */
    public boolean isFilterMode() {
        return filterList != null;
    }

    public void closeSwipe() {
        AppMethodBeat.i(70522);
        if (cur_swipeLayout != null) {
            cur_swipeLayout.close();
        }
        AppMethodBeat.o(70522);
    }

    @Override
    public void setData(Collection datas) {
        AppMethodBeat.i(70513);
        super.setData(datas);
        // Sections are rebuilt only for non-empty data, so an empty list keeps the previous
        // sectionsGroup and sectionIndices.
        if (getDatas().size() > 0) {
            sectionsGroup = getSectionsGroup();
            sectionIndices = getSectionIndices();
        }
        // An active filter is rerun with the stored keyword, so filterList reflects the new data
        // instead of the old.
        if (filterList != null) {
            filter(keyword);
        }
        AppMethodBeat.o(70513);
    }
}
