/*
 * Parses an SVG stream with AndroidSVG into a Glide resource and, unless a dimension is
 * Target.SIZE_ORIGINAL, overrides the document's width or height with the requested size. The SVG
 * it returns is what SvgDrawableTranscoder later renders.
 */
package com.lib.request.image.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public final boolean handles(InputStream source, Options options) {
        // Accepts every stream without inspecting it, so content that is not SVG only fails later,
        // in decode.
        return true;
    }

    @Override
    public final Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            // Only SVGParseException from parsing is turned into an IOException; the IllegalArgumentException
            // below propagates unchanged.
            SVG document = SVG.getFromInputStream(source);
            // Apply the requested size to the root element; an empty document throws
            // IllegalArgumentException.
            if (width != Target.SIZE_ORIGINAL) {
                // A requested width of 200 sets the root width to 200.0f, and the height is
                // handled the same way.
                document.setDocumentWidth((float) width);
            }
            if (height != Target.SIZE_ORIGINAL) {
                document.setDocumentHeight((float) height);
            }
            return new SimpleResource<>(document);
        } catch (SVGParseException e) {
            // Turning the parse error into an IOException lets Glide report a malformed document
            // as a load failure.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
