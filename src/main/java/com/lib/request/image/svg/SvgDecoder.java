package com.lib.request.image.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;

import z.i2;
import z.j0_2;
import z.s2_2;
import z.w1;
import z.y0_2;

/**
 * Claims every InputStream, so any stream reaching this decoder is parsed as SVG; an unparseable
 * one fails in decode rather than being skipped here.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, w1> {
    @Override
    public final boolean handles(InputStream source, Options options) {
        return true;
    }

    @Override
    public final Resource<w1> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            // Only i2 from parsing is turned into an IOException; the IllegalArgumentException
            // below propagates unchanged.
            w1 document = new s2_2().f(source);
            // Apply the requested size to the root element
            if (width != Target.SIZE_ORIGINAL) {
                y0_2 root = document.a;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.r = new j0_2((float) width);
            }
            if (height != Target.SIZE_ORIGINAL) {
                y0_2 root = document.a;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new j0_2((float) height);
            }
            return new SimpleResource<>(document);
        } catch (i2 e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
