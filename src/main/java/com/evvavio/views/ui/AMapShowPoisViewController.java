/*
 * Shows point-of-interest search results over the map: a search bar on top, a draggable bottom
 * panel holding a result list, and a scene layer of markers on the map. logCommand either puts the
 * panel in an error state or starts a search. The search uses a result list embedded in the
 * command if there is one, and otherwise asks PoiSearcher. showSearchResults builds one marker per
 * result and stores it in the result's tag, so onResult can map a tapped marker back to its list
 * row. The map fragment's object and text callbacks are attached in setupView and whenever the
 * view is shown, and detached when it is hidden or destroyed. saveMarkerHistory keeps a
 * newline-separated history of chosen places in the SDK config.
 */
package com.evvavio.views.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradebex.hgutils.KeepName;
import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.DXSceneObject;
import com.velsanix.scene.IdGenerator;
import com.evvavio.api.DXMapApi;
import com.evvavio.marker.IndoorMarker;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.views.component.DXScrollLayout;
import com.evvavio.views.component.DXSearchResultListView;
import com.evvavio.views.component.DXSearchView;
import com.evvavio.views.component.DXVoiceRecognitionView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class AMapShowPoisViewController extends DXBaseViewController implements DXMapViewFragment.ObjectCallback, DXVoiceRecognitionView.VoiceRecognitionCallback {

	TextView locationText;
	ImageView arrowIcon;
	LinearLayout contentLayout;

	static String[] audioPermissions = new String[] {
		 "android.permission.RECORD_AUDIO",
	};

	DXSearchView searchView = null;
	DXVoiceRecognitionView voiceView = null;
	DXSearchResultListView resultListView = null;
	DXScrollLayout scrollLayout = null;
	LinearLayout titleRow;
	LinearLayout divider;
	TextView viewResultsText;
	TextView emptyText;

	/**
	 * One drawable, rounded only at the top, backs contentLayout until the showPois branch of
	 * logCommand removes it with setBackground(null).
	 */
	GradientDrawable background = new GradientDrawable();
	boolean isLoading = false;

	BridgeCommand lastCommand;

	/**
	 * Recomputed by every showSearchResults call and passed to warnInvalidSetting; it is true when
	 * neighbouring results carry different buildingId values.
	 */
	boolean hasDifferentFloors = false;

	DXMapViewFragment mapFragment = null;
	/**
	 * Group node holding all result markers. It is created lazily by showSearchResults and dropped
	 * by removePoiLayer, which also sets it back to null.
	 */
	DXSceneNode poiLayer = null;
	
	DXMapViewFragment.TextCallback mapEventListener = new SearchKeywordCallback(this);
	PoiSearcher.SearchListener searchListener = new SearchResultCallback(this);
	private DXScrollLayout.ScrollLayoutListener scrollListener = new ShowPoisScrollListener(this);

	protected void addVoiceView() {
		AppMethodBeat.i(47557);
		try {
			DXVoiceRecognitionView voiceView = new DXVoiceRecognitionView(getActivity());
			RelativeLayout.LayoutParams params = UiUtils.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// navBarId is the id that addSearchView gives the search view, so this rule places the
			// voice view directly under the search bar.
			params.addRule(RelativeLayout.BELOW, navBarId); 
			rootLayout.addView(voiceView, params);
			this.voiceView = voiceView;
			// The voice view is added hidden; nothing in this class shows it.
			voiceView.setVisibility(View.GONE);
			voiceView.setRecognitionCallback(this);
		} catch(Throwable e) {
			hglog.d(e);
		}
		AppMethodBeat.o(47557);
	}

	protected void addSearchView() {
		AppMethodBeat.i(47560);
		DXSearchView searchView = new DXSearchView(getActivity());
		searchView.setListener(new PoisSearchViewListener(this));
		searchView.setId(navBarId);
		rootLayout.addView(searchView, UiUtils.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.searchView = searchView;
		AppMethodBeat.o(47560);
	}

	@Override
	protected void setupView() {
		AppMethodBeat.i(47552);
		// Callbacks are attached before super.setupView, so map events reach this controller from
		// the start; onHiddenChanged later detaches and reattaches the same two callbacks.
		mapFragment = MapViewController.getInstance().getMapViewFragment();
		mapFragment.setObjectCallback(this);
		mapFragment.onLoadingChanged(false);
		mapFragment.setTextCallback(mapEventListener);
		super.setupView();
		// addSearchView must run before the voice view's BELOW rule matters, because it assigns
		// navBarId to the search view.
		addSearchView();
		createViews();
		addVoiceView();
		// The 280dp here matches the panel's mid height, and the navigation bar height matches the
		// scroll layout's bottom margin.
		mapFragment.onZoomLevel(UiUtils.dpToPx(280) + hgcontext.getShowedNavigationBarHeight()); 
		AppMethodBeat.o(47552);
	}

	protected void createViews() {
		AppMethodBeat.i(47574);
		scrollLayout = new DXScrollLayout(getActivity());
		// The global layout listener gets the controller; adjustScrollLayout is the static entry
		// that recomputes the stops once the panel has a measured height.
		scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ShowPoisLayoutListener(this));
		scrollLayout.setId(this.listViewId);
		int cornerRadius = UiUtils.dpToPx(10);
		// GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
		// bottom-left. Only the two top corners get 10dp, so the sheet looks rounded where it
		// meets the map.
		background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0,});
		background.setColor(Color.parseColor("#ffffff"));
		// These starting values hold only until updateScrollLayoutBounds replaces the offsets
		// using the measured height.
		scrollLayout.setMinOffset(UiUtils.dpToPx(0));
		scrollLayout.setMidHeight(UiUtils.dpToPx(280));
		scrollLayout.setExitHeight(UiUtils.dpToPx(40));
		scrollLayout.setEnable(true);
		scrollLayout.refreshState();
		scrollLayout.setOnScrollChangedListener(scrollListener);
		scrollLayout.setAllowHorizontalScroll(false);
		contentLayout = new LinearLayout(getActivity());
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		contentLayout.setBackground(background);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentParams);
		scrollLayout.addView(contentLayout, contentParams);
		titleRow = new LinearLayout(getActivity());
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRow.setGravity(Gravity.CENTER);
		// The 40dp title row matches the 40dp exit height, so in the exit position only this row
		// stays in view.
		LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(40));
		titleRowParams.gravity = Gravity.CENTER;
		contentLayout.addView(titleRow, titleRowParams);
		titleRow.setOnClickListener(new ShowPoisBackClickListener(this));
		TextView locationText = new TextView(getActivity());
		this.locationText = locationText;
		// The placeholder text starts GONE; onHiddenChanged makes it visible only once the
		// location manager holds a non-empty result.
		locationText.setText("未获取到当前位置");
		locationText.setTextSize(16.f);
		locationText.setVisibility(View.GONE);
		locationText.setTextColor(UiUtils.colorGray);
		locationText.setSingleLine(true);
		locationText.setEllipsize(TextUtils.TruncateAt.END);
		titleRow.addView(locationText);
		ImageView arrowIcon = new ImageView(getActivity());
		this.arrowIcon = arrowIcon;
		arrowIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("drop_down_3x.png"));
		LinearLayout.LayoutParams arrowIconParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
		arrowIconParams.gravity = Gravity.CENTER;
		arrowIconParams.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));
		titleRow.addView(arrowIcon, arrowIconParams);
		LinearLayout divider = new LinearLayout(getActivity());
		this.divider = divider;
		divider.setBackgroundColor(Color.rgb(230, 230, 230));
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
		contentLayout.addView(divider, dividerParams);
		TextView viewResultsText = new TextView(getActivity());
		this.viewResultsText = viewResultsText;
		viewResultsText.setBackgroundColor(UiUtils.colorWhite);
		viewResultsText.setVisibility(View.GONE);
		viewResultsText.setText("点击查看搜索结果");
		viewResultsText.setTextColor(UiUtils.colorGray);
		viewResultsText.setTextSize(18.f);
		viewResultsText.setOnClickListener(new ShowPoisExpandClickListener(this));
		LinearLayout.LayoutParams viewResultsTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(26));
		viewResultsTextParams.gravity = Gravity.CENTER_HORIZONTAL;
		viewResultsTextParams.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));
		// Children stack vertically in this order: title row, divider, the tap-to-view text, then
		// the result list, which fills the remaining height.
		contentLayout.addView(viewResultsText, viewResultsTextParams);
		resultListView = new DXSearchResultListView(getActivity());
		resultListView.setListener(new SearchResultItemListener(this));
		resultListView.setCallback(new SearchRetryListener(this));
		LinearLayout.LayoutParams resultListViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		resultListView.setBackgroundColor(UiUtils.colorWhite);
		contentLayout.addView(resultListView, resultListViewParams);
		resultListView.getListView().setOnScrollListener(new ListScrollListener(this));
		RelativeLayout.LayoutParams scrollLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
		scrollLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		scrollLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		scrollLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The bottom margin equal to the shown navigation bar height keeps the panel's bottom edge
		// above the system navigation bar.
		scrollLayoutParams.bottomMargin = hgcontext.getShowedNavigationBarHeight();
		rootLayout.addView(scrollLayout, scrollLayoutParams);
		AppMethodBeat.o(47574);
	}

	@Override
	public void onDestroy() {
		AppMethodBeat.i(47598);
		super.onDestroy();
		// Clears the shared searcher's listener so no search callback is left pointing at this
		// controller after destruction.
		PoiSearcher.getInstance().setListener(null);
		// Map taps and text events must not reach a destroyed controller.
		if (mapFragment != null) {
			mapFragment.setObjectCallback(null);
			mapFragment.setTextCallback(null);
		}
		AppMethodBeat.o(47598);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		AppMethodBeat.i(47601);
		super.onHiddenChanged(hidden);
		// Each visibility change first sends an empty BridgeCommand to the map fragment, in both
		// directions.
		mapFragment.onCommandResult(new BridgeCommand());
		if (hidden) {
			mapFragment.setObjectCallback(null);
			mapFragment.setTextCallback(null);
			// The tag "搜索结果" is the same name given to the marker layer group in
			// showSearchResults, so this hides that layer while the view is hidden.
			mapFragment.onTagVisibility("搜索结果", false);
			if (!isClosed) {
				// createState(false) is skipped when the controller is already closed.
				mapFragment.createState(false);
			}
			NavigateSDK.getInstance().mOnSomethingChangedListeners.trigger.fire(null);
		} else {
			mapFragment.setObjectCallback(this);
			mapFragment.setTextCallback(mapEventListener);
			mapFragment.onTagVisibility("搜索结果", false);
			// The tag is switched off and then on again, so the layer ends up visible whatever its
			// previous state.
			mapFragment.onTagVisibility("搜索结果", true);
			mapFragment.onMapTilt();
			// Reselecting the currently selected index brings the map's selection back in line
			// with the list after the view returns.
			resultListView.selectItem(resultListView.getSelectedIndex());
			mapFragment.logValue(UiUtils.dpToPx(56+10));
			if (!DXIntegratedLocationManager.getInstance().mLocationResult.isEmpty()) {
				locationText.setVisibility(View.VISIBLE);
			}
		}
		AppMethodBeat.o(47601);
	}

	private void showSearchResults(List<PoiSearcher.SearchResult> results) {
		AppMethodBeat.i(47595);
		SceneFactory factory = SceneFactory.getInstance();
		DXSceneManager sceneRenderer = mapFragment.getMapController();
		// The layer node is created when missing and reused. Later calls add their markers to the
		// same node until removePoiLayer drops it.
		if (poiLayer == null) {
			// The group's name is the same tag string that onHiddenChanged toggles through
			// onTagVisibility.
			DXSceneNode poiLayer = factory.newNodeGroup(IdGenerator.generateId(), "搜索结果");
			sceneRenderer.addChild(sceneRenderer.getRoot(), poiLayer);
			this.poiLayer = poiLayer;
		}
		hasDifferentFloors = false;
		// Only neighbours are compared. For buildings [A, A, B], i=2 finds B≠A and stops. With
		// zero or one result the loop does not run and the flag stays false.
		for (int i = 1; i < results.size(); ++i) {
			if (!hgutils.isEqual(results.get(i).buildingId, results.get(i - 1).buildingId)) {
				hasDifferentFloors = true;
				break;
			}
		}
		mapFragment.warnInvalidSetting(hasDifferentFloors);
		mapFragment.onMapReady();
		for (int i = 0; i < results.size(); ++i) {
			PoiSearcher.SearchResult result = results.get(i);
			IndoorMarker marker = factory.newLabelScene(IdGenerator.generateId(), result.name);
			// Results whose type is "outdoor" get INITIAL_ID as their priority; every other type
			// gets DEFAULT_PRIORITY.
			marker.setPriority(result.type.equals("outdoor") ? DXSceneObject.INITIAL_ID : DXSceneObject.DEFAULT_PRIORITY);
			marker.setHighlightIcon(result.buildingId);
			marker.setNormalIcon(result.floorId);
			marker.setIconSize(23, 32);
			marker.setSelectedIcon(result.poiId);
			marker.setTitle("poi_unselected.png");
			marker.setSnippet("poi_selected.png");
			marker.setKey(result.name);
			marker.setPosition(new DXLatLng(result.location.latitude, result.location.longitude));
			marker.setAlpha(1.2f);
			marker.onAdded();
			hglog.d(marker, result, result.name);
			// Storing the marker in the result's tag is what lets onResult select the list row for
			// a tapped marker through selectItemByTag.
			result.tag = marker;
			sceneRenderer.addChild(poiLayer, marker);
		}
		mapFragment.onMapClick();
		AppMethodBeat.o(47595);
	}

	@KeepName
	public static void saveMarkerHistory(double longitude, double latitude, String buildindId, String floorId, String poiId, String name, String address, boolean enabled) {
		AppMethodBeat.i(47619);
		try {
			String historyString = NavigateSDK.getInstance().getConfig("MarkerHistory", "");
			// The history is one entry per line. Blank lines from the split are skipped below.
			String[] historyArray = historyString.split("\n");
			String item = hgutils.toString(hgutils.toString("%.6f,%.6f", longitude, latitude), buildindId, floorId, poiId, name, address);
			for (String g : historyArray) {
				if (hgutils.isEmpty(g)) {
					continue;
				}
				// Each stored entry loses its first and last character and is then split on commas
				// with limit -1, which keeps empty fields, so positions 2, 5 and 6 line up with
				// the building, name and address in the stored layout.
				String[] fields = g.substring(1, g.length() - 1).split(",", -1);
				// && binds tighter than ||. An entry is dropped if it equals the new item, or if
				// its building, name and address all match. String.replace removes every
				// occurrence of that entry text.
				if (hgutils.isEqual(item, g) || hgutils.isEqual(buildindId, fields[2]) && hgutils.isEqual(name, fields[5]) && hgutils.isEqual(address, fields[6])) {
					historyString = historyString.replace(g, "");
				}
			}
			if (enabled) {
				// When enabled is false the call only removes matching entries and appends
				// nothing.
				historyString += "\n" + item;
			}
			hglog.d(historyString);
			// Trimming and collapsing blank lines tidies the gaps left by removal. For example,
			// "A\nB" with B removed gives "A\n"; appending C gives "A\n\nC", which is stored as
			// "A\nC".
			NavigateSDK.getInstance().setConfig("MarkerHistory", historyString.trim().replace("\n\n", "\n"));
		} catch (Throwable e) {
			hglog.d(e);
		}
		AppMethodBeat.o(47619);
	}

	static void saveSelectedMarker(PoiSearcher.SearchResult result, boolean enabled) {
		AppMethodBeat.i(47612);
		saveMarkerHistory(
				result.location.longitude,
				result.location.latitude,
				result.buildingId, result.floorId, result.poiId,
				result.name, result.address, enabled);
		AppMethodBeat.o(47612);
	}

	@Override
	public void onResult(Object object) {
		AppMethodBeat.i(47602);
		// The callback object is always cast to DXSceneObject, and the type name picks the action.
		// Other type names are ignored.
		DXSceneObject sceneObject = (DXSceneObject) object;
		String type = sceneObject.getTypeName();
		if (type.equals("DXMarker")) {
			resultListView.selectItemByTag(object);
		} else if (type.equals("DXIndoorScene")) {
			mapFragment.onTagChanged(sceneObject.getName());
			hglog.d("%s", sceneObject.getName());
		}
		AppMethodBeat.o(47602);
	}

	final boolean isOutsideView(View view, float x, float y) {
		AppMethodBeat.i(47610);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// The bounds include their edges. For a view at (100, 200) that is 50×40, the point (150,
		// 240) is inside and the point (151, 240) is outside.
		int left = location[0], top = location[1], right = left + view.getWidth(), bottom = top + view.getHeight();
		if (x < left || x > right || y < top || y > bottom) {
			AppMethodBeat.o(47610);
			return true;
		} else {
			AppMethodBeat.o(47610);
			return false;
		}
	}

	@Override
	public void onRecognitionStart() {
	}

	@Override
	public void onRecognitionCancel() {
	}	

	@Override
	public void searchByKeyword(String keyword) {
		AppMethodBeat.i(47605);
		BridgeCommand command = BridgeCommand.ofMethod("showPois");
		// An indoor map gives arealType "indoor" with dataType "1"; any other map type gives
		// "outdoor" with "11". The showPois branch of logCommand reads the keyword and dataType
		// parameters by these same names.
		String type = mapFragment.getMapType() == MapType.DXMapTypeIndoor ? "indoor" : "outdoor";
		String dataType = mapFragment.getMapType() == MapType.DXMapTypeIndoor ? "1" : "11";
		command.putParam("arealType", type);
		command.putParam("dataType", dataType);
		command.putParam("keyword", keyword);
		DXMapApi.getInstance().runCommand(command);
		AppMethodBeat.o(47605);
	}

	// Fits the scroll layout's stop positions to its measured height.
	final void updateScrollLayoutBounds() {
		AppMethodBeat.i(47577);
		int height = scrollLayout.getMeasuredHeight();
		scrollLayout.setMinOffset(UiUtils.dpToPx(40));
		scrollLayout.setMidOffset(height - UiUtils.dpToPx(280));
		scrollLayout.setMaxOffset(height - UiUtils.dpToPx(40));
		AppMethodBeat.o(47577);
	}

	final void removePoiLayer() {
		AppMethodBeat.i(47590);
		if (poiLayer != null) {
			// Setting the field to null after removal makes the next showSearchResults call create
			// a fresh group node.
			SceneHelpers.PoiLayerUtils.removeLayer(mapFragment.getMapController(), poiLayer);
			poiLayer = null;
		}
		AppMethodBeat.o(47590);
	}

	/**
	 * These static wrappers give helper classes holding a controller reference access to its
	 * package-private methods.
	 */
	static void adjustScrollLayout(AMapShowPoisViewController uiController) {
		AppMethodBeat.i(47622);
		uiController.updateScrollLayoutBounds();
		AppMethodBeat.o(47622);
	}

	static void removePoiLayer(AMapShowPoisViewController uiController) {
		AppMethodBeat.i(47624);
		uiController.removePoiLayer();
		AppMethodBeat.o(47624);
	}

	static void showSearchResults(AMapShowPoisViewController uiController, List<PoiSearcher.SearchResult> results) {
		AppMethodBeat.i(47626);
		uiController.showSearchResults(results);
		AppMethodBeat.o(47626);
	}

	static boolean isOutsideView(AMapShowPoisViewController uiController, View view, float x, float y) {
		AppMethodBeat.i(47627);
		boolean outside = uiController.isOutsideView(view, x, y);
		AppMethodBeat.o(47627);
		return outside;
	}

	@Override
	public void logCommand(BridgeCommand command) {
		AppMethodBeat.i(47589);
		if (command.method.equals("showErrorMessage")) {
			// The error state clears the markers, shows the loading state, moves the panel to open
			// and then to exit, and finally shows an empty list with a fixed message.
			lastCommand = command;
			removePoiLayer();
			resultListView.showLoading();
			scrollLayout.scrollToOpen(false);
			scrollLayout.scrollToExit(false);
			resultListView.setItemsWithMessage(new ArrayList<PoiSearcher.SearchResult>(), "本站站内无洗手间");
		} else if (command.method.equals("showPois")) {
			lastCommand = command;
			MapViewController.getInstance().getMapViewFragment().onTrackingModeSet(UserTrackingMode.DXUserTrackingModeNone);
			String resultList = command.getString("resultList", "");
			String text = command.getString("name", "");
			String keyword = command.getString("keyword", "");
			// When the command has no dataType, 11 is used, which is the value searchByKeyword
			// sends for non-indoor maps.
			int dataType = command.getInt("dataType", 11);
			String poiIds = command.getString("poiIds", "");
			InOutDoorConfig.GeoPoint coordinate = null;
			String floorId = null;
			// The live location is used only when dataType is below 50 and either the configured
			// building matches the fixed id or dataType is below 10, and then only if both
			// longitude and latitude are nonzero. Every other case falls back to the configured
			// center and start floor. For example, dataType 1 at (0, 0) uses the center, and
			// dataType 11 in any other building uses the center.
			if (dataType < 50) {
				DXLocationResult location = DXIntegratedLocationManager.getInstance().mLocationResult;
				if (InOutDoorConfig.getInstance().buildingId.equals("B000A00001")) {
					if (location.longitude != 0.0 && location.latitude != 0.0) {
						coordinate = new InOutDoorConfig.GeoPoint(location.getLongitude(), location.getLatitude());
						floorId = location.mFloorId;
					} else {
						coordinate = InOutDoorConfig.getInstance().center;
						floorId = InOutDoorConfig.getInstance().startFloor;
					}
				} else if (dataType < 10) {
					if (location.longitude != 0.0 && location.latitude != 0.0) {
						coordinate = new InOutDoorConfig.GeoPoint(location.getLongitude(), location.getLatitude());
						floorId = location.mFloorId;
					} else {
						coordinate = InOutDoorConfig.getInstance().center;
						floorId = InOutDoorConfig.getInstance().startFloor;
					}
				} else {
					coordinate = InOutDoorConfig.getInstance().center;
					floorId = InOutDoorConfig.getInstance().startFloor;
				}
			} else {
				coordinate = InOutDoorConfig.getInstance().center;
				floorId = InOutDoorConfig.getInstance().startFloor;
			}
			resultListView.showLoading();
			// INVISIBLE rather than GONE keeps the title row's and divider's space in the layout
			// while they are hidden during a search.
			titleRow.setVisibility(View.INVISIBLE);
			divider.setVisibility(View.INVISIBLE);
			scrollLayout.setDraggable(false);
			contentLayout.setBackground(null);
			// The hint text falls back to the keyword unless both poiIds and the name are present.
			if (poiIds.length() <= 0 || text.length() <= 0) {
				text = keyword;
			}
			// An embedded result list is parsed and handed straight to the listener without a
			// network search. If it parses to nothing, the listener gets the retry error instead.
			if (resultList.length() > 0) {
				List<PoiSearcher.SearchResult> results = PoiSearcher.parseResults(resultList);
				if (results.size() > 0) {
					// For inline results, the hint shows the first result's name.
					text = results.get(0).getName();
					if (searchListener != null) {
						searchListener.onResults(results);
					}
				} else if (searchListener != null) {
					searchListener.onError("搜索失败，点击重试");
				}
			} else {
				Log.d("poi_search","flid"+floorId);
				// dataType is passed on as a string, and poiIds goes along unchanged, including
				// when it is empty.
				PoiSearcher.getInstance().search(coordinate, floorId, keyword, "" + dataType, searchListener, poiIds);
			}
			if (searchView != null) {
				// This is checked only when a search view exists; an empty text falls back to a
				// fixed failure hint.
				if (text.length() == 0) {
					text = "搜索失败";
				}
				searchView.setHintText(text);
			}
		}
		AppMethodBeat.o(47589);
	}

}
