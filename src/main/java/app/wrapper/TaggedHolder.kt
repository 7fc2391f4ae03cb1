package app.wrapper

import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Path
import android.os.BaseBundle
import android.os.HandlerThread
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import attrs.Attributes
import attrs.ScheduledTask
import attrs.State
import boxes.BoxListener
import buffer.Buffer
import buffer.BufferLimits
import buffer.ByteOptions
import callbacks.UserInfoCallback
import checks.Checks
import cn.thinkingdata.android.p_2
import cn.thinkingdata.android.r_2
import collect.MapFactory
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.load.DataSource
import com.cb.peachu.callkit.CallKit
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.CallingView
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.imkit.adapter.ConversationAdapter
import com.cb.peachu.imkit.notification.MessageInApp
import com.cb.peachu.sign.DayBoxDialog
import com.cb.peachu.sign.TreasureBoxDialog
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.facebook.i_2
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.material.internal.B_2
import com.google.android.material.internal.C_2
import com.google.gson.reflect.TypeToken
import com.kwai.network.adcore.D
import com.library.common.ext.ViewExtensions
import com.library.common.holder.SuperViewHolder
import com.library.common.rx.RxLifecycleActivity
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.f_2
import com.vanniktech.emoji.g_2
import com.vanniktech.emoji.t
import construct.ObjectConstructor
import ctor.ConstructorFactory
import download.FileRequest
import download.FileSource
import fade.FadeFactory
import files.FileCallback
import geometry.Point
import guard.CrashGuard
import app.network.AppHelper
import inject.Provider
import kinds.HashCollectionFactory
import lists.ListFactory
import misc.AttributeKey
import misc.FadeTransition
import app.callback.ImageLoader2
import okio.ByteString
import ordered.OrderedCollectionFactory
import org.greenrobot.eventbus.k_2
import pathdata.PathCommands
import prefs.Prefs
import reflection.Accessor
import session.CallSession
import sorted.SortedSetFactory
import store.ContextStore
import store.StoreConfig
import tasks.TaskHandle
import toast.Toasts
import transition.NoTransition
import transition.Transition
import transition.TransitionFactory
import unsafe.UnsafeFactory
import userinfo.UserInfo
import userinfo.UserQuery
import values.NamedValue
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.util.Collections
import java.util.EnumSet
import java.util.IdentityHashMap
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.StringTokenizer
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.ScheduledFuture

@Suppress("UNCHECKED_CAST")
class TaggedHolder : NamedValue, InstallReferrerStateListener,
    com.google.android.material.floatingactionbutton.s_2, OnApplyWindowInsetsListener,
    com.vanniktech.emoji.s_2, ProgramBuyResultCallback, IGiftServiceCallback, TransitionFactory,
    UserInfoCallback, Provider, BoxListener, TaskHandle, FileCallback {

    // Selects the role this holder plays; what the two slots hold depends on it.
    val kind: Int
    var firstSlot: Any? = null
    var secondSlot: Any? = null

    /**
     * This constructor sets only kind, and both slots start as null.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    companion object {
        // Encodes each string as a quoted JSON string and collects the resulting bytes.
        @JvmStatic
        fun optionsOf(vararg strings: String): TaggedHolder {
            try {
                val byteStrings = arrayOfNulls<ByteString>(strings.size)
                val buffer = Buffer()
                for (i in strings.indices) {
                    val s = strings[i]
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.x_3
                    buffer.writeByte(34)
                    val length = s.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = s[index]
                        val replacement: String?
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < index) {
                            buffer.writeUtf8Slice(last, index, s)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8Slice(last, length, s)
                    }
                    buffer.writeByte(34)
                    // The opening quote is read back out here, so each stored option is the
                    // escaped text plus only the closing quote. For example, a"b becomes the bytes
                    // a\"b".
                    buffer.readByte()
                    byteStrings[i] = buffer.readByteString(buffer.size)
                }
                // The clone means later changes to the caller's array cannot change the strings
                // this holder returns.
                val copy = strings.clone()
                val maxSize = BufferLimits.maxSize
                return TaggedHolder(copy, ByteOptions.of(byteStrings), 23)
            } catch (e: IOException) {
                // An IOException here is rethrown as an AssertionError, so callers never have to
                // handle a checked exception.
                throw AssertionError(e)
            }
        }

        // Applies one path command using up to six numeric arguments read from the tokenizer.
        @JvmStatic
        fun applyCommand(path: Path, command: String, tokenizer: StringTokenizer) {
            var index = 0
            var x1 = 0.0f
            var y1 = 0.0f
            var x2 = 0.0f
            var y2 = 0.0f
            var x3 = 0.0f
            var y3 = 0.0f
            try {
                // Arguments are assigned by position and only the first six are used. If a token
                // fails to parse, reading stops, and that argument and every later one keep 0.
                while (tokenizer.hasMoreTokens()) {
                    val token = tokenizer.nextToken()
                    if (token.length == 0) {
                        continue
                    }
                    if (index == 0) {
                        x1 = token.toFloat()
                    }
                    if (index == 1) {
                        y1 = token.toFloat()
                    }
                    if (index == 2) {
                        x2 = token.toFloat()
                    }
                    if (index == 3) {
                        y2 = token.toFloat()
                    }
                    if (index == 4) {
                        x3 = token.toFloat()
                    }
                    if (index == 5) {
                        y3 = token.toFloat()
                    }
                    index++
                }
            } catch (e: Exception) {
            }
            var start = Point(0.0f, 0.0f)
            if (command == "M") {
                path.moveTo(x1, y1)
                start = Point(x1, y1)
            } else if (command == "m") {
                path.rMoveTo(x1, y1)
                start = Point(0.0f + x1, 0.0f + y1)
            }
            if (command == "L") {
                path.lineTo(x1, y1)
            } else if (command == "l") {
                path.rLineTo(x1, y1)
            }
            if (command == "C") {
                path.cubicTo(x1, y1, x2, y2, x3, y3)
            } else if (command == "c") {
                path.rCubicTo(x1, y1, x2, y2, x3, y3)
            }
            if (command == "Q") {
                path.quadTo(x1, y1, x2, y2)
            } else if (command == "q") {
                path.rQuadTo(x1, y1, x2, y2)
            }
            if (command == "H") {
                path.lineTo(x1, start.y)
            } else if (command == "h") {
                path.rLineTo(x1, 0.0f)
            }
            if (command == "V") {
                path.lineTo(start.x, x1)
            } else if (command == "v") {
                path.rLineTo(0.0f, x1)
            }
            if (command == "Z") {
                path.close()
            } else if (command == "z") {
                path.close()
            }
        }
    }

    override fun value(): Double? {
        return secondSlot as Double?
    }

    override fun name(): String? {
        return firstSlot as String?
    }

    // Merges pending entries into the current attributes and returns the result.
    fun build(): Attributes {
        val pending = secondSlot as IdentityHashMap<AttributeKey, Any?>?
        if (pending != null) {
            // Existing attributes are copied in only for keys that have no pending value, so a
            // pending value overrides the current one. Keys are compared by identity, not by
            // equals.
            for ((key, value) in (firstSlot as Attributes).data) {
                if (!pending.containsKey(key)) {
                    pending[key] = value
                }
            }
            firstSlot = Attributes(pending)
            // Clearing the pending map makes a second build call with no new set calls return the
            // same Attributes without merging again.
            secondSlot = null
        }
        return firstSlot as Attributes
    }

    // Fills the given path, parsing and caching the path data on first use.
    fun buildPath(path: Path) {
        val cached = secondSlot as Path?
        if (cached != null) {
            // Path.set copies the cached contents, so a caller changing its own path never changes
            // the cache.
            path.set(cached)
            return
        }
        val built = Path()
        // With returnDelims true, each command letter comes back as its own token, and the text
        // between letters is that command's argument segment.
        val tokenizer = StringTokenizer(firstSlot as String, "MLHVCSQRAZmlhvcsqraz", true)
        var command = ""
        while (tokenizer.hasMoreTokens()) {
            val segment = tokenizer.nextToken()
            if (segment.length == 0) {
                continue
            }
            if (PathCommands.COMMANDS.contains(segment)) {
                // Z and z take no arguments, so they are applied as soon as they are seen. No
                // argument segment follows them to trigger applyCommand.
                if (segment == "Z" || segment == "z") {
                    applyCommand(built, segment, StringTokenizer("", ""))
                }
                command = segment
                continue
            }
            applyCommand(built, command, StringTokenizer(segment, " "))
        }
        // Path data is parsed only on the first call, and later calls copy from this cached path.
        secondSlot = built
        path.set(built)
    }

    fun cancel() {
        (firstSlot as ScheduledTask).cancelled = true
        (secondSlot as ScheduledFuture<*>).cancel(false)
    }

    override fun onBoxRefreshed() {
        val onRefreshDayBox = (firstSlot as TreasureBoxDialog).onRefreshDayBox
        onRefreshDayBox?.invoke()
    }

    fun discard(key: AttributeKey) {
        if ((firstSlot as Attributes).data.containsKey(key)) {
            // A copy is changed and wrapped in new Attributes, so the map held by the previous
            // Attributes is left untouched.
            val map = IdentityHashMap((firstSlot as Attributes).data)
            map.remove(key)
            firstSlot = Attributes(map)
        }
        val pending = secondSlot as IdentityHashMap<AttributeKey, Any?>?
        pending?.remove(key)
    }

    override fun get(): Any {
        val context = (firstSlot as Provider).get() as Context
        val config = (secondSlot as Provider).get()
        return ContextStore(context, config as StoreConfig)
    }

    override fun goReCharge() {
        GiftServiceProvider.dismissGiftDialog()
        StoreServiceProvider.showCoinChargeDialog(secondSlot as Context, 2, null)
    }

    @Synchronized
    fun enqueue(pendingPost: k_2) {
        // Pending posts form a singly linked list through c, with firstSlot as the head and
        // secondSlot as the tail. The two are either both null or both set, and a head without a
        // tail is rejected as a broken queue.
        val tail = secondSlot as k_2?
        if (tail != null) {
            tail.c = pendingPost
            secondSlot = pendingPost
        } else {
            if (firstSlot != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            secondSlot = pendingPost
            firstSlot = pendingPost
        }
        (this as java.lang.Object).notifyAll()
    }

    override fun onBoxOpened() {
        val onRefreshDayBox = (firstSlot as TreasureBoxDialog).onRefreshDayBox
        onRefreshDayBox?.invoke()
    }

    // Looks up the backend class registered in the discovery service's metadata and instantiates it.
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (secondSlot == null) {
            val context = firstSlot as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<String, String>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only String values under keys that start with "backend:" count. Empty names
                    // left after trimming are dropped.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (part in names) {
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                // substring(8) drops the "backend:" prefix. For example, the key
                                // "backend:a.B" with the value "x, y" maps both x and y to a.B. A
                                // later key that lists the same name overwrites the earlier
                                // mapping.
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            // The map is built only once. When no metadata is found, the empty map is cached too,
            // so metadata is never re-read and every later lookup returns null.
            secondSlot = backends
        }
        val className = (secondSlot as Map<*, *>)[name] as String? ?: return null
        try {
            // Any failure to load or construct the class is logged, and the method returns null
            // instead of throwing.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    // Picks a constructor for the type: its no-arg constructor, a collection or map default, or an unsafe allocation.
    fun getConstructor(typeToken: TypeToken<*>): ObjectConstructor {
        val type = typeToken.type
        val rawType = typeToken.rawType
        val instanceCreators = firstSlot as Map<*, *>
        com.google.android.gms.measurement.internal.a_2.v(instanceCreators[type])
        com.google.android.gms.measurement.internal.a_2.v(instanceCreators[rawType])
        var constructor: ObjectConstructor? = null
        var defaultConstructor: ConstructorFactory? = null
        try {
            val declaredConstructor = rawType.getDeclaredConstructor()
            // Non-public constructors are made accessible before use so that newInstance can call
            // them.
            if (!declaredConstructor.isAccessible) {
                (secondSlot as Accessor).makeAccessible(declaredConstructor)
            }
            defaultConstructor = ConstructorFactory(declaredConstructor)
        } catch (e: NoSuchMethodException) {
        }
        // A declared no-arg constructor always wins, even for collection and map types.
        if (defaultConstructor != null) {
            return defaultConstructor
        }
        if (Collection::class.java.isAssignableFrom(rawType)) {
            // These checks are ordered from most to least specific, since SortedSet and EnumSet
            // are also Sets and ConcurrentNavigableMap is also a ConcurrentMap. Moving a broader
            // check earlier would catch those types first.
            if (SortedSet::class.java.isAssignableFrom(rawType)) {
                constructor = SortedSetFactory()
            } else if (EnumSet::class.java.isAssignableFrom(rawType)) {
                constructor = AppHelper(type, 28)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                constructor = HashCollectionFactory(19)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                constructor = OrderedCollectionFactory(19)
            } else {
                constructor = ListFactory(19)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                constructor = MapFactory(19)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                constructor = HashCollectionFactory(18)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                constructor = OrderedCollectionFactory(18)
            } else if (type is ParameterizedType && !String::class.java
                    .isAssignableFrom(TypeToken.get(type.actualTypeArguments[0]).rawType)
            ) {
                constructor = ListFactory(18)
            } else {
                constructor = MapFactory(18)
            }
        }
        if (constructor != null) {
            return constructor
        }
        // This is the last resort, used when the type has no no-arg constructor and is neither a
        // Collection nor a Map.
        return UnsafeFactory(type, rawType)
    }

    fun loadRecentEmojis(): ArrayList<Emoji> {
        // Stored data is read only while the in-memory list is empty. When nothing is stored, the
        // list stays empty, so preferences are read again on the next call.
        if (((firstSlot as g_2).a as ArrayList<*>).size == 0) {
            val myDataFromString = (secondSlot as SharedPreferences).getString("recent-emojis", "")
            // The stored format is entries joined by "~", each written as "key;time". Entries that
            // do not split into exactly two parts are skipped, and a time that is not a valid long
            // throws NumberFormatException.
            if (myDataFromString!!.length > 0) {
                val tokenizer = StringTokenizer(myDataFromString, "~")
                firstSlot = g_2(tokenizer.countTokens())
                while (tokenizer.hasMoreTokens()) {
                    val split = tokenizer.nextToken().split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size == 2) {
                        val manager = f_2.a()
                        val key = split[0]
                        manager.c()
                        val unicode = manager.a[key.toString()] as Emoji?
                        if (unicode != null && unicode.n.length == split[0].length) {
                            val time = split[1].toLong()
                            (firstSlot as g_2).a(unicode, time)
                        }
                    }
                }
            } else {
                firstSlot = g_2(0)
            }
        }
        val list = (firstSlot as g_2).a as ArrayList<t>
        // The list is sorted on every call, so the result order comes from g_2.b and not from the
        // order of insertion.
        Collections.sort(list, g_2.b)
        val result = ArrayList<Emoji>(list.size)
        for (stickyInfo in list) {
            result.add(stickyInfo.a)
        }
        return result
    }

    @Synchronized
    fun poll(): k_2? {
        val head = firstSlot as k_2?
        if (head != null) {
            firstSlot = head.c
            // Taking the last element clears the tail as well, which keeps the head and tail null
            // together.
            if (firstSlot == null) {
                secondSlot = null
            }
        }
        return head
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val baseDimensions = C_2()
        // The initial values are copied into a fresh object, so anything done with baseDimensions
        // leaves the values stored in secondSlot as they were.
        val initial = secondSlot as C_2
        baseDimensions.a = initial.a
        baseDimensions.b = initial.b
        baseDimensions.c = initial.c
        baseDimensions.d = initial.d
        return (firstSlot as B_2).y(view, compat, baseDimensions)
    }

    override fun onBuyFailure(program: String?) {
        Toasts.getInstance().show(0, program)
    }

    override fun onBuySuccess(anchorId: String, program: ProgramList) {
        val activity = firstSlot as CallActivity
        val presenter = activity.presenter
        presenter?.sendProgramMessage(program)
        val successText = activity.getString(R.string.program_place_order_success)
        val presenter1 = activity.presenter
        presenter1?.sendTextMessage(successText, anchorId)
        val message = ProgramMessage()
        message.programId = program.programId
        message.programName = program.programName
        message.programPrice = program.programPrice
        val callingView = secondSlot as CallingView
        val binding = callingView.binding
        if (binding != null) {
            val cslProgramLayout = binding.cslProgramLayout
            ViewExtensions.visible(cslProgramLayout)
            binding.tvProgramName.text = message.programName
            binding.tvProdramDiamonds.text = message.programPrice.toString()
            val animator = callingView.programAnimator
            (animator.value as ObjectAnimator).duration = 300L
            (animator.value as ObjectAnimator).repeatCount = 0
            (animator.value as ObjectAnimator).interpolator = LinearInterpolator()
            (animator.value as ObjectAnimator).start()
            val lazy = CallKit.lazyInstance
            val currentAnchorId = CallSession.current().anchorId()
            val data = CallSession.current().anchorData(currentAnchorId)
            data?.anchor
            val avatar = (AppHelper.instance().prefs as Prefs).getString("user_photo", "")
            val rivProgramUserAvatar = binding.rivProgramUserAvatar
            val defaultAvatar = R.drawable.icon_default_avatar
            ImageLoader2.loadAvatar(callingView.context, avatar, rivProgramUserAvatar, defaultAvatar)
            val tvProgramUserName = binding.tvProgramUserName
            tvProgramUserName?.text = AppHelper.instance().nickname()
            binding.cslProgramLayout.postDelayed(D(binding, callingView, 24), 3500L)
        }
    }

    override fun onClose() {
        val dayBoxDialog = secondSlot as DayBoxDialog
        // The subscription is disposed before the views are removed and the dialog is dismissed.
        val disposable = dayBoxDialog.disposable
        disposable?.dispose()
        dayBoxDialog.removeAllViews()
        (firstSlot as TreasureBoxDialog).dismissDialog()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Once CrashGuard reports this instance as crashing, the callback does nothing.
        if (CrashGuard.isCrashing(this)) {
            return
        }
        val error: Throwable
        // A response code of 0 is InstallReferrerClient's OK and 2 is FEATURE_NOT_SUPPORTED. Both
        // mark the referrer as updated, and any other code returns without marking it.
        if (responseCode == 0) {
            try {
                val installReferrer: ReferrerDetails
                try {
                    val referrerClient = firstSlot as InstallReferrerClient
                    installReferrer = referrerClient.installReferrer
                } catch (e: RemoteException) {
                    // A RemoteException returns without marking the referrer as updated.
                    return
                }
                val referrer = installReferrer.installReferrer
                // The referrer is stored only when it mentions fb or facebook, but the updated
                // flag below is set either way.
                if (referrer != null && (referrer.contains("fb") || referrer.contains("facebook"))) {
                    secondSlot as com.facebook.appevents.h_2
                    val executor = com.facebook.appevents.g_2.c
                    i_2.b().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrer).apply()
                }
                i_2.b().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
                return
            } catch (e: Throwable) {
                error = e
            }
        } else {
            if (responseCode != 2) {
                return
            }
            try {
                i_2.b().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
                return
            } catch (e: Throwable) {
                error = e
            }
        }
        // Any failure while reading or storing the referrer is passed to CrashGuard instead of
        // being thrown from the callback.
        CrashGuard.handle(this, error)
    }

    override fun onSendGiftBean(count: Int, bean: GiftsBean?) {
        GiftServiceProvider.dismissGiftDialog()
        val lazy = CallKit.lazyInstance
        val anchorId = CallSession.current().anchorId()
        val channelId = CallSession.current().channelId()
        val presenter = (firstSlot as CallActivity).presenter
        presenter?.sendGift(anchorId, channelId, count, bean)
    }

    // Waits up to one second for a pending post when the queue is empty.
    @Synchronized
    @Throws(InterruptedException::class)
    fun pollWaiting(): k_2? {
        if (firstSlot == null) {
            (this as java.lang.Object).wait(1000)
        }
        return poll()
    }

    fun set(key: AttributeKey, value: Any?) {
        if (secondSlot == null) {
            // The pending map is created only on the first set. Its capacity is 1 because few keys
            // are expected before build.
            secondSlot = IdentityHashMap<AttributeKey, Any?>(1)
        }
        (secondSlot as IdentityHashMap<AttributeKey, Any?>)[key] = value
    }

    override fun onUserInfo(conversationInfo: UserInfo?) {
        when (kind) {
            18 -> {
                ImageLoader2.loadRounded(
                    (firstSlot as ChattingAdapter).mContext, conversationInfo?.avatar, secondSlot as ImageView,
                    com.cb.peachu.imkit.R.drawable.shape_placeholder
                )
                return
            }
            19 -> {
                (firstSlot as ConversationAdapter).setUserData(conversationInfo, secondSlot as SuperViewHolder)
                return
            }
            else -> {
                // The name is set only when the returned user is the one that was queried, so a
                // result for another user does not overwrite the shown name.
                if ((conversationInfo?.userId).equals((firstSlot as UserQuery).userId)) {
                    val binding = (secondSlot as MessageInApp).binding
                    val nameTv = binding?.nameTv
                    nameTv?.text = conversationInfo?.name
                }
                return
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 14, the instance-creator map is printed instead of the default object
            // identity.
            14 -> (firstSlot as Map<*, *>).toString()
            else -> super.toString()
        }
    }

    constructor(thinkingData: r_2) {
        kind = 2
        secondSlot = thinkingData
        val thread = HandlerThread("thinkingData.sdk.saveMessageWorker", 1)
        // The thread must be started before its looper exists, and getLooper waits until it does.
        thread.start()
        firstSlot = p_2(this, thread.looper)
    }

    override fun onFileReady(file: File) {
        val request = firstSlot as FileRequest
        request.source = secondSlot as FileSource
        request.file = file
        val onComplete = request.onComplete
        onComplete?.run()
    }

    override fun build(source: DataSource?, isFirstResource: Boolean): Transition {
        // A fade plays only for the first resource and only when it did not come from the memory
        // cache. A single FadeTransition is created lazily and reused for every later fade.
        if (source != DataSource.MEMORY_CACHE && isFirstResource) {
            if (secondSlot == null) {
                secondSlot = FadeTransition(firstSlot as FadeFactory, 29)
            }
            return secondSlot as FadeTransition
        }
        return NoTransition.NONE
    }

    constructor(field1: Any?, field2: Any?, wrapperType: Int) {
        kind = wrapperType
        firstSlot = field1
        secondSlot = field2
    }

    constructor(obj: Any?, flag: Any?, kindFlag: Boolean, wrapperType: Int) {
        kind = wrapperType
        // Unlike the three-argument constructor, this one puts the first argument in secondSlot
        // and the second in firstSlot.
        secondSlot = obj
        firstSlot = flag
    }

    constructor(text: String) {
        kind = 24
        // Commas become spaces because buildPath splits argument segments on spaces only. For
        // example, "M10,20" is read as the command "M" with the arguments "10 20".
        firstSlot = if (text.contains(",")) text.replace(",", " ") else text
    }

    constructor(duration: Int) {
        kind = 12
        val fadeFactory = FadeFactory(duration)
        firstSlot = fadeFactory
    }

    constructor(activity: RxLifecycleActivity) {
        kind = 15
        firstSlot = WeakReference(activity).get()
    }

    constructor() {
        kind = 11
        val map = HashMap<Any?, Any?>()
        val array = SparseArray<Any?>()
        firstSlot = map
        secondSlot = array
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                secondSlot = null
                firstSlot = context
            }
            else -> {
                firstSlot = g_2(0)
                secondSlot = context.applicationContext.getSharedPreferences("emoji-recent-manager", 0)
            }
        }
    }

    constructor(value: Any?) {
        kind = 27
        val state = State.DEFAULT
        Checks.checkNotNull(state, "status")
        firstSlot = state
        secondSlot = value
    }

    constructor(instanceCreators: Map<*, *>) {
        kind = 14
        secondSlot = Accessor.INSTANCE
        firstSlot = instanceCreators
    }

    constructor(task: ScheduledTask, future: ScheduledFuture<*>) {
        kind = 28
        firstSlot = task
        Checks.checkNotNull(future, "future")
        secondSlot = future
    }

    constructor(attributes: Attributes) {
        kind = 26
        firstSlot = attributes
    }
}
