/*
 * Glide image loading behind many overloads. All of them end in loadWithOptions, which applies a
 * process-wide option set and listener first and the per-call options after them. Placeholder
 * variants use one resource id for both the placeholder and the error image, and 0 means none. The
 * global options and listener are shared mutable state that release clears. The same object also
 * carries a greenDAO migration that copies the shared columns into a re-created schema.
 */
package app.callback

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import app.db.CallingHolder
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.internal.DaoConfig

object ImageLoader2 {
    /**
     * Applied to every load before the per-call options, so per-call settings win where both set
     * the same option.
     */
    var options: BaseRequestOptions<*>? = null

    /**
     * Aliases of options; writing any of them replaces the one shared value.
     */
    var requestOptions by ::options

    var defaultOptions by ::options

    var DefaultConfig by ::options

    @JvmField
    var requestListener: RequestListener<Drawable>? = null

    var listener by ::requestListener

    var loadListener by ::requestListener

    @JvmStatic
    fun getInstance() = this

    fun release() {
        options = null
        requestListener = null
    }

    /**
     * A placeholder of 0 passes no per-call options, so only the global options apply.
     */
    @JvmStatic
    @JvmOverloads
    fun load(context: Context?, url: String?, view: ImageView?, placeholder: Int = 0) =
        loadWithOptions(context, url, view, if (placeholder != 0) RequestOptions.placeholderOf(placeholder).error(placeholder) else null)

    @JvmStatic
    fun loadWithOptions(context: Context?, url: String?, view: ImageView?, requestOptions: BaseRequestOptions<*>?) {
        // A null context or view skips the load silently; a null url is still handed to Glide.
        if (context == null || view == null) return
        // Any exception thrown while building or starting the request is printed and swallowed, so
        // the view keeps its current image.
        try {
            var builder = Glide.with(context).load(url).listener(requestListener)
            options?.let { builder = builder.apply(it) }
            requestOptions?.let { builder = builder.apply(it) }
            builder.into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, url: String?, view: ImageView?, placeholder: Int = 0) = load(context, url, view, placeholder)

    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView?, requestOptions: BaseRequestOptions<*>?) =
        loadWithOptions(context, url, view, requestOptions)

    @JvmStatic
    fun loadImageWithOptions(context: Context?, url: String?, view: ImageView?, requestOptions: BaseRequestOptions<*>?) =
        loadWithOptions(context, url, view, requestOptions)

    @JvmStatic
    fun loadWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int) = load(context, url, view, placeholder)

    @JvmStatic
    fun showImage(context: Context?, url: String?, view: ImageView?, placeholder: Int) = load(context, url, view, placeholder)

    @JvmStatic
    fun display(context: Context?, url: String?, view: ImageView?, placeholder: Int) = load(context, url, view, placeholder)

    @JvmStatic
    fun loadAvatar(context: Context?, url: String?, view: ImageView?, placeholder: Int) = loadRounded(context, url, view, placeholder)

    /**
     * Circle crop, with the placeholder also used as the error image.
     */
    @JvmStatic
    fun loadRounded(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        loadWithOptions(context, url, view, RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))

    @JvmStatic
    fun loadFlag(context: Context?, url: String?, view: ImageView?, placeholder: Int) = load(context, url, view, placeholder)

    /**
     * No placeholder, so only the global options apply.
     */
    @JvmStatic
    fun loadIcon(context: Context?, url: String?, view: ImageView?) = load(context, url, view)

    @JvmStatic
    fun loadCountryImage(context: Context?, url: String?, view: ImageView?) = load(context, url, view)

    /** greenDAO schema upgrade: re-creates the tables and keeps the rows' columns both versions share. */
    @JvmStatic
    fun migrate(db: Database, tables: CallingHolder, vararg daoClasses: Class<out AbstractDao<*, *>>) {
        // Checks sqlite_master so a table that does not exist is skipped rather than making the
        // rename fail.
        fun exists(t: String) = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", arrayOf(t)).use { it.count > 0 }
        val configs = daoClasses.map { DaoConfig(db, it) }
        // First step: every existing table is renamed to its name plus _TEMP, which keeps its
        // rows.
        for (c in configs) if (exists(c.tablename)) db.execSQL("ALTER TABLE \"${c.tablename}\" RENAME TO \"${c.tablename}_TEMP\"")
        // Second step: the whole schema is dropped and re-created, so every table starts empty
        // with the new columns.
        tables.onDropAllTables(db, true)
        tables.onCreateAllTables(db, false)
        for (c in configs) {
            val temp = c.tablename + "_TEMP"
            if (!exists(temp)) continue
            val old = db.rawQuery("PRAGMA table_info(\"$temp\")", null).use { q -> generateSequence { if (q.moveToNext()) q.getString(1) else null }.toSet() }
            // Only columns present in both versions are copied. For example, old columns (A,B,C)
            // and new columns (A,B,D) copy A and B, and D gets its default.
            val cols = c.allColumns.filter { it in old }.joinToString(",") { "\"$it\"" }
            // With no shared column, the old rows are not copied and are lost when the temp table
            // is dropped.
            if (cols.isNotEmpty()) db.execSQL("INSERT INTO \"${c.tablename}\" ($cols) SELECT $cols FROM \"$temp\"")
            db.execSQL("DROP TABLE \"$temp\"")
        }
    }
}
