/*
 * Runs a TransactionBlock, built from the database, the readOnly flag and the table names, through
 * the connection pool's useConnection with false as its first argument, suspending until it
 * returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TransactionCoroutine(
    private val database: Database,
    private val readOnly: Boolean,
    private val tableNames: Array<String>,
) {
    private suspend fun run(
        scope: CoroutineScope,
    ) {
        database.connectionManager
            .connectionPool
            .useConnection(
                false,
                TransactionBlock(
                    database,
                    readOnly,
                    tableNames,
                    null,
                ),
            )
    }

}
