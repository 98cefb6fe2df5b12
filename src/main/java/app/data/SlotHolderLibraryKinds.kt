/*
 * Stores five untyped slots plus a kind, and each method casts the slots to what it needs, so a
 * holder only works with the methods that match how it was built. The companion's buildTree sorts
 * a key list and builds a red-black tree bottom-up. In that build, addNode makes each top-level
 * node over a balanced subtree from buildNode and chains it through fourth and fifth. blendColors
 * caches its model in fifth, and get assembles an ISODataReader from five providers.
 */
package app.data

// Not compiled (pom exclusion list): SlotHolder's library kinds (androidx FontRequest and
// ViewModelLazy, firebase-database-collection tree builder, Firestore, hellocharts, datatransport).
// The five slots with their kind, which kind 4 (the console panel binding) uses, are compiled in
// SlotHolder.kt.

import android.content.Context
import android.os.Bundle
import android.util.Base64

import androidx.activity.n_2
import androidx.lifecycle.X_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.c0_2

import app.callback.BindContext
import app.chart.ZoomViewport
import app.chart.gesture.ZoomMode
import app.collection.BinaryDigits
import app.collection.BlackValueNode
import app.collection.EmptyNode
import app.collection.RbTreeSortedMap
import app.collection.RedValueNode
import app.collection.Translators
import app.collection.TreeNode
import app.collection.ValueNode
import app.inject.Provider
import app.model.SnapshotVersion
import app.reflect.TypeHandle
import app.runtime.ClassContainer
import app.runtime.TypeReference
import app.task.dispatch.KeyTranslator
import app.transport.ISODataReader
import app.transport.backend.Backends
import app.transport.scheduling.UploadScheduler
import app.transport.store.EventStorage
import app.transport.sync.SyncGuard
import app.viewmodel.ModelProvider
import app.viewmodel.extras.ModelExtras

import com.google.android.gms.internal.ads.G8
import com.google.android.gms.internal.ads.jc

import java.util.Collections
import java.util.Comparator
import java.util.concurrent.Executor

class SlotHolder(
    var first: Any?,
    var second: Any?,
    var third: Any?,
    var fourth: Any?,
    var fifth: Any?,
    val kind: Int
) : Provider {

    constructor() : this(null, null, null, null, null, 8)

    constructor(action: TypeReference, contextBinding: n_2, dataBindingComponent: n_2, binding: n_2) : this(action, contextBinding, dataBindingComponent, binding, null, 3)

    /**
     * Kind 2 puts the three strings into slots one to three, the certificates into fourth and a
     * joined id into fifth: ("a", "b", "c") gives "a-b-c", and a null last string gives
     * "a-b-null".
     */
    constructor(certificates: List<*>, dataBindingComponent: String, binding: String, contextBinding: String?) : this(dataBindingComponent, binding, contextBinding, certificates, "$dataBindingComponent-$binding-$contextBinding", 2)

    /**
     * Kind 7, used by buildTree: the key list is in first, the value map in second and the
     * identity translator in third; fourth and fifth stay null until addNode fills them.
     */
    constructor(list: MutableList<Any?>, map: MutableMap<Any?, Any?>) : this(list, map, Translators.identity, null, null, 7)

    /**
     * Builds an all-black subtree over end items starting at index next, with list[next + end/2]
     * as the node and end/2 items on each side. From addNode, end is 2^level - 1, which is always
     * odd or zero, so the two halves plus the middle cover every index. For 3 items starting at 9,
     * the node is 10 with leaves 9 and 11.
     */
    fun buildNode(next: Int, end: Int): TreeNode {
        if (end == 0) {
            return EmptyNode.instance
        }
        val map = second as MutableMap<Any?, Any?>
        val translator = third as KeyTranslator
        val list = first as MutableList<Any?>
        if (end == 1) {
            val item = list[next]
            val value = map[item]
            return BlackValueNode(item, value, null, null)
        } else {
            val halfSize = end / 2
            val mid = next + halfSize
            val leftChild = buildNode(next, halfSize)
            val rightChild = buildNode(mid + 1, halfSize)
            val item = list[mid]
            val value = map[item]
            return BlackValueNode(item, value, leftChild, rightChild)
        }
    }

    /**
     * Adds one top-level node at list[end] whose right subtree holds the next - 1 items after it,
     * so one call covers next items. For example, addNode(2, 4, 8) uses item 8 over a subtree of 9
     * to 11. Colour 1 makes the node red; any other value makes it black.
     */
    fun addNode(color: Int, next: Int, end: Int) {
        val rightTree = buildNode(end + 1, next - 1)
        val list = first as MutableList<Any?>
        val item = list[end]
        val map = second as MutableMap<Any?, Any?>
        val translator = third as KeyTranslator
        val newNode: ValueNode
        if (color == 1) {
            val value = map[item]
            newNode = RedValueNode(item, value, null, rightTree)
        } else {
            val value = map[item]
            newNode = BlackValueNode(item, value, null, rightTree)
        }
        // fourth keeps the first node added, which buildTree returns as the root. fifth always
        // holds the latest node, and each new node is passed to that node's link.
        if (fourth as ValueNode? == null) {
            fourth = newNode
            fifth = newNode
        } else {
            (fifth as ValueNode).link(newNode)
            fifth = newNode
        }
    }

    /**
     * Obtains the model only once: the three BindContext slots supply store, factory and extras
     * only while fifth is null, and the result is cached there for later calls.
     */
    fun blendColors(): Any? {
        var model = fifth as X_2?
        if (model == null) {
            val factory = (third as BindContext).invoke() as a0_2
            val store = (second as BindContext).invoke() as c0_2
            val provider = ModelProvider(store, factory, (fourth as BindContext).invoke() as ModelExtras)
            val typeHandle = first as TypeHandle
            val modelClass = (typeHandle as ClassContainer).toJavaClass()
            model = provider.obtain(modelClass)
            fifth = model
        }
        return model
    }

    /**
     * HORIZONTAL passes color and y together with the current top and bottom; VERTICAL passes the
     * current left and right together with x and width; a null or other mode leaves the viewport
     * unchanged.
     */
    fun drawBorder(viewport: ZoomViewport, color: Float, x: Float, y: Float, width: Float) {
        val box = viewport.currentViewport
        val mode = second as ZoomMode?
        if (ZoomMode.HORIZONTAL_AND_VERTICAL == mode) {
            viewport.setCurrentViewport(color, x, y, width)
        } else if (ZoomMode.HORIZONTAL == mode) {
            viewport.setCurrentViewport(color, box.top, y, box.bottom)
        } else if (ZoomMode.VERTICAL == mode) {
            viewport.setCurrentViewport(box.left, x, box.right, width)
        }
    }

    /**
     * Queries the five providers in slot order on every call and returns a new ISODataReader each
     * time.
     */
    override fun get(): Any {
        val executor = (first as Provider).get() as Executor
        val backends = (second as Provider).get() as Backends
        val scheduler = (third as Provider).get() as UploadScheduler
        val storage = (fourth as Provider).get() as EventStorage
        val guard = (fifth as Provider).get() as SyncGuard
        return ISODataReader(executor, backends, scheduler, storage, guard)
    }

    override fun toString(): String {
        val str: String
        when (kind) {
            1 -> {
                str = "RemoteEvent{snapshotVersion=" + (first as SnapshotVersion?) +
                        ", targetChanges=" + (second as Map<*, *>?) + ", targetMismatches=" + (third as Map<*, *>?) +
                        ", documentUpdates=" + (fourth as Map<*, *>?) + ", resolvedLimboDocuments=" +
                        (fifth as Set<*>?) + "}"
            }
            2 -> {
                val stringBuilder = StringBuilder()
                stringBuilder.append("FontRequest {mProviderAuthority: " +
                        (first as String?) +
                        ", mProviderPackage: " +
                        (second as String?) +
                        ", mQuery: " +
                        (third as String?) +
                        ", mCertificates:")
                var size = 0
                while (size < (fourth as List<*>).size) {
                    stringBuilder.append(" [")
                    val list2 = (fourth as List<*>)[size] as List<*>
                    var i = 0
                    while (i < list2.size) {
                        stringBuilder.append(" \"")
                        // Flag 0 is Base64.DEFAULT, which breaks long output into lines, so one
                        // certificate's text can span several lines inside its quotes.
                        stringBuilder.append(Base64.encodeToString(list2[i] as ByteArray, 0))
                        stringBuilder.append("\"")
                        i++
                    }
                    stringBuilder.append(" ]")
                    size++
                }
                str = stringBuilder.append("}mCertificatesArray: 0").toString()
            }
            else -> {
                str = super.toString()
            }
        }
        return str
    }

    companion object {
        @JvmStatic
        fun buildTree(keys: MutableList<Any?>, valueMap: MutableMap<Any?, Any?>, comparator: Comparator<Any?>): RbTreeSortedMap {
            val builder = SlotHolder(keys, valueMap)
            // The caller's key list is sorted in place, and the builder shares that list, so
            // buildNode reads the keys in comparator order.
            Collections.sort(keys, comparator)
            val digits = BinaryDigits(keys.size)
            var level = digits.length - 1
            var index = keys.size
            // Walks the binary digits of the size from the highest one: every digit adds a full
            // subtree, a set digit adds one more node in front of it.
            while (level >= 0) {
                // A clear bit adds next items as one black node; a set bit adds 2 * next items, a
                // black node and then a red one at lower indices. With next 4, index 12 and the
                // bit set, this gives a black node at 8 over 9 to 11, then a red node at 4 over 5
                // to 7.
                val isSingleLevel = (digits.bits and (1 shl level).toLong()) == 0L
                val next = Math.pow(2.0, level.toDouble()).toInt()
                level--
                index -= next
                if (isSingleLevel) {
                    builder.addNode(2, next, index)
                    continue
                }
                builder.addNode(2, next, index)
                index -= next
                builder.addNode(1, next, index)
            }
            // With no node added, fourth is still null and the map gets the empty node.
            val root: TreeNode = (builder.fourth as ValueNode?) ?: EmptyNode.instance
            return RbTreeSortedMap(root, comparator)
        }

        @JvmStatic
        fun reportNoAdsFallback(context: Context, reason: String?) {
            val parentBundle = Bundle()
            parentBundle.putString("action", "no_ads_fallback")
            // putString accepts a null reason, so flow is then stored with a null value.
            parentBundle.putString("flow", reason)
            val ads = AdsProvider.instance
            val client = ads.client
            val id = ads.options.id
            jc.k(context, id, parentBundle, G8(client))
        }
    }
}
