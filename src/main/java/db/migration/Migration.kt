package db.migration

import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Base class for creating migrations from one version of the database schema to another.
 *
 * Each Migration has a start version [startVersion] and an end version [endVersion].
 */
@Suppress("DEPRECATION")
public abstract class Migration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int
) {
    /**
     * This default always throws, so a subclass used without a driver must override this overload.
     */
    public open fun migrate(db: SupportSQLiteDatabase) {
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }

    /** Delegates to [migrate] with the wrapped database when the connection wraps one. */
    public fun migrate(connection: SQLiteConnection) {
        // Only a SupportSQLiteConnection carries a SupportSQLiteDatabase. Any other connection
        // ends in NotImplementedError here.
        if (connection !is SupportSQLiteConnection) {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function."
            )
        }
        // This dispatches to the open overload, so a subclass overriding only
        // migrate(SupportSQLiteDatabase) also handles wrapped connections.
        migrate(connection.db)
    }
}
