/*
 * Loads SVG logos into ImageViews through Glide. Before every load, the process-wide Glide gets a
 * decoder from InputStream to SVG and a transcoder from SVG to PictureDrawable, added only once
 * per Glide instance. Asking the request manager for a PictureDrawable then routes the downloaded
 * bytes through both: the bytes are parsed into an SVG, rendered to a Picture and wrapped for
 * drawing. Registration is synchronized, so concurrent first loads add the components once.
 */
package app.core;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an airline's SVG logo from its address into an ImageView through Glide, which learns to
 * decode SVG (androidsvg) and draw it as a PictureDrawable.
 */
public final class GlideHelper {
    /** The Glide whose registry holds the SVG decoder; a new Glide (after tearDown) needs it again. */
    private static Glide registeredIn;

    public final RequestManager requestManager;

    public GlideHelper(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public void setFlightCompanyIcon(String svgLogoUrl, ImageView view) {
        // Called on every load, but registerSvg returns at once when this Glide already has the
        // components.
        registerSvg(Glide.get(view.getContext()));
        // A Picture is drawn in software only.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        requestManager.as(PictureDrawable.class).load(svgLogoUrl).into(view);
    }

    private static synchronized void registerSvg(Glide glide) {
        // An identity check: the same Glide object already holds the decoder, and appending again
        // would add a second decoder to its registry.
        if (registeredIn == glide) {
            return;
        }
        glide.getRegistry()
                .append(InputStream.class, SVG.class, new ResourceDecoder<InputStream, SVG>() {
                    @Override
                    public boolean handles(InputStream source, Options options) {
                        // Accepts every stream. A stream that is not SVG then fails inside decode
                        // instead of being passed on to another decoder.
                        return true;
                    }

                    @Override
                    public Resource<SVG> decode(InputStream source, int width, int height, Options options)
                            throws IOException {
                        try {
                            // The requested width and height are not passed to the parser.
                            return new SimpleResource<>(SVG.getFromInputStream(source));
                        } catch (SVGParseException e) {
                            // Wrapping the parse error in an IOException lets Glide treat it as a
                            // failed decode of this source.
                            throw new IOException("not an SVG image", e);
                        }
                    }
                })
                .register(SVG.class, PictureDrawable.class, new ResourceTranscoder<SVG, PictureDrawable>() {
                    @Override
                    public Resource<PictureDrawable> transcode(Resource<SVG> svg, Options options) {
                        // The picture is rendered once, here; the drawable then replays it each
                        // time it is drawn.
                        return new SimpleResource<>(new PictureDrawable(svg.get().renderToPicture()));
                    }
                });
        // Set only after both components are registered.
        registeredIn = glide;
    }
}
