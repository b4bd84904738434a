package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class b_2 extends v {
  private static final int d_3 =
          (ContentResolver.SCHEME_FILE + ":///" + "android_asset" + "/").length();

  private final Object b = new Object();
  private final Context a;
  private AssetManager c;

  b_2(Context context) {
    this.a = context;
  }

  static String j(t request) {
    return request.d.toString().substring(d_3);
  }

  @Override public boolean c(t request) {
    Uri uri = request.d;
    return (ContentResolver.SCHEME_FILE.equals(uri.getScheme())
            && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override public v.a_2 f(t request, int networkPolicy) throws IOException {
    // The AssetManager is fetched lazily, with the check repeated under lock b so it is fetched
    // only once.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }
    d.s source = d.l.k(c.open(j(request)));
    return new v.a_2(source, Picasso.d_2.DISK);
  }
}
