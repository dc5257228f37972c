/*
 * Builds contact data for QR codes and renders QR codes as bitmaps. createVcardData passes its
 * arguments to CustomAspect together with a VCardUtil$AjcClosure1, whose run calls
 * createVcardData_aroundBody0. That method packs the contact into an Intent under ENCODE_FORMAT,
 * ENCODE_TYPE and ENCODE_DATA. createVcard2DCode renders an intent through QRCodeEncoder, while
 * create2DCode encodes a plain string with ZXing.
 */
package com.branoro.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.annotation.McAspect;
import com.branoro.brcode.encode.QRCodeEncoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VCardUtil {

    static {
        // Must run before any call to createVcardData, which reads createVcardDataStaticPart.
        initStaticParts();
    }

    /**
     * Hands the call to {@link CustomAspect}, which runs the actual body through {@link VCardUtil$AjcClosure1}.
     */
    @McAspect
    public static Intent createVcardData(String name, String org, String title, String workPhone, String phone, String email, String jid) {
        try {
            // No this or target object is given because the method is static; the argument array
            // mirrors the parameters in order.
            JoinPoint joinPoint = Factory.makeJP(createVcardDataStaticPart, null, null, new Object[]{name, org, title, workPhone, phone, email, jid});
            Object[] state = {name, org, title, workPhone, phone, email, jid, joinPoint};
            return CustomAspect.aspectOf().createVcardData(new VCardUtil$AjcClosure1(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Throwables from the aspect pass through unchanged, checked ones included, although
            // this method declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Has no initializer, which matters: the static block above runs first and assigns it, and an
     * initializer here would run later and overwrite it.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart createVcardDataStaticPart;

    private static void initStaticParts() {
        Factory factory = new Factory("VCardUtil.java", VCardUtil.class);
        createVcardDataStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createVcardData", "com.branoro.utils.VCardUtil", "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "name:org:title:workPhone:phone:email:jid", "", "android.content.Intent"), 65);
    }


    private static void testVCardValue(String name, String org, String title, String workPhone, String phone, String email, String jid) {
        Log.e("", "FN : " + name + " ORG : " + org + " TITLE : " + title + " Work Phone : " + workPhone + " PHONE : " + phone + " EMAIL : " + email + " JID : " + jid);
    }

    /**
     * Set modules become opaque black; all other pixels keep the array default 0, which is fully
     * transparent in ARGB_8888. Pixel (x, y) sits at y * width + x, so in a matrix of width 3 the
     * point (1, 2) is index 7.
     */
    public static Bitmap create2DCode(String str, int codeWidth) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, codeWidth, codeWidth);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xFF000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * When the encoder produces no bitmap this only logs and returns null, so callers must check
     * the result.
     */
    public static Bitmap createVcard2DCode(Context context, Intent intent, int codeWidth) throws WriterException {
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(context, intent, codeWidth, true);
        Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
        if (bitmap == null) {
            Log.e("", "Could not encode barcode");

        }
        return bitmap;
    }

    /**
     * phone is stored as the mobile number and workPhone as the secondary, work-mobile number; jid
     * goes under the extra key X-IDENTITY.
     */
    static final Intent createVcardData_aroundBody0(String name, String org, String title, String workPhone, String phone, String email, String jid, JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        intent.putExtra("ENCODE_TYPE", "CONTACT_TYPE");
        Bundle bundle = new Bundle();
        bundle.putString(ContactsContract.Intents.Insert.NAME, name);
        bundle.putString(ContactsContract.Intents.Insert.COMPANY, org);
        bundle.putString(ContactsContract.Intents.Insert.JOB_TITLE, title);
        bundle.putString(ContactsContract.Intents.Insert.PHONE, phone);
        bundle.putInt(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        bundle.putString(ContactsContract.Intents.Insert.SECONDARY_PHONE, workPhone);
        bundle.putInt(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
        bundle.putString(ContactsContract.Intents.Insert.EMAIL, email);
        bundle.putString("X-IDENTITY", jid);
        intent.putExtra("ENCODE_DATA", bundle);

        return intent;
    }


    /**
     * Converts size from dp to pixels by the display density and truncates, so 100 dp at density
     * 2.0 gives 200.
     */
    public static int completeWidth(int size, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, resources.getDisplayMetrics());
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause; the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
