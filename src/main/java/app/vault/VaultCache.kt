/*
 * Stores bitmaps by string key and returns them; a lookup may return null.
 */
package app.vault

import android.graphics.Bitmap

interface VaultCache {
    fun putBitmap(key: String, bitmap: Bitmap)
    fun getBitmap(key: String): Bitmap?
}
