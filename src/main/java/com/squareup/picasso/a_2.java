package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Represents a single image loading action.
 *
 * @param <T> The hosting target
 */
abstract class a_2<T> {
  /**
   * Carries its action so that a collected target polled from the reference queue leads back to
   * the load it belonged to.
   */
  static class a_3<M> extends WeakReference<M> {
    final a_2 a;

    a_3(a_2 action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.a = action;
    }
  }

  final Picasso a;
  final Request b;
  final WeakReference<T> c;
  final boolean d;
  final int e;
  final int f;
  final int g;
  final Drawable h;
  final String i;
  final Object j;

  boolean k;
  boolean l;

  a_2(Picasso picasso, T target, Request data, int memoryPolicy, int networkPolicy, int errorResId,
      Drawable errorDrawable, String key, Object tag, boolean noFade) {
    this.a = picasso;
    this.b = data;
    // The target is held weakly so a pending load does not keep it alive. With a null target, k()
    // always returns null.
    this.c = target == null ? null : new a_3<T>(this, target, picasso.referenceQueue);
    this.e = memoryPolicy;
    this.f = networkPolicy;
    this.d = noFade;
    this.g = errorResId;
    this.h = errorDrawable;
    this.i = key;
    // An absent tag falls back to the action itself, so j() never returns null.
    this.j = (tag != null ? tag : this);
  }

  abstract void b(Bitmap result, Picasso.LoadedFrom from);

  abstract void c(Exception e);

  void a() {
    l = true;
  }

  String d() {
    return i;
  }

  int e() {
    return e;
  }

  int f() {
    return f;
  }

  Picasso g() {
    return a;
  }

  Picasso.Priority h() {
    return b.priority;
  }

  Request i() {
    return b;
  }

  Object j() {
    return j;
  }

  T k() {
    return c == null ? null : c.get();
  }

  boolean l() {
    return l;
  }

  boolean m() {
    return k;
  }
}
