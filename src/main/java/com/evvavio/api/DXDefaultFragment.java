/*
 * Shows a full-screen placeholder built entirely in code: a sky-blue upper area with a back button
 * and a "Loading <name> data, please wait..." line sits above a 120dp white panel. That panel
 * holds a satellite icon, a "Locating" title, a divider and a prompt to turn on Bluetooth and GPS.
 * Commands passed to runCommand are queued and handed, in order, to the OnNetworkErrorListener.
 * This happens immediately once onCreateView has built the view, and again on every onResume.
 * loadGif needs glide_rb and localImageView to be assigned before it is called.
 */
package com.evvavio.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.navigation.api.NavigateSDK;

import java.util.ArrayList;
import java.util.List;

public class DXDefaultFragment extends Fragment {

    /**
     * Glide request manager used by loadGif; it starts null and must be assigned before loadGif
     * runs.
     */
    RequestManager glide_rb = null;

    /**
     * Set from getActivity() in onCreateView; initView creates every view with it, so it must be
     * set first.
     */
    Context context = null;
    ImageView localImageView;

    /**
     * File name appended to the asset folder path in loadGif.
     */
    private String imageName = "initialize_loading_2x.gif";

    /**
     * Becomes true after the first onCreateView and is never reset; until then runCommand only
     * queues.
     */
    boolean isInit = false;

    /**
     * Receives each queued command during flushCommand; while it is null, flushed commands are
     * dropped.
     */
    public OnNetworkErrorListener mNetworkErrorListener = null;

    /**
     * Commands waiting for delivery, in arrival order; every flushCommand empties it.
     */
    List<BridgeCommand> mCommandList = new ArrayList<BridgeCommand>();

    TextView tv_load_station;

    public DXDefaultFragment() {
    }

    /**
     * Hands the queued commands to the listener in insertion order, then clears the list in every
     * case. A command is therefore passed on at most once, and is lost if no listener was set at
     * that moment.
     */
    public void flushCommand() {
        for (int i = 0; i < mCommandList.size(); i++) {
            if (this.mNetworkErrorListener != null) {
                this.mNetworkErrorListener.runNetworkErrorCommand(mCommandList.get(i));
            }
        }
        mCommandList.clear();
    }

    /**
     * Builds the whole view tree and returns its root without attaching it to any container;
     * context must already be set.
     */
    public LinearLayout initView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(252706817);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(UiUtils.colorWhite);
        layoutParams.gravity = Gravity.BOTTOM;
        layout.setGravity(Gravity.BOTTOM);

        {
            LinearLayout topView = new LinearLayout(context);
            topView.setBackgroundColor(UiUtils.colorSkyBlue);
            topView.setGravity(Gravity.TOP);
            topView.setOrientation(LinearLayout.VERTICAL);
            // Height MATCH_PARENT with weight 9 makes LinearLayout take the negative leftover
            // space from this child, so the top area ends up filling whatever the fixed 120dp
            // bottom panel leaves.
            LinearLayout.LayoutParams layout_topViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 9f);
            layout_topViewParams.gravity = Gravity.TOP;
            topView.setLayoutParams(layout_topViewParams);

            {
                ImageView backImgView = new ImageView(context);
                backImgView.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_white_3x.png"));
                LinearLayout.LayoutParams layout_backImgViewParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(25), UiUtils.dpToPx(25));
                layout_backImgViewParams.leftMargin = UiUtils.dpToPx(15);
                layout_backImgViewParams.topMargin = UiUtils.dpToPx(15);
                layout_backImgViewParams.bottomMargin = UiUtils.dpToPx(50);
                topView.addView(backImgView, layout_backImgViewParams);
                backImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the GIF window through the EvvaVio singleton before finishing the
                        // host activity.
                        EvvaVio.getInstance().dismissGifWindow();
                        getActivity().finish();
                    }
                });
            }

            {
                tv_load_station = new TextView(context);
                tv_load_station.setGravity(Gravity.CENTER_HORIZONTAL);
                tv_load_station.setTextColor(UiUtils.colorWhite);
                tv_load_station.setTextSize(17);
                // The venue name is read from the InOutDoorConfig singleton only here, when the
                // view is built.
                tv_load_station.setText("正在加载" + InOutDoorConfig.getInstance().name + "数据，请稍等...");
                LinearLayout.LayoutParams layout_tv_load_stationParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 290dp top margin places the message well below the back button inside the
                // weighted top area.
                layout_tv_load_stationParams.topMargin = UiUtils.dpToPx(290);

                topView.addView(tv_load_station, layout_tv_load_stationParams);

            }

            layout.addView(topView);
        }

        {
            LinearLayout bottomView = new LinearLayout(context);
            bottomView.setBackgroundColor(UiUtils.colorWhite);
            bottomView.setGravity(Gravity.BOTTOM);
            bottomView.setOrientation(LinearLayout.VERTICAL);

            // Fixed 120dp height; the top area's weight takes the rest of the screen.
            layout.addView(bottomView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(120)));

            LinearLayout textTitleLayout = new LinearLayout(context);
            textTitleLayout.setBackgroundColor(UiUtils.colorWhite);
            textTitleLayout.setGravity(Gravity.CENTER);
            textTitleLayout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layout_textTitleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_textTitleLayoutParams.gravity = Gravity.CENTER;
            bottomView.addView(textTitleLayout, layout_textTitleLayoutParams);

            ImageView stationImgView = new ImageView(context);
            stationImgView.setImageBitmap(BitmapLoader.getInstance().getBitmap("satellite.png"));
            LinearLayout.LayoutParams layout_stationImgViewParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(25), UiUtils.dpToPx(25));
            layout_stationImgViewParams.gravity = Gravity.CENTER;
            layout_stationImgViewParams.topMargin = UiUtils.dpToPx(10);
            layout_stationImgViewParams.bottomMargin = UiUtils.dpToPx(10);
            textTitleLayout.addView(stationImgView, layout_stationImgViewParams);

            TextView station_title = new TextView(context);
            station_title.setGravity(Gravity.CENTER);
            station_title.setTextColor(UiUtils.colorAzure);
            station_title.setTextSize(17);
            station_title.setText("定位中");
            LinearLayout.LayoutParams layout_station_titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_station_titleParams.topMargin = UiUtils.dpToPx(10);
            layout_station_titleParams.bottomMargin = UiUtils.dpToPx(10);
            textTitleLayout.addView(station_title, layout_station_titleParams);

            // A 1dp light-gray bar, inset 20dp on each side, separates the title row from the
            // prompt.
            LinearLayout line = new LinearLayout(context);
            line.setBackgroundColor(Color.rgb(230, 230, 230));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
            lineParams.leftMargin = UiUtils.dpToPx(20);
            lineParams.rightMargin = UiUtils.dpToPx(20);
            bottomView.addView(line, lineParams);

            TextView textLabel = new TextView(context);
            textLabel.setGravity(Gravity.CENTER_HORIZONTAL);
            textLabel.setTextColor(UiUtils.colorDarkGray);
            textLabel.setTextSize(17);
            // Text comes from the SDK config key PromptOpenLocationMessage; otherwise a built-in
            // Chinese prompt asks the user to enable Bluetooth and GPS.
            textLabel.setText(NavigateSDK.getInstance().getConfig("PromptOpenLocationMessage", "请打开蓝牙和GPS定位"));
            LinearLayout.LayoutParams layout_textLabelViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_textLabelViewParams.topMargin = UiUtils.dpToPx(20);
            layout_textLabelViewParams.bottomMargin = UiUtils.dpToPx(20);
            bottomView.addView(textLabel, layout_textLabelViewParams);

        }
        return layout;
    }

    /**
     * Loads the GIF named by imageName from the asset bundle into localImageView. It then calls
     * onStart so the request manager runs its requests.
     */
    public void loadGif() {
        glide_rb.load("file:///android_asset/EvvaVio.bundle/location_switch_android/" + imageName)
                .into(localImageView);
        glide_rb.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("[xxxxx]====DXDefaultFragment", "onCreateView");

        // context must be set before initView runs, since every view is constructed with it.
        context = getActivity();
        LinearLayout layout = initView();
        // Set only after the layout exists, so from now on runCommand flushes at once; commands
        // queued earlier wait for the next flush.
        isInit = true;

        return layout;
    }

    @Override
    public void onDestroy() {
        Log.e("[xxxxx]====DXDefaultFragment", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delivers commands that arrived while the fragment was not yet created or not resumed.
        flushCommand();
    }

    /**
     * Logs and queues the command. Before the first onCreateView it stays queued; afterwards it
     * and any backlog are flushed immediately.
     */
    public void runCommand(BridgeCommand command) {
        hglog.d("runCommand:", command);
        mCommandList.add(command);

        if (isInit) {
            flushCommand();
        }
    }

    /**
     * Implemented by the host to receive every command the fragment flushes.
     */
    public interface OnNetworkErrorListener {
        public void runNetworkErrorCommand(BridgeCommand command);
    }
}
