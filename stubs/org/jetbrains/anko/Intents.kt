// Stand-in for Anko's Context.startActivity<T>(vararg pairs) (org.jetbrains.anko is not served):
// starts T with the pairs as the intent's extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        when (value) {
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value as Serializable?)
        }
    }
    startActivity(intent)
}
