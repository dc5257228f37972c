package com.branoro.model.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSet;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;

/**
 * Outer holder for the Dept message type and the shared field accessor table that Dept and its
 * Builder use for reflective field access.
 */
public final class PbOrganizationDept {
  /**
   * Shared by every Dept and Builder instance. Each call to internalGetFieldAccessorTable binds it
   * to those two classes before handing it out.
   */
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_Dept_fieldAccessorTable;

  /**
   * One department record. Which optional fields are set is tracked in bitField0_, not by null
   * checks, so an empty string or a zero still counts as set.
   */
  public static final class Dept extends
      GeneratedMessageV3 implements DeptOrBuilder {
    /**
     * The text fields are typed Object because a value can be held as a String or as a ByteString.
     * They are volatile so another thread reading the field sees the whole reference.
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
     * Presence bits use the same layout as Builder.bitField0_, so a bit set on the builder means
     * the same field on the message.
     */
    private int bitField0_;

    /**
     * Mutable builder for Dept. Every setter marks its field present and calls onChanged() before
     * returning this, so calls can be chained.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder implements DeptOrBuilder {

      /**
       * One presence bit per field, in declaration order from bit 0 (departmentNumber, 0x1) to bit
       * 19 (multiLang, 0x80000). For example, id is the seventeenth field, so its bit is 1 << 16 =
       * 0x10000. Twenty bits fit easily in the int. Changing a mask in a setter without changing
       * the matching has* check breaks presence reporting for that field.
       */
      private int bitField0_;

      /**
       * Text fields hold whichever of String or ByteString the last setter was given. Nothing here
       * converts between the two forms.
       */
      private Object departmentNumber_;

      private Object departmentName_;

      private Object displayName_;

      private Object mail_;

      private Object parentId_;

      private Object parentName_;

      private Object personIncharge_;

      private Object ostyle_;

      private Object isRoot_;

      private Object displayId_;

      private Object modifytimestamp_;

      private Object deptIdPath_;

      private Object departmentNameEn_;

      private Object displayNameEn_;

      /**
       * Numeric fields have no null state. Only the presence bit tells "set to 0" apart from
       * "never set".
       */
      private int empCount_ ;

      private int hasSubs_ ;

      private long id_ ;

      private Object departmentPathName_;

      private Object departmentPathNameEn_;

      private Object multiLang_;

      /**
       * Every has* method tests a single bit. It returns true once the field's setter has run,
       * whatever value was stored.
       */
      @Override
      public boolean hasDepartmentPathNameEn() {
        boolean bl = ((bitField0_ & 0x00040000) == 0x00040000);
        return bl;
      }

      @Override
      public boolean hasDeptIdPath() {
        boolean bl = ((bitField0_ & 0x00000800) == 0x00000800);
        return bl;
      }

      @Override
      public boolean hasDisplayId() {
        boolean bl = ((bitField0_ & 0x00000200) == 0x00000200);
        return bl;
      }

      @Override
      public boolean hasDisplayName() {
        boolean bl = ((bitField0_ & 0x00000004) == 0x00000004);
        return bl;
      }

      @Override
      public boolean hasDisplayNameEn() {
        boolean bl = ((bitField0_ & 0x00002000) == 0x00002000);
        return bl;
      }

      @Override
      public boolean hasEmpCount() {
        boolean bl = ((bitField0_ & 0x00004000) == 0x00004000);
        return bl;
      }

      @Override
      public boolean hasHasSubs() {
        boolean bl = ((bitField0_ & 0x00008000) == 0x00008000);
        return bl;
      }

      @Override
      public boolean hasId() {
        boolean bl = ((bitField0_ & 0x00010000) == 0x00010000);
        return bl;
      }

      @Override
      public boolean hasIsRoot() {
        boolean bl = ((bitField0_ & 0x00000100) == 0x00000100);
        return bl;
      }

      @Override
      public boolean hasMail() {
        boolean bl = ((bitField0_ & 0x00000008) == 0x00000008);
        return bl;
      }

      @Override
      public boolean hasModifytimestamp() {
        boolean bl = ((bitField0_ & 0x00000400) == 0x00000400);
        return bl;
      }

      @Override
      public boolean hasMultiLang() {
        boolean bl = ((bitField0_ & 0x00080000) == 0x00080000);
        return bl;
      }

      @Override
      public boolean hasOstyle() {
        boolean bl = ((bitField0_ & 0x00000080) == 0x00000080);
        return bl;
      }

      @Override
      public boolean hasParentId() {
        boolean bl = ((bitField0_ & 0x00000010) == 0x00000010);
        return bl;
      }

      @Override
      public boolean hasParentName() {
        boolean bl = ((bitField0_ & 0x00000020) == 0x00000020);
        return bl;
      }

      @Override
      public boolean hasPersonIncharge() {
        boolean bl = ((bitField0_ & 0x00000040) == 0x00000040);
        return bl;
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

      /**
       * Bridge that delegates to mergeFrom_7 and returns its result under the wider return type.
       * An IOException from the stream escapes without reaching AppMethodBeat.o.
       */
      @Override
      public AbstractMessage.Builder mergeFrom_5(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppMethodBeat.i(64184);
        Builder temp = mergeFrom_7(input, extensionRegistry);
        AppMethodBeat.o(64184);
        return temp;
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

      /**
       * Bridge to clearOneof_4, widened to the GeneratedMessageV3.Builder return type. The other
       * *_2 and *_3 overrides below follow the same shape.
       */
      @Override
      public GeneratedMessageV3.Builder clearOneof_2(
          Descriptors.OneofDescriptor oneof) {
        AppMethodBeat.i(64175);
        Builder builder = clearOneof_4(oneof);
        AppMethodBeat.o(64175);
        return builder;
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
       * Replaces rather than merges unknown fields, by delegating to setUnknownFields_3.
       * mergeUnknownFields_3 below is the merging counterpart.
       */
      @Override
      public GeneratedMessageV3.Builder setUnknownFields_2(
          final UnknownFieldSet unknownFields) {
        AppMethodBeat.i(64172);
        Builder builder = setUnknownFields_3(unknownFields);
        AppMethodBeat.o(64172);
        return builder;
      }

      @Override
      public AbstractMessage.Builder mergeUnknownFields_3(
          final UnknownFieldSet unknownFields) {
        AppMethodBeat.i(64183);
        Builder builder = mergeUnknownFields_4(unknownFields);
        AppMethodBeat.o(64183);
        return builder;
      }

      @Override
      public GeneratedMessageV3.Builder setField_2(Descriptors.FieldDescriptor field, Object value) {
        AppMethodBeat.i(64178);
        Builder builder = setField_3(field, value);
        AppMethodBeat.o(64178);
        return builder;
      }

          /**
           * Dept has no repeated fields among those shown, so this bridge and addRepeatedField
           * only pass the descriptor on to the *_3 methods.
           */
          @Override
          public GeneratedMessageV3.Builder setRepeatedField_2(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
            AppMethodBeat.i(64174);
            Builder builder = setRepeatedField_3(field, index, value);
            AppMethodBeat.o(64174);
            return builder;
          }

          @Override
          public Message.Builder addRepeatedField(
              Descriptors.FieldDescriptor field, Object value) {
            AppMethodBeat.i(64194);
            Builder temp = addRepeatedField_3(field, value);
            AppMethodBeat.o(64194);
            return temp;
          }

          /**
           * Delegates to clear_5 and returns that builder under the GeneratedMessageV3.Builder
           * type.
           */
          @Override
          public GeneratedMessageV3.Builder clear_2() {
            AppMethodBeat.i(64179);
            Builder b = clear_5();
            AppMethodBeat.o(64179);
            return b;

          }

          /**
           * Delegates to clearField_3 for the field named by the descriptor.
           */
          @Override
          public Message.Builder clearField(Descriptors.FieldDescriptor field) {
            AppMethodBeat.i(64200);
            Builder b = clearField_3(field);
            AppMethodBeat.o(64200);
            return b;
          }

          /**
           * Returns the Dept from build_3 widened to MessageLite. Whether missing required fields
           * are rejected is decided by build_3, not here.
           */
          @Override
          public MessageLite build_2() {
            AppMethodBeat.i(64217);
            Dept build = build_3();
            AppMethodBeat.o(64217);
            return build;
          }

          /**
           * Returns the Dept from buildPartial_3 widened to MessageLite, so callers can get a
           * message without going through build_2.
           */
          @Override
          public MessageLite buildPartial_2() {
            AppMethodBeat.i(64216);
            Dept partial = buildPartial_3();
            AppMethodBeat.o(64216);
            return partial;
          }
        }
  }
}
