/*
 * A ContentProvider used only for its creation hook, which hands the context to McPreferences.init
 * when the system creates the provider. Every data operation is a no-op that returns null or zero.
 */
package com.drarezo.util

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

internal class McPreferencesInitializer : ContentProvider() {
  override fun onCreate(): Boolean {
    // ContentProvider.context is nullable; if it is null, init is skipped, yet onCreate still
    // reports success.
    context?.let { McPreferences.init(it) }
    return true
  }

  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
    return null
  }

  override fun getType(uri: Uri): String? {
    return null
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    return null
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
    return 0
  }

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
    return 0
  }
}
