package com.branoro.model.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.branoro.agent.trace.core.AppMethodBeat;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the Dept and DeptList message types and the Dept descriptor.
 */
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

    /**
     * Read access shared by DeptList and its Builder.
     */
    public interface DeptListOrBuilder extends MessageOrBuilder {
        Dept getList(int i);

        int getListCount();

        List<Dept> getListList();

        DeptOrBuilder getListOrBuilder(int i);

        List<? extends DeptOrBuilder> getListOrBuilderList();
    }

    private static final Descriptors.Descriptor internal_static_Dept_descriptor;

    /**
     * Shared by every Dept and Builder instance. Each call to internalGetFieldAccessorTable binds it
     * to those two classes before handing it out.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Dept_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_DeptList_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_DeptList_fieldAccessorTable;

    private static Descriptors.FileDescriptor descriptor;

    /**
     * Message with one repeated Dept field, list.
     */
    public static final class DeptList extends GeneratedMessageV3 implements DeptListOrBuilder {
        private static final DeptList DEFAULT_INSTANCE;

        public static final int LIST_FIELD_NUMBER = 1;

        @Deprecated
        public static final Parser<DeptList> PARSER;

        private static final long serialVersionUID = 0;

        private List<Dept> list_;

        private byte memoizedIsInitialized;

        /**
         * Builder for DeptList. The repeated field lives in one of two places. While listBuilder_ is
         * null the entries are in list_. Once listBuilder_ exists, every accessor below reads and
         * writes through it instead, and list_ is not read in those branches. Any new accessor must
         * branch on listBuilder_ the same way.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements DeptListOrBuilder {
            /**
             * Bit 0x1 set means list_ belongs to this builder and may be changed in place. Bit clear
             * means list_ may be the immutable empty list or a list already handed to a built message.
             */
            private int bitField0_;

            /**
             * When listBuilder_ is non-null it owns the elements and list_ is not used. Every
             * accessor has to branch on which of the two is live.
             */
            private RepeatedFieldBuilderV3<PbOrganizationDept.Dept, PbOrganizationDept.Dept.Builder, PbOrganizationDept.DeptOrBuilder> listBuilder_;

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

            /**
             * Appends one entry. Null is rejected with NullPointerException only on the list_ path; the
             * other path hands the value to listBuilder_ unchecked. AppMethodBeat.o is called before the
             * throw so that each i call is matched on every exit.
             */
            public DeptList.Builder addList(Dept value) {
              AppMethodBeat.i(66845);
              if (listBuilder_ == null) {
                if (value == null) {
                  NullPointerException nullPointerException = new NullPointerException();
                  AppMethodBeat.o(66845);
                  throw nullPointerException;
                }
                ensureListIsMutable();
                list_.add(value);
                onChanged();
              } else {
                listBuilder_.addMessage(value);
              }
              DeptList.Builder builder = this;
              AppMethodBeat.o(66845);
              return builder;
            }

            /**
             * Appends a default Dept and returns its builder. This goes through getListFieldBuilder, so
             * from here on the entries are held by listBuilder_.
             */
            public Dept.Builder addListBuilder() {
              AppMethodBeat.i(66866);
              Dept.Builder builder = (Dept.Builder) getListFieldBuilder().addBuilder(Dept.getDefaultInstance());
              AppMethodBeat.o(66866);
              return builder;
            }

            /**
             * Empties the field. On the list_ path it swaps in the immutable empty list and clears bit
             * 0x1, so the list is never written in place until it is replaced again.
             */
            public DeptList.Builder clearList() {
              AppMethodBeat.i(66855);
              if (listBuilder_ == null) {
                list_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
              } else {
                listBuilder_.clear();
              }
              DeptList.Builder builder = this;
              AppMethodBeat.o(66855);
              return builder;
            }

            @Override
            public Descriptors.Descriptor
                getDescriptorForType() {
              AppMethodBeat.i(66823);
              Descriptors.Descriptor descriptor = PbOrganizationDept.internal_static_DeptList_descriptor;
              AppMethodBeat.o(66823);
              return descriptor;
            }

            /**
             * An index outside 0 to getListCount() - 1 fails in the underlying list or in listBuilder_.
             * No bounds check is done here.
             */
            @Override
            public Dept getList(int index) {
              AppMethodBeat.i(66840);
              Dept message;
              if (listBuilder_ == null) {
                message = list_.get(index);
                AppMethodBeat.o(66840);
                return message;
              }
              message = listBuilder_.getMessage(index);
              AppMethodBeat.o(66840);
              return message;
            }

            /**
             * Like addListBuilder, this switches storage to listBuilder_ for the rest of this builder's
             * life.
             */
            public Dept.Builder getListBuilder(
                int index) {
              AppMethodBeat.i(66861);
              Dept.Builder builder = (Dept.Builder) getListFieldBuilder().getBuilder(index);
              AppMethodBeat.o(66861);
              return builder;
            }

            public List<Dept.Builder>
                 getListBuilderList() {
              AppMethodBeat.i(66868);
              List<Dept.Builder> builderList = getListFieldBuilder().getBuilderList();
              AppMethodBeat.o(66868);
              return builderList;
            }

            @Override
            public int getListCount() {
              AppMethodBeat.i(66839);
              int count;
              if (listBuilder_ == null) {
                count = list_.size();
                AppMethodBeat.o(66839);
                return count;
              }
              count = listBuilder_.getCount();
              AppMethodBeat.o(66839);
              return count;
            }

            /**
             * On the list_ path this returns a read-only view over the current list_, not a copy.
             */
            @Override
            public List<Dept> getListList() {
              AppMethodBeat.i(66838);
              if (listBuilder_ == null) {
                List unmodifiableList = Collections.unmodifiableList(list_);
                AppMethodBeat.o(66838);
                return unmodifiableList;
              }
              List<Dept> messageList = listBuilder_.getMessageList();
              AppMethodBeat.o(66838);
              return messageList;
            }

            @Override
            public DeptOrBuilder getListOrBuilder(
                int index) {
              AppMethodBeat.i(66863);
              DeptOrBuilder builder;
              if (listBuilder_ == null) {
                builder = list_.get(index);
                AppMethodBeat.o(66863);
                return builder;
              }
              builder = listBuilder_.getMessageOrBuilder(index);
              AppMethodBeat.o(66863);
              return builder;
            }

            @Override
            public List<? extends DeptOrBuilder>
                 getListOrBuilderList() {
              AppMethodBeat.i(66865);
              if (listBuilder_ != null) {
                List<? extends DeptOrBuilder> messageOrBuilderList = listBuilder_.getMessageOrBuilderList();
                AppMethodBeat.o(66865);
                return messageOrBuilderList;
              }
              List unmodifiableList = Collections.unmodifiableList(list_);
              AppMethodBeat.o(66865);
              return unmodifiableList;
            }

            /**
             * The reflective setField, clearField and setRepeatedField paths depend on this table being
             * initialized for both DeptList and its Builder.
             */
            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
              AppMethodBeat.i(66818);
              GeneratedMessageV3.FieldAccessorTable table = PbOrganizationDept.internal_static_DeptList_fieldAccessorTable
                  .ensureFieldAccessorsInitialized(DeptList.class, DeptList.Builder.class);
              AppMethodBeat.o(66818);
              return table;
            }

            /**
             * True for an empty list. Otherwise false as soon as any entry reports itself uninitialized.
             */
            @Override
            public final boolean isInitialized() {
              AppMethodBeat.i(66835);
              for (int i = 0; i < getListCount(); i++) {
                if (!getList(i).isInitialized()) {
                  AppMethodBeat.o(66835);
                  return false;
                }
              }
              AppMethodBeat.o(66835);
              return true;
            }

            /**
             * Removes the entry at index; later entries shift down by one. An index out of range fails
             * in the list or in listBuilder_.
             */
            public DeptList.Builder removeList(int index) {
              AppMethodBeat.i(66858);
              if (listBuilder_ == null) {
                ensureListIsMutable();
                list_.remove(index);
                onChanged();
              } else {
                listBuilder_.remove(index);
              }
              DeptList.Builder builder = this;
              AppMethodBeat.o(66858);
              return builder;
            }

            /**
             * Replaces the entry at an existing index. It does not append. The null check applies only
             * on the list_ path, as in addList.
             */
            public DeptList.Builder setList(int index, Dept value) {
              AppMethodBeat.i(66841);
              if (listBuilder_ == null) {
                if (value == null) {
                  NullPointerException nullPointerException = new NullPointerException();
                  AppMethodBeat.o(66841);
                  throw nullPointerException;
                }
                ensureListIsMutable();
                list_.set(index, value);
                onChanged();
              } else {
                listBuilder_.setMessage(index, value);
              }
              DeptList.Builder builder = this;
              AppMethodBeat.o(66841);
              return builder;
            }

            /**
             * Starts with the immutable empty list and bit 0x1 clear, which matches the rule for list_
             * stated above.
             */
            private Builder() {
              AppMethodBeat.i(66819);
              list_ = Collections.emptyList();
              maybeForceBuilderInitialization();
              AppMethodBeat.o(66819);
            }

            @Override
            public DeptList.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
              AppMethodBeat.i(66832);
              DeptList.Builder builder = (DeptList.Builder) super.addRepeatedField(field, value);
              AppMethodBeat.o(66832);
              return builder;
            }

            /**
             * Builds, then rejects the result with UninitializedMessageException if any entry is
             * uninitialized. buildPartial skips this check.
             */
            @Override
            public DeptList build() {
              AppMethodBeat.i(66825);
              DeptList build = buildPartial();
              if (!build.isInitialized()) {
                UninitializedMessageException newUninitializedMessageException =
                    AbstractMessage.Builder.newUninitializedMessageException(build);
                AppMethodBeat.o(66825);
                throw newUninitializedMessageException;
              }
              AppMethodBeat.o(66825);
              return build;
            }

            /**
             * Hands the entries to the new message. If this builder owned list_ (bit 0x1 set), list_ is
             * wrapped read-only and the bit is cleared. The message and the builder then share that
             * list, and the builder may not write to it in place again. Removing the bit clear would let
             * later edits to the builder change a message that was already built.
             */
            @Override
            public DeptList buildPartial() {
              AppMethodBeat.i(66826);
              DeptList build = new DeptList(this);
              if (this.listBuilder_ == null) {
                if ((this.bitField0_ & 0x00000001) == 0x00000001) {
                  this.list_ = Collections.unmodifiableList(this.list_);
                  this.bitField0_ &= ~0x00000001;
                }
                build.list_ = this.list_;
              } else {
                build.list_ = this.listBuilder_.build();
              }
              onBuilt();
              AppMethodBeat.o(66826);
              return build;
            }

            @Override
            public DeptList.Builder clearField(
                Descriptors.FieldDescriptor field) {
              AppMethodBeat.i(66829);
              DeptList.Builder builder = (DeptList.Builder) super.clearField(field);
              AppMethodBeat.o(66829);
              return builder;
            }

            @Override
            public DeptList getDefaultInstanceForType() {
              AppMethodBeat.i(66824);
              DeptList build = DeptList.getDefaultInstance();
              AppMethodBeat.o(66824);
              return build;
            }

            @Override
            public DeptList.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
              AppMethodBeat.i(66828);
              DeptList.Builder builder = (DeptList.Builder) super.setField(field, value);
              AppMethodBeat.o(66828);
              return builder;
            }

            @Override
            public DeptList.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
              AppMethodBeat.i(66831);
              DeptList.Builder builder = (DeptList.Builder) super.setRepeatedField(field, index, value);
              AppMethodBeat.o(66831);
              return builder;
            }

            @Override
            public final DeptList.Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
              AppMethodBeat.i(66870);
              DeptList.Builder builder = (DeptList.Builder) super.setUnknownFields(unknownFields);
              AppMethodBeat.o(66870);
              return builder;
            }

            public Dept.Builder addListBuilder(
                int index) {
              AppMethodBeat.i(66867);
              Dept.Builder builder = (Dept.Builder) getListFieldBuilder().addBuilder(
                  index, Dept.getDefaultInstance());
              AppMethodBeat.o(66867);
              return builder;
            }

            @Override
            public DeptList.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
              AppMethodBeat.i(66830);
              DeptList.Builder builder = (DeptList.Builder) super.clearOneof(oneof);
              AppMethodBeat.o(66830);
              return builder;
            }

            @Override
            public final DeptList.Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
              AppMethodBeat.i(66871);
              DeptList.Builder builder = (DeptList.Builder) super.mergeUnknownFields(unknownFields);
              AppMethodBeat.o(66871);
              return builder;
            }

            /**
             * Resets the state inherited from super first, then the list, keeping the same list_/bit 0x1
             * rule as clearList. Unlike clearList, this method does not call onChanged itself.
             */
            @Override
            public DeptList.Builder clear() {
              AppMethodBeat.i(66822);
              super.clear();
              if (listBuilder_ == null) {
                list_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
              } else {
                listBuilder_.clear();
              }
              DeptList.Builder builder = this;
              AppMethodBeat.o(66822);
              return builder;
            }

            /**
             * Java requires super(parent) to be the first statement, so here AppMethodBeat.i runs after
             * it instead of at the top.
             */
            private Builder(
                GeneratedMessageV3.BuilderParent parent) {
              super(parent);
              AppMethodBeat.i(66820);
              list_ = Collections.emptyList();
              maybeForceBuilderInitialization();
              AppMethodBeat.o(66820);
            }

            @Override
            public DeptList.Builder clone() {
              AppMethodBeat.i(66827);
              DeptList.Builder builder = (DeptList.Builder) super.clone();
              AppMethodBeat.o(66827);
              return builder;
            }

            @Override
            public DeptList.Builder mergeFrom(Message other) {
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
                mergeUnknownFields(other.unknownFields);
                onChanged();
                AppMethodBeat.o(66834);
                return this;
            }

            @Override
            public DeptList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

            public DeptList.Builder addList(PbOrganizationDept.Dept.Builder builderForValue) {
                AppMethodBeat.i(66850);
                if (this.listBuilder_ == null) {
                    ensureListIsMutable();
                    // The element is built at the time of this call. Later changes to
                    // builderForValue do not reach this list.
                    this.list_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.listBuilder_.addMessage(builderForValue.build());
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
                    this.list_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.listBuilder_.addMessage(index, builderForValue.build());
                }
                AppMethodBeat.o(66851);
                return this;
            }

            public DeptList.Builder addList(int index, PbOrganizationDept.Dept value) {
                AppMethodBeat.i(66848);
                if (this.listBuilder_ == null) {
                    if (value == null) {
                        NullPointerException e = new NullPointerException();
                        // The trace exit is recorded before throwing, so every entry still has a
                        // matching exit. A null check exists only on the plain-list path. A null
                        // on the field-builder path is left to addMessage.
                        AppMethodBeat.o(66848);
                        throw e;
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
                    this.list_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.listBuilder_.setMessage(index, builderForValue.build());
                }
                AppMethodBeat.o(66842);
                return this;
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
            int size = this.memoizedSize;
            if (size != -1) {
                AppMethodBeat.o(60199);
                return size;
            }
            size = 0;
            for (int i = 0; i < this.list_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.list_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            AppMethodBeat.o(60199);
            return size;
        }

        public boolean equals(Object obj) {
            AppMethodBeat.i(60200);
            if (obj == this) {
                AppMethodBeat.o(60200);
                return true;
            } else if (obj instanceof DeptList) {
                DeptList deptList = (DeptList) obj;
                boolean equal = true;
                if (!getListList().equals(deptList.getListList()) || !this.unknownFields.equals(deptList.unknownFields)) {
                    equal = false;
                }
                AppMethodBeat.o(60200);
                return equal;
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

    /**
     * Immutable message built by Dept.Builder. Field presence is tracked in bitField0_ and is
     * separate from the stored values.
     */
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

        private Dept(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * The default instance: every text field "", every number 0, nothing present.
         */
        private Dept() {
            departmentNumber_ = "";
            departmentName_ = "";
            displayName_ = "";
            mail_ = "";
            parentId_ = "";
            parentName_ = "";
            personIncharge_ = "";
            ostyle_ = "";
            isRoot_ = "";
            displayId_ = "";
            modifytimestamp_ = "";
            deptIdPath_ = "";
            departmentNameEn_ = "";
            displayNameEn_ = "";
            departmentPathName_ = "";
            departmentPathNameEn_ = "";
            multiLang_ = "";
        }

        /**
         * Reads one Dept from the stream until its end (tag 0). Each known field sets its presence bit;
         * text fields keep the raw bytes, which the getters turn into a String on first read. Unknown
         * fields are kept in unknownFields.
         */
        private Dept(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            AppMethodBeat.i(220001);
            if (extensionRegistry == null) {
                AppMethodBeat.o(220001);
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                                case 10: {
                                    bitField0_ |= 0x00000001;
                                    departmentNumber_ = input.readBytes();
                                    break;
                                }
                                case 18: {
                                    bitField0_ |= 0x00000002;
                                    departmentName_ = input.readBytes();
                                    break;
                                }
                                case 26: {
                                    bitField0_ |= 0x00000004;
                                    displayName_ = input.readBytes();
                                    break;
                                }
                                case 34: {
                                    bitField0_ |= 0x00000008;
                                    mail_ = input.readBytes();
                                    break;
                                }
                                case 42: {
                                    bitField0_ |= 0x00000010;
                                    parentId_ = input.readBytes();
                                    break;
                                }
                                case 50: {
                                    bitField0_ |= 0x00000020;
                                    parentName_ = input.readBytes();
                                    break;
                                }
                                case 58: {
                                    bitField0_ |= 0x00000040;
                                    personIncharge_ = input.readBytes();
                                    break;
                                }
                                case 66: {
                                    bitField0_ |= 0x00000080;
                                    ostyle_ = input.readBytes();
                                    break;
                                }
                                case 74: {
                                    bitField0_ |= 0x00000100;
                                    isRoot_ = input.readBytes();
                                    break;
                                }
                                case 82: {
                                    bitField0_ |= 0x00000200;
                                    displayId_ = input.readBytes();
                                    break;
                                }
                                case 90: {
                                    bitField0_ |= 0x00000400;
                                    modifytimestamp_ = input.readBytes();
                                    break;
                                }
                                case 98: {
                                    bitField0_ |= 0x00000800;
                                    deptIdPath_ = input.readBytes();
                                    break;
                                }
                                case 106: {
                                    bitField0_ |= 0x00001000;
                                    departmentNameEn_ = input.readBytes();
                                    break;
                                }
                                case 114: {
                                    bitField0_ |= 0x00002000;
                                    displayNameEn_ = input.readBytes();
                                    break;
                                }
                                case 120: {
                                    bitField0_ |= 0x00004000;
                                    empCount_ = input.readInt32();
                                    break;
                                }
                                case 128: {
                                    bitField0_ |= 0x00008000;
                                    hasSubs_ = input.readInt32();
                                    break;
                                }
                                case 136: {
                                    bitField0_ |= 0x00010000;
                                    id_ = input.readUInt64();
                                    break;
                                }
                                case 146: {
                                    bitField0_ |= 0x00020000;
                                    departmentPathName_ = input.readBytes();
                                    break;
                                }
                                case 154: {
                                    bitField0_ |= 0x00040000;
                                    departmentPathNameEn_ = input.readBytes();
                                    break;
                                }
                                case 162: {
                                    bitField0_ |= 0x00080000;
                                    multiLang_ = input.readBytes();
                                    break;
                                }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                AppMethodBeat.o(220001);
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                AppMethodBeat.o(220001);
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
            AppMethodBeat.o(220001);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PbOrganizationDept.internal_static_Dept_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(Dept.class, Dept.Builder.class);
        }

        @Override
        public Dept.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Dept.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Dept.Builder(parent);
        }

        /**
         * A builder holding this message's values; the default instance gives an empty builder.
         */
        @Override
        public Dept.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Dept.Builder() : new Dept.Builder().mergeFrom(this);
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
            Dept.Builder builder = DEFAULT_INSTANCE.toBuilder();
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
                boolean superEquals = super.equals(obj);
                AppMethodBeat.o(62949);
                return superEquals;
            }
            PbOrganizationDept.Dept other = (PbOrganizationDept.Dept)obj;

            // Presence is compared before value. A field set to its default is therefore not equal
            // to the same field left unset. Values are compared only when the field is present.
            boolean result = true;
            result = (result) && (hasDepartmentNumber() == other.hasDepartmentNumber());
            if (hasDepartmentNumber()) {
                result = (result) && (getDepartmentNumber().equals(other.getDepartmentNumber()));
            }
            result = (result) && (hasDepartmentName() == other.hasDepartmentName());
            if (hasDepartmentName()) {
                result = (result) && (getDepartmentName().equals(other.getDepartmentName()));
            }
            result = (result) && (hasDisplayName() == other.hasDisplayName());
            if (hasDisplayName()) {
                result = (result) && (getDisplayName().equals(other.getDisplayName()));
            }
            result = (result) && (hasMail() == other.hasMail());
            if (hasMail()) {
                result = (result) && (getMail().equals(other.getMail()));
            }
            result = (result) && (hasParentId() == other.hasParentId());
            if (hasParentId()) {
                result = (result) && (getParentId().equals(other.getParentId()));
            }
            result = (result) && (hasParentName() == other.hasParentName());
            if (hasParentName()) {
                result = (result) && (getParentName().equals(other.getParentName()));
            }
            result = (result) && (hasPersonIncharge() == other.hasPersonIncharge());
            if (hasPersonIncharge()) {
                result = (result) && (getPersonIncharge().equals(other.getPersonIncharge()));
            }
            result = (result) && (hasOstyle() == other.hasOstyle());
            if (hasOstyle()) {
                result = (result) && (getOstyle().equals(other.getOstyle()));
            }
            result = (result) && (hasIsRoot() == other.hasIsRoot());
            if (hasIsRoot()) {
                result = (result) && (getIsRoot().equals(other.getIsRoot()));
            }
            result = (result) && (hasDisplayId() == other.hasDisplayId());
            if (hasDisplayId()) {
                result = (result) && (getDisplayId().equals(other.getDisplayId()));
            }
            result = (result) && (hasModifytimestamp() == other.hasModifytimestamp());
            if (hasModifytimestamp()) {
                result = (result) && (getModifytimestamp().equals(other.getModifytimestamp()));
            }
            result = (result) && (hasDeptIdPath() == other.hasDeptIdPath());
            if (hasDeptIdPath()) {
                result = (result) && (getDeptIdPath().equals(other.getDeptIdPath()));
            }
            result = (result) && (hasDepartmentNameEn() == other.hasDepartmentNameEn());
            if (hasDepartmentNameEn()) {
                result = (result) && (getDepartmentNameEn().equals(other.getDepartmentNameEn()));
            }
            result = (result) && (hasDisplayNameEn() == other.hasDisplayNameEn());
            if (hasDisplayNameEn()) {
                result = (result) && (getDisplayNameEn().equals(other.getDisplayNameEn()));
            }
            result = (result) && (hasEmpCount() == other.hasEmpCount());
            if (hasEmpCount()) {
                // Numeric fields are compared with ==. The string-backed fields use equals.
                result = (result) && (getEmpCount() == other.getEmpCount());
            }
            result = (result) && (hasHasSubs() == other.hasHasSubs());
            if (hasHasSubs()) {
                result = (result) && (getHasSubs() == other.getHasSubs());
            }
            result = (result) && (hasId() == other.hasId());
            if (hasId()) {
                result = (result) && (getId() == other.getId());
            }
            result = (result) && (hasDepartmentPathName() == other.hasDepartmentPathName());
            if (hasDepartmentPathName()) {
                result = (result) && (getDepartmentPathName().equals(other.getDepartmentPathName()));
            }
            result = (result) && (hasDepartmentPathNameEn() == other.hasDepartmentPathNameEn());
            if (hasDepartmentPathNameEn()) {
                result = (result) && (getDepartmentPathNameEn().equals(other.getDepartmentPathNameEn()));
            }
            result = (result) && (hasMultiLang() == other.hasMultiLang());
            if (hasMultiLang()) {
                result = (result) && (getMultiLang().equals(other.getMultiLang()));
            }
            // Messages that differ only in unknown fields are not equal.
            result = (result) && (this.unknownFields.equals(other.unknownFields));
            AppMethodBeat.o(62949);
            return result;
        }

        @Override
        public Dept getDefaultInstanceForType() {
            AppMethodBeat.i(62989);
            // Returns the same instance as getDefaultInstance().
            PbOrganizationDept.Dept localDept = DEFAULT_INSTANCE;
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

        /**
         * The builder mirrors the message's fields and keeps its own presence bits. Each clear
         * method resets one bit and one value and then calls onChanged.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Dept.Builder> implements
                DeptOrBuilder {
            /**
             * This builder's bit numbering must agree with the hasX methods and clear masks below.
             * For example, mail is bit 3, so its mask is 0x00000008.
             */
            private int bitField0_;

            /**
             * Numeric fields have no null state. Only the presence bit tells "set to 0" apart from
             * "never set".
             */
            private int empCount_ ;

            private int hasSubs_;

            private long id_;

            /**
             * Each string field is typed Object because it holds either a String or a ByteString. The
             * getX and getXBytes accessors in DeptOrBuilder expose both forms.
             */
            private Object departmentNumber_ = "";

            private Object departmentName_ = "";

            private Object displayName_ = "";

            private Object mail_ = "";

            private Object parentId_ = "";

            private Object parentName_ = "";

            private Object personIncharge_ = "";

            private Object ostyle_ = "";

            private Object isRoot_ = "";

            private Object displayId_ = "";

            private Object modifytimestamp_ = "";

            private Object deptIdPath_ = "";

            private Object departmentNameEn_ = "";

            private Object displayNameEn_ = "";

            private Object departmentPathName_ = "";

            private Object departmentPathNameEn_ = "";

            private Object multiLang_ = "";

            public Builder clearDepartmentNumber() {
                AppMethodBeat.i(220010);
                bitField0_ = (bitField0_ & ~0x00000001);
                departmentNumber_ = getDefaultInstance().getDepartmentNumber();
                onChanged();
                AppMethodBeat.o(220010);
                return this;
            }

            public Builder clearDepartmentName() {
                AppMethodBeat.i(220011);
                bitField0_ = (bitField0_ & ~0x00000002);
                departmentName_ = getDefaultInstance().getDepartmentName();
                onChanged();
                AppMethodBeat.o(220011);
                return this;
            }

            public Builder clearDisplayName() {
                AppMethodBeat.i(220012);
                bitField0_ = (bitField0_ & ~0x00000004);
                displayName_ = getDefaultInstance().getDisplayName();
                onChanged();
                AppMethodBeat.o(220012);
                return this;
            }

            public Builder clearIsRoot() {
                AppMethodBeat.i(220013);
                bitField0_ = (bitField0_ & ~0x00000100);
                isRoot_ = getDefaultInstance().getIsRoot();
                onChanged();
                AppMethodBeat.o(220013);
                return this;
            }

            public Builder clearDisplayId() {
                AppMethodBeat.i(220014);
                bitField0_ = (bitField0_ & ~0x00000200);
                displayId_ = getDefaultInstance().getDisplayId();
                onChanged();
                AppMethodBeat.o(220014);
                return this;
            }

            public Builder clearDeptIdPath() {
                AppMethodBeat.i(220015);
                bitField0_ = (bitField0_ & ~0x00000800);
                deptIdPath_ = getDefaultInstance().getDeptIdPath();
                onChanged();
                AppMethodBeat.o(220015);
                return this;
            }

            public Builder clearDepartmentNameEn() {
                AppMethodBeat.i(220016);
                bitField0_ = (bitField0_ & ~0x00001000);
                departmentNameEn_ = getDefaultInstance().getDepartmentNameEn();
                onChanged();
                AppMethodBeat.o(220016);
                return this;
            }

            public Builder clearDisplayNameEn() {
                AppMethodBeat.i(220017);
                bitField0_ = (bitField0_ & ~0x00002000);
                displayNameEn_ = getDefaultInstance().getDisplayNameEn();
                onChanged();
                AppMethodBeat.o(220017);
                return this;
            }

            public Builder clearEmpCount() {
                AppMethodBeat.i(220018);
                bitField0_ = (bitField0_ & ~0x00004000);
                empCount_ = 0;
                onChanged();
                AppMethodBeat.o(220018);
                return this;
            }

            public Builder clearHasSubs() {
                AppMethodBeat.i(220019);
                bitField0_ = (bitField0_ & ~0x00008000);
                hasSubs_ = 0;
                onChanged();
                AppMethodBeat.o(220019);
                return this;
            }

            public Builder clearId() {
                AppMethodBeat.i(220020);
                bitField0_ = (bitField0_ & ~0x00010000);
                id_ = 0L;
                onChanged();
                AppMethodBeat.o(220020);
                return this;
            }

            public Builder clearDepartmentPathName() {
                AppMethodBeat.i(220021);
                bitField0_ = (bitField0_ & ~0x00020000);
                departmentPathName_ = getDefaultInstance().getDepartmentPathName();
                onChanged();
                AppMethodBeat.o(220021);
                return this;
            }

            public Builder clearDepartmentPathNameEn() {
                AppMethodBeat.i(220022);
                bitField0_ = (bitField0_ & ~0x00040000);
                departmentPathNameEn_ = getDefaultInstance().getDepartmentPathNameEn();
                onChanged();
                AppMethodBeat.o(220022);
                return this;
            }

            public Builder clearMail() {
                // Each AppMethodBeat.i call is paired with an AppMethodBeat.o call that uses the
                // same number. Any new return path added to a traced method must call o first.
                AppMethodBeat.i(64055);
                // Bit 3 (0x00000008) records whether mail is set. The mask cleared here must match
                // the bit that the mail setter and merge logic set. Otherwise a has-check or build
                // would still report the field after this clear.
                bitField0_ = (bitField0_ & ~0x00000008);
                // The field takes the default instance's value rather than null, because the
                // getters cast whatever is stored here and cannot handle null.
                mail_ = getDefaultInstance().getMail();
                // onChanged runs after both the bit and the value are reset, so a parent builder
                // it notifies never sees a half-cleared field.
                onChanged();
                AppMethodBeat.o(64055);
                return this;
            }

            public Builder clearModifytimestamp() {
                AppMethodBeat.i(64127);
                // Bit 10 (0x00000400) is modifytimestamp's presence bit.
                bitField0_ = (bitField0_ & ~0x00000400);
                modifytimestamp_ = getDefaultInstance().getModifytimestamp();
                onChanged();
                AppMethodBeat.o(64127);
                return this;
            }

            public Builder clearMultiLang() {
                AppMethodBeat.i(64166);
                // Bit 19 (0x00080000) is multiLang's presence bit.
                bitField0_ = (bitField0_ & ~0x00080000);
                multiLang_ = getDefaultInstance().getMultiLang();
                onChanged();
                AppMethodBeat.o(64166);
                return this;
            }

            public Builder clearOstyle() {
                AppMethodBeat.i(64112);
                // Bit 7 (0x00000080) is ostyle's presence bit.
                bitField0_ = (bitField0_ & ~0x00000080);
                ostyle_ = getDefaultInstance().getOstyle();
                onChanged();
                AppMethodBeat.o(64112);
                return this;
            }

            public Builder clearParentId() {
                AppMethodBeat.i(64080);
                // Bit 4 (0x00000010) is parentId's presence bit.
                bitField0_ = (bitField0_ & ~0x00000010);
                parentId_ = getDefaultInstance().getParentId();
                onChanged();
                AppMethodBeat.o(64080);
                return this;
            }

            public Builder clearParentName() {
                AppMethodBeat.i(64098);
                // Bit 5 (0x00000020) is parentName's presence bit.
                bitField0_ = (bitField0_ & ~0x00000020);
                parentName_ = getDefaultInstance().getParentName();
                onChanged();
                AppMethodBeat.o(64098);
                return this;
            }

            public Builder clearPersonIncharge() {
                AppMethodBeat.i(64107);
                // Bit 6 (0x00000040) is personIncharge's presence bit.
                bitField0_ = (bitField0_ & ~0x00000040);
                personIncharge_ = getDefaultInstance().getPersonIncharge();
                onChanged();
                AppMethodBeat.o(64107);
                return this;
            }

            @Override
            public String getDepartmentName() {
                AppMethodBeat.i(64035);
                Object object = departmentName_;
                // A string field holds either a String or a ByteString, never null and never any
                // other type. Anything else fails this cast, and null fails on the decode below,
                // so setters and parsers must store one of those two.
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    // The decoded String is cached only when the bytes are valid UTF-8. Invalid
                    // input is decoded again on every call, with replacement characters, and the
                    // original bytes stay stored so they can still be written out unchanged.
                    if (bytestring.isValidUtf8()) {
                        departmentName_ = s;
                    }
                    AppMethodBeat.o(64035);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64035);
                    return s;
                }
            }

            @Override
            public ByteString getDepartmentNameBytes() {
                AppMethodBeat.i(64037);
                Object object = departmentName_;
                if (object instanceof String) {
                    // This is the reverse conversion. The String is encoded once, and the
                    // ByteString replaces it in the field, so later byte reads reuse it while the
                    // String getter decodes it again.
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    departmentName_ = bytestring;
                    AppMethodBeat.o(64037);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64037);
                    return bytestring;
                }
            }

            @Override
            public String getDepartmentNameEn() {
                AppMethodBeat.i(64134);
                Object object = departmentNameEn_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        departmentNameEn_ = s;
                    }
                    AppMethodBeat.o(64134);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64134);
                    return s;
                }
            }

            @Override
            public ByteString getDepartmentNameEnBytes() {
                AppMethodBeat.i(64135);
                Object object = departmentNameEn_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    departmentNameEn_ = bytestring;
                    AppMethodBeat.o(64135);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64135);
                    return bytestring;
                }
            }

            @Override
            public String getDepartmentNumber() {
                AppMethodBeat.i(64027);
                Object object = departmentNumber_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        departmentNumber_ = s;
                    }
                    AppMethodBeat.o(64027);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64027);
                    return s;
                }
            }

            @Override
            public ByteString getDepartmentNumberBytes() {
                AppMethodBeat.i(64029);
                Object object = departmentNumber_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    departmentNumber_ = bytestring;
                    AppMethodBeat.o(64029);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64029);
                    return bytestring;
                }
            }

            @Override
            public String getDepartmentPathName() {
                AppMethodBeat.i(64153);
                Object object = departmentPathName_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        departmentPathName_ = s;
                    }
                    AppMethodBeat.o(64153);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64153);
                    return s;
                }
            }

            @Override
            public ByteString getDepartmentPathNameBytes() {
                AppMethodBeat.i(64154);
                Object object = departmentPathName_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    departmentPathName_ = bytestring;
                    AppMethodBeat.o(64154);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64154);
                    return bytestring;
                }
            }

            @Override
            public String getDepartmentPathNameEn() {
                AppMethodBeat.i(64158);
                Object object = departmentPathNameEn_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        departmentPathNameEn_ = s;
                    }
                    AppMethodBeat.o(64158);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64158);
                    return s;
                }
            }

            @Override
            public ByteString getDepartmentPathNameEnBytes() {
                AppMethodBeat.i(64159);
                Object object = departmentPathNameEn_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    departmentPathNameEn_ = bytestring;
                    AppMethodBeat.o(64159);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64159);
                    return bytestring;
                }
            }

            @Override
            public String getDeptIdPath() {
                AppMethodBeat.i(64129);
                Object object = deptIdPath_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        deptIdPath_ = s;
                    }
                    AppMethodBeat.o(64129);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64129);
                    return s;
                }
            }

            @Override
            public ByteString getDeptIdPathBytes() {
                AppMethodBeat.i(64130);
                Object object = deptIdPath_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    deptIdPath_ = bytestring;
                    AppMethodBeat.o(64130);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64130);
                    return bytestring;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                AppMethodBeat.i(63974);
                // Every builder reports the single static descriptor, shared by all Dept
                // instances.
                Descriptors.Descriptor descriptor = internal_static_Dept_descriptor;
                AppMethodBeat.o(63974);
                return descriptor;
            }

            @Override
            public String getDisplayId() {
                AppMethodBeat.i(64119);
                Object object = displayId_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        displayId_ = s;
                    }
                    AppMethodBeat.o(64119);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64119);
                    return s;
                }
            }

            @Override
            public ByteString getDisplayIdBytes() {
                AppMethodBeat.i(64120);
                Object object = displayId_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    displayId_ = bytestring;
                    AppMethodBeat.o(64120);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64120);
                    return bytestring;
                }
            }

            @Override
            public String getDisplayName() {
                AppMethodBeat.i(64043);
                Object object = displayName_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        displayName_ = s;
                    }
                    AppMethodBeat.o(64043);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64043);
                    return s;
                }
            }

            @Override
            public ByteString getDisplayNameBytes() {
                AppMethodBeat.i(64044);
                Object object = displayName_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    displayName_ = bytestring;
                    AppMethodBeat.o(64044);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64044);
                    return bytestring;
                }
            }

            @Override
            public String getDisplayNameEn() {
                AppMethodBeat.i(64139);
                Object object = displayNameEn_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        displayNameEn_ = s;
                    }
                    AppMethodBeat.o(64139);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64139);
                    return s;
                }
            }

            @Override
            public ByteString getDisplayNameEnBytes() {
                AppMethodBeat.i(64140);
                Object object = displayNameEn_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    displayNameEn_ = bytestring;
                    AppMethodBeat.o(64140);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64140);
                    return bytestring;
                }
            }

            /**
             * Primitive fields are stored as they are and need no conversion, which is why the
             * getters below carry no tracing calls.
             */
            @Override
            public int getEmpCount() {
                return empCount_;
            }

            @Override
            public int getHasSubs() {
                return hasSubs_;
            }

            @Override
            public long getId() {
                return id_;
            }

            @Override
            public String getIsRoot() {
                AppMethodBeat.i(64114);
                Object object = isRoot_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        isRoot_ = s;
                    }
                    AppMethodBeat.o(64114);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64114);
                    return s;
                }
            }

            @Override
            public ByteString getIsRootBytes() {
                AppMethodBeat.i(64115);
                Object object = isRoot_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    isRoot_ = bytestring;
                    AppMethodBeat.o(64115);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64115);
                    return bytestring;
                }
            }

            @Override
            public String getMail() {
                AppMethodBeat.i(64050);
                Object object = mail_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        mail_ = s;
                    }
                    AppMethodBeat.o(64050);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64050);
                    return s;
                }
            }

            @Override
            public ByteString getMailBytes() {
                AppMethodBeat.i(64052);
                Object object = mail_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    mail_ = bytestring;
                    AppMethodBeat.o(64052);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64052);
                    return bytestring;
                }
            }

            @Override
            public String getModifytimestamp() {
                AppMethodBeat.i(64124);
                Object object = modifytimestamp_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        modifytimestamp_ = s;
                    }
                    AppMethodBeat.o(64124);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64124);
                    return s;
                }
            }

            @Override
            public ByteString getModifytimestampBytes() {
                AppMethodBeat.i(64125);
                Object object = modifytimestamp_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    modifytimestamp_ = bytestring;
                    AppMethodBeat.o(64125);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64125);
                    return bytestring;
                }
            }

            @Override
            public String getMultiLang() {
                AppMethodBeat.i(64163);
                Object object = multiLang_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        multiLang_ = s;
                    }
                    AppMethodBeat.o(64163);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64163);
                    return s;
                }
            }

            @Override
            public ByteString getMultiLangBytes() {
                AppMethodBeat.i(64164);
                Object object = multiLang_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    multiLang_ = bytestring;
                    AppMethodBeat.o(64164);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64164);
                    return bytestring;
                }
            }

            @Override
            public String getOstyle() {
                AppMethodBeat.i(64109);
                Object object = ostyle_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        ostyle_ = s;
                    }
                    AppMethodBeat.o(64109);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64109);
                    return s;
                }
            }

            @Override
            public ByteString getOstyleBytes() {
                AppMethodBeat.i(64110);
                Object object = ostyle_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    ostyle_ = bytestring;
                    AppMethodBeat.o(64110);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64110);
                    return bytestring;
                }
            }

            @Override
            public String getParentId() {
                AppMethodBeat.i(64065);
                Object object = parentId_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        parentId_ = s;
                    }
                    AppMethodBeat.o(64065);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64065);
                    return s;
                }
            }

            @Override
            public ByteString getParentIdBytes() {
                AppMethodBeat.i(64071);
                Object object = parentId_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    parentId_ = bytestring;
                    AppMethodBeat.o(64071);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64071);
                    return bytestring;
                }
            }

            @Override
            public String getParentName() {
                AppMethodBeat.i(64091);
                Object object = parentName_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        parentName_ = s;
                    }
                    AppMethodBeat.o(64091);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64091);
                    return s;
                }
            }

            @Override
            public ByteString getParentNameBytes() {
                AppMethodBeat.i(64095);
                Object object = parentName_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    parentName_ = bytestring;
                    AppMethodBeat.o(64095);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64095);
                    return bytestring;
                }
            }

            @Override
            public String getPersonIncharge() {
                AppMethodBeat.i(64102);
                Object object = personIncharge_;
                if (!(object instanceof String)) {
                    ByteString bytestring = (ByteString) object;
                    String s = bytestring.toStringUtf8();
                    if (bytestring.isValidUtf8()) {
                        personIncharge_ = s;
                    }
                    AppMethodBeat.o(64102);
                    return s;
                } else {
                    String s = (String) object;
                    AppMethodBeat.o(64102);
                    return s;
                }
            }

            @Override
            public ByteString getPersonInchargeBytes() {
                AppMethodBeat.i(64103);
                Object object = personIncharge_;
                if (object instanceof String) {
                    ByteString bytestring = ByteString
                            .copyFromUtf8((String) object);
                    personIncharge_ = bytestring;
                    AppMethodBeat.o(64103);
                    return bytestring;
                } else {
                    ByteString bytestring = (ByteString) object;
                    AppMethodBeat.o(64103);
                    return bytestring;
                }
            }

            @Override
            public boolean hasDepartmentName() {
                // Bit 1 (0x00000002) is departmentName's presence bit. It must stay in step with
                // the mask its clear method uses.
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            @Override
            public boolean hasDepartmentNameEn() {
                // Bit 12 (0x00001000) is departmentNameEn's presence bit.
                return (bitField0_ & 0x00001000) == 0x00001000;
            }

            @Override
            public boolean hasDepartmentNumber() {
                // Bit 0 (0x00000001) is departmentNumber's presence bit.
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            @Override
            public boolean hasDepartmentPathName() {
                // Bit 17 (0x00020000) is departmentPathName's presence bit.
                return (bitField0_ & 0x00020000) == 0x00020000;
            }

            /**
             * Every has* method tests a single bit. It returns true once the field's setter has run,
             * whatever value was stored.
             */
            @Override
            public boolean hasDepartmentPathNameEn() {
              return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            @Override
            public boolean hasDeptIdPath() {
              return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            @Override
            public boolean hasDisplayId() {
              return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            @Override
            public boolean hasDisplayName() {
              return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public boolean hasDisplayNameEn() {
              return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            @Override
            public boolean hasEmpCount() {
              return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            @Override
            public boolean hasHasSubs() {
              return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            @Override
            public boolean hasId() {
              return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            @Override
            public boolean hasIsRoot() {
              return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            @Override
            public boolean hasMail() {
              return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public boolean hasModifytimestamp() {
              return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            @Override
            public boolean hasMultiLang() {
              return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            @Override
            public boolean hasOstyle() {
              return ((bitField0_ & 0x00000080) == 0x00000080);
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

            /**
             * Called for reflective access. ensureFieldAccessorsInitialized binds the shared table to
             * Dept and Builder before it is returned.
             */
            @Override
            protected GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
              // Each traced method passes the same ID to AppMethodBeat.i on entry and AppMethodBeat.o on
              // exit. The local variable lets o run after the call and before the return.
              AppMethodBeat.i(63962);
              GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = PbOrganizationDept.internal_static_Dept_fieldAccessorTable
                  .ensureFieldAccessorsInitialized(
                      Dept.class, Builder.class);

              AppMethodBeat.o(63962);
              return fieldAccessorTable;
            }

            // Required fields: departmentNumber and id
            @Override
            public final boolean isInitialized() {
              // Each early return calls AppMethodBeat.o first, so the trace stays balanced on every
              // path. Because only presence bits are checked, setDepartmentNumber("") together with
              // setId(0) is enough to pass.
              AppMethodBeat.i(64015);
              if (!hasDepartmentNumber()) {
                AppMethodBeat.o(64015);
                return false;
              }
              if (!hasId()) {
                AppMethodBeat.o(64015);
                return false;
              }
              AppMethodBeat.o(64015);
              return true;
            }

            public Builder setDepartmentPathName(
                String value) {
              AppMethodBeat.i(64155);
              // A null value is rejected before any state changes. AppMethodBeat.o runs before the throw
              // so the trace is closed even on this path. The same pattern repeats in every text setter
              // below.
              if (value == null) {
                AppMethodBeat.o(64155);
                throw new NullPointerException();
              }
              // The bit is set even when the value equals the current one, so has* reports true from
              // here on.
              bitField0_ |= 0x00020000;
              departmentPathName_ = value;
              onChanged();
              AppMethodBeat.o(64155);
              return this;
            }

            /**
             * The ByteString is stored as given. This setter does no text check or conversion, and the
             * presence bit is shared with setDepartmentPathName.
             */
            public Builder setDepartmentPathNameBytes(
                ByteString value) {
              AppMethodBeat.i(64157);
              if (value == null) {
                AppMethodBeat.o(64157);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00020000;
              departmentPathName_ = value;
              onChanged();
              AppMethodBeat.o(64157);
              return this;
            }

            public Builder setDepartmentPathNameEn(
                String value) {
              AppMethodBeat.i(64160);
              if (value == null) {
                AppMethodBeat.o(64160);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00040000;
              departmentPathNameEn_ = value;
              onChanged();
              AppMethodBeat.o(64160);
              return this;
            }

            public Builder setDepartmentPathNameEnBytes(
                ByteString value) {
              AppMethodBeat.i(64162);
              if (value == null) {
                AppMethodBeat.o(64162);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00040000;
              departmentPathNameEn_ = value;
              onChanged();
              AppMethodBeat.o(64162);
              return this;
            }

            public Builder setMultiLang(
                String value) {
              AppMethodBeat.i(64165);
              if (value == null) {
                AppMethodBeat.o(64165);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00080000;
              multiLang_ = value;
              onChanged();
              AppMethodBeat.o(64165);
              return this;
            }

            public Builder setMultiLangBytes(
                ByteString value) {
              AppMethodBeat.i(64168);
              if (value == null) {
                AppMethodBeat.o(64168);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00080000;
              multiLang_ = value;
              onChanged();
              AppMethodBeat.o(64168);
              return this;
            }

            public Builder setDepartmentNumber(
                String value) {
              AppMethodBeat.i(64031);
              if (value == null) {
                AppMethodBeat.o(64031);
                throw new NullPointerException();
              }
              // Bit 0x1 is one of the two bits isInitialized requires, so calling this setter, or its
              // Bytes variant, is needed before the builder counts as initialized.
              bitField0_ |= 0x00000001;
              departmentNumber_ = value;
              onChanged();
              AppMethodBeat.o(64031);
              return this;
            }

            public Builder setDepartmentNumberBytes(
                ByteString value) {
              AppMethodBeat.i(64034);
              if (value == null) {
                AppMethodBeat.o(64034);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000001;
              departmentNumber_ = value;
              onChanged();
              AppMethodBeat.o(64034);
              return this;
            }

            public Builder setDepartmentName(
                String value) {
              AppMethodBeat.i(64038);
              if (value == null) {
                AppMethodBeat.o(64038);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000002;
              departmentName_ = value;
              onChanged();
              AppMethodBeat.o(64038);
              return this;
            }

            public Builder setDepartmentNameBytes(
                ByteString value) {
              AppMethodBeat.i(64041);
              if (value == null) {
                AppMethodBeat.o(64041);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000002;
              departmentName_ = value;
              onChanged();
              AppMethodBeat.o(64041);
              return this;
            }

            public Builder setDisplayName(
                String value) {
              AppMethodBeat.i(64045);
              if (value == null) {
                AppMethodBeat.o(64045);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000004;
              displayName_ = value;
              onChanged();
              AppMethodBeat.o(64045);
              return this;
            }

            public Builder setDisplayNameBytes(
                ByteString value) {
              AppMethodBeat.i(64048);
              if (value == null) {
                AppMethodBeat.o(64048);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000004;
              displayName_ = value;
              onChanged();
              AppMethodBeat.o(64048);
              return this;
            }

            public Builder setMail(
                String value) {
              AppMethodBeat.i(64053);
              if (value == null) {
                AppMethodBeat.o(64053);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000008;
              mail_ = value;
              onChanged();
              AppMethodBeat.o(64053);
              return this;
            }

            public Builder setMailBytes(
                ByteString value) {
              AppMethodBeat.i(64058);
              if (value == null) {
                AppMethodBeat.o(64058);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000008;
              mail_ = value;
              onChanged();
              AppMethodBeat.o(64058);
              return this;
            }

            public Builder setParentId(
                String value) {
              AppMethodBeat.i(64077);
              if (value == null) {
                AppMethodBeat.o(64077);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000010;
              parentId_ = value;
              onChanged();
              AppMethodBeat.o(64077);
              return this;
            }

            public Builder setParentIdBytes(
                ByteString value) {
              AppMethodBeat.i(64085);
              if (value == null) {
                AppMethodBeat.o(64085);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000010;
              parentId_ = value;
              onChanged();
              AppMethodBeat.o(64085);
              return this;
            }

            public Builder setParentName(
                String value) {
              AppMethodBeat.i(64096);
              if (value == null) {
                AppMethodBeat.o(64096);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000020;
              parentName_ = value;
              onChanged();
              AppMethodBeat.o(64096);
              return this;
            }

            public Builder setParentNameBytes(
                ByteString value) {
              AppMethodBeat.i(64100);
              if (value == null) {
                AppMethodBeat.o(64100);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000020;
              parentName_ = value;
              onChanged();
              AppMethodBeat.o(64100);
              return this;
            }

            public Builder setPersonIncharge(
                String value) {
              AppMethodBeat.i(64105);
              if (value == null) {
                AppMethodBeat.o(64105);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000040;
              personIncharge_ = value;
              onChanged();
              AppMethodBeat.o(64105);
              return this;
            }

            public Builder setPersonInchargeBytes(
                ByteString value) {
              AppMethodBeat.i(64108);
              if (value == null) {
                AppMethodBeat.o(64108);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000040;
              personIncharge_ = value;
              onChanged();
              AppMethodBeat.o(64108);
              return this;
            }

            public Builder setOstyle(
                String value) {
              AppMethodBeat.i(64111);
              if (value == null) {
                AppMethodBeat.o(64111);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000080;
              ostyle_ = value;
              onChanged();
              AppMethodBeat.o(64111);
              return this;
            }

            public Builder setOstyleBytes(
                ByteString value) {
              AppMethodBeat.i(64113);
              if (value == null) {
                AppMethodBeat.o(64113);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000080;
              ostyle_ = value;
              onChanged();
              AppMethodBeat.o(64113);
              return this;
            }

            public Builder setIsRoot(
                String value) {
              AppMethodBeat.i(64116);
              if (value == null) {
                AppMethodBeat.o(64116);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000100;
              isRoot_ = value;
              onChanged();
              AppMethodBeat.o(64116);
              return this;
            }

            public Builder setIsRootBytes(
                ByteString value) {
              AppMethodBeat.i(64118);
              if (value == null) {
                AppMethodBeat.o(64118);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000100;
              isRoot_ = value;
              onChanged();
              AppMethodBeat.o(64118);
              return this;
            }

            public Builder setDisplayId(
                String value) {
              AppMethodBeat.i(64121);
              if (value == null) {
                AppMethodBeat.o(64121);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000200;
              displayId_ = value;
              onChanged();
              AppMethodBeat.o(64121);
              return this;
            }

            public Builder setDisplayIdBytes(
                ByteString value) {
              AppMethodBeat.i(64123);
              if (value == null) {
                AppMethodBeat.o(64123);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000200;
              displayId_ = value;
              onChanged();
              AppMethodBeat.o(64123);
              return this;
            }

            public Builder setModifytimestamp(
                String value) {
              AppMethodBeat.i(64126);
              if (value == null) {
                AppMethodBeat.o(64126);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000400;
              modifytimestamp_ = value;
              onChanged();
              AppMethodBeat.o(64126);
              return this;
            }

            public Builder setModifytimestampBytes(
                ByteString value) {
              AppMethodBeat.i(64128);
              if (value == null) {
                AppMethodBeat.o(64128);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000400;
              modifytimestamp_ = value;
              onChanged();
              AppMethodBeat.o(64128);
              return this;
            }

            public Builder setDeptIdPath(
                String value) {
              AppMethodBeat.i(64131);
              if (value == null) {
                AppMethodBeat.o(64131);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000800;
              deptIdPath_ = value;
              onChanged();
              AppMethodBeat.o(64131);
              return this;
            }

            public Builder setDeptIdPathBytes(
                ByteString value) {
              AppMethodBeat.i(64133);
              if (value == null) {
                AppMethodBeat.o(64133);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000800;
              deptIdPath_ = value;
              onChanged();
              AppMethodBeat.o(64133);
              return this;
            }

            public Builder setDepartmentNameEn(
                String value) {
              AppMethodBeat.i(64136);
              if (value == null) {
                AppMethodBeat.o(64136);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00001000;
              departmentNameEn_ = value;
              onChanged();
              AppMethodBeat.o(64136);
              return this;
            }

            public Builder setDepartmentNameEnBytes(
                ByteString value) {
              AppMethodBeat.i(64138);
              if (value == null) {
                AppMethodBeat.o(64138);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00001000;
              departmentNameEn_ = value;
              onChanged();
              AppMethodBeat.o(64138);
              return this;
            }

            public Builder setDisplayNameEn(
                String value) {
              AppMethodBeat.i(64141);
              if (value == null) {
                AppMethodBeat.o(64141);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00002000;
              displayNameEn_ = value;
              onChanged();
              AppMethodBeat.o(64141);
              return this;
            }

            public Builder setDisplayNameEnBytes(
                ByteString value) {
              AppMethodBeat.i(64143);
              if (value == null) {
                AppMethodBeat.o(64143);
                throw new NullPointerException();
              }
              bitField0_ |= 0x00002000;
              displayNameEn_ = value;
              onChanged();
              AppMethodBeat.o(64143);
              return this;
            }

            /**
             * Any int is accepted, including 0 and negative values. There is no range check, and the
             * field is marked present in every case.
             */
            public Builder setEmpCount(int value) {
              AppMethodBeat.i(64144);
              bitField0_ |= 0x00004000;
              empCount_ = value;
              onChanged();
              AppMethodBeat.o(64144);
              return this;
            }

            /**
             * Stored as a plain int with no range check. Any value, 0 included, marks the field present.
             */
            public Builder setHasSubs(int value) {
              AppMethodBeat.i(64146);
              bitField0_ |= 0x00008000;
              hasSubs_ = value;
              onChanged();
              AppMethodBeat.o(64146);
              return this;
            }

            /**
             * Bit 0x10000 is the second bit isInitialized requires. Any long, 0 included, satisfies it.
             */
            public Builder setId(long value) {
              AppMethodBeat.i(64149);
              bitField0_ |= 0x00010000;
              id_ = value;
              onChanged();
              AppMethodBeat.o(64149);
              return this;
            }

            /**
             * Dept has no message fields, so there are no nested field builders to create.
             */
            private void maybeForceBuilderInitialization() {
            }

            private Builder() {
              super();
              // Every AppMethodBeat.i call in this file is matched by an AppMethodBeat.o call with the
              // same number before each return or throw. Keep that pairing when adding exit paths.
              AppMethodBeat.i(63966);
              departmentNumber_ = "";
              departmentName_ = "";
              displayName_ = "";
              mail_ = "";
              parentId_ = "";
              parentName_ = "";
              personIncharge_ = "";
              ostyle_ = "";
              isRoot_ = "";
              displayId_ = "";
              modifytimestamp_ = "";
              deptIdPath_ = "";
              departmentNameEn_ = "";
              displayNameEn_ = "";
              departmentPathName_ = "";
              departmentPathNameEn_ = "";
              multiLang_ = "";
              // The defaults are set before this call, so any initialization it performs sees a fully
              // reset builder.
              maybeForceBuilderInitialization();
              AppMethodBeat.o(63966);
            }

            private Builder(
                GeneratedMessageV3.BuilderParent parent) {
              // This constructor attaches the builder to a parent, and the library passes this builder's
              // onChanged notifications up to that parent.
              super(parent);
              AppMethodBeat.i(63968);
              departmentNumber_ = "";
              departmentName_ = "";
              displayName_ = "";
              mail_ = "";
              parentId_ = "";
              parentName_ = "";
              personIncharge_ = "";
              ostyle_ = "";
              isRoot_ = "";
              displayId_ = "";
              modifytimestamp_ = "";
              deptIdPath_ = "";
              departmentNameEn_ = "";
              displayNameEn_ = "";
              departmentPathName_ = "";
              departmentPathNameEn_ = "";
              multiLang_ = "";
              maybeForceBuilderInitialization();
              AppMethodBeat.o(63968);
            }

            /**
             * A Dept takes the typed field-by-field merge. Any other Message type falls back to the
             * library's descriptor-based merge.
             */
            @Override
            public Dept.Builder mergeFrom(Message other) {
              AppMethodBeat.i(64006);
              if (other instanceof Dept) {
                Dept.Builder builder = mergeFrom((Dept) other);
                AppMethodBeat.o(64006);
                return builder;
              }
              // This must stay a call on super, not this: mergeFrom(Message) is this method, so
              // dispatching through this would recurse without end for any message that is not a Dept.
              super.mergeFrom(other);
              AppMethodBeat.o(64006);
              return this;
            }

            /**
             * Only fields that are present in other overwrite this builder. Absent fields keep their
             * current value, so merging is not the same as replacing.
             */
            public Dept.Builder mergeFrom(Dept other) {
              AppMethodBeat.i(64013);
              // Merging the default instance would change no field but would still notify listeners
              // through onChanged. Returning early skips both the work and the notification.
              if (other == Dept.getDefaultInstance()) {
                AppMethodBeat.o(64013);
                return this;
              }
              if (other.hasDepartmentNumber()) {
                bitField0_ |= 0x00000001;
                // The stored object is shared as is, in either its String or ByteString form, so no
                // UTF-8 conversion happens during a merge.
                departmentNumber_ = other.departmentNumber_;
                onChanged();
              }
              if (other.hasDepartmentName()) {
                bitField0_ |= 0x00000002;
                departmentName_ = other.departmentName_;
                onChanged();
              }
              if (other.hasDisplayName()) {
                bitField0_ |= 0x00000004;
                displayName_ = other.displayName_;
                onChanged();
              }
              if (other.hasMail()) {
                bitField0_ |= 0x00000008;
                mail_ = other.mail_;
                onChanged();
              }
              if (other.hasParentId()) {
                bitField0_ |= 0x00000010;
                parentId_ = other.parentId_;
                onChanged();
              }
              if (other.hasParentName()) {
                bitField0_ |= 0x00000020;
                parentName_ = other.parentName_;
                onChanged();
              }
              if (other.hasPersonIncharge()) {
                bitField0_ |= 0x00000040;
                personIncharge_ = other.personIncharge_;
                onChanged();
              }
              if (other.hasOstyle()) {
                bitField0_ |= 0x00000080;
                ostyle_ = other.ostyle_;
                onChanged();
              }
              if (other.hasIsRoot()) {
                bitField0_ |= 0x00000100;
                isRoot_ = other.isRoot_;
                onChanged();
              }
              if (other.hasDisplayId()) {
                bitField0_ |= 0x00000200;
                displayId_ = other.displayId_;
                onChanged();
              }
              if (other.hasModifytimestamp()) {
                bitField0_ |= 0x00000400;
                modifytimestamp_ = other.modifytimestamp_;
                onChanged();
              }
              if (other.hasDeptIdPath()) {
                bitField0_ |= 0x00000800;
                deptIdPath_ = other.deptIdPath_;
                onChanged();
              }
              if (other.hasDepartmentNameEn()) {
                bitField0_ |= 0x00001000;
                departmentNameEn_ = other.departmentNameEn_;
                onChanged();
              }
              if (other.hasDisplayNameEn()) {
                bitField0_ |= 0x00002000;
                displayNameEn_ = other.displayNameEn_;
                onChanged();
              }
              // Numeric fields go through their setters instead of direct assignment, unlike the string
              // fields above.
              if (other.hasEmpCount()) {
                setEmpCount(other.getEmpCount());
              }
              if (other.hasHasSubs()) {
                setHasSubs(other.getHasSubs());
              }
              if (other.hasId()) {
                setId(other.getId());
              }
              if (other.hasDepartmentPathName()) {
                bitField0_ |= 0x00020000;
                departmentPathName_ = other.departmentPathName_;
                onChanged();
              }
              if (other.hasDepartmentPathNameEn()) {
                bitField0_ |= 0x00040000;
                departmentPathNameEn_ = other.departmentPathNameEn_;
                onChanged();
              }
              if (other.hasMultiLang()) {
                bitField0_ |= 0x00080000;
                multiLang_ = other.multiLang_;
                onChanged();
              }
              // Unknown fields from other are added to this builder's unknown fields rather than
              // replacing them.
              mergeUnknownFields(other.unknownFields);
              onChanged();
              AppMethodBeat.o(64013);
              return this;
            }

            @Override
            public Dept.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
              AppMethodBeat.i(64022);
              Dept unfinishedMessage = null;
              Dept parsedMessage;
              try {
                try {
                  // parsePartialFrom does not check isInitialized. An incomplete message is merged as
                  // is, and that check happens only in build.
                  parsedMessage = Dept.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                  // Keep whatever was read before the failure.
                  unfinishedMessage = (Dept) e.getUnfinishedMessage();
                  IOException unwrapped = e.unwrapIOException();
                  AppMethodBeat.o(64022);
                  throw unwrapped;
                }
              } catch (Throwable e) {
                if (unfinishedMessage != null) {
                  mergeFrom(unfinishedMessage);
                }
                AppMethodBeat.o(64022);
                throw e;
              }
              // Reached only when parsing succeeded. The parsed fields overwrite this builder's values
              // field by field, as in mergeFrom(Dept).
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
              AppMethodBeat.o(64022);
              return this;
            }

            /**
             * This method overrides clone, so the copy must be made through super to avoid recursion.
             */
            @Override
            public Dept.Builder clone() {
              AppMethodBeat.i(63988);
              Dept.Builder builder = (Dept.Builder) super.clone();
              AppMethodBeat.o(63988);
              return builder;
            }

            @Override
            public Dept getDefaultInstanceForType() {
              AppMethodBeat.i(63976);
              Dept defaultInstance = Dept.getDefaultInstance();
              AppMethodBeat.o(63976);
              return defaultInstance;
            }

            /**
             * Builds the message and rejects it if it is not initialized, throwing
             * UninitializedMessageException.
             */
            @Override
            public Dept build() {
              AppMethodBeat.i(63979);
              Dept result = buildPartial();
              // buildPartial runs first so that the exception can describe the incomplete result.
              // buildPartial alone returns a message without this check.
              if (!result.isInitialized()) {
                UninitializedMessageException e =
                    AbstractMessage.Builder.newUninitializedMessageException(result);
                AppMethodBeat.o(63979);
                throw e;
              }
              AppMethodBeat.o(63979);
              return result;
            }

            /**
             * Creates the message from the current builder state without checking isInitialized.
             */
            @Override
            public Dept buildPartial() {
              AppMethodBeat.i(63985);
              Dept result = new Dept(this);
              // Presence bits are carried over at the same positions. For example, a builder with
              // fromBits 0x00004001 (departmentNumber and empCount set) yields a result with bitField0_
              // 0x00004001.
              int fromBits = bitField0_;
              int toBits = 0;
              // Copy each value and carry over its presence bit.
              if ((fromBits & 0x00000001) == 0x00000001) {
                toBits |= 0x00000001;
              }
              // The value is copied whether or not its bit is set. A field whose bit is clear still
              // carries the builder's current value, which is its default after clear or construction.
              result.departmentNumber_ = departmentNumber_;
              if ((fromBits & 0x00000002) == 0x00000002) {
                toBits |= 0x00000002;
              }
              result.departmentName_ = departmentName_;
              if ((fromBits & 0x00000004) == 0x00000004) {
                toBits |= 0x00000004;
              }
              result.displayName_ = displayName_;
              if ((fromBits & 0x00000008) == 0x00000008) {
                toBits |= 0x00000008;
              }
              result.mail_ = mail_;
              if ((fromBits & 0x00000010) == 0x00000010) {
                toBits |= 0x00000010;
              }
              result.parentId_ = parentId_;
              if ((fromBits & 0x00000020) == 0x00000020) {
                toBits |= 0x00000020;
              }
              result.parentName_ = parentName_;
              if ((fromBits & 0x00000040) == 0x00000040) {
                toBits |= 0x00000040;
              }
              result.personIncharge_ = personIncharge_;
              if ((fromBits & 0x00000080) == 0x00000080) {
                toBits |= 0x00000080;
              }
              result.ostyle_ = ostyle_;
              if ((fromBits & 0x00000100) == 0x00000100) {
                toBits |= 0x00000100;
              }
              result.isRoot_ = isRoot_;
              if ((fromBits & 0x00000200) == 0x00000200) {
                toBits |= 0x00000200;
              }
              result.displayId_ = displayId_;
              if ((fromBits & 0x00000400) == 0x00000400) {
                toBits |= 0x00000400;
              }
              result.modifytimestamp_ = modifytimestamp_;
              if ((fromBits & 0x00000800) == 0x00000800) {
                toBits |= 0x00000800;
              }
              result.deptIdPath_ = deptIdPath_;
              if ((fromBits & 0x00001000) == 0x00001000) {
                toBits |= 0x00001000;
              }
              result.departmentNameEn_ = departmentNameEn_;
              if ((fromBits & 0x00002000) == 0x00002000) {
                toBits |= 0x00002000;
              }
              result.displayNameEn_ = displayNameEn_;
              if ((fromBits & 0x00004000) == 0x00004000) {
                toBits |= 0x00004000;
              }
              result.empCount_ = empCount_;
              if ((fromBits & 0x00008000) == 0x00008000) {
                toBits |= 0x00008000;
              }
              result.hasSubs_ = hasSubs_;
              if ((fromBits & 0x00010000) == 0x00010000) {
                toBits |= 0x00010000;
              }
              result.id_ = id_;
              if ((fromBits & 0x00020000) == 0x00020000) {
                toBits |= 0x00020000;
              }
              result.departmentPathName_ = departmentPathName_;
              if ((fromBits & 0x00040000) == 0x00040000) {
                toBits |= 0x00040000;
              }
              result.departmentPathNameEn_ = departmentPathNameEn_;
              if ((fromBits & 0x00080000) == 0x00080000) {
                toBits |= 0x00080000;
              }
              result.multiLang_ = multiLang_;
              // Bits are assigned only after every field is copied, so the result's presence mask never
              // covers a field that has not been filled in yet.
              result.bitField0_ = toBits;
              // Lets the library mark this builder as built, which affects how later changes are tracked
              // and passed to a parent builder.
              onBuilt();
              AppMethodBeat.o(63985);
              return result;
            }

            @Override
            public Dept.Builder clear() {
              AppMethodBeat.i(63973);
              // The superclass clear runs first. The typed fields are then reset here, each value
              // together with its presence bit.
              super.clear();
              departmentNumber_ = "";
              bitField0_ = (bitField0_ & ~0x00000001);
              departmentName_ = "";
              bitField0_ = (bitField0_ & ~0x00000002);
              displayName_ = "";
              bitField0_ = (bitField0_ & ~0x00000004);
              mail_ = "";
              bitField0_ = (bitField0_ & ~0x00000008);
              parentId_ = "";
              bitField0_ = (bitField0_ & ~0x00000010);
              parentName_ = "";
              bitField0_ = (bitField0_ & ~0x00000020);
              personIncharge_ = "";
              bitField0_ = (bitField0_ & ~0x00000040);
              ostyle_ = "";
              bitField0_ = (bitField0_ & ~0x00000080);
              isRoot_ = "";
              bitField0_ = (bitField0_ & ~0x00000100);
              displayId_ = "";
              bitField0_ = (bitField0_ & ~0x00000200);
              modifytimestamp_ = "";
              bitField0_ = (bitField0_ & ~0x00000400);
              deptIdPath_ = "";
              bitField0_ = (bitField0_ & ~0x00000800);
              departmentNameEn_ = "";
              bitField0_ = (bitField0_ & ~0x00001000);
              displayNameEn_ = "";
              bitField0_ = (bitField0_ & ~0x00002000);
              // Numeric fields reset to zero rather than to an empty string. Their bits are 0x4000,
              // 0x8000 and 0x10000, as in buildPartial.
              empCount_ = 0;
              bitField0_ = (bitField0_ & ~0x00004000);
              hasSubs_ = 0;
              bitField0_ = (bitField0_ & ~0x00008000);
              id_ = 0L;
              bitField0_ = (bitField0_ & ~0x00010000);
              departmentPathName_ = "";
              bitField0_ = (bitField0_ & ~0x00020000);
              departmentPathNameEn_ = "";
              bitField0_ = (bitField0_ & ~0x00040000);
              multiLang_ = "";
              bitField0_ = (bitField0_ & ~0x00080000);
              AppMethodBeat.o(63973);
              return this;
            }

            @Override
            public Dept.Builder setField(Descriptors.FieldDescriptor field, Object value) {
              AppMethodBeat.i(63990);
              Dept.Builder builder = (Dept.Builder) super.setField(field, value);
              AppMethodBeat.o(63990);
              return builder;
            }

            @Override
            public Dept.Builder clearField(Descriptors.FieldDescriptor field) {
              AppMethodBeat.i(63994);
              Dept.Builder builder = (Dept.Builder) super.clearField(field);
              AppMethodBeat.o(63994);
              return builder;
            }

            @Override
            public Dept.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
              AppMethodBeat.i(63997);
              Dept.Builder builder = (Dept.Builder) super.clearOneof(oneof);
              AppMethodBeat.o(63997);
              return builder;
            }

            @Override
            public Dept.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
              AppMethodBeat.i(64000);
              Dept.Builder builder = (Dept.Builder) super.setRepeatedField(field, index, value);
              AppMethodBeat.o(64000);
              return builder;
            }

            @Override
            public Dept.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
              AppMethodBeat.i(64004);
              Dept.Builder builder = (Dept.Builder) super.addRepeatedField(field, value);
              AppMethodBeat.o(64004);
              return builder;
            }

            @Override
            public final Dept.Builder setUnknownFields(UnknownFieldSet unknownFields) {
              AppMethodBeat.i(64169);
              Dept.Builder builder = (Dept.Builder) super.setUnknownFields(unknownFields);
              AppMethodBeat.o(64169);
              return builder;
            }

            @Override
            public final Dept.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
              AppMethodBeat.i(64170);
              Dept.Builder builder = (Dept.Builder) super.mergeUnknownFields(unknownFields);
              AppMethodBeat.o(64170);
              return builder;
            }
        }
    }

    /**
     * Read view shared by Dept and Dept.Builder. Every field has a has method reporting its presence
     * bit, and string fields offer both String and ByteString getters.
     */
    public interface DeptOrBuilder extends
        MessageOrBuilder {
        boolean hasDepartmentNumber();

        String getDepartmentNumber();

        ByteString getDepartmentNumberBytes();

        boolean hasDepartmentName();

        String getDepartmentName();

        ByteString getDepartmentNameBytes();

        boolean hasDisplayName();

        String getDisplayName();

        ByteString getDisplayNameBytes();

        boolean hasMail();

        String getMail();

        ByteString getMailBytes();

        boolean hasParentId();

        String getParentId();

        ByteString getParentIdBytes();

        boolean hasParentName();

        String getParentName();

        ByteString getParentNameBytes();

        boolean hasPersonIncharge();

        String getPersonIncharge();

        ByteString getPersonInchargeBytes();

        boolean hasOstyle();

        String getOstyle();

        ByteString getOstyleBytes();

        boolean hasIsRoot();

        String getIsRoot();

        ByteString getIsRootBytes();

        boolean hasDisplayId();

        String getDisplayId();

        ByteString getDisplayIdBytes();

        boolean hasModifytimestamp();

        String getModifytimestamp();

        ByteString getModifytimestampBytes();

        boolean hasDeptIdPath();

        String getDeptIdPath();

        ByteString getDeptIdPathBytes();

        boolean hasDepartmentNameEn();

        String getDepartmentNameEn();

        ByteString getDepartmentNameEnBytes();

        boolean hasDisplayNameEn();

        String getDisplayNameEn();

        ByteString getDisplayNameEnBytes();

        /**
         * empCount, hasSubs and id are numeric and have no ByteString getter.
         */
        boolean hasEmpCount();

        int getEmpCount();

        boolean hasHasSubs();

        int getHasSubs();

        boolean hasId();

        long getId();

        boolean hasDepartmentPathName();

        String getDepartmentPathName();

        ByteString getDepartmentPathNameBytes();

        boolean hasDepartmentPathNameEn();

        String getDepartmentPathNameEn();

        ByteString getDepartmentPathNameEnBytes();

        boolean hasMultiLang();

        String getMultiLang();

        ByteString getMultiLangBytes();
    }
}
