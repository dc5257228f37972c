/*
 * Serializable holder for a contact card's extra data. It holds a list of Field entries (each a
 * code, name, value, category, order and optional JSON extra), an optional PhoneArea, a flag for
 * showing empty fields, a cache interval, an access uid and a last update time. All members are
 * plain getters and setters with no checks. The list and nested objects are stored and returned by
 * reference, so a caller's later changes to them show up here.
 */
package com.branoro.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

public class VCardExtInfo implements Serializable {

	public static final int  FIELD_CATEGORY_BASE = 1;//员工基础属性
	public static final int  FIELD_CATEGORY_EXT = 2;//员工自定扩展属性
	public static final int  FIELD_CATEGORY_EXT_LINK = 3;//员工外部用户自定义属性
	public static final int  FIELD_CATEGORY_OHTHOR = 4;//员工其它扩展属性

	private List<Field> fieldList;

	private PhoneArea phoneArea;
	/** 是否显示空字段 **/

	private boolean isDisplayNull;

	private long cacheInterval;
	private String accessUid;

	/**
	 * Protected rather than private, so subclasses and classes in this package can set it without
	 * the setter.
	 */
	protected long lastUpdateTime;
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}


	/**
	 * Static nested class, so it can be created without a VCardExtInfo instance; every field
	 * starts as null or 0 until its setter is called.
	 */
	public static class PhoneArea {

		/**
		 * 省
		 */
		private String province;

		/**
		 * 市
		 */
		private String city;

		private int idx;

		/**
		 * 号码段
		 */
		private int number;
		/**
		 * 邮编
		 */
		private String postCode;

		/**
		 * id
		 */
		private String id;

		/**
		 * 运营商
		 */
		private String operator;

		/**
		 * 地区区号
		 */
		private String areaCode;

		/**
		 * 最后更新时间
		 */
		private long lastUpdated;

		public String getAreaCode() {
			return areaCode;
		}

		public String getCity() {
			return city;
		}

		public String getId() {
			return id;
		}

		public int getIdx() {
			return idx;
		}

		public long getLastUpdated() {
			return lastUpdated;
		}

		public int getNumber() {
			return number;
		}

		public String getOperator() {
			return operator;
		}

		public String getPostCode() {
			return postCode;
		}

		public String getProvince() {
			return province;
		}

		public void setAreaCode(String areaCode) {
			this.areaCode = areaCode;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIdx(int idx) {
			this.idx = idx;
		}

		public void setLastUpdated(long lastUpdated) {
			this.lastUpdated = lastUpdated;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public void setOperator(String operator) {
			this.operator = operator;
		}

		public void setPostCode(String postCode) {
			this.postCode = postCode;
		}

		public void setProvince(String province) {
			this.province = province;
		}

	}

	/**
	 * The FD_ constants below are the code strings a fieldCode can hold for the standard fields; a
	 * short number has two separate codes, FD_Tel_Short and FD_ShortPhone.
	 */
	public static class Field {
		/**
		 * 手机
		 */
		public final static String FIELD_CODE_MODILE = "FD_Mobile";
		/**
		 * 工号
		 */
		public final static String FIELD_CODE_EMP_NO = "FD_EmpNo";
		/**
		 * 工位
		 */
		public final static String FIELD_CODE_OFFICE = "FD_Office";
		/**
		 * 邮箱
		 */
		public final static String FIELD_CODE_EMAIL = "FD_Email";
		/**
		 * 电话
		 */
		public final static String FIELD_CODE_TEL = "FD_Tel";
		/**
		 * 虚拟短号
		 */
		public final static String FIELD_CODE_TEL_SHORT = "FD_Tel_Short";
		/**
		 * 账号
		 */
		public final static String FIELD_CODE_ACCOUNT   = "FD_Account";

		/**
		 * 职位
		 */
		public final static String FIELD_CODE_POSITION   = "FD_Position";

		/**
		 * 部门
		 */
		public final static String FIELD_CODE_DEPT  = "FD_Dept";

		/**
		 * 员工状态码
		 */
		public final static String FIELD_CODE_EMP_STATUS = "FD_EmpStatus";
		/**
		 * 短号
		 */
		public final static String FIELD_CODE_SHORT_PHONE = "FD_ShortPhone";
		private String fieldCode;
		private String fieldValue;
		private String id;
		/**
		 * 取值见 VCardExtInfo 的 FIELD_CATEGORY_* 常量
		 */
		private int fieldCategory;
		private String fieldName;
		/**
		 * Ordering value of the field; nothing in this class sorts by it.
		 */
		private int sequence;
		private JsonElement fieldExtra;

		public String getFieldCode() {
			return fieldCode;
		}

		public String getFieldValue() {
			return fieldValue;
		}

		@Nullable
		public JsonElement getFieldExtra() {
			return fieldExtra;
		}

		public int getFieldCategory() {
			return fieldCategory;
		}

		public String getFieldName() {
			return fieldName;
		}

		public String getId() {
			return id;
		}

		public int getSequence() {
			return sequence;
		}

		public void setFieldCategory(int fieldCategory) {
			this.fieldCategory = fieldCategory;
		}

		public void setFieldCode(String fieldCode) {
			this.fieldCode = fieldCode;
		}

		public void setFieldExtra(JsonElement fieldExtra) {
			this.fieldExtra = fieldExtra;
		}

		public void setFieldName(String fieldName) {
			this.fieldName = fieldName;
		}

		public void setFieldValue(String fieldValue) {
			this.fieldValue = fieldValue;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setSequence(int sequence) {
			this.sequence = sequence;
		}

	}

	public String getAccessUid() {
		return accessUid;
	}

	public long getCacheInterval() {
		return cacheInterval;
	}

	/**
	 * Returns the stored list itself, possibly null; adding or removing items changes this
	 * object's list.
	 */
	public List<Field> getFieldList() {
		return fieldList;
	}

	public PhoneArea getPhoneArea() {
		return phoneArea;
	}

	/**
	 * Reports false until setIsDisplayNull is called.
	 */
	public boolean isDisplayNull() {
		return isDisplayNull;
	}

	public void setAccessUid(String accessUid) {
		this.accessUid = accessUid;
	}

	public void setCacheInterval(long cacheInterval) {
		this.cacheInterval = cacheInterval;
	}

	public void setFieldList(List<Field> fieldList) {
		this.fieldList = fieldList;
	}

	public void setIsDisplayNull(boolean isDisplayNull) {
		this.isDisplayNull = isDisplayNull;
	}

	public void setPhoneArea(PhoneArea phoneArea) {
		this.phoneArea = phoneArea;
	}
}
