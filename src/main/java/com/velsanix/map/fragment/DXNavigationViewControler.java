/*
 * Manages a stack of child pages inside a fragment. The stack is a list whose last element is the
 * visible top. onCreateView builds nested frame layouts, adds the root fragment to the outer
 * content frame and starts the list with it. setMapView adds a map fragment to the first inner
 * frame, and pushFragment adds pages to the second. Push and pop share one lazily begun child
 * transaction, cached in a static field and committed after each call unless beginTransaction2 has
 * deferred commits until endTransaction. Two listeners hear about shown pages and lifecycle steps.
 */
package com.velsanix.map.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradebex.hgutils.hglog;
import com.velsanix.location.api.DXIntegratedLocationManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") public class DXNavigationViewControler extends Fragment {

    /**
     * Static, so every instance of this controller shares one root. onCreateView reads it, so
     * setRootFragment must run before the view is created.
     */
    private static Fragment m_rootFragment;
    /**
     * Static and shared across instances: holds the open transaction that push, pop and setMapView
     * fill. It is set back to null after a successful commit, so the next getCurrentTransaction
     * begins a fresh one.
     */
    private static FragmentTransaction m_fragmentTransaction;

    /**
     * Ordered bottom to top; the last element is the top page. Popping a keepInStack controller
     * moves it to index 0.
     */
    private List<Fragment> m_fragmentStack;
    private FrameLayout m_contentView = null;
    private FrameLayout m_backView = null;
    private FrameLayout m_firstFragmentView = null;
    private FrameLayout m_secondFragmentView = null;
    private Fragment m_mapView = null;
    private NavigationListener m_navListener = null;
    private String m_rootTag = "RootView";

    public interface OnAttachListener {
        void onDetach2();

        void onAttach2(Context context);
    }

    // Visibility hints are ignored.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void setListener(NavigationListener listener) {
        m_navListener = listener;
    }

    public DXNavigationViewControler() {

        super();
        m_contentView = null;
        m_backView = null;
        m_firstFragmentView = null;
        m_secondFragmentView = null;
        m_mapView = null;
        m_navListener = null;
        _commitDeferred = false;
        m_fragmentStack = new ArrayList<Fragment>();
    }

    /**
     * Returns the cached transaction, or begins one on the child fragment manager. If beginning
     * throws, for example when getChildFragmentManager has no host, the error is logged and null
     * is returned. Callers treat null as a reason to do nothing.
     */
    public FragmentTransaction getCurrentTransaction() {
        hglog.d("isDetached=%b, isAdded=%b, isRemoving=%b" , this.isDetached() , this.isAdded() , this.isRemoving());
        if (m_fragmentTransaction == null) {
            try {
                m_fragmentTransaction = this.getChildFragmentManager().beginTransaction();

            } catch (Throwable ex) {
                hglog.d("isDetached=%b, isAdded=%b, isRemoving=%b" , this.isDetached() , this.isAdded() , this.isRemoving());
                hglog.d(ex);
            }
        } else {
            hglog.d("isDetached=%b, isAdded=%b, isRemoving=%b" , this.isDetached() , this.isAdded() , this.isRemoving());
            hglog.d("%s" , m_fragmentTransaction);
        }
        return m_fragmentTransaction;
    }

    protected void clearTransaction() {
        m_fragmentTransaction = null;
    }

    /**
     * Commits only when no batch is deferred, a transaction is open and the activity exists
     * without finishing or being destroyed. Otherwise the transaction stays cached, and the next
     * getCurrentTransaction returns it with its earlier operations still in it. A commit that
     * throws, such as after state saving, is caught and the transaction dropped.
     */
    protected void commitTransaction() {
        hglog.d();
        if (_commitDeferred == false && m_fragmentTransaction != null) {
            try {
                Activity activity = getActivity();
                if (activity != null) {
                    boolean isFinishing = activity.isFinishing();
                    boolean isDestroyed = activity.isDestroyed();

                    if (!isFinishing && !isDestroyed) {
                        m_fragmentTransaction.commit();
                        m_fragmentTransaction = null;
                    }
                }

            }catch(Exception ex){
                ex.printStackTrace();
                m_fragmentTransaction = null;
            }
        }
    }

    /**
     * Same gating as commitTransaction, but uses commitAllowingStateLoss so it also works after
     * onSaveInstanceState. An exception here is only logged, and the transaction stays cached.
     */
    public void commitTransactionAllowingStateLoss() {
        hglog.d();
        if (_commitDeferred == false && m_fragmentTransaction != null) {
            try {
                Activity activity = getActivity();

                if (activity == null) return;
                boolean isFinishing = activity.isFinishing();
                boolean isDestroyed = activity.isDestroyed();

                if (isFinishing || isDestroyed) return;

                m_fragmentTransaction.commitAllowingStateLoss();
                m_fragmentTransaction = null;

            }catch(Exception ex){
                hglog.d(ex);
            }
        }
    }

    /**
     * Skipped during a batch, so several pushes report a single shown page, sent later by
     * endTransaction.
     */
    protected void notifyTopFragment() {

        if (_commitDeferred) {
            return;
        }

        if (m_navListener != null) {
            m_navListener.onFragmentShow(getTopFragment());
        }
    }

    /**
     * While true, commits and top-page notices are skipped, so several push and pop calls collect
     * in the same transaction.
     */
    protected boolean _commitDeferred = false;

    /**
     * Starts a batch: later push and pop calls add to the returned transaction without committing.
     * Nothing in the batch is committed until endTransaction runs.
     */
    public FragmentTransaction beginTransaction2() {

        _commitDeferred = true;

        return getCurrentTransaction();
    }

    /**
     * Clears the flag first, because both the commit and the notice return early while it is set.
     */
    public void endTransaction() {

        _commitDeferred = false;

        commitTransactionAllowingStateLoss();
        notifyTopFragment();
    }

    /**
     * Returns null on an empty list: before onCreateView runs, when no root was set, or after
     * onDestroyView clears the list.
     */
    public Fragment getTopFragment() {

        if (m_fragmentStack.size() < 1) {
            hglog.d("m_fragmentStack.size()=%d" , m_fragmentStack.size());
            return null;
        }

        return m_fragmentStack.get(m_fragmentStack.size() - 1);
    }

    /**
     * The cast throws ClassCastException if setMapView was given another fragment type.
     */
    public DXMapViewFragment getMapView() {
        return (DXMapViewFragment) m_mapView;
    }

    @Override
    public void onAttach(Context context) {
        hglog.d(context);
        super.onAttach(context);
        if (m_onAttachListener != null) {
            hglog.d("mOnAttachListener=%s", m_onAttachListener);
            m_onAttachListener.onAttach2(context);
        }
        // Re-adds a remembered map fragment on each attach through setMapView, which discards any
        // cached transaction first.
        if (m_mapView != null) {
            setMapView(m_mapView);
        }
    }

    /**
     * True only when added, not detached and not being removed.
     */
    public boolean isActive() {
        if (!this.isDetached() && this.isAdded() && !this.isRemoving()) {
            return true;
        }

        hglog.d("isDetached=%b, isAdded=%b, isRemoving=%b" , this.isDetached() , this.isAdded() , this.isRemoving());

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // main content view
        FrameLayout mainLayout2 = new FrameLayout(getActivity());
        // The fixed ids let transactions find the containers: 267386880 holds the root, 253755393
        // the map and 253755394 pushed pages.
        mainLayout2.setId(255852545);

        // content view
        m_contentView = new FrameLayout(getActivity());
        m_contentView.setId(267386880);
        m_contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mainLayout2.addView(m_contentView);

        //first fragment view
        m_firstFragmentView = new FrameLayout(getActivity());
        m_firstFragmentView.setId(253755393);
        FrameLayout.LayoutParams firstFragmentLayout = null;
        firstFragmentLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        m_contentView.addView(m_firstFragmentView, firstFragmentLayout);

        //second fragment view
        m_secondFragmentView = new FrameLayout(getActivity());
        m_secondFragmentView.setId(253755394);
        FrameLayout.LayoutParams secondFragmentLayout = null;
        secondFragmentLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Added after the first frame, so pushed pages draw above the map.
        m_contentView.addView(m_secondFragmentView, secondFragmentLayout);

        // Drops any transaction cached from an earlier view so the root goes into a fresh one.
        // Empties the list so the root becomes its only entry.
        clearTransaction();
        m_fragmentStack.clear();

        FragmentTransaction ft = getCurrentTransaction();

        // Without a root or a transaction, the layout is returned without a root and the list stays
        // empty.
        if (m_rootFragment == null || ft == null) {

            return mainLayout2;
        }

        // A root kept across view recreation is already added, and adding it again would throw, so
        // in that case only the commit runs.
        if (!m_rootFragment.isAdded()) {
            ft.add(267386880, m_rootFragment, m_rootTag);
        }
        commitTransaction();

        // Listed even if the commit was skipped, so the root starts as the list's only entry.
        m_fragmentStack.add(m_rootFragment);
        return mainLayout2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (m_navListener != null) {
            m_navListener.onDestroy();
        }

    }

    @Override
    public void onDestroyView() {
        Log.d("NativeToJsMessageQueue:", "onDestroyView");
        // Resets the location manager's stored result each time this view is torn down.
        DXIntegratedLocationManager.getInstance().mLocationResult.reset();
        // Only the list is cleared; child fragments are left to the fragment manager, and
        // onCreateView rebuilds the list from the root.
        m_fragmentStack.clear();
        super.onDestroyView();
        if (m_navListener != null) {
            m_navListener.onHide();
        }

    }

    @Override
    public void onDetach() {
        hglog.d();
        super.onDetach();
        if (m_onAttachListener != null) {
            hglog.d("mOnAttachListener=%s", m_onAttachListener);
            m_onAttachListener.onDetach2();
        }
        if (m_navListener != null) {
            m_navListener.onStop();
        }
    }

    /**
     * Changes only the list; the fragment stays added and visible in the fragment manager. A
     * fragment that is not listed is logged and ignored.
     */
    public void removeFromStack(Fragment fragment) {
        hglog.callers();
        if (m_fragmentStack.contains(fragment) == false) {
            hglog.d("%s not in FragmentStack(%d)", fragment, m_fragmentStack.size());
            return;
        }

        if (fragment instanceof DXBaseViewController) {
            hglog.d("remove from fragmentStack:" +((DXBaseViewController) fragment).viewName+" fragmentStackContent:"+m_fragmentStack.toString());
        }

        m_fragmentStack.remove(fragment);

        for (int i = 0; i < m_fragmentStack.size(); i++) {

            hglog.d("%d: %s, %s",i,  m_fragmentStack.get(i).getClass().getName(), (m_fragmentStack.get(i) instanceof DXBaseViewController)?((DXBaseViewController) m_fragmentStack.get(i)).viewName:"");
        }
    }

    /**
     * Discards any open transaction, including uncommitted batch operations, then adds the
     * fragment to the first inner frame. During a batch the add waits for endTransaction.
     */
    public void setMapView(Fragment mapView) {

        m_mapView = mapView;
        hglog.d("setMapView(%s)", mapView);
        m_fragmentTransaction = null;
        FragmentTransaction ft = getCurrentTransaction();
        if (ft != null) {
            ft.add(253755393, mapView);
            commitTransaction();
        }
    }

    public void setRootFragment(Fragment root) {
        hglog.d("%s => %s" , m_rootFragment , root);
        m_rootFragment = root;
    }

    public void pushFragment(Fragment frag) {
        hglog.d("%s" , frag);
        hglog.callers();
        if (frag == null) {
            hglog.d("fragment is null.");
            return;
        }

        Fragment topFragment = this.getTopFragment();

        // Pushing the current top is allowed: it is hidden and shown in the same transaction and
        // stays on top.
        if (topFragment == frag) {
            hglog.d("pushFragment m_curFragment(%s) == fragment(%s), %d" , topFragment , frag , m_fragmentStack.size());
        }

        FragmentTransaction ft = this.getCurrentTransaction();
        if (ft == null) {
            hglog.d("pushFragment getCurrentTransaction is null.");
            return;
        }

        // hide old current fragment
        if (topFragment != null) {
            ft.hide(topFragment);
        }

        // A listed page is shown again and moved to the end. Example: with [root, A, B], pushing A
        // hides B and leaves [root, B, A].
        if (m_fragmentStack.contains(frag)) {
            ft.show(frag);
            m_fragmentStack.remove(frag);
        } else {
            // The tag is viewName for controllers and toString otherwise, so findFragment can look
            // pages up by that name.
            String tag = frag.toString();
            if (frag instanceof DXBaseViewController) {
                tag = ((DXBaseViewController) frag).viewName;
            }
            // a page popped just before is still added until its removal runs; that removal would
            // clear the container given here, so it runs first
            if (frag.isAdded()) {
                getChildFragmentManager().executePendingTransactions();
            }
            ft.add(253755394, frag, tag);
        }

        // Listed before the commit so notifyTopFragment reports this page.
        m_fragmentStack.add(frag);
        commitTransactionAllowingStateLoss();

        notifyTopFragment();

        for (int i = 0; i < m_fragmentStack.size(); i++) {

            hglog.d("pushFragment %d/%d: %s, %s", i, m_fragmentStack.size(), m_fragmentStack.get(i).getClass().getName(), (m_fragmentStack.get(i) instanceof DXBaseViewController)?((DXBaseViewController) m_fragmentStack.get(i)).viewName:"");
        }
    }

    public Fragment findFragment(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }


    /**
     * Neither shows the page below, which push left hidden, nor sends a top-page notice. Returns
     * true when the fragment was removed. Returns false when it was kept, or when no transaction
     * could be begun.
     */
    public boolean popFragment(Fragment frag) {

        hglog.d("%s" , frag);

        boolean remove = true;
        if (frag instanceof DXBaseViewController) {
            DXBaseViewController viewController = (DXBaseViewController) frag;
            hglog.d("popFragment:" +((DXBaseViewController) frag).viewName+" fragmentStackContent:"+m_fragmentStack.toString());
            // controllers that stay in the stack are only hidden and moved to its bottom
            if (viewController.keepInStack) {
                remove = false;
            }
        }

        FragmentTransaction ft = getCurrentTransaction();
        if (ft == null) {
            hglog.d("getCurrentTransaction is null.");
            return false;
        }

        for (int i = 0; i < m_fragmentStack.size(); i++) {

            hglog.d("popFragment %d/%d: %s, %s", i, m_fragmentStack.size(), m_fragmentStack.get(i).getClass().getName(), (m_fragmentStack.get(i) instanceof DXBaseViewController)?((DXBaseViewController) m_fragmentStack.get(i)).viewName:"");
        }

        hglog.d("removed=%b" , remove);

        if (remove) {
            // A fragment that is not listed is still removed from the manager; the list is
            // unchanged.
            ft.remove(frag);
            m_fragmentStack.remove(frag);
        } else {
            // Example: popping kept A from [root, B, A] hides A and leaves [A, root, B], so B
            // becomes the top.
            ft.hide(frag);
            m_fragmentStack.remove(frag);
            m_fragmentStack.add(0, frag);
        }

        commitTransactionAllowingStateLoss();

        for (int i = 0; i < m_fragmentStack.size(); i++) {

            hglog.d("popFragment %d/%d: %s, %s", i, m_fragmentStack.size(), m_fragmentStack.get(i).getClass().getName(), (m_fragmentStack.get(i) instanceof DXBaseViewController)?((DXBaseViewController) m_fragmentStack.get(i)).viewName:"");
        }

        return remove;
    }

    /**
     * Separate from the navigation listener; it hears only attach and detach.
     */
    OnAttachListener m_onAttachListener = null;

    public void setAttachListener(OnAttachListener listener) {
        m_onAttachListener = listener;
    }
}
