package com.branoro.model.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Holds the Dept and DeptList message types and the Dept descriptor.
 */
public final class PbOrganizationDept {
    private static final Descriptors.Descriptor internal_static_Dept_descriptor;

    /**
     * Message with one repeated Dept field, list.
     */
    public static final class DeptList
            extends GeneratedMessageV3
            implements DeptListOrBuilder {
        @Deprecated
        public static final Parser<DeptList> PARSER;

        public static final class Builder
                extends GeneratedMessageV3.Builder
                implements DeptListOrBuilder {

            public DeptList.Builder mergeFrom_6(Message other) {
                AppMethodBeat.i(66833);
                // A DeptList goes through the typed merge. Any other Message falls back to the
                // superclass's generic field-by-field merge.
                if (other instanceof DeptList) {
                    Builder builder = mergeFrom((DeptList) other);
                    AppMethodBeat.o(66833);
                    return builder;
                } else {
                    super.mergeFrom(other);
                    AppMethodBeat.o(66833);
                    return this;
                }
            }

            public Builder mergeFrom(DeptList other) {
                AppMethodBeat.i(66834);
                // Merging the default instance changes nothing, so it returns early and skips
                // onChanged().
                if (other == DeptList.getDefaultInstance()) {
                    AppMethodBeat.o(66834);
                    return this;
                }
                if (this.listBuilder_ == null) {
                    if (!other.list_.isEmpty()) {
                        if (this.list_.isEmpty()) {
                            // Adopts the other message's list without copying it. Clearing bit 0
                            // (-2 has every bit set except the lowest) marks list_ as not owned by
                            // this builder, so a later write goes through ensureListIsMutable
                            // first and cannot change the other message.
                            this.list_ = other.list_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureListIsMutable();
                            this.list_.addAll(other.list_);
                        }
                        onChanged();
                    }
                } else if (!other.list_.isEmpty()) {
                    // An empty field builder holds nothing worth keeping, so it is dropped and the
                    // other list is shared as in the plain-list path. A new field builder is made
                    // only when alwaysUseFieldBuilders is set.
                    if (this.listBuilder_.isEmpty()) {
                        this.listBuilder_.dispose();
                        this.listBuilder_ = null;
                        this.list_ = other.list_;
                        this.bitField0_ &= -2;
                        this.listBuilder_ = (alwaysUseFieldBuilders ? getListFieldBuilder() : null);
                    } else {
                        // A non-empty field builder keeps its current entries and appends the
                        // other message's entries after them.
                        this.listBuilder_.addAllMessages(other.list_);
                    }
                }
                // Unknown fields are merged as well, so tags this schema does not know still
                // survive a merge.
                mergeUnknownFields_4(other.unknownFields);
                onChanged();
                AppMethodBeat.o(66834);
                return this;
            }

            public DeptList.Builder mergeFrom_7(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Declared outside the try so the finally block can see the partial result.
                PbOrganizationDept.DeptList parsedMessage = null;
                AppMethodBeat.i(66836);
                try {
                    parsedMessage = PbOrganizationDept.DeptList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure
                    parsedMessage = (PbOrganizationDept.DeptList)e.getUnfinishedMessage();
                    // If the parse failure came from an IOException in the stream, that
                    // IOException is rethrown instead of the protobuf wrapper.
                    throw e.unwrapIOException();
                } finally {
                    // The finally block merges any partly parsed message even when the parse
                    // failed, and does this before the exception leaves the method. After a
                    // failure the builder therefore holds the fields read before the error.
                    // parsedMessage stays null only when nothing could be recovered.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    AppMethodBeat.o(66836);
                }
                return this;
            }

            /**
             * Bit 0 set means list_ is a mutable list owned by this builder. Clear means it may be
             * shared with a built message.
             */
            private int bitField0_;
            private List<PbOrganizationDept.Dept> list_;
            /**
             * When listBuilder_ is non-null it owns the elements and list_ is not used. Every
             * accessor has to branch on which of the two is live.
             */
            private RepeatedFieldBuilderV3<PbOrganizationDept.Dept, PbOrganizationDept.Dept.Builder, PbOrganizationDept.DeptOrBuilder> listBuilder_;

            public DeptList.Builder addList(PbOrganizationDept.Dept.Builder builderForValue) {
                AppMethodBeat.i(66850);
                if (this.listBuilder_ == null) {
                    ensureListIsMutable();
                    // The element is built at the time of this call. Later changes to
                    // builderForValue do not reach this list.
                    this.list_.add(builderForValue.build_3());
                    onChanged();
                } else {
                    this.listBuilder_.addMessage(builderForValue.build_3());
                }
                AppMethodBeat.o(66850);
                return this;
            }

            public DeptList.Builder addList(int index, PbOrganizationDept.Dept.Builder builderForValue) {
                AppMethodBeat.i(66851);
                if (this.listBuilder_ == null) {
                    ensureListIsMutable();
                    // The index must be in 0..size. List.add throws IndexOutOfBoundsException
                    // outside that range.
                    this.list_.add(index, builderForValue.build_3());
                    onChanged();
                } else {
                    this.listBuilder_.addMessage(index, builderForValue.build_3());
                }
                AppMethodBeat.o(66851);
                return this;
            }

            public DeptList.Builder addList(int index, PbOrganizationDept.Dept value) {
                AppMethodBeat.i(66848);
                if (this.listBuilder_ == null) {
                    if (value == null) {
                        NullPointerException localNullPointerException = new NullPointerException();
                        // The trace exit is recorded before throwing, so every entry still has a
                        // matching exit. A null check exists only on the plain-list path. A null
                        // on the field-builder path is left to addMessage.
                        AppMethodBeat.o(66848);
                        throw localNullPointerException;
                    }
                    ensureListIsMutable();
                    this.list_.add(index, value);
                    onChanged();
                } else {
                    this.listBuilder_.addMessage(index, value);
                }
                AppMethodBeat.o(66848);
                return this;
            }

            public DeptList.Builder setList(int index, PbOrganizationDept.Dept.Builder builderForValue) {
                AppMethodBeat.i(66842);
                if (this.listBuilder_ == null) {
                    // The list is made mutable before set so a list shared with another message is
                    // not changed in place. The index must be in 0..size-1.
                    ensureListIsMutable();
                    this.list_.set(index, builderForValue.build_3());
                    onChanged();
                } else {
                    this.listBuilder_.setMessage(index, builderForValue.build_3());
                }
                AppMethodBeat.o(66842);
                return this;
            }
        }

        private List<PbOrganizationDept.Dept> list_;
    }

    /**
     * Read access shared by DeptList and its Builder.
     */
    public static abstract interface DeptListOrBuilder
            extends MessageOrBuilder {
        public abstract List<PbOrganizationDept.Dept> getListList();

        public abstract PbOrganizationDept.Dept getList(int index);

        public abstract int getListCount();

        public abstract List<? extends PbOrganizationDept.DeptOrBuilder> getListOrBuilderList();

        public abstract PbOrganizationDept.DeptOrBuilder getListOrBuilder(int index);
    }

    public static final class Dept
            extends GeneratedMessageV3
            implements PbOrganizationDept.DeptOrBuilder {
        /**
         * These are wire tags, listed by name rather than by number. Changing one breaks reading
         * of data already encoded with the old tag.
         */
        public static final int DEPARTMENTNAMEEN_FIELD_NUMBER = 13;
        public static final int DEPARTMENTNAME_FIELD_NUMBER = 2;
        public static final int DEPARTMENTNUMBER_FIELD_NUMBER = 1;
        public static final int DEPARTMENTPATHNAMEEN_FIELD_NUMBER = 19;
        public static final int DEPARTMENTPATHNAME_FIELD_NUMBER = 18;
        public static final int DEPTIDPATH_FIELD_NUMBER = 12;
        public static final int DISPLAYID_FIELD_NUMBER = 10;
        public static final int DISPLAYNAMEEN_FIELD_NUMBER = 14;
        public static final int DISPLAYNAME_FIELD_NUMBER = 3;
        public static final int EMPCOUNT_FIELD_NUMBER = 15;
        public static final int HASSUBS_FIELD_NUMBER = 16;
        public static final int ID_FIELD_NUMBER = 17;
        public static final int ISROOT_FIELD_NUMBER = 9;
        public static final int MAIL_FIELD_NUMBER = 4;
        public static final int MODIFYTIMESTAMP_FIELD_NUMBER = 11;
        public static final int MULTILANG_FIELD_NUMBER = 20;
        public static final int OSTYLE_FIELD_NUMBER = 8;
        public static final int PARENTID_FIELD_NUMBER = 5;
        public static final int PARENTNAME_FIELD_NUMBER = 6;
        public static final int PERSONINCHARGE_FIELD_NUMBER = 7;
        private static final long serialVersionUID = 0L;

        private static final Dept DEFAULT_INSTANCE;

        @Deprecated
        public static final Parser<Dept> PARSER;

        static {
            AppMethodBeat.i(62997);
            DEFAULT_INSTANCE = new Dept();
            // Every parse goes through the Dept(CodedInputStream, ExtensionRegistryLite)
            // constructor. DEFAULT_INSTANCE is created first, so it exists before any parse.
            PARSER = new AbstractParser() {
                @Override
                public PbOrganizationDept.Dept parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    AppMethodBeat.i(62818);
                    Dept localDept = parseDept(input, extensionRegistry);
                    AppMethodBeat.o(62818);
                    return localDept;
                }

                public PbOrganizationDept.Dept parseDept(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    AppMethodBeat.i(62817);
                    Dept localDept = new Dept(input, extensionRegistry);
                    AppMethodBeat.o(62817);
                    return localDept;
                }
            };
            AppMethodBeat.o(62997);
        }

        public static Dept getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            AppMethodBeat.i(62886);
            Descriptors.Descriptor descriptor = PbOrganizationDept.internal_static_Dept_descriptor;
            AppMethodBeat.o(62886);
            return descriptor;
        }

        public static Dept.Builder newBuilder() {
            AppMethodBeat.i(62977);
            // Builders start from the default instance, with every field unset.
            Dept.Builder builder = DEFAULT_INSTANCE.toBuilder_3();
            AppMethodBeat.o(62977);
            return builder;
        }

        public static Dept parseDelimitedFrom(InputStream input) throws IOException {
            AppMethodBeat.i(62968);
            // Reads a varint length prefix, then that many bytes. Returns null when the stream is
            // already at its end.
            Dept localDept = GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            AppMethodBeat.o(62968);
            return localDept;
        }

        /**
         * Throws InvalidProtocolBufferException on malformed data instead of returning a partial
         * message.
         */
        public static Dept parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            AppMethodBeat.i(62951);
            Dept localDept = PARSER.parseFrom(data);
            AppMethodBeat.o(62951);
            return localDept;
        }

        public static Parser<Dept> parser() {
            return PARSER;
        }

        /**
         * -1 means the initialization check has not been computed yet.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public boolean equals(Object obj) {
            AppMethodBeat.i(62949);
            if (obj == this) {
                AppMethodBeat.o(62949);
                return true;
            }
            if (!(obj instanceof PbOrganizationDept.Dept)) {
                // Objects that are not a Dept are handed to the superclass comparison.
                boolean reslut = super.equals(obj);
                AppMethodBeat.o(62949);
                return reslut;
            }
            PbOrganizationDept.Dept Other = (PbOrganizationDept.Dept)obj;

            // Presence is compared before value. A field set to its default is therefore not equal
            // to the same field left unset. Values are compared only when the field is present.
            boolean result = true;
            result = (result) && (hasDepartmentNumber() == Other.hasDepartmentNumber());
            if (hasDepartmentNumber()) {
                result = (result) && (getDepartmentNumber().equals(Other.getDepartmentNumber()));
            }
            result = (result) && (hasDepartmentName() == Other.hasDepartmentName());
            if (hasDepartmentName()) {
                result = (result) && (getDepartmentName().equals(Other.getDepartmentName()));
            }
            result = (result) && (hasDisplayName() == Other.hasDisplayName());
            if (hasDisplayName()) {
                result = (result) && (getDisplayName().equals(Other.getDisplayName()));
            }
            result = (result) && (hasMail() == Other.hasMail());
            if (hasMail()) {
                result = (result) && (getMail().equals(Other.getMail()));
            }
            result = (result) && (hasParentId() == Other.hasParentId());
            if (hasParentId()) {
                result = (result) && (getParentId().equals(Other.getParentId()));
            }
            result = (result) && (hasParentName() == Other.hasParentName());
            if (hasParentName()) {
                result = (result) && (getParentName().equals(Other.getParentName()));
            }
            result = (result) && (hasPersonIncharge() == Other.hasPersonIncharge());
            if (hasPersonIncharge()) {
                result = (result) && (getPersonIncharge().equals(Other.getPersonIncharge()));
            }
            result = (result) && (hasOstyle() == Other.hasOstyle());
            if (hasOstyle()) {
                result = (result) && (getOstyle().equals(Other.getOstyle()));
            }
            result = (result) && (hasIsRoot() == Other.hasIsRoot());
            if (hasIsRoot()) {
                result = (result) && (getIsRoot().equals(Other.getIsRoot()));
            }
            result = (result) && (hasDisplayId() == Other.hasDisplayId());
            if (hasDisplayId()) {
                result = (result) && (getDisplayId().equals(Other.getDisplayId()));
            }
            result = (result) && (hasModifytimestamp() == Other.hasModifytimestamp());
            if (hasModifytimestamp()) {
                result = (result) && (getModifytimestamp().equals(Other.getModifytimestamp()));
            }
            result = (result) && (hasDeptIdPath() == Other.hasDeptIdPath());
            if (hasDeptIdPath()) {
                result = (result) && (getDeptIdPath().equals(Other.getDeptIdPath()));
            }
            result = (result) && (hasDepartmentNameEn() == Other.hasDepartmentNameEn());
            if (hasDepartmentNameEn()) {
                result = (result) && (getDepartmentNameEn().equals(Other.getDepartmentNameEn()));
            }
            result = (result) && (hasDisplayNameEn() == Other.hasDisplayNameEn());
            if (hasDisplayNameEn()) {
                result = (result) && (getDisplayNameEn().equals(Other.getDisplayNameEn()));
            }
            result = (result) && (hasEmpCount() == Other.hasEmpCount());
            if (hasEmpCount()) {
                // Numeric fields are compared with ==. The string-backed fields use equals.
                result = (result) && (getEmpCount() == Other.getEmpCount());
            }
            result = (result) && (hasHasSubs() == Other.hasHasSubs());
            if (hasHasSubs()) {
                result = (result) && (getHasSubs() == Other.getHasSubs());
            }
            result = (result) && (hasId() == Other.hasId());
            if (hasId()) {
                result = (result) && (getId() == Other.getId());
            }
            result = (result) && (hasDepartmentPathName() == Other.hasDepartmentPathName());
            if (hasDepartmentPathName()) {
                result = (result) && (getDepartmentPathName().equals(Other.getDepartmentPathName()));
            }
            result = (result) && (hasDepartmentPathNameEn() == Other.hasDepartmentPathNameEn());
            if (hasDepartmentPathNameEn()) {
                result = (result) && (getDepartmentPathNameEn().equals(Other.getDepartmentPathNameEn()));
            }
            result = (result) && (hasMultiLang() == Other.hasMultiLang());
            if (hasMultiLang()) {
                result = (result) && (getMultiLang().equals(Other.getMultiLang()));
            }
            // Messages that differ only in unknown fields are not equal.
            result = (result) && (this.unknownFields.equals(Other.unknownFields));
            AppMethodBeat.o(62949);
            return result;
        }

        @Override
        public Message getDefaultInstanceForType() {
            AppMethodBeat.i(62989);
            // Returns the same instance as getDefaultInstance(), typed as Message to fit the
            // interface.
            PbOrganizationDept.Dept localDept = getDefaultInstanceForType_3();
            AppMethodBeat.o(62989);
            return localDept;
        }

        /**
         * Each string field holds either a String or a ByteString. The getters convert between
         * them on demand and cache the result. volatile makes a cached form visible to other
         * threads. Two threads racing on a conversion both store an equivalent value.
         */
        private volatile Object departmentNumber_;

        private volatile Object departmentName_;

        private volatile Object displayName_;

        private volatile Object mail_;

        private volatile Object parentId_;

        private volatile Object parentName_;

        private volatile Object personIncharge_;

        private volatile Object ostyle_;

        private volatile Object isRoot_;

        private volatile Object displayId_;

        private volatile Object modifytimestamp_;

        private volatile Object deptIdPath_;

        private volatile Object departmentNameEn_;

        private volatile Object displayNameEn_;

        private int empCount_;

        private int hasSubs_;

        private long id_;

        private volatile Object departmentPathName_;

        private volatile Object departmentPathNameEn_;

        private volatile Object multiLang_;

        /**
         * Presence bits behind the has*() methods.
         */
        private int bitField0_;

        @Override
        public String getDepartmentNumber() {
            AppMethodBeat.i(62888);
            Object ref = this.departmentNumber_;
            if ((ref instanceof String)) {
                String result = (String)ref;
                AppMethodBeat.o(62888);
                return result;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only for valid UTF-8. For invalid bytes the original
            // ByteString is kept, so getDepartmentNumberBytes still returns the exact bytes, and
            // each call decodes again.
            if (bs.isValidUtf8()) {
                this.departmentNumber_ = s;
            }
            AppMethodBeat.o(62888);
            return s;
        }

        @Override
        public ByteString getDepartmentNumberBytes() {
            AppMethodBeat.i(62889);
            Object ref = this.departmentNumber_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                // The String is replaced by its UTF-8 encoding. A later getDepartmentNumber()
                // decodes it again and then re-caches the String.
                this.departmentNumber_ = b;
                AppMethodBeat.o(62889);
                return b;
            }
            ByteString result = (ByteString)ref;
            AppMethodBeat.o(62889);
            return result;
        }

        @Override
        public String getDepartmentName() {
            AppMethodBeat.i(62890);
            Object ref = this.departmentName_;
            if ((ref instanceof String)) {
                String result = (String)ref;
                AppMethodBeat.o(62890);
                return result;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.departmentName_ = s;
            }
            AppMethodBeat.o(62890);
            return s;
        }

        @Override
        public ByteString getDepartmentNameBytes() {
            AppMethodBeat.i(62891);
            Object ref = this.departmentName_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.departmentName_ = b;
                AppMethodBeat.o(62891);
                return b;
            }
            ByteString result = (ByteString)ref;
            AppMethodBeat.o(62891);
            return result;
        }

        @Override
        public String getDepartmentNameEn() {
            AppMethodBeat.i(62915);
            Object ref = this.departmentNameEn_;
            if ((ref instanceof String)) {
                String result = (String)ref;
                AppMethodBeat.o(62915);
                return result;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.departmentNameEn_ = s;
            }
            AppMethodBeat.o(62915);
            return s;
        }

        @Override
        public ByteString getDepartmentNameEnBytes() {
            AppMethodBeat.i(62916);
            Object ref = this.departmentNameEn_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.departmentNameEn_ = b;
                AppMethodBeat.o(62916);
                return b;
            }
            ByteString result = (ByteString)ref;
            AppMethodBeat.o(62916);
            return result;
        }

        @Override
        public String getDepartmentPathName() {
            AppMethodBeat.i(62925);
            Object ref = this.departmentPathName_;
            if ((ref instanceof String)) {
                String result = (String)ref;
                AppMethodBeat.o(62925);
                return result;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.departmentPathName_ = s;
            }
            AppMethodBeat.o(62925);
            return s;
        }

        @Override
        public ByteString getDepartmentPathNameBytes() {
            AppMethodBeat.i(62926);
            Object ref = this.departmentPathName_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.departmentPathName_ = b;
                AppMethodBeat.o(62926);
                return b;
            }
            ByteString result = (ByteString)ref;
            AppMethodBeat.o(62926);
            return result;
        }
    }
}
