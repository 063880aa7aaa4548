/*
 * Adapts android.util.Log.println into the three-argument printer function that LogSettings calls;
 * IpsManagerImpl installs INSTANCE.
 */
package com.sellaren.ips.internal;

import android.util.Log;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class LogPrinter extends Lambda implements Function3 {
   public static final  LogPrinter INSTANCE = new  LogPrinter();

   public LogPrinter() {
      super(3);
   }

   @Override
   public Object invoke(Object level, Object tag, Object message) {
      this.printLog(((Number)level).intValue(), (String)tag, (String)message);
      return Unit.INSTANCE;
   }

   public final void printLog(int level, String tag, String message) {
      Intrinsics.checkParameterIsNotNull(tag, "tag");
      Intrinsics.checkParameterIsNotNull(message, "message");
      Log.println(level, tag, message);
   }
}
