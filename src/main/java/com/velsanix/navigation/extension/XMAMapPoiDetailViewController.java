/*
 * Extends the POI detail screen with an optional "set current position" text row, added only when
 * the SetInitPosition config is on. Each showPoiDetail command rewrites the row with the pending
 * target's coordinates. A tap sends those coordinates to ExtensionProviderXd as the initial
 * position and to SIMProvider as a simulated position, then queues the destination-navigation
 * prompt on the UI thread. Both paths read pendingCommand from the base class.
 */
package com.velsanix.navigation.extension;

import com.velsanix.navigation.api.NavigateSDK;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.SIMProvider;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.views.ui.AMapPoiDetailViewController;

public class XMAMapPoiDetailViewController extends AMapPoiDetailViewController {

	@Override
	public void logCommand(BridgeCommand cmd) {
		super.logCommand(cmd);

		// 仅在开启 SetInitPosition 时才会创建该控件
		if (cmd.method.equals("showPoiDetail") && setPositionView != null) {
			// Six decimals each, longitude first: a target at 116.5 and 40.25 appears as
			// 116.500000,40.250000 after the colon.
			setPositionView.setText(hgutils.toString("设置当前位置：%.6f,%.6f",
					pendingCommand.getDouble("targetLon", 115.9420864283615),
					pendingCommand.getDouble("targetLat", 39.07343175410107)));
		}
	}

	/**
	 * Stays null unless SetInitPosition was enabled when createPoiLayout ran.
	 */
	TextView setPositionView = null;

	@Override
	protected void createPoiLayout() {
		super.createPoiLayout();

		// The config is read once, when the layout is built, so enabling it later does not add the
		// row.
		if (NavigateSDK.getInstance().getConfig("SetInitPosition", false)) {
			int padding = UiUtils.dpToPx(5);

			setPositionView = new TextView(getActivity());
			setPositionView.setText("设置当前位置");
			setPositionView.setTextColor(Color.BLACK);
			setPositionView.setIncludeFontPadding(false);// 不保留padding
			setPositionView.setTextSize(12);
			setPositionView.setBackground(null);

			LinearLayout.LayoutParams layoutX = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutX.setMargins(padding, padding, padding, padding);
			layoutX.gravity = Gravity.CENTER_VERTICAL;

			textColumn.addView(setPositionView, layoutX);

			setPositionView.setOnClickListener(this::onSetPositionClick);
		}
	}

	private void onSetPositionClick(View view) {
		hglog.d("设置当前位置 %s, %s", pendingCommand,
				hgutils.toString(pendingCommand.params.keySet()));

		// Uses the same getDouble keys and second arguments as the label in logCommand, so the
		// position set matches the text shown.
		ExtensionProviderXd.getInstance().setInitPosition(
				pendingCommand.getDouble("targetLon", 115.9420864283615),
				pendingCommand.getDouble("targetLat", 39.07343175410107),
				ExtensionProviderXd.XDStatus.XDSTATUS_UNDERGROUND_TO_GROUND, -1);


		// The building and floor ids are passed as empty strings when the command lacks them.
		SIMProvider.getInstance().simulatePosition
				(pendingCommand.getDouble("targetLon", 115.9420864283615),
						pendingCommand.getDouble("targetLat", 39.07343175410107),
						0,
						pendingCommand.getString("targetBDID", ""),
						pendingCommand.getString("targetFloorId", ""));

		// The prompt comes after both position calls and is queued to run on the UI thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ExtensionProviderXd.getInstance().promptDestinationNavigation();
			}
		});
	}
}
