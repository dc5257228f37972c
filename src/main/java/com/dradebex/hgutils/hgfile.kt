/*
 * Static file helpers built on hgcallme and hglog. getFile places a name under the app's external
 * Downloads files folder. readAll and readFile load a stream or a file into a byte array, and
 * their String variants decode as UTF-8. writeFile stores bytes or a UTF-8 string, and getUniqueId
 * keeps a random UUID saved in one of these files. Every helper except the String wrappers begins
 * with the same hook preamble as alwaysCallMe and runs its body only when hgcallme.callEnabled is
 * true. Otherwise the value-returning helpers throw KotlinNothingValueException and writeFile
 * throws a NullPointerException; errors inside a body are passed to hglog.d rather than rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.dradebex.hgutils

import android.os.Environment
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Arrays
import java.util.UUID

@KeepName
object hgfile {
  /**
   * In-memory copy of the id that getUniqueId returns. It is empty until the first call fills it,
   * and because it is a public var, emptying it makes the next getUniqueId call go back to the
   * file.
   */
  var uniqueIdCache = ""

  /**
   * Follows the same guarded sequence as hgconvert.alwaysCallMe. With callEnabled false, both !!
   * checks throw into catches, so the method still returns normally.
   */
  @JvmStatic
  fun alwaysCallMe() {
    try {
      if (hgcallme.hookEnabled) {
        var result: Unit? = null
        try {
          if (hgcallme.hookEnabled) {
            try {
              if (hgcallme.hookEnabled) {
                hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
              }
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
            val hookResult: Unit? = try {
              if (hgcallme.hookEnabled) {
                try {
                  hgcallme.AlwaysCallMe { hglog.d("") }
                  hglog.d("")
                  hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
                }
                catch (t: Throwable) {
                  hglog.d(t)
                }
              }
              if (hgcallme.callEnabled) {
                try {
                  hglog.d("")
                  Unit
                }
                catch (t: Throwable) {
                  hglog.d(t)
                  null
                }
              }
              else {
                null
              }
            }
            catch (t: Throwable) {
              hglog.d(t)
              null
            }
            hookResult!!
            hgcallme.AlwaysCallMe { hglog.d("") }
            hglog.d("")
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
        try {
          if (hgcallme.hookEnabled) {
            try {
              hgcallme.AlwaysCallMe { hglog.d("") }
              hglog.d("")
              hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
          }
          if (hgcallme.callEnabled) {
            try {
              hglog.d("")
              result = Unit
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
        // fails when the call was not enabled
        result!!

        hgcallme.AlwaysCallMe { hglog.d("") }

        hglog.d("")
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
  }

  @KeepName
  @JvmStatic
  fun getFile(fname: String): File {
    try {
      if (hgcallme.hookEnabled) {
        try {
          if (hgcallme.hookEnabled) {
            hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
        val hookResult: Unit? = try {
          if (hgcallme.hookEnabled) {
            try {
              hgcallme.AlwaysCallMe { hglog.d("") }
              hglog.d("")
              hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
          }
          if (hgcallme.callEnabled) {
            try {
              hglog.d("")
              Unit
            }
            catch (t: Throwable) {
              hglog.d(t)
              null
            }
          }
          else {
            null
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
          null
        }
        // A null hookResult (callEnabled false) throws here and is swallowed by the catch below.
        // The preamble therefore never stops getFile; only the check further down decides whether
        // the body runs.
        hookResult!!
        hgcallme.AlwaysCallMe { hglog.d("") }
        hglog.d("")
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    try {
      if (hgcallme.hookEnabled) {
        try {
          hgcallme.AlwaysCallMe { hglog.d("") }
          hglog.d("")
          hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
      // the body only runs while the call is enabled
      if (hgcallme.callEnabled) {
        try {
          try {
            // Only the parent is created as a directory, so with a slash in fname its folders
            // exist and the file itself can be read and written.
            val file = File(
                hgcontext.context
                    .getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS
                    ), fname
            )
            // If getExternalFilesDir returns null, File(null, fname) behaves as plain fname. When
            // fname then has no folder part, parent is null, parent.exists() throws, and the catch
            // falls back to File(fname).
            val parent = file.getParentFile()
            // A failed mkdirs is only reported, and the file is still returned, so the failure
            // shows up later when the file is read or written.
            if (!parent.exists() && !parent.mkdirs()) {
              Log.d(hglog.getTag(), hgutils.toString("create dirs failed", parent))
            }
            Log.d(hglog.getTag(), hgutils.toString(file))
            return file
          }
          catch (t: Throwable) {
            t.printStackTrace()
            return File(fname)
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    // Reached when callEnabled is false or an error escaped both returns above, so the caller gets
    // an exception instead of a File.
    throw KotlinNothingValueException()
  }


  @KeepName
  @JvmStatic
  fun readAll(inputStream: InputStream): ByteArray? {
    try {
      if (hgcallme.hookEnabled) {
        try {
          if (hgcallme.hookEnabled) {
            hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
        val hookResult: Unit? = try {
          if (hgcallme.hookEnabled) {
            try {
              hgcallme.AlwaysCallMe { hglog.d("") }
              hglog.d("")
              hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
          }
          if (hgcallme.callEnabled) {
            try {
              hglog.d("")
              Unit
            }
            catch (t: Throwable) {
              hglog.d(t)
              null
            }
          }
          else {
            null
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
          null
        }
        hookResult!!
        hgcallme.AlwaysCallMe { hglog.d("") }
        hglog.d("")
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    try {
      if (hgcallme.hookEnabled) {
        try {
          hgcallme.AlwaysCallMe { hglog.d("") }
          hglog.d("")
          hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
      // the body only runs while the call is enabled
      if (hgcallme.callEnabled) {
        try {
          // Stays null if something throws before a path assigns it; the catch swallows the error
          // and null is returned, which readAllString turns into a NullPointerException. The
          // stream is never closed here, so closing it is up to the caller.
          var result: ByteArray? = null
          try {
            val available = inputStream.available()

            // A file stream's available() is all that is left of it, so this path makes a single
            // read call. Other streams (a network one) may hold more than they tell of, and are read
            // in chunks below. bytesRead is logged next to available so a short read shows up in
            // the log.
            if (available > 0 && inputStream is FileInputStream) {
              result = ByteArray(available)
              // A short read leaves the tail of result as zeros, and a -1 leaves the whole array
              // as zeros. In both cases the array comes back at its full available size.
              val bytesRead = inputStream.read(result)
              hglog.d(available, bytesRead)
            }
            else {
              // The chunked path, also taken when available is 0. Each outer pass fills one
              // 10,240-byte buffer and keeps a copy of the filled part. For example, a 25,000-byte
              // stream gives passes of 10,240 (ending on a zero-length read), 10,240, and 4,520
              // (ending on -1), so allLength is 25,000. An empty stream ends on the first -1 and
              // yields an empty array.
              val list: ArrayList<ByteArray> = ArrayList()
              var allLength = 0
              var bytesRead: Int
              val buffer = ByteArray(1024 * 10)

              do {
                var offset = 0

                while (true) {
                  // When offset reaches buffer.size, the requested length is 0, so read returns 0
                  // and the loop breaks with bytesRead 0, which keeps the outer loop going.
                  bytesRead = inputStream.read(buffer, offset, buffer.size - offset)
                  if (bytesRead <= 0) {
                    break
                  }

                  offset += bytesRead
                }

                hglog.d(offset, bytesRead)
                if (offset > 0) {
                  allLength += offset
                  val finalBuffer = Arrays.copyOf(buffer, offset)
                  list.add(finalBuffer)
                }
              }
              // Only end of stream (-1) ends the outer loop. A 0 returned on a partly filled
              // buffer ends just that pass, and the next pass starts again at offset 0.
              while (bytesRead >= 0)

              // Joins the chunks in read order. This offset is a fresh write position in result,
              // separate from the per-buffer offset used in the loop.
              result = ByteArray(allLength)
              var offset = 0

              for (item in list) {
                System.arraycopy(item, 0, result, offset, item.size)
                offset += item.size
              }
            }
          }
          catch (t: Throwable) {
            hglog.d(t)
          }

          return result
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    throw KotlinNothingValueException()
  }

  @KeepName
  @JvmStatic
  fun readAllString(inputStream: InputStream): String {
    // The !! turns a null from readAll into a NullPointerException. String(ByteArray) in Kotlin
    // decodes as UTF-8.
    val bytes: ByteArray = readAll(inputStream)!!
    return String(bytes)
  }

  @KeepName
  @JvmStatic
  fun readFile(file: File): ByteArray? {
    try {
      if (hgcallme.hookEnabled) {
        try {
          if (hgcallme.hookEnabled) {
            hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
        val hookResult: Unit? = try {
          if (hgcallme.hookEnabled) {
            try {
              hgcallme.AlwaysCallMe { hglog.d("") }
              hglog.d("")
              hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
          }
          if (hgcallme.callEnabled) {
            try {
              hglog.d("")
              Unit
            }
            catch (t: Throwable) {
              hglog.d(t)
              null
            }
          }
          else {
            null
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
          null
        }
        hookResult!!
        hgcallme.AlwaysCallMe { hglog.d("") }
        hglog.d("")
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    try {
      if (hgcallme.hookEnabled) {
        try {
          hgcallme.AlwaysCallMe { hglog.d("") }
          hglog.d("")
          hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
      // the body only runs while the call is enabled
      if (hgcallme.callEnabled) {
        try {
          var bytes: ByteArray? = null
          try {
            // use closes the stream however the block ends. A missing or unreadable file makes
            // FileInputStream throw before bytes is set, so null is returned.
            FileInputStream(file).use { fis ->
              val size = file.length()
                  .toInt()
              // The size comes from file.length() cut to Int, so a length beyond the Int range
              // wraps. A negative wrapped size makes ByteArray throw, which also leads to a null
              // return.
              bytes = ByteArray(size)
              // A single read call is made. A count other than size is only passed to hglog.d, and
              // the array is returned with its unread tail as zeros; an empty file gives an empty
              // array.
              val read = fis.read(bytes)
              if (read != size) {
                hglog.d("文件读取可能出错了", arrayOf<Any>(read, size))
              }
            }
          }
          catch (t: Throwable) {
            hglog.d(t)
          }

          return bytes
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    throw KotlinNothingValueException()
  }

  @KeepName
  @JvmStatic
  fun readFileString(file: File): String {
    // Throws a NullPointerException when readFile returned null, for instance for a missing file.
    // Decoding is UTF-8, the same charset writeFile(File?, String) encodes with.
    val bytes: ByteArray = readFile(file)!!
    return String(bytes)
  }

  @KeepName
  @JvmStatic
  fun writeFile(
    file: File?,
    buffer: ByteArray?
  ) {
    // Set to Unit after the body runs, even when the write itself failed, so the final check fails
    // only when callEnabled is false.
    var result: Unit? = null
    try {
      if (hgcallme.hookEnabled) {
        try {
          if (hgcallme.hookEnabled) {
            hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
        val hookResult: Unit? = try {
          if (hgcallme.hookEnabled) {
            try {
              hgcallme.AlwaysCallMe { hglog.d("") }
              hglog.d("")
              hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
          }
          if (hgcallme.callEnabled) {
            try {
              hglog.d("")
              Unit
            }
            catch (t: Throwable) {
              hglog.d(t)
              null
            }
          }
          else {
            null
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
          null
        }
        hookResult!!
        hgcallme.AlwaysCallMe { hglog.d("") }
        hglog.d("")
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    try {
      if (hgcallme.hookEnabled) {
        try {
          hgcallme.AlwaysCallMe { hglog.d("") }
          hglog.d("")
          hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
      // the body only runs while the call is enabled
      if (hgcallme.callEnabled) {
        try {
          try {
            // FileOutputStream replaces any existing content. A null file or buffer, a missing
            // folder, or any IO error throws here and is swallowed by the catch, so the caller
            // sees no exception even though nothing was written.
            FileOutputStream(file).use { fos -> fos.write(buffer) }
          }
          catch (t: Throwable) {
            hglog.d(t)
          }
          result = Unit
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    // fails when the call was not enabled
    result!!
  }

  @KeepName
  @JvmStatic
  fun writeFile(
    file: File?,
    str: String
  ) {
    // Encodes as UTF-8, the charset readFileString decodes with, so a written string reads back
    // unchanged.
    val bytes: ByteArray = str.toByteArray()
    writeFile(file, bytes)
  }

  @KeepName
  fun getUniqueId(): String {
    try {
      if (hgcallme.hookEnabled) {
        try {
          if (hgcallme.hookEnabled) {
            hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
        val hookResult: Unit? = try {
          if (hgcallme.hookEnabled) {
            try {
              hgcallme.AlwaysCallMe { hglog.d("") }
              hglog.d("")
              hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
          }
          if (hgcallme.callEnabled) {
            try {
              hglog.d("")
              Unit
            }
            catch (t: Throwable) {
              hglog.d(t)
              null
            }
          }
          else {
            null
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
          null
        }
        hookResult!!
        hgcallme.AlwaysCallMe { hglog.d("") }
        hglog.d("")
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    try {
      if (hgcallme.hookEnabled) {
        try {
          hgcallme.AlwaysCallMe { hglog.d("") }
          hglog.d("")
          hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
      // the body only runs while the call is enabled
      if (hgcallme.callEnabled) {
        try {
          // Storage is consulted only while the cache is empty. Once the cache is set, every later
          // call returns it without touching the file.
          if (hgutils.isEmpty(uniqueIdCache)) {
            // getFile creates the macro folder if it is missing, so the writeFile call below can
            // create the file inside it.
            val file: File = getFile("macro/UniqueId")
            if (file.exists()) {
              // If the file exists but readFile fails, readFileString throws. The catch below
              // swallows that, and the method ends in KotlinNothingValueException instead of
              // generating a new id.
              uniqueIdCache = readFileString(file)
            }

            // A value from the file that hgutils.isEmpty still rejects is replaced by a new UUID
            // and written over the file. A failed write is swallowed inside writeFile, so the id
            // is returned but not saved for a later process.
            if (hgutils.isEmpty(uniqueIdCache)) {
              uniqueIdCache = UUID.randomUUID()
                  .toString()
              writeFile(file, uniqueIdCache)
            }

            hglog.d(uniqueIdCache)
          }

          return uniqueIdCache
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
    // Reached when callEnabled is false or the body threw.
    throw KotlinNothingValueException()
  }
}
