/*
 * Accepts a decoded code as a kit QR result when its text contains "cd=", wrapping the whole text
 * in a KitQRCodeParsedResult; other text yields null.
 */
package com.branoro.brcode.result;

import com.google.zxing.Result;
import com.branoro.agent.trace.core.AppMethodBeat;

public class KitQRCodeResultParser extends ResultParser {

    public KitQRCodeResultParser() {

    }


    @Override
    public ParsedResult parse(Result theResult) {
        // Each return path calls AppMethodBeat.o with the same id passed to i here, so the pair
        // stays balanced.
        AppMethodBeat.i(34298);
        String result = theResult.getText();
        // Both branches build the same object, so text with "cd=" is accepted whether or not the
        // other two markers are present: "x?cd=1" and "qrcode.example?SSID=a&cd=1" both pass.
        if (result.contains("qrcode.example") && result.contains("SSID=") && result.contains("cd=")) {
            KitQRCodeParsedResult kitQRcodeResult = new KitQRCodeParsedResult(result);
            AppMethodBeat.o(34298);
            return kitQRcodeResult;
        } else if(result.contains("cd=")){
            KitQRCodeParsedResult kitQRcodeResult = new KitQRCodeParsedResult(result);
            AppMethodBeat.o(34298);
            return kitQRcodeResult;

        }else {
            AppMethodBeat.o(34298);
            return null;
        }
    }
}
