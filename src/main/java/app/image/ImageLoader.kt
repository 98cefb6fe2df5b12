package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.App
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget

/**
 * Loads an image url into a view or target: "drawable://<id or name>" is an app drawable and is
 * set at once; any other url (file, http) goes through Glide.
 */
object ImageLoader {
    @JvmStatic
    fun load(url: String, view: ImageView) = load(url, view, 0, null)

    @JvmStatic
    fun load(url: String, view: ImageView, placeholder: Int, listener: RequestListener<Drawable>?) {
        val model = model(view.context, url)
        if (model is Int) {
            view.setImageResource(model)
            return
        }
        var request = Glide.with(view).load(model)
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (listener != null) request = request.listener(listener)
        request.into(view)
    }

    @JvmStatic
    fun load(url: String, target: CustomTarget<Drawable>) {
        val context = App.instance
        val model = model(context, url)
        if (model is Int) {
            target.onResourceReady(ContextCompat.getDrawable(context, model)!!, null)
            return
        }
        Glide.with(context).load(model).into(target)
    }

    private fun model(context: Context, url: String): Any {
        if (!url.startsWith("drawable://")) return url
        val name = url.substring("drawable://".length)
        return name.toIntOrNull() ?: context.resources.getIdentifier(name, "drawable", context.packageName)
    }
}
