/*
 * Round-trips a contact card through the app's QR code handling. contactCode builds the intent the
 * encoder reads, with a format, a type and a bundle of name, phone and X-IDENTITY, and renders a
 * 400-pixel bitmap. The tests decode it with CodeUtils' ZXing and ZBar scanners, classify the text
 * with the app's ResultParser and check the fields of the resulting card. Blank bitmaps and bare
 * strings check the scanners' empty answer and the parser's other kinds.
 */
package com.branoro.brcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.brcode.encode.QRCodeEncoder;
import com.branoro.brcode.result.MideaAddressBookParsedResult;
import com.branoro.brcode.result.ParsedResult;
import com.branoro.brcode.result.ParsedResultType;
import com.branoro.brcode.result.ResultParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A contact card drawn by the app's QR encoder reads back, through ZXing and ZBar, into the app's own card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeRoundTripTest {

    private static Bitmap contactCode(String name, String phone, String jid) throws Exception {
        // The intent VCardUtil.createVcardData hands to the encoder.
        Intent intent = new Intent();
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        intent.putExtra("ENCODE_TYPE", "CONTACT_TYPE");
        Bundle bundle = new Bundle();
        bundle.putString(ContactsContract.Intents.Insert.NAME, name);
        bundle.putString(ContactsContract.Intents.Insert.PHONE, phone);
        // The X-IDENTITY entry carries the chat identity, which comes back from the parsed card
        // through getXIdentify.
        bundle.putString("X-IDENTITY", jid);
        intent.putExtra("ENCODE_DATA", bundle);
        return new QRCodeEncoder(RuntimeEnvironment.getApplication(), intent, 400, true).encodeAsBitmap();
    }

    @Test
    public void contactCodeDecodesToTheAppsAddressBookResult() throws Exception {
        Bitmap bitmap = contactCode("Li Lei", "13800000000", "com.branoro.connect#chat#u100#k1");

        Result result = CodeUtils.scanQRImageZXing(bitmap);
        assertNotNull(result);
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());

        // The parser recognizes the card as the app's own address-book kind rather than a generic
        // one. That kind exposes the identity, and the names and phones as arrays of one entry
        // each.
        ParsedResult parsed = ResultParser.parseResult(result);
        assertEquals(ParsedResultType.MIDEA_ADDRESS_BOOK, parsed.getType());
        MideaAddressBookParsedResult card = (MideaAddressBookParsedResult) parsed;
        assertEquals("com.branoro.connect#chat#u100#k1", card.getXIdentify());
        assertArrayEquals(new String[]{"Li Lei"}, card.getNames());
        assertArrayEquals(new String[]{"13800000000"}, card.getPhoneNumbers());
    }

    @Test
    public void zbarReadsTheSameCodeAndBlankPicturesReadNothing() throws Exception {
        // The phone is null here, so the encoder must still build a card without one.
        Result result = CodeUtils.scanQRImageZbar(contactCode("Han Meimei", null, "pkg#groupchat#g7"));
        assertNotNull(result);
        // ZBar's raw text holds the identity as a literal X-IDENTITY field.
        assertTrue(result.getText().contains("X-IDENTITY:pkg#groupchat#g7"));

        // An all-white bitmap holds no code, so both scanners return null rather than a result.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        assertNull(CodeUtils.scanQRImageZXing(blank));
        assertNull(CodeUtils.scanQRImageZbar(blank));
    }

    @Test
    public void plainTextAndLinksKeepTheKindZxingGivesThem() {
        assertEquals(ParsedResultType.URI,
                ResultParser.parseResult(new Result("https://localhost/page", null, null, BarcodeFormat.QR_CODE)).getType());
        assertEquals(ParsedResultType.MIDEA,
                ResultParser.parseResult(new Result("mc://ow?w_id=42", null, null, BarcodeFormat.QR_CODE)).getType());
        assertEquals(ParsedResultType.TEXT,
                ResultParser.parseResult(new Result("hello", null, null, BarcodeFormat.QR_CODE)).getType());
    }
}
