/*
 * Assembles the indoor positioning stack on each call of createEngine and returns it as
 * IpsComponents. A ranging source is picked by API level, and a database and sensor controller are
 * built together. Both feed a PositioningEngine2 together with device info, a clock and the
 * DataLoggerAndroid instance. That engine is then wrapped in an IpsEngine with a queue buffer and
 * an event sink, which is also picked by API level. The constructor null-checks the context,
 * settings and grayLogger and stores them for these builders.
 */
package com.sellaren.ips.internal;

import android.content.Context;
import android.os.Build;

import com.sellaren.ips.internal.obfuscated.DeviceInfoProvider;
import com.sellaren.ips.internal.obfuscated.DeviceOs;
import com.sellaren.ips.internal.obfuscated.Database;
import com.sellaren.ips.internal.obfuscated.PowerSource;
import com.sellaren.ips.internal.obfuscated.KeyProvider;
import com.sellaren.ips.internal.obfuscated.IpsComponents;
import com.sellaren.ips.internal.obfuscated.SettingSources;
import com.sellaren.ips.internal.obfuscated.FallbackPowerSource;
import com.sellaren.ips.internal.obfuscated.ClockSource;
import com.sellaren.ips.internal.obfuscated.QueueBuffer;
import com.sellaren.ips.internal.obfuscated.PositioningEngine2;
import com.sellaren.ips.internal.obfuscated.IpsEngine;
import com.sellaren.ips.internal.obfuscated.EventSink;
import com.sellaren.ips.internal.obfuscated.CryptoKeys;
import com.sellaren.ips.internal.obfuscated.GrayLogger;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.SensorController;
import com.sellaren.ips.internal.obfuscated.RttRangingScanner;
import com.sellaren.ips.internal.obfuscated.DatabaseFactory;
import com.sellaren.ips.internal.obfuscated.DataLoggerAndroid;
import com.sellaren.ips.internal.obfuscated.ModernEventSink;
import com.sellaren.ips.internal.obfuscated.LegacyEventSink;

public final class ComponentFactory {
   private final Context context;
   private final SettingSources settings;
   private final GrayLogger grayLogger;

   public ComponentFactory(Context context, SettingSources settings, GrayLogger grayLogger) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(settings, "settings");
      Intrinsics.checkParameterIsNotNull(grayLogger, "grayLogger");
      this.context = context;
      this.settings = settings;
      this.grayLogger = grayLogger;
   }

   /**
    * Builds the database from context and settings, plus a SensorController whose KeyProvider
    * wraps a freshly created CryptoKeys. Both are returned as a pair so createEngine can unpack
    * them.
    */
   private final Pair<Database, SensorController> createDatabase() {
      return new Pair<>(new DatabaseFactory(this.context, this.settings, null, 4, null).create(), new SensorController(this.context, new KeyProvider(CryptoKeys.Companion.create())));
   }

   public final IpsComponents createEngine() {
      int sdkVersion = Build.VERSION.SDK_INT;
      PowerSource engine;
      // API 28 and above get an RttRangingScanner and older devices get a FallbackPowerSource.
      // Both sit behind the same PowerSource type, so PositioningEngine2 does not know which one
      // it receives.
      if (sdkVersion >= 28) {
         Context scannerContext = this.context;
         engine = new RttRangingScanner(scannerContext);
      } else {
         engine = new FallbackPowerSource();
      }

      Pair<Database, SensorController> databasePair = this.createDatabase();
      Database database = databasePair.component1();
      SensorController sensorController = databasePair.component2();
      Context deviceContext = this.context;
      DeviceInfoProvider deviceInfo = new DeviceInfoProvider(deviceContext);
      ClockSource clock = new ClockSource();
      DataLoggerAndroid dataLogger = DataLoggerAndroid.getInstance();
      // Stops with an exception here if getInstance returns null, so the engine never receives a
      // null logger.
      Intrinsics.checkExpressionValueIsNotNull(dataLogger, "DataLoggerAndroid.getInstance()");
      PositioningEngine2 positioningEngine = new PositioningEngine2(database, sensorController, deviceInfo, engine, this.settings, DeviceOs.ANDROID, clock, dataLogger);
      EventSink eventSink;
      // API 26 and above use ModernEventSink with grayLogger. Below that, LegacyEventSink gets the
      // context and its own QueueBuffer, which is separate from the engine buffer created below.
      if (sdkVersion >= 26) {
         eventSink = new ModernEventSink(this.context, this.grayLogger);
      } else {
         Context sinkContext = this.context;
         QueueBuffer sinkBuffer = new QueueBuffer();
         eventSink = new LegacyEventSink(sinkContext, sinkBuffer);
      }

      QueueBuffer engineBuffer = new QueueBuffer();
      return new IpsEngine(positioningEngine, eventSink, engineBuffer);
   }
}
