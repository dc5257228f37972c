/*
 * Turns a MideaAddressBookParsedResult into display text: names, pronunciation, title,
 * organisation, addresses, formatted phone numbers, emails, URLs, birthday, note and XIdentify are
 * appended in that fixed order. The names section is set in bold. Birthdays are parsed against a
 * shared table of strict date patterns and shown in the device's medium date style. The
 * constructor only reads the address, phone and email fields into locals.
 */
package com.branoro.brcode.result;

import android.app.Activity;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MideaAddressBookResultHandler extends ResultHandler {

    /**
     * Patterns are tried in array order and the first that parses wins, so the order decides which
     * one reads a string.
     */
    private static final DateFormat[] DATE_FORMATS = { new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH),
            new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH),
            new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH), };
    static {
        AppMethodBeat.i(27923);
        for (DateFormat format : DATE_FORMATS) {
            // With leniency off, out-of-range fields such as month 13 fail to parse instead of
            // rolling over into the next year.
            format.setLenient(false);
        }
        AppMethodBeat.o(27923);
    }


    /**
     * The result must be a MideaAddressBookParsedResult; any other ParsedResult type throws
     * ClassCastException here.
     */
    public MideaAddressBookResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
        AppMethodBeat.i(27914);
        String[] addresses = ((MideaAddressBookParsedResult) result).getAddresses();
        boolean addressesAreNotEmpty =
                addresses != null && addresses.length > 0 && addresses[0] != null;
        if (addressesAreNotEmpty && !addresses[0].isEmpty()) {

        }
        String[] phoneNumbers = ((MideaAddressBookParsedResult) result).getPhoneNumbers();
        int count = phoneNumbers == null ? 0 : phoneNumbers.length;

        String[] emails = ((MideaAddressBookParsedResult) result).getEmails();
        int emailsCount = emails == null ? 0 : emails.length;
        AppMethodBeat.o(27914);
    }



    /**
     * DateFormat.parse reads from the start of the string and may ignore trailing text. A value in
     * the yyyyMMdd'T'HHmmss form is therefore taken by the first pattern from its leading eight
     * digits. Returns null when no pattern matches.
     */
    private static Date parseDate(String s) {
        AppMethodBeat.i(27918);
        for (DateFormat format : DATE_FORMATS) {
            try {
                Date date =format.parse(s);
                AppMethodBeat.o(27918);
                return date;
            } catch (ParseException ignored) {
                // continue
            }
        }
        AppMethodBeat.o(27918);
        return null;
    }

    @Override
    public CharSequence getDisplayContents() {
        AppMethodBeat.i(27921);
        MideaAddressBookParsedResult result = (MideaAddressBookParsedResult) getResult();
        StringBuilder contents = new StringBuilder(100);
        ParsedResult.maybeAppend(result.getNames(), contents);
        // Captured right after the names, so the bold span covers only them and not the
        // pronunciation or later fields.
        int namesEnd = contents.length();
        String pronunciation = result.getPronunciation();
        if (pronunciation != null && !pronunciation.isEmpty()) {
            contents.append("\n(").append(pronunciation).append(')');
        }
        ParsedResult.maybeAppend(result.getTitle(), contents);
        ParsedResult.maybeAppend(result.getOrg(), contents);
        ParsedResult.maybeAppend(result.getAddresses(), contents);
        String[] phoneNumbers = result.getPhoneNumbers();
        if (phoneNumbers != null) {
            for (String number : phoneNumbers) {
                // Null entries are skipped before formatting; each number is formatted by
                // Android's PhoneNumberUtils.
                if (number != null) {
                    ParsedResult.maybeAppend(PhoneNumberUtils.formatNumber(number), contents);
                }
            }
        }
        ParsedResult.maybeAppend(result.getEmails(), contents);
        ParsedResult.maybeAppend(result.getURLs(), contents);
        String birthday = result.getBirthday();
        if (birthday != null && !birthday.isEmpty()) {
            Date date = parseDate(birthday);
            // A birthday that matches no pattern is left out of the output without notice.
            if (date != null) {
                ParsedResult.maybeAppend(DateFormat.getDateInstance(DateFormat.MEDIUM).
                        format(date.getTime()), contents);
            }
        }
        ParsedResult.maybeAppend(result.getNote(), contents);
        ParsedResult.maybeAppend(result.getXIdentify(), contents);
        // If no names were appended, namesEnd is 0 and a plain String is returned instead of a
        // styled Spannable.
        if (namesEnd > 0) {
            Spannable styled = new SpannableString(contents.toString());
            styled.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, namesEnd, 0);
            AppMethodBeat.o(27921);
            return styled;
        }
        String string = contents.toString();
        AppMethodBeat.o(27921);
        return string;
    }



}
