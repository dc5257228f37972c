/*
 * Keeps one process-wide helper for the contact feature: a REST client for the IM contact API that
 * is built once, a DAO over the local contact-user map, and builders for intents that open the
 * system contacts app. init stores a base URL in private preferences, and getRxRestClient reads it
 * the first time it builds the client, resolving it against the IM API address. The DAO-backed
 * instance methods need getInstance to have run and destroy not to have been called. The two
 * static intent helpers work without the singleton.
 */
package com.branoro.bean;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMMessageJsonDeserializer;
import com.drarezo.log.MLog;
import com.drarezo.util.ConvertUtils;
import com.branoro.Wrap;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.commonui.CommonApplication;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.McUidInterceptor;
import com.branoro.rest.RxImRestClient;

import io.reactivex.Observable;

import java.io.File;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class ContactBean {

    /**
     * Preference key for the base URL that init writes and getRxRestClient reads.
     */
    private static final String CONTACT_URL = "contact_url";
    /**
     * Name of the private preferences file that init and getRxRestClient share.
     */
    private static final String CONTACT_PREF = "contact_pref";

    @SuppressLint("StaticFieldLeak")
    private static ContactBean contactBean;

    /**
     * Built on the first getRxRestClient call and reused after that, so an init call made later
     * does not change the client.
     */
    private RxImRestClient rxImRestClient = null;
    private RxImRestClient phoneInfoRestClient = null;

    @SuppressLint("StaticFieldLeak")
    private ContactUserMapDao mContactUserMapDao;

    private ContactBean(Context context) {
        AppMethodBeat.i(33770);
        // The DAO is bound to the application context that getInstance passes in.
        mContactUserMapDao = OrgDaoFactory.getContactUserMapDao(context);
        AppMethodBeat.o(33770);
    }

    /**
     * Double-checked creation: only the first caller's context is used, and it is reduced to the
     * application context so the static instance holds no activity.
     */
    public static ContactBean getInstance(Context context) {
        AppMethodBeat.i(33771);
        if (contactBean == null) {
            synchronized (ContactBean.class) {
                if (contactBean == null) {
                    contactBean = new ContactBean(context.getApplicationContext());
                }
            }
        }
        AppMethodBeat.o(33771);
        return contactBean;
    }


    /**
     * Static so it can run before getInstance. If baseUrl is malformed, the exception is printed,
     * nothing is stored, and getRxRestClient falls back to the IM API address.
     */
    public static void init(String baseUrl) {
        AppMethodBeat.i(33772);
        SharedPreferences preferences = CommonApplication.getAppContext().getSharedPreferences(CONTACT_PREF, Context.MODE_PRIVATE);
        try {
            URLParser parse = new URLParser(baseUrl);
            parse.setHost("");
            parse.setPort(0);
            String path = parse.toStringWithOutEncode();
            // apply writes to disk asynchronously, but the in-memory preferences see the value at
            // once, so a getRxRestClient call right after this reads it.
            preferences.edit().putString(CONTACT_URL, path).apply();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(33772);
    }

    /**
     * Opens the system insert-or-edit contact screen with the user's mobile prefilled as a work
     * phone number.
     */
    @McAspect
    public static void saveExist(OrganizationUser organizationUser, Context context, String phone) {
        AppMethodBeat.i(33788);
        String mobile = organizationUser.getMobile();

        Intent intentContact = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intentContact.setType("vnd.android.cursor.item/person");

        intentContact.setType("vnd.android.cursor.item/contact");
        intentContact.setType("vnd.android.cursor.item/raw_contact");

        intentContact.putExtra(ContactsContract.Intents.Insert.PHONE, mobile);
        intentContact.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        context.startActivity(intentContact);
        AppMethodBeat.o(33788);
    }

    /**
     * Clears the whole contact-user map. An SQLException is logged and swallowed, so callers
     * cannot tell whether any rows were removed.
     */
    public void delete() {
        AppMethodBeat.i(33774);
        try {
            mContactUserMapDao.delete();
        } catch (SQLException e) {
            MLog.e(e);
        }
        AppMethodBeat.o(33774);
    }

    /**
     * Drops the DAO reference but keeps the singleton, so getInstance goes on returning this
     * instance with no DAO, and delete, isFriend and removeContact must not be called afterwards
     * in this process.
     */
    public void destroy() {
        mContactUserMapDao = null;
    }

    public RxImRestClient getRxRestClient() {
        AppMethodBeat.i(33773);
        if (null == rxImRestClient) {
            // Read and connect timeouts are 30 seconds each. Both interceptors are added as
            // network interceptors, so they run for each request that actually goes over the
            // network.
            OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new MapRestInterceptor())
                    .addNetworkInterceptor(new McUidInterceptor());
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Responses that contain IMMessage values are parsed through IMMessageJsonDeserializer
            // instead of Gson's reflective mapping.
            gsonBuilder.registerTypeAdapter(IMMessage.class, new IMMessageJsonDeserializer());
            Gson gson = gsonBuilder.create();

            String immApi = Wrap.getImmApi();
            SharedPreferences preferences = CommonApplication.getAppContext().getSharedPreferences(CONTACT_PREF, Context.MODE_PRIVATE);
            // When nothing is stored, the IM API address itself is the default, and resolving it
            // against itself gives it back unchanged.
            String baseUrl = preferences.getString(CONTACT_URL, immApi);
            // init keeps the path alone: it is resolved against the IM API's host.
            baseUrl = HttpUrl.get(immApi).resolve(baseUrl).toString();
            // File.separator is "/" on Android. The trailing slash matters because relative
            // endpoint paths resolve against the last path segment: "a/b" would drop "b", while
            // "a/b/" keeps it.
            String sep = File.separator;
            if (!baseUrl.endsWith(sep)) {
                baseUrl = baseUrl + sep;
            }
            rxImRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .gson(gson)
                    .url(baseUrl)
                    .build(RxImRestClient.class);

        }
        RxImRestClient client = rxImRestClient;
        AppMethodBeat.o(33773);
        return client;
    }

    /**
     * Answers from the local contact-user map only, with no network call.
     */
    public boolean isFriend(String ids, String appkey) {
        AppMethodBeat.i(33778);
        boolean exist = mContactUserMapDao.isExist(ids, appkey);
        AppMethodBeat.o(33778);
        return exist;
    }

    /**
     * Removes the rows for this id and appkey pair. An SQLException is printed and ignored.
     */
    public void removeContact(String ids, String appkey) {
        AppMethodBeat.i(33776);
        try {
            mContactUserMapDao.delete(ids, appkey);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(33776);
    }

    /**
     * Builds an insert intent for the system contacts app, prefilled from the user; the caller
     * starts the emitted intent. The photo is added only when the returned Observable is
     * subscribed, not when this method runs.
     */
    public static Observable<Intent> addContacts(final Context context, final OrganizationUser organizationUser, String phone) {
        AppMethodBeat.i(33779);
        Intent addIntent = new Intent(Intent.ACTION_INSERT);
        addIntent.setDataAndType(Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"), "vnd.android.cursor.dir/person");
        if (!TextUtils.isEmpty(organizationUser.getCn())) {
            addIntent.putExtra(ContactsContract.Intents.Insert.NAME, organizationUser.getCn());
        }
        if (!TextUtils.isEmpty(organizationUser.getMail())) {
            addIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, organizationUser.getMail());
        }
        // The phone extra holds the phone argument, but it is set only when the user's own mobile
        // is non-empty.
        if (!TextUtils.isEmpty(organizationUser.getMobile())) {
            addIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        }
        if (!TextUtils.isEmpty(organizationUser.getDepartmentname())) {
            addIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, organizationUser.getDepartmentname());
        }
        Observable<Intent> observable = Observable.just(addIntent)
                .doOnNext(intent -> {
                    AppMethodBeat.i(33786);
                    //圖像
                    if (!TextUtils.isEmpty(organizationUser.getPhoto())) {
                        FutureTarget<Bitmap> target = null;
                        try {
                            target = Glide.with(context).asBitmap().load(organizationUser.getPhoto()).submit(500, 500);
                            Bitmap myBmp = target.get(5, TimeUnit.SECONDS);
                            byte[] bitmapByte;
                            ArrayList<ContentValues> arrayList = new ArrayList<>();
                            ContentValues values = new ContentValues();
                            bitmapByte = ConvertUtils.bitmap2Bytes(myBmp, Bitmap.CompressFormat.JPEG);
                            values.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmapByte);
                            arrayList.add(values);
                            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayList);
                        } catch (Exception e) {
                            MLog.e(e);
                        } finally {
                            // Clearing the target releases what Glide holds for this request once
                            // the bytes have been copied into the ContentValues.
                            if (target != null) {
                                Glide.with(context).clear(target);
                            }
                        }
                    }
                    AppMethodBeat.o(33786);
                });
        AppMethodBeat.o(33779);
        return observable;
    }
}
