/*
 * Builds a LogsLocalDataSource by taking one info DAO and one error DAO from its two providers on
 * each get() call, passing them in the constructor's info-then-error order.
 */
package com.sollavia.sdk.core.repository.datasource;

import com.sollavia.sdk.core.local.logsdb.dao.LogErrorDao;
import com.sollavia.sdk.core.local.logsdb.dao.LogInfoDao;

import javax.inject.Provider;

public final class LogsLocalDataSource_Factory implements Provider<LogsLocalDataSource> {
  public final Provider<LogInfoDao> infoDaoProvider;

  public final Provider<LogErrorDao> errorDaoProvider;

  public LogsLocalDataSource_Factory(Provider<LogInfoDao> infoDaoProvider,
      Provider<LogErrorDao> errorDaoProvider) {
    this.infoDaoProvider = infoDaoProvider;
    this.errorDaoProvider = errorDaoProvider;
  }

  @Override
  public LogsLocalDataSource get() {
    // Every call produces a new data source; it is shared only when this factory is wrapped in a
    // caching provider, as the component does.
    return new LogsLocalDataSource(infoDaoProvider.get(), errorDaoProvider.get());
  }
}
