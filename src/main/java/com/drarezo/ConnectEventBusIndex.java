/*
 * Maps subscriber classes to the handler methods an EventBus built with this index should call on
 * them, so registration can read each class's handler list from a table instead of scanning the
 * class by reflection. The static initializer fills one HashMap through putIndex while the class
 * is initialized, and getSubscriberInfo afterwards only reads it, returning the entry for the
 * exact class asked about or null. Each entry names a method, its single event parameter type and
 * a ThreadMode, and some entries add a priority and a sticky flag. SimpleSubscriberInfo resolves
 * each name with getDeclaredMethod on the subscriber class, so renaming a handler or changing its
 * parameter type has to be mirrored here.
 */
package com.drarezo;

import com.drarezo.aop.checker.MucChecker;
import com.drarezo.app.MamModuleObserver;
import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.app.activity.V5AppStoreActivity;
import com.drarezo.app.card.WPlaceAppCard;
import com.drarezo.app.card.WeexCard;
import com.drarezo.app.card.event.WeexCardPageAppearEvent;
import com.drarezo.app.card.event.WeexRefreshByUserEvent;
import com.drarezo.app.fragment.AppFragment;
import com.drarezo.app.fragment.AppStoreFragment;
import com.drarezo.app.fragment.WorkplaceFragment;
import com.drarezo.app.fragment.WorkplaceFragmentV2;
import com.drarezo.app.workplace.WorkplaceFragmentV5;
import com.drarezo.client.WalletBean;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.handler.SendFileHandler;
import com.drarezo.contacts.fragment.ContactsFragment;
import com.drarezo.contacts.fragment.OrganizationFragment;
import com.drarezo.favorites.Favorites;
import com.drarezo.found.event.RefreshFoundCountEvent;
import com.drarezo.found.fragment.FoundFragment;
import com.drarezo.found.fragment.FoundListFragment;
import com.drarezo.found.fragment.FoundWebFragment;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.MainHelper;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.main.event.MucFailedEvent;
import com.drarezo.me.activity.AboutActivity;
import com.drarezo.me.activity.V5MeActivity;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.me.events.SignatureEvent;
import com.drarezo.me.fragment.V5MeFragment;
import com.drarezo.plugin.DaXiNavigationMapPlugin;
import com.drarezo.plugin.MideaCoursePlugin;
import com.drarezo.session.activity.V5AidActivity;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.session.events.SessionHasReadEvent;
import com.drarezo.session.fragment.V5SessionFragment;
import com.drarezo.session.setting.GroupSettingActivity;
import com.drarezo.session.widget.SessionRefreshHeader;
import com.drarezo.start.activity.LoginActivityBak;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.activity.ModuleNavWebActivity;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.activity.SettingLockActivity;
import com.branoro.activity.TestMapActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.assistant.event.GroupAssistantEvent;
import com.branoro.commonui.event.FinanceEvent;
import com.branoro.commonui.event.SessionUpdateReadEvent;
import com.branoro.commonui.event.WTokenEvent;
import com.branoro.commonui.event.WTokenStartEvent;
import com.branoro.commonui.event.WalletPayLuckyMoneyEvent;
import com.branoro.course.ui.VideoPlayActivity;
import com.branoro.event.FoundCountEvent;
import com.branoro.event.MucServerListOkEvent;
import com.branoro.events.AidSessionRemoveEvent;
import com.branoro.events.AidlAppBackGroundEvent;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.events.BottomBarEvent;
import com.branoro.events.ConnectionChangeEvent;
import com.branoro.events.ContactChangeEvent;
import com.branoro.events.FaceIdResultEvent;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.LoginEventMc;
import com.branoro.events.McLoginEvent;
import com.branoro.events.ModuleClickEvent;
import com.branoro.events.NavigationEvent;
import com.branoro.events.NavigationInitEvent;
import com.branoro.events.RecModeChangeEvent;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.events.RefreshThemeEventMc;
import com.branoro.events.RefreshWebEvent;
import com.branoro.events.ShowLoadingDialogEvent;
import com.branoro.events.TimeZoneChangeEvent;
import com.branoro.events.TitleBarEvent;
import com.branoro.events.UpdateTabUnreadEvent;
import com.branoro.fragment.AppUpdateFragment;
import com.branoro.luckymoney.event.LmJumpEvent;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.receiver.ConnectionChangeReceiver;
import com.branoro.serviceno.event.ServiceDisableEvent;
import com.branoro.serviceno.event.ServiceFavEvent;
import com.branoro.serviceno.event.ServiceInSessionEvent;
import com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent;
import com.branoro.serviceno.event.ServiceSavePushEvent;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.type.AppSortMode;
import com.branoro.web.WebService;
import com.branoro.web.WebServiceConnectEvent;
import com.branoro.web.events.ActionEvent;
import com.branoro.web.events.OpenWebviewEvent;
import com.branoro.web.events.WXPayEvent;
import com.branoro.web.plugin.MideaCommonPlugin;
import com.branoro.web.plugin.MideaFinancePlugin;
import com.branoro.web.plugin.MideaUserPlugin;
import com.branoro.web.plugin.MideaWalletPlugin;
import com.branoro.web.plugin.PdfPlugin;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the EventBus SubscriberInfoIndex contract; while finding subscriber methods during
 * register, the bus calls this for the registering class and then for each superclass it walks up
 * to.
 */
public class ConnectEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the subscriber's own Class object, not by event type. It is written only inside the
     * static block, so every thread that reads it after class initialization sees the complete
     * table.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The block opens with AppMethodBeat.i and ends with AppMethodBeat.o, both given the same
        // number; putIndex and getSubscriberInfo follow the same pairing with numbers of their
        // own.
        AppMethodBeat.i(58798);
        // Must exist before the first putIndex call, since putIndex writes straight into this
        // field.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The two-argument SubscriberMethodInfo leaves the thread mode at POSTING, priority at 0
        // and sticky off, so onEvent(FileErrorEvent) runs synchronously on whatever thread posted
        // the event.
        putIndex(new SimpleSubscriberInfo(SendFileHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", FileErrorEvent.class),
        }));

        // ThreadMode.MAIN delivers on the Android main thread. If the event is posted there, the
        // handler is called directly and the poster waits; otherwise it is queued to the main
        // looper. WebService below also takes NavigationInitEvent and NavigationEvent, so one post
        // reaches both if both are registered.
        putIndex(new SimpleSubscriberInfo(DaXiNavigationMapPlugin.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", NavigationInitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NavigationEvent.class, ThreadMode.MAIN),
        }));

        // The event type is the nested class MdEvent.RefreshModuleEvent, and getDeclaredMethod
        // looks up onEvent with exactly that parameter type.
        putIndex(new SimpleSubscriberInfo(V5AppStoreActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
        }));

        // All four handlers share the name onEvent; they are overloads told apart by parameter
        // type, so each SubscriberMethodInfo resolves to a different method.
        putIndex(new SimpleSubscriberInfo(WPlaceAppCard.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleTaskCountEvent.class, ThreadMode.MAIN),
        }));

        // The key is the nested class MideaFinancePlugin.WToken, which is distinct from
        // MideaFinancePlugin, so this entry supplies only WToken's own handlers.
        putIndex(new SimpleSubscriberInfo(MideaFinancePlugin.WToken.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", WTokenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", WTokenStartEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AppStoreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", DownloadInterruption.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MdEvent.ModuleDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LoginActivityBak.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(V5MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SignatureEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HeadChangeEvent.class, ThreadMode.MAIN),
        }));

        // The trailing 0, true set priority 0 and sticky. When an instance registers, EventBus
        // immediately delivers the last WebServiceConnectEvent posted with postSticky, if there is
        // one, on the main thread.
        putIndex(new SimpleSubscriberInfo(ModuleNavWebActivity.BindWebService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", WebServiceConnectEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Priority 6 is one of only two non-zero priorities in the table; the other is
        // MainHelper's McLoginEvent. Subscribers with a higher priority for the same event type
        // are handed it first, so a default-priority subscriber sees GestureTrainEvent after this
        // one. The entry is also sticky, so a gesture event posted sticky before registration is
        // replayed at register.
        putIndex(new SimpleSubscriberInfo(SettingLockActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MdEvent.GestureTrainEvent.class, ThreadMode.MAIN, 6, true),
        }));

        // Only the last of the eight handlers, for MucFailedEvent, is sticky, so a failure posted
        // sticky before MainActivity registers still reaches it. HideSyncLoadingEvent also goes to
        // ContactsFragment and, under a different method name, to OrganizationFragment.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshThemeEventMc.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LoginEventMc.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", DownloadInterruption.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshLanguageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UpdateAppEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HideSyncLoadingEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MucFailedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(V5AidActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", AidSessionRemoveEvent.class, ThreadMode.MAIN),
        }));

        // This subscriber mixes thread modes. WalletPayLuckyMoneyEvent runs on the main thread.
        // LmJumpEvent is BACKGROUND: when posted from the main thread it runs on EventBus's single
        // background thread, one event at a time, and otherwise it runs on the posting thread.
        putIndex(new SimpleSubscriberInfo(WalletBean.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", WalletPayLuckyMoneyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LmJumpEvent.class, ThreadMode.BACKGROUND),
        }));

        // All six handlers are BACKGROUND. Events posted from the main thread reach this bean off
        // the main thread in posting order, one after another, so a slow handler delays the others
        // queued behind it on that shared thread.
        putIndex(new SimpleSubscriberInfo(V5SessionBean.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ServiceSavePushEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", ServiceDisableEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", ServiceSubscribeChangeEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", ServiceRecModeChangeRequestEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", ServiceInSessionEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", GroupAssistantEvent.class, ThreadMode.BACKGROUND),
        }));

        // Lists the same eight event types, in the same order, as the ModuleNavWebActivity entry.
        // Each class is a separate key, so changing one class's handlers means editing its own
        // entry.
        putIndex(new SimpleSubscriberInfo(ModuleWebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshModuleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UpdatingMapLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshWebEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AidlKickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", OpenWebviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AidlAppBackGroundEvent.class, ThreadMode.MAIN),
        }));

        // Default POSTING mode: onEvent(ServiceFavEvent) runs on the posting thread, synchronously
        // with post.
        putIndex(new SimpleSubscriberInfo(Favorites.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ServiceFavEvent.class),
        }));

        // TitleBarEvent is the only sticky handler here. A title event posted sticky before the
        // fragment registers is applied at registration, while the three module events are not
        // replayed.
        putIndex(new SimpleSubscriberInfo(FoundWebFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshModuleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TitleBarEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Every other RefreshModuleProgressEvent entry uses MAIN; this one has no thread mode, so
        // it runs on whichever thread posts the progress event.
        putIndex(new SimpleSubscriberInfo(MamModuleObserver.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(MideaFinancePlugin.LiveDetect.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", FinanceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MideaUserPlugin.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AidlLoginFailedEvent.class, ThreadMode.MAIN),
        }));

        // Takes only the nested ContactChangeEvent.ChangeEvent; the AddContactEvent and
        // RemoveContactEvent types go to ContactsFragment instead.
        putIndex(new SimpleSubscriberInfo(V5VCardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ContactChangeEvent.ChangeEvent.class, ThreadMode.MAIN),
        }));

        // ActionEvent is BACKGROUND here, while WebService takes the same type on MAIN, so one
        // post is delivered to each subscriber on its own thread mode.
        putIndex(new SimpleSubscriberInfo(PdfPlugin.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ActionEvent.class, ThreadMode.BACKGROUND),
        }));

        // UpdateTabUnreadEvent is BACKGROUND while the other two are MAIN, so that handler runs
        // off the main thread whenever the event was posted from the main thread.
        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UpdateTabUnreadEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", BottomBarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HomeChangeTabEvent.class, ThreadMode.MAIN),
        }));

        // This key is separate from ModuleNavWebActivity.BindWebService even though the handler
        // line is identical. Both classes get the sticky WebServiceConnectEvent replayed on
        // registration.
        putIndex(new SimpleSubscriberInfo(ModuleWebActivity.BindWebService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", WebServiceConnectEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(FoundListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshFoundCountEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MideaWalletPlugin.WXPay.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", WXPayEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AppUpdateFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UpdateAppEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshAppUpdateProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", DownloadInterruption.class, ThreadMode.MAIN),
        }));

        // ConnectionChangeEvent also goes to AppFragment and WorkplaceFragment, all three on MAIN.
        putIndex(new SimpleSubscriberInfo(ConnectionChangeReceiver.Observer.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ConnectionChangeEvent.class, ThreadMode.MAIN),
        }));

        // TimeZoneChangeEvent, SessionHasReadEvent and HeadChangeEvent run on the main thread,
        // while SessionUpdateReadEvent and RecModeChangeEvent are BACKGROUND. GroupSettingActivity
        // takes RecModeChangeEvent on MAIN, so one post can reach the two subscribers on different
        // threads.
        putIndex(new SimpleSubscriberInfo(V5SessionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", TimeZoneChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SessionUpdateReadEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", RecModeChangeEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", SessionHasReadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HeadChangeEvent.class, ThreadMode.MAIN),
        }));

        // The event type is nested in VideoPlayActivity. With the default POSTING mode, the plugin
        // handles it on the posting thread.
        putIndex(new SimpleSubscriberInfo(MideaCoursePlugin.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayingProcessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(GroupSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RecModeChangeEvent.class, ThreadMode.MAIN),
        }));

        // The widest entry, with fourteen handlers, all MAIN and none sticky. Its types overlap
        // with ModuleWebActivity, MideaUserPlugin, MideaWalletPlugin.WXPay, PdfPlugin and
        // DaXiNavigationMapPlugin, so most of these events fan out to several subscribers.
        putIndex(new SimpleSubscriberInfo(WebService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshModuleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UpdatingMapLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AidlKickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshWebEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AidlLoginFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", WXPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", FaceIdResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AidlAppBackGroundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NavigationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NavigationInitEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers are sticky, so the latest sticky ModuleClickEvent and the latest sticky
        // MdEvent.RefreshModuleEvent, if any, are delivered as soon as the header registers.
        putIndex(new SimpleSubscriberInfo(SessionRefreshHeader.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ModuleClickEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(WeexCard.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", WeexRefreshByUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", WeexCardPageAppearEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(V5MeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SignatureEvent.class, ThreadMode.MAIN),
        }));

        // EventBus queries this index for each superclass of a registering class as well. This
        // entry therefore also supplies onEvent(ShowLoadingDialogEvent) to any registered subclass
        // of McBaseActivity, on top of the subclass's own entry.
        putIndex(new SimpleSubscriberInfo(McBaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ShowLoadingDialogEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ModuleDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshModuleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", DownloadInterruption.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AboutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshAppUpdateProgressEvent.class, ThreadMode.MAIN),
        }));

        // POSTING and sticky. A registration replays the latest sticky MucServerListOkEvent on the
        // registering thread, and a live post runs on the poster's thread. ConnectApplication
        // takes the same event as BACKGROUND.
        putIndex(new SimpleSubscriberInfo(MucChecker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MucServerListOkEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ContactsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ContactChangeEvent.AddContactEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ContactChangeEvent.RemoveContactEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HideSyncLoadingEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MideaCommonPlugin.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TestMapActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UpdatingMapLocationEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WorkplaceFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
        }));

        // McLoginEvent uses priority 6 and sticky: among subscribers to that type this one is
        // handed it first, and a login posted sticky before registration is replayed. The
        // update-progress handler uses the defaults.
        putIndex(new SimpleSubscriberInfo(MainHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", McLoginEvent.class, ThreadMode.MAIN, 6, true),
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshAppUpdateProgressEvent.class, ThreadMode.MAIN),
        }));

        // AppSortMode is used directly as an event type; any object can be posted and is matched
        // to handlers by its class.
        putIndex(new SimpleSubscriberInfo(AppFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleTaskCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", DownloadInterruption.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MdEvent.ModuleDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AppSortMode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ConnectionChangeEvent.class, ThreadMode.MAIN),
        }));

        // Sticky, so the latest FoundCountEvent posted with postSticky is delivered on the main
        // thread right at registration.
        putIndex(new SimpleSubscriberInfo(FoundFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", FoundCountEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The only handler not named onEvent. getDeclaredMethod looks up onEventSyncFinish with a
        // HideSyncLoadingEvent parameter, so renaming that method makes registration of this
        // fragment fail.
        putIndex(new SimpleSubscriberInfo(OrganizationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSyncFinish", HideSyncLoadingEvent.class, ThreadMode.MAIN),
        }));

        // BACKGROUND and sticky. A sticky MucServerListOkEvent posted before registration is
        // replayed at register, and it goes to the background thread when register runs on the
        // main thread. MucChecker takes the same event as POSTING.
        putIndex(new SimpleSubscriberInfo(ConnectApplication.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MucServerListOkEvent.class, ThreadMode.BACKGROUND, 0, true),
        }));

        // Takes only three of the module events that WorkplaceFragment handles;
        // DownloadInterruption, MdEvent.ModuleDeleteEvent, RefreshModuleFailEvent and the others
        // are not delivered to this class.
        putIndex(new SimpleSubscriberInfo(WorkplaceFragmentV5.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleTaskCountEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ModuleNavWebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RefreshModuleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UpdatingMapLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshWebEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AidlKickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", OpenWebviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AidlAppBackGroundEvent.class, ThreadMode.MAIN),
        }));

        // Lists the same eight event types as AppFragment, in a different order. Array order does
        // not decide the delivery order between different event types.
        putIndex(new SimpleSubscriberInfo(WorkplaceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleTaskCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", DownloadInterruption.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MdEvent.ModuleDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AppSortMode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ConnectionChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RefreshModuleProgressEvent.class, ThreadMode.MAIN),
        }));

        // Closes the pairing opened at the top of the block, after the last putIndex.
        AppMethodBeat.o(58798);
    }

    /**
     * Keys the entry by getSubscriberClass, so getSubscriberInfo must be asked for the class that
     * was passed to SimpleSubscriberInfo.
     */
    private static void putIndex(SubscriberInfo info) {
        AppMethodBeat.i(58796);
        // HashMap.put replaces an earlier value for the same key, so a class listed twice would
        // keep only its last entry; in the block above, each class appears once.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
        AppMethodBeat.o(58796);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        AppMethodBeat.i(58797);
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches call AppMethodBeat.o before returning, so each call ends its pairing. Null
        // tells EventBus that this class has no indexed entry, and the bus then finds that class's
        // handlers by reflection.
        if (info != null) {
            AppMethodBeat.o(58797);
            return info;
        } else {
            AppMethodBeat.o(58797);
            return null;
        }
    }
}
