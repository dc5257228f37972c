package com.branoro.brcode.result;

import com.google.zxing.client.result.AddressBookParsedResult;

/**
 * A vCard made by the app: the contact fields, plus the X-IDENTITY id ("package#type#account" or
 * "package#chat#uid#appKey") that says what to open for it.
 */
public final class MideaAddressBookParsedResult extends ParsedResult {

    private final AddressBookParsedResult card;
    private final String xIdentify;

    public MideaAddressBookParsedResult(AddressBookParsedResult card, String xIdentify) {
        super(ParsedResultType.MIDEA_ADDRESS_BOOK);
        this.card = card;
        this.xIdentify = xIdentify;
    }

    public String[] getNames() {
        return card.getNames();
    }

    public String[] getNicknames() {
        return card.getNicknames();
    }

    public String getPronunciation() {
        return card.getPronunciation();
    }

    public String[] getPhoneNumbers() {
        return card.getPhoneNumbers();
    }

    public String[] getPhoneTypes() {
        return card.getPhoneTypes();
    }

    public String[] getEmails() {
        return card.getEmails();
    }

    public String[] getEmailTypes() {
        return card.getEmailTypes();
    }

    public String getInstantMessenger() {
        return card.getInstantMessenger();
    }

    public String getNote() {
        return card.getNote();
    }

    public String[] getAddresses() {
        return card.getAddresses();
    }

    public String[] getAddressTypes() {
        return card.getAddressTypes();
    }

    public String getTitle() {
        return card.getTitle();
    }

    public String getOrg() {
        return card.getOrg();
    }

    public String[] getURLs() {
        return card.getURLs();
    }

    public String getBirthday() {
        return card.getBirthday();
    }

    public String[] getGeo() {
        return card.getGeo();
    }

    public String getXIdentify() {
        return xIdentify;
    }

    @Override
    public String getDisplayResult() {
        StringBuilder result = new StringBuilder(100);
        maybeAppend(card.getDisplayResult(), result);
        maybeAppend(xIdentify, result);
        return result.toString();
    }
}
