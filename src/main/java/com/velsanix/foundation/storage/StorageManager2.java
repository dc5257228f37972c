/*
 * Reads stored map content either straight from files or through MapDataStore.getInstance(),
 * choosing the route by a mode taken from SystemConfig. A caller gets the shared instance, calls
 * init with a Context, then reads. init opens the store for modes 1 and 2, and finalize closes it
 * for those same modes. Before init runs the mode stays 0, so reads go to the file system.
 */
package com.velsanix.foundation.storage;

import android.content.Context;

import com.velsanix.foundation.utils.MapDataStore;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Handler;

public class StorageManager2 {
  private static StorageManager2 instance;
  private Context context = null;
  private int mode = 0;

  public static StorageManager2 getInstance() {
    AppMethodBeat.i(5287);
    if (instance == null) {
        instance = new StorageManager2();
    }
    StorageManager2 storageManager2 = instance;
    AppMethodBeat.o(5287);
    return storageManager2;
  }

  @Override
  public void finalize() {
    AppMethodBeat.i(5292);
    if (1 == this.mode || 2 == this.mode) {
      MapDataStore.getInstance().close();
    }
    AppMethodBeat.o(5292);
  }

  public void init(Context context) {
    AppMethodBeat.i(5289);
    this.context = context;
    // This fixes the read route for later calls. Any value other than 0, 1 or 2 makes readContent
    // return an empty string.
    this.mode = Integer.valueOf(SystemConfig.getInstance().getConfigSource()).intValue();
    if (1 == this.mode || 2 == this.mode) {
      MapDataStore.getInstance().open(this.context);
    }
    AppMethodBeat.o(5289);
  }

  public String readContent(String url) {
    AppMethodBeat.i(5294);
    String strContent = "";
    switch (this.mode) {
      case 0:
        File file = new File(url);
        if (file.exists()) {
          strContent = RemoteDataLoader.readFileToString(url);
          break;
        }
        break;
      case 1:
      case 2:
        strContent = MapDataStore.getInstance().queryString(url);
        break;
    }
    AppMethodBeat.o(5294);
    return strContent;
  }

  public byte[] readBytes(String url) {
    return null;
  }

  public boolean dispatch(Handler handler, String pkg, String token) {
    return true;
  }

  public InputStream openStream(String url) {
    return null;
  }
}
