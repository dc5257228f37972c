package com.branoro.model.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the DeptList message type. Its descriptor and field accessor table are static and
 * shared by every DeptList and DeptList.Builder.
 */
public final class PbOrganizationDept {
  private static final Descriptors.Descriptor internal_static_DeptList_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_DeptList_fieldAccessorTable;

  public interface DeptListOrBuilder extends
      MessageOrBuilder {

    Dept getList(int index);

    int getListCount();

    java.util.List<Dept>
        getListList();

    DeptOrBuilder getListOrBuilder(
        int index);

    java.util.List<? extends DeptOrBuilder>
        getListOrBuilderList();
  }

  /**
   * Message with one repeated field, list, holding Dept entries. An empty list is a valid message.
   */
  public static final class DeptList extends
      GeneratedMessageV3 implements
      DeptListOrBuilder {
    private List<Dept> list_;

    /**
     * Builder for DeptList. The repeated field lives in one of two places. While listBuilder_ is
     * null the entries are in list_. Once listBuilder_ exists, every accessor below reads and
     * writes through it instead, and list_ is not read in those branches. Any new accessor must
     * branch on listBuilder_ the same way.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder implements
        DeptListOrBuilder {
      /**
       * Bit 0x1 set means list_ belongs to this builder and may be changed in place. Bit clear
       * means list_ may be the immutable empty list or a list already handed to a built message.
       */
      private int bitField0_;

      private RepeatedFieldBuilderV3<
          Dept, Dept.Builder, DeptOrBuilder> listBuilder_;

      private List<Dept> list_;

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
       * The numbered overrides below are bridges for the different return types of the builder
       * interfaces. Each forwards to a single implementation: addRepeatedField_3, build_3,
       * buildPartial_3, clear_5, clearField_3, clearOneof_4, clone_7, mergeFrom_6 or _7,
       * setField_3, setRepeatedField_3, or the _3/_4 unknown-field methods. A change in behaviour
       * belongs in that implementation, not in the bridges.
       */
      @Override
      public GeneratedMessageV3.Builder addRepeatedField_2(
          Descriptors.FieldDescriptor field,
          Object value) {
        AppMethodBeat.i(66874);
        DeptList.Builder builder = addRepeatedField_3(field, value);
        AppMethodBeat.o(66874);
        return builder;
      }

      @Override
      public Message build() {
        AppMethodBeat.i(66897);
        DeptList build = build_3();
        AppMethodBeat.o(66897);
        return build;
      }

      @Override
      public Message buildPartial() {
        AppMethodBeat.i(66896);
        DeptList build = buildPartial_3();
        AppMethodBeat.o(66896);
        return build;
      }

      @Override
      public AbstractMessage.Builder clear_4() {
        AppMethodBeat.i(66884);
        DeptList.Builder builder = clear_5();
        AppMethodBeat.o(66884);
        return builder;
      }

      @Override
      public GeneratedMessageV3.Builder clearField_2(
          Descriptors.FieldDescriptor field) {
        AppMethodBeat.i(66877);
        DeptList.Builder builder = clearField_3(field);
        AppMethodBeat.o(66877);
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
      public AbstractMessage.Builder clearOneof_3(
          Descriptors.OneofDescriptor oneof) {
        AppMethodBeat.i(66885);
        DeptList.Builder builder = clearOneof_4(oneof);
        AppMethodBeat.o(66885);
        return builder;
      }

      @Override
      public AbstractMessage.Builder clone_6() {
        AppMethodBeat.i(66886);
        DeptList.Builder builder = clone_7();
        AppMethodBeat.o(66886);
        return builder;
      }

      @Override
      public Message getDefaultInstanceForType() {
        AppMethodBeat.i(66906);
        DeptList build = getDefaultInstanceForType_3();
        AppMethodBeat.o(66906);
        return build;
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

      @Override
      public AbstractMessage.Builder mergeFrom_5(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppMethodBeat.i(66882);
        DeptList.Builder builder = mergeFrom_7(input, extensionRegistry);
        AppMethodBeat.o(66882);
        return builder;
      }

      @Override
      public AbstractMessage.Builder mergeUnknownFields_3(
          UnknownFieldSet unknownFields) {
        AppMethodBeat.i(66881);
        DeptList.Builder builder = mergeUnknownFields_4(unknownFields);
        AppMethodBeat.o(66881);
        return builder;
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

      @Override
      public GeneratedMessageV3.Builder setField_2(
          Descriptors.FieldDescriptor field,
          Object value) {
        AppMethodBeat.i(66878);
        DeptList.Builder builder = setField_3(field, value);
        AppMethodBeat.o(66878);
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

      @Override
      public GeneratedMessageV3.Builder setRepeatedField_2(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        AppMethodBeat.i(66875);
        DeptList.Builder builder = setRepeatedField_3(field, index, value);
        AppMethodBeat.o(66875);
        return builder;
      }

      @Override
      public GeneratedMessageV3.Builder setUnknownFields_2(
          UnknownFieldSet unknownFields) {
        AppMethodBeat.i(66873);
        DeptList.Builder builder = setUnknownFields_3(unknownFields);
        AppMethodBeat.o(66873);
        return builder;
      }

      @Override
      public Message.Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        AppMethodBeat.i(66889);
        DeptList.Builder builder = addRepeatedField_3(field, value);
        AppMethodBeat.o(66889);
        return builder;
      }

      @Override
      public MessageLite build_2() {
        AppMethodBeat.i(66903);
        DeptList build = build_3();
        AppMethodBeat.o(66903);
        return build;
      }

      @Override
      public MessageLite buildPartial_2() {
        AppMethodBeat.i(66902);
        DeptList build = buildPartial_3();
        AppMethodBeat.o(66902);
        return build;
      }

      @Override
      public GeneratedMessageV3.Builder clear_2() {
        AppMethodBeat.i(66879);
        DeptList.Builder builder = clear_5();
        AppMethodBeat.o(66879);
        return builder;
      }

      @Override
      public Message.Builder clearField(
          Descriptors.FieldDescriptor field) {
        AppMethodBeat.i(66892);
        DeptList.Builder builder = clearField_3(field);
        AppMethodBeat.o(66892);
        return builder;
      }

      @Override
      public GeneratedMessageV3.Builder clearOneof_2(
          Descriptors.OneofDescriptor oneof) {
        AppMethodBeat.i(66876);
        DeptList.Builder builder = clearOneof_4(oneof);
        AppMethodBeat.o(66876);
        return builder;
      }

      @Override
      public AbstractMessageLite.Builder clone_3() {
        AppMethodBeat.i(66908);
        DeptList.Builder builder = clone_7();
        AppMethodBeat.o(66908);
        return builder;
      }

      @Override
      public MessageLite getDefaultInstanceForType_2() {
        AppMethodBeat.i(66905);
        DeptList build = getDefaultInstanceForType_3();
        AppMethodBeat.o(66905);
        return build;
      }

      @Override
      public AbstractMessage.Builder mergeFrom_2(Message other) {
        AppMethodBeat.i(66883);
        DeptList.Builder builder = mergeFrom_6(other);
        AppMethodBeat.o(66883);
        return builder;
      }

      @Override
      public GeneratedMessageV3.Builder mergeUnknownFields_2(
          UnknownFieldSet unknownFields) {
        AppMethodBeat.i(66872);
        DeptList.Builder builder = mergeUnknownFields_4(unknownFields);
        AppMethodBeat.o(66872);
        return builder;
      }

      @Override
      public Message.Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        AppMethodBeat.i(66893);
        DeptList.Builder builder = setField_3(field, value);
        AppMethodBeat.o(66893);
        return builder;
      }

      @Override
      public Message.Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        AppMethodBeat.i(66890);
        DeptList.Builder builder = setRepeatedField_3(field, index, value);
        AppMethodBeat.o(66890);
        return builder;
      }

      @Override
      public Message.Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        AppMethodBeat.i(66888);
        DeptList.Builder builder = setUnknownFields_3(unknownFields);
        AppMethodBeat.o(66888);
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

      public DeptList.Builder addRepeatedField_3(
          Descriptors.FieldDescriptor field,
          Object value) {
        AppMethodBeat.i(66832);
        DeptList.Builder builder = (DeptList.Builder) super.addRepeatedField_2(field, value);
        AppMethodBeat.o(66832);
        return builder;
      }

      /**
       * Builds, then rejects the result with UninitializedMessageException if any entry is
       * uninitialized. buildPartial_3 skips this check.
       */
      public DeptList build_3() {
        AppMethodBeat.i(66825);
        DeptList build = buildPartial_3();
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
      public DeptList buildPartial_3() {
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
      public Message.Builder clear() {
        AppMethodBeat.i(66899);
        DeptList.Builder builder = clear_5();
        AppMethodBeat.o(66899);
        return builder;
      }

      public DeptList.Builder clearField_3(
          Descriptors.FieldDescriptor field) {
        AppMethodBeat.i(66829);
        DeptList.Builder builder = (DeptList.Builder) super.clearField_2(field);
        AppMethodBeat.o(66829);
        return builder;
      }

      @Override
      public Message.Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        AppMethodBeat.i(66891);
        DeptList.Builder builder = clearOneof_4(oneof);
        AppMethodBeat.o(66891);
        return builder;
      }

      @Override
      public GeneratedMessageV3.Builder clone_4() {
        AppMethodBeat.i(66880);
        DeptList.Builder builder = clone_7();
        AppMethodBeat.o(66880);
        return builder;
      }

      public DeptList getDefaultInstanceForType_3() {
        AppMethodBeat.i(66824);
        DeptList build = DeptList.getDefaultInstance();
        AppMethodBeat.o(66824);
        return build;
      }

      @Override
      public AbstractMessageLite.Builder mergeFrom_3(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppMethodBeat.i(66907);
        DeptList.Builder builder = mergeFrom_7(input, extensionRegistry);
        AppMethodBeat.o(66907);
        return builder;
      }

      @Override
      public Message.Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        AppMethodBeat.i(66887);
        DeptList.Builder builder = mergeUnknownFields_4(unknownFields);
        AppMethodBeat.o(66887);
        return builder;
      }

      public DeptList.Builder setField_3(
          Descriptors.FieldDescriptor field,
          Object value) {
        AppMethodBeat.i(66828);
        DeptList.Builder builder = (DeptList.Builder) super.setField_2(field, value);
        AppMethodBeat.o(66828);
        return builder;
      }

      public DeptList.Builder setRepeatedField_3(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        AppMethodBeat.i(66831);
        DeptList.Builder builder = (DeptList.Builder) super.setRepeatedField_2(field, index, value);
        AppMethodBeat.o(66831);
        return builder;
      }

      public final DeptList.Builder setUnknownFields_3(
          UnknownFieldSet unknownFields) {
        AppMethodBeat.i(66870);
        DeptList.Builder builder = (DeptList.Builder) super.setUnknownFields_2(unknownFields);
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
      public MessageLite.Builder clear_3() {
        AppMethodBeat.i(66904);
        DeptList.Builder builder = clear_5();
        AppMethodBeat.o(66904);
        return builder;
      }

      public DeptList.Builder clearOneof_4(
          Descriptors.OneofDescriptor oneof) {
        AppMethodBeat.i(66830);
        DeptList.Builder builder = (DeptList.Builder) super.clearOneof_2(oneof);
        AppMethodBeat.o(66830);
        return builder;
      }

      @Override
      public Message.Builder clone_2() {
        AppMethodBeat.i(66895);
        DeptList.Builder builder = clone_7();
        AppMethodBeat.o(66895);
        return builder;
      }

      @Override
      public Message.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppMethodBeat.i(66894);
        DeptList.Builder builder = mergeFrom_7(input, extensionRegistry);
        AppMethodBeat.o(66894);
        return builder;
      }

      public final DeptList.Builder mergeUnknownFields_4(
          UnknownFieldSet unknownFields) {
        AppMethodBeat.i(66871);
        DeptList.Builder builder = (DeptList.Builder) super.mergeUnknownFields_2(unknownFields);
        AppMethodBeat.o(66871);
        return builder;
      }

      /**
       * Resets the state inherited from super first, then the list, keeping the same list_/bit 0x1
       * rule as clearList. Unlike clearList, this method does not call onChanged itself.
       */
      public DeptList.Builder clear_5() {
        AppMethodBeat.i(66822);
        super.clear_2();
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

      @Override
      public MessageLite.Builder clone_5() {
        AppMethodBeat.i(66901);
        DeptList.Builder builder = clone_7();
        AppMethodBeat.o(66901);
        return builder;
      }

      @Override
      public Message.Builder mergeFrom(Message other) {
        AppMethodBeat.i(66898);
        DeptList.Builder builder = mergeFrom_6(other);
        AppMethodBeat.o(66898);
        return builder;
      }

      @Override
      public Object clone() throws CloneNotSupportedException {
        AppMethodBeat.i(66909);
        DeptList.Builder builder = clone_7();
        AppMethodBeat.o(66909);
        return builder;
      }

      @Override
      public MessageLite.Builder mergeFrom_4(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppMethodBeat.i(66900);
        DeptList.Builder builder = mergeFrom_7(input, extensionRegistry);
        AppMethodBeat.o(66900);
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

      public DeptList.Builder clone_7() {
        AppMethodBeat.i(66827);
        DeptList.Builder builder = (DeptList.Builder) super.clone_4();
        AppMethodBeat.o(66827);
        return builder;
      }
    }
  }
}
