package com.branoro.model.pb;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbOrganizationDept {
    private PbOrganizationDept() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        AppMethodBeat.i(65513);
        registerAllExtensions((ExtensionRegistryLite) registry);
        AppMethodBeat.o(65513);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface DeptListOrBuilder extends MessageOrBuilder {
        Dept getList(int i);

        int getListCount();

        List<Dept> getListList();

        DeptOrBuilder getListOrBuilder(int i);

        List<? extends DeptOrBuilder> getListOrBuilderList();
    }

    private static final Descriptors.Descriptor internal_static_Dept_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Dept_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_DeptList_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_DeptList_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static final class DeptList extends GeneratedMessageV3 implements DeptListOrBuilder {
        private static final DeptList DEFAULT_INSTANCE;
        public static final int LIST_FIELD_NUMBER = 1;
        @Deprecated
        public static final Parser<DeptList> PARSER;
        private static final long serialVersionUID = 0;
        private List<Dept> list_;
        private byte memoizedIsInitialized;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements DeptListOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<Dept, Dept.Builder, DeptOrBuilder> listBuilder_;
            private List<Dept> list_;

            public static final Descriptors.Descriptor getDescriptor() {
                AppMethodBeat.i(66817);
                Descriptors.Descriptor descriptor = PbOrganizationDept.internal_static_DeptList_descriptor;
                AppMethodBeat.o(66817);
                return descriptor;
            }

            private void maybeForceBuilderInitialization() {
                AppMethodBeat.i(66821);
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getListFieldBuilder();
                }
                AppMethodBeat.o(66821);
            }

            private void ensureListIsMutable() {
                AppMethodBeat.i(66837);
                if ((this.bitField0_ & 1) != 1) {
                    this.list_ = new ArrayList<>(this.list_);
                    this.bitField0_ |= 1;
                }
                AppMethodBeat.o(66837);
            }

            public Builder addAllList(Iterable<? extends Dept> values) {
                AppMethodBeat.i(66854);
                if (this.listBuilder_ == null) {
                    ensureListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.list_);
                    onChanged();
                } else {
                    this.listBuilder_.addAllMessages(values);
                }
                AppMethodBeat.o(66854);
                return this;
            }

            private RepeatedFieldBuilderV3<Dept, Dept.Builder, DeptOrBuilder> getListFieldBuilder() {
                AppMethodBeat.i(66869);
                if (this.listBuilder_ == null) {
                    this.listBuilder_ = new RepeatedFieldBuilderV3<>(this.list_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                    this.list_ = null;
                }
                RepeatedFieldBuilderV3<Dept, Dept.Builder, DeptOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                AppMethodBeat.o(66869);
                return repeatedFieldBuilderV3;
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            AppMethodBeat.i(60187);
            Descriptors.Descriptor descriptor = PbOrganizationDept.internal_static_DeptList_descriptor;
            AppMethodBeat.o(60187);
            return descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            AppMethodBeat.i(60189);
            GeneratedMessageV3.FieldAccessorTable ensureFieldAccessorsInitialized = PbOrganizationDept.internal_static_DeptList_fieldAccessorTable.ensureFieldAccessorsInitialized(DeptList.class, Builder.class);
            AppMethodBeat.o(60189);
            return ensureFieldAccessorsInitialized;
        }

        private DeptList(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private DeptList() {
            AppMethodBeat.i(60185);
            this.memoizedIsInitialized = -1;
            this.list_ = Collections.emptyList();
            AppMethodBeat.o(60185);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private DeptList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            AppMethodBeat.i(60186);
            if (extensionRegistry == null) {
                NullPointerException nullPointerException = new NullPointerException();
                AppMethodBeat.o(60186);
                throw nullPointerException;
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            int mutableBitField = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                if ((mutableBitField & 1) != 1) {
                                    this.list_ = new ArrayList<>();
                                    mutableBitField |= 1;
                                }
                                this.list_.add(input.readMessage(Dept.PARSER, extensionRegistry));
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        InvalidProtocolBufferException unfinished = e.setUnfinishedMessage(this);
                        AppMethodBeat.o(60186);
                        throw unfinished;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException unfinished = new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                        AppMethodBeat.o(60186);
                        throw unfinished;
                    }
                } catch (Throwable th) {
                    if ((mutableBitField & 1) == 1) {
                        this.list_ = Collections.unmodifiableList(this.list_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    AppMethodBeat.o(60186);
                    throw th;
                }
            }
            if ((mutableBitField & 1) == 1) {
                this.list_ = Collections.unmodifiableList(this.list_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
            AppMethodBeat.o(60186);
        }

        public static Parser<DeptList> parser() {
            return PARSER;
        }

        public Parser<DeptList> getParserForType() {
            return PARSER;
        }

        public List<Dept> getListList() {
            return this.list_;
        }

        public List<? extends DeptOrBuilder> getListOrBuilderList() {
            return this.list_;
        }

        public int getListCount() {
            AppMethodBeat.i(60192);
            int size = this.list_.size();
            AppMethodBeat.o(60192);
            return size;
        }

        public Dept getList(int index) {
            AppMethodBeat.i(60194);
            Dept dept = this.list_.get(index);
            AppMethodBeat.o(60194);
            return dept;
        }

        public DeptOrBuilder getListOrBuilder(int index) {
            AppMethodBeat.i(60196);
            DeptOrBuilder deptOrBuilder = this.list_.get(index);
            AppMethodBeat.o(60196);
            return deptOrBuilder;
        }

        public final boolean isInitialized() {
            AppMethodBeat.i(60197);
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                AppMethodBeat.o(60197);
                return true;
            } else if (b == 0) {
                AppMethodBeat.o(60197);
                return false;
            } else {
                for (int i = 0; i < getListCount(); i++) {
                    if (!getList(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        AppMethodBeat.o(60197);
                        return false;
                    }
                }
                this.memoizedIsInitialized = 1;
                AppMethodBeat.o(60197);
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            AppMethodBeat.i(60198);
            for (int i = 0; i < this.list_.size(); i++) {
                output.writeMessage(1, this.list_.get(i));
            }
            this.unknownFields.writeTo(output);
            AppMethodBeat.o(60198);
        }

        public int getSerializedSize() {
            AppMethodBeat.i(60199);
            int i = this.memoizedSize;
            if (i != -1) {
                AppMethodBeat.o(60199);
                return i;
            }
            i = 0;
            for (int i2 = 0; i2 < this.list_.size(); i2++) {
                i += CodedOutputStream.computeMessageSize(1, this.list_.get(i2));
            }
            i += this.unknownFields.getSerializedSize();
            this.memoizedSize = i;
            AppMethodBeat.o(60199);
            return i;
        }

        public boolean equals(Object obj) {
            AppMethodBeat.i(60200);
            if (obj == this) {
                AppMethodBeat.o(60200);
                return true;
            } else if (obj instanceof DeptList) {
                DeptList deptList = (DeptList) obj;
                boolean z = true;
                if (!getListList().equals(deptList.getListList()) || !this.unknownFields.equals(deptList.unknownFields)) {
                    z = false;
                }
                AppMethodBeat.o(60200);
                return z;
            } else {
                boolean equals = super.equals(obj);
                AppMethodBeat.o(60200);
                return equals;
            }
        }

        public int hashCode() {
            AppMethodBeat.i(60201);
            int i = this.memoizedHashCode;
            if (i != 0) {
                AppMethodBeat.o(60201);
                return i;
            }
            i = 779 + getDescriptor().hashCode();
            if (getListCount() > 0) {
                i = (i * 37) + 1;
                i = (i * 53) + getListList().hashCode();
            }
            i = (i * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            AppMethodBeat.o(60201);
            return i;
        }

        public static DeptList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            AppMethodBeat.i(60202);
            DeptList deptList = PARSER.parseFrom(data);
            AppMethodBeat.o(60202);
            return deptList;
        }

        public static DeptList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            AppMethodBeat.i(60203);
            DeptList deptList = PARSER.parseFrom(data, extensionRegistry);
            AppMethodBeat.o(60203);
            return deptList;
        }

        public static DeptList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            AppMethodBeat.i(60204);
            DeptList deptList = PARSER.parseFrom(data);
            AppMethodBeat.o(60204);
            return deptList;
        }

        public static DeptList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            AppMethodBeat.i(60206);
            DeptList deptList = PARSER.parseFrom(data, extensionRegistry);
            AppMethodBeat.o(60206);
            return deptList;
        }

        public static DeptList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            AppMethodBeat.i(60207);
            DeptList deptList = PARSER.parseFrom(data);
            AppMethodBeat.o(60207);
            return deptList;
        }

        public static DeptList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            AppMethodBeat.i(60209);
            DeptList deptList = PARSER.parseFrom(data, extensionRegistry);
            AppMethodBeat.o(60209);
            return deptList;
        }

        public static DeptList parseFrom(InputStream input) throws IOException {
            AppMethodBeat.i(60210);
            DeptList deptList = GeneratedMessageV3.parseWithIOException(PARSER, input);
            AppMethodBeat.o(60210);
            return deptList;
        }

        public static DeptList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AppMethodBeat.i(60211);
            DeptList deptList = GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            AppMethodBeat.o(60211);
            return deptList;
        }

        public static DeptList parseDelimitedFrom(InputStream input) throws IOException {
            AppMethodBeat.i(60212);
            DeptList deptList = GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            AppMethodBeat.o(60212);
            return deptList;
        }

        public static DeptList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AppMethodBeat.i(60213);
            DeptList deptList = GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            AppMethodBeat.o(60213);
            return deptList;
        }

        public static DeptList parseFrom(CodedInputStream input) throws IOException {
            AppMethodBeat.i(60214);
            DeptList deptList = GeneratedMessageV3.parseWithIOException(PARSER, input);
            AppMethodBeat.o(60214);
            return deptList;
        }

        public static DeptList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AppMethodBeat.i(60215);
            DeptList deptList = GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            AppMethodBeat.o(60215);
            return deptList;
        }

        public Builder newBuilderForType() {
            AppMethodBeat.i(60216);
            Builder newBuilder = newBuilder();
            AppMethodBeat.o(60216);
            return newBuilder;
        }

        public static Builder newBuilder() {
            AppMethodBeat.i(60217);
            Builder toBuilder = DEFAULT_INSTANCE.toBuilder();
            AppMethodBeat.o(60217);
            return toBuilder;
        }

        public static Builder newBuilder(DeptList prototype) {
            AppMethodBeat.i(60219);
            Builder toBuilder = DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            AppMethodBeat.o(60219);
            return toBuilder;
        }

        public Builder toBuilder() {
            AppMethodBeat.i(60220);
            Builder builder;
            if (this == DEFAULT_INSTANCE) {
                builder = new Builder();
                AppMethodBeat.o(60220);
                return builder;
            }
            builder = new Builder().mergeFrom(this);
            AppMethodBeat.o(60220);
            return builder;
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            AppMethodBeat.i(60221);
            Builder builder = new Builder(parent);
            AppMethodBeat.o(60221);
            return builder;
        }

        public static DeptList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public DeptList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            AppMethodBeat.i(60230);
            DEFAULT_INSTANCE = new DeptList();
            PARSER = new AbstractParser<DeptList>() {
                public DeptList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    AppMethodBeat.i(62318);
                    DeptList deptList = parseDeptList(input, extensionRegistry);
                    AppMethodBeat.o(62318);
                    return deptList;
                }

                public DeptList parseDeptList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    AppMethodBeat.i(62317);
                    DeptList deptList = new DeptList(input, extensionRegistry);
                    AppMethodBeat.o(62317);
                    return deptList;
                }
            };
            AppMethodBeat.o(60230);
        }
    }

    static {
        AppMethodBeat.i(65523);
        String[] descriptorData = new String[]{"\n\u0016OrganizationDept.proto\"\u00a6\u0003\n\u0004Dept\u0012\u0018\n\u0010departmentNumber\u0018\u0001 \u0002(\t\u0012\u0016\n\u000edepartmentName\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bdisplayName\u0018\u0003 \u0001(\t\u0012\f\n\u0004mail\u0018\u0004 \u0001(\t\u0012\u0010\n\bparentId\u0018\u0005 \u0001(\t\u0012\u0012\n\nparentName\u0018\u0006 \u0001(\t\u0012\u0016\n\u000epersonIncharge\u0018\u0007 \u0001(\t\u0012\u000e\n\u0006ostyle\u0018\b \u0001(\t\u0012\u000e\n\u0006isRoot\u0018\t \u0001(\t\u0012\u0011\n\tdisplayId\u0018\n \u0001(\t\u0012\u0017\n\u000fmodifytimestamp\u0018\u000b \u0001(\t\u0012\u0012\n\ndeptIdPath\u0018\f \u0001(\t\u0012\u0018\n\u0010departmentNameEn\u0018\r \u0001(\t\u0012\u0015\n\rdisplayNameEn\u0018\u000e \u0001(\t\u0012\u0010\n\bempCount\u0018\u000f \u0001(\u0005\u0012\u000f\n\u0007hasSubs\u0018\u0010 \u0001(\u0005\u0012\n\n\u0002id\u0018\u0011 \u0002(\u0004\u0012\u001a\n\u0012departmentPathName\u0018\u0012 \u0001(\t\u0012\u001c\n\u0014departmentPathNameEn\u0018\u0013 \u0001(\t\u0012\u0011\n\tmultiLang\u0018\u0014 \u0001(\t\"\u001f\n\bDeptList\u0012\u0013\n\u0004list\u0018\u0001 \u0003(\u000b2\u0005.DeptB(\n\u0012com.midea.model.pbB\u0012PbOrganizationDept"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                AppMethodBeat.i(65804);
                PbOrganizationDept.descriptor = root;
                AppMethodBeat.o(65804);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_Dept_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_Dept_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Dept_descriptor, new String[]{"DepartmentNumber", "DepartmentName", "DisplayName", "Mail", "ParentId", "ParentName", "PersonIncharge", "Ostyle", "IsRoot", "DisplayId", "Modifytimestamp", "DeptIdPath", "DepartmentNameEn", "DisplayNameEn", "EmpCount", "HasSubs", "Id", "DepartmentPathName", "DepartmentPathNameEn", "MultiLang"});
        internal_static_DeptList_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_DeptList_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_DeptList_descriptor, new String[]{"List"});
        AppMethodBeat.o(65523);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
