package com.google.android.exoplayer.util.a;

import java.util.LinkedList;

public abstract class e<I extends c_2, O extends d,
    E extends Exception>
    extends Thread implements b_2 {

  public interface a_2<T> {

    void a(T e);

  }

  private final Object a = new Object();
  private final LinkedList<I> b = new LinkedList<>();
  private final LinkedList<O> c = new LinkedList<>();
  private final I[] d;
  private final O[] e;

  private int f;
  private int g;
  private I h;
  private E i;

  private boolean j;
  private boolean k;

  /**
   * @param inputBuffers Available input buffers.
   * @param outputBuffers Available output buffers.
   */
  protected e(I[] inputBuffers, O[] outputBuffers) {
    this.d = inputBuffers;
    this.f = inputBuffers.length;
    for (int i = 0; i < f; i++) {
      d[i] = g();
    }
    this.e = outputBuffers;
    this.g = outputBuffers.length;
    for (int i = 0; i < g; i++) {
      e[i] = h();
    }
  }

  /**
   * Applies the given size to the data holder of every input buffer.
   * <p>
   * This method should only be called when all input buffers are available.
   *
   * @param size The size to apply.
   */
  protected final void a(int size) {
    com.google.android.exoplayer.util.b_2.b(f == d.length);
    for (int i = 0; i < d.length; i++) {
      d[i].c.a(size);
    }
  }

  /**
   * Dequeues the next input buffer, if one is available.
   *
   * @return The next input buffer, or null if no input buffer is available.
   * @throws E If a previous decode failed.
   */
  public final I e() throws E {
    synchronized (a) {
      i();
      com.google.android.exoplayer.util.b_2.b(h == null);
      if (f == 0) {
        return null;
      }
      I inputBuffer = d[--f];
      inputBuffer.a();
      h = inputBuffer;
      return inputBuffer;
    }
  }

  /**
   * Queues an input buffer for decoding.
   *
   * @param inputBuffer The input buffer.
   * @throws E If a previous decode failed.
   */
  public final void a(I inputBuffer) throws E {
    synchronized (a) {
      i();
      com.google.android.exoplayer.util.b_2.a(inputBuffer == h);
      b.addLast(inputBuffer);
      j();
      h = null;
    }
  }

  /**
   * Dequeues the next output buffer for consumption, if one is available.
   *
   * @return The next output buffer, or null if no output buffer is available.
   * @throws E If a previous decode failed.
   */
  public final O f() throws E {
    synchronized (a) {
      i();
      return c.isEmpty() ? null : c.removeFirst();
    }
  }

  /**
   * Releases an output buffer.
   *
   * @param outputBuffer The output buffer to release.
   */
  protected void a(O outputBuffer) {
    synchronized (a) {
      e[g++] = outputBuffer;
      j();
    }
  }

  /**
   * Creates a new input buffer.
   *
   * @return The new input buffer.
   */
  protected abstract I g();

  /**
   * Creates a new output buffer.
   *
   * @return The new output buffer.
   */
  protected abstract O h();

  /**
   * Decodes an input buffer to an output buffer.
   *
   * @param inputBuffer The buffer to decode.
   * @param outputBuffer The output buffer to decode to.
   * @param reset Whether a flush was requested since the previous decode.
   * @return A decoder exception if an error occurred, or null if decoding was successful.
   */
  protected abstract E a(I inputBuffer, O outputBuffer, boolean reset);

  @Override
  public final void c() {
    synchronized (a) {
      j = true;
      if (h != null) {
        d[f++] = h;
        h = null;
      }
      while (!b.isEmpty()) {
        d[f++] = b.removeFirst();
      }
      while (!c.isEmpty()) {
        e[g++] = c.removeFirst();
      }
    }
  }

  @Override
  public void d() {
    synchronized (a) {
      k = true;
      a.notify();
    }
    try {
      join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private void i() throws E {
    if (i != null) {
      throw i;
    }
  }

  private void j() {
    if (l()) {
      a.notify();
    }
  }

  @Override
  public final void run() {
    try {
      while (k()) {
        // Do nothing.
      }
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  private boolean k() throws InterruptedException {
    I inputBuffer;
    O outputBuffer;
    boolean reset;
    synchronized (a) {
      while (!k && !l()) {
        a.wait();
      }
      if (k) {
        return false;
      }
      inputBuffer = b.removeFirst();
      outputBuffer = e[--g];
      reset = j;
      j = false;
    }
    outputBuffer.a();
    if (inputBuffer.b(1)) {
      outputBuffer.a(1);
    } else {
      if (inputBuffer.b(2)) {
        outputBuffer.a(2);
      }

      i = a(inputBuffer, outputBuffer, reset);
      if (i != null) {
        synchronized (a) {
          return false;
        }
      }
    }
    synchronized (a) {
      if (j || outputBuffer.b(2)) {
        e[g++] = outputBuffer;
      } else {
        c.addLast(outputBuffer);
      }
      d[f++] = inputBuffer;
    }
    return true;
  }

  private boolean l() {
    return !b.isEmpty() && g > 0;
  }

  @Override
  public Object a() throws Exception {
    return e();
  }

  @Override
  public void a(Object inputBuffer) throws Exception {
    a((I) inputBuffer);
  }

  @Override
  public Object b() throws Exception {
    return f();
  }

}
