package com.branoro.model.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Holder class for the Dept message type; it has no state of its own.
 */
public final class PbOrganizationDept {

    /**
     * Department record with twenty optional fields numbered 1 to 20. Presence is tracked
     * separately from value in bitField0_, and the cached size and hash assume field values stay
     * fixed once those caches are filled.
     */
    public static final class Dept extends
            GeneratedMessageV3 implements DeptOrBuilder {
        @Deprecated
        public static final Parser<com.branoro.model.pb.PbOrganizationDept.Dept> PARSER;
        /**
         * Presence bits: field number n uses bit n-1. For example, departmentNumber (1) is
         * 0x00000001, departmentNameEn (13) is 0x00001000 = 1 << 12, and multiLang (20) is
         * 0x00080000 = 1 << 19. Size, hash and every has method must use the same mask for a
         * field.
         */
        private int bitField0_;
        /**
         * Each string field holds either a java.lang.String or a ByteString, so every read must
         * check which one it has. The field is volatile so a thread that swaps the form publishes
         * a complete object to other readers.
         */
        private volatile java.lang.Object departmentNumber_;
        private volatile java.lang.Object departmentName_;
        private volatile java.lang.Object displayName_;
        private volatile java.lang.Object mail_;
        private volatile java.lang.Object parentId_;
        private volatile java.lang.Object parentName_;
        private volatile java.lang.Object personIncharge_;
        private volatile java.lang.Object ostyle_;
        private volatile java.lang.Object isRoot_;

        @Override
        public String getDepartmentPathNameEn() {
            // Every exit path calls AppMethodBeat.o with the same number passed to AppMethodBeat.i
            // on entry. Any new return added here needs that matching call first.
            AppMethodBeat.i(62929);
            java.lang.Object ref = departmentPathNameEn_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62929);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                // The decoded String is cached only when the bytes are valid UTF-8. toStringUtf8
                // replaces bad sequences, so caching that lossy text would change what is
                // serialized. Invalid bytes therefore stay as a ByteString and are decoded again
                // on each call.
                if (bs.isValidUtf8()) {
                    departmentPathNameEn_ = s;
                }
                AppMethodBeat.o(62929);
                return s;
            }
        }

        @Override
        public ByteString getDepartmentPathNameEnBytes() {
            AppMethodBeat.i(62930);
            java.lang.Object ref = departmentPathNameEn_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                // The encoded ByteString replaces the cached String, so repeated byte reads and
                // serialization do not re-encode. The next getDepartmentPathNameEn call decodes it
                // back and caches the String again. Both forms carry the same text, so a race
                // between the two getters yields an equal value either way.
                departmentPathNameEn_ = b;
                AppMethodBeat.o(62930);
                return b;
            } else {
                AppMethodBeat.o(62930);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile java.lang.Object deptIdPath_;
        private volatile java.lang.Object displayId_;
        private volatile java.lang.Object modifytimestamp_;

        @Override
        public String getDeptIdPath() {
            AppMethodBeat.i(62912);
            java.lang.Object ref = deptIdPath_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62912);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    // Same rule as the other string getters: only a lossless decode replaces the
                    // stored bytes.
                    deptIdPath_ = s;
                }
                AppMethodBeat.o(62912);
                return s;
            }
        }

        @Override
        public ByteString getDeptIdPathBytes() {
            AppMethodBeat.i(62914);
            java.lang.Object ref = deptIdPath_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                // Swapping to the byte form here does not change the value seen by getDeptIdPath,
                // which decodes it back.
                deptIdPath_ = b;
                AppMethodBeat.o(62914);
                return b;
            } else {
                AppMethodBeat.o(62914);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getDisplayId() {
            AppMethodBeat.i(62908);
            java.lang.Object ref = displayId_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62908);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    displayId_ = s;
                }
                AppMethodBeat.o(62908);
                return s;
            }
        }

        @Override
        public ByteString getDisplayIdBytes() {
            AppMethodBeat.i(62909);
            java.lang.Object ref = displayId_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                displayId_ = b;
                AppMethodBeat.o(62909);
                return b;
            } else {
                AppMethodBeat.o(62909);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getDisplayName() {
            AppMethodBeat.i(62892);
            java.lang.Object ref = displayName_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62892);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    displayName_ = s;
                }
                AppMethodBeat.o(62892);
                return s;
            }
        }

        @Override
        public ByteString getDisplayNameBytes() {
            AppMethodBeat.i(62893);
            java.lang.Object ref = displayName_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                displayName_ = b;
                AppMethodBeat.o(62893);
                return b;
            } else {
                AppMethodBeat.o(62893);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile java.lang.Object departmentPathNameEn_;
        private volatile java.lang.Object multiLang_;

        @Override
        public String getDisplayNameEn() {
            AppMethodBeat.i(62917);
            java.lang.Object ref = displayNameEn_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62917);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    displayNameEn_ = s;
                }
                AppMethodBeat.o(62917);
                return s;
            }
        }

        @Override
        public ByteString getDisplayNameEnBytes() {
            AppMethodBeat.i(62918);
            java.lang.Object ref = displayNameEn_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                displayNameEn_ = b;
                AppMethodBeat.o(62918);
                return b;
            } else {
                AppMethodBeat.o(62918);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private volatile java.lang.Object departmentNameEn_;
        private volatile java.lang.Object displayNameEn_;
        private int empCount_;
        private int hasSubs_;
        private long id_;
        private volatile java.lang.Object departmentPathName_;

        @Override
        public String getIsRoot() {
            AppMethodBeat.i(62906);
            java.lang.Object ref = isRoot_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62906);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    isRoot_ = s;
                }
                AppMethodBeat.o(62906);
                return s;
            }
        }

        @Override
        public ByteString getIsRootBytes() {
            AppMethodBeat.i(62907);
            java.lang.Object ref = isRoot_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                isRoot_ = b;
                AppMethodBeat.o(62907);
                return b;
            } else {
                AppMethodBeat.o(62907);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getMail() {
            AppMethodBeat.i(62895);
            java.lang.Object ref = mail_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62895);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mail_ = s;
                }
                AppMethodBeat.o(62895);
                return s;
            }
        }

        @Override
        public ByteString getMailBytes() {
            AppMethodBeat.i(62896);
            java.lang.Object ref = mail_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                mail_ = b;
                AppMethodBeat.o(62896);
                return b;
            } else {
                AppMethodBeat.o(62896);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getModifytimestamp() {
            AppMethodBeat.i(62910);
            java.lang.Object ref = modifytimestamp_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62910);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    modifytimestamp_ = s;
                }
                AppMethodBeat.o(62910);
                return s;
            }
        }

        @Override
        public ByteString getModifytimestampBytes() {
            AppMethodBeat.i(62911);
            java.lang.Object ref = modifytimestamp_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                modifytimestamp_ = b;
                AppMethodBeat.o(62911);
                return b;
            } else {
                AppMethodBeat.o(62911);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getOstyle() {
            AppMethodBeat.i(62903);
            java.lang.Object ref = ostyle_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62903);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ostyle_ = s;
                }
                AppMethodBeat.o(62903);
                return s;
            }
        }

        @Override
        public ByteString getOstyleBytes() {
            AppMethodBeat.i(62904);
            java.lang.Object ref = ostyle_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                ostyle_ = b;
                AppMethodBeat.o(62904);
                return b;
            } else {
                AppMethodBeat.o(62904);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getParentId() {
            AppMethodBeat.i(62897);
            java.lang.Object ref = parentId_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62897);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    parentId_ = s;
                }
                AppMethodBeat.o(62897);
                return s;
            }
        }

        @Override
        public ByteString getParentIdBytes() {
            AppMethodBeat.i(62898);
            java.lang.Object ref = parentId_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                parentId_ = b;
                AppMethodBeat.o(62898);
                return b;
            } else {
                AppMethodBeat.o(62898);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getParentName() {
            AppMethodBeat.i(62899);
            java.lang.Object ref = parentName_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62899);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    parentName_ = s;
                }
                AppMethodBeat.o(62899);
                return s;
            }
        }

        @Override
        public ByteString getParentNameBytes() {
            AppMethodBeat.i(62900);
            java.lang.Object ref = parentName_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                parentName_ = b;
                AppMethodBeat.o(62900);
                return b;
            } else {
                AppMethodBeat.o(62900);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public String getPersonIncharge() {
            AppMethodBeat.i(62901);
            java.lang.Object ref = personIncharge_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62901);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    personIncharge_ = s;
                }
                AppMethodBeat.o(62901);
                return s;
            }
        }

        @Override
        public ByteString getPersonInchargeBytes() {
            AppMethodBeat.i(62902);
            java.lang.Object ref = personIncharge_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                personIncharge_ = b;
                AppMethodBeat.o(62902);
                return b;
            } else {
                AppMethodBeat.o(62902);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Field 19 uses bit 18: 1 << 18 = 0x00040000.
         */
        @Override
        public boolean hasDepartmentPathNameEn() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        /**
         * Field 20 uses bit 19: 1 << 19 = 0x00080000.
         */
        @Override
        public boolean hasMultiLang() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        @Override
        public boolean hasDepartmentNameEn() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        @Override
        public boolean hasDisplayNameEn() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        /**
         * getEmpCount returns 0 both when the field is unset and when it was set to 0. Only this
         * bit tells those cases apart.
         */
        @Override
        public boolean hasEmpCount() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        @Override
        public int getEmpCount() {
            return empCount_;
        }

        /**
         * As with empCount, getHasSubs alone cannot distinguish unset from a stored 0.
         */
        @Override
        public boolean hasHasSubs() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        @Override
        public int getHasSubs() {
            return hasSubs_;
        }

        /**
         * getId returns 0 when unset, so check this bit before treating 0 as a real id.
         */
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        /**
         * Written as an unsigned 64-bit varint. A negative long keeps its bit pattern through a
         * round trip and takes the full 10 bytes on the wire.
         */
        @Override
        public long getId() {
            return id_;
        }

        @Override
        public boolean hasDepartmentPathName() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        @Override
        public String getMultiLang() {
            AppMethodBeat.i(62932);
            java.lang.Object ref = multiLang_;
            if (ref instanceof java.lang.String) {
                java.lang.String s = (java.lang.String) ref;
                AppMethodBeat.o(62932);
                return s;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    multiLang_ = s;
                }
                AppMethodBeat.o(62932);
                return s;
            }
        }

        @Override
        public ByteString getMultiLangBytes() {
            AppMethodBeat.i(62934);
            java.lang.Object ref = multiLang_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                multiLang_ = b;
                AppMethodBeat.o(62934);
                return b;
            } else {
                AppMethodBeat.o(62934);
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Fields 1 to 12 occupy the low bits 0x001 to 0x800 in field-number order.
         */
        @Override
        public boolean hasDepartmentNumber() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public boolean hasDepartmentName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public boolean hasDisplayName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public boolean hasMail() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public boolean hasParentId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public boolean hasParentName() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public boolean hasPersonIncharge() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public boolean hasOstyle() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public boolean hasIsRoot() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        @Override
        public boolean hasDisplayId() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public boolean hasModifytimestamp() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public boolean hasDeptIdPath() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        /**
         * Returns the shared static parser, so messages parsed through it come back as Dept.
         */
        @Override
        public Parser<com.branoro.model.pb.PbOrganizationDept.Dept> getParserForType() {
            return PARSER;
        }

        /**
         * Fields this type does not recognise are kept here and are included in both the
         * serialized size and the hash.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int getSerializedSize() {
            AppMethodBeat.i(62945);
            // -1 marks the size as not yet computed. Any other value is returned as is, so the
            // result is computed once per instance.
            int size = memoizedSize;
            if (size != -1) {
                AppMethodBeat.o(62945);
                return size;
            }

            // Fields are summed in field-number order, and only those whose presence bit is set
            // are counted. An unset field adds nothing, even if it holds a default value.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeStringSize accepts either the String or the ByteString form, so the size
                // does not depend on which getter ran last.
                size += computeStringSize(1, departmentNumber_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += computeStringSize(2, departmentName_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += computeStringSize(3, displayName_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += computeStringSize(4, mail_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += computeStringSize(5, parentId_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += computeStringSize(6, parentName_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += computeStringSize(7, personIncharge_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += computeStringSize(8, ostyle_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += computeStringSize(9, isRoot_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += computeStringSize(10, displayId_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += computeStringSize(11, modifytimestamp_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += computeStringSize(12, deptIdPath_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += computeStringSize(13, departmentNameEn_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += computeStringSize(14, displayNameEn_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                // A negative int32 is sign-extended to a 10-byte varint. For example, empCount =
                // -1 costs 1 tag byte plus 10 value bytes here.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(15, empCount_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(16, hasSubs_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                // Unsigned varint: id_ = 300 takes 2 value bytes, while any negative id takes 10.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(17, id_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += computeStringSize(18, departmentPathName_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += computeStringSize(19, departmentPathNameEn_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += computeStringSize(20, multiLang_);
            }
            // Unknown fields are re-emitted on write, so their bytes count toward the total.
            size += unknownFields.getSerializedSize();
            // Caching the size is only correct because nothing below changes field values after
            // construction.
            memoizedSize = size;
            AppMethodBeat.o(62945);
            return size;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.i(62950);
            // 0 marks the hash as not yet computed. A message whose hash really is 0 is recomputed
            // on every call, with the same result.
            if (memoizedHashCode != 0) {
                AppMethodBeat.o(62950);
                return memoizedHashCode;
            }

            int hash = 41;
            // Mixing in the descriptor keeps two different message types with equal field values
            // from hashing alike.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasDepartmentNumber()) {
                // The field number is mixed in before the value. The same text in mail (4) and
                // parentId (5) therefore changes the hash differently, and unset fields are
                // skipped entirely.
                hash = (37 * hash) + 1;
                // Hashes the decoded String. That may cache the String form, but it does not
                // change the value that equals compares.
                hash = (53 * hash) + getDepartmentNumber().hashCode();
            }
            if (hasDepartmentName()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getDepartmentName().hashCode();
            }
            if (hasDisplayName()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getDisplayName().hashCode();
            }
            if (hasMail()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getMail().hashCode();
            }
            if (hasParentId()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getParentId().hashCode();
            }
            if (hasParentName()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getParentName().hashCode();
            }
            if (hasPersonIncharge()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getPersonIncharge().hashCode();
            }
            if (hasOstyle()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getOstyle().hashCode();
            }
            if (hasIsRoot()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getIsRoot().hashCode();
            }
            if (hasDisplayId()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getDisplayId().hashCode();
            }
            if (hasModifytimestamp()) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getModifytimestamp().hashCode();
            }
            if (hasDeptIdPath()) {
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getDeptIdPath().hashCode();
            }
            if (hasDepartmentNameEn()) {
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getDepartmentNameEn().hashCode();
            }
            if (hasDisplayNameEn()) {
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getDisplayNameEn().hashCode();
            }
            if (hasEmpCount()) {
                hash = (37 * hash) + 15;
                // The int value is added directly. For example, empCount 3 adds 53 * hash + 3
                // after the tag step.
                hash = (53 * hash) + getEmpCount();
            }
            if (hasHasSubs()) {
                hash = (37 * hash) + 16;
                hash = (53 * hash) + getHasSubs();
            }
            if (hasId()) {
                hash = (37 * hash) + 17;
                // hashLong folds the 64-bit id into 32 bits, so ids differing only in their high
                // bits still give different hashes.
                hash = (53 * hash) + Internal.hashLong(
                        getId());
            }
            if (hasDepartmentPathName()) {
                hash = (37 * hash) + 18;
                hash = (53 * hash) + getDepartmentPathName().hashCode();
            }
            if (hasDepartmentPathNameEn()) {
                hash = (37 * hash) + 19;
                hash = (53 * hash) + getDepartmentPathNameEn().hashCode();
            }
            if (hasMultiLang()) {
                hash = (37 * hash) + 20;
                hash = (53 * hash) + getMultiLang().hashCode();
            }
            // Unknown fields take part in the hash, so two messages with equal known fields but
            // different unknown data hash differently.
            hash = (29 * hash) + unknownFields.hashCode();
            // Written once. Later calls return this value without re-reading any field.
            memoizedHashCode = hash;
            AppMethodBeat.o(62950);
            return hash;
        }

    }
}
