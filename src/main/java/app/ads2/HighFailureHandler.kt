/*
 * Callable high-tier failure action: given an error message, it logs in debug mode and falls back
 * to the loader's loadCommonQuality with the same arguments.
 */
package app.ads2

import android.content.Context
import android.util.Log
import app.callback.LoadCallback

class HighFailureHandler(
    val loader: QualityAdLoader,
    val context: Context,
    val type: Int,
    val callback: LoadCallback<Unit>?
) : Function1<String, Unit> {
    override fun invoke(errorMsg: String) {
        if (loader.isDebugMode(context)) {
            Log.i(loader.tag, "Load high quality failed")
            Log.i(loader.tag, errorMsg)
        }

        loader.loadCommonQuality(context, type, callback)
    }
}
