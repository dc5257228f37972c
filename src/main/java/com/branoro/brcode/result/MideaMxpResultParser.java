/*
 * Recognises codes whose text contains "ServiceNumber" and wraps the full text in a
 * MideaMxpParsedResult; other text yields null. parse only delegates to parseMxp.
 */
package com.branoro.brcode.result;

import com.google.zxing.Result;
import com.branoro.agent.trace.core.AppMethodBeat;

public class MideaMxpResultParser extends ResultParser {

    public MideaMxpResultParser() {

    }

    @Override
    public ParsedResult parse(Result result) {
        AppMethodBeat.i(24563);
        MideaMxpParsedResult mxpParsedResult = parseMxp(result);
        AppMethodBeat.o(24563);
        return mxpParsedResult;
    }

    public MideaMxpParsedResult parseMxp(Result result) {
        AppMethodBeat.i(24562);
        String data = result.getText();
        // The test is case-sensitive, so text containing only "servicenumber" is rejected.
        if(data.contains("ServiceNumber")){
            MideaMxpParsedResult mxpParsedResult = new MideaMxpParsedResult(data);
            AppMethodBeat.o(24562);
            return mxpParsedResult;
        }else {
            AppMethodBeat.o(24562);
            return null;
        }
    }
}
