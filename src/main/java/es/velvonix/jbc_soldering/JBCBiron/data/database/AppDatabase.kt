/*
 * Defines the Room database that holds DeviceModel rows and keeps one process-wide instance, built
 * by initDatabase.
 */
package es.velvonix.jbc_soldering.JBCBiron.data.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel

@Database(entities = [DeviceModel::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun deviceDao(): DeviceModel.DeviceModelDao

    companion object {
        private const val DATABASE_NAME = "database"

        /**
         * Reading this before initDatabase runs throws, because it is lateinit.
         */
        lateinit var instance: AppDatabase

        fun initDatabase(context: Context) {
            // allowMainThreadQueries lifts Room's default rejection of queries on the main thread.
            instance = Room
                .databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .allowMainThreadQueries()
                .build()
        }
    }

}
