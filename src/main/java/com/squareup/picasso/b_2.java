package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class b_2 extends RequestHandler {
  private static final int d_3 =
          (ContentResolver.SCHEME_FILE + ":///" + "android_asset" + "/").length();

  private final Object b = new Object();
  private final Context a;
  private AssetManager c;

  b_2(Context context) {
    this.a = context;
  }

  static String j(Request request) {
    return request.uri.toString().substring(d_3);
  }

  @Override public boolean canHandleRequest(Request request) {
    Uri uri = request.uri;
    return (ContentResolver.SCHEME_FILE.equals(uri.getScheme())
            && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
    // The AssetManager is fetched lazily, with the check repeated under lock b so it is fetched
    // only once.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }
    okio.Source source = okio.Okio.source(c.open(j(request)));
    return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
  }
}
