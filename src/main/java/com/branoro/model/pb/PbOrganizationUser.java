/*
 * Reads contact-server user records by hand with protobuf's CodedInputStream.
 * User.parseDelimitedFrom takes one varint-prefixed record off a stream through readDelimited,
 * then User.parseFrom walks its tags. Nested position records go to UserDept.parseFrom inside a
 * pushed limit. Fields are matched by number and wire type together; a field whose wire type does
 * not fit its number is skipped or dropped and keeps its default. Parsed users have no public
 * setters and change only through a Builder that works on a clone.
 */
package com.branoro.model.pb;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the User and UserDept message types of the organization package: the emps files of the
 * contacts server are length-delimited User messages, read one at a time with
 * {@link User#parseDelimitedFrom(InputStream)}.
 * <p>
 * User fields: 1 uid, 2 cn, 3 en, 4 companyName, 5 companyNumber, 6 departmentName,
 * 7 departmentNumber, 8 departmentNameEn, 9 displayId (int32), 10 employeeNumber, 11 empStatus,
 * 12 gender, 13 mail, 14 manager, 15 mobile, 16 telephoneNumber, 17 modifyTimestamp, 18 position,
 * 19 positionName, 20 positionNameEn, 21 positionType, 22 positionIdx (int32), 23 py, 24 rank,
 * 25 contactExtras, 26 extras, 27 departmentIdPath, 28 photo, 29 id (uint64), 30 departmentId
 * (uint64), 31 sourceId, 32 departmentPathName, 33 departmentPathNameEn, 34 mainPosition (bool),
 * 35 multiLang, 36 nation, 37 otherPositions (repeated UserDept); all others are strings.
 * <p>
 * UserDept fields, one part-time position: 1 departmentId (uint64), 2 departmentIdPath,
 * 3 departmentName, 4 departmentNameEn, 5 departmentNumber, 6 departmentPathName,
 * 7 departmentPathNameEn, 8 displayId (int32), 9 mainPosition (bool), 10 multiLang, 11 position,
 * 12 positionIdx (int32), 13 positionName, 14 positionType.
 * <p>
 * A field that is absent reads as "", 0 or false. Unknown fields are skipped.
 */
public final class PbOrganizationUser {

    /**
     * Holder of the nested types only; it is never instantiated.
     */
    private PbOrganizationUser() {
    }

    /**
     * Reads a varint length prefix, then a message of that many bytes. Returns null when the
     * stream is already at its end.
     */
    private static CodedInputStream readDelimited(InputStream input) throws IOException {
        // Reading the first byte by hand tells a clean end of stream (-1) from data. A -1 here
        // means there are no more records, not an error.
        int firstByte = input.read();
        if (firstByte == -1) {
            return null;
        }
        // readRawVarint32 continues the varint from the byte already read and throws if the stream
        // ends inside the prefix. For example, the prefix 0x96 0x01 gives 0x16 + (1 << 7) = 150
        // message bytes.
        int size = CodedInputStream.readRawVarint32(firstByte, input);
        // The whole record is buffered before parsing. Parsing then runs over a bounded array, and
        // the stream is left at the start of the next prefix.
        byte[] data = new byte[size];
        // a message cut short throws EOFException
        new DataInputStream(input).readFully(data);
        // readTag on this instance returns 0 at the end of the array, which ends parseFrom's loop.
        return CodedInputStream.newInstance(data);
    }

    /**
     * The low three bits of a tag are the wire type. For example, tag 0x12 is (2 << 3) | 2, which
     * is field 2 with wire type 2 (length-delimited).
     */
    private static boolean isWireType(int tag, int wireType) {
        return WireFormat.getTagWireType(tag) == wireType;
    }

    /**
     * 兼职部门
     */
    public static final class UserDept {
        private long departmentId;
        private String departmentIdPath = "";
        private String departmentName = "";
        private String departmentNameEn = "";
        private String departmentNumber = "";
        private String departmentPathName = "";
        private String departmentPathNameEn = "";
        private int displayId;
        private boolean mainPosition;
        private String multiLang = "";
        private String position = "";
        private int positionIdx;
        private String positionName = "";
        private String positionType = "";

        /**
         * Instances come only from parseFrom.
         */
        private UserDept() {
        }

        /**
         * Reads tags until readTag returns 0, which happens at the end of input or at the limit
         * the caller pushed. Called from User.parseFrom, it therefore reads exactly one nested
         * record. If a field occurs twice, the later value overwrites the earlier one.
         */
        static UserDept parseFrom(CodedInputStream input) throws IOException {
            AppMethodBeat.i(220040);
            UserDept dept = new UserDept();
            int tag;
            while ((tag = input.readTag()) != 0) {
                int number = WireFormat.getTagFieldNumber(tag);
                // Both flags are computed once per tag. Fixed-width and group wire types match
                // neither flag and fall through to skipField.
                boolean text = isWireType(tag, WireFormat.WIRETYPE_LENGTH_DELIMITED);
                boolean varint = isWireType(tag, WireFormat.WIRETYPE_VARINT);
                if (number == 1 && varint) {
                    // readUInt64 returns the raw 64 bits in a signed long, so values above
                    // Long.MAX_VALUE read as negative.
                    dept.departmentId = input.readUInt64();
                } else if (number == 2 && text) {
                    dept.departmentIdPath = input.readString();
                } else if (number == 3 && text) {
                    dept.departmentName = input.readString();
                } else if (number == 4 && text) {
                    dept.departmentNameEn = input.readString();
                } else if (number == 5 && text) {
                    dept.departmentNumber = input.readString();
                } else if (number == 6 && text) {
                    dept.departmentPathName = input.readString();
                } else if (number == 7 && text) {
                    dept.departmentPathNameEn = input.readString();
                } else if (number == 8 && varint) {
                    dept.displayId = input.readInt32();
                } else if (number == 9 && varint) {
                    // readBool treats any nonzero varint as true.
                    dept.mainPosition = input.readBool();
                } else if (number == 10 && text) {
                    dept.multiLang = input.readString();
                } else if (number == 11 && text) {
                    dept.position = input.readString();
                } else if (number == 12 && varint) {
                    dept.positionIdx = input.readInt32();
                } else if (number == 13 && text) {
                    dept.positionName = input.readString();
                } else if (number == 14 && text) {
                    dept.positionType = input.readString();
                } else {
                    // skipField consumes the unknown or mistyped field, so the next readTag starts
                    // on a tag boundary.
                    input.skipField(tag);
                }
            }
            AppMethodBeat.o(220040);
            return dept;
        }

        public long getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentIdPath() {
            return departmentIdPath;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentNameEn() {
            return departmentNameEn;
        }

        public String getDepartmentNumber() {
            return departmentNumber;
        }

        public String getDepartmentPathName() {
            return departmentPathName;
        }

        public String getDepartmentPathNameEn() {
            return departmentPathNameEn;
        }

        public int getDisplayId() {
            return displayId;
        }

        public boolean getMainPosition() {
            return mainPosition;
        }

        public String getMultiLang() {
            return multiLang;
        }

        public String getPosition() {
            return position;
        }

        public int getPositionIdx() {
            return positionIdx;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPositionType() {
            return positionType;
        }
    }

    /**
     * 通讯录人员，一个部门一条（兼职部门另见 otherPositions）
     */
    public static final class User implements Cloneable {
        private String uid = "";
        private String cn = "";
        private String en = "";
        private String companyName = "";
        private String companyNumber = "";
        private String departmentName = "";
        private String departmentNumber = "";
        private String departmentNameEn = "";
        private int displayId;
        private String employeeNumber = "";
        private String empStatus = "";
        private String gender = "";
        private String mail = "";
        private String manager = "";
        private String mobile = "";
        private String telephoneNumber = "";
        private String modifyTimestamp = "";
        private String position = "";
        private String positionName = "";
        private String positionNameEn = "";
        private String positionType = "";
        private int positionIdx;
        private String py = "";
        private String rank = "";
        private String contactExtras = "";
        private String extras = "";
        private String departmentIdPath = "";
        private String photo = "";
        /**
         * id and departmentId are uint64 on the wire, held in signed longs with the same bit
         * pattern.
         */
        private long id;
        private long departmentId;
        private String sourceId = "";
        private String departmentPathName = "";
        private String departmentPathNameEn = "";
        private boolean mainPosition;
        private String multiLang = "";
        private String nation = "";
        /**
         * This shared empty list stays in place until field 37 appears. getOtherPositionsCount
         * then gives 0 for a user with no extra positions.
         */
        private List<UserDept> otherPositions = Collections.emptyList();

        /**
         * Users are created only by parseFrom and by clone.
         */
        private User() {
        }

        /**
         * Returns null at a clean end of stream, so callers loop until null. A record cut short or
         * a malformed message throws IOException instead.
         */
        public static User parseDelimitedFrom(InputStream input) throws IOException {
            AppMethodBeat.i(220041);
            CodedInputStream message = readDelimited(input);
            User user = message == null ? null : parseFrom(message);
            AppMethodBeat.o(220041);
            return user;
        }

        /**
         * Varint tags are dispatched by number first. Any other wire type except length-delimited
         * is skipped. Length-delimited field 37 is parsed as a nested record; every other
         * length-delimited field is read as a string and stored by number. When a field repeats,
         * the last value wins.
         */
        private static User parseFrom(CodedInputStream input) throws IOException {
            User user = new User();
            // The list is created lazily, so a user without extra positions keeps the shared empty
            // list.
            List<UserDept> others = null;
            int tag;
            while ((tag = input.readTag()) != 0) {
                int number = WireFormat.getTagFieldNumber(tag);
                if (isWireType(tag, WireFormat.WIRETYPE_VARINT)) {
                    switch (number) {
                        case 9:
                            user.displayId = input.readInt32();
                            // Inside the switch, continue goes on to the next loop pass, so a
                            // varint tag never reaches the length-delimited checks below.
                            continue;
                        case 22:
                            user.positionIdx = input.readInt32();
                            continue;
                        case 29:
                            user.id = input.readUInt64();
                            continue;
                        case 30:
                            user.departmentId = input.readUInt64();
                            continue;
                        case 34:
                            user.mainPosition = input.readBool();
                            continue;
                        default:
                            // A varint under any other number, including a string field's number,
                            // is skipped.
                            input.skipField(tag);
                            continue;
                    }
                }
                // Fixed32, fixed64 and group wire types arrive here and are skipped.
                if (!isWireType(tag, WireFormat.WIRETYPE_LENGTH_DELIMITED)) {
                    input.skipField(tag);
                    continue;
                }
                if (number == 37) {
                    if (others == null) {
                        others = new ArrayList<>();
                    }
                    // The nested record's length prefix becomes a limit, so UserDept.parseFrom
                    // sees readTag return 0 at its end and does not read the User's later fields.
                    // popLimit restores the outer bound. Each occurrence of field 37 adds one
                    // entry, in wire order.
                    int limit = input.pushLimit(input.readRawVarint32());
                    others.add(UserDept.parseFrom(input));
                    input.popLimit(limit);
                    continue;
                }
                // readString decodes the field's bytes as UTF-8.
                String value = input.readString();
                switch (number) {
                    case 1: user.uid = value; break;
                    case 2: user.cn = value; break;
                    case 3: user.en = value; break;
                    case 4: user.companyName = value; break;
                    case 5: user.companyNumber = value; break;
                    case 6: user.departmentName = value; break;
                    case 7: user.departmentNumber = value; break;
                    case 8: user.departmentNameEn = value; break;
                    case 10: user.employeeNumber = value; break;
                    case 11: user.empStatus = value; break;
                    case 12: user.gender = value; break;
                    case 13: user.mail = value; break;
                    case 14: user.manager = value; break;
                    case 15: user.mobile = value; break;
                    case 16: user.telephoneNumber = value; break;
                    case 17: user.modifyTimestamp = value; break;
                    case 18: user.position = value; break;
                    case 19: user.positionName = value; break;
                    case 20: user.positionNameEn = value; break;
                    case 21: user.positionType = value; break;
                    case 23: user.py = value; break;
                    case 24: user.rank = value; break;
                    case 25: user.contactExtras = value; break;
                    case 26: user.extras = value; break;
                    case 27: user.departmentIdPath = value; break;
                    case 28: user.photo = value; break;
                    case 31: user.sourceId = value; break;
                    case 32: user.departmentPathName = value; break;
                    case 33: user.departmentPathNameEn = value; break;
                    case 35: user.multiLang = value; break;
                    case 36: user.nation = value; break;
                    // Length-delimited fields whose numbers belong to numeric fields (9, 22, 29,
                    // 30, 34), or to no known field, are read and dropped here.
                    default: break;
                }
            }
            if (others != null) {
                // The wrapper stops callers of getOtherPositionsList from changing the parsed
                // list; add or remove on it throws UnsupportedOperationException.
                user.otherPositions = Collections.unmodifiableList(others);
            }
            return user;
        }

        /**
         * A builder holding a copy of this user's values.
         */
        public Builder toBuilder() {
            // The Builder gets its own clone, so changes made through it never reach this user.
            return new Builder(copy());
        }

        /**
         * Object.clone copies fields shallowly, so strings and the otherPositions list are shared,
         * not duplicated. The list is unmodifiable, and no Builder setter replaces it.
         */
        private User copy() {
            try {
                return (User) super.clone();
            } catch (CloneNotSupportedException e) {
                // User implements Cloneable, so this exception cannot occur; the AssertionError
                // marks the branch as unreachable.
                throw new AssertionError(e);
            }
        }

        public String getUid() {
            return uid;
        }

        public String getCn() {
            return cn;
        }

        public String getEn() {
            return en;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyNumber() {
            return companyNumber;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentNumber() {
            return departmentNumber;
        }

        public String getDepartmentNameEn() {
            return departmentNameEn;
        }

        public int getDisplayId() {
            return displayId;
        }

        public String getEmployeeNumber() {
            return employeeNumber;
        }

        public String getEmpStatus() {
            return empStatus;
        }

        public String getGender() {
            return gender;
        }

        public String getMail() {
            return mail;
        }

        public String getManager() {
            return manager;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTelephoneNumber() {
            return telephoneNumber;
        }

        public String getModifyTimestamp() {
            return modifyTimestamp;
        }

        public String getPosition() {
            return position;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPositionNameEn() {
            return positionNameEn;
        }

        public String getPositionType() {
            return positionType;
        }

        public int getPositionIdx() {
            return positionIdx;
        }

        public String getPy() {
            return py;
        }

        public String getRank() {
            return rank;
        }

        public String getContactExtras() {
            return contactExtras;
        }

        public String getExtras() {
            return extras;
        }

        public String getDepartmentIdPath() {
            return departmentIdPath;
        }

        public String getPhoto() {
            return photo;
        }

        public long getId() {
            return id;
        }

        public long getDepartmentId() {
            return departmentId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getDepartmentPathName() {
            return departmentPathName;
        }

        public String getDepartmentPathNameEn() {
            return departmentPathNameEn;
        }

        public boolean getMainPosition() {
            return mainPosition;
        }

        public String getMultiLang() {
            return multiLang;
        }

        public String getNation() {
            return nation;
        }

        public List<UserDept> getOtherPositionsList() {
            return otherPositions;
        }

        /**
         * Gives 0 when field 37 never appeared, because the shared empty list is still in place.
         */
        public int getOtherPositionsCount() {
            return otherPositions.size();
        }

        /**
         * Changes a copy of a User; {@link #build()} hands out a new User each time.
         */
        public static final class Builder implements Cloneable {
            /**
             * The Builder's private working copy, changed in place by the setters.
             */
            private final User user;

            private Builder(User user) {
                this.user = user;
            }

            /**
             * Returns a fresh clone on each call, so later setter calls do not alter users already
             * built. For example, build, then setPosition("x"), then build again yields two users
             * that differ only in position.
             */
            public User build() {
                return user.copy();
            }

            @Override
            public Builder clone() {
                // Copies the working user, so the two builders change independently afterwards.
                return new Builder(user.copy());
            }

            /**
             * The setters cover the same fourteen fields that UserDept holds, so uid, names and
             * contact details stay as copied from the source user.
             */
            public Builder setDepartmentId(long value) {
                user.departmentId = value;
                return this;
            }

            public Builder setDepartmentIdPath(String value) {
                // A null is stored as given, so the built user's getter returns null rather than
                // the "" default.
                user.departmentIdPath = value;
                return this;
            }

            public Builder setDepartmentName(String value) {
                user.departmentName = value;
                return this;
            }

            public Builder setDepartmentNameEn(String value) {
                user.departmentNameEn = value;
                return this;
            }

            public Builder setDepartmentNumber(String value) {
                user.departmentNumber = value;
                return this;
            }

            public Builder setDepartmentPathName(String value) {
                user.departmentPathName = value;
                return this;
            }

            public Builder setDepartmentPathNameEn(String value) {
                user.departmentPathNameEn = value;
                return this;
            }

            public Builder setDisplayId(int value) {
                user.displayId = value;
                return this;
            }

            public Builder setMainPosition(boolean value) {
                user.mainPosition = value;
                return this;
            }

            public Builder setMultiLang(String value) {
                user.multiLang = value;
                return this;
            }

            public Builder setPosition(String value) {
                user.position = value;
                return this;
            }

            public Builder setPositionIdx(int value) {
                user.positionIdx = value;
                return this;
            }

            public Builder setPositionName(String value) {
                user.positionName = value;
                return this;
            }

            public Builder setPositionType(String value) {
                user.positionType = value;
                return this;
            }
        }
    }
}
