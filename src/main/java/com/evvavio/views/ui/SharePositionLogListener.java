/*
 * Turns each location-logger response into share-group markers and the member list. onLogSucceed
 * parses the members array and rebuilds one marker per member under a scene group that it finds by
 * name in the session root. It then drops the markers of people who are no longer listed and
 * replaces controller.members with the new list, headed by the user's own position. Nothing
 * happens unless controller.isActive is true and the group exists.
 */
package com.evvavio.views.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResultHttpLogger;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.DXSceneObject;
import com.velsanix.scene.IdGenerator;
import com.evvavio.marker.IndoorMarker;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.navigation.PoiSearcher;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SharePositionLogListener implements DXLocationResultHttpLogger.DXLocationResultHttpLoggerListener {
    final DXSharePositionViewController controller;
    /**
     * Scene manager that holds the share-group markers; every lookup, removal and addition below
     * goes through it.
     */
    final DXSceneManager session;

    SharePositionLogListener(DXSharePositionViewController controller, DXSceneManager session) {
        this.controller = controller;
        this.session = session;
    }

    @Override
    public void onLogSucceed(String contentString) {
        AppMethodBeat.i(47995);
        if (contentString.length() > 0) {
            try {
                // Once sharing is inactive, responses that still arrive are dropped without
                // touching the markers or the list.
                if (!controller.isActive) {
                    AppMethodBeat.o(47995);
                    return;
                }
                // Markers live under a scene node found by a fixed name; without that node no
                // member is drawn or listed.
                DXSceneNode group = SceneHelpers.finder.findByName(session.getRoot(), "位置共享");
                if (group == null) {
                    AppMethodBeat.o(47995);
                    return;
                }
                final List<PoiSearcher.SearchResult> points = new ArrayList<>();
                // The own position is captured once here and reused below for every member's
                // distance.
                double dXlongitude = DXIntegratedLocationManager.getInstance().mLocationResult.longitude;
                double dXlatitude = DXIntegratedLocationManager.getInstance().mLocationResult.latitude;
                // The own entry goes first with distance 0.0 and controller.userId in the slot
                // that the removal loop later compares as address, so it always matches there.
                PoiSearcher.SearchResult user = new PoiSearcher.SearchResult("[我的位置]", new InOutDoorConfig.GeoPoint(dXlongitude, dXlatitude), controller.userId, 0.0);
                user.floorId = DXIntegratedLocationManager.getInstance().mLocationResult.mFloorId;
                user.buildingId = DXIntegratedLocationManager.getInstance().mLocationResult.mBDID;
                points.add(user);
                // force new markers
                final JSONArray members = new JSONObject(contentString).optJSONArray("members");
                // optJSONArray returns null when members is absent; the length call then throws
                // into the catch below before anything has changed.
                for (int i = 0; i < members.length(); i++) {
                    JSONObject member = members.optJSONObject(i);
                    // Missing fields fall back to defaults: an empty id, coordinates of 0.0, and a
                    // name made of user_ plus the array index, such as user_2 for the third entry.
                    String userId = member.optString("userId", "");
                    final double lng = member.optDouble("lng", 0.0D);
                    final double lat = member.optDouble("lat", 0.0D);
                    String buildId = member.optString("bdid", "");
                    // This one bdid value is cleared, so that member is handled as having no
                    // building id.
                    if (buildId.equals("B000A00001")) {
                        buildId = "";
                    }
                    String floorId = member.optString("floorId", "");
                    String userName = member.optString("userName", "user_" + i);
                    Log.i("onLogSucceed", "onLogSucceed:" + userName);
                    // Any earlier marker with the same userId gets onRemoved and is then taken out
                    // of the session; if the response lists a userId twice, only its last entry
                    // keeps a marker.
                    IndoorMarker delMarker = SceneHelpers.markerFinder.findMarker(session, group, userId);
                    if (delMarker != null) {
                        delMarker.onRemoved();
                        session.removeObject(delMarker);
                    }
                    IndoorMarker indoorMarker = SceneFactory.getInstance().newLabelScene(IdGenerator.generateId(), userId);
                    // An empty building id selects INITIAL_ID as priority; any other id selects
                    // DEFAULT_PRIORITY.
                    indoorMarker.setPriority(buildId.length() == 0 ? DXSceneObject.INITIAL_ID : DXSceneObject.DEFAULT_PRIORITY);
                    indoorMarker.setIconSize(30, 34);
                    indoorMarker.setHighlightIcon(buildId);
                    indoorMarker.setNormalIcon(floorId);
                    indoorMarker.setSelectedIcon(userId);
                    indoorMarker.setTitle("share_group_poi_3x.png");
                    indoorMarker.setSnippet("poi_selected.png");
                    indoorMarker.setKey(userName);
                    // DXLatLng takes latitude first, while the GeoPoint built below takes
                    // longitude first.
                    indoorMarker.setPosition(new DXLatLng(lat, lng));
                    indoorMarker.setSelected(false);
                    // add label view
                    LinearLayout containerLL = new LinearLayout(controller.getActivity());
                    // The icon is a vertical stack, with the name bubble above the pin image, that
                    // BitmapDescriptorFactory.fromView turns into the marker's icon.
                    containerLL.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llParams.gravity = Gravity.CENTER;
                    containerLL.setLayoutParams(llParams);
                    TextView nameTV = controller.new BubbleTextView(controller.getActivity());
                    nameTV.setTextSize(14.0F);
                    nameTV.setPadding(22, 10, 22, 0);
                    nameTV.setTextColor(UiUtils.colorWhite);
                    nameTV.setText(userName);
                    nameTV.setGravity(Gravity.CENTER);
                    // The name bubble is 42 dp high and its width follows the text.
                    LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(42));
                    tvParams.gravity = Gravity.CENTER;
                    containerLL.addView(nameTV, tvParams);
                    ImageView imageView = new ImageView(controller.getActivity());
                    // The pin bitmap is loaded at 30 by 34, the same size given to setIconSize.
                    Bitmap image = BitmapLoader.getInstance().getSizedBitmap("share_group_poi_3x.png", 30, 34);
                    imageView.setImageBitmap(image);
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageParams.gravity = Gravity.CENTER;
                    containerLL.addView(imageView, imageParams);
                    indoorMarker.addToMapWithIcon(BitmapDescriptorFactory.fromView(containerLL));
                    session.addChild(group, indoorMarker);

                    // update menu search result
                    IndoorMarker selfMarherker = SceneHelpers.markerFinder.findMarker(session, group, controller.userId);
                    if (selfMarherker != null) {
                        selfMarherker.setPosition(new DXLatLng(DXIntegratedLocationManager.getInstance().mLocationResult.latitude, DXIntegratedLocationManager.getInstance().mLocationResult.longitude));
                    }
                    // The distance runs from the own position captured before the loop to this
                    // member.
                    PoiSearcher.SearchResult point = new PoiSearcher.SearchResult(userName, new InOutDoorConfig.GeoPoint(lng, lat), userId, GeoUtils.distanceMeters(dXlongitude, dXlatitude, lng, lat));
                    point.floorId = floorId;
                    point.buildingId = buildId;
                    points.add(point);
                }
                // remove markers of members that are no longer present
                for (PoiSearcher.SearchResult point : controller.members) {
                    boolean matched = false;
                    for (PoiSearcher.SearchResult p2 : points) {
                        if (point.address.equals(p2.address)) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        IndoorMarker delMarker = SceneHelpers.markerFinder.findMarker(session, group, point.address);
                        if (delMarker != null) {
                            delMarker.onRemoved();
                            session.removeObject(delMarker);
                        }
                    }
                }
                // add members
                controller.members.clear();
                controller.members.addAll(points);
                controller.showMembers(controller.members);
            } catch (Exception exception) {
                Log.e("onLogSucceed", "onLogSucceed: update failed", exception);
            }
        }
        AppMethodBeat.o(47995);
    }
}
