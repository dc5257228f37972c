/*
 * Shows the signed-in user's profile screen. On creation it reads the "state" extra, then starts
 * two background requests: one for the organization user record and one for the personal
 * signature. Their results fill the bound views on the main thread. Once the user record arrives,
 * a phone-area lookup runs and may rewrite the phone line. Tapping the header opens a photo
 * picker: a picked photo is uploaded, written to the local user table and broadcast as a
 * HeadChangeEvent, while the picker's save callback downloads the current avatar into the gallery.
 * The `state` field is shared by the signature refresh, SignatureEvent updates and the
 * state-editing screen.
 */
package com.drarezo.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.me.adapter.MePositionAdapter;
import com.drarezo.me.bean.PhotoPickerHelper;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.me.events.SignatureEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.datarangers.DataRangers;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.model.OrganizationUser;
import com.branoro.model.VCardExtInfo;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.GalleryUtil;
import com.branoro.utils.OrgUtils;
import com.branoro.widget.watermark.WaterContainer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V5MeActivity extends McBaseActivity implements UserAppAccess.Observer {


    @BindView(R.id.my_info_head)
    AppCompatImageView headIV;
    @BindView(R.id.my_info_name)
    AppCompatTextView nameTV;
    @BindView(R.id.my_info_state)
    AppCompatTextView stateTV;
    @BindView(R.id.my_info_sex)
    AppCompatTextView sexTV;
    @BindView(R.id.my_info_phone)
    AppCompatTextView phoneTV;
    @BindView(R.id.my_info_mail)
    AppCompatTextView mailTV;
    @BindView(R.id.my_info_employee)
    AppCompatTextView employeeTV;
    @BindView(R.id.my_info_account)
    AppCompatTextView accountTV;
    @BindView(R.id.my_info_emp_status)
    AppCompatTextView empStatusTV;
    @BindView(R.id.position_list)
    RecyclerView positionList;
    @BindView(R.id.tel_layout)
    View telLayout;
    @BindView(R.id.clAccountLayout)
    View clAccountLayout;

    /**
     * Last signature value seen. It starts as the "state" intent extra, is overwritten by
     * refreshStateUI and is handed to MyStateActivity in clickState.
     */
    private String state;

    private void refreshEmpExtInfo() {


        // The server is only asked for the signature when a state extra was passed in. Otherwise
        // the placeholder text is shown at once and state becomes "".
        if (!TextUtils.isEmpty(state)) {
            Organization.getInstance(this).getOrgClient()
                    .getPersonalExtInfoObservable(MucSdk.appKey(), MucSdk.uid())
                    .map(Result::getData)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(emp -> {
                        // A null or empty sign from the server falls through to the placeholder
                        // text inside refreshStateUI.
                        refreshStateUI(emp.getSign());
                    }, e -> {
                        // On error only the label changes; state keeps its previous value.
                        stateTV.setText(R.string.p_me_my_no_state);
                    });
        } else {
            refreshStateUI("");
        }

    }

    /**
     * Null and empty both show the placeholder string, but state stores the raw argument, so a
     * null signature is forwarded to MyStateActivity as null.
     */
    private void refreshStateUI(String signature) {
        if (!TextUtils.isEmpty(signature)) {
            stateTV.setText(signature);
        } else {
            stateTV.setText(R.string.p_me_my_no_state);
        }
        state = signature;
    }

    /**
     * Created at the end of onCreate, then used by clickHead and onActivityResult.
     */
    private PhotoPickerHelper pickerHelper;

    /**
     * Loads the current user by uid and app key under a loading dialog, then fills every profile
     * field, the positions list, the avatar and the employee status. Finally it chains the
     * phone-area lookup.
     */
    private void refreshUser() {
        Organization.getInstance(getContext())
                .getUser(OrgRequestHeaderBuilder.max(), MucSdk.uid(), MucSdk.appKey())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<OrganizationUser>(getContext()) {
                    @Override
                    public void onFinal() {
                        // Closes the dialog opened in doOnSubscribe.
                        hideTipsDialog();
                    }

                    @Override
                    public void onSuccess(OrganizationUser user) throws Exception {
                        String[] stuffs = getResources().getStringArray(R.array.sex);
                        // A gender of "1" picks the first entry of the sex array; any other value,
                        // null included, picks the second.
                        sexTV.setText("1".equals(user.getGender()) ? stuffs[0] : stuffs[1]);
                        employeeTV.setText(user.getEmployeenumber());
                        mailTV.setText(user.getMail());
                        accountTV.setText(user.getUid());
                        nameTV.setText(OrgUtils.getShowName(user));
                        phoneTV.setText(user.getMobile());
                        // The phone row is only ever made visible here and never hidden, so an
                        // empty mobile leaves it at its layout visibility.
                        if (!TextUtils.isEmpty(user.getMobile())) {
                            telLayout.setVisibility(View.VISIBLE);
                        }
                        List<OrganizationUser> data;
                        // Positions are keyed by department id, so a later entry with the same
                        // deptId replaces an earlier one, the primary included. For example,
                        // primary in A plus other positions in A and B gives two rows: the other A
                        // position and B. ArrayMap orders entries by key hash, not by insertion.
                        if (user.getOtherPositions() != null) {
                            ArrayMap<String, OrganizationUser> positionsMap = new ArrayMap<>();
                            positionsMap.put(user.getDeptId(), user);
                            for (OrganizationUser ou : user.getOtherPositions()) {
                                positionsMap.put(ou.getDeptId(), ou);
                            }
                            data = new ArrayList<>(positionsMap.values());
                        } else {
                            // Without other positions, the list holds just the user's own entry.
                            data = Collections.singletonList(user);
                        }

                        positionList.setLayoutManager(new LinearLayoutManager(getContext()));
                        positionList.setAdapter(new MePositionAdapter(data));

                        GlideUtil.createContactHead(headIV, MucSdk.uid(), MucSdk.appKey());
                        // The digit string is used as an index into emp_status, so "2" shows the
                        // third entry.
                        if (!TextUtils.isEmpty(user.getEmpstatus()) && TextUtils.isDigitsOnly(user.getEmpstatus())) {
                            empStatusTV.setText(getResources().getStringArray(R.array.emp_status)[Integer.valueOf(user.getEmpstatus())]);
                        }

                        // Runs after phoneTV has been set from the fetched user, so the lookup's
                        // text replaces it. The mobile used there comes from MucSdk.curUserInfo(),
                        // not from this response.
                        refreshVCardExtInfo(MucSdk.curUserInfo());

                    }

                    // Both failure hooks are empty, so a failed load changes no field.
                    @Override
                    public void onFailed(Throwable throwable) {

                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }
                });
    }

    /**
     * Sends the current locale string and employee id, then maps the response down to its phone
     * area.
     */
    private void refreshVCardExtInfo(UserInfo userInfo) {
        Organization.getInstance(this).getOrgClient()
                .checkUserDetailAccess(LocaleHelper.getLocale(getContext()).toString(), MucSdk.empId())
                .map(region -> {
                    VCardExtInfo extInfo = region.getData();
                    return extInfo.getPhoneArea();
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phoneArea -> {
                    // Only when both province and city are non-null is the formatted text shown,
                    // built from the mobile, province and city. Otherwise phoneTV keeps what
                    // refreshUser set.
                    if (phoneArea.getProvince() != null && phoneArea.getCity() != null) {
                        String mobileShow = getString(R.string.p_me_my_phone_msg, userInfo.getMobile(), phoneArea.getProvince(), phoneArea.getCity());
                        phoneTV.setText(mobileShow);
                    }
                }, e -> {
                    // On error the plain mobile from userInfo is shown.
                    phoneTV.setText(userInfo.getMobile());
                });

    }

    @SuppressLint("MissingPermission")
    @OnClick(com.branoro.wrap.R.id.header)
    public void clickHead(View view) {
        // The third argument is the callback for saving the current avatar to the gallery.
        pickerHelper.showPicker(this, null, () -> {
            new RxPermissions(getActivity())
                    .request2(getString(R.string.write_permission_title), getString(R.string.write_permission_for_save_photo), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(Schedulers.io())
                    .concatMap(b -> {
                        // b is the permission result; a denial becomes an error that MLog::e
                        // records.
                        if (b) {
                            File file = GlideApp.with(getContext())
                                    .download(McUri.toUserUri(MucSdk.uid(),MucSdk.appKey()).build())
                                    .submit()
                                    .get();
                            String path = GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath());
                            // An empty gallery path is turned into an error, so the success toast
                            // only follows a saved file.
                            if (!TextUtils.isEmpty(path)) {
                                return Observable.just(path);
                            } else {
                                return Observable.error(new Exception("Download image failed"));
                            }
                        }
                        return Observable.error(new Exception("WRITE_EXTERNAL_STORAGE permisssion denied"));
                    })
                    .compose(bindToLifecycle())
                    .subscribe(s -> {
                        ToastUtils.showShort(getContext(), R.string.p_session_group_setting_save_success);
                    }, MLog::e);
        }, null);
    }

    @OnClick(R.id.state)
    public void clickState(View view) {
        Intent intent = new Intent(this, MyStateActivity.class);
        // Forwards the current signature so the editing screen has it; the click is then logged.
        intent.putExtra("state", state);
        startActivity(intent);
        DataRangers.Companion.clickButtonMyInformation();
    }

    @OnClick(R.id.qrcode)
    public void clickQrcode(View view) {
        Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
        // The QR screen receives the current uid and app key as extras.
        intent.putExtra("uid", MucSdk.uid());
        intent.putExtra("appkey", MucSdk.appKey());
        startActivity(intent);
        DataRangers.Companion.clickButtonPersonalCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper passes the chosen file path back. The upload, the database write and the
        // re-read all run on io, then the header is refreshed on the main thread and the dialog is
        // closed on success or error.
        pickerHelper.onActivityResult(this, requestCode, resultCode, data, filePath -> {
            MucSdk.getInstance()
                    .uploadPhoto(MucSdk.accessToken(), filePath)
                    .map(Result::getData)
                    .map(info -> {
                        // Stores the returned URL locally, then reads the whole user back so the
                        // event carries the updated record.
                        OrgDaoFactory.getUserDao(getContext()).updateUserPhoto(MucSdk.uid(), MucSdk.appKey(), info.getUrl());
                        return OrgDaoFactory.getUserDao(getContext()).searchUserByUid(MucSdk.uid(), MucSdk.appKey());
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> hideTipsDialog())
                    .subscribe(user -> {
                        // The header cache for this uid is updated before the new URL is loaded
                        // into headIV.
                        GlideUtil.updateHeaderCache(getContext(), user.getUid());
                        GlideUtil.loadHeadFromUrl(headIV, user.getPhoto());
                        EventBus.getDefault().post(new HeadChangeEvent(user));
                    }, MLog::e);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_my_info);
        // Views must be bound before any refresh writes to them.
        ButterKnife.bind(this);

        // Has to be read before refreshEmpExtInfo, which branches on it.
        state = getIntent().getStringExtra("state");
        refreshUser();
        refreshEmpExtInfo();
        // Taps on the navigation button within one second of an accepted tap are dropped, so a
        // double tap yields a single back press.
        RxView.clicks(getNavigationButton())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(v -> {
                    onBackPressed();
                });
        hiddenLayout(clAccountLayout);
        // Registers for access changes tied to this lifecycle, then applies the current access
        // state once right away.
        UserAppAccess.addObserver(getLifecycle(), this);
        this.refreshAccess();
        pickerHelper = PhotoPickerHelper.newInstance(getContext(), true);
    }

    @McAspect
    private void hiddenLayout(View clAccountLayout) {
    }


    @Override
    public int getActionBarTitle() {
        return R.string.p_me_my_info;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignatureEvent event) {
        // Updates both the label and state when a new signature is posted.
        refreshStateUI(event.getSignature());
    }

    @Override
    public void refreshAccess() {
        // When the organization watermark flag is on, wraps base_view with a mark built from the
        // uid and the current user's name.
        if (DifferentBean.getInstance().showOrgWaterMark()) {
            final String mark = WaterMarkHelperKt.getWaterMarkOrg(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName());
            WaterContainer.wrap(findViewById(R.id.base_view), mark);
        }
    }
}
