/*
 * Wraps platform WindowInsets behind an InsetsImpl chosen by SDK level (30, 29, 28 and older
 * variants), so the accessors read system insets without version checks. forView also links root
 * insets and root view bounds when the view is attached. withInsets builds a new wrapper with
 * replaced system insets through an SDK-specific builder. toPlatformInsets returns the wrapped
 * platform object only when impl is a PlatformInsetsImpl, and null otherwise.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsWrapper
{
    /**
     * Chosen once at class initialization: the SDK 30 variant on API 30 and newer, and the base
     * one below that.
     */
    public static WindowInsetsWrapper CONSUMED;

    public final InsetsImpl impl;

    static
    {
        if (Build.VERSION.SDK_INT >= 30)
        {
            CONSUMED = InsetsImpl30.CONSUMED;
        }
        else
        {
            CONSUMED = InsetsImpl.CONSUMED;
        }
    }

    public WindowInsetsWrapper(WindowInsets insets)
    {
        if (Build.VERSION.SDK_INT >= 30)
        {
            impl = new InsetsImpl30(this, insets);
        }
        else if (Build.VERSION.SDK_INT >= 29)
        {
            impl = new InsetsImpl29(this, insets);
        }
        else if (Build.VERSION.SDK_INT >= 28)
        {
            impl = new InsetsImpl28(this, insets);
        }
        else
        {
            impl = new InsetsImpl20(this, insets);
        }
    }

    public WindowInsetsWrapper()
    {
        impl = new InsetsImpl(this);
    }

    public static InsetsCompat subtractInsets(InsetsCompat a, int left, int top, int right, int bottom)
    {
        // Each side is reduced and clamped at zero, and a unchanged is returned itself. For
        // example, (10,20,0,5) minus (4,30,3,0) gives a new (6,0,0,5), while subtracting all zeros
        // returns a.
        int leftInset = Math.max(0, a.left - left);
        int topInset = Math.max(0, a.top - top);
        int rightInset = Math.max(0, a.right - right);
        int bottomInset = Math.max(0, a.bottom - bottom);
        return (leftInset == a.left && topInset == a.top && rightInset == a.right && bottomInset == a.bottom) ? a : InsetsCompat.of(leftInset, topInset, rightInset, bottomInset);
    }

    public static WindowInsetsWrapper forView(View view, WindowInsets insets)
    {
        // Null insets throw before anything else. A null or detached view gets a wrapper around
        // the platform insets only, with no root data linked.
        WindowInsetsWrapper windowInsets = new WindowInsetsWrapper(Objects.requireNonNull(insets));
        if (view != null && view.isAttachedToWindow())
        {
            final WeakHashMap tags = ViewInsetsState.views;
            WindowInsetsWrapper rootInsets = RootInsetsApi.getRootInsets(view);
            InsetsImpl impl = windowInsets.impl;
            // Root insets are set before the root view's bounds are copied.
            impl.setRootInsets(rootInsets);
            impl.copyRootBounds(view.getRootView());
        }
        return windowInsets;
    }

    /**
     * Each getter asks impl for the system insets again, and nothing is cached in this class.
     */
    public final int getBottom()
    {
        return impl.getSystemInsets().bottom;
    }

    public final int getLeft()
    {
        return impl.getSystemInsets().left;
    }

    public final int getRight()
    {
        return impl.getSystemInsets().right;
    }

    public final int getTop()
    {
        return impl.getSystemInsets().top;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof WindowInsetsWrapper))
        {
            return false;
        }
        WindowInsetsWrapper that = (WindowInsetsWrapper) other;
        // Equality depends only on impl, and hashCode likewise hashes impl, so the two stay
        // consistent.
        return j$.util.Objects.equals(this.impl, that.impl);
    }

    public final WindowInsetsWrapper withInsets(int left, int top, int right, int bottom)
    {
        InsetsBuilderImpl builder;
        if (Build.VERSION.SDK_INT >= 30)
        {
            builder = new InsetsBuilder30(this);
        }
        else if (Build.VERSION.SDK_INT >= 29)
        {
            builder = new InsetsBuilder29(this);
        }
        else
        {
            builder = new InsetsBuilder20(this);
        }
        // The builder starts from this wrapper, and only the system insets are replaced before
        // build creates a new wrapper.
        builder.setSystemInsets(InsetsCompat.of(left, top, right, bottom));

        return builder.build();
    }

    public final WindowInsets toPlatformInsets()
    {
        InsetsImpl impl = this.impl;
        if (impl instanceof PlatformInsetsImpl)
        {
            return ((PlatformInsetsImpl) impl).platformInsets;
        }
        return null;
    }

    @Override
    public final int hashCode()
    {
        InsetsImpl impl = this.impl;
        return impl == null ? 0 : impl.hashCode();
    }
}
