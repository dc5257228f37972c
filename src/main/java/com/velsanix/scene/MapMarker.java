/*
 * Describes one map marker by id, position, building, floor and POI, and turns it into
 * BridgeCommand objects carrying JSON text. buildCommand picks a createMarkers command for a
 * visible marker and a removeMarker command otherwise. highlightMarkerCommand is built separately.
 * Each command is named with ofMethod and gets pushToStack false, canCombine true and a command
 * parameter holding the JSON.
 */
package com.velsanix.scene;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.map.interfaces.BridgeCommand;
import com.branoro.agent.trace.core.AppMethodBeat;

public class MapMarker {
  protected String id;
  protected String type;
  protected double lon;
  protected double lat;
  protected String floorId;
  protected String bdid;
  protected String poiId;
  protected String text;
  protected String extra;
  protected String tag;
  protected boolean highlighted;
  protected boolean visible;

  /**
   * pos must be non-null, since its longitude and latitude are read. mapCode becomes bdid and eid
   * becomes poiId.
   */
  public MapMarker(String id, String text, DXLatLng pos, String mapCode, String floorId, String eid, String extra,
      String tag, int grade, int style) {
    AppMethodBeat.i(13485);
    // Defaults are written first, then most are overwritten from the arguments. type stays "0" and
    // visible stays true.
    this.id = "";
    this.type = "0";
    this.lon = 0.0D;
    this.lat = 0.0D;
    this.floorId = "";
    this.bdid = "";
    this.poiId = "";
    this.text = "";
    this.extra = "";
    this.tag = "";
    this.highlighted = false;
    this.visible = true;
    this.id = id;
    this.text = text;
    this.lon = pos.getLongitude();
    this.lat = pos.getLatitude();
    this.bdid = mapCode;
    this.floorId = floorId;
    this.poiId = eid;
    this.extra = extra;
    this.tag = tag;
    this.highlighted = false;
    AppMethodBeat.o(13485);
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String toJson() {
    AppMethodBeat.i(13490);
    StringBuilder sb = new StringBuilder();
    // Builds a multi-line object by concatenation. type, lat and lon go in unquoted, so type must
    // be a numeric string, while highlight is a quoted "true" or "false". extra and tag are left
    // out. With type "0" and lat 30.5, the output holds the lines "type":0 and "lat":30.5.
    sb.append("{\n").append("\t\"id\":\"").append(this.id).append("\",\n").append("\t\"bdid\":\"").append(this.bdid).append("\",\n").append("\t\"floorId\":\"").append(this.floorId).append("\",\n").append("\t\"lat\":").append(this.lat).append(",\n").append("\t\"type\":").append(this.type).append(",\n").append("\t\"lon\":").append(this.lon).append(",\n").append("\t\"poiId\":\"").append(this.poiId).append("\",\n").append("\t\"text\":\"").append(this.text).append("\",\n").append("\t\"highlight\":\"").append(this.highlighted ? "true" : "false").append("\"\n").append("}");
    String strJson = sb.toString();
    AppMethodBeat.o(13490);
    return strJson;
  }

  public String toRemoveJson() {
    AppMethodBeat.i(13491);
    String strJson = "{\"id\":\"" + this.id + "\"}";
    AppMethodBeat.o(13491);
    return strJson;
  }

  public String toHighlightJson() {
    AppMethodBeat.i(13492);
    // Carries only the id, the same as toRemoveJson. The highlighted field is not sent.
    String strJson = "{\"id\":\"" + this.id + "\"}";
    AppMethodBeat.o(13492);
    return strJson;
  }

  public String toVisibilityJson() {
    AppMethodBeat.i(13493);
    // visible is written as a bare JSON boolean. For example, id m1 hidden gives
    // {"id":"m1","visible":false}.
    String strJson = "{\"id\":\"" + this.id + "\",\"visible\":" + (this.visible ? "true" : "false") + "}";
    AppMethodBeat.o(13493);
    return strJson;
  }

  public BridgeCommand createMarkersCommand() {
    AppMethodBeat.i(13494);
    hglog.callers("createMarkers");
    BridgeCommand command = BridgeCommand.ofMethod("createMarkers");
    command.putParam("pushToStack", "false");
    command.putParam("canCombine", "true");
    command.putParam("command", toJson());
    AppMethodBeat.o(13494);
    return command;
  }

  public BridgeCommand removeMarkerCommand() {
    AppMethodBeat.i(13495);
    BridgeCommand command = BridgeCommand.ofMethod("removeMarker");
    command.putParam("pushToStack", "false");
    command.putParam("canCombine", "true");
    command.putParam("command", toRemoveJson());
    AppMethodBeat.o(13495);
    return command;
  }

  public BridgeCommand highlightMarkerCommand() {
    AppMethodBeat.i(13496);
    BridgeCommand command = BridgeCommand.ofMethod("highlightMarker");
    command.putParam("pushToStack", "false");
    command.putParam("canCombine", "true");
    command.putParam("command", toHighlightJson());
    AppMethodBeat.o(13496);
    return command;
  }

  public BridgeCommand buildCommand() {
    AppMethodBeat.i(13497);
    // Visibility alone chooses between adding and removing the marker. No visibility command is
    // built here.
    if (this.visible) {
      BridgeCommand bridgeCommand = createMarkersCommand();
      AppMethodBeat.o(13497);
      return bridgeCommand;
    }
    BridgeCommand bridgeCommand = removeMarkerCommand();
    AppMethodBeat.o(13497);
    return bridgeCommand;
  }

  public String getId() {
    return this.id;
  }

  /**
   * Only toJson reads this, so it takes effect on the next createMarkers command.
   */
  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
