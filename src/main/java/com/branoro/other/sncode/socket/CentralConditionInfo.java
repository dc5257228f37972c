/*
 * Parses a binary status block from indoor and outdoor units into typed records and renders them
 * as JSON. The constructor walks the buffer as a chain of elements, each a four-byte header
 * followed by a payload whose length the header's third and fourth bytes give. decodeBody picks a
 * SubBody subclass from the payload's second byte. Each subclass reads fixed payload offsets
 * through getters, and toJson groups the resulting objects under their type code. The trailing
 * constants name mode values, per-unit online and error bits, and priority settings.
 */
package com.branoro.other.sncode.socket;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CentralConditionInfo {

    /**
     * Holds one entry per parsed element, in buffer order. An element whose code decodeBody does
     * not recognise is stored as null, and toJson skips it.
     */
    private ArrayList<SubBody> subBodyList = new ArrayList<>();


    public CentralConditionInfo(byte[] data) {
        AppMethodBeat.i(39839);
        // The do-while reads one header before any length check, so data must contain at least one
        // complete element.
        int startPos = 0;
        do {
            // Bytes startPos and startPos + 1 are not read. The payload length comes from the next
            // two bytes, as decoded by PacketFactory.byteToInteger.
            int elementLen = PacketFactory.byteToInteger(data, startPos + 2, 2);
            int ptr = startPos + 4;
            byte[] elementCtx = new byte[elementLen];
            PacketFactory.clipByteData(data, elementCtx, ptr, elementLen);
            SubBody subBody = SubBody.decodeBody(elementCtx);
            subBodyList.add(subBody);
            // The position advances by the header size plus the payload, so a 30-byte payload at
            // startPos 0 puts the next header at 34. The loop stops once startPos reaches or
            // passes data.length.
            startPos = startPos + 4 + elementLen;
        } while (startPos < data.length);
        AppMethodBeat.o(39839);
    }

    public JSONObject toJson() {
        AppMethodBeat.i(39840);
        JSONObject jsonObject = new JSONObject();
        for (SubBody subBody : subBodyList) {
            if (subBody != null) {
                // optJSONArray returns null the first time a type appears, so a fresh array is
                // made. Later elements of the same type append to that array in buffer order, so
                // two D0 elements give {"D0":[{...},{...}]}.
                JSONArray jsonArray = jsonObject.optJSONArray(subBody.getType());
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                jsonArray.put(subBody.toJson());
                try {
                    // Putting the array back under its key is what stores a fresh array; for a
                    // type already present it replaces the key with the same array.
                    jsonObject.put(subBody.getType(), jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(39840);
        return jsonObject;
    }

    /**
     * Base of every element type. It keeps the raw payload and leaves the field offsets, the type
     * code string and the JSON shape to each subclass.
     */
    public static abstract class SubBody {
        protected byte[] data;

        public SubBody(byte[] data) {
            this.data = data;
            // getType is called here before any subclass constructor body has run, so an override
            // must not depend on subclass fields. Every override shown returns a literal.
            MLog.i("WifiSnLog - %s: %s", getType(), new Object[]{PacketFactory.byteArrayToString(data)});
        }

        static SubBody decodeBody(byte[] data) {
            // The payload's second byte selects the type. Each case casts to byte because the
            // literals exceed 127 while data[1] is signed. Unknown codes fall through to null.
            byte binaryCode = data[1];
            switch (binaryCode) {
                case (byte) 0xD0:
                    //室内机采集温度
                    return new D0(data);
                case (byte) 0xD1:
                    //室内机风扇转速
                    return new D1(data);
                case (byte) 0xC0:
                    //室内机采集温度
                    return new C0(data);
                case (byte) 0xC1:
                    return new C1(data);
                case (byte) 0xE0:
                    //运行模式请求
                    return new E0(data);
                case (byte) 0xE1:
                    //外机错误和数据
                    return new E1(data);
            }
            return null;
        }

        public abstract JSONObject toJson();

        public abstract String getType();

    }

    /**
     * Reads payloads with code 0xD0. getTempFloat reads index 22, so toJson needs at least 23
     * bytes. A shorter payload throws ArrayIndexOutOfBoundsException, which the JSONException
     * catch does not stop.
     */
    public static class D0 extends SubBody {

        public D0(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "D0";
        }

        public int getAddress() {
            // Offsets count from the start of the payload, where index 1 holds the type code.
            // Unmasked reads like this one are signed, so a byte 0xF0 comes back as -16.
            return data[4];
        }

        public int getRunningMode() {
            return data[6];
        }

        public int getRunningSpeed() {
            return data[7];
        }

        public int getSettingTemp() {
            //设定温度=36-该字节数据
            return data[8];
        }

        public int getT1Temp() {
            //温度=36-该字节数据
            return data[9];
        }

        public int getT2Temp() {
            //温度 = 36-该字节数据
            return data[10];
        }

        public int getT2bTemp() {
            //温度 = 36-该字节数据
            return data[11];
        }

        public int getError() {
            return data[15];
        }


        public int getValveDegree() {
            // This read is masked to 0 to 255, unlike the other D0 getters, so 0xC8 reads as 200
            // rather than -56.
            return data[16] & 0xff;
        }

        public int getTempFloat() {
            return data[22];
        }

        public JSONObject toJson() {
            AppMethodBeat.i(49458);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("address", getAddress());
                jsonObject.put("runningMode", getRunningMode());
                jsonObject.put("runningSpeed", getRunningSpeed());
                jsonObject.put("settingTemp", getSettingTemp());
                jsonObject.put("t1Temp", getT1Temp());
                jsonObject.put("t2Temp", getT2Temp());
                jsonObject.put("t2bTemp", getT2bTemp());
                jsonObject.put("error", getError());
                jsonObject.put("valveDegree", getValveDegree());
                jsonObject.put("tempFloat", getTempFloat());
                // Next to the decoded fields, the "data" key carries the whole payload as text
                // from PacketFactory.byteArrayToString.
                jsonObject.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(49458);
            return jsonObject;
        }
    }

    /**
     * Reads payloads with code 0xC0. getPower reads index 27, so toJson needs at least 28 bytes.
     * Every reading except power is a signed byte.
     */
    public static class C0 extends SubBody {

        public C0(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "C0";
        }

        public int getAddress() {
            return data[4];
        }

        public int getRunningMode() {
            return data[8];
        }

        public int getStatus() {
            return data[9];
        }

        public int getSettingTemp() {
            //设定温度=36-该字节数据
            return data[10];
        }

        public int getTemp() {
            //温度=36-该字节数据
            return data[11];
        }

        public int getEvaporatorT2Temp() {
            //数据处理：室内机蒸发器2温度=36-该字节数据
            return data[12];
        }

        public int getEvaporatorT2bTemp() {
            //数据处理：室内机蒸发器T2b温度=36-该字节数据
            return data[13];
        }

        public int getWindshieldTemp() {
            //室内机风口温度=36-该字节数据
            return data[19];
        }

        public int getError1() {
            return data[22];
        }

        public int getError2() {
            return data[23];
        }

        public int getProStatus1() {
            //水系统运行状态：B7:Heat lose ;B6:Heat Stop;B5:Heat shutdown
            return data[24];
        }

        public int getProStatus2() {
            //水系统运行状态：B7:Heat up;B6:Full heat;B5:FDC Load
            return data[25];
        }

        public int getPower() {
            //水系统功率=该字节数据*200
            return data[27] & 0xff;
        }

        public JSONObject toJson() {
            AppMethodBeat.i(41273);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("address", getAddress());
                jsonObject.put("runningMode", getRunningMode());
                jsonObject.put("status", getStatus());
                jsonObject.put("settingTemp", getSettingTemp());
                jsonObject.put("temp", getTemp());
                jsonObject.put("evaporatorT2Temp", getEvaporatorT2Temp());
                jsonObject.put("evaporatorT2bTemp", getEvaporatorT2bTemp());
                jsonObject.put("windshieldTemp", getWindshieldTemp());
                jsonObject.put("error1", getError1());
                jsonObject.put("error2", getError2());
                jsonObject.put("proStatus1", getProStatus1());
                jsonObject.put("proStatus2", getProStatus2());
                jsonObject.put("power", getPower());
                jsonObject.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(41273);
            return jsonObject;
        }
    }

    /**
     * Reads payloads with code 0xD1: address, power and speed as signed bytes at 4, 7 and 15.
     * toJson needs at least 16 bytes.
     */
    public static class D1 extends SubBody {

        public D1(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "D1";
        }

        public int getAddress() {
            return data[4];
        }

        public int getPower() {
            return data[7];
        }

        public int getSpeed() {
            return data[15];
        }

        public JSONObject toJson() {
            AppMethodBeat.i(107527);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("address", getAddress());
                jsonObject.put("power", getPower());
                jsonObject.put("speed", getSpeed());
                jsonObject.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(107527);
            return jsonObject;
        }
    }

    /**
     * Reads payloads with code 0xC1. The address at 4 is signed, while the valve, damper and power
     * bytes at 8, 16 and 27 are masked to 0 to 255. toJson needs at least 28 bytes.
     */
    public static class C1 extends SubBody {

        public C1(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "C1";
        }

        public int getAddress() {
            return data[4];
        }

        public int getValve1Degree() {
            //阀1开度=该字节数据
            return data[8] & 0xff;
        }

        public int getWindshield() {
            //风阀=该字节数据
            return data[16] & 0xff;
        }

        public int getPower() {
            //水系统功率=该字节数据*200
            return data[27] & 0xff;
        }

        public JSONObject toJson() {
            AppMethodBeat.i(57098);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("address", getAddress());
                jsonObject.put("valve1Degree", getValve1Degree());
                jsonObject.put("windshield", getWindshield());
                jsonObject.put("power", getPower());
                jsonObject.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(57098);
            return jsonObject;
        }
    }

    /**
     * Reads payloads with code 0xE0. Every getter masks to 0 to 255. There is no address getter,
     * so several E0 elements are told apart only by their order in the array.
     */
    public static class E0 extends SubBody {


        public E0(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "E0";
        }

        public int getMode() {
            return data[7] & 0xff;
        }

        public int getStatus() {
            return data[8] & 0xff;
        }

        public int getTemperature() {
            return data[10] & 0xff;
        }

        public int getModeFirstStatus() {
            return data[15] & 0xff;
        }

        public JSONObject toJson() {
            AppMethodBeat.i(80759);
            JSONObject jsonObject = new JSONObject();
            try {
                // E0 and E1 use snake_case key names, while D0, C0, D1 and C1 use camelCase. These
                // exact spellings are what the JSON output carries, so renaming one changes it.
                jsonObject.put("operation_mode", getMode());
                jsonObject.put("running_requirements", getStatus());
                jsonObject.put("t1_t2_temp", getTemperature());
                jsonObject.put("mode_specifie", getModeFirstStatus());
                jsonObject.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(80759);
            return jsonObject;
        }
    }

    /**
     * Reads payloads with code 0xE1. getModelBTemp reads index 34, so toJson needs at least 35
     * bytes. Every single-byte getter masks to 0 to 255.
     */
    public static class E1 extends SubBody {

        public E1(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "E1";
        }

        public int getAddress() {
            return data[4] & 0xff;
        }

        public int getError() {
            AppMethodBeat.i(98335);
            // The fault code spans payload bytes 7 and 8, combined by PacketFactory.byteToInteger,
            // which is why the single-byte getters start at 9.
            int errorCode = PacketFactory.byteToInteger(data, 7, 2);
            AppMethodBeat.o(98335);
            return errorCode;
        }

        public int getCoolValue() {
            return data[9] & 0xff;
        }

        public int getT3Temp() {
            return data[10] & 0xff;
        }

        public int getT4Temp() {
            return data[11] & 0xff;
        }

        public int getSysPressure() {
            return data[13] & 0xff;
        }

        /**
         * Offsets do not follow getter order: index 12 sits between the T4 read at 11 and the
         * pressure read at 13. toJson also emits keys in its own order.
         */
        public int getModelATemp() {
            return data[12] & 0xff;
        }

        public int getSysHotTemp() {
            return data[19] & 0xff;
        }

        public int getCompressorATemp() {
            return data[23] & 0xff;
        }

        public int getCompressorBTemp() {
            return data[28] & 0xff;
        }

        public int getT6aTemp() {
            return data[30] & 0xff;
        }

        public int getT6bTemp() {
            return data[31] & 0xff;
        }

        public int getModelBTemp() {
            return data[34] & 0xff;
        }

        public int getRunningEnergy() {
            //A/B压缩机能力
            return data[15] & 0xff;
        }

        public int getCompressorAFrequency() {
            return data[20] & 0xff;
        }

        public int getCompressorBFrequency() {
            return data[25] & 0xff;
        }

        public int getDirectASpeed() {
            //A直流风机
            return data[21] & 0xff;
        }

        public int getDirectBSpeed() {
            //B直流风机
            return data[26] & 0xff;
        }

        public int getValveADegree() {
            return data[22] & 0xff;
        }

        public int getValveBDegree() {
            return data[27] & 0xff;
        }

        public int getValveCDegree() {
            return data[32] & 0xff;
        }

        public int getVersion() {
            //版本号
            return data[33] & 0xff;
        }

        public int getCompressorACurrent() {
            //A电流
            return data[24] & 0xff;
        }

        public int getCompressorBCurrent() {
            //B电流
            return data[29] & 0xff;
        }


        public JSONObject toJson() {
            AppMethodBeat.i(98332);
            JSONObject jsonObject = new JSONObject();
            try {
                // getRunningEnergy, read from byte 15, is written under "running_requirements",
                // the same key E0 uses for its status byte.
                jsonObject.put("outdoor_address", getAddress());
                jsonObject.put("fault_code", getError());
                jsonObject.put("outdoor_type", getCoolValue());
                jsonObject.put("t3_temp", getT3Temp());
                jsonObject.put("t4_temp", getT4Temp());
                jsonObject.put("high_tension", getSysPressure());
                jsonObject.put("running_requirements", getRunningEnergy());
                jsonObject.put("a_tf1_temp", getModelATemp());
                jsonObject.put("superheat_temp", getSysHotTemp());
                jsonObject.put("a_frequency", getCompressorAFrequency());
                jsonObject.put("a_wind", getDirectASpeed());
                jsonObject.put("a_EEV", getValveADegree());
                jsonObject.put("a_exhaust_temp", getCompressorATemp());
                jsonObject.put("a_current", getCompressorACurrent());
                jsonObject.put("b_frequency", getCompressorBFrequency());
                jsonObject.put("b_wind", getDirectBSpeed());
                jsonObject.put("b_EEV", getValveBDegree());
                jsonObject.put("b_exhaust_temp", getCompressorBTemp());
                jsonObject.put("b_current", getCompressorBCurrent());
                jsonObject.put("a_t6_temp", getT6aTemp());
                jsonObject.put("b_t6_temp", getT6bTemp());
                jsonObject.put("c_EEV", getValveCDegree());
                jsonObject.put("software_version", getVersion());
                jsonObject.put("b_tf2_temp", getModelBTemp());
                jsonObject.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(98332);
            return jsonObject;
        }

    }

    //模式
    public static final int MODE_SHUTDOWN = 0;
    /**
     * Modes 0 to 4 are small consecutive values. Pre-heat, oil and the last mode use bits 5, 6 and
     * 7 (32, 64, 128), which never overlap values up to 4.
     */
    public static final int MODE_WIND = 1;
    public static final int MODE_COOL = 2;
    public static final int MODE_HOT = 3;
    public static final int MODE_FORCE_COOL = 4;
    public static final int MODE_PRE_HOT = 32;
    public static final int MODE_OIL = 64;
    public static final int MODE_DEF = 128;

    //状态
    public static final int STATUS_ZERO_ONLINE = 1;
    /**
     * Each status is one bit. The four online bits are 1 to 8 and the four error bits are 16 to
     * 128, so a byte 0x21 holds ZERO_ONLINE plus FIRST_ERROR.
     */
    public static final int STATUS_FIRST_ONLINE = 2;
    public static final int STATUS_SECOND_ONLINE = 4;
    public static final int STATUS_THIRD_ONLINE = 8;
    public static final int STATUS_ZERO_ERROR = 16;
    public static final int STATUS_FIRST_ERROR = 32;
    public static final int STATUS_SECOND_ERROR = 64;
    public static final int STATUS_THIRD_ERROR = 128;

    /**
     * Lists the eight mode values in ascending order.
     */
    public static final int[] MODE_ARRAY = new int[]{
            MODE_SHUTDOWN,
            MODE_WIND,
            MODE_COOL,
            MODE_HOT,
            MODE_FORCE_COOL,
            MODE_PRE_HOT,
            MODE_OIL,
            MODE_DEF
    };

    /**
     * Lists the eight status bits in ascending order, so index k holds 1 << k.
     */
    public static final int[] STATUS_ARRAY = new int[]{
            STATUS_ZERO_ONLINE,
            STATUS_FIRST_ONLINE,
            STATUS_SECOND_ONLINE,
            STATUS_THIRD_ONLINE,
            STATUS_ZERO_ERROR,
            STATUS_FIRST_ERROR,
            STATUS_SECOND_ERROR,
            STATUS_THIRD_ERROR
    };


    /**
     * This flag is bit 7. The priority values 0 to 7 below fit in the low three bits, so flag and
     * value never overlap.
     */
    public static final int PRIOR_STATUS_MODE_FIRST_FLAG = 128;
    public static final int PRIOR_STATUS_AUTO_FIRST = 0;
    public static final int PRIOR_STATUS_COOL_FIRST = 1;
    public static final int PRIOR_STATUS_VIP_FIRST = 2;
    public static final int PRIOR_STATUS_ONLY_HOT = 3;
    public static final int PRIOR_STATUS_ONLY_COOL = 4;
    public static final int PRIOR_STATUS_IPLV = 5;
    public static final int PRIOR_STATUS_HOT_FIRST = 6;
    public static final int PRIOR_STATUS_MAIN_DEVICE_FIRST = 7;

    /**
     * The eight priority values come first in ascending order, with the bit-7 flag last.
     */
    public static final int[] PRIOR_STATUS_ARRAY = new int[]{
            PRIOR_STATUS_AUTO_FIRST,
            PRIOR_STATUS_COOL_FIRST,
            PRIOR_STATUS_VIP_FIRST,
            PRIOR_STATUS_ONLY_HOT,
            PRIOR_STATUS_ONLY_COOL,
            PRIOR_STATUS_IPLV,
            PRIOR_STATUS_HOT_FIRST,
            PRIOR_STATUS_MAIN_DEVICE_FIRST,
            PRIOR_STATUS_MODE_FIRST_FLAG
    };

}
