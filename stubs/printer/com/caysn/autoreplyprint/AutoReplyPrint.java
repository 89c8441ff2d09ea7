/*
 * Stand-in for the AutoReplyPrint Bluetooth printer SDK (a JNA binding to a native library): it
 * simulates a printer in plain Java for Robolectric. Configured devices can be discovered and
 * opened; port events fire on a new thread; print commands build a job that the half cut turns into
 * one receipt (getReceipts(), optionally a PNG); status queries fail for ports not open. Thread-safe.
 * System properties, read at each use:
 * - autoreplyprint.devices     "NAME=ADDRESS;..." devices found and openable; unset means none.
 * - autoreplyprint.receiptDir  if set, receipts are written there as receipt-<n>.png (n from 1).
 */
package com.caysn.autoreplyprint;

import android.graphics.*;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.*;
import java.io.*;
import java.util.*;
import java.util.function.BiConsumer;

public class AutoReplyPrint {
  public static final AutoReplyPrint INSTANCE = new AutoReplyPrint();

  public interface CP_OnBluetoothDeviceDiscovered_Callback {
    void CP_OnBluetoothDeviceDiscovered(String name, String address, Pointer data);
  }

  public interface CP_OnPortOpenedEvent_Callback {
    void CP_OnPortOpenedEvent(Pointer h, String portName, Pointer data);
  }

  public interface CP_OnPortOpenFailedEvent_Callback {
    void CP_OnPortOpenFailedEvent(Pointer h, String portName, Pointer data);
  }

  public interface CP_OnPortClosedEvent_Callback {
    void CP_OnPortClosedEvent(Pointer h, Pointer data);
  }

  private record Entry(String text, int height, Bitmap image, int x0, int x1) {}

  private static class Port {
    List<Entry> job = new ArrayList<>();
    int finished, unqueried, sent;
  }

  private final Map<CP_OnPortOpenedEvent_Callback, Pointer> opened = new LinkedHashMap<>();
  private final Map<CP_OnPortOpenFailedEvent_Callback, Pointer> openFailed = new LinkedHashMap<>();
  private final Map<CP_OnPortClosedEvent_Callback, Pointer> closed = new LinkedHashMap<>();
  private final Map<Pointer, Port> ports = new HashMap<>();
  private final List<List<String>> receipts = new ArrayList<>();
  private long nextHandle = 1;
  private int fileCount;

  public synchronized boolean CP_Port_AddOnPortOpenedEvent(CP_OnPortOpenedEvent_Callback cb, Pointer data) {
    opened.put(cb, data);
    return true;
  }

  public synchronized boolean CP_Port_AddOnPortOpenFailedEvent(CP_OnPortOpenFailedEvent_Callback cb, Pointer data) {
    openFailed.put(cb, data);
    return true;
  }

  public synchronized boolean CP_Port_AddOnPortClosedEvent(CP_OnPortClosedEvent_Callback cb, Pointer data) {
    closed.put(cb, data);
    return true;
  }

  public synchronized boolean CP_Port_RemoveOnPortOpenedEvent(CP_OnPortOpenedEvent_Callback cb) {
    return opened.keySet().remove(cb);
  }

  public synchronized boolean CP_Port_RemoveOnPortOpenFailedEvent(CP_OnPortOpenFailedEvent_Callback cb) {
    return openFailed.keySet().remove(cb);
  }

  public synchronized boolean CP_Port_RemoveOnPortClosedEvent(CP_OnPortClosedEvent_Callback cb) {
    return closed.keySet().remove(cb);
  }

  private <T> void fire(Map<T, Pointer> m, BiConsumer<T, Pointer> call) {
    Map<T, Pointer> s;
    synchronized (this) {
      s = new LinkedHashMap<>(m);
    }
    Thread t = new Thread(() -> s.forEach(call));
    t.setDaemon(true);
    t.start();
  }

  private static List<String[]> devices() {
    List<String[]> out = new ArrayList<>();
    for (String d : System.getProperty("autoreplyprint.devices", "").split(";")) {
      String[] kv = d.trim().split("\\s*=\\s*");
      if (kv.length == 2) out.add(kv);
    }
    return out;
  }

  /**
   * The timeout is ignored here and no radio scan happens: the callback runs on the calling
   * thread, once for each entry in the device list, and the call returns as soon as that list is
   * done, unlike the SDK, which searches for real Bluetooth devices.
   */
  public int CP_Port_EnumBtDevice(int timeoutMs, IntByReference cancel,
      CP_OnBluetoothDeviceDiscovered_Callback cb, Pointer data) {
    int n = 0;
    for (String[] d : devices()) {
      if (cancel.getValue() != 0) break;
      cb.CP_OnBluetoothDeviceDiscovered(d[0], d[1], data);
      n++;
    }
    return n;
  }

  public Pointer CP_Port_OpenBtSpp(String address, int autoReplyMode) {
    if (devices().stream().noneMatch(d -> d[1].equals(address))) {
      fire(openFailed, (cb, data) -> cb.CP_OnPortOpenFailedEvent(null, address, data));
      return null;
    }
    Pointer h;
    synchronized (this) {
      ports.put(h = new Pointer(nextHandle++), new Port());
    }
    fire(opened, (cb, data) -> cb.CP_OnPortOpenedEvent(h, address, data));
    return h;
  }

  public boolean CP_Port_Close(Pointer h) {
    synchronized (this) {
      if (ports.remove(h) == null) return false;
    }
    fire(closed, (cb, data) -> cb.CP_OnPortClosedEvent(h, data));
    return true;
  }

  private synchronized Port port(Pointer h) {
    return ports.get(h);
  }

  private synchronized boolean send(Pointer h, Entry e) {
    Port p = ports.get(h);
    if (p == null) return false;
    if (e != null) p.job.add(e);
    p.sent++;
    return true;
  }

  public synchronized boolean CP_Printer_ClearPrinterBuffer(Pointer h) {
    Port p = ports.get(h);
    if (p != null) p.job.clear();
    return p != null;
  }

  public boolean CP_Pos_ResetPrinter(Pointer h) {
    return send(h, null);
  }

  public boolean CP_Pos_SetMultiByteMode(Pointer h) {
    return send(h, null);
  }

  public boolean CP_Pos_SetMultiByteEncoding(Pointer h, int encoding) {
    return send(h, null);
  }

  public boolean CP_Pos_FeedLine(Pointer h, int lines) {
    return send(h, new Entry("feed " + lines, 30 * lines, null, 0, 0));
  }

  public boolean CP_Pos_PrintHorizontalLine(Pointer h, int x0, int x1) {
    return send(h, new Entry("line " + x0 + "-" + x1, 2, null, x0, x1));
  }

  public boolean CP_Pos_FeedAndHalfCutPaper(Pointer h) {
    List<Entry> job;
    int n;
    synchronized (this) {
      if (!send(h, new Entry("cut", 0, null, 0, 0))) return false;
      Port p = ports.get(h);
      job = p.job;
      p.job = new ArrayList<>();
      p.finished++;
      p.unqueried++;
      receipts.add(job.stream().map(Entry::text).toList());
      n = ++fileCount;
    }
    String dir = System.getProperty("autoreplyprint.receiptDir", "");
    if (dir.isEmpty()) return true;
    int w = 576, y = 0;
    for (Entry e : job) {
      if (e.image != null) w = Math.max(w, e.image.getWidth());
      y += e.height;
    }
    Bitmap page = Bitmap.createBitmap(w, Math.max(1, y), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(page);
    c.drawColor(Color.WHITE);
    Paint black = new Paint();
    black.setColor(Color.BLACK);
    y = 0;
    for (Entry e : job) {
      if (e.image != null) c.drawBitmap(e.image, 0, y, null);
      if (e.text.startsWith("line")) c.drawRect(e.x0, y, e.x1 + 1, y + 2, black);
      y += e.height;
    }
    new File(dir).mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(dir, "receipt-" + n + ".png"))) {
      page.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  public synchronized boolean CP_Pos_QueryPrintResult(Pointer h, int timeoutMs) {
    Port p = ports.get(h);
    if (p == null || p.unqueried == 0) return false;
    p.unqueried = 0;
    return true;
  }

  private synchronized Port at(Pointer h, LongByReference time) {
    Port p = ports.get(h);
    if (p != null) time.setValue(System.currentTimeMillis());
    return p;
  }

  public boolean CP_Printer_GetPrinterResolutionInfo(Pointer h, IntByReference width, IntByReference height,
      IntByReference dotsPerMM) {
    if (port(h) == null) return false;
    // These values are fixed for any open port, whereas the SDK reports the connected printer's
    // own resolution.
    width.setValue(576);
    height.setValue(0);
    dotsPerMM.setValue(8);
    return true;
  }

  public boolean CP_Printer_GetPrinterStatusInfo(Pointer h, LongByReference error, LongByReference info,
      LongByReference time) {
    if (at(h, time) == null) return false;
    // Error and info are always zero here, so no paper, cover or other fault can be reported,
    // unlike the SDK, which returns the printer's real status bits.
    error.setValue(0);
    info.setValue(0);
    return true;
  }

  public synchronized boolean CP_Printer_GetPrinterReceivedInfo(Pointer h, IntByReference count,
      LongByReference time) {
    Port p = at(h, time);
    if (p != null) count.setValue(p.sent);
    return p != null;
  }

  public synchronized boolean CP_Printer_GetPrinterPrintedInfo(Pointer h, IntByReference pageId,
      LongByReference time) {
    Port p = at(h, time);
    if (p != null) pageId.setValue(p.finished);
    return p != null;
  }

  public int CP_Proto_QueryBatteryLevel(Pointer h, int timeoutMs) {
    // Any open port reports a full battery in this stub, whereas the SDK asks the printer for its
    // level.
    return port(h) != null ? 100 : -1;
  }

  /** For tests: the finished receipts, oldest first. */
  public synchronized List<List<String>> getReceipts() {
    return new ArrayList<>(receipts);
  }

  /** For tests: forgets them (PNG numbering goes on). */
  public synchronized void clearReceipts() {
    receipts.clear();
  }

  public static class CP_Pos_PrintRasterImageFromData_Helper {
    public static boolean PrintRasterImageFromBitmap(Pointer h, int dstw, int dsth, Bitmap bitmap,
        int binaryzationMethod, int compressionMethod) {
      Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
      return INSTANCE.send(h, new Entry("image " + dstw + "x" + dsth, dsth, copy, 0, 0));
    }
  }

  public static class CP_Printer_GetPrinterFirmwareVersion_Helper {
    public static String GetPrinterFirmwareVersion(Pointer h) {
      return INSTANCE.port(h) != null ? "stand-in" : "";
    }
  }
}
