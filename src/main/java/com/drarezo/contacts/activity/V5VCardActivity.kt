/*
 * Shows the contact card for one organization user. The uid, app key and department id come from
 * intent extras, and the user is loaded from Organization. Extended card info is then taken from
 * an MMKV JSON cache or, once that cache expires, from the network, and the result fills a
 * header-wrapped RecyclerView and shows or hides the chat, call, mail and SMS buttons. App bar
 * scrolling fades the background and switches barStatus, which drives the status bar, toolbar
 * title and menu icons through invalidateOptionsMenu and onPrepareOptionsMenu. initRecyclerView
 * must run before handlerBaseData, because the load callbacks use adapter and the fl_* views it
 * creates.
 */
package com.drarezo.contacts.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.drarezo.base.StatusBarUtil
import com.drarezo.base.annotation.McAspect
import com.drarezo.contacts.R as ContactsR
import com.drarezo.contacts.adapter.VCardAdapter
import com.drarezo.contacts.fragment.ProfilePictureFragment
import com.drarezo.contacts.model.VCardField
import com.drarezo.contacts.model.VCardMailField
import com.drarezo.contacts.utils.AppBarStateChangeListener
import com.drarezo.contacts.utils.AppBarStateChangeListener.State
import com.drarezo.decorate.getWaterMarkOrg
import com.drarezo.http.error.IgnoreException
import com.drarezo.http.result.Result
import com.drarezo.http.rx.AbstractOnHttpError
import com.drarezo.http.rx.McFunction
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.SidManagerAccessor
import com.drarezo.log.MLog
import com.drarezo.me.activity.MyQrCodeActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.rx.Retry
import com.drarezo.session.chat.V5ChatActivity
import com.drarezo.session.widget.AppbarZoomBehavior
import com.drarezo.util.LocaleHelper
import com.drarezo.util.MMKVExtension
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.activity.McBaseActivity
import com.branoro.adapter.HeaderAdapter
import com.branoro.bean.ContactBean
import com.branoro.bean.UserAppAccess
import com.branoro.commonui.CommonApplication
import com.branoro.commonui.util.ClassUtil
import com.branoro.connect.R
import com.branoro.connect.databinding.PContactsActivityVcardBinding
import com.branoro.core.impl.Organization
import com.branoro.database.factory.OrgDaoFactory
import com.branoro.datarangers.DataRangers
import com.branoro.events.ContactChangeEvent
import com.branoro.glide.GlideUtil
import com.branoro.model.EmpExtInfo
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo
import com.branoro.rest.OrgRequestHeaderBuilder
import com.branoro.rest.result.OrgObserver
import com.branoro.utils.AvChatUtil
import com.branoro.utils.MailUtil
import com.branoro.utils.OrgUtils
import com.branoro.widget.watermark.WaterContainer
import com.branoro.wrap.R as WrapR

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extra keys read in onCreate; the uid and app key keys are reused when launching MyQrCodeActivity
 * from the share menu item.
 */
private const val INTENT_EXTRA_UID = "uid"
private const val INTENT_EXTRA_APP_KEY = "appkey"
private const val INTENT_EXTRA_DEPTID = "deptId"

/**
 *
 * description:名片
 *
 */

class V5VCardActivity : McBaseActivity() {

    /**
     * Read from the extras; several calls use uid!!, so opening the card without a uid extra
     * throws once they run.
     */
    var uid:String?=null

    /**
     * Falls back to MucSdk.appKey() in onCreate when the extra is missing or empty.
     */
    var mamAppkey: String? = null

    var deptId: String? = null

    /**
     * Stays null until handlerBaseData delivers the loaded user, so click handlers and
     * refreshVCard check it before use.
     */
    var user:OrganizationUser?=null

    var headerAdapter: HeaderAdapter?=null

    /**
     * Created in initRecyclerView with an empty OrganizationUser, and later filled by
     * refreshVCardExtInfo.
     */
    lateinit var adapter: VCardAdapter

    var baseMode = false

    /**
     * Starts as EXPANDED and only changes to EXPANDED or COLLAPSED; onPrepareOptionsMenu and
     * refreshCollapsedState read it to choose dark or light assets.
     */
    var barStatus = AppBarStateChangeListener.State.EXPANDED

    var header: View? = null

    /**
     * These header views are assigned in initRecyclerView; refreshVCardExtInfo toggles their
     * visibility once the extended info is known.
     */
    var fl_mail: View?=null

    var fl_call: View?=null

    var fl_sms: View?=null

    var vcard_action_bar: View?=null

    private lateinit var binding: PContactsActivityVcardBinding

    override fun initStatusBar() {
        StatusBarUtil.transparentStatusBar(this)
        StatusBarUtil.setStatusBarDarkMode(this)
    }

    override fun getToolbarId(): Int {
        return WrapR.id.toolbar
    }

    override fun hasActionbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PContactsActivityVcardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DataRangers.pagePersonalDetails()
        // Extras are read only when present; without a bundle, uid stays null and mamAppkey stays
        // null as well, because the app key fallback runs only inside the bundle branch.
        val intent =  intent
        if(intent!=null){
            val mBundle = intent.extras
            if(mBundle!=null){
                uid = mBundle.getString(INTENT_EXTRA_UID)
                mamAppkey = mBundle.getString(INTENT_EXTRA_APP_KEY)
                deptId = mBundle.getString(INTENT_EXTRA_DEPTID)
                if(TextUtils.isEmpty(mamAppkey)){
                    mamAppkey = MucSdk.appKey()
                }
            }
        }
        // Fades the background and bar with scroll progress. For example, totalScrollRange 400 and
        // verticalOffset -100 give offset 0.25, so both alphas become 0.75.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val offset = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                binding.ivBg.alpha = 1 - offset
                binding.rlBar.alpha =  1 - offset
            }
        })
        // Only EXPANDED and COLLAPSED update barStatus; any other state leaves the last value, so
        // icons and title keep their current look.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener(0.7f){
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                state?.apply {
                    when(state){
                        State.EXPANDED->{
                            barStatus = State.EXPANDED
                            refreshCollapsedState()
                        }
                        State.COLLAPSED->{
                            barStatus = State.COLLAPSED
                            refreshCollapsedState()
                        }
                        else-> {
                        }
                    }
                }
            }

        })

        // Opens the full-size avatar; uid!! throws here if no uid was passed.
        binding.ivProfilePicture.setOnClickListener {
            ProfilePictureFragment.show(this, binding.ivProfilePicture, uid!!, mamAppkey, false)
        }
        getToolbar()?.apply {
            // Follow toggles the contact; share opens the QR code screen for the same uid and app
            // key. Other ids return false so default menu handling still runs.
            setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    val id = item.itemId
                    when(id){
                        R.id.action_follow->clickFollow()
                        WrapR.id.action_share->{
                            val intent = Intent(this@V5VCardActivity,MyQrCodeActivity::class.java)
                            intent.putExtra(INTENT_EXTRA_UID, uid)
                            intent.putExtra(INTENT_EXTRA_APP_KEY, mamAppkey)
                            this@V5VCardActivity.startActivity(intent)
                        }
                        else-> return false
                    }
                    return true
                }
            })
        }
        // Makes the next layout changes inside the app bar animate with a fade.
        TransitionManager.beginDelayedTransition(binding.appBarLayout, Fade())
        StatusBarUtil.setStatusBarDarkMode(getActivity())
        if(binding.appBarLayout.layoutParams is CoordinatorLayout.LayoutParams){
            // Casts straight to AppbarZoomBehavior, so the layout must attach that behavior to the
            // app bar.
            val behavior = (binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppbarZoomBehavior
            behavior.bottomChangeListener = object : AppbarZoomBehavior.BottomChangeListener {
                override fun change(abl: AppBarLayout, bottom: Int) {
                    // Moves rlBar down by how far the zoomed bar's bottom passes its base height.
                    // For example, appbarHeight 600 and bottom 680 give translationY 80. Values
                    // below the base height leave the last translation.
                    if (bottom >= behavior.appbarHeight) {
                        val offset =  (bottom - behavior.appbarHeight).toFloat()
                        binding.rlBar.translationY = offset
                    }
                }
            }
        }
        // Must come after the listeners and toolbar setup; it also starts the data load.
        initRecyclerView()
    }

    @SuppressLint("ResourceType")
    private fun initRecyclerView() {
        // Inflated without a parent and handed to HeaderAdapter, so it scrolls as the list's
        // leading row.
        header = LayoutInflater.from(context).inflate(R.layout.p_contacts_vcard_action, null)
        vcard_action_bar = header!!.findViewById(R.id.vcard_action_bar)
        fl_mail = header!!.findViewById<View>(R.id.fl_mail)
        fl_call = header!!.findViewById<View>(R.id.fl_call)
        fl_sms = header!!.findViewById<View>(R.id.fl_sms)

        header!!.findViewById<TextView>(R.id.btn_chat).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.p_contacts_vcard_btn_chat), null, null)
        header!!.findViewById<TextView>(R.id.btn_call).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.p_contacts_vcard_btn_call), null, null)
        header!!.findViewById<TextView>(R.id.btn_mail).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.p_contacts_vcard_btn_mail), null, null)
        header!!.findViewById<TextView>(R.id.btn_sms).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.p_contacts_vcard_btn_sms), null, null)
        // throttleFirst lets only the first tap in each one-second window through, so quick double
        // taps do not open two chats, dialers or mail screens.
        RxView.clicks(header!!.findViewById(R.id.fl_chat)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            clickSendMessage()
        }
        RxView.clicks(fl_call!!).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            clickPhoneCall()
        }
        RxView.clicks(fl_mail!!).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            clickEmail()
        }
        RxView.clicks(fl_sms!!).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            clickSendSms()
        }
        // Placeholder user until refreshVCardExtInfo passes the real user and info.
        adapter = VCardAdapter(OrganizationUser(), baseMode)
        headerAdapter = HeaderAdapter(header, adapter)
        binding.recyclerView.layoutManager =  LinearLayoutManager(context)
        binding.recyclerView.adapter = headerAdapter
        // Overlays a watermark built from the current user's uid and name when image watermarks
        // are allowed.
        if(UserAppAccess.hasImageWaterMark()){
            WaterContainer.wrap(binding.baseViewContent, getWaterMarkOrg(context, MucSdk.uid(), MucSdk.curUserInfo().name))
        }
        handlerBaseData()
    }


    /**
     * Loads the user on io, passes it through McFunction, and handles it on the main thread (user
     * field, header, avatar, linked-app icon). Back on io, it resolves the extended info from
     * cache or network; the final observer renders it or falls back to the cache.
     */
    private fun handlerBaseData() {
        Organization.getInstance(this).getUser(OrgRequestHeaderBuilder.max().withOtherPosition(), uid!!, mamAppkey, deptId).doOnSubscribe {
            showLoading()
        }.subscribeOn(Schedulers.io()).concatMap(McFunction<OrganizationUser>(context) as Function<OrganizationUser, ObservableSource<OrganizationUser>>).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            user = it
            refreshVCard()
            getHeadInfoData(it)
            AvChatUtil.otherAppUserIcon(binding.linkAppImg,it.appkey)
        }.observeOn(Schedulers.io()).concatMap {
            val extCache = getExtCache()
            // The cache counts only while fresh: cacheInterval is in seconds. For example, with an
            // interval of 300 and a lastUpdateTime ten minutes old, 600000 ms is not below 300000
            // ms, so the network is queried.
            if (extCache != null && extCache.lastUpdateTime > 0 && System.currentTimeMillis() - extCache.lastUpdateTime < extCache.cacheInterval * 1000) {
                val result = Result.empty<VCardExtInfo>()
                result.data = extCache
                return@concatMap Observable.just(result)
            } else {
                // Network errors are turned into an empty Result, so onSuccess sees null data and
                // falls back to the cache instead of failing the stream.
                return@concatMap Organization.getInstance(this).orgClient.checkUserDetailAccess(
                    LocaleHelper.getLocale(context).toString(),
                    it.getEmpId()
                ).onErrorResumeNext(object : AbstractOnHttpError<VCardExtInfo>(context) {
                    // Left empty so this error is not reported; apply below still runs the base
                    // handling before substituting the empty result.
                    override fun report(context: Context, e: Throwable) {

                    }

                    override fun apply(throwable: Throwable): ObservableSource<Result<VCardExtInfo>> {
                        super.apply(throwable)
                        return Observable.just(Result.empty<VCardExtInfo>())
                    }

                })
            }
        }.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : OrgObserver<Result<VCardExtInfo>>(context) {
            // Reached when the stream itself errors (for example, the user lookup); shows any
            // cached extended info, then logs.
            override fun onFailed(e: Throwable) {
                val vCardExtInfo = getExtCache()
                if (vCardExtInfo != null) {
                    refreshVCardExtInfo(vCardExtInfo)
                }
                MLog.e(e)

            }

            override fun showToast(e: Throwable): Boolean {
                // Shows a toast for every error except IgnoreException.
                return e !is IgnoreException
            }

            override fun onSuccess(result: Result<VCardExtInfo>) {
                // An empty result, including one that replaced a network error, renders the cached
                // info if any and skips saving.
                if (result.data == null) {
                    getExtCache()?.let { refreshVCardExtInfo(it) }
                    return
                }
                // Stamped before saving so the next freshness check measures from this moment. The
                // key matches getExtCache: current empId, underscore, viewed user's empId.
                result.data.lastUpdateTime = System.currentTimeMillis()
                MMKVExtension.defaultMMKV().putString(MucSdk.empId() + "_" + user?.empId, Gson().toJson(result.data))
                refreshVCardExtInfo(result.data)
            }

            override fun onFinal() {
                    // Runs after both success and failure, so the dialog is dismissed either way.
                    hideTipsDialog()
            }
        })
    }

    /**
     * Shows an avatar at once from the photo URL, or a generated head when no URL is set. It then
     * fetches personal ext info with Retry. Failures are ignored, and onFinal reloads the contact
     * head whatever the outcome.
     */
    private fun getHeadInfoData(user:OrganizationUser) {
        if (!TextUtils.isEmpty(user.photo)) {
            GlideUtil.loadHeadFromUrl(binding.ivProfilePicture, user.photo)
        } else {
            GlideUtil.createContactHead(binding.ivProfilePicture, user.uid, user.appkey)
        }
        Organization.getInstance(this).orgClient.getPersonalExtInfoObservable(mamAppkey, uid).subscribeOn(Schedulers.io()).compose(Retry()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : OrgObserver<Result<EmpExtInfo>>(this) {
            override fun onFailed(e: Throwable) {

            }

            override fun onFinal() {
                GlideUtil.loadContactHead(binding.ivProfilePicture, user, null)
            }

            override fun onSuccess(result: Result<EmpExtInfo>) {
                if (result.data != null) {
                    // Persists the new photo and signature locally before updating the view.
                    updateProfile(result.data)

                    // Empty signatures fall back to the default text, matching refreshVCard.
                    if (TextUtils.isEmpty(result.data?.sign)) {
                        binding.signature.text = resources.getString(R.string.p_contacts_vcard_default_signature)
                    } else {
                        binding.signature.text = result.data?.sign
                    }
                    // Refreshes the cached header image for this uid after new profile data
                    // arrives.
                    GlideUtil.updateHeaderCache(context, uid!!)
                }

            }
        })

    }


    /**
     * Same key that onSuccess writes. It depends on user, so it should be called after user is
     * set, and callers must handle a null result.
     */
    private fun getExtCache():VCardExtInfo?{ //本地获取个人信息
        val sharedPreferences = MMKVExtension.defaultMMKV()
        return Gson().fromJson(sharedPreferences.getString(MucSdk.empId() + "_" + user?.empId, ""), VCardExtInfo::class.java)
    }

    private fun refreshVCard() {
        // Everything here needs the loaded user: action bar visibility, name, toolbar title
        // (mirroring tvName), signature, and a menu refresh.
        user?.let {
            customHeader(header!!, it)
            //名片交互layout
            vcard_action_bar?.visibility = View.VISIBLE
            binding.tvName.text = OrgUtils.getShowName(it)
            //标题栏
            getToolbar()?.apply {
                val toolbarTitle = findViewById<TextView>(getToolbarTitleId())
                toolbarTitle?.apply {
                    text = binding.tvName.text
                }
            }

            //是否签名
            if (TextUtils.isEmpty(it.signature)) {
                binding.signature.text = resources.getString(R.string.p_contacts_vcard_default_signature)
            } else {
                binding.signature.text = it.signature
            }
            //更新按钮图标
            invalidateOptionsMenu()
        }
        // Gender "1" shows the male icon and "2" the female icon; any other value, or no user,
        // hides the icon.
        when (user?.gender) {
            "1" -> binding.ivGender.setImageResource(R.drawable.p_contacts_vcard_gender_male)
            "2" -> binding.ivGender.setImageResource(R.drawable.p_contacts_vcard_gender_female)
            else -> binding.ivGender.visibility = View.GONE
        }
    }
    /**
     * Body is empty here; it is called from refreshVCard and invalidateOptionsMenu with the header
     * and the loaded user.
     */
    @McAspect
    private fun customHeader(header: View, organizationUser: OrganizationUser) {

    }

    /**
     * Each menu rebuild re-runs customHeader once a user is loaded; header!! relies on
     * initRecyclerView having run first.
     */
    override fun invalidateOptionsMenu() {
        super.invalidateOptionsMenu()
        user?.let {
            customHeader(header!!, it)
        }
    }

    private fun refreshVCardExtInfo(info: VCardExtInfo) {
        // user!! requires the user to be loaded before extended info is rendered.
        adapter.refresh(context, user!!, info)
        // Call and SMS are shown only when the card model has at least one phone item; a missing
        // model hides both.
        if (adapter.getVCardModel() == null || adapter.getVCardModel()!!.getPhoneItem().isEmpty()) {
            fl_call?.visibility = View.GONE
            fl_sms?.visibility = View.GONE
        } else {
            fl_call?.visibility = View.VISIBLE
            fl_sms?.visibility = View.VISIBLE
        }
        var mailEmpty = true
        // Mail shows only when all of these hold: email access is granted, the mail module is
        // present, and getFields(true) has a visible VCardMailField with a non-empty value.
        // Otherwise mailEmpty stays true.
        if(UserAppAccess.hasEmailAccess()) {
            if (ClassUtil.isMailPresent()) {
                if (adapter.getVCardModel() != null) {
                    val model = adapter.getVCardModel()!!.getFields(true)
                    if (model != null && !model.isEmpty()) {
                        for (field in model) {
                            if (field is VCardMailField && field.visible() && !TextUtils.isEmpty(field.value)) {
                                mailEmpty = false
                                break
                            }
                        }
                    }
                }
            }
        }
        if (mailEmpty) { //没有邮箱
            fl_mail?.visibility = View.GONE
        } else {
            fl_mail?.visibility = View.VISIBLE
        }
    }

    /**
     * 更新状态栏背景和图标
     */
    fun refreshCollapsedState() {
        // Collapsed: light status bar mode, toolbar title shows the name, overlay bar hidden.
        // Expanded reverses all three. Both branches rebuild the menu so onPrepareOptionsMenu
        // swaps icons for the new barStatus.
        if(barStatus== State.COLLAPSED){//折叠顶部栏
            setWindowLightStatusBar(true)
            getToolbar()?.findViewById<TextView>(getToolbarTitleId())?.visibility = View.VISIBLE
            getToolbar()?.findViewById<TextView>(getToolbarTitleId())?.text = binding.tvName.text
            binding.rlBar.visibility = View.GONE
            invalidateOptionsMenu()
        }else{
            setWindowLightStatusBar(false)
            getToolbar()?.findViewById<TextView>(getToolbarTitleId())?.visibility = View.GONE
            getToolbar()?.findViewById<TextView>(getToolbarTitleId())?.text = ""
            binding.rlBar.visibility = View.VISIBLE
            invalidateOptionsMenu()
        }
    }

    @McAspect
    override fun onActivityResult( requestCode:Int,  resultCode:Int,data: Intent?) {
        // Only delegates to the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }



    /**
     * 创建OptionsMenu
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if(menu!=null){
            // Clears first so repeated menu creation does not duplicate items.
            menu.clear()
        }
        menuInflater.inflate(R.menu.p_contacts_menu_vcard, menu)
        return true
    }


    private fun updateProfile(extInfo:EmpExtInfo) {
        // Writes the new photo and signature to the local user table on io; errors are only logged
        // and the true result is discarded.
        Observable.fromCallable {
            OrgDaoFactory.getUserDao(context).updateUserPhoto(uid, mamAppkey, extInfo.getHeadPhoto())
            OrgDaoFactory.getUserDao(context).updateUserSignature(uid, mamAppkey, extInfo.getSign())
            true
        }.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).subscribe(Functions.emptyConsumer(), Consumer { throwable -> MLog.e(throwable) })
    }

    /**
     * 监听更改用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event:ContactChangeEvent.ChangeEvent) {
        // On a contact change, dismisses the tips dialog and rebuilds the menu so the follow icon
        // matches the new friend status.
        hideTipsDialog()
        invalidateOptionsMenu()
    }


    /**
     * 创建监听OptionsMenu
     */
    override fun onPrepareOptionsMenu( menu: Menu?):Boolean {
        // A null menu returns early. EXPANDED uses the *_dark icons and a white back button;
        // COLLAPSED uses the *_light icons and the bar color.
        super.onPrepareOptionsMenu(menu)
         if(menu==null){
            return true
        }
        val item = menu.findItem(R.id.action_follow)
        val share = menu.findItem(WrapR.id.action_share)

        when(barStatus){
            AppBarStateChangeListener.State.EXPANDED -> {
                item?.setIcon(R.drawable.p_contacts_vcard_follow_off_dark)
                share?.setIcon(R.drawable.p_contacts_vcard_share_dark)
                ContextCompat.getDrawable(context, R.drawable.p_contacts_vcard_back_dark).run {
                    getToolbar()?.findViewById<AppCompatTextView>(ContactsR.id.toolbar_navigation_button)?.setCompoundDrawablesWithIntrinsicBounds(this,null,null,null)
                }
                getNavigationButton()?.setTextColor(Color.WHITE)
            }
            AppBarStateChangeListener.State.COLLAPSED -> {
                item?.setIcon(R.drawable.p_contacts_vcard_follow_off_light)
                share?.setIcon(R.drawable.p_contacts_vcard_share_light)
                ContextCompat.getDrawable(context, R.drawable.p_contacts_vcard_back_light).run {
                    getToolbar()?.findViewById<AppCompatTextView>(ContactsR.id.toolbar_navigation_button)?.setCompoundDrawablesWithIntrinsicBounds(this,null,null,null)
                }
                getNavigationButton()?.setTextColor(ContextCompat.getColor(this, R.color.p_contacts_fore_bar_light))
            }
            else -> {
            }
        }

        // Checked after the state branch so a friend always shows the follow-on icon in either
        // state.
        if(ContactBean.getInstance(context).isFriend(uid, mamAppkey)){
            item?.setIcon(R.drawable.p_contacts_vcard_follow_on)
        }
        return true
    }

    private fun clickSendMessage() {
        // Needs the loaded user. It derives a chat sid from uid and the last uid, makes it unique
        // with both app keys, and opens the chat with the display name.
        if(user==null) return
        val sid = SidManagerAccessor.getSidManager().getChatSid(uid, getAppContext().lastUid)
        val newSid =  if(user !=null){
            SidManagerAccessor.getSidManager().createUniqueSid(sid, MIMClient.getAppKey(), user?.getAppkey())
        }else{
            sid
        }
        V5ChatActivity.intent(this@V5VCardActivity).sid(newSid).uid(uid).rollback(2).name(if(user==null) uid else OrgUtils.getShowName(user!!)).start()
    }


    /**
     * The local ContactBean decides the action: non-friends are added, friends are removed.
     */
    @SuppressLint("CheckResult")
    private fun clickFollow() {
        if (!ContactBean.getInstance(context).isFriend(uid, mamAppkey)) {
           requestAdd()
        } else {
            requestDelete()
        }
    }

    @SuppressLint("CheckResult")
    private fun requestAdd() {
        // map runs on the io thread after a successful add and posts AddContactEvent. The
        // main-thread observer then rebuilds the menu and shows a toast.
        Organization.getInstance(context).orgClient.addContact(MucSdk.appKey(),MucSdk.uid(), uid, mamAppkey,null).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).map {
            if (it.isSuccess) {
                EventBus.getDefault().post(ContactChangeEvent.AddContactEvent())
            }
            it
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : McObserver<Result<*>>(applicationContext) {

            override fun report(context: Context, e: Throwable) = Unit

            override fun showToast(e: Throwable): Boolean = true

            override fun onFailed(e: Throwable) {
                MLog.e(e)
            }

            override fun onSuccess(result: Result<*>) {
                invalidateOptionsMenu()
                ToastUtils.showShort(this@V5VCardActivity, R.string.p_contacts_vcard_add_friend_success)
            }

        })
    }

    /**
     * 删除好友
     */
    @SuppressLint("CheckResult")
    private fun requestDelete() {
        // A successful remove also drops the contact from ContactBean, so isFriend turns false and
        // the next menu rebuild shows the unfollowed icon.
        Organization.getInstance(context).orgClient.removeContact(MucSdk.appKey(),MucSdk.uid(), uid, mamAppkey).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).map {
            if (it.isSuccess) {
                EventBus.getDefault().post(ContactChangeEvent.RemoveContactEvent())
                ContactBean.getInstance(context).removeContact(uid, mamAppkey)
            }
            it
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : McObserver<Result<*>>(applicationContext) {

            override fun report(context: Context, e: Throwable) = Unit

            override fun showToast(e: Throwable): Boolean = true

            override fun onFailed(e: Throwable) {
                MLog.e(e)
            }

            override fun onSuccess(result: Result<*>) {
                invalidateOptionsMenu()
                ToastUtils.showShort(this@V5VCardActivity, R.string.p_contacts_vcard_delete_friend_success)
            }
        })
    }


    private fun clickSendSms() {
        // Needs a loaded user with a mobile number; otherwise a long toast explains that no mobile
        // is available.
        if ((user!==null&&!TextUtils.isEmpty(user?.getMobile()))) {
            try {
                // Opens an SMS composer addressed to the mobile with an empty body. If starting it
                // throws, for example because no app handles smsto, a short toast is shown
                // instead.
                val intent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse("smsto:" + user?.getMobile())
                )
                intent.putExtra("sms_body", "")
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showShort(this@V5VCardActivity, R.string.no_support_sms)
            }

        } else {
            ToastUtils.showLong(activity, CommonApplication.getApp().getString(R.string.p_contacts_vcard_no_mobile_hints))
        }
    }

    private fun clickPhoneCall() {
        // Builds an action sheet from the card's phone items. Tapping one opens the dialer with
        // "tel:" plus the field's string form; ACTION_DIAL only pre-fills the number.
        val list = adapter.getVCardModel()?.getPhoneItem()
        val sheetAdapter = McActionSheet.ListAdapter(list)
        sheetAdapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<VCardField> {

            override fun onItemClick(sheet: McActionSheet, holder: McActionSheet.ItemHolder, field: VCardField) {
                val uri = Uri.parse("tel:$field")
                val it = Intent(Intent.ACTION_DIAL, uri)
                startActivity(it)
            }
        })
        // Shown only when the adapter's user has a mobile number, even if other phone items exist.
        if (!TextUtils.isEmpty(adapter.user.getMobile())) {
            McActionSheet.Builder().setAdapter(sheetAdapter).build().show(supportFragmentManager)
        } else {
            ToastUtils.showLong(activity, getString(R.string.p_contacts_vcard_no_mobile_hints))
        }
    }



    /**
     * 发送邮件
     */
    private fun clickEmail() {
        // Requires the current user's info to be available, then sends mail to the viewed user's
        // cn and mail address.
        if(MucSdk.curUserInfo()!=null){
            MailUtil.sendMail(this, user?.getCn(), user?.getMail())
        }else{
            ToastUtils.showShort(activity, R.string.mc_get_user_info_error)
        }
    }
}
