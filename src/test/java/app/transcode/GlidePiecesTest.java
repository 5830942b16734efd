/*
 * Calls the app's Glide pieces directly, without a Glide request. It decodes drawables and
 * transcodes them to bytes, transcodes a bitmap resource back to a drawable, loads a drawable
 * resource, and checks the cache key and hash of the app's key.Options. Byte and digest
 * comparisons use Glide's own classes as the expected values.
 */
package app.transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import asset.bytes.ByteArrayHolder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;
import com.peltemex.callrecorder.R;
import drawable.resources.DrawableDecoder;
import drawable.resources.ResourceDrawables;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlidePiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Options none = new Options();

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
    }

    /**
     * Writes a key into a SHA-256 digest, so two keys can be compared by their disk-cache digests.
     */
    private static byte[] cacheKey(Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void drawableAndBytesGoThroughThePieces() throws Exception {
        DrawableDecoder decoder = new DrawableDecoder();
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        DrawableTranscoder toBytes = new DrawableTranscoder(pool, new BitmapBytesTranscoder(), null);
        // The expected bytes come from Glide's own bitmap-to-bytes transcoder run on an equal 4x3
        // bitmap, so the drawable path must produce identical bytes.
        byte[] expected = new BitmapBytesTranscoder().transcode(BitmapResource.obtain(bitmap(), pool), none).get();
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap());
        assertArrayEquals(expected, (byte[]) toBytes.transcode(decoder.decode(drawable, 4, 3, none), none).get());
        // A ColorDrawable has no bitmap, so the drawable transcoder returns null instead of a
        // resource.
        assertNull(toBytes.transcode(decoder.decode(new ColorDrawable(), 1, 1, none), none));
        assertThrows(NullPointerException.class, () -> new ByteArrayHolder(null));

        Bitmap bitmap = bitmap();
        // The resulting drawable must wrap the same bitmap instance that was passed in.
        assertSame(bitmap, ((BitmapDrawable) new ResourceDrawableTranscoder(context.getResources())
                .transcode(BitmapResource.obtain(bitmap, pool), none).get()).getBitmap());
        assertNotNull(ResourceDrawables.getDrawable(context, R.drawable.ic_play, context.getTheme()));

        // A disk option whose updater writes the value's low byte; the app's Options holding 7
        // must give the same digest as Glide's Options holding 7.
        Option<Integer> size = Option.disk("size", 1, (name, value, digest) -> digest.update(value.byteValue()));
        key.Options options = new key.Options().setValue(size, 7);
        assertArrayEquals(cacheKey(new Options().set(size, 7)), cacheKey(options));
        key.Options copy = new key.Options();
        copy.putAll(options);
        // The hash is taken after putAll, then setValue changes 7 to 8, and the hash must change
        // too, so it tracks later changes.
        int hash = copy.hashCode();
        assertNotEquals(hash, copy.setValue(size, 8).hashCode());
    }
}
