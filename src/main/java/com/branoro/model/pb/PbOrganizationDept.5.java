package com.branoro.model.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * This class holds the Dept message type and its descriptor. Dept's string fields are stored
 * lazily as either String or ByteString, and presence is tracked in bitField0_.
 */
public final class PbOrganizationDept {
	private static final Descriptors.Descriptor internal_static_Dept_descriptor;

	/**
	 * Each string field lives in an Object slot that holds either a String or a ByteString.
	 * Presence is tracked per field in bitField0_.
	 */
	public static final class Dept extends
			GeneratedMessageV3 implements DeptOrBuilder {

		/**
		 * These fields are volatile because the getters may swap a stored value between String and
		 * ByteString. A thread reading the field then sees either the old object or the new one in
		 * full.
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
		private int bitField0_;

		/**
		 * The builder mirrors the message's fields and keeps its own presence bits. Each clear
		 * method resets one bit and one value and then calls onChanged.
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder implements
				DeptOrBuilder {

			/**
			 * This builder's bit numbering must agree with the hasX methods and clear masks below.
			 * For example, mail is bit 3, so its mask is 0x00000008.
			 */
			private int bitField0_;

			private int empCount_;
			private int hasSubs_;
			private long id_;

			/**
			 * Unlike the message's fields, these are plain and not volatile, so a builder should
			 * be used by one thread at a time.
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

			private Object departmentPathName_;
			private Object departmentPathNameEn_;

			private Object multiLang_;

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

			@Override
			public AbstractMessage.Builder clearOneof_3(Descriptors.OneofDescriptor descriptor) {
				// This only forwards to clearOneof_4 and keeps the tracing pair around the call.
				// The returned builder is whatever that method returns.
				AppMethodBeat.i(64188);
				Builder builder = clearOneof_4(descriptor);
				AppMethodBeat.o(64188);
				return builder;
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
			public AbstractMessage.Builder clone_6() {
				AppMethodBeat.i(64189);
				// This forwards to clone_7, so the copy and what it holds are decided there.
				Builder builder = clone_7();
				AppMethodBeat.o(64189);
				return builder;
			}

			@Override
			public Message getDefaultInstanceForType() {
				AppMethodBeat.i(64220);
				// This forwards to getDefaultInstanceForType_3. It is the same default instance
				// whose getters the clear methods use for reset values.
				Dept dept = getDefaultInstanceForType_3();
				AppMethodBeat.o(64220);
				return dept;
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

		}
	}
}
