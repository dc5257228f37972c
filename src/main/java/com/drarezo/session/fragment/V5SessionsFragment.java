/*
 * Builds the chat tab's screen. onCreateView inflates the layout and binds the title-bar views.
 * onViewCreated fills the title, wires the "+" button to the shortcut popup, puts the session list
 * into its container once, and subscribes to IM connection status. Status changes are posted to
 * the view and shown by showState as a line under the title, while the popup's show and dismiss
 * callbacks keep the triangle's selected state in step with it.
 */
package com.drarezo.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.ImListenerLifecycle;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.widget.sessionshortcut.SessionShortCutView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.fragment.McBaseFragment;

/**
 * The chat tab: the title bar (title, the IM connection state, the "+" menu of shortcuts) over
 * the session list ({@link V5SessionFragment}). Its root is the "main" frame the session list's
 * multi-select bars are added to.
 */
public class V5SessionsFragment extends McBaseFragment {

    TextView titleTV;
    View titleLayout;
    ImageButton addBtn;
    View triangleBtn;
    View sessionTitleLayout;
    TextView imStateTV;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.p_session_fragment_sessions, container, false);
        // Fills the view fields from root before onViewCreated reads them.
        new V5SessionsFragment_ViewBinding(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(240700);
        super.onViewCreated(view, savedInstanceState);
        titleTV.setText(R.string.p_main_tab_session);
        // Hidden until a status change says otherwise.
        imStateTV.setVisibility(View.GONE);
        addBtn.setOnClickListener(v -> SessionShortCutView.show(this, addBtn, new SessionShortCutView.ViewListener() {
            @Override
            public void onViewShow() {
                triangleBtn.setSelected(true);
            }

            @Override
            public void onViewDismiss() {
                triangleBtn.setSelected(false);
            }
        }, SessionShortCutView.getSessionActionList()));
        // On re-creation the child fragment manager already holds the restored session list, so a
        // new one is added only when the container is empty; otherwise the existing list would be
        // replaced and lose its state.
        if (getChildFragmentManager().findFragmentById(R.id.session_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.session_container, new V5SessionFragment())
                    .commit();
        }
        // The listener is tied to this fragment's lifecycle, and remove() detaches it through
        // ImListenerLifecycle.
        MIMClient.registerListener(getLifecycle(), new StatusListener() {
            @Override
            public void change(StatusCode statusCode) {
                // Posting to the view runs showState on the UI thread, whatever thread change
                // arrives on.
                view.post(() -> showState(statusCode));
            }

            @Override
            public void remove() {
                ImListenerLifecycle.onDestroy(this);
            }
        });
        AppMethodBeat.o(240700);
    }

    /**
     * Under the title: "connecting" while the IM connection is being made, "not connected" when
     * it is lost, nothing once logged in.
     */
    private void showState(StatusCode statusCode) {
        // A posted update that finds no status view does nothing.
        if (imStateTV == null) {
            return;
        }
        switch (statusCode) {
            case CONNECTING:
                imStateTV.setText(R.string.p_session_im_state_connecting);
                imStateTV.setVisibility(View.VISIBLE);
                break;
            case DISCONNECT:
            case CONNECT_FAILED:
            case NETWORK_ERROR:
            case TIMEOUT:
                imStateTV.setText(R.string.p_session_im_state_disconnected);
                imStateTV.setVisibility(View.VISIBLE);
                break;
            case CONNECTED:
            case LOGIN_SUCCESS:
                imStateTV.setVisibility(View.GONE);
                break;
            // Any code not listed leaves the line as it was.
            default:
                break;
        }
    }
}
