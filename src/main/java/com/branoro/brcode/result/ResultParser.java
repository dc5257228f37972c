/*
 * Turns a decoded ZXing result into the app's ParsedResult by offering it to each parser in
 * PARSERS and keeping the first non-null answer; when none claims it, ZXing's own parser reads it
 * and its type is carried over by name.
 */
package com.branoro.brcode.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.VCardResultParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a decoded code into a ParsedResult. The app's own codes are tried first, in the order of
 * PARSERS; anything else is read by ZXing's parsers and keeps the kind ZXing gives it.
 */
public abstract class ResultParser {

    /**
     * Finds an X-IDENTITY line with optional ;parameters; group 1 is the value without a trailing
     * carriage return, so "X-IDENTITY;TYPE=a:abc\r" gives "abc".
     */
    private static final Pattern X_IDENTITY = Pattern.compile("(?m)^X-IDENTITY(?:;[^:\\r\\n]*)?:(.*?)\\r?$");

    private static final ResultParser[] PARSERS = {
            new MideaResultParser(),
            new MideaJsonResultParser(),
            new MideaMxpResultParser(),
            new MideaCloudResultParser(),
            new MideaAddressBookResultParser(),
            new KitQRCodeResultParser(),
    };

    public abstract ParsedResult parse(Result theResult);

    public static ParsedResult parseResult(Result theResult) {
        for (ResultParser parser : PARSERS) {
            ParsedResult result = parser.parse(theResult);
            if (result != null) {
                return result;
            }
        }
        com.google.zxing.client.result.ParsedResult zxingResult =
                com.google.zxing.client.result.ResultParser.parseResult(theResult);
        // valueOf needs the enum to hold a constant with ZXing's type name.
        return new TextParsedResult(ParsedResultType.valueOf(zxingResult.getType().name()),
                zxingResult.getDisplayResult());
    }

    /**
     * vCards that carry the app's X-IDENTITY field.
     */
    private static final class MideaAddressBookResultParser extends ResultParser {
        @Override
        public ParsedResult parse(Result theResult) {
            String text = theResult.getText();
            if (text == null) {
                return null;
            }
            Matcher matcher = X_IDENTITY.matcher(text);
            // The cheap field check runs before the full vCard parse.
            if (!matcher.find()) {
                return null;
            }
            // ZXing's vCard parser gives null for text it does not read as a card, and then the
            // next parser is tried.
            AddressBookParsedResult card = new VCardResultParser().parse(theResult);
            if (card == null) {
                return null;
            }
            // Undoes vCard escapes: "a\,b\;c" becomes "a,b;c".
            String xIdentify = matcher.group(1).trim().replace("\\,", ",").replace("\\;", ";").replace("\\\\", "\\");
            return new MideaAddressBookParsedResult(card, xIdentify);
        }
    }
}
