/*
 * Shows the signed-in user's offline courses in an expandable list, with one group per course and
 * its files as children. The user can play a file or, in edit mode, select whole courses and
 * delete them. On creation, init wires the listeners and initListData runs on an IO thread: it
 * saves any course passed in the intent, queries all courses for the current uid, then refreshUI
 * shows them and downCourse queues downloads of that course's missing files. The isEditMode flag
 * is shared by the options menu, the list click handlers and the bottom edit bar. Deletion asks
 * for confirmation, then delete clears database rows, files, unzipped directories and download
 * state off the main thread before reloading the list.
 */
package com.branoro.course.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.course.R;
import com.branoro.course.adapter.ExpandableListAdapter;
import com.branoro.course.bean.DownloadBean;
import com.branoro.course.database.CourseDao;
import com.branoro.course.database.CourseEntityDao;
import com.branoro.course.model.CourseEntityInfo;
import com.branoro.course.model.CourseInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.reactivestreams.Subscription;

/**
 * 离线课程
 */
public class DownloadActivity extends BaseActivity<CommonApplication> {

    /**
     * Intent extra key whose value is a Serializable CourseInfo, read once in init; when absent,
     * courseInfo stays null and nothing is saved or downloaded on entry.
     */
    public static final String COURSE_INFO_EXTRA = "courseInfo";

    TextView emptyTv;

    RelativeLayout emptyLayout;

    ExpandableListView listView;

    TextView checkTv;

    TextView deleteTv;

    LinearLayout editLayout;

    /**
     * True while the edit bar is visible and groups can be selected; it picks the menu title and
     * gates both group-click and checkbox handling.
     */
    private boolean isEditMode = false;
    private ExpandableListAdapter listAdapter;

    private CourseDao courseDao;
    private CourseEntityDao courseEntityDao;

    private DownloadBean downloadBean;
    /**
     * Course handed in through the intent, or null; initListData saves it and downCourse uses its
     * course ID to choose which files to fetch.
     */
    private CourseInfo courseInfo;

    /**
     * Must run after setContentView and before init, because init attaches listeners and the
     * adapter to these views.
     */
    private void bindView() {
        emptyTv = findViewById(R.id.empty_tv);
        emptyLayout = findViewById(R.id.empty_layout);

        listView = findViewById(R.id.course_listview);
        checkTv = findViewById(R.id.course_check_tv);
        deleteTv = findViewById(R.id.course_delete_tv);
        editLayout = findViewById(R.id.course_edit_layout);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.out_download;
    }

    /**
     * Obtains the DAO and DownloadBean singletons, attaches the adapter, wires all click callbacks
     * and only then starts the load, so the first result finds the adapter ready.
     */
    private void init() {
        courseInfo = (CourseInfo) getIntent().getSerializableExtra(COURSE_INFO_EXTRA);
        courseDao = CourseDao.getInstance(this);
        courseEntityDao = CourseEntityDao.getInstance(this);
        downloadBean = DownloadBean.getInstance(this);

        listAdapter = new ExpandableListAdapter(this);
        listView.setAdapter(listAdapter);

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Returning false below lets ExpandableListView still expand or collapse the
                // group. In edit mode the click also flips the row's checkbox, and the selected
                // set is read after notifyDataSetChanged to choose the select-all label.
                if (isEditMode) {
                    CheckBox checkBox = view.findViewById(R.id.checkbox);
                    checkBox.setChecked(!checkBox.isChecked());
                    listAdapter.notifyDataSetChanged();
                    boolean isEmpty = listAdapter.getGroupSelectedSet().isEmpty();
                    setCheckTextView(isEmpty);
                }
                return false;
            }
        });

        listAdapter.setCheckListener(new ExpandableListAdapter.CheckListener() {
            @Override
            public void onClick(boolean isChecked, int position) {
                // Any selection switches the label to cancel-all and marks the delete button
                // selected; an empty selection reverts both.
                if (isEditMode) {
                    if (listAdapter.getGroupSelectedSet().size() > 0) {
                        setCheckTextView(false);
                        setDeleteTextView(false);
                    } else {
                        setCheckTextView(true);
                        setDeleteTextView(true);
                    }
                }
            }
        });

        listAdapter.setPlayListener(new ExpandableListAdapter.PlayListener() {
            @Override
            public void onClick(CourseEntityInfo entity) {
                onItemClick(entity);
            }
        });

        checkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCheckAll();
            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });

        initListData();
    }

    private void initListData() {
        // Emits a single list and completes; subscribeOn(io) keeps the save and the query off the
        // main thread, and the result is delivered on the main thread. Errors are only logged, so
        // the list stays as the adapter was created.
        Flowable.create(new FlowableOnSubscribe<List<CourseInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CourseInfo>> emitter) throws Exception {
                if (courseInfo != null) {
                    // The passed course is stamped with the last uid before it is saved.
                    courseInfo.setUid(getAppContext().getLastUid());
                    downloadBean.saveCourse(courseInfo);
                }
                List<CourseInfo> courseInfoList = courseDao.queryAll(downloadBean.getCurrentUid());
                // A null query result becomes an empty list, so refreshUI shows the empty layout
                // instead of the list.
                if (courseInfoList == null) {
                    courseInfoList = new ArrayList<>();
                }
                emitter.onNext(courseInfoList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .compose(this.<List<CourseInfo>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CourseInfo>>() {
                    @Override
                    public void accept(List<CourseInfo> list) throws Exception {
                        refreshUI(list, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }

    /**
     * Video entities open VideoPlayActivity with the local path when exitCourseFile reports the
     * file present, otherwise with the remote zipurl. Other entities open as a web page at
     * downloadBean's local URL. Any exception is logged, not thrown.
     */
    private void onItemClick(CourseEntityInfo item) {
        if (item != null) {
            try {
                if (item.isVideoType()) {
                    Intent intent = new Intent(this, VideoPlayActivity.class);
                    intent.putExtra(VideoPlayActivity.EXTRA_URL, downloadBean.exitCourseFile(item.getFileID()) ? downloadBean.getFilePath(item.getFileID()) : item.getZipurl());
                    startActivity(intent);
                } else {
                    WebHelper.intent(getActivity())
                            .from(From.WEB)
                            .url(downloadBean.getLocalUrl(item.getFileID()))
                            .title(item.getFilename())
                            .start();
                }
            } catch (Exception e) {
                MLog.e(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_download);

        bindView();
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.out_download, menu);
        // Shows cancel while editing and edit otherwise; pressEditBtn invalidates the menu, so
        // this runs again after each toggle.
        menu.findItem(R.id.out_download_edit).setTitle(isEditMode ? android.R.string.cancel : R.string.out_edit);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Edit is ignored while the list has no groups and falls through to the superclass.
        if (id == R.id.out_download_edit && listAdapter.getGroupCount() > 0) {
            pressEditBtn();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // Releases the adapter, leaves edit mode if active so the screen returns in normal mode,
        // and clears the shown flag before the superclass stops.
        if (listAdapter != null) {
            listAdapter.onDestroy();
        }
        if (isEditMode) {
            pressEditBtn();
        }

        // 标记下载页面不再显示
        downloadBean.setDownloadActivityShown(false);
        super.onStop();
    }

    /**
     * Finds the first course in list whose course ID equals course's, queues a download for each
     * of its entities whose file is null or missing, then stops scanning. Example: a course with
     * three files, one already on disk, gives two download calls.
     */
    private void downCourse(List<CourseInfo> list, CourseInfo course) {
        if (course != null && list != null) {
            for (CourseInfo courseInfo : list) {
                if (courseInfo != null && TextUtils.equals(course.getCourseID(), courseInfo.getCourseID())
                        && courseInfo.getList() != null) {
                    for (CourseEntityInfo courseEntityInfo : courseInfo.getList()) {
                        if (courseEntityInfo != null) {
                            File file = downloadBean.getCourseFile(courseEntityInfo.getFileID());
                            if (file == null || !file.exists()) {
                                downloadBean.download(courseEntityInfo);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * isDown is true only from the initial load, so the reload after a delete never starts
     * downloads. A null or empty list shows the empty layout.
     */
    private void refreshUI(List<CourseInfo> list, boolean isDown) {

        try {
            if (list != null && !list.isEmpty()) {
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            listAdapter.setCourseInfoList(list);
            listAdapter.notifyDataSetChanged();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); ++i) {
                    // Expands every group so the files are visible without a tap.
                    listView.expandGroup(i);
                }
            }
            if (isDown) {
                downCourse(list, courseInfo);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * Entering edit mode shows the bar and resets it to select-all with delete unselected; leaving
     * hides it. The flag is flipped before the menu is invalidated and the adapter mode is set, so
     * both see the new value.
     */
    void pressEditBtn() {
        if (!isEditMode) {
            editLayout.setVisibility(View.VISIBLE);
            setCheckTextView(true);
            setDeleteTextView(true);
        } else {
            editLayout.setVisibility(View.GONE);
        }

        isEditMode = !isEditMode;

        supportInvalidateOptionsMenu();
        listAdapter.setGroupSelectMode(isEditMode);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * true shows select-all, false shows cancel-all.
     */
    void setCheckTextView(boolean checkAll) {
        if (checkAll) {
            checkTv.setText(android.R.string.selectAll);
        } else {
            checkTv.setText(R.string.out_cancel_all);
        }
    }

    void setDeleteTextView(boolean empty) {
        // The delete button is drawn selected only when something is selected.
        deleteTv.setSelected(!empty);
    }

    /**
     * If every group is selected, the selection is cleared; otherwise every index from 0 to
     * count-1 is added. selectedAll names the label to show next. Example: three groups with one
     * selected gives the set {0,1,2}, then cancel-all and a selected delete button. With zero
     * groups, 0 == 0 clears the set.
     */
    void onClickCheckAll() {
        boolean selectedAll;
        if (listAdapter.getGroupCount() == listAdapter.getGroupSelectedSet().size()) {
            listAdapter.getGroupSelectedSet().clear();
            selectedAll = true;
        } else {
            for (int index = 0; index < listAdapter.getGroupCount(); index++) {
                listAdapter.getGroupSelectedSet().add(index);
            }
            selectedAll = false;
        }
        setCheckTextView(selectedAll);
        setDeleteTextView(selectedAll);
        listAdapter.notifyDataSetChanged();
    }

    void delete() {
        // The first subscribeOn puts the emission and the maps on io, while the later
        // subscribeOn(mainThread) makes doOnSubscribe show the loading dialog on the main thread.
        Flowable.just(listAdapter.getGroupSelectedSet())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        showLoading(false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Set<Integer>, Set<Integer>>() {
                    @Override
                    public Set<Integer> apply(Set<Integer> selectedIndexes) throws Exception {
                        // Copies the indexes so the loop below can remove entries from the
                        // adapter's selected set while iterating the copy without a concurrent
                        // modification error.
                        Set<Integer> delIndexes = new HashSet<>();
                        for (Integer index : selectedIndexes) {
                            delIndexes.add(index);
                        }
                        return delIndexes;
                    }
                })
                .doOnNext(new Consumer<Set<Integer>>() {
                    @Override
                    public void accept(Set<Integer> list) throws Exception {
                        // For each selected group: deselect it and delete the course row. Then for
                        // each entity, delete its row and its downloaded file, recursively delete
                        // the zip output directory for non-video entities, and drop its entry from
                        // the download state map.
                        for (Integer index : list) {
                            if (index != null) {
                                //用index可能有误，线程环境变量变化除了导致的误删除
                                CourseInfo courseInfo = listAdapter.getGroup(index);
                                if (courseInfo != null) {
                                    listAdapter.getGroupSelectedSet().remove(index);
                                    courseDao.delete(courseInfo);

                                    if (courseInfo.getList() != null) {
                                        for (CourseEntityInfo entityInfo : courseInfo.getList()) {
                                            if (entityInfo != null) {
                                                //数据库删除
                                                courseEntityDao.delete(entityInfo);
                                                //文件删除
                                                File file = downloadBean.getCourseFile(entityInfo.getFileID());
                                                if (file != null && file.exists()) {
                                                    file.delete();
                                                }
                                                //临时文件删除
                                                if (!entityInfo.isVideoType()) {
                                                    File dir = new File(downloadBean.getZipOutputDir(entityInfo.getFileID()));
                                                    if (dir.exists()) {
                                                        deleteDir(dir);
                                                    }
                                                }
                                                //状态删除
                                                downloadBean.getStateMap().remove(entityInfo.getFileID());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .map(new Function<Set<Integer>, List<CourseInfo>>() {
                    @Override
                    public List<CourseInfo> apply(Set<Integer> delIndexes) throws Exception {
                        // Reloads the remaining courses for the current uid after deletion; null
                        // becomes an empty list.
                        List<CourseInfo> courseInfoList = courseDao.queryAll(downloadBean.getCurrentUid());
                        if (null == courseInfoList) {
                            courseInfoList = new ArrayList<>();
                        }
                        return courseInfoList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on the main thread after success or error. isEditMode is forced to
                        // true just before pressEditBtn, so the call always leaves edit mode and
                        // hides the bar, whatever the current state.
                        hideTipsDialog();
                        setCheckTextView(true);
                        setDeleteTextView(true);
                        isEditMode = true;
                        pressEditBtn();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CourseInfo>>() {
                    @Override
                    public void accept(List<CourseInfo> list) throws Exception {
                        refreshUI(list, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the error is logged and refreshUI(null) shows the empty
                        // layout and hands the adapter null.
                        MLog.e(throwable);
                        refreshUI(null, false);
                    }
                });
    }

    /**
     * Depth-first: a directory is deleted only after all its children, and the first child that
     * fails stops the walk with false, leaving the rest in place.
     */
    private boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * No dialog appears when nothing is selected. OK runs delete; cancel just dismisses.
     */
    void deleteSelected() {
        if (!listAdapter.getGroupSelectedSet().isEmpty()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.warmprompt)
                    .setMessage(R.string.out_delete_selected_download)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delete();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
