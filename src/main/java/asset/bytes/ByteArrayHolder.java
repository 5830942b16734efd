/*
 * Exposes a non-null byte array to Glide as a resource sized by its length; recycle releases
 * nothing, so the array stays readable afterward.
 */
package asset.bytes;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayHolder implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayHolder(byte[] data) {
        // Fails at construction on null, so getSize never has to handle a null array.
        this.data = Preconditions.checkNotNull(data);
    }

        @Override public Class<byte[]> getResourceClass() {
            return byte[].class;
        }

    @Override public byte[] get() {
        return data;
    }


    @Override public int getSize() {
        return data.length;
    }

    @Override public void recycle() {
        // Do nothing.
    }
}
