package com.branoro.brcode.result;

import com.google.zxing.Result;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;

public class MideaResultParser extends ResultParser {

    public MideaResultParser() {

    }

    @Override
    public ParsedResult parse(Result theResult) {
        AppMethodBeat.i(34368);
        MideaParsedResult mideaParsedResult = parseMidea(theResult);
        AppMethodBeat.o(34368);
        return mideaParsedResult;
    }

    public MideaParsedResult parseMidea(Result result) {
        AppMethodBeat.i(34367);
        try {
            String txt = result.getText();
            int start = txt.indexOf("mc://");
            if (start > -1) {
                int offset = "mc://".length();
                String option = txt.substring(start + offset, txt.indexOf("?"));
                HashMap<String,String> valueMap = new HashMap<>();

                String[] values = txt.substring(txt.indexOf("?") + 1).split("&");
                // split always returns at least one element, so this check always passes.
                if (values.length > 0) {
                    for (String value : values) {
                        // A limit of 2 keeps later "=" inside the value, so "k=a=b" maps k to
                        // "a=b". A pair with no "=" leaves info[1] out of range, and the whole
                        // parse then returns null. A repeated key keeps its last value.
                        String[] info = value.split("=", 2);
                        valueMap.put(info[0],info[1]);
                    }
                }
                MideaParsedResult mideaParsedResult = new MideaParsedResult(option, valueMap, txt);
                AppMethodBeat.o(34367);
                return mideaParsedResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(34367);
        return null;
    }

}
