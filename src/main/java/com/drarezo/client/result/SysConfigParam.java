/*
 * Holds one configuration parameter, with its sort key and its values per language, and moves it
 * between Android components as a Parcel. Writing and reading must follow the same field order:
 * five strings, one int, then the typed list of languages. The nested Lang and Unit types use the
 * same pattern, so a parameter holds a list of languages and each language holds name/value units.
 * The whole tree is written and read recursively through writeTypedList and createTypedArrayList
 * with each type's CREATOR. Sorting is by seq in ascending order.
 */
package com.drarezo.client.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 每一个对象：配置的基本单元
 */
public class SysConfigParam implements Parcelable,Comparable {
    /**
     * 配置ID
     */
    private String configId;

    /**
     * 配置入口名称
     */
    private String entryName;

    /**
     * 配置项ID
     */
    private String id;

    /**
     * 配置项入口名称
     */
    private String paramName;

    /**
     * 配置项入口值
     */
    private String paramValue;

    /**
     * 排序ID
     */
    private int seq;
    /**
     * 语言切换
     */
    private List<Lang> langs;

    public SysConfigParam() {
    }

    /**
     * Bridge for the raw Comparable interface. It casts the argument and delegates to the typed
     * overload, so comparing against any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareTo((SysConfigParam) o);
    }

    /**
     * Sorts by seq in ascending order using the difference. For example, seq 2 against seq 5 gives
     * -3, so this entry sorts first. Equal seq values give 0, and Collections.sort, which is
     * stable, keeps such entries in their original order.
     */
    public int compareTo(SysConfigParam other) {
        return this.seq - other.seq;
    }


    public String getConfigId() {
        return this.configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getEntryName() {
        return this.entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParamName() {
        return this.paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return this.paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public int getSeq() {
        return this.seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public List<Lang> getLangs() {
        return langs;
    }

    public void setLangs(List<Lang> langs) {
        this.langs = langs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, or every later
     * field is read misaligned. Any string may be null, and writeTypedList records a null list so
     * the reader gets null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.configId);
        dest.writeString(this.entryName);
        dest.writeString(this.id);
        dest.writeString(this.paramName);
        dest.writeString(this.paramValue);
        dest.writeInt(this.seq);
        dest.writeTypedList(this.langs);
    }

    /**
     * Used only through CREATOR. It reads the fields in exactly the order writeToParcel wrote
     * them.
     */
    protected SysConfigParam(Parcel in) {
        this.configId = in.readString();
        this.entryName = in.readString();
        this.id = in.readString();
        this.paramName = in.readString();
        this.paramValue = in.readString();
        this.seq = in.readInt();
        // Rebuilds each Lang through Lang.CREATOR. A list written as null comes back null, and an
        // empty list comes back as an empty ArrayList.
        this.langs = in.createTypedArrayList(Lang.CREATOR);
    }

    /**
     * Android finds this static field by reflection to rebuild instances and arrays from a Parcel.
     * It must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<SysConfigParam> CREATOR = new Parcelable.Creator<SysConfigParam>() {
        @Override
        public SysConfigParam createFromParcel(Parcel source) {
            return new SysConfigParam(source);
        }

        @Override
        public SysConfigParam[] newArray(int size) {
            return new SysConfigParam[size];
        }
    };

    /**
     * One language's entry: a language tag plus its list of name/value units.
     */
    public static class Lang implements Parcelable {
        private String lang;
        private List<Unit> units;

        public Lang() {
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public List<Unit> getUnits() {
            return units;
        }

        public void setUnits(List<Unit> units) {
            this.units = units;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the tag and then the units. Lang(Parcel) reads them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.lang);
            dest.writeTypedList(this.units);
        }

        protected Lang(Parcel in) {
            this.lang = in.readString();
            this.units = in.createTypedArrayList(Unit.CREATOR);
        }

        public static final Parcelable.Creator<Lang> CREATOR = new Parcelable.Creator<Lang>() {
            @Override
            public Lang createFromParcel(Parcel source) {
                return new Lang(source);
            }

            @Override
            public Lang[] newArray(int size) {
                return new Lang[size];
            }
        };

        /**
         * Leaf of the tree: a single name/value string pair that writes and reads its two strings
         * in the same order.
         */
        public static class Unit implements Parcelable {
            private String name;
            private String value;

            public Unit() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.value);
            }

            protected Unit(Parcel in) {
                this.name = in.readString();
                this.value = in.readString();
            }

            public static final Creator<Unit> CREATOR = new Creator<Unit>() {
                @Override
                public Unit createFromParcel(Parcel source) {
                    return new Unit(source);
                }

                @Override
                public Unit[] newArray(int size) {
                    return new Unit[size];
                }
            };
        }
    }
}
