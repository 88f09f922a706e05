/*
 * Keeps bitmaps in memory by string key, inside a size-limited least-recently-used cache that is
 * built only on first use. Entries are weighed in kilobytes against a 512 KB limit, so the least
 * recently used bitmaps are evicted once that total is exceeded.
 */
package app.vault

import android.graphics.Bitmap
import android.util.LruCache

class BitmapCache : VaultCache  {
    private val lazyCache: Lazy<LruCache<String, Bitmap>> = lazy {createCache()}
    private fun createCache(): LruCache<String, Bitmap> {
        return BitmapLruCache()
    }

    private fun getCache(): LruCache<String, Bitmap> {
        return lazyCache.value
    }

    override fun putBitmap(key: String, bitmap: Bitmap) {
        // An existing entry for the key is kept rather than replaced, and this lookup also marks
        // it as recently used.
        if (getBitmap(key) == null) {
            getCache().put(key, bitmap)
        }
    }

    override fun getBitmap(key: String): Bitmap? {
        return getCache().get(key)
    }

    class BitmapLruCache : LruCache<String, Bitmap>(MAX_SIZE_KB) {
        // Entries are weighed in kilobytes
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // Integer division rounds down: a 100x100 ARGB_8888 bitmap (40000 bytes) weighs 39,
            // and anything under 1024 bytes weighs 0.
            return bitmap.byteCount / 1024
        }

        companion object {
            const val MAX_SIZE_KB = 512
        }
    }
}
