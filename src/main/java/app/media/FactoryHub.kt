/*
 * Gathers many small interface implementations in one class, whose constructor int picks the
 * branch where behaviour differs: setDataSource, handle and fetch switch on it, and the other
 * methods ignore it. Bitmaps, digest holders, executors and database helpers are built fresh on
 * each call, so each caller owns what it gets back. Module selection reads the local version first
 * and lets whether it is zero decide how the remote version is queried, then compares the two. The
 * companion holds a shared instance, runs clean-up steps gathered during a migration, and builds
 * array pools with a clamped size.
 */
package app.media

import alloc.Allocator

import bitmaps.BitmapStore

import common.DigestHolder
import common.SelectionResult

import database.OpenHelper
import database.OpenHelperConfig
import sqlite.OpenHelperFactory

import events.EventListener

import executors.TaggedExecutor

import frames.FrameBitmapProvider
import frames.FrameSource

import inject.SwitchWidget

import migration.DataUpdater
import migration.MigrationBlock

import modules.ModuleVersions
import modules.VersionPolicy
import modules.VersionSource

import pools.PoolFactory

import schema.DatabaseCallback

import storage.FrameworkOpenHelper

import supply.WeatherWidget

import tasks.Task
import tasks.TaskContinuation

import widget.SliderWidget

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log

import com.google.android.gms.internal.measurement.L2_2
import com.google.android.gms.internal.measurement.N2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.l3_2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executors

/**
 * Shared implementation of several small factory and callback interfaces;
 * [variant] selects the behaviour where they differ.
 */
open class FactoryHub(@JvmField val variant: Int) : PoolFactory, OpenHelperFactory, BitmapStore,
    FrameBitmapProvider, SwitchWidget, VersionSource, VersionPolicy, TaskContinuation, FrameSource,
    com.bumptech.glide.manager.f, EventListener, WeatherWidget {

    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun create(): Any {
        try {
            // Each call builds a new SHA-256 digest, so holders are never shared; a missing
            // algorithm surfaces as an unchecked RuntimeException wrapping the cause.
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun discard(value: Any) {}

    override fun setDataSource(retriever: MediaMetadataRetriever, source: Any) {
        // Variant 9 expects an AssetFileDescriptor and passes its start offset and length, so only
        // that slice of the underlying file is read. Every other variant expects a
        // ParcelFileDescriptor and reads the whole descriptor. A source of the other type fails at
        // the cast.
        when (variant) {
            9 -> {
                val descriptor = source as AssetFileDescriptor
                retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            }
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun newHelper(config: OpenHelperConfig): OpenHelper {
        // Each config field is cast to the type the helper needs; a null or wrongly typed name,
        // callback or context throws here, before any helper is built.
        val name = config.name as String
        val callback = config.callback as DatabaseCallback
        val context = config.context as Context
        val flag = config.flag
        return FrameworkOpenHelper(context, name, callback, flag)
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun release(bitmap: Bitmap) {
        // After recycle the bitmap's pixels are freed, so the caller must not draw or read it
        // again.
        bitmap.recycle()
    }

    override fun get(): Any {
        // Each call wraps a new single-thread executor, so every caller gets its own worker
        // thread.
        return TaggedExecutor(2, Executors.newSingleThreadExecutor())
    }

    override fun getLocalVersion(context: Context, moduleId: String): Int {
        return ModuleVersions.fetchLocalVersion(context, moduleId)
    }

    override fun handle(task: Task): Any? {
        // Only variant 15 looks at the task, logging its exception when it failed; every variant
        // returns null, so the continuation passes no value on.
        when (variant) {
            15 -> {
                if (!task.isSuccessful()) {
                    Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException())
                }
                return null
            }
            else -> return null
        }
    }

    override fun trim(level: Int) {}

    override fun selectModule(context: Context, moduleId: String, versions: VersionSource): SelectionResult {
        val result = SelectionResult()
        // The versions come from the source passed in, not from this object's own lookups.
        result.localVersion = versions.getLocalVersion(context, moduleId)
        val remote: Int
        // A local version of 0 means none was found, and only then is the remote version queried
        // with flag true.
        if (result.localVersion != 0) {
            remote = versions.getRemoteVersion(context, moduleId, false)
        } else {
            remote = versions.getRemoteVersion(context, moduleId, true)
        }
        result.remoteVersion = remote
        val local = result.localVersion
        // 0 = nothing available, -1 = local is at least as new, 1 = remote is newer
        if (local == 0 && remote == 0) {
            result.selection = 0
        } else if (local >= remote) {
            result.selection = -1
        } else {
            result.selection = 1
        }
        return result
    }

    override fun clear() {}

    override fun getRemoteVersion(context: Context, moduleId: String, flag: Boolean): Int {
        return ModuleVersions.fetchRemoteVersion(context, moduleId, flag)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when no package has that name; the returned array may be
        // null.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    open fun matches(sequence: CharSequence): Boolean = false

    // reads the measurement flag selected by variant
    override fun fetch(): Any {
        // Variants 25 and 28 return a Long, 26 and 27 a Boolean, each boxed as Any; any other
        // variant falls to the last branch and also returns a Long.
        when (variant) {
            25 -> {
                L2_2.c.get() as N2_2
                return N2_2.a.a() as Long
            }
            26 -> {
                j3_2.c.get() as l3_2
                return l3_2.a.a() as Boolean
            }
            27 -> {
                W2_2.c.get() as Y2_2
                return Y2_2.a.a() as Boolean
            }
            28 -> {
                L2_2.c.get() as N2_2
                return N2_2.I.a() as Long
            }
            else -> {
                L2_2.c.get() as N2_2
                return N2_2.Y.a() as Long
            }
        }
    }

    companion object {
        @JvmField
        var instance: FactoryHub? = null

        @JvmStatic
        suspend fun runMigrations(migrations: List<*>, updater: DataUpdater) {
            // The list is handed to the block empty and read only after update returns, so steps
            // added during the update run afterwards in insertion order.
            val cleanUps = ArrayList<suspend () -> Unit>()
            updater.update(MigrationBlock(migrations, cleanUps, null))
            // run every clean-up step; keep the first failure and attach later ones to it
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    // Every step still runs after a failure; later errors are attached to the
                    // first with addSuppressed. Steps failing with A and then B throw A, with B
                    // suppressed.
                    val first = failure
                    if (first == null) {
                        failure = e
                    } else {
                        first.addSuppressed(e)
                    }
                }
            }
            failure?.let { throw it }
        }

        /**
         * The size is clamped into 4096..1048576: 100 becomes 4096, 2000000 becomes 1048576, and
         * 65536 stays as it is.
         */
        @JvmStatic
        fun createArrayPool(size: Int): SliderWidget =
            SliderWidget(Allocator(), (1048576).coerceAtMost(size.coerceAtLeast(4096)))
    }
}
