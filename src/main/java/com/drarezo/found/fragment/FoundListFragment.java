/*
 * Shows the found menus as a vertical list with a scan button in its title bar. update sorts the
 * setting's menus by group, then sequence, and keeps them in data; the adapter is built on that
 * list in onCreateView and refilled whenever the fragment becomes visible, with an empty layout
 * shown for zero items. A RefreshFoundCountEvent can replace the adapter's content directly. The
 * scan button asks for the camera permission and opens CaptureActivity only when it is granted.
 */
package com.drarezo.found.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarezo.aop.IShowTipsAop;
import com.drarezo.found.adapter.FoundAdapter;
import com.drarezo.found.event.RefreshFoundCountEvent;
import com.drarezo.util.ResUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.fragment.McBaseFragment;
import com.branoro.map.sdk.rest.result.FoundMenu;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.branoro.wrap.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundListFragment extends McBaseFragment implements IShowTipsAop, UserAppAccess.Observer {

    @BindView(com.branoro.connect.R.id.mc_common_title)
    TextView mc_common_title;
    @BindView(com.branoro.connect.R.id.mc_common_title_left)
    TextView mc_common_title_left;
    @BindView(com.branoro.connect.R.id.mc_common_title_right_ibtn)
    ImageButton mc_common_title_right_ibtn;



    @BindView(com.branoro.connect.R.id.found_app_list)
    RecyclerView found_app_list;
    @BindView(R.id.empty_layout)
    View empty_layout;

    /**
     * Starts as the constructor's empty list and is replaced, not copied, by update with the
     * setting's own sorted list.
     */
    private List<FoundMenu> data;
    private FoundAdapter foundAdapter;
    private Unbinder unbinder;
    boolean firstLoad;

    public FoundListFragment() {
        AppMethodBeat.i(96264);
        data = new ArrayList<>();
        firstLoad = true;
        AppMethodBeat.o(96264);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(96265);
        super.onCreate(savedInstanceState);
        UserAppAccess.addObserver(getLifecycle(), this);
        AppMethodBeat.o(96265);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(96268);
        View view=inflater.inflate(com.branoro.connect.R.layout.fragment_found_list,container,false);
        // Keeps the Unbinder so onDestroyView can clear the bound views; init uses those views, so
        // it must run after this line.
        unbinder = ButterKnife.bind(this,view);
        init();
        AppMethodBeat.o(96268);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder after unbind prevents a second unbind, which would throw because the
        // binding has already cleared its target.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
    private void init() {
        AppMethodBeat.i(96273);
        mc_common_title.setText(R.string.found);
        mc_common_title_left.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets whatever list data holds now: the constructor's empty list, or the
        // sorted menus if update ran before the view was created.
        foundAdapter = new FoundAdapter(data);
        found_app_list.setLayoutManager(llm);
        found_app_list.setAdapter(foundAdapter);
        initScan();
        AppMethodBeat.o(96273);
    }


    /**
     * 打开扫一扫
     */
    private void initScan() {
        AppMethodBeat.i(96275);
        mc_common_title_right_ibtn.setImageResource(com.branoro.connect.R.drawable.mc_ic_scanning);
        mc_common_title_right_ibtn.setVisibility(View.VISIBLE);
        // Tints the scan icon with the theme's actionbarIconColor; SRC_IN keeps the icon's shape
        // and replaces its colors.
        mc_common_title_right_ibtn.setColorFilter(ResUtils.getAttrColor(getContext(), com.branoro.news.R.attr.actionbarIconColor), PorterDuff.Mode.SRC_IN);
        mc_common_title_right_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(75216);
                RxPermissionsUtils.request(getContext(), new Pair<String, String>(getContext().getResources().getString(com.branoro.connect.R.string.camera_permission_title),
                        getContext().getResources().getString(com.branoro.connect.R.string.camera_permission_for_scan)),
                        Manifest.permission.CAMERA).compose(bindToLifecycle()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        AppMethodBeat.i(104830);
                        // Only a granted camera permission opens CaptureActivity; a refusal shows
                        // permission_camera_failed as a short toast.
                        if (granted) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, CaptureActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mActivity, com.branoro.wrap.R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
                        }
                        AppMethodBeat.o(104830);
                    }
                });
                AppMethodBeat.o(75216);
            }
        });
        AppMethodBeat.o(96275);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFoundCountEvent event) {
        AppMethodBeat.i(96281);
        List<FoundMenu> lists = event.getLists();
        // Null or empty lists are ignored so the current rows stay. Only the adapter changes: data
        // keeps the list from update, and the next visible hint puts that list back.
        if (lists!=null&&lists.size() > 0 ) {
            foundAdapter.setData(lists);
            foundAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(96281);
    }


    @Override
    public void onResume() {
        AppMethodBeat.i(96278);
        super.onResume();
        if (foundAdapter != null && data != null && data.size() > 0) {
            refreshCount(data);
        }
        AppMethodBeat.o(96278);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(96277);
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. The adapter and view checks skip that case, and
        // the data waits for the next visible hint.
        if (isVisibleToUser && foundAdapter != null && empty_layout != null) {
            firstLoad = false;
            foundAdapter.setData(data);
            // The empty layout shows when the adapter reports zero rows, for example when the
            // setting's menu list was empty and update stored that empty list.
            if (foundAdapter.getItemCount() == 0) {
                empty_layout.setVisibility(View.VISIBLE);
            } else {
                empty_layout.setVisibility(View.GONE);
            }
            if (data != null && data.size() > 0) {
                refreshCount(data);
            }
        }
        AppMethodBeat.o(96277);
    }

    /**
     * Callers must pass a non-null setting; a null menu list leaves data unchanged. The sort works
     * on the setting's list in place, and that same list object becomes data.
     */
    public void update(FoundSetting foundSetting) {
        AppMethodBeat.i(96286);
        if (null != foundSetting.getFindMenuList()) {
            Collections.sort(foundSetting.getFindMenuList(), new Comparator<FoundMenu>() {
                @Override
                public int compare(FoundMenu o1, FoundMenu o2) {
                    AppMethodBeat.i(128232);
                    // Orders by group first, then by seq ascending; for example (B,1), (A,5),
                    // (A,2) becomes (A,2), (A,5), (B,1). Every entry needs a non-null group.
                    int ret=o1.getFindMenuGroup().compareTo(o2.getFindMenuGroup());
                    if(ret!=0){
                        AppMethodBeat.o(128232);
                        return ret;
                    }
                    AppMethodBeat.o(128232);
                    return o1.getSeq()-o2.getSeq();
                }
            });
            data = foundSetting.getFindMenuList();
        }
        AppMethodBeat.o(96286);
    }

    @Override
    public void refreshAccess() {
    }

    @Override
    public void showTips(boolean rightNow) {
    }

    private void refreshCount(List<FoundMenu> data){
    }
}
