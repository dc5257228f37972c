package com.branoro.model.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;

public final class PbOrganizationDept {
  /**
   * Immutable message built by Dept.Builder. Field presence is tracked in bitField0_ and is
   * separate from the stored values.
   */
  public static final class Dept extends
      GeneratedMessageV3 implements DeptOrBuilder {
    @Deprecated
    public static final Parser<Dept> PARSER;
    /**
     * String-like fields are Object and volatile, so either a String or a ByteString form can be
     * stored and read across threads.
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
     * Uses the same bit layout as the builder's bitField0_. buildPartial_3 sets it once from the
     * builder's bits.
     */
    private int bitField0_;

    /**
     * Mutable builder for Dept. Its fields and presence bits match the message's, and
     * buildPartial_3 copies them across one to one.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder implements DeptOrBuilder {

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
      public Dept.Builder mergeFrom_6(Message other) {
        AppMethodBeat.i(64006);
        if (other instanceof Dept) {
          Dept.Builder builder = mergeFrom((Dept) other);
          AppMethodBeat.o(64006);
          return builder;
        }
        // This must stay a call on super, not this. The mergeFrom_2 override below forwards back
        // into mergeFrom_6, so dispatching through this would recurse without end for any message
        // that is not a Dept.
        super.mergeFrom_2(other);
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
        mergeUnknownFields_4(other.unknownFields);
        onChanged();
        AppMethodBeat.o(64013);
        return this;
      }

      public Dept.Builder mergeFrom_7(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppMethodBeat.i(64022);
        Dept unfinishedMessage = null;
        Dept parsedMessage;
        try {
          try {
            // parsePartialFrom does not check isInitialized. An incomplete message is merged as
            // is, and that check happens only in build_3.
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
       * The superclass clone_4 is overridden below to forward to clone_7, so this call must stay
       * on super to avoid recursion.
       */
      public Dept.Builder clone_7() {
        AppMethodBeat.i(63988);
        Dept.Builder builder = (Dept.Builder) super.clone_4();
        AppMethodBeat.o(63988);
        return builder;
      }

      public Dept getDefaultInstanceForType_3() {
        AppMethodBeat.i(63976);
        Dept defaultInstance = Dept.getDefaultInstance();
        AppMethodBeat.o(63976);
        return defaultInstance;
      }

      /**
       * Builds the message and rejects it if it is not initialized, throwing
       * UninitializedMessageException.
       */
      public Dept build_3() {
        AppMethodBeat.i(63979);
        Dept result = buildPartial_3();
        // buildPartial_3 runs first so that the exception can describe the incomplete result.
        // buildPartial_3 alone returns a message without this check.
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
      public Dept buildPartial_3() {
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
        // carries the builder's current value, which is its default after clear_5 or construction.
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

      public Dept.Builder clear_5() {
        AppMethodBeat.i(63973);
        // The superclass clear runs first. The typed fields are then reset here, each value
        // together with its presence bit.
        super.clear_2();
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
        // 0x8000 and 0x10000, as in buildPartial_3.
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

      public Dept.Builder setField_3(Descriptors.FieldDescriptor field, Object value) {
        AppMethodBeat.i(63990);
        Dept.Builder builder = (Dept.Builder) super.setField_2(field, value);
        AppMethodBeat.o(63990);
        return builder;
      }

      public Dept.Builder clearField_3(Descriptors.FieldDescriptor field) {
        AppMethodBeat.i(63994);
        Dept.Builder builder = (Dept.Builder) super.clearField_2(field);
        AppMethodBeat.o(63994);
        return builder;
      }

      public Dept.Builder clearOneof_4(Descriptors.OneofDescriptor oneof) {
        AppMethodBeat.i(63997);
        Dept.Builder builder = (Dept.Builder) super.clearOneof_2(oneof);
        AppMethodBeat.o(63997);
        return builder;
      }

      public Dept.Builder setRepeatedField_3(Descriptors.FieldDescriptor field, int index, Object value) {
        AppMethodBeat.i(64000);
        Dept.Builder builder = (Dept.Builder) super.setRepeatedField_2(field, index, value);
        AppMethodBeat.o(64000);
        return builder;
      }

      public Dept.Builder addRepeatedField_3(Descriptors.FieldDescriptor field, Object value) {
        AppMethodBeat.i(64004);
        Dept.Builder builder = (Dept.Builder) super.addRepeatedField_2(field, value);
        AppMethodBeat.o(64004);
        return builder;
      }

      public final Dept.Builder setUnknownFields_3(UnknownFieldSet unknownFields) {
        AppMethodBeat.i(64169);
        Dept.Builder builder = (Dept.Builder) super.setUnknownFields_2(unknownFields);
        AppMethodBeat.o(64169);
        return builder;
      }

      public final Dept.Builder mergeUnknownFields_4(UnknownFieldSet unknownFields) {
        AppMethodBeat.i(64170);
        Dept.Builder builder = (Dept.Builder) super.mergeUnknownFields_2(unknownFields);
        AppMethodBeat.o(64170);
        return builder;
      }

      // Overrides with the library's return types, each forwarding to a typed method above.
      @Override
      public AbstractMessageLite.Builder clone_3() {
        AppMethodBeat.i(64222);
        Dept.Builder builder = clone_7();
        AppMethodBeat.o(64222);
        return builder;
      }

      @Override
      public GeneratedMessageV3.Builder clone_4() {
        AppMethodBeat.i(64181);
        Dept.Builder builder = clone_7();
        AppMethodBeat.o(64181);
        return builder;
      }

      @Override
      public Message.Builder clone_2() {
        AppMethodBeat.i(64206);
        Dept.Builder builder = clone_7();
        AppMethodBeat.o(64206);
        return builder;
      }

      @Override
      public MessageLite.Builder clone_5() {
        AppMethodBeat.i(64215);
        Dept.Builder builder = clone_7();
        AppMethodBeat.o(64215);
        return builder;
      }

      @Override
      public Object clone() throws CloneNotSupportedException {
        AppMethodBeat.i(64223);
        Dept.Builder builder = clone_7();
        AppMethodBeat.o(64223);
        return builder;
      }

      @Override
      public MessageLite getDefaultInstanceForType_2() {
        AppMethodBeat.i(64219);
        Dept defaultInstance = getDefaultInstanceForType_3();
        AppMethodBeat.o(64219);
        return defaultInstance;
      }

      @Override
      public AbstractMessage.Builder mergeFrom_2(Message other) {
        AppMethodBeat.i(64185);
        Dept.Builder builder = mergeFrom_6(other);
        AppMethodBeat.o(64185);
        return builder;
      }

      @Override
      public Message.Builder mergeFrom(Message other) {
        AppMethodBeat.i(64211);
        Dept.Builder builder = mergeFrom_6(other);
        AppMethodBeat.o(64211);
        return builder;
      }

      @Override
      public GeneratedMessageV3.Builder mergeUnknownFields_2(UnknownFieldSet unknownFields) {
        AppMethodBeat.i(64171);
        Dept.Builder builder = mergeUnknownFields_4(unknownFields);
        AppMethodBeat.o(64171);
        return builder;
      }

      @Override
      public Message.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        AppMethodBeat.i(64191);
        Dept.Builder builder = mergeUnknownFields_4(unknownFields);
        AppMethodBeat.o(64191);
        return builder;
      }

      @Override
      public Message.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        AppMethodBeat.i(64202);
        Dept.Builder builder = setField_3(field, value);
        AppMethodBeat.o(64202);
        return builder;
      }

      @Override
      public Message.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        AppMethodBeat.i(64196);
        Dept.Builder builder = setRepeatedField_3(field, index, value);
        AppMethodBeat.o(64196);
        return builder;
      }

      @Override
      public Message.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        AppMethodBeat.i(64193);
        Dept.Builder builder = setUnknownFields_3(unknownFields);
        AppMethodBeat.o(64193);
        return builder;
      }

      @Override
      public Message.Builder clear() {
        AppMethodBeat.i(64213);
        Dept.Builder builder = clear_5();
        AppMethodBeat.o(64213);
        return builder;
      }

      @Override
      public MessageLite.Builder clear_3() {
        AppMethodBeat.i(64218);
        Dept.Builder builder = clear_5();
        AppMethodBeat.o(64218);
        return builder;
      }

      @Override
      public Message.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        AppMethodBeat.i(64198);
        Dept.Builder builder = clearOneof_4(oneof);
        AppMethodBeat.o(64198);
        return builder;
      }

      @Override
      public AbstractMessageLite.Builder mergeFrom_3(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppMethodBeat.i(64221);
        Dept.Builder builder = mergeFrom_7(input, extensionRegistry);
        AppMethodBeat.o(64221);
        return builder;
      }

      @Override
      public Message.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppMethodBeat.i(64204);
        Dept.Builder builder = mergeFrom_7(input, extensionRegistry);
        AppMethodBeat.o(64204);
        return builder;
      }

      @Override
      public MessageLite.Builder mergeFrom_4(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppMethodBeat.i(64214);
        Dept.Builder builder = mergeFrom_7(input, extensionRegistry);
        AppMethodBeat.o(64214);
        return builder;
      }

      /**
       * Bit layout: 0x1 to 0x2000 are the fourteen string fields from departmentNumber to
       * displayNameEn. Then come 0x4000 empCount, 0x8000 hasSubs and 0x10000 id, followed by
       * 0x20000 to 0x80000 for departmentPathName, departmentPathNameEn and multiLang.
       */
      private int bitField0_;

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

      private int empCount_ ;

      private int hasSubs_ ;

      private long id_ ;

      private Object departmentPathName_ = "";

      private Object departmentPathNameEn_ = "";

      private Object multiLang_ = "";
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
