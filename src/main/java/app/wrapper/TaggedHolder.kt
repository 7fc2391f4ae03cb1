/*
 * Acts as a multi-role holder: each constructor records a kind code and fills firstSlot and
 * secondSlot, and each interface method casts those slots to the types its role expects. The
 * companion and buildPath turn SVG-style path strings into an Android Path, sharing one current
 * point across calls. The set, discard and build trio stages attribute changes in an identity map
 * and merges them into a new Attributes. The remaining methods pass call, gift, box, conversation,
 * file and image-transition events on to the objects in the slots.
 */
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
import attrs.Attributes
import attrs.ScheduledTask
import attrs.State
import boxes.BoxListener
import listener.UserCallback
import checks.Checks
import com.bumptech.glide.load.DataSource
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.CallingHolder as CallingView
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
import com.google.gson.reflect.TypeToken
import com.kwai.network.adcore.D
import com.library.common.ext.ViewExtensions
import com.library.common.holder.SuperViewHolder
import com.library.common.rx.RxLifecycleActivity
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import download.FileRequest
import download.FileSource
import fade.FadeFactory
import files.FileCallback
import geometry.Point
import app.network.AppHelper
import inject.Provider
import misc.AttributeKey
import misc.FadeTransition
import app.callback.ImageLoader2
import okio.ByteString
import pathdata.PathCommands
import app.account.PreferenceStore as Prefs
import app.callkit.CallManagerProvider
import store.ContextStore
import store.StoreConfig
import tasks.TaskHandle
import toast.ToastUtils
import transition.NoTransition
import transition.Transition
import transition.TransitionFactory
import app.message.IMUser
import app.message.Conversation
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
class TaggedHolder : NamedValue, ProgramBuyResultCallback, IGiftServiceCallback, TransitionFactory,
    UserCallback, Provider, BoxListener, TaskHandle, FileCallback {

    // Selects the role this holder plays; what the two slots hold depends on it.
    val kind: Int
    /**
     * Holds the role's main object; methods cast it with as, so calling a method that does not
     * match the constructor used fails with a ClassCastException.
     */
    var firstSlot: Any? = null
    /**
     * Second object for the role; for the path and fade roles it starts null and later caches the
     * parsed Path or the FadeTransition.
     */
    var secondSlot: Any? = null

    /**
     * Sets only kind; both slots stay null and marker is not stored.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    /**
     * Because start lives in the companion, every holder shares it, which is why buildPath resets
     * it before parsing.
     */
    companion object {
        // Current point of the path being built, carried from one applyCommand call to the next.
        private var start = Point(0.0f, 0.0f)

        // Applies one path command using up to six numeric arguments read from the tokenizer.
        @JvmStatic
        fun applyCommand(path: Path, command: String, tokenizer: StringTokenizer) {
            // Arguments fill x1, y1, x2, y2, x3, y3 in order; tokens past the sixth are ignored
            // and missing ones stay 0, so L given only '10' draws to (10, 0).
            var index = 0
            var x1 = 0.0f
            var y1 = 0.0f
            var x2 = 0.0f
            var y2 = 0.0f
            var x3 = 0.0f
            var y3 = 0.0f
            // A token that is not a number makes toFloat throw and ends reading; values read so
            // far are kept, the rest stay 0, and the command below still runs, so '10 abc' with L
            // draws to (10, 0).
            try {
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
            // Each branch moves start to the segment's end point: absolute forms take it from the
            // arguments and relative forms add them to the previous point. Example: after M 10 20,
            // the segment 'l 5 5' calls rLineTo(5, 5) and start becomes (15, 25).
            if (command == "M") {
                path.moveTo(x1, y1)
                start = Point(x1, y1)
            } else if (command == "m") {
                path.rMoveTo(x1, y1)
                start = Point(start.x + x1, start.y + y1)
            }
            if (command == "L") {
                path.lineTo(x1, y1)
                start = Point(x1, y1)
            } else if (command == "l") {
                path.rLineTo(x1, y1)
                start = Point(start.x + x1, start.y + y1)
            }
            // The end point is the third pair for cubics and the second pair for quadratics;
            // control points never become start.
            if (command == "C") {
                path.cubicTo(x1, y1, x2, y2, x3, y3)
                start = Point(x3, y3)
            } else if (command == "c") {
                path.rCubicTo(x1, y1, x2, y2, x3, y3)
                start = Point(start.x + x3, start.y + y3)
            }
            if (command == "Q") {
                path.quadTo(x1, y1, x2, y2)
                start = Point(x2, y2)
            } else if (command == "q") {
                path.rQuadTo(x1, y1, x2, y2)
                start = Point(start.x + x2, start.y + y2)
            }
            // H and V take one argument in x1 and keep the other coordinate from start, so V reads
            // its y value from x1.
            if (command == "H") {
                path.lineTo(x1, start.y)
                start = Point(x1, start.y)
            } else if (command == "h") {
                path.rLineTo(x1, 0.0f)
                start = Point(start.x + x1, start.y)
            }
            if (command == "V") {
                path.lineTo(start.x, x1)
                start = Point(start.x, x1)
            } else if (command == "v") {
                path.rLineTo(0.0f, x1)
                start = Point(start.x, start.y + x1)
            }
            // Closing leaves start unchanged. Any letter not matched above falls through every
            // branch and changes neither the path nor start.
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
        // Pending entries win: only base keys absent from pending are copied in, so base {a=1,
        // b=2} plus set(a, 5) builds {a=5, b=2}. Keys are matched by identity, not equals.
        val pending = secondSlot as IdentityHashMap<AttributeKey, Any?>?
        if (pending != null) {
            for ((key, value) in (firstSlot as Attributes).data) {
                if (!pending.containsKey(key)) {
                    pending[key] = value
                }
            }
            // The merged map becomes the new base and pending is cleared, so a later set starts a
            // fresh map. With nothing pending, the current base is returned as is.
            firstSlot = Attributes(pending)
            secondSlot = null
        }
        return firstSlot as Attributes
    }

    // Fills the given path, parsing and caching the path data on first use.
    fun buildPath(path: Path) {
        // Once parsed, the Path is kept in secondSlot and only copied into the caller's path, so
        // each holder parses its string at most once.
        val cached = secondSlot as Path?
        if (cached != null) {
            path.set(cached)
            return
        }
        val built = Path()
        // Resets the shared current point so that relative commands here do not continue from a
        // path parsed earlier.
        start = Point(0.0f, 0.0f)
        // Command letters are returned as tokens, so 'M10 20L30 40' yields 'M', '10 20', 'L', '30
        // 40', which become moveTo(10, 20) and lineTo(30, 40).
        val tokenizer = StringTokenizer(firstSlot as String, "MLHVCSQRAZmlhvcsqraz", true)
        var command = ""
        while (tokenizer.hasMoreTokens()) {
            val segment = tokenizer.nextToken()
            if (segment.length == 0) {
                continue
            }
            // Close letters take no arguments and are applied at once. Other letters only set the
            // command for the number segment that follows, and numbers that come before any letter
            // run with an empty command and draw nothing.
            if (PathCommands.COMMANDS.contains(segment)) {
                if (segment == "Z" || segment == "z") {
                    applyCommand(built, segment, StringTokenizer("", ""))
                }
                command = segment
                continue
            }
            // Segments split on spaces only; the String constructor has already turned commas into
            // spaces, so 'M10,20' parses like 'M10 20'.
            applyCommand(built, command, StringTokenizer(segment, " "))
        }
        secondSlot = built
        path.set(built)
    }

    /**
     * Flags the task as cancelled, then cancels the future with mayInterruptIfRunning set to
     * false, so a run already in progress is not interrupted.
     */
    override fun cancel() {
        (firstSlot as ScheduledTask).cancelled = true
        (secondSlot as ScheduledFuture<*>).cancel(false)
    }

    /**
     * The refresh and open events both call the optional onRefreshDayBox hook of the
     * TreasureBoxDialog, and nothing happens when the hook is unset.
     */
    override fun onBoxRefreshed() {
        val onRefreshDayBox = (firstSlot as TreasureBoxDialog).onRefreshDayBox
        onRefreshDayBox?.invoke()
    }

    /**
     * Removes the key from a copy of the base map, leaving the old Attributes untouched, and from
     * pending so a staged value cannot return at build. A key found in neither is a no-op.
     */
    fun discard(key: AttributeKey) {
        if ((firstSlot as Attributes).data.containsKey(key)) {
            val map = IdentityHashMap((firstSlot as Attributes).data)
            map.remove(key)
            firstSlot = Attributes(map)
        }
        val pending = secondSlot as IdentityHashMap<AttributeKey, Any?>?
        pending?.remove(key)
    }

    /**
     * Resolves both providers on every call and returns a new ContextStore each time; firstSlot
     * must yield a Context and secondSlot a StoreConfig.
     */
    override fun get(): Any {
        val context = (firstSlot as Provider).get() as Context
        val config = (secondSlot as Provider).get()
        return ContextStore(context, config as StoreConfig)
    }

    /**
     * Closes the gift dialog before opening the coin charge dialog on the Context in secondSlot.
     */
    override fun goReCharge() {
        GiftServiceProvider.dismissGiftDialog()
        StoreServiceProvider.showCoinChargeDialog(secondSlot as Context, 2, null)
    }

    override fun onBoxOpened() {
        val onRefreshDayBox = (firstSlot as TreasureBoxDialog).onRefreshDayBox
        onRefreshDayBox?.invoke()
    }

    override fun onBuyFailure(program: String?) {
        ToastUtils.getInstance().show(0, program)
    }

    /**
     * Sends the program and then the success text to anchorId through the activity's presenter,
     * skipping each when no presenter is set. The banner below appears only while the calling view
     * still has a binding.
     */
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
            // Sets up the lazily held animator for one 300 ms linear run, then starts it.
            val animator = callingView.programAnimator
            (animator.value as ObjectAnimator).duration = 300L
            (animator.value as ObjectAnimator).repeatCount = 0
            (animator.value as ObjectAnimator).interpolator = LinearInterpolator()
            (animator.value as ObjectAnimator).start()
            val lazy = CallManagerProvider.getInstance()
            val currentAnchorId = lazy.getAnchorId()
            val data = lazy.getAnchorData(currentAnchorId)
            data?.anchor
            // The avatar comes from the stored 'user_photo' preference, with icon_default_avatar
            // passed to the loader alongside it.
            val avatar = (AppHelper.instance().prefs as Prefs).getString("user_photo", "")
            val rivProgramUserAvatar = binding.rivProgramUserAvatar
            val defaultAvatar = R.drawable.icon_default_avatar
            ImageLoader2.loadAvatar(callingView.context, avatar, rivProgramUserAvatar, defaultAvatar)
            val tvProgramUserName = binding.tvProgramUserName
            tvProgramUserName?.text = AppHelper.instance().nickname()
            // Posts a D built from the binding and calling view to run after 3500 ms.
            binding.cslProgramLayout.postDelayed(D(binding, callingView, 24), 3500L)
        }
    }

    /**
     * Disposes the day box subscription before removing its views, then dismisses the treasure box
     * dialog.
     */
    override fun onClose() {
        val dayBoxDialog = secondSlot as DayBoxDialog
        val disposable = dayBoxDialog.disposable
        disposable?.dispose()
        dayBoxDialog.removeAllViews()
        (firstSlot as TreasureBoxDialog).dismissDialog()
    }

    /**
     * Closes the gift dialog, then sends the gift using the anchor and channel the call manager
     * holds at that moment; with no presenter, nothing is sent.
     */
    override fun onSendGiftBean(count: Int, bean: GiftsBean?) {
        GiftServiceProvider.dismissGiftDialog()
        val lazy = CallManagerProvider.getInstance()
        val anchorId = lazy.getAnchorId()
        val channelId = lazy.getChannel()
        val presenter = (firstSlot as CallActivity).presenter
        presenter?.sendGift(anchorId, channelId, count, bean)
    }

    /**
     * Stages a value without touching the base; the pending map is created on first use with
     * capacity 1. A repeated key replaces its staged value, and a staged null overrides the base
     * entry at build.
     */
    fun set(key: AttributeKey, value: Any?) {
        if (secondSlot == null) {
            secondSlot = IdentityHashMap<AttributeKey, Any?>(1)
        }
        (secondSlot as IdentityHashMap<AttributeKey, Any?>)[key] = value
    }

    /**
     * Chooses the action by kind: 18 loads the avatar into the ImageView, 19 hands the user to the
     * adapter for the row holder, 20 forwards intimacy conversations, and any other kind updates
     * the in-app message's name.
     */
    override fun onResult(conversationInfo: IMUser?) {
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
            20 -> {
                // FriendConversationPresenter: a changed conversation reaches the page only when its peer is an intimacy user
                // (intimateValue stored by getIntimacyConversation); the friends and super pages each handle their own callback.
                val view = (firstSlot as com.cb.im.presenter.FriendConversationPresenter).view ?: return
                // A null user also returns here, since the safe-call chain then yields null.
                if (conversationInfo?.extraMap?.get("intimateValue") == null) return
                view.onReceiveIntimacyFriendsConversation(secondSlot as Conversation)
                view.onReceiveIntimacySuperConversation(secondSlot as Conversation)
            }
            else -> {
                // A null uid matches only a null peerId, because Kotlin's nullable equals treats
                // null as equal only to null.
                if ((conversationInfo?.uid).equals((firstSlot as Conversation).peerId)) {
                    val binding = (secondSlot as MessageInApp).binding
                    val nameTv = binding?.nameTv
                    nameTv?.text = conversationInfo?.name
                }
                return
            }
        }
    }

    /**
     * Sets the source and the file before running onComplete, so the hook can read both.
     */
    override fun onFileReady(file: File) {
        val request = firstSlot as FileRequest
        request.source = secondSlot as FileSource
        request.file = file
        val onComplete = request.onComplete
        onComplete?.run()
    }

    /**
     * Only a first resource that did not come from the memory cache fades in, while cache hits and
     * later resources get NoTransition.NONE. The FadeTransition is built once from the FadeFactory
     * and then reused.
     */
    override fun build(source: DataSource?, isFirstResource: Boolean): Transition {
        if (source != DataSource.MEMORY_CACHE && isFirstResource) {
            if (secondSlot == null) {
                secondSlot = FadeTransition(firstSlot as FadeFactory, 29)
            }
            return secondSlot as FadeTransition
        }
        return NoTransition.NONE
    }

    /**
     * The caller supplies kind, and the arguments fill firstSlot and secondSlot in order.
     */
    constructor(field1: Any?, field2: Any?, wrapperType: Int) {
        kind = wrapperType
        firstSlot = field1
        secondSlot = field2
    }

    /**
     * Stores the arguments the other way round from the constructor above: obj goes to secondSlot
     * and flag to firstSlot.
     */
    constructor(obj: Any?, flag: Any?, kindFlag: Boolean, wrapperType: Int) {
        kind = wrapperType
        secondSlot = obj
        firstSlot = flag
    }

    /**
     * Path role: keeps the string in firstSlot with commas replaced by spaces for buildPath.
     */
    constructor(text: String) {
        kind = 24
        firstSlot = if (text.contains(",")) text.replace(",", " ") else text
    }

    /**
     * Fade role: holds a FadeFactory of the given duration, which build wraps in a FadeTransition.
     */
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

    /**
     * firstSlot is fixed to State.DEFAULT, checked non-null under the name 'status', and value
     * goes in secondSlot.
     */
    constructor(value: Any?) {
        kind = 27
        val state = State.DEFAULT
        Checks.checkNotNull(state, "status")
        firstSlot = state
        secondSlot = value
    }

    /**
     * Pairs a task with its future for cancel; the future is checked non-null before it is stored.
     */
    constructor(task: ScheduledTask, future: ScheduledFuture<*>) {
        kind = 28
        firstSlot = task
        Checks.checkNotNull(future, "future")
        secondSlot = future
    }

    /**
     * Attributes role: the base goes in firstSlot, with no pending map until set is first called.
     */
    constructor(attributes: Attributes) {
        kind = 26
        firstSlot = attributes
    }
}
