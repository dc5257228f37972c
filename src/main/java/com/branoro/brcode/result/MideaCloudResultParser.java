/*
 * Recognises cloud-drive codes: text containing the netdisk host marker or the listed IP address
 * is wrapped in a MideaCloudParsedResult, and anything else gives null. parse only delegates to
 * parseCloud.
 */
package com.branoro.brcode.result;

import com.google.zxing.Result;
import com.branoro.agent.trace.core.AppMethodBeat;

public class MideaCloudResultParser extends ResultParser {

  public MideaCloudResultParser() {

  }

  @Override
  public ParsedResult parse(Result result) {
    AppMethodBeat.i(35931);
    MideaCloudParsedResult mideaCloudParsedResult = parseCloud(result);
    AppMethodBeat.o(35931);
    return mideaCloudParsedResult;
  }

  public MideaCloudParsedResult parseCloud(Result result) {
    AppMethodBeat.i(35929);
    String cloudRes = result.getText();
    // This is a plain substring test, so a marker anywhere counts, including inside a query
    // parameter of another URL.
    if(cloudRes.contains("netdisk.example")||cloudRes.contains("10.16.68.36")){
      MideaCloudParsedResult mideaCloudParsedResult = new MideaCloudParsedResult(cloudRes);
      AppMethodBeat.o(35929);
      return mideaCloudParsedResult;
    }else {
      AppMethodBeat.o(35929);
      return null;
    }
  }
}
