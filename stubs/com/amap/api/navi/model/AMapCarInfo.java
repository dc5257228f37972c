// Stand-in for the AMap navigation SDK (com.amap.api.navi), a native turn-by-turn engine not served here.
package com.amap.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The vehicle a truck or car route is planned for (plate, type, size, weight, axles, whether
 * restrictions apply). The values travel as the strings the page sends; it passes in intents.
 */
public class AMapCarInfo implements Parcelable {
    private String carNumber;
    private String carType;
    private String vehicleSize;
    private String vehicleWidth;
    private String vehicleHeight;
    private String vehicleLength;
    private String vehicleLoad;
    private String vehicleWeight;
    private String vehicleAxis;
    private boolean restriction;
    private boolean vehicleLoadSwitch;

    public AMapCarInfo() {
    }

    protected AMapCarInfo(Parcel in) {
        carNumber = in.readString();
        carType = in.readString();
        vehicleSize = in.readString();
        vehicleWidth = in.readString();
        vehicleHeight = in.readString();
        vehicleLength = in.readString();
        vehicleLoad = in.readString();
        vehicleWeight = in.readString();
        vehicleAxis = in.readString();
        restriction = in.readByte() != 0;
        vehicleLoadSwitch = in.readByte() != 0;
    }

    public String getCarNumber() { return carNumber; }
    public void setCarNumber(String carNumber) { this.carNumber = carNumber; }
    public String getCarType() { return carType; }
    public void setCarType(String carType) { this.carType = carType; }
    public String getVehicleSize() { return vehicleSize; }
    public void setVehicleSize(String vehicleSize) { this.vehicleSize = vehicleSize; }
    public String getVehicleWidth() { return vehicleWidth; }
    public void setVehicleWidth(String vehicleWidth) { this.vehicleWidth = vehicleWidth; }
    public String getVehicleHeight() { return vehicleHeight; }
    public void setVehicleHeight(String vehicleHeight) { this.vehicleHeight = vehicleHeight; }
    public String getVehicleLength() { return vehicleLength; }
    public void setVehicleLength(String vehicleLength) { this.vehicleLength = vehicleLength; }
    public String getVehicleLoad() { return vehicleLoad; }
    public void setVehicleLoad(String vehicleLoad) { this.vehicleLoad = vehicleLoad; }
    public String getVehicleWeight() { return vehicleWeight; }
    public void setVehicleWeight(String vehicleWeight) { this.vehicleWeight = vehicleWeight; }
    public String getVehicleAxis() { return vehicleAxis; }
    public void setVehicleAxis(String vehicleAxis) { this.vehicleAxis = vehicleAxis; }
    public boolean isRestriction() { return restriction; }
    public void setRestriction(boolean restriction) { this.restriction = restriction; }
    public boolean isVehicleLoadSwitch() { return vehicleLoadSwitch; }
    public void setVehicleLoadSwitch(boolean vehicleLoadSwitch) { this.vehicleLoadSwitch = vehicleLoadSwitch; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carNumber);
        dest.writeString(carType);
        dest.writeString(vehicleSize);
        dest.writeString(vehicleWidth);
        dest.writeString(vehicleHeight);
        dest.writeString(vehicleLength);
        dest.writeString(vehicleLoad);
        dest.writeString(vehicleWeight);
        dest.writeString(vehicleAxis);
        dest.writeByte((byte) (restriction ? 1 : 0));
        dest.writeByte((byte) (vehicleLoadSwitch ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AMapCarInfo> CREATOR = new Creator<AMapCarInfo>() {
        @Override
        public AMapCarInfo createFromParcel(Parcel in) {
            return new AMapCarInfo(in);
        }

        @Override
        public AMapCarInfo[] newArray(int size) {
            return new AMapCarInfo[size];
        }
    };
}
