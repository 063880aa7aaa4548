/*
 * Holds the two log DAOs, one for info entries and one for error entries, after rejecting a null
 * argument for either; both fields are final and public and are set once in the constructor.
 */
package com.sollavia.sdk.core.repository.datasource;

import com.sollavia.sdk.core.local.logsdb.dao.LogErrorDao;
import com.sollavia.sdk.core.local.logsdb.dao.LogInfoDao;

import kotlin.jvm.internal.Intrinsics;

public final class LogsLocalDataSource {
   public final LogErrorDao logErrorDao;
   public final LogInfoDao logInfoDao;

   public LogsLocalDataSource(LogInfoDao logInfoDao, LogErrorDao logErrorDao) {
      Intrinsics.checkNotNullParameter(logInfoDao, "logInfoDao");
      Intrinsics.checkNotNullParameter(logErrorDao, "logErrorDao");
      this.logInfoDao = logInfoDao;
      this.logErrorDao = logErrorDao;
   }
}
