package unnamed;

/**
 * Context factory of the hypno clock: an OpenGL ES 1 context, EGL's default.
 */
public final class EglContextFactory extends RendererConfig {
}
