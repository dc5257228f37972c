/*
 * Exposes a list of OrganizationUser records through the Android Cursor interface, one row per
 * list element and twelve fixed string columns. Row movement goes through moveToPosition, which
 * keeps mPos between -1 and getCount(). Every typed getter goes through get, which checks the
 * column and row and then maps the column name to a getter on the current user. Observers
 * registered on the DataSetObservable are notified by deactivate, close and requery. The nested
 * Storage class collects users for one department id under a class-wide lock and notifies its own
 * observers when a batch is added or the store is reset.
 */
package com.branoro.model;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class PagerUserData implements Cursor {
	public static final int PAGE_SIZE = 20;
	private static final String TAG = "PagerUserData";
	/**
	 * Array order sets the column indexes, from 0 for "uid" to 11 for "appkey". Each name here
	 * must also appear as a case in get's switch.
	 */
	private static final String[] USER_PROJECTION = {
			"uid",
			"id",
			"cn",
			"employeeNumber",
			"mail",
			"mobile",
			"en",
			"photo",
			"departmentId",
			"positionName",
			"positionnameEn",
			"appkey"
	};
	private final DataSetObservable mDataSetObservable = new DataSetObservable();
	/**
	 * Never null after construction, because a null argument is replaced by an empty list. The
	 * list passed in is stored as the same reference.
	 */
	private List<OrganizationUser> mData;
	private boolean mClosed;
	private Bundle mExtras = Bundle.EMPTY;
	/**
	 * Set only through setPage. Starting at -1 keeps hasNextPage false until a positive page is
	 * set.
	 */
	private int mPage = -1;
	/**
	 * -1 means before the first row and getCount() means after the last row. Only values in
	 * between can be read.
	 */
	private int mPos = -1;

	public PagerUserData(@Nullable List<OrganizationUser> data) {
		AppMethodBeat.i(65356);
		if (data == null) {
			data = new ArrayList<>();
		}
		mData = data;
		AppMethodBeat.o(65356);
	}

	/**
	 * All typed getters call this method. It checks the column index and then the current row, and
	 * reads the matching field of the user at mPos. Example: with 3 users and mPos 1, get(2)
	 * resolves to "cn" and returns the second user's getCn().
	 */
	private Object get(int column) {
		AppMethodBeat.i(65404);
		if (column < 0 || column >= getColumnCount()) {
			CursorIndexOutOfBoundsException e = new CursorIndexOutOfBoundsException("Requested column: "
					+ column + ", # of columns: " + getColumnCount());
			AppMethodBeat.o(65404);
			throw e;
		}
		if (mPos < 0) {
			CursorIndexOutOfBoundsException e = new CursorIndexOutOfBoundsException("Before first row.");
			AppMethodBeat.o(65404);
			throw e;
		}
		if (mPos >= getCount()) {
			CursorIndexOutOfBoundsException e = new CursorIndexOutOfBoundsException("After last row.");
			AppMethodBeat.o(65404);
			throw e;
		}

		// Fields are chosen by column name rather than by index, so reordering USER_PROJECTION
		// keeps each name tied to the same field.
		String columnName = getColumnName(column);
		switch (columnName){
            case "uid":
                String uid = mData.get(mPos).getUid();
                AppMethodBeat.o(65404);
                return uid;
            case "id":
                // The "id" column is filled from getEmpId.
                String id = mData.get(mPos).getEmpId();
                AppMethodBeat.o(65404);
                return id;
            case "cn":
                String cn = mData.get(mPos).getCn();
                AppMethodBeat.o(65404);
                return cn;
            case "employeeNumber":
                String employeenumber = mData.get(mPos).getEmployeenumber();
                AppMethodBeat.o(65404);
                return employeenumber;
            case "mail":
                String mail = mData.get(mPos).getMail();
                AppMethodBeat.o(65404);
                return mail;
            case "mobile":
                String mobile = mData.get(mPos).getMobile();
                AppMethodBeat.o(65404);
                return mobile;
            case "en":
                String en = mData.get(mPos).getEn();
                AppMethodBeat.o(65404);
                return en;
            case "photo":
                String photo = mData.get(mPos).getPhoto();
                AppMethodBeat.o(65404);
                return photo;
            case "departmentId":
                String deptId = mData.get(mPos).getDeptId();
                AppMethodBeat.o(65404);
                return deptId;
            case "positionName":
                String positionnameOriginal = mData.get(mPos).getPositionnameOriginal();
                AppMethodBeat.o(65404);
                return positionnameOriginal;
            case "positionnameEn":
                String positionNameEn = mData.get(mPos).getPositionNameEn();
                AppMethodBeat.o(65404);
                return positionNameEn;
            case "appkey":
                String appkey = mData.get(mPos).getAppkey();
                AppMethodBeat.o(65404);
                return appkey;
            // Reached only if a projection name has no case here. It is reported the same way as
            // an out-of-range column.
            default:
                CursorIndexOutOfBoundsException e = new CursorIndexOutOfBoundsException("Requested column: "
                        + column + ", # of columns: " + getColumnCount());
                AppMethodBeat.o(65404);
                throw e;
        }
	}

	/**
	 * Maps a value's boxed Java type to a Cursor FIELD_TYPE constant. get only ever returns
	 * Strings or null, so getType yields FIELD_TYPE_STRING or FIELD_TYPE_NULL.
	 */
	private int getTypeOfObject(Object obj) {
		if (obj == null) {
			return FIELD_TYPE_NULL;
		} else if (obj instanceof byte[]) {
			return FIELD_TYPE_BLOB;
		} else if (obj instanceof Float || obj instanceof Double) {
			return FIELD_TYPE_FLOAT;
		} else if (obj instanceof Long || obj instanceof Integer
				|| obj instanceof Short || obj instanceof Byte) {
			return FIELD_TYPE_INTEGER;
		} else {
			return FIELD_TYPE_STRING;
		}
	}

	@Override
	public void close() {
		AppMethodBeat.i(65386);
		// Nothing apart from isClosed reads this flag, so rows can still be read after close.
		mClosed = true;
		deactivate();
		AppMethodBeat.o(65386);
	}

	@Override
	public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
		AppMethodBeat.i(65372);
		UnsupportedOperationException e = new UnsupportedOperationException("copyStringToBuffer is not supported");
		AppMethodBeat.o(65372);
		throw e;
	}

	@Override
	@Deprecated
	public void deactivate() {
		AppMethodBeat.i(65382);
		// Only notifies observers. The rows and the position stay unchanged.
		mDataSetObservable.notifyInvalidated();
		AppMethodBeat.o(65382);
	}

	@Override
	public byte[] getBlob(int column) {
		return null;
	}

	@Override
	public int getColumnCount() {
		AppMethodBeat.i(65371);
		// Always 12, the length of USER_PROJECTION.
		int length = getColumnNames().length;
		AppMethodBeat.o(65371);
		return length;
	}

	@Override
	public int getColumnIndex(String columnName) {
		AppMethodBeat.i(65368);
		final String[] columnNames = getColumnNames();
		int length = columnNames.length;
		for (int i = 0; i < length; i++) {
			// The match ignores case, so "MAIL" finds index 4. The first match wins, and -1 means
			// there is no such column.
			if (columnNames[i].equalsIgnoreCase(columnName)) {
				AppMethodBeat.o(65368);
				return i;
			}
		}
		AppMethodBeat.o(65368);
		return -1;
	}

	@Override
	public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
		AppMethodBeat.i(65369);
		final int index = getColumnIndex(columnName);
		if (index < 0) {
			// The column list is built only for the error message. If building it fails, the
			// failure is logged and the exception is still thrown with an empty list.
			String availableColumns = "";
			try {
				availableColumns = Arrays.toString(getColumnNames());
			} catch (Exception e) {
				Log.d(TAG, "Cannot collect column names for debug purposes", e);
			}
			IllegalArgumentException e = new IllegalArgumentException("column '" + columnName
					+ "' does not exist. Available columns: " + availableColumns);
			AppMethodBeat.o(65369);
			throw e;
		}
		AppMethodBeat.o(65369);
		return index;
	}

	@Override
	public String getColumnName(int columnIndex) {
		AppMethodBeat.i(65370);
		// There is no bounds check here. An index outside 0..11 throws
		// ArrayIndexOutOfBoundsException from the array access.
		String columnName = getColumnNames()[columnIndex];
		AppMethodBeat.o(65370);
		return columnName;
	}

	@Override
	public String[] getColumnNames() {
		// Returns the shared static array itself.
		return USER_PROJECTION;
	}

	@Override
	public int getCount() {
		AppMethodBeat.i(65357);
		int size = mData.size();
		AppMethodBeat.o(65357);
		return size;
	}

	@Override
	public double getDouble(int column) {
		AppMethodBeat.i(65379);
		// Null maps to 0.0. Column values are strings, so they are parsed, and a non-numeric one
		// such as a mail address throws NumberFormatException.
		Object value = get(column);
		if (value == null) {
			AppMethodBeat.o(65379);
			return 0.0;
		} else if (value instanceof Number) {
			double doubleValue = ((Number) value).doubleValue();
			AppMethodBeat.o(65379);
			return doubleValue;
		}
		double parseDouble = Double.parseDouble(value.toString());
		AppMethodBeat.o(65379);
		return parseDouble;
	}

	@Override
	public Bundle getExtras() {
		return mExtras;
	}

	@Override
	public float getFloat(int column) {
		AppMethodBeat.i(65378);
		// Follows the same rules as getDouble: null gives 0 and any other value is parsed.
		Object value = get(column);
		if (value == null) {
			AppMethodBeat.o(65378);
			return 0.0f;
		} else if (value instanceof Number) {
			float floatValue = ((Number) value).floatValue();
			AppMethodBeat.o(65378);
			return floatValue;
		}
		float parseFloat = Float.parseFloat(value.toString());
		AppMethodBeat.o(65378);
		return parseFloat;
	}

	@Override
	public int getInt(int column) {
		AppMethodBeat.i(65375);
		// Example: a field holding "1024" returns 1024, a null field returns 0, and "abc" throws
		// NumberFormatException.
		Object value = get(column);
		if (value == null) {
			AppMethodBeat.o(65375);
			return 0;
		} else if (value instanceof Number) {
			int intValue = ((Number) value).intValue();
			AppMethodBeat.o(65375);
			return intValue;
		}
		int parseInt = Integer.parseInt(value.toString());
		AppMethodBeat.o(65375);
		return parseInt;
	}

	@Override
	public long getLong(int column) {
		AppMethodBeat.i(65377);
		// Follows the same null and parse rules as getInt, with a 64-bit range.
		Object value = get(column);
		if (value == null) {
			AppMethodBeat.o(65377);
			return 0;
		} else if (value instanceof Number) {
			long longValue = ((Number) value).longValue();
			AppMethodBeat.o(65377);
			return longValue;
		}
		long parseLong = Long.parseLong(value.toString());
		AppMethodBeat.o(65377);
		return parseLong;
	}

	@Override
	public Uri getNotificationUri() {
		AppMethodBeat.i(65397);
		UnsupportedOperationException e = new UnsupportedOperationException("getNotificationUri is not supported");
		AppMethodBeat.o(65397);
		throw e;
	}

	@Override
	public final int getPosition() {
		return mPos;
	}

	@Override
	public short getShort(int column) {
		AppMethodBeat.i(65374);
		// Short.parseShort also rejects values outside -32768..32767 with NumberFormatException.
		Object value = get(column);
		if (value == null) {
			AppMethodBeat.o(65374);
			return 0;
		} else if (value instanceof Number) {
			short shortValue = ((Number) value).shortValue();
			AppMethodBeat.o(65374);
			return shortValue;
		}
		short parseShort = Short.parseShort(value.toString());
		AppMethodBeat.o(65374);
		return parseShort;
	}

	@Override
	public String getString(int column) {
		AppMethodBeat.i(65373);
		// A null field comes back as null, not as an empty string.
		Object value = get(column);
		if (value == null) {
			AppMethodBeat.o(65373);
			return null;
		}
		String string = value.toString();
		AppMethodBeat.o(65373);
		return string;
	}

	@Override
	public int getType(int column) {
		AppMethodBeat.i(65380);
		// Because this calls get, it throws the same exceptions for a bad column or an off-row
		// position.
		int typeOfObject = getTypeOfObject(get(column));
		AppMethodBeat.o(65380);
		return typeOfObject;
	}

	@Override
	public boolean getWantsAllOnMoveCalls() {
		return false;
	}

	public boolean hasNextPage() {
		// True only after setPage has been given a positive value. The initial -1 and 0 both mean
		// there is no further page.
		return mPage > 0;
	}

	@Override
	public final boolean isAfterLast() {
		AppMethodBeat.i(65367);
		// An empty cursor reports both before-first and after-last, whichever sentinel mPos holds.
		if (getCount() == 0) {
			AppMethodBeat.o(65367);
			return true;
		}
		boolean afterLast = mPos == getCount();
		AppMethodBeat.o(65367);
		return afterLast;
	}

	@Override
	public final boolean isBeforeFirst() {
		AppMethodBeat.i(65366);
		if (getCount() == 0) {
			AppMethodBeat.o(65366);
			return true;
		}
		boolean beforeFirst = mPos == -1;
		AppMethodBeat.o(65366);
		return beforeFirst;
	}

	@Override
	public boolean isClosed() {
		return mClosed;
	}

	@Override
	public final boolean isFirst() {
		AppMethodBeat.i(65364);
		// The count check stops an empty cursor from reporting first after moveToFirst has left
		// mPos at 0.
		boolean first = mPos == 0 && getCount() != 0;
		AppMethodBeat.o(65364);
		return first;
	}

	@Override
	public final boolean isLast() {
		AppMethodBeat.i(65365);
		int count = getCount();
		// Without the count check, an empty cursor at position -1 would satisfy mPos == count - 1.
		boolean last = mPos == count - 1 && count != 0;
		AppMethodBeat.o(65365);
		return last;
	}

	@Override
	public boolean isNull(int column) {
		AppMethodBeat.i(65381);
		boolean isNull = get(column) == null;
		AppMethodBeat.o(65381);
		return isNull;
	}

	@Override
	public final boolean move(int offset) {
		AppMethodBeat.i(65358);
		// A relative move clamps instead of throwing. Example: with 5 rows and mPos 3, move(4)
		// asks for 7, leaves mPos at 5 and returns false.
		boolean moveToPosition = moveToPosition(mPos + offset);
		AppMethodBeat.o(65358);
		return moveToPosition;
	}

	@Override
	public final boolean moveToFirst() {
		AppMethodBeat.i(65360);
		boolean moveToPosition = moveToPosition(0);
		AppMethodBeat.o(65360);
		return moveToPosition;
	}

	@Override
	public final boolean moveToLast() {
		AppMethodBeat.i(65361);
		// On an empty cursor this asks for -1, so mPos becomes -1 and the result is false.
		boolean moveToPosition = moveToPosition(getCount() - 1);
		AppMethodBeat.o(65361);
		return moveToPosition;
	}

	@Override
	public final boolean moveToNext() {
		AppMethodBeat.i(65362);
		boolean moveToPosition = moveToPosition(mPos + 1);
		AppMethodBeat.o(65362);
		return moveToPosition;
	}

	/**
	 * Clamps out-of-range targets to the sentinel positions. Anything at or past the count becomes
	 * getCount() and anything negative becomes -1; both return false. Any valid target, including
	 * the current one, returns true.
	 */
	@Override
	public final boolean moveToPosition(int position) {
		AppMethodBeat.i(65359);
		int count = getCount();
		if (position >= count) {
			mPos = count;
			AppMethodBeat.o(65359);
			return false;
		} else if (position < 0) {
			mPos = -1;
			AppMethodBeat.o(65359);
			return false;
		} else if (position == mPos) {
			AppMethodBeat.o(65359);
			return true;
		} else {
			mPos = position;
			AppMethodBeat.o(65359);
			return true;
		}
	}

	@Override
	public final boolean moveToPrevious() {
		AppMethodBeat.i(65363);
		boolean moveToPosition = moveToPosition(mPos - 1);
		AppMethodBeat.o(65363);
		return moveToPosition;
	}

	@Override
	public void registerContentObserver(ContentObserver observer) {
		AppMethodBeat.i(65388);
		// Content observers, notification URIs and copyStringToBuffer all throw. Change
		// notification is available only through DataSetObservers.
		UnsupportedOperationException exception = new UnsupportedOperationException("registerContentObserver is not supported");
		AppMethodBeat.o(65388);
		throw exception;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		AppMethodBeat.i(65392);
		mDataSetObservable.registerObserver(observer);
		AppMethodBeat.o(65392);
	}

	@Override
	@Deprecated
	public boolean requery() {
		AppMethodBeat.i(65384);
		// Does not reload mData. It only tells observers the data changed, and it always returns
		// true.
		mDataSetObservable.notifyChanged();
		AppMethodBeat.o(65384);
		return true;
	}

	@Override
	public Bundle respond(Bundle bundle) {
		// Ignores the request and replies with an empty bundle.
		return Bundle.EMPTY;
	}

	@Override
	public void setExtras(Bundle extras) {
		// Replacing null with Bundle.EMPTY means getExtras never returns null.
		mExtras = extras != null ? extras : Bundle.EMPTY;
	}

	@Override
	public void setNotificationUri(ContentResolver cr, Uri uri) {
		AppMethodBeat.i(65395);
		UnsupportedOperationException e = new UnsupportedOperationException("setNotificationUri is not supported");
		AppMethodBeat.o(65395);
		throw e;
	}

	public void setPage(int page) {
		// The value is not validated. hasNextPage treats any value above 0 as another page.
		mPage = page;
	}

	@Override
	public void unregisterContentObserver(ContentObserver observer) {
		AppMethodBeat.i(65390);
		UnsupportedOperationException e = new UnsupportedOperationException("unregisterContentObserver is not supported");
		AppMethodBeat.o(65390);
		throw e;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		AppMethodBeat.i(65393);
		mDataSetObservable.unregisterObserver(observer);
		AppMethodBeat.o(65393);
	}

	/**
	 * Holds the users gathered for the currently selected department. setDeptId switches
	 * department and arms a clear. add appends a batch only if it is tagged with the current
	 * department, and getValue returns a snapshot copy. Locking methods synchronize on
	 * Storage.class, so every Storage instance shares one lock.
	 */
	public static class Storage {
		private final DataSetObservable mDataSetObservable = new DataSetObservable();
		private int mPage = 0;
		private String mDeptId = null;
		private ArrayList<OrganizationUser> mValue = new ArrayList<>();
		/**
		 * Set when the department changes. The next matching add empties mValue before appending,
		 * so the old rows stay visible until new ones arrive.
		 */
		private boolean mClearFlag = false;
		private Exception mThrowable;
		private boolean mThrowException = false;

		public Storage() {
			AppMethodBeat.i(65823);
			AppMethodBeat.o(65823);
		}

		public void add(String deptId, Collection<OrganizationUser> body) {
			AppMethodBeat.i(65824);
			synchronized (Storage.class) {
				// A batch for any other department id is dropped without notifying observers.
				// Example: after setDeptId("B"), add("A", users) does nothing, while add("B",
				// users) clears the old rows and then appends.
				if (TextUtils.equals(mDeptId, deptId)) {
					if (mClearFlag) {
						mClearFlag = false;
						mValue.clear();
					}
					// A null body still performs an armed clear and still notifies observers.
					if (body != null) {
						mValue.addAll(body);
					}
					mDataSetObservable.notifyChanged();
				}
			}
			AppMethodBeat.o(65824);
		}

		public void destroy() {
			AppMethodBeat.i(65825);
			synchronized (Storage.class) {
				// Returns to the initial state and sends an invalidation instead of a change
				// notification. mClearFlag is left as it was.
				mDeptId = null;
				mPage = 0;
				mValue.clear();
				mDataSetObservable.notifyInvalidated();
			}
			AppMethodBeat.o(65825);
		}

		public String getDeptId() {
			return mDeptId;
		}

		public final void setDeptId(String deptId) {
			AppMethodBeat.i(65827);
			synchronized (Storage.class) {
				// The same id, null included, is a no-op that keeps the page and rows. A different
				// id resets the page to 0 and arms the clear.
				if (!TextUtils.equals(mDeptId, deptId)) {
					mDeptId = deptId;
					mPage = 0;
					mClearFlag = true;
				}
			}
			AppMethodBeat.o(65827);
		}

		public int getPage() {
			return mPage;
		}

		public void setPage(int page) {
			synchronized (Storage.class) {
				mPage = page;
			}
		}

		@Nullable
		public Exception getException() {
			return mThrowable;
		}

		public void setException(Exception throwable) {
			mThrowable = throwable;
		}

		public List<OrganizationUser> getValue() {
			AppMethodBeat.i(65826);
			ArrayList<OrganizationUser> organizationUsers;
			synchronized (Storage.class) {
				// The copy is taken under the lock, so callers can iterate it while add runs on
				// another thread.
				organizationUsers = new ArrayList<>(mValue);
			}
			AppMethodBeat.o(65826);
			return organizationUsers;
		}

		public void registerDataSetObserver(DataSetObserver observer) {
			AppMethodBeat.i(65828);
			mDataSetObservable.registerObserver(observer);
			AppMethodBeat.o(65828);
		}

		public void unregisterDataSetObserver(DataSetObserver observer) {
			AppMethodBeat.i(65829);
			mDataSetObservable.unregisterObserver(observer);
			AppMethodBeat.o(65829);
		}

		public boolean isThrowException() {
			return mThrowException;
		}

		public void setThrowException(boolean throwException) {
			mThrowException = throwException;
		}
	}
}
