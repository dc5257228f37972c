/*
 * Detects an image file's type and pixel size from its header bytes without decoding the image.
 * getImageInfo reads the first 40 bytes and checks them against the GIF, JPEG, PNG and BMP
 * signatures. For GIF, PNG and BMP the size is taken straight from those bytes. For JPEG the file
 * is reopened and its markers are walked until a frame header is found, and width and height are
 * swapped when the Exif orientation is 90 or 270 degrees. Errors are only logged, so callers get
 * UN_KNOW with a size of 0×0.
 */
package com.branoro.common.sdk.util;

import android.media.ExifInterface;

import com.drarezo.log.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MideaImageInfo {

    private MideaImageInfo() {
    }

    public enum IMG_TYPE {
        PNG, JPG, GIF, BMP, UN_KNOW;
    }

    public IMG_TYPE type = IMG_TYPE.UN_KNOW;
    public int width;
    public int height;

    private static int byte2Int(byte[] by, int end) {
        return byte2Int(by, end, false);
    }

    /**
     * Combines by[end-3..end] into an int. By default the byte at end-3 is most significant
     * (big-endian); with beSmall it is least significant, so bytes 40 01 00 00 give 320.
     */
    private static int byte2Int(byte[] by, int end, boolean beSmall) {
        int num1 = by[end] & 0xff;
        int num2 = by[end - 1] & 0xff;
        int num3 = by[end - 2] & 0xff;
        int num4 = by[end - 3] & 0xff;
        if (beSmall) {
            num1 = num4;
            num2 = num3;
            num3 = by[end - 1] & 0xff;
            num4 = by[end] & 0xff;
        }
        return (num4 << 24) | (num3 << 16) | (num2 << 8) | num1;
    }

    @SuppressWarnings("ConstantConditions")
    private static boolean getExifInfo(String filePath) {
        // exif中有orientation属性，用来标记旋转角度
        try {
            ExifInterface exif = new ExifInterface(filePath);
            //noinspection ResourceType
            int oritation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // A 90 or 270 degree rotation means the displayed width and height are the reverse of
            // the stored ones.
            return oritation == ExifInterface.ORIENTATION_ROTATE_90 || oritation == ExifInterface.ORIENTATION_ROTATE_270;
        } catch (Throwable e) {
            MLog.e(e);
        }
        return false;
    }


    public static MideaImageInfo getImageInfo(String imageFile) {
        long start = System.currentTimeMillis();
        MideaImageInfo imageInfo = new MideaImageInfo();
        InputStream stream = null;
        byte[] b = new byte[40];
        try {
            stream = new FileInputStream(new File(imageFile));
            stream.read(b);
            // GIF keeps width in bytes 6–7 and height in bytes 8–9, low byte first.
            if (b[0] == 0x47 && b[1] == 0x49 && b[2] == 0x46) {
                imageInfo.type = IMG_TYPE.GIF;
                // GIF logical screen size is stored as little-endian 16-bit values
                imageInfo.width = (((b[7] & 0xff) << 8) | (b[6] & 0xff));
                imageInfo.height = (((b[9] & 0xff) << 8) | (b[8] & 0xff));
            } else if (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) {
                // Only two identifiers at bytes 6–9 are recognised; a JPEG matching neither stays
                // UN_KNOW with zero size.
                if (b[6] == 0x4A && b[7] == 0x46 && b[8] == 0x49 && b[9] == 0x46) {
                    imageInfo.type = IMG_TYPE.JPG;
                    int[] imgSize = getJPEGDimension(imageFile);
                    imageInfo.width = imgSize[0];
                    imageInfo.height = imgSize[1];
                } else if (b[6] == 0x45 && b[7] == 0x78 && b[8] == 0x69 && b[9] == 0x66) {
                    imageInfo.type = IMG_TYPE.JPG;
                    boolean isSwapWidthHeight = getExifInfo(imageFile);
                    int[] imgSize = getJPEGDimension(imageFile);
                    if (isSwapWidthHeight) {
                        imageInfo.width = imgSize[1];
                        imageInfo.height = imgSize[0];
                    } else {
                        imageInfo.width = imgSize[0];
                        imageInfo.height = imgSize[1];
                    }
                }
            } else if (b[1] == 0x50 && b[2] == 0x4E && b[3] == 0x47) {
                imageInfo.type = IMG_TYPE.PNG;
                // PNG width and height are big-endian ints ending at bytes 19 and 23, i.e. bytes
                // 16–19 and 20–23.
                imageInfo.width = byte2Int(b, 19);
                imageInfo.height = byte2Int(b, 23);
            } else if (b[0] == 0x42 && b[1] == 0x4D) {
                imageInfo.type = IMG_TYPE.BMP;
                imageInfo.width = byte2Int(b, 21, true);
                // BMP stores width and height little-endian at bytes 18–21 and 22–25; abs turns a
                // negative stored height into a positive size.
                imageInfo.height = Math.abs(byte2Int(b, 25, true));
            }
            MLog.i("MideaImageInfo getImageInfo cost:" + (System.currentTimeMillis() - start)
                    + "ms,type:" + imageInfo.type + ",width:" + imageInfo.width + ",height:" + imageInfo.height);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ioex) {
                ioex.printStackTrace();
            }
        }
        return imageInfo;
    }

    private static int[] getJPEGDimension(String filePath) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(filePath);
        if (fileInputStream.read() != 0xFF || fileInputStream.read() != 0xD8)
            throw new RuntimeException("SOI (Start Of Image) marker 0xff 0xd8 missing");

        int marker;
        int blockLength;
        int height = 0;
        int width = 0;
        boolean foundDimension = false;
        int[] size = new int[2];
        // Each segment begins with 0xFF, then a marker byte and a big-endian length that counts
        // its own two bytes. The loop ends when a frame header is found, or when the next byte is
        // not 0xFF (including end of stream, read returns -1), leaving size at {0, 0}.
        while (!foundDimension && (fileInputStream.read() == 0xFF)) {
            marker = fileInputStream.read();
            blockLength = (fileInputStream.read() << 8) | fileInputStream.read();

            switch (marker) {
                case 0xC0:
                case 0xC1:
                case 0xC2:
                case 0xC3:
                case 0xC5:
                case 0xC6:
                case 0xC7:
                case 0xC9:
                case 0xCA:
                case 0xCB:
                case 0xCD:
                case 0xCE:
                case 0xCF:
                    foundDimension = true;
                    // Skips the one-byte sample precision; height comes before width in the frame
                    // header.
                    fileInputStream.skip(1);
                    height = (fileInputStream.read() << 8) | fileInputStream.read();
                    width = (fileInputStream.read() << 8) | fileInputStream.read();
                    size[0] = width;
                    size[1] = height;
                    break;

                default:
                    // The length includes the two length bytes already read, so only the remainder
                    // is skipped.
                    int skip = blockLength - 2;
                    fileInputStream.skip(skip);
                    break;
            }

        }
        fileInputStream.close();
        return size;
    }

    public boolean isImg() {
        // True for any recognised type, even when the size could not be read and is still zero.
        return type == IMG_TYPE.UN_KNOW ? false : true;
    }
}
