package com.welrato.safecharge.start;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host adaptation: Fresco's native memory chunks need its native library, which cannot load on the JVM; the
 * pipeline keeps downloaded images in Java buffer chunks instead (Fresco's own other memory chunk type).
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {

    @Implementation
    protected int getMemoryChunkType() {
        // This applies to every pipeline config under Robolectric, whatever chunk type its builder
        // asked for.
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
