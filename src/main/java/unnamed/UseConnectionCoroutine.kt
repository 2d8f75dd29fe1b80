package unnamed

/** Runs [block] on a database connection, inside a transaction when [inTransaction] is set. */
suspend fun <R> Database.useConnectionCoroutine(
  isReadOnly: Boolean,
  inTransaction: Boolean,
  block: (DatabaseConnection) -> R,
): R = useConnection(isReadOnly) { connection ->
    if (inTransaction) {
      val refCount = threadTransactionMode
      // Only the outermost call on this thread begins a transaction; nested calls join it.
      if (refCount.incrementAndGet() == 1) {
        val beginStatement = if (isReadOnly) "BEGIN DEFERRED" else "BEGIN IMMEDIATE"
        connection.execSqlSync(beginStatement)
      }
      var succeeded = false
      try {
        block(connection).also { succeeded = true }
      } finally {
        // Only the outermost exit commits or rolls back.
        if (refCount.decrementAndGet() == 0) {
          connection.execSqlSync(if (succeeded) "COMMIT" else "ROLLBACK")
        }
      }
    } else {
      block(connection)
    }
}
