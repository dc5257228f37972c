/*
 * Backs an expandable list whose groups are courses and whose children are each course's
 * downloadable files, and keeps each visible file row in step with its download. getGroupView
 * records each group's expanded flag, and getChildView copies that flag onto the child's fileId,
 * caches the row view under the same fileId and draws it from the JSON held in the item's extra.
 * Download events from EventBus parse the same JSON fields and go through
 * updateProgressAndStatusView, which only touches a cached row whose fileId is flagged expanded.
 * The constructor registers with EventBus, so onDestroy must be called to unregister it.
 */
package com.branoro.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.drarezo.util.FileUtils;
import com.branoro.course.R;
import com.branoro.course.bean.DownloadBean;
import com.branoro.course.database.CourseEntityDao;
import com.branoro.course.event.CourseEvent;
import com.branoro.course.model.CourseEntityInfo;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.model.DownloadStateType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<CourseInfo> courseInfoList;
    /**
     * When true, group headers show a checkbox bound to groupSelectedSet; when false, getGroupView
     * drops each drawn group's position from that set.
     */
    private boolean isGroupSelectMode;
    //<String, View> String=fileId
    private ConcurrentHashMap<String, View> cacheItemsView;
    //<String, Boolean> String=fileId, or courseID + groupPosition for groups
    private ConcurrentHashMap<String, Boolean> cacheExpandedMap;
    //Integer=GroupPosition
    private Set<Integer> groupSelectedSet;
    /**
     * Only created and handed out here; nothing in this adapter adds to it.
     */
    private Set<Integer> childSelectedSet;
    private PlayListener playListener;
    private CheckListener checkListener;
    /**
     * Shared download controller that the play icon's click handlers use to pause or resume a
     * file.
     */
    private DownloadBean downloadBean;
    private Gson gson;

    /**
     * Format strings read once in the constructor: out_size_down takes the downloaded and total
     * sizes, out_size takes the total size, and out_total_course takes a child count.
     */
    String out_size_down;
    String out_size;
    String out_total_course;

    /**
     * Returns the set itself, so changes made by the caller are seen by getGroupView.
     */
    public Set<Integer> getGroupSelectedSet() {
        return groupSelectedSet;
    }

    public Set<Integer> getChildSelectedSet() {
        return childSelectedSet;
    }

    /**
     * Holds the header views looked up once per inflated group view; it is stored as the view's
     * tag so recycled views skip findViewById.
     */
    static class GroupViewHolder {
        TextView header;
        TextView count;
        CheckBox checkbox;
        LinearLayout headerLayout;
        ImageView expandTag;

        GroupViewHolder(View view) {
            checkbox = view.findViewById(R.id.checkbox);
            header = view.findViewById(R.id.header);
            count = view.findViewById(R.id.count);
            headerLayout = view.findViewById(R.id.header_layout);
            expandTag = view.findViewById(R.id.expandTag);
        }
    }

    static class ChildViewHolder {
        View topLine;
        TextView title;
        TextView progress;
        TextView date;
        LinearLayout titleLayout;
        ImageView play;
        RelativeLayout itemLayout;

        ChildViewHolder(View view) {
            topLine = view.findViewById(R.id.top_line);
            title = view.findViewById(R.id.title);
            progress = view.findViewById(R.id.progress);
            date = view.findViewById(R.id.date);
            titleLayout = view.findViewById(R.id.title_layout);
            play = view.findViewById(R.id.play);
            itemLayout = view.findViewById(R.id.item_layout);
        }
    }

    /**
     * Registering here means the adapter receives events from construction onward, until onDestroy
     * unregisters it.
     */
    public ExpandableListAdapter(Context context) {
        this.context = context;
        courseInfoList = new ArrayList<>();
        cacheItemsView = new ConcurrentHashMap<>();
        cacheExpandedMap = new ConcurrentHashMap<>();
        groupSelectedSet = new HashSet<>();
        childSelectedSet = new HashSet<>();
        downloadBean = DownloadBean.getInstance(context);
        gson = new Gson();
        out_size_down = context.getString(R.string.out_size_down);
        out_size = context.getString(R.string.out_size);
        out_total_course = context.getString(R.string.out_total_course);
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);

    }

    /**
     * Each event handler runs on the main thread because the update path changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseEvent.DownDoneEvent event) {
        handleEvent(event.getItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseEvent.DownLoadingEvent event) {
        handleEvent(event.getItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseEvent.DownPauseEvent event) {
        handleEvent(event.getItem());
    }

    /**
     * The extra field is JSON read into a map with the keys size, down_length, date and state. The
     * parse calls expect size, down_length and state as numeric text. This method has no catch of
     * its own, so a missing key or bad number throws out to the event dispatch.
     */
    private void handleEvent(CourseEntityInfo item) {

        if (item != null) {
            final String fileId = item.getFileID();
            final boolean isVideoType = item.isVideoType();
            String extra = item.getExtra();
            HashMap<String, String> downMap = gson.fromJson(extra, HashMap.class);
            final long size = Long.parseLong(downMap.get("size"));
            final long downLength = Long.parseLong(downMap.get("down_length"));
            final String downloadDate = downMap.get("date");
            final DownloadStateType state = DownloadStateType.getType(Integer.parseInt(downMap.get("state")));
            updateProgressAndStatusView(item, fileId, size, downLength, downloadDate, state, isVideoType);
        }
    }

    /**
     * Acts only when a row view is cached for fileId and that fileId's expanded flag is true;
     * otherwise it does nothing. It hides the date, then picks the progress text, the play icon
     * and the click handlers from the state. Any exception inside is caught and logged, so one bad
     * row does not stop the caller.
     */
    void updateProgressAndStatusView(final CourseEntityInfo item, final String fileId, long size, long downLen, String downloadDate, DownloadStateType state, final boolean isVideoType) {
        try {
            if (cacheItemsView != null) {
                final View view = cacheItemsView.get(fileId);
                if (view != null) {
                    Boolean isExpandedTag = cacheExpandedMap.get(fileId);
                    if (isExpandedTag != null && isExpandedTag) {
                        //刷新
                        TextView progress = view.findViewById(R.id.progress);
                        TextView date = view.findViewById(R.id.date);
                        date.setVisibility(View.INVISIBLE);
                        final ImageView play = view.findViewById(R.id.play);
                        String progressSize = null;
                        // States not listed here leave progressSize null and keep whatever click
                        // handlers the view already had.
                        switch (state) {
                            case DOWNLOADING:
                            case START:
                                // Shows downloaded and total bytes, each passed through
                                // FileUtils.byte2FitMemorySize, inside the out_size_down format.
                                progressSize = String.format(out_size_down, FileUtils.byte2FitMemorySize(downLen), FileUtils.byte2FitMemorySize(size));
                                play.setImageResource(R.drawable.out_ic_pause);
                                // The handler looks up the stored record by fileId at click time,
                                // so the pause acts on the current database entry. A failed query
                                // is printed and the pause is skipped.
                                play.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The icon is swapped at once; the pause event that
                                        // follows redraws the row through handleEvent.
                                        play.setImageResource(R.drawable.out_ic_download);
                                        try {
                                            CourseEntityDao countryDao = CourseEntityDao.getInstance(context);
                                            CourseEntityInfo info = countryDao.query(fileId);
                                            downloadBean.pause(info);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                            case PAUSE:
                                progressSize = String.format(out_size_down, FileUtils.byte2FitMemorySize(downLen), FileUtils.byte2FitMemorySize(size));
                                play.setImageResource(R.drawable.out_ic_download);
                                // Mirror of the downloading case: clicking resumes the download
                                // through downloadBean and shows the pause icon straight away.
                                play.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        play.setImageResource(R.drawable.out_ic_pause);
                                        try {
                                            CourseEntityDao countryDao = CourseEntityDao.getInstance(context);
                                            CourseEntityInfo info = countryDao.query(fileId);
                                            downloadBean.download(info);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                            case DONE:
                                // A finished file shows only its total size, and the icon depends
                                // on whether the item is a video.
                                progressSize = String.format(out_size, FileUtils.byte2FitMemorySize(size));
                                if (isVideoType) {
                                    play.setImageResource(R.drawable.out_ic_play);
                                } else {
                                    play.setImageResource(R.drawable.out_ic_open_file);
                                }
                                // Both the whole row and the icon open the finished file through
                                // playListener. Nothing happens while no listener is set.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (playListener != null) {
                                                CourseEntityDao countryDao = CourseEntityDao.getInstance(context);
                                                CourseEntityInfo info = countryDao.query(fileId);
                                                playListener.onClick(info);
                                            }
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                play.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (playListener != null) {
                                                CourseEntityDao countryDao = CourseEntityDao.getInstance(context);
                                                CourseEntityInfo info = countryDao.query(fileId);
                                                playListener.onClick(info);
                                            }
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                        }
                        // Set after the switch so every handled state writes its text. The date
                        // text is updated even though the view was made invisible above.
                        progress.setText(progressSize);
                        date.setText(downloadDate);
                    }
                }
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
    }

    /**
     * Stores the reference without copying; the caller must call notifyDataSetChanged to redraw. A
     * null list makes the count methods return 0.
     */
    public void setCourseInfoList(List<CourseInfo> courseInfoList) {
        this.courseInfoList = courseInfoList;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Takes effect the next time group headers are drawn, so a redraw is needed afterwards.
     */
    public void setGroupSelectMode(boolean groupSelectMode) {
        isGroupSelectMode = groupSelectMode;
    }

    public 	void setCheckListener(CheckListener checkListener){
        this.checkListener = checkListener;
    }

    /**
     * Clearing both caches means download events are ignored for a row until getGroupView and
     * getChildView run again and put it back.
     */
    @Override
    public void notifyDataSetChanged() {
        if (cacheItemsView != null) {
            cacheItemsView.clear();
        }
        if (cacheExpandedMap != null) {
            cacheExpandedMap.clear();
        }
        super.notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list; an out-of-range position on a non-empty list throws
     * from List.get.
     */
    public CourseInfo getGroupItem(int groupPosition) {
        if (courseInfoList != null && !courseInfoList.isEmpty()) {
            return courseInfoList.get(groupPosition);
        }
        return null;
    }

    /**
     * Returns null when the list or the group is null, or the group has no children.
     */
    public CourseEntityInfo getChildItem(int groupPosition, int childPosition) {
        if (courseInfoList != null) {
            CourseInfo info = courseInfoList.get(groupPosition);
            if (info != null) {
                List<CourseEntityInfo> items = info.getList();
                if (items != null && !items.isEmpty()) {
                    return items.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        if (courseInfoList != null) {
            return courseInfoList.size();
        }
        return 0;
    }

    /**
     * Gives 0 for a null list, a null group or a null or empty child list, so such groups expand
     * to nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (courseInfoList != null) {
            CourseInfo info = courseInfoList.get(groupPosition);
            if (info != null) {
                List<CourseEntityInfo> items = info.getList();
                if (items != null && !items.isEmpty()) {
                    return items.size();
                }
            }
        }
        return 0;
    }

    @Override
    public CourseInfo getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    /**
     * Ids are plain positions; hasStableIds returns false, so the list does not treat them as
     * stable.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses the holder stored in the view's tag. All binding is wrapped in a catch that logs, so
     * a failure still returns a view.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_out_lesson_header, null);
            GroupViewHolder holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }
        final GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        try {
            boolean isSelected = groupSelectedSet.contains(groupPosition);
            if (isGroupSelectMode) {
                // The listener captures this groupPosition and replaces the one bound for the
                // view's earlier group. It is attached before setChecked, so on a recycled
                // checkbox whose state differs, setChecked fires it, which rewrites the same set
                // entry and notifies checkListener.
                holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            groupSelectedSet.add(groupPosition);
                        } else {
                            groupSelectedSet.remove(groupPosition);
                        }

                        if (checkListener != null) {
                            checkListener.onClick(isChecked, groupPosition);
                        }

                    }
                });
                holder.checkbox.setChecked(isSelected);
                holder.checkbox.setVisibility(View.VISIBLE);
            } else {
                // Leaving select mode clears each group's selection as its header is drawn, so
                // headers that are not drawn keep their entries.
                if (isSelected) {
                    groupSelectedSet.remove(groupPosition);
                }
                holder.checkbox.setChecked(false);
                holder.checkbox.setVisibility(View.GONE);
            }
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MLog.d("CheckBox click");
                }
            });
            CourseInfo info = getGroupItem(groupPosition);
            if (info != null) {
                // The key joins the course ID with the group position; getChildView reads it to
                // learn whether this group is open.
                cacheExpandedMap.put(info.getCourseID() + groupPosition, isExpanded);
                holder.header.setText(info.getName());
                holder.count.setTextColor(Color.DKGRAY);
                // If the localized format contains the character 个, the count is formatted as is.
                // Otherwise an English suffix is added: a count of 1 gives " Courseware" and 3
                // gives " Coursewares".
                if (out_total_course.contains("个")) {
                    holder.count.setText(String.format(out_total_course, getChildrenCount(groupPosition)));
                } else {
                    String suffix = getChildrenCount(groupPosition) != 1 ? " Coursewares" : " Courseware";
                    holder.count.setText(String.format(out_total_course, getChildrenCount(groupPosition)) + suffix);
                }
            }
            ImageView imageView = convertView.findViewById(R.id.expandTag);
            // The arrow shows the state passed in by the list, not the cached flag.
            if (isExpanded) {
                imageView.setImageResource(R.drawable.out_arrow_down);//展开状态
            } else {//收缩状态
                imageView.setImageResource(R.drawable.out_arrow_right);
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return convertView;
    }

    /**
     * Binds a file row and registers it for later download updates. The top divider line appears
     * only on the first child of a group.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_out_lesson_item, null);
            ChildViewHolder holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        final View mView = view;
        final ChildViewHolder holder = (ChildViewHolder) view.getTag();
        try {
            CourseInfo groupInfo = getGroupItem(groupPosition);
            final CourseEntityInfo item = getChildItem(groupPosition, childPosition);
            if (childPosition == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
            } else {
                holder.topLine.setVisibility(View.GONE);
            }
            if (item != null) {
                if (groupInfo != null) {
                    // Copies the group's expanded flag onto the child's fileId for
                    // updateProgressAndStatusView to check. ConcurrentHashMap rejects null values,
                    // so if no flag was recorded for the group, the put throws and the catch below
                    // logs it, leaving the row undrawn.
                    cacheExpandedMap.put(item.getFileID(), cacheExpandedMap.get(groupInfo.getCourseID() + groupPosition));
                }
                // The view is cached by fileId so that download events can find the row later. A
                // recycled view is first dropped from the entry of its earlier fileId.
                cacheItemsView.values().remove(mView);
                cacheItemsView.put(item.getFileID(), mView);
                final String fileId = item.getFileID();
                String extra = item.getExtra();
                // With no download record, the row shows the ready-to-download text and the pause
                // icon, with no click handler.
                if (!TextUtils.isEmpty(extra)) {
                    HashMap<String, String> downMap = gson.fromJson(extra, HashMap.class);
                    final long size = Long.parseLong(downMap.get("size"));
                    final long downLength = Long.parseLong(downMap.get("down_length"));
                    final String downloadDate = downMap.get("date");
                    final DownloadStateType state = DownloadStateType.getType(Integer.parseInt(downMap.get("state")));
                    // Draws the row through the same path the download events use, so the first
                    // draw and later updates look the same.
                    updateProgressAndStatusView(item, fileId, size, downLength, downloadDate, state, item.isVideoType());
                } else {
                    final ImageView play = mView.findViewById(R.id.play);
                    play.setImageResource(R.drawable.out_ic_pause);
                    play.setOnClickListener(null);
                    holder.progress.setText(R.string.out_ready_download);
                    holder.progress.setVisibility(View.VISIBLE);
                }
                holder.title.setText(item.getFilename());
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return view;
    }

    /**
     * Returning true lets child clicks reach the list's child click handling.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 播放接口
     */
    public interface PlayListener {
        /**
         * Receives the record re-read from the database by fileId when a finished row or its icon
         * is clicked.
         */
        void onClick(CourseEntityInfo item);
    }

    public interface CheckListener {
        /**
         * Called with the new checked state and the group position whenever a header checkbox
         * changes.
         */
        void onClick(boolean isChecked,int position);
    }
}
