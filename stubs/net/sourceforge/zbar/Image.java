// Stand-in for ZBar (net.sourceforge.zbar, native libzbarjni/libiconv): a grey (Y800) image with
// an optional crop rectangle.
package net.sourceforge.zbar;

public class Image {
    private final int width;
    private final int height;
    /**
     * Never read here: any data scans as grey, where ZBar rejects formats but Y800 or GREY.
     */
    private final String format;
    private byte[] data;
    private int cropX;
    private int cropY;
    private int cropWidth;
    private int cropHeight;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.cropWidth = width;
        this.cropHeight = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCrop(int x, int y, int width, int height) {
        this.cropX = x;
        this.cropY = y;
        this.cropWidth = width;
        this.cropHeight = height;
    }

    byte[] getData() {
        return data;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    int[] getCrop() {
        return new int[]{cropX, cropY, cropWidth, cropHeight};
    }
}
