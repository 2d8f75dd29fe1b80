/*
 * Exposes a DatabaseHandle through transaction APIs. It runs blocks on an opened session that use
 * closes afterwards, and runs suspend blocks inside a begin, setSuccessful and end sequence chosen
 * by TransactionMode.
 */
package unnamed

class TransactionRunner(
        val database: DatabaseHandle,
) : TransactionApi, ConnectionProvider {

    override suspend fun <R> runInTransaction(
        query: String,
        block: (TransactionSession) -> R
    ): R {
        return database.openSession(query).use(block)
    }

    override fun getConnection(): DbConnection {
        return database
    }


    override suspend fun getLatestValue(): Boolean = database.transactor.inTransaction()



    override suspend fun <R> transact(
        type: TransactionMode,
        block: suspend TransactionBlock.() -> R,
    ): R {
        return runWithMode(type, block)
    }

    suspend fun <R> runWithMode(type: TransactionMode, block: suspend TransactionBlock.() -> R): R {
        val u = database.transactor
        u.inTransaction()
        // Ordinals 0, 1 and 2 select deferred, immediate and exclusive begins. Any other ordinal
        // is reported and returns null cast to R without starting a transaction.
        when (type.ordinal) {
            0 -> u.beginDeferred()
            1 -> u.beginImmediate()
            2 -> u.beginExclusive()
            else -> {
                BindingChecks.noBranch()
                @Suppress("UNCHECKED_CAST")
                return null as R
            }
        }
        // If block throws, the transaction is ended without being marked successful, and the error
        // is rethrown.
        val r = try {
            block(TransactionBlock(this))
        } catch (e: Throwable) {
            u.endTransaction()
            u.inTransaction()
            throw e
        }
        // setSuccessful runs only after block returns. If it throws, the transaction is still
        // ended before rethrowing, so it is not left open.
        try {
            u.setSuccessful()
        } catch (e: Throwable) {
            u.endTransaction()
            u.inTransaction()
            throw e
        }
        u.endTransaction()
        u.inTransaction()
        return r
    }
}
