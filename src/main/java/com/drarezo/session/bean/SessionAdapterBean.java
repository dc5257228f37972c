/*
 * Wraps a RecyclerView adapter so that change notifications are sent only while the bound
 * RecyclerView is idle and not computing layout. An instance is set up with builder() and then the
 * chained adapter, context and recyclerView setters. Each notify method either forwards to the
 * adapter at once or posts itself again on the context's main looper 300 ms later. When forwarded,
 * any exception is logged and reported. A posted call checks again and repeats this until the view
 * is ready. Every public method returns this so that calls can be chained.
 */
package com.drarezo.session.bean;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.log.MLog;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;

@Deprecated
public class SessionAdapterBean {
    /**
     * Delay in milliseconds before a deferred notification is tried again.
     */
    private static final int DEALY = 300;
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private Context context;

    static {
        AppMethodBeat.i(105151);
        AppMethodBeat.o(105151);
    }

    /**
     * Private, so instances come only from builder().
     */
    private SessionAdapterBean(){}

    public static SessionAdapterBean builder(){
        AppMethodBeat.i(105110);
        SessionAdapterBean sessionAdapterBean = new SessionAdapterBean();
        AppMethodBeat.o(105110);
        return sessionAdapterBean;
    }

    /**
     * True only when a RecyclerView is set, its scroll state is idle and it is not laying out.
     */
    private boolean canNotify(){
        AppMethodBeat.i(105131);
        boolean canNotify = recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout();
        AppMethodBeat.o(105131);
        return canNotify;
    }

    /**
     * Sends the exception to the application-wide error reporter, in addition to the log line that
     * callers write.
     */
    private void reportError(Exception e){
        AppMethodBeat.i(105133);
        ConnectApplication.getInstance().reportError(e);
        AppMethodBeat.o(105133);
    }

    public SessionAdapterBean adapter(RecyclerView.Adapter adapter){
        AppMethodBeat.i(105112);
        this.adapter = adapter;
        AppMethodBeat.o(105112);
        return this;
    }

    /**
     * Supplies the main looper for deferred retries, so it must be set before any notify call is
     * deferred. With a null context, the deferral throws NullPointerException.
     */
    public SessionAdapterBean context(Context context){
        AppMethodBeat.i(105111);
        this.context = context;
        AppMethodBeat.o(105111);
        return this;
    }

    /**
     * Retries by posting a method reference to itself, so each retry runs the full check again. A
     * new Handler is created on every deferral.
     */
    @MainThread
    public final SessionAdapterBean notifyDataSetChanged() {
        AppMethodBeat.i(105114);
       if(canNotify()){
           try {
               // A null adapter throws here, and that exception is caught, logged and reported
               // like any other.
               adapter.notifyDataSetChanged();
           } catch (Exception e) {
               MLog.e(e);
               reportError(e);
           }
       }else{
           // postDelayed does not block, so this method returns at once, and the caller cannot
           // tell whether the notification has been delivered yet.
           new Handler(context.getMainLooper()).postDelayed(this::notifyDataSetChanged,DEALY);
       }
        AppMethodBeat.o(105114);
       return this;
    }

    /**
     * The position is captured at the first call and reused unchanged by every retry, even if the
     * data has shifted in the meantime.
     */
    @MainThread
    public final SessionAdapterBean notifyItemChanged(int position) {
        AppMethodBeat.i(105115);
        if(canNotify()){
            try {
                adapter.notifyItemChanged(position);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else{
            new Handler(context.getMainLooper()).postDelayed(() -> {
                AppMethodBeat.i(105150);
                notifyItemChanged(position);
                AppMethodBeat.o(105150);
            },DEALY);
        }
        AppMethodBeat.o(105115);
        return this;
    }

    /**
     * Sent as a one-item range insert, and its retry goes through notifyItemRangeInserted, which
     * runs its own check.
     */
    @MainThread
    public final SessionAdapterBean notifyItemInserted(int position) {
        AppMethodBeat.i(105121);
        if(canNotify()){
            try {
                adapter.notifyItemRangeInserted(position,1);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else{
            new Handler(context.getMainLooper()).postDelayed(() -> {
                AppMethodBeat.i(105143);
                notifyItemRangeInserted(position,1);
                AppMethodBeat.o(105143);
            },DEALY);
        }
        AppMethodBeat.o(105121);
        return this;
    }

    @MainThread
    public final SessionAdapterBean notifyItemMoved(int fromPosition, int toPosition) {
        AppMethodBeat.i(105123);
        if(canNotify()) {
            try {
                adapter.notifyItemMoved(fromPosition,toPosition);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else{
            new Handler(context.getMainLooper()).postDelayed(() -> {
                AppMethodBeat.i(105141);
                notifyItemMoved(fromPosition,toPosition);
                AppMethodBeat.o(105141);
            },DEALY);
        }
        AppMethodBeat.o(105123);
        return this;
    }

    @MainThread
    public final SessionAdapterBean notifyItemRangeChanged(int positionStart, int itemCount) {
        AppMethodBeat.i(105117);
        if(canNotify()){
            try {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else{
            new Handler(context.getMainLooper()).postDelayed(() -> {
                AppMethodBeat.i(105147);
                notifyItemRangeChanged(positionStart, itemCount);
                AppMethodBeat.o(105147);
            },DEALY);
        }
        AppMethodBeat.o(105117);
        return this;
    }

    @MainThread
    public final SessionAdapterBean notifyItemRangeInserted(int positionStart, int itemCount) {
        AppMethodBeat.i(105124);
        if(canNotify()){
            try {
                adapter.notifyItemRangeInserted(positionStart,itemCount);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else{
            new Handler(context.getMainLooper()).postDelayed(() -> {
                AppMethodBeat.i(105138);
                notifyItemRangeInserted(positionStart,itemCount);
                AppMethodBeat.o(105138);
            },DEALY);
        }
        AppMethodBeat.o(105124);
        return this;
    }

    @MainThread
    public final SessionAdapterBean notifyItemRangeRemoved(int positionStart, int itemCount) {
        AppMethodBeat.i(105130);
        if(canNotify()){
            try {
                adapter.notifyItemRangeRemoved(positionStart,itemCount);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else{
            new Handler(context.getMainLooper()).postDelayed(() -> {
                AppMethodBeat.i(105134);
                notifyItemRangeRemoved(positionStart,itemCount);
                AppMethodBeat.o(105134);
            },DEALY);
        }
        AppMethodBeat.o(105130);
        return this;
    }

    /**
     * Sent as a one-item range removal, and retried through notifyItemRangeRemoved.
     */
    @MainThread
    public final SessionAdapterBean notifyItemRemoved(int position) {
        AppMethodBeat.i(105127);
        if(canNotify()){
            try {
                adapter.notifyItemRangeRemoved(position,1);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else{
            new Handler(context.getMainLooper()).postDelayed(() -> {
                AppMethodBeat.i(105137);
                notifyItemRangeRemoved(position,1);
                AppMethodBeat.o(105137);
            },DEALY);
        }
        AppMethodBeat.o(105127);
        return this;
    }

    /**
     * Without this call canNotify stays false, so every notification keeps being re-posted and
     * never reaches the adapter.
     */
    public SessionAdapterBean recyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /**
     * Payload form of notifyItemChanged. It is sent as a one-item notifyItemRangeChanged with the
     * payload and retried through the three-argument notifyItemRangeChanged.
     */
    @MainThread
    public final SessionAdapterBean notifyItemChanged(int position, @Nullable Object payload) {
        AppMethodBeat.i(105116);
        if(canNotify()) {
            try {
                adapter.notifyItemRangeChanged(position,1,payload);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else{
            new Handler(context.getMainLooper()).postDelayed(() -> {
                AppMethodBeat.i(105149);
                notifyItemRangeChanged(position,1,payload);
                AppMethodBeat.o(105149);
            },DEALY);
        }
        AppMethodBeat.o(105116);
        return this;
    }

    /**
     * The posted retry holds the payload reference until it runs.
     */
    @MainThread
    public final SessionAdapterBean notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        AppMethodBeat.i(105119);
        if(canNotify()) {
            try {
                adapter.notifyItemRangeChanged(positionStart,itemCount,payload);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else{
            new Handler(context.getMainLooper()).postDelayed(() -> {
                AppMethodBeat.i(105145);
                notifyItemRangeChanged(positionStart,itemCount,payload);
                AppMethodBeat.o(105145);
            },DEALY);
        }
        AppMethodBeat.o(105119);
        return this;
    }
}
