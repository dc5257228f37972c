/*
 * Recognises JSON action codes. Text that mentions both "target" and "action" and also parses as
 * JSON is wrapped in a MideaJsonParsedResult; anything else, including text that throws, gives
 * null.
 */
package com.branoro.brcode.result;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.zxing.Result;
import com.branoro.agent.trace.core.AppMethodBeat;

public class MideaJsonResultParser extends ResultParser {

  public MideaJsonResultParser() {

  }

  /**
   * Uses Gson's JsonParser; input that raises JsonParseException is reported as not valid.
   */
  private boolean isGoodJson(String json) {
    AppMethodBeat.i(36660);
    try {
      JsonParser parser = new JsonParser();
      parser.parse(json);
    } catch (JsonParseException e) {
      AppMethodBeat.o(36660);
      return false;
    }
    AppMethodBeat.o(36660);
    return true;
  }

  @Override
  public ParsedResult parse(Result result) {
    AppMethodBeat.i(36662);
    MideaJsonParsedResult jsonParsedResult = parseJson(result);
    AppMethodBeat.o(36662);
    return jsonParsedResult;
  }

  public MideaJsonParsedResult parseJson(Result result) {
    AppMethodBeat.i(36657);
    try {
      String jsonRes = result.getText();
      // Null or empty text falls through to the final null return.
      if (TextUtils.isEmpty(jsonRes)) {

      }else if(jsonRes.contains("target") && jsonRes.contains("action") &&isGoodJson(jsonRes) ){
        MideaJsonParsedResult jsonParsedResult = new MideaJsonParsedResult(jsonRes);
        AppMethodBeat.o(36657);
        return jsonParsedResult;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppMethodBeat.o(36657);
    return null;
  }

}
